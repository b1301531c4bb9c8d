/*
 * Animates ViewPager page changes. The page moving off to the left stays fully visible and
 * unscaled. The page coming in from the right stays in place behind it and grows and fades in as
 * it nears the center.
 */
package com.rennetix.ibnaljawziquotes.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageFadeTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // the page is out of screen
            view.setAlpha(0);
        } else if (position <= 0) {
            // page is in screen
            view.setAlpha(1);
            // Resets the offset and scale left by the right-hand branch, since the same view
            // passes through both ranges while swiping.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            // page swiping screen
            view.setTranslationX(-position * view.getWidth());
            view.setAlpha(1 - Math.abs(position));
            view.setScaleX(1 - Math.abs(position));
            view.setScaleY(1 - Math.abs(position));
        }
    }
}
