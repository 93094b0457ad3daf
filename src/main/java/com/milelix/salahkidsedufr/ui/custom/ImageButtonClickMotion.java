/*
 * Makes an image button shrink or pulse while pressed by playing one animation on touch-down and
 * another on touch-up, then firing the normal click on release. Every constructor runs the same
 * setup, so the behaviour holds whether the button is built in code or inflated from XML.
 */
package com.milelix.salahkidsedufr.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageButton;

import com.milelix.salahkidsedufr.R;

public class ImageButtonClickMotion extends AppCompatImageButton {

    public ImageButtonClickMotion(Context context) {
        super(context);
        initButton();
    }

    public ImageButtonClickMotion(Context context, AttributeSet attrs) {
        super(context, attrs);
        initButton();
    }

    public ImageButtonClickMotion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initButton();
    }

    /**
     * Loads both animations once per button and reuses them on every press; the listener captures
     * them, so they live as long as the button.
     */
    private void initButton()
    {

        Animation focusAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.focused);
        Animation releaseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.release);

        // Returning true claims the whole gesture, so the view keeps receiving events through
        // ACTION_UP; the built-in click detection never runs on this path.
        this.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                ImageButtonClickMotion.this.startAnimation(focusAnimation);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                ImageButtonClickMotion.this.startAnimation(releaseAnimation);

                // Fires the click by hand on release, since the consumed touch stream would
                // otherwise never trigger the click listener.
                view.performClick();
            }
            return true;
        });
    }

}
