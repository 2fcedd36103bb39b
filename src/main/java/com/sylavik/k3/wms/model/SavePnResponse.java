package com.sylavik.k3.wms.model;

/**
 * AppPnSubmitPoPn's answer; the app reads nothing of it.
 */
public class SavePnResponse {
}
