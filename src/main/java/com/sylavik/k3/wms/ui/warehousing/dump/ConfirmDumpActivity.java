/*
 * Shows one row of a dump task and carries it into the transfer screens. initData finds, by the
 * current item's toItemId, the pick place and the out and in rows of that pallet in
 * DumpInfoHolder's task info. onClick hands them to TransferState and opens TransferOutActivity.
 * When a new intent arrives carrying a submitted move in DumpInfoHolder, its quantity is applied
 * to the same objects, and the screen returns RESULT_OK and finishes.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.PickPlace;
import com.sylavik.k3.wms.model.SubmitItoOnestep;
import com.sylavik.k3.wms.ui.warehousing.dump.holder.DumpInfoHolder;
import com.sylavik.k3.wms.ui.warehousing.transfer.TransferOutActivity;
import com.sylavik.k3.wms.ui.warehousing.transfer.data.TransferState;
import com.sylavik.k3.wms.util.DecimalFormatUtil;
import com.zhou.framework.baseui.BaseToolbarActivity;

/**
 * One row of a dump task (DumpInfoHolder's current item): its pallet, with the out and in rows of
 * that pallet. Confirm hands them to TransferState and opens the transfer-out screen; when the
 * move is submitted the transfer-in screen comes back here, the moved quantity is written into the
 * rows and the screen returns RESULT_OK.
 */
public class ConfirmDumpActivity extends BaseToolbarActivity {

    /**
     * These three objects are the ones inside the holder's task info, so the quantity changes made
     * in onNewIntent show wherever that info is read.
     */
    private PickPlace pickPlace;
    private InnertransItem outItem;
    private InnertransItem inItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_dump;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity itself is the button's listener, and its onClick below does the work.
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        DumpInfoHolder holder = DumpInfoHolder.getInstance();
        Long toItemId = holder.getCurrentItem().getToItemId();
        // If several places share the toItemId, the last one found is kept.
        for (PickPlace place : holder.getItoInfo().getPickPlaceDtos()) {
            if (toItemId.equals(place.getToItemId())) {
                pickPlace = place;
            }
        }
        for (InnertransItem item : holder.getItoInfo().getWmInnertransItems()) {
            if (toItemId.equals(item.getToItemId())) {
                // A row flagged "-" is taken as the out row and any other flag as the in row. For
                // each kind the last match is kept.
                if ("-".equals(item.getIoFlag())) {
                    outItem = item;
                } else {
                    inItem = item;
                }
            }
        }
        ((TextView) findViewById(R.id.tv_dump_item)).setText(getString(R.string.dump_confirm_item, outItem.getMaterialId(),
                outItem.getMaterialName(), pickPlace.getPlaceId(), pickPlace.getContainerId(),
                DecimalFormatUtil.format(outItem.getQty()), DecimalFormatUtil.format(inItem.getQty())));
    }

    @Override
    public void onClick(View v) {
        TransferState state = TransferState.getInstance();
        state.setPickPlace(pickPlace);
        state.setOutItem(outItem);
        state.setInItem(inItem);
        // The whole task info goes along with the three rows, so the transfer screens see the same
        // objects.
        state.setItoInfoResponse(DumpInfoHolder.getInstance().getItoInfo());
        jumpActivity(this, TransferOutActivity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SubmitItoOnestep moved = DumpInfoHolder.getInstance().getSubmitItoOnestep();
        // A new intent with no pending move changes nothing and keeps the screen open.
        if (moved == null) {
            return;
        }
        // The move is cleared before it is applied, so a later new intent cannot subtract the same
        // quantity twice.
        DumpInfoHolder.getInstance().setSubmitItoOnestep(null);
        // For example, with place and out rows at 10, the in row at 0 and 4 moved, they become 6,
        // 6 and 4.
        pickPlace.setQty(pickPlace.getQty().subtract(moved.getQty()));
        outItem.setQty(outItem.getQty().subtract(moved.getQty()));
        inItem.setQty(inItem.getQty().add(moved.getQty()));
        setResult(RESULT_OK);
        finish();
    }
}
