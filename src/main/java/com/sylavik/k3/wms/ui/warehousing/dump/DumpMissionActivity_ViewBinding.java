/*
 * Connects DumpMissionActivity's recylerView field to the layout's recyler_view view, failing at
 * bind time if it is absent, and nulls the field again on unbind.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class DumpMissionActivity_ViewBinding implements Unbinder {
  private DumpMissionActivity target;

  public DumpMissionActivity_ViewBinding(DumpMissionActivity target, View source) {
    this.target = target;

    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'recylerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DumpMissionActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerView = null;
  }
}
