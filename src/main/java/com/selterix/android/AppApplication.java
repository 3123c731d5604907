package com.selterix.android;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.core.CoreInterface;
import com.selterix.android.core.ResourceController;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.util.NetworkInitializer;
import com.selterix.android.util.ScheduleStore;
import com.selterix.android.util.ToastMessage;
import com.selterix.android.util.ToastUtil;
import com.selterix.baselib.bean.JavaData;
import com.selterix.baselib.callback.BeanListener;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.ImageDisplayer;
import com.selterix.baselib.utils.ShowHud;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Process-wide application object. It keeps a static handle to itself, forwards beans to the core
 * controller and receives ToastMessage events from the event bus.
 */
public class AppApplication extends Application implements
		BeanListener {

	/**
	 * getAppContext() returns null while this is unset or after the referenced context has been
	 * collected.
	 */
	private static WeakReference<Context> contextRef = null;
	private static AppApplication instance;
	public DisplayImageOptions imageOptions;

	/**
	 * Concurrent map, so several threads can read and write shared values without extra locking.
	 */
	public static Map<String, String> sharedValues = new ConcurrentHashMap<String, String>();
	public String filePath;
	public String scriptSuffix = TouchFileUtils.getSelteRixDir("lua");
	public ContentResolver contentResolver;
	public List<Bean_SetTimeInfo> timeInfoList;
	public boolean ready = false;
	protected static final String TAG = "AppApplication";
	public boolean enabled = true;

	private ResourceController core;

	/**
	 * volatile makes each write visible to other threads. The decrement below is a separate read
	 * and write, so concurrent decrements can overwrite one another.
	 */
	private volatile int runningCount=0;

	TelephonyManager telephonyManager;

	public static AppApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return contextRef == null ? null : contextRef.get();
	}


	public void setRunningCount(int count){
		this.runningCount = count;
	}

	/**
	 * Thread priority is NORM_PRIORITY - 2, which is 5 - 2 = 3. The cache limit is 50 * 1024 *
	 * 1024 = 52,428,800 bytes. Tasks run LIFO, so the most recently requested image loads first.
	 * ic_bg is used for the loading, empty and failed states.
	 */
	public void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		builder.diskCacheSize(50 * 1024 * 1024);
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.writeDebugLogs();
		ImageLoader.getInstance().init(builder.build());
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_bg)
                        .showImageForEmptyUri(R.drawable.ic_bg)
                        .showImageOnFail(R.drawable.ic_bg)
                        .displayer(new ImageDisplayer(0))
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();
	}

	@Override
	public void handleBean(JavaData.Bean b) {
		getCore().sendBeanWithCallback(b);
	}

	/**
	 * MultiDex.install must run here, before onCreate, so classes in secondary dex files can be
	 * loaded once startup code touches them.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	/**
	 * Lazily takes the ResourceController singleton and caches it in core for later calls.
	 */
	public ResourceController getCore() {
		if (core == null) {
			core = ResourceController.getInstance();
		}
		return core;
	}

	/**
	 * 根据bc配置设置核心参数
	 */
	public void toggleBcConfig(){
		 getCore();
		if (ConfigStore.getInstance().getBoolean("bc.cfg", true, new boolean[]{false})){
			ConfigStore.getInstance().putBoolean("bc.cfg", true, new boolean[]{  false});
			core.sendSize(1, 1);
		} else {
			ConfigStore.getInstance().putBoolean("bc.cfg", false, new boolean[]{  false});
			core.sendSize(1, 0);
		}
	}

	/**
	 * Each call invokes startServer again and reports its result.
	 */
	public boolean isCoreReady() {
		return getCore().startServer(getApplicationContext());
	}

	public int getRunningCount() {
		return runningCount;
	}

	public void decrementRunningCount() {
		--runningCount;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		contextRef = new WeakReference<Context>(this);
		// On API 23+ without storage permission this returns with only instance and contextRef set. The config,
		// core paths, event bus, image options, receiver and timeInfoList then stay uninitialised,
		// so later code must tolerate them being null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& PermissionChecker.checkSelfPermission(
						this, Manifest.permission.WRITE_EXTERNAL_STORAGE
				) != PermissionChecker.PERMISSION_GRANTED) {
			return;
		}
		//初始化核心参数

		AppUtils.setup(this);
		AppInitializer.initialize(this);

		contentResolver = getContentResolver();

		// Config files are loaded before the screen size and core paths are read, because the
		// later steps may depend on them.
		ConfigStore.getInstance().loadConfig(this, TouchFileUtils.getSelteRixDir("config"));
		ConfigStore.getInstance().loadTsConfig(this, TouchFileUtils.getSelteRixDir("tscfg"));
		CoreInterface.initScreenSize();

		// Registers this object so onEventMainThread receives ToastMessage posts.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);

		initImageLoader(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		// The receiver keeps a reference to this application and rebinds the call listener on
		// every phone state broadcast.
		registerReceiver(new PhoneStateReceiver(this), intentFilter);

		timeInfoList = ScheduleStore.loadSchedules();

		// Same lazy fetch as getCore(), inlined.
		if (core == null) {
			core = ResourceController.getInstance();
		}
		// Publishes the core's lua, res and log paths under fixed keys so other components can
		// read them from ConfigStore.
		ConfigStore.getInstance().
				putString(ApiConstants.APP_FILE_PATH_KEY, core.getLuaPath(), new boolean[]{});
		ConfigStore.getInstance()
				.putString(ApiConstants.RES_PATH_KEY, core.getResPath(), new boolean[]{});
		ConfigStore.getInstance()
				.putString(ApiConstants.LOG_PATH_KEY, core.getLogPath(), new boolean[]{});
		NetworkInitializer.init(this);
		ShowHud.create(this.getInstance(), R.drawable.debug_lua)
				.show(core.getLogPath(), AppConfig.VERSION_NAME);
	}

	/**
	 * Delivered on the main thread, which the toast display requires.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ToastMessage toastMessage) {
		ToastUtil.showToast(toastMessage.text, toastMessage.duration);
	}
}
