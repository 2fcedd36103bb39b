/*
 * Receives materials against the purchase orders passed in by the previous screen. initData merges
 * the replies' PO ids into one list, stores the first order and a new submit object in
 * BasicSingleton, and loads the stock, quality and state spinners. Each Enter in the material
 * field sends the code, owner and PO ids as AppRkPutScanMaterial. receive then sends the first
 * returned material to master-data entry, to tag scanning (through AutoReceiveSingleton) or
 * straight into the presenter's lines. The list view is rebuilt from the presenter after every
 * change, and Sure posts the stored submit object as AppRkPutSubmit.
 */
package com.sylavik.k3.wms.ui.warehouseentry.orderreceive.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.AutoReceiveSubmit;
import com.sylavik.k3.wms.model.NoOrderItem;
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.ScanTagActivity;
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.presenter.ReceivePresenter;
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.presenter.ReceiveView;
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.singleton.AutoReceiveSingleton;
import com.sylavik.k3.wms.ui.warehouseentry.mateinfo.AddMaterialInfoActivity;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoInfoDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.util.BasicSingleton;
import com.sylavik.k3.wms.util.DecimalFormatUtil;
import com.sylavik.k3.wms.util.DialogUtils;
import com.sylavik.k3.wms.util.StringUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描物料SKU: receipt against the POs the order screen collected. A scanned material lacking
 * master data goes to AddMaterialInfoActivity first; one with tag configs has its tag groups
 * scanned in ScanTagActivity; any other is received one unit a scan, in the stock, quality and
 * state chosen. Sure submits the lines.
 */
public class OrderReceiveScanMaterielActivity extends BaseToolbarActivity implements View.OnKeyListener, ReceiveView {

    /**
     * Request code for ScanTagActivity; onActivityResult refreshes the list whatever the request
     * code.
     */
    private static final int SCAN_TAG = 1;

    private Spinner stockSp;
    private Spinner qualitySp;
    private Spinner stateSp;
    private EditText materielEt;
    private ListView receivedLv;
    /**
     * Starts with no rows. The same instance goes to the tag screen through AutoReceiveSingleton
     * and is returned by getPropertyAdapter.
     */
    private final MatePropertyAdapter propertyAdapter = new MatePropertyAdapter(null);
    private final ReceivePresenter presenter = new ReceivePresenter(this);
    /**
     * PO ids of all replies, each once and in first-seen order. They are sent with every scan and
     * inside the submit object.
     */
    private final List<String> poIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_receive_scan_materiel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        stockSp = findViewById(R.id.stock_sp);
        qualitySp = findViewById(R.id.sp_material_quality);
        stateSp = findViewById(R.id.sp_state);
        materielEt = findViewById(R.id.et_materiel);
        receivedLv = findViewById(R.id.lv_received);
        materielEt.setOnKeyListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    /**
     * The POs of all replies, their owner and order type start the receipt; the first reply with
     * POs is the order the master data and PN screens read.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // The extra must be a non-null list, since the loop iterates it directly.
        List<ScanInWareOrderResponse> responses = (List<ScanInWareOrderResponse>) getIntent().getSerializableExtra("scanInWareOrderResponses");
        ScanInWareOrderResponse order = null;
        String orderType = null;
        for (ScanInWareOrderResponse response : responses) {
            // Null replies and replies without POs are skipped; if every reply is skipped, order
            // and custId stay null.
            if (response == null || response.getPoInfoDtos() == null || response.getPoInfoDtos().isEmpty()) {
                continue;
            }
            if (order == null) {
                order = response;
            }
            for (PoInfoDto po : response.getPoInfoDtos()) {
                // Duplicates are dropped: replies with POs A, B and B, C give A, B, C.
                if (!poIds.contains(po.getPoId())) {
                    poIds.add(po.getPoId());
                }
                // Overwritten for each PO, so the last PO of the last reply with POs decides the
                // order type.
                orderType = po.getOrderType();
            }
        }
        String custId = order == null ? null : order.getCustId();
        BasicSingleton.getInstance().setScanInWareOrderResponse(order);
        BasicSingleton.getInstance().setAutoSubmit(new AutoReceiveSubmit(custId, orderType, poIds));
        ((TextView) findViewById(R.id.tv_po_ids)).setText(TextUtils.join(", ", poIds));
        // Only the stock list is loaded for the owner; the quality and state lists take no owner.
        DialogUtils.loadSpinner(this, stockSp, "BaWmsStock", custId);
        DialogUtils.loadSpinner(this, qualitySp, "materialQuality", null);
        DialogUtils.loadSpinner(this, stateSp, "material_state", null);
        refreshLines();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false and get the default handling.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both Enter events are consumed, but only the up event scans, so one press scans once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            String code = materielEt.getText().toString().trim();
            // The text stays selected so the next scan replaces it.
            materielEt.selectAll();
            if (StringUtils.isBlank(code)) {
                ToastUtils.showWarning(R.string.qd_scan_materiel_hint);
            } else {
                scanMaterial(code);
            }
        }
        return true;
    }

    private void scanMaterial(String code) {
        ScanMaterielRequest data = new ScanMaterielRequest();
        data.setPn(code);
        // The owner comes from the submit object built in initData, so scanning depends on
        // initData having run.
        data.setCustId(BasicSingleton.getInstance().getAutoSubmit().getCustId());
        data.setPoIds(poIds);
        showProgressDialog(R.string.in_progress);
        SessionManager.getService().scanOrderMaterial(new BaseRequest<>("AppRkPutScanMaterial", data))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<ScanMaterielResponse>(this) {
                    @Override
                    protected void onSuccess(ScanMaterielResponse response) {
                        dismissProgressDialog();
                        // Only the first material in the reply is received.
                        receive(response.getMaterialDtos().get(0));
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        super.onError(error);
                    }
                }));
    }

    private void receive(MaterialDto material) {
        // Any missing dimension or weight counts as missing master data. The material goes to
        // AddMaterialInfoActivity and is not received on this scan, so it has to be scanned again
        // afterwards.
        if (material.getLength() == null || material.getWidth() == null || material.getHeight() == null
                || material.getNweight() == null || material.getGweight() == null) {
            //没有物料主数据
            Bundle bundle = new Bundle();
            bundle.putSerializable("00011", material);
            jumpActivity(mContext, AddMaterialInfoActivity.class, bundle);
            return;
        }
        EnumDto stock = (EnumDto) stockSp.getSelectedItem();
        EnumDto quality = (EnumDto) qualitySp.getSelectedItem();
        EnumDto state = (EnumDto) stateSp.getSelectedItem();
        // A material with tag configs is received in ScanTagActivity. The full spinner lists and
        // their selected positions are handed over, so that screen offers the same choices with
        // the same rows selected.
        if (material.getTagConfigDtos() != null && !material.getTagConfigDtos().isEmpty()) {
            AutoReceiveSingleton singleton = AutoReceiveSingleton.getInstance();
            singleton.setMaterialDto(material);
            singleton.setPropertyAdapter(propertyAdapter);
            singleton.setStockData(items(stockSp));
            singleton.setQualityData(items(qualitySp));
            singleton.setMaterialStateData(items(stateSp));
            // Positions are stored in the order stock, quality, state.
            singleton.setSelections(new int[]{stockSp.getSelectedItemPosition(), qualitySp.getSelectedItemPosition(),
                    stateSp.getSelectedItemPosition()});
            BasicSingleton.getInstance().setTagConfigs(material.getTagConfigDtos());
            startActivityForResult(new Intent(this, ScanTagActivity.class), SCAN_TAG);
            return;
        }
        // When isMixed returns true the scan ends and no line is added.
        if (presenter.isMixed(material, quality, state, stock)) {
            return;
        }
        NoOrderItem item = presenter.createNoOrderItem(material, quality, state, stock);
        // When receiveItem reports the item as not received, it is appended as a new line;
        // otherwise nothing more is added.
        if (!presenter.receiveItem(presenter.getNoOrderItems(), item, false).isReceived()) {
            presenter.getNoOrderItems().add(item);
        }
        refreshLines();
    }

    /**
     * Copies every row of the spinner's adapter in order, so list indexes match the selected
     * positions passed alongside.
     */
    private static List<EnumDto> items(Spinner spinner) {
        List<EnumDto> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add((EnumDto) spinner.getAdapter().getItem(i));
        }
        return items;
    }

    private void refreshLines() {
        List<String> rows = new ArrayList<>();
        for (NoOrderItem item : presenter.getNoOrderItems()) {
            // One row per line: material id, material name and formatted quantity through the
            // received_line string.
            rows.add(getString(R.string.received_line, item.getMaterialId(), item.getMaterialName(), DecimalFormatUtil.format(item.getQty())));
        }
        // A new adapter is built on each refresh, so the list always mirrors the presenter's
        // current lines.
        receivedLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag groups went straight into the receipt's lines, kept even when the tag screen
        // was left without Sure.
        refreshLines();
    }

    @Override
    public void onClick(View v) {
        // Only the Sure button is handled; any other view id is ignored.
        if (v.getId() != R.id.sure_btn) {
            return;
        }
        // With no lines a warning is shown and nothing is sent.
        if (presenter.getNoOrderItems().isEmpty()) {
            ToastUtils.showWarning(R.string.please_scan);
            return;
        }
        showProgressDialog(R.string.in_progress);
        // Sends the submit object built in initData.
        SessionManager.getService().submitReceipt(new BaseRequest<>("AppRkPutSubmit", BasicSingleton.getInstance().getAutoSubmit()))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<Void>(this) {
                    @Override
                    protected void onSuccess(Void response) {
                        dismissProgressDialog();
                        ToastUtils.showSuccess(R.string.submit_success);
                        // The screen closes only on success; on error the lines stay for another
                        // try.
                        finish();
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        super.onError(error);
                    }
                }));
    }

    @Override
    public MatePropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }

    @Override
    public void onFail(ApiError error) {
        // Failures reported through ReceiveView are shown as an error toast with the error's
        // message.
        ToastUtils.showError(error.getErrorMessage());
    }
}
