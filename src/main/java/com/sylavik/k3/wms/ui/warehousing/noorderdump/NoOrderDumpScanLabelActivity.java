/*
 * Lets the user scan or type tag barcodes for the material held in NoOrderDumpSession, checks them
 * against that session's stock record, and returns the accepted tags as JSON to the caller. Enter
 * in the code field either removes matching tags, when the delete box is checked, or sends the
 * code to the server's tag-rule lookup. The returned values must pass quantity, repeat and stock
 * checks before they are added. A right-hand drawer edits batch properties through static helpers
 * that use only their arguments and the session singleton. The session's material, customer, stock
 * record and items must be set before this screen opens.
 */
package com.sylavik.k3.wms.ui.warehousing.noorderdump;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.model.InnertransItemDto;
import com.sylavik.k3.wms.model.WmTagStoreManage;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SplitTagRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SplitTagResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.session.NoOrderDumpSession;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.adapter.DumpTagAdapter;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.adapter.NoOrderDumpPropertyAdapter;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyResponse;
import com.sylavik.k3.wms.util.DialogUtils;
import com.sylavik.k3.wms.view.InputValidator;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NoOrderDumpScanLabelActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_tag_desc)
    TextView tvTagDesc; //输入框提示
    @BindView(R.id.et_tag_code)
    NoAutoPopInputMethodEditText etTagCode; //条码输入框
    @BindView(R.id.bt_rfid)
    ImageButton btRfid; //扫码按钮
    @BindView(R.id.tv_already_dump)
    TextView tvAlreadyDump; //已移动数量
    @BindView(R.id.rlv_scanned)
    RecyclerView rlvScanned; //已扫描的条码
    @BindView(R.id.cb_delete_label)
    CheckBox cbDeleteLabel; //删除现有标签复选框
    @BindView(R.id.edit_property_btn)
    Button editPropertyBtn; //编辑属性按钮
    @BindView(R.id.sure_btn)
    Button sureBtn; //确定按钮
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.stock_sp)
    Spinner stockSp; //库存状态
    @BindView(R.id.sp_material_quality)
    Spinner spMaterialQuality; //物料性质
    @BindView(R.id.sp_state)
    Spinner spState; //物料状态
    @BindView(R.id.tv_property_title)
    TextView tvPropertyTitle;
    @BindView(R.id.rlv_property)
    RecyclerView rlvProperty; //物料属性明细
    @BindView(R.id.save_btn)
    Button saveBtn; //保存按钮
    @BindView(R.id.scan_materiel_dl_ll)
    LinearLayout scanMaterielDlLl; //右边侧滑栏
    @BindView(R.id.dl)
    DrawerLayout dl;

    /**
     * Built over the dumpedTags list itself, so the rows shown and the list returned by sureBtn
     * are the same object.
     */
    private DumpTagAdapter dumpTagAdapter;
    /**
     * Each record here was accepted from the session's stock record. A record is added at most
     * once, because addScannedTags refuses a record already present. sureBtn serializes this list
     * and tvAlreadyDump shows its size.
     */
    private List<WmTagStoreManage> dumpedTags = new ArrayList<>(); //已扫描的条码
    /**
     * Holds the raw values the rule lookup returned. A later scan that returns any of these values
     * is refused as a whole.
     */
    private List<String> scannedTagValues = new ArrayList<>(); //已扫的描条码字符串（去重）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_order_dump_scan_tag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Later updates pass this same list back through setNewData.
        dumpTagAdapter = new DumpTagAdapter(dumpedTags);
        rlvScanned.setAdapter(dumpTagAdapter);

        // The drawer's property list is the session's adapter, so edits made here are the ones
        // submitBatchProperty reads.
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        rlvProperty.setAdapter(session.getPropertyAdapter());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Acting only on ACTION_UP of Enter handles each press once rather than on both down and
        // up; every other event returns false and keeps its default handling.
        etTagCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键抬起时处理
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // The only case is the code field, the one view this listener is attached to;
                    // for it, every Enter key-up is consumed.
                    switch (v.getId()) {
                        case R.id.et_tag_code: //扫描条码
                            onKeyDownselectAll(etTagCode);
                            if (TextUtils.isEmpty(etTagCode.getText().toString())) { //未扫描
                                ToastUtils.showShort(R.string.please_scan);
                                break;
                            }

                            // With the delete box checked, the code is matched against tags
                            // already accepted and is not sent to the server, so no quantity or
                            // stock check runs.
                            if (cbDeleteLabel.isChecked()) { //删除扫描
                                removeScannedTag();
                                break;
                            }

                            // The lookup is asynchronous; its result is applied in addScannedTags.
                            queryTagByRule(); //根据条码规则查询条码
                    }
                    return true;
                }
                return false;
            }
        });

        editPropertyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens from the right edge, the same side the property helpers close with
                // Gravity.RIGHT.
                dl.openDrawer(Gravity.RIGHT);
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole accepted list goes back as one JSON string under "tags", so the caller
                // must parse it as a list of WmTagStoreManage; an empty list still returns
                // RESULT_OK.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("tags", new Gson().toJson(dumpedTags));
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes only after a successful submit, or when the session checker
                // reports the properties not valid; a failed required check leaves it open.
                NoOrderDumpSession session = NoOrderDumpSession.getInstance();
                checkPropertyAdapter(NoOrderDumpScanLabelActivity.this, dl, session.getPropertyAdapter());
            }
        });

        loadSpinners(this, stockSp, spMaterialQuality, spState);

        //初始化rfid扫描按钮
        initRfidButton();
    }

    /** Fills the drawer's stock (of the session's customer), quality and state spinners; the no-order dump screen's drawer too. */
    static void loadSpinners(BaseToolbarActivity activity, Spinner stockSp, Spinner spMaterialQuality, Spinner spState) {
        //设置物料属性
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        // The stock spinner is filtered by the session customer id, so the customer must be set
        // before initView runs.
        DialogUtils.loadSpinner(activity, stockSp, "BaWmsStock", session.getCustId()); //下拉框填充
        DialogUtils.loadSpinner(activity, spMaterialQuality, "materialQuality", null);
        DialogUtils.loadSpinner(activity, spState, "material_state", null);
    }

    //检查批次属性适配器
    public static void checkPropertyAdapter(BaseToolbarActivity activity, DrawerLayout dl, NoOrderDumpPropertyAdapter propertyAdapter) {
        // Returns at the first property marked primary whose default value is empty, naming that
        // property in the toast; nothing is submitted and the drawer stays open.
        List<BaStorageBatchPropertyDetailDto> data = propertyAdapter.getData();
        for (BaStorageBatchPropertyDetailDto temp : data) {
            if (temp.getPrimary() && TextUtils.isEmpty(temp.getDefaultValue())) {
                //必输非空校验
                ToastUtils.showShort(temp.getProperty() + activity.getResources().getString(R.string.input_empty));
                return;
            }
        }

        // When the session checker reports valid, the properties are sent to the server; otherwise
        // the drawer just closes and nothing is sent.
        if (NoOrderDumpSession.getInstance().getPropertyChecker().isValid()) {
            //提交批属性
            submitBatchProperty(activity, dl);
        } else {
            //关闭侧滑菜单
            dl.closeDrawer(Gravity.RIGHT);
        }
    }

    //提交批属性
    public static void submitBatchProperty(final BaseToolbarActivity activity, final DrawerLayout dl) {
        // Repeats the required check so that callers skipping checkPropertyAdapter still cannot
        // submit an empty required value; the toast here does not name the property.
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        List<BaStorageBatchPropertyDetailDto> data = session.getPropertyAdapter().getData();
        for (BaStorageBatchPropertyDetailDto temp : data) {
            if (temp.getPrimary() && TextUtils.isEmpty(temp.getDefaultValue())) {
                ToastUtils.showLong(R.string.cant_null);
                return;
            }
        }

        //创建新批次属性
        CreateBatchPropertyRequest createBatchPropertyRequest = new CreateBatchPropertyRequest();
        // Each property's getFieldName names a field of CreateBatchPropertyRequest, and reflection
        // writes the default value into it. If no such field exists, or its type won't take the
        // value, the exception is only printed: that property stays unset while the rest are still
        // sent.
        for (BaStorageBatchPropertyDetailDto temp : data) {
            try {
                Field f = createBatchPropertyRequest.getClass().getDeclaredField(temp.getFieldName());
                f.setAccessible(true);
                f.set(createBatchPropertyRequest, temp.getDefaultValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The dialog opened here is dismissed in both callbacks.
        activity.showProgressDialog(R.string.in_progress);
        // The BaseRequest carries the server action name "AppCreateBatchPropertyId" together with
        // the filled request.
        BaseRequest<CreateBatchPropertyRequest> request = new BaseRequest<>("AppCreateBatchPropertyId");
        request.setData(createBatchPropertyRequest);
        SessionManager.getService().createBatchProperty(request).subscribe(new CallbackSubscriber(new ApiCallback<CreateBatchPropertyResponse>() {
            @Override
            protected void onSuccess(CreateBatchPropertyResponse resp) {
                activity.dismissProgressDialog();
                // On success the drawer closes and the returned batch property id is saved in the
                // session's property store, not on this screen.
                dl.closeDrawer(Gravity.RIGHT);
                //保存批属性id
                NoOrderDumpSession session = NoOrderDumpSession.getInstance();
                session.getPropertyStore().save(resp.getWmBatchPropertyId());
            }

            @Override
            protected void onError(ApiError error) {
                // On failure the drawer stays open with the user's entries, so the save can be
                // tried again; the server message is shown.
                super.onError(error);
                activity.dismissProgressDialog();
                ToastUtils.showShort(error.getMessage());
            }
        }));
    }

    private void initRfidButton() {
        btRfid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an RFID scan; the result comes back through onActivityResult.
                InputValidator.startRfidScan(NoOrderDumpScanLabelActivity.this, null);
            }
        });

        // The button is shown only when the session material has exactly one tag configuration;
        // with none or several, it is hidden and codes go through the text field.
        MaterialDto material = NoOrderDumpSession.getInstance().getMaterial();
        int visibility = material.getTagConfigDtos().size() == 1 ? View.VISIBLE : View.GONE;
        btRfid.setVisibility(visibility);
    }

    //根据条码规则查询扫描的条码
    private void queryTagByRule() {
        // The dialog opened here is dismissed in either callback.
        showProgressDialog(R.string.in_progress);
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        SplitTagRequest req = new SplitTagRequest();
        req.setMaterialId(session.getMaterial().getMaterialId());
        req.setCustId(session.getCustId());
        req.setTagValue(etTagCode.getText().toString());
        // Sends the session material id, the customer id and the raw text, with scan type "SN", to
        // the "AppRkGetTagByRule" action. The response holds a list of tag values for the one
        // code.
        req.setScanType("SN");
        BaseRequest<SplitTagRequest> request = new BaseRequest<>("AppRkGetTagByRule");
        request.setData(req);
        SessionManager.getService().splitTag(request).subscribe(new CallbackSubscriber(new ApiCallback<SplitTagResponse>() {
            @Override
            protected void onSuccess(SplitTagResponse response) {
                dismissProgressDialog();
                // A null response, a missing list and an empty list all give the same no-data
                // toast and change nothing.
                if (response == null || response.getTagValues() == null || response.getTagValues().isEmpty()) {
                    ToastUtils.showShort(R.string.no_data);
                } else {
                    addScannedTags(response);
                }
            }

            @Override
            protected void onError(ApiError error) {
                super.onError(error);
                dismissProgressDialog();
                ToastUtils.showShort(error.getMessage());
            }
        }));
    }

    /**
     * Takes a scan only as a whole: every check returns before any list is touched, so a refused
     * scan leaves dumpedTags, scannedTagValues and the counter unchanged. The checks run in order:
     * quantity, repeated raw value, match against stock tags, empty match.
     */
    private void addScannedTags(SplitTagResponse response) {
        //验证扫码数量
        if (exceedsQuantity(response)) {
            ToastUtils.showShort(R.string.num_over);
            return;
        }

        //验证是否已经扫描（去重）
        ArrayList<String> tagValues = response.getTagValues();
        // A single repeated value refuses the whole scan, even when the other values are new.
        for (String tagValue : tagValues) {
            if (scannedTagValues.contains(tagValue)) {
                ToastUtils.showShort(getString(R.string.label_already_scaned, tagValue));
                return;
            }
        }

        //从wmStorageBatchPropertyDto里找出扫描过来的条码
        List<WmTagStoreManage> needDumpTags = NoOrderDumpSession.getInstance().getStorageProperty().getTagStoreManageList();
        List<WmTagStoreManage> resultTags = new ArrayList<>();
        for (String tagValue : tagValues) {
            for (WmTagStoreManage temp : needDumpTags) {
                String tagCode = temp.getTagCode();
                String tagCode02 = temp.getTagCode02();
                String tagCode03 = temp.getTagCode03();
                String tagCode04 = temp.getTagCode04();
                String tagCode05 = temp.getTagCode05();
                if (TextUtils.equals(tagValue, tagCode) || TextUtils.equals(tagValue, tagCode02) || TextUtils.equals(tagValue, tagCode03)
                        || TextUtils.equals(tagValue, tagCode04) || TextUtils.equals(tagValue, tagCode05)) {
                    // A tag already taken by any of its codes is refused; one this scan names twice counts once.
                    if (dumpedTags.contains(temp)) {
                        ToastUtils.showShort(getString(R.string.label_already_scaned, tagValue));
                        return;
                    }
                    if (!resultTags.contains(temp)) {
                        resultTags.add(temp);
                    }
                }
            }
        }

        //验证是否包含待移库存的条码
        if (resultTags.isEmpty()) {
            ToastUtils.showShort(R.string.label_not_in_stock);
            return;
        }

        // All raw values are recorded, unmatched ones included, so a later scan that returns any
        // of them is refused as already scanned.
        scannedTagValues.addAll(response.getTagValues());
        dumpedTags.addAll(resultTags);
        // setNewData receives the list the adapter already holds, which refreshes the shown rows.
        dumpTagAdapter.setNewData(dumpedTags);

        // The counter counts tag records, not raw values, so a scan that returns two codes of one
        // tag raises it by one.
        tvAlreadyDump.setText(String.valueOf(dumpedTags.size()));
    }

    //转移数量是否超出库存数量
    private boolean exceedsQuantity(SplitTagResponse response) {
        // The new tags count with the tags already scanned on this screen and the quantity already
        // recorded in the session items for this stock record. For example, with aqty 5, an
        // earlier qty of 3, 1 tag scanned and 2 new tags, 6 > 5, so the scan is rejected.
        ArrayList<String> tagValues = response.getTagValues();
        int tagCount = tagValues.size() + dumpedTags.size();

        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        WmStorageBatchPropertyDto storageProperty = session.getStorageProperty();

        // Stays null when no session item belongs to this stock record; then only the tag count is
        // compared with aqty.
        InnertransItemDto itemDto = null;

        // Items are matched by comparing storage ids as strings. The loop has no break, so when
        // several items match, the last one is used.
        for (InnertransItemDto temp : session.getInnertransItems()) {
            if (TextUtils.equals(temp.getWmStorageId().toString(), storageProperty.getId().toString())) {
                itemDto = temp;
            }
        }

        //判断是否超出库存数量
        if (itemDto == null) {
            //之前无扫描记录的情况下,tag的数量大于库存数量
            return new BigDecimal(tagCount).compareTo(storageProperty.getAqty()) > 0;
        } else {
            //之前有扫描记录的情况下,tag的数量加上已转移的数量大于库存数量
            // Equal to aqty is still allowed: only a strictly greater total counts as exceeding.
            return new BigDecimal(tagCount).add(itemDto.getQty()).compareTo(storageProperty.getAqty()) > 0;
        }
    }

    //删除扫描的条码
    private void removeScannedTag() {
        // The typed text is compared with all five codes of each accepted tag, so a tag can be
        // removed by any of its codes, and every matching tag is removed.
        String text = etTagCode.getText().toString();
        List<WmTagStoreManage> filteredList = new ArrayList();
        List<WmTagStoreManage> leftover = new ArrayList<>();
        for (WmTagStoreManage temp : dumpedTags) {
            String tagCode = temp.getTagCode();
            String tagCode02 = temp.getTagCode02();
            String tagCode03 = temp.getTagCode03();
            String tagCode04 = temp.getTagCode04();
            String tagCode05 = temp.getTagCode05();
            if (TextUtils.equals(text, tagCode) || TextUtils.equals(text, tagCode02) || TextUtils.equals(text, tagCode03)
                    || TextUtils.equals(text, tagCode04) || TextUtils.equals(text, tagCode05)) {
                filteredList.add(temp);
            } else {
                leftover.add(temp);
            }
        }

        if (filteredList.isEmpty()) { //未在已扫描列表中找到条码
            ToastUtils.showShort(R.string.scaned_find_nothing);
        } else {
            // The list is refilled in place rather than replaced, so the adapter keeps the same
            // list object.
            dumpedTags.clear();
            dumpedTags.addAll(leftover);
            dumpTagAdapter.setNewData(dumpedTags);
            tvAlreadyDump.setText(String.valueOf(dumpedTags.size()));
            // Only the first occurrence of the exact typed string leaves scannedTagValues; other
            // values recorded from the same scan remain.
            scannedTagValues.remove(text);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result with request code 10001 and result code 10002 is handled here, and its
        // "tagString" extra must be non-null.
        if (requestCode == 10001 && resultCode == 10002) {
            String tagString = data.getStringExtra("tagString");
            // Splitting on ";" and joining again with ";" gives back the same string, except that
            // trailing separators are dropped because String.split discards trailing empty pieces:
            // "A;B;;" becomes "A;B", while "A;;B" stays as it is.
            String[] split = tagString.split(";");

            String result = "";
            for (int i = 0; i < split.length; i++) {
                if (i == split.length - 1) {
                    result = result + split[i];
                } else {
                    result = result + split[i] + ";";
                }
            }

            // The joined codes go through the same rule lookup as a typed code, with no empty
            // check and regardless of the delete box.
            etTagCode.setText(result);
            queryTagByRule();
        }
    }
}
