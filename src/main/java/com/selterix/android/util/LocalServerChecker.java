/*
 * Reports, as a Callable result, whether a TCP connection to port 50005 on the loopback address
 * can be opened.
 */
package com.selterix.android.util;

import com.selterix.baselib.utils.LogUtils;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

final class LocalServerChecker implements Callable<Boolean> {
  @Override public Boolean call() throws UnknownHostException {
    return checkLocalServer();
  }

  /**
   * Any connection failure, such as nothing listening on the port, is logged and returned as false
   * instead of thrown. Only the address lookup, which sits outside the try, can throw.
   */
  public Boolean checkLocalServer() throws UnknownHostException {
    // 得到InetAddress对象
    InetAddress addr = InetAddress.getByName("127.0.0.1");

    try {

      // 利用InetAddress对象做参数创建Socket对象，尝试建立套接字连接
      new Socket(addr, 50005);
      // 没有抛出异常
      LogUtils.e("CoreUtils", "call: " + true);
      return true;
    } catch (Exception ex) {
      LogUtils.e("CoreUtils", "call: " + false);
      return false;

    }
  }
}
