/*
 * Callback given an int index that returns a boolean to its caller.
 */
package com.sylavik.k3.wms.listener;

public interface OnIndexChangeListener {

    boolean onTextChange(int index);
}
