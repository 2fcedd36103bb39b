/*
 * Binds ScanDumpSheetActivity's number field, two name labels and list to their layout views by
 * id, failing if any is missing. It also routes clicks on the submit button to onViewClicked.
 * unbind nulls those fields and detaches the click listener; it may run only once, since a second
 * call throws.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class ScanDumpSheetActivity_ViewBinding implements Unbinder {
  private ScanDumpSheetActivity target;

  private View submitView;

  public ScanDumpSheetActivity_ViewBinding(final ScanDumpSheetActivity target, View source) {
    this.target = target;

    View view;
    target.etDumpNum = Utils.findRequiredViewAsType(source, R.id.et_dump_num, "field 'etDumpNum'", AppCompatEditText.class);
    target.tvDumpOutName = Utils.findRequiredViewAsType(source, R.id.tv_dump_out_name, "field 'tvDumpOutName'", TextView.class);
    target.tvDumpInName = Utils.findRequiredViewAsType(source, R.id.tv_dump_in_name, "field 'tvDumpInName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanDumpSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDumpNum = null;
    target.tvDumpOutName = null;
    target.tvDumpInName = null;
    target.recyclerView = null;

    // The button view is kept in submitView only so that its listener can be removed here.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
