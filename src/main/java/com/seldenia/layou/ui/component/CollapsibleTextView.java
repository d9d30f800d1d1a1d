package com.seldenia.layou.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.layou.R;

/**
 * A text shown on a few lines with an arrow that opens and closes the rest.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener, Runnable {

	static int DEFAULT_MAX_LINE_COUNT = 3;

	int mMaxLines = DEFAULT_MAX_LINE_COUNT;

	TextView desc;

	ImageView descOp;

	/**
	 * 1 collapsed, 2 expanded, 0 all of the text fits.
	 */
	int mState = 0;

	public CollapsibleTextView(Context context) {
		super(context);
		init();
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		inflate(getContext(), R.layout.fragment_content_detail_collapsible_textview, this);
		desc = (TextView) findViewById(R.id.desc_tv);
		descOp = (ImageView) findViewById(R.id.desc_op_tv);
		descOp.setOnClickListener(this);
	}

	/**
	 * Sets the text; with lines above 0 it shows that many lines and the arrow when there are more.
	 */
	public final void setDesc(CharSequence text, TextView.BufferType type, int lines) {
		desc.setText(text, type);
		descOp.setVisibility(View.GONE);
		desc.setMaxLines(Integer.MAX_VALUE);
		mState = 0;
		if (lines > 0) {
			mMaxLines = lines;
			desc.post(this);
		}
	}

	/**
	 * After layout: a text longer than the limit is collapsed, with the arrow to open it.
	 */
	@Override
	public void run() {
		if (desc.getLineCount() > mMaxLines) {
			mState = 2;
			new CollapsibleToggle(this).run();
		}
	}

	@Override
	public void onClick(View v) {
		post(new CollapsibleToggle(this));
	}
}
