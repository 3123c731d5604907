/*
 * A title bar built from an inflated layout: once inflation finishes, its eight child views are
 * bound into fields and the left area gets a BackClickListener by default. Callers then set up
 * each slot (back, center title, right icon or text, download icon, accessibility guide, my-script
 * header). They do this by showing the view, optionally changing its background or text, and, when
 * a listener is given, turning its clicks into a ClickObservable stream. Every such stream passes
 * through throttleFirst of one second before reaching a bridge object built with this bar and the
 * listener, so within any one-second window only the first tap goes on. The fields are null until
 * onFinishInflate has run.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.Observable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selterix.android.R;
import com.selterix.android.rx.ClickObservable;

import java.util.concurrent.TimeUnit;

/**
 * Title栏
 */
public class ActionTitleBar extends RelativeLayout {
	@Bind(R.id.title_bar_tv_left_layout)
	LinearLayout layoutViewLeft;//左侧返回键整体
	@Bind(R.id.title_bar_tv_left)
	TextView imageViewLeft;//左侧返回键
	@Bind(R.id.title_bar_tv_right)
	TextView imageViewRight;//返回右侧键
	@Bind(R.id.title_bar_tv_title)
	TextView centerTile;//title版
	@Bind(R.id.title_bar_tv_right_download)
	TextView imageViewRightDownLoad;//右侧下载键
	@Bind(R.id.rl_my_all_layout)
	RelativeLayout rlMyAllLayout;//我的脚本界面头部布局
	@Bind(R.id.tv_my_add)
	TextView tvMyAdd;//我的脚本界面添加脚本
	@Bind(R.id.tv_guide_icon)
	TextView tvAccessibilityGuide;
	public ActionTitleBar(Context context) {
		super(context);
	}

	public ActionTitleBar(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public ActionTitleBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every setter below dereferences these fields, so calling any of them before inflation
		// completes throws NullPointerException.
		ButterKnife.bind(this);
		// Default back handling; setBackBtn with a non-null listener adds a throttled stream on
		// this same view.
		layoutViewLeft.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
	}
	/**
	 * 设置左侧按钮
	 */
	public void setBackBtn(int resid, OnClickListener listener){
		imageViewLeft.setVisibility(VISIBLE);
		layoutViewLeft.setVisibility(VISIBLE);
		// A zero resid keeps whatever background the layout gave the button, so callers can pass 0
		// to change only visibility and listener.
		if(resid!=0)
			imageViewLeft.setBackgroundResource(resid);
		// With a null listener no stream is created, and the BackClickListener from
		// onFinishInflate stays the only click handling set in this class.
		if(listener!=null){
			Observable.create(new ClickObservable(layoutViewLeft)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BackButtonClickBridge(this,listener));
		}
	}

	/**针对无障碍开启
	 * @param listener
     */
	public void setTvAccessibilityGuide(OnClickListener listener){
		tvAccessibilityGuide.setVisibility(VISIBLE);
		// The guide click stream is subscribed whether or not listener is null.
		Observable.create(new ClickObservable(tvAccessibilityGuide)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new AccessibilityGuideClickBridge(this,listener));

	}
	/**
	 * 设置中间title
	 */
	public void setCenterTitleClick(String strId, OnClickListener listener){
		centerTile.setText(strId);
		centerTile.setVisibility(VISIBLE);
		if(listener!=null){
			Observable.create(new ClickObservable(centerTile)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new CenterTitleClickBridge(this,listener));
		}
	}

	/**
	 * 移除左侧键
	 */
	public void hideBackBtn(){
		// INVISIBLE keeps the space these views occupy; setMyScript uses GONE for the left area
		// instead.
		imageViewLeft.setVisibility(INVISIBLE);
		layoutViewLeft.setVisibility(INVISIBLE);
	}

	/**
	 * 设置右侧键
	 */
	public void setRightBtnIcon(int resid, OnClickListener listener){
		imageViewRight.setVisibility(VISIBLE);
		if(resid!=0)
			imageViewRight.setBackgroundResource(resid);
		if(listener!=null) {
			Observable.create(new ClickObservable(imageViewRight)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new RightIconClickBridge(this,listener));
		}
	}

	/**
	 * 设置右侧下载键
	 */
	public void setRightDownLoadBtnIcon(int resid, OnClickListener listener){
		imageViewRightDownLoad.setVisibility(VISIBLE);
		if(resid!=0)
			imageViewRightDownLoad.setBackgroundResource(resid);
		if(listener!=null) {
			Observable.create(new ClickObservable(imageViewRightDownLoad)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DownloadIconClickBridge(this,listener));
		}
	}

	/**
	 * 设置右侧键
	 */
	public void setRightBtnText(int resid,int textColor, OnClickListener listener){
		// resid is a string resource for the label, while textColor goes straight to setTextColor
		// as a color value, not a color resource id.
		imageViewRight.setText(getResources().getText(resid));
		imageViewRight.setVisibility(VISIBLE);
		imageViewRight.setTextColor(textColor);
		if(listener!=null){
			Observable.create(new ClickObservable(imageViewRight)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new RightTextClickBridge(this,listener));
		}
	}

	public void setRightBtnLabel(String text, OnClickListener listener){
		imageViewRight.setText(text);
		imageViewRight.setVisibility(VISIBLE);
		if(listener!=null){
			Observable.create(new ClickObservable(imageViewRight)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new RightLabelClickBridge(this,listener));
		}
	}

	public void setRightBtnLabelRes(int resid, OnClickListener listener){
		imageViewRight.setText(getResources().getText(resid));
		imageViewRight.setVisibility(VISIBLE);
		if(listener!=null){
			Observable.create(new ClickObservable(imageViewRight)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new RightLabelResClickBridge(this,listener));
		}
	}
	/** 设置title */
	public void setTitle(int titleId){
		centerTile.setText(getResources().getString(titleId));
		centerTile.setVisibility(View.VISIBLE);
	}

	/** 设置title */
	public void setTitle(String titleText){
		centerTile.setText(titleText);
		centerTile.setVisibility(View.VISIBLE);
	}


	/**隐藏右边按钮*/
	public void hideRightBtn(){
		imageViewRight.setVisibility(INVISIBLE);
	}

	/**隐藏所有*/
	public void hideAll(){
		// rlMyAllLayout and tvMyAdd are left as they are, so a header shown by setMyScript stays
		// visible.
		tvAccessibilityGuide.setVisibility(INVISIBLE);
		imageViewRight.setVisibility(INVISIBLE);
		imageViewLeft.setVisibility(INVISIBLE);
		layoutViewLeft.setVisibility(INVISIBLE);
		centerTile.setVisibility(INVISIBLE);
		imageViewRightDownLoad.setVisibility(INVISIBLE);
	}

	public TextView getRightBtnDownLoad() {
		// Makes the download view visible as a side effect of fetching it.
		imageViewRightDownLoad.setVisibility(VISIBLE);
		return imageViewRightDownLoad;
	}

	public TextView getRightBtn() {
		imageViewRight.setVisibility(VISIBLE);
		return imageViewRight;
	}

	/**
	 * Returns the right view without changing its visibility, unlike getRightBtn.
	 */
	public TextView getRightGoneBtn() {
		return imageViewRight;
	}

	/**
	 * 设置我的脚本
	 * @param listener
     */
	public void setMyScript(OnClickListener listener) {
		// GONE, unlike hideBackBtn's INVISIBLE, takes the left area out of layout while the
		// my-script header is shown; the add view's stream is subscribed whether or not listener
		// is null.
		layoutViewLeft.setVisibility(GONE);
		rlMyAllLayout.setVisibility(VISIBLE);
		Observable.create(new ClickObservable(tvMyAdd)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MyScriptAddClickBridge(this,listener));
	}

	public TextView getBackBtn() {
		// Shows only the inner back view; the surrounding layoutViewLeft keeps its current
		// visibility.
		imageViewLeft.setVisibility(VISIBLE);
		return imageViewLeft;
	}

}
