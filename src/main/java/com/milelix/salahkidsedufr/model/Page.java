package com.milelix.salahkidsedufr.model;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;

/**
 * This class represents a book page in the application.
 * It holds the resourceID of the page image.
 * 
 * */
public class Page {
	
	// ===========================================================
	// Fields
	// ===========================================================

	private int resourceID;						// the page graphic resource
	/**
	 * Not checked by the constructor, so it may be null.
	 */
	private TLearnStepType stepType;			// the induced step of the page
	
	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * C'tor
	 * */
	public Page(int resID, TLearnStepType type){
		// The setters are private, so a Page cannot change after construction.
		super();
		setResourceID(resID);
		setStepType(type);
	} //
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getResourceID() {
		return resourceID;
	}

	public TLearnStepType getStepType() {
		return stepType;
	}

	/**
	 * @param resourceID the resourceID to set
	 */
	private void setResourceID(int resourceID) {
		this.resourceID = resourceID;
	}

	/**
	 * @param stepType the stepType to set
	 */
	private void setStepType(TLearnStepType stepType) {
		this.stepType = stepType;
	}
	
}
