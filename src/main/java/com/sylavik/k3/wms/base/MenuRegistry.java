/*
 * Maps menu codes to Menu objects built once from a fixed table, pairing each code with a class
 * name, a string resource and a drawable. findMenus queries the greenDAO Menu table through
 * DaoManager for rows whose MenuId starts with a given prefix. It returns only the rows whose code
 * also appears in this table, so the database decides which menus show and in what order, while
 * this table supplies how they look. The single instance is built on the first getInstance call.
 */
package com.sylavik.k3.wms.base;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.dbentity.Menu;
import com.sylavik.k3.wms.dbentity.MenuDao;
import com.sylavik.k3.wms.util.DaoManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 菜单注册表，注册所有菜单
 */
public class MenuRegistry {

    /**
     * Keyed by menu code and filled only by the constructor, then only read by findMenus, so it
     * does not change after construction. Insertion order is kept, but findMenus does not use it.
     */
    private LinkedHashMap<String, Menu> menus;

    /**
     * The JVM initializes Holder, and with it the registry and its table, once, the first time
     * getInstance touches it.
     */
    private static class Holder {
        private static final MenuRegistry instance = new MenuRegistry();
    }

    private MenuRegistry() {
        menus = new LinkedHashMap<>();
        initMenus();
    }

    public static MenuRegistry getInstance() {
        return Holder.instance;
    }


    /**
     * 初始化菜单项
     */
    private void initMenus() {

        // Each value holds a fully qualified class name, a title string resource and an icon
        // drawable. A menu needs both an entry here and a row with the same MenuId in the
        // database, or findMenus skips it.
        menus.put("RF_01_01", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_01", R.string.RF_01_01, R.drawable.rkphk));
        menus.put("RF_01_02", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_02", R.string.RF_01_02, R.drawable.rkqdzy));
        menus.put("RF_01_04", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_04", R.string.RF_01_04, R.drawable.rkrkd));
        menus.put("RF_01_06", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_06", R.string.RF_01_06, R.drawable.rkdd));
        menus.put("RF_01_07", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_07", R.string.RF_01_07, R.drawable.rkphk));
        menus.put("RF_01_08", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_08", R.string.RF_01_08, R.drawable.rksj));
        menus.put("RF_01_09", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_09", R.string.RF_01_09, R.drawable.rkdd));
        menus.put("RF_01_11", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_11", R.string.RF_01_12, R.drawable.rkswsh));
        menus.put("RF_01_10", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_10", R.string.RF_01_10, R.drawable.rkdd));
        menus.put("RF_01_12", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_12", R.string.RF_01_121, R.drawable.rkybsj));
        menus.put("RF_01_14", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_14", R.string.RF_01_14, R.drawable.zkpd));
        menus.put("RF_01_15", new Menu("com.sylavik.k3.wms.beteng.test.RF_01_15", R.string.RF_01_15, R.drawable.zkpd));
        menus.put("RF_02_01", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_01", R.string.RF_02_01, R.drawable.zkpd));
        menus.put("RF_02_02", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_02", R.string.RF_02_02, R.drawable.zkzc));
        menus.put("RF_02_03", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_03", R.string.RF_02_03, R.drawable.ckdrjh));
        menus.put("RF_02_04", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_04", R.string.RF_02_04, R.drawable.ckdr));
        menus.put("RF_02_05", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_05", R.string.inventory_collection, R.drawable.zkyd));
        menus.put("RF_02_06", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_06", R.string.stroage, R.drawable.kccx));
        menus.put("RF_02_07", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_07", R.string.RF_02_07, R.drawable.zkpd));
        menus.put("RF_02_08", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_08", R.string.RF_02_08, R.drawable.qrdh));
        menus.put("RF_02_09", new Menu("com.sylavik.k3.wms.beteng.test.RF_02_09", R.string.RF_02_09, R.drawable.qrdh));
        menus.put("RF_03_01", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_01", R.string.RF_03_01, R.drawable.drjh));
        menus.put("RF_03_02", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_02", R.string.RF_03_02, R.drawable.ckdr));
        menus.put("RF_03_03", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_03", R.string.RF_03_03, R.drawable.ckjhdjh));
        menus.put("RF_03_04", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_04", R.string.RF_03_04, R.drawable.ckecfj));
        menus.put("RF_03_05", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_05", R.string.RF_03_05, R.drawable.ckfhd));
        menus.put("RF_03_06", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_06", R.string.RF_03_06, R.drawable.ckjj));
        menus.put("RF_03_09", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_09", R.string.RF_03_09, R.drawable.qrdh));
        menus.put("RF_03_10", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_10", R.string.RF_03_10, R.drawable.ckjhd));
        menus.put("RF_03_14", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_14", R.string.RF_03_14, R.drawable.ckjhd));
        menus.put("RF_03_15", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_15", R.string.RF_03_15, R.drawable.ckjhd));
        menus.put("RF_03_16", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_16", R.string.RF_03_16, R.drawable.ckcz));
        menus.put("RF_03_17", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_17", R.string.RF_03_17, R.drawable.ckcz));
        menus.put("RF_03_18", new Menu("com.sylavik.k3.wms.beteng.test.RF_03_18", R.string.RF_03_18, R.drawable.ckcz));
        menus.put("RF_04_01", new Menu("com.sylavik.k3.wms.beteng.test.RF_04_01", R.string.RF_04_01, R.drawable.package_collect));
        menus.put("RF_04_02", new Menu("com.sylavik.k3.wms.beteng.test.RF_04_02", R.string.RF_04_02,R.drawable.quality_control));
        menus.put("RF_04_03", new Menu("com.sylavik.k3.wms.beteng.test.RF_04_03", R.string.RF_04_03,R.drawable.retrun_recipt));
    }


    /**
     * 按菜单编号前缀查询数据库中的菜单，返回其中已注册的菜单。
     *
     * @param categoryId 菜单编号前缀
     * @return 已注册的菜单
     */
    public ArrayList<Menu> findMenus(String categoryId) {

        // Stays empty when no rows match or none of the matching MenuIds is registered, and is
        // never null.
        ArrayList<Menu> result = new ArrayList<>();

        QueryBuilder<Menu> qb = DaoManager.getInstance().getDaoSession().getMenuDao().queryBuilder();
        // Prefix match through SQL LIKE. "RF_01" becomes "RF_01%" and matches RF_01_01 through
        // RF_01_15. An empty prefix becomes "%" and matches every row with a non-null MenuId. In
        // LIKE an underscore matches any single character, so the prefix acts as a pattern rather
        // than literal text.
        qb.where(MenuDao.Properties.MenuId.like(categoryId + "%"));

        // Row order comes from the query, which sets no ordering, so it is whatever SQLite
        // returns.
        List<Menu> menuList = qb.list();

        // Rows without a registered code are dropped without notice. A MenuId stored twice adds
        // the same Menu instance twice, because the map hands back the one object built in
        // initMenus, not a copy.
        for (Menu m : menuList) {
            if (menus.containsKey(m.getMenuId())) {
                result.add(menus.get(m.getMenuId()));
            }
        }

        return result;
    }
}
