/*
 * Rx source that lists installed non-system apps and adds each one as a LocalAppBean, with label,
 * package and icon, to the fragment's localAppList. It then emits one string that joins the apps
 * as "label#package" entries separated by commas, and completes. The package manager queries run
 * on whatever thread subscribes.
 */
package com.selterix.android.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import rx.Observable;
import rx.Subscriber;

import com.selterix.android.bean.LocalAppBean;

import java.util.List;

class InstalledAppLoader implements Observable.OnSubscribe<String> {

    final FindScriptFragment fragment;

    InstalledAppLoader(FindScriptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Flags 0 asks the package manager for basic package data only.
        List<PackageInfo> packages = fragment.getActivity().getPackageManager().getInstalledPackages(0);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < packages.size(); i++) {
            // Packages whose application flags include FLAG_SYSTEM are skipped, so only
            // user-installed apps reach the list and the string.
            PackageInfo p = packages.get(i);
            //去掉系统应用
            if ((packages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                LocalAppBean bean = new LocalAppBean();
                ApplicationInfo applicationInfo = p.applicationInfo;
                if (p != null) {
                    String name = String.valueOf(fragment.getActivity().getPackageManager().getApplicationLabel(applicationInfo));
                    bean.setName(name);
                    bean.setPackageName(p.packageName);
                    bean.setDrawable(applicationInfo.loadIcon(fragment.getActivity().getPackageManager()));
                    // The fragment's list is appended to and never cleared here, so a second run
                    // adds each app again.
                    fragment.localAppList.add(bean);

                    String localPackage = name + "#" + p.packageName;
                    sb.append(localPackage + ",");
                }
            }
        }
        String paramString = sb.toString();
        // Cuts off the comma left by the last entry, for example "A#com.a,B#com.b," becomes
        // "A#com.a,B#com.b".
        subscriber.onNext(paramString.substring(0, paramString.length() - 1));
        subscriber.onCompleted();
    }
}
