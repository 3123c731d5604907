package com.selterix.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the title-bar save button once the text differs from the loaded file, and hides it again
 * when the edits are undone.
 */
class ScriptTextWatcher implements TextWatcher {
    final Activity_Script_Text_Show show;

    ScriptTextWatcher(Activity_Script_Text_Show show) {
        this.show = show;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The file's own text also passes through here while it is loaded; the button is null
        // only before onCreate has fetched it.
        if (show.rightButton == null) {
            return;
        }
        boolean changed = !s.toString().equals(show.scriptContent);
        show.rightButton.setVisibility(changed ? View.VISIBLE : View.GONE);
    }
}
