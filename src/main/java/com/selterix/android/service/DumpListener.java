package com.selterix.android.service;

import android.text.TextUtils;
import android.view.View;

import com.selterix.android.R;
import com.selterix.android.widget.layoutinspector.OnDumpBeanSelectedListener;
import com.selterix.baselib.bean.DumpBean;
import com.selterix.baselib.bean.Rule;
import com.selterix.baselib.utils.JsonUtils;

/**
 * Shows the selected node's rule in the inspector panel.
 */
class DumpListener implements OnDumpBeanSelectedListener {
    final LayoutInspectorService service;

    DumpListener(LayoutInspectorService service) {
        this.service = service;
    }

    @Override
    public void onSelected(DumpBean bean) {
        if (bean != null) {
            // The rule is parsed from the bean's JSON info; a null bean leaves the panel
            // unchanged.
            this.service.selectedRule = JsonUtils.fromJson(bean.getInfo(), Rule.class);
            this.service.classNameView.setText(this.service.selectedRule.isClickable()
                    ? this.service.getString(R.string.string_click) : this.service
                    .getString(R.string.string_disable));
            this.service.boundsView.setText(this.service.selectedRule.getType());

            if (!TextUtils.isEmpty(this.service.selectedRule.getViewid())) {
                // Copy buttons are shown only for non-empty values. INVISIBLE rather than GONE
                // keeps the row layout stable.
                this.service.copyIdButton.setVisibility(View.VISIBLE);
                this.service.idView.setText(this.service.selectedRule.getViewid());
            } else {
                this.service.idView.setText("");
                this.service.copyIdButton.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(this.service.selectedRule.getText())) {
                this.service.copyTextButton.setVisibility(View.VISIBLE);
                this.service.textView.setText(this.service.selectedRule.getText());
            } else {
                this.service.textView.setText("");
                this.service.copyTextButton.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(this.service.selectedRule.getDesc())) {
                this.service.copyDescButton.setVisibility(View.VISIBLE);
                this.service.descView.setText(this.service.selectedRule.getDesc());
            } else {
                this.service.descView.setText("");
                this.service.copyDescButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
