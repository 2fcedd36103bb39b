package com.sylavik.k3.wms.model;

/**
 * AppRkAddReceTaskItem's answer; nothing of it is read.
 */
public class MaterialReceiveScanFinishResponse {
}
