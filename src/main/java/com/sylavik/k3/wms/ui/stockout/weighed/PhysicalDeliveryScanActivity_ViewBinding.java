/*
 * Connects the six @BindView fields of PhysicalDeliveryScanActivity to views looked up by id
 * inside a source view, and clears them again on unbind.
 */
package com.sylavik.k3.wms.ui.stockout.weighed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class PhysicalDeliveryScanActivity_ViewBinding implements Unbinder {
  private PhysicalDeliveryScanActivity target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws if the id is
   * absent from source or the view has a different type.
   */
  public PhysicalDeliveryScanActivity_ViewBinding(PhysicalDeliveryScanActivity target,
      View source) {
    this.target = target;

    target.pdsScanEt = Utils.findRequiredViewAsType(source, R.id.pds_scan_et, "field 'pdsScanEt'", NoAutoPopInputMethodEditText.class);
    target.pdsRv = Utils.findRequiredViewAsType(source, R.id.pds_rv, "field 'pdsRv'", RecyclerView.class);
    target.pdsBt = Utils.findRequiredViewAsType(source, R.id.pds_bt, "field 'pdsBt'", Button.class);
    target.pdsScanBt = Utils.findRequiredViewAsType(source, R.id.pds_scan_bt, "field 'pdsScanBt'", Button.class);
    target.pdsRbBox = Utils.findRequiredViewAsType(source, R.id.pds_rb_box, "field 'pdsRbBox'", RadioButton.class);
    target.pdsRbSN = Utils.findRequiredViewAsType(source, R.id.pds_rb_SN, "field 'pdsRbSN'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PhysicalDeliveryScanActivity target = this.target;
    // The target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdsScanEt = null;
    target.pdsRv = null;
    target.pdsBt = null;
    target.pdsScanBt = null;
    target.pdsRbBox = null;
    target.pdsRbSN = null;
  }
}
