/*
 * Shows a full-screen overlay dialog from layout_edit_dialog, with its views set up once at
 * construction according to DialogMode. EDIT offers a numeric field with plus and minus buttons,
 * SAVE offers a free-text field, and NORMAL shows only a fixed exit prompt. show and hide add and
 * remove the content view through the WindowManager, and the view's parent tells whether it is
 * attached. The title and subtitle act as confirm and cancel, but only after
 * setOnDialogButtonClickListener supplies a listener. The helper listener classes reach back into
 * input, minValue and listener.
 */
package com.selterix.android.test;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.baselib.utils.ShowHud;

/**
 * 编辑弹窗窗口
 * 显示在用户屏幕中央，用于输入数值、保存脚本或显示退出提示
 */
public class EditDialogWindow {

    /**
     * mode, context and initialValue must be assigned before initViews, which reads all three.
     */
    public EditDialogWindow(Context context, DialogMode mode, int initialValue) {
        this.mode = mode;
        this.context = context;
        this.initialValue = initialValue;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initViews();
        initLayoutParams();
    }

    DialogButtonListener listener;

    /** 弹窗模式：NORMAL=简单提示，EDIT=编辑输入，SAVE=保存输入 */
    private DialogMode mode;

    /**
     * Lower bound used only by the minus button; increments and typed text are not limited by it.
     */
    int minValue = 3;

    private LinearLayout buttonBar;
    private TextView messageText;
    private TextView subtitleText;
    private TextView hintText;
    private View contentView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    private int initialValue;
    private ImageView decrementButton, incrementButton;

    EditText input;
    private TextView titleText;

    /** 隐藏键盘 */
    void hideKeyboard(View view) {
        // The clicked view's window token identifies the dialog window whose keyboard is closed.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_edit_dialog, null);

        // 输入框
        input = (EditText) contentView.findViewById(R.id.edt_content);
        // 标题
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        // 副标题
        subtitleText = (TextView) contentView.findViewById(R.id.tv_subtitle);
        // 消息
        messageText = (TextView) contentView.findViewById(R.id.tv_message);


        decrementButton = (ImageView) contentView.findViewById(R.id.ivMinus);
        incrementButton = (ImageView) contentView.findViewById(R.id.ivPlus);
        hintText = (TextView) contentView.findViewById(R.id.tv_hint);
        buttonBar = (LinearLayout) contentView.findViewById(R.id.ll_button);

        // The visibility of the buttons and hint is set per mode; NORMAL leaves the plus and minus
        // buttons as the layout declares them.
        switch (mode) {
            case EDIT:
                buttonBar.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                messageText.setText("请输入数值");
                input.setHint("数字");
                // EDIT pre-fills initialValue with the cursor at its end, and the value is not
                // clamped to minValue.
                input.setText(String.valueOf(initialValue));
                input.setSelection(String.valueOf(initialValue).length());
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                decrementButton.setVisibility(View.VISIBLE);
                incrementButton.setVisibility(View.VISIBLE);

                decrementButton.setOnClickListener(new DecrementClickListener(this));

                incrementButton.setOnClickListener(new IncrementClickListener(this));

                break;
            case SAVE:
                decrementButton.setVisibility(View.GONE);
                incrementButton.setVisibility(View.GONE);
                buttonBar.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                // SAVE leaves the field empty, so only the hint shows.
                messageText.setText("保存脚本");
                input.setHint("支持中文/数字/字母");
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                break;

            case NORMAL:
            default:
                messageText.setText("提示");
                buttonBar.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText("当前指令未保存，是否退出编辑？");
                break;
        }
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.type = ShowHud.overlayType();
        layoutParams.format = PixelFormat.RGBA_8888;

        // Because FLAG_NOT_FOCUSABLE is not set, the window can take key focus, which the input
        // needs in order to receive the soft keyboard.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // 输入法弹出时调整窗口大小
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** 绑定监听器 */
    private void bindListeners() {
        // Binding is skipped when no listener is set, so title and subtitle clicks do nothing
        // until one is supplied.
        if (listener != null) {
            // 点击标题 -> 保存/确认
            titleText.setOnClickListener(new ConfirmSaveClickListener(this));

            // 点击副标题 -> 取消
            subtitleText.setOnClickListener(new CancelClickListener(this));
        }
    }

    final void showKeyboard() {
        if (input != null) {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_IMPLICIT asks for the keyboard without forcing it. The focus request comes
                // first so that the input is the target.
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void show() {
        // Adding an already attached view would fail, so repeated calls while showing do nothing.
        if (contentView.getParent() == null) {
            try {
                windowManager.addView(contentView, layoutParams);
                if (mode != DialogMode.NORMAL) {
                    // Posted so that focus and the keyboard are requested after the view has been
                    // attached.
                    input.post(new FocusRequester(this));
                }
            } catch (Exception e) {
                // A failed addView is printed and swallowed, and the dialog stays not shown.
                e.printStackTrace();
            }
        }
    }

    public void setMinValue(int value) {
        // Affects later minus clicks only; the current text is not rechecked.
        this.minValue = value;
    }

    public void hide() {
        if (contentView.getParent() != null) {
            windowManager.removeView(contentView);
        }
    }

    public boolean isShowing() {
        return contentView.getParent() != null;
    }

    public void setOnDialogButtonClickListener(DialogButtonListener listener) {
        this.listener = listener;
        // Each call replaces the listener and, when it is non-null, binds new click handlers.
        bindListeners();
    }
}
