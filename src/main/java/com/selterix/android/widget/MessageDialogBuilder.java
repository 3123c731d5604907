/*
 * Builds a configurable message dialog: chained setters store text, button labels, listeners and
 * input options, and create inflates dialog_message_common into a ThemedDialog, shows or hides
 * each part from that state and wires click listeners that are given this builder. Those listeners
 * read the package-visible listener fields; OptionButtonClickListener, for one, reads
 * optionListener when clicked. Setters must run before create to shape the layout, and each create
 * builds a new dialog and replaces the EditText that getEditText returns.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.baselib.utils.DensityUtils;
import com.selterix.baselib.utils.FileUtils;

public class MessageDialogBuilder {

    /**
     * Shown in both message views; whether a subtitle is set decides which of the two is visible.
     */
    private String message;
    private String subtitle;
    private String optionText;
    private String confirmText;
    private String cancelText;
    private String inputHint = "";
    private String footerText;
    private boolean showInput = false;
    /**
     * -1 means no length filter is installed.
     */
    private int maxLength = -1;
    private int inputType = 0;
    /**
     * Applied to the message views only when a message is set and this is not NO_GRAVITY.
     */
    private int gravity = Gravity.NO_GRAVITY;
    /**
     * Also decides whether create attaches a RootDismissListener to the root view.
     */
    private boolean cancelable = true;
    private boolean noSpaces = false;
    private boolean showCheckBox = false;
    private boolean canceledOnTouchOutside = true;

    /**
     * Listener fields are package-visible so the click listener classes can read them; several may
     * hold values at once, since confirm and cancel each have more than one setter.
     */
    DialogInterface.OnClickListener optionListener;
    DialogInterface.OnClickListener confirmListener;
    DialogInterface.OnClickListener cancelListener;

    /**
     * When null, create resizes the window to wrap width and nearly full height; setConfirmAction
     * sets it, so that dialog keeps the size its style gives.
     */
    DialogCallback confirmCallback;

    OnClickListener positiveClickListener;
    OnClickListener negativeClickListener;
    private EditText editText;

    /**
     * Click callback of the buttons set in their builder form (setPositiveButton,
     * setInputPositiveButton and setNegativeButton with this type). The dialog closes after it
     * returns.
     */
    public interface OnClickListener {
        void onClick(MessageDialogBuilder builder, View view);
    }

    Context context;
    /**
     * Only stores the context; every view is built in create.
     */
    public MessageDialogBuilder(Context context) {
        this.context = context;
    }

    public ThemedDialog create() {
        LayoutInflater inflater = LayoutInflater.from(context);
        final ThemedDialog dialog = new ThemedDialog(context, R.style.MessageDialogStyle);
        View v = inflater
                .inflate(R.layout.dialog_message_common, null);
                // The checkbox is hidden unless requested but is still passed to
                // ConfirmClickListener either way.
                final CheckBox checkBox = v.findViewById(R.id.checkbox);
        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        TextView msgView2 = (TextView) v
                .findViewById(R.id.txt_2);
        final TextView msgView1 = (TextView) v
                .findViewById(R.id.txt_1);
        if (!TextUtils.isEmpty(message)) {
            msgView2.setText(message);
            msgView1.setText(message);
            if (gravity != Gravity.NO_GRAVITY) {
                msgView2.setGravity(gravity);
                msgView1.setGravity(gravity);
            }
        }

        // The footer row, id datetimeFormat, is shown only for non-empty footer text.
        TextView footerView = v.findViewById(R.id.datetimeFormat);
        if (!TextUtils.isEmpty(footerText)) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setText(footerText);
        } else {
            footerView.setVisibility(View.GONE);
        }


        TextView titleView = (TextView) v.findViewById(R.id.title);
        // Without a subtitle the title is hidden and txt_1 shows the message; with one, the title
        // and txt_2 are shown instead.
        if (TextUtils.isEmpty(subtitle)) {
            msgView1.setVisibility(View.VISIBLE);
            msgView2.setVisibility(View.GONE);

            titleView.setVisibility(View.GONE);
        } else {
            msgView1.setVisibility(View.GONE);
            msgView2.setVisibility(View.VISIBLE);

            titleView.setVisibility(View.VISIBLE);
            titleView.setText(subtitle);
        }

        final EditText input = (EditText) v.findViewById(R.id.input);
        // Kept for getEditText even when the input row stays hidden.
        editText = input;
        if (noSpaces) {
            input.addTextChangedListener(new NoSpaceTextWatcher(MessageDialogBuilder.this, input));
            input.setTransformationMethod(new PlainTextTransformation());
        }

        LinearLayout inputLayout = (LinearLayout) v.findViewById(R.id.input_layout);
        // Any non-empty hint shows the input, so setEditHint or setInputHint alone is enough;
        // showing it hides both message views whatever the subtitle.
        if (showInput || !TextUtils.isEmpty(inputHint)) {
            input.setHint(inputHint);
            // The input type is applied only inside this length check, so setInputType reaches the
            // field only together with setMaxLength; the password transformation below does not
            // depend on it.
            if (maxLength != -1) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                input.setFilters(FilterArray);
                input.setInputType(inputType);
            }
            // Only the exact TYPE_TEXT_VARIATION_PASSWORD value matches; the same variation
            // combined with TYPE_CLASS_TEXT is a different int and does not.
            if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                input.setTransformationMethod(new PasswordTransformationMethod());
            }
            inputLayout.setVisibility(View.VISIBLE);
            msgView1.setVisibility(View.GONE);
            msgView2.setVisibility(View.GONE);
            FileUtils.showKeyboard(input);
        } else {
            inputLayout.setVisibility(View.GONE);
        }

        LinearLayout optionLayout =  v.findViewById(R.id.option_layout);
        TextView optionView = v.findViewById(R.id.option_btn);
        // The listener goes on the whole option row rather than on the label view.
        if (!TextUtils.isEmpty(optionText)) {
            optionView.setText(optionText);
            optionLayout.setVisibility(View.VISIBLE);
            optionLayout.setOnClickListener(new OptionButtonClickListener(MessageDialogBuilder.this, dialog));
        } else {
            optionLayout.setVisibility(View.GONE);
        }

        TextView confirmBtn = (TextView) v.findViewById(R.id.confirm_btn);
        // setPositiveButton, setConfirmButton and setConfirmAction all set this label and the last
        // call wins; ConfirmClickListener receives the builder, checkbox, dialog and input.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmBtn.setText(confirmText);
            confirmBtn.setOnClickListener(new ConfirmClickListener(MessageDialogBuilder.this, checkBox, dialog, input));
        } else {
            confirmBtn.setVisibility(View.GONE);
        }

        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel_btn);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
            cancelBtn.setOnClickListener(new CancelClickListener(MessageDialogBuilder.this, dialog));
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        // With neither a confirm nor a cancel button, the whole button row is hidden.
        LinearLayout btnLayout = (LinearLayout) v.findViewById(R.id.btn_layout);
        if (TextUtils.isEmpty(confirmText) && TextUtils.isEmpty(cancelText)) {
            btnLayout.setVisibility(View.GONE);
        } else {
            btnLayout.setVisibility(View.VISIBLE);
        }

        if (cancelable) {
            v.setOnClickListener(new RootDismissListener(MessageDialogBuilder.this, dialog));
        }
        // The content is attached with match-parent layout params before the window itself is
        // resized below.
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (confirmCallback == null) {
            WindowManager wm = (WindowManager) AppApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
            // Height is the display height minus DensityUtils.dp2px(context, 100); if that returns
            // 300, a 1920 px display gives 1620 px. The metrics come from the application's window
            // service, not the dialog's.
            params.height = displayMetrics.heightPixels - DensityUtils.dp2px(context, 100.0F);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
        // Both cancel flags are read here, so their void setters must be called before create.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public MessageDialogBuilder setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public MessageDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    public MessageDialogBuilder setMessage(CharSequence msg) {
        // A null CharSequence clears the message instead of throwing.
        return setMessage(msg == null ? null : msg.toString());
    }

    /**
     * The title is the subtitle line shown above the message.
     */
    public MessageDialogBuilder setTitle(CharSequence title) {
        return setSubtitle(title == null ? null : title.toString());
    }

    public MessageDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // text must not be null, since toString is called on it.
        return setConfirmButton(text.toString(), listener);
    }

    public MessageDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // Same non-null requirement on text as the positive overload.
        return setCancelButton(text.toString(), listener);
    }

    public MessageDialogBuilder setPositiveButton(String text, OnClickListener listener) {
        this.confirmText = text;
        this.positiveClickListener = listener;
        return this;
    }

    /**
     * A positive button on a dialog that shows the input; the listener reads it with getEditText.
     */
    public MessageDialogBuilder setInputPositiveButton(String text, OnClickListener listener) {
        // Sets showInput before storing the label, so the input shows even with an empty hint.
        setShowInput(true);
        return setPositiveButton(text, listener);
    }

    public MessageDialogBuilder setNegativeButton(String text, OnClickListener listener) {
        this.cancelText = text;
        this.negativeClickListener = listener;
        return this;
    }

    public MessageDialogBuilder setEditHint(String hint) {
        // Writes the same field as setInputHint; the two are interchangeable.
        this.inputHint = hint;
        return this;
    }

    /**
     * The input of the dialog made by the last create call; null before create.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Overwrites any message set earlier.
     */
    public MessageDialogBuilder setMessageGravity(String msg, int gravity) {
        this.message = msg;
        this.gravity = gravity;
        return this;
    }

    public MessageDialogBuilder setOptionButton(String optionText, DialogInterface.OnClickListener listener) {
        this.optionText = optionText;
        this.optionListener = listener;
        return this;
    }

    public MessageDialogBuilder setConfirmAction(String text, DialogCallback hookCallback) {
        // Shares confirmText with the other confirm setters but stores its callback in its own
        // field.
        this.confirmText = text;
        this.confirmCallback = hookCallback;
        return this;
    }

    public MessageDialogBuilder setShowInput(boolean showInput) {
        this.showInput = showInput;
        return this;
    }

    public MessageDialogBuilder setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public MessageDialogBuilder setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public MessageDialogBuilder setCancelButton(String cancelText, DialogInterface.OnClickListener listener) {
        this.cancelText = cancelText;
        this.cancelListener = listener;
        return this;
    }

    public MessageDialogBuilder setNoSpaces(boolean noSpaces) {
        this.noSpaces = noSpaces;
        return this;
    }

    public MessageDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public MessageDialogBuilder setConfirmButton(String text, DialogInterface.OnClickListener listener) {
        this.confirmText = text;
        this.confirmListener = listener;
        return this;
    }

    public MessageDialogBuilder setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        return this;
    }

    public MessageDialogBuilder setFooter(String footerText) {
    	this.footerText = footerText;
		return this;
	}

	/**
	 * Returns void, unlike the other setters, so it ends a call chain.
	 */
	public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Also drives Dialog.setCancelable and whether create adds the root-view listener.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
