/*
 * Lets GenericArrayAdapter users bind fields themselves; returning true skips default binding.
 */
package com.selterix.android.adapter;

import android.view.View;

public interface ViewBinder {

    boolean onBindViewValue(View view, Object data, String fieldName, int position);
}
