/*
 * Keeps the menu frame, as wide as the view less behindOffset, under the content frame, and shows
 * the menu only by moving the content right. setOpenOffset stores openOffset, translates the
 * content, hides the menu at zero and redraws; the shadow and canvas transformer are drawn from
 * that offset. showMenu and showContent set menuShowing before slideTo, which jumps when not
 * animated or not yet laid out and otherwise animates for 250 ms. The opened listener runs only
 * after a jump or an uncancelled animation with the menu showing, and a released drag opens the
 * menu once the content has passed half the menu's width.
 */
package com.seldenia.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the sliding-menu library's SlidingMenu: a menu (the behind view) on the left and
 * the content above it, which slides right to show the menu, by toggle or by a swipe as the touch
 * mode allows. Only the members the app calls.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;

	public static final int TOUCHMODE_FULLSCREEN = 1;

	public static final int TOUCHMODE_NONE = 2;

	/** Called when the menu has opened. */
	public interface OnOpenedListener {
		void onOpened();
	}

	/** Draws the menu's canvas as the menu opens (percentOpen 0 closed to 1 open). */
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout behind;

	private final FrameLayout above;

	private int behindOffset;

	private int shadowWidth;

	private Drawable shadow;

	private int touchModeAbove = TOUCHMODE_MARGIN;

	private CanvasTransformer transformer;

	private OnOpenedListener openedListener;

	private boolean menuShowing;

	/** How far the content is moved right now, in pixels. */
	private int openOffset;

	private ValueAnimator animator;

	private final int touchSlop;

	private float downX;

	private float downY;

	private int downOffset;

	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public ViewGroup getContent() {
		return above;
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	public ViewGroup getMenu() {
		return behind;
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId, getContext().getTheme());
		invalidate();
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		this.transformer = transformer;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent(true);
		} else {
			showMenu(true);
		}
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		slideTo(menuWidth(), animate);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		slideTo(0, animate);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		behind.layout(0, 0, menuWidth(), bottom - top);
		if (!dragging && (animator == null || !animator.isRunning())) {
			setOpenOffset(menuShowing ? menuWidth() : 0);
		}
	}

	private void slideTo(int target, boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		if (!animate || getWidth() == 0) {
			setOpenOffset(target);
			slideEnded();
			return;
		}
		animator = ValueAnimator.ofInt(openOffset, target);
		animator.setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOpenOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!cancelled) {
					slideEnded();
				}
			}
		});
		animator.start();
	}

	private void slideEnded() {
		if (menuShowing && openedListener != null) {
			openedListener.onOpened();
		}
	}

	private void setOpenOffset(int offset) {
		openOffset = offset;
		above.setTranslationX(offset);
		behind.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child != behind || transformer == null) {
			return super.drawChild(canvas, child, drawingTime);
		}
		int width = menuWidth();
		canvas.save();
		transformer.transformCanvas(canvas, width == 0 ? 0 : (float) openOffset / width);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && openOffset > 0) {
			shadow.setBounds(openOffset - shadowWidth, 0, openOffset, getHeight());
			shadow.draw(canvas);
		}
	}

	/**
	 * A swipe may start on the content while the menu shows, anywhere with the full-screen mode,
	 * near the left edge with the margin mode, and never with none.
	 */
	private boolean touchAllowed(float x) {
		if (menuShowing) {
			return x >= openOffset;
		}
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		return touchModeAbove == TOUCHMODE_MARGIN && x < getWidth() / 10;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = false;
			downX = ev.getX();
			downY = ev.getY();
			downOffset = openOffset;
			// A touch on the content beside the open menu belongs to the menu, to close it.
			return menuShowing && touchAllowed(downX);
		case MotionEvent.ACTION_MOVE:
			// A closed menu opens only by a swipe to the right, so other swipes stay with the content.
			float dx = ev.getX() - downX;
			if (touchAllowed(downX) && (menuShowing ? Math.abs(dx) : dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downOffset = openOffset;
			return touchAllowed(downX);
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				int offset = downOffset + (int) (ev.getX() - downX);
				setOpenOffset(Math.max(0, Math.min(menuWidth(), offset)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging || openOffset < menuWidth() / 2) {
				showContent(true);
			} else {
				showMenu(true);
			}
			dragging = false;
			return true;
		default:
			return true;
		}
	}
}
