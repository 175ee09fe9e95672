package app.res;

/**
 * Maps 574 layout names to int values, one public static field per name, read by other code
 * through the class name. The fields are not final, so none is a compile-time constant. None can
 * serve as a switch case label or an annotation value, and each read fetches whatever the field
 * holds at run time. An assignment made anywhere is seen by every later reader in the same class
 * loader. The class is final and cannot be subclassed, but its implicit public constructor still
 * allows instances.
 */
public final class LayoutIds {
    /**
     * Values rise strictly from this field to the last one, from 2131492892 up to 2131493569. No
     * two names share a value, so any of them can key a map or sparse array without collisions.
     * This entry sorts ahead of the activity_ names because of its letter order. Code must
     * reference it exactly as spelled here.
     */
    public static int acitivty_chat_room = 2131492892;
    public static int acitivty_rank = 2131492893;
    /**
     * This entry and every other from acitivty_chat_room through activity_share_user_page form one
     * unbroken run of 81 values, each exactly one above the previous. For example, activity_main
     * sits 41 fields below the first entry, so it holds 2131492892 + 41 = 2131492933.
     */
    public static int activity_about = 2131492894;
    public static int activity_account_phone_bind = 2131492895;
    public static int activity_account_safe = 2131492896;
    public static int activity_adm_center = 2131492897;
    public static int activity_anchor_bill = 2131492898;
    public static int activity_anchor_bill_detail = 2131492899;
    public static int activity_anchor_data_center = 2131492900;
    public static int activity_anchor_live_center = 2131492901;
    public static int activity_barcode_scan = 2131492902;
    public static int activity_bgaming = 2131492903;
    public static int activity_blocklist_manage = 2131492904;
    public static int activity_bs_mini_game = 2131492905;
    public static int activity_debug_asset_manager = 2131492906;
    public static int activity_exchange_diamond = 2131492907;
    public static int activity_exchange_diamond_record = 2131492908;
    public static int activity_freeze_record = 2131492909;
    public static int activity_game_center = 2131492910;
    public static int activity_guest_relationship = 2131492911;
    public static int activity_guild_create = 2131492912;
    public static int activity_guild_data_center = 2131492913;
    public static int activity_guild_detail_data_by_date = 2131492914;
    public static int activity_guild_detail_data_by_host = 2131492915;
    public static int activity_guild_join = 2131492916;
    /**
     * The _2 suffix is only part of the name: this value is simply the next one after
     * activity_guild_join, 2131492916 then 2131492917. Nothing in the number ties the two entries
     * together beyond their adjacent position in name order.
     */
    public static int activity_guild_join_2 = 2131492917;
    public static int activity_guild_members = 2131492918;
    public static int activity_guild_members_star_apply = 2131492919;
    public static int activity_identity_cert = 2131492920;
    public static int activity_interactive = 2131492921;
    public static int activity_lang_select = 2131492922;
    public static int activity_lang_setting = 2131492923;
    public static int activity_live = 2131492924;
    /**
     * Field names are identifiers matched literally by every reader. Renaming one, even to change
     * a single letter, breaks each reference at compile time, while changing a value silently
     * changes what every reader receives.
     */
    public static int activity_live_dectet = 2131492925;
    public static int activity_live_moment = 2131492926;
    public static int activity_live_session_data = 2131492927;
    public static int activity_live_straming = 2131492928;
    public static int activity_live_stream_over = 2131492929;
    public static int activity_location = 2131492930;
    public static int activity_login = 2131492931;
    public static int activity_login_region_selection = 2131492932;
    public static int activity_main = 2131492933;
    public static int activity_me_page = 2131492934;
    public static int activity_medal_detail = 2131492935;
    public static int activity_medals = 2131492936;
    public static int activity_mini_game_kako = 2131492937;
    public static int activity_miniprogrom = 2131492938;
    public static int activity_moment_page = 2131492939;
    public static int activity_moment_shared_page = 2131492940;
    public static int activity_my_level = 2131492941;
    public static int activity_my_task = 2131492942;
    public static int activity_my_wallet = 2131492943;
    public static int activity_pay_money = 2131492944;
    /**
     * activity_phone_login, activity_phone_rebind and activity_phone_register interleave by name,
     * so related entries are not grouped by feature. Here login is 2131492945 and register is
     * 2131492949, with the three rebind entries between them.
     */
    public static int activity_phone_login = 2131492945;
    public static int activity_phone_rebind = 2131492946;
    /**
     * The rebind steps happen to be consecutive, 2131492946, 2131492947 and 2131492948, only
     * because their names sort in step order. Reading each field directly keeps working if a value
     * changes, while adding an offset to the first step's value does not.
     */
    public static int activity_phone_rebind_step_2 = 2131492947;
    public static int activity_phone_rebind_step_3 = 2131492948;
    public static int activity_phone_register = 2131492949;
    public static int activity_preview_media = 2131492950;
    public static int activity_profile_edit = 2131492951;
    public static int activity_profile_intro_edit = 2131492952;
    public static int activity_profile_nick_edit = 2131492953;
    public static int activity_profile_school_edit = 2131492954;
    public static int activity_relationship = 2131492955;
    public static int activity_report = 2131492956;
    public static int activity_report_detail = 2131492957;
    public static int activity_report_done = 2131492958;
    public static int activity_search = 2131492959;
    public static int activity_search_message_user = 2131492960;
    public static int activity_seller_assistant_manage = 2131492961;
    public static int activity_seller_center = 2131492962;
    public static int activity_seller_manage_center = 2131492963;
    public static int activity_seller_recent_transfer = 2131492964;
    public static int activity_seller_rule = 2131492965;
    public static int activity_seller_trade_detail = 2131492966;
    public static int activity_seller_trade_record = 2131492967;
    public static int activity_setting = 2131492968;
    public static int activity_setting_privacy = 2131492969;
    public static int activity_setting_simple_select = 2131492970;
    /**
     * This entry follows activity_setting_simple_select because the underscore (0x5F) comes before
     * the letter s (0x73) in character order. The two values are therefore 2131492970 and
     * 2131492971, with activity_setting_privacy just before at 2131492969.
     */
    public static int activity_settings_avanced = 2131492971;
    public static int activity_share_user_page = 2131492972;
    /**
     * First break in the numbering: activity_share_user_page holds 2131492972 and this entry holds
     * 2131492974, and no field here holds 2131492973. A range check that assumes the values are
     * contiguous would count one value too many between these names.
     */
    public static int activity_trend_edit = 2131492974;
    public static int activity_trend_publish = 2131492975;
    public static int activity_trend_publish_preview_select = 2131492976;
    public static int activity_user_page = 2131492977;
    public static int activity_vages_mini_game = 2131492978;
    public static int activity_wallet_diamond_detail = 2131492979;
    public static int activity_wallet_diamond_record = 2131492980;
    public static int activity_web = 2131492981;
    public static int activity_web_game = 2131492982;
    /**
     * A new consecutive run starts at activity_trend_edit and covers 14 values, 2131492974 through
     * 2131492987, ending at activity_withdraw_record. The withdraw entries occupy the last five of
     * those values in name order.
     */
    public static int activity_withdraw = 2131492983;
    public static int activity_withdraw_bank_select = 2131492984;
    public static int activity_withdraw_detail = 2131492985;
    public static int activity_withdraw_method = 2131492986;
    public static int activity_withdraw_record = 2131492987;
    /**
     * app_compat_text_view continues the run directly at 2131492988, so the change of name prefix
     * from activity_ to app_ does not coincide with a break in the numbers.
     */
    public static int app_compat_text_view = 2131492988;
    /**
     * The numbering skips three values here, 2131492989 to 2131492991: app_compat_text_view holds
     * 2131492988 and bs_audio_link_config holds 2131492992. The three bs_ entries then run
     * 2131492992 to 2131492994.
     */
    public static int bs_audio_link_config = 2131492992;
    public static int bs_fragment_contactor = 2131492993;
    public static int bs_mini_game_dialog = 2131492994;
    /**
     * The largest break so far: eight values, 2131492995 through 2131493002, belong to no field
     * here. The next entry, danmuku_message_3, holds 2131493004, immediately after this one, even
     * though its suffix is 3 and no _2 entry exists.
     */
    public static int danmuku_message = 2131493003;
    public static int danmuku_message_3 = 2131493004;
    /**
     * Fifteen values, 2131493005 through 2131493019, are skipped before the dialog_ entries begin.
     * From here through dialog_withdraw_confirm, 67 entries run consecutively from 2131493020 to
     * 2131493086. For example, dialog_progress is 49 fields down and holds 2131493020 + 49 =
     * 2131493069.
     */
    public static int dialog_account_unbind_confirm = 2131493020;
    public static int dialog_adm_guild_invite = 2131493021;
    public static int dialog_adm_ratio = 2131493022;
    public static int dialog_alive_detect_confirm = 2131493023;
    public static int dialog_anchor_red_packet = 2131493024;
    public static int dialog_audio_link_anchor_to_self_menu = 2131493025;
    public static int dialog_audio_link_anchor_to_user_menu = 2131493026;
    public static int dialog_audio_link_ask_protagonist = 2131493027;
    public static int dialog_audio_link_ask_video = 2131493028;
    public static int dialog_audio_link_invite = 2131493029;
    public static int dialog_audio_link_invite_search = 2131493030;
    public static int dialog_audio_link_user_to_self_menu = 2131493031;
    public static int dialog_audio_link_viewer_scored = 2131493032;
    public static int dialog_audio_link_viewer_to_user_menu = 2131493033;
    public static int dialog_comment_report = 2131493034;
    public static int dialog_conversation_menu = 2131493035;
    public static int dialog_customer_service = 2131493036;
    public static int dialog_data_center_custom_date_select = 2131493037;
    public static int dialog_exchange_diamond_confirm = 2131493038;
    public static int dialog_fansclub_level_not_enough = 2131493039;
    public static int dialog_follow_relationship_menu = 2131493040;
    public static int dialog_follower_relationship_menu = 2131493041;
    public static int dialog_fragment_host_cert_recording_finish = 2131493042;
    public static int dialog_fragment_host_cert_recording_start = 2131493043;
    public static int dialog_friend_relationship_menu = 2131493044;
    public static int dialog_gift_panel_multiple = 2131493045;
    public static int dialog_guild_invite = 2131493046;
    public static int dialog_guild_valid_host_rule = 2131493047;
    public static int dialog_home_pop_cards = 2131493048;
    public static int dialog_host_cert_starter = 2131493049;
    public static int dialog_in_app_review_guide = 2131493050;
    public static int dialog_lang_select = 2131493051;
    public static int dialog_lang_setting = 2131493052;
    public static int dialog_level_exp_introduce = 2131493053;
    public static int dialog_live_config = 2131493054;
    public static int dialog_live_config_help = 2131493055;
    public static int dialog_live_cover_upload = 2131493056;
    public static int dialog_live_management = 2131493057;
    public static int dialog_live_management_operation = 2131493058;
    public static int dialog_live_management_record = 2131493059;
    public static int dialog_live_room_manage = 2131493060;
    public static int dialog_live_stream_kick_out = 2131493061;
    public static int dialog_live_stream_theme_config = 2131493062;
    public static int dialog_live_stream_warning = 2131493063;
    /**
     * Like every name in this table, this one is matched letter for letter by readers, so it must
     * be kept as written when searching for or referencing it.
     */
    public static int dialog_messsage_pay_confrim = 2131493064;
    public static int dialog_mini_program_popup = 2131493065;
    public static int dialog_more_live_fragment = 2131493066;
    public static int dialog_multiple_user_send_gift_alert = 2131493067;
    public static int dialog_my_level = 2131493068;
    public static int dialog_progress = 2131493069;
    public static int dialog_recharge_cancel = 2131493070;
    public static int dialog_recharge_progress = 2131493071;
    public static int dialog_seller_assistant_add = 2131493072;
    public static int dialog_seller_transfer_pwd_error = 2131493073;
    public static int dialog_set_remark = 2131493074;
    public static int dialog_share_live_room_to_users = 2131493075;
    public static int dialog_share_menu = 2131493076;
    /**
     * The dialog_simple family numbers in plain character order of the full names: dialog_simple
     * 2131493077, _2 2131493078, _bottom_sheet_menu 2131493079, _edit 2131493080, _one 2131493081.
     * The digit 2 sorts before any letter, so _2 comes first among the suffixes.
     */
    public static int dialog_simple = 2131493077;
    public static int dialog_simple_2 = 2131493078;
    public static int dialog_simple_bottom_sheet_menu = 2131493079;
    public static int dialog_simple_edit = 2131493080;
    public static int dialog_simple_one = 2131493081;
    public static int dialog_stop_live_confirm = 2131493082;
    public static int dialog_user_card_manage_menu = 2131493083;
    public static int dialog_user_page_menu = 2131493084;
    public static int dialog_version_update_notice = 2131493085;
    public static int dialog_withdraw_confirm = 2131493086;
    /**
     * emoji_sticker_tab at 2131493087 continues the dialog_ run without a gap. The three
     * empty_view entries that follow take 2131493088, 2131493089 and 2131493090.
     */
    public static int emoji_sticker_tab = 2131493087;
    public static int empty_view = 2131493088;
    public static int empty_view_2 = 2131493089;
    public static int empty_view_relationship = 2131493090;
    /**
     * One value, 2131493091, is skipped before the fragment_ entries. From here through
     * gift_panel_select_cnt, 139 entries run consecutively from 2131493092 to 2131493230. For
     * example, fragment_rank is 102 fields down and holds 2131493092 + 102 = 2131493194.
     */
    public static int fragment_album_media_list = 2131493092;
    public static int fragment_anchor_room_manage_managers_add_item = 2131493093;
    public static int fragment_anchor_sticker_config = 2131493094;
    public static int fragment_audio_link_anchor = 2131493095;
    public static int fragment_audio_link_viewer = 2131493096;
    public static int fragment_audio_link_viewer_video_preview = 2131493097;
    public static int fragment_chat_room = 2131493098;
    public static int fragment_comment_input_panel = 2131493099;
    public static int fragment_comment_panel = 2131493100;
    public static int fragment_container_view = 2131493101;
    public static int fragment_conversation = 2131493102;
    public static int fragment_exchange_diamond = 2131493103;
    public static int fragment_exchange_diamond_panel = 2131493104;
    public static int fragment_fan_club_anchor_member = 2131493105;
    public static int fragment_fan_club_bottom_sheet = 2131493106;
    public static int fragment_fan_club_bottom_sheet_anchor = 2131493107;
    public static int fragment_fan_club_bottom_sheet_joined = 2131493108;
    public static int fragment_fan_club_bottom_sheet_members = 2131493109;
    public static int fragment_feed = 2131493110;
    public static int fragment_game_center = 2131493111;
    public static int fragment_game_center_hot = 2131493112;
    public static int fragment_gift_panel = 2131493113;
    public static int fragment_gift_panel_header = 2131493114;
    public static int fragment_gift_panel_header_multiple = 2131493115;
    public static int fragment_gift_statistics = 2131493116;
    public static int fragment_home_pop_card_image = 2131493117;
    public static int fragment_host_cert_recording = 2131493118;
    public static int fragment_identity_cert = 2131493119;
    public static int fragment_identity_cert_card = 2131493120;
    public static int fragment_in_pk_exit_menu = 2131493121;
    public static int fragment_in_pk_menu = 2131493122;
    public static int fragment_live_audience = 2131493123;
    public static int fragment_live_audience_audio_link_scored = 2131493124;
    public static int fragment_live_audience_online = 2131493125;
    public static int fragment_live_audio_link_user_ranking = 2131493126;
    public static int fragment_live_end = 2131493127;
    public static int fragment_live_ext_menu = 2131493128;
    public static int fragment_live_hour_ranks_hour_child = 2131493129;
    public static int fragment_live_hours_rank = 2131493130;
    /**
     * fragment_live_main at 2131493131 falls between fragment_live_hours_rank and
     * fragment_live_management_add_manager by letter order. This shows that shared prefixes such
     * as fragment_live_ spread across many values rather than forming a block of their own.
     */
    public static int fragment_live_main = 2131493131;
    public static int fragment_live_management_add_manager = 2131493132;
    public static int fragment_live_management_block = 2131493133;
    public static int fragment_live_management_block_words = 2131493134;
    public static int fragment_live_next = 2131493135;
    public static int fragment_live_set_intro = 2131493136;
    public static int fragment_live_straming_stream = 2131493137;
    public static int fragment_live_straming_stream_linked = 2131493138;
    public static int fragment_live_stream = 2131493139;
    public static int fragment_live_stream_start = 2131493140;
    public static int fragment_live_stream_start_beauty = 2131493141;
    public static int fragment_live_stream_start_countdown = 2131493142;
    public static int fragment_live_streaming_ui = 2131493143;
    public static int fragment_live_ui = 2131493144;
    public static int fragment_live_ui_clear = 2131493145;
    public static int fragment_login_menu = 2131493146;
    public static int fragment_main_tab = 2131493147;
    public static int fragment_main_tab_follows = 2131493148;
    public static int fragment_main_tab_follows_empty = 2131493149;
    public static int fragment_main_tab_header = 2131493150;
    public static int fragment_main_tab_popular = 2131493151;
    public static int fragment_main_tab_popular_popup = 2131493152;
    public static int fragment_main_tab_popular_popup_item = 2131493153;
    public static int fragment_main_tab_popular_top_bar_item = 2131493154;
    public static int fragment_me_info = 2131493155;
    public static int fragment_me_tab = 2131493156;
    public static int fragment_me_trend = 2131493157;
    public static int fragment_message_contactor = 2131493158;
    public static int fragment_messager_bottom_sheet = 2131493159;
    public static int fragment_messager_list = 2131493160;
    public static int fragment_messager_tab = 2131493161;
    public static int fragment_messager_tab_tips = 2131493162;
    /**
     * The fragment_mian_ entries sort between fragment_messager_tab_tips and fragment_mini_game
     * because "mia" precedes "min". They therefore hold the four consecutive values 2131493163 to
     * 2131493166.
     */
    public static int fragment_mian_preview_live = 2131493163;
    public static int fragment_mian_preview_live_simple = 2131493164;
    public static int fragment_mian_recommend = 2131493165;
    public static int fragment_mian_recommend_live = 2131493166;
    public static int fragment_mini_game = 2131493167;
    public static int fragment_mini_game_bgaming = 2131493168;
    public static int fragment_mini_game_kako = 2131493169;
    public static int fragment_mini_game_landscape = 2131493170;
    public static int fragment_mini_game_list = 2131493171;
    public static int fragment_mini_game_vegas = 2131493172;
    public static int fragment_more_live_child = 2131493173;
    public static int fragment_my_level = 2131493174;
    public static int fragment_my_wallet_diamond = 2131493175;
    public static int fragment_my_wallet_diamond_mixed = 2131493176;
    public static int fragment_my_wallet_fruit = 2131493177;
    public static int fragment_pk_audience = 2131493178;
    public static int fragment_pk_invite = 2131493179;
    public static int fragment_pk_invite_block = 2131493180;
    public static int fragment_pk_invite_card = 2131493181;
    public static int fragment_pk_invite_search = 2131493182;
    public static int fragment_pk_record = 2131493183;
    public static int fragment_pk_result = 2131493184;
    public static int fragment_pk_settings = 2131493185;
    public static int fragment_pk_settings_block_today = 2131493186;
    public static int fragment_profile_edit_avatar_bottom_sheet = 2131493187;
    public static int fragment_profile_edit_birthday_panel = 2131493188;
    public static int fragment_profile_edit_gender_panel = 2131493189;
    public static int fragment_publish_trend_album_category_list = 2131493190;
    public static int fragment_publish_trend_bottom_selected_panel = 2131493191;
    public static int fragment_publish_trend_preview_bottom_selected_panel = 2131493192;
    public static int fragment_publish_trend_preview_media = 2131493193;
    public static int fragment_rank = 2131493194;
    public static int fragment_recharge_country_panel = 2131493195;
    public static int fragment_recharge_custom_panel = 2131493196;
    public static int fragment_recharge_mixed_panel = 2131493197;
    public static int fragment_recharge_mixed_testroom_panel = 2131493198;
    /**
     * The five fragment_recharge_ entries run 2131493195 to 2131493199. fragment_recharge_panel
     * comes last because "panel" sorts after "country", "custom" and "mixed".
     */
    public static int fragment_recharge_panel = 2131493199;
    public static int fragment_redpacket_config_content = 2131493200;
    public static int fragment_redpacket_config_panel = 2131493201;
    public static int fragment_relationship = 2131493202;
    public static int fragment_room_manage = 2131493203;
    public static int fragment_room_manage_admin_config = 2131493204;
    public static int fragment_room_manage_anchor = 2131493205;
    public static int fragment_room_manage_anchor_add_manager = 2131493206;
    public static int fragment_room_manage_ban_word = 2131493207;
    public static int fragment_room_manage_ban_word_item = 2131493208;
    public static int fragment_room_manage_managers_item = 2131493209;
    public static int fragment_room_manage_records = 2131493210;
    public static int fragment_room_manage_records_item = 2131493211;
    public static int fragment_room_manage_users = 2131493212;
    public static int fragment_room_manage_users_item = 2131493213;
    public static int fragment_seller_edit_password = 2131493214;
    public static int fragment_seller_transfer_confirm = 2131493215;
    public static int fragment_stream_decor_menu = 2131493216;
    public static int fragment_stream_ext_menu = 2131493217;
    public static int fragment_trend_content = 2131493218;
    public static int fragment_trend_content_pic = 2131493219;
    public static int fragment_trend_delete_confirm = 2131493220;
    public static int fragment_trend_setting_panel = 2131493221;
    public static int fragment_trend_share_panel = 2131493222;
    public static int fragment_trend_tab = 2131493223;
    public static int fragment_user_card = 2131493224;
    public static int fragment_user_page_info = 2131493225;
    public static int fragment_wallet_date_select_panel = 2131493226;
    public static int fragment_wallet_diamond_record_delete_confirm = 2131493227;
    public static int fragment_web = 2131493228;
    /**
     * The two gift_panel_ entries close the fragment_ run at 2131493229 and 2131493230, so the
     * change of prefix again does not coincide with a break in the numbers.
     */
    public static int gift_panel_custom_input_gift_cnt = 2131493229;
    public static int gift_panel_select_cnt = 2131493230;
    /**
     * Two values, 2131493231 and 2131493232, are skipped. From this entry through
     * live_ui_tool_bar, 233 entries run consecutively from 2131493233 to 2131493465, spanning the
     * item_, layout_ and live_ prefixes. For example, item_feed is 38 fields down and holds
     * 2131493271.
     */
    public static int item_activity_edit_trend_pic = 2131493233;
    public static int item_activity_login_region_selection = 2131493234;
    public static int item_activity_seller_assistant = 2131493235;
    public static int item_adm_center_agency = 2131493236;
    public static int item_adm_center_agency_list_item = 2131493237;
    public static int item_adm_center_identity_card = 2131493238;
    public static int item_adm_center_overview = 2131493239;
    public static int item_album_media_item = 2131493240;
    public static int item_anchor_bill_record = 2131493241;
    public static int item_anchor_bill_type_tab = 2131493242;
    public static int item_anchor_task = 2131493243;
    public static int item_blacklist_setting = 2131493244;
    public static int item_comment = 2131493245;
    public static int item_comment_nick = 2131493246;
    public static int item_comment_report_type = 2131493247;
    public static int item_conversation_image_other = 2131493248;
    public static int item_conversation_image_self = 2131493249;
    public static int item_conversation_live_other = 2131493250;
    public static int item_conversation_live_self = 2131493251;
    public static int item_conversation_other = 2131493252;
    public static int item_conversation_self = 2131493253;
    public static int item_conversation_system_message = 2131493254;
    public static int item_data_center_live_data = 2131493255;
    public static int item_data_center_session_day = 2131493256;
    public static int item_data_center_session_day_session = 2131493257;
    public static int item_debug_asset = 2131493258;
    public static int item_dialog_anchor_red_packet = 2131493259;
    public static int item_dialog_anchor_red_packet_gift = 2131493260;
    public static int item_dialog_anchor_red_packet_record = 2131493261;
    public static int item_dialog_anchor_red_packet_record_gift = 2131493262;
    public static int item_dialog_audio_link_to_user_emoji = 2131493263;
    public static int item_dialog_conversation_menu = 2131493264;
    public static int item_dialog_gift_panel_multiple = 2131493265;
    public static int item_dialog_live_stream_theme_config = 2131493266;
    public static int item_dialog_multiple_user_send_gift_alert = 2131493267;
    public static int item_dialog_share_live_room_to_users = 2131493268;
    public static int item_dialog_share_menu_user = 2131493269;
    public static int item_exchange_diamond_record = 2131493270;
    public static int item_feed = 2131493271;
    public static int item_feed_top = 2131493272;
    public static int item_feed_top_sub_item = 2131493273;
    public static int item_footer_fragment_relationship = 2131493274;
    public static int item_fragment_anchor_sticker_config = 2131493275;
    /**
     * The header_2 entry precedes header_user because the digit 2 sorts before the letter u,
     * giving 2131493276 and 2131493277. Numeric suffixes therefore do not place entries after
     * their lettered siblings.
     */
    public static int item_fragment_audio_link_anchor_header_2 = 2131493276;
    public static int item_fragment_audio_link_anchor_header_user = 2131493277;
    public static int item_fragment_audio_link_anchor_header_user_more = 2131493278;
    public static int item_fragment_audio_link_anchor_user = 2131493279;
    public static int item_fragment_audio_link_viewer_header = 2131493280;
    public static int item_fragment_audio_link_viewer_header_2 = 2131493281;
    public static int item_fragment_audio_link_viewer_user = 2131493282;
    public static int item_fragment_fan_club_bottom_sheet_anchor_member = 2131493283;
    public static int item_fragment_fan_club_bottom_sheet_anchor_task = 2131493284;
    public static int item_fragment_fan_club_bottom_sheet_joined_header = 2131493285;
    public static int item_fragment_fan_club_bottom_sheet_joined_inactive = 2131493286;
    public static int item_fragment_fan_club_bottom_sheet_joined_task_gift = 2131493287;
    public static int item_fragment_gift_panel_header_multiple = 2131493288;
    public static int item_fragment_live_hour_ranks_hour_child_bottom = 2131493289;
    public static int item_fragment_live_hour_ranks_hour_child_four = 2131493290;
    public static int item_fragment_live_hour_ranks_hour_child_four_popularity = 2131493291;
    public static int item_fragment_live_hour_ranks_hour_child_normal = 2131493292;
    public static int item_fragment_live_hour_ranks_hour_child_normal_popularity = 2131493293;
    public static int item_fragment_live_hour_ranks_hour_child_top = 2131493294;
    public static int item_fragment_live_management_add_manager = 2131493295;
    public static int item_fragment_live_management_block = 2131493296;
    public static int item_fragment_live_manager_bloking_word = 2131493297;
    public static int item_fragment_live_manager_manager = 2131493298;
    public static int item_fragment_main_tab_follows_empty = 2131493299;
    public static int item_fragment_me_tab_game_icon = 2131493300;
    public static int item_fragment_me_tab_header = 2131493301;
    public static int item_fragment_pk_invite_header = 2131493302;
    public static int item_fragment_pk_invite_item = 2131493303;
    public static int item_fragment_pk_invite_search = 2131493304;
    public static int item_fragment_pk_invite_title = 2131493305;
    /**
     * item_fragment_pk_record and item_fragment_pk_record_2 hold the adjacent values 2131493306
     * and 2131493307. item_fragment_pk_result follows at 2131493308, so the pk_ entries interleave
     * by letter order alone.
     */
    public static int item_fragment_pk_record = 2131493306;
    public static int item_fragment_pk_record_2 = 2131493307;
    public static int item_fragment_pk_result = 2131493308;
    public static int item_fragment_pk_result_header = 2131493309;
    public static int item_fragment_pk_settings_block_today = 2131493310;
    public static int item_fragment_rank = 2131493311;
    public static int item_fragment_relationship_following = 2131493312;
    public static int item_fragment_relationship_friend = 2131493313;
    public static int item_fragment_relationship_select = 2131493314;
    public static int item_fragment_search_message_user = 2131493315;
    public static int item_freeze_record = 2131493316;
    public static int item_game_center_activity_banner = 2131493317;
    public static int item_game_center_recently_played = 2131493318;
    public static int item_gift_panel_backpack_gift_item = 2131493319;
    public static int item_gift_panel_gift_item = 2131493320;
    public static int item_gift_panel_interaction_item = 2131493321;
    public static int item_gift_panel_select_cnt_row = 2131493322;
    public static int item_gift_panel_tab_content = 2131493323;
    public static int item_guild_create_form_material = 2131493324;
    public static int item_guild_data_center_detail_empty = 2131493325;
    public static int item_guild_data_center_detail_header = 2131493326;
    public static int item_guild_data_center_empty_full = 2131493327;
    public static int item_guild_data_center_guild_info_card = 2131493328;
    public static int item_guild_data_center_overview = 2131493329;
    public static int item_guild_detail_by_date = 2131493330;
    public static int item_guild_detail_by_date_record_host = 2131493331;
    public static int item_guild_detail_by_host = 2131493332;
    public static int item_guild_detail_by_host_record_day = 2131493333;
    public static int item_guild_detail_summary = 2131493334;
    public static int item_guild_member = 2131493335;
    public static int item_guild_member_star_active_host = 2131493336;
    public static int item_guild_member_star_active_status_text = 2131493337;
    public static int item_guild_member_star_applicable = 2131493338;
    public static int item_guild_member_star_apply_record = 2131493339;
    public static int item_guild_member_star_header = 2131493340;
    public static int item_guild_member_star_no_star_hosts = 2131493341;
    public static int item_guild_member_star_suspended_bottom_info = 2131493342;
    public static int item_guild_member_star_suspended_host = 2131493343;
    public static int item_guild_member_star_suspended_show_button = 2131493344;
    /**
     * The item_guild_menbers_ entries come after all item_guild_member_ entries because n follows
     * m at that letter. They hold 2131493345 to 2131493347, after
     * item_guild_member_star_suspended_show_button at 2131493344.
     */
    public static int item_guild_menbers_expend = 2131493345;
    public static int item_guild_menbers_title = 2131493346;
    public static int item_guild_menbers_title_members = 2131493347;
    public static int item_guild_new_apply = 2131493348;
    public static int item_header_fragment_relationship = 2131493349;
    public static int item_lang_select = 2131493350;
    public static int item_live_end_recommend = 2131493351;
    public static int item_live_fragment_online_audience = 2131493352;
    public static int item_live_moment_time_line = 2131493353;
    public static int item_live_room_manage_live_warn = 2131493354;
    public static int item_live_stream_over = 2131493355;
    public static int item_live_ui_audience_item = 2131493356;
    public static int item_live_ui_distribution = 2131493357;
    public static int item_live_ui_gift = 2131493358;
    public static int item_live_ui_gift_luck_win_effect = 2131493359;
    public static int item_live_ui_gift_luck_win_effect_small = 2131493360;
    public static int item_live_ui_gift_small = 2131493361;
    public static int item_live_ui_message = 2131493362;
    public static int item_live_ui_message_translatable = 2131493363;
    public static int item_live_ui_pk_info_bar = 2131493364;
    public static int item_live_ui_short_time_reach_redpacket = 2131493365;
    public static int item_live_ui_short_time_reach_small = 2131493366;
    public static int item_location = 2131493367;
    public static int item_me_tab_info = 2131493368;
    public static int item_me_trend = 2131493369;
    public static int item_medal_detail_modal_level = 2131493370;
    public static int item_medal_detail_modal_level_split_line = 2131493371;
    public static int item_medals_item = 2131493372;
    public static int item_mini_game_horizontal_list = 2131493373;
    public static int item_mini_game_list = 2131493374;
    public static int item_mini_game_list_big = 2131493375;
    public static int item_mini_game_list_wide = 2131493376;
    public static int item_mini_game_title = 2131493377;
    public static int item_my_level_lock_privilege = 2131493378;
    public static int item_my_level_unlock_privilege = 2131493379;
    public static int item_notification = 2131493380;
    public static int item_notification_in = 2131493381;
    public static int item_num_keyboard = 2131493382;
    /**
     * The nine item_part_ entries run consecutively from 2131493383 to 2131493391. The two
     * item_part_fragment_live_stream_start_ entries sort ahead of the main_tab ones because l
     * precedes m.
     */
    public static int item_part_audio_link_anchor_layout_requester = 2131493383;
    public static int item_part_fragment_live_stream_start_beauty = 2131493384;
    public static int item_part_fragment_live_stream_start_sticker = 2131493385;
    public static int item_part_fragment_main_tab_banner = 2131493386;
    public static int item_part_fragment_main_tab_foryou_top_banner = 2131493387;
    public static int item_part_fragment_main_tab_foryou_top_banner_item = 2131493388;
    public static int item_part_fragment_main_tab_foryou_top_big_indicator = 2131493389;
    public static int item_part_fragment_main_tab_foryou_top_room = 2131493390;
    public static int item_part_fragment_main_tab_hot_list_room = 2131493391;
    public static int item_popup_gift_interaction_intro_blindbox = 2131493392;
    public static int item_preview_media = 2131493393;
    public static int item_publish_trend_album_category = 2131493394;
    public static int item_publish_trend_selected_media = 2131493395;
    public static int item_recharge_channel_item = 2131493396;
    public static int item_recharge_country_item = 2131493397;
    public static int item_recharge_custom_item = 2131493398;
    public static int item_recharge_item = 2131493399;
    public static int item_recharge_pay_item = 2131493400;
    public static int item_redpacket_config_gift_packet = 2131493401;
    public static int item_redpacket_config_gift_packet_item = 2131493402;
    public static int item_redpacket_config_radio_value = 2131493403;
    public static int item_redpacket_config_value = 2131493404;
    public static int item_report_activity = 2131493405;
    /**
     * This entry follows item_report_activity at 2131493405 and holds 2131493406. Both names are
     * referenced exactly as spelled.
     */
    public static int item_report_deail_image = 2131493406;
    public static int item_search_history = 2131493407;
    public static int item_search_result_user_live = 2131493408;
    public static int item_seller_center_common_amount = 2131493409;
    public static int item_seller_trade_record = 2131493410;
    public static int item_seller_trade_record_header = 2131493411;
    public static int item_seller_transfer_pwd_cell = 2131493412;
    public static int item_text_hint = 2131493413;
    public static int item_top_fragment_main_tab_follows = 2131493414;
    public static int item_trend_content_tab = 2131493415;
    public static int item_user_card_medal = 2131493416;
    public static int item_user_page_medal = 2131493417;
    public static int item_wallet_diamond_detail = 2131493418;
    public static int item_wallet_diamond_record = 2131493419;
    public static int item_wallet_diamond_record_expandable = 2131493420;
    public static int item_wallet_diamond_record_header = 2131493421;
    public static int item_wallet_diamond_record_withuser = 2131493422;
    public static int item_withdraw_bank_select_item = 2131493423;
    public static int item_withdraw_bank_select_item_tag = 2131493424;
    public static int item_withdraw_record = 2131493425;
    /**
     * The seven layout_ entries, from 2131493426 to 2131493432, sit inside the same unbroken run
     * as the item_ entries above. live_anchor_leave continues it at 2131493433.
     */
    public static int layout_back_last_live_room = 2131493426;
    public static int layout_gift_tray_chest_value = 2131493427;
    public static int layout_live_stream_user = 2131493428;
    public static int layout_live_stream_user_audiolink = 2131493429;
    public static int layout_live_stream_user_audiolink_normal = 2131493430;
    public static int layout_live_stream_user_basic = 2131493431;
    public static int layout_live_stream_user_empty = 2131493432;
    public static int live_anchor_leave = 2131493433;
    public static int live_anchor_leave_opponent = 2131493434;
    public static int live_anchor_leave_pk = 2131493435;
    public static int live_room_widget = 2131493436;
    public static int live_stream_ui_anchor_info = 2131493437;
    public static int live_ui_anchor_info = 2131493438;
    public static int live_ui_anchor_sticker = 2131493439;
    public static int live_ui_audience_info = 2131493440;
    public static int live_ui_distribution = 2131493441;
    public static int live_ui_fast_gift = 2131493442;
    public static int live_ui_gift_tray = 2131493443;
    public static int live_ui_important_info = 2131493444;
    public static int live_ui_important_info_item_normal = 2131493445;
    /**
     * The two live_ui_important_info_item_ entries hold 2131493445 and 2131493446 and follow
     * live_ui_important_info at 2131493444, so the base name precedes its longer variants.
     */
    public static int live_ui_important_info_item_zaldavan = 2131493446;
    public static int live_ui_input = 2131493447;
    public static int live_ui_input_anchor_sticker_text_edit = 2131493448;
    public static int live_ui_luck_draw = 2131493449;
    public static int live_ui_luck_draw_item_game = 2131493450;
    public static int live_ui_luck_draw_item_gift = 2131493451;
    public static int live_ui_messages = 2131493452;
    /**
     * This entry breaks the name order of the table. It holds 2131493453, between live_ui_messages
     * at 2131493452 and live_ui_pk_anchor_info at 2131493454, although its name sorts after every
     * other live_ui_ entry. Any lookup that relies on names being sorted, such as a binary search
     * over them, would miss it. The values themselves still rise strictly.
     */
    public static int live_ui_zaldavan = 2131493453;
    public static int live_ui_pk_anchor_info = 2131493454;
    public static int live_ui_pk_bar = 2131493455;
    /**
     * live_ui_pk_bar and live_ui_pk_bar_2 take the adjacent values 2131493455 and 2131493456,
     * followed by live_ui_pk_info_bar at 2131493457. This matches character order, where the
     * underscore comes before the letter i.
     */
    public static int live_ui_pk_bar_2 = 2131493456;
    public static int live_ui_pk_info_bar = 2131493457;
    public static int live_ui_pk_linked_bar = 2131493458;
    public static int live_ui_pk_linked_info_bar = 2131493459;
    public static int live_ui_rank_top = 2131493460;
    public static int live_ui_short_time_reach = 2131493461;
    public static int live_ui_streaming_anchor_info = 2131493462;
    public static int live_ui_streaming_distribution = 2131493463;
    public static int live_ui_streaming_tool_bar = 2131493464;
    /**
     * live_ui_tool_bar closes the long run at 2131493465. Counting from
     * item_activity_edit_trend_pic at 2131493233, that is 2131493465 - 2131493233 + 1 = 233
     * values, one for each field in between.
     */
    public static int live_ui_tool_bar = 2131493465;
    /**
     * Twenty-two values, 2131493466 through 2131493487, are skipped here. The five more_live_ and
     * more_live_watch_ entries that follow run consecutively from 2131493488 to 2131493492.
     */
    public static int more_live_history_item = 2131493488;
    public static int more_live_history_more = 2131493489;
    public static int more_live_item_header = 2131493490;
    public static int more_live_item_item = 2131493491;
    public static int more_live_watch_history_fragment = 2131493492;
    /**
     * The largest break in the table: 48 values, 2131493493 through 2131493540, belong to no field
     * here. From this entry through recycler_view_refreshable_layout, 19 entries run consecutively
     * from 2131493541 to 2131493559.
     */
    public static int part_activity_main_tabs = 2131493541;
    public static int part_audio_link_anchor_layout = 2131493542;
    public static int part_fragment_anchor_live_manage_header = 2131493543;
    public static int part_fragment_live_stream_start_beauty = 2131493544;
    public static int part_fragment_live_stream_start_sticker = 2131493545;
    public static int part_fragment_live_streaming_ui_paused = 2131493546;
    public static int part_fragment_main_tab_hot_list_banner = 2131493547;
    public static int part_layout_tap_to_enter = 2131493548;
    public static int part_live_ui_banner_item = 2131493549;
    public static int part_live_ui_message = 2131493550;
    public static int popup_conversation = 2131493551;
    public static int popup_gift_interaction_intro = 2131493552;
    public static int popup_gift_interaction_intro_blindbox = 2131493553;
    public static int popup_guild_more_action = 2131493554;
    public static int popup_menu_interactive_notify = 2131493555;
    public static int popup_message = 2131493556;
    /**
     * The three recycler_view_ entries hold 2131493557, 2131493558 and 2131493559. The _layout
     * entry comes first because "layout" precedes "live" at the third letter.
     */
    public static int recycler_view_layout = 2131493557;
    public static int recycler_view_live_message = 2131493558;
    public static int recycler_view_refreshable_layout = 2131493559;
    /**
     * Three values, 2131493560 to 2131493562, are skipped before this entry, and one more,
     * 2131493564, before tab_title_me_tab. The final four entries then run 2131493566 to
     * 2131493569.
     */
    public static int simple_over_screen_input = 2131493563;
    public static int tab_title_me_tab = 2131493565;
    public static int watch_history_fragment_item = 2131493566;
    public static int widget_in_app_notification = 2131493567;
    public static int widget_list_text_demo = 2131493568;
    /**
     * The last and largest value is 2131493569. Across the whole table the span is 2131493569 -
     * 2131492892 + 1 = 678 values, of which 574 are used and 104 fall in the ten breaks. The top
     * is 15990078 below Integer.MAX_VALUE (2147483647), so adding any larger offset to a value
     * here overflows int to a negative number.
     */
    public static int window_redpacket_sent = 2131493569;
}
