/*
 * Collects receipt orders for goods receiving. The user types or scans a receipt order number, a
 * purchase order number, or a code with a scan type, and pressing Enter in that field sends one
 * AppRkPutGetPoInfo query. Each successful reply is appended to scanResponses and its PO ids to
 * scannedPoIds, which a rebuilt ReceiveOrderAdapter displays; removing a row also drops the
 * replies that contain that id. The owner id (custId) of the latest reply is sent with the next
 * query. The scan-type spinner is filled by an AppEnumGetValues call in initView, the confirm
 * button passes the collected replies to OrderReceiveScanMaterielActivity, and onRestart clears
 * all of it.
 */
package com.sylavik.k3.wms.ui.warehouseentry.orderreceive.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.arrivegood.adapter.ReceiveOrderAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoInfoDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.StringUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;
import com.zhou.framework.widget.NoScrollListview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描订单页面
 */
public class ScanOrderActivity extends BaseToolbarActivity implements View.OnKeyListener, ReceiveOrderAdapter.OnOrderRemoveListener {
    @BindView(R.id.inware_order_num_et)
    NoAutoPopInputMethodEditText inwareOrderNumEt;
    @BindView(R.id.purchase_order_num_et)
    NoAutoPopInputMethodEditText purchaseOrderNumEt;
    @BindView(R.id.scan_num_et)
    NoAutoPopInputMethodEditText scanNumEt;
    @BindView(R.id.order_lv)
    NoScrollListview orderLv;
    @BindView(R.id.scan_type_sp)
    Spinner scanTypeSp;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * Enum category sent to AppEnumGetValues; the values it returns are the scan types offered in
     * scanTypeSp.
     */
    private String enumType = "scan_pn_type1";
    /**
     * Last enum reply: its names fill the spinner, and its ids are used to map a selected name
     * back to an id in onKey and to preselect the default in setDefaultMaterielType.
     */
    private EnumResponse enumResponse;
    /**
     * Reply of the latest accepted query; only its custId is read, to carry the owner into the
     * next request, and a null reply stops that carry-over.
     */
    private ScanInWareOrderResponse lastResponse;

    /**
     * PO ids shown in the list, in the order they arrived; the duplicate checks in onKey and the
     * position passed to removeOrder both index into this list.
     */
    List<String> scannedPoIds = new ArrayList<>();
    /**
     * Holds only the most recent adapter, because refreshOrderList replaces it on every accepted
     * query; it stays null until the first one.
     */
    private ReceiveOrderAdapter orderAdapter;
    /**
     * One entry per successful query, including null ones, but none for a purchase order whose POs
     * are all listed already; this is what the next step receives.
     */
    private List<ScanInWareOrderResponse> scanResponses = new ArrayList<>();
    /**
     * Bundle key under which onClick passes scanResponses to the next screen.
     */
    private String responsesKey = "scanInWareOrderResponses";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoadIndicator();

        //查询扫描类型
        loadEnumTypes();

        // All three inputs share onKey, which tells them apart by view id.
        inwareOrderNumEt.setOnKeyListener(this);
        purchaseOrderNumEt.setOnKeyListener(this);
        scanNumEt.setOnKeyListener(this);
    }

    /**
     * 获取扫描类型，为了设置默认类型
     */
    private void loadEnumTypes() {
        EnumRequest enumRequest = new EnumRequest();
        enumRequest.setEnumType(enumType);
        BaseRequest<EnumRequest> request = new BaseRequest<>("AppEnumGetValues");
        request.setData(enumRequest);
        SessionManager.getService().getEnumValues(request)
                .subscribe(new CallbackSubscriber(new ApiCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse response) {
                        enumResponse = response;
                        List<String> typeNames = new ArrayList<>();
                        // A null reply or an empty list leaves typeNames empty, so the spinner
                        // gets an adapter with no items.
                        if (response != null && response.getEnumDtoList().size() > 0) {
                            List<EnumDto> list = response.getEnumDtoList();
                            for (int i = 0; i < list.size(); i++) {
                                typeNames.add(list.get(i).getName());
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ScanOrderActivity.this, R.layout.spinner_view, typeNames);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        scanTypeSp.setAdapter(adapter);

                        // Reads the local user record with key 1; its identity mode is matched
                        // against the enum ids, not the names.
                        String type = DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getMaterIdentityMode();
                        setDefaultMaterielType(scanTypeSp, type);
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                    }
                }));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter triggers a query and is consumed; every other key event,
        // including Enter key-down, returns false and is passed on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.inware_order_num_et://收货订单号
                    onKeyDownselectAll(inwareOrderNumEt);
                    //根据poId查询接口
                    String poId = inwareOrderNumEt.getText().toString();
                    if (StringUtils.isBlank(poId)) {
                        ToastUtils.showWarning(getResources().getString(R.string.inware_order_hint));
                        return true;
                    }
                    // A receipt order number equal to an id already in the list is rejected before
                    // any request is sent.
                    if (!TextUtils.isEmpty(poId)) {
                        //判断是否已经收过
                        for (int i = 0; i < scannedPoIds.size(); i++) {
                            if (poId.equals(scannedPoIds.get(i))) {
                                ToastUtils.showWarning(getResources().getString(R.string.num_already_scan));
                                return true;
                            }
                        }
                    }
                    queryByPoId(poId);
                    break;
                case R.id.purchase_order_num_et://采购订单
                    onKeyDownselectAll(purchaseOrderNumEt);
                    //根据orderId查询接口
                    String orderId = purchaseOrderNumEt.getText().toString();

                    if (StringUtils.isBlank(orderId)) {
                        ToastUtils.showWarning(getResources().getString(R.string.purchase_order_hint));
                        return true;
                    }
                    // The purchase order number is compared with the listed PO ids; a purchase
                    // order whose POs are already listed is also caught after the query, in
                    // queryByOrderId.
                    if (!TextUtils.isEmpty(orderId)) {
                        //判断是否已经收过
                        for (int i = 0; i < scannedPoIds.size(); i++) {
                            if (orderId.equals(scannedPoIds.get(i))) {
                                ToastUtils.showWarning(getResources().getString(R.string.num_already_scan));
                                return true;
                            }
                        }
                    }
                    queryByOrderId(orderId);
                    break;
                case R.id.scan_num_et:

                    onKeyDownselectAll(scanNumEt);
                    String scanNum = scanNumEt.getText().toString();
                    if (TextUtils.isEmpty(scanNum)) {
                        ToastUtils.showWarning(getResources().getString(R.string.please_scan));
                        return true;
                    }
                    // getSelectedItem returns null when the spinner has no items, and then no enum
                    // name matches in the loop below.
                    String selectScanType = (String) scanTypeSp.getSelectedItem();
                    String scanType = "";
                    // enumResponse is assigned only in the success callback of loadEnumTypes; until
                    // then scanType stays "".
                    for (int i = 0; enumResponse != null && i < enumResponse.getEnumDtoList().size(); i++) {
                        EnumDto dto = enumResponse.getEnumDtoList().get(i);
                        // There is no break, so if two enum entries share a name the id of the
                        // last one is used.
                        if (TextUtils.equals(selectScanType, dto.getName())) {
                            scanType = dto.getId();
                        }
                    }
                    //根据pn，scanType查询接口
                    queryByPnAndType(scanNum, scanType);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Selects the scan type whose enum id is type.
     */
    private void setDefaultMaterielType(Spinner spinner, String type) {
        // Needs enumResponse to be assigned first, as loadEnumTypes does. The last index whose id
        // equals type is selected; with no match the spinner keeps its current selection.
        List<EnumDto> list = enumResponse.getEnumDtoList();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(type, list.get(i).getId())) {
                spinner.setSelection(i);
            }
        }
    }

    /**
     * 根据订单号查询接口返回订单信息
     *
     * @param poId
     */
    private void queryByPoId(String poId) {
        //展示进度条，查询订单信息
        showProgressDialog(getResources().getString(R.string.in_progress));
        ScanInWareOrderRequest orderRequest = new ScanInWareOrderRequest();
        orderRequest.setPoId(poId);
        //沿用上一次查询返回的货主
        if (lastResponse != null && lastResponse.getCustId() != null)
            orderRequest.setCustId(lastResponse.getCustId());
        // All three query kinds call this endpoint; each request sets just one of poId, orderId or
        // pn, plus the carried custId when there is one.
        BaseRequest<ScanInWareOrderRequest> request = new BaseRequest<>("AppRkPutGetPoInfo");
        request.setData(orderRequest);
        SessionManager.getService()
                .getPoInfo(request)
                .subscribe(new CallbackSubscriber(new ApiCallback<ScanInWareOrderResponse>() {
                    @Override
                    protected void onSuccess(ScanInWareOrderResponse response) {
                        // The progress dialog opened in queryByPoId is closed on both success and
                        // error.
                        dismissProgressDialog();
                        ToastUtils.showSuccess(getResources().getString(R.string.success));
                        //货主
                        lastResponse = response;
                        //收集每次查询的返回数据
                        scanResponses.add(response);
                        // A null or empty reply is still recorded in scanResponses and still
                        // replaces lastResponse, but adds no rows.
                        if (response == null || response.getPoInfoDtos() == null || response.getPoInfoDtos().size() == 0) {
                            //没有返回数据
                        } else {
                            List<PoInfoDto> list = response.getPoInfoDtos();

                            // Returned ids are appended as they come, with no check against the
                            // ids already listed.
                            for (int i = 0; i < list.size(); i++) {
                                String poId = list.get(i).getPoId();
                                scannedPoIds.add(poId);
                            }
                        }
                        //刷新列表
                        refreshOrderList();
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        super.onError(error);
                        ToastUtils.showError(error.getMessage());
                    }
                }));

    }

    /**
     * 根据订单号查询接口返回订单信息
     *
     * @param orderId
     */
    private void queryByOrderId(String orderId) {
        //展示进度条，查询订单信息
        showProgressDialog(getResources().getString(R.string.in_progress));
        ScanInWareOrderRequest orderRequest = new ScanInWareOrderRequest();
        orderRequest.setOrderId(orderId);
        //沿用上一次查询返回的货主
        if (lastResponse != null && lastResponse.getCustId() != null)
            orderRequest.setCustId(lastResponse.getCustId());
        BaseRequest<ScanInWareOrderRequest> request = new BaseRequest<>("AppRkPutGetPoInfo");
        request.setData(orderRequest);
        SessionManager.getService()
                .getPoInfo(request)
                .subscribe(new CallbackSubscriber(new ApiCallback<ScanInWareOrderResponse>() {
                    @Override
                    protected void onSuccess(ScanInWareOrderResponse response) {
                        dismissProgressDialog();
                        // A purchase order whose POs are all listed already was scanned before.
                        boolean listed = response != null && response.getPoInfoDtos() != null && !response.getPoInfoDtos().isEmpty();
                        for (int i = 0; listed && i < response.getPoInfoDtos().size(); i++) {
                            listed = scannedPoIds.contains(response.getPoInfoDtos().get(i).getPoId());
                        }
                        // A rejected reply changes neither lastResponse nor scanResponses, so the
                        // owner carried into the next query stays the same.
                        if (listed) {
                            ToastUtils.showWarning(getResources().getString(R.string.num_already_scan));
                            return;
                        }
                        // From here the steps match the other two query callbacks.
                        ToastUtils.showSuccess(getResources().getString(R.string.success));
                        //货主
                        lastResponse = response;
                        //收集每次查询的返回数据
                        scanResponses.add(response);
                        if (response == null || response.getPoInfoDtos() == null || response.getPoInfoDtos().size() == 0) {
                            //没有返回数据
                        } else {
                            List<PoInfoDto> list = response.getPoInfoDtos();
                            for (int i = 0; i < list.size(); i++) {
                                String poId = list.get(i).getPoId();
                                scannedPoIds.add(poId);
                            }
                        }
                        //刷新列表
                        refreshOrderList();
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        super.onError(error);

                        ToastUtils.showError(error.getMessage());
                    }
                }));
    }

    /**
     * 按pn扫描
     *
     * @param scanNum
     * @param scanType
     */
    private void queryByPnAndType(String scanNum, String scanType) {
        //展示进度条，查询订单信息
        showProgressDialog(getResources().getString(R.string.in_progress));
        ScanInWareOrderRequest orderRequest = new ScanInWareOrderRequest();
        orderRequest.setPn(scanNum);
        // scanType is "" when the enum list had not loaded or no name matched; the request is sent
        // anyway.
        orderRequest.setScanType(scanType);
        //沿用上一次查询返回的货主
        if (lastResponse != null && lastResponse.getCustId() != null)
            orderRequest.setCustId(lastResponse.getCustId());
        BaseRequest<ScanInWareOrderRequest> request = new BaseRequest<>("AppRkPutGetPoInfo");
        request.setData(orderRequest);
        SessionManager.getService()
                .getPoInfo(request)
                .subscribe(new CallbackSubscriber(new ApiCallback<ScanInWareOrderResponse>() {
                    @Override
                    protected void onSuccess(ScanInWareOrderResponse response) {
                        dismissProgressDialog();
                        ToastUtils.showSuccess(getResources().getString(R.string.success));
                        //货主
                        lastResponse = response;
                        //收集每次查询的返回数据
                        scanResponses.add(response);
                        if (response == null || response.getPoInfoDtos() == null || response.getPoInfoDtos().size() == 0) {
                            //没有返回数据
                        } else {
                            List<PoInfoDto> list = response.getPoInfoDtos();
                            for (int i = 0; i < list.size(); i++) {
                                String poId = list.get(i).getPoId();
                                scannedPoIds.add(poId);
                            }
                        }
                        //刷新列表
                        refreshOrderList();
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        super.onError(error);
                        ToastUtils.showError(error.getMessage());
                    }
                }));
    }

    /**
     * 刷新订单列表
     */
    public void refreshOrderList() {
        // A new adapter over scannedPoIds is built on every accepted query and stored, so
        // removeOrder and onRestart notify the adapter that is currently shown.
        orderAdapter = new ReceiveOrderAdapter(this, scannedPoIds);
        orderAdapter.setOnOrderRemoveListener(this);
        orderLv.setAdapter(orderAdapter);
    }

    @Override
    public void removeOrder(int position) {
        //扫码数据列表一起删除
        for (int i = scanResponses.size() - 1; i >= 0; i--) {
            // The id at position is read on every comparison, so scannedPoIds must not shrink
            // until this loop has finished. Replies without POs are kept.
            List<PoInfoDto> list = scanResponses.get(i) == null ? null : scanResponses.get(i).getPoInfoDtos();
            for (int j = 0; list != null && j < list.size(); j++) {
                String poId = list.get(j).getPoId();
                // Example: replies R0 with A and R1 with B and C, removing position 1 (B): R1 is
                // dropped, then B leaves the list, giving [A, C] while C's reply is gone.
                if (scannedPoIds.get(position).equals(poId)) {
                    //这里删除的是返回数据
                    scanResponses.remove(scanResponses.get(i));
                    // Leaves this reply's inner loop after the first match; the outer loop goes
                    // on, so every reply that contains the id is dropped.
                    break;
                }
            }
        }
        //删除的是显示的列表
        scannedPoIds.remove(position);
        // Runs on the adapter stored by refreshOrderList, so the shown list redraws without being
        // rebuilt.
        orderAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.sure_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                // scanResponses is set at its declaration and never reassigned, so in practice
                // this branch is taken when no query has succeeded yet or every reply was removed.
                if (scanResponses == null || scanResponses.size() == 0) {
                    ToastUtils.showWarning(getResources().getString(R.string.inware_order_hint));
                } else {
                    //下一步，扫描物料SKU
                    Bundle bundle = new Bundle();
                    // The cast works because scanResponses is an ArrayList, which implements
                    // Serializable.
                    bundle.putSerializable(responsesKey, (Serializable) scanResponses);
                    jumpActivity(mContext, OrderReceiveScanMaterielActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back after being stopped, for example on returning from the
        // next step, so scanning starts again from an empty list.
        scannedPoIds.clear();
        // 列表适配器只在首次查询成功后创建
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        // Clearing lastResponse means the next query is sent without a custId.
        lastResponse = null;
        scanResponses.clear();

        // Only the text is cleared; the scan-type selection is kept.
        inwareOrderNumEt.setText(null);
        purchaseOrderNumEt.setText(null);
        scanNumEt.setText(null);
    }
}
