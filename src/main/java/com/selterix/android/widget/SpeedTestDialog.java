/*
 * Builds and drives a floating control dialog with a latency readout and six buttons. createDialog
 * inflates the layout, keeps the views in fields, shows the dialog as a system alert window,
 * starts a heartbeat timing request and applies the service status. All other methods read those
 * fields, so createDialog must run first. Button presses become DialogAction values for an
 * OnDialogItemClickListener. The callback classes SpeedTestErrorCallback,
 * SpeedTestSuccessCallback, NetworkStatusHandler and DismissListenerAdapter reach back into the
 * package-private fields.
 */
package com.selterix.android.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selterix.android.AppApplication;
import com.selterix.android.R;
import com.selterix.android.util.AccountApi;
import com.selterix.baselib.utils.RunStatus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedTestDialog implements View.OnClickListener {

	/**
	 * The package-private fields are read or written by the callback classes in this package, so
	 * renaming them or making them private breaks those classes.
	 */
	Context context;
	private ThemedDialog dialog;
	TextView speedView;
	private TextView titleView;
	TextView startButton;
	private TextView stopButton;
	TextView recordButton;
	private TextView snapshotButton;
	private TextView closeServiceButton;
	private TextView hideButton;
	private OnDialogItemClickListener itemClickListener;
	DialogInterface.OnDismissListener dismissListener;

	public SpeedTestDialog(Context context) {
		this.context = context;
	}

	/**
	 * Times one heartbeat round trip. The start time is taken before subscribing, the request runs
	 * on the io scheduler, and the success or error callback runs on the main thread, where it can
	 * touch views. A fresh buffer per call keeps the text from piling up across calls.
	 */
	private void measureSpeed() {
		final StringBuffer buffer = new StringBuffer();
		final long startTime = System.currentTimeMillis();
		AccountApi
				.getInstance()
				.heartbeat()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SpeedTestSuccessCallback(this, startTime, buffer),
						new SpeedTestErrorCallback(this, buffer));
	}

	/**
	 * Fades v, and v2 when it is not null, from alpha s to e together; the 10 ms duration makes
	 * the change nearly instant. For example, fadeViews(recordButton, null, 1.0f, 0.3f) dims only
	 * the record button.
	 */
	final void fadeViews(View v, View v2, float s, float e) {
		ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(v, "alpha", s,
				e);
		ObjectAnimator otherAnimator = null;
		if (v2 != null) {
			otherAnimator = ObjectAnimator.ofFloat(v2, "alpha", s, e);
		}
		AnimatorSet set = new AnimatorSet();
		if (v2 != null) {
			set.playTogether(recordAnimator, otherAnimator);
		} else {
			set.playTogether(recordAnimator);
		}
		set.setDuration(10);
		set.start();
	}

	public Dialog createDialog(RunStatus status) {
		LayoutInflater inflater = LayoutInflater.from(context);
		dialog = new ThemedDialog(context, R.style.AppTheme_AlertDialogStyle);
		View layout = inflater
				.inflate(R.layout.dialog_suspended_value, null);
		titleView = (TextView) layout
				.findViewById(R.id.suspended_title);
		speedView = (TextView) layout.findViewById(R.id.speed);
		startButton = (TextView) layout
				.findViewById(R.id.start);
		startButton.setOnClickListener(this);
		stopButton = (TextView) layout.findViewById(R.id.stop);
		stopButton.setOnClickListener(this);
		recordButton = (TextView) layout
				.findViewById(R.id.record);
		recordButton.setOnClickListener(this);
		snapshotButton = (TextView) layout
				.findViewById(R.id.snapshot);
		snapshotButton.setOnClickListener(this);
		closeServiceButton = (TextView) layout
				.findViewById(R.id.close_service);
		closeServiceButton.setOnClickListener(this);
		hideButton = (TextView) layout.findViewById(R.id.hide);
		hideButton.setOnClickListener(this);
		dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		// TYPE_SYSTEM_ALERT lets the window appear above other apps without an activity; on
		// Android this needs the overlay permission.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// A dim amount of 0 leaves whatever is behind the window undimmed.
		dialog.getWindow().setDimAmount(0.0f);
		// The adapter reads dismissListener when the dialog is dismissed, so setOnDismissListener
		// works before or after this call.
		dialog.setOnDismissListener(new DismissListenerAdapter(this));
		dialog.getWindow().setWindowAnimations(
				R.style.AppTheme_AlertDialogStyle_Transparent);
		// These run last because both write to views looked up above. The heartbeat result arrives
		// later on the main thread.
		measureSpeed();
		applyServiceStatus(status);
		return dialog;
	}

	/**
	 * Switches between the connected look (arrived true, buttons fade 0.3 to 1.0) and the
	 * disconnected look (fade 1.0 to 0.3). It changes the title, the close-service label and icon,
	 * and the opacity of the record, start and stop buttons. Enabled states are left as they are.
	 */
	public void updateConnectionStyle(boolean arrived) {
		if (arrived) {
			titleView.setTextColor(context.getResources().getColor(
					R.color.script_running));
			titleView.setText(context.getString(R.string.idle));
			closeServiceButton.setText(context
					.getString(R.string.service_used));
			closeServiceButton.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources().getDrawable(R.drawable.pause_img),
					null, null);
			ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(recordButton,
					"alpha", 0.3f, 1.0f);
			ObjectAnimator startAnimator = ObjectAnimator.ofFloat(startButton,
					"alpha", 0.3f, 1.0f);
			ObjectAnimator stopAnimator = ObjectAnimator.ofFloat(stopButton,
					"alpha", 0.3f, 1.0f);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(recordAnimator, startAnimator, stopAnimator);
			set.setDuration(10);
			set.start();
		} else {
			titleView.setTextColor(context.getResources().getColor(
					R.color.script_stop));
			titleView.setText(context.getString(R.string.network_error_please_wait));
			closeServiceButton.setText(context
					.getString(R.string.service_not_used));
			closeServiceButton.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources()
							.getDrawable(R.drawable.stop_img), null, null);
			ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(recordButton,
					"alpha", 1.0f, 0.3f);
			ObjectAnimator startAnimator = ObjectAnimator.ofFloat(startButton,
					"alpha", 1.0f, 0.3f);
			ObjectAnimator stopAnimator = ObjectAnimator.ofFloat(stopButton,
					"alpha", 1.0f, 0.3f);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(recordAnimator, startAnimator, stopAnimator);
			set.setDuration(10);
			set.start();
		}
	}

	/**
	 * SERVICE_ERROR gets the same disconnected look as updateConnectionStyle(false). Any other
	 * status resets the three buttons to full opacity at once. It then asks the core for the
	 * account state, whose reply NetworkStatusHandler applies to the start and record buttons.
	 */
	public void applyServiceStatus(RunStatus status) {
		if (status == RunStatus.SERVICE_ERROR) {
			titleView.setTextColor(context.getResources().getColor(
					R.color.script_stop));
			titleView.setText(context.getString(R.string.network_error_please_wait));
			closeServiceButton.setText(context
					.getString(R.string.service_not_used));
			closeServiceButton.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources()
							.getDrawable(R.drawable.stop_img), null, null);
			ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(recordButton,
					"alpha", 1.0f, 0.3f);
			ObjectAnimator startAnimator = ObjectAnimator.ofFloat(startButton,
					"alpha", 1.0f, 0.3f);
			ObjectAnimator stopAnimator = ObjectAnimator.ofFloat(stopButton,
					"alpha", 1.0f, 0.3f);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(recordAnimator, startAnimator, stopAnimator);
			set.setDuration(10);
			set.start();
		} else {
			titleView.setTextColor(context.getResources().getColor(
					R.color.script_running));
			titleView.setText(context.getString(R.string.idle));
			closeServiceButton.setText(context
					.getString(R.string.service_used));
			closeServiceButton.setCompoundDrawablesWithIntrinsicBounds(null,
					context.getResources()
							.getDrawable(R.drawable.pause_img), null, null);
			recordButton.setAlpha(1.0f);
			startButton.setAlpha(1.0f);
			stopButton.setAlpha(1.0f);
			// The Handler is bound to the looper of the calling thread, so the reply is handled on
			// that thread.
			AppApplication.getInstance().getCore()
					.queryAccountState(new Handler(new NetworkStatusHandler(this)));
		}
	}

	public void setCloseServiceEnabled(boolean enabled) {
		if (enabled) {
			closeServiceButton.setEnabled(true);
		} else {
			closeServiceButton.setEnabled(false);
		}
	}

	/**
	 * Each button id maps to one DialogAction, sent with the dialog as the DialogInterface so the
	 * listener can dismiss or cancel it. With no listener set, presses are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			if (itemClickListener != null) {
				itemClickListener
						.onItemClick(dialog, DialogAction.START);
			}
			break;

		case R.id.stop:
			if (itemClickListener != null) {
				itemClickListener
						.onItemClick(dialog, DialogAction.STOP);
			}
			break;

		case R.id.record:
			if (itemClickListener != null) {
				itemClickListener
						.onItemClick(dialog, DialogAction.RECORD);
			}
			break;

		case R.id.snapshot:
			if (itemClickListener != null) {
				itemClickListener.onItemClick(dialog,
						DialogAction.SNAPSHOT);
			}
			break;

		case R.id.close_service:
			if (itemClickListener != null) {
				itemClickListener.onItemClick(dialog,
						DialogAction.CLOSE_SERVICE);
			}
			break;
		case R.id.hide:
			if (itemClickListener != null) {
				itemClickListener.onItemClick(dialog, DialogAction.HIDE);
			}
			break;
		}

	}

	public void setOnDismissListener(
			DialogInterface.OnDismissListener listener) {
		dismissListener = listener;
	}

	public void setOnItemClickListener(OnDialogItemClickListener listener) {
		itemClickListener = listener;
	}
}
