package com.fenleno.jicaolibrary.network.entity;

/**
 * Comment request of {@code EngineerApiService}; nothing in the app fills it.
 */
public class CommentRquest {
}
