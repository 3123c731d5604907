/*
 * Builds a device id as a lowercase MD5 hex string. The ff_device_id system property wins when it
 * is set. Otherwise x86 devices hash a file's modification time, and all other devices hash a
 * serial picked from system properties or getImei. getSystemProperty reads these properties by
 * reflection on android.os.SystemProperties.
 */
package com.selterix.android.util;

import android.os.Build;
import android.text.TextUtils;

import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.FileMd5Utils;

import java.io.File;
import java.lang.reflect.Method;

public class DeviceIdUtils {
	private static final String TAG = "DevicesIDUtils";
	private static Method systemPropertiesGet = null;
	public static String getDeviceId(){
		String ff_device_id = getFfDeviceId();
		if(!TextUtils.isEmpty(ff_device_id)){
			return FileMd5Utils.md5(ff_device_id).toLowerCase();
		}
		// On the non-x86 path, serial starts empty and is tried from getImei only when ro.serialno
		// contains one of the listed substrings. It is then tried from ro.boot.serialno, and from
		// getImei again, while it is still empty or equals either rejected value; those value
		// checks are case-sensitive, unlike the lowercased substring test.
		String serial = "";
		String bv0720="bv0720";
		String defaultId = "0123456789abcdef0123456789abcdef";
		if(Build.CPU_ABI.toLowerCase().contains("x86")){
			// On x86 the id comes from the modification time of a marker file
			try {
				RootShell.execute(new String[] { "chmod 777 /data/data/com.android.settings/d.so" });
				java.io.File file = new java.io.File("/data/data/com.android.settings/d.so"+"\r");
				// lastModified is in milliseconds; dividing by 1000 keeps whole seconds, e.g. 1500
				// ms gives 1, whose decimal text is hashed.
				long time = Long.valueOf(file.lastModified())/1000;
				return FileMd5Utils.md5(time+"").toLowerCase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			String serialno = getSystemProperty("ro.serialno").toLowerCase();
			if(serialno.contains(bv0720) || serialno.contains("zteg720t") || serialno.contains("zte s2010") || serialno.contains("zteq5lte")){
				serial = getImei();
			}
			if (serial.length() == 0 || serial.equals("0123456789ABCDEF") || serial.equals("8720L20131010")) {
				serial =getSystemProperty("ro.boot.serialno");
			}
			if (serial.length() == 0 || serial.equals("0123456789ABCDEF") || serial.equals("8720L20131010")) {
				serial = getImei();
			}

			return FileMd5Utils.md5(serial).toLowerCase();
		}
		// Reached only when the x86 branch throws, because the other branch returns at its end.
		return defaultId;
	}
	/**
	 * The device id used where none is stored yet under "getDeviceID" (ApiConstants.DEVICE_SIGNATURE):
	 * the same id Activity_Login stores at start.
	 */
	public static String getDeviceSignature(){
		return getDeviceId();
	}
	/**
	 * Looks the method up on every call; a null result becomes empty, but if reflection fails the
	 * initial null is returned.
	 */
	private static String getSystemProperty(String key){
		String serial = null;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			systemPropertiesGet = c.getMethod("get", String.class);
			serial = (String) systemPropertiesGet.invoke(null, key);
			serial = serial == null ? "" : serial;
		}catch (Exception e){
			e.printStackTrace();
		}

		return serial;
	}

	public static String getFfDeviceId(){
		String ff_device_id = getSystemProperty("ff_device_id");
		if(!TextUtils.isEmpty(ff_device_id)){
			return ff_device_id;
		}
		return null;
	}
	private static String getImei(){
		String imei = "";
		String cmd="service call iphonesubinfo 1  ";
		imei=execSetp(cmd);
		return imei;
	}
	// Joins the first three single-quoted segments, drops dots, and keeps the result only if it has 15 characters
	private static String execSetp(String cmd){
		StringBuilder s = new StringBuilder();
		if(cmd.length() > 100){
			int le=cmd.indexOf("'");
			int le1=cmd.indexOf("'", le+1);
			s.append(cmd .substring(le+1, le1-le-1));
			int le2=cmd.indexOf("'", le1+1);
			int le21=cmd.indexOf("'", le2+1);
			s.append(cmd .substring(le2+1, le21-le2-1));
			int le3=cmd.indexOf("'", le21+1);
			int le31=cmd.indexOf("'", le3+1);
			s.append(cmd .substring(le3+1, le31-le3-1));
			int le4=s.indexOf(".");
			while(le4 != -1){
				s.replace(le4, 1, "");
				le4=s.indexOf(".");
				if(le4 == -1){ le4=s.indexOf(" "); }
			}
		}
		if(s.toString().length() != 15)s = new StringBuilder("");
		return s.toString();
	}
}
