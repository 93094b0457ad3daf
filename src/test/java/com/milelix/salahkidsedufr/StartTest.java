/*
 * Starts the app from its launcher intent, which must resolve to the splash screen, and checks
 * that the splash plays its start sound. The splash then fires a main menu intent, either when
 * that sound ends or when its home button is clicked. launch is shared by both tests and reads the
 * splash's mediaPlayer field directly.
 */
package com.milelix.salahkidsedufr;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static com.milelix.salahkidsedufr.Screens.idle;
import static com.milelix.salahkidsedufr.Screens.open;
import static com.milelix.salahkidsedufr.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.milelix.salahkidsedufr.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher opens the splash, which hands over to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Screens.setUpHost();
	}

	private SplashActivity launch() {
		Context context = getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		ActivityController<SplashActivity> splash = open(launcher);
		assertEquals(R.raw.start, shadowOf(splash.get().mediaPlayer).getSourceResId());
		assertTrue(splash.get().mediaPlayer.isPlaying());
		return splash.get();
	}

	@Test
	public void splashHandsOverToMainMenuWhenItsSoundEnds() {
		SplashActivity splash = launch();
		// The start clip lasts 1000 ms under setUpHost, so at 900 ms the splash is still open, and
		// 200 ms more passes the end and fires the handover.
		idle(900);
		assertFalse(splash.isFinishing());

		idle(200);
		Intent home = started(splash, MainMenu.class);
		// The handover carries the CLEAR_SPLASH action rather than the plain main screen action.
		assertEquals(Constants.ACTION_CLEAR_SPLASH, home.getAction());
		assertTrue(splash.isFinishing());
		MainMenu menu = Screens.<MainMenu>open(home).get();
		// Prints the path taken from launcher to menu to the test log.
		System.out.println("Started: launcher -> " + splash.getLocalClassName() + " -> " + menu.getLocalClassName());
	}

	@Test
	public void splashHomeButtonOpensMainMenu() {
		SplashActivity splash = launch();
		splash.findViewById(R.id.homeBtn).performClick();
		Intent home = started(splash, MainMenu.class);
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(splash.isFinishing());
	}
}
