/*
 * Checks navigation by resolving every fired intent through the manifest, as startActivity does,
 * and opening whatever activity it lands on. One test clicks each main menu button in turn. Others
 * open the learn-salah menu, the see-and-learn menu, the about screen and several inner screens,
 * then check that their back or return buttons finish them and their home buttons fire a main menu
 * intent with FLAG_ACTIVITY_CLEAR_TOP. A touch test sends raw down and up events to check the
 * pressed animation and the click that follows it.
 */
package com.milelix.salahkidsedufr;

import static com.milelix.salahkidsedufr.Screens.action;
import static com.milelix.salahkidsedufr.Screens.idle;
import static com.milelix.salahkidsedufr.Screens.open;
import static com.milelix.salahkidsedufr.Screens.started;
import static com.milelix.salahkidsedufr.Screens.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.milelix.salahkidsedufr.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every menu button reaches its screen through the manifest; back and home leave them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Before
	public void setUp() {
		Screens.setUpHost();
	}

	private static MainMenu mainMenu() {
		return Screens.<MainMenu>open(action(Constants.ACTION_MAIN_SCREEN)).get();
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		MainMenu menu = mainMenu();
		// Each row pairs a button id with the activity its intent must resolve to; the about and
		// info buttons both lead to AboutAppActivity.
		Object[][] buttons = {
				{R.id.salahBookBtn, SalahBookActivity.class},
				{R.id.taharaBookBtn, TaharaBookActivity.class},
				{R.id.learnSalahBtn, LearnSalahMain.class},
				{R.id.learnWodooBtn, LearnWodoTestActivity.class},
				{R.id.playWithUsBtn, SeeAndLearnMainActivity.class},
				{R.id.aboutAppBtn, AboutAppActivity.class},
				{R.id.infoBtn, AboutAppActivity.class}};
		for (Object[] button : buttons) {
			// started takes the recorded intent off the menu's list, so each row checks only the
			// intent fired by its own click.
			menu.findViewById((Integer) button[0]).performClick();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) button[1];
			assertEquals(screen, open(started(menu, screen)).get().getClass());
		}
	}

	@Test
	public void aTouchPressesReleasesAndClicksAButton() {
		MainMenu menu = mainMenu();
		// The menu is given three seconds of clock before the press, so the animation read
		// afterwards is the one the touch set.
		idle(3000);
		View button = menu.findViewById(R.id.salahBookBtn);

		finger(button, MotionEvent.ACTION_DOWN);
		Animation focused = button.getAnimation();
		assertTrue("focused holds the pressed look", focused.getFillAfter());
		// A press alone starts nothing; only the release below must fire the book's intent.
		assertNull(shadowOf(menu).getNextStartedActivity());

		finger(button, MotionEvent.ACTION_UP);
		// The release swaps in a new animation that, unlike the pressed one, does not keep its end
		// state.
		assertNotSame(focused, button.getAnimation());
		assertFalse("release lets it go", button.getAnimation().getFillAfter());
		started(menu, SalahBookActivity.class);
	}

	@Test
	public void learnSalahMenuOpensTheQuizForEachPrayer() {
		LearnSalahMain menu = Screens.<LearnSalahMain>open(action(Constants.ACTION_LEARN_SALAH_MAIN)).get();
		int[] buttons = {R.id.learnSalahFajrBtn, R.id.learnSalahDhuhrBtn, R.id.learnSalahAsrBtn,
				R.id.learnSalahMagribBtn, R.id.learnSalahIshaBtn};
		// Tags follow the button order; steps holds each quiz's expected length, for example 17
		// for the two-rakaa Fajr and 25 for Maghrib.
		String[] prayers = {"EFajr", "EDhuhur", "EAsr", "EMaghrib", "EIsha"};
		int[] steps = {17, 32, 32, 25, 32};
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent intent = started(menu, LearnSalahTestActivity.class);
			assertEquals(prayers[i], intent.getStringExtra(Constants.EXTRA_SALAH_TAG));
			// the quiz reads its prayer back: start builds that prayer's test
			ActivityController<Activity> quiz = open(intent);
			quiz.get().findViewById(R.id.startTestBtn).performClick();
			// count starts at 1 for the step shown after start and grows by one per move until
			// GlobalTestState reports the end, so 16 moves give 17.
			int count = 1;
			for (; !GlobalTestState.isFinished(); count++)
				GlobalTestState.moveToNextStep();
			assertEquals(prayers[i], steps[i], count);
			// Destroying the quiz ends its run before the next prayer's start builds a new test in
			// the shared GlobalTestState.
			quiz.pause().stop().destroy();
		}
		menu.findViewById(R.id.returnBtn).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void seeAndLearnMenuOpensBothWalkthroughs() {
		SeeAndLearnMainActivity menu = Screens.<SeeAndLearnMainActivity>open(action(Constants.ACTION_SEE_AND_LEARN_MAIN)).get();
		menu.findViewById(R.id.learnSalahBtn).performClick();
		open(started(menu, SeeAndLearnSalahVideoActivity.class));
		menu.findViewById(R.id.learnWodoBtn).performClick();
		open(started(menu, SeeAndLearnWodoVideoActivity.class));
		menu.findViewById(R.id.prevScreenBtn).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void aboutScreenShowsTheAboutText() {
		AboutAppActivity about = Screens.<AboutAppActivity>open(action(Constants.ACTION_ABOUT_APP)).get();
		WebView text = about.findViewById(R.id.aboutAppText);
		// The about text is loaded into a WebView as data, so the check looks for the string
		// resource inside the last loaded data.
		assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains(about.getString(R.string.aboutApplication)));
		about.findViewById(R.id.backBtn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void homeButtonsOfBooksQuizzesAndVideosReturnToMainMenu() {
		Intent[] screens = {
				action(Constants.ACTION_SHOW_SALAH_BOOK),
				action(Constants.ACTION_SHOW_LEARN_SALAH_TEST).putExtra(Constants.EXTRA_SALAH_TAG, "EAsr"),
				action(Constants.ACTION_SHOW_LEARN_WODO_TEST),
				action(Constants.ACTION_SEE_AND_LEARN_SALAH)};
		for (Intent intent : screens) {
			Activity screen = open(intent).get();
			screen.findViewById(R.id.homeBtn).performClick();
			Intent home = started(screen, MainMenu.class);
			// Masking with the flag checks that CLEAR_TOP is set whatever other flags the intent
			// carries.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
	}
}
