/*
 * Adapts network results into HttpCallBack calls for the manager subclasses, which pass these
 * adapters to subscribe on their request streams. Both adapters skip the callback when it is null,
 * so a caller can start a request without listening for its outcome.
 */
package com.fenleno.manager.manager;

import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.Result;
import com.fenleno.manager.callback.HttpCallBack;
import com.fenleno.manager.util.NullUtils;

import retrofit2.Response;

public class BaseManager {

    public HttpDisposable getSubscribe(final HttpCallBack callback) {
        return new HttpDisposable<Object>() {
            @Override
            public void success(Object object) {
                if (!NullUtils.isNull(callback))
                    callback.success(object);
            }

            @Override
            public void error(String message) {
                if (!NullUtils.isNull(callback))
                    callback.error(message);
            }
        };
    }

    /**
     * Unlike getSubscribe, success here receives the whole Retrofit Response and passes on
     * body().getData(). It therefore fits only streams that emit Response<Result<...>> items,
     * which is how the subclasses use it after SchedulerTransformer.
     */
    public HttpDisposable getVoid(final HttpCallBack callBack) {
        return new HttpDisposable<Response<Result<Void>>>() {
            @Override
            public void success(Response<Result<Void>> response) {
                if (!NullUtils.isNull(callBack))
                    callBack.success(response.body().getData());
            }

            @Override
            public void error(String message) {
                if (!NullUtils.isNull(callBack))
                    callBack.error(message);
            }
        };
    }

}
