/*
 * Robolectric tests of the main screen reached after login. They check one tab and one page per
 * menu group, each page listing its menu tiles, and a tile starting its action or showing a coding
 * toast. They also check that the saved house is set again for the same user and that back returns
 * to login. page switches the pager and returns the adapter's fragment once its view exists; tiles
 * reads the titles of the tiles a page has laid out.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.sylavik.k3.wms.ui.home.MineFragment;
import com.sylavik.k3.wms.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MainTest extends AppTest {

    /** Shows page i and answers its fragment. */
    static Fragment page(MainActivity main, int i) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.vp_contain);
        pager.setCurrentItem(i);
        // The wait below ends only if getItem answers the fragment the pager attached, since that
        // is the one whose view gets created.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor(() -> f.getView() != null);
        return f;
    }

    private static List<String> tiles(Fragment home) {
        RecyclerView rv = home.getView().findViewById(R.id.rvl_menu);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so a tile scrolled out of view would be missing from
        // the list.
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_func_name)).getText().toString());
        }
        return titles;
    }

    @Test
    public void oneTabPerGroupWithItsKnownMenus() throws Exception {
        MainActivity main = loginToMain(false).get();
        // Five tabs: four menu pages and a last MineFragment page, as checked below.
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildCount());
        // a page per tab: admin's RF_05 gets neither
        assertEquals(5, ((ViewPager) main.findViewById(R.id.vp_contain)).getAdapter().getCount());
        assertEquals(Arrays.asList(text(R.string.RF_01_02), text(R.string.RF_01_06), text(R.string.RF_01_08),
                text(R.string.RF_01_12), text(R.string.RF_01_121)), tiles(page(main, 0)));
        assertEquals(Arrays.asList(text(R.string.RF_02_01), text(R.string.RF_02_02), text(R.string.RF_02_03),
                text(R.string.RF_02_04), text(R.string.inventory_collection), text(R.string.RF_02_08)), tiles(page(main, 1)));
        assertEquals(Arrays.asList(text(R.string.RF_03_05), text(R.string.RF_03_10), text(R.string.RF_03_14),
                text(R.string.RF_03_16), text(R.string.RF_03_17), text(R.string.RF_03_18)), tiles(page(main, 2)));
        assertEquals(Arrays.asList(text(R.string.RF_04_01), text(R.string.RF_04_02)), tiles(page(main, 3)));
        assertEquals(MineFragment.class, page(main, 4).getClass());
        RecyclerView rv = page(main, 0).getView().findViewById(R.id.rvl_menu);
        ImageView icon = rv.getChildAt(0).findViewById(R.id.iv_func);
        assertEquals(R.drawable.rkqdzy, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The title shows the house name that came with the login.
        assertEquals("一号仓库", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aTileStartsItsActionOrShowsCoding() throws Exception {
        MainActivity main = loginToMain(false).get();
        View tile = ((RecyclerView) page(main, 0).getView().findViewById(R.id.rvl_menu)).getChildAt(0);
        tile.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The action is the test package name followed by the tile's menu code.
        assertEquals("com.sylavik.k3.wms.beteng.test.RF_01_02", started.getAction());

        // with no screen for the action
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).removeActivity(started.resolveActivity(app.getPackageManager()));
        tile.performClick();
        assertEquals(text(R.string.coding), toast());
    }

    @Test
    public void theSameUsersSavedHouseIsSetAgain() throws Exception {
        loginToMain(true);
        // The stored house is a JSON string. Logging in again as the same user makes the main
        // screen send AppUserSetLoginHouse for H02 and show that house's name.
        SharedPrefs.getInstance().put("houseModel", "{\"houseId\":\"H02\",\"houseName\":\"二号仓库\"}");
        MainActivity main = loginToMain(true).get();
        waitFor(() -> "二号仓库".equals(((TextView) main.findViewById(R.id.title)).getText().toString()));
        assertEquals("H02", server.requests("AppUserSetLoginHouse").get(0).get("houseId").getAsString());
    }

    @Test
    public void backReturnsToLogin() throws Exception {
        MainActivity main = loginToMain(false).get();
        // Back from the main screen starts the login screen again.
        main.onBackPressed();
        nextStarted(main, LoginActivity.class);
    }
}
