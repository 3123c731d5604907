package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.widget.ListView;

import com.selterix.android.ApiConstants;
import com.selterix.android.AppApplication;
import com.selterix.android.AppConfig;
import com.selterix.android.R;
import com.selterix.android.core.CoreInterface;
import com.selterix.android.util.AccountApi;
import com.selterix.baselib.utils.ConfigStore;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * 设备信息: the device, system, screen, device id and app version, and the time a request to the
 * server takes (l2c_time, filled in by TimedCallback through timeHandler). Tapping a row copies its
 * value.
 */
public class Activity_EquipmentInfo extends Activity_Base {

    ClipboardManager clipboardManager;
    ArrayList<TimeItem> timeItems = new ArrayList<>();
    TimeItemAdapter timeAdapter;
    Handler timeHandler = new TimeHandler(this);

    public static Intent createIntent(Context context) {
        return new Intent(context, Activity_EquipmentInfo.class);
    }

    /**
     * The device model, with its maker in front unless the model already starts with it.
     */
    public static String getDeviceName(Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_equipment_info);
        titleBar.setTitle(getString(R.string.screens_equipment_title));

        // The core's own screen size replaces the stored one when it answers.
        AppApplication.getInstance().getCore().requestScreenSize(new EquipmentSizeHandler(this, getMainLooper()));

        addItem(getString(R.string.screens_equipment_device), getDeviceName(this));
        addItem(getString(R.string.screens_equipment_system), "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        addItem(getString(R.string.screens_equipment_screen), CoreInterface.getScreenWidth() + "x" + CoreInterface.getScreenHeight());
        addItem(getString(R.string.screens_equipment_device_id), ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE));
        addItem(getString(R.string.screens_equipment_app_version), AppConfig.VERSION_NAME);
        addItem(getString(R.string.l2c_time), "");

        ListView listView = (ListView) findViewById(R.id.list_equipment_info_list);
        timeAdapter = new TimeItemAdapter(this, timeItems);
        listView.setAdapter(timeAdapter);
        listView.setOnItemClickListener(new CopyItemClickListener(this));
        measureServerTime();
    }

    private void addItem(String title, String value) {
        TimeItem item = new TimeItem(this);
        item.setTitle(title);
        item.setTime(value);
        timeItems.add(item);
    }

    /**
     * Times one request to the server; the result goes to the l2c_time row.
     */
    private void measureServerTime() {
        StringBuffer buffer = new StringBuffer();
        long start = System.currentTimeMillis();
        addSubscription(AccountApi.getInstance().heartbeat()
                .subscribeOn(Schedulers.io())
                .subscribe(new TimedCallback(this, start, buffer), new ErrorCallback(this, buffer)));
    }
}
