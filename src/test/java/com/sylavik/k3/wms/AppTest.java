package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.server.StandInServer;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.home.MainActivity;

import java.util.function.BooleanSupplier;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against an in-process stand-in server on a free port, named by the server_url
 * setting, with the permissions the login screen asks for granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer("stubs/server/data.json");
        server.start(0);
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getPort() + "/").commit();
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the paused main looper until done holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; last toast: " + toast(), done.getAsBoolean());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next toast after the given one. */
    protected static String nextToast(String previous) throws InterruptedException {
        waitFor(() -> toast() != null && !toast().equals(previous));
        return toast();
    }

    protected String text(int resId) {
        return app.getString(resId);
    }

    /** The text the view of the screen shows, once the main looper has run. */
    protected static String shown(Activity activity, int textViewId) {
        return shown(activity.getWindow().getDecorView(), textViewId);
    }

    /** The text the view within view (a row, say) shows, once the main looper has run. */
    protected static String shown(View view, int textViewId) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) view.findViewById(textViewId)).getText().toString();
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, a MaterialDialog. */
    protected static MaterialDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the screen that from starts, checks which one, and opens it. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, nextStarted(from, screen)).setup().get();
    }

    protected static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** Types text into the field and presses Enter, as a scanner does. */
    protected static void scan(Activity activity, int editTextId, String text) {
        EditText field = activity.findViewById(editTextId);
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the login form and presses Login. */
    protected static void submitLogin(LoginActivity login, String user, String password, String employee,
                                      boolean rememberAccount, boolean rememberPassword) {
        type(login, R.id.et_user_id, user);
        type(login, R.id.et_password, password);
        type(login, R.id.et_employee_id, employee);
        ((CheckBox) login.findViewById(R.id.cb_remember_account)).setChecked(rememberAccount);
        ((CheckBox) login.findViewById(R.id.cb_remember_password)).setChecked(rememberPassword);
        login.findViewById(R.id.bt_login).performClick();
    }

    /** Waits for the activity to start the next screen, checks which one, and answers its intent. */
    protected static Intent nextStarted(Activity activity, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Logs in as admin, taps tile index of the main screen's tab page (tiles in the order of
     * admin's menus in data.json) and opens the screen its
     * intent action resolves to, which must be expected.
     */
    protected <T extends Activity> T openTile(int page, int index, Class<T> expected) throws InterruptedException {
        MainActivity main = loginToMain(false).get();
        ViewPager pager = main.findViewById(R.id.vp_contain);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        ((RecyclerView) view.findViewById(R.id.rvl_menu)).getChildAt(index).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ShadowToast.reset(); // the login toast is not the flow's
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs in as admin through the login screen and opens the main screen it starts. */
    protected ActivityController<MainActivity> loginToMain(boolean remember) throws InterruptedException {
        LoginActivity login = openLogin();
        submitLogin(login, "admin", "123456", "E001", remember, remember);
        Intent intent = nextStarted(login, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The intent as another screen receives it: its extras copied, as Android parcels them. */
    protected static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Drags the row at position leftwards across the list, as a finger swipes it away. */
    protected static void swipeAway(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.08f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
