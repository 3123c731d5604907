/*
 * Sends a click on a share row's icon to the adapter's action callback. It passes the script id
 * and mid as strings, plus the row position captured when the row was bound.
 */
package com.selterix.android.adapter;

import android.view.View;

import com.selterix.android.bean.ShareManageListBean;

class ShareClickListener implements View.OnClickListener {

    final ShareManageListBean.ScriptsEntity entity;
    final int position;
    final ScriptShareAdapter adapter;

    ShareClickListener(ScriptShareAdapter adapter, ShareManageListBean.ScriptsEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ShareClickListener.this.adapter.callback.onScriptAction(String.valueOf(entity.getId()), entity.getMid() + "", position);
    }

}
