/*
 * Collects box labels for one material until their quantities reach the quantity still lacking. A
 * label arrives from Enter on the label field or through onActivityResult, whose "tagString" may
 * hold several labels separated by semicolons. scanLabel rejects empty text and box codes already
 * listed, then sends the label with the chosen label type. On success, the returned scan quantity
 * is added only if the running total stays within lackQty, and each returned box becomes a row.
 * Confirm returns that running total, not the row count.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter.CheckLabelAdapter;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckMaterialBoxSNDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanBoxSNRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanMaterielBoxSNResponce;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.util.DialogUtils;
import com.sylavik.k3.wms.view.InputValidator;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import kotlin.Unit;

/**
 * Checks a material ("materialId" of merge tag "mergeOrderNum") by its box labels, read as bar
 * code, QR code or a special package's: each label counts its boxes' quantity, up to "lackQty".
 * Confirm hands the checked quantity back as "checkQty".
 */
public class CheckLabelActivity extends BaseToolbarActivity {
    @BindView(R.id.bt_rfid)
    ImageButton btRfid;
    @BindView(R.id.tv_rk1)
    TextView tvRk1;
    @BindView(R.id.et_label1)
    NoAutoPopInputMethodEditText etLabel1;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.should_check_tv)
    TextView shouldCheckTv;
    @BindView(R.id.already_check_tv)
    TextView alreadyCheckTv;
    @BindView(R.id.tv_this_time_scan)
    TextView tvThisTimeScan;
    @BindView(R.id.rlv_scanned)
    RecyclerView rlvScanned;
    @BindView(R.id.rb_barcode)
    RadioButton rbBarcode;
    @BindView(R.id.rb_qrcode)
    RadioButton rbQrCode;
    @BindView(R.id.rb_specPackage)
    RadioButton rbSpecPackage;
    @BindView(R.id.ll_package_type)
    LinearLayout ll_packageType;
    @BindView(R.id.package_type)
    Spinner packageType;

    /**
     * Holds the accepted box rows; its data is also the list that scanLabel checks for duplicates.
     */
    private final CheckLabelAdapter adapter = new CheckLabelAdapter();
    /**
     * Upper bound for checkedQty. A missing extra gives 0, which refuses any label with a positive
     * quantity.
     */
    private int lackQty;
    /**
     * Running sum of the accepted scan quantities; it starts at 0 and is only ever added to.
     */
    private int checkedQty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rlvScanned.setAdapter(adapter);
        // labelType casts the selected item to EnumDto, so the spinner has to be filled with
        // EnumDto entries.
        DialogUtils.loadSpinner(this, packageType, "package_type", null);
        rbSpecPackage.setOnCheckedChangeListener((button, checked) -> ll_packageType.setVisibility(checked ? View.VISIBLE : View.GONE));
        InputValidator.setOnEnterListener(etLabel1, true, () -> {
            scanLabel(InputValidator.textOf(etLabel1));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lackQty = getIntent().getIntExtra("lackQty", 0);
        tvRk1.setText(getIntent().getStringExtra("materialId"));
        showCounts(0);
    }

    /**
     * For example, after labels of 4 and 6 with lackQty 12, this shows should 12, already 10 and
     * this time 6.
     */
    private void showCounts(int scanQty) {
        shouldCheckTv.setText(getString(R.string.fhdfh_should_check) + " : " + lackQty);
        alreadyCheckTv.setText(getString(R.string.fhdfh_already_check) + " : " + checkedQty);
        tvThisTimeScan.setText(getString(R.string.this_time_scan) + " : " + scanQty);
    }

    /**
     * Special package sends the selected entry's id; otherwise it is "qrcode" when that option is
     * checked, else "barcode", which is also the result when no option is checked.
     */
    private String labelType() {
        if (rbSpecPackage.isChecked()) {
            return ((EnumDto) packageType.getSelectedItem()).getId();
        }
        return rbQrCode.isChecked() ? "qrcode" : "barcode";
    }

    private void scanLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            ToastUtils.showInfo(R.string.input_label_hint);
            return;
        }
        // Compares the entered text with the box bar codes of the listed rows, which come from the
        // server's box info, before any request is sent.
        for (CheckMaterialBoxSNDto row : adapter.getData()) {
            if (row.getBoxBarCode().equals(label)) {
                ToastUtils.showError(R.string.label_scanned);
                return;
            }
        }
        showProgressDialog(R.string.in_progress);
        CheckScanBoxSNRequest request = new CheckScanBoxSNRequest();
        request.setMergetag(getIntent().getStringExtra("mergeOrderNum"));
        request.setMaterialId(getIntent().getStringExtra("materialId"));
        request.setLabelType(labelType());
        request.setBoxBarCode(label);
        SessionManager.getService().checkScanBoxSN(new BaseRequest<>("AppCkCheckScanBoxSN", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<CheckScanMaterielBoxSNResponce>(this) {
                    @Override
                    protected void onSuccess(CheckScanMaterielBoxSNResponce response) {
                        // Dismissed first, so the dialog also closes when the label is refused
                        // just below.
                        dismissProgressDialog();
                        int scanQty = response.getScanPnDto().getScanQty();
                        // A label that would overshoot is refused as a whole. With lackQty 10 and
                        // checkedQty 8, scanQty 3 gives 11 > 10, so nothing is added. scanQty 2
                        // reaches exactly 10 and is accepted. A refused label adds no rows, so it
                        // can be scanned again.
                        if (checkedQty + scanQty > lackQty) {
                            ToastUtils.showError(R.string.pick_add_hint);
                            return;
                        }
                        checkedQty += scanQty;
                        // One scan can add several rows, one per returned box. Each row's qty
                        // arrives as text and is parsed to int, and every row shows the scan's
                        // sumQty.
                        for (CheckScanMaterielBoxSNResponce.BoxInfoBean box : response.getBoxInfo()) {
                            adapter.addData(new CheckMaterialBoxSNDto(box.getBoxBarCode(), Integer.parseInt(box.getQty()),
                                    response.getScanPnDto().getSumQty(), box.getBom(), box.getModel()));
                        }
                        showCounts(scanQty);
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_rfid) {
            InputValidator.startRfidScan(this, null);
        } else if (v.getId() == R.id.sure_btn) {
            // Returns checkedQty, the sum of the accepted scan quantities; leaving the screen any
            // other way sets no result here.
            setResult(RESULT_OK, new Intent().putExtra("checkQty", checkedQty));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 with result code 10002 is handled. Each ";"-separated part of
        // "tagString" goes through scanLabel as if typed, so each part gets its own duplicate
        // check and request.
        if (requestCode == 10001 && resultCode == 10002) {
            for (String tag : data.getStringExtra("tagString").split(";")) {
                scanLabel(tag);
            }
        }
    }
}
