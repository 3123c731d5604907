/*
 * Gathers static helpers used across the app: unit conversion, bitmap scaling, file and log
 * writing, package and settings queries, and the calls that start or stop scripts on the
 * application's core engine. Script starts go through the same checks in runIfVip and
 * runSelectedScript: system readiness and login come first, and only then does the code call
 * AppApplication's getCore. Update handling runs from compareUpdateVersion into showUpdateDialog,
 * where Integer.MAX_VALUE marks a forced update. Two results are computed once and cached in
 * static fields, statusBarHeight and cpuType, so later calls skip reflection or the root shell.
 * The last three methods are instance methods; all other members are static.
 */
package com.selterix.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.downloader.http.utils.AppContextHolder;
import com.downloader.server.DownloadTaskLoader;
import com.downloader.server.task.DownloadTask;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Base;
import com.selterix.android.bean.Bean_SetTimeInfo;
import com.selterix.android.bean.JsonAppUPBean;
import com.selterix.android.widget.MessageDialogBuilder;
import com.selterix.android.widget.ThemedDialog;
import com.selterix.baselib.root.RootShell;
import com.selterix.baselib.utils.AppInitializer;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.FileMd5Utils;
import com.selterix.baselib.utils.LogUtils;
import com.selterix.baselib.utils.ShowHud;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("deprecation")
public class MyUtils {
	/**
	 * Read once when the class loads; the field is public and not final, so any caller can replace
	 * it for every later reader.
	 */
	public static String LINE_SEPARATOR = System
			.getProperty("line.separator");// win:系统\r\n Linux:\n
	private static final String LOG_TAG = "MyUtils";
	/**
	 * Zero means not yet resolved; getStatusBarHeight keeps retrying on each call while the value
	 * stays zero.
	 */
	private static int statusBarHeight = 0;

	public static boolean enabled = false;
	/**
	 * -1 marks that the ABI has not been probed yet; getCpuType replaces it on its first call.
	 */
	private static int cpuType = -1;

	/**
	 * 获得状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		// Looks up the platform's internal dimen id for the status bar through reflection and
		// converts it to pixels with this context's resources; any exception leaves the cache at
		// 0, so this call returns 0 and the next call tries again.
		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(o);
				statusBarHeight = context.getResources().getDimensionPixelSize(
						x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int pxToSp(Context context, float pxValue) {
		// Divides by scaledDensity, which includes the user's font scale, and adds 0.5 so the cast
		// rounds positive values to nearest: 31 px at scale 3.0 gives 10.33 + 0.5, cast to 10; 32
		// px gives 11.17, cast to 11.
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Returns Integer.MAX_VALUE when no canrun entry is a prefix of the built-in version "3.3.1";
	 * otherwise it returns 1, -1 or 0 from the component comparison below.
	 */
	public static int compareUpdateVersion(JsonAppUPBean result) {
		boolean canrun = false;
		// The loop does not stop at the first match; with canrun ["3.3", "4"] the first entry
		// already sets canrun to true.
		for (String str : result.getCanrun()) {
			if ("3.3.1".startsWith(str)) {
				canrun = true;
			}
		}

		// 当前版本不在可运行列表中时需要强制更新
		if (!canrun) {
			return Integer.MAX_VALUE;
		}

		// The local version is the same literal used in the canrun check above, so both places
		// must change together.
		String[] partsLocal = "3.3.1".split("\\.");
		String[] parts = result.getVersion().split("\\.");

		// Components are compared one by one as numbers; a missing component counts as 0.
		// Example: local "3.3.1" and remote "3.3.10" differ at the third component, 10 > 1, so
		// the remote version is newer.
		// A positive result means the remote version is newer, zero or below means it is not
		// newer. A non-numeric version component throws NumberFormatException here.
		for (int i = 0; i < Math.max(partsLocal.length, parts.length); i++) {
			int local = i < partsLocal.length ? Integer.valueOf(partsLocal[i]) : 0;
			int remote = i < parts.length ? Integer.valueOf(parts[i]) : 0;
			if (local != remote) {
				return remote > local ? 1 : -1;
			}
		}
		return 0;
	}

	/**
	 * Recurses into directories and sums the line counts of their files. For a plain file it skips
	 * to the end, so LineNumberReader counts the line terminators it reads; a last line without a
	 * terminator adds nothing, so "a\nb" gives 1. A file that fails to open adds 0.
	 */
	public static int countLines(File file) {
		int count = 0;
		if (file.isDirectory()) {
			File[] listFiles = file.listFiles();
			for (File f : listFiles) {
				count += countLines(f);
			}
		} else {
			try {
				LineNumberReader reader = new LineNumberReader(new FileReader(
						file));
				reader.skip(file.length());
				return reader.getLineNumber();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return count;
	}

	/**
	 * 得到自定义的progressDialog 界面
	 */
	@SuppressLint("InlinedApi")
	public static Dialog createLoadingDialog(Context context, String msg) {
		// Inflates R.layout.loading without a parent, starts the loading animation on its image
		// and returns a dialog that the back key cannot dismiss; the caller shows and dismisses
		// it.
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog_style);// 创建自定义样式dialog
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}

	/**
	 * A factor of 0 or 1.0 returns the same bitmap object. Any other factor builds a new filtered
	 * bitmap, so 0.5 turns 200x100 into 100x50 and leaves the input unchanged.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float sc) {
		if (sc == 0 || sc == 1.0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postScale(sc, sc);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	/**
	 * 按比例缩放图片并生成BitmapDrawable，文件不存在时返回null
	 * 
	 * @param picPath
	 *            图片路径
	 */
	public static Drawable loadScaledDrawable(Resources r, String picPath,
			float sc) {
		// Returns null for an empty path or a missing file. Unlike scaleBitmap there is no
		// shortcut for 0 or 1.0, so every call decodes the file and builds a new scaled bitmap.
		Drawable bd = null;
		if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(picPath);
			Matrix matrix = new Matrix();
			matrix.postScale(sc, sc);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			bd = new BitmapDrawable(r, bitmap);
		}
		return bd;
	}

	/**
	 * Indexes count Unicode code points, so a surrogate pair counts as one: in "a😀b", indexes 1 to
	 * 2 map to chars 1 to 3 and return the emoji. Any exception, such as an index out of range or
	 * a null str, yields the empty string.
	 */
	public static String substringByCodePoints(String str, int beginIndex,
			int endIndex) {
		String s = "";
		try {
			s = String.valueOf(str.substring(str.offsetByCodePoints(0,
					beginIndex), str.offsetByCodePoints(0, endIndex)));
		} catch (Exception e) {
		}

		return s;
	}

	/**
	 * 显示不同用户权限的提示
	 */
	public static void runIfVip() {
		// Checks run in this order: system readiness, then login, then device key handling, then
		// membership. Only a VIP or trial account reaches getCore().start(), and when ensureLogin
		// returns false nothing more happens here.
		if (!SystemStateUtil.isReady()) {
			ToastUtil.showShortToast(AppApplication.getInstance().getResources().getString(R.string.didnotready));
			return;
		}
		if (LoginUtils.ensureLogin(AppApplication.getInstance())) {
			LoginUtils.handleDeviceKeyMismatch();
			if(LoginUtils.isVipOrTrial()){
				AppApplication.getInstance().getCore().start();
			}else {
				AccountHelper.showWarning(AppApplication.getInstance(), WarningType.WD_NOT_VIP_TRIAL);
			}
		}
	}


	/**
	 * 打开本应用的设置界面
	 */
	public static void openAppSettings(Activity activity) {
		// The intent names the settings app's details activity by class name, and the package: URI
		// selects this app. If no activity matches that component, startActivity throws
		// ActivityNotFoundException, which this method does not catch.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		ComponentName comp = new ComponentName("com.android.settings",
				"com.android.settings.applications.InstalledAppDetails");
		intent.setComponent(comp);
		intent.setData(Uri.parse("package:" + AppApplication.getInstance().getPackageName()));
		activity.startActivity(intent);

	}


	/**
	 * 设置屏幕亮度
	 */
	public static void setScreenBrightness(Activity activity, int brightness) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Maps 0..255 onto the window's 0..1 brightness, so 128 gives about 0.502. It changes only
		// this activity's window, not the system setting; a negative input gives a negative value,
		// which the window treats as no override.
		lp.screenBrightness = brightness / 255.0f;
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * 改变光标颜色
	 */
	public static void setCursorDrawable(TextView mEditText, int drawableRes) {
		// Starts at the view's runtime class and climbs the hierarchy until a class declares
		// mCursorDrawableRes, then writes the resource id into it. Subclasses such as EditText do
		// not declare the field, so getDeclaredField throws and the loop moves to the superclass.
		// If no class has the field, the method only prints stack traces.
		Class<?> clazz = mEditText.getClass();
		// 获取TextView类
		while (clazz != Object.class) {
			// 编辑框的所有属性都是由TextView定义的，所以只需要拿到TextView中的字段mCursorDrawableRes就可以
			Field field;
			try {
				field = clazz.getDeclaredField("mCursorDrawableRes");
				if (field != null) {
					field.setAccessible(true);
					field.set(mEditText, drawableRes);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 获取父类或父类的父类
			clazz = clazz.getSuperclass();
		}
		return;
	}

	public static void showUpdateDialog(final JsonAppUPBean result,//show update dialog
			final Activity_Base mActivity) {
		// Only a response with status 200 is handled; a null result or any other status returns
		// without a message.
		if (result == null || result.getStatus() != 200) {
			return;
		}
		final boolean mustUpdate;
		int temp = MyUtils.compareUpdateVersion(result);//此处对比新版本和旧版本，即当前版本和最新版本的比较
		// A result of 0 or less means the remote version is not newer, so the user only gets a
		// toast. Integer.MAX_VALUE, returned when the current version is not in canrun, makes the
		// update mandatory; any other positive value makes it optional.
		if (temp <= 0) {
			mActivity.showToast(R.string.upd_isnewv);
			return;
		} else {
			if (temp == Integer.MAX_VALUE) {
				mustUpdate = true;
			} else {
				mustUpdate = false;
			}
		}

		// 创建更新对话框
		ThemedDialog dialog;
		MessageDialogBuilder updBuilder = new MessageDialogBuilder(mActivity);
		String info = result.getInfo();
		String upStr = String.format(mActivity.getResources().getString(
				R.string.new_xxx_version), result.getVersion());
		// A forced update adds a footer and makes the builder non-cancelable. The cancel button
		// then reads stop_running instead of str_cancel, and ExitClickListener receives true.
		if (mustUpdate) {
			updBuilder.setFooter(mActivity.getResources().getString(R.string.new_version_compulsory_update));
			updBuilder.setCancelable(false);
		}
		updBuilder.setSubtitle(upStr);
		updBuilder.setMessageGravity(info, Gravity.LEFT);
		updBuilder.setConfirmButton(
				mActivity.getResources().getString(R.string.upd_btnupd), new UpdateDownloadClickListener(mActivity,result,mustUpdate));
		updBuilder.setCancelButton(
				mustUpdate ? mActivity.getResources().getString(
						R.string.stop_running) : mActivity.getResources()
						.getString(R.string.str_cancel),
				new ExitClickListener(mustUpdate,mActivity));
		dialog = updBuilder.create();
		// Set after create for both kinds of update, so even an optional update dialog can be
		// closed only through its buttons.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Overwrites the file at path with s in the platform default charset (UTF-8 on Android). IO
	 * errors are printed and swallowed, so the caller gets no sign of failure.
	 */
	public static void writeFile(String path, String s) {
		FileOutputStream fs = null;
		try {
			File file = new File(path);
			fs = new FileOutputStream(file);
			byte[] data = s.getBytes();
			fs.write(data);
			fs.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fs != null) {
					fs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always starts an ErrorReportThread for the throwable first, then picks a short toast by type
	 * and skips it when application is null. JsonSyntaxException extends JsonParseException, so it
	 * takes its own branch first, although both show the same timeout toast.
	 */
	public static void handleException(Throwable t, Context application) {

		new ErrorReportThread(t).start();

		if (t instanceof UnknownHostException) {
			if (application != null)
				Toast.makeText(application, R.string.toast_networknotconnected,
						Toast.LENGTH_SHORT).show();
		} else if (t instanceof IllegalArgumentException) {
			if (application != null)
				Toast.makeText(application, R.string.toast_servererror,
						Toast.LENGTH_SHORT).show();
		} else if (t instanceof JsonSyntaxException) {
			if (application != null)
				Toast.makeText(application, R.string.toast_timeout,
						Toast.LENGTH_SHORT).show();
		} else if (t instanceof JsonParseException) {
			if (application != null)
				Toast.makeText(application, R.string.toast_timeout,
						Toast.LENGTH_SHORT).show();
		} else if (t instanceof JsonIOException) {
			if (application != null)
				Toast.makeText(application, R.string.toast_timeout,
						Toast.LENGTH_SHORT).show();
		} else {
			if (application != null)
				Toast.makeText(application, R.string.toast_servererror,
						Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sets the application's ready field and the core's run flag from the same value, so the two
	 * stay in step.
	 */
	public static void setRunFlag(boolean isReady) {
		AppApplication.getInstance().ready = isReady;
		AppApplication.getInstance().getCore().setRunFlag(isReady);
	}

	/**
	 * hideDlg passes unchanged to ReadyCallback, and callers may pass no value. Unlike runIfVip,
	 * device key handling here runs before the login check, and network availability is checked
	 * only after login succeeds.
	 */
	public static void runSelectedScript(final boolean... hideDlg) {
		if (!SystemStateUtil.isReady()) {
			ToastUtil.showShortToast(AppApplication.getInstance().getResources().getString(R.string.didnotready));
			return;
		}
		LoginUtils.handleDeviceKeyMismatch();
		final String selectedName = ConfigStore
				.getInstance().getString("selectLua.cfg", "", false);
		if (TextUtils.isEmpty(selectedName)) {
			ToastUtil.showShortToast(AppApplication.getInstance().getResources()
					.getString(R.string.select_no_select));
			return;
		}
		// Only the last path segment of the selected script is saved, so "/sdcard/scripts/a.lua"
		// saves "a.lua"; a name without a slash is kept whole because lastIndexOf returns -1.
		AppInitializer
				.saveValue("SCRIPT_RUN_NAME", selectedName.substring(selectedName.lastIndexOf("/") + 1));

		if (LoginUtils.ensureLogin(AppApplication.getInstance())) {
			if(!NetworkUtils.isNetworkAvailable(AppApplication.getInstance().getApplicationContext())){
				ToastUtil.showShortToast(AppApplication.getInstance().getApplicationContext()
						.getString(R.string.toast_networknotconnected));
				return;
			}

			// The script's parameters are stored in ConfigStore with the script's full path as the
			// key.
			final String strJson = ConfigStore.getInstance().getString(
					selectedName, "");
			LogUtils.e(LOG_TAG, "strJson = " + strJson);
			// With no stored parameters the script runs as it is. Otherwise the stored JSON is
			// passed in. Either way ReadyCallback handles the engine's reply.
			if (strJson.equals("")) {
				AppApplication.getInstance().getCore().runScript(selectedName, new Handler(new ReadyCallback(hideDlg)));//run
			} else {
				AppApplication.getInstance().getCore().runScript(selectedName, strJson, new Handler(new ReadyCallback(hideDlg)));//run
			}
		}
	}

	/**
	 * True when any entry has the same hour, the same minute and the same week entries as
	 * setTimeInfo. The loop keeps scanning after a match but gives the same result as stopping at
	 * the first one.
	 */
	public static boolean containsTimeInfo(
			List<Bean_SetTimeInfo> mList_BeanSetTimeInfos,
			Bean_SetTimeInfo setTimeInfo) {
		boolean isEditOrVisible = false;
		for (Bean_SetTimeInfo info : mList_BeanSetTimeInfos) {
			if (info.getMinute() == setTimeInfo.getMinute()
					&& info.getHour() == setTimeInfo.getHour()
					&& isSameList(info.getWeek(), setTimeInfo.getWeek())) {
				isEditOrVisible = true;
			}
		}
		return isEditOrVisible;
	}

	/**
	 * Compares the lists as sets of equal size and ignores order, so [1,2] matches [2,1]. Only
	 * size and membership are checked, so [1,1,2] and [1,2,2] also match. The same reference,
	 * including two nulls, is true; exactly one null is false.
	 */
	public static boolean isSameList(List<?> list1, List<?> list2) {
		boolean isSame = true;

		if (list1 == list2) {
			return true;
		}
		if (list1 == null || list2 == null) {
			return false;
		}

		if (list1.size() != list2.size()) {
			return false;
		} else {
			for (Object object : list1) {
				if (!list2.contains(object)) {
					return false;
				}
			}
			for (Object object : list2) {
				if (!list1.contains(object)) {
					return false;
				}
			}
		}
		return isSame;
	}

	/**
	 * 根据手机的分辨率从 sp(像素) 的单位 转成为 px
	 */
	public static int spToPx(Context context, float spValue) {
		// Inverse of pxToSp: multiplies by scaledDensity and rounds, so 14 sp at scale 2.75 gives
		// 38.5 + 0.5 = 39 px.
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scale + 0.5f);
	}

	/**
	 * Parses through Double, and the cast truncates toward zero: "3.9" gives 3, "-3.9" gives -3,
	 * and "1e10" saturates to 2147483647. A null string throws NullPointerException and a
	 * non-numeric one throws NumberFormatException.
	 */
	public static int parseToInt(String s) {
		return ((int) (Double.valueOf(s)).doubleValue());
	}

	/**
	 * The size comes from available() on a fresh FileInputStream. A missing file is created empty
	 * and reports 0, and IO errors are printed and also give 0.
	 */
	public static long getFileSize(File f)// 取得文件大小
	{
		long size = 0;
		try {
			if (f.exists()) {
				FileInputStream fis = null;
				fis = new FileInputStream(f);
				size = fis.available();
			} else {
				f.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * Reads a string from this app's manifest meta-data. It returns null for a null context, an
	 * empty name, a missing key or a value that is not a string.
	 */
	public static String getMetaDataString(Context context, String name) {
		String result = null;
		if (context != null && !TextUtils.isEmpty(name)) {
			try {
				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					ApplicationInfo ai = pm.getApplicationInfo(
							context.getPackageName(),
							PackageManager.GET_META_DATA);
					if (ai != null && ai.metaData != null) {
						result = ai.metaData.getString(name);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static void stopScript() {
		AppApplication.getInstance().getCore().stop();
	}

	/**
	 * Adds a transparent, non-focusable overlay window, 1 pixel wide and full height, with the
	 * type from ShowHud.overlayType, and removes it again on its first global layout pass, so the
	 * window exists only briefly.
	 */
	public static void addOverlayView(final Context context) {
		final WindowManager mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.type = ShowHud.overlayType(); // 设置window type
		wmParams.format = PixelFormat.TRANSLUCENT;
		wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.width = 1;
		wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

		final TextView mFloatLayout = new TextView(context);
		mFloatLayout.setBackgroundColor(Color.TRANSPARENT);

		ViewTreeObserver vto = mFloatLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mWindowManager.removeView(mFloatLayout);
			}
		});
		// The listener is registered before addView, so the first layout after attaching the view
		// triggers its removal.
		mWindowManager.addView(mFloatLayout, wmParams);
	}

	/**
	 * Each call adds a new ScriptStatusHandler bound to the main looper; nothing here removes
	 * earlier ones, so two calls register two handlers.
	 */
	public static void registerCallback(boolean... hideDlg) {
		AppApplication.getInstance().getCore()
				.addCallback(new ScriptStatusHandler(AppApplication.getInstance().getMainLooper(), hideDlg));
	}

	/**
	 * Lists each installed input method, enabled or not, as a pair of package name and service
	 * class name, in the order InputMethodManager returns them.
	 */
	public static List<InputMethodItem> getInputMethods() {
		List<InputMethodItem> list = new ArrayList<InputMethodItem>();
		final InputMethodManager imm = (InputMethodManager) AppApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		final List<InputMethodInfo> methods = imm
				.getInputMethodList();
		for (final InputMethodInfo inputMethodInfo : methods) {
			list.add(new InputMethodItem(inputMethodInfo.getPackageName(),
					inputMethodInfo.getServiceName()));
		}
		return list;
	}

	/**
	 * From API 23 on, asks the system to exempt this app from battery optimization, but only when
	 * it is not exempt already and some activity can handle the request. Earlier versions do
	 * nothing, and any exception is swallowed.
	 */
	public static void requestIgnoreBatteryOptimization(Activity activity) {
		try {
			PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
					Intent intent = new Intent();
					intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
					intent.setData(Uri.parse("package:" + activity.getPackageName()));
					if (intent.resolveActivity(activity.getPackageManager()) != null) {
						activity.startActivity(intent);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Calls AppOpsManager.checkOp through reflection. Outside an incoming binder call,
	 * Binder.getCallingUid returns this process's own uid. Any failure, such as the method not
	 * being reachable, returns false.
	 */
	public static boolean hasOverlayPermission(Context context) {
		try {
			Object o = context.getSystemService("appops");
			if (o != null) {
				Method method = o.getClass().getMethod("checkOp", int.class, int.class, String.class);
				if (method != null) {
					// 24: OP_SYSTEM_ALERT_WINDOW，0: MODE_ALLOWED
					int result = ((Integer) method.invoke(o, 24, Binder.getCallingUid(), context.getPackageName()));
					if (result == 0)
						return true;
				}
			}
		} catch (Exception e) {}

		return false;
	}

	/**
	 * Checks by listing the parent directory and comparing exact names instead of calling exists.
	 * It returns true when the path has no parent, the parent cannot be listed or no entry
	 * matches; "a.txt" has no directory part, so it returns true.
	 */
	public static boolean isFileNotExists(String filepath) {
		boolean isNotExit = true;
		File file = new File(filepath);
		File parentFile = file.getParentFile();
		String fileName = new File(filepath).getName();
		String[] all = parentFile == null ? null : parentFile.list();//所有文件
		if (all == null) {
			return isNotExit;
		}
		for (int i=0;i<all.length;i++){//遍历所有文件
			if (fileName.equals(all[i])){//找到目标文件
				isNotExit = false;
				break;
			}
		}
		return isNotExit;
	}

	/**
	 * Hashes the stored value plus a fixed suffix with MD5 and compares the result with a second
	 * stored hash. Only on a match does it log the milliseconds between now and the stored value,
	 * which must then parse as a decimal long or Long.valueOf throws.
	 */
	public static void checkTimeDiff() {
		String s = System.currentTimeMillis() + "";
		FileMd5Utils.md5(s + "restore20151025");
		String restore_time = ConfigStore.getInstance().getString("sorry_I_was_wrong", "");
		String md5_restore = ConfigStore.getInstance().getString("Are_you_willing_to_forgive_me", "");

		String newMd5 = FileMd5Utils.md5(restore_time + "restore20151025");
		if (newMd5.equals(md5_restore)) {
			Long timenow = Long.valueOf(s);
			Long timerecord = Long.valueOf(restore_time);
			Long timeDiff = timenow - timerecord;
			LogUtils.e(MyUtils.class.getSimpleName(), timeDiff + "时间差");
		}
	}

	/**
	 * Opens ts.log in the core's log directory in append mode and writes one line prefixed by a
	 * bracketed yyyy-MM-dd HH:mm:ss timestamp and ended by \r\n. Errors are printed and dropped.
	 */
	public static void writeLog(String log) {
		String INSTALL_DIR = AppApplication.getInstance().getCore().getLogDir();
		SimpleDateFormat sdf = null;
		BufferedWriter bw = null;
		try {
			sdf = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]");
			String format = sdf
					.format(new Date(System.currentTimeMillis()));
			bw = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(INSTALL_DIR
							+ "/ts.log", true)));
			bw.write(format + log + "\r\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bw = null;
			}
		}
	}

	/**
	 * Scans the installed packages for one exact package name. On Android 11 and later the list
	 * holds only packages visible to this app, so a package that is not visible gives false.
	 */
	public static boolean hasQQInstalled(Context paramCon) {

			PackageManager packageManager = paramCon.getPackageManager();
			List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
			if (packageInfoList != null)
			{
				for(int m = 0; m < packageInfoList.size(); ++m)
				{
					if(packageInfoList.get(m).packageName.equals("com.tencent.mobileqq"))
					{
						return true;
					}
				}
			}
			return false;

	}

	/**
	 * Formats the current time in the default time zone and takes characters 11 and 12 of
	 * "yyyy-MM-dd HH:mm:ss", the two-digit 24-hour hour such as "07".
	 */
	public static String getCurrentHour() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String msg = sdf.format(d);
		String hour = msg.substring(11, 13);
		return hour;
	}


	/**
	 * Same as writeLog but appends to error.log in the same directory.
	 */
	public static void writeErrorLog(String log) {
		String INSTALL_DIR = AppApplication.getInstance().getCore().getLogDir();
		SimpleDateFormat sdf = null;
		BufferedWriter bw = null;
		try {
			sdf = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]");
			String format = sdf
					.format(new Date(System.currentTimeMillis()));
			bw = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(INSTALL_DIR
							+ "/error.log", true)));
			bw.write(format + log + "\r\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				bw = null;
			}
		}
	}

	/**
	 * Uses a root shell to copy libts.so from the native library directory to files/plugin/ts.so
	 * and set mode 777, but only when the plugin directory or file is missing. Only a copy that
	 * ran returns its success; an existing plugin or an empty native library dir returns false, so
	 * false does not mean the plugin is absent.
	 */
	public static boolean installTsPlugin(Context context) {
		String nativeDir = context.getApplicationInfo().nativeLibraryDir;
		if(!TextUtils.isEmpty(nativeDir)) {
			String path = context.getFilesDir().toString() + "/plugin/";
			File pluginDir = new File(path);
			boolean needFix = false;
			if(!pluginDir.exists()) {
				pluginDir.mkdir();
				needFix = true;
			} else {
				File plugin = new File(path + "ts.so");
				if(!plugin.exists()) {
					needFix = true;
				}
			}
			if(needFix) {
				RootShell.CommandResult result = RootShell.execute(new String[]{"cp " + nativeDir + "/libts.so " + path + "ts.so",
						"chmod 777 " + path + "ts.so"});
				return result.isSuccess();
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * Takes characters 14 and 15 of the formatted time, the two-digit minute, so 09:05:30 gives
	 * "05".
	 */
	public static String getCurrentMinute() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String msg = sdf.format(d);
		String minute = msg.substring(14, 16);
		return minute;
	}

	public static ArrayList<String> newStringList() {
		ArrayList<String> l = new ArrayList<>();
		return l;
	}

	/**
	 * Probes the ABI once through a root shell and caches the result: anything containing x86,
	 * such as x86_64, gives 5, and everything else, arm64-v8a included, gives 4.
	 */
	public static int getCpuType() {
		if(cpuType == -1) {
			RootShell.CommandResult result = RootShell.execute(new String[]{"getprop ro.product.cpu.abi"});
			String abi = result.getOutput().toLowerCase();
			if(abi.contains("x86")) {
				cpuType = 5;
			} else if(abi.contains("arm")) {
				cpuType = 4;
			} else {
				cpuType = 4;
			}
		}

		return cpuType;
	}

	/**
	 * Start-up work of the main screen: download tasks left over from the last run are resumed,
	 * or dropped when they were temporary or their file is gone.
	 */
	public static void init() {
		cleanUpTasks();
	}

	/**
	 * A task counts as temporary when its file name contains ".temp_file", and it is cancelled
	 * with true. Tasks are visited from the last loaded to the first, and the context comes from
	 * AppContextHolder, which must already hold one.
	 */
	public static void cleanUpTasks() {
		Context context = AppContextHolder.getInstance().getContext();
		List<DownloadTask> tasks = DownloadTaskLoader.loadAll(context);
		for(int i = tasks.size() - 1; i >= 0; --i) {
			DownloadTask task = tasks.get(i);
			if(task.info.fileName.contains(".temp_file")) {
				task.cancel(true);
			} else {
				if(!new File(task.info.filePath).exists())
					task.delete();
				else
					task.resume();
			}
		}
	}

	/**
	 * Standalone desktop entry point that prints countLines for a fixed directory path.
	 */
	public static void main(String[] args) {
		System.out.print(countLines(new File(
				"/Users/sampleuser/Documents/sample/app/res/layout")));
	}

	/**
	 * Fills a 2x2 ARGB_4444 bitmap with the opaque color from r, g and b, and the 100x100
	 * rectangle is clipped to the bitmap. ARGB_4444 keeps 4 bits per channel, so the stored color
	 * only approximates the input.
	 */
	public Drawable createColorDrawable(int r, int g, int b) {
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.rgb(r, g, b));
		canvas.drawRect(0, 0, 100, 100, mPaint);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * Decodes the file at full size with no existence or empty-path check, unlike
	 * loadScaledDrawable.
	 */
	public Drawable loadDrawable(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * Reads versionName from this package's PackageInfo; any failure is printed and returns the
	 * empty string.
	 */
	public String getVersionName(Activity ctx) {
		String version = "";
		try {
			version = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}
