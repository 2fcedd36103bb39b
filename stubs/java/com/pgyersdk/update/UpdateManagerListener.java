// Stand-in for the app-update service's SDK (com.pgyersdk): the outcome of an update check.
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {

    void checkUpdateFailed(Exception e);

    void onUpdateAvailable(AppBean appBean);

    void onNoUpdateAvailable();
}
