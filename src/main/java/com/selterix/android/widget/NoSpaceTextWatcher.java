/*
 * Strips spaces from the dialog's input as the user types by rewriting the field's text and
 * placing the cursor at the edit start.
 */
package com.selterix.android.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class NoSpaceTextWatcher implements TextWatcher {
    final MessageDialogBuilder owner;
    final EditText editText;
    NoSpaceTextWatcher(MessageDialogBuilder builder, EditText editText) {
        this.owner = builder;
        this.editText = editText;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (text.toString().contains(" ")) {
            // Splitting on single spaces and joining the parts removes every space: "a b  c"
            // becomes "abc".
            String[] parts = text.toString().split(" ");
            String joined = "";

            for (int index = 0; index < parts.length; ++index) {
                String part = parts[index];
                joined = joined + part;
            }

            // setText fires this watcher again; the rewritten text has no space, so that pass
            // skips this branch.
            this.editText.setText(joined);
            this.editText.setSelection(start);
        } else if (text.toString().contains("\n") || text.toString().contains("\\s+")) {
            // Newlines and remaining whitespace are removed here and the cursor moves to the end.
            String cleaned = text.toString().replaceAll("\n", "");
            cleaned = cleaned.replaceAll("\\s+", "");
            this.editText.setText(cleaned);
            this.editText.setSelection(cleaned.length());
        }
    }
}
