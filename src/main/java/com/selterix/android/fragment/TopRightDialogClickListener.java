/*
 * Starts the top right dialog activity for a result under request code 1022, so the reply comes
 * back tagged with that code. overridePendingTransition is called right after the launch, which is
 * when Android applies the top in and top out animations to it.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.activity.MainTopRightDialog;

class TopRightDialogClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    TopRightDialogClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = MainTopRightDialog.createIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, 1022);
        fragment.getActivity().overridePendingTransition(R.anim.top_in, R.anim.top_out);
    }
}
