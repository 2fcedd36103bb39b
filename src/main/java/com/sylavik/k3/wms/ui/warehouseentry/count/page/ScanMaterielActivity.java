/*
 * Counts one box of a count task. The task and box numbers arrive as intent extras, and
 * scanSubmit, built from them in initData, collects the rows for that box. Pressing Enter in the
 * scan field looks the value up with AppPnGetInfo for the task's customer. The chosen material
 * waits in materiel until the sure button turns it and the three quantity fields into a
 * WmRkCheckResult row. The detail button sends the whole scanSubmit to CountDetailActivity and
 * puts the one that screen answers in its place. Submit posts scanSubmit as AppRkCheckSubmit; on
 * success the listener in CountListenerHolder, which is this activity, closes the screen.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.count.adapter.MaterielPnAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.WmRkCheckResult;
import com.sylavik.k3.wms.ui.warehouseentry.count.listener.CountListener;
import com.sylavik.k3.wms.ui.warehouseentry.count.listener.CountListenerHolder;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Counts one box of a count task: a scanned material or PN (one of several materials chosen in a
 * list) with its normal, damaged and refused quantities becomes a row; the detail screen edits the
 * rows; submit sends the box's rows to the server.
 */
public class ScanMaterielActivity extends BaseToolbarActivity implements CountListener {

    /**
     * The request code that onActivityResult matches before it takes the edited rows back.
     */
    private static final int DETAIL_REQUEST = 1;

    @BindView(R.id.task_num_tv)
    TextView taskNumTv;
    @BindView(R.id.box_num_tv)
    TextView boxNumTv;
    @BindView(R.id.materiel_et)
    AppCompatEditText materielEt;
    @BindView(R.id.materiel_name_tv)
    TextView materielNameTv;
    @BindView(R.id.normal_num_et)
    AppCompatEditText normalNumEt;
    @BindView(R.id.damaged_num_et)
    AppCompatEditText damagedNumEt;
    @BindView(R.id.refuse_num_et)
    AppCompatEditText refuseNumEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.detail_btn)
    Button detailBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Becomes the checkId of scanSubmit.
     */
    private String countTaskNum;
    private String boxNum;
    /**
     * Supplies the customer id for every PN lookup.
     */
    private ScanCountOrderResponse countOrderResponse;
    /**
     * Replaced as a whole when the detail screen answers, so nothing may hold on to an older
     * instance.
     */
    private ScanMaterielPnSubmit scanSubmit;
    /**
     * Null between rows: set when a material is chosen, cleared once its row is added.
     */
    private MaterialDto materiel;

    /**
     * The same key carries the rows to the detail screen and reads them back from its answer.
     */
    private String submitExtraKey = "scanMaterielPnSubmit";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_scan_materiel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras, the task number, box number and order stay null, and the two texts are
        // set to null.
        if (extras != null) {
            // The keys ScanCountBoxActivity.jumpToScanMateriel writes.
            countTaskNum = extras.getString("countTaskNum");
            countOrderResponse = (ScanCountOrderResponse) extras.getSerializable("scanCountOrderResponse");
            boxNum = extras.getString("countBoxNum");
        }
        taskNumTv.setText(countTaskNum);
        boxNumTv.setText(boxNum);
        materielEt.requestFocus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs countTaskNum and boxNum, which initView reads from the extras, so initView must
        // run first.
        scanSubmit = new ScanMaterielPnSubmit(countTaskNum, boxNum);
        // Registers this screen so that submitCount's success can reach onCountSubmitted.
        CountListenerHolder.getInstance().setCountListener(this);
        materielEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter is handled, so one press starts one lookup. The
                // key-down is returned false and passes on.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    String scanNum = materielEt.getText().toString();
                    if (TextUtils.isEmpty(scanNum)) {
                        ToastUtils.showWarning(R.string.qd_scan_materiel_hint);
                    } else {
                        onKeyDownselectAll(materielEt);
                        loadMateriels(scanNum);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void loadMateriels(String scanNum) {
        showProgressDialog(R.string.in_progress);
        ScanMaterielRequest request = new ScanMaterielRequest();
        request.setPn(scanNum);
        // The count task's customer narrows the lookup to the owner's materials.
        request.setCustId(countOrderResponse.getCustId());
        SessionManager.getService().getPnInfo(new BaseRequest<>("AppPnGetInfo", request))
                .subscribe(new CallbackSubscriber(new ApiCallback<ScanMaterielResponse>() {
                    @Override
                    protected void onSuccess(ScanMaterielResponse response) {
                        dismissProgressDialog();
                        List<MaterialDto> materials = response.getMaterialDtos();
                        // Exactly one material is taken at once. Any other count, several or none,
                        // opens the choice dialog.
                        if (materials.size() == 1) {
                            chooseMateriel(materials.get(0));
                        } else {
                            showMaterielChoices(materials);
                        }
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        ToastUtils.showError(error.getMessage());
                    }
                }));
    }

    /**
     * A PN of several materials: the user marks one in the list and confirms it.
     */
    private void showMaterielChoices(final List<MaterialDto> materials) {
        final MaterielPnAdapter adapter = new MaterielPnAdapter(this, materials);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only marks the row; nothing is chosen until the dialog is confirmed.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        new MaterialDialog.Builder(this)
                .title(R.string.title_select_mate)
                .customView(listView, false)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The position is read at confirm time, so the last row tapped wins.
                        chooseMateriel(materials.get(adapter.getSelectedPosition()));
                    }
                })
                .show();
    }

    private void chooseMateriel(MaterialDto materialDto) {
        materiel = materialDto;
        // Shows the id and name, then moves the cursor to the normal quantity, the next thing to
        // type.
        materielNameTv.setText(materialDto.getMaterialId() + " " + materialDto.getMaterialName());
        normalNumEt.requestFocus();
    }

    @OnClick({R.id.sure_btn, R.id.detail_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                addCheckResult();
                break;
            case R.id.detail_btn:
                // The edits come back only through onActivityResult under DETAIL_REQUEST.
                Intent intent = new Intent(this, CountDetailActivity.class);
                intent.putExtra(submitExtraKey, scanSubmit);
                startActivityForResult(intent, DETAIL_REQUEST);
                break;
            case R.id.submit_btn:
                submitCount();
                break;
            default:
                break;
        }
    }

    /**
     * The chosen material's quantities become a row of this box; an empty field counts as 0.
     */
    private void addCheckResult() {
        if (materiel == null) {
            ToastUtils.showWarning(R.string.qd_scan_materiel_hint);
            return;
        }
        BigDecimal checkQty = quantity(normalNumEt);
        BigDecimal tornQty = quantity(damagedNumEt);
        BigDecimal refuseQty = quantity(refuseNumEt);
        // Refuses a row whose three quantities add up to zero, such as three empty fields read as
        // 0 + 0 + 0. A row of 2 normal and 1 refused, summing to 3, is accepted.
        if (checkQty.add(tornQty).add(refuseQty).signum() == 0) {
            ToastUtils.showWarning(R.string.qd_input_num_hint);
            return;
        }
        // Rows are appended, so counting the same material twice gives two rows.
        scanSubmit.getCheckItemList().add(new WmRkCheckResult(boxNum, materiel.getMaterialId(),
                materiel.getMaterialName(), checkQty, tornQty, refuseQty));
        // Clears the choice and every field, so the next row needs a fresh scan; addCheckResult's
        // null check enforces this.
        materiel = null;
        materielNameTv.setText("");
        materielEt.setText("");
        normalNumEt.setText("");
        damagedNumEt.setText("");
        refuseNumEt.setText("");
        materielEt.requestFocus();
    }

    private static BigDecimal quantity(EditText editText) {
        String text = editText.getText().toString();
        // An empty field counts as 0, and "5" becomes 5.
        return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private void submitCount() {
        // An empty box is refused before any request is sent.
        if (scanSubmit.getCheckItemList().isEmpty()) {
            ToastUtils.showWarning(R.string.qd_no_count_data);
            return;
        }
        showProgressDialog(R.string.in_progress);
        SessionManager.getService().submitCount(new BaseRequest<>("AppRkCheckSubmit", scanSubmit))
                .subscribe(new CallbackSubscriber(new ApiCallback<Void>() {
                    @Override
                    protected void onSuccess(Void result) {
                        dismissProgressDialog();
                        // The listener is looked up when the answer arrives. If the box screen has
                        // cleared it, nothing is told and this screen stays open.
                        CountListener listener = CountListenerHolder.getInstance().getCountListener();
                        if (listener != null) {
                            listener.onCountSubmitted(boxNum);
                        }
                    }

                    @Override
                    protected void onError(ApiError error) {
                        dismissProgressDialog();
                        ToastUtils.showError(error.getMessage());
                    }
                }));
    }

    /**
     * The box is counted: back to the box screen for the next one.
     */
    @Override
    public void onCountSubmitted(String boxNum) {
        // Closing returns the user to the screen that opened this one, to count the next box.
        ToastUtils.showSuccess(R.string.submit_success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen answers the rows as the user left them.
        if (requestCode == DETAIL_REQUEST && resultCode == RESULT_OK && data != null) {
            // The detail screen's rows replace scanSubmit whole, including rows added before the
            // detail screen was opened. A cancel, or an answer without data, keeps the current
            // rows.
            scanSubmit = (ScanMaterielPnSubmit) data.getSerializableExtra(submitExtraKey);
        }
    }
}
