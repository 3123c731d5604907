/*
 * Observer whose only work happens on completion. It filters the script list for entries flagged
 * for update and, if any exist, turns MyFragment's message box into an update banner whose button
 * downloads them. With no flagged scripts it hides the box. onNext and onError are empty, so an
 * error leaves the box exactly as it was.
 */
package com.selterix.android.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.bean.Data_AllScriptInfo;
import com.selterix.baselib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

class MyFragmentUpdateObserver implements rx.Observer<Long> {

    final MyFragment fragment;
    final List<Data_AllScriptInfo> scripts;

    MyFragmentUpdateObserver(
        final MyFragment fragment,
        final List<Data_AllScriptInfo> scripts
    ) {
        super();
        this.fragment = fragment;
        this.scripts = scripts;
    }

    @Override
    public void onCompleted() {
        // Null or empty input returns before the box is touched, so any banner already shown stays
        // as it is.
        if (scripts == null || scripts.isEmpty()) {
            return;
        }

        final List<Data_AllScriptInfo> updateList = new ArrayList<>();
        for (Data_AllScriptInfo script : scripts) {
            if (script.getUpdate()) {
                updateList.add(script);
            }
        }

        if (!updateList.isEmpty()) {
            // A box that is already visible is left alone for a normal user, so an existing
            // message is not replaced by the update banner.
            if (fragment.msgBox.getVisibility() == View.VISIBLE && fragment.isNormalUser())
                return;
            final Context context = fragment.getActivity().getApplicationContext();
            // The tag is cleared first and set to UPDATE only when a context is available, so
            // UPDATE marks only a banner that was actually built.
            fragment.msgBox.setTag("");
            if (context != null) {
                fragment.msgBox.setTag("UPDATE");
                fragment.msgBox.setVisibility(View.VISIBLE);
                fragment.seeMsg.setVisibility(View.VISIBLE);
                fragment.rl_msg.setVisibility(View.GONE);
                Drawable updateBg = context.getResources().getDrawable(R.drawable.green_bt);
                fragment.seeMsg.setBackground(updateBg);
                // The label is formatted with the number of flagged scripts; three flagged scripts
                // out of ten put 3 into the text.
                fragment.pushText.setText(String.format(fragment.getString(R.string.label_update_tip), updateList.size()));
                fragment.seeMsg.setText(R.string.upgrate_now);
                // The button height is 28 dp converted to pixels for the current screen density.
                fragment.seeMsg.setHeight(DensityUtils.dp2px(AppApplication.getInstance(), 28.0f));
                // The listener receives only the filtered list, so only scripts flagged for update
                // are downloaded.
                fragment.seeMsg.findViewById(R.id.see_msg).setOnClickListener(new UpdateDownloadClickListener(this, updateList));
            }
        } else {
            fragment.msgBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Long aLong) {

    }
}
