/*
 * Plays a chain of learning-step videos that it pulls one at a time from the host activity, which
 * must implement VideoFragmentObserver. onCreateView wires the buttons, registers this fragment as
 * the video surface's callback and calls next() at once. next() asks the observer for a step: with
 * a step it calls startStep, and with null it finishes the activity. startStep sets the title,
 * loads the step's asset into one reused MediaPlayer and prepares it asynchronously; when a clip
 * completes it calls next() again, so the steps play in sequence. The lifecycle methods pause,
 * resume and release that same player.
 */
package com.milelix.salahkidsedufr.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milelix.salahkidsedufr.R;
import com.milelix.salahkidsedufr.fragments.observer.VideoFragmentObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.LearnStep;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;

import java.io.IOException;

// Video Message Fragment
// Show video according to step data
public class VideoPlayerFragment extends Fragment implements SurfaceHolder.Callback {

	/**
	 * The step last returned by the observer. It is null once the sequence has ended, and onResume
	 * checks it before restarting playback.
	 */
	LearnStep currentLearnStep;

	// Set by onPause when it paused a playing clip: only that clip is started again on resume.
	private boolean pausedPlaying = false;

	private ImageButtonClickMotion nextBtn, returnBtn, homeBtn;

	SurfaceHolder holder;

	// view of title (salah/wodo)
	private ImageView titleView;

	private MediaPlayer mediaPlayer;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Checking here means the cast in getObserver cannot fail later; any other host activity
		// makes the fragment throw.
		if (!(getActivity() instanceof VideoFragmentObserver)) {
			throw new RuntimeException("Activity must implement VideoFragmentObserver");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		Log.i("VIDEO", "onCreateView");
		View view = inflater.inflate(R.layout.fragment_video_player, container, false);

		VideoFragmentObserver observer = getObserver();

		nextBtn = view.findViewById(R.id.nextVideoBtn);
		nextBtn.setOnClickListener(v -> next());

		returnBtn = view.findViewById(R.id.returnBtn);
		returnBtn.setOnClickListener(v -> returnToPrevScreen());
		if (!observer.showReturnButton())
			returnBtn.setVisibility(View.GONE);

		homeBtn = view.findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(v -> home());

		titleView = view.findViewById(R.id.titleImage);

		// The VideoView is used only for its surface; playback goes through mediaPlayer, which
		// surfaceChanged binds to this holder.
		VideoView videoScreen = view.findViewById(R.id.videoPlayer);
		holder = videoScreen.getHolder();
		holder.addCallback(this);

		animateViews();

		// display first step
		next();

		return view;
	}

	@Override
	public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {

	}

	@Override
	public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
		// Binds the player's output to the surface again each time its size or format changes.
		mediaPlayer.setDisplay(surfaceHolder);
	}

	@Override
	public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

	}

	private void animateViews() {
		Animation titleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		titleAnimation.setStartOffset(0);

		Animation homeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		homeAnimation.setStartOffset(0);

		Animation nextAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		// The start offsets stagger the bounce: title and home at 0 ms, next at 300 ms and return
		// at 600 ms.
		nextAnimation.setStartOffset(300);

		Animation returnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_bounce);
		returnAnimation.setStartOffset(600);

		titleView.startAnimation(titleAnimation);
		homeBtn.startAnimation(homeAnimation);
		nextBtn.startAnimation(nextAnimation);
		returnBtn.startAnimation(returnAnimation);
	}

	private VideoFragmentObserver getObserver() {
		return (VideoFragmentObserver) requireActivity();
	}

	private void setSalahTitle() {
		titleView.setImageResource(R.drawable.learnsalahtitle);
	}

	private void setWodoTitle() {
		titleView.setImageResource(R.drawable.learnwodotitle);
	}

	private void startStep(LearnStep step) {

		// A worship type other than these two leaves the previous title image in place.
		switch (step.getWorship()) {
			case EWorshipWodo:
				setWodoTitle();
				break;

			case EWorshipSalah:
				setSalahTitle();
				break;
		}

		AssetFileDescriptor fileDescriptor = step.getFileDescriptor();

		try {
			// The player is created on the first step and reused for every later one; reset below
			// clears the previous clip before the new source is set.
			if(mediaPlayer == null)
				mediaPlayer = new MediaPlayer();

			//Pre-requisites
			mediaPlayer.setOnPreparedListener(mp -> {
				mp.start();
				// Each finished clip calls next(), which loads the following step or closes the
				// screen.
				mp.setOnCompletionListener(mp1 -> next());
			});
			mediaPlayer.setWakeMode(requireActivity().getApplicationContext(), PowerManager.SCREEN_BRIGHT_WAKE_LOCK);

			//Sequence
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
					fileDescriptor.getStartOffset(),
					fileDescriptor.getLength());
			// setDataSource keeps its own reference to the descriptor, so closing it here does not
			// stop playback.
			fileDescriptor.close();

			// prepare async to not block main thread
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			// Errors are only logged. Playback does not advance until the user presses next.
			e.printStackTrace();
		}
	}

	// go to next step if there is one
	// else return to options screen
	protected void next() {
		currentLearnStep = getObserver().getNextVideoStep();
		// Null means no steps remain, whether on the first call or after the last clip ends.
		if (currentLearnStep == null) {
			returnToPrevScreen();
		} else {
			startStep(currentLearnStep);
		}
	}

	/*
	 Button handlers
	 */
	protected void home() {
		// go to home screen of application (previous screen)
		Intent i = new Intent(Constants.ACTION_MAIN_SCREEN);
		i.setPackage(getActivity().getPackageName());
		// With CLEAR_TOP, an existing main screen in the task is brought forward and the
		// activities above it are closed, rather than a new copy being stacked; setPackage limits
		// the match to this app.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	protected void returnToPrevScreen() {
		requireActivity().finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// A clip still being prepared can't be paused; its prepared listener starts it.
		pausedPlaying = mediaPlayer.isPlaying();
		if (pausedPlaying)
			mediaPlayer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A null step means the sequence has ended, so nothing is restarted.
		if(currentLearnStep != null && pausedPlaying)
			mediaPlayer.start();
	}

	@Override
	public void onDestroy() {
		// The field is not set to null after release, so the player must not be touched after this
		// call.
		mediaPlayer.release();
		super.onDestroy();
	}
}
