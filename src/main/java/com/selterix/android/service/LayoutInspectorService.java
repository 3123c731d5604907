/*
 * Service that shows a floating inspector over other apps. onCreate adds two overlay windows that
 * share one LayoutParams object: a hidden LayoutBoundsView and a draggable info panel. The toggle
 * button flips inspectMode. When it becomes false, updateMode stretches the params to full height,
 * shows the bounds view, loads widget rules from RuleManager for WidgetService.instance, and
 * registers a DumpListener built on this service. The copy buttons put the id, text, desc or a
 * generated Lua snippet on the clipboard, and closeWindow removes both windows and stops the
 * service.
 */
package com.selterix.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.selterix.android.R;
import com.selterix.android.activity.Activity_Login;
import com.selterix.android.util.ClipboardUtils;
import com.selterix.android.widget.layoutinspector.LayoutBoundsView;
import com.selterix.baselib.bean.Rule;
import com.selterix.baselib.utils.RuleManager;
import com.selterix.baselib.utils.ShowHud;
import com.selterix.baselib.utils.ToastHelper;

import java.util.List;
import java.util.Locale;

public class LayoutInspectorService extends Service implements OnClickListener, OnTouchListener {


    private RoundTextView toggleModeButton;

    private LayoutBoundsView layoutBoundsView;

    private WindowManager windowManager;

    /**
     * Shared by both overlay windows and by later updates, so changes to x, y or height carry into
     * the next updateViewLayout that passes it.
     */
    private LayoutParams layoutParams = null;

    /**
     * True shows only the panel with the bounds view hidden; false shows the bounds overlay. It
     * starts true to match the invisible bounds view added in addWindow.
     */
    private boolean inspectMode = true;

    /**
     * Package-visible and null until a rule is chosen; the script copy refuses to run while it is
     * null or while its id, text and desc are all empty.
     */
    Rule selectedRule = null;

    private View rootView;

    /**
     * Touch offset inside the panel at ACTION_DOWN, subtracted from the raw screen position on
     * each move so the grab point stays under the finger.
     */
    private float touchStartX;
    private float touchStartY;

    TextView classNameView;

    TextView idView;

    RoundTextView copyIdButton;

    TextView textView;

    RoundTextView copyTextButton;

    TextView descView;

    RoundTextView copyDescButton;

    TextView boundsView;

    private void addWindow() {
        // 获取 WindowManager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new LayoutParams();

        // 设置Window type
        layoutParams.type = ShowHud.overlayType(LayoutParams.TYPE_SYSTEM_ALERT);

        // 设置图片格式，效果为背景透明
        layoutParams.format = PixelFormat.RGBA_8888;

        // 设置Window flag
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;

        // 调整悬浮窗口至左上角
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // Inflating here also fills the TextView and button fields that onClick and updateMode use
        // later.
        View panelView = inflatePanel();

        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        layoutParams.x = 0;
        layoutParams.y = 0;
        // 设置悬浮窗口长宽数据
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        // The bounds view is added first, so the panel is added above it, and it starts invisible
        // to match the initial inspectMode.
        layoutBoundsView = new LayoutBoundsView(LayoutInspectorService.this);
        layoutBoundsView.setVisibility(View.INVISIBLE);
        windowManager.addView(layoutBoundsView, layoutParams);
        windowManager.addView(panelView, layoutParams);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                closeWindow();
                break;
            case R.id.toggle_mode_button:
                inspectMode = !inspectMode;
                updateMode();
                break;

            case R.id.copy_script_button:
                // The script copy needs a selected rule with at least one of id, text or desc;
                // otherwise it shows a toast and copies nothing.
                if (selectedRule == null || (TextUtils.isEmpty(selectedRule.getViewid()) && TextUtils.isEmpty(selectedRule.getText()) && TextUtils.isEmpty(selectedRule.getDesc()))) {
                    ToastHelper.ToastBuilder.makeText(LayoutInspectorService.this, getString(R.string.invalid_selection), 0).show();
                    return;
                }

                ToastHelper.ToastBuilder.makeText(LayoutInspectorService.this, getString(R.string.copy_sucessful), 0).show();

                // After a successful copy the inspector returns to the mode with the bounds view
                // hidden, before the login activity is started.
                inspectMode = true;
                updateMode();

                // The Lua snippet finds the widget by id, text and desc, clicks it when clickable,
                // and otherwise taps the centre of its region. For example, region 100,200,300,400
                // gives touchDown at 200,300, with mSleep(30) before touchUp at the same point.
                String firstKey = String.format(Locale.getDefault(), "varWidget = widget.find({[\"id\"]=\"%s\",[\"text\"]=\"%s\",[\"desc\"]=\"%s\"});", selectedRule.getViewid(), selectedRule.getText(), selectedRule.getDesc());

                StringBuilder clipboardContent = new StringBuilder(firstKey);

                clipboardContent.append("\n");
                clipboardContent.append("if varWidget ~= nil then").append("\n");
                clipboardContent.append("if (widget.clickable(varWidget)) then").append("\n");
                clipboardContent.append("widget.click(varWidget);").append("\n");
                clipboardContent.append("else").append("\n");

                clipboardContent.append("x, y, x1, y1 = widget.region(varWidget);").append("\n");
                clipboardContent.append("touchDown(x + (x1 - x) / 2, y + (y1 - y) / 2);").append("\n");
                clipboardContent.append("mSleep(30);").append("\n");
                clipboardContent.append("touchUp(x + (x1 - x) / 2, y + (y1 - y) / 2);").append("\n");
                clipboardContent.append("end").append("\n");
                clipboardContent.append("end");

                ClipboardUtils.copyToClipboard(clipboardContent.toString());

                Intent intent = new Intent(this, Activity_Login.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because a Service has no activity task of its
                // own to start an activity into.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                break;

            case R.id.copy_id_button:
                // Each single-field copy does nothing, with no toast, when its TextView is empty.
                if (!TextUtils.isEmpty(idView.getText())) {
                    ToastHelper.ToastBuilder.makeText(LayoutInspectorService.this, getString(R.string.copy_id_sucessful), 0).show();
                    ClipboardUtils.copyToClipboard(idView.getText().toString());
                }
                break;

            case R.id.copy_desc_button:
                if (!TextUtils.isEmpty(descView.getText())) {
                    ToastHelper.ToastBuilder.makeText(LayoutInspectorService.this, getString(R.string.copy_desc_sucessful), 0).show();
                    ClipboardUtils.copyToClipboard(descView.getText().toString());
                }
                break;

            case R.id.copy_text_button:
                if (!TextUtils.isEmpty(textView.getText())) {
                    ToastHelper.ToastBuilder.makeText(LayoutInspectorService.this, getString(R.string.copy_text_sucessful), 0).show();
                    ClipboardUtils.copyToClipboard(textView.getText().toString());
                }
                break;
        }


    }


    private View inflatePanel() {
        // closeWindow treats a non-null rootView as the sign that both windows are still attached.
        rootView = View.inflate(this, R.layout.widget_layout_inspector_panel_view, null);

        // These two buttons get this service as click listener here and are also stored in fields
        // further down.
        rootView.findViewById(R.id.copy_script_button).setOnClickListener(this);
        rootView.findViewById(R.id.toggle_mode_button).setOnClickListener(this);
        rootView.findViewById(R.id.close_button).setOnClickListener(this);

        classNameView = (TextView) rootView.findViewById(R.id.tv_class_name);
        idView = (TextView) rootView.findViewById(R.id.tv_id);
        textView = (TextView) rootView.findViewById(R.id.tv_text);
        descView = (TextView) rootView.findViewById(R.id.tv_desc);
        boundsView = (TextView) rootView.findViewById(R.id.tv_bounds);

        copyIdButton = (RoundTextView) rootView.findViewById(R.id.copy_id_button);
        copyIdButton.setOnClickListener(this);

        copyTextButton = (RoundTextView) rootView.findViewById(R.id.copy_text_button);
        copyTextButton.setOnClickListener(this);

        copyDescButton = (RoundTextView) rootView.findViewById(R.id.copy_desc_button);
        copyDescButton.setOnClickListener(this);

        toggleModeButton = (RoundTextView) rootView.findViewById(R.id.toggle_mode_button);

        copyScriptButton = (RoundTextView) rootView.findViewById(R.id.copy_script_button);

        // Touches on the panel background reach onTouch, which drags the window.
        rootView.setOnTouchListener(this);

        return rootView;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The windows are added as soon as the service is created, so starting the service is what
        // shows the inspector.
        addWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the close button already ran closeWindow, this call finds rootView null and does
        // nothing.
        closeWindow();
        stopSelf();
    }

    private void closeWindow() {
        // Locks on the class object and then nulls rootView and windowManager, so a second call,
        // such as the one from onDestroy after stopSelf, skips removal instead of removing the
        // views twice.
        synchronized (LayoutInspectorService.class) {
            if (rootView != null && windowManager != null) {
                windowManager.removeView(layoutBoundsView);
                windowManager.removeView(rootView);
                rootView = null;
                windowManager = null;
                stopSelf();
            }
        }
    }


    private RoundTextView copyScriptButton;

    private void updateMode() {
        if (inspectMode) {
            toggleModeButton.setText(getString(R.string.auto));
            layoutBoundsView.setVisibility(View.INVISIBLE);

            // In this mode the panel shrinks back to its content height, and only the panel window
            // is updated.
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            windowManager.updateViewLayout(rootView, layoutParams);
        } else {

            toggleModeButton.setText(getString(R.string.manual));
            layoutBoundsView.setVisibility(View.VISIBLE);

            // The full height is set on the shared params but applied only to the bounds view,
            // through a copy pinned at 0,0, so the panel's position is not touched by this update.
            layoutParams.height = LayoutParams.MATCH_PARENT;
            LayoutParams boundsParams = new LayoutParams();
            boundsParams.copyFrom(layoutParams);
            boundsParams.x = 0;
            boundsParams.y = 0;
            windowManager.updateViewLayout(layoutBoundsView, boundsParams);
            // Rules are fetched again each time this mode is entered and passed to the bounds view
            // through setRootNode.
            List<Rule> rules = RuleManager.getInstance().getNodes(WidgetService.instance);
            layoutBoundsView.setOnNodeInfoSelectListener(new DumpListener(this));
            layoutBoundsView.getBoundsPaint().setStrokeWidth(2);
            layoutBoundsView.setRootNode(rules);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        // Raw coordinates are relative to the screen, unlike getX and getY, which are relative to
        // the panel.
        final int x = (int) event.getRawX();
        final int y = (int) event.getRawY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 获取相对View的坐标，即以此View左上角为原点
                touchStartX = event.getX();
                touchStartY = event.getY();

                // Each press restores full opacity and content height before any move is applied.
                layoutParams.alpha = 1.0f;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                windowManager.updateViewLayout(view, layoutParams);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, grabbing the panel at 40,10 inside it and moving the finger to
                // screen point 300,500 places the window at 260,490.
                layoutParams.x = (int) (x - touchStartX);
                layoutParams.y = (int) (y - touchStartY);
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                windowManager.updateViewLayout(view, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning false lets the view's own touch handling still run after this listener.
        return false;
    }
}
