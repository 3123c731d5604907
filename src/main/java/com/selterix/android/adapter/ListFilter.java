/*
 * Filters GenericArrayAdapter rows by each item's lowercase toString, matching the query as a
 * prefix of the whole text or of any space-separated word. The first run copies the adapter's
 * items into filteredItems, and every run reads from that copy, so the full list survives
 * narrowing. performFiltering copies the snapshot under the adapter's lock and builds a new list;
 * publishResults then makes that list the adapter's items.
 */
package com.selterix.android.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ListFilter extends Filter {
    final GenericArrayAdapter adapter;

    ListFilter(GenericArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(final CharSequence chars) {
        FilterResults results = new FilterResults();
        // Only on the first pass, so later passes filter the saved full list and not the already
        // narrowed items.
        if (adapter.filteredItems == null) {
            synchronized (adapter.lock) {
                adapter.filteredItems = new ArrayList<Object>(adapter.items);
            }
        }
        if (chars == null || chars.length() == 0) {
            List<Object> list;
            synchronized (adapter.lock) {
                // An empty or null query restores every item from the full list.
                list = new ArrayList<Object>(adapter.filteredItems);
            }
            results.values = list;
            results.count = list.size();
        } else {
            String prefixString = chars.toString().toLowerCase();
            List<Object> values;
            synchronized (adapter.lock) {
                values = new ArrayList<Object>(adapter.filteredItems);
            }
            final int count = values.size();
            final List<Object> newValues = new ArrayList<Object>();
            // match the whole text or any space-separated word by prefix
            for (int i = 0; i < count; i++) {
                final Object value = values.get(i);
                final String valueText = value.toString().toLowerCase();
                if (valueText.startsWith(prefixString)) {
                    newValues.add(value);
                } else {
                    // For example "hello world" with query "wor" fails the whole-text test but
                    // matches the word "world"; the break adds the item only once.
                    final String[] words = valueText.split(" ");
                    for (String word : words) {
                        if (word.startsWith(prefixString)) {
                            newValues.add(value);
                            break;
                        }
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence chars, FilterResults results) {
        // The result list replaces the adapter's items; an empty result invalidates the list
        // instead of signalling a change.
        adapter.items = (List) results.values;
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
