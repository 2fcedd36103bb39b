/*
 * Binds ScanOrderActivity's views by id into its fields and sends sure button clicks to its
 * onClick through a debouncing listener; unbind clears both and may run only once.
 */
package com.sylavik.k3.wms.ui.warehouseentry.orderreceive.page;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.widget.NoScrollListview;

public class ScanOrderActivity_ViewBinding implements Unbinder {
  private ScanOrderActivity target;

  private View sureBtnView;

  public ScanOrderActivity_ViewBinding(final ScanOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.inwareOrderNumEt = Utils.findRequiredViewAsType(source, R.id.inware_order_num_et, "field 'inwareOrderNumEt'", NoAutoPopInputMethodEditText.class);
    target.purchaseOrderNumEt = Utils.findRequiredViewAsType(source, R.id.purchase_order_num_et, "field 'purchaseOrderNumEt'", NoAutoPopInputMethodEditText.class);
    target.scanTypeSp = Utils.findRequiredViewAsType(source, R.id.scan_type_sp, "field 'scanTypeSp'", Spinner.class);
    target.scanNumEt = Utils.findRequiredViewAsType(source, R.id.scan_num_et, "field 'scanNumEt'", NoAutoPopInputMethodEditText.class);
    target.orderLv = Utils.findRequiredViewAsType(source, R.id.order_lv, "field 'orderLv'", NoScrollListview.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    // The button view is kept so unbind can detach the listener after the target's fields are
    // cleared.
    sureBtnView = view;
    // The debouncing listener drops taps that come in right after one already being handled, so
    // quick repeated taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanOrderActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inwareOrderNumEt = null;
    target.purchaseOrderNumEt = null;
    target.scanTypeSp = null;
    target.scanNumEt = null;
    target.orderLv = null;
    target.sureBtn = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
