/*
 * Callback interface that receives an index when it changes.
 */
package com.seldenia.layou.ui.component;

public abstract interface OnIndexChangedListener
{
  public abstract void onIndexChanged(int index);
}
