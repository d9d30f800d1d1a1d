/*
 * Shows a title-less activity whose window background is a drawable resource and whose only
 * content is one line of green 30 sp text, centred vertically in a horizontal layout.
 */
package com.seldenia.sdk.test;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldenia.sdk.view.R;

public class TestActivity extends Activity
{
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView at the end of this method, or
        // the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Drawable btnNormal = getResources().getDrawable(R.drawable.test_window_bg);
        getWindow().setBackgroundDrawable(btnNormal);
        
    	LinearLayout layout = new LinearLayout(this);
    	layout.setOrientation(LinearLayout.HORIZONTAL);
    	layout.setGravity(Gravity.CENTER_VERTICAL);
        
        TextView text = new TextView(this);
        text.setText("我是上一层的文字啊，我是上一层的文字啊，我是上一层的文字啊");
        text.setTextSize(30);
        text.setTextColor(Color.GREEN);
        layout.addView(text);
        
        setContentView(layout);
    }
}
