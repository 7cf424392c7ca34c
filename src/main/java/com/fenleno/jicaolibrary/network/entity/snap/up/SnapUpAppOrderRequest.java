package com.fenleno.jicaolibrary.network.entity.snap.up;

/**
 * Snap-up order request of {@code SnapUpApiService}; nothing in the app fills it.
 */
public class SnapUpAppOrderRequest {
}
