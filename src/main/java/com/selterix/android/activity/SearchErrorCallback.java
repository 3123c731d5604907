package com.selterix.android.activity;

/**
 * Search errors are swallowed with no feedback.
 */
class SearchErrorCallback implements rx.functions.Action1 {
    final ScriptSearchActivity activity;

    SearchErrorCallback(ScriptSearchActivity activity) {
        this.activity = activity;
    }

    public void handleError(Throwable error) {
        // A failed load-more asks for the same page again next time.
        if (activity.page > 0) {
            activity.page--;
        }
    }

    @Override
    public void call(Object value) {
        this.handleError((Throwable) value);
    }
}
