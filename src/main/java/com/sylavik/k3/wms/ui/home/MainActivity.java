/*
 * Shows the home screen as a ViewPager paired with a NavigationTabBar. It adds one HomeFragment
 * page for each stored menu from RF_01 to RF_04, followed by a final "mine" page. Fragments and
 * tab models are appended together in the same order, so tab index i always shows page i. If a
 * house was saved and the stored user is marked as the last user, that house is sent to the server
 * again. On success it is saved locally and the toolbar title, which is also refreshed on each
 * resume, shows its name.
 */
package com.sylavik.k3.wms.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.MenuRegistry;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.dbentity.Menu;
import com.sylavik.k3.wms.dbentity.MenuDao;
import com.sylavik.k3.wms.model.HouseModel;
import com.sylavik.k3.wms.model.SettingHouseRequsest;
import com.sylavik.k3.wms.model.SettingHouseResponse;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.home.adapter.PageAdapter;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.sylavik.k3.wms.util.UserUtils;
import com.zhou.framework.baseui.BaseActivity;
import com.zhou.framework.baseui.BaseFragment;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.interfaces.OnPageChangeListener;
import com.zhou.framework.utils.StatusBarUtil;
import com.zhou.framework.util.ToastUtils;
import com.zhou.framework.widget.navigationtabbar.NavigationTabBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements OnPageChangeListener {

    final ArrayList<NavigationTabBar.Model> tabModels = new ArrayList<>();
    @BindView(R.id.ntb_horizontal)
    NavigationTabBar mTabBar;
    @BindView(R.id.vp_contain)
    ViewPager vpContain;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar_color), 0);
        setToolBar(R.id.toolbar, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取RF菜单项
        List<Menu> rfMenus = DaoManager.getInstance()
                .getDaoSession()
                .getMenuDao()
                .queryBuilder()
                .where(MenuDao.Properties.MenuId.like("RF_0_"))
                .list();
        Gson gson = new Gson();
        // In the LIKE pattern each "_" matches any single character, so the query can return ids
        // beyond RF_01 to RF_04. The regex below keeps only those four, in the order the query
        // returns them.
        for (Menu menu : rfMenus) {
            // A page only for a menu that gets a tab (addMenuTab), so tabs and pages stay in step.
            if (!menu.getMenuId().matches("RF_0[1-4]")) {
                continue;
            }
            HomeFragment homeFragment = new HomeFragment();
            ArrayList<Menu> menus = MenuRegistry.getInstance().findMenus(menu.getMenuId());
            Bundle bundle = new Bundle();
            // The submenus of each top menu go to the fragment as JSON under the key "MENU".
            bundle.putString("MENU", gson.toJson(menus));
            homeFragment.setArguments(bundle);
            fragments.add(homeFragment);
            addMenuTab(menu);
        }
        MineFragment mineFragment = new MineFragment();
        fragments.add(mineFragment);
        // The mine page is added last, so with all four menus present it is page 4 of 0 to 4.
        addTab(R.drawable.mine_common, "#0f3962", R.string.mine, R.drawable.mine_selected);

        PageAdapter adapter = new PageAdapter(fragments, getSupportFragmentManager());
        vpContain.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so with five pages most
        // stay in memory.
        vpContain.setOffscreenPageLimit(3);
        this.mTabBar.setModels(this.tabModels);
        this.mTabBar.setViewPager(this.vpContain, 0);
        this.mTabBar.setOnPageChangeListener(this);
        String houseJson = SharedPrefs.getInstance().getString("houseModel");
        if (!TextUtils.isEmpty(houseJson)) {
            // The saved house is restored only for the user flagged as the last user, so a
            // different account does not inherit it.
            if (UserUtils.getUser().getIfLastUser()) {
                HouseModel houseModel = new GsonBuilder().create().fromJson(houseJson, HouseModel.class);
                setLoginHouse(houseModel);
            }

        }
    }

    private void setLoginHouse(final HouseModel houseModel) {

        showProgressDialog(R.string.in_progress);
        SettingHouseRequsest requsest = new SettingHouseRequsest();
        requsest.setHouseId(houseModel.getHouseId());
        // An empty token is sent if none is stored.
        requsest.setToken(SharedPrefs.getInstance().getString("User_token", ""));
        BaseRequest<SettingHouseRequsest> request = new BaseRequest<>("AppUserSetLoginHouse", requsest);
        SessionManager.getService().setLoginHouse(request)
                .subscribe(new CallbackSubscriber(new ApiCallback<SettingHouseResponse>() {
                    @Override
                    protected void onSuccess(SettingHouseResponse response) {
                        dismissProgressDialog();
                        // The house and the response are stored only after the server accepts the
                        // house, so the title changes only on success.
                        UserUtils.saveHouse(houseModel);
                        UserUtils.saveHouseResponse(response);
                        refreshTitle();
                    }

                    @Override
                    protected void onError(ApiError error) {
                        // The base handling runs first, then the dialog is closed and the server
                        // message is shown.
                        super.onError(error);
                        dismissProgressDialog();
                        ToastUtils.showError(error.getErrorMessage());
                    }
                }));
    }

    private void refreshTitle() {
        setTitleText(UserUtils.getUser().getHouseName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTitle();
    }

    /**
     * Ids outside RF_01 to RF_04 add no tab, which is why initData skips those ids before creating
     * a page.
     */
    private void addMenuTab(Menu menu) {
        if (menu.getMenuId().equals("RF_01")) {
            this.addTab(R.drawable.rk, "#0f3962", R.string.put_ware, R.drawable.rk01);
        }
        if (menu.getMenuId().equals("RF_02")) {
            this.addTab(R.drawable.zk, "#0f3962", R.string.on_ware, R.drawable.zk01);
        }
        if (menu.getMenuId().equals("RF_03")) {
            this.addTab(R.drawable.ck, "#0f3962", R.string.out_ware, R.drawable.ck01);
        }
        if (menu.getMenuId().equals("RF_04")) {
            this.addTab(R.drawable.retrun_management, "#0f3962", R.string.return_package, R.drawable.retrun_management_01);
        }
    }

    private void addTab(int drawbleId, String color, int title, int selectedDrawbleId) {
        // The colour string is parsed as a hex colour; a malformed string makes Color.parseColor
        // throw.
        this.tabModels.add(new NavigationTabBar.Model.Builder(getResources().getDrawable(drawbleId), Color.parseColor(color))

                .title(getString(title))
                .selectedIcon(getResources()
                        .getDrawable(selectedDrawbleId))
                .build());
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void setTitle(int resId) {
        ((TextView) findViewById(R.id.title)).setText(resId);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    @Override
    public void onBackPressed() {
        // Back opens the login screen instead of leaving, where a double press exits the app.
        jumpActivity(mContext, LoginActivity.class);
    }
}
