/*
 * Click handler that checks login and VIP status before opening the floating inspector. A user who
 * is not logged in is sent to ActivityMoreLogin, and a logged-in user without VIP gets the
 * only_vip toast. A VIP user gets LayoutInspectorService started when WidgetService already
 * reports running; otherwise the user sees a hint toast and is sent to the service settings
 * screen.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.ActivityMoreLogin;
import com.selterix.android.service.LayoutInspectorService;
import com.selterix.android.service.WidgetService;
import com.selterix.android.util.LoginUtils;
import com.selterix.baselib.utils.ServiceUtils;

class FloatWindowClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    FloatWindowClickListener(final BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LoginUtils.isLoggedIn()) {
            if (LoginUtils.isVip()) {
                // The inspector is only started after WidgetService is running; until then, each
                // click sends the user to the settings to enable it.
                if (!ServiceUtils.isServiceRunning(fragment.getActivity(), WidgetService.class.getSimpleName())) {
                    fragment.showToast(fragment.getString(R.string.open_float_tip));
                    ServiceUtils.openServiceSettings(fragment.getActivity());
                } else {
                    Intent intent = new Intent(fragment.getActivity(), LayoutInspectorService.class);
                    fragment.getActivity().startService(intent);
                }
            } else {
                fragment.showToastRes(R.string.only_vip);
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), ActivityMoreLogin.class);
            fragment.startActivity(intent);
        }
    }
}
