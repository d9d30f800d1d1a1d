/*
 * Forwards activity-control callbacks to a wrapped ActivityControlInterface and also receives task
 * results as a TaskListener. Every control method passes its arguments and return value straight
 * through, except onCreateDialogControl, which returns null. Task results reach the subclass's
 * handleTask only until onDestroyControl has run, and later ones are dropped. Subclasses supply
 * handleTask and handleMessage; messages arrive through ActivityMessageHandler, which casts its
 * controller to this type. onTick and onIdle are empty hooks that nothing here calls.
 */
package com.seldenia.sdk.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.seldenia.sdk.controller.Task;
import com.seldenia.sdk.controller.TaskListener;
import com.seldenia.sdk.interfaces.ActivityControlInterface;

public abstract class ActivityControlDelegate implements TaskListener,
		ActivityControlInterface {

	/**
	 * Set once in the constructor and never checked for null, so it must be non-null because every
	 * forwarding method calls through it.
	 */
	private ActivityControlInterface delegate;
	/**
	 * False until onDestroyControl runs, then true for good; only onTaskResult reads it.
	 */
	private boolean destroyed = false;

	public ActivityControlDelegate(ActivityControlInterface delegate) {
		this.delegate = delegate;
	}

	/**
	 * Runs once for each task result delivered before destruction.
	 */
	protected abstract void handleTask(Task task);

	/**
	 * Receives messages from ActivityMessageHandler, which passes this same delegate as the first
	 * argument.
	 */
	protected abstract void handleMessage(ActivityControlDelegate delegate,
			Message msg);

	/**
	 * Empty by default; subclasses may override it, and no code in this class calls it.
	 */
	public void onTick(long ms) {

	}

	/**
	 * Empty by default, like onTick.
	 */
	public void onIdle() {

	}

	@Override
	public void onTaskResult(Task task) {
		// A result that arrives after onDestroyControl is dropped, so handleTask never runs on a
		// destroyed controller.
		if (!destroyed) {
			handleTask(task);
		}
	}

	@Override
	public boolean dispatchKeyEventControl(KeyEvent event) {
		// The delegate's answer about whether it consumed the key event is returned unchanged.
		return delegate.dispatchKeyEventControl(event);
	}

	@Override
	public boolean dispatchTouchEventControl(MotionEvent ev) {
		return delegate.dispatchTouchEventControl(ev);
	}

	@Override
	public int getRequestedOrientationControl() {
		return delegate.getRequestedOrientationControl();
	}

	@Override
	public boolean hasWindowFocusControl() {
		return delegate.hasWindowFocusControl();
	}

	@Override
	public void onActivityResultControl(int requestCode, int resultCode,
			Intent data) {
		delegate.onActivityResultControl(requestCode, resultCode, data);
	}

	@Override
	public void onApplyThemeResourceControl(Resources.Theme theme, int resId,
			boolean first) {
		delegate.onApplyThemeResourceControl(theme, resId, first);
	}

	@Override
	public void onAttachedToWindowControl() {
		delegate.onAttachedToWindowControl();
	}

	@Override
	public void onBackPressedControl() {
		delegate.onBackPressedControl();
	}

	@Override
	public void onChildTitleChangedControl(Activity childActivity, CharSequence title) {
		delegate.onChildTitleChangedControl(childActivity, title);
	}

	@Override
	public void onConfigurationChangedControl(Configuration newConfig) {
		delegate.onConfigurationChangedControl(newConfig);
	}

	@Override
	public void onContentChangedControl() {
		delegate.onContentChangedControl();
	}

	@Override
	public boolean onContextItemSelectedControl(MenuItem item) {
		return delegate.onContextItemSelectedControl(item);
	}

	@Override
	public void onContextMenuClosedControl(Menu menu) {
		delegate.onContextMenuClosedControl(menu);
	}

	@Override
	public void onCreateContextMenuControl(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		delegate.onCreateContextMenuControl(menu, v, menuInfo);
	}

	@Override
	public void onCreateControl(Bundle savedInstanceState) {
		delegate.onCreateControl(savedInstanceState);
	}

	@Override
	public CharSequence onCreateDescriptionControl() {
		return delegate.onCreateDescriptionControl();
	}

	@Override
	public Dialog onCreateDialogControl(int id) {
		// Not forwarded: every dialog id gets null here, so dialogs appear only if a subclass
		// overrides this.
		return null;
	}

	@Override
	public boolean onCreateOptionsMenuControl(Menu menu) {
		return delegate.onCreateOptionsMenuControl(menu);
	}

	@Override
	public boolean onCreatePanelMenuControl(int featureId, Menu menu) {
		return delegate.onCreatePanelMenuControl(featureId, menu);
	}

	@Override
	public View onCreatePanelViewControl(int featureId) {
		return delegate.onCreatePanelViewControl(featureId);
	}

	@Override
	public boolean onCreateThumbnailControl(Bitmap outBitmap, Canvas canvas) {
		return delegate.onCreateThumbnailControl(outBitmap, canvas);
	}

	@Override
	public View onCreateViewControl(String name, Context context,
			AttributeSet attrs) {
		return delegate.onCreateViewControl(name, context, attrs);
	}

	@Override
	public void onDestroyControl() {
		// The delegate is torn down first and the flag is set after it, so a task result delivered
		// during that teardown still reaches handleTask.
		delegate.onDestroyControl();
		destroyed = true;
	}

	@Override
	public void onDetachedFromWindowControl() {
		delegate.onDetachedFromWindowControl();
	}

	@Override
	public boolean onKeyDownControl(int keyCode, KeyEvent event) {
		return delegate.onKeyDownControl(keyCode, event);
	}

	@Override
	public boolean onKeyLongPressControl(int keyCode, KeyEvent event) {
		return delegate.onKeyLongPressControl(keyCode, event);
	}

	@Override
	public boolean onKeyMultipleControl(int keyCode, int repeatCount,
			KeyEvent event) {
		return delegate.onKeyMultipleControl(keyCode, repeatCount, event);
	}

	@Override
	public boolean onKeyUpControl(int keyCode, KeyEvent event) {
		return delegate.onKeyUpControl(keyCode, event);
	}

	@Override
	public void onLowMemoryControl() {
		delegate.onLowMemoryControl();
	}

	@Override
	public boolean onMenuItemSelectedControl(int featureId, MenuItem item) {
		return delegate.onMenuItemSelectedControl(featureId, item);
	}

	@Override
	public boolean onMenuOpenedControl(int featureId, Menu menu) {
		return delegate.onMenuOpenedControl(featureId, menu);
	}

	@Override
	public void onNewIntentControl(Intent intent) {
		delegate.onNewIntentControl(intent);
	}

	@Override
	public boolean onOptionsItemSelectedControl(MenuItem item) {
		return delegate.onOptionsItemSelectedControl(item);
	}

	@Override
	public void onOptionsMenuClosedControl(Menu menu) {
		delegate.onOptionsMenuClosedControl(menu);
	}

	@Override
	public void onPanelClosedControl(int featureId, Menu menu) {
		delegate.onPanelClosedControl(featureId, menu);
	}

	@Override
	public void onPauseControl() {
		delegate.onPauseControl();
	}

	@Override
	public void onPostCreateControl(Bundle savedInstanceState) {
		delegate.onPostCreateControl(savedInstanceState);
	}

	@Override
	public void onPostResumeControl() {
		delegate.onPostResumeControl();
	}

	@Override
	public void onPrepareDialogControl(int id, Dialog dialog) {
		delegate.onPrepareDialogControl(id, dialog);
	}

	@Override
	public boolean onPrepareOptionsMenuControl(Menu menu) {
		return delegate.onPrepareOptionsMenuControl(menu);
	}

	@Override
	public boolean onPreparePanelControl(int featureId, View view, Menu menu) {
		return delegate.onPreparePanelControl(featureId, view, menu);
	}

	@Override
	public void onRestartControl() {
		delegate.onRestartControl();
	}

	@Override
	public void onRestoreInstanceStateControl(Bundle savedInstanceState) {
		delegate.onRestoreInstanceStateControl(savedInstanceState);
	}

	@Override
	public void onResumeControl() {
		delegate.onResumeControl();
	}

	@Override
	public Object onRetainNonConfigurationInstanceControl() {
		// The retained object comes entirely from the delegate; this class keeps no state of its
		// own across configuration changes.
		return delegate.onRetainNonConfigurationInstanceControl();
	}

	@Override
	public void onSaveInstanceStateControl(Bundle outState) {
		delegate.onSaveInstanceStateControl(outState);
	}

	@Override
	public boolean onSearchRequestedControl() {
		return delegate.onSearchRequestedControl();
	}

	@Override
	public void onStartControl() {
		delegate.onStartControl();
	}

	@Override
	public void onStopControl() {
		delegate.onStopControl();
	}

	@Override
	public void onTitleChangedControl(CharSequence title, int color) {
		delegate.onTitleChangedControl(title, color);
	}

	@Override
	public boolean onTouchEventControl(MotionEvent event) {
		return delegate.onTouchEventControl(event);
	}

	@Override
	public boolean onTrackballEventControl(MotionEvent event) {
		return delegate.onTrackballEventControl(event);
	}

	@Override
	public void onUserInteractionControl() {
		delegate.onUserInteractionControl();
	}

	@Override
	public void onUserLeaveHintControl() {
		delegate.onUserLeaveHintControl();
	}

	@Override
	public void onWindowAttributesChangedControl(WindowManager.LayoutParams params) {
		delegate.onWindowAttributesChangedControl(params);
	}

	@Override
	public void onWindowFocusChangedControl(boolean hasFocus) {
		delegate.onWindowFocusChangedControl(hasFocus);
	}

	@Override
	public void overridePendingTransitionControl(int enterAnim, int exitAnim) {
		delegate.overridePendingTransitionControl(enterAnim, exitAnim);
	}

}
