/*
 * Configures the OkGo HTTP layer once at startup. It builds common headers describing the device,
 * the app and the login token, and an OkHttp client with 60-second timeouts and silenced logging.
 * It then registers both with OkGo, with caching off and three retries. Any exception aborts the
 * whole setup and is only printed.
 */
package com.selterix.android.util;

import android.app.Application;
import android.os.Build;

import com.lzy.okgo.OkGo;
import com.selterix.android.ApiConstants;
import com.selterix.baselib.utils.ConfigStore;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class NetworkInitializer {
	
	private NetworkInitializer() {
	}
	
	public static void init(Application app) {
		try {
			com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
			headers.put("Content-Type", "application/json;charset=utf-8");
			headers.put("resource", "android");

			headers.put("sysId", ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE));
			headers.put("os", Build.VERSION.RELEASE);
			// Spaces are removed and the rest is URL-encoded, so a model "Pixel 7" is sent as
			// "Pixel7" in both device and device-model.
			String device = Build.MODEL.replace(" ", "");
			headers.put("device", URLEncoder.encode(device,"UTF-8"));
			headers.put("app-version", "3.3.1");
			// The token is read only once, when init runs.
			headers.put("token", LoginUtils.getToken());

			headers.put("os-version", String.valueOf(Build.VERSION.SDK_INT));
			headers.put("device-model", URLEncoder.encode(device,"UTF-8"));
			headers.put("device-brand", Build.BRAND);
			headers.put("package-name", app.getPackageName());


			headers.put("User-Agent", "touch_sprite");//固定值
			headers.put("version", "3.3.1");//固定值
			headers.put("yunType", "1");//固定值



			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			com.lzy.okgo.interceptor.HttpLoggingInterceptor logging = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("OkGo");
			// Level NONE prints nothing, so the interceptor is attached but silent.
			logging.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.NONE);
			logging.setColorLevel(Level.INFO);
			builder.addInterceptor(logging);

			builder.readTimeout(60000, TimeUnit.MILLISECONDS);//全局的读取超时时间
			builder.writeTimeout(60000, TimeUnit.MILLISECONDS);//全局的写入超时时间
			builder.connectTimeout(60000, TimeUnit.MILLISECONDS);//全局的连接超时时间

			OkGo.getInstance()
					.init(app)
					.setOkHttpClient(builder.build())
					.setCacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE)
					//全局统一缓存模式
					.setCacheTime(-1L)
					//全局统一缓存时间
					.setRetryCount(3)
					//全局统一超时重连次数
					.addCommonHeaders(headers);
			//全局公共请求头
		} catch (Exception exception) {
			// A failure at any earlier step leaves OkGo without these settings, since they are all
			// applied together at the end of the try.
			exception.printStackTrace();
		}
	}
}
