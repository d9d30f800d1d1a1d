/*
 * Static helpers the SDK uses to build the result JSON for the caller, check connectivity and the
 * amount extra, read manifest meta-data, and drain plain or gzip streams into strings. No state is
 * kept between calls. Each meta-data getter goes through one private lookup that reads the
 * package's application info on every call.
 */
package com.seldenia.sdk.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.seldenia.sdk.common.ProtocolKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device and app facts the SDK reads, and the result JSON it hands back to the caller.
 */
public class DeviceInfo {

	/**
	 * The caller's result: {"result_code": code, "result_msg": msg, "result_orderno": orderNo}.
	 */
	public static String buildResultJson(int code, String msg, String orderNo) {
		JSONObject json = new JSONObject();
		try {
			json.put("result_code", code);
			// Null message or order number become empty strings, so all three keys are always
			// present. For example, buildResultJson(-1, null, null) gives result_msg "" and
			// result_orderno "".
			json.put("result_msg", msg == null ? "" : msg);
			json.put("result_orderno", orderNo == null ? "" : orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline, as does a
		// network that exists but is not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The pay button is enabled only for a positive "amount" extra (in fen).
	 */
	public static boolean isValidAmount(Intent intent) {
		// A missing extra defaults to 0, so an absent or zero amount is invalid, as is a negative
		// one.
		return intent.getLongExtra("amount", 0) > 0;
	}

	/** The app's credentials come from its manifest meta-data; null when absent. */
	public static String getAppId(Context context) {
		return getMetaData(context, "app_id");
	}

	public static String getAppKey(Context context) {
		return getMetaData(context, ProtocolKeys.APP_KEY);
	}

	public static String getPrivateKey(Context context) {
		return getMetaData(context, ProtocolKeys.PRIVATE_KEY);
	}

	public static String getChannel(Context context) {
		return getMetaData(context, ProtocolKeys.APP_CHANNEL);
	}

	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Any meta-data value type is turned into text with String.valueOf, so an integer
			// value written in the manifest comes back as its decimal digits.
			return metaData == null || metaData.get(key) == null ? null : String
					.valueOf(metaData.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name is reported as null, the same as a missing key.
			return null;
		}
	}

	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		try {
			// Reads in 1 KB chunks until end of stream. The finally block closes the stream even
			// when a read throws.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// Bytes are decoded with the platform default charset, unlike readGzipStream, which takes
		// the charset from the caller.
		return out.toString();
	}

	public static String readGzipStream(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPInputStream gzip = null;
		try {
			gzip = new GZIPInputStream(in);
			byte[] buffer = new byte[1024];
			int n;
			while ((n = gzip.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Closing the GZIP wrapper also closes the underlying stream. If the GZIPInputStream
			// constructor threw, for example on a bad header, gzip is still null, so the raw
			// stream is closed directly.
			if (gzip != null) {
				gzip.close();
			} else {
				in.close();
			}
		}
		return out.toString(charset);
	}
}
