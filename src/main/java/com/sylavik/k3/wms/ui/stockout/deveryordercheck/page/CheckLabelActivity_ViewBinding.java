/*
 * Connects the views of the CheckLabelActivity layout to the activity's fields and click handler
 * in ButterKnife style. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it. It also registers debouncing listeners on the RFID and confirm
 * buttons, and both forward to target.onClick. unbind reverses all of this by nulling every bound
 * field and removing both listeners, and it may run only once per binding.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class CheckLabelActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the same activity's fields; setting it to null in unbind marks
     * the binding as spent.
     */
    private CheckLabelActivity target;

    /**
     * The two clickable views are held apart from the target fields so that unbind can still
     * remove their listeners after those fields are nulled.
     */
    private View rfidButtonView;
    private View sureButtonView;

    public CheckLabelActivity_ViewBinding(CheckLabelActivity target, View source) {
        this.target = target;

        // findRequiredView throws if source has no view with this id; the string only labels that
        // error with the field and method it was meant for.
        View rfidView = Utils.findRequiredView(source, R.id.bt_rfid, "field 'btRfid' and method 'onClick'");
        // castView throws if the view is not an ImageButton, so a change of view type in the
        // layout fails here at bind time.
        target.btRfid = Utils.castView(rfidView, R.id.bt_rfid, "field 'btRfid'", ImageButton.class);
        rfidButtonView = rfidView;
        // The debouncing listener ignores a repeat tap that arrives before the previous one has
        // been handled; the same onClick serves both buttons, so it receives the clicked view to
        // tell them apart.
        rfidButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRk1 = Utils.findRequiredViewAsType(source, R.id.tv_rk1, "field 'tvRk1'", TextView.class);
        target.etLabel1 = Utils.findRequiredViewAsType(source, R.id.et_label1, "field 'etLabel1'", NoAutoPopInputMethodEditText.class);
        View sureView = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
        target.sureBtn = Utils.castView(sureView, R.id.sure_btn, "field 'sureBtn'", Button.class);
        sureButtonView = sureView;
        sureButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These display views and the list are bound without listeners.
        target.shouldCheckTv =  Utils.findRequiredViewAsType(source, R.id.should_check_tv, "field 'shouldCheckTv'", TextView.class);
        target.alreadyCheckTv = Utils.findRequiredViewAsType(source, R.id.already_check_tv, "field 'alreadyCheckTv'", TextView.class);
        target.tvThisTimeScan = Utils.findRequiredViewAsType(source, R.id.tv_this_time_scan, "field 'tvThisTimeScan'", TextView.class);
        target.rlvScanned =  Utils.findRequiredViewAsType(source, R.id.rlv_scanned, "field 'rlvScanned'", RecyclerView.class);

        // findRequiredViewAsType combines lookup and cast, and throws if the id is missing or the
        // view has another class.
        target.rbBarcode = Utils.findRequiredViewAsType(source, R.id.rb_barcode, "field 'rbBarcode'", RadioButton.class);
        target.rbQrCode= Utils.findRequiredViewAsType(source, R.id.rb_qrcode, "field 'rbQrCode'", RadioButton.class);
        target.rbSpecPackage= Utils.findRequiredViewAsType(source, R.id.rb_specPackage, "field 'rbSpecPackage'", RadioButton.class);
        target.ll_packageType = Utils.findRequiredViewAsType(source, R.id.ll_package_type, "field 'll_packageType'", LinearLayout.class);
        target.packageType = Utils.findRequiredViewAsType(source, R.id.package_type, "field 'packageType'", Spinner.class);
    }

    @Override
    public void unbind() {
        CheckLabelActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was already cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btRfid = null;
        target.tvRk1 = null;
        target.etLabel1 = null;
        target.sureBtn = null;
        target.shouldCheckTv = null;
        target.alreadyCheckTv = null;
        target.tvThisTimeScan = null;
        target.rlvScanned = null;

        target.rbBarcode = null;
        target.rbQrCode = null;
        target.rbSpecPackage = null;
        target.ll_packageType = null;
        target.packageType = null;

        // Listeners are removed through the kept views, since the target fields were nulled above;
        // this drops the anonymous listeners, which hold a reference to target.
        rfidButtonView.setOnClickListener(null);
        rfidButtonView = null;
        sureButtonView.setOnClickListener(null);
        sureButtonView = null;
    }
}
