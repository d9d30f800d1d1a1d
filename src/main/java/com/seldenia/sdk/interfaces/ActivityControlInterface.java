/*
 * Declares one method per Activity lifecycle, input, menu, dialog and window callback. Each is
 * named after the Activity method with a Control suffix and takes the same parameters, so an
 * object implementing it can receive the activity's events. The interface holds no state and fixes
 * no call order; calls follow whatever order the activity's own callbacks arrive in. Subclasses of
 * ActivityControlDelegate, such as SmsPayControl, override only the methods they need.
 */
package com.seldenia.sdk.interfaces;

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

/**
 * The activity callbacks under a Control suffix, so a controller object can stand in for the
 * activity (ActivityControlDelegate forwards each one to the next control).
 */
public interface ActivityControlInterface {

	boolean dispatchKeyEventControl(KeyEvent event);

	boolean dispatchTouchEventControl(MotionEvent ev);

	/**
	 * Returns an orientation value in the same form as Activity.getRequestedOrientation, so a
	 * control can report one on the activity's behalf.
	 */
	int getRequestedOrientationControl();

	boolean hasWindowFocusControl();

	/**
	 * The request and result codes arrive as the activity's onActivityResult gets them. data may
	 * be null when the started activity set no result intent.
	 */
	void onActivityResultControl(int requestCode, int resultCode, Intent data);

	void onApplyThemeResourceControl(Resources.Theme theme, int resId, boolean first);

	void onAttachedToWindowControl();

	void onBackPressedControl();

	void onChildTitleChangedControl(Activity childActivity, CharSequence title);

	void onConfigurationChangedControl(Configuration newConfig);

	void onContentChangedControl();

	boolean onContextItemSelectedControl(MenuItem item);

	void onContextMenuClosedControl(Menu menu);

	void onCreateContextMenuControl(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);

	/**
	 * savedInstanceState is null on a first launch and non-null when the activity is recreated.
	 * SmsPayControl builds its progress dialog and PayCenter here, so this must run before
	 * anything uses them.
	 */
	void onCreateControl(Bundle savedInstanceState);

	CharSequence onCreateDescriptionControl();

	/**
	 * Part of the managed-dialog callbacks; onPrepareDialogControl is the matching step before
	 * each showing.
	 */
	Dialog onCreateDialogControl(int id);

	boolean onCreateOptionsMenuControl(Menu menu);

	boolean onCreatePanelMenuControl(int featureId, Menu menu);

	View onCreatePanelViewControl(int featureId);

	boolean onCreateThumbnailControl(Bitmap outBitmap, Canvas canvas);

	View onCreateViewControl(String name, Context context, AttributeSet attrs);

	/**
	 * This is where an implementer releases what onCreateControl built. SmsPayControl dismisses
	 * its dialogs here so they do not outlive the activity window.
	 */
	void onDestroyControl();

	void onDetachedFromWindowControl();

	boolean onKeyDownControl(int keyCode, KeyEvent event);

	boolean onKeyLongPressControl(int keyCode, KeyEvent event);

	boolean onKeyMultipleControl(int keyCode, int repeatCount, KeyEvent event);

	boolean onKeyUpControl(int keyCode, KeyEvent event);

	void onLowMemoryControl();

	boolean onMenuItemSelectedControl(int featureId, MenuItem item);

	boolean onMenuOpenedControl(int featureId, Menu menu);

	void onNewIntentControl(Intent intent);

	boolean onOptionsItemSelectedControl(MenuItem item);

	void onOptionsMenuClosedControl(Menu menu);

	void onPanelClosedControl(int featureId, Menu menu);

	void onPauseControl();

	void onPostCreateControl(Bundle savedInstanceState);

	void onPostResumeControl();

	void onPrepareDialogControl(int id, Dialog dialog);

	boolean onPrepareOptionsMenuControl(Menu menu);

	boolean onPreparePanelControl(int featureId, View view, Menu menu);

	void onRestartControl();

	void onRestoreInstanceStateControl(Bundle savedInstanceState);

	void onResumeControl();

	/**
	 * The returned object is what the activity carries across a configuration change, as with
	 * Activity.onRetainNonConfigurationInstance.
	 */
	Object onRetainNonConfigurationInstanceControl();

	/**
	 * State written into outState here comes back later through onRestoreInstanceStateControl or
	 * the bundle passed to onCreateControl.
	 */
	void onSaveInstanceStateControl(Bundle outState);

	boolean onSearchRequestedControl();

	void onStartControl();

	void onStopControl();

	void onTitleChangedControl(CharSequence title, int color);

	boolean onTouchEventControl(MotionEvent event);

	boolean onTrackballEventControl(MotionEvent event);

	void onUserInteractionControl();

	void onUserLeaveHintControl();

	void onWindowAttributesChangedControl(WindowManager.LayoutParams params);

	void onWindowFocusChangedControl(boolean hasFocus);

	/**
	 * Unlike the others, this mirrors an Activity method that the app calls, not a callback the
	 * system sends. It takes the enter and exit animation resource ids.
	 */
	void overridePendingTransitionControl(int enterAnim, int exitAnim);
}
