package com.fenleno.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Banner image loader: shows each page's image URL through Universal-Image-Loader. */
public class PImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.getInstance().displayImage(path == null ? null : path.toString(), imageView);
    }
}
