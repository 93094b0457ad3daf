/*
 * Builds the ordered step sequence of one prayer for the EbadaTest engine, choosing two, three or
 * four rakaa from the TSalat value. It also relaxes answer checking so that a broad step kind
 * matches any of its specific variants. The constructor appends every step through addStep, so
 * list order is the order the learner must answer in. Each step comes from LearnStepSimpleFactory
 * with the given Context, and the cursor, fail counter and finish check are inherited unchanged.
 */
package com.milelix.salahkidsedufr.model;

import android.content.Context;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;
import com.milelix.salahkidsedufr.model.Constants.TSalat;
import com.milelix.salahkidsedufr.utils.LearnStepSimpleFactory;

public class SalahTest extends EbadaTest{
	
	// c'tor
	public SalahTest(Context context, TSalat salat) {
		super();
		
		// Fajr gives 17 steps, Maghrib 25, and Dhuhur, Asr and Isha 32 each; any other value would
		// leave the list empty, so the test would report finished immediately.
		switch (salat) {
		case EFajr:
			buildTwoRakaa(context);
			break;
			
		case EDhuhur:
		case EAsr:
			buildFourRakaa(context);
			break;
			
		case EMaghrib:
			buildThreeRakaa(context);
			break;
			
		case EIsha:
			buildFourRakaa(context);
			break;
			
		default:
			// don't do anything
			break;
		}
	}
	

	/**
	 * Appends the six steps of a rakaa that opens with ESalahStepReadFatehaAndQuran and ends on
	 * the second sojood; the caller appends whatever follows.
	 */
	private void addFirstHalfRakaaSteps(Context context){
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepReadFatehaAndQuran));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepRokou));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandFromRokou));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepSojoodFromWokouf));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepGolos));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepSojoodFromGolos));
	}
	
	/**
	 * Has the same six-step shape as addFirstHalfRakaaSteps, differing only in its opening
	 * ESalahStepReadFatehaOnly; it is used for the third and fourth rakaa.
	 */
	private void addSecondHalfRakaaSteps(Context context){
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepReadFatehaOnly));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepRokou));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandFromRokou));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepSojoodFromWokouf));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepGolos));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepSojoodFromGolos));
	}

	/**
	 * Trace: 2 opening steps, 6, one stand, 6, mid tashahod and stand, 6, one stand, 6, then last
	 * tashahod and tasleem, for 32 steps in total.
	 */
	private void buildFourRakaa(Context context) {
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStartSalah));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepTakberatAlE7ram));
		
		addFirstHalfRakaaSteps(context);

		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandForSecondRakaa));
		
		addFirstHalfRakaaSteps(context);

		// Mid tashahod follows only the second rakaa; after the third rakaa the sequence goes
		// straight to standing for the fourth.
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepMidTashahod));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandForThirdRakaa));

		addSecondHalfRakaaSteps(context);
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandForFouthRakaa));


		addSecondHalfRakaaSteps(context);
		
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepLastTashahod));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepTasleem));
	}
	
	/**
	 * Two rakaa with no mid tashahod: 2 + 6 + 1 + 6 + 2 = 17 steps.
	 */
	private void buildTwoRakaa(Context context) {
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStartSalah));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepTakberatAlE7ram));
		
		addFirstHalfRakaaSteps(context);
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandForSecondRakaa));
		addFirstHalfRakaaSteps(context);

		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepLastTashahod));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepTasleem));
		
	}

	/**
	 * Matches buildFourRakaa through the third rakaa, then closes with last tashahod and tasleem:
	 * 2 + 6 + 1 + 6 + 2 + 6 + 2 = 25 steps.
	 */
	private void buildThreeRakaa(Context context) {
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStartSalah));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepTakberatAlE7ram));
		
		addFirstHalfRakaaSteps(context);
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandForSecondRakaa));
		addFirstHalfRakaaSteps(context);

		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepMidTashahod));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepStandForThirdRakaa));

		addSecondHalfRakaaSteps(context);

		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepLastTashahod));
		addStep(LearnStepSimpleFactory.createSalahStep(context, TLearnStepType.ESalahStepTasleem));
	
	}

	/**
	 * Accepts a broad answer such as ESalahStepStand when the stored next step is any of its
	 * specific variants, e.g. ESalahStepStandFromRokou right after ESalahStepRokou, while specific
	 * answers fall to the default exact match. Each super call reads the element after the cursor,
	 * so the test must not already be finished.
	 */
	@Override
	public boolean isNextStep(TLearnStepType step) {
		boolean answer = false;
				
		// Switching on a null enum throws NullPointerException, so step must not be null.
		switch (step) {
		case ESalahStepTashahod:
			answer = super.isNextStep(TLearnStepType.ESalahStepTashahod) ||
					super.isNextStep(TLearnStepType.ESalahStepMidTashahod) || 
					super.isNextStep(TLearnStepType.ESalahStepLastTashahod);
			break;
			
		case ESalahStepRead:
			answer = super.isNextStep(TLearnStepType.ESalahStepRead) ||
					super.isNextStep(TLearnStepType.ESalahStepReadFatehaOnly) 
					|| super.isNextStep(TLearnStepType.ESalahStepReadFatehaAndQuran);
			break;
			
		case ESalahStepSojood:
			answer= super.isNextStep(TLearnStepType.ESalahStepSojood) ||
					super.isNextStep(TLearnStepType.ESalahStepSojoodFromGolos) || 
					super.isNextStep(TLearnStepType.ESalahStepSojoodFromWokouf);
			break;
		// Covers both standing up from rokou and standing for the second, third or fourth rakaa.
		case ESalahStepStand:
			answer= super.isNextStep(TLearnStepType.ESalahStepStand) ||
					super.isNextStep(TLearnStepType.ESalahStepStandFromRokou) ||
					super.isNextStep(TLearnStepType.ESalahStepStandForFouthRakaa) || 
					super.isNextStep(TLearnStepType.ESalahStepStandForSecondRakaa) || 
					super.isNextStep(TLearnStepType.ESalahStepStandForThirdRakaa);
			break;
			
		default:
			answer = super.isNextStep(step);
			break;
		}
		return answer;
	}
}
