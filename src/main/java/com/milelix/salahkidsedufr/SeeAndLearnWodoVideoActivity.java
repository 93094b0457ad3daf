/*
 * Follows the same pattern as the salah lesson but for wodo. It keeps a fixed list of eight wodo
 * steps from LearnStepSimpleFactory and hands them out in order through getNextVideoStep until it
 * returns null. The list is built before the shared activity_learn_salah_video layout is inflated.
 */
package com.milelix.salahkidsedufr;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.VideoFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.LearnStep;
import com.milelix.salahkidsedufr.utils.LearnStepSimpleFactory;

import java.util.ArrayList;

public class SeeAndLearnWodoVideoActivity extends FragmentActivity implements VideoFragmentObserver {

	/**
	 * Starts at -1 so the first pre-incremented call reads index 0. With eight steps, the ninth
	 * call and all later ones return null.
	 */
	private int 				 currentIndex = -1;
	private ArrayList<LearnStep> wodoSteps;
	
	private void initVideoSteps() { 
		wodoSteps = new ArrayList<LearnStep>();
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepStartWodo));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepWashHandes));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepWashMouth));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepCleanNose));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepWashFace));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepWashArms));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepWashHeadWithEars));
		wodoSteps.add(LearnStepSimpleFactory.createWodoStep(this, Constants.TLearnStepType.EWodoStepWashLegs));
	}
	
	
	@Override
	public LearnStep getNextVideoStep() {
		++currentIndex;
		if (currentIndex <= wodoSteps.size() - 1) {
			return wodoSteps.get(currentIndex);
		}
		return null;
	}
	
	@Override
	public boolean showReturnButton() {
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, as in the salah activity, so the list is non-null if the
		// layout's contents request a step while inflating.
		initVideoSteps();

		setContentView(R.layout.activity_learn_salah_video);
	}
}
