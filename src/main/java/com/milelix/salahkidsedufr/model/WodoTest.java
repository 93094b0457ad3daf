/*
 * Builds the fixed eight-step Wodo sequence for the EbadaTest engine, appending each step from
 * LearnStepSimpleFactory.createWodoStep in the order the learner must answer. Matching is exact
 * here, unlike SalahTest, so each answer must name the precise next step type. With eight steps
 * the cursor runs from 0 to 7, and isTestFinished turns true at 7.
 */
package com.milelix.salahkidsedufr.model;

import android.content.Context;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;
import com.milelix.salahkidsedufr.utils.LearnStepSimpleFactory;

public class WodoTest extends EbadaTest {

	
	//=======================================================================
	//Constructors
	//=======================================================================
	public WodoTest(Context context) {
		super();
		
		// The start step sits at index 0, where the cursor begins, so the first answer checked by
		// isNextStep is EWodoStepWashHandes at index 1.
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepStartWodo));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepWashHandes));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepWashMouth));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepCleanNose));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepWashFace));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepWashArms));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepWashHeadWithEars));
		addStep(LearnStepSimpleFactory.createWodoStep(context, TLearnStepType.EWodoStepWashLegs));
	}

}
