package com.fenleno.jicaolibrary.network.entity;

/**
 * Order request of {@code SellApiService}; nothing in the app fills it.
 */
public class SellOrderRequest {
}
