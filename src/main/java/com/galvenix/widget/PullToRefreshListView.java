/*
 * A ListView with a header row that negative top padding hides above the list, and that a downward
 * drag from the top pulls into view. onTouchEvent tracks the drag and moves through four states (0
 * release to refresh, 1 pull to refresh, 2 refreshing, 3 done), and updateHeaderState redraws the
 * header's arrow, progress bar and text for each state. Letting go in state 0 enters state 2 and
 * calls the listener given to setOnRefreshListener, which is also what switches the gesture on.
 * The caller must then call onRefreshComplete to return to state 3, because no drag is handled
 * while the state is 2.
 */
package com.galvenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;
import com.galvenix.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 说明：重写listview 实现下拉刷新
 */
public class PullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	private LinearLayout headView;

	// 箭头的图片
	private ImageView arrowImageView;
	// 刷新进度条
	private ProgressBar progressBar;

	// 下拉状态显示的文本
	private TextView tipsTextView;
	// 最后更新显示的文本
	private TextView lastUpdatedTextView;

	// 动画
	private RotateAnimation rotateUpAnim;
	private RotateAnimation rotateDownAnim;

	/**
	 * True from the first touch seen at the top of the list until the finger lifts; startY only
	 * means something while this is set.
	 */
	private boolean isTouching;

	// headView的宽和高
	private int headWidth;
	/**
	 * Measured once in init. The drag logic compares half the drag distance against it, and state
	 * 3 hides the header by padding it up by this amount.
	 */
	private int headHeight;

	// 完成第一次触摸Y坐标
	private int startY;

	// 列表第一个可见项的位置
	private int firstVisibleItem;

	// 刷新状态：0 松开刷新，1 下拉刷新，2 正在刷新，3 完成
	private int state;
	/**
	 * Set when a drag passes from state 1 to state 0, so that a later return to state 1 plays the
	 * arrow's rotate-down animation.
	 */
	private boolean isBounceBack;
	private OnRefreshListener refreshListener;

	/**
	 * False until setOnRefreshListener is called; while false, onTouchEvent passes every event
	 * straight to ListView.
	 */
	private boolean refreshable;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * @param context
	 *            android.content.Context
	 */
	private void init(Context context) {
		// 将jk_head.xml 文件转化为View
		inflater = LayoutInflater.from(context);
		// 从xml图中跟布局linearlayout
		headView = (LinearLayout) inflater.inflate(R.layout.jk_head, null);
		// 箭头的图片
		arrowImageView = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);

		// 刷新进度条
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		// 下拉状态显示的文本
		tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
		// 最后更新显示的文本
		lastUpdatedTextView = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);
		// 获取默认headview的高度和宽度
		measureView(headView);

		// The header is measured before it is attached to the list, so its size comes from
		// measureView rather than from a layout pass.
		headHeight = headView.getMeasuredHeight();
		headWidth = headView.getMeasuredWidth();
		// 将headview隐藏在ListVIew的上方
		headView.setPadding(0, -1 * headHeight, 0, 0);
		headView.invalidate();
		if(CommonUtils.debugMode){
			Log.v("size", "width:" + headWidth + " height:" + headHeight);
		}
		
		// 将headview追加到ListView上面
		addHeaderView(headView, null, false);

		// Scroll callbacks keep firstVisibleItem current, and the touch handler uses it to tell
		// whether the list is at its top.
		setOnScrollListener(this);

		// The arrow flips over in 250 ms when the drag passes the threshold, and rotateDownAnim
		// flips it back in 200 ms; fillAfter keeps the rotated pose after each animation ends.
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setInterpolator(new LinearInterpolator());
		rotateUpAnim.setDuration(250);
		rotateUpAnim.setFillAfter(true);

		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setInterpolator(new LinearInterpolator());
		rotateDownAnim.setDuration(200);
		rotateDownAnim.setFillAfter(true);

		// 完成状态
		state = 3;
		// The list starts in the done state, with the gesture off until a listener is set.
		refreshable = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 重写了onTouchEvent 实现了下拉松开的功能
	 * 
	 * @return boolean
	 * @param event
	 *            android.view.MotionEvent
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Whatever the state, the event still reaches ListView at the end, so normal scrolling and
		// clicks keep working.
		if (refreshable) {
			// headview 移动的高度
			int offset = 0;
			// moveToY 移动时候Y的高度，currentY刷新状态的时候改变的y的高度
			int moveToY = 0, currentY = 0;
			switch (event.getAction()) {
			// 按下
			case MotionEvent.ACTION_DOWN:
				// 如果现在的位置是在listview 顶端并且没有处于触摸状态
				if (firstVisibleItem == 0 && !isTouching) {
					isTouching = true;
					// A touch that lands at the top records the drag origin. If the list was not
					// at the top then, the move case records the origin once the top is reached.
					startY = (int) event.getY();
					if(CommonUtils.debugMode){
						Log.v("listview", "在down时候记录当前位置‘");
					}
					
				}
				break;
			// 移动
			case MotionEvent.ACTION_MOVE:
				currentY = (int) event.getY();
				if (!isTouching && firstVisibleItem == 0) {
					if(CommonUtils.debugMode){
						Log.v("listview", "在move时候记录下位置");
					}
					
					isTouching = true;
					startY = currentY;
				}
				// No drag is handled while a refresh is running.
				if (state != 2) {
					if (isTouching && state != 4) {
						// 当前状态为 松开刷新并且 touch状态
						if (state == 0) {
							// 调整到首位置
							setSelection(0);
							// 移动的距离小于 head高度
							if (((currentY - startY) / 2 < headHeight)
									&& (currentY - startY) > 0) {
								// Every check uses half the drag, so the finger must travel twice
								// the header height. With headHeight 60, a drag of 100 gives 50,
								// which is under 60, so the state drops back to 1.
								state = 1;
								updateHeaderState();
								if(CommonUtils.debugMode){
									Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
								}
								
							} else if (currentY - startY <= 0) {
								state = 3;
								updateHeaderState();
								if(CommonUtils.debugMode){
									Log.v("listview", "由松开刷新状态转变到done状态");
								}
								
							}
						}

						// 当前状态为 下拉刷新并且touch状态
						if (state == 1) {
							setSelection(0);

							// With headHeight 60, a drag of 120 or more gives at least 60 and
							// moves to state 0; dragging back to or above the start hides the
							// header instead.
							if ((currentY - startY) / 2 >= headHeight) {
								state = 0;
								isBounceBack = true;
								updateHeaderState();
								if(CommonUtils.debugMode){
									Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
								}
								
							} else if (currentY - startY <= 0) {
								state = 3;
								updateHeaderState();
								if(CommonUtils.debugMode){
									Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
								}
								
							}
						}

						// done状态
						if (state == 3) {
							// Any downward drag from done starts a new pull, and the state 1 block
							// below sets the padding in the same event, because these blocks run
							// in sequence.
							if (currentY - startY > 0) {
								state = 1;
								updateHeaderState();
							}
						}

						// 更新headView size刷新时候
						if (state == 1) {
							// The header slides down with half the drag. With headHeight 60 and a
							// drag of 100, the padding is -60 + 50 = -10, so ten pixels stay
							// hidden.
							moveToY = -1 * headHeight + (currentY - startY) / 2;
							headView.setPadding(0, moveToY, 0, 0);
						}

						// 更新headView paddingTop
						if (state == 0) {
							// Past the threshold the header is fully shown, with extra space above
							// it. A drag of 140 with headHeight 60 gives 70 - 60 = 10.
							offset = (currentY - startY) / 2 - headHeight;
							headView.setPadding(0, offset, 0, 0);
						}
					}
				}
				break;
			// 松开
			case MotionEvent.ACTION_UP:
				// 松开刷新和拉刷新状态
				if (state != 2 && state != 4) {
					// Letting go before the threshold hides the header without a refresh.
					if (state == 1) {
						state = 3;
						updateHeaderState();
						if(CommonUtils.debugMode){
							Log.v("listview", "由下拉刷新状态，到done状态");
						}
						
					}

					if (state == 0) {
						// Letting go past the threshold shows the whole header and calls the
						// listener; the state stays 2 until onRefreshComplete.
						state = 2;
						updateHeaderState();
						notifyRefresh();
						if(CommonUtils.debugMode){
							Log.v("listview", "由松开刷新状态，到done状态");
						}
						
					}
				}
				// Both flags are reset on every up event, so the next gesture records a new
				// origin.
				isTouching = false;
				isBounceBack = false;
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 根据当前状态更新headView
	 */
	private void updateHeaderState() {
		switch (state) {
		// 松开刷新状态
		case 0:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnim);

			tipsTextView.setText("松开刷新");
			if(CommonUtils.debugMode){
				Log.v("listview", "当前状态，松开刷新");
			}
			
			break;
		// 下拉刷新状态
		case 1:
			progressBar.setVisibility(View.GONE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// 是由松开刷新状态转化过来的
			if (isBounceBack) {
				isBounceBack = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnim);
				tipsTextView.setText("下拉刷新");
			} else {
				tipsTextView.setText("下拉刷新");
			}
			if(CommonUtils.debugMode){
				Log.v("listview", "当前状态，下拉刷新");
			}
			
			break;
		// 正在刷新状态
		case 2:
			// Zero padding shows the whole header while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			if(CommonUtils.debugMode){
				Log.v("listview", "当前状态,正在刷新...");
			}
			
			break;
		// 完成状态
		case 3:
			// Negative padding equal to the header height hides the header again, and the arrow
			// image is reset to the down arrow.
			headView.setPadding(0, -1 * headHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.jk_arrow_down);
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			if(CommonUtils.debugMode){
				Log.v("listview", "当前状态，done");
			}
			
			break;
		default:
			break;
		}
	}

	 /**
	 * 设置刷新回调接口
	 * @param listener com.galvenix.widget.PullToRefreshListView.OnRefreshListener
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		// Setting a listener is the only way the pull gesture gets switched on.
		refreshable = true;

	}

	/**
	 * 设置刷新完成，恢复初始化状态
	 */
	public void onRefreshComplete() {
		// 下拉刷新的现实状态
		state = 3;
		// Puts the current time into the header text before the header is hidden.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String str = sdf.format(new Date());
		lastUpdatedTextView.setText(str);
		updateHeaderState();
	}

	/**
	 * 刷新的回调接口
	 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * 提醒刷新
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 获取默认headview的高度和宽度
	 * 
	 * @param view
	 *            android.view.View
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			// A header inflated without a parent has no layout params, so it is treated as full
			// width with wrap-content height.
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width is measured against a zero parent spec. The height is exact only when the
		// layout gives a positive value; otherwise it is unspecified, so the header reports its
		// natural height.
		int width = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		if (height > 0) {
			height = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	public void setBaseAdapter(BaseAdapter adapter) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String str = sdf.format(new Date());
		// Clears the last-updated text before the adapter is handed to ListView.
		lastUpdatedTextView.setText("");
		super.setAdapter(adapter);
	}

}
