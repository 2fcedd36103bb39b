/*
 * Shows the materials held by the MaterialListHolder singleton in a vertical RecyclerView and
 * returns the tapped row's position to the calling screen. initView gives the bound recyclerView a
 * vertical LinearLayoutManager. initData builds a CheckMultiMaterialAdapter over the holder's list
 * and registers this activity as the item click listener. onItemClick puts the position into a
 * result Intent and closes the screen.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder.MaterialListHolder;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter.CheckMultiMaterialAdapter;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.BaCustMaterPNDto;
import com.zhou.framework.baseui.BaseToolbarActivity;

import java.util.List;

public class CheckMultiMaterialActivity extends BaseToolbarActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CheckMultiMaterialAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The list is read from the shared holder rather than from the Intent, and the position
        // sent back in onItemClick refers to a row of this same list as the adapter shows it.
        List<BaCustMaterPNDto> data = MaterialListHolder.getInstance().getMaterialList();
        adapter = new CheckMultiMaterialAdapter(R.layout.check_multi_material_rv_layout, data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_multi_material;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        // Sent under the key "position" with RESULT_OK; if the screen closes without a tap, this
        // code sets no result.
        mBundle.putInt("position", position);
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }
}
