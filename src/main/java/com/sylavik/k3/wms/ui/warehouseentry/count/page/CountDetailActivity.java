/*
 * Shows the count results carried in a ScanMaterielPnSubmit, lets the user delete all results for
 * a material, and hands the object back to the caller. initData reads the object from the extras
 * under submitExtraKey and gives its check-item list to CountDetailAdapter. It also registers this
 * activity as the delete listener, so deletions change the very list the adapter shows. The
 * toolbar home button and the Back key both put scanSubmit back under the same key and finish with
 * RESULT_OK.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.count.adapter.CountDetailAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.WmRkCheckResult;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.util.List;

/**
 * 盘点明细页活动类
 *
 */
public class CountDetailActivity extends BaseToolbarActivity implements CountDetailAdapter.OnMaterielDeleteListener {

    /**
     * 盘点明细列表视图
     */
    @BindView(R.id.count_detail_lv)
    ListView countDetailLv;
    /**
     * 盘点明细列表适配器
     */
    private CountDetailAdapter detailAdapter;
    /**
     * 通信用数据对象
     */
    private ScanMaterielPnSubmit scanSubmit;
    /**
     * 盘点结果列表
     */
    private List<WmRkCheckResult> checkItems;

    /**
     * 回传携带通信用数据的key
     */
    private String submitExtraKey = "scanMaterielPnSubmit";

    @Override
    protected int getLayoutId() {

        return R.layout.activity_count_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is required: the check-item list is read from scanSubmit without a null check.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 通信用数据
            scanSubmit = (ScanMaterielPnSubmit) bundle
                    .getSerializable(submitExtraKey);
        }
        System.out.println(scanSubmit);
        // 取得盘点结果数据项
        checkItems = scanSubmit.getCheckItemList();
        // 初始化列表适配器
        detailAdapter = new CountDetailAdapter(this, checkItems);
        // 设置列表项删除监听器
        detailAdapter.setOnMaterielDeleteListener(this);
        // 显示盘点结果数据列表
        countDetailLv.setAdapter(detailAdapter);

    }

    /**
     * 监听删除按钮监听器
     */
    @Override
    public void onMaterielDelete(String materielId) {
        // 删除在盘点结果列表中此物料ID对应的项
        for (int i = 0; i < checkItems.size(); i++) {
            // equals is called on materielId, so results whose material ID is null never match;
            // every result with this ID is removed, not just the tapped row.
            if (materielId.equals(checkItems.get(i).getMaterialId())) {
                checkItems.remove(i);
                // Stepping i back re-checks the element that slid into slot i. For IDs [A, A, B]
                // deleting A, i=0 removes the first A, goes to -1 and back to 0, removes the
                // second A, then keeps B.
                i--;
            }
        }
        // 检索结果列表更新
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 回传返回按钮监听器
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, but only home sends the result back.
        switch (item.getItemId()) {
            case android.R.id.home:
                // 将通信用数据对象存入bundle
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(submitExtraKey, scanSubmit);
                intent.putExtras(bundle);
                // 设置返回选择结果
                setResult(RESULT_OK, intent);
                // 销毁Activity
                finish();
                break;
        }
        return true;
    }

    /**
     * 回传返回按钮监听器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 将通信用数据对象存入bundle
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(submitExtraKey, scanSubmit);
                intent.putExtras(bundle);
                // 设置返回选择结果
                setResult(RESULT_OK, intent);
                // 销毁Activity
                finish();
                break;
        }
        // Returns false for every key, Back included, and super.onKeyDown is never called.
        return false;
    }

}
