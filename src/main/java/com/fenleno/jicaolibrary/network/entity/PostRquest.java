package com.fenleno.jicaolibrary.network.entity;

/**
 * Posting request of {@code EngineerApiService}; nothing in the app fills it.
 */
public class PostRquest {
}
