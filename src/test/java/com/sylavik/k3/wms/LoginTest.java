/*
 * Robolectric tests of the login screen. A good login stores the token, the user and its menus,
 * then opens the main screen; empty fields, a wrong password, or a user without menus keep the
 * user on the login screen. submitLogin takes the user id, password and employee code followed by
 * two boolean flags. The tests check the server fixture's recorded AppLogin requests together with
 * the stored preferences and database. The last two tests cover the remember-account and
 * remember-password boxes.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SharedPrefs;
import com.sylavik.k3.wms.util.UserUtils;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void loginStoresTheSessionAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, "admin", "123456", "E001", true, false);
        nextStarted(login, MainActivity.class);

        // the password went out encrypted
        assertEquals("e14fcd72fc01736928c70c08a0328de5", server.requests("AppLogin").get(0).get("password").getAsString());
        assertEquals(text(R.string.login_success), toast());
        assertFalse(SharedPrefs.getInstance().getString("User_token", "").isEmpty());
        User user = UserUtils.getUser();
        assertEquals("admin", user.getUserName());
        assertNull(user.getPassWord());
        assertEquals("E001", user.getEmployeeCode());
        assertEquals("一号仓库", user.getHouseName());
        assertEquals("C01", SharedPrefs.getInstance().getString("DEFAULT_FACTORY"));
        // 25 menu rows are stored for admin; these are the menus MainTest spreads over its tabs.
        assertEquals(25, DaoManager.getInstance().getDaoSession().getMenuDao().count());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
        LoginActivity login = openLogin();
        submitLogin(login, "", "123456", "E001", false, false);
        assertEquals(text(R.string.user_id_hint), ((EditText) login.findViewById(R.id.et_user_id)).getError().toString());
        submitLogin(login, "admin", "", "E001", false, false);
        assertEquals(text(R.string.password_hint), ((EditText) login.findViewById(R.id.et_password)).getError().toString());
        submitLogin(login, "admin", "123456", "", false, false);
        assertEquals(text(R.string.employee_id_hint), ((EditText) login.findViewById(R.id.et_employee_id)).getError().toString());
        // Idling the looper lets any queued request run, so an empty AppLogin list shows that none
        // of the three refused attempts reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests("AppLogin").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, "admin", "654321", "E001", false, false);
        // The toast text comes from the server's reply, not from a string resource.
        assertEquals("密码错误", nextToast(null));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UserUtils.getUser());
    }

    @Test
    public void userWithoutMenusGetsNoAccess() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, "guest", "123456", "E002", false, false);
        // This user's login goes through but has no menus, so the screen shows no-access and opens
        // nothing.
        waitFor(() -> text(R.string.no_access).equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedAccountAndPasswordFillTheNextLogin() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, "admin", "123456", "E001", true, true);
        nextStarted(login, MainActivity.class);

        // A second login screen opened after a remembered login reads the stored account and
        // password back into its fields and ticks both boxes.
        LoginActivity again = openLogin();
        assertEquals("admin", ((EditText) again.findViewById(R.id.et_user_id)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertEquals("E001", ((EditText) again.findViewById(R.id.et_employee_id)).getText().toString());
        CheckBox account = again.findViewById(R.id.cb_remember_account);
        CheckBox password = again.findViewById(R.id.cb_remember_password);
        assertTrue(account.isChecked() && password.isChecked());
    }

    @Test
    public void rememberPasswordNeedsRememberAccount() {
        // on a first login too, with no stored user
        LoginActivity login = openLogin();
        CheckBox account = login.findViewById(R.id.cb_remember_account);
        CheckBox password = login.findViewById(R.id.cb_remember_password);
        // The two boxes are linked in both directions shown here: ticking remember-password ticks
        // remember-account, and unticking remember-account clears remember-password.
        password.setChecked(true);
        assertTrue(account.isChecked());
        account.setChecked(false);
        assertFalse(password.isChecked());
    }
}
