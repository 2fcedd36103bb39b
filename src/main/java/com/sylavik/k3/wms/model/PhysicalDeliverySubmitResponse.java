package com.sylavik.k3.wms.model;

/**
 * AppSumberTureOutBoundOrder's answer; the screen reads nothing of it.
 */
public class PhysicalDeliverySubmitResponse {
}
