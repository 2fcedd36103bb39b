/*
 * Wires BatchReviewWatchLabelActivity's recyclerView field to the view with id recyclerView and
 * clears it again through Butter Knife's Unbinder contract.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class BatchReviewWatchLabelActivity_ViewBinding implements Unbinder {
  private BatchReviewWatchLabelActivity target;

  public BatchReviewWatchLabelActivity_ViewBinding(BatchReviewWatchLabelActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchReviewWatchLabelActivity target = this.target;
    // Because target is cleared just below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
