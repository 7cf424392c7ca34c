package com.fenleno.jicaolibrary.entity.sell;

/**
 * One shop's part of an order preview of {@code SellApiService}; nothing in the app fills it.
 */
public class SellOrder {
}
