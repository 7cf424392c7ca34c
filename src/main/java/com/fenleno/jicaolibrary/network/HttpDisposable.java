package com.fenleno.jicaolibrary.network;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request: {@link #success} gets the data, {@link #error} a readable message
 * (the server's, or a network-failure text).
 */
public abstract class HttpDisposable<T> extends DisposableObserver<T> {

    public abstract void success(T t);

    public abstract void error(String msg);

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        error(e instanceof IOException || e.getMessage() == null ? "网络连接失败，请稍后重试" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
