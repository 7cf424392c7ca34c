package com.fenleno.jicaolibrary.network.entity;

/**
 * Serve-order request of {@code EngineerApiService}; nothing in the app fills it.
 */
public class OtherServerRequest {
}
