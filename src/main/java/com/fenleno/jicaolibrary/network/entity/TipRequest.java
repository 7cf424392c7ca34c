package com.fenleno.jicaolibrary.network.entity;

/**
 * Tip request of {@code EngineerApiService}; nothing in the app fills it.
 */
public class TipRequest {
}
