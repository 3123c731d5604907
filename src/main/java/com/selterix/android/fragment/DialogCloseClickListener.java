/*
 * Click listener that dismisses the DialogWindow given to its constructor whenever the view it is
 * set on is clicked; it also keeps the owning fragment.
 */
package com.selterix.android.fragment;

import android.view.View;

import com.selterix.android.widget.DialogWindow;

class DialogCloseClickListener implements View.OnClickListener {

    final DialogWindow dialog;

    final BaseFragment fragment;

    DialogCloseClickListener(BaseFragment fragment, DialogWindow dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
