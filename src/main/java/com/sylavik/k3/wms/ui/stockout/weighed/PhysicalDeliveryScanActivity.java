/*
 * Drives the outbound-delivery scan screen for one order. initData loads the order lines into
 * detailList, and each line's count tracks how much has been scanned against it. Each box number
 * or SN code is checked for a repeat against scannedList and then sent to the server by scanCode.
 * An SN result is booked as one unit straight away. A box result first passes through an
 * allocation popup before its records join scannedList. The submit button groups scannedList by
 * line item and posts it. Scan records are matched to lines by parsing their string item into an
 * int and comparing it with the line's int item.
 */
package com.sylavik.k3.wms.ui.stockout.weighed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.model.PhysicalDeliveryDetailRequest;
import com.sylavik.k3.wms.model.PhysicalDeliveryDetailResponse;
import com.sylavik.k3.wms.model.PhysicalDeliveryScanRequest;
import com.sylavik.k3.wms.model.PhysicalDeliveryScanResponse;
import com.sylavik.k3.wms.model.PhysicalDeliverySubmitRequest;
import com.sylavik.k3.wms.model.PhysicalDeliverySubmitResponse;
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.PhysicalDeliveryScanAdapter;
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.PopupWindowPdsAllotScanAdapter;
import com.sylavik.k3.wms.ui.stockout.weighed.adapter.PopupWindowPdsScanAdapter;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.LogUtils;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhysicalDeliveryScanActivity extends BaseToolbarActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.pds_scan_et)
    NoAutoPopInputMethodEditText pdsScanEt;
    @BindView(R.id.pds_rv)
    RecyclerView pdsRv;
    @BindView(R.id.pds_bt)
    Button pdsBt;
    @BindView(R.id.pds_scan_bt)
    Button pdsScanBt;
    @BindView(R.id.pds_rb_box)
    RadioButton pdsRbBox;
    @BindView(R.id.pds_rb_SN)
    RadioButton pdsRbSN;
    /**
     * Order id read from the launching intent; every detail, scan and submit request carries it.
     */
    private String doId;
    /**
     * Order lines shown by the main adapter, which holds this same list instance. Each line's
     * count is raised by scans and lowered by deletions, and the box popup checks it against qty.
     */
    private List<PhysicalDeliveryDetailResponse.ListBean> detailList = new ArrayList<>();
    /**
     * Accepted scan records. Each record's allot is the quantity it contributes to its line, and
     * the submit step sends it as pickqty.
     */
    private List<PhysicalDeliveryScanResponse.TextStorageBean> scannedList = new ArrayList<>();
    private PhysicalDeliveryScanAdapter adapter;
    /**
     * Set only by onCheckedChanged. It picks the field used for repeat checks, the type sent with
     * the scan request, and which branch scanCode's result takes.
     */
    private int scanType = 0;//扫描类型，0=箱号，1=SN码


    @Override
    protected int getLayoutId() {
        return R.layout.activity_physical_delivery_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The launching intent must carry extras with a "doID" string, because the title and every
        // request depend on it.
        doId = getIntent().getExtras().getString("doID");
        setTitle(getString(R.string.fhdfh_scan_materiel) + "：" + doId);
        pdsRbBox.setOnCheckedChangeListener(this);
        pdsRbSN.setOnCheckedChangeListener(this);
        adapter = new PhysicalDeliveryScanAdapter(this, detailList);
        pdsRv.setAdapter(adapter);
        pdsRv.setLayoutManager(new LinearLayoutManager(this));
        // Both buttons route to this activity's onClick override below.
        pdsScanBt.setOnClickListener(this);
        pdsBt.setOnClickListener(this);
        pdsScanEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one Enter press starts one scan rather than
                // two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String scanText = pdsScanEt.getText().toString();
                    if (TextUtils.isEmpty(scanText)) {
                        ToastUtils.showShort(R.string.please_input);
                        return true;
                    }
                    // Repeat check: box mode compares batch2 and SN mode compares batch6 against
                    // the raw, untrimmed input. A match shows a toast and sends no request.
                    if (scanType == 0) {
                        for (PhysicalDeliveryScanResponse.TextStorageBean bean : scannedList) {
                            if (bean.getBatch2().equals(scanText)) {
                                ToastUtils.showShort("已扫描该箱号！");
                                return false;
                            }
                        }
                    } else {
                        for (PhysicalDeliveryScanResponse.TextStorageBean bean : scannedList) {
                            if (bean.getBatch6().equals(scanText)) {
                                ToastUtils.showShort("已扫描该SN码！");
                                return false;
                            }
                        }
                    }
                    scanCode(scanText);
                    return true;
                }
                return false;
            }
        });

        // Tapping a line opens the popup listing that line's scan records, where they can be
        // deleted.
        adapter.setListener(new PhysicalDeliveryScanAdapter.ScanListener() {
            @Override
            public void onItemClick(int position) {
                //弹出框展示当前下标的扫描数据
                showItemStorages(position);
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Switching the group also fires an unchecked event on the old button; only the newly
        // checked one changes scanType.
        if (!isChecked) {
            return;
        }
        if (id == R.id.pds_rb_box) {//箱号
            scanType = 0;
        } else if (id == R.id.pds_rb_SN) {//SN码
            scanType = 1;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Builds one accept entry per order line, including lines with no scans, which carry an
        // empty storages list. Each matching scan record becomes a storage with its allot as
        // pickqty and its id as seqid.
        if (id == R.id.pds_bt) {
            try {
                /**
                 * 封装提交参数
                 */
                List<PhysicalDeliverySubmitRequest.AcceptsBean> acceptsBeanList = new ArrayList<>();
                for (PhysicalDeliveryDetailResponse.ListBean bean : detailList) {
                    PhysicalDeliverySubmitRequest.AcceptsBean acceptsBean = new PhysicalDeliverySubmitRequest.AcceptsBean();
                    List<PhysicalDeliverySubmitRequest.AcceptsBean.StoragesBean> storagesBeans = new ArrayList<>();
                    for (PhysicalDeliveryScanResponse.TextStorageBean sb : scannedList) {
                        // A record whose item is not numeric throws here. The catch below then
                        // logs it and nothing is submitted.
                        if (bean.getItem() == Integer.parseInt(sb.getItem())){
                            PhysicalDeliverySubmitRequest.AcceptsBean.StoragesBean storagesBean = new PhysicalDeliverySubmitRequest.AcceptsBean.StoragesBean();
                            storagesBean.setPickqty(sb.getAllot());
                            storagesBean.setSeqid(sb.getId());
                            storagesBeans.add(storagesBean);
                        }
                    }
                    acceptsBean.setDoItemId(bean.getItem() + "");
                    acceptsBean.setStorages(storagesBeans);
                    acceptsBeanList.add(acceptsBean);
                }
                submitDelivery(acceptsBeanList);
            } catch (NumberFormatException e) {
                LogUtils.error(e.getMessage());
            }
        } else if (id == R.id.pds_scan_bt) {
            // Unlike the Enter-key path, the button path trims the input before the empty and
            // repeat checks.
            String scanText = pdsScanEt.getText().toString().trim();
            if (TextUtils.isEmpty(scanText)) {
                ToastUtils.showShort(R.string.please_input);
                return;
            }
            if (scanType == 0) {
                for (PhysicalDeliveryScanResponse.TextStorageBean bean : scannedList) {
                    if (bean.getBatch2().equals(scanText)) {
                        ToastUtils.showShort("已扫描该箱号！");
                        return;
                    }
                }
            } else {
                for (PhysicalDeliveryScanResponse.TextStorageBean bean : scannedList) {
                    if (bean.getBatch6().equals(scanText)) {
                        ToastUtils.showShort("已扫描该SN码！");
                        return;
                    }
                }
            }
            scanCode(scanText);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the order lines once on start. The list is appended to, not cleared, so it holds
        // only what this call returned.
        showProgressDialog(R.string.in_progress);
        PhysicalDeliveryDetailRequest detailRequest = new PhysicalDeliveryDetailRequest();
        detailRequest.setDoId(doId);
        BaseRequest<PhysicalDeliveryDetailRequest> request = new BaseRequest<>("AppOutBounOrderInfo");
        request.setData(detailRequest);
        SessionManager.getService().getPhysicalDeliveryDetail(request).subscribe(new CallbackSubscriber(new ApiCallback<PhysicalDeliveryDetailResponse>() {
            @Override
            protected void onSuccess(PhysicalDeliveryDetailResponse response) {
                dismissProgressDialog();
                // A missing response, a null list or an empty list all show the no-data error and
                // leave the screen empty.
                if (response != null && response.getList() != null && response.getList().size() >= 1) {//请求成功，并且返回数据不为空
                    detailList.addAll(response.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showError(R.string.no_data);
                }
            }

            @Override
            protected void onError(ApiError error) {
                dismissProgressDialog();
                super.onError(error);
                ToastUtils.showError(error.getErrorMessage());
            }
        }));
    }

    /**
     * Sends the scanned text with the order id and the current scanType. The result is applied
     * according to scanType as it stands when the response arrives.
     */
    private void scanCode(String scanText) {
        showProgressDialog(R.string.in_progress);
        PhysicalDeliveryScanRequest scanRequest = new PhysicalDeliveryScanRequest();
        scanRequest.setDoId(doId);
        scanRequest.setText(scanText);
        scanRequest.setType(scanType);//0=箱号，1=SN码
        BaseRequest<PhysicalDeliveryScanRequest> request = new BaseRequest<>("AppScanBoxOrSn");
        request.setData(scanRequest);
        SessionManager.getService().scanPhysicalDelivery(request).subscribe(new CallbackSubscriber(new ApiCallback<PhysicalDeliveryScanResponse>() {
            @Override
            protected void onSuccess(PhysicalDeliveryScanResponse response) {
                dismissProgressDialog();
                if (response != null && response.getTextStorage() != null && response.getTextStorage().size() >= 1) {//请求成功，并且返回数据不为空
                    try {
                        // SN mode uses only the first returned record and accepts it only when its
                        // aqty is exactly 1. Otherwise it shows an error and records nothing.
                        if (scanType == 1) {
                            PhysicalDeliveryScanResponse.TextStorageBean bean = response.getTextStorage().get(0);
                            if (bean.getAqty() == 1) {
                                // Every line whose item equals the record's item gets one more
                                // unit counted.
                                for (PhysicalDeliveryDetailResponse.ListBean dbean : detailList) {
                                    int item = Integer.parseInt(bean.getItem());
                                    if (item == dbean.getItem()) {
                                        dbean.setCount(dbean.getCount() + 1);
                                    }
                                }
                                bean.setAllot(1);
                                scannedList.add(bean);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort("SN码扫描异常！");
                            }
                        } else {
                            // Box mode copies the returned records so that nothing touches the
                            // activity state until the popup confirms.
                            List<PhysicalDeliveryScanResponse.TextStorageBean> list = new ArrayList<>();
                            HashMap<String, Integer> remainMap = new HashMap<>();
                            list.addAll(response.getTextStorage());
                            for (PhysicalDeliveryDetailResponse.ListBean bean : detailList) {
                                int total = 0;
                                for (PhysicalDeliveryScanResponse.TextStorageBean sb : list) {
                                    // Each record defaults to allotting its whole aqty.
                                    sb.setAllot(sb.getAqty()); //默认全部分配给当前下标
                                    if (bean.getItem() == Integer.parseInt(sb.getItem())) {
                                        total += sb.getAqty();
                                    }
                                }
                                // Remaining quantity per line after this box: qty minus count
                                // minus the box's aqty on that item. Example: qty 10, count 3 and
                                // two records of 4 and 2 give 10 - 3 - 6 = 1, while a 5 in place
                                // of the 2 would give -2.
                                remainMap.put(bean.getItem() + "", (bean.getQty() - bean.getCount() - total));
                            }
                            // Keyed by the line item as a string, matching how the submit handler
                            // looks lines up.
                            showAllotPopup(remainMap, list);
                        }
                    } catch (NumberFormatException e) {
                        LogUtils.error(e.getMessage());
                    }
                } else {
                    ToastUtils.showError(R.string.no_data);
                }
            }

            @Override
            protected void onError(ApiError error) {
                super.onError(error);
                dismissProgressDialog();
                ToastUtils.showError(error.getErrorMessage());
            }
        }));
    }

    /**
     * The list parameter shadows the field of the same name, so the field is reached through
     * PhysicalDeliveryScanActivity.this below.
     */
    private void showAllotPopup(HashMap<String, Integer> remainMap, List<PhysicalDeliveryScanResponse.TextStorageBean> scannedList) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_pds_scan, null);
        Button submit = (Button) popupView.findViewById(R.id.pw_pds_submit);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.pw_pds_rv);
        final PopupWindowPdsScanAdapter adapter = new PopupWindowPdsScanAdapter(this, scannedList, remainMap);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives input focus and key events rather than the screen behind
        // it.
        popupWindow.setFocusable(true);
        //设置背景颜色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window while the popup is up; the dismiss listener restores full
        // opacity.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //设置PopupWindow消失的监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验返回数据
                HashMap<String, Integer> map = adapter.getAllotMap();
                List<PhysicalDeliveryScanResponse.TextStorageBean> list = adapter.getItems();
                Log.i("qwer", "下标的剩余库存: " + new Gson().toJson(map));
                Log.i("qwer", "扫描配置后的数据: " + new Gson().toJson(list));
                for (PhysicalDeliveryDetailResponse.ListBean dbean : detailList) {
                    int remain = map.get(dbean.getItem() + "");
                    // A negative remainder means more was allotted than the line has left; the
                    // popup stays open so it can be corrected.
                    if (remain < 0) {
                        ToastUtils.showShort(dbean.getItem() + "分配值有误，可剩余分配库存溢出，请重新分配！");
                        return;
                    }
                    if (remain == 0) {
                        dbean.setCount(dbean.getQty());
                    } else {
                        // Count becomes what is left to reach qty: qty 10 with remain 1 gives 9.
                        dbean.setCount(dbean.getQty() - remain);
                    }
                }
                // Records join the activity list only after every line has been checked; this
                // field is the main adapter's field, not the popup's.
                PhysicalDeliveryScanActivity.this.scannedList.addAll(list);
                PhysicalDeliveryScanActivity.this.adapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 查看当前下标扫描的标签
     */
    private void showItemStorages(int position) {
        // Shows the scan records of the tapped line in a popup where single records can be
        // deleted.
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_pds_allot_scan, null);
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.pw_pds_allot_rv);
        List<PhysicalDeliveryScanResponse.TextStorageBean> list = new ArrayList<>();
        try {
            for (PhysicalDeliveryScanResponse.TextStorageBean sb : scannedList) {
                // A non-numeric item stops the filtering; the catch logs it and the records
                // gathered so far are still shown.
                if (Integer.parseInt(sb.getItem()) == detailList.get(position).getItem()) {
                    list.add(sb);
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.error(e.getMessage());
        }
        // Lines with no scan records get a toast and no popup.
        if (list.size() < 1) {
            ToastUtils.showShort("该下标无数据可供查看！");
            return;
        }
        final PopupWindowPdsAllotScanAdapter adapter = new PopupWindowPdsAllotScanAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        //设置背景颜色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //设置PopupWindow消失的监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Deletions change line counts, so the main list is redrawn when the popup closes.
                PhysicalDeliveryScanActivity.this.adapter.notifyDataSetChanged();
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        adapter.setListener(new PopupWindowPdsAllotScanAdapter.DeleteListener() {
            @Override
            public void onDelete(PhysicalDeliveryScanResponse.TextStorageBean bean) {
                //将数量还原到对应下标上
                try {
                    // Deleting takes the record's allot back off the first line with the same
                    // item, then drops the record from scannedList.
                    for (PhysicalDeliveryDetailResponse.ListBean dbean : detailList) {
                        if (dbean.getItem() == Integer.parseInt(bean.getItem())) {
                            dbean.setCount(dbean.getCount() - bean.getAllot());
                            break;
                        }
                    }
                    scannedList.remove(bean);
                    // This adapter is the popup's local one, which shadows the activity's field.
                    adapter.notifyDataSetChanged();
                } catch (NumberFormatException e) {
                    LogUtils.error(e.getMessage());
                }
            }
        });
        //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Posts the grouped scan data with autoCheck on and an empty excipient list. On error the
     * screen stays open with its scan data kept, so the submit can be repeated.
     */
    private void submitDelivery(List<PhysicalDeliverySubmitRequest.AcceptsBean> acceptsBeanList) {
        showProgressDialog(R.string.in_progress);
        PhysicalDeliverySubmitRequest request = new PhysicalDeliverySubmitRequest();
        request.setDoId(doId);
        request.setAutoCheck(true);
        request.setAccepts(acceptsBeanList);
        request.setExcipientConfirmations(new ArrayList<>());
        BaseRequest<PhysicalDeliverySubmitRequest> baseRequest = new BaseRequest<>("AppSumberTureOutBoundOrder");
        baseRequest.setData(request);
        SessionManager.getService().submitPhysicalDelivery(baseRequest).subscribe(new CallbackSubscriber(new ApiCallback<PhysicalDeliverySubmitResponse>() {
            @Override
            protected void onSuccess(PhysicalDeliverySubmitResponse response) {
                dismissProgressDialog();
                ToastUtils.showSuccess("提交成功！");
                // The activity closes only after the server accepts the submit.
                finish();
            }

            @Override
            protected void onError(ApiError error) {
                dismissProgressDialog();
                super.onError(error);
                ToastUtils.showError(error.getErrorMessage());
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing right away. Only the confirm button
        // finishes the activity, and cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("注意")
                .setMessage("当前操作未完成，是否退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }
}
