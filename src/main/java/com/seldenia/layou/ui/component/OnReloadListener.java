/*
 * Callback interface with a single reload hook that takes no arguments.
 */
package com.seldenia.layou.ui.component;

public abstract interface OnReloadListener
{
  public abstract void onReload();
}
