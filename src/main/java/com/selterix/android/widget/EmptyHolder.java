/*
 * Empty package-private class with no fields or methods.
 */
package com.selterix.android.widget;

class EmptyHolder {
}
