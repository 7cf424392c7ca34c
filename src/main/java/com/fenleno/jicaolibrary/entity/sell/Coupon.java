package com.fenleno.jicaolibrary.entity.sell;

/**
 * A coupon to scan, body of {@code SellApiService.scanCode}; nothing in the app fills it.
 */
public class Coupon {
}
