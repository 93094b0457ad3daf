/*
 * Supplies the salah lesson as an ordered list of steps, handed out one at a time through
 * VideoFragmentObserver. onCreate builds the full list with LearnStepSimpleFactory before
 * inflating the layout. getNextVideoStep walks the list with a cursor that only moves forward and
 * returns null once every step has been given.
 */
package com.milelix.salahkidsedufr;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.VideoFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.LearnStep;
import com.milelix.salahkidsedufr.utils.LearnStepSimpleFactory;

import java.util.ArrayList;

public class SeeAndLearnSalahVideoActivity extends FragmentActivity implements VideoFragmentObserver {

	/**
	 * Starts at -1 because getNextVideoStep increments before reading, so the first call returns
	 * index 0. No method here resets it, so a second pass through the steps needs a new activity
	 * instance.
	 */
	private int				 currentIndex = -1;
	private ArrayList<LearnStep> salahSteps;
	
	/**
	 * Builds 32 steps in order. A start step comes first, then four groups of seven entries: the
	 * first group is opened by TakberatAlE7ram and the others by a stand-for-rakaa step. A mid
	 * tashahod follows the second group, and LastTashahod and Tasleem close the list.
	 */
	private void initVideoSteps() { 
		salahSteps = new ArrayList<LearnStep>();
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStartSalah));
		
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepTakberatAlE7ram));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepReadFatehaAndQuran));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandFromRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromWokouf));		// SUJUD
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepGolos));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromGolos));		// SUJUD
		
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandForSecondRakaa));	// STAND 2. RAKAA
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepReadFatehaAndQuran));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandFromRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromWokouf));		// SUJUD
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepGolos));				
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromGolos));		// SUJUD
		
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepMidTashahod));
		
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandForThirdRakaa));
		// From the third group on, ReadFatehaOnly takes the place of the ReadFatehaAndQuran step
		// used in the first two groups.
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepReadFatehaOnly));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandFromRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromWokouf));	// SUJUD
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepGolos));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromGolos));	// SUJUD
		
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandForFouthRakaa));	// STAND 4. RAKAA
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepReadFatehaOnly));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepStandFromRokou));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromWokouf));		// SUJUD
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepGolos));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepSojoodFromGolos));		// SUJUD
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepLastTashahod));
		salahSteps.add(LearnStepSimpleFactory.createSalahStep(this, Constants.TLearnStepType.ESalahStepTasleem));
	}
	
	
	@Override
	public LearnStep getNextVideoStep() {
		// Pre-increment, then bounds check. With 32 steps, calls 1 to 32 return indices 0 to 31,
		// and call 33 and every later call return null, since the index keeps growing past the
		// end.
		++currentIndex;
		if (currentIndex <= salahSteps.size() - 1) {
			return salahSteps.get(currentIndex);
		}
		return null;
	}
	
	@Override
	public boolean showReturnButton() {
		// A constant true; VideoActivity answers false to the same query.
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Steps are built before setContentView so the list exists if anything inflated from the
		// layout asks for a step during inflation; getNextVideoStep on a null list would throw
		// NullPointerException.
		initVideoSteps();

		setContentView(R.layout.activity_learn_salah_video);
	}
}
