/*
 * Callback fired when a DumpBean is selected.
 */
package com.selterix.android.widget.layoutinspector;

import com.selterix.baselib.bean.DumpBean;

public interface OnDumpBeanSelectedListener { //控件选中事件
   void onSelected(DumpBean bean);
}
