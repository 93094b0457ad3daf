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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.milelix.salahkidsedufr.R;
import com.milelix.salahkidsedufr.fragments.observer.TestFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;
import com.milelix.salahkidsedufr.utils.MediaResourcesUtils;

import java.io.IOException;

// Test Fragment
// Manage the wodo steps test
public class WodoTestFragment extends Fragment
		implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	/**
	 * Read only when the feedback clip ends, which is when a correct answer is reported to the
	 * observer.
	 */
	private boolean correctAnswerSelected = false;
	/**
	 * Once true, hideMessages leaves the result message on screen until the fragment resumes. It
	 * is set by exceededLimits, and resetFragment reads it again from the observer.
	 */
	private boolean testCompleted = false;
	/**
	 * Kept so the deferred correctAnswer call reports the step that was clicked, not a later one.
	 */
	private Constants.TLearnStepType currentStepType;

	private Animation resultAnimation;

	// main layout for fragment
	private RelativeLayout mainLayout;
	// special panel for test (to animate differently)
	private RelativeLayout testPanelLayout;
	// view inside panel, indicate that child has to select next step
	private ImageView chooseNextStepView;
	// title (test) of bottom image
	private ImageView titleTextView;
	// title (image) on bottom left
	private ImageView titleImageView;
	// behind test screen (show 'start test' message)
	private ImageView startTestView;

	// test messages (layered over test buttons)
	ImageView correctAnswerView;
	ImageView wrongAnswerView;
	ImageView testCompletedView;
	ImageView exceedFailsLimitView;

	// media player to handle audio feedback (from events)
	private MediaPlayer mediaPlayer;

	// used to start the test
	private ImageButtonClickMotion startTestBtn;

	// wodo buttons (from test layer)
	private ImageButtonClickMotion homeBtn,
			wodoStepArmsBtn, wodoStepFaceBtn, wodoStepHandsBtn,
			wodoStepHeadAndEarBtn, wodoStepLegsBtn, wodoStepNoseBtn,
			wodoStepMouthBtn;

	/*
	 get container for test
	 */
	private TestFragmentObserver getTestObserver() {
		// onAttach has already checked that the activity implements TestFragmentObserver.
		return (TestFragmentObserver) requireActivity();
	}

	/*
		callback on complete post answer (right or wrong, audio)
		- will hide message if test no completed
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Fires after every feedback clip (correct, wrong, limit exceeded, test finished).
		hideMessages();
	}

	/*
	when MP ready for playback --> start playback
	 */
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// Preparation is asynchronous (see startAudioResponse), so playback starts here.
		mediaPlayer.start();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (!(getActivity() instanceof TestFragmentObserver)) {
			throw new RuntimeException("Activity must implement TestFragmentObserver");
		}
	}

	/*
		creat test fragment view
	 */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_test_wodo, container, false);

		// init mediaPlayer, once for the fragment's life: onDestroy releases it
		if (mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setVolume(1, 1);

		startTestView = view.findViewById(R.id.startTestView);

		startTestBtn = view.findViewById(R.id.startTestBtn);
		startTestBtn.setOnClickListener(v -> startingTest());

		homeBtn = view.findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(v -> home());

		// Wodo Steps Buttons
		wodoStepHandsBtn = view.findViewById(R.id.wodoStepHandsBtn);
		wodoStepHandsBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepWashHandes));

		wodoStepArmsBtn = view.findViewById(R.id.wodoStepArmsBtn);
		wodoStepArmsBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepWashArms));

		wodoStepFaceBtn = view.findViewById(R.id.wodoStepFaceBtn);
		wodoStepFaceBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepWashFace));

		wodoStepNoseBtn = view.findViewById(R.id.wodoStepNoseBtn);
		wodoStepNoseBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepCleanNose));

		wodoStepMouthBtn = view.findViewById(R.id.wodoStepMouthBtn);
		wodoStepMouthBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepWashMouth));

		wodoStepLegsBtn = view.findViewById(R.id.wodoStepLegsBtn);
		wodoStepLegsBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepWashLegs));

		wodoStepHeadAndEarBtn = view.findViewById(R.id.wodoStepHeadBtn);
		wodoStepHeadAndEarBtn.setOnClickListener(v -> stepSelected(Constants.TLearnStepType.EWodoStepWashHeadWithEars));

		// Test result (message) on layer
		correctAnswerView = view.findViewById(R.id.questionResultCorrect);
		wrongAnswerView = view.findViewById(R.id.questionResultWrong);
		// show when test is complete
		testCompletedView = view.findViewById(R.id.testCompleted);
		// show when tes has exceeded max failed attempts
		exceedFailsLimitView = view.findViewById(R.id.failsLimitExceeded);

		mainLayout = view.findViewById(R.id.parentTestPanelLayout);

		testPanelLayout = view.findViewById(R.id.testPanelLayout);
		chooseNextStepView = view.findViewById(R.id.chooseStepTextView);
		titleTextView = view.findViewById(R.id.titleTextView);
		titleImageView = view.findViewById(R.id.titleImageView);

		animateViews();

		return view;
	}

	/*
	called on resting test fragment from previous session
	- hide feedback messages from test
	- reset test panel
	- show start-test button if no test is available
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning from another screen re-reads the test state from the
		// observer.
		resetFragment();
	}

	/*
		clean up and release media
	 */
	@Override
	public void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

    /*
    media player should be initialize
    this is used for AUDIO FEEDBACK only.
     */
	void startAudioResponse(AssetFileDescriptor afd) {
		try {
			// Puts the player back in the idle state so setDataSource is allowed whether a clip
			// played before or not.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(),
					afd.getLength());
			// The player no longer needs the descriptor once setDataSource has returned.
			afd.close();

			mediaPlayer
				.prepareAsync();

		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			e.printStackTrace();
		}
	}

    /*
    when child selects the wrong button from wodo steps
    - show wrong answer message
    - audio feedback: wrong answer
     */
	private void fail() {
		showWrongMessage();

		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), Constants.TAudioResources.EAudioWrongAnswer));
	}

    /*
    child failed too many times
    show: exceed fail limit message
    audio feedback: wrong answer
     */
	private void exceededLimits() {
		showExceedFailLimitMessage();
		// Set before the clip starts so its completion does not hide the limit message.
		testCompleted = true;
		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), Constants.TAudioResources.EAudioWrongAnswer));
	}

    /*
    triggered on correct answer
     */
	private void success() {
		showCorrectMessage();

		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), Constants.TAudioResources.EAudioCorrectAnswer));
	}

    /*
    when mediaPlayer send complete listener, TestFragment.onCompletion
     */
	private void hideMessages() {
		// if test completed --stay there until exit
		if (testCompleted) return;

		// not completed yet, did we select the correct answer?
		if (correctAnswerSelected) {
			// The correct answer is reported only after its clip ends. moveToNextStep was already
			// called at click time.
			getTestObserver().correctAnswer(currentStepType);
		}
		// Only the wrong message is hidden here; the correct message stays visible until
		// resetFragment hides it.
		hideWrongMessage();
	}

    /*
    when fragment resumes, result messages are hidden
    - show the start-test message and button if no test is available
    - otherwise show the completed message if the test is completed
     */
	private void resetFragment() {
		if (correctAnswerView != null) {
			correctAnswerView.setVisibility(View.GONE);
		}
		if (wrongAnswerView != null) {
			wrongAnswerView.setVisibility(View.GONE);
		}
		if (testCompletedView != null) {
			testCompletedView.setVisibility(View.GONE);
		}
		if (exceedFailsLimitView != null) {
			exceedFailsLimitView.setVisibility(View.GONE);
		}

		if (startTestView != null) {
			startTestView.setVisibility(View.GONE);
		}

		if (startTestBtn != null) {
			startTestBtn.setVisibility(View.GONE);
		}

		// The observer decides which state is shown: no test, test in progress, or test completed.
		TestFragmentObserver observer = getTestObserver();
		testCompleted = false;
		// no test available: show the start-test message and button
		if (observer.isTestNotAvailable()) {
			startTestView.setVisibility(View.VISIBLE);
			startTestBtn.setVisibility(View.VISIBLE);
		} else { // test is currently in progress
			startTestView.setVisibility(View.GONE);
			startTestBtn.setVisibility(View.GONE);

			if (observer.isTestCompleted()) {
				// Copied from the observer so later clip completions keep the completed message on
				// screen. The finish clip plays again on each resume while the test stays
				// completed.
				testCompleted = true;
				showTestCompletedMessage();
			}
		}
	}


    /*
    show the correct answer message
     */
	private void showCorrectMessage() {
		correctAnswerView.setVisibility(View.VISIBLE);
		correctAnswerView.startAnimation(resultAnimation);
	}

    /*
    hide the wrong answer message
     */
	private void hideWrongMessage() {
		wrongAnswerView.setVisibility(View.GONE);
	}

	private void showExceedFailLimitMessage() {
		exceedFailsLimitView.setVisibility(View.VISIBLE);
		exceedFailsLimitView.startAnimation(resultAnimation);
	}

	private void showTestCompletedMessage() {
		testCompletedView.setVisibility(View.VISIBLE);
		testCompletedView.startAnimation(resultAnimation);

		startAudioResponse(MediaResourcesUtils.getAudio(requireActivity(), Constants.TAudioResources.EAudioWodoFinish));
	}

	private void showWrongMessage() {
		wrongAnswerView.setVisibility(View.VISIBLE);
		wrongAnswerView.startAnimation(resultAnimation);

	}

	/*
	animate all the views
	 */
	private void animateViews() {
		// One animation instance is shared by all four result messages.
		resultAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_linear);

		final Animation backgroundAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_linear);
		backgroundAnimation.setStartOffset(0);
		// Offsets chain one after another. Example: if the background animation lasts 500 ms and
		// the panel slide 400 ms, the panel starts at 500 and the arms button at 900. The other
		// items follow in 100 ms steps: hands at 1000, mouth at 1100, and so on up to the start
		// button at 2100.
		int startOffset = (int) backgroundAnimation.getDuration();

		final Animation testPanelAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top_left);
		testPanelAnimation.setStartOffset(startOffset);
		startOffset += testPanelAnimation.getDuration();

		final Animation wodoStepHandsBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		wodoStepHandsBtnAnimation.setStartOffset(startOffset + 100);
		final Animation wodoStepArmsBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		// Arms starts at the base offset and hands 100 ms later, so the bounce order differs from
		// the order the buttons are declared.
		wodoStepArmsBtnAnimation.setStartOffset(startOffset);
		final Animation wodoStepMouthBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		wodoStepMouthBtnAnimation.setStartOffset(startOffset + 200);
		final Animation wodoStepHeadBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		wodoStepHeadBtnAnimation.setStartOffset(startOffset + 300);
		final Animation wodoStepFaceBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		wodoStepFaceBtnAnimation.setStartOffset(startOffset + 400);
		final Animation wodoStepNoseBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		wodoStepNoseBtnAnimation.setStartOffset(startOffset + 500);
		final Animation wodoStepLegsBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		wodoStepLegsBtnAnimation.setStartOffset(startOffset + 600);
		final Animation homeBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		homeBtnAnimation.setStartOffset(startOffset + 700);

		final Animation chooseStepTextViewAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		chooseStepTextViewAnimation.setStartOffset(startOffset + 800);

		final Animation titleImageViewAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		titleImageViewAnimation.setStartOffset(startOffset + 900);

		final Animation titleTextViewAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		titleTextViewAnimation.setStartOffset(startOffset + 1000);

		final Animation startTestViewAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top_right);
		startTestViewAnimation.setStartOffset(startOffset + 1100);

		final Animation startTestBtnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		startTestBtnAnimation.setStartOffset(startOffset + 1200);

		mainLayout.startAnimation(backgroundAnimation);
		testPanelLayout.startAnimation(testPanelAnimation);

		wodoStepHandsBtn.startAnimation(wodoStepHandsBtnAnimation);
		wodoStepArmsBtn.startAnimation(wodoStepArmsBtnAnimation);
		wodoStepFaceBtn.startAnimation(wodoStepFaceBtnAnimation);
		wodoStepNoseBtn.startAnimation(wodoStepNoseBtnAnimation);
		wodoStepMouthBtn.startAnimation(wodoStepMouthBtnAnimation);
		wodoStepHeadAndEarBtn.startAnimation(wodoStepHeadBtnAnimation);
		wodoStepLegsBtn.startAnimation(wodoStepLegsBtnAnimation);
		homeBtn.startAnimation(homeBtnAnimation);

		chooseNextStepView.startAnimation(chooseStepTextViewAnimation);
		titleImageView.startAnimation(titleImageViewAnimation);
		titleTextView.startAnimation(titleTextViewAnimation);

		startTestView.startAnimation(startTestViewAnimation);
		startTestBtn.startAnimation(startTestBtnAnimation);
	}

	/*
	 Button handlers
	 */
	protected void home() {
		// go to home screen of application (previous screen)
		Intent i = new Intent(Constants.ACTION_MAIN_SCREEN);
		i.setPackage(getActivity().getPackageName());
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	private void startingTest() {
		// start a new test
		getTestObserver().startNewTest();
	}

	protected void stepSelected(Constants.TLearnStepType stepType) {

		this.currentStepType = stepType;

		TestFragmentObserver observer = getTestObserver();
		// only call start next and next step if step is correct step
		if (observer.isNextStep(stepType)) {

			// Set before the clip starts because onCompletion reads it when the clip ends.
			correctAnswerSelected = true;
			success();
			// The observer advances right away; only the correctAnswer report waits for the
			// feedback clip.
			observer.moveToNextStep();
		} else {
			// Cleared so the end of the wrong-answer clip does not report the previously correct
			// step again.
			correctAnswerSelected = false;

			// number of failed attempts exceeded the limit
			if (observer.exceededWrongAnswersLimit()) {
				exceededLimits();
			} else {
				fail();
				observer.increaseWrongAnswerCounter();
			}
		}
	}
}
