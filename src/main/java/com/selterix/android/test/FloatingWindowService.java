package com.selterix.android.test;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.roundview.RoundLinearLayout;
import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.adapter.AppListAdapter;
import com.selterix.android.adapter.BottomMenuAdapter;
import com.selterix.android.adapter.FwViewPagerAdapter;
import com.selterix.android.bean.FwBottomMenuItem;
import com.selterix.android.bean.SelectAppBean;
import com.selterix.android.bean.ViewItemInfo;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.CustomViewPager;
import com.selterix.baselib.utils.AppUtils;
import com.selterix.baselib.utils.CommandReceiver;
import com.selterix.baselib.utils.ReceiverUtils;
import com.selterix.baselib.utils.RunStatus;
import com.selterix.baselib.utils.ShowHud;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Quick-macro toolbar over other apps: a draggable button that expands into a toolbar, the steps
 * of a macro (tap, long press, swipe, open app) shown as draggable markers, editors for adding and
 * changing steps, and play, stop and save of the macro as a script.
 */
public class FloatingWindowService extends Service {

    /** The macro is written here (under the lua folder) before it is played. */
    static final String PLAY_SCRIPT = ".quick_macro.lua";
    private static final long AUTO_HIDE_MS = 3000;
    private static final String STATUS_ACTION = "com.suspensionwindow.action";

    WindowManager windowManager;
    WindowManager.LayoutParams rootParams;
    View rootView;
    View normalIcon;
    View toggleButton;
    View menuButton1;
    View menuButton2;
    View menuButton3;
    View menuButton4;
    View actionIcon;
    View actionButton;
    DockSide dockSide = DockSide.left;
    boolean expanded;
    boolean menuVisible;
    boolean landscape;
    boolean running;
    float anchorX;
    float anchorY;
    int screenWidth;
    int screenHeight;
    int statusBarHeight;
    /** Where an editor that closes slides to. */
    int targetY;

    ArrayList<ViewItemInfo> items = new ArrayList<ViewItemInfo>();
    int itemCounter;
    SlideLineView lineCanvas;
    Paint linePaint;
    SparseArray<FloatingItemState> editors = new SparseArray<FloatingItemState>();
    List<SelectAppBean> allApps = new ArrayList<SelectAppBean>();
    List<SelectAppBean> filteredApps = new ArrayList<SelectAppBean>();
    List<FwBottomMenuItem> bottomMenuItems = new ArrayList<FwBottomMenuItem>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new HideToolbarRunnable(this);
    private final Runnable checkRunnable = new ServiceCheckTask(this);
    private WindowManager.LayoutParams lineParams;
    private int editorCounter;
    private android.content.BroadcastReceiver statusReceiver;

    public static Intent getServiceIntent(Context context) {
        return new Intent(context, FloatingWindowService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PositionBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        readScreen();
        statusBarHeight = MyUtils.getStatusBarHeight(this);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FF4081"));
        linePaint.setStrokeWidth(dpToPx(2));
        bottomMenuItems.add(new FwBottomMenuItem(R.string.fw_step_click));
        bottomMenuItems.add(new FwBottomMenuItem(R.string.fw_step_long_press));
        bottomMenuItems.add(new FwBottomMenuItem(R.string.fw_step_slide));
        bottomMenuItems.add(new FwBottomMenuItem(R.string.fw_step_start_app));
        Thread loader = new Thread(new InstalledAppLoader(this), "installed-apps");
        loader.setDaemon(true);
        loader.start();
        statusReceiver = ReceiverUtils.register(this, AppUtils.keyFor(STATUS_ACTION), new RunStatusReceiver());
        if (canDrawOverlays()) {
            showToolbar();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (rootView == null && canDrawOverlays()) {
            showToolbar();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (statusReceiver != null) {
            ReceiverUtils.unregister(this, statusReceiver);
        }
        for (int i = editors.size() - 1; i >= 0; i--) {
            removeEditor(this, editors.valueAt(i));
        }
        clearItems();
        removeView(lineCanvas);
        removeView(rootView);
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        readScreen();
        if (rootView != null) {
            rootView.post(new ClampPositionRunnable(this));
        }
    }

    private void readScreen() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    // ---------------------------------------------------------------- toolbar

    private void showToolbar() {
        lineCanvas = new SlideLineView(this, this);
        lineParams = overlayParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        lineParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.addView(lineCanvas, lineParams);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackground(rounded(Color.parseColor("#CC222222"), dpToPx(24)));
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.ic_logo);
        icon.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));
        normalIcon = icon;
        bar.addView(normalIcon);
        toggleButton = addButton(bar, "+");
        menuButton1 = addButton(bar, "撤销");
        menuButton2 = addButton(bar, "保存");
        menuButton3 = addButton(bar, "编辑");
        menuButton4 = addButton(bar, "重置");
        actionIcon = addButton(bar, "▶");
        actionButton = addButton(bar, "■");
        bar.setOnTouchListener(new ToolbarTouchListener(this));
        rootView = bar;

        rootParams = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        rootParams.x = 0;
        rootParams.y = screenHeight / 3;
        applyToolbarState();
        windowManager.addView(rootView, rootParams);
        scheduleAutoHide();
    }

    private View addButton(LinearLayout bar, String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(dpToPx(44));
        button.setPadding(dpToPx(6), 0, dpToPx(6), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(48)));
        bar.addView(button);
        return button;
    }

    private void applyToolbarState() {
        normalIcon.setVisibility(expanded ? View.GONE : View.VISIBLE);
        int toolbar = expanded ? View.VISIBLE : View.GONE;
        int menu = expanded && menuVisible ? View.VISIBLE : View.GONE;
        toggleButton.setVisibility(toolbar);
        actionIcon.setVisibility(toolbar);
        actionButton.setVisibility(toolbar);
        menuButton1.setVisibility(menu);
        menuButton2.setVisibility(menu);
        menuButton3.setVisibility(menu);
        menuButton4.setVisibility(menu);
        if (rootView != null && rootView.getParent() != null) {
            windowManager.updateViewLayout(rootView, rootParams);
        }
    }

    void expand() {
        expanded = true;
        normalIcon.setTranslationX(0);
        applyToolbarState();
    }

    void collapse() {
        expanded = false;
        menuVisible = false;
        applyToolbarState();
        snapToEdge();
        scheduleAutoHide();
    }

    void toggleMenu() {
        menuVisible = !menuVisible;
        applyToolbarState();
    }

    /**
     * Docks the toolbar at the nearer side of the screen.
     */
    void snapToEdge() {
        int width = rootView.getWidth();
        if (rootParams.x + width / 2 < screenWidth / 2) {
            dockSide = DockSide.left;
        } else {
            dockSide = DockSide.right;
        }
        switch (dockSide) {
            case left:
                rootParams.x = 0;
                break;
            case right:
                rootParams.x = screenWidth - width;
                break;
        }
        windowManager.updateViewLayout(rootView, rootParams);
    }

    /**
     * An idle button slides half behind its screen edge and fades; a touch brings it back.
     */
    void setIconActive(boolean active) {
        if (expanded || normalIcon == null) {
            return;
        }
        float target = 0;
        if (!active) {
            int half = normalIcon.getWidth() / 2;
            target = dockSide == DockSide.right ? half : -half;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(normalIcon.getTranslationX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new TranslationUpdateListener(this));
        animator.addListener(new AlphaAnimationListener(this, active));
        animator.start();
    }

    void scheduleAutoHide() {
        cancelAutoHide();
        handler.postDelayed(checkRunnable, AUTO_HIDE_MS);
        handler.postDelayed(hideRunnable, AUTO_HIDE_MS);
    }

    void cancelAutoHide() {
        handler.removeCallbacks(checkRunnable);
        handler.removeCallbacks(hideRunnable);
    }

    boolean isPointInView(View view, int x, int y) {
        return view != null && view.getVisibility() == View.VISIBLE
                && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rounded to two places, e.g. (640, 1920) gives 0.33.
     */
    double calculateRatio(int value, int total) {
        return new BigDecimal((float) value / total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    // ---------------------------------------------------------------- steps

    private void addItem(ViewItemInfo.ViewType type, FwBottomMenuItem menuItem) {
        ViewItemInfo info = new ViewItemInfo();
        info.type = type;
        info.name = menuItem.getName();
        itemCounter++;
        info.count = 5;
        info.performTime = "5";
        info.timeInterval = "3";
        info.finishSleepTime = "3";
        int size = dpToPx(40);
        info.width = size;
        info.height = size;
        int number = items.size() + 1;
        switch (type) {
            case SLIDE:
                info.layoutParams1 = markerParams(screenWidth / 2 - size * 2, screenHeight / 2, size);
                info.layoutParams2 = markerParams(screenWidth / 2 + size, screenHeight / 2, size);
                info.view1 = marker(number + "A", new OrientationDragListener(this, true, info));
                info.view2 = marker(number + "B", new OrientationDragListener(this, false, info));
                windowManager.addView(info.view1, info.layoutParams1);
                windowManager.addView(info.view2, info.layoutParams2);
                break;
            case CLICK:
            case LONG_PRESS:
                info.layoutParams = markerParams((screenWidth - size) / 2, (screenHeight - size) / 2, size);
                info.view = marker(String.valueOf(number), new ViewDragListener(this, info));
                windowManager.addView(info.view, info.layoutParams);
                break;
            default:
                break;
        }
        items.add(info);
        lineCanvas.invalidate();
    }

    private View marker(String label, View.OnTouchListener dragListener) {
        TextView view = new TextView(this);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#CC3F51B5"));
        view.setBackground(circle);
        view.setOnTouchListener(dragListener);
        return view;
    }

    private WindowManager.LayoutParams markerParams(int x, int y, int size) {
        WindowManager.LayoutParams params = overlayParams(size, size, false);
        params.x = x;
        params.y = y;
        return params;
    }

    void removeLastItem() {
        if (items.isEmpty()) {
            return;
        }
        ViewItemInfo info = items.remove(items.size() - 1);
        removeView(info.view);
        removeView(info.view1);
        removeView(info.view2);
        lineCanvas.invalidate();
    }

    void clearItems() {
        while (!items.isEmpty()) {
            removeLastItem();
        }
        itemCounter = 0;
    }

    /**
     * Hides the step markers while the macro plays, and shows them again after.
     */
    void setOverlayVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        for (ViewItemInfo info : items) {
            if (info.view != null) {
                info.view.setVisibility(visibility);
            }
            if (info.view1 != null) {
                info.view1.setVisibility(visibility);
            }
            if (info.view2 != null) {
                info.view2.setVisibility(visibility);
            }
        }
        if (lineCanvas != null) {
            lineCanvas.setVisibility(visibility);
        }
        if (!visible) {
            for (int i = editors.size() - 1; i >= 0; i--) {
                handler.post(new RemoveViewTask(this, editors.valueAt(i)));
            }
        }
        if (rootView != null) {
            applyToolbarState();
        }
    }

    private void removeView(View view) {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    // ---------------------------------------------------------------- play, stop, save

    /**
     * Writes the macro and loads it in the engine; RunStateCallback starts it after the VIP and
     * trial checks of MyUtils.runIfVip.
     */
    void onPlayClick() {
        if (items.isEmpty()) {
            Toast.makeText(this, "请先添加指令", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUtils.writeFile(TouchFileUtils.getSelteRixDir("lua") + "/" + PLAY_SCRIPT, buildScript());
        AppApplication.getInstance().getCore().runScript(PLAY_SCRIPT, new Handler(Looper.getMainLooper(), new RunStateCallback(this)));
    }

    void onStopClick() {
        MyUtils.stopScript();
        running = false;
        setOverlayVisible(true);
    }

    /**
     * Saves the macro as &lt;name&gt;.lua in the current script folder.
     */
    void saveScript(String name) {
        String path = !TextUtils.isEmpty(AppApplication.getInstance().scriptSuffix)
                ? AppApplication.getInstance().scriptSuffix + "/" + name + ".lua"
                : TouchFileUtils.getSelteRixDir("lua") + name + ".lua";
        MyUtils.writeFile(path, buildScript());
        Toast.makeText(this, name + ".lua", Toast.LENGTH_SHORT).show();
    }

    /**
     * The macro as a script: each step with its repeats, interval and the wait after it.
     */
    String buildScript() {
        StringBuilder script = new StringBuilder();
        for (ViewItemInfo info : items) {
            String action = actionOf(info);
            String interval = "mSleep(" + millis(info.timeInterval, info.timeIntervalType) + ")\n";
            switch (info.performType) {
                case perform_count:
                    script.append("for i = 1, ").append(info.count == null ? 1 : info.count).append(" do\n")
                            .append(action).append(interval).append("end\n");
                    break;
                case perform_time:
                    script.append("local startTime = os.time()\n")
                            .append("while os.time() - startTime < ").append(number(info.performTime)).append(" do\n")
                            .append(action).append(interval).append("end\n");
                    break;
                case perform_once:
                default:
                    script.append(action);
                    break;
            }
            script.append("mSleep(").append(millis(info.finishSleepTime, info.finishTimeType)).append(")\n");
        }
        return script.toString();
    }

    private String actionOf(ViewItemInfo info) {
        switch (info.type) {
            case START_APP:
                return "runApp(\"" + (info.packageName == null ? "" : info.packageName) + "\")\n";
            case SLIDE:
                int x1 = info.layoutParams1.x + info.width / 2;
                int y1 = info.layoutParams1.y + info.height / 2;
                int x2 = info.layoutParams2.x + info.width / 2;
                int y2 = info.layoutParams2.y + info.height / 2;
                return "touchDown(" + x1 + ", " + y1 + ")\nmSleep(50)\ntouchMove(" + x2 + ", " + y2
                        + ")\nmSleep(50)\ntouchUp(" + x2 + ", " + y2 + ")\n";
            case LONG_PRESS:
            case CLICK:
            default:
                int x = info.layoutParams.x + info.width / 2;
                int y = info.layoutParams.y + info.height / 2;
                int press = info.type == ViewItemInfo.ViewType.LONG_PRESS ? 1000 : 50;
                return "touchDown(" + x + ", " + y + ")\nmSleep(" + press + ")\ntouchUp(" + x + ", " + y + ")\n";
        }
    }

    private static long millis(String value, ViewItemInfo.TimeType unit) {
        long amount = number(value);
        switch (unit) {
            case second:
                return amount * 1000;
            case minutes:
                return amount * 60 * 1000;
            case millisecond:
            default:
                return amount;
        }
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- editors

    /**
     * Opens an editor: ADD offers the kinds of step, EDIT pages through the steps' settings and
     * START_APP lists the installed apps (for menuItem, or for callback when a step's app is
     * changed).
     */
    public void showEditor(EditMode mode, FwBottomMenuItem menuItem, AppSelectCallback callback) {
        cancelAutoHide();
        int index = editorCounter++;
        FloatingItemState item = new FloatingItemState(this, index);
        item.mode = mode;

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(rounded(Color.WHITE, dpToPx(8)));
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = new TextView(this);
        title.setTextColor(Color.BLACK);
        title.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(this);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8));
        close.setOnClickListener(new DismissClickListener(this, item));
        header.addView(close);
        panel.addView(header);

        int listHeight = dpToPx(260);
        boolean focusable = false;
        switch (mode) {
            case ADD: {
                title.setText("添加指令");
                ListView list = new ListView(this);
                list.setAdapter(new BottomMenuAdapter(this, bottomMenuItems));
                list.setOnItemClickListener(new MenuItemSelectListener(this, item, index, null, null));
                panel.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
                item.menuLayout = new RoundLinearLayout(this);
                item.menuLayout.setVisibility(View.GONE);
                break;
            }
            case EDIT: {
                TextView label = new TextView(this);
                label.setTextColor(Color.BLACK);
                label.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(8));
                label.setText(items.get(0).name);
                title.setText("编辑指令");
                CustomViewPager pager = new CustomViewPager(this);
                pager.setAdapter(new FwViewPagerAdapter(this, LayoutInflater.from(this), items));
                label.setOnClickListener(new PopupClickListener(this, label, pager));
                panel.addView(label);
                panel.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
                break;
            }
            case START_APP:
            default: {
                title.setText("选择应用");
                focusable = true;
                RoundLinearLayout menuLayout = new RoundLinearLayout(this);
                menuLayout.setOrientation(LinearLayout.VERTICAL);
                EditText search = new EditText(this);
                search.setSingleLine(true);
                search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                search.setOnEditorActionListener(new EditorActionListener(this, item));
                menuLayout.addView(search);
                ListView list = new ListView(this);
                list.setAdapter(new AppListAdapter(this, getPackageManager(), filteredApps));
                list.setOnItemClickListener(new MenuItemSelectListener(this, item, index, menuItem, callback));
                menuLayout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
                menuLayout.setVisibility(View.VISIBLE);
                panel.addView(menuLayout);
                item.menuLayout = menuLayout;
                item.editText = search;
                break;
            }
        }

        item.view = panel;
        item.layoutParams = overlayParams(screenWidth - dpToPx(32), WindowManager.LayoutParams.WRAP_CONTENT, focusable);
        item.layoutParams.x = dpToPx(16);
        item.layoutParams.y = Math.max(statusBarHeight, screenHeight / 2 - listHeight / 2);
        editors.put(index, item);
        windowManager.addView(item.view, item.layoutParams);
    }

    boolean hasEditorOf(EditMode mode) {
        for (int i = 0; i < editors.size(); i++) {
            if (editors.valueAt(i).mode == mode) {
                return true;
            }
        }
        return false;
    }

    int countOpenEditors() {
        return editors.size();
    }

    /**
     * Slides the editor out of the screen, then runs action (the chosen step or app).
     */
    void closeEditor(int index, Action action) {
        FloatingItemState item = editors.get(index);
        if (item == null || item.animating) {
            return;
        }
        item.action = action;
        item.animating = true;
        long now = System.currentTimeMillis();
        if (item.menuLayout != null && item.menuLayout.getVisibility() == View.VISIBLE) {
            targetY = screenHeight;
            handler.post(new AnimationFrame(this, now, item.layoutParams.y, item, handler));
        } else {
            handler.post(new SlideAnimationRunnable(this, now, item.layoutParams.y, screenHeight, item, handler));
        }
    }

    /**
     * Applies the chosen kind of step: a new marker, or the app list for an open-app step.
     */
    static void applyMenuItem(FloatingWindowService service, FwBottomMenuItem menuItem) {
        switch (service.bottomMenuItems.indexOf(menuItem)) {
            case 0:
                service.addItem(ViewItemInfo.ViewType.CLICK, menuItem);
                break;
            case 1:
                service.addItem(ViewItemInfo.ViewType.LONG_PRESS, menuItem);
                break;
            case 2:
                service.addItem(ViewItemInfo.ViewType.SLIDE, menuItem);
                break;
            case 3:
                service.showEditor(EditMode.START_APP, menuItem, null);
                break;
            default:
                break;
        }
    }

    /**
     * The search key of the app list: keeps the apps whose name contains the text.
     */
    static void filterApps(FloatingWindowService service, FloatingItemState item) {
        String query = item.editText.getText().toString().trim().toLowerCase();
        service.filteredApps.clear();
        for (SelectAppBean app : service.allApps) {
            if (query.length() == 0 || (app.getName() != null && app.getName().toLowerCase().contains(query))) {
                service.filteredApps.add(app);
            }
        }
        ListView list = (ListView) item.menuLayout.getChildAt(1);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        InputMethodManager imm = (InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(item.editText.getWindowToken(), 0);
        }
    }

    /**
     * The close button starts the close animation; after it (item animating) the editor is
     * removed and its action runs.
     */
    static void dismissEditor(FloatingWindowService service, FloatingItemState item) {
        if (!item.animating) {
            service.closeEditor(item.index, null);
            return;
        }
        service.removeView(item.view);
        item.animating = false;
        service.editors.remove(item.index);
        if (item.action != null) {
            item.action.run();
        }
        if (service.countOpenEditors() <= 0 && service.expanded && !service.menuVisible) {
            service.scheduleAutoHide();
        }
    }

    /**
     * Removes an editor at once, without its action.
     */
    static void removeEditor(FloatingWindowService service, FloatingItemState item) {
        item.animating = false;
        service.removeView(item.view);
        service.editors.remove(item.index);
    }

    // ---------------------------------------------------------------- helpers

    private WindowManager.LayoutParams overlayParams(int width, int height, boolean focusable) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = ShowHud.overlayType();
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (!focusable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = width;
        params.height = height;
        return params;
    }

    private static GradientDrawable rounded(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The app's run states keep the toolbar's running flag; when a run ends the step markers come
     * back.
     */
    private final class RunStatusReceiver implements CommandReceiver {
        @Override
        public void onReceiveCommand(Context context, Intent intent) {
            String command = intent == null ? null : intent.getStringExtra(AppUtils.keyFor(STATUS_ACTION));
            RunStatus status = statusOf(command);
            if (status != null) {
                applyStatus(status);
            }
        }
    }

    private static RunStatus statusOf(String command) {
        if ("com.suspensionwindow.run_end".equals(command)) {
            return RunStatus.END;
        } else if ("com.suspensionwindow.run_pause".equals(command)) {
            return RunStatus.PAUSE;
        } else if ("com.suspensionwindow.run_reply_suspend".equals(command)) {
            return RunStatus.REPLY_SUSPEND;
        } else if ("com.suspensionwindow.run_running".equals(command)) {
            return RunStatus.RUNNING;
        } else if ("com.suspensionwindow.service_error".equals(command)) {
            return RunStatus.SERVICE_ERROR;
        } else if ("com.suspensionwindow.record_start".equals(command)) {
            return RunStatus.RECORDING;
        }
        return null;
    }

    private void applyStatus(RunStatus status) {
        switch (status) {
            case RUNNING:
            case REPLY_SUSPEND:
            case PAUSE:
            case RECORDING:
                running = true;
                break;
            case END:
            case SERVICE_ERROR:
                if (running) {
                    running = false;
                    setOverlayVisible(true);
                }
                break;
            default:
                break;
        }
    }
}
