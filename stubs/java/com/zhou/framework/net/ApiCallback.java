// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.net;

import com.zhou.framework.interfaces.ProgressCapable;
import com.zhou.framework.util.ToastUtils;

/**
 * Receives the data of a successful server call, or its error. Built with a ProgressCapable
 * screen, the default onError shows the error message there; without one it shows nothing.
 */
public abstract class ApiCallback<T> {

    private final ProgressCapable progress;

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(ProgressCapable progress) {
        this.progress = progress;
    }

    /** The call has ended, before onSuccess or onError: the screen's load indicator goes. */
    void onEnd() {
        if (progress != null) {
            progress.hideLoadIndicator();
        }
    }

    protected void onSuccess(T t) {
    }

    protected void onError(ApiError error) {
        if (progress != null) {
            ToastUtils.showError(error.getErrorMessage());
        }
    }
}
