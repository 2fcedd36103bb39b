/*
 * Runs the login screen. initData pre-fills a UserModel from the stored user and starts the
 * permission check through PermissionHelper, which calls setUser once all permissions are granted.
 * setUser is the step that creates mPresenter and binds the model, so it must run before a login
 * click reaches the presenter. A click validates three fields, clears the saved station keys and
 * passes the model to the presenter, which answers through login(noMenus) or onFail. Pressing back
 * twice exits and clears the stored password, and the two remember checkboxes are kept consistent
 * with each other.
 */
package com.sylavik.k3.wms.ui;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.databinding.LoginActivityBinding;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.dbentity.UserDao;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.login.LoginPresenter;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.sylavik.k3.wms.util.AppUtil;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.DeviceUtil;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.sylavik.k3.wms.util.UserUtils;
import com.sylavik.k3.wms.listener.LoginView;
import com.pgyersdk.update.PgyUpdateManager;
import com.zhou.framework.baseui.BaseActivity;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.utils.AppManager;
import com.zhou.framework.utils.StatusBarUtil;
import com.zhou.framework.util.ToastUtils;

import permissions.dispatcher.PermissionRequest;

@Route(path = "/login/loginActivity")
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, LoginView {
    private LoginPresenter mPresenter;
    private LoginActivityBinding mBinding;
    private UserModel mUserModel;
    /**
     * Keys removed from SharedPrefs before each login attempt, so station choices from an earlier
     * session are not reused.
     */
    private String ORDER_STATION = "order_station";
    private String NO_ORDER_STATION = "no_order_station";
    /**
     * Time in milliseconds of the last first back press; 0 means the next press always starts the
     * window.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar_color), 0);
        setToolBar(R.id.toolbar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mUserModel = new UserModel();
        User user = UserUtils.getUser();
        // With no stored user the model stays empty and both checkboxes keep their layout state.
        if (null != user) {
            mUserModel.setEmployeeCode(user.getEmployeeCode());
            mUserModel.setPassword(user.getPassWord());
            mUserModel.setUserName(user.getUserName());
            // A stored user with an empty name but a saved password leaves the account box
            // unchecked and the password box checked, because no listener is attached yet.
            mBinding.cbRememberAccount.setChecked(!TextUtils.isEmpty(user.getUserName()));
            mBinding.cbRememberPassword.setChecked(!TextUtils.isEmpty(user.getPassWord()));
        }
        // Listeners are attached only after the initial checked states are set, so restoring the
        // saved states does not trigger the coupling in onCheckedChanged.
        mBinding.cbRememberAccount.setOnCheckedChangeListener(this);
        mBinding.cbRememberPassword.setOnCheckedChangeListener(this);
        // Login is usable only after this check leads to setUser, either at once or after the
        // permission dialog.
        PermissionHelper.checkPermissions(this);
    }

    void setUser() {
        // IMEI and app version are filled here, after the phone-state permission is granted, and
        // go to the server with the login.
        mUserModel.setIMEI(DeviceUtil.getImei());
        mUserModel.setAppVersion(AppUtil.getVersionName());
        mBinding.setUserModel(mUserModel);
        // Gives the layout a reference to this activity, alongside the model.
        mBinding.setActivity(this);
        mPresenter = new LoginPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // While face login is checked, the click shows a notice and makes no request.
                if (mBinding.cbFaceLogin.isChecked()) {
                    ToastUtils.showInfo("人脸登录正在开发中.....");
                } else {
                    // Each empty field sets an error on that field and stops; fields are checked
                    // in order, so only the first empty one shows an error.
                    if (TextUtils.isEmpty(mBinding.etUserId.getText())) {
                        mBinding.etUserId.setError(getString(R.string.user_id_hint));
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etPassword.getText())) {
                        mBinding.etPassword.setError(getString(R.string.password_hint));
                        return;
                    }
                    if (TextUtils.isEmpty(mBinding.etEmployeeId.getText())) {
                        mBinding.etEmployeeId.setError(getString(R.string.employee_id_hint));
                        return;
                    }
                    clearSharePreferenceData(NO_ORDER_STATION, ORDER_STATION);
                    showProgressDialog(R.string.login_hint);
                    // The remember choices go with the model so the presenter can decide what to
                    // store.
                    mUserModel.setCbRememberAccountIsChecked(mBinding.cbRememberAccount.isChecked());
                    mUserModel.setCbRememberPasswordIsChecked(mBinding.cbRememberPassword.isChecked());
                    mPresenter.login(mUserModel);
                }
                break;
        }
    }

    /**
     * Called by the presenter on success; noMenus true means the account has no permitted menus,
     * so the screen stays on login.
     */
    @Override
    public void login(boolean noMenus) {
        dismissProgressDialog();

        if (noMenus) {
            ToastUtils.showInfo(R.string.no_access);
        } else {
            ToastUtils.showInfo(R.string.login_success);
            jumpActivity(mContext, MainActivity.class);
        }

    }

    @Override
    public void onFail(ApiError error) {
        dismissProgressDialog();
        ToastUtils.showError(error.getErrorMessage());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is still null if permissions were never granted and setUser never ran.
        if (mPresenter != null) {
            mPresenter.cancel();
        }
        mPresenter = null;
    }

    /**
     * 删除登录页面的工作站信息
     */
    public void clearSharePreferenceData(String... keys) {
        SharedPrefs sp = SharedPrefs.getInstance();
        for (String key : keys) {
            sp.remove(key);
        }
    }

    /**
     * 双击退出应用程序
     */
    @Override
    public void onBackPressed() {
        // Example: a first press at time t shows the toast and stores t; a second press at t+1500
        // exits, while one at t+2500 shows the toast again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort(R.string.exit_app);
            exitTime = System.currentTimeMillis();
        } else {
            // The stored password is cleared before all activities finish, so it is not offered on
            // the next start.
            clearUserInfo();
            AppManager.getInstance().finishAllActivities();
            super.onBackPressed();
        }
    }

    private void clearUserInfo() {
        UserDao userDao = DaoManager.getInstance().getDaoSession().getUserDao();
        // Only the user row with key 1 is cleared, and only its password, so the user name can
        // still be pre-filled later.
        User user = userDao.load(1L);
        if (null != user) {
            user.setPassWord(null);
            userDao.update(user);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must choose: confirm asks
     * for the permissions again, cancel takes the denied path.
     */
    void showRationaleForPhoneState(final PermissionRequest callback) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.permission_message2))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callback.proceed();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callback.cancel();
                    }
                })
                .show();
    }

    /**
     * Without these permissions the app cannot continue, so every activity is closed.
     */
    void showDeniedForPhoneState() {
        ToastUtils.showError(getResources().getString(R.string.permission_message1));
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * Reached when the system no longer shows the request, so asking again would not help; the app
     * closes instead.
     */
    void showNeverAskForPhoneState() {
        ToastUtils.showError(getResources().getString(R.string.permission_message3));
        AppManager.getInstance().finishAllActivities();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionHelper, which calls setUser or one of the refusal
        // handlers.
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check is registered on every resume, is not forced, and lets the user retry.
        checkUpdate();
    }

    private void checkUpdate() {
        //版本更新监测
        new PgyUpdateManager.Builder()
                .setForced(false)
                .setUserCanRetry(true)
                .register();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the rule that the password is remembered only if the account is remembered. The
        // setChecked calls here fire this listener again, but that second call hits a branch that
        // does nothing, so there is no loop.
        switch (buttonView.getId()) {
            case R.id.cb_remember_account:
                if (!isChecked) {
                    mBinding.cbRememberPassword.setChecked(false);
                }
                break;
            case R.id.cb_remember_password:
                if (isChecked) {
                    mBinding.cbRememberAccount.setChecked(true);
                }
                break;
        }
    }

}
