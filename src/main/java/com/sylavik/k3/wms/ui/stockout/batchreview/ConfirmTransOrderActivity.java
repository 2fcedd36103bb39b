/*
 * Shows the DO list of the scanned order kept in BatchReviewSingleton and, on confirm, decides
 * where batch review goes next. initData copies the DOs into dtoList, which the TransOrderAdapter
 * displays; onClick classifies them with checkOrderStatus and stores that code in the singleton.
 * When no DO has status "2", the flow loads either merge-tag details or pick-order details from
 * the server and opens the matching screen; otherwise a prompt leads to RecallOrderActivity with
 * the status-"2" DOs. Both loaders show a progress dialog that each callback dismisses.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.BatchCheckGetOrderDetailRequest;
import com.sylavik.k3.wms.model.BatchCheckGetOrderDetailResponse;
import com.sylavik.k3.wms.model.BatchCheckScanOrderResponse;
import com.sylavik.k3.wms.model.BatchReviewDoMailDto;
import com.sylavik.k3.wms.model.BatchReviewInfo2;
import com.sylavik.k3.wms.model.BatchReviewRequest;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton;
import com.sylavik.k3.wms.ui.stockout.batchreview.adapter.TransOrderAdapter;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmTransOrderActivity extends BaseToolbarActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    private TransOrderAdapter adapter;
    /**
     * Shared by reference with the adapter, so it must be filled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<BatchReviewDoMailDto> dtoList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Reports vertical scrolling as always possible, whatever the default check would answer.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv.setLayoutManager(linearLayoutManager);
        adapter = new TransOrderAdapter(dtoList);
        rv.setAdapter(adapter);
        // The activity itself is the click listener; onClick below reacts only to bt_confirm.
        btConfirm.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the scan response to be set in the singleton; a null response throws here.
        BatchCheckScanOrderResponse response = BatchReviewSingleton.getInstance().getScanOrderResponse();
        // With no DO list nothing is shown; confirm then answers no_data (checkOrderStatus).
        if (response.getBatchReviewDoMailDtoList() != null) {
            dtoList.addAll(response.getBatchReviewDoMailDtoList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm) {
            btConfirm.clearFocus();
            int reviewStatus = checkOrderStatus();
            // A -1 result ends the click here without touching the singleton.
            if (reviewStatus == -1) {
                ToastUtils.showError(R.string.no_data);
                return;
            }
            BatchReviewSingleton singleton = BatchReviewSingleton.getInstance();
            BatchCheckScanOrderResponse response = singleton.getScanOrderResponse();
            // Stored before branching, so the code is set even when the dialog is cancelled or a
            // server load fails.
            singleton.setReviewStatus(reviewStatus);
            // Code 1 means no DO has status "2"; the response's only-mergetag flag picks the
            // merge-tag lookup over the pick-order lookup.
            if (reviewStatus == 1) {
                if (response.isOnlyMergetagFlag()) {
                    loadMergetagInfo(response.getMergetag());
                } else {
                    loadPickOrderInfo(response.getPickOrderId());
                }
            } else {
                // Codes 2 and 3 (some DO has status "2") ask first; cancel just closes the dialog,
                // and setCancelable(false) keeps back presses and outside taps from closing it.
                final AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.prompt))
                        .setMessage(R.string.batch_review_prompt1)
                        .setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                        .setPositiveButton(getResources().getString(R.string.sure),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The list is non-null because checkOrderStatus would have
                                        // returned -1 otherwise. Only DOs whose status equals "2"
                                        // are kept; for example, statuses 0, 2, 2 leave two DOs in
                                        // the recall list.
                                        List<BatchReviewDoMailDto> batchReviewDoMailDtoList = response.getBatchReviewDoMailDtoList();
                                        List<BatchReviewDoMailDto> list = new ArrayList<>();
                                        for (BatchReviewDoMailDto dto : batchReviewDoMailDtoList) {
                                            if (TextUtils.equals(dto.getStatus(), "2")) {
                                                list.add(dto);
                                            }
                                        }
                                        singleton.setRecallList(list);
                                        jumpActivity(mContext, RecallOrderActivity.class);
                                    }
                                }).setCancelable(false).create();
                // Runs when the dialog appears and moves focus to the positive button so it starts
                // out selected.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        positiveButton.setFocusable(true);
                        positiveButton.setFocusableInTouchMode(true);
                        positiveButton.requestFocus();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * 根据单据状态统计复核状态,
     * -1：无数据
     * 1：全部单据状态都不是"2"
     * 2：全部单据状态都是"2"
     * 3：两种状态都有
     *
     * @return
     */
    private int checkOrderStatus() {
        // Reads the DO list straight from the singleton, the same source initData copied into
        // dtoList.
        List<BatchReviewDoMailDto> list = BatchReviewSingleton.getInstance().getScanOrderResponse().getBatchReviewDoMailDtoList();
        if (list == null || list.isEmpty()) {
            ToastUtils.showError(R.string.no_data);
            return -1;
        }
        int status0 = 0;
        int status2 = 0;
        int reviewStatus = 0;
        // Each DO counts once: status "2" goes to status2, and anything else, null included, goes
        // to status0.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getStatus(), "2")) {
                status2++;
            } else {
                status0++;
            }
        }
        // For a non-empty list at least one counter is positive, so one of these branches always
        // applies and the initial 0 is never returned; for example, counts of 2 and 1 give 3.
        if (status0 != 0 && status2 == 0) {
            reviewStatus = 1;
        }
        else if (status0 == 0 && status2 != 0) {
            reviewStatus = 2;
        }
        else if (status0 != 0 && status2 != 0) {
            reviewStatus = 3;
        }
        return reviewStatus;
    }

    private void loadMergetagInfo(String mergetag) {
        showProgressDialog(R.string.in_progress);
        BatchCheckGetOrderDetailRequest request = new BatchCheckGetOrderDetailRequest();
        request.setMergetag(mergetag);
        // The BaseRequest operation name identifies the server call, and only the merge tag is
        // sent.
        BaseRequest<BatchCheckGetOrderDetailRequest> baseRequest = new BaseRequest<>("AppCkBatchReviewGetMergetagInfo");
        baseRequest.setData(request);
        SessionManager.getService().batchReviewGetMergetagInfo(baseRequest).subscribe(new CallbackSubscriber(new ApiCallback<BatchCheckGetOrderDetailResponse>() {
            @Override
            protected void onSuccess(BatchCheckGetOrderDetailResponse response) {
                dismissProgressDialog();
                // A null response or an empty doItems list counts as no data and leaves the user
                // on this screen.
                if (response == null || response.getDoItems() == null || response.getDoItems().isEmpty()) {
                    ToastUtils.showError(R.string.no_data);
                    return;
                }
                // The detail response is passed on through the singleton, not through intent
                // extras, before BatchReviewScanLabelActivity opens.
                BatchReviewSingleton.getInstance().setOrderDetailResponse(response);
                jumpActivity(mContext, BatchReviewScanLabelActivity.class);
            }

            @Override
            protected void onError(ApiError error) {
                // super.onError runs first, then the progress dialog closes and the error message
                // is shown as a toast.
                super.onError(error);
                dismissProgressDialog();
                ToastUtils.showError(error.getMessage());
            }
        }));
    }

    /**
     * 根据拣货单id跳转到DO列表页面，或确认商品页面
     *
     * @param orderNO
     */
    private void loadPickOrderInfo(String orderNO) {
        showProgressDialog(R.string.in_progress);
        // Only the pick order id goes to the server.
        BaseRequest<BatchReviewRequest> baseRequest = new BaseRequest<>("AppCkBatchCheckGetPickOrderInfo");
        BatchReviewRequest request = new BatchReviewRequest();
        request.setPickOrderId(orderNO);
        baseRequest.setData(request);

        SessionManager.getService()
                .batchCheckGetPickOrderInfo(baseRequest)
                .subscribe(new CallbackSubscriber(new ApiCallback<BatchReviewInfo2>(this) {
                    @Override
                    protected void onSuccess(BatchReviewInfo2 batchReviewInfo2) {
                        dismissProgressDialog();
                        // A missing DO list means no data; the screen stays put and nothing is
                        // passed on.
                        if (batchReviewInfo2 == null || batchReviewInfo2.getDoDtos() == null || batchReviewInfo2.getDoDtos().isEmpty()) {
                            ToastUtils.showError(R.string.no_data);
                            return;
                        }
                        // Copies the requested id into the result, so both the serialized object
                        // and the separate batchReviewDataId extra carry it; DoListActivity reads
                        // both keys.
                        batchReviewInfo2.setPickOrderId(orderNO);
                        Bundle extras = new Bundle();
                        extras.putSerializable("batchReviewData", batchReviewInfo2);
                        extras.putString("batchReviewDataId", orderNO);
                        // For example, pick type "SS" opens ConfirmItemActivity, while null or any
                        // other type opens DoListActivity.
                        boolean isSsOrMu = TextUtils.equals(batchReviewInfo2.getPickOrderType(), "SS") ||
                                TextUtils.equals(batchReviewInfo2.getPickOrderType(), "MU");

                        //SS、MU类型跳转到确认商品页面，其他跳转到DO列表页面
                        if (isSsOrMu) {
                            jumpActivity(mContext, ConfirmItemActivity.class, extras);
                        } else {
                            jumpActivity(mContext, DoListActivity.class, extras);
                        }

                    }

                    @Override
                    protected void onError(ApiError apiError) {
                        // Unlike the merge-tag lookup, this handler shows no toast beyond what
                        // super.onError does.
                        super.onError(apiError);
                        dismissProgressDialog();
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_trans_order;
    }
}
