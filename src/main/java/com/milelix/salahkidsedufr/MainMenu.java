/*
 * Builds the app's home screen, where each button launches another screen through an in-package
 * intent action: info, about, prayer book, Tahara book, prayer learning, the Wodo test and a
 * see-and-learn screen. onCreate() hands off to setupNormalMainViewUI(), which sets the layout,
 * looks up the buttons and their surrounding layouts, and attaches the click handlers before it
 * runs animateViews(). The entry animation is a chain. The ground comes first, then the masjid
 * image, then the book and learning panels one by one, and last the info and about buttons
 * together.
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

public class MainMenu extends Activity {
    private ImageButtonClickMotion infoBtn;
    private ImageButtonClickMotion aboutAppBtn;
    private ImageView greenGroundView;
    private ImageView masjidView;
    private FrameLayout taharaBookLayout;
    private FrameLayout salahBookLayout;
    private FrameLayout learnSalahLayout;
    private FrameLayout learnWodoLayout;
    private FrameLayout playWithUsLayout;


    /**
     * The offsets add up along the chain. The masjid waits for the ground's duration, and the
     * panels wait for the ground plus the masjid.
     */
    private void animateViews()
    {
        Animation groundAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        groundAnim.setStartOffset(0);
        int durationFromStart = (int) groundAnim.getDuration();
        Animation masjidAnim = AnimationUtils.loadAnimation(this, R.anim.scale_linear);
        masjidAnim.setStartOffset(durationFromStart);
        // For example, with a 500 ms ground and a 700 ms masjid animation, durationFromStart
        // becomes 1200. The prayer book then starts at 1200, Tahara at 1500, play-with-us at 1800,
        // learn-prayer at 2100, learn-Wodo at 2400, and the two buttons at 2700.
        durationFromStart += (int) masjidAnim.getDuration();
        Animation salahBookAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_left);
        salahBookAnim.setStartOffset(durationFromStart);

        Animation taharaBookAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_left);
        taharaBookAnim.setStartOffset(durationFromStart + 300);
        Animation playWithUsAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_right);
        playWithUsAnim.setStartOffset(durationFromStart + 600);
        Animation learnSalahAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_right);
        learnSalahAnim.setStartOffset(durationFromStart + 900);
        Animation learnWodoAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_right);
        learnWodoAnim.setStartOffset(durationFromStart + 1200);
        // Both buttons are given this one Animation object, so they play together with the same
        // start offset.
        Animation buttonsAnim = AnimationUtils.loadAnimation(this, R.anim.scale_bounce);
        buttonsAnim.setStartOffset(durationFromStart + 1500);

        greenGroundView.startAnimation(groundAnim);
        masjidView.startAnimation(masjidAnim);
        // These start calls are not in offset order; each animation's own offset decides when it
        // plays.
        taharaBookLayout.startAnimation(taharaBookAnim);
        salahBookLayout.startAnimation(salahBookAnim);
        learnSalahLayout.startAnimation(learnSalahAnim);
        learnWodoLayout.startAnimation(learnWodoAnim);
        playWithUsLayout.startAnimation(playWithUsAnim);
        infoBtn.startAnimation(buttonsAnim);
        aboutAppBtn.startAnimation(buttonsAnim);
    }


    private void setupNormalMainViewUI()
    {
        // The layout must be set before any findViewById call, which would otherwise return null.
        setContentView(R.layout.activity_main_menu);
        infoBtn = findViewById(R.id.infoBtn);

        ImageButtonClickMotion salahBookBtn = findViewById(R.id.salahBookBtn);

        ImageButtonClickMotion taharaBookBtn = findViewById(R.id.taharaBookBtn);

        ImageButtonClickMotion learnWodoBtn = findViewById(R.id.learnWodooBtn);

        ImageButtonClickMotion learnSalahBtn = findViewById(R.id.learnSalahBtn);

        ImageButtonClickMotion playWithUsBtn = findViewById(R.id.playWithUsBtn);

        // The layouts wrapping the buttons are kept in fields because animateViews() animates them
        // and not the buttons.
        taharaBookLayout = findViewById(R.id.taharaBookLayout);
        salahBookLayout = findViewById(R.id.salahBookLayout);
        learnSalahLayout = findViewById(R.id.learnSalahLayout);
        learnWodoLayout = findViewById(R.id.learnWodoLayout);
        playWithUsLayout = findViewById(R.id.playWithUsLayout);

        greenGroundView = findViewById(R.id.greenGroundImageView);
        masjidView = findViewById(R.id.masjidImageView);
        infoBtn.setOnClickListener(view -> openInfoScreen());
        salahBookBtn.setOnClickListener(view -> openSalahBook());
        taharaBookBtn.setOnClickListener(view -> openTaharaBook());
        learnSalahBtn.setOnClickListener(view -> openLearnSalahScreen());
        learnWodoBtn.setOnClickListener(view -> openLearnWodoTest());
        playWithUsBtn.setOnClickListener(view -> openSeeAndLearnMainScreen());

        aboutAppBtn = findViewById(R.id.aboutAppBtn);
        aboutAppBtn.setOnClickListener(view -> aboutApplication());


        // This runs last, after every animated field is assigned, because animateViews() uses all
        // of them.
        animateViews();
    }


    /**
     * Each open method sends an action-only intent pinned to this package, so only this app's
     * activities can receive it.
     */
    protected void openInfoScreen() {
        Intent showInfoScreen = new Intent(Constants.ACTION_INFO_VIEWER);
        showInfoScreen.setPackage(getPackageName());
        startActivity(showInfoScreen);
    }


    protected void aboutApplication() {
        Intent showAboutApp = new Intent(Constants.ACTION_ABOUT_APP);
        showAboutApp.setPackage(getPackageName());
        startActivity(showAboutApp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupNormalMainViewUI();
    }


    protected void openLearnSalahScreen() {
        Intent showSalahMainScreen = new Intent(Constants.ACTION_LEARN_SALAH_MAIN);
        showSalahMainScreen.setPackage(getPackageName());
        startActivity(showSalahMainScreen);
    }

    /**
     * Goes straight to the Wodo test, unlike prayer learning, which passes through a prayer menu
     * first.
     */
    protected void openLearnWodoTest() {
        Intent showWodoQuiz = new Intent(Constants.ACTION_SHOW_LEARN_WODO_TEST);
        showWodoQuiz.setPackage(getPackageName());
        startActivity(showWodoQuiz);
    }

    protected void openSalahBook() {
        Intent showSalahBook = new Intent(Constants.ACTION_SHOW_SALAH_BOOK);
        showSalahBook.setPackage(getPackageName());
        startActivity(showSalahBook);
    }

    protected void openSeeAndLearnMainScreen() {
        Intent showSeeAndLearnScreen = new Intent(Constants.ACTION_SEE_AND_LEARN_MAIN);
        showSeeAndLearnScreen.setPackage(getPackageName());
        startActivity(showSeeAndLearnScreen);
    }

    protected void openTaharaBook() {
        Intent showTaharaBook = new Intent(Constants.ACTION_SHOW_TAHARA_BOOK);
        showTaharaBook.setPackage(getPackageName());
        startActivity(showTaharaBook);
    }
}
