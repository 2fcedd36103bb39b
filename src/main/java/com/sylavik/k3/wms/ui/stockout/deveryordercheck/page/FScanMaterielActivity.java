/*
 * Counts scanned materials against the review lines of a merge tag and submits the result for one
 * box. The lines are read from the local WmReviewItemDto table, filtered by the DO ids of the
 * confirm response held in MaterialListHolder, and seeded from that response when none are stored
 * yet. The server resolves each scan to material matches: one match is counted into the first open
 * line of that material, several go through a chooser, and label-checked materials take their
 * quantity from a label screen. Counts are written to the table at once, so they survive leaving
 * the screen, and submit sends all lines with the box and review task id.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.dbentity.WmReviewItemDto;
import com.sylavik.k3.wms.dbentity.WmReviewItemDtoDao;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.BaCustMaterPNDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanPnRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanPnResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanMergeOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.SubmitDoCheckRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder.MaterialListHolder;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.view.InputValidator;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Checks a confirmed merge tag's lines into box "boxNum" (the original pack when there is none):
 * each scanned material or PN counts one into its line, kept in the local WmReviewItemDto table;
 * several matches are told apart in CheckMultiMaterialActivity, and a material checked by its
 * labels goes through CheckLabelActivity or CheckLabelSeriesActivity. Submit finishes the check.
 */
public class FScanMaterielActivity extends BaseToolbarActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a chooser
     * result from a label-check result.
     */
    private static final int CHOOSE_MATERIAL = 1;
    private static final int CHECK_LABEL = 2;

    private EditText materielEt;
    private String mergetag;
    /**
     * Null when the merge tag is checked into its original pack; it is sent as it stands in the
     * submit request.
     */
    private String boxNum;
    private ScanMergeOrderResponse scanMergeOrderResponse;
    private WmReviewItemDtoDao dao;
    private BaseQuickAdapter<WmReviewItemDto, BaseViewHolder> adapter;
    /** The line a label check runs for. */
    private WmReviewItemDto labelLine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fscan_materiel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        materielEt = findViewById(R.id.materiel_et);
        InputValidator.setOnEnterListener(materielEt, true, () -> {
            scanMateriel(InputValidator.textOf(materielEt));
            return Unit.INSTANCE;
        });
        adapter = new BaseQuickAdapter<WmReviewItemDto, BaseViewHolder>(R.layout.item_review_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, WmReviewItemDto item) {
                helper.setText(R.id.tv_do_id, item.getDoId())
                        .setText(R.id.tv_material_id, item.getMaterialId())
                        .setText(R.id.tv_qty, item.getCheckQty() + "/" + item.getQty());
            }
        };
        ((RecyclerView) findViewById(R.id.rlv_review_item)).setAdapter(adapter);
        findViewById(R.id.submit_btn).setOnClickListener(v -> submitCheck());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extras set by the previous screen; scanMergeOrderResponse supplies the review
        // task id that submitCheck sends.
        Bundle extras = getIntent().getExtras();
        mergetag = extras.getString("mergeOrderNum");
        boxNum = extras.getString("boxNum");
        scanMergeOrderResponse = (ScanMergeOrderResponse) extras.getSerializable("scanMergeOrderResponse");
        ((TextView) findViewById(R.id.tv_merge_box)).setText(getString(R.string.fhdfh_merge_box, mergetag,
                boxNum == null ? getString(R.string.original_pack) : boxNum));
        dao = DaoManager.getInstance().getDaoSession().getWmReviewItemDtoDao();
        // the lines of this merge tag's DOs are kept from an earlier visit; else they come from the confirm
        if (lines().isEmpty()) {
            // Rows are inserted only when no stored row has any of these DO ids. Once rows are
            // stored, the table's check counts take precedence over the response's, which is how
            // counts made before leaving the screen come back.
            dao.insertInTx(MaterialListHolder.getInstance().getConfirmMergeOrderResponse().getWmReviewItemDtos());
        }
        adapter.setNewData(lines());
    }

    /**
     * Collects the DO ids from the confirm response and returns every stored row whose DoId is
     * among them, so the list shows this merge tag's lines and no other rows in the table. With an
     * empty response the id list is empty and no rows are returned.
     */
    private List<WmReviewItemDto> lines() {
        List<String> doIds = new ArrayList<>();
        for (WmReviewItemDto line : MaterialListHolder.getInstance().getConfirmMergeOrderResponse().getWmReviewItemDtos()) {
            doIds.add(line.getDoId());
        }
        return dao.queryBuilder().where(WmReviewItemDtoDao.Properties.DoId.in(doIds)).list();
    }

    private void scanMateriel(String value) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showInfo(R.string.please_scan_materiel);
            return;
        }
        showProgressDialog(R.string.in_progress);
        CheckScanPnRequest request = new CheckScanPnRequest();
        request.setMergetag(mergetag);
        request.setScanValue(value);
        SessionManager.getService().checkScanPn(new BaseRequest<>("AppCkCheckScanPn", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<CheckScanPnResponse>(this) {
                    @Override
                    protected void onSuccess(CheckScanPnResponse response) {
                        dismissProgressDialog();
                        List<BaCustMaterPNDto> materials = response.getMaterialList();
                        // Exactly one match is counted straight away. Any other count is stored in
                        // MaterialListHolder and shown in CheckMultiMaterialActivity, whose chosen
                        // position comes back in onActivityResult.
                        if (materials.size() == 1) {
                            checkMateriel(materials.get(0));
                        } else {
                            MaterialListHolder.getInstance().setMaterialList(materials);
                            startActivityForResult(new Intent(mContext, CheckMultiMaterialActivity.class), CHOOSE_MATERIAL);
                        }
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                    }
                }));
    }

    /** Counts the material into its first line not fully checked, or starts its label check. */
    private void checkMateriel(BaCustMaterPNDto material) {
        WmReviewItemDto line = null;
        // Walks the lines in list order and takes the first with this material that still lacks
        // checks. Example: for two lines of one material checked 2/2 and 1/3, the first is skipped
        // and the second is taken.
        for (WmReviewItemDto item : adapter.getData()) {
            if (item.getMaterialId().equals(material.getMaterialId()) && item.getCheckQty() < item.getQty()) {
                line = item;
                break;
            }
        }
        if (line == null) {
            ToastUtils.showError(R.string.fhdfh_materiel_not_to_check);
        } else if ("1".equals(material.getCheckType()) || "2".equals(material.getCheckType())) {
            // Kept in a field because the label screen's result arrives later in onActivityResult,
            // which adds its count to this line.
            labelLine = line;
            Intent intent = new Intent(this, "1".equals(material.getCheckType()) ? CheckLabelActivity.class : CheckLabelSeriesActivity.class);
            intent.putExtra("mergeOrderNum", mergetag);
            intent.putExtra("materialId", material.getMaterialId());
            // The most the label check may add; for a line checked 1/3 this is 2.
            intent.putExtra("lackQty", line.getQty() - line.getCheckQty());
            startActivityForResult(intent, CHECK_LABEL);
        } else {
            addChecked(line, 1);
        }
    }

    /**
     * Changes the row object the adapter holds, so persisting it with dao.update and refreshing
     * the adapter keep the table and the list in step.
     */
    private void addChecked(WmReviewItemDto line, int qty) {
        line.setCheckQty(line.getCheckQty() + qty);
        dao.update(line);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CHOOSE_MATERIAL) {
            // The position indexes the list stored before the chooser was opened; a missing extra
            // falls back to the first entry.
            checkMateriel(MaterialListHolder.getInstance().getMaterialList().get(data.getIntExtra("position", 0)));
        } else if (requestCode == CHECK_LABEL) {
            // A missing quantity adds zero.
            addChecked(labelLine, data.getIntExtra("checkQty", 0));
        }
    }

    private void submitCheck() {
        showProgressDialog(R.string.loading);
        SubmitDoCheckRequest request = new SubmitDoCheckRequest();
        request.setMergetag(mergetag);
        request.setReviewTaskId(scanMergeOrderResponse.getReviewTaskId());
        request.setBoxId(boxNum);
        // Every line is sent, including lines not touched in this visit, with its current check
        // count.
        request.setItems(adapter.getData());
        SessionManager.getService().submitDoCheck(new BaseRequest<>("AppCkSubmitDoCheck", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<com.sylavik.k3.wms.base.Void>(this) {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void aVoid) {
                        dismissProgressDialog();
                        ToastUtils.showSuccess(R.string.fhdfh_check_finished);
                        finish();
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                    }
                }));
    }
}
