package com.galvenix.widget.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galvenix.daijiabao2.R;

/**
 * Row of circles under a ViewFlow, one per page; the filled circle follows the scrolling.
 * Attributes (R.styleable.CircleFlowIndicator): activeColor, inactiveColor, radius, centered,
 * fadeOut (ms without scrolling before the row hides; 0 = never), activeType / inactiveType
 * (0 stroke, 1 fill).
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private float radius = 4;
	private boolean centered = false;
	private int fadeOutTime = 0;
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int currentScroll = 0;
	private int flowWidth = 0;
	private final Runnable hideTask = new IndicatorHideTask(this);

	public CircleFlowIndicator(Context context) {
		super(context);
		initColors(0xFFFFFFFF, 0xFFFFFFFF, STYLE_FILL, STYLE_STROKE);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		int activeType = a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
		int activeColor = a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF);
		int inactiveType = a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
		int inactiveColor = a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4.0f);
		fadeOutTime = a.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		a.recycle();
		initColors(activeColor, inactiveColor, activeType, inactiveType);
	}

	private void initColors(int activeColor, int inactiveColor, int activeType, int inactiveType) {
		activePaint.setStyle(activeType == STYLE_STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
		activePaint.setColor(activeColor);
		inactivePaint.setStyle(inactiveType == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
		inactivePaint.setColor(inactiveColor);
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		flowWidth = viewFlow.getWidth();
		requestLayout();
		invalidate();
		showAndScheduleHide();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		flowWidth = viewFlow.getWidth();
		showAndScheduleHide();
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		if (flowWidth > 0) {
			currentScroll = position * flowWidth;
		}
		invalidate();
	}

	private void showAndScheduleHide() {
		if (fadeOutTime > 0) {
			setVisibility(View.VISIBLE);
			removeCallbacks(hideTask);
			postDelayed(hideTask, fadeOutTime);
		}
	}

	private int count() {
		return viewFlow == null ? 3 : viewFlow.getViewsCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		float step = 3 * radius;
		float left = getPaddingLeft();
		if (centered) {
			left += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - (count * step - radius) / 2f;
		}
		float cy = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + radius + i * step, cy, radius, inactivePaint);
		}
		float active = flowWidth > 0 ? currentScroll * step / flowWidth : 0;
		canvas.drawCircle(left + radius + active, cy, radius, activePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = count();
		int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int width = resolveSize(wanted, widthMeasureSpec);
		int height = resolveSize((int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
