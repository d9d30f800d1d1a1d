/*
 * Maps a fixed set of identifier names to int values through public static final fields of the
 * class R$id, with no methods and no mutable state. Callers read a field by name and pass the
 * number on, for example to Android view lookups that take an int id; nothing here performs a
 * lookup. No instance and no call order are needed. Each field is a compile-time constant, so
 * javac copies its literal value into every class that reads it, and changing a value here has no
 * effect on callers until they are recompiled too.
 */
package com.seldenia.layou;

/**
 * The dollar sign is an ordinary identifier character here, so this is a top-level class whose
 * full name is com.seldenia.layou.R$id, and callers read each constant as R$id.field. Being final,
 * it cannot be subclassed. Since every field is a constant variable, the values may also appear as
 * case labels in a switch statement.
 */
public final class R$id
  extends Object
{
  /**
   * Fields are declared by the spelling of their names, not by value, and Java gives field order
   * no meaning. Here about_title_bar is 2131034123, then sina 2131034124, weixin 2131034125,
   * qq_weibo 2131034126, net 2131034127 and sohu 2131034128. Code that compares or sorts these ids
   * as numbers sees the second order, not the order of these lines.
   */
  public static final int about_net_weibo = 2131034127;
  public static final int about_qq_weibo = 2131034126;
  public static final int about_qq_weixin = 2131034125;
  public static final int about_sina_weibo = 2131034124;
  public static final int about_sohu_weibo = 2131034128;
  public static final int about_title_bar = 2131034123;
  /**
   * The account_ values run one apart from account_title_bar at 2131034129 up to
   * account_mag_bind_tips at 2131034134, in the order title bar, change, pwdchange, bindphone,
   * bind text, bind tips. The run begins right after about_sohu_weibo at 2131034128.
   */
  public static final int account_bindphone_ry = 2131034132;
  public static final int account_change_ry = 2131034130;
  public static final int account_mag_bind_text = 2131034133;
  public static final int account_mag_bind_tips = 2131034134;
  public static final int account_pwdchange_ry = 2131034131;
  public static final int account_title_bar = 2131034129;
  /**
   * achieve_groups_grid is 2131034347, and its text and icon are 2131034349 and 2131034350. The
   * value between them, 2131034348, belongs to adapter_achieve_reward_text further down, so
   * neighbouring numbers do not mean neighbouring names.
   */
  public static final int achieve_groups_grid = 2131034347;
  public static final int achieve_groups_grid_icon = 2131034350;
  public static final int achieve_groups_grid_txt = 2131034349;
  /**
   * achieve_title_bar (2131034479), reward_counts (480), lists (481) and loading_controller (482)
   * form one consecutive run, and comment_loading follows at 2131034483.
   */
  public static final int achieve_lists = 2131034481;
  public static final int achieve_loading_controller = 2131034482;
  public static final int achieve_reward_counts = 2131034480;
  public static final int achieve_title_bar = 2131034479;
  /**
   * actCode (2131034393) and copyActCode (2131034394) hold adjacent values even though their
   * declarations sit far apart.
   */
  public static final int actCode = 2131034393;
  public static final int ad = 2131034447;
  /**
   * The ad_ values are ad_content 2131034444, ad_page_state 445, ad_container 446, ad 447 and
   * ad_loading 448. gamebox_content, gamebox_ad and gamebox_page_state continue the same run at
   * 449 to 451.
   */
  public static final int ad_container = 2131034446;
  public static final int ad_content = 2131034444;
  public static final int ad_loading = 2131034448;
  public static final int ad_page_state = 2131034445;
  /**
   * The adapter_achieve_ values start at container 2131034340 and step through icon 341,
   * state_icon 342, name 343, item_layout 344 and task_intro 345 to groups_layout 346.
   */
  public static final int adapter_achieve_container = 2131034340;
  public static final int adapter_achieve_groups_layout = 2131034346;
  public static final int adapter_achieve_icon = 2131034341;
  public static final int adapter_achieve_item_layout = 2131034344;
  public static final int adapter_achieve_name = 2131034343;
  public static final int adapter_achieve_reward_text = 2131034348;
  public static final int adapter_achieve_state_icon = 2131034342;
  public static final int adapter_achieve_task_intro = 2131034345;
  /**
   * The adapter_comment_ values run from username 2131034374 through rating, text, floors and
   * date_and_from to userhead 379 and gamename 380. item_ad takes the next value, 381.
   */
  public static final int adapter_comment_date_and_from = 2131034378;
  public static final int adapter_comment_floors = 2131034377;
  public static final int adapter_comment_gamename = 2131034380;
  public static final int adapter_comment_rating = 2131034375;
  public static final int adapter_comment_text = 2131034376;
  public static final int adapter_comment_userhead = 2131034379;
  public static final int adapter_comment_username = 2131034374;
  /**
   * The peppermag values run in the order date 2131034417, operation 418, cost_gold 419 and
   * total_gold 420. The pick_task and pick_group_task fields continue at 421 to 427.
   */
  public static final int adapter_peppermag_cost_gold = 2131034419;
  public static final int adapter_peppermag_date = 2131034417;
  public static final int adapter_peppermag_operation = 2131034418;
  public static final int adapter_peppermag_total_gold = 2131034420;
  public static final int adapter_pick_group_task_name = 2131034425;
  public static final int adapter_pick_group_task_number = 2131034426;
  public static final int adapter_pick_group_task_push_arrows = 2131034427;
  public static final int adapter_pick_task_btn = 2131034421;
  public static final int adapter_pick_task_des = 2131034424;
  public static final int adapter_pick_task_name = 2131034422;
  public static final int adapter_pick_task_number = 2131034423;
  /**
   * anim_image holds 2131034564, the largest value in this class. It directly follows reward_desc
   * at 2131034563.
   */
  public static final int anim_image = 2131034564;
  public static final int app_loading_controller = 2131034139;
  /**
   * back, back2 and back3 are 2131034117, 2131034118 and 2131034119. The digit suffix happens to
   * match a step of one in the value, but nothing in the code ties the two together.
   */
  public static final int back = 2131034117;
  public static final int back2 = 2131034118;
  public static final int back3 = 2131034119;
  /**
   * The bind group starts at bind_title_bar 2131034141 and runs through safety_rank,
   * bind_phone_btn, bind_not_btn, bind_phone_title_bar, user_account, phone_edit, getcode_btn and
   * code_btn to bind_code_edit at 2131034150. to_guess (2131034140) comes just before it and
   * detail (2131034151) just after.
   */
  public static final int bind_code_edit = 2131034150;
  public static final int bind_not_btn = 2131034144;
  public static final int bind_phone_btn = 2131034143;
  public static final int bind_phone_code_btn = 2131034149;
  public static final int bind_phone_edit = 2131034147;
  public static final int bind_phone_getcode_btn = 2131034148;
  public static final int bind_phone_title_bar = 2131034145;
  public static final int bind_safety_rank = 2131034142;
  public static final int bind_title_bar = 2131034141;
  public static final int bind_user_account = 2131034146;
  /**
   * blue (2131034120) and gray (2131034121) sit in the low run that starts at left.
   * slidingmenu_selected_view takes the next value, 2131034122.
   */
  public static final int blue = 2131034120;
  public static final int bottom = 2131034187;
  public static final int bottom_collect = 2131034194;
  public static final int bottom_line = 2131034195;
  public static final int bottom_share = 2131034196;
  public static final int box_intro = 2131034257;
  /**
   * The names sort as text, so btn_recharge10 comes before btn_recharge2 because the character 1
   * sorts below 2. By value the order is 2 at 2131034336, 5 at 337, 10 at 338 and 20 at 339, so
   * the suffix order and the numeric order agree, while the declaration order does not.
   */
  public static final int btn_recharge10 = 2131034338;
  public static final int btn_recharge2 = 2131034336;
  public static final int btn_recharge20 = 2131034339;
  public static final int btn_recharge5 = 2131034337;
  public static final int btn_to_guess = 2131034538;
  /**
   * change_account_ values step one apart: title_bar 2131034156, new1 157, new2 158, tips 159 and
   * btn 160. change_head_ continues at 161 to 165 and change_pwd_ at 166 to 169.
   */
  public static final int change_account_btn = 2131034160;
  public static final int change_account_new1 = 2131034157;
  public static final int change_account_new2 = 2131034158;
  public static final int change_account_tips = 2131034159;
  public static final int change_account_title_bar = 2131034156;
  public static final int change_head_icon = 2131034162;
  public static final int change_head_ok_btn = 2131034165;
  public static final int change_head_photos_ry = 2131034163;
  public static final int change_head_picture_ry = 2131034164;
  public static final int change_head_title_bar = 2131034161;
  public static final int change_pwd_btn = 2131034169;
  public static final int change_pwd_new1 = 2131034167;
  public static final int change_pwd_new2 = 2131034168;
  public static final int change_pwd_title_bar = 2131034166;
  /**
   * checkbox (2131034436) belongs to a run that starts at title_container 432 and continues
   * through icon_state 433, title 434, content 435, title_bottom 437, content2 438 and text_title
   * 439.
   */
  public static final int checkbox = 2131034436;
  public static final int collect_loading_controller = 2131034174;
  /**
   * The comment_ values start at title_bar 2131034175 and step through listview, content_tips,
   * loading_controller, desc_container, rating, comment_desc and content to comment_btn at 183.
   * loading at 184 follows them.
   */
  public static final int comment_btn = 2131034183;
  public static final int comment_content = 2131034182;
  public static final int comment_content_tips = 2131034177;
  public static final int comment_desc = 2131034181;
  public static final int comment_listview = 2131034176;
  public static final int comment_loading = 2131034483;
  public static final int comment_loading_controller = 2131034178;
  public static final int comment_title_bar = 2131034175;
  /**
   * container is 2131034135, directly before download_title_bar 136, download_navtab 137,
   * download_viewpager 138 and app_loading_controller 139.
   */
  public static final int container = 2131034135;
  public static final int content = 2131034435;
  public static final int content2 = 2131034438;
  /**
   * The content_ detail values run desc 2131034497, type 498, version 499, updatetime 500,
   * developer 501 and more 502. update_container, update_title, content_line and update_desc fill
   * 503 to 506.
   */
  public static final int content_desc = 2131034497;
  public static final int content_developer = 2131034501;
  public static final int content_line = 2131034505;
  public static final int content_more = 2131034502;
  public static final int content_recommand = 2131034511;
  public static final int content_type = 2131034498;
  public static final int content_updatetime = 2131034500;
  public static final int content_version = 2131034499;
  public static final int copyActCode = 2131034394;
  public static final int cover_image = 2131034515;
  public static final int delete_select = 2131034262;
  public static final int desc = 2131034395;
  public static final int desc_collapse = 2131034391;
  public static final int desc_container = 2131034179;
  public static final int desc_op_tv = 2131034513;
  public static final int desc_tv = 2131034512;
  public static final int detail = 2131034151;
  /**
   * dialog_title is 2131034334, between linearLayout_recharge_title 333 and scroll_content 335.
   * The other dialog_ fields sit far away, with content at 440, cancel at 441 and confirm at 442.
   */
  public static final int dialog_button_cancel = 2131034441;
  public static final int dialog_button_confirm = 2131034442;
  public static final int dialog_content = 2131034440;
  public static final int dialog_title = 2131034334;
  /**
   * downContainer (2131034188) is followed by download_progress_layout 189, progress 190,
   * progress_text 191, default_layout 192 and default_text 193, then bottom_collect 194.
   */
  public static final int downContainer = 2131034188;
  public static final int download_default_layout = 2131034192;
  public static final int download_default_text = 2131034193;
  public static final int download_intro = 2131034521;
  public static final int download_navtab = 2131034137;
  public static final int download_progress = 2131034190;
  public static final int download_progress_layout = 2131034189;
  public static final int download_progress_text = 2131034191;
  public static final int download_title_bar = 2131034136;
  public static final int download_viewpager = 2131034138;
  public static final int fail_text = 2131034455;
  /**
   * The feedback_ values are title_bar 2131034199, name 200, email 201, phone 202, content 203 and
   * submit 204. The forgot_pwd_ run follows at 205.
   */
  public static final int feedback_content_edit = 2131034203;
  public static final int feedback_email_edit = 2131034201;
  public static final int feedback_name_edit = 2131034200;
  public static final int feedback_phone_edit = 2131034202;
  public static final int feedback_submit_btn = 2131034204;
  public static final int feedback_title_bar = 2131034199;
  public static final int foot_loading = 2131034443;
  /**
   * forget_pwd (2131034223) is spelled differently from the forgot_pwd_ fields and sits in the
   * login run, between login_btn 222 and register_btn 224.
   */
  public static final int forget_pwd = 2131034223;
  /**
   * The forgot_pwd_ values are title_bar 2131034205, account 206, phone 208, getcode_btn 209, code
   * 210 and btn 211. The value 207 in the middle belongs to phone_text.
   */
  public static final int forgot_pwd_account = 2131034206;
  public static final int forgot_pwd_btn = 2131034211;
  public static final int forgot_pwd_code = 2131034210;
  public static final int forgot_pwd_getcode_btn = 2131034209;
  public static final int forgot_pwd_phone = 2131034208;
  public static final int forgot_pwd_title_bar = 2131034205;
  public static final int fullscreen = 2131034115;
  public static final int gamebox_ad = 2131034450;
  public static final int gamebox_content = 2131034449;
  /**
   * The gamebox_game fields alternate icon and name: game1 is 2131034525 and 526, game2 is 527 and
   * 528, game3 is 529 and 530, and game4 is 531 and 532. For game n the icon is 2131034523 + 2n
   * and the name is one more.
   */
  public static final int gamebox_game1_icon = 2131034525;
  public static final int gamebox_game1_name = 2131034526;
  public static final int gamebox_game2_icon = 2131034527;
  public static final int gamebox_game2_name = 2131034528;
  public static final int gamebox_game3_icon = 2131034529;
  public static final int gamebox_game3_name = 2131034530;
  public static final int gamebox_game4_icon = 2131034531;
  public static final int gamebox_game4_name = 2131034532;
  public static final int gamebox_loading_controller = 2131034212;
  public static final int gamebox_page_state = 2131034451;
  /**
   * These two are declared among the gamebox_ fields rather than where their names would sort,
   * which changes nothing for callers. Their values, 2131034523 and 2131034524, come just before
   * gamebox_game1_icon at 2131034525.
   */
  public static final int fragment_gambox_item = 2131034523;
  public static final int imageView = 2131034524;
  public static final int game_box_intro = 2131034172;
  public static final int game_box_intro_ly = 2131034171;
  public static final int game_box_intro_title = 2131034536;
  public static final int game_box_list = 2131034173;
  public static final int game_box_title_bar = 2131034170;
  /**
   * get_gift_bag (2131034474) is separate from the gift_bag_ fields, which have container 507,
   * title 508 and list 509.
   */
  public static final int get_gift_bag = 2131034474;
  public static final int gift_bag_container = 2131034507;
  public static final int gift_bag_list = 2131034509;
  public static final int gift_bag_title = 2131034508;
  public static final int gold_lottery_webview = 2131034533;
  /**
   * grade_container is 2131034490, followed by grade_one 491, grade_point 492 and grade_two 493.
   */
  public static final int grade_container = 2131034490;
  public static final int grade_one = 2131034491;
  public static final int grade_point = 2131034492;
  public static final int grade_two = 2131034493;
  public static final int gray = 2131034121;
  /**
   * house2014 is read like any other field. Its value, 2131034467, lies between title_main_name
   * 466 and title_btn_search 468.
   */
  public static final int house2014 = 2131034467;
  public static final int icon_state = 2131034433;
  public static final int im_divider = 2131034522;
  public static final int image = 2131034476;
  public static final int intro_ly = 2131034256;
  public static final int item_ad = 2131034381;
  public static final int item_box_icon = 2131034414;
  public static final int item_box_info_container = 2131034413;
  public static final int item_box_name = 2131034415;
  public static final int item_box_normal = 2131034412;
  public static final int item_box_number = 2131034416;
  public static final int item_click = 2131034396;
  public static final int item_date = 2131034404;
  public static final int item_desc = 2131034402;
  public static final int item_down = 2131034361;
  public static final int item_down_container = 2131034360;
  public static final int item_down_container2 = 2131034410;
  public static final int item_down_count = 2131034400;
  public static final int item_down_progress_state = 2131034357;
  public static final int item_down_progressbar = 2131034356;
  public static final int item_down_speed = 2131034358;
  public static final int item_down_state = 2131034362;
  /**
   * item_expand (2131034363) starts a run through btn_del 364, btn_detail 365, new_version 366,
   * pkg_size_text 367, pkg_new_size 368 and btn_reload 369 to btn_cancel 370.
   */
  public static final int item_expand = 2131034363;
  public static final int item_expand_btn_cancel = 2131034370;
  public static final int item_expand_btn_del = 2131034364;
  public static final int item_expand_btn_detail = 2131034365;
  public static final int item_expand_btn_reload = 2131034369;
  public static final int item_icon = 2131034353;
  public static final int item_icon2 = 2131034408;
  public static final int item_info_container = 2131034352;
  public static final int item_name = 2131034354;
  public static final int item_name2 = 2131034409;
  public static final int item_new_version = 2131034366;
  public static final int item_normal = 2131034351;
  /**
   * The unsuffixed item_ fields and the fields suffixed 2 are not offset by a fixed amount.
   * item_normal is 2131034351 while item_normal2 is 406, and item_name is 354 while item_name2 is
   * 409.
   */
  public static final int item_normal2 = 2131034406;
  public static final int item_normal_view = 2131034405;
  public static final int item_normal_view2 = 2131034407;
  public static final int item_number = 2131034403;
  public static final int item_number2 = 2131034411;
  public static final int item_pkg_new_size = 2131034368;
  public static final int item_pkg_size = 2131034359;
  public static final int item_pkg_size_text = 2131034367;
  public static final int item_progressbar = 2131034387;
  public static final int item_rating = 2131034399;
  public static final int item_recommand_type = 2131034401;
  public static final int item_subscript = 2131034397;
  public static final int item_text = 2131034459;
  public static final int item_type = 2131034398;
  public static final int item_updata_Description = 2131034371;
  public static final int item_updata_intro = 2131034372;
  public static final int item_version = 2131034355;
  /**
   * left holds 2131034112, the smallest value in the class. right, margin, fullscreen and main
   * follow at 113 to 116.
   */
  public static final int left = 2131034112;
  public static final int left_badge = 2131034463;
  public static final int left_container = 2131034484;
  /**
   * leftsliding_updata_badge (2131034558) and leftsliding_updata_version (559) follow
   * lsm_titlebar_updata_ly at 557.
   */
  public static final int leftsliding_updata_badge = 2131034558;
  public static final int leftsliding_updata_version = 2131034559;
  public static final int line = 2131034258;
  public static final int linearLayout_recharge = 2131034332;
  public static final int linearLayout_recharge_title = 2131034333;
  public static final int list = 2131034198;
  public static final int list_down_count = 2131034489;
  public static final int list_icon = 2131034485;
  public static final int list_loading_controller = 2131034517;
  public static final int list_rating = 2131034487;
  public static final int list_size = 2131034488;
  public static final int list_title = 2131034486;
  /**
   * The loading_ values are loading_loading 2131034452, loading_text 453, loading_fail 454,
   * fail_text 455 and loading_controller 456.
   */
  public static final int loading = 2131034184;
  public static final int loading_controller = 2131034456;
  public static final int loading_fail = 2131034454;
  public static final int loading_failure = 2131034197;
  public static final int loading_loading = 2131034452;
  public static final int loading_text = 2131034453;
  public static final int loadingbar = 2131034155;
  /**
   * The login run starts at login_title_bar 2131034214 and continues through user_name_ly,
   * name_ry, name_edit, push_view, pwd_ly, pwd_edit, tips_txt and login_btn 222 to forget_pwd 223
   * and register_btn 224.
   */
  public static final int login_btn = 2131034222;
  public static final int login_name_edit = 2131034217;
  public static final int login_push_view = 2131034218;
  public static final int login_pwd_edit = 2131034220;
  public static final int login_tips_txt = 2131034221;
  public static final int login_title_bar = 2131034214;
  public static final int love_loading = 2131034516;
  /**
   * The lsm_ values begin after slidingmenu_frame at 2131034539, with userhead_icon at 540, and
   * end at titlebar_updata_ly 557. Each lsm_ item and its icon or count take consecutive values,
   * such as lajiao 543 with lajiao_count 544.
   */
  public static final int lsm_collect = 2131034550;
  public static final int lsm_download = 2131034548;
  public static final int lsm_download_icon = 2131034549;
  public static final int lsm_lajiao = 2131034543;
  public static final int lsm_lajiao_count = 2131034544;
  public static final int lsm_login_btn = 2131034552;
  public static final int lsm_login_ly = 2131034541;
  public static final int lsm_msg_btn = 2131034545;
  public static final int lsm_mygame = 2131034546;
  public static final int lsm_mygame_icon = 2131034547;
  public static final int lsm_titlebar_about_ly = 2131034556;
  public static final int lsm_titlebar_feedback_ly = 2131034554;
  public static final int lsm_titlebar_share_ly = 2131034555;
  public static final int lsm_titlebar_system_ly = 2131034553;
  public static final int lsm_titlebar_updata_ly = 2131034557;
  public static final int lsm_titlebar_usercenter_ly = 2131034551;
  public static final int lsm_user_name = 2131034542;
  public static final int lsm_userhead_icon = 2131034540;
  public static final int main = 2131034116;
  public static final int main_flipper = 2131034514;
  public static final int main_navtab = 2131034185;
  public static final int main_title_bar = 2131034152;
  public static final int main_viewpager = 2131034186;
  public static final int margin = 2131034114;
  public static final int middle = 2131034386;
  public static final int name = 2131034385;
  public static final int name_ry = 2131034216;
  /**
   * navbar_layout (2131034457) and navbar_selected_index_image (458) are followed by item_text
   * 459, selected_index_image 460 and page_num_container 461.
   */
  public static final int navbar_layout = 2131034457;
  public static final int navbar_selected_index_image = 2131034458;
  public static final int navi_bg = 2131034429;
  public static final int navi_icon = 2131034430;
  public static final int navi_name = 2131034431;
  public static final int navtab_loading_controller = 2131034520;
  public static final int page_num_container = 2131034461;
  /**
   * The pepper_ values run from pepper_title_bar at 2131034225 to pepper_mag_lottery_btn at 237.
   * pepper_manage_tips takes 235, between the loading controller at 234 and the pick button at
   * 236.
   */
  public static final int pepper_mag_begindate = 2131034227;
  public static final int pepper_mag_botm_ly = 2131034232;
  public static final int pepper_mag_enddate = 2131034228;
  public static final int pepper_mag_intro = 2131034231;
  public static final int pepper_mag_list = 2131034233;
  public static final int pepper_mag_loading_controller = 2131034234;
  public static final int pepper_mag_lottery_btn = 2131034237;
  public static final int pepper_mag_pick_btn = 2131034236;
  public static final int pepper_mag_query_btn = 2131034229;
  public static final int pepper_mag_query_date = 2131034230;
  public static final int pepper_mag_top_ly = 2131034226;
  public static final int pepper_manage_tips = 2131034235;
  public static final int pepper_title_bar = 2131034225;
  public static final int phone_text = 2131034207;
  public static final int pick_loading_controller = 2131034535;
  public static final int pick_pepper_expandablelist = 2131034534;
  public static final int progress = 2131034154;
  public static final int progressbar = 2131034478;
  public static final int pwd_ly = 2131034219;
  public static final int pwd_ry = 2131034240;
  /**
   * The quick register button (2131034243) closes the register run that starts at
   * register_title_bar 238. The values 239 to 242 belong to name_edit, pwd_ry, pwd_edit and
   * tips_txt.
   */
  public static final int quick_register_btn = 2131034243;
  public static final int rating = 2131034180;
  public static final int recommand_grid = 2131034382;
  public static final int register_btn = 2131034224;
  public static final int register_name_edit = 2131034239;
  public static final int register_pwd_edit = 2131034241;
  public static final int register_tips_txt = 2131034242;
  public static final int register_title_bar = 2131034238;
  public static final int remmendChange = 2131034510;
  public static final int residue = 2131034388;
  /**
   * The reward fields are logo 2131034561, name 562 and desc 563, right after slidingmenumain at
   * 560.
   */
  public static final int reward_desc = 2131034563;
  public static final int reward_logo = 2131034561;
  public static final int reward_name = 2131034562;
  public static final int right = 2131034113;
  public static final int scroll = 2131034495;
  public static final int scroll_container = 2131034496;
  public static final int scroll_content = 2131034335;
  /**
   * The search_ values run from title_bar at 2131034244 to loading_controller at 254, with keyword
   * 246 and its delete button 247, navi_layout 248 and navi 249, and the result fields at 250 to
   * 252.
   */
  public static final int search_keyword = 2131034246;
  public static final int search_keyword_delete_btn = 2131034247;
  public static final int search_keywords_list = 2131034253;
  public static final int search_layout = 2131034245;
  public static final int search_loading_controller = 2131034254;
  public static final int search_navi = 2131034249;
  public static final int search_navi_layout = 2131034248;
  public static final int search_result_desc = 2131034251;
  public static final int search_result_layout = 2131034250;
  public static final int search_result_list = 2131034252;
  public static final int search_title_bar = 2131034244;
  public static final int second_navtab = 2131034518;
  public static final int second_viewpager = 2131034519;
  /**
   * select_all (2131034260), select_not_all (261) and delete_select (262) follow sysnews_list at
   * 259.
   */
  public static final int select_all = 2131034260;
  public static final int select_not_all = 2131034261;
  public static final int selected_index_image = 2131034460;
  public static final int slidingmenu_frame = 2131034539;
  public static final int slidingmenu_selected_view = 2131034122;
  public static final int slidingmenumain = 2131034560;
  public static final int startBtn = 2131034537;
  public static final int state_0_2 = 2131034383;
  public static final int state_1 = 2131034392;
  public static final int state_icon = 2131034389;
  public static final int sysnews_list = 2131034259;
  /**
   * The system_set_ buttons interleave with the text fields. system_set_title_bar is 2131034263,
   * text 264, wifi 265, text2 266, picture 267, text3 268 and so on to system_msg 283. Each button
   * lands one above the text field just before it; for example, text10 is 282 and the system
   * message button is 283.
   */
  public static final int system_set_cache_btn = 2131034275;
  public static final int system_set_clean_btn = 2131034277;
  public static final int system_set_delete_btn = 2131034273;
  public static final int system_set_download_btn = 2131034269;
  public static final int system_set_game_updata_btn = 2131034279;
  public static final int system_set_install_btn = 2131034271;
  public static final int system_set_picture_btn = 2131034267;
  public static final int system_set_system_msg_btn = 2131034283;
  public static final int system_set_title_bar = 2131034263;
  public static final int system_set_versions_updata_btn = 2131034281;
  public static final int system_set_wifi_btn = 2131034265;
  public static final int text = 2131034264;
  /**
   * text1 breaks the pattern of the other text fields. Its value is 2131034428, beside
   * adapter_pick_group_task_push_arrows at 427 and navi_bg at 429, not in the 264 to 282 range
   * used by text and text2 to text10.
   */
  public static final int text1 = 2131034428;
  public static final int text10 = 2131034282;
  public static final int text2 = 2131034266;
  public static final int text3 = 2131034268;
  public static final int text4 = 2131034270;
  public static final int text5 = 2131034272;
  public static final int text6 = 2131034274;
  public static final int text7 = 2131034276;
  public static final int text8 = 2131034278;
  public static final int text9 = 2131034280;
  public static final int text_title = 2131034439;
  public static final int time = 2131034390;
  public static final int title = 2131034434;
  public static final int title_bar = 2131034255;
  public static final int title_bottom = 2131034437;
  /**
   * The title_ values run from title_btn_left at 2131034462 through divider, style_main,
   * main_name, house2014, btn_search, btn_download, btn_my_game and btn_download2 to title_name
   * 472 and title_loadingbar 473.
   */
  public static final int title_btn_download = 2131034469;
  public static final int title_btn_download2 = 2131034471;
  public static final int title_btn_left = 2131034462;
  public static final int title_btn_my_game = 2131034470;
  public static final int title_btn_search = 2131034468;
  public static final int title_container = 2131034432;
  public static final int title_divider = 2131034464;
  public static final int title_loadingbar = 2131034473;
  public static final int title_main_name = 2131034466;
  public static final int title_name = 2131034472;
  public static final int title_style_main = 2131034465;
  public static final int to_guess = 2131034140;
  public static final int top = 2131034384;
  public static final int tv_progress = 2131034477;
  public static final int update_container = 2131034503;
  public static final int update_desc = 2131034506;
  public static final int update_title = 2131034504;
  public static final int user_name_ly = 2131034215;
  /**
   * The usercenter_ values run from title_bar at 2131034284 to job_viewpager at 318. The six
   * badges take 292 to 297 in order, so badge n is 2131034291 + n.
   */
  public static final int usercenter_account_manage = 2131034308;
  public static final int usercenter_achieve_layout = 2131034301;
  public static final int usercenter_badge1 = 2131034292;
  public static final int usercenter_badge2 = 2131034293;
  public static final int usercenter_badge3 = 2131034294;
  public static final int usercenter_badge4 = 2131034295;
  public static final int usercenter_badge5 = 2131034296;
  public static final int usercenter_badge6 = 2131034297;
  public static final int usercenter_chengjiu_btn = 2131034303;
  public static final int usercenter_chengjiu_icon = 2131034302;
  public static final int usercenter_choujiang_btn = 2131034306;
  public static final int usercenter_choujiang_icon = 2131034305;
  public static final int usercenter_comment_manage = 2131034311;
  public static final int usercenter_feedback_manage = 2131034313;
  public static final int usercenter_game_manage = 2131034309;
  public static final int usercenter_head_icon = 2131034285;
  public static final int usercenter_job_container = 2131034315;
  public static final int usercenter_job_navtab = 2131034317;
  public static final int usercenter_job_title_bar = 2131034316;
  public static final int usercenter_job_viewpager = 2131034318;
  public static final int usercenter_lajiao_icon = 2131034299;
  public static final int usercenter_lajiao_manage = 2131034310;
  public static final int usercenter_lottery_layout = 2131034304;
  public static final int usercenter_pick_layout = 2131034298;
  public static final int usercenter_share_manage = 2131034314;
  public static final int usercenter_sysnews_manage = 2131034312;
  public static final int usercenter_title_bar = 2131034284;
  public static final int usercenter_user_exp = 2131034288;
  public static final int usercenter_user_lajiao = 2131034289;
  public static final int usercenter_user_lazuan = 2131034290;
  public static final int usercenter_user_level = 2131034287;
  public static final int usercenter_user_name = 2131034286;
  public static final int usercenter_user_recharge = 2131034291;
  public static final int usercenter_userinfo_manage = 2131034307;
  public static final int usercenter_zhailajiao_btn = 2131034300;
  /**
   * The userinfo_ values run from title_bar at 2131034319 to ok_btn at 331. sex_radiogroup (322)
   * comes directly before its two buttons, man at 323 and woman at 324.
   */
  public static final int userinfo_account_text = 2131034320;
  public static final int userinfo_bind_line = 2131034327;
  public static final int userinfo_bindphone = 2131034328;
  public static final int userinfo_birthday_edit = 2131034325;
  public static final int userinfo_mobile_edit = 2131034326;
  public static final int userinfo_nickname_edit = 2131034321;
  public static final int userinfo_ok_btn = 2131034331;
  public static final int userinfo_phone_edit = 2131034329;
  public static final int userinfo_place_edit = 2131034330;
  public static final int userinfo_sex_man_rb = 2131034323;
  public static final int userinfo_sex_radiogroup = 2131034322;
  public static final int userinfo_sex_woman_rb = 2131034324;
  public static final int userinfo_title_bar = 2131034319;
  public static final int validTime = 2131034475;
  public static final int videoPlay = 2131034494;
  public static final int viewpager = 2131034213;
  public static final int webview = 2131034153;
  public static final int write_icon = 2131034373;
  
  /**
   * Because the constructor is public, the class can be instantiated, but every field is static,
   * so an instance carries no data. Code reads the constants through the class name.
   */
  public R$id() {}
}
