// Stand-in for the youth banner 1.4 (com.youth.banner), which Maven Central does not serve.
package com.youth.banner;

import android.support.v4.view.ViewPager;

/**
 * The page animations a Banner can use.
 */
public final class Transformer {

    /** The leaving page slides away; the coming page grows and fades in from behind it. */
    public static final ViewPager.PageTransformer DepthPage = (page, position) -> {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    };

    private Transformer() {
    }
}
