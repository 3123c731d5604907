/*
 * Source-only marker annotation; compiled classes do not retain it.
 */
package com.selterix.android.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewBindingMarker {
}
