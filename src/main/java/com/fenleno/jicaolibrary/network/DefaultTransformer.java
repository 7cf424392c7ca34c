package com.fenleno.jicaolibrary.network;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Runs a request on the io scheduler and delivers its {@code data} on the main thread. A failed
 * HTTP reply or an envelope whose code is not 200 becomes an error carrying the server's message.
 * A reply without data passes on an empty text.
 */
public class DefaultTransformer<T> implements ObservableTransformer<Response<Result<T>>, T> {

    @Override
    public ObservableSource<T> apply(Observable<Response<Result<T>>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .map(DefaultTransformer::data)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private static <T> T data(Response<Result<T>> response) throws Exception {
        Result<?> result = response.body();
        if (result == null && response.errorBody() != null) {
            try {
                result = new Gson().fromJson(response.errorBody().string(), Result.class);
            } catch (RuntimeException notAnEnvelope) {
                result = null;
            }
        }
        if (result == null) {
            throw new ApiException("服务器错误 " + response.code());
        }
        if (!response.isSuccessful() || result.getCode() != 200) {
            throw new ApiException(result.getMessage());
        }
        T data = (T) result.getData();
        return data == null ? (T) "" : data;
    }

    /** An error reported by the back end; its message is the server's. */
    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }
}
