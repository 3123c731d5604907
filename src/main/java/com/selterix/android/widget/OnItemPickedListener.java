/*
 * Callback class; onItemPicked does nothing unless a subclass overrides it.
 */
package com.selterix.android.widget;

public class OnItemPickedListener {
    public void onItemPicked(int picked, String text){}
}
