/*
 * An empty class with no fields, methods or constructor declared.
 */
package com.selterix.android.adapter;

class EmptyPlaceholder {
}
