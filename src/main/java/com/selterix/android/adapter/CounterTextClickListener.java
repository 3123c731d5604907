package com.selterix.android.adapter;

import android.view.View;
import android.widget.TextView;

import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.test.DialogButtonListener;
import com.selterix.android.test.DialogMode;
import com.selterix.android.test.EditDialogWindow;

/**
 * Tap on a counter's number: the value is typed in the floating edit dialog instead of stepped
 * with the plus and minus buttons; a value below the lower bound is raised to it.
 */
class CounterTextClickListener implements View.OnClickListener {
    final FwViewPagerAdapter adapter;
    final int position;
    final TextView view;
    final ViewItemKind itemType;
    final ViewItemInfo info;

    CounterTextClickListener(FwViewPagerAdapter adapter, TextView view, int position, ViewItemKind itemType, ViewItemInfo info) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.itemType = itemType;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        int current;
        try {
            current = Integer.parseInt(this.view.getText().toString().trim());
        } catch (Exception e) {
            current = this.position;
        }
        final EditDialogWindow dialog = new EditDialogWindow(adapter.context, DialogMode.EDIT, current);
        dialog.setMinValue(this.position);
        dialog.setOnDialogButtonClickListener(new DialogButtonListener() {
            @Override
            public void onSave(String text) {
                dialog.hide();
                applyValue(text);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Shows the typed value and stores it where the plus and minus buttons store theirs.
     */
    final void applyValue(String text) {
        int number;
        try {
            number = Integer.parseInt(text.trim());
        } catch (Exception e) {
            number = this.position;
        }
        if (number < this.position) {
            number = this.position;
        }
        String mNumber = String.valueOf(number);
        this.view.setText(mNumber);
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
            default:
                info.timeInterval = mNumber;
                break;
        }
    }
}
