package com.milelix.salahkidsedufr.model;

/**
 * Contains all constants that can be used outside of this model package.<br />
 * This class cannot be instantiated.
 * */
public abstract class Constants {

	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final String ACTION_MAIN_SCREEN = "com.milelix.ui.action.APP_HOME";
	/**
	 * These are intent action names. An intent resolves only to a component whose filter declares
	 * the identical string, so change both together.
	 */
	public static final String ACTION_SEE_AND_LEARN_SALAH = "com.milelix.android.action.SeeAndLearnSalah";
	public static final String ACTION_SEE_AND_LEARN_WODO = "com.milelix.android.action.SeeAndLearnWodo";
	public static final String ACTION_CLEAR_SPLASH = "com.milelix.ui.CLEAR_SPLASH";
	public static final String ACTION_SHOW_VIDEO = "com.milelix.android.action.ShowVideo";
	public static final String ACTION_SHOW_LEARN_WODO_TEST = "com.milelix.android.action.ShowLearnWodoTest";
	public static final String ACTION_SHOW_LEARN_SALAH_TEST = "com.milelix.android.action.ShowLearnSalahTest";
	public static final String ACTION_SEE_AND_LEARN_MAIN = "com.milelix.android.action.MainSeeAndLearn";
	public static final String ACTION_LEARN_SALAH_MAIN = "com.milelix.android.action.LearnSalahMain";
	public static final String ACTION_SHOW_SALAH_BOOK = "com.milelix.android.action.ShowSalahBook";
	public static final String ACTION_ABOUT_APP = "com.milelix.android.action.ShowAboutApp";
	public static final String ACTION_SHOW_TAHARA_BOOK = "com.milelix.android.action.ShowTaharaBook";
	public static final String ACTION_INFO_VIEWER = "com.milelix.android.action.InfoViewer";
	
	
	// ===========================================================
	// Fields
	// ===========================================================
	public static final String EXTRA_SALAH_TAG = "salah";
	
	// ===========================================================
	// Exposed Types
	// ===========================================================
	
	/**
	 * This enumerator holds the types of learning steps objects.
	 * See {@link LearnStep}
	 * */
	public enum TLearnStepType { 
		
		/**
		 * EbadaTest and SalahTest compare these values by identity, not by their position in the
		 * enum.
		 */
		EWodoStepStartWodo,					// specific to Wodo steps
		EWodoStepWashHandes,				// specific to Wodo steps
		EWodoStepWashMouth,					// specific to Wodo steps
		EWodoStepCleanNose,					// specific to Wodo steps
		EWodoStepWashFace,					// specific to Wodo steps
		EWodoStepWashArms,					// specific to Wodo steps
		EWodoStepWashHeadWithEars,			// specific to Wodo steps
		EWodoStepWashLegs,					// specific to Wodo steps
		
		ESalahStepStartSalah,				// specific to Salah steps
		ESalahStepTakberatAlE7ram,			// specific to Salah steps
		/**
		 * ESalahStepRead, ESalahStepStand, ESalahStepSojood and ESalahStepTashahod are general
		 * answers. SalahTest's builders never queue them as steps, and SalahTest.isNextStep
		 * accepts each one for any of its specific variants.
		 */
		ESalahStepRead,	
		ESalahStepReadFatehaAndQuran,		// specific to Salah steps
		ESalahStepReadFatehaOnly,			// specific to Salah steps
		ESalahStepRokou,					// specific to Salah steps
		ESalahStepStand,					// specific to Salah steps
		ESalahStepStandFromRokou,			// specific to Salah steps
		ESalahStepSojood,					// specific to Salah steps
		ESalahStepSojoodFromWokouf,			// specific to Salah steps
		ESalahStepGolos,					// specific to Salah steps
		ESalahStepSojoodFromGolos,			// specific to Salah steps
		ESalahStepTashahod,					// specific to Salah steps
		ESalahStepMidTashahod,				// specific to Salah steps
		ESalahStepLastTashahod,				// specific to Salah steps
		ESalahStepTasleem,					// specific to Salah steps
		ESalahStepStandForSecondRakaa,		// specific to Salah steps
		ESalahStepStandForThirdRakaa,		// specific to Salah steps
		ESalahStepStandForFouthRakaa,		// specific to Salah steps
	};
	
	/**
	 * This enumerator holds the types of salah worship steps.<br />
	 * */
	public enum TSalat {
		/**
		 * SalahTest builds two rakaa for EFajr, three for EMaghrib and four for the rest.
		 */
		EFajr,
		EDhuhur,
		EAsr,
		EMaghrib,
		EIsha,
		
	}
	
	/**
	 * This enumerator holds the types of worship.<br />
	 * */
	public enum TWorshipType {
		/**
		 * Stored in each LearnStep to record which worship it belongs to.
		 */
		EWorshipWodo,
		EWorshipSalah,
	};
	
	
	/**
	 * This enumerator holds the types of audio resources used in the application.
	 * */
	public enum TAudioResources {
		EAudioCorrectAnswer,
		EAudioWrongAnswer,
		EAudioLoseTest,
		EAudioSalahFinish,
		EAudioWodoFinish,
		EAudioError,
	};
	
}
