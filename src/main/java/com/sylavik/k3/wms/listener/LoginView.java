package com.sylavik.k3.wms.listener;

import com.zhou.framework.net.ApiError;

/**
 * What LoginPresenter tells the login screen.
 */
public interface LoginView {

    /** Logged in; noMenus is true when the user has no menus. */
    void login(boolean noMenus);

    void onFail(ApiError error);
}
