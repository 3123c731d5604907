/*
 * Plus-button handler for a counter TextView. It raises the shown number by one and copies the
 * resulting text into the ViewItemInfo field chosen by the item kind.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.bean.ViewItemInfo;

class CountIncrementListener implements View.OnClickListener {
    final FwViewPagerAdapter adapter;
    final int position;
    final TextView view;
    final ViewItemKind itemType;
    final ViewItemInfo info;

    CountIncrementListener(FwViewPagerAdapter adapter, TextView view, int position, ViewItemKind itemType, ViewItemInfo info) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.itemType = itemType;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        String mNumber = this.view.getText().toString().trim();
        try {
            int number = Integer.parseInt(mNumber);
            // No ceiling is checked, so at Integer.MAX_VALUE the int addition wraps to
            // Integer.MIN_VALUE.
            number++;
            mNumber = String.valueOf(number);
            this.view.setText(mNumber);
        } catch (Exception e) {
            // Empty or non-numeric text resets to position, the floor from bindCounterButtons (5
            // or 3), not to floor plus one.
            this.view.setText(String.valueOf(this.position));
        }

        // Re-read so the stored field always matches the displayed text.
        mNumber = this.view.getText().toString().trim();
        switch (itemType) {
            case VIEW_COUNT:
                info.count = Integer.valueOf(mNumber);
                break;
            case VIEW_FINISH:
                info.finishSleepTime = mNumber;
                break;
            case PERFORM_TIME:
                info.performTime = mNumber;
                break;
            // VIEW_INTERVAL lands here and writes timeInterval.
            default:
                info.timeInterval = mNumber;
                break;
        }
    }
}
