// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.net;

import com.zhou.framework.model.ApiResponse;

import rx.Subscriber;

/**
 * Subscribes to a server call and hands its outcome to an ApiCallback: code 0 gives the data to
 * onSuccess, any other code or a transport failure an ApiError to onError.
 */
public class CallbackSubscriber<T> extends Subscriber<ApiResponse<?>> {

    private final ApiCallback<T> callback;

    public CallbackSubscriber(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(ApiResponse<?> response) {
        callback.onEnd();
        if (response.getCode() == 0) {
            callback.onSuccess((T) response.getData());
        } else {
            callback.onError(new ApiError(response.getCode(), response.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onEnd();
        callback.onError(new ApiError(-1, String.valueOf(e.getMessage())));
    }

    @Override
    public void onCompleted() {
    }
}
