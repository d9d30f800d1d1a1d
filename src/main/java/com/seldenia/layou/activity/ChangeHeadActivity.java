/*
 * Lets the user pick or photograph a new avatar, crop it square and upload it. Request codes chain
 * the steps: the album (1) or camera (3) result leads to startCrop, which writes a 150×150 crop to
 * cacheFile and returns with code 4. That file is then decoded into avatarBitmap and shown.
 * Applying compresses avatarBitmap to JPEG and runs an UploadAvatarTask tagged layoutDialog; on
 * success, handleMessage queues a SetUserInfoTask (mode 3, tagged dialogCancel) whose UserInfo
 * replaces BootApp.settings before the screen closes. Finished tasks reach handleMessage through
 * sendToHandler and the handler.
 */
package com.seldenia.layou.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.base.DialogIds;
import com.seldenia.layou.base.LayoutIds;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.task.Task2;
import com.seldenia.layou.task.TaskExecutor;
import com.seldenia.layou.task2.SetUserInfoTask;
import com.seldenia.layou.task2.UploadAvatarTask;
import com.seldenia.layou.ui.component.MessageDialog;
import com.seldenia.layou.ui.component.TitleBar;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChangeHeadActivity extends BaseColumnActivity {
    private SlidingMessageHandler<ChangeHeadActivity> handler;
    /**
     * Shown while the upload and the follow-up refresh run; dismissed when the upload fails or the
     * refresh returns.
     */
    public MessageDialog progressDialog;

    /**
     * MediaStore row created for the camera shot; read back when the camera returns with code 3.
     */
    private Uri imageUri;
    private ImageView avatarView;
    /**
     * Crop output target, named with its creation time under the img-cache folder; it is also the
     * file decoded into the avatar.
     */
    private File cacheFile;
    private boolean fromUserCenter = false;
    /**
     * The cropped avatar in memory; it stays null until a crop result arrives, which is what the
     * apply button checks.
     */
    private Bitmap avatarBitmap;

    @Override
    final void handleMessage(final Message message) {
	Task2 task = (Task2) message.obj;
	// Upload reply: on success the dialog stays up while the user info is fetched again.
	if (task.queueIndex == LayoutIds.layoutDialog) {
	    if (task.running) {
		Toast.makeText(this, R.string.upload_avatar_success, Toast.LENGTH_SHORT).show();
		ResultSender.getInstance(this).sendRequest("10001");

		SetUserInfoTask setInfoTask = new SetUserInfoTask(this, 3);
		setInfoTask.queueIndex = DialogIds.dialogCancel;
		TaskExecutor.getInstance().execute(setInfoTask);
	    } else {
		if (progressDialog != null) {
		    progressDialog.dismiss();
		}
		Toast.makeText(this, R.string.upload_avatar_fail, Toast.LENGTH_SHORT).show();
	    }
	} else if (task.queueIndex == DialogIds.dialogCancel) {
	    if (progressDialog != null) {
		progressDialog.dismiss();
	    }
	    // Only a successful refresh closes the screen; otherwise the dialog is dismissed and the
	    // user stays here.
	    if (task.running) {
		UserInfo userInfo = (UserInfo) task.result;
		BootApp.settings = userInfo;
		Intent intent = new Intent("update_userinfo");
		getApplicationContext().sendBroadcast(intent);
		if (!fromUserCenter) {
		    Intent intent2 = new Intent(this, UserCenterActivity.class);
		    intent2.putExtra("UserInfo", userInfo);
		    startActivity(intent2);
		}
		setResult(10001);
		finish();
	    }
	}
    }

    @Override
    protected final void sendToHandler(Task2 task) {
	// The task rides in message.obj; handleMessage casts it back to Task2 and branches on its
	// queueIndex.
	Message message = new Message();
	message.obj = task;
	this.handler.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (requestCode == 1 && resultCode == RESULT_OK) {
	    // Album pick (code 1): the chosen image URI goes straight to cropping.
	    Uri uri = data.getData();
	    if (null != uri) {
		startCrop(uri);
	    }
	} else if (requestCode == 3 && resultCode == RESULT_OK) {
	    // Camera result (code 3): the shot was written to imageUri, so its file path is read from
	    // the MediaStore DATA column to get the EXIF orientation.
	    if (null != imageUri) {
		Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
		if (null != cursor) {
		    cursor.moveToFirst();
		    String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		    cursor.close();
		    int rotate = 0;
		    try {
			ExifInterface exifInterface = new ExifInterface(imgPath);
			// Only the 90, 180 and 270 orientation tags set a rotation; any other tag, or a
			// failure reading the file, leaves rotate at 0.
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
			    rotate = 90;
			    break;
			case ExifInterface.ORIENTATION_ROTATE_180:
			    rotate = 180;
			    break;
			case ExifInterface.ORIENTATION_ROTATE_270:
			    rotate = 270;
			    break;
			}
		    } catch (IOException e) {
		    }
		    // An upright photo is cropped as is. A rotated one is decoded at reduced size toward
		    // 500×500, turned upright and saved to a new cache file, and the crop uses that copy,
		    // falling back to the original URI if saving returned null.
		    if (rotate == 0) {
			startCrop(imageUri);
		    } else {
			Bitmap bitmap = decodeSampledBitmap(imgPath, 500, 500);
			Uri uri1 = saveRotatedBitmap(rotate, bitmap);
			startCrop((null != uri1) ? uri1 : imageUri);
		    }
		}
	    }
	} else if (requestCode == 4 && resultCode == RESULT_OK) {
	    // Crop result (code 4): the 150×150 output written to cacheFile is decoded and shown in
	    // the avatar view.
	    avatarBitmap = decodeSampledBitmap(cacheFile.getPath(), 150, 150);

	    BitmapDrawable d = new BitmapDrawable(getResources(), avatarBitmap);
	    avatarView.setImageDrawable(d);
	}
    }

    private void startCrop(Uri uri) {
	// Sends the crop action with a 1:1 aspect and a 150×150 output written to cacheFile rather
	// than returned in the intent; its result arrives as code 4.
	Intent intent = new Intent("com.android.camera.action.CROP");
	intent.setDataAndType(uri, "image/*");
	intent.putExtra("crop", "true");
	intent.putExtra("aspectX", 1);
	intent.putExtra("aspectY", 1);
	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cacheFile));
	intent.putExtra("outputX", 150);
	intent.putExtra("outputY", 150);
	intent.putExtra("return-data", false);
	intent.putExtra("noFaceDetection", true);
	startActivityForResult(intent, 4);
    }

    public void onClick(View view) {
	if (view.getId() == R.id.shot) {
	    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
	    ContentValues values = new ContentValues();
	    // An empty MediaStore row is inserted first so the camera has a content URI to write the
	    // full-size photo to.
	    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
	    startActivityForResult(intent, 3);
	} else if (view.getId() == R.id.album) {
	    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    intent.setType("image/*");
	    startActivityForResult(intent, 1);
	} else if (view.getId() == R.id.head_apply) {
	    if (avatarBitmap == null) {
		Toast.makeText(this, getString(R.string.pls_choose_avatar), Toast.LENGTH_SHORT).show();
	    } else {
		UploadAvatarTask uAvatarTask = new UploadAvatarTask(this);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The quality-100 JPEG bytes become the upload payload.
		avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		uAvatarTask.avatarBytes = out.toByteArray();
		try {
		    out.close();
		} catch (IOException e) {
		}
		uAvatarTask.queueIndex = LayoutIds.layoutDialog;
		TaskExecutor.getInstance().execute(uAvatarTask);

		// The dialog is created after the task is queued, and it is dismissed only from
		// handleMessage.
		progressDialog = new MessageDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.commit_avatar_loading));
		progressDialog.show();
	    }
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_changehead);

	Intent intent = getIntent();
	fromUserCenter = intent.getBooleanExtra("from_usercenter", false);

	String path = AppConfig.getLayouPath();

	// A new timestamped name is used each time the screen is created.
	cacheFile = new File(path + "/img-cache/" + "head-" + System.currentTimeMillis() + ".jpg");
	this.handler = new SlidingMessageHandler<ChangeHeadActivity>(this);

	((TitleBar) findViewById(R.id.title_bar1)).bindActivity(this);
	avatarView = (ImageView) findViewById(R.id.appCenterUserAvatar);

	// The current avatar is shown from userLogo, with the default drawable as both placeholder and
	// empty-URI image.
	UserInfo userInfo = BootApp.settings;
	if (userInfo != null) {
	    DisplayImageOptions options = new DisplayImageOptions.Builder()
		    .showStubImage(R.drawable.user_sex_bg)
		    .showImageForEmptyUri(R.drawable.user_sex_bg)
		    .cacheInMemory(true).cacheOnDisc(true).build();
	    imageLoader.displayImage(userInfo.userLogo, avatarView, options);
	}

	// touch mode "none" on the sliding menu
	getSlidingMenu().setTouchModeAbove(2);
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	// Frees the avatar's pixel memory when the screen is destroyed.
	if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
	    avatarBitmap.recycle();
	}
	avatarBitmap = null;
    }

    /**
     * Decodes only the bounds first, then picks an inSampleSize so the image shrinks toward the
     * requested size. When both sizes are positive, the larger of the width and height ratios
     * wins: 2000×1500 against 500×500 gives 4 and 3, so inSampleSize is 4. When one size is not
     * positive, the other ratio is used alone; when both are not positive, the image decodes at
     * full size. RGB_565 uses two bytes per pixel.
     */
    private static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
	double scale;
	BitmapFactory.Options options = new BitmapFactory.Options();
	options.inJustDecodeBounds = true;
	BitmapFactory.decodeFile(filePath, options);
	if (reqWidth > 0 && reqHeight <= 0) {
	    scale = Math.ceil(options.outWidth / reqWidth);
	} else if (reqHeight > 0 && reqWidth <= 0) {
	    scale = Math.ceil(options.outHeight / reqHeight);
	} else if (reqWidth > 0 && reqHeight > 0) {
	    scale = Math.ceil(options.outWidth / reqWidth);
	    double scale2 = Math.ceil(options.outHeight / reqHeight);
	    if (scale <= scale2) {
		scale = scale2;
	    }
	} else {
	    scale = 1;
	}
	if (scale > 1) {
	    options.inSampleSize = (int) scale;
	}
	options.inJustDecodeBounds = false;
	options.inPreferredConfig = Bitmap.Config.RGB_565;
	return BitmapFactory.decodeFile(filePath, options);
    }

    private static Uri saveRotatedBitmap(int degree, Bitmap sourceBitmap) {
	Matrix matrix = new Matrix();
	matrix.postRotate(degree);
	// Rotates through a matrix into a new bitmap; the true filter flag smooths the rotated pixels.
	Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
	String cacheFilePath = AppConfig.getLayouPath() + "/img-cache/" + "head-" + System.currentTimeMillis() + ".jpg";
	File cacheFile = new File(cacheFilePath);
	try {
	    BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(cacheFile));
	    try {
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		stream.flush();
	    } finally {
		stream.close();
	    }
	} catch (IOException e) {
	    // On a write failure null is returned, and the caller then crops the unrotated image.
	    cacheFile = null;
	}
	return (cacheFile == null) ? null : Uri.fromFile(cacheFile);
    }

}
