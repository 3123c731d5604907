package com.selterix.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.selterix.android.R;
import com.selterix.android.ScreenTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** W4: show the device information and copy a value. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestSupport.GrantedApp.class)
public class Activity_EquipmentInfoTest {

    @Test
    public void W4_showsTheDeviceAndCopiesARow() {
        Context app = RuntimeEnvironment.getApplication();
        Activity_EquipmentInfo activity = Robolectric.buildActivity(Activity_EquipmentInfo.class,
                Activity_EquipmentInfo.createIntent(app)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_equipment_info_list);
        String device = Activity_EquipmentInfo.getDeviceName(app);
        assertTrue(ScreenTestSupport.texts(list.getAdapter().getView(0, null, list)).contains(device));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(device, clipboard.getText().toString());
    }
}
