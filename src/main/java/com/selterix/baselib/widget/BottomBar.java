package com.selterix.baselib.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar at the bottom of a FragmentActivity: each tab has a title and an icon for the
 * selected and the normal state, and shows its fragment in the container view. Built with
 * setContainer, setTitleSize, setTitleColors and addItem, then build(), which selects the first
 * tab. A tab's fragment is made on its first selection and kept (hidden) afterwards.
 */
public class BottomBar extends LinearLayout {
    private static final String TAG_PREFIX = "BottomBar:";

    private final List<Item> items = new ArrayList<Item>();
    private int containerId;
    private int titleSize = 12;
    private int selectedColor = 0xFF000000;
    private int normalColor = 0xFF888888;
    private int selectedIndex = -1;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The id of the view the tabs' fragments go into.
     */
    public BottomBar setContainer(int containerViewId) {
        this.containerId = containerViewId;
        return this;
    }

    /**
     * Title size in sp.
     */
    public BottomBar setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public BottomBar setTitleColors(int selected, int normal) {
        this.selectedColor = selected;
        this.normalColor = normal;
        return this;
    }

    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int iconSelected, int iconNormal) {
        items.add(new Item(fragmentClass, title, iconSelected, iconNormal));
        return this;
    }

    /**
     * Lays the tabs out side by side and selects the first.
     */
    public void build() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            item.icon = new ImageView(getContext());
            tab.addView(item.icon);
            item.titleView = new TextView(getContext());
            item.titleView.setText(item.title);
            item.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            item.titleView.setGravity(Gravity.CENTER);
            tab.addView(item.titleView);
            tab.setOnClickListener(new TabClickListener(i));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectedIndex = -1;
        if (!items.isEmpty()) {
            select(0);
        }
    }

    /**
     * Shows the tab's fragment and marks the tab; the tab already shown does nothing.
     */
    public void select(int index) {
        if (index == selectedIndex) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (selectedIndex >= 0) {
            Fragment current = manager.findFragmentByTag(TAG_PREFIX + selectedIndex);
            if (current != null) {
                transaction.hide(current);
            }
        }
        Fragment fragment = manager.findFragmentByTag(TAG_PREFIX + index);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), items.get(index).fragmentClass.getName());
            transaction.add(containerId, fragment, TAG_PREFIX + index);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            boolean selected = i == index;
            item.icon.setImageResource(selected ? item.iconSelected : item.iconNormal);
            item.titleView.setTextColor(selected ? selectedColor : normalColor);
        }
    }

    private static final class Item {
        final Class<? extends Fragment> fragmentClass;
        final String title;
        final int iconSelected;
        final int iconNormal;
        ImageView icon;
        TextView titleView;

        Item(Class<? extends Fragment> fragmentClass, String title, int iconSelected, int iconNormal) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.iconSelected = iconSelected;
            this.iconNormal = iconNormal;
        }
    }

    private final class TabClickListener implements View.OnClickListener {
        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            select(index);
        }
    }
}
