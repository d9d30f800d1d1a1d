/*
 * Keeps CommitCommentActivity's rating field and a label in step with a RatingBar: each change
 * stores the new value on the activity and shows the text the activity maps it to.
 */
package com.seldenia.layou.activity;

import android.widget.RatingBar;
import android.widget.TextView;

/** 评论提交界面评分控件回调函数类 */
final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	/** 提交评论界面 */
	final CommitCommentActivity activity;

	/** 评分描述文本控件 */
	private final TextView ratingLabel;

	/**
	 * 初始化
	 * 
	 * @param activity
	 *            提交评论界面
	 * @param ratingLabel
	 *            评分描述文本控件
	 */
	RatingChangeListener(CommitCommentActivity activity, TextView ratingLabel) {
		this.activity = activity;
		this.ratingLabel = ratingLabel;
	}

	@Override
	public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Stored whether the change came from the user or from code, since fromUser is not
		// checked.
		activity.rating = rating;
		// The activity's ratingText chooses the wording, so the label follows every value,
		// including 0.
		ratingLabel.setText(activity.ratingText(rating));
	}

}
