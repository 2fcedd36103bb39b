/*
 * Searches merge tags on the server page by page, lets the user confirm one, and opens the
 * box-number or material scanning screen according to case-code flags that PrintInstallActivity
 * saves. Startup, a typed search, load-more, a return to the screen and onItemSelected all set
 * pageIndex and fromEnterSearch and then call loadMergeOrders. Its reply fills the list and may
 * confirm a lone result at once. confirmMergeOrder, createBoxId and scanBoxId chain through
 * callbacks, and each reads element 0 of askMergeOrderDataResponse, so the last query reply or
 * tapped row decides which merge tag they send.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.dbentity.WmReviewItemDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder.MaterialListHolder;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter.CheckTaskAdapter;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CreateBoxIdRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CreateBoxIdResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.QueryMergetagDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanBoxNumRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanMergeOrderResponse;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.sylavik.k3.wms.view.LoadMoreFooterView;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FScanOrderActivity extends BaseToolbarActivity implements View.OnKeyListener, AdapterView.OnItemSelectedListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    private CheckTaskAdapter checkTaskAdapter;
    @BindView(R.id.merge_order_num_et)
    AppCompatEditText mergeOrderNumEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.print_install_btn)
    Button printInstallBtn;
    /**
     * Set when the settings screen is opened. While it is true, onRestart skips resetting and
     * reloading the list once, for the return from that screen.
     */
    private boolean printInstallOpened = false;
    @BindView(R.id.rlv_check_task)
    RecyclerView rlvCheckTask;

    /**
     * Holds the reply of the most recent successful query, or an object built by onItemClick that
     * holds only the tapped row. Confirmation, box creation, box scanning and jumpAfterConfirm
     * each take element 0 of its list as the merge tag to act on.
     */
    private AskMergeOrderDataResponse askMergeOrderDataResponse;
    /**
     * Holds the rows shown in the list across all loaded pages: page 0 replaces them and later
     * pages append to them.
     */
    private List<QueryMergetagDto> queryMergetagDtos = new ArrayList<>();
    /**
     * Zero-based page asked of the server. Load-more raises it, every fresh search resets it to 0,
     * and a failed later page lowers it again.
     */
    private int pageIndex = 0;
    /**
     * True only for a search the user typed or confirmed. When such a search returns exactly one
     * row on page 0, that row is confirmed without a tap.
     */
    private boolean fromEnterSearch = false;
    /**
     * Built in the confirm success handler and completed by jumpAfterConfirm. It is passed to the
     * next screen, including from scanBoxId after a box id is created.
     */
    private ScanMergeOrderResponse scanMergeOrderResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fscan_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Enter in the merge-order field triggers the search through onKey.
        mergeOrderNumEt.setOnKeyListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvCheckTask.setLayoutManager(linearLayoutManager);
        checkTaskAdapter = new CheckTaskAdapter(R.layout.item_check_task);
        rlvCheckTask.setAdapter(checkTaskAdapter);
        checkTaskAdapter.setLoadMoreView(new LoadMoreFooterView());
        // Scrolling to the end of the list calls onLoadMoreRequested, which asks for the next
        // page.
        checkTaskAdapter.setOnLoadMoreListener(this, rlvCheckTask);
        checkTaskAdapter.setOnItemClickListener(this);
        // Later code changes this same list in place and then calls notifyDataSetChanged, instead
        // of passing new data.
        checkTaskAdapter.setNewData(queryMergetagDtos);
        checkTaskAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Review items stored locally are wiped before the first load, so rows saved by an earlier
        // check are gone from the database.
        clearReviewItems();
        // The startup load asks for page 0 with the field's current text, and fromEnterSearch is
        // false, so no row is confirmed automatically.
        loadMergeOrders();
    }

    @OnClick({R.id.sure_btn, R.id.print_install_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                // An empty field only shows a hint, and no request is sent.
                if (TextUtils.isEmpty(mergeOrderNumEt.getText().toString())) {
                    ToastUtils.showInfo(R.string.please_input);
                    return;
                }
                // The same search as Enter in the field.
                pageIndex = 0;
                fromEnterSearch = true;
                loadMergeOrders();
                break;
            case R.id.print_install_btn:
                // Marks the trip so that onRestart keeps the current list when the settings screen
                // closes.
                printInstallOpened = true;
                jumpActivity(mContext, PrintInstallActivity.class);
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter acts, so one press does not search twice, once on key-down and
        // once on key-up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.merge_order_num_et:
                    // Returning false leaves the event unconsumed after the field is flagged with
                    // an error.
                    if (TextUtils.isEmpty(mergeOrderNumEt.getText().toString())) {
                        ToastUtils.showInfo(getResources().getString(R.string.please_input));
                        mergeOrderNumEt.setError(getResources().getString(R.string.please_input));
                        return false;
                    }
                    pageIndex = 0;
                    fromEnterSearch = true;
                    loadMergeOrders();
                    break;
            }
            return true;
        }
        return false;
    }

    private void confirmMergeOrder() {
        showProgressDialog(getResources().getString(R.string.in_progress));
        ConfirmMergeOrderRequest confirmMergeOrderRequest = new ConfirmMergeOrderRequest();
        // The merge tag is element 0 of the stored reply: either the only row of a typed search or
        // the row that onItemClick put there.
        confirmMergeOrderRequest.setMergetag(askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());


        BaseRequest<ConfirmMergeOrderRequest> req = new BaseRequest<>("AppCkConfirmDoCheck");
        req.setData(confirmMergeOrderRequest);


        SessionManager.getService().confirmDoCheck(req).subscribe(new CallbackSubscriber<>(new ApiCallback<ConfirmMergeOrderResponse>() {
            @Override
            protected void onSuccess(ConfirmMergeOrderResponse confirmMergeOrderResponse) {
                dismissProgressDialog();
                ToastUtils.showSuccess(getResources().getString(R.string.fhdfh_motify_mergetag_success));
                // A new object is built on each confirm, so nothing from an earlier confirm
                // carries over to the next screen.
                ScanMergeOrderResponse scanMergeOrderResponse = new ScanMergeOrderResponse();
                scanMergeOrderResponse.setPickOrderId(confirmMergeOrderResponse.getPickOrderId());
                // If the reply carries review items, its pick-order id is replaced by the first
                // item's id. A null or empty list throws here and is caught, which keeps the
                // server's own id. Example: a reply with id P1 whose first item holds P2 ends as
                // P2, and jumpAfterConfirm then copies P2 into scanMergeOrderResponse.
                try {
                    confirmMergeOrderResponse.setPickOrderId(confirmMergeOrderResponse.getWmReviewItemDtos().get(0).getPickOrderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MaterialListHolder.getInstance().save(confirmMergeOrderResponse);

                // Assigned before jumpAfterConfirm runs, because that method writes into this
                // field and would fail on null.
                FScanOrderActivity.this.scanMergeOrderResponse = scanMergeOrderResponse;

                jumpAfterConfirm(confirmMergeOrderResponse, askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
            }

            @Override
            protected void onError(ApiError error) {
                dismissProgressDialog();
                ToastUtils.showError(error.getMessage());
                super.onError(error);
            }
        }));
    }

    /**
     * Chooses the next screen from two flags in the printInstall preferences, and original takes
     * precedence over auto. Example: with auto set and no box id in the reply, the path runs
     * through createBoxId and scanBoxId to the material screen with the new box id. With neither
     * flag set and no box id, the box-number screen opens. Requires scanMergeOrderResponse to be
     * set first.
     */
    public void jumpAfterConfirm(ConfirmMergeOrderResponse confirmMergeOrderResponse, String mergetag) {
        boolean original = SharedPrefs.getPrefs("printInstall").getBoolean("rbOriginalCasecode", false);
        boolean auto = SharedPrefs.getPrefs("printInstall").getBoolean("rbAutoCreateCasecode", false);
        String doId = askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getDoId();
        // 获取ReviewTaskId保存
        Long reviewTaskId = confirmMergeOrderResponse.getReviewTaskId();
        scanMergeOrderResponse.setDoId(doId);
        scanMergeOrderResponse.setReviewTaskId(reviewTaskId);
        scanMergeOrderResponse.setPickOrderId(confirmMergeOrderResponse.getPickOrderId());

        // With the original-case-code flag set, the material screen opens without a box number,
        // whatever box id the reply holds.
        if (original) {
            Bundle bundle = new Bundle();
            bundle.putString("mergeOrderNum", mergetag);
            bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
            jumpActivity(mContext, FScanMaterielActivity.class, bundle);
        } else if (auto) {
            // In auto mode without a box id from the server, one is created, and navigation then
            // happens in scanBoxId.
            if (TextUtils.isEmpty(confirmMergeOrderResponse.getBoxId())) {
                createBoxId();
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("mergeOrderNum", mergetag);
                bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                bundle.putString("boxNum", confirmMergeOrderResponse.getBoxId());
                jumpActivity(mContext, FScanMaterielActivity.class, bundle);
            }
        } else {
            // With neither flag set, the user enters a box number on the box-number screen, unless
            // the reply already carries one.
            if (TextUtils.isEmpty(confirmMergeOrderResponse.getBoxId())) {
                Bundle bundle = new Bundle();
                bundle.putString("mergeOrderNum", mergetag);
                bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                jumpActivity(mContext, FScanBoxNumActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("mergeOrderNum", mergetag);
                bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                bundle.putString("boxNum", confirmMergeOrderResponse.getBoxId());
                jumpActivity(mContext, FScanMaterielActivity.class, bundle);
            }

        }

    }


    /**
     * Asks the server for a new box id for the first merge tag. A null reply shows an error and
     * stops there; otherwise scanBoxId registers the id.
     */
    private void createBoxId() {
        showProgressDialog(R.string.in_progress);
        CreateBoxIdRequest createBoxIdRequest = new CreateBoxIdRequest();
        // The merge tag is sent as the order id.
        createBoxIdRequest.setOrderId(askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());


        BaseRequest<CreateBoxIdRequest> req = new BaseRequest<>("AppBoxGenerateBoxId");
        req.setData(createBoxIdRequest);

        SessionManager.getService().generateBoxId(req).subscribe(new CallbackSubscriber<>(new ApiCallback<CreateBoxIdResponse>() {
            @Override
            protected void onSuccess(CreateBoxIdResponse createBoxIdResponse) {
                dismissProgressDialog();
                if (createBoxIdResponse == null) {
                    ToastUtils.showError(R.string.fhdfh_cannot_get_box_num);
                } else {
                    scanBoxId(createBoxIdResponse.getBoxId());
                }
            }

            @Override
            protected void onError(ApiError error) {
                super.onError(error);
                dismissProgressDialog();
                ToastUtils.showError(error.getMessage());
            }
        }));
    }

    /**
     * Registers the box id against the merge tag with box type CustBox. On success it opens the
     * material screen with that id as boxNum, passing the scanMergeOrderResponse built by the
     * preceding confirm.
     */
    private void scanBoxId(String boxId) {
        showProgressDialog(getResources().getString(R.string.in_progress));
        ScanBoxNumRequest scanBoxNumRequest = new ScanBoxNumRequest();
        scanBoxNumRequest.setMergetag(askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
        scanBoxNumRequest.setBoxId(boxId);
        scanBoxNumRequest.setWmReviewBoxType("CustBox");


        BaseRequest<ScanBoxNumRequest> req = new BaseRequest<>("AppCkWmBoxScanCheck");
        req.setData(scanBoxNumRequest);


        SessionManager.getService().boxScanCheck(req).subscribe(new CallbackSubscriber<>(new ApiCallback<com.sylavik.k3.wms.base.Void>() {
            @Override
            protected void onSuccess(com.sylavik.k3.wms.base.Void aVoid) {
                dismissProgressDialog();
                Bundle bundle = new Bundle();
                bundle.putString("mergeOrderNum", askMergeOrderDataResponse.getQueryMergetagDtos().get(0).getMergetag());
                bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                bundle.putString("boxNum", boxId);
                jumpActivity(mContext, FScanMaterielActivity.class, bundle);
            }

            @Override
            protected void onError(ApiError error) {
                dismissProgressDialog();
                ToastUtils.showError(error.getMessage());
                super.onError(error);

            }
        }));
    }

    @Override
    protected void onRestart() {
        // The flag is cleared here, so only one return skips the reload.
        if (printInstallOpened) {
            printInstallOpened = false;
            super.onRestart();
        } else {
            // Coming back from any screen other than settings restarts at page 0 with an empty
            // list, and a single row is not confirmed again by itself.
            pageIndex = 0;
            fromEnterSearch = false;
            queryMergetagDtos.clear();
            checkTaskAdapter.notifyDataSetChanged();
            this.loadMergeOrders();
            mergeOrderNumEt.setText(null);
            super.onRestart();
        }
    }

    /**
     * Fetches one page for the field's text. Only page 0 shows the blocking progress dialog; later
     * pages rely on the adapter's load-more footer.
     */
    public void loadMergeOrders() {
        if (pageIndex == 0)
            showProgressDialog(getResources().getString(R.string.in_progress));
        AskMergeOrderDataRequest askMergeOrderDataRequest = new AskMergeOrderDataRequest();
        askMergeOrderDataRequest.setPage(pageIndex);
        // The text is read here, when the request is built, not when the reply arrives.
        askMergeOrderDataRequest.setQueryParameter(mergeOrderNumEt.getText().toString());
        BaseRequest<AskMergeOrderDataRequest> req = new BaseRequest<>("AppCkCheckQueryMergetags");
        req.setData(askMergeOrderDataRequest);

        SessionManager.getService().queryMergetags(req).subscribe(new CallbackSubscriber<>(new ApiCallback<AskMergeOrderDataResponse>() {
            @Override
            protected void onSuccess(AskMergeOrderDataResponse askMergeOrderDataResponse) {
                // Every page overwrites the stored reply, so after a load-more it holds only the
                // latest page.
                FScanOrderActivity.this.askMergeOrderDataResponse = askMergeOrderDataResponse;
                // pageIndex is read when the reply arrives, so it reflects any change made since
                // the request was sent.
                if (pageIndex == 0)
                    dismissProgressDialog();
                handleQueryResult(askMergeOrderDataResponse);
            }

            @Override
            protected void onError(ApiError error) {
                ToastUtils.showError(error.getMessage());
                // A failed first page empties the list.
                if (pageIndex == 0) {
                    dismissProgressDialog();
                    queryMergetagDtos.clear();
                    checkTaskAdapter.notifyDataSetChanged();
                } else {
                    // the failed page is asked for again on the retry
                    pageIndex--;
                }
                // In both cases the load-more footer is marked as failed, so it shows the failure
                // and allows another try.
                checkTaskAdapter.loadMoreFail();
                super.onError(error);
            }
        }));
    }

    private void handleQueryResult(AskMergeOrderDataResponse askMergeOrderDataResponse) {
        List<QueryMergetagDto> queryMergetagDtos = askMergeOrderDataResponse.getQueryMergetagDtos();
        // A null or empty result shows a toast, leaves the list untouched and ends loading more.
        if (queryMergetagDtos != null && !queryMergetagDtos.isEmpty()) {
            // Page 0 replaces the rows, and later pages append to them.
            if (pageIndex == 0) {
                this.queryMergetagDtos.clear();
                this.queryMergetagDtos.addAll(queryMergetagDtos);

                checkTaskAdapter.notifyDataSetChanged();
                updateLoadMoreState(queryMergetagDtos);

                // fromEnterSearch is false for startup, restart, load-more and item selection, so
                // only a user's search can confirm a row by itself.
                if (fromEnterSearch && queryMergetagDtos.size() == 1)
                    // 如果只有一条内容则作为默认值直接确认
                    confirmMergeOrder();
            } else {
                this.queryMergetagDtos.addAll(queryMergetagDtos);
                checkTaskAdapter.notifyDataSetChanged();
                updateLoadMoreState(queryMergetagDtos);
            }
        } else {
            ToastUtils.showInfo(R.string.no_data);
            checkTaskAdapter.loadMoreEnd();
        }
    }

    /**
     * A page is taken as full at 20 rows. Example: 20 rows call loadMoreComplete, and the next
     * scroll asks for the next page; 7 rows call loadMoreEnd. A last page of exactly 20 leads to
     * one more request, whose empty reply ends loading through handleQueryResult.
     */
    private void updateLoadMoreState(List<QueryMergetagDto> queryMergetagDtoList) {
        if (queryMergetagDtoList.size() < 20) {
            checkTaskAdapter.loadMoreEnd();
        } else {
            checkTaskAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Auto-confirm is turned off, so a later page with one row is never confirmed by itself.
        ++pageIndex;
        fromEnterSearch = false;
        this.loadMergeOrders();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the shown rows.
        QueryMergetagDto selected = queryMergetagDtos.get(position);
        // Confirmation reads element 0 of the stored reply, so the tapped row becomes its only
        // element. If there is no reply or list yet, a new reply object is built.
        if (askMergeOrderDataResponse == null || askMergeOrderDataResponse.getQueryMergetagDtos() == null) {
            askMergeOrderDataResponse = new AskMergeOrderDataResponse();
            List<QueryMergetagDto> queryMergetagDtoList = new ArrayList<>();
            queryMergetagDtoList.add(selected);
            askMergeOrderDataResponse.setQueryMergetagDtos(queryMergetagDtoList);

        } else {
            List<QueryMergetagDto> queryMergetagDtoList = askMergeOrderDataResponse.getQueryMergetagDtos();
            // Clearing changes only the stored reply's list. The shown rows are a separate list,
            // filled by addAll.
            queryMergetagDtoList.clear();
            queryMergetagDtoList.add(selected);
        }
        confirmMergeOrder();
    }

    public void clearReviewItems() {
        DaoManager.getInstance().getDaoSession().deleteAll(WmReviewItemDto.class);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Runs the same reload as a fresh search, but without auto-confirm.
        pageIndex = 0;
        fromEnterSearch = false;
        this.loadMergeOrders();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
