// Stand-in for the app framework's interface (com.zhou.framework), written for this app.
package com.zhou.framework.interfaces;

/** Told by NavigationTabBar which page is now shown. */
public interface OnPageChangeListener {

    void onPageChanged(int position);
}
