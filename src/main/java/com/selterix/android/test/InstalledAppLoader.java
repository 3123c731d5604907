/*
 * Builds the selectable app list: each installed package that passes the flag check becomes a
 * SelectAppBean with its label and package name in service.allApps, and the result is appended to
 * service.filteredApps.
 */
package com.selterix.android.test;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selterix.android.bean.SelectAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取已安装的应用
 */
class InstalledAppLoader implements Runnable {
    final FloatingWindowService service;
    InstalledAppLoader(final FloatingWindowService service) {
        this.service = service;
    }
    
    public void run() {
        PackageManager pm = service.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        service.allApps = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pkg = packages.get(i);
            // Skips any package whose applicationInfo flags have the lowest bit set.
            if ((pkg.applicationInfo.flags & 1) <= 0) {
                SelectAppBean bean = new SelectAppBean();
                String packageName = pkg.packageName;
                // Appending an empty string turns the CharSequence label into a String.
                bean.setName(pm.getApplicationLabel(pkg.applicationInfo) + "");
                bean.setPackageName(packageName);
                service.allApps.add(bean);
            }
        }
        service.filteredApps.addAll(service.allApps);
    }
}
