package com.milelix.salahkidsedufr.model;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;

public interface StepsTest {

	/**
	 * @return true if the fails counter reached its limit
	 */
	public boolean exceedsFailsLimit();

	/**
	 * Increases the fails counter.
	 */
	public void fail();
	
	/**
	 * In EbadaTest this checks the step after the current one, so one more step must exist.
	 */
	public boolean isNextStep(TLearnStepType step);

	public LearnStep getCurrentStep();

	/**
	 * Checks if current step is the last step in this test.
	 * */
	public boolean isTestFinished();
	
	public void moveToNextStep();

}
