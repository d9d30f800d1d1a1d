/*
 * The class has two mirrored halves: the Activity overrides, each of which only calls
 * activityControl, and the ActivityControlInterface methods ending in Control, each of which only
 * calls super, so the default path is a bounce through the same object. Results travel back
 * through execCallback and CallbackRegistry, keyed by the launching intent's callback_id. A
 * control may wrap, replace or drop any step, but lifecycle steps still have to reach the matching
 * Control method here, since the platform checks that Activity's own versions ran.
 */
package com.seldenia.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.seldenia.sdk.common.CallbackRegistry;
import com.seldenia.sdk.common.FunctionDispatcher;
import com.seldenia.sdk.interfaces.ActivityCallback;
import com.seldenia.sdk.interfaces.ActivityControlInterface;
import com.seldenia.sdk.interfaces.IDispatcherCallback;

/**
 * The one activity the SDK runs in. Matrix starts it with the caller's intent; onCreate hands it to
 * FunctionDispatcher, whose handler installs a control through setActivityControl. Every activity
 * callback goes to the installed control, and each ...Control method here runs the Activity's own
 * code, so a control that forwards (ActivityControlDelegate) ends up in the default behaviour.
 */
public class ContainerActivity extends Activity implements ActivityControlInterface,
		ActivityCallback {

	/**
	 * Starts as this, so until setActivityControl runs every callback goes straight to the Control
	 * half below and so to Activity's default; even callbacks that arrive before onCreate find a
	 * non-null control.
	 */
	private ActivityControlInterface activityControl = this;

	/**
	 * Looked up by reflection (getDeclaredMethod) by the route handlers, so it must stay declared
	 * here.
	 */
	public void setActivityControl(ActivityControlInterface activityControl) {
		// Each later callback goes to the new control; a null argument makes every later callback
		// throw NullPointerException.
		this.activityControl = activityControl;
	}

	/**
	 * Hands the result to the callback registered under the intent's callback_id, once.
	 */
	@Override
	public void execCallback(String json) {
		// A missing callback_id reads as 0; when unregister finds nothing under the id and returns
		// null, the json is dropped.
		IDispatcherCallback callback = CallbackRegistry.unregister(getIntent().getLongExtra(
				"callback_id", 0));
		if (callback != null) {
			callback.onFinished(json);
		}
	}

	/**
	 * Forwarding this reaches Activity.dispatchKeyEvent, which calls onUserInteraction and, when
	 * no view takes the key, onKeyDown or onKeyUp, so one key passes through the control more than
	 * once.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return activityControl.dispatchKeyEventControl(event);
	}

	/**
	 * Same layering for touches: Activity's version calls onUserInteraction on a down event and
	 * onTouchEvent when no view consumes the event, each back through the control.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return activityControl.dispatchTouchEventControl(ev);
	}

	/**
	 * A query, not a callback: every caller, this activity's own code included, gets the control's
	 * answer.
	 */
	@Override
	public int getRequestedOrientation() {
		return activityControl.getRequestedOrientationControl();
	}

	@Override
	public boolean hasWindowFocus() {
		return activityControl.hasWindowFocusControl();
	}

	/**
	 * Results of activities started from here reach the control first; Activity's own version,
	 * reached by forwarding, does nothing with them.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityControl.onActivityResultControl(requestCode, resultCode, data);
	}

	/**
	 * Runs while the theme is applied at launch, which can come before onCreate; activityControl
	 * is then still this, so the default applies.
	 */
	@Override
	public void onApplyThemeResource(Resources.Theme theme, int resId, boolean first) {
		activityControl.onApplyThemeResourceControl(theme, resId, first);
	}

	@Override
	public void onAttachedToWindow() {
		activityControl.onAttachedToWindowControl();
	}

	/**
	 * Activity's default finishes the activity, so a control that swallows back keeps this screen
	 * open.
	 */
	@Override
	public void onBackPressed() {
		activityControl.onBackPressedControl();
	}

	@Override
	public void onChildTitleChanged(Activity childActivity, CharSequence title) {
		activityControl.onChildTitleChangedControl(childActivity, title);
	}

	/**
	 * Arrives only for changes the activity declares it handles; otherwise the activity is
	 * recreated and onCreate dispatches again from the same intent.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		activityControl.onConfigurationChangedControl(newConfig);
	}

	@Override
	public void onContentChanged() {
		activityControl.onContentChangedControl();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return activityControl.onContextItemSelectedControl(item);
	}

	@Override
	public void onContextMenuClosed(Menu menu) {
		activityControl.onContextMenuClosedControl(menu);
	}

	/**
	 * Creating, selecting and closing a context menu all go through the control; Activity's
	 * defaults add no items.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		activityControl.onCreateContextMenuControl(menu, v, menuInfo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The dispatcher installs the login or pay control here; its onCreateControl then runs
		// the Activity's own onCreate through this class.
		Intent intent = getIntent();
		// A missing function_code reads as 0; dispatch must come first, because the forward on the
		// next line goes to whatever activityControl holds at that moment.
		FunctionDispatcher.dispatch(this, 0, intent.getIntExtra("function_code", 0), intent);
		// Activity.onCreate must have run before this method returns, or the platform throws
		// SuperNotCalledException, and onCreateControl is its only path.
		activityControl.onCreateControl(savedInstanceState);
	}

	@Override
	public CharSequence onCreateDescription() {
		return activityControl.onCreateDescriptionControl();
	}

	/**
	 * Managed dialogs from showDialog are built here; Activity's default returns null, so without
	 * a control none appears.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		return activityControl.onCreateDialogControl(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return activityControl.onCreateOptionsMenuControl(menu);
	}

	/**
	 * Activity's onCreatePanelMenu calls onCreateOptionsMenu for the options panel, so that call
	 * comes back through the control a second time; the prepare and select hooks below nest the
	 * same way.
	 */
	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return activityControl.onCreatePanelMenuControl(featureId, menu);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return activityControl.onCreatePanelViewControl(featureId);
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return activityControl.onCreateThumbnailControl(outBitmap, canvas);
	}

	/**
	 * The window's inflater calls this for the tags it inflates, also during setContentView inside
	 * onCreate, so the control sees views built from XML; null leaves creation to the inflater.
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return activityControl.onCreateViewControl(name, context, attrs);
	}

	/**
	 * The last lifecycle step; like onCreate it must reach onDestroyControl, which the platform
	 * checks.
	 */
	@Override
	public void onDestroy() {
		activityControl.onDestroyControl();
	}

	@Override
	public void onDetachedFromWindow() {
		activityControl.onDetachedFromWindowControl();
	}

	/**
	 * Reached from Activity.dispatchKeyEvent when no view took the key; the default starts
	 * tracking a back press so that the matching key-up can call onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return activityControl.onKeyDownControl(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return activityControl.onKeyLongPressControl(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return activityControl.onKeyMultipleControl(keyCode, repeatCount, event);
	}

	/**
	 * On a tracked back key the default calls onBackPressed, which comes back through the control;
	 * a control that consumes the key-up here without forwarding stops back navigation.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return activityControl.onKeyUpControl(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		activityControl.onLowMemoryControl();
	}

	/**
	 * Activity's version routes options items to onOptionsItemSelected and context items to
	 * onContextItemSelected, both of which then pass through the control again.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return activityControl.onMenuItemSelectedControl(featureId, item);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return activityControl.onMenuOpenedControl(featureId, menu);
	}

	/**
	 * Only a launch that reuses this instance lands here; onCreate does not run again, so no new
	 * dispatch happens, and Activity's own onNewIntent leaves getIntent on the first intent.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		activityControl.onNewIntentControl(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return activityControl.onOptionsItemSelectedControl(item);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		activityControl.onOptionsMenuClosedControl(menu);
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		activityControl.onPanelClosedControl(featureId, menu);
	}

	/**
	 * onStart, onResume, onPause, onStop, onRestart, onPostCreate and onPostResume follow the
	 * onCreate rule: the control must reach the matching Control method, or the platform throws
	 * SuperNotCalledException.
	 */
	@Override
	public void onPause() {
		activityControl.onPauseControl();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		activityControl.onPostCreateControl(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		activityControl.onPostResumeControl();
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		activityControl.onPrepareDialogControl(id, dialog);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return activityControl.onPrepareOptionsMenuControl(menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return activityControl.onPreparePanelControl(featureId, view, menu);
	}

	@Override
	public void onRestart() {
		activityControl.onRestartControl();
	}

	/**
	 * Called only when saved state exists; the default restores the view hierarchy state that
	 * onSaveInstanceState wrote, so skipping the forward loses it.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		activityControl.onRestoreInstanceStateControl(savedInstanceState);
	}

	@Override
	public void onResume() {
		activityControl.onResumeControl();
	}

	/**
	 * The returned object is handed to the recreated activity through
	 * getLastNonConfigurationInstance.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return activityControl.onRetainNonConfigurationInstanceControl();
	}

	/**
	 * The default writes the view hierarchy state into outState; a control may add its own entries
	 * before or after forwarding.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		activityControl.onSaveInstanceStateControl(outState);
	}

	@Override
	public boolean onSearchRequested() {
		return activityControl.onSearchRequestedControl();
	}

	@Override
	public void onStart() {
		activityControl.onStartControl();
	}

	@Override
	public void onStop() {
		activityControl.onStopControl();
	}

	@Override
	public void onTitleChanged(CharSequence title, int color) {
		activityControl.onTitleChangedControl(title, color);
	}

	/**
	 * Reached only for touches no view consumed; Activity's default returns true only when the
	 * touch closes the window from outside it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return activityControl.onTouchEventControl(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		return activityControl.onTrackballEventControl(event);
	}

	/**
	 * Activity's dispatch methods call this first for keys and for touch-down events, so it
	 * arrives nested inside dispatchKeyEvent or dispatchTouchEvent.
	 */
	@Override
	public void onUserInteraction() {
		activityControl.onUserInteractionControl();
	}

	@Override
	public void onUserLeaveHint() {
		activityControl.onUserLeaveHintControl();
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		activityControl.onWindowAttributesChangedControl(params);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		activityControl.onWindowFocusChangedControl(hasFocus);
	}

	/**
	 * Called by code, not by the system, right after startActivity or finish; routing it lets the
	 * control change or drop the animation pair.
	 */
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		activityControl.overridePendingTransitionControl(enterAnim, exitAnim);
	}

	/**
	 * From here down each method only runs the Activity version; a forwarding control ends in
	 * these, and calling one directly bypasses whatever control is installed.
	 */
	@Override
	public boolean dispatchKeyEventControl(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEventControl(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public int getRequestedOrientationControl() {
		return super.getRequestedOrientation();
	}

	@Override
	public boolean hasWindowFocusControl() {
		return super.hasWindowFocus();
	}

	@Override
	public void onActivityResultControl(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onApplyThemeResourceControl(Resources.Theme theme, int resId, boolean first) {
		super.onApplyThemeResource(theme, resId, first);
	}

	@Override
	public void onAttachedToWindowControl() {
		super.onAttachedToWindow();
	}

	@Override
	public void onBackPressedControl() {
		super.onBackPressed();
	}

	@Override
	public void onChildTitleChangedControl(Activity childActivity, CharSequence title) {
		super.onChildTitleChanged(childActivity, title);
	}

	@Override
	public void onConfigurationChangedControl(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onContentChangedControl() {
		super.onContentChanged();
	}

	@Override
	public boolean onContextItemSelectedControl(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	@Override
	public void onContextMenuClosedControl(Menu menu) {
		super.onContextMenuClosed(menu);
	}

	@Override
	public void onCreateContextMenuControl(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * The platform's onCreate, with savedInstanceState null on a fresh start and non-null when the
	 * activity is recreated after the system destroyed it.
	 */
	@Override
	public void onCreateControl(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public CharSequence onCreateDescriptionControl() {
		return super.onCreateDescription();
	}

	@Override
	public Dialog onCreateDialogControl(int id) {
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenuControl(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onCreatePanelMenuControl(int featureId, Menu menu) {
		return super.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public View onCreatePanelViewControl(int featureId) {
		return super.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreateThumbnailControl(Bitmap outBitmap, Canvas canvas) {
		return super.onCreateThumbnail(outBitmap, canvas);
	}

	@Override
	public View onCreateViewControl(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	public void onDestroyControl() {
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindowControl() {
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDownControl(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPressControl(int keyCode, KeyEvent event) {
		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyMultipleControl(int keyCode, int repeatCount, KeyEvent event) {
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}

	@Override
	public boolean onKeyUpControl(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLowMemoryControl() {
		super.onLowMemory();
	}

	@Override
	public boolean onMenuItemSelectedControl(int featureId, MenuItem item) {
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onMenuOpenedControl(int featureId, Menu menu) {
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public void onNewIntentControl(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelectedControl(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onOptionsMenuClosedControl(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public void onPanelClosedControl(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
	}

	/**
	 * Calling this and the other lifecycle targets is what satisfies the platform's super-call
	 * check; a control that only does its own work fails it.
	 */
	@Override
	public void onPauseControl() {
		super.onPause();
	}

	@Override
	public void onPostCreateControl(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResumeControl() {
		super.onPostResume();
	}

	@Override
	public void onPrepareDialogControl(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	public boolean onPrepareOptionsMenuControl(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onPreparePanelControl(int featureId, View view, Menu menu) {
		return super.onPreparePanel(featureId, view, menu);
	}

	@Override
	public void onRestartControl() {
		super.onRestart();
	}

	@Override
	public void onRestoreInstanceStateControl(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResumeControl() {
		super.onResume();
	}

	/**
	 * Activity's version returns null, so by default nothing is carried over to the recreated
	 * activity.
	 */
	@Override
	public Object onRetainNonConfigurationInstanceControl() {
		return super.onRetainNonConfigurationInstance();
	}

	@Override
	public void onSaveInstanceStateControl(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onSearchRequestedControl() {
		return super.onSearchRequested();
	}

	@Override
	public void onStartControl() {
		super.onStart();
	}

	@Override
	public void onStopControl() {
		super.onStop();
	}

	@Override
	public void onTitleChangedControl(CharSequence title, int color) {
		super.onTitleChanged(title, color);
	}

	@Override
	public boolean onTouchEventControl(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEventControl(MotionEvent event) {
		return super.onTrackballEvent(event);
	}

	@Override
	public void onUserInteractionControl() {
		super.onUserInteraction();
	}

	@Override
	public void onUserLeaveHintControl() {
		super.onUserLeaveHint();
	}

	@Override
	public void onWindowAttributesChangedControl(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);
	}

	@Override
	public void onWindowFocusChangedControl(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Applies the pair to the transition just started or finished; zero for both means no
	 * animation.
	 */
	@Override
	public void overridePendingTransitionControl(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}
}
