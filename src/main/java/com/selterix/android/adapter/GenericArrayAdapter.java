/*
 * Binds a list of arbitrary objects to row layouts by reflection. Each view id in viewIds is
 * paired by index with a field name, and that field's value becomes the view's checked state,
 * resource, text or image. Mutators change filteredItems once ListFilter has created it, and items
 * otherwise, always under lock; they then notify unless setNotifyOnChange(false) was called.
 * ListFilter replaces items with its result, and getCount, getItem and getView always read items.
 * Clicks and check changes on row child views are forwarded to the listeners set through
 * setListener and setCheckedChangeListener.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GenericArrayAdapter<T> extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, Filterable {

    private int resource;
    /**
     * Layout for dropdown rows, set equal to resource in the constructor; setResource does not
     * change it.
     */
    private int dropDownResource;
    private String fieldNames[];
    private int viewIds[];
    private ViewBinder viewBinder;
    private LayoutInflater inflater;
    private LayoutInflater dropDownInflater;
    private ListFilter filter;
    private Context context;
    /**
     * The list rows are drawn from; after a filter pass it is the filter's result list, not the
     * caller's list.
     */
    List<T> items;
    /**
     * Null until the first filter pass; after that it holds the full unfiltered copy that filters
     * read and mutators change.
     */
    ArrayList<T> filteredItems;
    /**
     * Guards items and filteredItems between the UI thread and the filter's worker thread.
     */
    final Object lock = new Object();
    /**
     * When false, mutators skip notifying; any notifyDataSetChanged call sets it back to true.
     */
    private boolean notifyOnChange = true;
    private View.OnClickListener clickListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    /**
     * fieldNames and viewIds match by index. Views past fieldNames.length are still found and
     * wired to the listeners, but they never get a value.
     */
    public GenericArrayAdapter(Context context,
                               @LayoutRes int resource,
                               @NonNull List<T> items,
                               @NonNull String[] fieldNames,
                               @NonNull int[] viewIds) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.resource = dropDownResource = resource;
        this.items = items;
        this.fieldNames = fieldNames;
        this.viewIds = viewIds;
    }

    /**
     * A new row has each child view found once, wired to this adapter's listeners and stored as a
     * List in the row's tag. A recycled row gets that list back from its tag, so convertView must
     * come from this adapter.
     */
    private View bindView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, int resource) {
        T item = items.get(position);
        View view;
        List<View> subViews = new ArrayList<View>();
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
            for (int i = 0; i < viewIds.length; i++) {
                View v = view.findViewById(viewIds[i]);
                subViews.add(v);
                // Only views that are clickable in the layout get the click listener, so only
                // their taps reach onClick.
                if(v.isClickable()){
                    v.setOnClickListener(this);
                }
                if(v instanceof CompoundButton){
                    CompoundButton cb = (CompoundButton) v;
                    cb.setOnCheckedChangeListener(this);
                }
            }
            view.setTag(subViews);
        } else {
            view = convertView;
            subViews = (List<View>) view.getTag();
        }

        for (int i = 0; i < viewIds.length; i++) {
            if(i<fieldNames.length){
                View subView = subViews.get(i);
                // Each child view is tagged with the row's item, so a click or check listener can
                // get the item from v.getTag().
                subView.setTag(item);
                boolean binded = false;
                if(viewBinder!=null){
                    // A ViewBinder returning true takes over this view, and the default binding
                    // below is skipped.
                    binded = viewBinder.onBindViewValue(subView,item,fieldNames[i],position);
                }
                Object value = getFieldValue(item,fieldNames[i]);
                // A null field value leaves the view showing whatever it showed before.
                if(value==null||binded) continue;
                if(subView instanceof Checkable){
                    try {
                        Checkable checkable = (Checkable) subView;
                        // Boolean.valueOf gives true only for the text "true" in any case; any
                        // other value unchecks the view.
                        boolean checked = Boolean.valueOf(value.toString());
                        checkable.setChecked(checked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // a numeric value is treated as a resource id, anything else as text or image uri
                    try {
                        // For example "42" parses and goes to setViewResource, while "hello"
                        // throws NumberFormatException and is set as text below.
                        int resId = Integer.valueOf(value.toString());
                        setViewResource(subView,resId);
                        if(subView.isClickable()){

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when parsing fails or setViewResource throws, so the value's
                        // text form is applied instead.
                        setViewValue(subView,value.toString());
                    }
                }
            }
        }

        return view;
    }

    /**
     * Returns a plain ArrayAdapter over a text array resource, not a GenericArrayAdapter.
     */
    public static ArrayAdapter<CharSequence> createFromResource(Context context, @ArrayRes int textArrayResId, @LayoutRes int textViewResId) {
        CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        return new ArrayAdapter<CharSequence>(context, textViewResId, strings);
    }


    /**
     * A TextView gets the string resource and an ImageView gets the drawable; a view of neither
     * type is left unchanged.
     */
    private void setViewResource(View subView, int resId) {
        if(subView instanceof TextView){
            TextView tv = (TextView) subView;
            tv.setText(resId);
        }
        if(subView instanceof ImageView){
            ImageView iv = (ImageView)subView;
            iv.setImageResource(resId);
        }
    }

    /**
     * An ImageView's value is handed to Universal Image Loader as an image URI, which loads it
     * asynchronously.
     */
    private void setViewValue(View subView, String value) {
        if(subView instanceof TextView){
            TextView tv = (TextView) subView;
            tv.setText(value);
        }
        if(subView instanceof ImageView){
            ImageView iv = (ImageView)subView;
            ImageLoader.getInstance().displayImage(value,iv);
        }
    }

    /**
     * Finds only fields declared directly on the item's runtime class, private ones included,
     * because getDeclaredField does not search superclasses. Any failure is printed and yields
     * null.
     */
    public Object getFieldValue(T t,String fieldName){
        Object result=null;
        try {
            Field f = t.getClass().getDeclaredField(fieldName);
            f.setAccessible(true);
            result = f.get(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * After a filter pass this empties filteredItems, the source for later filtering, while items
     * keeps the rows currently shown.
     */
    public void clear() {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Affects only getView; dropdown rows keep the layout given to the constructor.
     */
    public void setResource(@LayoutRes int resource) {
        this.resource = resource;
    }

    public void setViewBinder(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void add(T object) {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.add(object);
            } else {
                items.add(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.add(index, object);
            } else {
                items.add(index, object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.addAll(collection);
            } else {
                items.addAll(collection);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        synchronized (lock) {
            if (filteredItems != null) {
                Collections.sort(filteredItems, comparator);
            } else {
                Collections.sort(items, comparator);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void addAllArray(T... items) {
        synchronized (lock) {
            if (filteredItems != null) {
                Collections.addAll(filteredItems, items);
            } else {
                Collections.addAll(this.items, items);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public Context getContext(){
        return context;
    }

    public void remove(T object) {
        synchronized (lock) {
            if (filteredItems != null) {
                filteredItems.remove(object);
            } else {
                items.remove(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Searches the shown list, so after filtering the index counts filtered rows only; -1 if the
     * item is absent.
     */
    public int getPosition(T item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Falls back to the main inflater while dropDownInflater is null.
        LayoutInflater inflater = dropDownInflater == null ? this.inflater : dropDownInflater;
        return bindView(inflater, position, convertView, parent, this.dropDownResource);
    }

    @Override
    public Filter getFilter() {
        // Created lazily once, so every call returns the same ListFilter.
        if (filter == null) {
            filter = new ListFilter(this);
        }
        return filter;
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when rows move.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(this.inflater, position, convertView, parent, this.resource);
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // setNotifyOnChange(false) therefore lasts only until the next notify.
        notifyOnChange = true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwarded only if a listener is set; otherwise the event is dropped.
        if(checkedListener!=null){
            checkedListener.onCheckedChanged(buttonView,isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // Child views share this one listener, so the receiver tells rows apart by v.getTag().
        if(clickListener!=null){
            clickListener.onClick(v);
        }
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
