/*
 * Lets the user pick a dump sheet from a paged task list or enter its number, then fetches that
 * sheet's ITO info and opens DumpMissionActivity. The task list loads 20 entries per page through
 * AppGetInnerTransTaskForApp. Entries are appended to taskList, which the adapter shares, and
 * pageIndex tracks the last page asked for. A query through AppZkItoGetItoInfo stores the response
 * and sheet id in DumpInfoHolder and SharedPrefs, marks which lines show a production date or
 * order number, then navigates. Each restart of the screen clears the list and reloads from page
 * one.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.model.CustMaterialDto;
import com.sylavik.k3.wms.model.GetItoInfoRequset;
import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.LoadDumpSheetRequest;
import com.sylavik.k3.wms.model.LoadDumpSheetResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import com.sylavik.k3.wms.ui.warehousing.dump.holder.DumpInfoHolder;
import com.sylavik.k3.wms.ui.warehousing.dump.adapter.DumpSheetAdapter;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.sylavik.k3.wms.view.LoadMoreFooterView;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanDumpSheetActivity extends BaseToolbarActivity implements View.OnKeyListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.et_dump_num)
    AppCompatEditText etDumpNum;
    @BindView(R.id.tv_dump_out_name)
    TextView tvDumpOutName;
    @BindView(R.id.tv_dump_in_name)
    TextView tvDumpInName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DumpSheetAdapter adapter;
    /**
     * Backs the adapter directly, so first-page results are added here and announced with
     * notifyDataSetChanged.
     */
    private List<String> taskList = new ArrayList<>();
    /**
     * One-based number of the last page requested. onLoadMoreRequested raises it before loading,
     * and a failed later page lowers it back.
     */
    private Integer pageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pressing Enter in the number field runs the same query as the submit button, through
        // onKey.
        etDumpNum.setOnKeyListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etDumpNum.requestFocus();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DumpSheetAdapter(R.layout.item_dump_sheet, taskList);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.disableLoadMoreIfNotFullPage();
        loadDumpSheets();
        // Clears any submit state left in the holder from an earlier sheet before a new one is
        // chosen.
        DumpInfoHolder.getInstance().setSubmitItoOnestep(null);
        DumpInfoHolder.getInstance().getSubmitList().clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_dump_sheet;
    }


    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        String numText = etDumpNum.getText().toString();
        // An empty number only shows a hint; no request is sent.
        if (TextUtils.isEmpty(numText)) {
            ToastUtils.showInfo(R.string.dump_num_empty_hint);
            return;
        }
        queryItoInfo(numText);
    }

    private void loadDumpSheets() {
        // The blocking dialog is shown only for the first page; later pages rely on the load-more
        // footer.
        if (pageIndex == 1) {
            showProgressDialog(R.string.in_progress);
        }
        final LoadDumpSheetRequest request = new LoadDumpSheetRequest();
        request.setPageIndex(pageIndex);
        // Page size 20 must agree with the threshold in updateLoadMoreState.
        request.setPageSize(20);
        BaseRequest<LoadDumpSheetRequest> baseRequest = new BaseRequest<>("AppGetInnerTransTaskForApp");
        baseRequest.setData(request);
        SessionManager.getService()
                .getInnerTransTasks(baseRequest)
                .subscribe(new CallbackSubscriber(new ApiCallback<LoadDumpSheetResponse>() {
                    @Override
                    protected void onSuccess(LoadDumpSheetResponse rsp) {
                        dismissProgressDialog();
                        List<String> pageTasks = rsp.getTasklist();
                        // A null or empty page ends paging. pageIndex is left as it is because no
                        // further load will be requested.
                        if (pageTasks == null || pageTasks.isEmpty()) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        // The first page goes into the shared list directly; later pages go
                        // through addData, which appends and refreshes only the new rows.
                        if (pageIndex == 1) {
                            taskList.addAll(pageTasks);
                            adapter.notifyDataSetChanged();
                            updateLoadMoreState(pageTasks);
                        } else {
                            adapter.addData(pageTasks);
                            updateLoadMoreState(pageTasks);
                        }
                    }

                    @Override
                    protected void onError(ApiError error) {
                        super.onError(error);
                        dismissProgressDialog();
                        ToastUtils.showError(error.getErrorMessage());
                        // A failed further page is asked for again on the next load-more.
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * A page shorter than 20 means the server has no more. For example, 20 entries on page 2 mark
     * the load complete and allow page 3, while 7 entries end paging.
     */
    private void updateLoadMoreState(List<String> list) {
        if (list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Runs for a typed or tapped sheet id; the response fills the source and target customer name
     * labels.
     */
    private void queryItoInfo(final String itoId) {
        showLoadIndicator();
        GetItoInfoRequset requset = new GetItoInfoRequset(itoId);
        BaseRequest<GetItoInfoRequset> baseRequest = new BaseRequest<>("AppZkItoGetItoInfo");
        baseRequest.setData(requset);
        SessionManager.getService().getItoInfo(baseRequest).subscribe(new CallbackSubscriber(new ApiCallback<GetItoInfoResponse>(this) {

            @Override
            protected void onSuccess(GetItoInfoResponse rsp) {
                // The response is stored in the holder first, because DumpMissionActivity builds
                // its lists from it.
                DumpInfoHolder.getInstance().setItoInfo(rsp);
                tvDumpOutName.setText(rsp.getsCustName());
                tvDumpInName.setText(rsp.gettCustName());
                // The source customer id is saved in SharedPrefs under SCUSTID.
                SharedPrefs.getInstance().put("SCUSTID", rsp.getsCustId());
                ArrayList<InnertransItem> wmInnertransItems = rsp.getWmInnertransItems();
                List<CustMaterialDto> custMaterialDtos = rsp.getCustMaterialDtos();
                // For each line, every customer material with the same customer id and material id
                // is checked. A primary prodate property turns on the production date and a
                // primary orderid property turns on the order number. Flags are only ever set to
                // true here, never cleared.
                for (int i = 0; i < wmInnertransItems.size(); i++) {
                    InnertransItem item = wmInnertransItems.get(i);
                    //判断物料是否满足同时满足custId + MaterialId相等
                    String materialId = item.getMaterialId();
                    String custId = item.getCustId();
                    for (int j = 0; j < custMaterialDtos.size(); j++) {
                        CustMaterialDto custMaterialDto = custMaterialDtos.get(j);
                        String custComId = custMaterialDto.getCustId();
                        String materialComId = custMaterialDto.getMaterialId();
                        if (custId.equals(custComId) && materialId.equals(materialComId)) {
                            List<BaStorageBatchPropertyDetailDto> propertyDtos = custMaterialDto.getPropertyDtos();
                            for (int k = 0; k < propertyDtos.size(); k++) {
                                BaStorageBatchPropertyDetailDto detailDto = propertyDtos.get(k);
                                if ("prodate".equals(detailDto.getProperty()) && detailDto.getPrimary())
                                    item.setIfShowProdate(true);//1.是否显示生产日期
                                if ("orderid".equals(detailDto.getProperty()) && detailDto.getPrimary())
                                    item.setIfShowOrderNum(true);//2.是否显示订单号
                            }

                        }
                    }
                }
                // The sheet id is kept in the holder and in SharedPrefs under DUMP_ITOID before
                // the screen moves on.
                DumpInfoHolder.getInstance().setItoId(itoId);
                SharedPrefs.getInstance().put("DUMP_ITOID", itoId);
                jumpActivity(mContext, DumpMissionActivity.class);
            }

            @Override
            protected void onError(ApiError error) {
                super.onError(error);
                // A failed query blanks both customer names, so names from an earlier sheet do not
                // stay visible.
                tvDumpOutName.setText("");
                tvDumpInName.setText("");
            }
        }));
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of the Enter key is handled, so one press starts one query. That
        // release is consumed even for other views, and every other key is left unhandled.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_dump_num:
                    onKeyDownselectAll(etDumpNum);
                    String numText = etDumpNum.getText().toString();
                    if (TextUtils.isEmpty(numText)) {
                        ToastUtils.showInfo(R.string.dump_num_empty_hint);
                        return true;
                    }
                    queryItoInfo(numText);
                    break;
            }
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped task string is used directly as the sheet id.
        queryItoInfo(taskList.get(position));
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadDumpSheets();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen resets paging and empties the list before reloading, so page
        // one is not appended to stale rows.
        pageIndex = 1;
        taskList.clear();
        adapter.notifyDataSetChanged();
        loadDumpSheets();
    }
}
