/*
 * Runs the salah and wudu quizzes through real touches. start opens the quiz, waits out its intro,
 * presses start and follows the step video it fires. Each right pick shows the correct message and
 * plays the good sound on the quiz's own player; a second later the quiz opens the next step
 * video, which plays for one simulated second and closes before the quiz resumes. The quiz and its
 * answer player live in fields that start sets, so every helper must run after it. The wrong-pick
 * tests push the fails to the limit and check that pausing and resuming clears the limit message.
 */
package com.milelix.salahkidsedufr;

import static com.milelix.salahkidsedufr.Screens.action;
import static com.milelix.salahkidsedufr.Screens.assertPlays;
import static com.milelix.salahkidsedufr.Screens.idle;
import static com.milelix.salahkidsedufr.Screens.open;
import static com.milelix.salahkidsedufr.Screens.started;
import static com.milelix.salahkidsedufr.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.milelix.salahkidsedufr.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The quizzes, run as a child would: start, pick steps, watch each step's video, finish. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
	/**
	 * Set by start and shared by every helper for finding views, pausing, resuming and teardown.
	 */
	private ActivityController<Activity> quiz;
	/**
	 * The player made as the quiz opens, which plays the good, lose and finish sounds; each video
	 * screen makes its own player.
	 */
	private MediaPlayer answers;

	@Before
	public void setUp() {
		Screens.setUpHost();
	}

	private int visibility(int view) {
		return quiz.get().findViewById(view).getVisibility();
	}

	/** Opens the quiz, lets its intro play, presses start and watches the first step's video. */
	private void start(Intent intent, int firstClip) {
		quiz = open(intent);
		answers = Screens.lastPlayer();
		assertEquals(View.VISIBLE, visibility(R.id.startTestView));
		assertEquals(View.VISIBLE, visibility(R.id.startTestBtn));
		// The start button is pressed only after three seconds of clock, once the intro has had
		// time to play.
		idle(3000);
		// touch sends real down and up events to the window, so any view lying over the button
		// would take them instead.
		touch(quiz.get().findViewById(R.id.startTestBtn));
		assertFalse(GlobalTestState.hasStopped());
		watchStepVideo(firstClip);
		assertEquals(View.GONE, visibility(R.id.startTestView));
	}

	/** The quiz opens the step video, which plays the clip once and closes back to the quiz. */
	private void watchStepVideo(int clip) {
		Intent intent = started(quiz.get(), VideoActivity.class);
		// The quiz is paused by hand, as the system would when the video covers it, and resumed
		// once the video is gone.
		quiz.pause();
		ActivityController<Activity> video = open(intent);
		assertPlays(clip, Screens.lastPlayer());
		// One second is the clip length set in setUpHost, so the clip ends and the video screen
		// must finish itself.
		idle(1000);
		assertTrue(video.get().isFinishing());
		video.pause().stop().destroy();
		quiz.resume();
	}

	private void pickRight(int button, int clip) {
		touch(quiz.get().findViewById(button));
		assertEquals(View.VISIBLE, visibility(R.id.questionResultCorrect));
		assertPlays(R.raw.good, answers);
		// The correct message holds for a second before the quiz fires the step video.
		idle(1000);
		watchStepVideo(clip);
		assertEquals(View.GONE, visibility(R.id.questionResultCorrect));
	}

	/** The completed message stays, the finish sound plays, and no step can be picked under it. */
	private void assertCompleted(int finishSound, int stepButton) {
		assertEquals(View.VISIBLE, visibility(R.id.testCompleted));
		// The finish sound plays on the same answer player as the good and lose sounds.
		assertPlays(finishSound, answers);
		idle(1000);
		// After the sound ends the message still covers the buttons, so touching a step starts no
		// video.
		touch(quiz.get().findViewById(stepButton));
		assertEquals(View.VISIBLE, visibility(R.id.testCompleted));
		assertNull(shadowOf(quiz.get()).getNextStartedActivity());
	}

	@Test
	public void fajrQuizRunsFromStartToCompletion() {
		LearnSalahMain menu = Screens.<LearnSalahMain>open(action(Constants.ACTION_LEARN_SALAH_MAIN)).get();
		menu.findViewById(R.id.learnSalahFajrBtn).performClick();
		start(started(menu, LearnSalahTestActivity.class), R.raw.startsalah);

		int read = R.id.salahStepReadQuranBtn, bow = R.id.salahStepRokouBtn, stand = R.id.salahStepWokoufBtn,
				sujud = R.id.salahStepSojodBtn, sit = R.id.salahStepGolosBtn;
		// One rakaa's picks in order, each a button and the clip its step video must play; the
		// sujud button answers both prostrations.
		int[][] rakaa = {{read, R.raw.readfatehaandquran}, {bow, R.raw.rokou}, {stand, R.raw.standfromrokou},
				{sujud, R.raw.sojodfromstand}, {sit, R.raw.golos}, {sujud, R.raw.sojodfromgolos}};
		pickRight(R.id.salahStepTakbeerBtn, R.raw.takberatalehram);
		// Fajr has two rakaat: the six picks run before and after the stand for the second rakaa,
		// giving 16 picks with takbeer, tashahod and tasleem, plus the start step for 17.
		for (int[] pick : rakaa)
			pickRight(pick[0], pick[1]);
		pickRight(stand, R.raw.standfor2ndrakaa);
		for (int[] pick : rakaa)
			pickRight(pick[0], pick[1]);
		pickRight(R.id.salahStepTashahodBtn, R.raw.lasttashahod);
		pickRight(R.id.salahStepTasleemBtn, R.raw.tasleem);

		assertCompleted(R.raw.fs, R.id.salahStepTasleemBtn);
	}

	@Test
	public void wuduQuizRunsFromStartToCompletion() {
		start(action(Constants.ACTION_SHOW_LEARN_WODO_TEST), R.raw.startwodo);
		pickRight(R.id.wodoStepHandsBtn, R.raw.hands);
		pickRight(R.id.wodoStepMouthBtn, R.raw.mouth);
		pickRight(R.id.wodoStepNoseBtn, R.raw.nose);
		pickRight(R.id.wodoStepFaceBtn, R.raw.face);
		pickRight(R.id.wodoStepArmsBtn, R.raw.arms);
		pickRight(R.id.wodoStepHeadBtn, R.raw.head);
		pickRight(R.id.wodoStepLegsBtn, R.raw.legs);

		assertCompleted(R.raw.fw, R.id.wodoStepLegsBtn);
	}

	/**
	 * Wrong picks count up to the fails limit, and no step can be picked under the limit's message.
	 * Coming back to the quiz hides it and the test goes on; leaving the quiz drops the test.
	 */
	private void failToTheLimitThenComeBack(int wrongButton, int rightButton, int rightClip) {
		View wrong = quiz.get().findViewById(wrongButton);
		View right = quiz.get().findViewById(rightButton);
		// Each of three wrong picks waits a second for the wrong message to clear before the next.
		for (int fail = 1; fail <= 3; fail++) {
			touch(wrong);
			assertEquals(View.VISIBLE, visibility(R.id.questionResultWrong));
			assertPlays(R.raw.lose, answers);
			// the message lies over the buttons: the right step can't be picked under it
			touch(right);
			assertEquals(View.GONE, visibility(R.id.questionResultCorrect));
			idle(1000);
			assertEquals(View.GONE, visibility(R.id.questionResultWrong));
		}
		// The third fail reaches the limit, as theThirdFailReachesTheLimit also checks on the
		// model.
		assertTrue(GlobalTestState.hasExceedFailsLimit());

		// A fourth wrong pick shows the limit message instead of the plain wrong one.
		touch(wrong);
		assertEquals(View.VISIBLE, visibility(R.id.failsLimitExceeded));
		assertEquals(View.GONE, visibility(R.id.questionResultWrong));
		assertPlays(R.raw.lose, answers);
		idle(1000);
		touch(right);
		assertEquals(View.VISIBLE, visibility(R.id.failsLimitExceeded));
		assertEquals(View.GONE, visibility(R.id.questionResultCorrect));

		// A pause and resume, as when the child leaves and comes back, hides the limit message so
		// the right step can be picked.
		quiz.pause().resume();
		assertEquals(View.GONE, visibility(R.id.failsLimitExceeded));
		pickRight(rightButton, rightClip);

		// Destroying the quiz must stop the shared test in GlobalTestState.
		quiz.pause().stop().destroy();
		assertTrue(GlobalTestState.hasStopped());
	}

	@Test
	public void wuduQuizWrongPicksReachTheFailsLimitComingBackGoesOnLeavingDropsTheTest() {
		start(action(Constants.ACTION_SHOW_LEARN_WODO_TEST), R.raw.startwodo);
		failToTheLimitThenComeBack(R.id.wodoStepLegsBtn, R.id.wodoStepHandsBtn, R.raw.hands);
	}

	@Test
	public void salahQuizWrongPicksReachTheFailsLimitComingBackGoesOnLeavingDropsTheTest() {
		start(action(Constants.ACTION_SHOW_LEARN_SALAH_TEST).putExtra(Constants.EXTRA_SALAH_TAG, "EFajr"), R.raw.startsalah);
		// Tasleem is the prayer's last step, so it is never the next step right after the start.
		failToTheLimitThenComeBack(R.id.salahStepTasleemBtn, R.id.salahStepTakbeerBtn, R.raw.takberatalehram);
	}
}
