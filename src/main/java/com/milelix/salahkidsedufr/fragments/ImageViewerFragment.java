/*
 * Shows one book page at a time as an image with its narration, and lets the user step forward,
 * step back or go home. The hosting activity must implement BookViewerObserver and owns the page
 * sequence: the fragment asks it for the start page, the next or previous page, and whether each
 * move is possible. onCreateView finds the views, creates the player, loads the start page and
 * runs a staggered entrance animation whose last piece starts the first narration. Playback is
 * asynchronous: startAudio resets and prepares the single MediaPlayer, and its prepared listener
 * starts it.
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

import androidx.fragment.app.Fragment;

import com.milelix.salahkidsedufr.R;
import com.milelix.salahkidsedufr.fragments.observer.BookViewerObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.Page;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;
import com.milelix.salahkidsedufr.utils.MediaResourcesUtils;

import java.io.IOException;

public class ImageViewerFragment extends Fragment {
	private MediaPlayer mediaPlayer;
	private ImageButtonClickMotion homeBtn;
	private ImageButtonClickMotion nextBtn;
	private ImageButtonClickMotion prevBtn;
	private ImageView stepView;
	private ImageView bookTitleView;

	// Page currently shown
	private Page currentPage;

	// Set by onPause when it paused a playing narration: only that one is started again on resume.
	private boolean pausedPlaying = false;

	/**
	 * The cast is guarded by the check in onAttach, and requireActivity throws if the fragment is
	 * detached.
	 */
	private BookViewerObserver getObserver() {
		return (BookViewerObserver) requireActivity();
	}

	/**
	 * Schedules the step image first, then title, home, previous and next, 300 ms apart after the
	 * step animation's length; for example, a 500 ms step animation gives starts at 800, 1100,
	 * 1400 and 1700 ms.
	 */
	private void animateViews() {

		Animation stepAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_linear);
		stepAnimation.reset();
		final int animationDefaultDuration = (int) stepAnimation.getDuration();

		Animation titleAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_bounce);
		titleAnimation.setStartOffset(animationDefaultDuration + 300);

		Animation homeAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_bounce);
		homeAnimation.setStartOffset(animationDefaultDuration + 600);

		Animation prevAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_bounce);
		prevAnimation.setStartOffset(animationDefaultDuration + 900);

		Animation nextAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.scale_bounce);
		nextAnimation.setStartOffset(animationDefaultDuration + 1200);
		// The start page's narration waits for the next button's animation to end, the last in the
		// sequence.
		nextAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// currentPage is set by initView, which onCreateView runs before animateViews, so
				// it is already filled here.
				startAudio(MediaResourcesUtils.getAudioLearn(requireActivity(), currentPage.getStepType()));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		bookTitleView.startAnimation(titleAnimation);
		stepView.startAnimation(stepAnimation);
		homeBtn.startAnimation(homeAnimation);
		nextBtn.startAnimation(nextAnimation);
		prevBtn.startAnimation(prevAnimation);
	}

	/**
	 * Needs the views to be found first; it sets currentPage, which the animation listener, next
	 * and previous all read.
	 */
	private void initView() {
		BookViewerObserver observer = getObserver();
		currentPage = observer.startPage();
		bookTitleView.setImageResource(observer.getBookTitleResourceID());
		stepView.setImageResource(currentPage.getResourceID());
		handleButtonsDisplay();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Failing here at attach time is what keeps the later casts in getObserver from failing.
		if (!(getActivity() instanceof BookViewerObserver)) {
			throw new RuntimeException(
					"Activity must implement BookViewerObserver");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View result = inflater.inflate(R.layout.fragment_image_viewer_simple,
				container, false);

		// Init the media scene
		// One player for the fragment's life: onDestroy releases it, so a view made again reuses it.
		if (mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		// Audio starts as soon as prepareAsync in startAudio finishes.
		mediaPlayer.setOnPreparedListener(player -> mediaPlayer.start());
		mediaPlayer.setVolume(1, 1);

		nextBtn = result.findViewById(R.id.nextStepBtn);
		nextBtn.setOnClickListener(v -> next());

		prevBtn = result.findViewById(R.id.prevStepBtn);
		prevBtn.setOnClickListener(v -> previous());

		homeBtn = result.findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(v -> home());

		stepView = result.findViewById(R.id.stepImageView);
		bookTitleView = result.findViewById(R.id.bookNameView);

		// initView must come before animateViews so the page is known when the narration is
		// triggered.
		initView();

		animateViews();

		return result;
	}

	@Override
	public void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Before the narration, while it prepares, or once it is stopped or over, there is nothing
		// to pause or to start again.
		pausedPlaying = mediaPlayer.isPlaying();
		if (pausedPlaying)
			mediaPlayer.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a narration that onPause actually paused is restarted.
		if (pausedPlaying)
			mediaPlayer.start();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Brings button visibility back in line with the observer's current position each time the
		// fragment starts.
		handleButtonsDisplay();
	}

	private void stopMedia() {
		// Stops narration so it does not keep playing after leaving for the main screen.
		mediaPlayer.stop();
	}

	protected void home() {
		stopMedia();

		Intent intent = new Intent(Constants.ACTION_MAIN_SCREEN);
		intent.setPackage(getActivity().getPackageName());
		// With CLEAR_TOP, if the main screen is already in the task, the activities above it are
		// finished and it comes to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * GONE also frees the button's layout space, unlike INVISIBLE.
	 */
	void handleButtonsDisplay() {
		BookViewerObserver observer = getObserver();

		if (observer.canMoveNext())
			nextBtn.setVisibility(View.VISIBLE);
		else
			nextBtn.setVisibility(View.GONE);

		if (observer.canMovePrevious())
			prevBtn.setVisibility(View.VISIBLE);
		else
			prevBtn.setVisibility(View.GONE);
	}

	/**
	 * Called when next button is pressed
	 */
	protected void next() {
		BookViewerObserver observer = getObserver();

		// The next button is visible only when canMoveNext was true at the last refresh, and the
		// call below refreshes it for the new position.
		currentPage = observer.nextPage();
		stepView.setImageResource(currentPage.getResourceID());
		// startAudio resets the player first, so any narration still playing is cut off and
		// replaced.
		startAudio(MediaResourcesUtils.getAudioLearn(requireActivity(), currentPage.getStepType()));
		handleButtonsDisplay();
	}

	protected void previous() {
		BookViewerObserver observer = getObserver();

		currentPage = observer.prevPage();
		stepView.setImageResource(currentPage.getResourceID());
		startAudio(MediaResourcesUtils.getAudioLearn(requireActivity(), currentPage.getStepType()));
		handleButtonsDisplay();
	}

	/**
	 * The descriptor covers a slice of a file, so its offset and length are passed with it.
	 * Closing it right after setDataSource is allowed because the player keeps its own reference.
	 */
	void startAudio(AssetFileDescriptor assetFileDescriptor) {

		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			assetFileDescriptor.close();
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			// Errors are only logged; the page then stays silent.
			e.printStackTrace();
		}
	}
}
