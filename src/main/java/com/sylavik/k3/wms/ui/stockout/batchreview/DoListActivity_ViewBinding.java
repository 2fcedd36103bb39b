/*
 * Connects DoListActivity's four view fields to the layout and sends bt_confirm clicks to
 * showConfirmDialog through a debouncing listener. The constructor does all the binding; unbind
 * nulls the fields, removes the listener, and may run only once.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class DoListActivity_ViewBinding implements Unbinder {
  private DoListActivity target;

  /**
   * Kept so unbind can detach the click listener after the target reference is cleared.
   */
  private View btConfirmView;

  public DoListActivity_ViewBinding(final DoListActivity target, View source) {
    this.target = target;

    View view;
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.rlv_detail, "field 'recylerView'", RecyclerView.class);
    target.etPackageMaterial = Utils.findRequiredViewAsType(source, R.id.et_package_material, "field 'etPackageMaterial'", NoAutoPopInputMethodEditText.class);
    target.llPackageMaterial = Utils.findRequiredViewAsType(source, R.id.ll_package_material, "field 'llPackageMaterial'", LinearLayout.class);
    // Looked up untyped first, so the same view can be cast for the field and also serve as the
    // click source.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'showConfirmDialog'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap normally opens a single confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showConfirmDialog();
      }
    });
  }

  @Override
  public void unbind() {
    DoListActivity target = this.target;
    // Because target is nulled just below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerView = null;
    target.etPackageMaterial = null;
    target.llPackageMaterial = null;
    target.btConfirm = null;

    // Removing the listener stops a late click from calling into the released activity.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
