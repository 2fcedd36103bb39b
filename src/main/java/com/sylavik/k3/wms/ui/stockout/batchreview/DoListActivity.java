/*
 * Shows the DOs of one pick order and submits them all as reviewed in one request. initData reads
 * the BatchReviewInfo2 and pick order id passed in the intent extras, lists the DOs, and shows the
 * package-material row only when packing is needed. The confirm button checks that field, asks for
 * confirmation and then calls submitBatchReview. On success it shows the batch number from
 * BatchReviewSingleton and returns to ScanPickOrderActivity.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.BatchReviewInfo2;
import com.sylavik.k3.wms.model.BatchReviewRequest2;
import com.sylavik.k3.wms.model.ReviewDoDto;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton;
import com.sylavik.k3.wms.ui.stockout.batchreview.adapter.DoListAdapter2;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DoListActivity extends BaseToolbarActivity {
    @BindView(R.id.rlv_detail)
    RecyclerView recylerView;
    @BindView(R.id.et_package_material)
    NoAutoPopInputMethodEditText etPackageMaterial;
    @BindView(R.id.ll_package_material)
    LinearLayout llPackageMaterial;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Set from the extras in initData and read again on confirm and on submit.
     */
    private BatchReviewInfo2 batchReviewInfo;
    private String pickOrderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The keys match those written by ConfirmTransOrderActivity.loadPickOrderInfo; an intent
        // without extras throws here.
        Bundle extras = getIntent().getExtras();
        batchReviewInfo = (BatchReviewInfo2) extras.getSerializable("batchReviewData");
        pickOrderId = extras.getString("batchReviewDataId");
        // Missing data leaves the list without an adapter and the package-material row at its
        // layout default.
        if (batchReviewInfo == null) {
            return;
        }
        List<ReviewDoDto> doDtoList = batchReviewInfo.getDoDtos();
        DoListAdapter2 adapter = new DoListAdapter2(R.layout.item_do_list2, doDtoList);
        recylerView.setAdapter(adapter);
        // needPack decides both this row's visibility and whether confirm insists on a package
        // number.
        llPackageMaterial.setVisibility(batchReviewInfo.getNeedPack() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.bt_confirm)
    public void showConfirmDialog() {
        // With needPack set, an empty package number only shows a warning; with needPack false, an
        // empty field passes and an empty packNo is sent.
        if (batchReviewInfo.getNeedPack() && TextUtils.isEmpty(etPackageMaterial.getText().toString())) {
            ToastUtils.showWarning(R.string.package_material_init);
            return;
        }
        // Nothing is submitted until the positive button is pressed; cancel just closes the
        // dialog.
        new MaterialDialog.Builder(mContext)
                .title(R.string.submit_review)
                .content(R.string.all_review)
                .positiveText(R.string.abs_ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        submitBatchReview();
                    }
                })
                .build().show();
    }

    /**
     * 提交批量复核
     */
    private void submitBatchReview() {
        showProgressDialog(R.string.loading);
        BatchReviewRequest2 request = new BatchReviewRequest2();
        ArrayList<String> ids = new ArrayList<>();
        List<ReviewDoDto> doDtos = batchReviewInfo.getDoDtos();
        // Every DO id is sent in list order, so all DOs of the pick order are confirmed together.
        for (int i = 0; i < doDtos.size(); i++) {
            ids.add(doDtos.get(i).getDoId());
        }
        request.setDoIdList(ids);
        request.setPackNo(etPackageMaterial.getText().toString());
        request.setPickOrderId(pickOrderId);
        // Uses the two-argument BaseRequest constructor with the payload instead of calling
        // setData.
        BaseRequest<BatchReviewRequest2> baseRequest = new BaseRequest<>("AppCkBatchCheckConfirmOk", request);
        SessionManager.getService().batchCheckConfirmOk(baseRequest).subscribe(new CallbackSubscriber(
                new ApiCallback<com.sylavik.k3.wms.base.Void>(this) {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void aVoid) {
                        dismissProgressDialog();
                        // The batch number comes from the singleton, not from this screen's data.
                        BatchReviewSingleton singleton = BatchReviewSingleton.getInstance();
                        ToastUtils.showSuccess(getString(R.string.batch_review_prompt4, singleton.getBatchNo()));
                        jumpActivity(mContext, ScanPickOrderActivity.class);
                    }

                    @Override
                    protected void onError(ApiError apiError) {
                        super.onError(apiError);
                        dismissProgressDialog();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches DoListActivity_ViewBinding, which fills the @BindView fields and routes
        // bt_confirm clicks to showConfirmDialog.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_do_list;
    }
}
