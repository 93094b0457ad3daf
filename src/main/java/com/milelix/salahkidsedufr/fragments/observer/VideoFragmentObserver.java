/*
 * Supplies a video screen with its next learning step and whether to show a return button.
 */
package com.milelix.salahkidsedufr.fragments.observer;

import com.milelix.salahkidsedufr.model.LearnStep;

public interface VideoFragmentObserver {

	public LearnStep getNextVideoStep();
	public boolean showReturnButton();
}
