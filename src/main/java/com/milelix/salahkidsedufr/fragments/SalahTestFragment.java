/*
 * Runs a quiz in which the child taps, out of eight step buttons, the step of the prayer that
 * comes next. The hosting activity must implement TestFragmentObserver and holds the test state:
 * whether a test is available or completed, which step is expected and the wrong-answer count. The
 * fragment asks it about each choice and reports back. Each choice shows a correct, wrong or
 * limit-exceeded image and plays a matching sound; when the sound completes, onCompletion calls
 * hideMessages, which reports a correct answer to the observer and hides the wrong image. onResume
 * rebuilds visibility from the observer state, except on the first resume after view creation.
 * Step taps are ignored until the entrance animation ends.
 */
package com.milelix.salahkidsedufr.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.milelix.salahkidsedufr.R;
import com.milelix.salahkidsedufr.fragments.observer.TestFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants.TAudioResources;
import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;
import com.milelix.salahkidsedufr.utils.MediaResourcesUtils;

import java.io.IOException;

public class SalahTestFragment extends Fragment implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, Animation.AnimationListener {
	/**
	 * True from onCreateView until the start-test button's animation, the last of the entrance
	 * sequence, ends; step taps are dropped meanwhile.
	 */
	private boolean animating = false;
	/**
	 * Result of the latest choice, read only later, when its sound has completed.
	 */
	private boolean correctAnswerSelected = false;
	/**
	 * Once true, hideMessages does nothing, so the final limit or completion image stays on
	 * screen.
	 */
	private boolean testCompleted = false;
	// Used to handle special case; only when the activity creates the fragment
	// for the first time, OnResume is called and the resetFragment is called
	// although the fragment elements are not null
	private boolean firstInit = false;

	/**
	 * Shared by every feedback sound; each new sound resets it, cutting off the previous one.
	 */
	private MediaPlayer mediaPlayer;

	ImageView correctAnswerView;
	ImageView wrongAnswerView;
	ImageView testCompletedView;
	ImageView exceedFailsLimitView;
	private ImageView startTestView;
	private ImageView chooseNextStepView;
	private ImageView titleTextView;
	private ImageView titleImageView;

	private RelativeLayout mainLayout;
	private RelativeLayout testPanelLayout;
	/**
	 * Shared by all four result images and created only in animateViews, so the show-message
	 * methods rely on animateViews having run.
	 */
	private Animation resultAnimation;

	private ImageButtonClickMotion salahStepGolosBtn;
	private ImageButtonClickMotion salahStepReadQuranBtn;
	private ImageButtonClickMotion salahStepRokouBtn;
	private ImageButtonClickMotion salahStepSojodBtn;
	private ImageButtonClickMotion salahStepTakbeerBtn;
	private ImageButtonClickMotion salahStepTashahodBtn;
	private ImageButtonClickMotion salahStepTasleemBtn;
	private ImageButtonClickMotion salahStepWokoufBtn;
	private ImageButtonClickMotion homeBtn;
	private ImageButtonClickMotion startTestBtn;

	/**
	 * Step of the latest choice, passed to the observer once its sound completes.
	 */
	private TLearnStepType currentStepType;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Failing here keeps the casts in getObserver from failing later.
		if (!(getActivity() instanceof TestFragmentObserver)) {
			throw new RuntimeException(
					"Activity must implement TestFragmentObserver");
		}
	}

	/**
	 * Scales the main layout, slides the panel in after that, then bounces the remaining views in
	 * 100 ms apart. For example, a 500 ms scale and a 700 ms slide give an offset of 1200 ms:
	 * takbeer starts at 1200, tasleem at 1900, home at 2000, and the start-test button last at
	 * 2500.
	 */
	private void animateViews() {
		resultAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_linear);

		Animation linearAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_linear);
		linearAnimation.setStartOffset(0);
		final int linearAnimationDefaultDuration = (int) linearAnimation
				.getDuration();

		Animation topLeftAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.slide_in_top_left);
		topLeftAnimation.setStartOffset(linearAnimationDefaultDuration);
		final int topLeftAnimationDefaultDuration = (int) topLeftAnimation
				.getDuration();
		final int animationsOffset = linearAnimationDefaultDuration
				+ topLeftAnimationDefaultDuration;

		Animation salahStepTakbeerBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepTakbeerBtnAnimation.setStartOffset(animationsOffset);
		Animation salahStepReadQuranBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepReadQuranBtnAnimation.setStartOffset(animationsOffset + 100);
		Animation salahStepRokouBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepRokouBtnAnimation.setStartOffset(animationsOffset + 200);
		Animation salahStepWokoufBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepWokoufBtnAnimation.setStartOffset(animationsOffset + 300);
		Animation salahStepSojodBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepSojodBtnAnimation.setStartOffset(animationsOffset + 400);
		Animation salahStepGolosBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepGolosBtnAnimation.setStartOffset(animationsOffset + 500);
		Animation salahStepTashahodBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepTashahodBtnAnimation.setStartOffset(animationsOffset + 600);
		Animation salahStepTasleemBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		salahStepTasleemBtnAnimation.setStartOffset(animationsOffset + 700);
		Animation homeBtnAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_bounce);
		homeBtnAnimation.setStartOffset(animationsOffset + 800);
		Animation chooseStepTextAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		chooseStepTextAnimation.setStartOffset(animationsOffset + 900);

		Animation titleImageViewAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		titleImageViewAnimation.setStartOffset(animationsOffset + 1000);

		Animation titleTextViewAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		titleTextViewAnimation.setStartOffset(animationsOffset + 1100);

		Animation startTestViewAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.slide_in_top_right);
		startTestViewAnimation.setStartOffset(animationsOffset + 1200);

		Animation startTestBtnAnimation = AnimationUtils.loadAnimation(
				getActivity(), R.anim.scale_bounce);
		startTestBtnAnimation.setStartOffset(animationsOffset + 1300);
		// Only this last animation reports to the fragment, so its end is what clears the
		// animating flag.
		startTestBtnAnimation.setAnimationListener(this);

		mainLayout.startAnimation(linearAnimation);
		testPanelLayout.startAnimation(topLeftAnimation);

		salahStepTakbeerBtn.startAnimation(salahStepTakbeerBtnAnimation);
		salahStepReadQuranBtn.startAnimation(salahStepReadQuranBtnAnimation);
		salahStepRokouBtn.startAnimation(salahStepRokouBtnAnimation);
		salahStepWokoufBtn.startAnimation(salahStepWokoufBtnAnimation);
		salahStepSojodBtn.startAnimation(salahStepSojodBtnAnimation);
		salahStepGolosBtn.startAnimation(salahStepGolosBtnAnimation);
		salahStepTashahodBtn.startAnimation(salahStepTashahodBtnAnimation);
		salahStepTasleemBtn.startAnimation(salahStepTasleemBtnAnimation);

		homeBtn.startAnimation(homeBtnAnimation);
		chooseNextStepView.startAnimation(chooseStepTextAnimation);
		titleImageView.startAnimation(titleImageViewAnimation);
		titleTextView.startAnimation(titleTextViewAnimation);
		startTestView.startAnimation(startTestViewAnimation);
		startTestBtn.startAnimation(startTestBtnAnimation);
	}

	private TestFragmentObserver getObserver() {
		return (TestFragmentObserver) requireActivity();
	}

	/**
	 * Marks the test completed before the sound plays, so that when the sound ends hideMessages
	 * leaves the limit image visible. The wrong-answer counter is not raised on this path.
	 */
	private void exceededLimits() {
		showExceedFailLimitMessage();
		// Set the indication for test completion
		testCompleted = true;
		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), TAudioResources.EAudioWrongAnswer));
	}

	/**
	 * The wrong-answer counter is raised by stepSelected right after this call.
	 */
	private void fail() {
		showWrongMessage();
		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), TAudioResources.EAudioWrongAnswer));
	}

	/**
	 * Runs after every feedback sound. A correct answer is reported to the observer only once its
	 * sound has finished playing. Only the wrong-answer image is hidden here.
	 */
	private void hideMessages() {
		// Check if test already completed (show messages should not be shown)
		if (testCompleted)
			return;

		// Example: a correct tap sets the flag and plays the correct sound, and when that sound
		// ends the observer receives correctAnswer(currentStepType).
		if (correctAnswerSelected){
			TestFragmentObserver observer = getObserver();

			observer.correctAnswer(currentStepType);
		}

		hideWrongMessage();
	}

	private void hideWrongMessage() {
		wrongAnswerView.setVisibility(View.GONE);
	}

	/**
	 * Hides every result and start view, then shows only what the observer's state calls for.
	 */
	private void resetFragment() {
		// When the fragment is created for first time, onResume is called first
		// although all elements exist
		// which in turns the activity to hide some UI elements although they
		// should not be hidden
		if (firstInit) {
			// Skipped once per view creation: onCreateView sets the flag, so the first onResume
			// keeps the start-test views shown there.
			firstInit = false;
			return;
		}

		// set the visibility state for elements according to observer state
		if (correctAnswerView != null)
			correctAnswerView.setVisibility(View.GONE);
		if (wrongAnswerView != null)
			wrongAnswerView.setVisibility(View.GONE);
		if (testCompletedView != null)
			testCompletedView.setVisibility(View.GONE);
		if (exceedFailsLimitView != null)
			exceedFailsLimitView.setVisibility(View.GONE);
		if (startTestView != null)
			startTestView.setVisibility(View.GONE);
		if (startTestBtn != null)
			startTestBtn.setVisibility(View.GONE);

		TestFragmentObserver observer = getObserver();
		// Cleared so a fresh or ongoing test accepts choices again; it is set back below if the
		// observer reports completion.
		testCompleted = false;

		// Check first if the test is not available
		// i.e. not yet taken
		if (observer.isTestNotAvailable()) {
			startTestView.setVisibility(View.VISIBLE);
			startTestBtn.setVisibility(View.VISIBLE);
		} else {
			// Test could be ongoing or completed
			startTestView.setVisibility(View.GONE);
			startTestBtn.setVisibility(View.GONE);
			// If already taken show the completion message
			if (observer.isTestCompleted()) {
				// Set before the message so that hideMessages returns early when the finish sound
				// completes.
				testCompleted = true;
				showTestCompletedMessage();
			}
		}
	}

	private void showCorrectMessage() {
		correctAnswerView.setVisibility(View.VISIBLE);
		correctAnswerView.startAnimation(resultAnimation);
	}

	private void showExceedFailLimitMessage() {
		exceedFailsLimitView.setVisibility(View.VISIBLE);
		exceedFailsLimitView.startAnimation(resultAnimation);
	}

	private void showTestCompletedMessage() {
		testCompletedView.setVisibility(View.VISIBLE);
		testCompletedView.startAnimation(resultAnimation);

		// This sound's completion also reaches onCompletion, which then stops at the testCompleted
		// check.
		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), TAudioResources.EAudioSalahFinish));
	}

	private void showWrongMessage() {
		wrongAnswerView.setVisibility(View.VISIBLE);
		wrongAnswerView.startAnimation(resultAnimation);
	}

	private void success() {

		showCorrectMessage();
		startAudioResponse(MediaResourcesUtils
				.getAudio(requireActivity(), TAudioResources.EAudioCorrectAnswer));
	}

	protected void home() {
		Intent intent = new Intent(Constants.ACTION_MAIN_SCREEN);
		intent.setPackage(getActivity().getPackageName());
		// With CLEAR_TOP, an existing main-screen activity in the task is brought to the front and
		// the activities above it are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
	}

	/**
	 * Checked by every step button's click listener.
	 */
	public boolean isNotAnimating() {
		return !animating;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only startTestBtnAnimation registers this listener, so this runs once per view creation.
		setAnimating(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// Fires after any of the correct, wrong, limit or finish sounds.
		hideMessages();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_test_salah, container,
				false);

		// One player for the fragment's life: onDestroy releases it
		if (mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		// The fragment serves as both listener; the player survives view recreation, and the
		// listeners are set again on it.
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setVolume(1, 1);

		startTestView = result.findViewById(R.id.startTestView);
		startTestBtn = result.findViewById(R.id.startTestBtn);
		// Starting a test is left entirely to the observer; the fragment changes none of its own
		// state here.
		startTestBtn.setOnClickListener(v -> startingTest());

		homeBtn = result.findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(v -> home());

		salahStepGolosBtn = result.findViewById(R.id.salahStepGolosBtn);
		salahStepGolosBtn
				.setOnClickListener(v -> {
                    // Each step button passes one fixed TLearnStepType; taps made while animating
                    // are dropped.
                    if (isNotAnimating())
                        stepSelected(TLearnStepType.ESalahStepGolos);
                });

		salahStepSojodBtn = result.findViewById(R.id.salahStepSojodBtn);
		salahStepSojodBtn
				.setOnClickListener(v -> {
                    if (isNotAnimating())
                        stepSelected(TLearnStepType.ESalahStepSojood);
                });

		salahStepReadQuranBtn = result
				.findViewById(R.id.salahStepReadQuranBtn);
		salahStepReadQuranBtn.setOnClickListener(v -> {
            if (isNotAnimating())
                stepSelected(TLearnStepType.ESalahStepRead);
        });

		salahStepRokouBtn = result.findViewById(R.id.salahStepRokouBtn);
		salahStepRokouBtn
				.setOnClickListener(v -> {
                    if (isNotAnimating())
                        stepSelected(TLearnStepType.ESalahStepRokou);
                });

		salahStepTakbeerBtn = result.findViewById(R.id.salahStepTakbeerBtn);
		salahStepTakbeerBtn
				.setOnClickListener(v -> {
                    if (isNotAnimating())
                        stepSelected(TLearnStepType.ESalahStepTakberatAlE7ram);
                });

		salahStepTashahodBtn = result.findViewById(R.id.salahStepTashahodBtn);
		salahStepTashahodBtn.setOnClickListener(v -> {
            if (isNotAnimating())
                stepSelected(TLearnStepType.ESalahStepTashahod);
        });

		salahStepTasleemBtn = result.findViewById(R.id.salahStepTasleemBtn);
		salahStepTasleemBtn
				.setOnClickListener(v -> {
                    if (isNotAnimating())
                        stepSelected(TLearnStepType.ESalahStepTasleem);
                });

		salahStepWokoufBtn = result.findViewById(R.id.salahStepWokoufBtn);
		salahStepWokoufBtn
				.setOnClickListener(v -> {
                    if (isNotAnimating())
                        stepSelected(TLearnStepType.ESalahStepStand);
                });

		// Result views
		correctAnswerView = result.findViewById(R.id.questionResultCorrect);
		wrongAnswerView = result.findViewById(R.id.questionResultWrong);
		testCompletedView = result.findViewById(R.id.testCompleted);
		exceedFailsLimitView = result.findViewById(R.id.failsLimitExceeded);

		mainLayout = result.findViewById(R.id.parentTestPanelLayout);
		testPanelLayout = result.findViewById(R.id.testPanelLayout);
		chooseNextStepView = result.findViewById(R.id.chooseStepTextView);
		titleTextView = result.findViewById(R.id.titleTextView);
		titleImageView = result.findViewById(R.id.titleImageView);

		// Set before the animations start, so step taps are blocked from the first frame until
		// onAnimationEnd.
		setAnimating(true);
		animateViews();

		// Shown here directly because the first onResume skips resetFragment.
		startTestView.setVisibility(View.VISIBLE);
		startTestBtn.setVisibility(View.VISIBLE);

		firstInit = true;

		return result;
	}

	@Override
	public void onDestroy() {
		// Frees the player's resources when the fragment is destroyed.
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Starts each sound as soon as prepareAsync in startAudioResponse completes.
		mediaPlayer.start();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each later resume re-syncs the views with the observer, which may have changed the test
		// state meanwhile.
		resetFragment();
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	/**
	 * Same pattern as narration playback: reset, point at the descriptor's file slice, close the
	 * descriptor, then prepare asynchronously. Errors are only logged, leaving that choice silent.
	 */
	void startAudioResponse(AssetFileDescriptor assetFileDescriptor) {

		try {

			mediaPlayer.reset();
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			assetFileDescriptor.close();
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			e.printStackTrace();
		}
	}

	private void startingTest() {
		TestFragmentObserver observer = getObserver();

		observer.startNewTest();
	}

	/**
	 * A correct choice sets the flag, plays the success feedback and moves the observer to the
	 * next step. A wrong choice first checks the limit, then either ends the test or shows the
	 * wrong feedback and raises the counter. Because the check comes before the increment, it sees
	 * only earlier wrong answers.
	 */
	private void stepSelected(TLearnStepType stepType) {
		TestFragmentObserver observer = getObserver();

		currentStepType = stepType;
		// Check that the selected step is correct
		if (observer.isNextStep(stepType)) {
			correctAnswerSelected = true;
			success();
			observer.moveToNextStep();
		} else {
			// Wrong step selected
			correctAnswerSelected = false;
			// Check if limits are exceeded
			if (observer.exceededWrongAnswersLimit()) {
				exceededLimits();
			} else {
				fail();
				// Increase wrong answer count
				observer.increaseWrongAnswerCounter();
			}

		}
	}
}
