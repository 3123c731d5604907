/*
 * Lays children out left to right and wraps to a new row when the next child, with its horizontal
 * margins, would pass the width inside the padding. onMeasure measures every child, summing row
 * heights and taking the widest row to size itself unless a dimension is EXACTLY. onLayout then
 * splits the children into rows again from their measured sizes, stores them in rows and
 * rowHeights, and places each row below the previous one. Every child must carry
 * MarginLayoutParams, because both passes cast to it; generateLayoutParams supplies them for
 * children inflated from XML.
 */
package com.selterix.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CoustomFlowLayout extends ViewGroup
{
	/** 存储所有的View */
	private List<List<View>> rows = new ArrayList<List<View>>();
	/** 记录每一行的行高 */
	private List<Integer> rowHeights = new ArrayList<Integer>();

	public CoustomFlowLayout(Context context)
	{
		this(context, null);
	}

	public CoustomFlowLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CoustomFlowLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 与当前ViewGroup对应的LayoutParams
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Rows are rebuilt on every layout pass, so the lists never keep children from an earlier
		// pass.
		rows.clear();
		rowHeights.clear();
		// 当前ViewGroup的宽度
		int width = getWidth();

		int lineWidth = 0; // 记录当前行的宽度，用于判断是否需要换行
		int lineHeight = 0; // 记录当前行的最大高度，用于累加为ViewGroup的高度

		// 存储当前行的views，当换行时，将其存至集合中，同时创建新的list用于存储新一行views
		List<View> lineViews = new ArrayList<View>();

		int cCount = getChildCount();

		// 遍历所有的孩子
		for (int i = 0; i < cCount; i++)
		{
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			// 此时child.getMeasuredWidth()可以正确获得子View经过测量过程后的宽
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// 如果需要换行
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight())
			{
				// 记录行高
				rowHeights.add(lineHeight);
				// 将之前的行Views存到整个views集合中
				rows.add(lineViews);
				// 清楚当前行, 重置行宽，行高，保存本行的view集合
				lineWidth = 0;
				// The new row starts with this child's height; if the very first child is too wide
				// on its own, an empty row of height 0 is stored before it.
				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineViews = new ArrayList<View>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;

			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}

		// 保存最后一行的
		rowHeights.add(lineHeight);
		rows.add(lineViews);

		// 至此所有需要的数据全部得到，遍历调整位置，摆放view
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineCount = rows.size();
		for (int i = 0; i < lineCount; i++)
		{
			lineViews = rows.get(i);
			lineHeight = rowHeights.get(i);

			// 遍历当前行所有的View
			for (int j = 0; j < lineViews.size(); j++)
			{
				View child = lineViews.get(j);
				// GONE children are not placed, and left does not advance for them.
				if (child.getVisibility() == GONE)
				{
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
				// 计算childView的left,top,right,bottom
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();
				child.layout(lc, tc, rc, bc);
				// Advance past this child and both its margins; each new row restarts at the left
				// padding.
				left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
			}
			left = getPaddingLeft();
			top += lineHeight;
		}

	}

	/**
	 * ViewGroup层面，它能改变的是自己的宽度和高度，以及子View的位置和大小，但是其它的，包括它自己的大小都是由父ViewGroup来决定
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// super.onMeasure only records a provisional size; setMeasuredDimension at the end
		// replaces it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = 0;
		int height = 0;
		int cCount = getChildCount();

		// 记录每一行的宽度，width不断取最大宽度
		int lineWidth = 0;
		// 记录每一行的高度，height累加
		int lineHeight = 0;
		for (int i = 0; i < cCount; i++)
		{
			View child = getChildAt(i);
			// 测量子View的宽和高
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// 得到LayoutParams
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// 子View占据的宽度
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// 子View占据的高度
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// 换行时候
			if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight())
			{
				// 对比得到最大宽度
				width = Math.max(width, lineWidth);
				// 重置lineWidth
				lineWidth = childWidth;
				// 记录行高
				height += lineHeight;
				lineHeight = childHeight;
			} else
			// 不换行情况
			{
				// 叠加行宽
				lineWidth += childWidth;
				// 得到当前行最大的高度
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// 最后一个控件
			if (i == cCount - 1)
			{
				// The last row is added only here, so with no children width and height stay 0 and
				// only the padding is reported.
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}

		}
		// EXACTLY takes the parent's size; any other mode uses the content size plus padding, even
		// where that passes an AT_MOST limit.
		setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
				modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());

	}
}
