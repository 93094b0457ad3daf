/*
 * Lets a book viewer ask for its start page, whether it can move forward or back, the adjacent
 * pages and its title resource.
 */
package com.milelix.salahkidsedufr.fragments.observer;

import com.milelix.salahkidsedufr.model.Page;

public interface BookViewerObserver {
	public Page startPage();
	public boolean canMoveNext();
	public boolean canMovePrevious();
	public Page nextPage();
	public Page prevPage();
	public int getBookTitleResourceID();
}
