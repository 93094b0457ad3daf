/*
 * Runs the splash screen. onCreate binds the views, starts a chained entrance animation and plays
 * a start sound; when the sound completes, or the home button is tapped, home is called. home
 * slides the carpet layout out, launches the ACTION_CLEAR_SPLASH activity in this app with
 * FLAG_ACTIVITY_CLEAR_TOP, and finishes the splash. The sound follows the lifecycle: it is paused
 * in onPause, restarted in onResume and released in onDestroy.
 */
package com.milelix.salahkidsedufr;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.milelix.salahkidsedufr.model.Constants;
import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;

public class SplashActivity extends Activity {
	
	private RelativeLayout carpetLayout;
	private ImageView			   learnKidsView;
	private ImageView 			   carpetImageView;
	private ImageView        	   word05View, word06View, word07View, word08View, word09View;
	private ImageView 			   fr, ar, en;
	private ImageView 			   cloud1View;
	private ImageView 			   cloud2View;
	
	MediaPlayer   				   mediaPlayer;
	/**
	 * Loaded in animateViews but only started in home, so animateViews must run before home can be
	 * reached.
	 */
	Animation 				   	   carpetSlideOutAnimation;
	
	private void animateViews() {
				
		// CLOUDS
		Animation cloud1Animation = AnimationUtils.loadAnimation(this, R.anim.cloud_animation);        
        cloud1View.startAnimation(cloud1Animation);
		
        Animation cloud2Animation = AnimationUtils.loadAnimation(this, R.anim.cloud_animation);
        // The second cloud waits one full cloud duration, so the two clouds run one after the
        // other rather than together.
        cloud2Animation.setStartOffset(cloud1Animation.getDuration());
        cloud2View.startAnimation(cloud2Animation);
        
        Animation learnKidsAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_linear);
        learnKidsAnimation.setStartOffset(300);
		// learnKidsDelay is the moment the title animation ends, its 300 ms offset plus its
		// duration; a 1000 ms duration gives 1300.
		int learnKidsDelay = (int) (learnKidsAnimation.getDuration() + 300);
		
		Animation carpetAnimation= AnimationUtils.loadAnimation(this, R.anim.animate_from_bottom);
		carpetAnimation.setStartOffset(learnKidsDelay);
		// carpetDelay is when the carpet animation ends. With a 1000 ms title and a 500 ms carpet
		// it is 1800, and the letter offsets below step by 300 ms from there up to carpetDelay +
		// 3000 = 4800.
		int carpetDelay = (int) (carpetAnimation.getDuration() + learnKidsDelay);
		
        Animation letter01Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter01Animation.setStartOffset(carpetDelay);

        Animation letter02Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter02Animation.setStartOffset(carpetDelay+300);
        
        Animation letter03Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter03Animation.setStartOffset(carpetDelay+600);
        
        Animation letter04Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter04Animation.setStartOffset(carpetDelay+900);
        
        Animation letter05Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter05Animation.setStartOffset(carpetDelay+1200);
        
        Animation letter06Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter06Animation.setStartOffset(carpetDelay+1500);
        
        Animation letter07Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter07Animation.setStartOffset(carpetDelay+1800);
   
        Animation letter08Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter08Animation.setStartOffset(carpetDelay+2100);
        
        Animation letter09Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter09Animation.setStartOffset(carpetDelay+2400);
        
        Animation letter10Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter10Animation.setStartOffset(carpetDelay+2700);
        
        Animation letter11Animation = AnimationUtils.loadAnimation(this, R.anim.animate_from_top);
        letter11Animation.setStartOffset(carpetDelay+3000);
        
        carpetSlideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.side_out_right);
		
        // All animations are started together here, so the start offsets alone set the order in
        // which the views appear.
        learnKidsView.startAnimation(learnKidsAnimation);
        carpetImageView.startAnimation(carpetAnimation);
        // Words are started in reverse: word09 begins at carpetDelay + 1800 and each
        // lower-numbered word 300 ms later, with word05 last at carpetDelay + 3000. fr and ar
        // share the offsets of word05 and word06, and en shares that of word08.
        word05View.startAnimation(letter11Animation);
        word06View.startAnimation(letter10Animation);
        word07View.startAnimation(letter09Animation);
        word08View.startAnimation(letter08Animation);
        word09View.startAnimation(letter07Animation);
        fr.startAnimation(letter11Animation);
        ar.startAnimation(letter10Animation);
        en.startAnimation(letter08Animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		learnKidsView     = findViewById(R.id.learnKidsImage);
		carpetLayout = findViewById(R.id.carpetLayout);
		carpetImageView   = findViewById(R.id.carpetImage);
		word05View = findViewById(R.id.word05View);
		word06View = findViewById(R.id.word06View);
		word07View = findViewById(R.id.word07View);
		word08View = findViewById(R.id.word08View);
		word09View = findViewById(R.id.word09View);
		fr = 	findViewById(R.id.imageButton1);
		ar = 	findViewById(R.id.imageButton2);
		en = 	findViewById(R.id.imageButton3);
		cloud1View = findViewById(R.id.cloud1Image);
		cloud2View = findViewById(R.id.cloud2Image);
		
        animateViews();

		// MediaPlayer.create returns an already prepared player, so start can be called right away
		// without prepare.
		mediaPlayer = MediaPlayer.create(this, R.raw.start);
		// When the sound finishes, home runs, so the splash leaves on its own if the user never
		// taps the home button.
		mediaPlayer.setOnCompletionListener(mp -> {home();});
		mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.SCREEN_BRIGHT_WAKE_LOCK);
		mediaPlayer.start();

		ImageButtonClickMotion homeBtn = findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(b -> home());
	}
	
	protected void home() {
		carpetLayout.startAnimation(carpetSlideOutAnimation);

		Intent clearSplash = new Intent(Constants.ACTION_CLEAR_SPLASH);
		clearSplash.setPackage(this.getPackageName());
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target in this task to the
		// top and removes any activities above it, instead of stacking a new copy over them.
		clearSplash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(clearSplash);
		// finish removes the splash, so going back from the next screen does not return here.
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mediaPlayer.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mediaPlayer.start();
	}
	
	@Override
	protected void onDestroy() {
		// The player is released here and is not used again after this point in the lifecycle.
		mediaPlayer.release();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true reports every key as handled, whatever the superclass did with it.
		super.onKeyDown(keyCode, event);
		return true;
	}
}
