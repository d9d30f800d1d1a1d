/*
 * Wraps a target view so a badge can sit on a corner of it. The target's place in its parent is
 * taken by a new FrameLayout, which holds the target, filling it, and this badge above it.
 * Position and margin only take effect when show() runs.
 */
package com.seldenia.layou.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text drawn over a corner of a target view: the target is put in a frame with the badge
 * beside it. Hidden until show().
 */
public class BadgeView extends TextView {

	/** Corners: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
	private int badgePosition = 2;

	private int badgeMargin = 0;

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setTextSize(12);
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
		// With a null target, or one not inside a ViewGroup, the badge is added to no layout.
		if (target != null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			// The frame goes in at the target's old index and with its old layout params, so
			// siblings keep their order and the space stays the same.
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			// The target has to leave its parent before it can join the frame, because a view can
			// have only one parent.
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			parent.addView(frame, index, lp);
			frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			frame.addView(this);
		}
	}

	/**
	 * Takes effect only at the next show().
	 */
	public void setBadgePosition(int badgePosition) {
		this.badgePosition = badgePosition;
	}

	public void setBadgeMargin(int badgeMargin) {
		this.badgeMargin = badgeMargin;
	}

	public void show() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Position 2 and any unknown value fall to the default case, top right.
		switch (badgePosition) {
		case 1:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case 3:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case 4:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		case 5:
			lp.gravity = Gravity.CENTER;
			break;
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		// The same margin on all four sides: with margin 5 at position 4, the badge sits 5 pixels
		// in from the right and bottom edges.
		lp.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
		setLayoutParams(lp);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
