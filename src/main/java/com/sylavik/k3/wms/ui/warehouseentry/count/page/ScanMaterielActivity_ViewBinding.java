/*
 * Binds the count screen's views by id into ScanMaterielActivity's fields, and sends clicks on the
 * sure, detail and submit buttons to its onViewClicked. That method then switches on the view's
 * id. unbind sets every field back to null and removes the click listeners. The instance can be
 * unbound only once.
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

/**
 * Binds the count screen's views and routes the sure, detail and submit clicks to onViewClicked.
 */
public class ScanMaterielActivity_ViewBinding implements Unbinder {

    private ScanMaterielActivity target;
    /**
     * These keep the buttons reachable after unbind has nulled the activity's fields, so their
     * listeners can still be removed.
     */
    private View sureBtnView;
    private View detailBtnView;
    private View submitBtnView;

    public ScanMaterielActivity_ViewBinding(final ScanMaterielActivity target, View source) {
        this.target = target;
        target.taskNumTv = Utils.findRequiredViewAsType(source, R.id.task_num_tv, "field 'taskNumTv'", TextView.class);
        target.boxNumTv = Utils.findRequiredViewAsType(source, R.id.box_num_tv, "field 'boxNumTv'", TextView.class);
        target.materielEt = Utils.findRequiredViewAsType(source, R.id.materiel_et, "field 'materielEt'", AppCompatEditText.class);
        target.materielNameTv = Utils.findRequiredViewAsType(source, R.id.materiel_name_tv, "field 'materielNameTv'", TextView.class);
        target.normalNumEt = Utils.findRequiredViewAsType(source, R.id.normal_num_et, "field 'normalNumEt'", AppCompatEditText.class);
        target.damagedNumEt = Utils.findRequiredViewAsType(source, R.id.damaged_num_et, "field 'damagedNumEt'", AppCompatEditText.class);
        target.refuseNumEt = Utils.findRequiredViewAsType(source, R.id.refuse_num_et, "field 'refuseNumEt'", AppCompatEditText.class);
        // One listener serves all three buttons; DebouncingOnClickListener passes a click on to
        // doClick and ignores quick repeats.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // findRequiredView throws if the layout lacks the id. The message names both the field and
        // the method that depend on it.
        View sureBtn = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = Utils.castView(sureBtn, R.id.sure_btn, "field 'sureBtn'", Button.class);
        sureBtnView = sureBtn;
        sureBtn.setOnClickListener(click);
        View detailBtn = Utils.findRequiredView(source, R.id.detail_btn, "field 'detailBtn' and method 'onViewClicked'");
        target.detailBtn = Utils.castView(detailBtn, R.id.detail_btn, "field 'detailBtn'", Button.class);
        detailBtnView = detailBtn;
        detailBtn.setOnClickListener(click);
        View submitBtn = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(submitBtn, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitBtnView = submitBtn;
        submitBtn.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        ScanMaterielActivity target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskNumTv = null;
        target.boxNumTv = null;
        target.materielEt = null;
        target.materielNameTv = null;
        target.normalNumEt = null;
        target.damagedNumEt = null;
        target.refuseNumEt = null;
        target.sureBtn = null;
        target.detailBtn = null;
        target.submitBtn = null;

        // Removing the listeners stops the buttons from calling into the released activity.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;
        detailBtnView.setOnClickListener(null);
        detailBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
