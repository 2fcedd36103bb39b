/*
 * Binds MainActivity's two views: the constructor looks each id up in source and assigns the
 * field, and unbind sets them back to null. The target is cleared, so a second unbind throws.
 */
package com.sylavik.k3.wms.ui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;
import com.zhou.framework.widget.navigationtabbar.NavigationTabBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpContain = Utils.findRequiredViewAsType(source, R.id.vp_contain, "field 'vpContain'", ViewPager.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.ntb_horizontal, "field 'mTabBar'", NavigationTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContain = null;
    target.mTabBar = null;
  }
}
