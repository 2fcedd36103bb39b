package com.sylavik.k3.wms.dbentity;

/**
 * A menu entry; menuId is the entry's code or intent action. menuName (string resource) and
 * menuRes (drawable) are not stored in the table but do go through Gson.
 */
public class Menu {
    private Long id;
    private String menuId;
    private int menuName;
    private int menuRes;

    public Menu() {
    }

    public Menu(String menuId) {
        this.menuId = menuId;
    }

    public Menu(String menuId, int menuName, int menuRes) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuRes = menuRes;
    }

    public Menu(Long id, String menuId) {
        this.id = id;
        this.menuId = menuId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public int getMenuName() {
        return menuName;
    }

    public void setMenuName(int menuName) {
        this.menuName = menuName;
    }

    public int getMenuRes() {
        return menuRes;
    }

    public void setMenuRes(int menuRes) {
        this.menuRes = menuRes;
    }
}
