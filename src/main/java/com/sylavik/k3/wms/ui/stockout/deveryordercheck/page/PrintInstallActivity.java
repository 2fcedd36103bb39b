/*
 * Shows print and case-code options and keeps them in the printInstall preferences. loadSettings
 * reads them into the views, and saveSettings writes the views back on the save button, on back
 * and on any menu item. FScanOrderActivity reads rbOriginalCasecode and rbAutoCreateCasecode from
 * the same preferences to choose its next screen. Each of the three spinners is stored as one
 * boolean, true when its first entry is selected.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class PrintInstallActivity extends BaseToolbarActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.fahuo_order_cb)
    CheckBox fahuoOrderCb;
    @BindView(R.id.packed_order_cb)
    CheckBox packedOrderCb;
    @BindView(R.id.xiangtie_cb)
    CheckBox xiangtieCb;
    @BindView(R.id.xiangtie_ll)
    LinearLayout xiangtieLl;
    @BindView(R.id.time_print_rb)
    RadioButton timePrintRb;
    @BindView(R.id.after_check_print_rb)
    RadioButton afterCheckPrintRb;
    @BindView(R.id.auto_create_casecode_rb)
    RadioButton rbAutoCreateCasecode;
    @BindView(R.id.manual_input_casecode_rb)
    RadioButton rbManualInputCasecode;
    @BindView(R.id.original_pack_casecode_rb)
    RadioButton rbOriginalPackCasecode;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.before_sp)
    Spinner beforeSp;
    @BindView(R.id.handwrite_sp)
    Spinner handwriteSp;
    @BindView(R.id.auto_sp)
    Spinner autoSp;

    /**
     * These four settings are kept as fields and applied in initView. loadSettings sets the
     * case-code radio buttons and the spinners directly instead.
     */
    private Boolean fahuoOrderChecked;
    private Boolean packedOrderChecked;
    private Boolean xiangtieChecked;
    private Boolean timePrintChecked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_install;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the setChecked calls below, which unbox these Boolean fields and would
        // fail on null.
        loadSettings();
        fahuoOrderCb.setChecked(fahuoOrderChecked);
        packedOrderCb.setChecked(packedOrderChecked);
        xiangtieCb.setChecked(xiangtieChecked);
        timePrintRb.setChecked(timePrintChecked);
        // afterCheckPrintRb has no key of its own and is always shown as the opposite of
        // timePrintRb.
        afterCheckPrintRb.setChecked(!timePrintChecked);
        xiangtieLl.setVisibility(xiangtieChecked ? View.VISIBLE : View.GONE);
        // The listener is attached after the restore, so restoring xiangtieCb does not also force
        // timePrintRb to the checkbox's value.
        xiangtieCb.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.bluetooth_print));
        list.add(getResources().getString(R.string.no_bluetooth_print));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_view, list);
        //设置下拉列表的风格
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // One adapter serves all three spinners, with the bluetooth_print entry at position 0 and
        // the other entry at position 1.
        autoSp.setAdapter(arrayAdapter);
        handwriteSp.setAdapter(arrayAdapter);
        beforeSp.setAdapter(arrayAdapter);
        // setAdapter resets the selections that loadSettings made in initView: restored again.
        loadSettings();

    }

    @OnClick({R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Saves and closes the screen. On the way back, FScanOrderActivity keeps its list
            // because it opened this screen.
            case R.id.save_btn:
                saveSettings();
                finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.xiangtie_cb:
                xiangtieLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Checking the checkbox also checks timePrintRb, and unchecking it unchecks
                // timePrintRb, besides showing or hiding its panel.
                timePrintRb.setChecked(isChecked);
        }
    }


    /**
     * Each spinner is stored as true when its selected entry equals the bluetooth_print text. This
     * relies on the adapters set in initData.
     */
    public void saveSettings() {
        SharedPrefs sharedPrefs = SharedPrefs.getPrefs("printInstall");
        sharedPrefs.putBoolean("fahuoOrderCb", fahuoOrderCb.isChecked());
        sharedPrefs.putBoolean("packedOrderCb", packedOrderCb.isChecked());
        sharedPrefs.putBoolean("xiangtieCb", xiangtieCb.isChecked());
        sharedPrefs.putBoolean("timePrintRb", timePrintRb.isChecked());
        sharedPrefs.putBoolean("rbAutoCreateCasecode", rbAutoCreateCasecode.isChecked());
        sharedPrefs.putBoolean("rbManualInputCasecode", rbManualInputCasecode.isChecked());
        sharedPrefs.putBoolean("rbOriginalCasecode", rbOriginalPackCasecode.isChecked());
        sharedPrefs.putBoolean("autoPrintStyle", ((String)autoSp.getSelectedItem()).equals(getResources().getString(R.string.bluetooth_print)));
        sharedPrefs.putBoolean("handwritePrintStyle", ((String)handwriteSp.getSelectedItem()).equals(getResources().getString(R.string.bluetooth_print)));
        sharedPrefs.putBoolean("beforePrintStyle", ((String)beforeSp.getSelectedItem()).equals(getResources().getString(R.string.bluetooth_print)));
    }

    /**
     * Booleans map back to spinner positions: true selects 0, and false or a missing key selects
     * 1. Example: with no saved keys, all three spinners show the second entry and every checkbox
     * and radio button starts unchecked.
     */
    public void loadSettings() {
        SharedPrefs sharedPrefs = SharedPrefs.getPrefs("printInstall");
        fahuoOrderChecked = sharedPrefs.getBoolean("fahuoOrderCb", false);
        packedOrderChecked = sharedPrefs.getBoolean("packedOrderCb", false);
        xiangtieChecked = sharedPrefs.getBoolean("xiangtieCb", false);
        timePrintChecked = sharedPrefs.getBoolean("timePrintRb", false);
        rbAutoCreateCasecode.setChecked(sharedPrefs.getBoolean("rbAutoCreateCasecode", false));
        rbManualInputCasecode.setChecked(sharedPrefs.getBoolean("rbManualInputCasecode", false));
        rbOriginalPackCasecode.setChecked(sharedPrefs.getBoolean("rbOriginalCasecode", false));
        autoSp.setSelection(sharedPrefs.getBoolean("autoPrintStyle", false) ? 0 : 1);
        handwriteSp.setSelection(sharedPrefs.getBoolean("handwritePrintStyle", false) ? 0 : 1);
        beforeSp.setSelection(sharedPrefs.getBoolean("beforePrintStyle", false) ? 0 : 1);
    }

    @Override
    public void onBackPressed() {
        // Saved before super, which closes the screen.
        saveSettings();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item selection saves first, whatever the item is.
        saveSettings();
        return super.onOptionsItemSelected(item);
    }
}
