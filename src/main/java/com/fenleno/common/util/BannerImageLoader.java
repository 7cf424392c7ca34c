package com.fenleno.common.util;

/** The home banner's image loader: shows each ad's image URL, as {@link PImageLoader} does. */
public class BannerImageLoader extends PImageLoader {
}
