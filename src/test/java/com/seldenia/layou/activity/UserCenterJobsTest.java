/*
 * Robolectric tests of UserCenterActivity and the screens it leads to. Each test first logs in as
 * player through AccountJobsTest.logIn and opens the user centre from the intent the login
 * returns. Tests click an entry and take the intent it started, then either check its target and
 * extras or open that activity to continue. Values such as the nickname, coins, avatar URL and
 * share link come from StubServer. The recharge test also walks through the SDK's
 * ContainerActivity screens.
 */
package com.seldenia.layou.activity;

import static com.seldenia.layou.activity.StartJobsTest.await;
import static com.seldenia.layou.activity.AccountJobsTest.logIn;
import static com.seldenia.layou.activity.AccountJobsTest.open;
import static com.seldenia.layou.activity.StartJobsTest.started;
import static com.seldenia.layou.activity.AccountJobsTest.text;
import static com.seldenia.layou.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.R;
import com.seldenia.layou.base.AppConfig;
import com.seldenia.layou.model.UserInfo;
import com.seldenia.layou.ui.fragment.Fragment_AchieveReward;
import com.seldenia.layou.ui.fragment.Fragment_GoldLottery;
import com.seldenia.layou.ui.fragment.Fragment_PickingPepper;
import com.seldenia.sdk.ContainerActivity;
import com.seldenia.sdk.common.ViewIdRegistry;
import com.seldenia.stubs.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The user centre and its entries, profile editing, the avatar, recharge and share. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest {
	@Rule
	public StubServer.Rule server = new StubServer.Rule();

	private UserCenterActivity centre;

	@Before
	public void loggedIn() throws Exception {
		// As in PepperJobsTest, starts LaYouService and clears the device id before the login.
		Robolectric.setupService(LaYouService.class);
		BootApp.setDeviceId(null);
		centre = open(UserCenterActivity.class, logIn("player", "123456"));
	}

	/**
	 * Reads the text of the view with the given id, cast to TextView.
	 */
	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theUserCentreShowsTheLoggedInUsersValues() throws Exception {
		// Clears received so that its first message is the user centre's request, which must carry
		// the logged-in id 10001.
		StubServer.received.clear();
		centre = open(UserCenterActivity.class, new Intent());
		// A non-empty nickname marks the user info as loaded, so the other fields can be checked.
		await(() -> !shown(centre, R.id.usercenter_nickname).isEmpty());
		assertTrue(StubServer.received.get(0).contains("<userid>10001</userid>"));
		assertEquals("小明", shown(centre, R.id.usercenter_nickname));
		assertEquals("120" + text(R.string.text_coin), shown(centre, R.id.usercenter_coin));
		assertEquals("新手", shown(centre, R.id.usercenter_rank));
		assertEquals("500", shown(centre, R.id.usercenter_balance));
	}

	@Test
	public void eachEntryOpensItsScreenAndEachJobTabItsPage() throws Exception {
		// Each pair is an entry view and the activity it must start. Each started intent must
		// carry the user under AppConfig.userInfoFile with the account player.
		Object[][] entries = { { R.id.usercenter_nickname, UserInfoActivity.class }, { R.id.usercenter_dument, UserInfoActivity.class },
				{ R.id.usercenter_icon, ChangeHeadActivity.class }, { R.id.usercenter_account, AccountManageActivity.class },
				{ R.id.usercenter_appmaster, AppManagerActivity.class }, { R.id.usercenter_pepper_manager, PepperManageActivity.class },
				{ R.id.usercenter_comment, CommentActivity.class }, { R.id.usercenter_sysnews, SysNewsActivity.class },
				{ R.id.usercenter_feedback, FeedBackActivity.class } };
		for (Object[] e : entries) {
			centre.findViewById((Integer) e[0]).performClick();
			Intent next = shadowOf(centre).getNextStartedActivity();
			assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
			assertEquals("player", ((UserInfo) next.getSerializableExtra(AppConfig.userInfoFile)).accounts);
		}
		// Each triple is a tab entry, the fragment expected at the pager's current item, and the
		// expected title text.
		Object[][] tabs = { { R.id.usercenter_pepper_title, Fragment_PickingPepper.class, R.string.usercenter_pepper },
				{ R.id.usercenter_reward_text, Fragment_AchieveReward.class, R.string.usercenter_reward },
				{ R.id.usercenter_lottery_title, Fragment_GoldLottery.class, R.string.usercenter_lottery } };
		for (Object[] t : tabs) {
			centre.findViewById((Integer) t[0]).performClick();
			UserCenterJobActivity job = open(UserCenterJobActivity.class, shadowOf(centre).getNextStartedActivity());
			assertEquals(t[1], job.fragments.get(job.viewPager.getCurrentItem()).getClass());
			assertEquals(text((Integer) t[2]), shown(job, R.id.txt_title));
		}
	}

	@Test
	public void anEditedNicknameGenderAndBirthdayComeBackFromTheServer() throws Exception {
		// Starts from BootApp.settings with from_usercenter set; after saving, the server's reply
		// must be written back into BootApp.settings.
		UserInfoActivity info = open(UserInfoActivity.class, new Intent().putExtra(AppConfig.userInfoFile, BootApp.settings)
				.putExtra("from_usercenter", true));
		type(info, R.id.userinfo_nick, "大明");
		info.findViewById(R.id.userinfo_female).performClick();
		info.findViewById(R.id.userinfo_birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so 4 is May, and the stored birthday is 1995-5-6 without zero
		// padding.
		picker.updateDate(1995, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		info.findViewById(R.id.userinfo_save_btn).performClick();
		await(info::isFinishing);
		assertEquals("大明", BootApp.settings.nickname);
		assertEquals(0, BootApp.settings.sex);
		assertEquals("1995-5-6", BootApp.settings.birthday);
	}

	@Test
	public void anAvatarFromTheGalleryIsUploadedAndItsNewLogoShown() throws Exception {
		ChangeHeadActivity head = open(ChangeHeadActivity.class, new Intent());
		// The album button starts ACTION_PICK. Returning a gallery URI leads the screen to start a
		// crop whose output path is in EXTRA_OUTPUT.
		head.findViewById(R.id.album).performClick();
		Intent pick = shadowOf(head).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(head).getNextStartedActivity();
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The crop activity is not run here, so the test writes a 150 by 150 JPEG at that path
		// itself, then returns RESULT_OK with no data.
		cropped.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cropped)) {
			Bitmap.createBitmap(150, 150, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(head).receiveResult(crop, Activity.RESULT_OK, null);
		// Applying uploads the image. The next started intent's user must have the new logo URL,
		// and the screen's result code must be 10001.
		head.findViewById(R.id.head_apply).performClick();

		UserInfo shownUser = (UserInfo) started(head).getSerializableExtra("UserInfo");
		assertEquals("http://app.example/avatar/10001-1.jpg", shownUser.userLogo);
		assertEquals(10001, shadowOf(head).getResultCode());
	}

	@Test
	public void aRechargePackStartsTheSdkWithItsAmountAndItsUnpaidResultReachesTheUserCentre() throws Exception {
		// The pack button in the charge dialog starts ContainerActivity with an amount of 500 and
		// the player's account.
		centre.findViewById(R.id.usercenter_charge).performClick();
		centre.dialog.getWindow().findViewById(R.id.usercenter_charge_50).performClick();
		Intent sdk = shadowOf(centre).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), sdk.getComponent().getClassName());
		assertEquals(500L, sdk.getLongExtra("amount", 0));
		assertEquals("player", sdk.getStringExtra("account"));

		// Opens the SDK screen and then the screen it starts, and presses the view registered as
		// BTN_PAY in ViewIdRegistry.
		Activity payCentre = open(ContainerActivity.class, started(open(ContainerActivity.class, sdk)));
		payCentre.findViewById(ViewIdRegistry.viewIds.get("BTN_PAY")).performClick();
		// The user centre's pay callback logs what reached it, then shows its text.
		String result = await(() -> ShadowLog.getLogsForTag("MainActivity").isEmpty() ? null
				: ShadowLog.getLogsForTag("MainActivity").get(0).msg);
		// A result_code of -2 in the logged JSON goes with the toast text for an unpaid order.
		assertTrue(result, result.contains("\"result_code\":-2"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("未付款"));
	}

	@Test
	public void shareOpensAChooserWithTheShareText() throws Exception {
		// Share starts a chooser wrapping an intent whose text is share_to_friend_content followed
		// by the apk link.
		centre.findViewById(R.id.usercenter_share).performClick();
		Intent chooser = shadowOf(centre).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text(R.string.share_to_friend_content) + "http://app.example/apk/layou-1.0.11.apk",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
