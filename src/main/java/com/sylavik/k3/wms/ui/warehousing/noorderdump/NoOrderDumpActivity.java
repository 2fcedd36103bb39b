/*
 * Builds a list of stock-line transfers in the shared NoOrderDumpSession singleton and submits
 * them in one request. Entering a container code calls queryDetail, and showSource writes the
 * response into the session as the current source. Every later step reads that source, so tag
 * scanning and adding a line are refused until one is set. Tags come back from the label screen as
 * JSON and set the quantity. addLine turns the typed quantity, the spinner choices, the saved
 * batch property id and the tags into an InnertransItemDto on the session's list, and
 * confirmInDump sends that list with a header, clearing the session only on success.
 */
package com.sylavik.k3.wms.ui.warehousing.noorderdump;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.InnertransItemDto;
import com.sylavik.k3.wms.model.NoOrderDumpGetDetailResponse;
import com.sylavik.k3.wms.model.NoOrderDumpOrderHeader;
import com.sylavik.k3.wms.model.NoOrderDumpSubmitRequest;
import com.sylavik.k3.wms.model.NoOrderDumpSubmitResponse;
import com.sylavik.k3.wms.model.WmTagStoreManage;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.session.NoOrderDumpSession;
import com.sylavik.k3.wms.util.DecimalFormatUtil;
import com.sylavik.k3.wms.view.InputValidator;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 无单转储: the source container is scanned and its stock line shown as the out material (and the
 * same material in); the quantity is typed, or counted from the tags scanned on
 * NoOrderDumpScanLabelActivity; the drawer edits the target stock, quality, state and batch
 * properties. Continue adds the line and leaves the screen for the next; Confirm adds what is typed
 * and submits the dump; Detail lists the lines.
 */
public class NoOrderDumpActivity extends BaseToolbarActivity {
    /**
     * Request code for the label screen; onActivityResult reads the tags only for this code
     * together with RESULT_OK.
     */
    private static final int SCAN_TAGS = 1;

    @BindView(R.id.et_out_dump_material)
    NoAutoPopInputMethodEditText etOutDumpMaterial; //转出容器
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_out_dump_material_name)
    TextView tvOutDumpMaterialName; //转出物料
    @BindView(R.id.tv_in_dump_material)
    TextView tvInDumpMaterial;
    @BindView(R.id.tv_in_dump_material_name)
    TextView tvInDumpMaterialName; //转入物料
    @BindView(R.id.et_dump_num)
    NoAutoPopInputMethodEditText etDumpNum; //转储数量
    @BindView(R.id.btn_dump_detail)
    Button btnDumpDetail;
    @BindView(R.id.btn_modify_property)
    Button btnModifyProperty;
    @BindView(R.id.btn_continue_out_dump)
    Button btnContinueOutDump;
    @BindView(R.id.btn_confirm_in_dump)
    Button btnConfirmInDump;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.stock_sp)
    Spinner spStock; //库存状态
    @BindView(R.id.sp_material_quality)
    Spinner spMaterialQuality; //物料性质
    @BindView(R.id.sp_state)
    Spinner spState; //物料状态
    @BindView(R.id.tv_property_title)
    TextView tvPropertyTitle;
    @BindView(R.id.rlv_property)
    RecyclerView rlvProperty; //物料属性明细
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.no_order_dump_dl_ll)
    LinearLayout noOrderDumpDlLl; //右边侧滑栏
    @BindView(R.id.dl)
    DrawerLayout dl;
    @BindView(R.id.modify_btn)
    Button modifyBtn; //扫描标签

    /** The tags scanned for the line being made. */
    private List<WmTagStoreManage> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_order_dump;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Enter in the container field queries its stock; the lambda returns Unit.INSTANCE because
        // the listener is a Kotlin function type.
        InputValidator.setOnEnterListener(etOutDumpMaterial, true, () -> {
            queryDetail();
            return Unit.INSTANCE;
        });
        btnModifyProperty.setOnClickListener(v -> dl.openDrawer(Gravity.RIGHT));
        // The drawer's save goes to a static routine on the label screen, given this screen's
        // drawer and the session's property adapter.
        saveBtn.setOnClickListener(v -> NoOrderDumpScanLabelActivity.checkPropertyAdapter(this, dl,
                NoOrderDumpSession.getInstance().getPropertyAdapter()));
        modifyBtn.setOnClickListener(v -> {
            // Tag scanning needs a source stock line first; with none set, the user is told to
            // scan and the label screen does not open.
            if (NoOrderDumpSession.getInstance().getStorageProperty() == null) {
                ToastUtils.showError(R.string.please_scan);
                return;
            }
            jumpActivityForResult(this, NoOrderDumpScanLabelActivity.class, SCAN_TAGS);
        });
        btnContinueOutDump.setOnClickListener(v -> addLine());
        btnConfirmInDump.setOnClickListener(v -> confirmInDump());
        btnDumpDetail.setOnClickListener(v -> showDetail());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The session is held in a static field and outlives this screen, so it is reset here;
        // otherwise a previous dump's source, properties and lines would carry over.
        NoOrderDumpSession.getInstance().clear();
        // The drawer's list shows the session's own adapter, so the property data that setSource
        // loads appears here with no further wiring.
        rlvProperty.setAdapter(NoOrderDumpSession.getInstance().getPropertyAdapter());
    }

    private void queryDetail() {
        if (InputValidator.isEmpty(etOutDumpMaterial, R.string.please_scan)) {
            return;
        }
        CheckContainerRequest request = new CheckContainerRequest();
        request.setContainerId(InputValidator.textOf(etOutDumpMaterial));
        showProgressDialog(R.string.in_progress);
        // The progress dialog is closed in both callbacks; onError lets the base callback report
        // the error before closing it.
        SessionManager.getService().getNoOrderDumpDetail(new BaseRequest<>("AppZkNoOrderGetDetail", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<NoOrderDumpGetDetailResponse>(this) {
                    @Override
                    protected void onSuccess(NoOrderDumpGetDetailResponse detail) {
                        dismissProgressDialog();
                        showSource(detail);
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                    }
                }));
    }

    /** The container's first stock line is dumped: its material out and in, its properties in the drawer. */
    private void showSource(NoOrderDumpGetDetailResponse detail) {
        WmStorageBatchPropertyDto storage = detail.getStorageDtos().get(0);
        MaterialDto material = detail.getCustMaterialTagConfigDtos().get(0);
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        // setSource also loads the stock line's batch properties into the drawer and resets the
        // saved batch property id, so a new source starts from its own values.
        session.setSource(storage, material);
        // Tags scanned for the previous source are dropped; addLine gives each added line its list
        // and then starts a new one, so this clear never empties an added line's tags.
        tags.clear();
        tvOutDumpMaterialName.setText(getString(R.string.no_order_dump_source, material.getMaterialName(),
                detail.getPlaceId(), DecimalFormatUtil.format(storage.getAqty())));
        // The in material is the out material itself; an added line carries this one material id.
        tvInDumpMaterial.setText(material.getMaterialId());
        tvInDumpMaterialName.setText(material.getMaterialName());
        // The stock, quality and state spinners are filled by the label screen's static helper.
        NoOrderDumpScanLabelActivity.loadSpinners(this, spStock, spMaterialQuality, spState);
        // The quantity is emptied and focused, ready for a new amount for this source.
        etDumpNum.setText(null);
        etDumpNum.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_TAGS && resultCode == RESULT_OK) {
            // The label screen returns its tags as a JSON list under "tags", and the quantity
            // becomes their count, e.g. 3 tags give "3", which addLine checks like a typed value.
            // A cancelled scan keeps the earlier tags and quantity.
            tags = new Gson().fromJson(data.getStringExtra("tags"), new TypeToken<List<WmTagStoreManage>>() {
            }.getType());
            etDumpNum.setText(String.valueOf(tags.size()));
        }
    }

    private static String selectedId(Spinner spinner) {
        // Spinner items are EnumDto; with nothing selected the id is null and goes into the line
        // as null.
        return spinner.getSelectedItem() == null ? null : ((EnumDto) spinner.getSelectedItem()).getId();
    }

    /** Adds the line made (source, quantity, tags, target) to the dump; false when there is none. */
    private boolean addLine() {
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        if (session.getStorageProperty() == null) {
            ToastUtils.showError(R.string.please_scan);
            return false;
        }
        if (InputValidator.isEmpty(etDumpNum, R.string.dump_qty_hint)) {
            return false;
        }
        // the stock line's lines of this dump may take no more than it holds
        BigDecimal qty = new BigDecimal(InputValidator.textOf(etDumpNum));
        BigDecimal total = qty;
        for (InnertransItemDto added : session.getInnertransItems()) {
            if (added.getWmStorageId().equals(session.getStorageProperty().getId())) {
                total = total.add(added.getQty());
            }
        }
        // Sums this quantity with every earlier line of the same stock id and compares it with
        // aqty. With aqty 10 and earlier lines of 4 and 3, typing 5 gives 12 and is refused, while
        // typing 3 gives exactly 10 and is allowed, since only a total above aqty fails. Lines of
        // other stock lines are not counted.
        if (total.compareTo(session.getStorageProperty().getAqty()) > 0) {
            ToastUtils.showShort(R.string.num_over);
            return false;
        }
        InnertransItemDto item = new InnertransItemDto();
        item.setWmStorageId(session.getStorageProperty().getId());
        item.setMaterialId(session.getMaterial().getMaterialId());
        item.setQty(qty);
        item.setStockId(selectedId(spStock));
        item.setMaterialQuality(selectedId(spMaterialQuality));
        item.setState(selectedId(spState));
        // The batch property id is the one last saved from the drawer, or null when nothing was
        // saved since the source was set.
        item.setWmBatchPropertyId(session.getPropertyStore().getWmBatchPropertyId());
        item.setTags(tags);
        session.getInnertransItems().add(item);
        // A new list rather than clear(), so the list just passed to the item is left as it was.
        tags = new ArrayList<>();
        etDumpNum.setText(null);
        // Focus returns to the container field for the next source, while the session keeps the
        // current source until another one is looked up.
        etOutDumpMaterial.requestFocus();
        ToastUtils.showSuccess(R.string.no_order_dump_line_added);
        return true;
    }

    /** Submits the dump's lines, with the line typed if any; the dump starts anew. */
    private void confirmInDump() {
        NoOrderDumpSession session = NoOrderDumpSession.getInstance();
        // Text in the quantity field is added as a line first; if addLine refuses it (no source,
        // quantity over the available stock), nothing is submitted. An empty field goes straight
        // to the list.
        if (!InputValidator.textOf(etDumpNum).isEmpty() && !addLine()) {
            return;
        }
        // There is nothing to submit: no line was added earlier and none was typed.
        if (session.getInnertransItems().isEmpty()) {
            ToastUtils.showError(R.string.please_scan);
            return;
        }
        NoOrderDumpOrderHeader header = new NoOrderDumpOrderHeader();
        // The source and destination customer are both the session's, that is, the customer of the
        // last source looked up.
        header.setsCustId(session.getCustId());
        header.setdCustId(session.getCustId());
        showProgressDialog(R.string.in_progress);
        // On failure the lines stay in the session, and addLine has already cleared the typed
        // quantity, so pressing Confirm again resends without adding that line twice.
        SessionManager.getService().submitNoOrderDump(new BaseRequest<>("AppZkNoOrderSubmit",
                new NoOrderDumpSubmitRequest(header, session.getInnertransItems())))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<NoOrderDumpSubmitResponse>(this) {
                    @Override
                    protected void onSuccess(NoOrderDumpSubmitResponse response) {
                        dismissProgressDialog();
                        ToastUtils.showSuccess(getString(R.string.no_order_dump_done, response.getItoId()));
                        // Resets source, drawer properties, saved property id and lines, so the
                        // next dump starts empty.
                        session.clear();
                        etOutDumpMaterial.setText(null);
                        tvOutDumpMaterialName.setText(null);
                        tvInDumpMaterial.setText(null);
                        tvInDumpMaterialName.setText(null);
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                    }
                }));
    }

    private void showDetail() {
        // One row per line, with the material id and the formatted quantity; with no lines the
        // dialog opens empty.
        List<String> rows = new ArrayList<>();
        for (InnertransItemDto item : NoOrderDumpSession.getInstance().getInnertransItems()) {
            rows.add(getString(R.string.no_order_dump_row, item.getMaterialId(), DecimalFormatUtil.format(item.getQty())));
        }
        new MaterialDialog.Builder(this).title(R.string.detail).items(rows).positiveText(R.string.sure).show();
    }
}
