/*
 * Shows the see-and-learn menu screen: onCreate inflates the layout, binds three image buttons and
 * two scenery images, wires each button to an action, then plays a staggered entrance animation
 * over all five views. Two buttons launch further screens through implicit intents named by
 * Constants actions, each limited to this app's package, and the third closes this screen.
 * animateViews relies on every view field having been assigned first.
 */
package com.milelix.salahkidsedufr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;

public class SeeAndLearnMainActivity extends Activity {
	
	private ImageButtonClickMotion learnSalahBtn;
	private ImageButtonClickMotion learnWodoBtn;
	private ImageButtonClickMotion prevScreenBtn;
	
	private ImageView greenGroundView;
	private ImageView masjidView;

	/**
	 * Start offsets are chained so each element begins when the one before it ends. The ground
	 * starts at 0 and the masjid starts when the ground finishes. The three buttons then start
	 * 300, 600 and 900 ms after the masjid ends. With a 500 ms ground and an 800 ms masjid, the
	 * buttons would start at 1600, 1900 and 2200 ms.
	 */
	private void animateViews() {
		Animation greenAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        greenAnimation.setStartOffset(0);
        int greenDelay = (int) greenAnimation.getDuration();
        
        Animation masjidAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_linear);
        masjidAnimation.setStartOffset(greenDelay);
		int masjidDelay = (int) masjidAnimation.getDuration() + greenDelay;
		
        Animation learnSalahAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_left);
        learnSalahAnimation.setStartOffset(masjidDelay + 300);
		
        Animation learnWodoAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_right);
        learnWodoAnimation.setStartOffset(masjidDelay + 600);
		
        Animation prevScreenAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_bounce);
        prevScreenAnimation.setStartOffset(masjidDelay + 900);
		
        greenGroundView.startAnimation(greenAnimation);
        masjidView.startAnimation(masjidAnimation);
        
        learnSalahBtn.startAnimation(learnSalahAnimation);
        learnWodoBtn.startAnimation(learnWodoAnimation);
        prevScreenBtn.startAnimation(prevScreenAnimation);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_learn_main);
		learnSalahBtn = findViewById(R.id.learnSalahBtn);
		// Each listener is a lambda that ignores the clicked view and calls a protected method,
		// which a subclass may override to change what the button does.
		learnSalahBtn.setOnClickListener(b -> openSeeAndLearnSalah());
		learnWodoBtn = findViewById(R.id.learnWodoBtn);
		learnWodoBtn.setOnClickListener(b -> openSeeAndLearnWodo());
		prevScreenBtn = findViewById(R.id.prevScreenBtn);
		prevScreenBtn.setOnClickListener(b -> prevScreen());
		
		greenGroundView = findViewById(R.id.greenGroundImageView);
		masjidView = findViewById(R.id.masjidImageView);
        
        // Called last because it dereferences all five view fields; moving it above the
        // findViewById calls would throw NullPointerException.
        animateViews();
	}
	
	protected void openSeeAndLearnSalah() {
		Intent learnSalahIntent = new Intent(Constants.ACTION_SEE_AND_LEARN_SALAH);
		// setPackage makes the action resolve only to activities in this app, so another app
		// declaring the same action cannot receive it.
		learnSalahIntent.setPackage(this.getPackageName());
		SeeAndLearnMainActivity.this.startActivity(learnSalahIntent);
	}

	protected void openSeeAndLearnWodo() {
		Intent learnWodoIntent = new Intent(Constants.ACTION_SEE_AND_LEARN_WODO);
		learnWodoIntent.setPackage(this.getPackageName());
		SeeAndLearnMainActivity.this.startActivity(learnWodoIntent);
	}

	protected void prevScreen() {
		// finish removes this activity, so the user returns to whichever screen started it.
		this.finish();
	}
}
