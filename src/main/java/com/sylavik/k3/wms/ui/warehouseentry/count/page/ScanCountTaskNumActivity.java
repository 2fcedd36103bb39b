/*
 * Finds a check order and opens ScanCountBoxActivity with it. From initData, loadCountOrders asks
 * GetHouseCheckId for the check IDs of the user's warehouse. One ID is loaded at once, several are
 * listed in rvCountOrder for a tap, and none gives a no-data toast. The user can also type an ID
 * and press Enter or the confirm button. Every path ends in loadScanCountOrder, which sends
 * AppRkCheckGetCheckId and, on success, passes the ID and response to jumpToCountBox.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.GetCountOrderRequest;
import com.sylavik.k3.wms.model.GetCountOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.adapter.CountTaskAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderResponse;
import com.sylavik.k3.wms.util.UserUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

public class ScanCountTaskNumActivity extends BaseToolbarActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.count_task_num_et)
    AppCompatEditText countTaskNumEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.rv_count_order)
    RecyclerView rvCountOrder;
    private CountTaskAdapter taskAdapter;
    /**
     * Set only when GetHouseCheckId returns at least one ID. onItemClick indexes its list, the
     * same list given to taskAdapter, so a tapped position maps to the right ID.
     */
    private GetCountOrderResponse orderResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_count_task_num;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountOrder.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        countTaskNumEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's key-up acts; it is consumed even when the field is empty and a
                // warning is shown instead.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    String countTaskNum = countTaskNumEt.getText().toString();
                    if (!TextUtils.isEmpty(countTaskNum)) {
                        onKeyDownselectAll(countTaskNumEt);
                        loadScanCountOrder(countTaskNum);
                    } else {
                        ToastUtils.showWarning(getResources().getString(R.string.qd_task_num_hint));
                    }
                    return true;
                }
                return false;
            }
        });
        // The ID list is requested here once; onRestart does not reload it.
        loadCountOrders();
    }

    private void loadCountOrders() {
        // Both callbacks below dismiss this dialog, on success and on error.
        showProgressDialog(R.string.in_progress);
        GetCountOrderRequest orderRequest = new GetCountOrderRequest();
        orderRequest.setHouseId(UserUtils.getUser().getHouseId());
        BaseRequest<GetCountOrderRequest> baseRequest = new BaseRequest<>("GetHouseCheckId");
        baseRequest.setData(orderRequest);
        SessionManager.getService().getHouseCheckIds(baseRequest).subscribe(new CallbackSubscriber(new ApiCallback<GetCountOrderResponse>() {
            @Override
            protected void onSuccess(GetCountOrderResponse countOrderResponse) {
                dismissProgressDialog();
                // A null response, a null list and an empty list all end in the no-data toast.
                if (countOrderResponse != null
                        && countOrderResponse.getCheckIds() != null
                        && !countOrderResponse.getCheckIds().isEmpty()) {
                    orderResponse = countOrderResponse;
                    final List<String> checkIds = countOrderResponse.getCheckIds();
                    // For checkIds = [X], X is loaded at once and no list appears; two or more IDs
                    // are shown for the user to pick.
                    if (checkIds.size() == 1) {
                        loadScanCountOrder(checkIds.get(0));
                    } else {
                        showOrderChoices(countOrderResponse);
                    }
                } else {
                    ToastUtils.showInfo(R.string.no_data);
                }
            }

            @Override
            protected void onError(ApiError apiError) {
                super.onError(apiError);
                dismissProgressDialog();
                ToastUtils.showError(apiError.getMessage());
            }
        }));

    }

    private void showOrderChoices(GetCountOrderResponse countOrderResponse) {
        // Built from the same checkIds list held by orderResponse, so rows and onItemClick
        // positions agree.
        taskAdapter = new CountTaskAdapter(R.layout.count_choose_order_rv_item, countOrderResponse.getCheckIds());
        taskAdapter.setOnItemClickListener(this);
        rvCountOrder.setAdapter(taskAdapter);
    }

    private void loadScanCountOrder(final String checkId) {
        showProgressDialog(getResources().getString(R.string.in_progress));
        // 新建扫描盘点单通信用数据对象
        ScanCountOrderRequest request = new ScanCountOrderRequest();
        // checkId comes from the typed field, a tapped row or the only ID returned.
        request.setCheckId(checkId);
        BaseRequest<ScanCountOrderRequest> baseRequest = new BaseRequest<>("AppRkCheckGetCheckId");
        baseRequest.setData(request);
        SessionManager.getService().scanCountOrder(baseRequest)
                .subscribe(new CallbackSubscriber(new ApiCallback<ScanCountOrderResponse>() {
                    @Override
                    protected void onSuccess(ScanCountOrderResponse scanOrderResponse) {
                        dismissProgressDialog();
                        // The check ID travels on as countTaskNum, which ScanCountBoxActivity
                        // shows and forwards.
                        jumpToCountBox(scanOrderResponse, checkId);
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        ToastUtils.showError(error.getMessage());
                        super.onError(error);
                    }
                }));
    }

    public void jumpToCountBox(ScanCountOrderResponse countOrderResponse, String countTaskNum) {
        Bundle bundle = new Bundle();
        // These keys must match those ScanCountBoxActivity.initView reads.
        bundle.putString("countTaskNum", countTaskNum);
        bundle.putSerializable("scanCountOrderResponse", countOrderResponse);
        jumpActivity(mContext, ScanCountBoxActivity.class, bundle);
    }

    @OnClick({R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                // The typed ID is sent untrimmed; only an empty string is refused.
                String countTaskNum = countTaskNumEt.getText().toString();
                // As with Enter, empty input only shows a warning.
                if (TextUtils.isEmpty(countTaskNum)) {
                    ToastUtils.showWarning(getResources().getString(R.string.qd_task_num_hint));
                    break;
                }
                loadScanCountOrder(countTaskNum);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        // Returning from the box screen empties the field; the ID list stays as loaded.
        countTaskNumEt.setText("");
        super.onRestart();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list shown by taskAdapter, which is orderResponse's list.
        List<String> checkIds = orderResponse.getCheckIds();
        loadScanCountOrder(checkIds.get(position));
    }
}
