// Stand-in for the youth banner 1.4 (com.youth.banner), which Maven Central does not serve.
package com.youth.banner.listener;

/**
 * Told when a banner page is tapped.
 */
public interface OnBannerListener {

    /** {@code position} is the tapped image's index in the banner's images. */
    void OnBannerClick(int position);
}
