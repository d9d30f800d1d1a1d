package com.umeng.a;

import android.content.Context;

/**
 * Stand-in for the analytics library's entry point (the app calls it on every pause and resume).
 * It records and sends nothing.
 */
public final class a_2 {

	private a_2() {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}
}
