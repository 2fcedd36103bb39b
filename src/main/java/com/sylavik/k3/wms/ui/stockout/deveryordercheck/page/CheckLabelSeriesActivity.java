/*
 * Collects box label and SN pairs for one material, one row per pair, until the row count reaches
 * lackQty. Enter on the label field only moves focus to the SN field, and Enter there sends both.
 * scanSn refuses a blank field, a pair already listed, or any scan once the rows reach lackQty,
 * and only then asks the server. The row count is both the already-checked figure and the quantity
 * that submit returns.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter.CheckLabelAdapter;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckMaterialBoxSNDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanBoxSNRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanMaterielBoxSNResponce;
import com.sylavik.k3.wms.view.InputValidator;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import kotlin.Unit;

/**
 * Checks a material ("materialId" of merge tag "mergeOrderNum") unit by unit: a box label, then
 * one SN of that box; each SN counts one, up to "lackQty". Submit hands the checked quantity back
 * as "checkQty".
 */
public class CheckLabelSeriesActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_label_desc)
    TextView tvLabelDesc;
    @BindView(R.id.et_label1)
    NoAutoPopInputMethodEditText etLabel1;
    @BindView(R.id.et_label2)
    NoAutoPopInputMethodEditText etLabel2;
    @BindView(R.id.tv_should_check)
    TextView tvShouldCheck;
    @BindView(R.id.tv_already_check)
    TextView tvAlreadyCheck;
    @BindView(R.id.tv_current_scan_count)
    TextView tvCurrentScanCount;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Its row count is the checked quantity. Each row's bar code column stores "label / sn", so
     * pairs can be compared.
     */
    private final CheckLabelAdapter adapter = new CheckLabelAdapter();
    /**
     * Cap on the row count; a missing extra gives 0, so every scan is refused.
     */
    private int lackQty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_label_series;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rv.setAdapter(adapter);
        InputValidator.setOnEnterListener(etLabel1, () -> {
            etLabel2.requestFocus();
            return Unit.INSTANCE;
        });
        InputValidator.setOnEnterListener(etLabel2, true, () -> {
            scanSn(InputValidator.textOf(etLabel1), InputValidator.textOf(etLabel2));
            return Unit.INSTANCE;
        });
        btnSubmit.setOnClickListener(v -> {
            // Returns the number of rows, each counting one whatever scanQty the server reported
            // for it.
            setResult(RESULT_OK, new Intent().putExtra("checkQty", adapter.getData().size()));
            finish();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lackQty = getIntent().getIntExtra("lackQty", 0);
        tvLabelDesc.setText(getIntent().getStringExtra("materialId"));
        showCounts(0);
    }

    /**
     * For example, lackQty 5 with three rows shows should 5 and already 3.
     */
    private void showCounts(int scanQty) {
        tvShouldCheck.setText(getString(R.string.fhdfh_should_check) + " : " + lackQty);
        tvAlreadyCheck.setText(getString(R.string.fhdfh_already_check) + " : " + adapter.getData().size());
        tvCurrentScanCount.setText(getString(R.string.this_time_scan) + " : " + scanQty);
    }

    private void scanSn(String label, String sn) {
        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(sn)) {
            ToastUtils.showInfo(R.string.input_label_hint);
            return;
        }
        for (CheckMaterialBoxSNDto row : adapter.getData()) {
            // A pair is matched as one string: box B1 with SN S7 is stored and compared as "B1 /
            // S7", so it is a duplicate only when both parts match.
            if (row.getBoxBarCode().equals(label + " / " + sn)) {
                ToastUtils.showError(R.string.label_scanned);
                return;
            }
        }
        // The bound is checked before the request: with lackQty 3 and three rows, a fourth pair is
        // refused, and the server's scanQty plays no part in this bound.
        if (adapter.getData().size() >= lackQty) {
            ToastUtils.showError(R.string.pick_add_hint);
            return;
        }
        showProgressDialog(R.string.in_progress);
        CheckScanBoxSNRequest request = new CheckScanBoxSNRequest();
        request.setMergetag(getIntent().getStringExtra("mergeOrderNum"));
        request.setMaterialId(getIntent().getStringExtra("materialId"));
        // labelType is left unset here; the request carries the SN instead.
        request.setBoxBarCode(label);
        request.setSn(sn);
        SessionManager.getService().checkScanBoxSN(new BaseRequest<>("AppCkCheckScanBoxSN", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<CheckScanMaterielBoxSNResponce>(this) {
                    @Override
                    protected void onSuccess(CheckScanMaterielBoxSNResponce response) {
                        dismissProgressDialog();
                        // Only the first returned box is used, for its BOM and model; the row's
                        // bar code is the entered pair, not the server's box code.
                        CheckScanMaterielBoxSNResponce.BoxInfoBean box = response.getBoxInfo().get(0);
                        adapter.addData(new CheckMaterialBoxSNDto(label + " / " + sn, response.getScanPnDto().getScanQty(),
                                response.getScanPnDto().getSumQty(), box.getBom(), box.getModel()));
                        // The this-time count shows the server's scanQty, while the
                        // already-checked count is the number of rows.
                        showCounts(response.getScanPnDto().getScanQty());
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                    }
                }));
    }
}
