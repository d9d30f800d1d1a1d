/*
 * Dialog in the message_dialog style that shows itself as soon as it is built and offers chained
 * setters for its message text.
 */
package com.seldenia.layou.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.seldenia.layou.R;

public final class MessageDialog extends Dialog
{
  public MessageDialog(Context context)
  {
    super(context, R.style.message_dialog);
    try
    {
      // Showing the dialog runs onCreate, which sets the content view that setMessage looks up;
      // any exception from show is swallowed.
      show();
      return;
    }
    catch (Exception e)
    {
    	
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    setContentView(R.layout.dialog_message);
  }

  public final MessageDialog setMessage(int resId)
  {
    ((TextView)findViewById(R.id.tv_msg)).setText(resId);
    return this;
  }

  public final MessageDialog setMessage(String message)
  {
    ((TextView)findViewById(R.id.tv_msg)).setText(message);
    return this;
  }
}
