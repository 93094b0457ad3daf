package com.milelix.salahkidsedufr;

import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: plays the host's part. It opens screens by resolving the intents the app fires
 * through the manifest, runs the clock, touches views and tells which raw clip a player holds.
 */
final class Screens {
	/** Every MediaPlayer the app made in this test, oldest first. */
	static final List<MediaPlayer> players = new ArrayList<>();
	private static final long FRAME_MILLIS = 16;

	private Screens() {
	}

	/**
	 * Frames are drawn only as the test moves the clock, as on a device. Every clip takes 10 ms to
	 * prepare and lasts one second, a descriptor's clip is named by its offset in the package, and
	 * a player called in the wrong state reports an error as a device's does, instead of failing
	 * the test.
	 */
	static void setUpHost() {
		ShadowChoreographer.setPaused(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
		DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
		players.clear();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			// MediaPlayer.create sets the source itself once the player exists
			if (!madeByCreate())
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			players.add(player);
		});
		GlobalTestState.stop();
	}

	private static boolean madeByCreate() {
		for (StackTraceElement call : new Throwable().getStackTrace())
			if (call.getClassName().equals(ShadowMediaPlayer.class.getName()) && call.getMethodName().equals("create"))
				return true;
		return false;
	}

	static Intent action(String action) {
		return new Intent(action).setPackage(getApplication().getPackageName());
	}

	/** The activity that the manifest gives the intent, as startActivity finds it. */
	private static ResolveInfo resolve(Intent intent) {
		ResolveInfo info = getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("no activity takes " + intent, info);
		return info;
	}

	/** Resolves the intent through the manifest, as startActivity does, and shows that activity. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(resolve(intent).activityInfo.name);
			ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
			idle(0);
			return screen;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The intent that the screen fired last, resolved to the activity it opens. */
	static Intent started(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(expected.getName(), resolve(intent).activityInfo.name);
		return intent;
	}

	/** Moves the clock a frame at a time, so that each animation frame is drawn on time. */
	static void idle(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idle();
		for (long left = millis; left > 0; left -= FRAME_MILLIS) {
			looper.idleFor(Duration.ofMillis(Math.min(FRAME_MILLIS, left)));
		}
	}

	/** A finger down and up on the middle of the view, sent to its window as the screen would. */
	static void touch(View view) {
		finger(view, MotionEvent.ACTION_DOWN);
		finger(view, MotionEvent.ACTION_UP);
	}

	/** One finger event (down or up) on the middle of the view, sent to its window. */
	static void finger(View view, int action) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		assertTrue("not laid out", view.getWidth() > 0);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static MediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	/** Asserts that the player was handed the raw clip and plays it. */
	static void assertPlays(int rawId, MediaPlayer player) {
		idle(FRAME_MILLIS);
		try (AssetFileDescriptor clip = getApplication().getResources().openRawResourceFd(rawId)) {
			assertEquals(DataSource.toDataSource("raw@" + clip.getStartOffset()), shadowOf(player).getDataSource());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}

	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
