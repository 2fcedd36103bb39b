/*
 * Fills ConfirmTransOrderActivity's rv and btConfirm fields from the layout and nulls them on
 * unbind; click handling is left to the activity's own listener.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class ConfirmTransOrderActivity_ViewBinding implements Unbinder {
  private ConfirmTransOrderActivity target;

  public ConfirmTransOrderActivity_ViewBinding(ConfirmTransOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmTransOrderActivity target = this.target;
    // A second unbind fails because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btConfirm = null;
  }
}
