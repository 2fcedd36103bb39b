package com.sylavik.k3.wms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.SplashActivity;
import com.sylavik.k3.wms.ui.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher screen against the stand-in server and walks through it as a
 * user would, leaving a screenshot of each screen in target/screens/ (README: "Start the app").
 * Not part of the test run (its name doesn't end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTest {

    private static void screenshot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen: " + out);
    }

    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "01_splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent toLogin = nextStarted(splash, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.et_user_id, "admin");
        type(login, R.id.et_password, "123456");
        type(login, R.id.et_employee_id, "E001");
        ((CheckBox) login.findViewById(R.id.cb_remember_account)).setChecked(true);
        screenshot(login, "02_login");
        login.findViewById(R.id.bt_login).performClick();

        Intent toMain = nextStarted(login, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ViewPager pages = main.findViewById(R.id.vp_contain);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            screenshot(main, "03_main_tab" + (i + 1));
        }

        // the returns tab's screens
        for (int i = 0; i < 2; i++) {
            screenshot(tileScreen(main, 3, i), "04_returns_" + (i + 1));
        }
        // the inbound count task screen
        screenshot(tileScreen(main, 0, 0), "05_inbound_count");
        // the order receipt screen
        screenshot(tileScreen(main, 0, 1), "05_order_receipt");
        // the material receipt screen
        screenshot(tileScreen(main, 0, 3), "05_material_receipt");
        // the outbound reviews: delivery-order check and batch review
        screenshot(tileScreen(main, 2, 0), "06_outbound_delivery_check");
        screenshot(tileScreen(main, 2, 2), "06_outbound_batch_review");
        // the in-warehouse screens: stocktaking, dumps, rollback picking, place merge, pallet move
        for (int i = 0; i < 6; i++) {
            screenshot(tileScreen(main, 1, i), "07_warehousing_" + (i + 1));
        }
    }

    /** Taps the tile of the main screen's tab page and opens the screen it starts. */
    private Activity tileScreen(MainActivity main, int page, int index) throws Exception {
        ViewPager pages = main.findViewById(R.id.vp_contain);
        pages.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(R.id.rvl_menu);
        menu.getChildAt(index).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        Thread.sleep(500);
        return screen;
    }
}
