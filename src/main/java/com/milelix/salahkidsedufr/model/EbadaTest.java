/*
 * Runs a step-by-step test over an ordered list of LearnStep objects that subclasses fill through
 * addStep, using a cursor that starts at index 0 and a fail counter. isNextStep checks a guess
 * against the step just after the cursor, moveToNextStep advances the cursor but never past the
 * last index, and exceedsFailsLimit turns true after three fail calls.
 */
package com.milelix.salahkidsedufr.model;

import java.util.ArrayList;
import java.util.List;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;

public class EbadaTest implements StepsTest{
	
	private int failsCounter = 0;
	private final List<LearnStep> testSteps;			// this list hold all worship steps. The step is a pairing type;asset
	private int currentStepIndex = 0;
	
	public EbadaTest() {
		testSteps = new ArrayList<LearnStep>();
		
	} //
	
	public void addStep(LearnStep step){
		testSteps.add(step);
	}

	@Override
	public boolean exceedsFailsLimit() {
		return (failsCounter>=3);
	}

	@Override
	public void fail() {
		failsCounter++;
	}
	
	@Override
	public LearnStep getCurrentStep() {
		if (currentStepIndex >=testSteps.size() || currentStepIndex < 0)
			return null;
		else
			return testSteps.get(currentStepIndex);
	}
	
	@Override
	public boolean isNextStep(TLearnStepType step) {
		// Valid only while isTestFinished() is false: at the last index this lookup reaches size()
		// and List.get throws.
		return (testSteps.get(currentStepIndex+1).getStepType() == step);
	}
	
	@Override
	public boolean isTestFinished() {
		// An empty list gives size()-1 = -1, so a test with no steps counts as finished at once.
		return (currentStepIndex >= (testSteps.size()-1));
	}
	
	@Override
	public void moveToNextStep(){
		if(isTestFinished()) // this is the last step
			return;
		currentStepIndex++;
	}

}
