/*
 * Drives each picture book screen as a reader would. readThrough opens the book from its intent
 * action, checks the title and first page, and waits out the delay before the first narration. It
 * then clicks next through every page and back once, checking the page image, the clip held by the
 * book's one player and which buttons show. Both tests pass readThrough page and narration arrays
 * of equal length, with at least two entries, since the final check reads pages[last - 1].
 */
package com.milelix.salahkidsedufr;

import static com.milelix.salahkidsedufr.Screens.action;
import static com.milelix.salahkidsedufr.Screens.assertPlays;
import static com.milelix.salahkidsedufr.Screens.idle;
import static com.milelix.salahkidsedufr.Screens.imageOf;
import static com.milelix.salahkidsedufr.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.milelix.salahkidsedufr.model.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picture books page through, one narrated page at a time. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

	@Before
	public void setUp() {
		// Frame drawing is paused and the recorded players are cleared, so only the idle calls
		// below move animations and clips forward.
		Screens.setUpHost();
	}

	private static void readThrough(String bookAction, int title, int[] pages, int[] narrations) {
		Activity book = open(action(bookAction)).get();
		// The book makes its player while opening, so the newest recorded player is the one every
		// page narrates through.
		MediaPlayer player = Screens.lastPlayer();
		ImageView page = book.findViewById(R.id.stepImageView);
		View next = book.findViewById(R.id.nextStepBtn);
		View previous = book.findViewById(R.id.prevStepBtn);
		assertEquals(title, imageOf(book.findViewById(R.id.bookNameView)));
		assertEquals(pages[0], imageOf(page));
		assertEquals(View.GONE, previous.getVisibility());

		// the first page's narration waits for the entrance animations
		assertNull(shadowOf(player).getDataSource());
		// Three seconds of clock, moved in 16 ms frames, let the entrance animations end so the
		// first narration can start.
		idle(3000);
		assertPlays(narrations[0], player);

		// Starts at index 1 because page 0 is already shown; the same player must then hold each
		// new page's clip.
		for (int i = 1; i < pages.length; i++) {
			assertEquals(View.VISIBLE, next.getVisibility());
			next.performClick();
			assertEquals(pages[i], imageOf(page));
			assertPlays(narrations[i], player);
			assertEquals(View.VISIBLE, previous.getVisibility());
		}
		assertEquals(View.GONE, next.getVisibility());

		// One step back from the last page must return to the one before it, for example index 12
		// of the salah book's 14 pages.
		previous.performClick();
		int last = pages.length - 1;
		assertEquals(pages[last - 1], imageOf(page));
		assertPlays(narrations[last - 1], player);
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void salahBookPagesThroughFourteenNarratedPages() {
		readThrough(Constants.ACTION_SHOW_SALAH_BOOK, R.drawable.salahbooktitle,
				new int[] {R.drawable.salah01, R.drawable.salah02, R.drawable.salah03, R.drawable.salah04,
						R.drawable.salah05, R.drawable.salah06, R.drawable.salah07, R.drawable.salah08,
						R.drawable.salah09, R.drawable.salah10, R.drawable.salah11, R.drawable.salah12,
						R.drawable.salah13, R.drawable.salah14},
				new int[] {R.raw.asslah01, R.raw.asslah02, R.raw.asslah03, R.raw.asslah04, R.raw.asslah05,
						R.raw.asslah06, R.raw.asslah07, R.raw.asslah08, R.raw.asslah09, R.raw.asslah10,
						R.raw.asslah11, R.raw.asslah12, R.raw.asslah13, R.raw.asslah14});
	}

	@Test
	public void taharaBookPagesThroughEightNarratedPages() {
		readThrough(Constants.ACTION_SHOW_TAHARA_BOOK, R.drawable.taharabooktitle,
				new int[] {R.drawable.tahara01, R.drawable.tahara02, R.drawable.tahara03, R.drawable.tahara04,
						R.drawable.tahara05, R.drawable.tahara06, R.drawable.tahara07, R.drawable.tahara08},
				new int[] {R.raw.alwdoo01, R.raw.alwdoo02, R.raw.alwdoo03, R.raw.alwdoo04, R.raw.alwdoo05,
						R.raw.alwdoo06, R.raw.alwdoo07, R.raw.alwdoo08});
	}
}
