package com.selterix.android.activity;

class SecuriteStartCallback implements a.d.b {
    final ActivityMoreSecurite securite;

    SecuriteStartCallback(ActivityMoreSecurite securite) {
        this.securite = securite;
    }

    @Override
    public void call() {
        this.securite.showLoading();
    }
}
