/*
 * Click listener that passes any click on to the owning LoadingCtroller's reload listener and does
 * nothing when none is set.
 */
package com.seldenia.layou.ui.component;

import android.view.View;

final class ReloadClickListener
  implements View.OnClickListener
{
  final LoadingCtroller loadingCtroller;

  ReloadClickListener(LoadingCtroller ctroller)
  {
    loadingCtroller = ctroller;
  }

  @Override
  public final void onClick(View view)
  {
    if (loadingCtroller.mOnReloadListener != null)
      loadingCtroller.mOnReloadListener.onReload();
  }
}
