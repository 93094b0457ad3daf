/*
 * Plays one step taken from GlobalTestState: the first getNextVideoStep call returns
 * GlobalTestState.getCurrentStep() and every later call returns null, and showReturnButton answers
 * false.
 */
package com.milelix.salahkidsedufr;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.VideoFragmentObserver;
import com.milelix.salahkidsedufr.model.LearnStep;

public class VideoActivity extends FragmentActivity implements VideoFragmentObserver {

	private int 		   currentIndex = -1;
	
	@Override
	public LearnStep getNextVideoStep() {
		++currentIndex;
		// The index is 0 only on the first call.
		if (currentIndex > 0) {
			return null;
		}
		return GlobalTestState.getCurrentStep();
	}
	
	@Override
	public boolean showReturnButton() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_learn_salah_video);
	}
}
