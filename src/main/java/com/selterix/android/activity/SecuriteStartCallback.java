/*
 * Runs when the subscription starts and shows ActivityMoreSecurite's loading indicator; the error
 * and result handlers hide it again.
 */
package com.selterix.android.activity;

class SecuriteStartCallback implements rx.functions.Action0 {
    final ActivityMoreSecurite securite;

    SecuriteStartCallback(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void call() {
        this.securite.showLoading();
    }
}
