/*
 * Feeds the main screen's pager from a list of BaseFragment pages supplied by the caller.
 */
package com.sylavik.k3.wms.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zhou.framework.baseui.BaseFragment;

import java.util.ArrayList;

/**
 * The main screen's pages, one fragment each.
 */
public class PageAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> fragments;

    /**
     * The list is kept by reference, not copied, and a position maps straight to an index:
     * position 2 shows fragments.get(2).
     */
    public PageAdapter(ArrayList<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
