/*
 * Maps drawable names to integer resource IDs through public static int fields of one final class,
 * so a caller can name a drawable by its field instead of writing its number. The class has no
 * methods and computes nothing. All of its state is these fields, set by their initializers when
 * the class is first initialized. Every value shares the high half 0x7f08, and the low half rises
 * from each field to the next in the character order of the names, skipping some values along the
 * way. No field is final, so none is a compile-time constant: each read goes to the field at run
 * time, and any assignment changes what every later reader sees.
 */
package app.res;

/**
 * A class containing the resource IDs of drawable resources
 */
public final class Drawables {
  /**
   * Java requires a constant expression in a switch case label, and this field is not final, so a
   * case label cannot use it; comparisons against it must be written with == or if chains.
   * 0x7f0800d2 is below 0x7fffffff, so the literal is a positive int and needs no cast. The same
   * holds for every other value here, since each one starts with 0x7f08.
   */
  public static int adm_center_card_text_bg = 0x7f0800d2;
  /**
   * Names that differ only in a middle word still sort character by character. album_preview_
   * comes before album_select_ because 'p' comes before 's', so it gets the smaller value,
   * 0x7f0800d3 against 0x7f0800d4.
   */
  public static int album_preview_select_active = 0x7f0800d3;
  public static int album_select_active = 0x7f0800d4;
  public static int album_select_default = 0x7f0800d5;
  public static int anchor_sticker_delete_bg = 0x7f0800d6;
  public static int anchor_task_progress = 0x7f0800d7;
  public static int audio_link_bg_requester_count = 0x7f0800d8;
  public static int avatar_placeholder = 0x7f0800d9;
  /**
   * The low half is ordered but not dense. avatar_placeholder above ends at 0x7f0800d9, and this
   * field starts at 0x7f0800de, with four values skipped between them. Code cannot step from one
   * field to the next by adding one.
   */
  public static int bg_activity_game_center = 0x7f0800de;
  public static int bg_activity_game_center_top = 0x7f0800df;
  public static int bg_badge_cert_host_text = 0x7f0800e0;
  public static int bg_btn_dark = 0x7f0800e1;
  /**
   * A name that is a prefix of another sorts first. That is why bg_btn_follow at 0x7f0800e2 sits
   * directly before bg_btn_following at 0x7f0800e3.
   */
  public static int bg_btn_follow = 0x7f0800e2;
  public static int bg_btn_following = 0x7f0800e3;
  public static int bg_btn_gray_outline = 0x7f0800e4;
  /**
   * Each value is a literal, not derived from its neighbour. Editing one field changes only that
   * field and leaves the rest of the run 0x7f0800e5 to 0x7f0800e8, for bg_btn_red and its _click,
   * _disable and _outline forms, as written.
   */
  public static int bg_btn_red = 0x7f0800e5;
  public static int bg_btn_red_click = 0x7f0800e6;
  public static int bg_btn_red_disable = 0x7f0800e7;
  public static int bg_btn_red_outline = 0x7f0800e8;
  public static int bg_btn_selector_red_check_able = 0x7f0800e9;
  public static int bg_fragment_header = 0x7f0800ea;
  public static int bg_fragment_live_hour_ranks_hour_child_hour = 0x7f0800eb;
  public static int bg_fragment_live_hour_ranks_hour_child_popular = 0x7f0800ec;
  public static int bg_fragment_me_tab_top_area = 0x7f0800ed;
  /**
   * The suffixes 1 to 3 line up with the consecutive values 0x7f0800ee to 0x7f0800f0. So
   * bg_fragment_rank_top_1 + 2 equals bg_fragment_rank_top_3, but that sum holds only while these
   * three literals stay as written.
   */
  public static int bg_fragment_rank_top_1 = 0x7f0800ee;
  public static int bg_fragment_rank_top_2 = 0x7f0800ef;
  public static int bg_fragment_rank_top_3 = 0x7f0800f0;
  public static int bg_gift_panel_multiple_2 = 0x7f0800f1;
  /**
   * The five tray entries fill 0x7f0800f2 to 0x7f0800f6. For a number n in 1..5, base + (n - 1)
   * reaches the matching field: n = 4 gives 0x7f0800f2 + 3 = 0x7f0800f5, which is
   * bg_gift_tray_vip_4.
   */
  public static int bg_gift_tray_vip_1 = 0x7f0800f2;
  public static int bg_gift_tray_vip_2 = 0x7f0800f3;
  public static int bg_gift_tray_vip_3 = 0x7f0800f4;
  public static int bg_gift_tray_vip_4 = 0x7f0800f5;
  public static int bg_gift_tray_vip_5 = 0x7f0800f6;
  public static int bg_giftpanel_level_gray = 0x7f0800f7;
  public static int bg_guild_info_card = 0x7f0800f8;
  public static int bg_guild_new_apply_item = 0x7f0800f9;
  /**
   * The three bg_identity_cert_ entries follow spelling order, adm then official then seller, at
   * 0x7f0800fb to 0x7f0800fd. The identity_ fields further down use similar words but hold
   * unrelated values, so the two sets never compare equal.
   */
  public static int bg_header_fragment_contribution_child = 0x7f0800fa;
  public static int bg_identity_cert_adm = 0x7f0800fb;
  public static int bg_identity_cert_official = 0x7f0800fc;
  public static int bg_identity_cert_seller = 0x7f0800fd;
  public static int bg_item_conversation_blue = 0x7f0800fe;
  public static int bg_item_conversation_gray = 0x7f0800ff;
  /**
   * Here the low half crosses a byte boundary. 0x7f0800ff above is followed by 0x7f080100, which
   * is still the next integer, so the run is unbroken even though three hex digits change at once.
   */
  public static int bg_item_fragment_fan_club_bottom_sheet_0 = 0x7f080100;
  public static int bg_item_fragment_fan_club_bottom_sheet_1 = 0x7f080101;
  public static int bg_item_fragment_fan_club_bottom_sheet_1_joined = 0x7f080102;
  public static int bg_item_fragment_fan_club_bottom_sheet_2 = 0x7f080103;
  public static int bg_item_fragment_fan_club_bottom_sheet_2_joined = 0x7f080104;
  public static int bg_item_fragment_fan_club_bottom_sheet_3 = 0x7f080105;
  public static int bg_item_fragment_fan_club_bottom_sheet_3_joined = 0x7f080106;
  /**
   * The variants interleave by name, not by kind. Each _N_joined follows its _N because a prefix
   * sorts first. _disabled, at 0x7f080107, and the joined_header_ entries, from 0x7f080108, come
   * after every numbered entry because letters sort after digits.
   */
  public static int bg_item_fragment_fan_club_bottom_sheet_disabled = 0x7f080107;
  public static int bg_item_fragment_fan_club_bottom_sheet_joined_header_1 = 0x7f080108;
  public static int bg_item_fragment_fan_club_bottom_sheet_joined_header_2 = 0x7f080109;
  public static int bg_item_fragment_fan_club_bottom_sheet_joined_header_3 = 0x7f08010a;
  public static int bg_item_fragment_following_sp = 0x7f08010b;
  public static int bg_item_fragment_live_hour_ranks_hour_child_1 = 0x7f08010c;
  public static int bg_item_fragment_live_hour_ranks_hour_child_1_p = 0x7f08010d;
  public static int bg_item_fragment_live_hour_ranks_hour_child_2 = 0x7f08010e;
  public static int bg_item_fragment_live_hour_ranks_hour_child_2_p = 0x7f08010f;
  public static int bg_item_fragment_main_tab_follows_empty_follower_count = 0x7f080110;
  public static int bg_item_fragment_user_card_medals = 0x7f080111;
  public static int bg_item_me_tab_info = 0x7f080112;
  public static int bg_item_me_tab_info_adm = 0x7f080113;
  public static int bg_item_me_tab_info_agency_data = 0x7f080114;
  public static int bg_item_me_tab_info_agency_member = 0x7f080115;
  public static int bg_item_me_tab_info_anchor_center = 0x7f080116;
  public static int bg_item_me_tab_info_income_bill = 0x7f080117;
  public static int bg_item_me_tab_info_seller = 0x7f080118;
  public static int bg_item_me_trend_bottom = 0x7f080119;
  public static int bg_item_mini_game_list = 0x7f08011a;
  /**
   * The step between levels is not constant. vip_1 and vip_2 have only a base entry and a _badge
   * entry, while vip_3 to vip_5 also have a _left entry. So vip_1 is 0x7f08011b, vip_2 is
   * 0x7f08011d and vip_3 is 0x7f08011f, but vip_4 is 0x7f080122, three further on.
   */
  public static int bg_item_online_audience_vip_1 = 0x7f08011b;
  public static int bg_item_online_audience_vip_1_badge = 0x7f08011c;
  public static int bg_item_online_audience_vip_2 = 0x7f08011d;
  public static int bg_item_online_audience_vip_2_badge = 0x7f08011e;
  public static int bg_item_online_audience_vip_3 = 0x7f08011f;
  public static int bg_item_online_audience_vip_3_badge = 0x7f080120;
  public static int bg_item_online_audience_vip_3_left = 0x7f080121;
  public static int bg_item_online_audience_vip_4 = 0x7f080122;
  public static int bg_item_online_audience_vip_4_badge = 0x7f080123;
  public static int bg_item_online_audience_vip_4_left = 0x7f080124;
  public static int bg_item_online_audience_vip_5 = 0x7f080125;
  public static int bg_item_online_audience_vip_5_badge = 0x7f080126;
  public static int bg_item_online_audience_vip_5_left = 0x7f080127;
  public static int bg_item_part_fragment_main_tab_foryou_top_room = 0x7f080128;
  public static int bg_item_search_history = 0x7f080129;
  public static int bg_layout_back_last_live_room = 0x7f08012a;
  public static int bg_live_anchor_leave = 0x7f08012b;
  public static int bg_live_anchor_leave_opponent = 0x7f08012c;
  /**
   * _0 to _5 run from 0x7f08012d to 0x7f080132. _default takes 0x7f080133, which equals _0 + 6
   * only because letters sort after digits and nothing else falls between them. No code here makes
   * that equality a rule.
   */
  public static int bg_live_ui_important_item_0 = 0x7f08012d;
  public static int bg_live_ui_important_item_1 = 0x7f08012e;
  public static int bg_live_ui_important_item_2 = 0x7f08012f;
  public static int bg_live_ui_important_item_3 = 0x7f080130;
  public static int bg_live_ui_important_item_4 = 0x7f080131;
  public static int bg_live_ui_important_item_5 = 0x7f080132;
  public static int bg_live_ui_important_item_default = 0x7f080133;
  public static int bg_live_ui_rank_top = 0x7f080134;
  public static int bg_login = 0x7f080135;
  public static int bg_main_tab_fragments = 0x7f080136;
  public static int bg_main_tab_fragments_full = 0x7f080137;
  public static int bg_main_tab_fragments_full_messager = 0x7f080138;
  /**
   * The suffixes dress, game, level, medal, tag, task, vip and wallet run consecutively from
   * 0x7f080139. The icon_color_ series below uses the same words except tag, starting at
   * 0x7f0802b7, so the offsets differ after medal: bg_me_tab_task is base + 5, but icon_color_task
   * is base + 4.
   */
  public static int bg_me_tab_dress = 0x7f080139;
  public static int bg_me_tab_game = 0x7f08013a;
  public static int bg_me_tab_level = 0x7f08013b;
  public static int bg_me_tab_medal = 0x7f08013c;
  public static int bg_me_tab_tag = 0x7f08013d;
  public static int bg_me_tab_task = 0x7f08013e;
  public static int bg_me_tab_vip = 0x7f08013f;
  public static int bg_me_tab_wallet = 0x7f080140;
  public static int bg_medals_tab_active_bg = 0x7f080141;
  /**
   * One value, 0x7f080142, is skipped between bg_medals_tab_active_bg and this field. No field in
   * the class holds it, so an equality test against 0x7f080142 matches nothing here.
   */
  public static int bg_message_list_item_tag = 0x7f080143;
  public static int bg_my_wallet_diamond = 0x7f080144;
  public static int bg_my_wallet_fruit = 0x7f080145;
  public static int bg_notification_count = 0x7f080146;
  public static int bg_part_fragment_live_stream_start = 0x7f080147;
  /**
   * Sorted by name, the three outcomes come out draw, lose, win, at 0x7f080148, 0x7f080149 and
   * 0x7f08014a. That order is alphabetical and carries no ranking of the outcomes.
   */
  public static int bg_pk_info_draw = 0x7f080148;
  public static int bg_pk_info_lose = 0x7f080149;
  public static int bg_pk_info_win = 0x7f08014a;
  public static int bg_pk_invite_header = 0x7f08014b;
  public static int bg_pop_gift_interaction_intro = 0x7f08014c;
  public static int bg_profile_user_live_tag = 0x7f08014d;
  public static int bg_trend_not_exist = 0x7f08014e;
  public static int bg_trend_tab_bottom = 0x7f08014f;
  public static int bg_trend_tab_header = 0x7f080150;
  /**
   * This series begins at bg_vip_2 (0x7f080151) and ends at bg_vip_5 (0x7f080154). For a level n
   * in 2..5 the value is base + (n - 2): n = 5 gives 0x7f080151 + 3.
   */
  public static int bg_vip_2 = 0x7f080151;
  public static int bg_vip_3 = 0x7f080152;
  public static int bg_vip_4 = 0x7f080153;
  public static int bg_vip_5 = 0x7f080154;
  /**
   * black2transparent here and transparent2black near the end are far apart, at 0x7f080155 and
   * 0x7f08045c. Placement follows only the characters of each name, not any pairing between names.
   */
  public static int black2transparent = 0x7f080155;
  public static int bottom_card_bg = 0x7f080156;
  /**
   * Two gaps come in a row. From 0x7f080156 the next value is 0x7f08015b, and after that
   * 0x7f080160. Each jump skips four values, so neighbouring fields here are five apart.
   */
  public static int btn_circle_primary_selector = 0x7f08015b;
  public static int btn_round_highlight_selector = 0x7f080160;
  public static int btn_round_host_cert = 0x7f080161;
  public static int btn_round_host_cert_r4 = 0x7f080162;
  public static int btn_round_warning_selector = 0x7f080163;
  public static int button_default_round_bg = 0x7f080164;
  public static int button_primary_round_bg = 0x7f080165;
  public static int certification_tag_cerified_host = 0x7f080166;
  public static int certification_tag_star_host = 0x7f080167;
  public static int checkbox_important_checked = 0x7f080168;
  public static int checkbox_important_normal = 0x7f080169;
  public static int circle_accent = 0x7f08016a;
  public static int circle_accent_15 = 0x7f08016b;
  /**
   * circle_black_10, _20 and _50 appear in numeric order only because each suffix has two digits.
   * Under character order a one-digit suffix such as 5 would sort after 20, since '5' comes after
   * '2'.
   */
  public static int circle_black_10 = 0x7f08016c;
  public static int circle_black_20 = 0x7f08016d;
  public static int circle_black_50 = 0x7f08016e;
  public static int circle_black_outline_2dp = 0x7f08016f;
  public static int circle_blue = 0x7f080170;
  public static int circle_btn_gray = 0x7f080171;
  public static int circle_card_icon_bg = 0x7f080172;
  public static int circle_content_background = 0x7f080173;
  public static int circle_content_background_gray = 0x7f080174;
  public static int circle_content_background_light = 0x7f080175;
  public static int circle_fruit_icon_bg = 0x7f080176;
  public static int circle_gift_icon_bg = 0x7f080177;
  public static int circle_gray = 0x7f080178;
  public static int circle_record_icon_bg = 0x7f080179;
  public static int circle_red = 0x7f08017a;
  public static int circle_red_packet = 0x7f08017b;
  public static int circle_theme_pink = 0x7f08017c;
  public static int circle_tv_focus = 0x7f08017d;
  public static int circle_tv_un_focus = 0x7f08017e;
  public static int circle_user_badge_admin = 0x7f08017f;
  public static int circle_white = 0x7f080180;
  public static int circle_white_10 = 0x7f080181;
  public static int circle_white_12x4dp = 0x7f080182;
  public static int circle_white_50 = 0x7f080183;
  public static int circle_white_50_4x4dp = 0x7f080184;
  public static int circle_white_outline_1dp = 0x7f080185;
  public static int circle_white_outline_2dp = 0x7f080186;
  /**
   * This is the largest jump so far. circle_white_outline_2dp above is 0x7f080186 and this field
   * is 0x7f0801ad, a difference of 0x27, or 39, so 38 values are skipped.
   */
  public static int cursor_live_stream_start = 0x7f0801ad;
  public static int divider_top_line = 0x7f0801b3;
  public static int divider_top_line_message_view = 0x7f0801b4;
  /**
   * These three sort as dp12, dp4, dp8 because comparison goes character by character and '1'
   * comes before '4' and '8'. Their values, 0x7f0801b5 to 0x7f0801b7, follow that text order, not
   * the numbers in the names.
   */
  public static int dp12 = 0x7f0801b5;
  public static int dp4 = 0x7f0801b6;
  public static int dp8 = 0x7f0801b7;
  public static int event_first_recharge_gift_panel_icon = 0x7f0801b9;
  public static int event_first_recharge_text_bg = 0x7f0801ba;
  public static int event_first_recharge_text_icon = 0x7f0801bb;
  public static int fore_pk_info_item_1 = 0x7f0801be;
  public static int fore_pk_info_item_2 = 0x7f0801bf;
  public static int fore_pk_info_item_3 = 0x7f0801c0;
  public static int fragment_main_tab_popular_top_bar_item_checked = 0x7f0801c1;
  public static int fragment_main_tab_popular_top_bar_item_unchecked = 0x7f0801c2;
  public static int fragment_mini_game_list_item_msg_bg = 0x7f0801c3;
  public static int fragment_mini_game_list_item_msg_bg_2 = 0x7f0801c4;
  public static int gift_panel_gift_cnt = 0x7f0801c5;
  public static int gift_panel_gift_item_active_border = 0x7f0801c6;
  public static int gift_panel_gift_selected_cnt_tag = 0x7f0801c7;
  public static int gift_panel_level_progressbar_bg = 0x7f0801c8;
  public static int gift_panel_round_button_send = 0x7f0801c9;
  /**
   * gift_tray_item_combo_bg takes 0x7f0801ca and sorts before the numbered set because "com" comes
   * before "con". The numbered entries then sort as text, so _10 and _11 come right after _1: _1
   * is 0x7f0801cb, _10 is 0x7f0801cc, _11 is 0x7f0801cd and _2 is 0x7f0801ce. So base + (n - 1)
   * with n = 4 gives 0x7f0801ce, which is _2, not _4. Numbers above 1 need the field names or an
   * explicit table.
   */
  public static int gift_tray_item_combo_bg = 0x7f0801ca;
  public static int gift_tray_item_conbo_bg_1 = 0x7f0801cb;
  public static int gift_tray_item_conbo_bg_10 = 0x7f0801cc;
  public static int gift_tray_item_conbo_bg_11 = 0x7f0801cd;
  public static int gift_tray_item_conbo_bg_2 = 0x7f0801ce;
  public static int gift_tray_item_conbo_bg_3 = 0x7f0801cf;
  public static int gift_tray_item_conbo_bg_4 = 0x7f0801d0;
  public static int gift_tray_item_conbo_bg_5 = 0x7f0801d1;
  public static int gift_tray_item_conbo_bg_6 = 0x7f0801d2;
  public static int gift_tray_item_conbo_bg_7 = 0x7f0801d3;
  public static int gift_tray_item_conbo_bg_8 = 0x7f0801d4;
  public static int gift_tray_item_conbo_bg_9 = 0x7f0801d5;
  /**
   * Zero-padded suffixes keep text order and number order the same, so gold_n is 0x7f0801d6 + n
   * for n in 0..22. For example, gold_15 is 0x7f0801d6 + 15 = 0x7f0801e5.
   */
  public static int gold_00 = 0x7f0801d6;
  public static int gold_01 = 0x7f0801d7;
  public static int gold_02 = 0x7f0801d8;
  public static int gold_03 = 0x7f0801d9;
  public static int gold_04 = 0x7f0801da;
  public static int gold_05 = 0x7f0801db;
  public static int gold_06 = 0x7f0801dc;
  public static int gold_07 = 0x7f0801dd;
  public static int gold_08 = 0x7f0801de;
  public static int gold_09 = 0x7f0801df;
  public static int gold_10 = 0x7f0801e0;
  public static int gold_11 = 0x7f0801e1;
  public static int gold_12 = 0x7f0801e2;
  public static int gold_13 = 0x7f0801e3;
  public static int gold_14 = 0x7f0801e4;
  public static int gold_15 = 0x7f0801e5;
  public static int gold_16 = 0x7f0801e6;
  public static int gold_17 = 0x7f0801e7;
  public static int gold_18 = 0x7f0801e8;
  public static int gold_19 = 0x7f0801e9;
  public static int gold_20 = 0x7f0801ea;
  public static int gold_21 = 0x7f0801eb;
  public static int gold_22 = 0x7f0801ec;
  /**
   * gold_animate comes after gold_22 because letters sort after digits. Its value, 0x7f0801ed, is
   * exactly 0x7f0801d6 + 23, so a loop over gold_n by arithmetic must stop at n = 22 or it lands
   * on this field.
   */
  public static int gold_animate = 0x7f0801ed;
  public static int guild_members_star_header = 0x7f0801f0;
  public static int ic_arrow_down = 0x7f0801f3;
  public static int ic_arrow_down_fill = 0x7f0801f4;
  public static int ic_arrow_right_8dp = 0x7f0801f5;
  public static int ic_at = 0x7f0801f6;
  public static int ic_back = 0x7f0801f7;
  public static int ic_back_with_bg = 0x7f0801f8;
  public static int ic_backpack = 0x7f0801f9;
  public static int ic_ban = 0x7f0801fa;
  public static int ic_beauty = 0x7f0801fb;
  public static int ic_bell = 0x7f0801fc;
  public static int ic_bell_mute = 0x7f0801fd;
  public static int ic_break = 0x7f0801fe;
  /**
   * ic_break above is 0x7f0801fe and ic_camera here is 0x7f080205, a difference of 7. Six values
   * are skipped, and the camera entries then run consecutively to 0x7f080208.
   */
  public static int ic_camera = 0x7f080205;
  public static int ic_camera_fill = 0x7f080206;
  public static int ic_camera_reverse = 0x7f080207;
  public static int ic_camera_video = 0x7f080208;
  public static int ic_cancel_edit_text = 0x7f080209;
  public static int ic_card = 0x7f08020a;
  public static int ic_clear_exit = 0x7f08020c;
  public static int ic_copy = 0x7f08020e;
  public static int ic_cup = 0x7f08020f;
  public static int ic_data_chart = 0x7f080210;
  public static int ic_data_polyline = 0x7f080211;
  public static int ic_data_rise = 0x7f080212;
  public static int ic_delete = 0x7f080213;
  public static int ic_diamond = 0x7f080214;
  public static int ic_dislike = 0x7f080215;
  public static int ic_dislike_fill = 0x7f080216;
  public static int ic_doorlock = 0x7f080217;
  public static int ic_download = 0x7f080218;
  public static int ic_drop_menu = 0x7f080219;
  public static int ic_edit = 0x7f08021a;
  public static int ic_edit_fill = 0x7f08021b;
  public static int ic_end = 0x7f08021c;
  public static int ic_enter = 0x7f08021d;
  public static int ic_exit = 0x7f08021e;
  public static int ic_eye_close = 0x7f08021f;
  public static int ic_face = 0x7f080220;
  /**
   * ic_facebook here and icon_facebook further down are distinct fields, at 0x7f080221 and
   * 0x7f0802c5. The prefix decides which value a caller gets, and the two never compare equal.
   * ic_google and icon_google are split the same way.
   */
  public static int ic_facebook = 0x7f080221;
  public static int ic_flag = 0x7f080222;
  public static int ic_flag_ban = 0x7f080223;
  public static int ic_follow = 0x7f080225;
  public static int ic_follow_by = 0x7f080226;
  public static int ic_followed = 0x7f080227;
  public static int ic_gift = 0x7f080228;
  public static int ic_global = 0x7f080229;
  public static int ic_google = 0x7f08022a;
  public static int ic_help = 0x7f08022b;
  public static int ic_hot_fill = 0x7f08022c;
  public static int ic_identify = 0x7f08022d;
  public static int ic_information = 0x7f08022e;
  public static int ic_launcher = 0x7f080230;
  public static int ic_launcher_background = 0x7f080231;
  public static int ic_launcher_foreground = 0x7f080232;
  public static int ic_level = 0x7f080233;
  public static int ic_like = 0x7f080234;
  public static int ic_like_active = 0x7f080235;
  public static int ic_like_active_space = 0x7f080236;
  public static int ic_like_fill_anchor = 0x7f080237;
  public static int ic_like_fill_space = 0x7f080238;
  public static int ic_link = 0x7f080239;
  /**
   * ic_live_mute_selector lands between ic_live_mute and ic_live_muted because '_' (0x5f) sorts
   * before 'd' (0x64). Their values, 0x7f08023a, 0x7f08023b and 0x7f08023c, follow that order.
   */
  public static int ic_live_mute = 0x7f08023a;
  public static int ic_live_mute_selector = 0x7f08023b;
  public static int ic_live_muted = 0x7f08023c;
  public static int ic_liveroom = 0x7f08023d;
  public static int ic_location_fill = 0x7f08023e;
  public static int ic_lock = 0x7f08023f;
  public static int ic_lock_open = 0x7f080240;
  public static int ic_magicwand = 0x7f080244;
  public static int ic_mail = 0x7f080245;
  public static int ic_mcn = 0x7f080246;
  public static int ic_me_add = 0x7f080247;
  public static int ic_message_copy = 0x7f080248;
  public static int ic_message_delete = 0x7f080249;
  public static int ic_message_dm = 0x7f08024a;
  public static int ic_message_error = 0x7f08024b;
  public static int ic_message_recall = 0x7f08024c;
  public static int ic_message_send = 0x7f08024d;
  public static int ic_mute = 0x7f080252;
  public static int ic_new_fill = 0x7f080253;
  public static int ic_notification = 0x7f080254;
  public static int ic_page = 0x7f080256;
  public static int ic_page_all = 0x7f080257;
  public static int ic_page_ban = 0x7f080258;
  public static int ic_page_bill = 0x7f080259;
  public static int ic_page_key = 0x7f08025a;
  public static int ic_page_live = 0x7f08025b;
  public static int ic_page_user = 0x7f08025c;
  public static int ic_password_hide = 0x7f08025f;
  public static int ic_password_show = 0x7f080260;
  public static int ic_password_show_selector = 0x7f080261;
  public static int ic_people_add = 0x7f080262;
  public static int ic_people_add_big = 0x7f080263;
  public static int ic_phone_login = 0x7f080264;
  public static int ic_phone_password = 0x7f080265;
  public static int ic_phone_resend = 0x7f080266;
  public static int ic_phone_verify = 0x7f080267;
  public static int ic_photo_fill = 0x7f080268;
  public static int ic_plus_circle = 0x7f080269;
  public static int ic_popularity = 0x7f08026a;
  public static int ic_question = 0x7f08026b;
  public static int ic_radio = 0x7f08026c;
  /**
   * ic_radio_checked is ic_radio + 1 (0x7f08026d against 0x7f08026c). icon_radio and
   * icon_radio_checked, further down, form a separate pair at 0x7f0802f9 and 0x7f0802fa, so the
   * two families cannot be swapped by offset.
   */
  public static int ic_radio_checked = 0x7f08026d;
  public static int ic_recording = 0x7f08026e;
  public static int ic_recycle = 0x7f08026f;
  public static int ic_recycle_fill = 0x7f080270;
  public static int ic_report = 0x7f080271;
  public static int ic_reset = 0x7f080272;
  public static int ic_scan = 0x7f080275;
  public static int ic_screw = 0x7f080276;
  public static int ic_screw_fill = 0x7f080277;
  public static int ic_search = 0x7f080278;
  public static int ic_send_dm = 0x7f08027a;
  public static int ic_service = 0x7f08027b;
  public static int ic_share_fill = 0x7f08027c;
  public static int ic_share_round = 0x7f08027d;
  public static int ic_stream_comment = 0x7f08027e;
  public static int ic_stream_decor = 0x7f08027f;
  public static int ic_stream_effect = 0x7f080280;
  public static int ic_stream_manage = 0x7f080281;
  public static int ic_stream_message = 0x7f080282;
  public static int ic_stream_pause = 0x7f080283;
  public static int ic_stream_setting = 0x7f080284;
  public static int ic_stream_sticker = 0x7f080285;
  public static int ic_stream_task = 0x7f080286;
  public static int ic_task = 0x7f080287;
  public static int ic_top = 0x7f080288;
  /**
   * ic_top_cancel and ic_top_cancel_fill come between ic_top and ic_top_fill because 'c' sorts
   * before 'f'. So ic_top_fill is ic_top + 3 (0x7f080288 to 0x7f08028b), while ic_top_cancel_fill
   * is only ic_top_cancel + 1.
   */
  public static int ic_top_cancel = 0x7f080289;
  public static int ic_top_cancel_fill = 0x7f08028a;
  public static int ic_top_fill = 0x7f08028b;
  public static int ic_tv_live = 0x7f08028c;
  public static int ic_user = 0x7f08028d;
  public static int ic_user_group = 0x7f08028e;
  public static int ic_user_list = 0x7f08028f;
  public static int ic_user_member = 0x7f080290;
  public static int ic_user_remove = 0x7f080291;
  public static int ic_user_set = 0x7f080292;
  public static int ic_voice = 0x7f080293;
  public static int ic_wallet = 0x7f080294;
  public static int ic_warning_fill = 0x7f080295;
  public static int ic_your_followed = 0x7f080296;
  public static int icon_add = 0x7f080297;
  public static int icon_add_gray = 0x7f080298;
  public static int icon_adm_ratio_tips = 0x7f080299;
  public static int icon_admin = 0x7f08029a;
  public static int icon_anchor_leave = 0x7f08029b;
  public static int icon_arrow_bottom = 0x7f08029c;
  public static int icon_arrow_bottom_black = 0x7f08029d;
  public static int icon_arrow_right = 0x7f08029e;
  public static int icon_arrow_right_full = 0x7f08029f;
  public static int icon_audio_link_audio = 0x7f0802a0;
  /**
   * The three layout entries sit at 0x7f0802a1 to 0x7f0802a3, so an index i in 0..2 maps to
   * 0x7f0802a1 + i. The two _mode_ entries that follow sort after them by their spelling as
   * written and take 0x7f0802a4 and 0x7f0802a5.
   */
  public static int icon_audio_link_config_layout_0 = 0x7f0802a1;
  public static int icon_audio_link_config_layout_1 = 0x7f0802a2;
  public static int icon_audio_link_config_layout_2 = 0x7f0802a3;
  public static int icon_audio_link_conifg_mode_normal = 0x7f0802a4;
  public static int icon_audio_link_conifg_mode_party = 0x7f0802a5;
  public static int icon_audio_link_paused = 0x7f0802a6;
  public static int icon_audio_link_protagonist = 0x7f0802a7;
  public static int icon_audio_link_protagonist_off = 0x7f0802a8;
  public static int icon_audio_link_tag = 0x7f0802a9;
  public static int icon_audio_link_video = 0x7f0802aa;
  public static int icon_audio_link_video_off = 0x7f0802ab;
  public static int icon_auto_send_gift = 0x7f0802ac;
  public static int icon_back = 0x7f0802ad;
  public static int icon_beauty_none = 0x7f0802ae;
  public static int icon_calender = 0x7f0802af;
  public static int icon_cert = 0x7f0802b0;
  public static int icon_certfied = 0x7f0802b1;
  public static int icon_checkbox_checked = 0x7f0802b2;
  public static int icon_close = 0x7f0802b3;
  public static int icon_close_base = 0x7f0802b4;
  public static int icon_close_comment = 0x7f0802b5;
  public static int icon_close_recharge = 0x7f0802b6;
  /**
   * These seven values run consecutively from 0x7f0802b7 to 0x7f0802bd. For example,
   * icon_color_vip is base + 5 = 0x7f0802bc.
   */
  public static int icon_color_dress = 0x7f0802b7;
  public static int icon_color_game = 0x7f0802b8;
  public static int icon_color_level = 0x7f0802b9;
  public static int icon_color_medal = 0x7f0802ba;
  public static int icon_color_task = 0x7f0802bb;
  public static int icon_color_vip = 0x7f0802bc;
  public static int icon_color_wallet = 0x7f0802bd;
  public static int icon_comment = 0x7f0802be;
  public static int icon_comment_arrow_to = 0x7f0802bf;
  public static int icon_comment_first_tag = 0x7f0802c0;
  /**
   * The three entries begin at _2, so a number m in 2..4 maps to 0x7f0802c1 + (m - 2). m = 4 gives
   * 0x7f0802c3.
   */
  public static int icon_dialog_host_cert_starter_uncertified_message_2 = 0x7f0802c1;
  public static int icon_dialog_host_cert_starter_uncertified_message_3 = 0x7f0802c2;
  public static int icon_dialog_host_cert_starter_uncertified_message_4 = 0x7f0802c3;
  public static int icon_distribution = 0x7f0802c4;
  public static int icon_facebook = 0x7f0802c5;
  public static int icon_fan_club_task_gift = 0x7f0802c6;
  public static int icon_fan_club_task_watch = 0x7f0802c7;
  public static int icon_fill_expand = 0x7f0802c8;
  public static int icon_follow_trend = 0x7f0802c9;
  public static int icon_followed_trend = 0x7f0802ca;
  public static int icon_fruit = 0x7f0802cb;
  public static int icon_fruit_16 = 0x7f0802cc;
  public static int icon_fullscreen_comment = 0x7f0802cd;
  public static int icon_game_center = 0x7f0802ce;
  public static int icon_gender_female = 0x7f0802cf;
  public static int icon_gender_male = 0x7f0802d0;
  public static int icon_gift_placeholer = 0x7f0802d1;
  public static int icon_google = 0x7f0802d2;
  public static int icon_guild_card_pic = 0x7f0802d3;
  public static int icon_in_all = 0x7f0802d4;
  public static int icon_in_at = 0x7f0802d5;
  public static int icon_in_comment = 0x7f0802d6;
  public static int icon_in_likes = 0x7f0802d7;
  public static int icon_input_clear = 0x7f0802d8;
  public static int icon_interactive_at = 0x7f0802d9;
  public static int icon_interactive_comment = 0x7f0802da;
  public static int icon_interactive_like = 0x7f0802db;
  public static int icon_item_gift_panel_select = 0x7f0802dc;
  public static int icon_keyboard_delete = 0x7f0802dd;
  public static int icon_level_layer_list = 0x7f0802de;
  public static int icon_level_page_help = 0x7f0802df;
  public static int icon_limit = 0x7f0802e0;
  public static int icon_link_micro = 0x7f0802e1;
  public static int icon_live_numbers = 0x7f0802e2;
  public static int icon_live_title_edit = 0x7f0802e3;
  public static int icon_live_top_tag = 0x7f0802e4;
  public static int icon_location = 0x7f0802e5;
  public static int icon_lock_edit = 0x7f0802e6;
  public static int icon_login_phone = 0x7f0802e7;
  public static int icon_login_x = 0x7f0802e8;
  public static int icon_mention = 0x7f0802e9;
  public static int icon_menu = 0x7f0802ea;
  public static int icon_message = 0x7f0802eb;
  public static int icon_message_playing_game_enter = 0x7f0802ec;
  public static int icon_minigame = 0x7f0802ed;
  public static int icon_minigame_16 = 0x7f0802ee;
  public static int icon_mirror = 0x7f0802ef;
  public static int icon_more = 0x7f0802f0;
  public static int icon_more_live = 0x7f0802f1;
  public static int icon_more_live_enter = 0x7f0802f2;
  public static int icon_none = 0x7f0802f3;
  public static int icon_normal_screen_comment = 0x7f0802f4;
  public static int icon_page_full = 0x7f0802f5;
  public static int icon_people = 0x7f0802f6;
  public static int icon_pk_title = 0x7f0802f7;
  public static int icon_privacy_trend = 0x7f0802f8;
  public static int icon_radio = 0x7f0802f9;
  public static int icon_radio_checked = 0x7f0802fa;
  public static int icon_radio_redpacket = 0x7f0802fb;
  public static int icon_radio_redpacket_checked = 0x7f0802fc;
  public static int icon_recharge_wallet = 0x7f0802fd;
  public static int icon_record = 0x7f0802fe;
  public static int icon_report = 0x7f0802ff;
  public static int icon_search_small = 0x7f080300;
  public static int icon_seller_center = 0x7f080301;
  public static int icon_seller_center_amount_del = 0x7f080302;
  public static int icon_seller_target_del = 0x7f080303;
  public static int icon_setting_about = 0x7f080304;
  public static int icon_setting_clear_cache = 0x7f080305;
  public static int icon_setting_night_mode = 0x7f080306;
  public static int icon_setting_notify = 0x7f080307;
  public static int icon_setting_play = 0x7f080308;
  public static int icon_setting_video_autoplay = 0x7f080309;
  public static int icon_settings = 0x7f08030a;
  public static int icon_settings_small = 0x7f08030b;
  public static int icon_share = 0x7f08030c;
  public static int icon_star_host = 0x7f08030d;
  public static int icon_start_video = 0x7f08030e;
  public static int icon_theme = 0x7f08030f;
  public static int icon_time_small = 0x7f080310;
  public static int icon_top_right_close = 0x7f080311;
  public static int icon_trade_success = 0x7f080312;
  public static int icon_translation = 0x7f080313;
  public static int icon_translation_hint = 0x7f080314;
  public static int icon_trash = 0x7f080315;
  public static int icon_trend_my = 0x7f080316;
  public static int icon_trend_pause = 0x7f080317;
  public static int icon_trend_play = 0x7f080318;
  public static int icon_trend_type_pic = 0x7f080319;
  public static int icon_trend_type_text = 0x7f08031a;
  public static int icon_trend_visible_checked = 0x7f08031b;
  public static int icon_user_tie = 0x7f08031c;
  public static int icon_warn_red = 0x7f08031d;
  public static int identity_adm_tag = 0x7f08031e;
  public static int identity_certified_host_tag = 0x7f08031f;
  public static int identity_seller_tag = 0x7f080320;
  public static int identity_star_host_tag = 0x7f080321;
  public static int image_message_placeholder = 0x7f080322;
  public static int img_audio_link_protagonist = 0x7f080323;
  public static int img_dialog_host_cert_starter_reviewing = 0x7f080324;
  public static int img_empty_relationship = 0x7f080325;
  public static int indicator_main_tab = 0x7f080327;
  public static int indicator_main_tab_clickable = 0x7f080328;
  public static int indicator_main_tab_white = 0x7f080329;
  /**
   * indicator_messages is 0x7f08032a, and its _tab_1 to _tab_3 forms follow at 0x7f08032b to
   * 0x7f08032d. So tab t in 1..3 equals indicator_messages + t under these literals.
   */
  public static int indicator_messages = 0x7f08032a;
  public static int indicator_messages_tab_1 = 0x7f08032b;
  public static int indicator_messages_tab_2 = 0x7f08032c;
  public static int indicator_messages_tab_3 = 0x7f08032d;
  public static int item_bg_follows_fragment_top = 0x7f08032e;
  public static int item_gift_panel_user_selected = 0x7f08032f;
  public static int item_gift_panel_user_unselect = 0x7f080330;
  public static int layer_list_fan_club_badge = 0x7f080331;
  public static int layer_list_gift_floating_view = 0x7f080332;
  public static int layer_list_message_avatar = 0x7f080333;
  public static int layer_list_message_emoji = 0x7f080334;
  public static int layer_list_message_image = 0x7f080335;
  public static int live_cover_placeholder = 0x7f080336;
  public static int live_ui_pk_bar_bg = 0x7f080337;
  /**
   * main_tab_rocket_fg stands alone. 0x7f080343 is 12 above live_ui_pk_bar_bg (0x7f080337) and 11
   * below medal_detail_line (0x7f08034e).
   */
  public static int main_tab_rocket_fg = 0x7f080343;
  public static int medal_detail_line = 0x7f08034e;
  public static int medal_exp_progress = 0x7f08034f;
  public static int medal_level_bg = 0x7f080350;
  public static int medals_page_avatar_con_bg = 0x7f080351;
  public static int medals_page_bg = 0x7f080352;
  public static int message_background_1 = 0x7f080356;
  public static int message_background_2_f = 0x7f080357;
  public static int message_background_2_m = 0x7f080358;
  public static int message_background_3 = 0x7f080359;
  public static int message_bg_user_mini_game = 0x7f08035a;
  public static int message_input_pay_chat_bg = 0x7f08035b;
  public static int message_input_pay_chat_bg_selected = 0x7f08035c;
  public static int message_item_bg_0 = 0x7f08035d;
  public static int more_live_icon_dismiss = 0x7f08035e;
  /**
   * Another wide jump. more_live_icon_dismiss is 0x7f08035e and this field is 0x7f080384, a
   * difference of 0x26, or 38. The next field, at 0x7f080393, is a further 15 on.
   */
  public static int my_level_progress = 0x7f080384;
  public static int outline_audio_link_config_selected = 0x7f080393;
  public static int outline_avatar2 = 0x7f080394;
  public static int outline_avatar2_2 = 0x7f080395;
  public static int outline_circle_accent_1dp = 0x7f080396;
  public static int outline_circle_accent_2dp = 0x7f080397;
  public static int outline_circle_darkgray_1 = 0x7f080398;
  public static int outline_circle_gift_panel_select = 0x7f080399;
  public static int outline_circle_lose = 0x7f08039a;
  public static int outline_circle_lose_bg = 0x7f08039b;
  public static int outline_circle_white_1dp = 0x7f08039c;
  public static int outline_circle_white_1dp_transparent = 0x7f08039d;
  public static int outline_circle_white_2dp = 0x7f08039e;
  public static int outline_circle_win = 0x7f08039f;
  public static int outline_circle_win_bg = 0x7f0803a0;
  public static int outline_daynight_circle_darkgray_1 = 0x7f0803a1;
  public static int outline_gift_panel_item_select_all = 0x7f0803a2;
  public static int outline_lightgray_r4 = 0x7f0803a3;
  public static int outline_round_accent_1dp_r2 = 0x7f0803a4;
  public static int outline_round_accent_1dp_r8 = 0x7f0803a5;
  public static int outline_round_accent_gray_1dp_r8 = 0x7f0803a6;
  public static int outline_round_yellow_2dp_r2 = 0x7f0803a7;
  public static int outline_white_60_r4 = 0x7f0803a8;
  public static int outline_white_r4 = 0x7f0803a9;
  public static int outline_white_r8 = 0x7f0803aa;
  public static int panel_bg_dark = 0x7f0803ab;
  public static int panel_bg_white = 0x7f0803ac;
  public static int pay_item_price_border = 0x7f0803ad;
  public static int pk_bar = 0x7f0803ae;
  public static int pk_bar_bg = 0x7f0803af;
  public static int placeholder = 0x7f0803b0;
  public static int profile_complete_progress = 0x7f0803b1;
  public static int profile_complete_progress_dark = 0x7f0803b2;
  public static int progress_fan_club_member = 0x7f0803b3;
  public static int rank_activity_top3_bg = 0x7f0803b4;
  public static int rank_btn_secondary = 0x7f0803b5;
  public static int rank_btn_selected = 0x7f0803b6;
  public static int rank_btn_selector = 0x7f0803b7;
  /**
   * rank_entrace_n is 0x7f0803b7 + n and rank_live_n is 0x7f0803ba + n, for n in 1..3. The same
   * rank therefore picks values exactly three apart in the two series; rank 2 gives 0x7f0803b9 and
   * 0x7f0803bc.
   */
  public static int rank_entrace_1 = 0x7f0803b8;
  public static int rank_entrace_2 = 0x7f0803b9;
  public static int rank_entrace_3 = 0x7f0803ba;
  public static int rank_live_1 = 0x7f0803bb;
  public static int rank_live_2 = 0x7f0803bc;
  public static int rank_live_3 = 0x7f0803bd;
  /**
   * Each recharge background is immediately followed by its _dark form: 0x7f0803be and 0x7f0803bf,
   * 0x7f0803c0 and 0x7f0803c1, 0x7f0803c2 and 0x7f0803c3. Within this block the dark value is the
   * light one plus one, but only because the names sort together. No code here enforces it.
   */
  public static int recharge_custom_item_bg = 0x7f0803be;
  public static int recharge_custom_item_bg_dark = 0x7f0803bf;
  public static int recharge_item_bg = 0x7f0803c0;
  public static int recharge_item_bg_dark = 0x7f0803c1;
  public static int recharge_item_selected_bg = 0x7f0803c2;
  public static int recharge_item_selected_bg_dark = 0x7f0803c3;
  public static int ring_white = 0x7f0803c4;
  public static int ripple = 0x7f0803c5;
  /**
   * The radius suffixes sort as text, giving r10, r15, r2, r24, r4, r8, rmax at 0x7f0803c7 to
   * 0x7f0803cd. Picking one from a numeric radius needs a mapping to these names, because the
   * values do not grow with the number.
   */
  public static int ripple_circle = 0x7f0803c6;
  public static int ripple_r10 = 0x7f0803c7;
  public static int ripple_r15 = 0x7f0803c8;
  public static int ripple_r2 = 0x7f0803c9;
  public static int ripple_r24 = 0x7f0803ca;
  public static int ripple_r4 = 0x7f0803cb;
  public static int ripple_r8 = 0x7f0803cc;
  public static int ripple_rmax = 0x7f0803cd;
  public static int round_20_not_selected_bg = 0x7f0803ce;
  public static int round_20_selected_bg = 0x7f0803cf;
  public static int round_4_not_selected_bg_white_20 = 0x7f0803d0;
  public static int round_4_not_selected_no_border_bg = 0x7f0803d1;
  public static int round_4_selected_bg = 0x7f0803d2;
  public static int round_8_not_selected_bg = 0x7f0803d3;
  public static int round_8_not_selected_no_border_bg = 0x7f0803d4;
  public static int round_8_selected_bg = 0x7f0803d5;
  public static int round_accent_12 = 0x7f0803d6;
  public static int round_accent_4 = 0x7f0803d7;
  public static int round_accent_max = 0x7f0803d8;
  /**
   * round_black_15, its _dark form and its _selector form are consecutive, 0x7f0803d9 to
   * 0x7f0803db. The same three-part pattern repeats for round_black_20 at 0x7f0803dc to
   * 0x7f0803de, exactly 3 higher.
   */
  public static int round_black_15 = 0x7f0803d9;
  public static int round_black_15_dark = 0x7f0803da;
  public static int round_black_15_selector = 0x7f0803db;
  public static int round_black_20 = 0x7f0803dc;
  public static int round_black_20_dark = 0x7f0803dd;
  public static int round_black_20_selector = 0x7f0803de;
  public static int round_black_4_alpha_10 = 0x7f0803df;
  public static int round_black_4_alpha_20 = 0x7f0803e0;
  public static int round_black_4_alpha_30 = 0x7f0803e1;
  public static int round_black_8 = 0x7f0803e2;
  public static int round_black_a8_rmax = 0x7f0803e3;
  public static int round_black_r12 = 0x7f0803e4;
  public static int round_bottom_white_4 = 0x7f0803e5;
  public static int round_bottom_white_6 = 0x7f0803e6;
  public static int round_btn_redpacket = 0x7f0803e7;
  public static int round_button_fan_club_1 = 0x7f0803e8;
  public static int round_button_fan_club_2 = 0x7f0803e9;
  public static int round_button_fan_club_3 = 0x7f0803ea;
  public static int round_button_highlight = 0x7f0803eb;
  public static int round_button_highlight_selected = 0x7f0803ec;
  public static int round_button_lightgray_selector = 0x7f0803ed;
  public static int round_button_lightgray_selector_r2 = 0x7f0803ee;
  public static int round_button_primary_selector = 0x7f0803ef;
  public static int round_button_primary_selector_r2 = 0x7f0803f0;
  /**
   * The round_button_red variants do not sit together. _disable (0x7f0803f2) and _selected
   * (0x7f0803f6) are split by the three _r4 entries, because 'd' comes before 'r' and 'r' before
   * 's'.
   */
  public static int round_button_red = 0x7f0803f1;
  public static int round_button_red_disable = 0x7f0803f2;
  public static int round_button_red_r4 = 0x7f0803f3;
  public static int round_button_red_r4_disabled = 0x7f0803f4;
  public static int round_button_red_r4_selected = 0x7f0803f5;
  public static int round_button_red_selected = 0x7f0803f6;
  public static int round_content_background_r6 = 0x7f0803f7;
  public static int round_dark_6_selector = 0x7f0803f8;
  public static int round_dark_gray_4 = 0x7f0803f9;
  public static int round_darkgray_r2 = 0x7f0803fa;
  public static int round_gray = 0x7f0803fb;
  public static int round_gray_2 = 0x7f0803fc;
  public static int round_gray_20 = 0x7f0803fd;
  public static int round_gray_21 = 0x7f0803fe;
  public static int round_gray_24 = 0x7f0803ff;
  public static int round_gray_4 = 0x7f080400;
  public static int round_gray_8 = 0x7f080401;
  public static int round_gray_max = 0x7f080402;
  public static int round_gray_outline_05dp_r2 = 0x7f080403;
  public static int round_highlight_outline = 0x7f080404;
  public static int round_left_black_15 = 0x7f080405;
  public static int round_left_black_15_dark = 0x7f080406;
  public static int round_left_black_15_selector = 0x7f080407;
  public static int round_lightgray_r12 = 0x7f080408;
  public static int round_lightgray_r2 = 0x7f080409;
  public static int round_lightgray_r2_click = 0x7f08040a;
  public static int round_lightgray_r4 = 0x7f08040b;
  public static int round_lightgray_r6 = 0x7f08040c;
  public static int round_lightgray_r6_click = 0x7f08040d;
  public static int round_lightgrayf3_r4 = 0x7f08040e;
  public static int round_lightred_2 = 0x7f08040f;
  public static int round_pink_3 = 0x7f080410;
  public static int round_primary_6 = 0x7f080411;
  public static int round_primary_6_click = 0x7f080412;
  public static int round_primary_r2 = 0x7f080413;
  public static int round_primary_r2_click = 0x7f080414;
  public static int round_primary_white_outline_1 = 0x7f080415;
  public static int round_red_05_r4 = 0x7f080416;
  public static int round_red_6_outline = 0x7f080417;
  public static int round_top_primary_12 = 0x7f080418;
  public static int round_top_primary_4 = 0x7f080419;
  public static int round_top_white_12 = 0x7f08041a;
  public static int round_white = 0x7f08041b;
  /**
   * round_white20_r4 and round_white20_rmax sort before round_white_2 because '2' (0x32) comes
   * before '_' (0x5f). Digits written straight after a word therefore precede any underscore
   * suffix.
   */
  public static int round_white20_r4 = 0x7f08041c;
  public static int round_white20_rmax = 0x7f08041d;
  public static int round_white_2 = 0x7f08041e;
  public static int round_white_4 = 0x7f08041f;
  public static int round_white_4_alpha_20 = 0x7f080420;
  public static int round_white_4_alpha_30 = 0x7f080421;
  public static int round_white_4_alpha_5 = 0x7f080422;
  public static int round_white_6 = 0x7f080423;
  public static int round_white_6_click = 0x7f080424;
  public static int round_white_6_selector = 0x7f080425;
  public static int round_white_8 = 0x7f080426;
  public static int round_white_8_alpha_60 = 0x7f080427;
  public static int round_white_focus = 0x7f080428;
  public static int round_white_max = 0x7f080429;
  public static int round_white_outline = 0x7f08042a;
  public static int round_white_outline_r8 = 0x7f08042b;
  public static int round_white_r12 = 0x7f08042c;
  public static int round_white_r4 = 0x7f08042d;
  public static int round_white_selector = 0x7f08042e;
  /**
   * Unlike gold_, this series starts at 01, so score_n is 0x7f08042e + n for n in 1..19. score_19
   * is 0x7f08042e + 19 = 0x7f080441, and score_animate takes the next value, 0x7f080442.
   */
  public static int score_01 = 0x7f08042f;
  public static int score_02 = 0x7f080430;
  public static int score_03 = 0x7f080431;
  public static int score_04 = 0x7f080432;
  public static int score_05 = 0x7f080433;
  public static int score_06 = 0x7f080434;
  public static int score_07 = 0x7f080435;
  public static int score_08 = 0x7f080436;
  public static int score_09 = 0x7f080437;
  public static int score_10 = 0x7f080438;
  public static int score_11 = 0x7f080439;
  public static int score_12 = 0x7f08043a;
  public static int score_13 = 0x7f08043b;
  public static int score_14 = 0x7f08043c;
  public static int score_15 = 0x7f08043d;
  public static int score_16 = 0x7f08043e;
  public static int score_17 = 0x7f08043f;
  public static int score_18 = 0x7f080440;
  public static int score_19 = 0x7f080441;
  public static int score_animate = 0x7f080442;
  public static int search_bar_background = 0x7f080443;
  /**
   * seek_bar_beauty sorts before the seekbar_ entries because '_' (0x5f) comes before 'b' (0x62)
   * in the fifth character.
   */
  public static int seek_bar_beauty = 0x7f080444;
  /**
   * The plain, _focus and _highlight forms come first, then the _thumb set with the same suffixes,
   * so each thumb value is the matching plain value plus three. For example, _thumb_focus at
   * 0x7f080449 is _focus at 0x7f080446 + 3.
   */
  public static int seekbar_moment_video = 0x7f080445;
  public static int seekbar_moment_video_focus = 0x7f080446;
  public static int seekbar_moment_video_highlight = 0x7f080447;
  public static int seekbar_moment_video_thumb = 0x7f080448;
  public static int seekbar_moment_video_thumb_focus = 0x7f080449;
  public static int seekbar_moment_video_thumb_highlight = 0x7f08044a;
  public static int selector_checkbox_important = 0x7f08044b;
  public static int seller_center_assistant_tag = 0x7f08044c;
  public static int seller_center_seller_tag = 0x7f08044d;
  public static int shadow_feed_cover = 0x7f08044e;
  public static int shadow_game_center_banner = 0x7f08044f;
  public static int shadow_recommend_live = 0x7f080450;
  public static int shadow_recommend_live_top = 0x7f080451;
  public static int shape_8dp = 0x7f080452;
  public static int soft_keyboard_del = 0x7f080453;
  /**
   * The outcomes follow the same draw, lose, win order as the bg_pk_info_ entries, here at
   * 0x7f080454 to 0x7f080456. Each value is 0x30c above its counterpart there (0x7f080454 -
   * 0x7f080148), which holds only while both blocks keep these literals.
   */
  public static int tag_pk_result_draw = 0x7f080454;
  public static int tag_pk_result_lose = 0x7f080455;
  public static int tag_pk_result_win = 0x7f080456;
  public static int tag_seller_text = 0x7f080457;
  /**
   * Gaps again. tag_seller_text is 0x7f080457 and timeline_round is 0x7f080459, then 0x7f08045c
   * for transparent2black, skipping one value and then two.
   */
  public static int timeline_round = 0x7f080459;
  public static int transparent2black = 0x7f08045c;
  public static int transparent2black_alpha20 = 0x7f08045d;
  /**
   * trend_content_tab_active is trend_content_tab + 1, because the shorter name sorts first and
   * nothing else falls between them.
   */
  public static int trend_content_tab = 0x7f08045e;
  public static int trend_content_tab_active = 0x7f08045f;
  public static int triangle_down = 0x7f080460;
  public static int user_card_round_bg = 0x7f080461;
  public static int user_card_round_gray_bg = 0x7f080462;
  /**
   * This field holds the largest value in the class, 0x7f080463. A new field whose name sorts
   * after it would need a value above 0x7f080463 to keep the rising order. The compiler checks
   * neither that order nor uniqueness, so a repeated value would compile and make two names
   * compare equal.
   */
  public static int window_background_light = 0x7f080463;
}
