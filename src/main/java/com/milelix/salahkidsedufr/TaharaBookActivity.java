/*
 * Serves the tahara picture book through BookViewerObserver: eight pages, each an image resource
 * paired with a wodo step type. A cursor is reset by startPage, moved one page at a time by
 * nextPage and prevPage, and tested by canMoveNext and canMovePrevious. The cursor is clamped to
 * the list, so moving past either end returns the same page again.
 */
package com.milelix.salahkidsedufr;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.BookViewerObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.Page;

import java.util.ArrayList;

public class TaharaBookActivity extends FragmentActivity implements BookViewerObserver {

	private int 		   currentPageIndex = 0;
	private ArrayList<Page> bookPages;
	
	private void initBookPages() {
		bookPages = new ArrayList<Page>();
		bookPages.add(new Page(R.drawable.tahara01, Constants.TLearnStepType.EWodoStepStartWodo));
		bookPages.add(new Page(R.drawable.tahara02, Constants.TLearnStepType.EWodoStepWashHandes));
		bookPages.add(new Page(R.drawable.tahara03, Constants.TLearnStepType.EWodoStepWashMouth));
		bookPages.add(new Page(R.drawable.tahara04, Constants.TLearnStepType.EWodoStepCleanNose));
		bookPages.add(new Page(R.drawable.tahara05, Constants.TLearnStepType.EWodoStepWashFace));
		bookPages.add(new Page(R.drawable.tahara06, Constants.TLearnStepType.EWodoStepWashArms));
		bookPages.add(new Page(R.drawable.tahara07, Constants.TLearnStepType.EWodoStepWashHeadWithEars));
		bookPages.add(new Page(R.drawable.tahara08, Constants.TLearnStepType.EWodoStepWashLegs));
	}
	
	@Override
	public int getBookTitleResourceID() {
		return R.drawable.taharabooktitle;
	}

	@Override
	public boolean canMoveNext() {
		// With eight pages this is true for indices 0 to 6 and false on the last page, index 7.
		return currentPageIndex < bookPages.size() - 1;
	}

	@Override
	public boolean canMovePrevious() {
		return currentPageIndex > 0;
	}

	@Override
	public Page nextPage() {
		// At index 7 the index stays put and page 7 is returned again, so no
		// IndexOutOfBoundsException is thrown.
		if (currentPageIndex < bookPages.size() - 1)
			++currentPageIndex;
		return bookPages.get(currentPageIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pages are built before setContentView so they exist if the inflated layout asks for a
		// page while inflating.
		initBookPages();
		
		setContentView(R.layout.activity_tahara_book);
	}

	@Override
	public Page prevPage() {
		if (currentPageIndex > 0)
			--currentPageIndex;
		return bookPages.get(currentPageIndex);
	}

	@Override
	public Page startPage() {
		currentPageIndex = 0;
		return bookPages.get(0);
	}
}
