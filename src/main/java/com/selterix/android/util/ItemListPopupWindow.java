/*
 * Popup that lists strings in a wrap-content window and relays item taps to a listener the caller
 * sets. The constructor inflates the layout and binds an ItemListAdapter over the given list. The
 * popup registers itself as the list's click listener, so every tap passes through onItemClick.
 */
package com.selterix.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selterix.android.R;
import com.selterix.android.widget.MyListView;

import java.util.ArrayList;

public class ItemListPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private ArrayList<String> items = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;
    Context context;

    public ItemListPopupWindow(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        initView();
    }

    /**
     * Converts dip to pixels with the screen density, rounding half up: density 1.5 and 15 dip
     * give 22.5, plus 0.5, truncated to 23.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) ((context.getResources().getDisplayMetrics().density * dip) + 0.5f);
    }

    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_remote_choice, null);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to its content.
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        // Focusable and outside-touchable together let an outside touch or the back key dismiss
        // the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        MyListView listView = (MyListView) view.findViewById(R.id.lv);
        listView.setAdapter(new ItemListAdapter(this, this.items));
        listView.setOnItemClickListener(this);
        setContentView(view);
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwarded without a null check, so setPopOnItemClickListener must have been called
        // before the popup is shown.
        this.itemClickListener.onItemClick(parent, view, position, id);
    }

    public void setPopOnItemClickListener(AdapterView.OnItemClickListener text) {
        this.itemClickListener = text;
    }
}
