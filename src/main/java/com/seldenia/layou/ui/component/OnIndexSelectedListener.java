/*
 * Callback interface that receives an index when one is selected.
 */
package com.seldenia.layou.ui.component;

public abstract interface OnIndexSelectedListener
{
  public abstract void onIndexSelected(int index);
}
