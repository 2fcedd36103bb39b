/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.sylavik.k3.wms.model;

public class OneKeyPickFinishResponse {
}
