/*
 * Binds ScanCountBoxActivity's task-number text, box-number field and confirm button from source,
 * and sends button clicks to onViewClicked; unbind clears those fields and detaches the click
 * listener.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class ScanCountBoxActivity_ViewBinding implements Unbinder {

    private ScanCountBoxActivity target;
    private View sureBtnView;

    public ScanCountBoxActivity_ViewBinding(ScanCountBoxActivity target, View source) {
        this.target = target;
        target.taskNumTv = Utils.findRequiredViewAsType(source, R.id.task_num_tv, "field 'taskNumTv'", TextView.class);
        target.boxNumEt = Utils.findRequiredViewAsType(source, R.id.box_num_et, "field 'boxNumEt'", AppCompatEditText.class);
        // The button is found once as a plain View, kept for unbind, and cast for the field.
        View sureBtn = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = Utils.castView(sureBtn, R.id.sure_btn, "field 'sureBtn'", Button.class);
        sureBtnView = sureBtn;
        // DebouncingOnClickListener ignores further clicks until it re-enables, so a quick double
        // tap calls onViewClicked once.
        sureBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanCountBoxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskNumTv = null;
        target.boxNumEt = null;
        target.sureBtn = null;

        // Detaching drops the listener, which refers to the activity, from the button.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
    }
}
