/*
 * Binds the views of one inflated layout into the view fields of a NoOrderDumpScanLabelActivity.
 * The constructor looks up each view by resource id, casts it to the field's type and stores it in
 * the activity, and unbind sets the same fields back to null. Construction must come before any
 * use of the fields; a second unbind throws because the target is already cleared.
 */
package com.sylavik.k3.wms.ui.warehousing.noorderdump;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;

public class NoOrderDumpScanLabelActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here is how a repeated unbind is detected.
     */
    private NoOrderDumpScanLabelActivity target;

    /**
     * Each lookup throws an exception naming the field when the layout lacks the id or holds a
     * view of another type, so a layout that drops one of these ids fails at binding time.
     */
    public NoOrderDumpScanLabelActivity_ViewBinding(NoOrderDumpScanLabelActivity target, View source) {
        this.target = target;

        target.tvTagDesc = Utils.findRequiredViewAsType(source, R.id.tv_tag_desc, "field 'tvTagDesc'", TextView.class);
        target.etTagCode = Utils.findRequiredViewAsType(source, R.id.et_tag_code, "field 'etTagCode'", NoAutoPopInputMethodEditText.class);
        target.btRfid = Utils.findRequiredViewAsType(source, R.id.bt_rfid, "field 'btRfid'", ImageButton.class);
        target.tvAlreadyDump = Utils.findRequiredViewAsType(source, R.id.tv_already_dump, "field 'tvAlreadyDump'", TextView.class);
        target.rlvScanned = Utils.findRequiredViewAsType(source, R.id.rlv_scanned, "field 'rlvScanned'", RecyclerView.class);
        target.cbDeleteLabel = Utils.findRequiredViewAsType(source, R.id.cb_delete_label, "field 'cbDeleteLabel'", CheckBox.class);
        target.editPropertyBtn = Utils.findRequiredViewAsType(source, R.id.edit_property_btn, "field 'editPropertyBtn'", Button.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
        // The field stockSp maps to the id stock_sp, while the sibling spinners use ids starting
        // with sp_; the mapping goes by id, not by name.
        target.stockSp = Utils.findRequiredViewAsType(source, R.id.stock_sp, "field 'stockSp'", Spinner.class);
        target.spMaterialQuality = Utils.findRequiredViewAsType(source, R.id.sp_material_quality, "field 'spMaterialQuality'", Spinner.class);
        target.spState = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'spState'", Spinner.class);
        target.tvPropertyTitle = Utils.findRequiredViewAsType(source, R.id.tv_property_title, "field 'tvPropertyTitle'", TextView.class);
        target.rlvProperty = Utils.findRequiredViewAsType(source, R.id.rlv_property, "field 'rlvProperty'", RecyclerView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.scanMaterielDlLl = Utils.findRequiredViewAsType(source, R.id.scan_materiel_dl_ll, "field 'scanMaterielDlLl'", LinearLayout.class);
        // This is the drawer that editPropertyBtn opens on the right side and that the property
        // helpers close.
        target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the nulling below after the field itself
        // is cleared.
        NoOrderDumpScanLabelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any later use of these fields in the activity, such as from a network
        // callback, meets null.
        target.tvTagDesc = null;
        target.etTagCode = null;
        target.btRfid = null;
        target.tvAlreadyDump = null;
        target.rlvScanned = null;
        target.cbDeleteLabel = null;
        target.editPropertyBtn = null;
        target.sureBtn = null;
        target.tvPropertyName = null;
        target.stockSp = null;
        target.spMaterialQuality = null;
        target.spState = null;
        target.tvPropertyTitle = null;
        target.rlvProperty = null;
        target.saveBtn = null;
        target.scanMaterielDlLl = null;
        target.dl = null;
    }
}
