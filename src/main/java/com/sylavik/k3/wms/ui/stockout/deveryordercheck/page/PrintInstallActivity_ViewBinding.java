/*
 * Connects PrintInstallActivity's fields to the views of its layout and its save button to its
 * click handler, following ButterKnife's Unbinder contract. The constructor looks up each view by
 * id in the given source view. unbind clears every field and the click listener again. unbind may
 * run only once per binding; a second call throws.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

/**
 * Binds the PrintInstallActivity views and routes save_btn clicks to onViewClicked.
 */
public class PrintInstallActivity_ViewBinding implements Unbinder {
  private PrintInstallActivity target;

  private View saveBtnView;

  public PrintInstallActivity_ViewBinding(final PrintInstallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // text names the field in that failure's message.
    target.fahuoOrderCb = Utils.findRequiredViewAsType(source, R.id.fahuo_order_cb, "field 'fahuoOrderCb'", CheckBox.class);
    target.packedOrderCb = Utils.findRequiredViewAsType(source, R.id.packed_order_cb, "field 'packedOrderCb'", CheckBox.class);
    target.xiangtieCb = Utils.findRequiredViewAsType(source, R.id.xiangtie_cb, "field 'xiangtieCb'", CheckBox.class);
    target.xiangtieLl = Utils.findRequiredViewAsType(source, R.id.xiangtie_ll, "field 'xiangtieLl'", LinearLayout.class);
    target.timePrintRb = Utils.findRequiredViewAsType(source, R.id.time_print_rb, "field 'timePrintRb'", RadioButton.class);
    target.afterCheckPrintRb = Utils.findRequiredViewAsType(source, R.id.after_check_print_rb, "field 'afterCheckPrintRb'", RadioButton.class);
    target.rbAutoCreateCasecode = Utils.findRequiredViewAsType(source, R.id.auto_create_casecode_rb, "field 'rbAutoCreateCasecode'", RadioButton.class);
    target.rbManualInputCasecode = Utils.findRequiredViewAsType(source, R.id.manual_input_casecode_rb, "field 'rbManualInputCasecode'", RadioButton.class);
    target.rbOriginalPackCasecode = Utils.findRequiredViewAsType(source, R.id.original_pack_casecode_rb, "field 'rbOriginalPackCasecode'", RadioButton.class);
    // The save button is kept twice, as the typed field on the target and as a plain View here, so
    // unbind can still remove its listener after the target's fields are cleared.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // DebouncingOnClickListener passes clicks on to doClick, which forwards the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beforeSp = Utils.findRequiredViewAsType(source, R.id.before_sp, "field 'beforeSp'", Spinner.class);
    target.handwriteSp = Utils.findRequiredViewAsType(source, R.id.handwrite_sp, "field 'handwriteSp'", Spinner.class);
    target.autoSp = Utils.findRequiredViewAsType(source, R.id.auto_sp, "field 'autoSp'", Spinner.class);
  }

  @Override
  public void unbind() {
    PrintInstallActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fahuoOrderCb = null;
    target.packedOrderCb = null;
    target.xiangtieCb = null;
    target.xiangtieLl = null;
    target.timePrintRb = null;
    target.afterCheckPrintRb = null;
    target.rbAutoCreateCasecode = null;
    target.rbManualInputCasecode = null;
    target.rbOriginalPackCasecode = null;
    target.saveBtn = null;
    target.beforeSp = null;
    target.handwriteSp = null;
    target.autoSp = null;

    // Removing the listener drops the button's reference to the listener that holds the activity.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
