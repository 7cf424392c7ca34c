package com.fenleno.jicaolibrary.network.entity;

/**
 * Mini-program code request of {@code SellApiService}; nothing in the app fills it.
 */
public class WxCode {
}
