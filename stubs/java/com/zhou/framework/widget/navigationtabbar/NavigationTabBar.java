// Stand-in for the app framework's widget (com.zhou.framework), written for this app.
package com.zhou.framework.widget.navigationtabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhou.framework.interfaces.OnPageChangeListener;

import java.util.ArrayList;

/**
 * A row of tabs, one per model (icon over title), that follows a ViewPager: tapping a tab shows
 * its page, and the shown page's tab takes its selected icon and colour.
 */
public class NavigationTabBar extends LinearLayout {

    private static final int UNSELECTED_COLOR = Color.GRAY;
    private ArrayList<Model> models = new ArrayList<>();
    private ViewPager viewPager;
    private OnPageChangeListener onPageChangeListener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setModels(ArrayList<Model> models) {
        this.models = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(models.get(i).title);
            title.setGravity(Gravity.CENTER);
            tab.addView(title);
            tab.setOnClickListener(v -> {
                if (viewPager != null) viewPager.setCurrentItem(index);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager, int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (onPageChangeListener != null) onPageChangeListener.onPageChanged(position);
            }
        });
        viewPager.setCurrentItem(index);
        select(index);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount() && i < models.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            Model model = models.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageDrawable(selected ? model.selectedIcon : model.icon);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? model.color : UNSELECTED_COLOR);
        }
    }

    public static class Model {

        private final Drawable icon;
        private final Drawable selectedIcon;
        private final int color;
        private final String title;

        private Model(Builder builder) {
            icon = builder.icon;
            selectedIcon = builder.selectedIcon == null ? builder.icon : builder.selectedIcon;
            color = builder.color;
            title = builder.title;
        }

        public static class Builder {

            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;
            private String title;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
