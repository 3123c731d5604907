/*
 * Scans the installed packages when subscribed and skips system apps. For each user app it adds a
 * LocalAppBean with label, package name and icon to the activity's localApps list. It also builds
 * one string of appName#packageName entries joined by commas, which it emits once before
 * completing.
 */
package com.selterix.android.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.selterix.android.bean.LocalAppBean;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class InstalledAppLoader implements Observable.OnSubscribe<String> {
    final LocalAppMatchingActivity activity;

    InstalledAppLoader(LocalAppMatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        /*
         * 遍历手机中的应用安装包
         */
        List<PackageInfo> packages = activity.getPackageManager()
                .getInstalledPackages(0);
        /**
         * 用户安装的应用，格式为 应用名#包名,
         */
        StringBuffer signatureEncryptionBuff = new StringBuffer();

        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // A set FLAG_SYSTEM bit marks a preinstalled system app, so that package is left out.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue;
            }
            LocalAppBean tmpInfo = new LocalAppBean();
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // 包信息为空时跳过
            if (packageInfo == null) {
                continue;
            }
            //获取应用名称
            String appName = String.valueOf(activity.getPackageManager().getApplicationLabel(appInfo));
            tmpInfo.setName(appName);
            tmpInfo.setPackageName(packageInfo.packageName);
            tmpInfo.setDrawable(appInfo.loadIcon(activity.getPackageManager()));
            // This method only appends to localApps; it never clears the list.
            activity.localApps.add(tmpInfo);
            // Example: label "Notes" and package "com.a.notes" append "Notes#com.a.notes,".
            String appInfoString = appName + "#" + packageInfo.packageName;
            signatureEncryptionBuff.append(appInfoString + ",");
        }
        // 去掉末尾的逗号
        String appString = signatureEncryptionBuff.toString();
        // Drops the trailing comma, so two apps give "A#a,B#b" with no separator at the end.
        appString = appString.substring(0, appString.length() - 1);
        // The whole list goes out as a single item.
        subscriber.onNext(appString);
        subscriber.onCompleted();
    }
}
