/*
 * Binds the activity's edit field, two buttons and list from the inflated view, and routes both
 * buttons' clicks through debouncing listeners into onViewClicked; unbind undoes all of it.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class FScanOrderActivity_ViewBinding implements Unbinder {
  private FScanOrderActivity target;

  /**
   * Holds the print-settings button, so unbind can remove its click listener; the next field does
   * the same for the confirm button.
   */
  private View view2131296894;

  private View view2131297118;

  public FScanOrderActivity_ViewBinding(final FScanOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is absent from the
    // layout.
    target.mergeOrderNumEt = Utils.findRequiredViewAsType(source, R.id.merge_order_num_et, "field 'mergeOrderNumEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    view2131297118 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_install_btn, "field 'printInstallBtn' and method 'onViewClicked'");
    target.printInstallBtn = Utils.castView(view, R.id.print_install_btn, "field 'printInstallBtn'", Button.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvCheckTask = Utils.findRequiredViewAsType(source, R.id.rlv_check_task, "field 'rlvCheckTask'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FScanOrderActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mergeOrderNumEt = null;
    target.sureBtn = null;
    target.printInstallBtn = null;
    target.rlvCheckTask = null;

    // The listeners are removed so that the buttons no longer hold the activity.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
  }
}
