/*
 * Takes a box number for the check order chosen in ScanCountTaskNumActivity and opens
 * ScanMaterielActivity with the task number, the order response and that box number. Enter
 * released in the field and the confirm button both go through jumpToScanMateriel, which rejects
 * empty input with a toast. Back and any toolbar item clear the listener held by
 * CountListenerHolder before leaving, and coming back to this screen empties the box field.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.count.listener.CountListenerHolder;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderResponse;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.util.ToastUtils;

public class ScanCountBoxActivity extends BaseToolbarActivity {

    @BindView(R.id.task_num_tv)
    TextView taskNumTv;
    @BindView(R.id.box_num_et)
    AppCompatEditText boxNumEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private String countTaskNum;
    private String boxNum;
    private ScanCountOrderResponse countOrderResponse;

    /**
     * Key for the box number; the task number and order response are forwarded under the same
     * literal keys ScanCountTaskNumActivity writes.
     */
    private String boxNumKey = "countBoxNum";
    private String submitKey = "countSubmit";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_count_box;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            countTaskNum = extras.getString("countTaskNum");
            countOrderResponse = (ScanCountOrderResponse) extras.getSerializable("scanCountOrderResponse");
        }
        // Focus starts in the box field, whose Enter handler is installed in initData.
        boxNumEt.requestFocus();
        taskNumTv.setText(countTaskNum);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boxNumEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one Enter press, down and up, starts one jump;
                // the down event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    jumpToScanMateriel();
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sure_btn) {
            jumpToScanMateriel();
        }
    }

    private void jumpToScanMateriel() {
        String countBoxNum = boxNumEt.getText().toString();
        // isEmpty catches only an empty string, so a box number of spaces is passed on as typed.
        if (TextUtils.isEmpty(countBoxNum)) {
            ToastUtils.showInfo(getResources().getString(R.string.qd_input_box_num));
            return;
        } else {
            boxNum = countBoxNum;
            Bundle bundle = new Bundle();
            bundle.putString("countTaskNum", countTaskNum);
            bundle.putSerializable("scanCountOrderResponse", countOrderResponse);
            bundle.putString(boxNumKey, boxNum);
            jumpActivity(mContext, ScanMaterielActivity.class, bundle);
        }
    }

    @Override
    public void onBackPressed() {
        clearCountListener();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for any toolbar item, not only home, before the default handling.
        clearCountListener();
        return super.onOptionsItemSelected(item);
    }

    public void clearCountListener() {
        CountListenerHolder.getInstance().setCountListener(null);
    }

    @Override
    protected void onRestart() {
        // Runs when the screen returns after being stopped, such as back from
        // ScanMaterielActivity, so the next box starts from an empty field.
        boxNumEt.setText("");
        boxNum = "";
        super.onRestart();
    }
}
