/*
 * Checks a typed or scanned box number against the merge tag from the "mergeOrderNum" extra, sent
 * as box type "CustBox". On success it opens FScanMaterielActivity with this screen's own extras
 * plus "boxNum", then closes. The enter key on the field and the confirm button run the same
 * check. The progress dialog shown before the request is dismissed on both success and error.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.os.Bundle;
import android.widget.EditText;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanBoxNumRequest;
import com.sylavik.k3.wms.view.InputValidator;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;

import kotlin.Unit;

/**
 * The manual case-code route: the box number is scanned or typed, taken for the merge tag as a
 * customer box, and the materials are then scanned into it.
 */
public class FScanBoxNumActivity extends BaseToolbarActivity {

    private EditText boxNumEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fscan_box_num;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        boxNumEt = findViewById(R.id.box_num_et);
        InputValidator.setOnEnterListener(boxNumEt, () -> {
            scanBoxNum();
            return Unit.INSTANCE;
        });
        findViewById(R.id.sure_btn).setOnClickListener(v -> scanBoxNum());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void scanBoxNum() {
        // An empty field stops here, before any progress dialog or request.
        if (InputValidator.isEmpty(boxNumEt, R.string.please_input)) {
            return;
        }
        String boxId = InputValidator.textOf(boxNumEt);
        showProgressDialog(R.string.in_progress);
        ScanBoxNumRequest request = new ScanBoxNumRequest();
        request.setMergetag(getIntent().getStringExtra("mergeOrderNum"));
        request.setBoxId(boxId);
        request.setWmReviewBoxType("CustBox");
        SessionManager.getService().boxScanCheck(new BaseRequest<>("AppCkWmBoxScanCheck", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<com.sylavik.k3.wms.base.Void>(this) {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void aVoid) {
                        dismissProgressDialog();
                        // The extras this screen was started with are passed on unchanged, so
                        // whatever the caller put there, such as "mergeOrderNum", reaches the
                        // material screen along with the added "boxNum".
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("boxNum", boxId);
                        jumpActivity(mContext, FScanMaterielActivity.class, bundle);
                        // Finishing here means Back from the material screen skips this box entry.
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
