package com.fenleno.jicaolibrary.network.entity;

/**
 * Like request of {@code EngineerApiService}; nothing in the app fills it.
 */
public class Likenum {
}
