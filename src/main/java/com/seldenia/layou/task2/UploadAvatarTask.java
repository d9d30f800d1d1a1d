/*
 * Uploads avatarBytes for the logged-in user through ApiRequest.uploadFile and tells the listener
 * whether the returned code was 200.
 */
package com.seldenia.layou.task2;

import android.util.Log;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.network.ApiRequest;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskListener2;

/**
 * 上传用户头像
 */
public final class UploadAvatarTask extends Task2{

	public byte[] avatarBytes;
	 
	public UploadAvatarTask(TaskListener2 listener) {
		super(listener);
	}

	@Override
	public final void run() {
		try {
			final String userId = BootApp.getLoginUserId();
            // The current time in milliseconds, as decimal text, is passed alongside the user id.
            String time = System.currentTimeMillis() + "";
            int code = ApiRequest.uploadFile(userId, time, avatarBytes);
            // Any code other than 200 sets running false but leaves retryCount unchanged; only an
            // exception sets it to -1.
            running = code == 200;
            Log.d("info", "上传头像返回码====="+code);
        } catch (Exception e) {
			running = false;
			retryCount = -1;
			e.printStackTrace();
		} finally {
			listener.onTaskFinished(this);
		}
	}
	
}
