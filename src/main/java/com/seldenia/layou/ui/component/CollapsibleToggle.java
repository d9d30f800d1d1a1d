package com.seldenia.layou.ui.component;

import com.seldenia.layou.R;

final class CollapsibleToggle
  implements Runnable
{
  final CollapsibleTextView collapsibleTextView;

  CollapsibleToggle(CollapsibleTextView textView)
  {
    collapsibleTextView = textView;
  }

  @Override
  public final void run()
  {
    // State 2 is expanded: collapse it back to the view's line count. Any state other than 1 or 2
    // is left unchanged.
    if (collapsibleTextView.mState == 2)
    {
      collapsibleTextView.desc.setMaxLines(collapsibleTextView.mMaxLines);
      // 0 is View.VISIBLE.
      collapsibleTextView.descOp.setVisibility(0);
      collapsibleTextView.descOp.setImageResource(R.drawable.common_detail_arrow_down);
      collapsibleTextView.mState = 1;
    }
    else if (collapsibleTextView.mState == 1)
    {
      // Integer.MAX_VALUE removes the line limit, so the full text shows.
      collapsibleTextView.desc.setMaxLines(Integer.MAX_VALUE);
      collapsibleTextView.descOp.setVisibility(0);
      collapsibleTextView.descOp.setImageResource(R.drawable.common_detail_arrow_up);
      collapsibleTextView.mState = 2;
    }
  }
}
