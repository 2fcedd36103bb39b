/*
 * Drives the login screen: login() sends the entered user, with the password encrypted, as an
 * "AppLogin" request, and the success callback stores the token, the user row, the customer list
 * and the menu list in the local database and preferences before telling the view. The
 * remember-account and remember-password choices are read into fields when login() starts, because
 * saveUser only runs later inside the callback. saveUser must run before saveLoginInfo, since
 * saveLoginInfo loads and updates the user row with key 1 that saveUser has just inserted.
 * cancel() unsubscribes only the most recent request.
 */
package com.sylavik.k3.wms.login;

import android.text.TextUtils;

import com.sylavik.k3.wms.App;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.listener.LoginView;
import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.dbentity.Factory;
import com.sylavik.k3.wms.dbentity.FactoryDao;
import com.sylavik.k3.wms.dbentity.Menu;
import com.sylavik.k3.wms.dbentity.MenuDao;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.dbentity.UserDao;
import com.sylavik.k3.wms.model.UserLogin;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.PasswordEncryptor;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.sylavik.k3.wms.util.UserUtils;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.ApiError;
import com.zhou.framework.net.CallbackSubscriber;
import com.zhou.framework.net.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class LoginPresenter {


    private LoginView view;
    /**
     * Kept so cancel() can unsubscribe from the pending request; each login replaces it.
     */
    private Subscription request;
    /**
     * Captured from the checkboxes at the start of each login; saveUser reads them inside the
     * success callback to blank the name or password before storing.
     */
    private boolean rememberAccount, rememberPassword;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * 登录
     */
    public void login(final UserModel user) {
        rememberAccount = user.isCbRememberAccountIsChecked();
        rememberPassword = user.isCbRememberPasswordIsChecked();

        String password = user.getPassword();
        // Only the clone gets the encrypted password and goes into the request; the user object
        // passed in is what saveUser receives later.
        UserModel realUser = (UserModel) user.clone();
        realUser.setPassword(PasswordEncryptor.encrypt(password));//使用加密密码
        BaseRequest<UserModel> baseRequest = new BaseRequest<>("AppLogin");
        baseRequest.setData(realUser);
        request = SessionManager.getService().login(baseRequest)
                .subscribe(new CallbackSubscriber(new ApiCallback<UserLogin>() {

            @Override
            protected void onSuccess(UserLogin model) {
                // With an empty token the stored "User_token" and the service token keep their
                // previous values.
                if(!model.getToken().isEmpty()){
                    SharedPrefs.getInstance().put("User_token",model.getToken());
                    ServiceFactory.setToken(model.getToken());
                }
                User oldUser = UserUtils.getUser();//取出旧的数据
                // The stored user name is null when the last login did not remember the account,
                // so TextUtils.equals returns false and houseModel is cleared even for the same
                // person.
                boolean sameUser = oldUser!=null&&TextUtils.equals(oldUser.getUserName(),user.getUserName());//判断是否同一用户
                if(!sameUser){
                    SharedPrefs.getInstance().put("houseModel","");//不同用户则清除 houseModel
                }
                saveUser(user, sameUser);
                saveLoginInfo(model);
                // The view gets true only when the menu list is present and has no entries; a null
                // list passes false.
                view.login(model.getMenuList()!=null&&model.getMenuList().size()==0);
            }

            @Override
            protected void onError(ApiError error) {
                super.onError(error);
                view.onFail(error);
            }
        }));
    }

    private void saveUser(UserModel user, boolean sameUser) {
        UserDao userDao = DaoManager.getInstance().getDaoSession().getUserDao();
        // Clearing first leaves exactly one user row with key 1, which saveLoginInfo loads by that
        // key.
        userDao.deleteAll();

        // These setters change the caller's UserModel, not a copy.
        if (!rememberAccount) user.setUserName(null);
        if (!rememberPassword) user.setPassword(null);
        userDao.insert(new User(1L, user.getUserName(), user.getPassword(), user.getEmployeeCode(), user.getWarehouse(),null,null,null,sameUser));
    }

    private void saveLoginInfo(UserLogin userLogin) {

        // A missing area list becomes an empty list, so App.areaList is not null after a
        // successful login.
        App.areaList = null!=userLogin.getAreaList() ? userLogin.getAreaList(): new ArrayList<>();

        List<Factory> custList = userLogin.getCustList();
        FactoryDao factoryDao = DaoManager.getInstance().getDaoSession().getFactoryDao();
        factoryDao.deleteAll();
        factoryDao.insertInTx(custList);
        // A default customer is kept only when exactly one is stored; zero or several customers
        // remove both default keys, so a stale default cannot survive.
        if (factoryDao.count() == 1) {
            Factory factory=factoryDao.queryBuilder().unique();//取出默认
            SharedPrefs.getInstance().put("DEFAULT_FACTORY", factory.getCustId());
            SharedPrefs.getInstance().put("DEFAULT_FACTORY_NAME", factory.getCustName());
        } else {
            SharedPrefs.getInstance().remove("DEFAULT_FACTORY");
            SharedPrefs.getInstance().remove("DEFAULT_FACTORY_NAME");
        }

        List<String> menuList = userLogin.getMenuList();
        MenuDao menuDao = DaoManager.getInstance().getDaoSession().getMenuDao();
        // Menus are replaced as a whole; a null list leaves the table empty.
        menuDao.deleteAll();
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                menuDao.insert(new Menu(menuList.get(i)));
            }
        }

        UserDao userDao = DaoManager.getInstance().getDaoSession().getUserDao();
        // Loads the row saveUser inserted moment before in the same callback and adds the
        // warehouse fields from the response.
        User user = userDao.load(1L);
        user.setHouseName(userLogin.getHouseName());
        user.setHouseId(userLogin.getHouseId());
        user.setMaterIdentityMode(userLogin.getMaterIdentityMode());
        user.setHouseLevel(userLogin.getHouseLevel());
        userDao.update(user);
    }

    public void cancel() {
        // The request is null until login() has been called once.
        if (null != request) request.unsubscribe();
    }
}
