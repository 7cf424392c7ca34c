package com.fenleno.jicaolibrary.network.entity;

/**
 * Cart request of {@code SellApiService}; nothing in the app fills it.
 */
public class AddCar {
}
