// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.baseui;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.appcompat.R;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A screen under a Toolbar that shows the screen's label and a back arrow (the Home item, which
 * closes it unless the screen's onOptionsItemSelected takes it); the screen's own layout fills the
 * rest.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.actionBarSize, R.attr.colorPrimary});
        Toolbar toolbar = new Toolbar(new ContextThemeWrapper(this, R.style.ThemeOverlay_AppCompat_Dark_ActionBar));
        toolbar.setBackgroundColor(a.getColor(1, Color.DKGRAY));
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, a.getDimensionPixelSize(0, 0));
        a.recycle();
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Selects the field's text, so the next scan replaces it. */
    public void selectAllText(EditText editText) {
        editText.selectAll();
    }

    /** selectAllText under the name the count and order screens call. */
    public void onKeyDownselectAll(EditText editText) {
        selectAllText(editText);
    }
}
