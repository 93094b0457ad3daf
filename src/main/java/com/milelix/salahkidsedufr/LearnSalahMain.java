/*
 * Shows the menu for choosing one of five prayers to learn. Each button opens the learning test
 * screen through an in-package intent that carries the chosen prayer. On creation the views are
 * found and wired, and then a staged entry animation runs. The ground slides in first. When its
 * duration has passed, the back button and the layout bounce in, and the prayer buttons slide in
 * one after another.
 */
package com.milelix.salahkidsedufr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;

public class LearnSalahMain extends Activity {
	private ImageButtonClickMotion learnFajrSalahBtn;
	private ImageButtonClickMotion learnDhuhrSalahBtn;
	private ImageButtonClickMotion learnAsrSalahBtn;
	private ImageButtonClickMotion learnMagribSalahBtn;
	private ImageButtonClickMotion learnIshaSalahBtn;
	private ImageView greenGroundView;
	private FrameLayout backBtnLayout;
	private FrameLayout learnSalahViewLayout;
	

	/**
	 * Every offset is measured from the ground animation's duration, so changing that resource
	 * shifts the whole sequence.
	 */
	private void animateViews()
	{
	  Animation groundAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
	  groundAnim.setStartOffset(0);
	  int durationFromStart = (int) groundAnim.getDuration();
	  Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.scale_bounce);
	  bounceAnim.setStartOffset(durationFromStart);
	  Animation learnSalahLayoutAnim = AnimationUtils.loadAnimation(this, R.anim.scale_bounce);
      // Items are spaced 300 ms apart. With a 500 ms ground animation, for example, the layout
      // starts at 800, Dhuhr at 1100, Isha at 1400, Fajr at 1700, Maghrib at 2000 and Asr at 2300.
      learnSalahLayoutAnim.setStartOffset(durationFromStart + 300);
	  Animation dhuhrAnim = AnimationUtils.loadAnimation(this, R.anim.prayer_times_animate_from_right);
      dhuhrAnim.setStartOffset(durationFromStart + 600);
	  Animation ishaAnim = AnimationUtils.loadAnimation(this, R.anim.prayer_times_animate_from_left);
      ishaAnim.setStartOffset(durationFromStart + 900);
	  Animation fajrAnim = AnimationUtils.loadAnimation(this, R.anim.prayer_times_animate_from_right);
      fajrAnim.setStartOffset(durationFromStart + 1200);
	  Animation magribAnim = AnimationUtils.loadAnimation(this, R.anim.prayer_times_animate_from_left);
      magribAnim.setStartOffset(durationFromStart + 1500);
	  Animation asrAnim = AnimationUtils.loadAnimation(this, R.anim.prayer_times_animate_from_top);
      asrAnim.setStartOffset(durationFromStart + 1800);

	  // Each animation waits for its own start offset, so the order of these calls does not set
	  // the order seen on screen.
	  greenGroundView.startAnimation(groundAnim);
	  backBtnLayout.startAnimation(bounceAnim);
      learnSalahViewLayout.startAnimation(learnSalahLayoutAnim);
      learnAsrSalahBtn.startAnimation(asrAnim);
      learnDhuhrSalahBtn.startAnimation(dhuhrAnim);
      learnFajrSalahBtn.startAnimation(fajrAnim);
      learnIshaSalahBtn.startAnimation(ishaAnim);
      learnMagribSalahBtn.startAnimation(magribAnim);
	}

	
	
	protected void back() {
		finish();
	}

	
	
	/**
	 * The receiving activity turns this text back into a TSalat with valueOf, so the text must be
	 * the constant's name.
	 */
	protected void learnSalah(Constants.TSalat salahType) {
		Intent showLearnSalah = new Intent(Constants.ACTION_SHOW_LEARN_SALAH_TEST);
		// setPackage limits resolution of the action to this app's own activities.
		showLearnSalah.setPackage(getPackageName());
		showLearnSalah.putExtra(Constants.EXTRA_SALAH_TAG, salahType.toString());
		startActivity(showLearnSalah);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_learn_salah_main);
		greenGroundView = findViewById(R.id.greenGroundImageView);
		backBtnLayout = findViewById(R.id.returnBtnLayout);
        learnSalahViewLayout = findViewById(R.id.learnSalahViewLayout);
        ImageButtonClickMotion returnBtn = findViewById(R.id.returnBtn);
		returnBtn.setOnClickListener(view -> back());
		
		learnFajrSalahBtn = findViewById(R.id.learnSalahFajrBtn);
		learnFajrSalahBtn.setOnClickListener (view -> learnSalah(Constants.TSalat.EFajr));
		
		learnDhuhrSalahBtn = findViewById(R.id.learnSalahDhuhrBtn);
		learnDhuhrSalahBtn.setOnClickListener (view -> learnSalah(Constants.TSalat.EDhuhur));

		learnAsrSalahBtn = findViewById(R.id.learnSalahAsrBtn);
		learnAsrSalahBtn.setOnClickListener (view -> learnSalah(Constants.TSalat.EAsr));

		learnMagribSalahBtn = findViewById(R.id.learnSalahMagribBtn);
		learnMagribSalahBtn.setOnClickListener (view -> learnSalah(Constants.TSalat.EMaghrib));

		learnIshaSalahBtn = findViewById(R.id.learnSalahIshaBtn);
		learnIshaSalahBtn.setOnClickListener (view -> learnSalah(Constants.TSalat.EIsha));
		
		animateViews();
	}

}
