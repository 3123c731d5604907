/*
 * Feeds a list with one row per app from a list of SelectAppBean, showing the app's icon, name and
 * package name. Rows are inflated once and then recycled through a holder kept in the view's tag.
 * setData swaps in a new list and asks the list to redraw. Icons are not stored in the bean; they
 * are looked up from the PackageManager on every bind.
 */
package com.selterix.android.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selterix.android.R;
import com.selterix.android.bean.SelectAppBean;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    private PackageManager packageManager;
    private List<SelectAppBean> apps;

    public AppListAdapter(Context context, PackageManager packageManager, List<SelectAppBean> apps) {
        this.packageManager=packageManager;
        this.context = context;
        this.apps = apps;
    }

    /**
     * Looks up the installed app's icon by package name and returns null when the package is not
     * installed, which leaves the row's image empty.
     */
    public static Drawable getAppIcon(PackageManager pm, String packageName) {
        PackageManager packageManager = pm;
        ApplicationInfo applicationInfo = null;
        Drawable drawable = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            drawable = packageManager.getApplicationIcon(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Replaces the backing list by reference and notifies observers so the visible rows are bound
     * again from it.
     */
    public void setData(List<SelectAppBean> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectAppViewHolder holder = null;
        // A null convertView means no recycled row is available, so a row is inflated and gets a
        // holder in its tag; later binds reuse that holder and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_app_item, parent, false);
            holder = new SelectAppViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectAppViewHolder) convertView.getTag();
        }

        SelectAppBean bean = apps.get(position);

        holder.iconView.setImageDrawable(getAppIcon(packageManager, bean.getPackageName()));
        holder.nameView.setText(bean.getName());
        holder.packageView.setText(bean.getPackageName());
        return convertView;
    }
}
