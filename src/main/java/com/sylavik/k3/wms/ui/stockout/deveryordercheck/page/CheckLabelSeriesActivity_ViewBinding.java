/*
 * Binds eight views of the CheckLabelSeriesActivity layout to the activity's fields by id, with a
 * type check on each, and sets them back to null in unbind; no click listeners are registered
 * here, not even for btnSubmit.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class CheckLabelSeriesActivity_ViewBinding implements Unbinder {
  private CheckLabelSeriesActivity target;

  public CheckLabelSeriesActivity_ViewBinding(CheckLabelSeriesActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if source lacks the id or the view there has a different
    // class; the quoted string only names the field in that error.
    target.tvLabelDesc = Utils.findRequiredViewAsType(source, R.id.tv_label_desc, "field 'tvLabelDesc'", TextView.class);
    target.etLabel1 = Utils.findRequiredViewAsType(source, R.id.et_label1, "field 'etLabel1'", NoAutoPopInputMethodEditText.class);
    target.etLabel2 = Utils.findRequiredViewAsType(source, R.id.et_label2, "field 'etLabel2'", NoAutoPopInputMethodEditText.class);
    target.tvShouldCheck = Utils.findRequiredViewAsType(source, R.id.tv_should_check, "field 'tvShouldCheck'", TextView.class);
    target.tvAlreadyCheck = Utils.findRequiredViewAsType(source, R.id.tv_already_check, "field 'tvAlreadyCheck'", TextView.class);
    target.tvCurrentScanCount = Utils.findRequiredViewAsType(source, R.id.tv_current_scan_count, "field 'tvCurrentScanCount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CheckLabelSeriesActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tvLabelDesc = null;
    target.etLabel1 = null;
    target.etLabel2 = null;
    target.tvShouldCheck = null;
    target.tvAlreadyCheck = null;
    target.tvCurrentScanCount = null;
    target.rv = null;
    target.btnSubmit = null;
  }
}
