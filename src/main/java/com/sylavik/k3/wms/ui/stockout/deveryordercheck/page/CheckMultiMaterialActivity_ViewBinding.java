/*
 * Binds the recyclerView field of CheckMultiMaterialActivity by id with a type check and clears it
 * in unbind, which throws if it is called a second time.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class CheckMultiMaterialActivity_ViewBinding implements Unbinder {
  private CheckMultiMaterialActivity target;

  public CheckMultiMaterialActivity_ViewBinding(CheckMultiMaterialActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no R.id.recyclerView or the view there is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckMultiMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
