/*
 * Runs the demo screen and Matrix's entry against StubServer, reusing PayCenterTest's await, find,
 * next and order helpers. Each test starts the server and a new MainActivity, and callbacks land
 * in results or in the demo's resultText. The flows end either in a callback result or, for pay
 * with no one logged in, in a toast and a finishing container.
 */
package com.seldenia.sdk.view;

import static com.seldenia.sdk.view.PayCenterTest.await;
import static com.seldenia.sdk.view.PayCenterTest.find;
import static com.seldenia.sdk.view.PayCenterTest.next;
import static com.seldenia.sdk.view.PayCenterTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.seldenia.sdk.Matrix;
import com.seldenia.sdk.common.ToastUtil;
import com.seldenia.sdk.common.ViewIdRegistry;
import com.seldenia.stubs.StubServer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo screen and the SDK's entry: log in (function_code 1) then pay, against the gateway
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkDemoTest {
	final List<String> results = new ArrayList<String>();
	MainActivity demo;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		demo = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	@Test
	public void logInThenPayOpensThePayCentreForThatUserAndAmount() throws Exception {
		Matrix.invokeActivity(demo, order(1, 500).putExtra("account", "player").putExtra("pwd", "123456"),
				results::add);
		// With account and pwd in the order, no form is filled; the login activity finishes by
		// itself, and the pay centre it starts is taken by the second next.
		Activity login = next(demo);
		await(login::isFinishing);
		Activity centre = next(login);
		assertEquals("10001", centre.getIntent().getStringExtra("layou_user_id"));
		TextView amount = (TextView) centre.findViewById(ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_AMOUNT"));
		assertTrue(amount.getText().toString().contains("5"));
		// No result has reached the caller while the pay centre is open.
		assertTrue(results.isEmpty());
	}

	@Test
	public void aWrongPasswordTypedIntoTheLoginFormEndsInTheFailureCallback() throws Exception {
		// Without credentials in the order, the login form is filled by hand below.
		Matrix.invokeActivity(demo, order(1, 500), results::add);
		Activity login = next(demo);
		LoginView form = find(login.getWindow().getDecorView(), LoginView.class, null);
		form.userIdEditText.setText("player");
		form.pwdEditText.setText("wrong");
		find(form, Button.class, "登录").performClick();
		await(() -> !results.isEmpty());
		JSONObject result = new JSONObject(results.get(0));
		assertEquals(-1, result.getInt("result_code"));
		assertEquals("密码错误", result.getString("result_msg"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void theDemoScreenShowsTheResultInTvResult() throws Exception {
		demo.findViewById(com.seldenia.sdk.view.R.id.btn_login_pay).performClick();
		// Building the started container is what runs the login; the returned activity is not
		// needed.
		next(demo);
		// The demo's placeholder account is not one of the portal's users.
		await(() -> demo.resultText.getText().toString().contains("账号不存在"));
		assertTrue(demo.resultText.getText().toString().contains("-1"));
	}

	@Test
	public void payWithoutALoggedInUserEndsAsPayRouteHandlerSays() throws Exception {
		demo.findViewById(com.seldenia.sdk.view.R.id.btn_pay).performClick();
		Activity container = next(demo);
		assertEquals("当前登录账号为空，无法调用支付",
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertTrue(container.isFinishing());
		// No result is written to resultText in this case.
		assertEquals("", demo.resultText.getText().toString());
	}

	@Test
	public void aToastIsStillShownAfterTheCachedOneWasCollected() throws Exception {
		// What the cache holds once the collector has taken its toast.
		Field cached = ToastUtil.class.getDeclaredField("toastRef");
		cached.setAccessible(true);
		// The value is set on the static field, so the next toast has to be made anew rather than
		// reused.
		cached.set(null, new WeakReference<Object>(null));
		demo.findViewById(com.seldenia.sdk.view.R.id.btn_pay).performClick();
		next(demo);
		assertEquals("当前登录账号为空，无法调用支付",
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
