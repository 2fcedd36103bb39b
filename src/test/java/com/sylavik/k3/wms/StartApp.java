/*
 * Walks from the splash screen through login to the main screen and every tile it lists, saving a
 * PNG of each screen it reaches. run builds each next activity from the intent the previous one
 * started, so each screen sees the extras it was given. screenshot idles the main looper before
 * drawing the window's decor view into a bitmap. tileScreen resolves a tile's started intent
 * through the package manager, and tiles that start nothing, or whose intent does not resolve, are
 * skipped.
 */
package com.sylavik.k3.wms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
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

    /**
     * The bitmap takes the decor view's laid-out size, which the class's Config qualifiers set;
     * createBitmap throws IllegalArgumentException if that width or height is zero. mkdirs creates
     * target/screens on first use, and the quality of 100 has no effect on lossless PNG output.
     */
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
        // Advancing the looper two seconds lets the splash's delayed work run, after which the
        // login screen is expected to have been started.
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
        // Each page is made current without animation so its screenshot shows the page itself.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            screenshot(main, "03_main_tab" + (i + 1));
        }

        // every tile admin has, tab by tab: the screen it opens (a tile without one shows "coding")
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The page's fragment view is searched for rvl_menu; a page without one gives null,
            // which ends the inner loop at once.
            RecyclerView menu = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView().findViewById(R.id.rvl_menu);
            for (int i = 0; menu != null && i < menu.getAdapter().getItemCount(); i++) {
                Activity screen = tileScreen(main, menu, i);
                if (screen != null) {
                    screenshot(screen, String.format("04_tab%d_tile%d", page + 1, i + 1));
                }
            }
        }
    }

    /** Taps the tile of the main screen's menu and opens the screen it starts, if any. */
    private Activity tileScreen(MainActivity main, RecyclerView menu, int index) throws Exception {
        // Only the next started intent is taken; both a null intent and one the package manager
        // cannot resolve make the method return null.
        menu.getChildAt(index).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ResolveInfo target = intent == null ? null : app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            return null;
        }
        String name = target.activityInfo.name;
        // The activity class is loaded by the name the package manager returned and built with the
        // same intent.
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Sleeps half a second on the test thread before returning, giving work off the main
        // thread time to progress before the caller takes the screenshot.
        Thread.sleep(500);
        return screen;
    }
}
