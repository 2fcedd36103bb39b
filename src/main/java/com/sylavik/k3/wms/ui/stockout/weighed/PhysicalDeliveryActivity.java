/*
 * Lists outbound orders page by page, filtered by a status picked in a spinner and an optional
 * order id typed into a scan field, and lets the user open an order for scanning or assign it a
 * carrier. loadOrders is the one fetch path: initData, the spinner, the Enter key, scroll-idle and
 * onRestart all call it, and all but initData and scroll-idle first reset pageIndex to 1 and clear
 * orderList. Each non-empty page triggers loadCarriers, which refills the carrierList that the
 * adapter shares for per-row carrier choices. A carrier choice from the adapter goes to
 * assignCarrier, which on success can flag the order scheduled and open the scan screen with the
 * order's doID.
 */
package com.sylavik.k3.wms.ui.stockout.weighed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.AppAssignCarrierRequest;
import com.sylavik.k3.wms.model.AppAssignCarrierResponse;
import com.sylavik.k3.wms.model.PhysicalDeliveryRequest;
import com.sylavik.k3.wms.model.PhysicalDeliveryResponse;
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.PhysicalDeliveryAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhysicalDeliveryActivity extends BaseToolbarActivity {

    @BindView(R.id.physical_deliveryet)
    NoAutoPopInputMethodEditText physicalDeliveryet;
    @BindView(R.id.physical_deliveryRv)
    RecyclerView physicalDeliveryRv;
    @BindView(R.id.physical_delivery_sp)
    Spinner physicalDeliverySp;

    /**
     * Holds the rows of every page loaded so far for the current filter; the adapter gets this
     * same list in initView, so it is only changed in place (clear, addAll) and never reassigned.
     */
    private PhysicalDeliveryAdapter orderAdapter;
    private List<PhysicalDeliveryResponse.DataBean> orderList;
    /**
     * Shared by reference with the adapter like orderList; after loadCarriers it holds a
     * placeholder at index 0 followed by the server's carriers.
     */
    private List<EnumDto> carrierList;

    /**
     * One-based number of the next page to request; it advances only after a page comes back with
     * rows.
     */
    private int pageIndex = 1;
    /**
     * Status code sent with every order request; it starts at the code for spinner position 0.
     */
    private String orderStatus = "0030";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_delivery;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The label order must match the case positions in the selection listener below, because
        // each position maps to one status code.
        List<String> list = new ArrayList<>();
        list.add("未调度");
        list.add("已调度");
        list.add("已创建波次");
        list.add("创建拣货单");
        list.add("复核中");
        list.add("复核结束");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_view, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        physicalDeliverySp.setAdapter(adapter);
        orderList = new ArrayList<>();
        carrierList = new ArrayList<>();
        orderAdapter = new PhysicalDeliveryAdapter(this, orderList, carrierList);
        physicalDeliveryRv.setAdapter(orderAdapter);
        physicalDeliveryRv.setLayoutManager(new LinearLayoutManager(this));

        physicalDeliverySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the position whose code is already current returns without reloading, so
                // an initial report of position 0 does not duplicate initData's load. Example:
                // picking position 2 sets "0050", then the list restarts from page 1 of that
                // status.
                switch (position) {
                    case 0:
                        if (orderStatus == "0030") {
                            return;
                        }
                        orderStatus = "0030";
                        break;
                    case 1:
                        if (orderStatus == "0035") {
                            return;
                        }
                        orderStatus = "0035";
                        break;
                    case 2:
                        if (orderStatus == "0050") {
                            return;
                        }
                        orderStatus = "0050";
                        break;
                    case 3:
                        if (orderStatus == "0060") {
                            return;
                        }
                        orderStatus = "0060";
                        break;
                    case 4:
                        if (orderStatus == "0075") {
                            return;
                        }
                        orderStatus = "0075";
                        break;
                    case 5:
                        if (orderStatus == "0080") {
                            return;
                        }
                        orderStatus = "0080";
                        break;
                }
                // The reset comes before loadOrders so rows of the new status are not appended
                // after rows of the old one.
                pageIndex = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                loadOrders();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //扫描订单
        physicalDeliveryet.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press loads once; returning true
                // consumes it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (TextUtils.isEmpty(physicalDeliveryet.getText().toString())) {
                        ToastUtils.showInfo(R.string.please_input);
                        return true;
                    }
                    // loadOrders reads the field's text as the order id filter, so restarting from
                    // page 1 applies the typed id.
                    pageIndex = 1;
                    orderList.clear();
                    orderAdapter.notifyDataSetChanged();
                    loadOrders();
                    return true;
                }
                // Other keys are not consumed and reach the edit text's normal handling.
                return false;
            }
        });

        physicalDeliveryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops, the page at pageIndex is requested. After an empty
                // page pageIndex is unchanged, so the same page is requested again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadOrders();
                }
            }
        });

        orderAdapter.setListener(new PhysicalDeliveryAdapter.ActionListener() {
            @Override
            public void onItemClick(int pos) {
                // Only rows whose status is "0035" open the scan screen; every other row only
                // shows a warning.
                if (!orderList.get(pos).getOrderStatus().equals("0035")) {
                    ToastUtils.showWarning("该订单无法进行扫描操作！");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("doID", orderList.get(pos).getDoId());
                    jumpActivity(PhysicalDeliveryActivity.this, PhysicalDeliveryScanActivity.class, bundle);
                }
            }

            @Override
            public void onCarrierSelected(int pos, int carrierPos) {
                // carrierPos indexes carrierList directly, so position 0 is the placeholder entry
                // added in loadCarriers and the server's carriers start at 1.
                assignCarrier(orderList.get(pos), carrierList.get(carrierPos));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first page for the initial status and an empty id filter.
        loadOrders();
    }

    @Override
    protected void onRestart() {
        // Reloads from page 1, so the orders show their statuses as they are now.
        pageIndex = 1;
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        loadOrders();
        super.onRestart();
    }

    /**
     * Requests one page of 20 orders for the current status and order id filter. On success it
     * appends and shows them, advances pageIndex and refetches carriers.
     */
    private void loadOrders() {
        // The dialog is dismissed in both callbacks below; on success loadCarriers's callbacks
        // dismiss it again.
        showProgressDialog(R.string.in_progress);
        PhysicalDeliveryRequest request = new PhysicalDeliveryRequest();
        request.setPageIndex(pageIndex);
        request.setPageSize(20);
        request.setStatus(orderStatus);
        // The text is trimmed, and an empty field sends an empty order id.
        request.setOrderId(physicalDeliveryet.getText().toString().trim());
        BaseRequest<PhysicalDeliveryRequest> baseRequest = new BaseRequest<>("AppOutboundOrder");
        baseRequest.setData(request);
        SessionManager.getService().getOutboundOrders(baseRequest)
                .subscribe(new CallbackSubscriber<>(new ApiCallback<PhysicalDeliveryResponse>() {
                    @Override
                    protected void onSuccess(PhysicalDeliveryResponse data) {
                        dismissProgressDialog();
                        // On an empty or missing page neither the list nor pageIndex changes; only
                        // a toast is shown.
                        if (data == null || data.getData() == null || data.getData().size() < 1) {
                            ToastUtils.showError(R.string.no_data);
                            return;
                        }
                        orderList.addAll(data.getData());
                        orderAdapter.notifyDataSetChanged();
                        // Example: after pages 1 and 2 both return rows, pageIndex is 3 and
                        // orderList holds up to 40 orders.
                        pageIndex++;
                        // Carriers are fetched again after every successful page, not once per
                        // screen.
                        loadCarriers();

                    }

                    @Override
                    protected void onError(ApiError e) {
                        super.onError(e);
                        dismissProgressDialog();
                        ToastUtils.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Rebuilds carrierList after every loaded page; a failed or empty answer keeps the carriers
     * shown. The warehouse comes from the locally stored user with key 1.
     */
    private void loadCarriers() {
        EnumRequest carrierReq = new EnumRequest();
        carrierReq.setExt(DaoManager.getInstance().getDaoSession().getUserDao().load(1l).getHouseId());
        // The request name "AppEnumGetValues" together with the enum type "BaCarrier" selects
        // which value list the server returns.
        carrierReq.setEnumType("BaCarrier");
        BaseRequest<EnumRequest> baseRequest = new BaseRequest<>("AppEnumGetValues");
        baseRequest.setData(carrierReq);
        SessionManager.getService().getEnumValues(baseRequest)
                .subscribe(new CallbackSubscriber<EnumResponse>(new ApiCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        dismissProgressDialog();
                        if (data == null || data.getEnumDtoList() == null
                                || data.getEnumDtoList().size() == 0) {
                            ToastUtils.showError(R.string.no_carrier_data);
                            return;
                        }
                        // Cleared and refilled in place rather than replaced, so the adapter's
                        // reference keeps seeing the current carriers.
                        carrierList.clear();
                        carrierList.addAll(data.getEnumDtoList());
                        EnumDto enumDto = new EnumDto();
                        enumDto.setName("请选择");
                        // Only the name is set on the placeholder; inserting it at index 0 shifts
                        // each server carrier up by one position.
                        carrierList.add(0, enumDto);
                        orderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiError e) {
                        dismissProgressDialog();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Sends the order's doId and the chosen carrier's id; order is the same object held in
     * orderList, so changes to it show in that row.
     */
    private void assignCarrier(final PhysicalDeliveryResponse.DataBean order, final EnumDto carrierDto) {
        showProgressDialog(R.string.in_progress);
        AppAssignCarrierRequest appAssignCarrierRequest = new AppAssignCarrierRequest();
        appAssignCarrierRequest.setOrderId(order.getDoId());
        appAssignCarrierRequest.setCarrierId(carrierDto.getId());
        BaseRequest<AppAssignCarrierRequest> baseRequest = new BaseRequest<>("AppAssignCarrier");
        baseRequest.setData(appAssignCarrierRequest);
        SessionManager.getService().assignCarrier(baseRequest)
                .subscribe(new CallbackSubscriber<AppAssignCarrierResponse>(new ApiCallback<AppAssignCarrierResponse>() {
                    @Override
                    protected void onSuccess(AppAssignCarrierResponse data) {
                        dismissProgressDialog();
                        // A null body counts as no data and stops here, without the status check
                        // or navigation.
                        if (data == null) {
                            ToastUtils.showError(R.string.no_data);
                            return;
                        }
                        if (order.getOrderStatus().equals("0035")) {
                            ToastUtils.showWarning("该订单无法进行扫描操作！");
                            return;
                        } else{
                            // The flag is set on the object shared with orderList before the scan
                            // screen opens for that doID.
                            order.setScheduled(true);
                            Bundle bundle = new Bundle();
                            bundle.putString("doID", order.getDoId());
                            jumpActivity(PhysicalDeliveryActivity.this, PhysicalDeliveryScanActivity.class, bundle);
                        }
                    }

                    @Override
                    protected void onError(ApiError e) {
                        super.onError(e);
                        dismissProgressDialog();
                        ToastUtils.showError(e.getMessage());
                    }
                }));
    }

}
