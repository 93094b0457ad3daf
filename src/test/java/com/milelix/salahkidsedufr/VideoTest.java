/*
 * Checks the step video screens. watchThrough opens a walkthrough and checks its title image and
 * return button. For each expected clip it asserts that the one player holds and plays it, then
 * moves the clock one second, the clip length from setUpHost, so the clip's end starts the next.
 * After the last clip the screen must be finishing. Other tests cover the next button, the quiz's
 * single-step video, which reads its step from GlobalTestState, and the prepare, pause and resume
 * order of a clip.
 */
package com.milelix.salahkidsedufr;

import static com.milelix.salahkidsedufr.Screens.action;
import static com.milelix.salahkidsedufr.Screens.assertPlays;
import static com.milelix.salahkidsedufr.Screens.idle;
import static com.milelix.salahkidsedufr.Screens.imageOf;
import static com.milelix.salahkidsedufr.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.WodoTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The step videos play one step after another, then their screen closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	@Before
	public void setUp() {
		Screens.setUpHost();
	}

	/** Each clip plays to its end, which starts the next one; after the last the screen closes. */
	private static void watchThrough(String screenAction, int title, int... clips) {
		Activity screen = open(action(screenAction)).get();
		// Every clip of a walkthrough plays through this one player, so it is fetched once.
		MediaPlayer player = Screens.lastPlayer();
		assertEquals(title, imageOf(screen.findViewById(R.id.titleImage)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.returnBtn).getVisibility());
		for (int clip : clips) {
			// Checked before each clip, so the screen may close only after the last.
			assertFalse(screen.isFinishing());
			assertPlays(clip, player);
			idle(1000);
		}
		assertTrue(screen.isFinishing());
	}

	@Test
	public void salahWalkthroughPlaysItsThirtyTwoSteps() {
		// The first two rakaat read fateha and Quran, the later two fateha only, with the mid
		// tashahod after the second: 2+6+1+6+2+6+1+6+2 gives 32 clips.
		watchThrough(Constants.ACTION_SEE_AND_LEARN_SALAH, R.drawable.learnsalahtitle,
				R.raw.startsalah, R.raw.takberatalehram,
				R.raw.readfatehaandquran, R.raw.rokou, R.raw.standfromrokou, R.raw.sojodfromstand, R.raw.golos, R.raw.sojodfromgolos,
				R.raw.standfor2ndrakaa,
				R.raw.readfatehaandquran, R.raw.rokou, R.raw.standfromrokou, R.raw.sojodfromstand, R.raw.golos, R.raw.sojodfromgolos,
				R.raw.midtashahod, R.raw.standfor3rdrakaa,
				R.raw.readfatehaonly, R.raw.rokou, R.raw.standfromrokou, R.raw.sojodfromstand, R.raw.golos, R.raw.sojodfromgolos,
				R.raw.standfornextrakaa,
				R.raw.readfatehaonly, R.raw.rokou, R.raw.standfromrokou, R.raw.sojodfromstand, R.raw.golos, R.raw.sojodfromgolos,
				R.raw.lasttashahod, R.raw.tasleem);
	}

	@Test
	public void wuduWalkthroughPlaysItsEightSteps() {
		watchThrough(Constants.ACTION_SEE_AND_LEARN_WODO, R.drawable.learnwodotitle,
				R.raw.startwodo, R.raw.hands, R.raw.mouth, R.raw.nose, R.raw.face, R.raw.arms, R.raw.head, R.raw.legs);
	}

	@Test
	public void nextButtonSkipsToTheNextStepAndReturnButtonCloses() {
		Activity screen = open(action(Constants.ACTION_SEE_AND_LEARN_WODO)).get();
		MediaPlayer player = Screens.lastPlayer();
		screen.findViewById(R.id.nextVideoBtn).performClick();
		assertPlays(R.raw.hands, player);
		screen.findViewById(R.id.returnBtn).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void quizVideoPlaysTheCurrentStepOnceWithNoReturnButton() {
		WodoTest test = new WodoTest(RuntimeEnvironment.getApplication());
		// One move takes the test past its start step to the hands step, which the quiz video must
		// play.
		test.moveToNextStep();
		// The video screen finds its step through GlobalTestState, so the test is started there
		// before the screen opens.
		GlobalTestState.start(test);
		Activity screen = open(action(Constants.ACTION_SHOW_VIDEO)).get();
		assertEquals(View.GONE, screen.findViewById(R.id.returnBtn).getVisibility());
		assertPlays(R.raw.hands, Screens.lastPlayer());
		idle(1000);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aClipStartsOnlyOncePreparedAndAPausedClipResumes() {
		ActivityController<Activity> screen = open(action(Constants.ACTION_SEE_AND_LEARN_WODO));
		MediaPlayer player = Screens.lastPlayer();
		// the screen resumes while the first clip is still being prepared
		assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
		// assertPlays first moves one 16 ms frame, past the 10 ms preparation, after which the
		// clip must have started.
		assertPlays(R.raw.startwodo, player);
		screen.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
		// Resuming must restart the same paused clip, not move on to the next one.
		screen.resume();
		assertPlays(R.raw.startwodo, player);
	}
}
