/*
 * Serves the prayer book pages to the book viewer through BookViewerObserver, keeping a fixed list
 * of fourteen pages and a cursor into it. onCreate() builds the list before setting the layout, so
 * the pages already exist when the layout is inflated. startPage() resets the cursor to the first
 * page. nextPage() and prevPage() move it by one, but they stay put at either end.
 */
package com.milelix.salahkidsedufr;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.milelix.salahkidsedufr.fragments.observer.BookViewerObserver;
import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.model.Page;

import java.util.ArrayList;

public class SalahBookActivity extends FragmentActivity implements BookViewerObserver
{
	private ArrayList<Page> bookPages;
	/**
	 * The index always ranges from 0 to bookPages.size() - 1, and every move keeps it in that
	 * range.
	 */
	private int currentPageIndex = 0;
	
	private void initBookPages() {
		bookPages = new ArrayList<>();		
		
		// The order here is the reading order. Each page pairs a picture with the learning step it
		// shows.
		bookPages.add(new Page(R.drawable.salah01, Constants.TLearnStepType.ESalahStepStartSalah));	
		 bookPages.add(new Page(R.drawable.salah02, Constants.TLearnStepType.ESalahStepTakberatAlE7ram));	
		 bookPages.add(new Page(R.drawable.salah03, Constants.TLearnStepType.ESalahStepReadFatehaAndQuran));	
		 bookPages.add(new Page(R.drawable.salah04, Constants.TLearnStepType.ESalahStepRokou));	
		 bookPages.add(new Page(R.drawable.salah05, Constants.TLearnStepType.ESalahStepStandFromRokou));	
		 bookPages.add(new Page(R.drawable.salah06, Constants.TLearnStepType.ESalahStepSojoodFromWokouf));	
		 bookPages.add(new Page(R.drawable.salah07, Constants.TLearnStepType.ESalahStepGolos));	
		 bookPages.add(new Page(R.drawable.salah08, Constants.TLearnStepType.ESalahStepSojoodFromGolos));	
		 bookPages.add(new Page(R.drawable.salah09, Constants.TLearnStepType.ESalahStepStandForSecondRakaa));	
		 bookPages.add(new Page(R.drawable.salah10, Constants.TLearnStepType.ESalahStepMidTashahod));	
		 bookPages.add(new Page(R.drawable.salah11, Constants.TLearnStepType.ESalahStepStandForThirdRakaa));		
		 bookPages.add(new Page(R.drawable.salah12, Constants.TLearnStepType.ESalahStepReadFatehaOnly));	
		 bookPages.add(new Page(R.drawable.salah13, Constants.TLearnStepType.ESalahStepStandForFouthRakaa));	
		 bookPages.add(new Page(R.drawable.salah14, Constants.TLearnStepType.ESalahStepLastTashahod));
	}



	@Override
	public int getBookTitleResourceID() {
		return R.drawable.salahbooktitle;
	}
	
	@Override
	public boolean canMoveNext() {
     return (currentPageIndex < (bookPages.size() - 1));
	}


	@Override
	public boolean canMovePrevious() {
		return (currentPageIndex > 0);
	}


	@Override
	public Page nextPage() {
		// At the last page (index 13) the index stays put and the same page is returned again.
		// Callers check canMoveNext() to know whether the page will change.
		if(currentPageIndex < (bookPages.size() - 1))
			currentPageIndex++;
	   return bookPages.get(currentPageIndex);
	}


	@Override
	public Page prevPage() {
		if(currentPageIndex > 0)
			currentPageIndex--;
		return bookPages.get(currentPageIndex);
	}


	@Override
	public Page startPage() {
		currentPageIndex = 0;
		return bookPages.get(currentPageIndex);
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  initBookPages();
	  setContentView(R.layout.activity_salah_book);
	}

}
