package com.fenleno.jicaolibrary.network;

/**
 * The back end's reply envelope: {@code {"code":..,"message":..,"data":..}}; code 200 means success.
 */
public class Result<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
