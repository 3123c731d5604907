/*
 * Minus-button handler for a counter TextView. It lowers the shown number by one but stops at a
 * floor, then copies the resulting text into the ViewItemInfo field picked by the item kind.
 */
package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.bean.ViewItemInfo;

class CountDecrementListener implements View.OnClickListener {
    final FwViewPagerAdapter adapter;
    final int position;
    final TextView view;
    final ViewItemKind itemType;
    final ViewItemInfo info;

    CountDecrementListener(FwViewPagerAdapter adapter, TextView view, int position, ViewItemKind itemType, ViewItemInfo info) {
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
            // position holds the floor that bindCounterButtons passes in (5 or 3). The value drops
            // only while it is above the floor, so 4 with floor 3 becomes 3, and 3 stays 3.
            if (number > this.position) {
                number--;
                mNumber = String.valueOf(number);
                this.view.setText(mNumber);
            }
        } catch (Exception e) {
            // Empty or non-numeric text resets the counter to the floor.
            this.view.setText(String.valueOf(this.position));
        }

        // Re-read so the stored value matches what the view now shows after any branch.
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
            // VIEW_INTERVAL and any other kind write timeInterval.
            default:
                info.timeInterval = mNumber;
                break;
        }
    }
}
