/*
 * Drives the pay centre the way a caller app does: payCentre or invokeActivity hands Matrix an
 * order intent and a callback that appends each result string to results. next then builds the
 * ContainerActivity from the intent that call started, and select, pay and find work the views by
 * pay-type code, registered name or text. Replies come on worker threads, so await and result keep
 * idling the main looper until a condition holds or the first callback appears. StubServer is
 * started afresh for each test and records each request text in received, read here as the last
 * entry.
 */
package com.seldenia.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seldenia.sdk.ContainerActivity;
import com.seldenia.sdk.Matrix;
import com.seldenia.sdk.common.DrawableHelper;
import com.seldenia.sdk.common.MessageTable;
import com.seldenia.sdk.common.PayDialog;
import com.seldenia.sdk.common.PayType;
import com.seldenia.sdk.common.UiStringKeys;
import com.seldenia.sdk.common.ViewIdRegistry;
import com.seldenia.stubs.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay centre (function_code 2) against the pay-gateway stand-in: each pay type's form and
 * checks, LaZuan and SMS pay, and the two ways out.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {
	final List<String> results = new ArrayList<String>();
	MainActivity caller;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// MainActivity is the caller, and its application records the activities started from it.
		caller = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** Runs the main looper until done holds (the gateway answers on worker threads). */
	static void await(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, about ten seconds in all, each sleeping and then running
		// what the workers posted to the main looper; the final assert fails the test if done
		// never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens the activity that from started last, as Android would. */
	static Activity next(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each call takes the following
		// start; the activity is always built as ContainerActivity, whatever the intent names.
		Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
	}

	/** The first view under root of the given type with the given text (any text if null). */
	static <T extends View> T find(View root, Class<T> type, String text) {
		// Searches depth-first, parent before children, and skips views that are not shown. A text
		// match casts to TextView, so text may only be given with a TextView type.
		if (type.isInstance(root) && root.isShown()
				&& (text == null || text.equals(((TextView) root).getText().toString()))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static Intent order(int functionCode, long amount) {
		// amount is in hundredths of a yuan: 1050 shows as 10.5元 in the header test below.
		return new Intent().putExtra("function_code", functionCode).putExtra("amount", amount)
				.putExtra("product_id", "1").putExtra("product_name", "20个辣钻")
				.putExtra("app_user_name", "demo_user");
	}

	/** The pay centre for the portal's user 10001 (player), as LoginControl hands it on. */
	Activity payCentre(long amount) {
		Matrix.invokeActivity(caller, order(2, amount).putExtra("layou_user_id", "10001")
				.putExtra("exchangerate", "10").putExtra("account", "player").putExtra("pwd", "123456"),
				results::add);
		return next(caller);
	}

	static void select(Activity centre, String code) {
		// Climbs two parents from the view with id 25 to the list of pay rows. Every row there
		// must carry a PayType tag, and each row whose code matches is clicked, without stopping
		// at the first.
		ViewGroup rows = (ViewGroup) centre.findViewById(25).getParent().getParent();
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (code.equals(((PayType) rows.getChildAt(i).getTag()).code)) {
				rows.getChildAt(i).performClick();
			}
		}
	}

	static void pay(Activity centre) {
		centre.findViewById(ViewIdRegistry.viewIds.get("BTN_PAY")).performClick();
	}

	JSONObject result() throws Exception {
		// Only the first callback is parsed; any later ones are ignored.
		await(() -> !results.isEmpty());
		return new JSONObject(results.get(0));
	}

	@Test
	public void eachPayTypeShowsItsFormAndChecks() throws Exception {
		Activity centre = payCentre(5000);
		select(centre, "sms_pay");
		pay(centre);
		// 5000 is 50 yuan, which SMS pay refuses with this toast.
		assertEquals("金额过大，请更改金额或使用其他支付", ShadowToast.getTextOfLatestToast());

		select(centre, "mobile_card");
		EditText cardNumber = (EditText) centre.findViewById(ViewIdRegistry.viewIds.get("PAY_CARD_INFO_NUMBER"));
		cardNumber.setText("12345");
		pay(centre);
		// A card number this short leaves an error on the field.
		assertNotNull(cardNumber.getError());

		select(centre, "credit_quickpay");
		EditText creditCard = (EditText) centre.findViewById(PayCreditCardInputor.creditCardNumberId);
		creditCard.setText("4111111111111112");
		pay(centre);
		assertEquals("请输入正确的信用卡号", creditCard.getError().toString());

		// LaZuan shows the balance the gateway gives at sign-in (the seed's 500).
		select(centre, "lazuan");
		await(() -> PayLaZuanView.mTextView.getText().toString().startsWith("500"));
		// None of the failed attempts above reached the caller.
		assertTrue(results.isEmpty());
	}

	@Test
	public void theHeaderShowsTheAmountWithItsFraction() throws Exception {
		Activity centre = payCentre(1050);
		TextView amount = (TextView) centre.findViewById(ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_AMOUNT"));
		assertTrue(amount.getText().toString().contains("10.5元"));
	}

	@Test
	public void theDefaultPayTypeOfTheOrderIsSelected() throws Exception {
		Matrix.invokeActivity(caller, order(2, 500).putExtra("layou_user_id", "10001")
				.putExtra("pay_type_default", "credit_quickpay"), results::add);
		Activity centre = next(caller);
		assertEquals("credit_quickpay",
				find(centre.getWindow().getDecorView(), PayFixContainer.class, null).mPayType.code);
	}

	@Test
	public void unionPayShowsItsBanksWhenChosenAgain() throws Exception {
		Activity centre = payCentre(500);
		// The pay type is chosen, left for zfb and chosen again, so the bank list must come back
		// on reselection.
		select(centre, "mobile_paypalm");
		select(centre, "zfb");
		select(centre, "mobile_paypalm");
		assertNotNull(find(centre.getWindow().getDecorView(), TextView.class, "工商银行"));
	}

	@Test
	@Config(qualifiers = "w300dp")
	public void onANarrowScreenThePayCentreIsScaledDownAndThePickerKeepsItsLargeSize() throws Exception {
		// The scale is kept across activities, so it is taken afresh for this screen.
		DrawableHelper.updateScale(caller);
		try {
			Activity centre = payCentre(500);
			select(centre, "mobile_card");
			// 16 dp scaled by 300 / 320, at mdpi.
			TextView amount = (TextView) centre.findViewById(ViewIdRegistry.viewIds.get("PAY_FIX_HEADER_AMOUNT"));
			assertEquals(15f, amount.getTextSize(), 0.01f);
			// The denomination row's text is the tip from MessageTable followed by 5元, the 500 of
			// the order.
			find(centre.getWindow().getDecorView(), TextView.class,
					MessageTable.messages.get(UiStringKeys.denominationTip) + "5元").performClick();
			PayDialog picker = (PayDialog) ShadowDialog.getLatestDialog();
			assertEquals(290, picker.container.getMinimumWidth());
			assertEquals(187, picker.container.getMinimumHeight());
		} finally {
			// Puts the width back and recomputes the scale, so the narrowed scale does not carry
			// over to code run after this test.
			RuntimeEnvironment.setQualifiers("w320dp");
			DrawableHelper.updateScale(caller);
		}
	}

	@Test
	public void laZuanPaySendsLazuanpayreqAndTheCallerGetsUnpaid() throws Exception {
		Activity centre = payCentre(500);
		select(centre, "lazuan");
		pay(centre);
		JSONObject result = result();
		assertEquals(-2, result.getInt("result_code"));
		assertTrue(result.getString("result_msg").contains("未付款"));
		String sent = StubServer.received.get(StubServer.received.size() - 1);
		assertTrue(sent.contains("<msgname>lazuanpayreq</msgname>"));
		// 5000 is the amount 500 times the exchangerate 10 that payCentre puts in the order.
		assertTrue(sent.contains("<deductnum>5000</deductnum>"));
		assertTrue(centre.isFinishing());
	}

	@Test
	public void smsPaySendsSmspayreqThenTheSmsAndTheCallerGetsUnpaid() throws Exception {
		Activity centre = payCentre(500);
		select(centre, "sms_pay");
		pay(centre);
		// peekNextStartedActivity leaves the intent in place, so it can be taken below.
		await(() -> shadowOf(centre.getApplication()).peekNextStartedActivity() != null);
		String order = StubServer.received.get(StubServer.received.size() - 1);
		assertTrue(order.contains("<msgname>smspayreq</msgname>"));
		assertTrue(order.contains("<amount>500</amount>"));
		// The SMS app gets the order's text and service number, as the gateway answered them.
		Intent sms = shadowOf(centre.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:1066500", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").matches("PAY#\\d+#500"));
		// The order number is the second #-separated field, between PAY and the amount.
		String orderNo = sms.getStringExtra("sms_body").split("#")[1];
		// waitRun's wait (5 s) then the result query: unpaid, handed back to the caller.
		JSONObject result = result();
		assertEquals(-2, result.getInt("result_code"));
		assertEquals("支付未完成，订单" + orderNo + "未付款", result.getString("result_msg"));
		assertTrue(StubServer.received.get(StubServer.received.size() - 1).contains("<msgname>payresultreq</msgname>"));
		assertTrue(centre.isFinishing());
	}

	@Test
	public void leavingThePayCentreEndsInTheCancelCallback() throws Exception {
		Activity centre = payCentre(500);
		// The first shown Button in the centre is the one that leaves; the confirmation dialog's
		// 确定 then ends the pay.
		find(centre.getWindow().getDecorView(), Button.class, null).performClick();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
		JSONObject result = result();
		assertEquals(-1, result.getInt("result_code"));
		assertEquals("支付取消-用户选择了退出支付.", result.getString("result_msg"));
		assertEquals("0", result.getString("result_orderno"));
		assertTrue(centre.isFinishing());
	}

	@Test
	public void logoutMenuClearsTheAccountAndEndsInItsCallback() throws Exception {
		// Seeds the saved account so that clearing it on logout can be seen below.
		caller.getSharedPreferences("layou_account", Context.MODE_PRIVATE).edit()
				.putString("account", "player").commit();
		Activity centre = payCentre(500);
		PayHeaderView header = find(centre.getWindow().getDecorView(), PayHeaderView.class, null);
		header.menuRelativeLayout.performClick();
		((View) find(centre.getWindow().getDecorView(), TextView.class, "注销登录").getParent()).performClick();
		assertEquals("支付取消-用户选择了注销账户退出支付.", result().getString("result_msg"));
		assertTrue(caller.getSharedPreferences("layou_account", Context.MODE_PRIVATE).getAll().isEmpty());
		assertTrue(centre.isFinishing());
	}
}
