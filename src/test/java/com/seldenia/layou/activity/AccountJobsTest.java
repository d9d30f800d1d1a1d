/*
 * Drives the account screens under Robolectric against StubServer and checks both what each screen
 * shows and what it leaves in BootApp. Each test builds real activities, types into their fields
 * with type, clicks their buttons and follows the intents they start, handing a started intent to
 * open to build the next screen. logIn is shared by most tests: it goes through the login screen,
 * asserts that the user centre opens, and leaves the logged-in id in BootApp. Tests that change an
 * account log in again at the end to prove that the change took effect on the server.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.StartJobsTest.await;
import static com.seldenia.layou.activity.StartJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.stubs.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, one-tap register, forgot password, change password and account, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	/**
	 * Runs before every test, after the server rule is in place, so each test starts with the
	 * app's service set up.
	 */
	@Before
	public void appRunning() {
		// The main screen has started the app's service; nobody is logged in on the device yet.
		Robolectric.setupService(LaYouService.class);
		// settings is a static field of BootApp, so without clearing it a user saved by an earlier
		// test in the same run would still count as logged in.
		BootApp.setDeviceId(null);
		BootApp.settings = null;
	}

	/**
	 * Waits on StartJobsTest.await for the latest toast text, for actions whose toast need not
	 * appear at once.
	 */
	static String toast() throws InterruptedException {
		return await(() -> ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The cast to TextView covers plain edit fields and the AutoCompleteTextView account field
	 * alike, since both extend TextView.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * setup() takes the screen through create, start and resume, so its views exist and take
	 * clicks before the test uses them.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Logs in through the login screen; gives the intent of the user centre it opens. */
	static Intent logIn(String account, String password) throws InterruptedException {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.accounts, account);
		type(login, R.id.password, password);
		login.findViewById(R.id.login_btn).performClick();
		// started gives the intent the login screen opened. The assertion stops a failed login
		// here rather than at a later, less clear step.
		Intent centre = started(login);
		assertEquals(UserCenterActivity.class.getName(), centre.getComponent().getClassName());
		return centre;
	}

	static String text(int id) {
		// Resolving the resource lets assertions compare against the app's own strings instead of
		// copies that could drift.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void logInOpensTheUserCentreForThatUserAndAWrongPasswordShowsTheServersText() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.accounts, "gamer");
		type(login, R.id.password, "wrong1");
		login.findViewById(R.id.login_btn).performClick();
		TextView welcome = login.findViewById(R.id.welcome);
		// The welcome view becomes visible only once the server has answered, so the test waits
		// for it before reading the text.
		await(() -> welcome.getVisibility() == View.VISIBLE);
		assertEquals("Hi, 密码错误", welcome.getText().toString());

		// The user centre gets the user as the serializable "UserInfo" extra, and BootApp records
		// the server's id for that account.
		UserInfo user = (UserInfo) logIn("gamer", "abcdef").getSerializableExtra("UserInfo");
		assertEquals("gamer", user.accounts);
		assertEquals("10002", BootApp.getLoginUserId());

		// The account is offered again in the history drop-down.
		AutoCompleteTextView accounts = Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.accounts);
		// The drop-down is read after the field takes focus; gamer as item 0 shows that the
		// earlier login was kept in the history.
		accounts.requestFocus();
		assertEquals("gamer", accounts.getAdapter().getItem(0));
	}

	@Test
	public void anEmptyFieldOrABadAccountIsRefusedWithItsMessage() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.accounts, "gamer");
		login.findViewById(R.id.login_btn).performClick();
		// With the password left empty, the refusal toast is read without waiting, so it is shown
		// before any request goes out.
		assertEquals(text(R.string.login_notice), ShadowToast.getTextOfLatestToast());

		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		TextView error = register.findViewById(R.id.register_error_view);
		// Each row holds an account, a password and the error expected for them. "newbie" passes
		// the account checks, so its row isolates the five-character password.
		String[][] refused = { { "abc", "123456", text(R.string.register_account_length) },
				{ "bad-name", "123456", text(R.string.register_account_invalid) },
				{ "newbie", "12345", text(R.string.register_password_length) } };
		for (String[] r : refused) {
			type(register, R.id.register_input, r[0]);
			type(register, R.id.register_password_input, r[1]);
			register.findViewById(R.id.register_sumbit).performClick();
			assertEquals(r[2], error.getText().toString());
		}
		// Nothing reached the server, so every refusal in this test was made on the device.
		assertTrue(StubServer.received.isEmpty());
	}

	@Test
	public void registerHandsTheNewAccountToLoginWhichLogsIn() throws Exception {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.findViewById(R.id.start_register).performClick();
		// The login screen's register button starts RegisterActivity; its intent is used to build
		// that screen.
		RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
		type(register, R.id.register_input, "newbie_01");
		type(register, R.id.register_password_input, "secret1");
		register.findViewById(R.id.register_sumbit).performClick();
		// The register screen finishes once the new account has been created.
		await(register::isFinishing);

		// Screens built separately do not pass results to each other, so the register screen's
		// result code and intent are handed to the login screen by hand.
		shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(register).getResultCode(),
				shadowOf(register).getResultIntent());
		// No fields are typed here, so the login can only use the account and password filled in
		// from the register result.
		login.findViewById(R.id.login_btn).performClick();
		UserInfo user = (UserInfo) started(login).getSerializableExtra("UserInfo");
		assertEquals("newbie_01", user.accounts);
	}

	@Test
	public void oneTapRegisterMakesAUserAndOpensItsUserCentre() throws Exception {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		// This button performs one-tap registration. The server makes account "ly10003" with id
		// 10003, and the screen also sets result code 1 for its caller.
		register.findViewById(R.id.btn_cancel_back).performClick();
		Intent centre = started(register);
		UserInfo user = (UserInfo) centre.getSerializableExtra("UserInfo");
		assertEquals("ly10003", user.accounts);
		assertEquals("10003", BootApp.getLoginUserId());
		assertEquals(1, shadowOf(register).getResultCode());
	}

	@Test
	public void forgotPasswordSetsTheNewPasswordOfThatAccount() throws Exception {
		// Logging in as gamer first puts one user on the device, so the reset below must be
		// applied to the account typed in the form and not to the last user.
		logIn("gamer", "abcdef");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.accounts, "player");
		// The account typed before the click is the one whose password is reset.
		login.findViewById(R.id.forget_pwd).performClick();
		ForgotPWDActivity forgot = open(ForgotPWDActivity.class, shadowOf(login).getNextStartedActivity());
		type(forgot, R.id.phone_edit, "13800000001");
		forgot.findViewById(R.id.send_button).performClick();
		assertEquals(text(R.string.send_captcha_success), toast());
		// The test expects this code to be refused with retrieve_pwd_fail, and waits for that
		// toast before trying again.
		type(forgot, R.id.code_edit, "0000");
		forgot.findViewById(R.id.btn_submit).performClick();
		await(() -> text(R.string.retrieve_pwd_fail).equals(ShadowToast.getTextOfLatestToast()));
		// captcha(number) reads back the code the stub issued for that phone, so this second
		// submit succeeds.
		type(forgot, R.id.code_edit, StubServer.portal().captcha("13800000001"));
		forgot.findViewById(R.id.btn_submit).performClick();

		ChangePWDActivity change = open(ChangePWDActivity.class, started(forgot));
		type(change, R.id.pwd_new, "newpass1");
		type(change, R.id.pwd_newc, "newpass1");
		change.findViewById(R.id.pwd_change).performClick();
		await(change::isFinishing);
		// player can now log in with the new password.
		assertEquals("player", ((UserInfo) logIn("player", "newpass1").getSerializableExtra("UserInfo")).accounts);
		// gamer still logs in with the old password, so the reset changed only player.
		logIn("gamer", "abcdef");
	}

	@Test
	public void changeAccountNameAndPasswordApplyToTheLoggedInUser() throws Exception {
		logIn("gamer", "abcdef");
		// The same extra is reused for both screens, marking each as opened from the user centre.
		Intent fromCentre = new Intent().putExtra("from_usercenter", true);
		ChangeAccountActivity account = open(ChangeAccountActivity.class, fromCentre);
		type(account, R.id.account_new, "gamer_two");
		type(account, R.id.account_newc, "gamer_two");
		account.findViewById(R.id.account_change).performClick();
		await(account::isFinishing);
		// The new account name is written into BootApp.settings once the change finishes.
		assertEquals("gamer_two", BootApp.settings.accounts);

		ChangePWDActivity password = open(ChangePWDActivity.class, fromCentre);
		type(password, R.id.pwd_new, "second2");
		type(password, R.id.pwd_newc, "second");
		password.findViewById(R.id.pwd_change).performClick();
		// Mismatched confirmations are refused with a toast read at once, before any request.
		assertEquals(text(R.string.text_changepwd_twopwd_diff_tips), ShadowToast.getTextOfLatestToast());
		type(password, R.id.pwd_newc, "second2");
		password.findViewById(R.id.pwd_change).performClick();
		await(password::isFinishing);
		logIn("gamer_two", "second2");
		// The renamed account with the new password logs in as the same id, 10002, so the user was
		// changed in place rather than created again.
		assertEquals("10002", BootApp.getLoginUserId());
	}

	@Test
	public void aPhoneBoundWithItsCaptchaShowsInTheAccountHub() throws Exception {
		UserInfo user = (UserInfo) logIn("gamer", "abcdef").getSerializableExtra("UserInfo");
		// The user goes in under the AppConfig.userInfoFile key, the key the bind screen reads it
		// from.
		Intent withUser = new Intent().putExtra(AppConfig.userInfoFile, user).putExtra("from_usercenter", true);
		BindPhoneActivity bind = open(BindPhoneActivity.class, withUser);
		type(bind, R.id.phoneNumber, "13900000002");
		bind.findViewById(R.id.getCode).performClick();
		assertEquals(text(R.string.getphonenumberfailed), toast());
		type(bind, R.id.code, StubServer.portal().captcha("13900000002"));
		bind.findViewById(R.id.bindAccount).performClick();
		await(bind::isFinishing);
		// A finished bind sets result code 3 for the caller.
		assertEquals(3, shadowOf(bind).getResultCode());

		// BootApp.settings now holds the user with the bound phone, and the account hub is built
		// from it.
		Intent withBound = new Intent().putExtra(AppConfig.userInfoFile, BootApp.settings);
		AccountManageActivity hub = open(AccountManageActivity.class, withBound);
		assertEquals(text(R.string.bindAccount), ((TextView) hub.findViewById(R.id.bindButton)).getText().toString());
		hub.findViewById(R.id.bind).performClick();
		// The hub's bind entry reopens the bind screen, which shows the bound number at the end of
		// its hint.
		BindPhoneActivity bound = open(BindPhoneActivity.class, shadowOf(hub).getNextStartedActivity());
		assertTrue(((TextView) bound.findViewById(R.id.phone_hint)).getText().toString().endsWith("13900000002"));
	}

	@Test
	public void aCaptchaWithALeadingZeroBindsThePhone() throws Exception {
		UserInfo user = (UserInfo) logIn("gamer", "abcdef").getSerializableExtra("UserInfo");
		BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent().putExtra(AppConfig.userInfoFile, user));
		type(bind, R.id.phoneNumber, "13900000003");
		bind.findViewById(R.id.getCode).performClick();
		// Waits until the stub has issued a code for the number, so that the code set next
		// replaces it rather than being replaced by it.
		await(() -> StubServer.portal().captcha("13900000003"));
		// A code starting with zero checks that the digits reach the server as text; a code
		// handled as a number would lose the zero and the bind would not finish.
		StubServer.portal().captcha("13900000003", "0123");
		type(bind, R.id.code, "0123");
		bind.findViewById(R.id.bindAccount).performClick();
		await(bind::isFinishing);
	}
}
