/*
 * Shows a text message in a Toast whose view is a white-text TextView with padding and a
 * nine-patch background. A single Toast is cached through a static weak reference and reused. A
 * new one is built only when none is cached and the context is an Activity. Every call then sets
 * the gravity offset, text and duration again before showing it.
 */
package com.seldenia.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
	
	private static String TAG = ToastUtil.class.getSimpleName();
	
	/**
	 * Holds the shared Toast weakly. Once it has been collected, only a call with an Activity
	 * context can rebuild it; a call with any other context simply returns.
	 */
	private static WeakReference toastRef;
	private static DrawableHelper toastHelper;
	
	public static void showToast(Context ctx,String content,int duration,int gravity){
		
		Log.i(TAG,"Going to layou toast: "+content);
		
		Toast toast;
		
		int yOffset = 0;
		
		if(ctx != null && !TextUtils.isEmpty(content)){
			toastHelper = new DrawableHelper(ctx);
			
			if(toastRef != null && toastRef.get() != null)
				toast = (Toast) toastRef.get();
			else
			{
				if(ctx instanceof Activity){
					TextView tv = new TextView(ctx);
					tv.setTextColor(Color.WHITE);
					tv.setBackgroundDrawable(toastHelper.loadNinePatch("toast_bg.9.png"));
					
					int padding = toastHelper.dpToPx(ctx, 20.0f);
					tv.setPadding(padding, padding, padding, padding);
					
					
					float textSize = toastHelper.scaleSize(ctx, 13.3f);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
	
					toast = new Toast(ctx);
					toast.setView(tv);
					
					toastRef = new WeakReference(toast);
				}else
					return;
				
			}
			
			// the cached toast may already have been collected
			if(toast == null)
				return;
			
			if(gravity == Gravity.BOTTOM){
				int screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
				
				// A bottom toast is raised by one fifth of the screen height: 1920 px gives a 384
				// px offset. A top toast uses 80 dp, and any other gravity uses 0.
				yOffset = screenHeight/5;
			}
			else if(gravity == Gravity.TOP)
				yOffset = toastHelper.dpToPx(ctx, 80.0f);
			
			toast.setGravity(gravity, 0, yOffset);
			
			TextView tv = (TextView)toast.getView();
			tv.setText(content);
			
			toast.setDuration(duration);
			toast.show();
		}
	}
}
