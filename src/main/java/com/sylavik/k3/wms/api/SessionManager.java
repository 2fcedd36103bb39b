/*
 * Hands out one ApiService built by ServiceFactory, created on first use through a nested holder
 * class and shared by every caller.
 */
package com.sylavik.k3.wms.api;

import com.sylavik.k3.wms.util.SharedPrefs;
import com.zhou.framework.net.ServiceFactory;

public class SessionManager {

    private static class Holder {
        private static final SessionManager instance = new SessionManager();
    }

    private final ApiService service;

    private SessionManager() {
        service = ServiceFactory.create(ApiService.class);
    }

    private static SessionManager getInstance() {
        return Holder.instance;
    }

    public static ApiService getService() {
        // Read on every call rather than cached, so a token stored or replaced later is handed to
        // ServiceFactory the next time the service is requested.
        String token = SharedPrefs.getInstance().getString("User_token", "");
        ServiceFactory.setToken(token);
        return getInstance().service;
    }
}
