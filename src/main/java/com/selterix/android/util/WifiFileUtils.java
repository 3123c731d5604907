package com.selterix.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.baselib.utils.ConfigStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Network and file helpers. The directory fields below are derived once, when the class loads.
 */
public class WifiFileUtils {

  static final String TAG = "WiFiFileUtils";
  public static String appDirName = "SelteRix";
  /**
   * App_File_Path is read a single time. If it is empty, getParentFile returns null, so the
   * directories below resolve against the working directory.
   */
  public static File appFile = new File(ConfigStore.getInstance()
      .getString("App_File_Path", ""));
  public static File appDir = appFile.getParentFile();
  public static File webDir = new File(appDir, "web");
  public static File resDir = new File(appDir, "res");
  public static File tmpDir = new File(appDir, "tmp");
  public static File logDir = new File(appDir, "log");
  public static File pluginDir = new File(appDir, "plugin");

  /**
   * 获取当前网络下的IP地址
   */
  @SuppressLint("WifiManagerLeak")
  public static String getLocalIpAddress() {
    // With any active connection, the first non-loopback IPv4 of any interface is returned,
    // whatever the interface is. That result may be null.
    try {
      ConnectivityManager connectivityManager =
          (ConnectivityManager) AppApplication.getInstance()
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
          return getWifiIpAddress();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only when there is no active connection or the check throws. Ethernet is tried
    // first, then the Wi-Fi info.
    String eth0IpAddress = getEth0IpAddress();
    if (TextUtils.isEmpty(eth0IpAddress)) {
      try {
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) AppApplication.getInstance()
            .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null && !"0.0.0.0".equals(intToIpAddress(wifiInfo.getIpAddress()))) {
          return intToIpAddress(wifiInfo.getIpAddress());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      eth0IpAddress = "";
    }
    return eth0IpAddress;
  }

  /**
   * 将int型IP转换成点分十进制IP
   */
  public static String intToIp(int ipInt) {
    // Masking with 0xFFFFFFFF changes nothing on an int. The bytes are read low-first, so
    // 0x0100A8C0 gives 192.168.0.1.
    ipInt = ipInt & 0xFFFFFFFF;
    StringBuilder sb = new StringBuilder();
    sb.append(ipInt & 0xFF).append(".");
    sb.append((ipInt >> 8) & 0xFF).append(".");
    sb.append((ipInt >> 16) & 0xFF).append(".");
    sb.append((ipInt >> 24) & 0xFF);
    return sb.toString();
  }

  public static String getNetworkType(Context context) {
    // Stays empty when there is no connected network.
    String ret = "";
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null && networkInfo.isConnected()) {
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        ret = "WIFI";
      } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        // Starts from the subtype name so the default branch can match radio names that have no
        // constant.
        ret = networkInfo.getSubtypeName();
        switch (networkInfo.getSubtype()) {
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_IDEN:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
            ret = "2G";
            break;

          case TelephonyManager.NETWORK_TYPE_EHRPD:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
            ret = "3G";
            break;

          case TelephonyManager.NETWORK_TYPE_LTE:
            ret = "4G";
            break;

          default:
            if (ret.equalsIgnoreCase("TD-SCDMA") || ret.equalsIgnoreCase("WCDMA") || ret
                .equalsIgnoreCase("CDMA2000")) {
              ret = "3G";
            }
            break;
        }
      } else {
        ret = "";
      }
    }
    // Ethernet is checked outside the connected test, so it overrides the result even while not
    // connected.
    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
      ret = context.getString(R.string.net_ether);
    }
    return ret;
  }

  public static void extractWebFiles(String targetDirPath) {
    // Copies the html asset folder, then writes index.html into the same folder from a raw
    // resource.
    TouchFileUtils.copyAssetDir(targetDirPath, AppApplication.getInstance(), "html");

    TouchFileUtils.copyRawResource(AppApplication.getInstance(),
        targetDirPath + File.separator + "index.html");
  }

  //获得第一个非回环的IPv4地址

  public static String getWifiIpAddress() {
    try {
      // Interfaces and addresses come in system order, and the first match wins.
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
          if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
            return inetAddress.getHostAddress();
          }
        }
      }
    } catch (SocketException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 将int型IP转换成点分十进制IP
   */
  private static String intToIpAddress(int ip) {
    // Same byte order as intToIp. WifiInfo gives the address low byte first.
    ip = ip & 0xFFFFFFFF;
    StringBuilder sb = new StringBuilder();
    sb.append(ip & 0xFF).append(".");
    sb.append((ip >> 8) & 0xFF).append(".");
    sb.append((ip >> 16) & 0xFF).append(".");
    sb.append((ip >> 24) & 0xFF);
    return sb.toString();
  }

  //获得当前连接的以太网的IP地址

  public static String getEth0IpAddress() {

    try {
      Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
      while (enumeration.hasMoreElements()) {
        NetworkInterface networkInterface = (NetworkInterface) enumeration.nextElement();
        // Only an interface whose display name is exactly eth0 counts.
        if (networkInterface.getDisplayName()
            .equals("eth0")) {
          Enumeration inetAddressEnumeration = networkInterface.getInetAddresses();
          while (inetAddressEnumeration.hasMoreElements()) {
            InetAddress inetAddress = (InetAddress) inetAddressEnumeration.nextElement();
            if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
              return inetAddress.getHostAddress();
            }
          }
        }
      }
    } catch (SocketException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Returns true as soon as any name listed under assetPath already exists in path. It also
   * returns false if the listing fails.
   */
  public static boolean hasAssetFileIn(String path, String assetPath) {
    try {

      String[] list = AppApplication.getInstance()
          .getAssets()
          .list(assetPath);
      for (String s : list) {
        System.out.println(s);
        if (new File(path, s).exists()) return true;
      }
    } catch (
        IOException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 复制单个文件
   */
  public void copyFile(String oldPath, String newPath) {
    // Does nothing if the source file is missing. Errors are only printed, and the streams stay
    // open if the copy throws.
    try {
      int byteSum = 0;
      int byteRead;
      File oldFile = new File(oldPath);
      if (oldFile.exists()) { //文件存在时
        InputStream inStream = new FileInputStream(oldPath); //读入原文件
        FileOutputStream fs = new FileOutputStream(newPath);
        byte[] buffer = new byte[1444];
        while ((byteRead = inStream.read(buffer)) != -1) {
          byteSum += byteRead; //字节数 文件大小
          System.out.println(byteSum);
          fs.write(buffer, 0, byteRead);
        }
        inStream.close();
        fs.close();
      }
    } catch (Exception e) {
      System.out.println("复制单个文件操作出错");
      e.printStackTrace();

    }
  }

  /**
   * 复制整个文件夹内容
   */
  public void copyDirectory(String oldPath, String newPath) {
    try {
      new File(newPath).mkdirs(); //如果文件夹不存在 则建立新文件夹
      // list() returns null for a missing or unreadable source. The loop then throws, and the
      // error is only printed.
      String[] fileList = new File(oldPath).list();
      for (int i = 0; i < fileList.length; i++) {
        // Only this join checks for a trailing separator. The recursive call below always adds
        // "/".
        File f =
            oldPath.endsWith(File.separator) ? new File(oldPath + fileList[i])
                : new File(oldPath + File.separator + fileList[i]);
        if (f.isFile()) {
          FileInputStream input = new FileInputStream(f);
          FileOutputStream output = new FileOutputStream(newPath + "/" + (f.getName()).toString());
          byte[] b = new byte[1024 * 5];
          int len;
          while ((len = input.read(b)) != -1) {
            output.write(b, 0, len);
          }
          output.flush();
          output.close();
          input.close();
        }
        if (f.isDirectory()) {
          copyDirectory(oldPath + "/" + fileList[i], newPath + "/" + fileList[i]);
        }
      }
    } catch (Exception e) {
      System.out.println("复制整个文件夹内容操作出错");
      e.printStackTrace();

    }
  }
}
