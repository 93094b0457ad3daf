/*
 * Shows the app's about text as justified HTML in a transparent WebView, with a back button that
 * closes the screen using a slide transition. On creation the page is built and loaded, and then
 * the text fades in while the back button bounces in after the fade.
 */
package com.milelix.salahkidsedufr;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;

import com.milelix.salahkidsedufr.ui.custom.ImageButtonClickMotion;

public class AboutAppActivity extends Activity
{
private WebView aboutAppView;
private ImageButtonClickMotion backBtn;


private void animateViews()
{
 Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
 alphaAnimation.reset();
 // The fade's duration becomes the bounce's start offset, so the button appears only after the
 // text has faded in.
 int durationOffset = (int) alphaAnimation.getDuration();
 Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_bounce);
 scaleAnimation.setStartOffset(durationOffset);
 aboutAppView.startAnimation(alphaAnimation);
 backBtn.startAnimation(scaleAnimation);
}


protected void back()
{
 finish();
 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
}


@Override
protected void onCreate(Bundle savedInstanceState)
{
 super.onCreate(savedInstanceState);
 setContentView(R.layout.activity_about_app);
 aboutAppView = findViewById(R.id.aboutAppText);
 aboutAppView.setBackgroundColor(Color.TRANSPARENT);
 // The resource text is wrapped in an HTML shell with inline CSS, so it renders justified, at 22px
 // and left to right.
 String htmlData = "<HTML><HEAD><style>body {text-align:justify;font-size: 22px;direction:ltr;}</style></HEAD><body>" + getString(R.string.aboutApplication) + "</body></HTML>";
 aboutAppView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
 backBtn = findViewById(R.id.backBtn);
 backBtn.setOnClickListener(v -> back());
 
 animateViews();
}


}
