// Stand-in for the youth banner 1.4 (com.youth.banner), which Maven Central does not serve.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and shows an image in it.
 *
 * @param <T> the page's view
 */
public interface ImageLoaderInterface<T extends View> {

    /** Shows the image {@code path} (a URL, a resource id, ...) in {@code view}. */
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
