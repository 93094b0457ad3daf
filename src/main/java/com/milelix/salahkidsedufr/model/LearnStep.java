package com.milelix.salahkidsedufr.model;

import android.content.res.AssetFileDescriptor;

import com.milelix.salahkidsedufr.model.Constants.TLearnStepType;
import com.milelix.salahkidsedufr.model.Constants.TWorshipType;

/**
 * Represents an object for each learning step in the application.
 * This object is responsible for reading an asset file that contains an audio file or video file.
 * In these audio files are spoken instructions of each step, such as "touch your head".
 * It holds three fields:
 * 		1. fileDescriptor: a reference to the an audio file.
 * 		2. stepType: a descriptor of the type of this step (TLearnStepType)
 * 		3. worship: the worship this step belongs to (TWorshipType)
 * */
public class LearnStep {	
	/**
	 * LearnStep never closes this descriptor, so whoever created it keeps ownership of the asset.
	 */
	private AssetFileDescriptor fileDescriptor;
	private TLearnStepType stepType;
	private TWorshipType worship;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public LearnStep(TWorshipType worship, TLearnStepType stepType, AssetFileDescriptor fileDescriptor){
		// Goes through the setters, which do no checks, so null arguments are stored as given.
		super();
		
		// Init member objects
		setWorship(worship);
		setStepType(stepType);
		setFileDescriptor(fileDescriptor);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public AssetFileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	/**
	 * Sets the file descriptor.
	 * @param fileDescriptor A file descriptor to a valid audio asset.
	 */
	public void setFileDescriptor(AssetFileDescriptor fileDescriptor) {
		this.fileDescriptor = fileDescriptor;
	}

	/**
	 * EbadaTest.isNextStep compares this with ==.
	 */
	public TLearnStepType getStepType() {
		return stepType;
	}

	/**
	 * Sets the learn step type.<br />
	 * <b>Note</b>: Calling this method doesn't change the file descriptor, its the responsibility 
	 * of the caller to make sure that both step type and the file descriptor match.<br />
	 * @param stepType The new learn step type.
	 */
	public void setStepType(TLearnStepType stepType) {
		this.stepType = stepType;
	}

	public TWorshipType getWorship() {
		return worship;
	}

	/**
	 * Independent of stepType. Nothing here stops a Wodo step type from being paired with
	 * EWorshipSalah.
	 */
	public void setWorship(TWorshipType worship) {
		this.worship = worship;
	}

}
