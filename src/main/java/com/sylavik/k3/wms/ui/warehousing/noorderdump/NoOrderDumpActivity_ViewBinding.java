/*
 * Binds the views of one inflated layout into the view fields of a NoOrderDumpActivity, and later
 * clears them. The constructor looks up each field's view by resource id, casts it to the field's
 * type and assigns it. unbind later sets every one of those fields back to null. The constructor
 * has to run before the activity touches these fields, and unbind works once per binding: a second
 * call finds no target and throws.
 */
package com.sylavik.k3.wms.ui.warehousing.noorderdump;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class NoOrderDumpActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null once unbind has run, which is how
     * unbind detects a second call.
     */
    private NoOrderDumpActivity target;

    /**
     * source is the root view searched for each id. A lookup that finds no view with the id, or a
     * view of another type, throws at once with the quoted field description instead of leaving a
     * null field.
     */
    public NoOrderDumpActivity_ViewBinding(NoOrderDumpActivity target, View source) {
        this.target = target;

        target.etOutDumpMaterial = Utils.findRequiredViewAsType(source, R.id.et_out_dump_material, "field 'etOutDumpMaterial'", NoAutoPopInputMethodEditText.class);
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        target.tvOutDumpMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_out_dump_material_name, "field 'tvOutDumpMaterialName'", TextView.class);
        target.tvInDumpMaterial = Utils.findRequiredViewAsType(source, R.id.tv_in_dump_material, "field 'tvInDumpMaterial'", TextView.class);
        target.tvInDumpMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_in_dump_material_name, "field 'tvInDumpMaterialName'", TextView.class);
        target.etDumpNum = Utils.findRequiredViewAsType(source, R.id.et_dump_num, "field 'etDumpNum'", NoAutoPopInputMethodEditText.class);
        target.btnDumpDetail = Utils.findRequiredViewAsType(source, R.id.btn_dump_detail, "field 'btnDumpDetail'", Button.class);
        target.btnModifyProperty = Utils.findRequiredViewAsType(source, R.id.btn_modify_property, "field 'btnModifyProperty'", Button.class);
        target.btnContinueOutDump = Utils.findRequiredViewAsType(source, R.id.btn_continue_out_dump, "field 'btnContinueOutDump'", Button.class);
        target.btnConfirmInDump = Utils.findRequiredViewAsType(source, R.id.btn_confirm_in_dump, "field 'btnConfirmInDump'", Button.class);
        target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
        // The field spStock is bound to the id stock_sp, so here the id and the field name do not
        // follow the same pattern; the mapping goes by id, and renaming either side must keep this
        // pair in step.
        target.spStock = Utils.findRequiredViewAsType(source, R.id.stock_sp, "field 'spStock'", Spinner.class);
        target.spMaterialQuality = Utils.findRequiredViewAsType(source, R.id.sp_material_quality, "field 'spMaterialQuality'", Spinner.class);
        target.spState = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", Spinner.class);
        target.tvPropertyTitle = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tvPropertyTitle'", TextView.class);
        target.rlvProperty = Utils.findRequiredViewAsType(source, R.id.rlv_property, "field 'rlvProperty'", RecyclerView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.noOrderDumpDlLl = Utils.findRequiredViewAsType(source, R.id.no_order_dump_dl_ll, "field 'noOrderDumpDlLl'", LinearLayout.class);
        target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DrawerLayout.class);
        target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_btn, "field 'modifyBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before the field is cleared, so the nulling below still
        // reaches the activity.
        NoOrderDumpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks this binding as spent; the views are only released from
        // the activity's fields, not destroyed.
        this.target = null;

        // From here on, any access to these fields in the activity sees null, so code that runs
        // after unbind must not use them.
        target.etOutDumpMaterial = null;
        target.ivOrder = null;
        target.tvOutDumpMaterialName = null;
        target.tvInDumpMaterial = null;
        target.tvInDumpMaterialName = null;
        target.etDumpNum = null;
        target.btnDumpDetail = null;
        target.btnModifyProperty = null;
        target.btnContinueOutDump = null;
        target.btnConfirmInDump = null;
        target.tvPropertyName = null;
        target.spStock = null;
        target.spMaterialQuality = null;
        target.spState = null;
        target.tvPropertyTitle = null;
        target.rlvProperty = null;
        target.saveBtn = null;
        target.noOrderDumpDlLl = null;
        target.dl = null;
        target.modifyBtn = null;
    }
}
