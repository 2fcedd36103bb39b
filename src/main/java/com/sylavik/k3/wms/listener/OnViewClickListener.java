/*
 * Callback that receives a View together with an untyped Object payload.
 */
package com.sylavik.k3.wms.listener;

import android.view.View;

public interface OnViewClickListener {

    void onViewClicked(View v,Object data);
}
