/*
 * Binds ScanCountTaskNumActivity's task-number field, confirm button and order RecyclerView from
 * source, and sends button clicks to onViewClicked. unbind nulls those fields and detaches the
 * click listener from the kept button view.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class ScanCountTaskNumActivity_ViewBinding implements Unbinder {
    private ScanCountTaskNumActivity target;
    private View sureBtnView;

    public ScanCountTaskNumActivity_ViewBinding(ScanCountTaskNumActivity target, View source) {
        this.target = target;
        target.countTaskNumEt = Utils.findRequiredViewAsType(source, R.id.count_task_num_et, "field 'countTaskNumEt'", AppCompatEditText.class);
        // Found once as a plain View, kept for unbind, then cast for the field.
        View sureBtn = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = Utils.castView(sureBtn, R.id.sure_btn, "field 'sureBtn'", Button.class);
        sureBtnView = sureBtn;
        // Debouncing drops extra clicks until the listener re-enables, so a fast double tap
        // reaches onViewClicked once.
        sureBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType fails when rv_count_order is absent or is not a RecyclerView.
        target.rvCountOrder = Utils.findRequiredViewAsType(source, R.id.rv_count_order, "field 'rvCountOrder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanCountTaskNumActivity target = this.target;
        // A second unbind throws, since the first nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countTaskNumEt = null;
        target.sureBtn = null;
        target.rvCountOrder = null;

        // Detaching removes the listener's reference to the activity from the button.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
