/*
 * Maps layout resource names to the fixed int identifiers that Android calls such as
 * setContentView and LayoutInflater.inflate take, so code can name a layout with a checked symbol
 * instead of a raw number. The class has only static final int constants, with no methods or
 * mutable state, so nothing needs to be called or set up before a value is read. All 104 values
 * share the high half 0x7f03. Their low half rises by exactly one per line, in the order shown,
 * from 0x0000 for activity_about to 0x0067 for window_anim_view.
 */
package com.seldenia.layou;

/**
 * Every member is a compile-time constant, so javac copies each number into every class that reads
 * it. A changed value here therefore has no effect on callers until they are rebuilt too.
 */
public final class R$layout {
    /**
     * Under Android's resource-id scheme, the top byte 0x7f marks the application's own package,
     * and the next byte (0x03 for every entry in this class) groups the entries under one resource
     * type. The low 16 bits are the entry index, which is 0 here.
     */
    public static final int activity_about = 0x7f030000;
    public static final int activity_account_manage = 0x7f030001;
    public static final int activity_app_manager = 0x7f030002;
    public static final int activity_bind = 0x7f030003;
    public static final int activity_bind_phone = 0x7f030004;
    public static final int activity_brower = 0x7f030005;
    public static final int activity_change_account = 0x7f030006;
    public static final int activity_change_head = 0x7f030007;
    public static final int activity_change_pwd = 0x7f030008;
    public static final int activity_collect = 0x7f030009;
    public static final int activity_comment = 0x7f03000a;
    public static final int activity_commit_comment = 0x7f03000b;
    public static final int activity_content = 0x7f03000c;
    public static final int activity_dev_more = 0x7f03000d;
    public static final int activity_download_manager = 0x7f03000e;
    public static final int activity_feedback = 0x7f03000f;
    public static final int activity_forgot_pwd = 0x7f030010;
    public static final int activity_gamebox = 0x7f030011;
    public static final int activity_guess_favorite = 0x7f030012;
    public static final int activity_guide = 0x7f030013;
    public static final int activity_login = 0x7f030014;
    public static final int activity_main = 0x7f030015;
    public static final int activity_pepper_manage = 0x7f030016;
    public static final int activity_register = 0x7f030017;
    public static final int activity_search = 0x7f030018;
    public static final int activity_start = 0x7f030019;
    public static final int activity_sys_news = 0x7f03001a;
    public static final int activity_system_set = 0x7f03001b;
    public static final int activity_user_center = 0x7f03001c;
    public static final int activity_user_center_job = 0x7f03001d;
    public static final int activity_user_info = 0x7f03001e;
    public static final int activity_user_recharge = 0x7f03001f;
    /**
     * The adapter_ names continue the run without a gap. adapter_achieve is index 0x20 (32), right
     * after activity_user_recharge at 0x1f, so the 32 activity_ entries fill indices 0 to 31.
     */
    public static final int adapter_achieve = 0x7f030020;
    public static final int adapter_achieve_groups_grid_item = 0x7f030021;
    public static final int adapter_app_manager_local_list_item = 0x7f030022;
    public static final int adapter_app_manager_update_list_item = 0x7f030023;
    public static final int adapter_comment_list_item = 0x7f030024;
    public static final int adapter_download_list_item = 0x7f030025;
    public static final int adapter_fragment_content_detail_grid = 0x7f030026;
    public static final int adapter_fragment_content_detail_grid_item = 0x7f030027;
    public static final int adapter_fragment_content_gift_list_item = 0x7f030028;
    public static final int adapter_fragment_content_gift_list_item2 = 0x7f030029;
    public static final int adapter_fragment_content_strategy_item = 0x7f03002a;
    public static final int adapter_fragment_style0_grid_item = 0x7f03002b;
    public static final int adapter_fragment_style0_list_item = 0x7f03002c;
    public static final int adapter_fragment_style0_list_loading = 0x7f03002d;
    public static final int adapter_fragment_style3_list_item = 0x7f03002e;
    public static final int adapter_fragment_style4_list_item = 0x7f03002f;
    public static final int adapter_gamebox_list_item = 0x7f030030;
    public static final int adapter_gamebox_list_item2 = 0x7f030031;
    public static final int adapter_pepper_mag_list_item = 0x7f030032;
    public static final int adapter_pick_pepper = 0x7f030033;
    public static final int adapter_pick_pepper_task = 0x7f030034;
    public static final int adapter_search_keywords_item = 0x7f030035;
    public static final int adapter_search_navi_item_1 = 0x7f030036;
    public static final int adapter_search_navi_item_2 = 0x7f030037;
    public static final int adapter_sysnews_list_item = 0x7f030038;
    /**
     * An entry index alone does not identify a resource. alert_dialog_confirm is 0x7f030039, and
     * systemset_versions_updata_text in the string class is 0x7f080039: the indices match but the
     * type byte differs, so ids from the two classes are not interchangeable.
     */
    public static final int alert_dialog_confirm = 0x7f030039;
    public static final int catalog_load_more = 0x7f03003a;
    /**
     * The eight component_ entries occupy indices 0x3b through 0x42 in one unbroken block.
     */
    public static final int component_ad_layout = 0x7f03003b;
    public static final int component_gamebox_layout = 0x7f03003c;
    public static final int component_loading_controller = 0x7f03003d;
    public static final int component_loading_dialog = 0x7f03003e;
    public static final int component_navbar_layout = 0x7f03003f;
    public static final int component_navbar_tab_item = 0x7f030040;
    public static final int component_page_state = 0x7f030041;
    public static final int component_titlebar = 0x7f030042;
    public static final int content_comment_button = 0x7f030043;
    public static final int content_get_gift_dialog = 0x7f030044;
    public static final int content_get_gift_dialog_text = 0x7f030045;
    public static final int content_load_more = 0x7f030046;
    public static final int download_notification_layout = 0x7f030047;
    /**
     * The 19 fragment_ entries run from 0x48 to 0x5a, one per line, ending at
     * fragment_pick_pepper.
     */
    public static final int fragment_achieve_reward = 0x7f030048;
    public static final int fragment_content_comment = 0x7f030049;
    public static final int fragment_content_detail = 0x7f03004a;
    public static final int fragment_content_detail_collapsible_textview = 0x7f03004b;
    public static final int fragment_content_image_bowser = 0x7f03004c;
    public static final int fragment_content_image_bowser_item = 0x7f03004d;
    public static final int fragment_content_love = 0x7f03004e;
    public static final int fragment_content_strategy = 0x7f03004f;
    public static final int fragment_display_style0 = 0x7f030050;
    public static final int fragment_display_style1 = 0x7f030051;
    public static final int fragment_display_style2 = 0x7f030052;
    public static final int fragment_display_style2_item_fragment = 0x7f030053;
    public static final int fragment_display_style3 = 0x7f030054;
    public static final int fragment_display_style4 = 0x7f030055;
    public static final int fragment_download = 0x7f030056;
    public static final int fragment_gamebox_detail = 0x7f030057;
    public static final int fragment_gold_lottery = 0x7f030058;
    public static final int fragment_image_detail = 0x7f030059;
    public static final int fragment_pick_pepper = 0x7f03005a;
    public static final int gamebox_list_headview = 0x7f03005b;
    /**
     * guide_view01 through guide_view04 hold the adjacent ids 0x7f03005c to 0x7f03005f. Because
     * values rise one per line, an entry inserted above them would shift these and every later
     * value.
     */
    public static final int guide_view01 = 0x7f03005c;
    public static final int guide_view02 = 0x7f03005d;
    public static final int guide_view03 = 0x7f03005e;
    public static final int guide_view04 = 0x7f03005f;
    public static final int layout_to_guess = 0x7f030060;
    public static final int notification_column = 0x7f030061;
    public static final int slidingmenu_frame = 0x7f030062;
    public static final int slidingmenu_layout = 0x7f030063;
    public static final int slidingmenumain = 0x7f030064;
    public static final int toast_chilli_task = 0x7f030065;
    public static final int toast_merit_reward = 0x7f030066;
    /**
     * This is the last and highest id, at index 0x67. Counting from 0, that gives the class 0x68 =
     * 104 entries.
     */
    public static final int window_anim_view = 0x7f030067;
}
