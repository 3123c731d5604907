/*
 * Shows a full-screen overlay panel whose note and three buttons depend on a ControlState, and
 * reports the user's choice through a ControlCallback. getInstance creates the single instance and
 * adds its view to the WindowManager at once. show then stores the callback and state and binds
 * per-state listeners. Every listener calls dismiss, which removes the view and clears the
 * instance so the next getInstance builds a new panel.
 */
package com.selterix.android.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.baselib.utils.ShowHud;

public class RecordControlWindow {

    private WindowManager windowManager;
    private View panelView;
    private Context context;
    /**
     * Package-private so the listener classes can read it; dismiss does not clear it, so listeners
     * that dismiss first can still call it.
     */
    ControlCallback callback;
    private ControlState state;

    /**
     * Holds the live panel from getInstance until dismiss.
     */
    private static RecordControlWindow instance;

    /**
     * The panel is added to the screen here, before show has set any state-specific text or bound
     * any listener.
     */
    private RecordControlWindow(Context context){
        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater.from(context);
        //获取floatView布局文件的View
        panelView = inflater.inflate(R.layout.layout_record_control_panel,null);

        //创建参数对象
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        //设置type类型
        params.type = ShowHud.overlayType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        //设置效果为背景半透明
        params.format=PixelFormat.TRANSLUCENT;
        //设置flags: 输入法可聚焦、全屏
        params.flags= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // MATCH_PARENT in both directions makes the overlay cover the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        //悬浮窗口居中
        params.gravity= Gravity.CENTER;
        windowManager.addView(panelView,params);
    }

    /**
     * A context passed while an instance already exists is ignored; the window keeps the context
     * it was built with.
     */
    public static RecordControlWindow getInstance(Context context) {
        if(instance == null) {
            synchronized(RecordControlWindow.class) {
                instance = new RecordControlWindow(context);
            }
        }
        return instance;
    }

    /**
     * Default texts are set first, then each state overrides them and attaches listeners; STOP and
     * CLOSE_SERVICE match no case, leaving the defaults and no click handlers, and a null state
     * makes the switch throw NullPointerException.
     */
    private void updateButtons(){
        ((TextView)panelView.findViewById(R.id.tv_title)).setText(R.string.title_control_record);

        TextView titleTV = panelView.findViewById(R.id.tv_info);
        TextView btnPrimary = panelView.findViewById(R.id.btn_primary);
        btnPrimary.setText(context.getString(R.string.dialog_play));
        TextView btnSecond = panelView.findViewById(R.id.btn_second);
        btnSecond.setText(context.getString(R.string.dialog_confirm));
        TextView btnThird = panelView.findViewById(R.id.btn_third);
        btnThird.setText(R.string.dialog_alert_content);
        switch (state){
            // Only the note and the primary text change here; the second and third buttons keep
            // the default texts set above.
            case RUNNING:
                titleTV.setText(R.string.control_running_note);
                btnPrimary.setText(R.string.dialog_play);
                btnSecond.setOnClickListener(new RunningDismissListener(this));
                btnThird.setOnClickListener(new RunningCloseListener(this));
                btnPrimary.setOnClickListener(new RunningListener(this));
                break;
            case REPLY_PAUSE:
                titleTV.setText(R.string.control_reply_note);
                btnPrimary.setText(R.string.tab_pause);
                btnPrimary.setOnClickListener(new ReplyPauseListener(this));
                btnSecond.setText(R.string.dialog_stop);
                btnSecond.setOnClickListener(new ReplyPauseStopListener(this));
                btnThird.setText(R.string.dialog_confirm);
                btnThird.setOnClickListener(new ReplyPauseDismissListener(this));
                break;
            case PAUSE:
                titleTV.setText(R.string.control_pause_note);
                btnPrimary.setText(R.string.run_resume);
                btnPrimary.setOnClickListener(new PauseListener(this));
                btnSecond.setText(R.string.dialog_stop);
                btnSecond.setOnClickListener(new PauseStopListener(this));
                btnThird.setText(R.string.dialog_confirm);
                btnThird.setOnClickListener(new PauseDismissListener(this));
                break;
            case RECORD:
                titleTV.setText(R.string.control_record_note);
                btnPrimary.setText(R.string.dialog_stop_recording);
                btnPrimary.setOnClickListener(new RecordListener(this));
                btnSecond.setOnClickListener(new RecordDismissListener(this));
                btnThird.setOnClickListener(new RecordCloseListener(this));
                break;
        }
    }

    /**
     * After this the view is detached and instance is null, so later getInstance calls create a
     * fresh panel.
     */
    public void dismiss() {
        if (panelView!=null){
            windowManager.removeView(panelView);
        }
        instance = null;
    }


    /**
     * Listeners read callback when clicked, not when bound, so a later show call with a new
     * callback takes effect for the rebound buttons.
     */
    public void show(ControlState state, ControlCallback callback) {
        this.callback = callback;
        this.state = state;

        updateButtons();
    }

}
