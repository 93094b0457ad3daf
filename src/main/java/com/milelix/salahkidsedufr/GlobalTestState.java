/*
 * Holds one test in progress as static state shared by the test screens. start() installs the test
 * and stop() clears it. While no test is set, every query returns null or false and every action
 * does nothing.
 */
package com.milelix.salahkidsedufr;

import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.LearnStep;
import com.milelix.salahkidsedufr.model.StepsTest;

public class GlobalTestState 
{
private static StepsTest test = null;

public static void start(StepsTest tst) {
	test = tst;
}

public static void stop() {
	test = null;
}

public static LearnStep getCurrentStep() {
	if(test == null)
		return null;
	return test.getCurrentStep();
}

public static void moveToNextStep() {
	if(test == null)
		return;
	test.moveToNextStep();
}

public static boolean isFinished() {
	return ((test != null) && test.isTestFinished());
}

public static boolean hasExceedFailsLimit() {
	return ((test != null) && test.exceedsFailsLimit());
}

public static void incrementFails() {
	if(test == null)
		return;
	test.fail();
}

public static boolean isNextStep(Constants.TLearnStepType stepType) {
  return ((test != null) && test.isNextStep(stepType));
}

/**
 * This is true both before any start() and after stop().
 */
public static boolean hasStopped() {
	return (test == null);
}


}
