/*
 * Opens one of two documentation pages through an ACTION_VIEW intent, picking the page from the
 * fragment's isShareMe flag at click time.
 */
package com.selterix.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DocsLinkClickListener implements View.OnClickListener {

    final CloudShareScriptFragment fragment;

    DocsLinkClickListener(CloudShareScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The flag is read on every click, so a change made after this listener is attached takes
        // effect on the next tap.
        if (fragment.isShareMe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/docs/11270"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/docs/11295"));
        }
        fragment.getActivity().startActivity(intent);
    }
}
