/*
 * Maps string resource names to the int identifiers that Android text lookups such as
 * Resources.getString and TextView.setText take, so a label, prompt, hint or message can be named
 * by a symbol. Like the layout class, it has only static final int constants and an empty public
 * constructor: no state, and no call order to respect. Every value has the high half 0x7f08, and
 * the low half spans 0x0000 (app_name) to 0x0166 (text_guess). Unlike the layout class, the lines
 * are not in numeric order, so a constant's position in the source says nothing about its value.
 */
package com.seldenia.layou;

/**
 * Each field is a constant expression, so use sites are compiled with the number itself, and the
 * names can serve as switch case labels. A changed value needs its readers recompiled as well.
 */
public final class R$string {
	/**
	 * Source order and numeric order diverge here. about_sina_weibo holds the lowest id of this
	 * group (0x47), followed by about_qq_weixin 0x48, about_qq_weibo 0x49 and about_netEase_weibo
	 * 0x4a, then about_sohu_weibo 0x4b and about_tips 0x4c.
	 */
	public static final int about_netEase_weibo=0x7f08004a;
	public static final int about_qq_weibo=0x7f080049;
	public static final int about_qq_weixin=0x7f080048;
	public static final int about_sina_weibo=0x7f080047;
	public static final int about_sohu_weibo=0x7f08004b;
	public static final int about_tips=0x7f08004c;
	/**
	 * The four achieve_reward entries take 0x43 to 0x46, in the order bar_text, title1, text1,
	 * intro. This block ends just below the about_ block at 0x47.
	 */
	public static final int achieve_reward_bar_text=0x7f080043;
	public static final int achieve_reward_intro=0x7f080046;
	public static final int achieve_reward_text1=0x7f080045;
	public static final int achieve_reward_title1=0x7f080044;
	/**
	 * Entry 0 of the string type, the lowest value in the class. Index 1 is common_image_des and
	 * index 2 is usercenter_user_name, far down the list, so the first ids are spread across the
	 * file.
	 */
	public static final int app_name = 0x7f080000;
	/**
	 * bind_tips (0x19), the three bind_phone_tips entries (0x1a to 0x1c), change_account_tips
	 * (0x1d) and change_pwd_tips (0x1e) form one contiguous numeric run.
	 */
	public static final int bind_phone_tips=0x7f08001a;
	public static final int bind_phone_tips1=0x7f08001b;
	public static final int bind_phone_tips2=0x7f08001c;
	public static final int bind_tips=0x7f080019;
	public static final int change_account_tips=0x7f08001d;
	public static final int change_pwd_tips=0x7f08001e;
	/**
	 * Index 0x0001, placed between app_name at 0x0000 and usercenter_user_name at 0x0002.
	 */
	public static final int common_image_des = 0x7f080001;
	public static final int forgot_pwd_tips=0x7f08004d;
	public static final int forgot_pwd_tips2=0x7f08004e;
	/**
	 * The ten hint_ entries fill 0x15b to 0x164 with no gap. hint_phone_edit is lowest at 0x15b
	 * and hint_search_keyword highest at 0x164, although in source order they are the seventh and
	 * tenth hint_ lines.
	 */
	public static final int hint_account_edit=0x7f08015f;
	public static final int hint_account_tips=0x7f08015d;
	public static final int hint_code_edit=0x7f08015c;
	public static final int hint_getcode_edit=0x7f080160;
	public static final int hint_login_name_edit=0x7f080161;
	public static final int hint_login_pwd_edit=0x7f080162;
	public static final int hint_phone_edit=0x7f08015b;
	public static final int hint_pwd_tips=0x7f08015e;
	public static final int hint_search_keyword=0x7f080164;
	public static final int hint_searchdate=0x7f080163;
	/**
	 * These four continue the run started by bind_tips. loading_toast is 0x1f, load_failed 0x20,
	 * loading_more_toast 0x21 and login_failed 0x22, so indices 0x19 through 0x22 are all in use.
	 */
	public static final int load_failed=0x7f080020;
	public static final int loading_more_toast=0x7f080021;
	public static final int loading_toast=0x7f08001f;
	public static final int login_failed=0x7f080022;
	/**
	 * The six pickpepper entries take 0x3d to 0x42. The bar comes first at 0x3d, and btn1 is last
	 * at 0x42 even though it sorts first among the task entries.
	 */
	public static final int pickpepper_today_task_bar=0x7f08003d;
	public static final int pickpepper_today_task_bar_text1=0x7f08003e;
	public static final int pickpepper_today_task_bar_text2=0x7f08003f;
	public static final int pickpepper_today_task_btn1=0x7f080042;
	public static final int pickpepper_today_task_intro1=0x7f080041;
	public static final int pickpepper_today_task_text1=0x7f080040;
	/**
	 * The 26 systemset entries fill 0x23 (wifi_bar) to 0x3c (system_msg_intro). Within each pair,
	 * the _text id is one below its _intro id, for example wifi_text 0x24 and wifi_intro 0x25,
	 * although _intro is listed first.
	 */
	public static final int systemset_cache_bar=0x7f080030;
	public static final int systemset_clean_cache_intro=0x7f080032;
	public static final int systemset_clean_cache_text=0x7f080031;
	public static final int systemset_clean_now_btn=0x7f080035;
	public static final int systemset_clean_now_intro=0x7f080034;
	public static final int systemset_clean_now_text=0x7f080033;
	public static final int systemset_delete_intro=0x7f08002f;
	public static final int systemset_delete_text=0x7f08002e;
	public static final int systemset_download_intro=0x7f08002a;
	public static final int systemset_download_text=0x7f080029;
	public static final int systemset_game_updata_intro=0x7f080038;
	public static final int systemset_game_updata_text=0x7f080037;
	public static final int systemset_install_bar=0x7f08002b;
	public static final int systemset_install_intro=0x7f08002d;
	public static final int systemset_install_text=0x7f08002c;
	public static final int systemset_picture_intro=0x7f080028;
	public static final int systemset_picture_text=0x7f080027;
	public static final int systemset_push_msg_bar=0x7f080036;
	public static final int systemset_save_traffic_bar=0x7f080026;
	public static final int systemset_system_msg_intro=0x7f08003c;
	public static final int systemset_system_msg_text=0x7f08003b;
	public static final int systemset_versions_updata_intro=0x7f08003a;
	public static final int systemset_versions_updata_text=0x7f080039;
	public static final int systemset_wifi_bar=0x7f080023;
	public static final int systemset_wifi_intro=0x7f080025;
	public static final int systemset_wifi_text=0x7f080024;
	/**
	 * text_ names make up most of the class and are spread widely, from text_default_name at 0x70
	 * up to text_guess at 0x166.
	 */
	public static final int text_account=0x7f0800e4;
	/**
	 * account_change 0xc9, pwdchange 0xca, bindphone 0xcb and rebindphone 0xcc are consecutive in
	 * that order, unlike their order in the source.
	 */
	public static final int text_account_bindphone=0x7f0800cb;
	public static final int text_account_change=0x7f0800c9;
	public static final int text_account_mag_bind_tips=0x7f0800cd;
	public static final int text_account_new1=0x7f0800d6;
	public static final int text_account_new2=0x7f0800d7;
	public static final int text_account_pwdchange=0x7f0800ca;
	public static final int text_account_rebindphone=0x7f0800cc;
	public static final int text_adapter_achieve_name=0x7f080118;
	public static final int text_address=0x7f080116;
	/**
	 * The three analy_chilli_task entries are consecutive in digit order: task0 is 0x149, task1
	 * 0x14a and task2 0x14b.
	 */
	public static final int text_analy_chilli_task0=0x7f080149;
	public static final int text_analy_chilli_task1=0x7f08014a;
	public static final int text_analy_chilli_task2=0x7f08014b;
	/**
	 * text_app_all stands apart at 0xb2. The other text_app_ ids run from text_app_start 0x123 to
	 * text_app_handle_patch 0x12f, with text_no_detail at 0x127 in the middle of that run.
	 */
	public static final int text_app_all=0x7f0800b2;
	public static final int text_app_del=0x7f080125;
	public static final int text_app_detail=0x7f080126;
	public static final int text_app_goondown=0x7f08012a;
	public static final int text_app_handle_patch=0x7f08012f;
	public static final int text_app_install=0x7f080128;
	public static final int text_app_open=0x7f080124;
	public static final int text_app_paused=0x7f08012c;
	public static final int text_app_pausedown=0x7f08012b;
	public static final int text_app_redown=0x7f080129;
	public static final int text_app_smart_update=0x7f08012e;
	public static final int text_app_start=0x7f080123;
	public static final int text_app_update=0x7f08012d;
	/**
	 * appupdate is 0x156 and appupdate_canupgrade 0x157, just below the hint_ block that starts at
	 * 0x15b.
	 */
	public static final int text_appupdate=0x7f080156;
	public static final int text_appupdate_canupgrade=0x7f080157;
	public static final int text_bind_not_btn=0x7f0800d2;
	public static final int text_bind_phone=0x7f080115;
	public static final int text_bind_phone_btn=0x7f0800d1;
	public static final int text_bind_phone_code_btn=0x7f0800d0;
	public static final int text_bind_phone_getcode_btn=0x7f0800cf;
	public static final int text_bind_safety_rank=0x7f0800d5;
	public static final int text_bind_user_account=0x7f0800ce;
	public static final int text_birthday=0x7f080114;
	public static final int text_box_intro=0x7f08010c;
	public static final int text_cancel=0x7f080131;
	public static final int text_change_fresh=0x7f08010b;
	public static final int text_change_head_photos_ry=0x7f0800db;
	public static final int text_change_head_picture_ry=0x7f0800dc;
	/**
	 * changeaccount_tips is 0x82 and the seven other changeaccount entries follow at 0x83 to 0x89.
	 * The three userinfo entries (0x8a to 0x8c), forgotpwd at 0x8d and the changepwd block then
	 * continue without a gap to 0x94.
	 */
	public static final int text_changeaccount_account_null_tips=0x7f080083;
	public static final int text_changeaccount_char_wrong_tips=0x7f080086;
	public static final int text_changeaccount_count_wrong_tips=0x7f080087;
	public static final int text_changeaccount_modifing_tips=0x7f080088;
	public static final int text_changeaccount_modifysuccess_tips=0x7f080089;
	public static final int text_changeaccount_reaccount_null_tips=0x7f080084;
	public static final int text_changeaccount_tips=0x7f080082;
	public static final int text_changeaccount_twoaccount_diff_tips=0x7f080085;
	/**
	 * The changepwd ids repeat the changeaccount sequence. The null, re-entry null, mismatch,
	 * bad-character, bad-length, in-progress and success messages take 0x8e through 0x94, just as
	 * their account counterparts take 0x83 through 0x89.
	 */
	public static final int text_changepwd_char_wrong_tips=0x7f080091;
	public static final int text_changepwd_count_wrong_tips=0x7f080092;
	public static final int text_changepwd_modifing_tips=0x7f080093;
	public static final int text_changepwd_modifysuccess_tips=0x7f080094;
	public static final int text_changepwd_pwd_null_tips=0x7f08008e;
	public static final int text_changepwd_repwd_null_tips=0x7f08008f;
	public static final int text_changepwd_twopwd_diff_tips=0x7f080090;
	public static final int text_clear_cache_confirm=0x7f0800f3;
	public static final int text_code=0x7f0800ea;
	public static final int text_code_null_tips=0x7f08007b;
	public static final int text_code_sented_tips=0x7f08007c;
	public static final int text_code_sentedfail_tips=0x7f08007d;
	public static final int text_collect_cancel_tips=0x7f08009b;
	public static final int text_collect_canceled=0x7f08009c;
	public static final int text_collect_my=0x7f08009d;
	public static final int text_comment=0x7f0800da;
	public static final int text_comment_after_install=0x7f08013b;
	public static final int text_comment_content_tips=0x7f0800e0;
	/**
	 * The five comment_desc entries are consecutive in digit order, desc1 at 0xa0 through desc5 at
	 * 0xa4. text_comment_success 0x9e and text_comment_fail 0x9f come directly before them.
	 */
	public static final int text_comment_desc1=0x7f0800a0;
	public static final int text_comment_desc2=0x7f0800a1;
	public static final int text_comment_desc3=0x7f0800a2;
	public static final int text_comment_desc4=0x7f0800a3;
	public static final int text_comment_desc5=0x7f0800a4;
	public static final int text_comment_fail=0x7f08009f;
	public static final int text_comment_floor=0x7f080140;
	public static final int text_comment_from=0x7f08013f;
	public static final int text_comment_game=0x7f08013e;
	public static final int text_comment_go=0x7f08013c;
	public static final int text_comment_nodata=0x7f08013d;
	public static final int text_comment_success=0x7f08009e;
	public static final int text_confirm=0x7f0800d9;
	public static final int text_congratulations=0x7f080148;
	public static final int text_content=0x7f080147;
	/**
	 * Here the higher digit has the lower id: content_collect1 is 0x99 and content_collect0 is
	 * 0x9a. The collect entries that follow, cancel_tips 0x9b, canceled 0x9c and my 0x9d, continue
	 * the run.
	 */
	public static final int text_content_collect0=0x7f08009a;
	public static final int text_content_collect1=0x7f080099;
	public static final int text_copy=0x7f080145;
	public static final int text_copy_success=0x7f080146;
	public static final int text_count=0x7f080073;
	public static final int text_day=0x7f080080;
	public static final int text_default_name=0x7f080070;
	public static final int text_del_select_item=0x7f080135;
	public static final int text_del_success=0x7f080134;
	public static final int text_delapp_after_install=0x7f080136;
	public static final int text_delete=0x7f08010f;
	public static final int text_delete_confirm=0x7f080110;
	public static final int text_developer=0x7f080120;
	public static final int text_dialog_net_disabled_tips=0x7f0800ac;
	public static final int text_dialog_nonet_tips=0x7f0800ad;
	public static final int text_dialog_wifi_disabled_tips=0x7f0800ab;
	public static final int text_download=0x7f0800e2;
	public static final int text_download_completed=0x7f0800be;
	public static final int text_download_count=0x7f080122;
	/**
	 * count1000 is 0x139 and count10000 is 0x13a, well apart from text_download_count at 0x122.
	 */
	public static final int text_download_count1000=0x7f080139;
	public static final int text_download_count10000=0x7f08013a;
	public static final int text_download_history=0x7f0800b0;
	public static final int text_download_now=0x7f0800b1;
	public static final int text_download_redownload_tips=0x7f080137;
	public static final int text_download_start=0x7f0800bc;
	public static final int text_download_task=0x7f0800af;
	public static final int text_email=0x7f0800e6;
	/**
	 * email_wrong_tips (0xb3), phone_illegal_tips (0xb4) and the three feedback tips (0xb5 to
	 * 0xb7) are numerically contiguous although they sit far apart in the list.
	 */
	public static final int text_email_wrong_tips=0x7f0800b3;
	public static final int text_exit=0x7f0800f1;
	public static final int text_exit_again=0x7f0800f0;
	public static final int text_exit_clearing_cache=0x7f0800f2;
	public static final int text_feedback_content=0x7f0800e8;
	public static final int text_feedback_fail_tips=0x7f0800b7;
	public static final int text_feedback_nofill_tips=0x7f0800b5;
	public static final int text_feedback_success_tips=0x7f0800b6;
	public static final int text_forget_pwd=0x7f0800f4;
	public static final int text_forget_pwd_link=0x7f0800f5;
	public static final int text_forgotpwd_account_null_tips=0x7f08008d;
	public static final int text_free=0x7f08011e;
	public static final int text_game_box_intro=0x7f0800df;
	public static final int text_getcode_btn=0x7f0800e9;
	public static final int text_gift_code=0x7f080144;
	public static final int text_gift_title=0x7f080141;
	public static final int text_goto_add=0x7f080153;
	public static final int text_goto_bind=0x7f080154;
	public static final int text_goto_comment=0x7f08014f;
	public static final int text_goto_download=0x7f08014e;
	public static final int text_goto_look=0x7f080150;
	public static final int text_goto_share=0x7f080151;
	public static final int text_goto_update=0x7f080152;
	public static final int text_grade=0x7f080071;
	public static final int text_guess=0x7f080166;
	public static final int text_head_choose_tips=0x7f080095;
	public static final int text_head_uploadfail_tips=0x7f080098;
	public static final int text_head_uploading_tips=0x7f080096;
	public static final int text_head_uploadsuccess_tips=0x7f080097;
	public static final int text_hello=0x7f080074;
	/**
	 * The text_layou entries run from now_version 0xbf to downloading 0xc3. update_nosd (0xc4) and
	 * no_space_left (0xc5) extend the same run.
	 */
	public static final int text_layou_downloading=0x7f0800c3;
	public static final int text_layou_is_lasted_version=0x7f0800c0;
	public static final int text_layou_needupdate=0x7f0800c2;
	public static final int text_layou_now_version=0x7f0800bf;
	public static final int text_layou_version=0x7f0800c1;
	public static final int text_loading_failure=0x7f0800e3;
	public static final int text_login_btn=0x7f0800ec;
	public static final int text_login_notnull_tips=0x7f0800ed;
	public static final int text_login_tips_txt=0x7f0800eb;
	public static final int text_logining=0x7f0800ee;
	public static final int text_lottery_btn=0x7f080102;
	public static final int text_month=0x7f08007f;
	public static final int text_more_game_of_developer=0x7f080121;
	public static final int text_myapp=0x7f080158;
	public static final int text_net_setting=0x7f0800ae;
	public static final int text_no_data=0x7f080100;
	public static final int text_no_data_tips=0x7f0800ff;
	public static final int text_no_detail=0x7f080127;
	public static final int text_no_space_left=0x7f0800c5;
	public static final int text_nomore_data=0x7f0800c8;
	/**
	 * The ticker is 0xb8, update2 0xb9 and update1 0xba. version_update, download_start,
	 * version_downloaded and download_completed then follow at 0xbb to 0xbe.
	 */
	public static final int text_notification_update1=0x7f0800ba;
	public static final int text_notification_update2=0x7f0800b9;
	public static final int text_notification_update_ticker=0x7f0800b8;
	/**
	 * startdate is 0x103 and enddate 0x104, so the entry listed first has the higher id.
	 */
	public static final int text_notnull_enddate=0x7f080104;
	public static final int text_notnull_startdate=0x7f080103;
	public static final int text_number=0x7f080159;
	public static final int text_paragraph=0x7f08015a;
	public static final int text_pepper_situation=0x7f080106;
	public static final int text_phone=0x7f0800e7;
	public static final int text_phone_binding_tips=0x7f080078;
	public static final int text_phone_bindsuccess_tips=0x7f080079;
	public static final int text_phone_illegal_tips=0x7f0800b4;
	public static final int text_phone_nobind_tips=0x7f08007a;
	public static final int text_phone_null_tips=0x7f080076;
	public static final int text_phone_num=0x7f080075;
	public static final int text_phone_wrong_tips=0x7f080077;
	public static final int text_pick_btn=0x7f080101;
	public static final int text_pkg_size=0x7f08011c;
	public static final int text_point=0x7f080072;
	public static final int text_prompt=0x7f0800d3;
	/**
	 * pwd_new1 and pwd_new2 are 0xdd and 0xde. This mirrors account_new1 and account_new2 at 0xd6
	 * and 0xd7.
	 */
	public static final int text_pwd_new1=0x7f0800dd;
	public static final int text_pwd_new2=0x7f0800de;
	public static final int text_query_date=0x7f0800fa;
	public static final int text_quick_register_btn=0x7f080109;
	public static final int text_real_name=0x7f0800e5;
	public static final int text_receive=0x7f08014d;
	public static final int text_received=0x7f08014c;
	public static final int text_register_link=0x7f0800f6;
	public static final int text_register_tips_txt=0x7f080107;
	public static final int text_register_tips_txt2=0x7f080108;
	public static final int text_registering=0x7f08010a;
	public static final int text_remaining=0x7f080142;
	public static final int text_remind=0x7f080117;
	public static final int text_request_error=0x7f080105;
	public static final int text_retry=0x7f080130;
	public static final int text_score=0x7f0800e1;
	public static final int text_search_btn=0x7f0800f9;
	public static final int text_search_inputkey_tips=0x7f0800c6;
	public static final int text_search_result_tips=0x7f0800c7;
	public static final int text_searchdate=0x7f0800f7;
	public static final int text_seconds=0x7f080081;
	public static final int text_select_all=0x7f08010d;
	public static final int text_select_not_all=0x7f08010e;
	public static final int text_sex=0x7f080111;
	public static final int text_sex_man=0x7f080112;
	public static final int text_sex_woman=0x7f080113;
	public static final int text_share=0x7f0800a7;
	public static final int text_share_msg=0x7f0800a6;
	public static final int text_share_success=0x7f0800a9;
	public static final int text_share_to=0x7f0800a8;
	public static final int text_sharelayou_msg=0x7f0800a5;
	/**
	 * At 0x138, this lies between download_redownload_tips at 0x137 and download_count1000 at
	 * 0x139.
	 */
	public static final int text_sign_diff_tips=0x7f080138;
	public static final int text_size=0x7f08011d;
	public static final int text_table_allcount=0x7f0800fe;
	public static final int text_table_count=0x7f0800fd;
	public static final int text_table_date=0x7f0800fb;
	public static final int text_table_operation=0x7f0800fc;
	public static final int text_task_del=0x7f080133;
	public static final int text_tips=0x7f0800d8;
	public static final int text_to=0x7f0800f8;
	public static final int text_type=0x7f080119;
	public static final int text_unfinished=0x7f080155;
	public static final int text_updata_intro=0x7f080132;
	public static final int text_update_nosd=0x7f0800c4;
	public static final int text_update_time=0x7f08011f;
	/**
	 * update_title is 0x165, one below text_guess at 0x166, which is the highest value in the
	 * class.
	 */
	public static final int text_update_title=0x7f080165;
	public static final int text_userinfo_addsuccess_tips=0x7f08008a;
	public static final int text_userinfo_editfail_tips=0x7f08008c;
	public static final int text_userinfo_editsuccess_tips=0x7f08008b;
	public static final int text_valid_time=0x7f080143;
	public static final int text_version=0x7f08011b;
	public static final int text_version_downloaded=0x7f0800bd;
	public static final int text_version_info=0x7f08011a;
	public static final int text_version_update=0x7f0800bb;
	public static final int text_waitfor_logining=0x7f0800ef;
	public static final int text_whos_game=0x7f0800aa;
	public static final int text_year=0x7f08007e;
	public static final int text_you_safety_rank=0x7f0800d4;
	/**
	 * The 33 title_ entries fill 0x4f to 0x6f without a gap. Most follow their names, but
	 * title_about_layou (0x4f) is below title_about (0x50), title_content_comment (0x62) comes
	 * after title_guess_favorite (0x61), and title_switch_account takes the last slot, 0x6f.
	 */
	public static final int title_about=0x7f080050;
	public static final int title_about_layou=0x7f08004f;
	public static final int title_account_manage=0x7f080052;
	public static final int title_app_manager=0x7f080053;
	public static final int title_bind=0x7f080055;
	public static final int title_bind_phone=0x7f080054;
	public static final int title_brower=0x7f080056;
	public static final int title_change_account=0x7f080057;
	public static final int title_change_head=0x7f080058;
	public static final int title_change_pwd=0x7f080059;
	public static final int title_check_update=0x7f080051;
	public static final int title_collect=0x7f08005a;
	public static final int title_comment=0x7f08005b;
	public static final int title_content=0x7f08005c;
	public static final int title_content_comment=0x7f080062;
	public static final int title_content_detail=0x7f080063;
	public static final int title_content_strategy=0x7f080064;
	public static final int title_download_manager=0x7f08005d;
	public static final int title_feedback=0x7f08005e;
	public static final int title_forgot_pwd=0x7f08005f;
	public static final int title_gamebox=0x7f080060;
	public static final int title_guess_favorite=0x7f080061;
	public static final int title_login=0x7f080065;
	public static final int title_main=0x7f080066;
	public static final int title_pepper_manage=0x7f080067;
	public static final int title_register=0x7f080068;
	public static final int title_search=0x7f080069;
	public static final int title_switch_account=0x7f08006f;
	public static final int title_sys_news=0x7f08006a;
	public static final int title_system_set=0x7f08006b;
	public static final int title_user_center=0x7f08006d;
	public static final int title_user_center_job=0x7f08006c;
	public static final int title_user_info=0x7f08006e;
	/**
	 * The 23 usercenter entries fill 0x02 to 0x18. They start with user_name 0x02, level 0x03, exp
	 * 0x04 and lajiao 0x05, so their numeric order has little to do with their order in the
	 * source.
	 */
	public static final int usercenter_account_manage=0x7f080012;
	public static final int usercenter_chengjiu=0x7f080008;
	public static final int usercenter_chengjiu_intro=0x7f080009;
	public static final int usercenter_chengjiu_receive_fail=0x7f08000e;
	public static final int usercenter_chengjiu_receive_success=0x7f08000d;
	public static final int usercenter_chengjiu_receiving=0x7f08000c;
	public static final int usercenter_choujiang=0x7f08000a;
	public static final int usercenter_choujiang_intro=0x7f08000b;
	public static final int usercenter_comment_manage=0x7f080015;
	public static final int usercenter_feedback_manage=0x7f080017;
	public static final int usercenter_game_manage=0x7f080013;
	public static final int usercenter_gongzi_fail=0x7f080010;
	public static final int usercenter_gongzi_receiving=0x7f08000f;
	public static final int usercenter_lajiao_manage=0x7f080014;
	public static final int usercenter_share_manage=0x7f080018;
	public static final int usercenter_sysnews_manage=0x7f080016;
	public static final int usercenter_user_exp=0x7f080004;
	public static final int usercenter_user_lajiao=0x7f080005;
	public static final int usercenter_user_level=0x7f080003;
	public static final int usercenter_user_name=0x7f080002;
	public static final int usercenter_userinfo_manage=0x7f080011;
	public static final int usercenter_zhailajiao=0x7f080006;
	public static final int usercenter_zhailajiao_intro=0x7f080007;

	/**
	 * The constructor takes no arguments and does nothing, and the class is final with only static
	 * members, so an instance carries no data. The layout class declares no constructor and has
	 * the implicit public one.
	 */
	public R$string() {
	}
}
