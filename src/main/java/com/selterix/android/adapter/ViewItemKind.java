/*
 * Selects which ViewItemInfo field a counter's listeners write; VIEW_INTERVAL uses their default
 * branch.
 */
package com.selterix.android.adapter;

enum ViewItemKind {
    VIEW_FINISH,
    VIEW_INTERVAL,
    VIEW_COUNT,
    PERFORM_TIME
}
