package com.fenleno.jicaolibrary.util;

import android.support.annotation.DrawableRes;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/** Universal-Image-Loader display options. */
public class DisplayOptionsUtil {

    /** Rounded corners of the given radius (px), with the placeholder while loading, when empty and on failure. */
    public static DisplayImageOptions getRoundedOptions(int radius, @DrawableRes int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
    }
}
