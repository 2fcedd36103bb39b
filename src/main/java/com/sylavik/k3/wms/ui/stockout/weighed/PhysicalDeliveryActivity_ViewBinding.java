/*
 * Finds the three views of PhysicalDeliveryActivity by id in the given root view and assigns them
 * to its fields, failing if any id is missing or has another type. unbind nulls those fields so
 * the activity no longer holds its views, and may run only once per binding.
 */
package com.sylavik.k3.wms.ui.stockout.weighed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class PhysicalDeliveryActivity_ViewBinding implements Unbinder {
  private PhysicalDeliveryActivity target;

  public PhysicalDeliveryActivity_ViewBinding(PhysicalDeliveryActivity target, View source) {
    this.target = target;

    target.physicalDeliveryet = Utils.findRequiredViewAsType(source, R.id.physical_deliveryet, "field 'physicalDeliveryet'", NoAutoPopInputMethodEditText.class);
    target.physicalDeliveryRv = Utils.findRequiredViewAsType(source, R.id.physical_deliveryRv, "field 'physicalDeliveryRv'", RecyclerView.class);
    target.physicalDeliverySp = Utils.findRequiredViewAsType(source, R.id.physical_delivery_sp, "field 'physicalDeliverySp'", Spinner.class);
  }

  @Override
  public void unbind() {
    PhysicalDeliveryActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.physicalDeliveryet = null;
    target.physicalDeliveryRv = null;
    target.physicalDeliverySp = null;
  }
}
