/*
 * Maps 1,575 names to int values, one public static field per name, read by other code through the
 * class name. Fields are listed in the character-code order of their names, and the values rise
 * down the list. So a field that sorts later always holds a larger number, but neighbouring values
 * are not always one apart. None of the fields is final, so each is an ordinary mutable static
 * variable, set to its initial value when the class is initialised and open to reads and
 * assignments from any class.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java gives it a public
 * no-argument one, though no member needs an instance. Values run from 2131951643 in the first
 * field to 2131953465 in the last, a span of 1,823 possible numbers. With 1,575 fields, 248
 * numbers in that span belong to no field here, so code that turns a number back into a name must
 * be ready to find no match.
 */
public final class StringIds {
  /**
   * Lowest value in the list. No other field holds a number at or below 2131951643, so a value
   * smaller than this one cannot come from this class.
   */
  public static int about_page_check_update = 2131951643;

  /**
   * None of these fields is a constant variable in Java's sense, because none is final. The
   * compiler therefore reads each one at run time instead of copying its number into the calling
   * class, and none of them can serve as a case label in a switch statement, which needs constant
   * expressions.
   */
  public static int access_select_media_manage = 2131951644;

  public static int access_select_media_msg = 2131951645;

  public static int account_phone_bind_edit_password = 2131951646;

  public static int account_phone_bind_edit_phone = 2131951647;

  public static int account_phone_bind_title = 2131951648;

  public static int account_phone_rebind_info_s = 2131951649;

  /**
   * The adm_center_ run, from here through adm_center_try_period_date, holds 13 consecutive
   * values, 2131951650 to 2131951662. They are adjacent only because no other name sorts between
   * them.
   */
  public static int adm_center_adm_policy = 2131951650;

  public static int adm_center_agency = 2131951651;

  public static int adm_center_agency_all = 2131951652;

  public static int adm_center_agency_eligible = 2131951653;

  public static int adm_center_agency_ineligible = 2131951654;

  public static int adm_center_agency_join_date = 2131951655;

  public static int adm_center_anchor_income = 2131951656;

  public static int adm_center_eligible_agency = 2131951657;

  public static int adm_center_estimated_income = 2131951658;

  public static int adm_center_estimated_ratio = 2131951659;

  public static int adm_center_has_auth_day = 2131951660;

  public static int adm_center_new_eligible_agency = 2131951661;

  public static int adm_center_try_period_date = 2131951662;

  public static int adm_data = 2131951663;

  public static int adm_data_card_desc = 2131951664;

  public static int adm_data_center = 2131951665;

  public static int adm_guild_invite_dialog_content = 2131951666;

  public static int adm_guild_invite_dialog_copy = 2131951667;

  public static int adm_guild_invite_dialog_title = 2131951668;

  public static int adm_identity_auth_time = 2131951669;

  public static int adm_identity_authentication = 2131951670;

  public static int adm_identity_certificate_card_go = 2131951671;

  public static int adm_identity_certificate_title = 2131951672;

  public static int adm_invite_code = 2131951673;

  /**
   * Order follows character codes, not dictionary rules. For example, advanced_upgrade_message
   * (2131951674) sorts before again_new_password_placeholder (2131951675) because 'd' (100) is
   * smaller than 'g' (103) in the second letter.
   */
  public static int advanced_upgrade_message = 2131951674;

  public static int again_new_password_placeholder = 2131951675;

  public static int age = 2131951676;

  public static int agency_cnt = 2131951677;

  public static int album_permission = 2131951678;

  /**
   * This name sorts just ahead of the alive_detect_error_ block because its third character after
   * 'de' is 'c' where theirs is 't'. It takes 2131951679, one below alive_detect_error_0, and is
   * not part of the numbered run that follows.
   */
  public static int alive_dectet_timeout = 2131951679;

  /**
   * The alive_detect_error_0 to _7 fields hold eight consecutive values, 2131951680 to 2131951687.
   * In the numbers shown, alive_detect_error_n equals 2131951680 + n; for example _5 is
   * 2131951685. Any arithmetic built on that stops holding if a field whose name sorts between two
   * of them is added.
   */
  public static int alive_detect_error_0 = 2131951680;

  public static int alive_detect_error_1 = 2131951681;

  public static int alive_detect_error_2 = 2131951682;

  public static int alive_detect_error_3 = 2131951683;

  public static int alive_detect_error_4 = 2131951684;

  public static int alive_detect_error_5 = 2131951685;

  public static int alive_detect_error_6 = 2131951686;

  public static int alive_detect_error_7 = 2131951687;

  /**
   * all_live_room_can_use comes straight after alive_detect_error_7 (2131951687) because "all"
   * follows "ali" ('l' 108 after 'i' 105). It takes the next number, 2131951688.
   */
  public static int all_live_room_can_use = 2131951688;

  public static int already_in_live_room = 2131951689;

  /**
   * The anchor_bill fields run from 2131951690 here to 2131951704 at anchor_bill_type_salary.
   * Names with the anchor_bill_the_session_ prefix sort between the _tab_type_ and _type_ groups
   * because 't' followed by 'h' comes before 't' followed by 'y'.
   */
  public static int anchor_bill = 2131951690;

  public static int anchor_bill_detail = 2131951691;

  public static int anchor_bill_effect_gift_income = 2131951692;

  public static int anchor_bill_join_fan_club_income = 2131951693;

  public static int anchor_bill_record_income_fruit = 2131951694;

  public static int anchor_bill_session_info = 2131951695;

  public static int anchor_bill_tab_type_all = 2131951696;

  public static int anchor_bill_tab_type_gift = 2131951697;

  public static int anchor_bill_tab_type_salary = 2131951698;

  public static int anchor_bill_the_session_exclusive_gift = 2131951699;

  public static int anchor_bill_the_session_lucky_gift = 2131951700;

  public static int anchor_bill_the_session_new_fan_club_joins = 2131951701;

  public static int anchor_bill_the_session_rate = 2131951702;

  public static int anchor_bill_type_gift = 2131951703;

  public static int anchor_bill_type_salary = 2131951704;

  /**
   * anchor_center (2131951705) comes before anchor_center_desc (2131951706) because a name that is
   * a whole prefix of another sorts first.
   */
  public static int anchor_center = 2131951705;

  public static int anchor_center_desc = 2131951706;

  public static int anchor_interaction_settings_pk_accpet = 2131951707;

  public static int anchor_interaction_settings_pk_duration = 2131951708;

  public static int anchor_interaction_settings_pk_refused_today = 2131951709;

  public static int anchor_interaction_settings_title = 2131951710;

  public static int anchor_leave_desc = 2131951711;

  public static int anchor_leave_title = 2131951712;

  public static int anchor_live_center_task_desc = 2131951713;

  public static int anchor_live_center_view = 2131951714;

  public static int anchor_mic_mute = 2131951715;

  public static int anchor_mic_mute_tip = 2131951716;

  public static int anchor_mic_mute_tip_btn = 2131951717;

  public static int anchor_mic_unmute = 2131951718;

  /**
   * The anchor_red_packet_ fields hold 2131951719 to 2131951732, 14 values with no gaps between
   * them.
   */
  public static int anchor_red_packet_countdown_minute = 2131951719;

  public static int anchor_red_packet_fragment_got = 2131951720;

  public static int anchor_red_packet_fragment_open_gift_panel = 2131951721;

  public static int anchor_red_packet_fragment_packet_value = 2131951722;

  public static int anchor_red_packet_fragment_send_gift_now = 2131951723;

  public static int anchor_red_packet_fragment_try_next = 2131951724;

  public static int anchor_red_packet_grab = 2131951725;

  public static int anchor_red_packet_name = 2131951726;

  public static int anchor_red_packet_opened_record_btn = 2131951727;

  public static int anchor_red_packet_opened_subtext_got_none = 2131951728;

  public static int anchor_red_packet_opened_title = 2131951729;

  public static int anchor_red_packet_opened_title_got_none = 2131951730;

  public static int anchor_red_packet_record_title = 2131951731;

  public static int anchor_red_packet_total = 2131951732;

  public static int anchor_sticker = 2131951733;

  public static int anchor_sticker_delete_area = 2131951734;

  public static int anchor_task = 2131951735;

  public static int anchor_task_duration_complete_stage_desc = 2131951736;

  public static int anchor_task_duration_current_desc = 2131951737;

  public static int anchor_task_duration_name = 2131951738;

  public static int anchor_task_duration_stage_desc = 2131951739;

  public static int anchor_task_effect_diamond_current_desc = 2131951740;

  public static int anchor_task_lucky_diamond_complete_stage_desc = 2131951741;

  public static int anchor_task_lucky_diamond_current_desc = 2131951742;

  public static int anchor_task_lucky_diamond_last_stage_desc = 2131951743;

  public static int anchor_task_lucky_diamond_match_top_stage_desc = 2131951744;

  public static int anchor_task_lucky_diamond_name = 2131951745;

  public static int anchor_task_lucky_diamond_stage_desc = 2131951746;

  public static int anchor_task_short = 2131951747;

  /**
   * Jumps from 2131951747 to 2131951753, six above the previous field, so five numbers between
   * them belong to no field in this class. An index counted by position in the list does not match
   * an offset from the first value after this point.
   */
  public static int app_name = 2131951753;

  public static int app_name_short = 2131951754;

  /**
   * The app_update_ fields hold 2131951755 to 2131951758 in four consecutive values.
   */
  public static int app_update_notification_content_download_complete = 2131951755;

  public static int app_update_notification_title_download_complete = 2131951756;

  public static int app_update_notification_title_downloading = 2131951757;

  public static int app_update_title = 2131951758;

  /**
   * Three above app_update_title (2131951758); 2131951759 and 2131951760 belong to no field here.
   * "at" sorts after "app" because 't' (116) follows 'p' (112).
   */
  public static int at = 2131951761;

  public static int audio_link = 2131951762;

  public static int audio_link_anchor_ask_video = 2131951763;

  public static int audio_link_anchor_header2_title = 2131951764;

  public static int audio_link_anchor_header_title = 2131951765;

  public static int audio_link_anchor_header_top_title = 2131951766;

  public static int audio_link_anchor_turn_off_video = 2131951767;

  public static int audio_link_applying = 2131951768;

  public static int audio_link_ask_protagonist_dialog_title = 2131951769;

  public static int audio_link_ask_video_dialog_title = 2131951770;

  public static int audio_link_cannot_skip_page = 2131951771;

  /**
   * The suffixes _0, _1 and _def take 2131951772, 2131951773 and 2131951774 in that order because
   * digits (48 to 57) sort before lowercase letters.
   */
  public static int audio_link_config_layout_0 = 2131951772;

  public static int audio_link_config_layout_1 = 2131951773;

  public static int audio_link_config_layout_def = 2131951774;

  /**
   * Each numbered pair here (mode_0/_1, privileges_0/_1) is consecutive: 2131951775 and
   * 2131951776, then 2131951777 and 2131951778.
   */
  public static int audio_link_config_mode_0 = 2131951775;

  public static int audio_link_config_mode_1 = 2131951776;

  public static int audio_link_config_privileges_0 = 2131951777;

  public static int audio_link_config_privileges_1 = 2131951778;

  /**
   * The subtitle_1 to _3 fields hold 2131951779 to 2131951781, so subtitle_n is 2131951778 + n;
   * there is no subtitle_0 field.
   */
  public static int audio_link_config_subtitle_1 = 2131951779;

  public static int audio_link_config_subtitle_2 = 2131951780;

  public static int audio_link_config_subtitle_3 = 2131951781;

  public static int audio_link_config_title = 2131951782;

  public static int audio_link_decline_confirm = 2131951783;

  public static int audio_link_decline_success = 2131951784;

  public static int audio_link_end_tips = 2131951785;

  public static int audio_link_end_title = 2131951786;

  public static int audio_link_invite = 2131951787;

  public static int audio_link_invite_btn_big = 2131951788;

  public static int audio_link_invite_dialog_accept = 2131951789;

  public static int audio_link_invite_dialog_reject = 2131951790;

  public static int audio_link_invite_dialog_title = 2131951791;

  public static int audio_link_invite_success = 2131951792;

  public static int audio_link_invited = 2131951793;

  public static int audio_link_join_btn_big = 2131951794;

  public static int audio_link_live_anchor_exit_confirm_title = 2131951795;

  public static int audio_link_live_exit_confirm_title = 2131951796;

  public static int audio_link_menu_decline = 2131951797;

  public static int audio_link_menu_decline_success = 2131951798;

  public static int audio_link_menu_mute = 2131951799;

  public static int audio_link_menu_mute_anchor_cancel_success = 2131951800;

  public static int audio_link_menu_mute_anchor_success = 2131951801;

  public static int audio_link_menu_mute_cancel = 2131951802;

  public static int audio_link_menu_mute_cancel_success = 2131951803;

  public static int audio_link_menu_mute_success = 2131951804;

  public static int audio_link_menu_open_user_card = 2131951805;

  public static int audio_link_menu_protagonist = 2131951806;

  public static int audio_link_menu_protagonist_off = 2131951807;

  public static int audio_link_request_user_permission_msg = 2131951808;

  public static int audio_link_request_user_video_permission_msg = 2131951809;

  public static int audio_link_self_menu_video = 2131951810;

  public static int audio_link_self_menu_voice = 2131951811;

  public static int audio_link_tag_host = 2131951812;

  public static int audio_link_to_user_use_emoji = 2131951813;

  public static int audio_link_toast_allow = 2131951814;

  public static int audio_link_toast_not_allow = 2131951815;

  public static int audio_link_viewer_apply = 2131951816;

  public static int audio_link_viewer_apply_cancel = 2131951817;

  public static int audio_link_viewer_apply_success = 2131951818;

  public static int audio_link_viewer_header2_contribution = 2131951819;

  public static int audio_link_viewer_header2_title = 2131951820;

  public static int audio_link_viewer_header2_title2 = 2131951821;

  public static int audio_link_viewer_header_title = 2131951822;

  /**
   * Names spelled with "scored" and "socred" are separate fields. Because 'c' (99) sorts before
   * 'o' (111), this scored field comes first at 2131951823, and the three socred fields follow at
   * 2131951824 to 2131951826.
   */
  public static int audio_link_viewer_scored_data_link_time = 2131951823;

  public static int audio_link_viewer_socred_data_title = 2131951824;

  public static int audio_link_viewer_socred_data_user_count = 2131951825;

  public static int audio_link_viewer_socred_title = 2131951826;

  public static int audio_link_viewer_video_preview_title = 2131951827;

  public static int audio_link_with_viewer = 2131951828;

  /**
   * auto_enter_game_room (2131951829) follows the last audio_link field (2131951828) because "aut"
   * sorts after "aud".
   */
  public static int auto_enter_game_room = 2131951829;

  public static int auto_translate_switch = 2131951830;

  public static int available_fruit = 2131951831;

  public static int back = 2131951832;

  public static int back_previous_live_room = 2131951833;

  public static int barcode_tip = 2131951834;

  public static int basic_functions = 2131951835;

  public static int beauty = 2131951836;

  /**
   * Capital letters (65 to 90) sort before lowercase ones. So beauty_Filter_ and
   * beauty_Sticker_None take 2131951837 to 2131951848, all ahead of beauty_baixi at 2131951849,
   * even though 'b' would come before 'F' in a case-blind sort.
   */
  public static int beauty_Filter_01_38 = 2131951837;

  /**
   * The beauty_Filter_ names order by their digit text, which here also follows numeric order
   * because each number has two digits: _01_ (2131951837) comes before _23_ (2131951838) and _68_
   * (2131951846).
   */
  public static int beauty_Filter_23_Po1 = 2131951838;

  public static int beauty_Filter_25_Po3 = 2131951839;

  public static int beauty_Filter_29_Po7 = 2131951840;

  public static int beauty_Filter_30_Po8 = 2131951841;

  public static int beauty_Filter_33_L1 = 2131951842;

  public static int beauty_Filter_38_F1 = 2131951843;

  public static int beauty_Filter_48_4001 = 2131951844;

  public static int beauty_Filter_66_4019 = 2131951845;

  public static int beauty_Filter_68_4021 = 2131951846;

  /**
   * beauty_Filter_None (2131951847) sorts after the numbered filters because 'N' (78) comes after
   * every digit.
   */
  public static int beauty_Filter_None = 2131951847;

  public static int beauty_Sticker_None = 2131951848;

  public static int beauty_baixi = 2131951849;

  public static int beauty_baxishijiebei_7472665368008785946 = 2131951850;

  public static int beauty_biaoqingyanjing_7031856737453178917 = 2131951851;

  public static int beauty_bixinshoushi_6917476955025997837 = 2131951852;

  public static int beauty_caihongtu_6987697295252865032 = 2131951853;

  public static int beauty_caihongyinglian_7474134714472382515 = 2131951854;

  /**
   * The lowercase beauty_ names continue upward from 2131951855, and the character order places
   * beauty_contrast (2131951857) before beauty_cutFace (2131951858) and beauty_cwei (2131951859):
   * 'o', 'u' and 'w' in that order.
   */
  public static int beauty_chin = 2131951855;

  public static int beauty_clear = 2131951856;

  public static int beauty_contrast = 2131951857;

  public static int beauty_cutFace = 2131951858;

  public static int beauty_cwei = 2131951859;

  public static int beauty_eye = 2131951860;

  public static int beauty_face = 2131951861;

  public static int beauty_gift_daxiangmao = 2131951862;

  public static int beauty_gift_nielianshengj = 2131951863;

  public static int beauty_hongpupuxiaopangdun_7148585576613134373 = 2131951864;

  public static int beauty_hue = 2131951865;

  public static int beauty_larijianbianmojing_7134484199403388941 = 2131951866;

  public static int beauty_light = 2131951867;

  public static int beauty_nose = 2131951868;

  public static int beauty_notice_reset_to_default = 2131951869;

  public static int beauty_overall = 2131951870;

  public static int beauty_paopaotoutao_7472303106278457382 = 2131951871;

  public static int beauty_rangnifacaideyingwu_7472694144420413477 = 2131951872;

  public static int beauty_reset = 2131951873;

  public static int beauty_ruanmengxiaomao_7163800044058673189 = 2131951874;

  public static int beauty_saturation = 2131951875;

  public static int beauty_sharp = 2131951876;

  public static int beauty_smooth = 2131951877;

  public static int beauty_sticker_wobuhuizaikuailele = 2131951878;

  public static int beauty_temperature = 2131951879;

  /**
   * beauty_whiten (2131951880) directly precedes beauty_whitenTeeth (2131951881) because the
   * shorter name is a prefix of the longer one.
   */
  public static int beauty_whiten = 2131951880;

  public static int beauty_whitenTeeth = 2131951881;

  public static int beauty_xunibeijing_7143850356609728549 = 2131951882;

  public static int beauty_zoomMouth = 2131951883;

  /**
   * bi_following_anchors (2131951884) comes after all the beauty_ fields because 'i' follows 'e'
   * in the second letter.
   */
  public static int bi_following_anchors = 2131951884;

  public static int bill_time = 2131951885;

  public static int bind_failed = 2131951886;

  public static int bind_success = 2131951887;

  public static int birthday = 2131951888;

  public static int blacklist = 2131951889;

  public static int blank = 2131951890;

  public static int blink_eyes = 2131951891;

  public static int block_users = 2131951892;

  public static int block_words = 2131951893;

  public static int booked_live_room = 2131951894;

  /**
   * Seven above booked_live_room (2131951894). The btn_anchor_ fields then hold 2131951901 to
   * 2131951903 in the order mute_self, pause, unmute_self.
   */
  public static int btn_anchor_mute_self = 2131951901;

  public static int btn_anchor_pause = 2131951902;

  public static int btn_anchor_unmute_self = 2131951903;

  public static int btn_host_cert_get_certified = 2131951904;

  public static int btn_host_cert_in_certifying = 2131951905;

  public static int btn_message_translate = 2131951906;

  public static int btn_message_translate_original = 2131951907;

  /**
   * Eight above btn_message_translate_original (2131951907), so 2131951908 to 2131951914 belong to
   * no field in this class.
   */
  public static int camera = 2131951915;

  public static int camera_permission = 2131951916;

  public static int can_exchange_diamond = 2131951917;

  public static int can_withdraw_money = 2131951918;

  public static int cancel = 2131951919;

  public static int cancel_follow = 2131951920;

  public static int cert_official_desc = 2131951921;

  public static int change_live_cover = 2131951922;

  public static int change_live_cover_pending_toast = 2131951923;

  public static int change_live_cover_status_pending = 2131951924;

  public static int change_password_success = 2131951925;

  /**
   * Four above change_password_success (2131951925); 2131951926 to 2131951928 are not used here.
   */
  public static int chummy = 2131951929;

  public static int clear_screen = 2131951930;

  public static int clear_screen_exit = 2131951931;

  public static int clear_search_history = 2131951932;

  /**
   * Two above clear_search_history (2131951932), leaving 2131951933 unused here.
   */
  public static int click_expand = 2131951934;

  public static int click_to_book_live_room = 2131951935;

  public static int click_to_enter_live_room = 2131951936;

  public static int click_to_enter_live_room_timeout_s = 2131951937;

  public static int coin_transfer_success = 2131951938;

  public static int collapse = 2131951939;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951940;

  /**
   * Twenty-four above the field before it (2131951940). The comment fields that follow run without
   * a break from 2131951964 to 2131951983 at comment_total_count.
   */
  public static int comment = 2131951964;

  public static int comment_block_user_select = 2131951965;

  public static int comment_block_user_title = 2131951966;

  public static int comment_delete_success_msg = 2131951967;

  public static int comment_empty_submit = 2131951968;

  public static int comment_empty_tips_1 = 2131951969;

  public static int comment_empty_tips_2 = 2131951970;

  public static int comment_expand_more = 2131951971;

  public static int comment_expand_replay = 2131951972;

  public static int comment_fold_tips = 2131951973;

  public static int comment_has_been_reported = 2131951974;

  public static int comment_input_placeholder = 2131951975;

  public static int comment_max_len_alert_msg = 2131951976;

  public static int comment_replay = 2131951977;

  public static int comment_report_title = 2131951978;

  /**
   * The comment_tag_ fields hold 2131951979 to 2131951982 in the order anchor, first_comment,
   * friend, self.
   */
  public static int comment_tag_anchor = 2131951979;

  public static int comment_tag_first_comment = 2131951980;

  public static int comment_tag_friend = 2131951981;

  public static int comment_tag_self = 2131951982;

  public static int comment_total_count = 2131951983;

  /**
   * Nineteen above comment_total_count (2131951983). confirm_kick_out then sits two above this
   * field, at 2131952004, so 2131952003 is also unused here.
   */
  public static int confirm = 2131952002;

  public static int confirm_kick_out = 2131952004;

  /**
   * congratulate_upgrade (2131952005) comes before congratulate_who_upgrade_to_level (2131952006)
   * because 'u' (117) sorts before 'w' (119).
   */
  public static int congratulate_upgrade = 2131952005;

  public static int congratulate_who_upgrade_to_level = 2131952006;

  public static int contactors = 2131952007;

  /**
   * The conversation_menu_ fields hold 13 consecutive values, 2131952008 to 2131952020, in the
   * order block, block_confirm, block_title, delete, and so on to untop.
   */
  public static int conversation_menu_block = 2131952008;

  public static int conversation_menu_block_confirm = 2131952009;

  public static int conversation_menu_block_title = 2131952010;

  public static int conversation_menu_delete = 2131952011;

  public static int conversation_menu_delete_title = 2131952012;

  public static int conversation_menu_mute = 2131952013;

  public static int conversation_menu_report = 2131952014;

  public static int conversation_menu_toast_blocked = 2131952015;

  public static int conversation_menu_toast_unblocked = 2131952016;

  public static int conversation_menu_top = 2131952017;

  public static int conversation_menu_unblock = 2131952018;

  public static int conversation_menu_unmute = 2131952019;

  public static int conversation_menu_untop = 2131952020;

  public static int conversation_message_copy = 2131952021;

  public static int conversation_message_delete = 2131952022;

  public static int conversation_message_is_recalled_self = 2131952023;

  public static int conversation_message_mention = 2131952024;

  public static int conversation_message_recall = 2131952025;

  /**
   * The six conversation_message_status_ fields hold 2131952026 to 2131952031, sorted by suffix:
   * failed, normal, pending, sending, success, unknown.
   */
  public static int conversation_message_status_failed = 2131952026;

  public static int conversation_message_status_normal = 2131952027;

  public static int conversation_message_status_pending = 2131952028;

  public static int conversation_message_status_sending = 2131952029;

  public static int conversation_message_status_success = 2131952030;

  public static int conversation_message_status_unknown = 2131952031;

  public static int conversation_message_too_long = 2131952032;

  /**
   * The suffixes 1, 2, 3 and 99 take consecutive values 2131952033 to 2131952036. The number in a
   * name does not predict its value: _99 is 2131952036, only one above _3, not 2131952033 + 98.
   */
  public static int conversation_server_deny_1 = 2131952033;

  public static int conversation_server_deny_2 = 2131952034;

  public static int conversation_server_deny_3 = 2131952035;

  public static int conversation_server_deny_99 = 2131952036;

  public static int conversation_user_in_black_list = 2131952037;

  public static int conversation_user_in_counterpart_black_list = 2131952038;

  public static int copy_complete = 2131952039;

  public static int copy_customer_service_account_success_msg = 2131952040;

  public static int copy_guild_id_success_msg = 2131952041;

  public static int copy_id_success_msg = 2131952042;

  public static int copy_link = 2131952043;

  /**
   * Two above copy_link (2131952043), so 2131952044 is not used here.
   */
  public static int copy_trade_no_success_msg = 2131952045;

  public static int copyed = 2131952046;

  public static int count = 2131952047;

  /**
   * The country_ fields br, id and my hold 2131952048 to 2131952050. current_month then jumps to
   * 2131952052.
   */
  public static int country_br = 2131952048;

  public static int country_id = 2131952049;

  public static int country_my = 2131952050;

  public static int current_month = 2131952052;

  public static int current_week = 2131952053;

  public static int custom = 2131952054;

  public static int custom_amount = 2131952055;

  public static int customized_by = 2131952056;

  public static int data_center = 2131952057;

  public static int data_center_audience_count = 2131952058;

  public static int data_center_current_session_data = 2131952059;

  public static int data_center_gift_user_count = 2131952060;

  public static int data_center_income = 2131952061;

  public static int data_center_new_fans_count = 2131952062;

  public static int data_center_salary = 2131952063;

  public static int data_center_session_detail = 2131952064;

  public static int data_center_session_empty_msg = 2131952065;

  public static int data_center_session_label = 2131952066;

  public static int data_center_single_session_data = 2131952067;

  public static int data_center_single_session_duration = 2131952068;

  /**
   * The name's capital 'T' does not change its place here, because the fields before and after
   * differ at an earlier character: "s" of startTime against "v" of valid_duration.
   */
  public static int data_center_single_session_startTime = 2131952069;

  public static int data_center_single_session_valid_duration = 2131952070;

  public static int data_center_valid_day = 2131952071;

  public static int data_overview = 2131952072;

  public static int day_before_yesterday = 2131952073;

  public static int day_rank = 2131952074;

  public static int days = 2131952075;

  public static int decor_menu = 2131952076;

  public static int dedicated_customer_service = 2131952077;

  public static int deducted_time = 2131952078;

  /**
   * Two above deducted_time (2131952078). The next three fields also step by two: delete at
   * 2131952082, and device_status_forbidden_reason_0 at 2131952086, two above delete_success_msg
   * (2131952084).
   */
  public static int default_web_client_id = 2131952080;

  public static int delete = 2131952082;

  public static int delete_error_msg = 2131952083;

  public static int delete_success_msg = 2131952084;

  /**
   * Reasons _0 and _1 hold 2131952086 and 2131952087, so reason n is 2131952086 + n for the two
   * shown.
   */
  public static int device_status_forbidden_reason_0 = 2131952086;

  public static int device_status_forbidden_reason_1 = 2131952087;

  public static int dialog_alive_detect_desc = 2131952088;

  public static int dialog_alive_detect_sure = 2131952089;

  public static int dialog_alive_detect_title = 2131952090;

  public static int dialog_audio_link_rank_title = 2131952091;

  public static int dialog_gift_panel_multiple_select_all = 2131952092;

  public static int dialog_gift_panel_multiple_title = 2131952093;

  public static int dialog_guild_create_contact_message = 2131952094;

  public static int dialog_guild_create_contact_title = 2131952095;

  public static int dialog_host_cert_start_recording_btn = 2131952096;

  public static int dialog_host_cert_start_recording_finish_message = 2131952097;

  public static int dialog_host_cert_start_recording_finish_restart = 2131952098;

  public static int dialog_host_cert_start_recording_finish_title = 2131952099;

  public static int dialog_host_cert_start_recording_message = 2131952100;

  public static int dialog_host_cert_start_recording_title = 2131952101;

  public static int dialog_host_cert_starter_reviewing_info_s = 2131952102;

  public static int dialog_host_cert_starter_reviewing_msg = 2131952103;

  public static int dialog_host_cert_starter_reviewing_proof_msg = 2131952104;

  public static int dialog_host_cert_starter_reviewing_proof_title = 2131952105;

  public static int dialog_host_cert_starter_title = 2131952106;

  /**
   * Only suffixes 1, 3 and 4 exist, yet the values are consecutive: _1 is 2131952107, _3 is
   * 2131952108, _4 is 2131952109. The digit in a name gives no offset.
   */
  public static int dialog_host_cert_starter_uncertified_message_1 = 2131952107;

  public static int dialog_host_cert_starter_uncertified_message_3 = 2131952108;

  public static int dialog_host_cert_starter_uncertified_message_4 = 2131952109;

  public static int dialog_in_app_review_guide_btn_never_ask_again = 2131952110;

  public static int dialog_in_app_review_guide_btn_not_now = 2131952111;

  public static int dialog_in_app_review_guide_btn_rate_kako = 2131952112;

  public static int dialog_in_app_review_guide_message = 2131952113;

  public static int dialog_in_app_review_guide_title = 2131952114;

  public static int dialog_live_stream_kick_desc = 2131952115;

  public static int dialog_live_stream_kick_title = 2131952116;

  public static int dialog_live_warning_confirm = 2131952117;

  public static int dialog_live_warning_timeout_tip = 2131952118;

  /**
   * never_show_again (2131952119) sorts before t1 to t3 (2131952120 to 2131952122), and title
   * (2131952123) sorts after t3 because '3' (51) comes before 'i' (105).
   */
  public static int dialog_multiple_user_send_gift_alert_never_show_again = 2131952119;

  public static int dialog_multiple_user_send_gift_alert_t1 = 2131952120;

  public static int dialog_multiple_user_send_gift_alert_t2 = 2131952121;

  public static int dialog_multiple_user_send_gift_alert_t3 = 2131952122;

  public static int dialog_multiple_user_send_gift_alert_title = 2131952123;

  public static int dialog_recharge_cancel_confirm = 2131952124;

  public static int dialog_recharge_cancel_message_1 = 2131952125;

  public static int dialog_recharge_cancel_message_2 = 2131952126;

  public static int dialog_recharge_cancel_message_title = 2131952127;

  public static int dialog_recharge_cancel_title = 2131952128;

  public static int dialog_share_menu_edit_text_hint = 2131952129;

  public static int dialog_user_card_manage_menu_title = 2131952130;

  /**
   * diamond (2131952131) and diamond_balance (2131952132) come before diamonds (2131952133)
   * because '_' (95) sorts before 's' (115).
   */
  public static int diamond = 2131952131;

  public static int diamond_balance = 2131952132;

  public static int diamonds = 2131952133;

  public static int diamonds_detail = 2131952134;

  public static int diamonds_detail_draw_desc = 2131952135;

  public static int diamonds_detail_gift_desc = 2131952136;

  public static int diamonds_detail_gift_record = 2131952137;

  public static int diamonds_detail_lucky_gift_draw_record = 2131952138;

  public static int diamonds_record = 2131952139;

  public static int diamonds_record_all_trade_type = 2131952140;

  public static int diamonds_record_delete_confirm_msg = 2131952141;

  public static int diamonds_record_empty = 2131952142;

  public static int diamonds_record_expand_diamonds = 2131952143;

  public static int diamonds_record_income_diamonds = 2131952144;

  public static int direct_message = 2131952145;

  public static int do_not_disturb_round = 2131952146;

  public static int do_not_disturb_setting = 2131952147;

  public static int do_not_disturb_today = 2131952148;

  public static int done = 2131952149;

  public static int dot = 2131952150;

  public static int draw = 2131952151;

  /**
   * The duration_ fields take 2131952152 to 2131952154 in the order day_hour_min, hour_min, min.
   */
  public static int duration_day_hour_min = 2131952152;

  public static int duration_hour_min = 2131952153;

  public static int duration_min = 2131952154;

  public static int edit_password = 2131952155;

  public static int edit_password_submit = 2131952156;

  public static int edit_trend = 2131952157;

  public static int effect = 2131952158;

  public static int effect_gift = 2131952159;

  public static int email_address = 2131952160;

  public static int email_bind = 2131952161;

  public static int emoji_emoji = 2131952162;

  public static int emoji_kako_cat = 2131952163;

  public static int empty_conversation_list = 2131952164;

  public static int empty_place = 2131952165;

  public static int empty_view_reload = 2131952166;

  public static int enter_room_failed = 2131952167;

  /**
   * Three above enter_room_failed (2131952167). The exchange_ fields then run without a break to
   * 2131952181 at exchange_success_msg.
   */
  public static int exchange = 2131952170;

  public static int exchange_all = 2131952171;

  public static int exchange_amount = 2131952172;

  public static int exchange_amount_hint = 2131952173;

  public static int exchange_confirm_cost = 2131952174;

  public static int exchange_confirm_gain = 2131952175;

  public static int exchange_diamond = 2131952176;

  public static int exchange_diamond_rate = 2131952177;

  public static int exchange_diamonds_record_empty = 2131952178;

  public static int exchange_now = 2131952179;

  public static int exchange_record = 2131952180;

  public static int exchange_success_msg = 2131952181;

  /**
   * Ten above exchange_success_msg (2131952181), so 2131952182 to 2131952190 are not used here.
   */
  public static int exp = 2131952191;

  public static int exp_introduce = 2131952192;

  public static int exp_introduce_detail_1 = 2131952193;

  public static int exp_introduce_detail_2 = 2131952194;

  public static int expand = 2131952195;

  /**
   * Four above expand (2131952195).
   */
  public static int facebook = 2131952199;

  public static int facebook_account = 2131952200;

  public static int facebook_app_id = 2131952201;

  public static int facebook_client_token = 2131952202;

  public static int fail_reason = 2131952203;

  /**
   * Four above fail_reason (2131952203). The fan_club_ fields then run from 2131952207 to
   * 2131952258.
   */
  public static int fan_club_anchor_header_btn = 2131952207;

  public static int fan_club_anchor_member_empty = 2131952208;

  public static int fan_club_anchor_task_complete_member = 2131952209;

  /**
   * The numbered fields group by the word before the number, so content_1 to _4 (2131952210 to
   * 2131952213) come before title_1 to _4 (2131952214 to 2131952217). content_n is 2131952209 + n
   * and title_n is 2131952213 + n.
   */
  public static int fan_club_anchor_task_content_1 = 2131952210;

  public static int fan_club_anchor_task_content_2 = 2131952211;

  public static int fan_club_anchor_task_content_3 = 2131952212;

  public static int fan_club_anchor_task_content_4 = 2131952213;

  public static int fan_club_anchor_task_title_1 = 2131952214;

  public static int fan_club_anchor_task_title_2 = 2131952215;

  public static int fan_club_anchor_task_title_3 = 2131952216;

  public static int fan_club_anchor_task_title_4 = 2131952217;

  public static int fan_club_click_to_join = 2131952218;

  public static int fan_club_closeness = 2131952219;

  public static int fan_club_gift_tray_joined = 2131952220;

  public static int fan_club_join_left = 2131952221;

  public static int fan_club_join_right = 2131952222;

  public static int fan_club_level_not_enough_tips = 2131952223;

  public static int fan_club_level_not_enough_title = 2131952224;

  public static int fan_club_level_not_enough_to_upgrade = 2131952225;

  public static int fan_club_member_btn = 2131952226;

  public static int fan_club_member_count = 2131952227;

  public static int fan_club_member_info_item_1 = 2131952228;

  public static int fan_club_member_info_item_2 = 2131952229;

  public static int fan_club_member_info_item_3 = 2131952230;

  public static int fan_club_member_info_title = 2131952231;

  public static int fan_club_member_joined_count = 2131952232;

  public static int fan_club_member_joined_hint = 2131952233;

  public static int fan_club_member_joined_title_s = 2131952234;

  public static int fan_club_member_today_join_s = 2131952235;

  public static int fan_club_rank_at = 2131952236;

  public static int fan_club_rank_desc_1 = 2131952237;

  public static int fan_club_rank_desc_2 = 2131952238;

  public static int fan_club_rank_desc_3 = 2131952239;

  public static int fan_club_reactive_left = 2131952240;

  public static int fan_club_reactive_right = 2131952241;

  public static int fan_club_reactive_title_s = 2131952242;

  /**
   * The three header_0 fields hold 2131952243 to 2131952245: text_1, then text_level, then title,
   * because '1' sorts before 'l' and "te" before "ti".
   */
  public static int fan_club_task_header_0_text_1 = 2131952243;

  public static int fan_club_task_header_0_text_level = 2131952244;

  public static int fan_club_task_header_0_title = 2131952245;

  public static int fan_club_task_send_gift_btn = 2131952246;

  public static int fan_club_task_send_gift_btn2 = 2131952247;

  public static int fan_club_task_send_gift_content = 2131952248;

  public static int fan_club_task_send_gift_sign_content = 2131952249;

  public static int fan_club_task_send_gift_sign_s = 2131952250;

  public static int fan_club_task_send_gift_ticket_content = 2131952251;

  /**
   * title_2_s (2131952252) comes before title_s (2131952253) because the digit '2' sorts before
   * 's'.
   */
  public static int fan_club_task_send_gift_title_2_s = 2131952252;

  public static int fan_club_task_send_gift_title_s = 2131952253;

  public static int fan_club_task_watch_content = 2131952254;

  public static int fan_club_task_watch_title_s = 2131952255;

  public static int fan_club_user_card_level = 2131952256;

  public static int fan_club_user_card_member_count = 2131952257;

  public static int fan_club_user_card_not_join = 2131952258;

  /**
   * fanclub_ names sort after every fan_club_ name because '_' (95) is lower than 'c' (99) at the
   * fourth character. So this field takes 2131952259, right after fan_club_user_card_not_join
   * (2131952258).
   */
  public static int fanclub_anchor_tab_title_member_s = 2131952259;

  public static int fanclub_anchor_tab_title_task = 2131952260;

  public static int fans_count_s = 2131952261;

  public static int fans_tuan = 2131952262;

  /**
   * The next field, feature_temporarily_unavailable, is two above this one at 2131952265, leaving
   * 2131952264 unused here.
   */
  public static int fb_login_protocol_scheme = 2131952263;

  public static int feature_temporarily_unavailable = 2131952265;

  public static int filter = 2131952266;

  /**
   * Eight above filter (2131952266).
   */
  public static int first_fragment_label = 2131952274;

  public static int flip = 2131952275;

  public static int flip_camera = 2131952276;

  /**
   * The follow group shows how prefixes sort: follow (2131952277) first, then follow_ names up to
   * follow_follower (2131952282), then followed (2131952283), followed_anchor, follower,
   * follower_count_s, and following (2131952287). '_' ranks below the letters that follow it
   * elsewhere.
   */
  public static int follow = 2131952277;

  public static int follow_back = 2131952278;

  public static int follow_cnt = 2131952279;

  public static int follow_first = 2131952280;

  public static int follow_followed = 2131952281;

  public static int follow_follower = 2131952282;

  public static int followed = 2131952283;

  public static int followed_anchor = 2131952284;

  public static int follower = 2131952285;

  public static int follower_count_s = 2131952286;

  public static int following = 2131952287;

  /**
   * The fragment_anchor_room_manage_ fields hold 2131952288 to 2131952292, ahead of fragment_host_
   * because 'a' sorts before 'h'.
   */
  public static int fragment_anchor_room_manage_administrator_add_btn = 2131952288;

  public static int fragment_anchor_room_manage_administrator_add_btn_added = 2131952289;

  public static int fragment_anchor_room_manage_btn_config = 2131952290;

  public static int fragment_anchor_room_manage_no_data = 2131952291;

  public static int fragment_anchor_room_manage_record = 2131952292;

  public static int fragment_host_cert_recording_recording = 2131952293;

  public static int fragment_main_tab_popular_popup_countries_regions = 2131952294;

  public static int fragment_pk_result_title = 2131952295;

  /**
   * The fragment_room_manage_ fields run from 2131952296 here to 2131952318 at
   * fragment_room_manage_title, 23 consecutive values.
   */
  public static int fragment_room_manage_add_manager_title = 2131952296;

  public static int fragment_room_manage_admin_config_permission_ban_words = 2131952297;

  public static int fragment_room_manage_admin_config_permission_block = 2131952298;

  public static int fragment_room_manage_admin_config_permission_desc = 2131952299;

  public static int fragment_room_manage_admin_config_permission_mute = 2131952300;

  public static int fragment_room_manage_admin_header_btn_add = 2131952301;

  public static int fragment_room_manage_admin_header_title = 2131952302;

  public static int fragment_room_manage_ban_word_title = 2131952303;

  public static int fragment_room_manage_block_count_title = 2131952304;

  public static int fragment_room_manage_block_title = 2131952305;

  public static int fragment_room_manage_btn_block = 2131952306;

  public static int fragment_room_manage_btn_mute = 2131952307;

  public static int fragment_room_manage_btn_unblock = 2131952308;

  public static int fragment_room_manage_btn_unmute = 2131952309;

  public static int fragment_room_manage_mute_chat_title = 2131952310;

  public static int fragment_room_manage_muted_count_title = 2131952311;

  public static int fragment_room_manage_no_block_data_title = 2131952312;

  public static int fragment_room_manage_no_data_hint = 2131952313;

  public static int fragment_room_manage_no_mute_data_title = 2131952314;

  public static int fragment_room_manage_operator_by = 2131952315;

  public static int fragment_room_manage_operator_by_you = 2131952316;

  public static int fragment_room_manage_records_title = 2131952317;

  public static int fragment_room_manage_title = 2131952318;

  /**
   * The freeze_status_ fields hold 2131952319 to 2131952321. frozen_time (2131952323) is set apart
   * from them by friend (2131952322) because "fri" sorts before "fro".
   */
  public static int freeze_status_deducted = 2131952319;

  public static int freeze_status_frozen = 2131952320;

  public static int freeze_status_unfrozen = 2131952321;

  public static int friend = 2131952322;

  public static int frozen_time = 2131952323;

  public static int fruit = 2131952324;

  public static int fruit_balance = 2131952325;

  public static int fruits = 2131952326;

  public static int gallery = 2131952327;

  public static int game_center_title = 2131952328;

  public static int gcm_defaultSenderId = 2131952329;

  /**
   * gender (2131952330) begins a run to 2131952335. gender_ta (2131952333) comes before
   * gender_ta_female and gender_ta_male because it is their prefix.
   */
  public static int gender = 2131952330;

  public static int gender_female = 2131952331;

  public static int gender_male = 2131952332;

  public static int gender_ta = 2131952333;

  public static int gender_ta_female = 2131952334;

  public static int gender_ta_male = 2131952335;

  /**
   * Four above gender_ta_male (2131952335).
   */
  public static int gift_empty_desc = 2131952339;

  public static int gift_income = 2131952340;

  public static int gift_introduce_detail_link = 2131952341;

  public static int gift_panel_edit_gift_send_count = 2131952342;

  public static int gift_panel_get_gift_list_error = 2131952343;

  public static int gift_panel_header_send_to = 2131952344;

  public static int gift_panel_level_0_desc = 2131952345;

  public static int gift_panel_level_desc = 2131952346;

  public static int gift_panel_level_max_desc = 2131952347;

  public static int gift_panel_selected_user_count = 2131952348;

  public static int gift_panel_test_room_message = 2131952349;

  public static int gift_statistics = 2131952350;

  public static int gift_statistics_effect_gift_income = 2131952351;

  public static int gift_tray_item_send_text = 2131952352;

  public static int gift_tray_item_send_text_chest = 2131952353;

  public static int gift_tray_item_send_to_user_text = 2131952354;

  public static int go_ta_room = 2131952355;

  /**
   * The google_ fields hold eight consecutive values, 2131952356 to 2131952363, ending with
   * google_storage_bucket.
   */
  public static int google_account = 2131952356;

  public static int google_api_key = 2131952357;

  public static int google_app_id = 2131952358;

  public static int google_crash_reporting_api_key = 2131952359;

  public static int google_pay_fail = 2131952360;

  public static int google_pay_network_error = 2131952361;

  public static int google_pay_not_support = 2131952362;

  public static int google_storage_bucket = 2131952363;

  public static int got_it = 2131952364;

  /**
   * The guild_apply_ fields hold 2131952365 to 2131952368 in the order accept, cancel,
   * force_cancel, reject.
   */
  public static int guild_apply_accept = 2131952365;

  public static int guild_apply_cancel = 2131952366;

  public static int guild_apply_force_cancel = 2131952367;

  public static int guild_apply_reject = 2131952368;

  public static int guild_chief_name = 2131952369;

  public static int guild_click_view = 2131952370;

  public static int guild_confirm_force_leave_message = 2131952371;

  public static int guild_confirm_force_leave_title = 2131952372;

  public static int guild_confirm_kick_out_member_message = 2131952373;

  public static int guild_confirm_kick_out_member_title = 2131952374;

  public static int guild_confirm_leave = 2131952375;

  public static int guild_confirm_reject_member_leave_message = 2131952376;

  public static int guild_confirm_reject_member_leave_title = 2131952377;

  public static int guild_create_avatar_empty = 2131952378;

  public static int guild_create_cover = 2131952379;

  public static int guild_create_create_requested = 2131952380;

  public static int guild_create_create_requested_btn = 2131952381;

  public static int guild_create_form_contact_type_telegram = 2131952382;

  public static int guild_create_form_contact_type_whatsapp = 2131952383;

  public static int guild_create_form_experience = 2131952384;

  public static int guild_create_form_experience_no = 2131952385;

  public static int guild_create_form_experience_yes = 2131952386;

  public static int guild_create_form_hostcount = 2131952387;

  public static int guild_create_form_hostcount_hint = 2131952388;

  public static int guild_create_form_inviter = 2131952389;

  public static int guild_create_form_inviter_error_message = 2131952390;

  public static int guild_create_form_inviter_hint = 2131952391;

  public static int guild_create_form_joinedapps = 2131952392;

  public static int guild_create_form_joinedapps_hint = 2131952393;

  public static int guild_create_form_material = 2131952394;

  public static int guild_create_form_material_desc = 2131952395;

  public static int guild_create_form_name = 2131952396;

  public static int guild_create_form_name_hint = 2131952397;

  public static int guild_create_form_phone_hint = 2131952398;

  public static int guild_create_form_telegram_hint = 2131952399;

  public static int guild_create_form_whatsapp = 2131952400;

  public static int guild_create_material_empty = 2131952401;

  public static int guild_create_member_num_empty = 2131952402;

  public static int guild_create_name_empty = 2131952403;

  public static int guild_create_platform_empty = 2131952404;

  public static int guild_create_title = 2131952405;

  public static int guild_create_whatsapp_id_empty = 2131952406;

  public static int guild_custom_date_range = 2131952407;

  public static int guild_data_detail = 2131952408;

  public static int guild_detail = 2131952409;

  public static int guild_detail_summary_earnings = 2131952410;

  public static int guild_exit = 2131952411;

  public static int guild_force_exit = 2131952412;

  public static int guild_force_leave_last_live_time = 2131952413;

  public static int guild_force_leave_left_time = 2131952414;

  public static int guild_force_leave_message = 2131952415;

  public static int guild_force_leave_process_link_message = 2131952416;

  public static int guild_force_leave_process_live_message = 2131952417;

  public static int guild_force_leave_process_title = 2131952418;

  public static int guild_force_leave_title = 2131952419;

  public static int guild_host_day_effect_gift_diamond_cnt = 2131952420;

  public static int guild_host_day_lucky_gift_diamond_cnt = 2131952421;

  public static int guild_host_day_valid_duration = 2131952422;

  public static int guild_host_effect_gift_diamond_cnt = 2131952423;

  public static int guild_host_id = 2131952424;

  public static int guild_host_lucky_gift_diamond = 2131952425;

  public static int guild_host_lucky_gift_diamond_cnt = 2131952426;

  public static int guild_host_total_fruit = 2131952427;

  public static int guild_host_total_fruit_cnt = 2131952428;

  public static int guild_id = 2131952429;

  public static int guild_invite_dialog_content = 2131952430;

  public static int guild_invite_dialog_copy = 2131952431;

  public static int guild_invite_dialog_title = 2131952432;

  public static int guild_item_member_join = 2131952433;

  public static int guild_item_member_view_data = 2131952434;

  public static int guild_join_apply_cancel_done = 2131952435;

  public static int guild_join_apply_cancel_message = 2131952436;

  public static int guild_join_apply_cancel_title = 2131952437;

  public static int guild_join_apply_done = 2131952438;

  public static int guild_join_btn = 2131952439;

  public static int guild_join_create = 2131952440;

  public static int guild_join_enter_id_hint = 2131952441;

  public static int guild_join_force_quit_cancel_message = 2131952442;

  public static int guild_join_force_quit_cancel_title = 2131952443;

  public static int guild_join_leave_rule = 2131952444;

  public static int guild_join_quit_cancel_done = 2131952445;

  public static int guild_join_quit_cancel_message = 2131952446;

  public static int guild_join_quit_cancel_title = 2131952447;

  public static int guild_join_quit_done = 2131952448;

  public static int guild_join_quit_message = 2131952449;

  public static int guild_join_quit_title = 2131952450;

  public static int guild_join_title = 2131952451;

  public static int guild_join_title_joined = 2131952452;

  public static int guild_leave_success_message = 2131952453;

  public static int guild_live_host = 2131952454;

  public static int guild_living_host_cnt = 2131952455;

  public static int guild_living_total_day_cnt = 2131952456;

  public static int guild_member_cnt = 2131952457;

  public static int guild_member_kick_out = 2131952458;

  public static int guild_member_manage = 2131952459;

  public static int guild_member_manage_ok = 2131952460;

  public static int guild_member_tab_all_members = 2131952461;

  public static int guild_member_tab_applicable = 2131952462;

  public static int guild_member_tab_apply_records = 2131952463;

  public static int guild_member_tab_star_host = 2131952464;

  public static int guild_members_invite = 2131952465;

  public static int guild_members_item_title_exit_apply = 2131952466;

  public static int guild_members_item_title_join_apply = 2131952467;

  public static int guild_members_item_title_members = 2131952468;

  public static int guild_members_sort_by_score = 2131952469;

  public static int guild_members_sort_by_time = 2131952470;

  public static int guild_members_star_apply_time = 2131952471;

  public static int guild_members_star_header_apply = 2131952472;

  public static int guild_members_star_header_policy = 2131952473;

  public static int guild_members_star_header_text_1 = 2131952474;

  public static int guild_members_star_header_text_2 = 2131952475;

  /**
   * The host_data_title fields hold 2131952476 to 2131952480, so title_n is 2131952475 + n for n
   * from 1 to 5.
   */
  public static int guild_members_star_host_data_title_1 = 2131952476;

  public static int guild_members_star_host_data_title_2 = 2131952477;

  public static int guild_members_star_host_data_title_3 = 2131952478;

  public static int guild_members_star_host_data_title_4 = 2131952479;

  public static int guild_members_star_host_data_title_5 = 2131952480;

  public static int guild_members_star_review_reason = 2131952481;

  public static int guild_members_star_review_status_approved = 2131952482;

  public static int guild_members_star_review_status_not_approved = 2131952483;

  public static int guild_members_star_review_status_pending = 2131952484;

  public static int guild_members_star_review_status_rejected = 2131952485;

  public static int guild_members_star_review_time = 2131952486;

  public static int guild_members_star_status_info = 2131952487;

  public static int guild_members_star_suspended_bottom_info = 2131952488;

  public static int guild_members_star_suspended_show_button_off = 2131952489;

  public static int guild_members_star_suspended_show_button_on = 2131952490;

  public static int guild_nearly_a_year_data = 2131952491;

  public static int guild_policy = 2131952492;

  /**
   * The guild_status_apply_ fields hold 2131952493 to 2131952495 in the order force_leave, join,
   * leave.
   */
  public static int guild_status_apply_force_leave = 2131952493;

  public static int guild_status_apply_join = 2131952494;

  public static int guild_status_apply_leave = 2131952495;

  public static int guild_total_fruit = 2131952496;

  public static int guild_total_fruit_cnt = 2131952497;

  public static int guild_valid_host = 2131952498;

  public static int guild_valid_host_rule = 2131952499;

  public static int guild_valid_living_cnt = 2131952500;

  public static int guild_valid_living_day_cnt = 2131952501;

  public static int guild_valid_total_duration_cnt = 2131952502;

  /**
   * Two above guild_valid_total_duration_cnt (2131952502).
   */
  public static int hint_input_remark = 2131952504;

  public static int hint_message_translating = 2131952505;

  public static int hint_message_translation_failed = 2131952506;

  public static int honor_badge = 2131952507;

  public static int honor_level_badge = 2131952508;

  /**
   * hour (2131952509) precedes hour_ago (2131952510). The next field, id_s, then jumps eight to
   * 2131952518.
   */
  public static int hour = 2131952509;

  public static int hour_ago = 2131952510;

  public static int id_s = 2131952518;

  public static int im_tag_official = 2131952519;

  public static int in_app_notification_view = 2131952520;

  public static int income_bill = 2131952521;

  public static int income_bill_desc = 2131952522;

  public static int input_cnt_max = 2131952523;

  public static int input_hint_max_length = 2131952524;

  public static int input_limit_lines_tips = 2131952525;

  public static int input_limit_max_lenngth_tips = 2131952526;

  public static int input_password = 2131952527;

  public static int input_sure = 2131952528;

  public static int instagram = 2131952529;

  public static int interact = 2131952530;

  /**
   * The interactive_notif_ fields hold 2131952531 to 2131952535. liked_comment follows liked as
   * the longer name, and reply comes last.
   */
  public static int interactive_notif_at = 2131952531;

  public static int interactive_notif_comment = 2131952532;

  public static int interactive_notif_liked = 2131952533;

  public static int interactive_notif_liked_comment = 2131952534;

  public static int interactive_notif_reply = 2131952535;

  public static int intro = 2131952536;

  public static int invite_agency = 2131952537;

  public static int invite_agency_for_reward = 2131952538;

  public static int invite_more_agency = 2131952539;

  public static int invited_you = 2131952540;

  public static int item_anchor_sticker_config_tap_to_edit = 2131952541;

  public static int item_game_center_enter = 2131952542;

  /**
   * Two above item_game_center_enter (2131952542).
   */
  public static int join_live_room = 2131952544;

  public static int just_now = 2131952545;

  public static int last_month = 2131952546;

  /**
   * Ten above last_month (2131952546), so 2131952547 to 2131952555 are not used here.
   */
  public static int liked_live_room = 2131952556;

  public static int likes = 2131952557;

  public static int live_agree_terms = 2131952558;

  public static int live_agree_terms_1 = 2131952559;

  public static int live_alive_detect_dialog_confirm = 2131952560;

  public static int live_alive_detect_dialog_message = 2131952561;

  public static int live_alive_detect_dialog_title = 2131952562;

  public static int live_anchor_audio_off = 2131952563;

  public static int live_anchor_audio_on = 2131952564;

  public static int live_anchor_sticker_config_fragment_pk_linked_close = 2131952565;

  public static int live_anchor_sticker_tab_sticker_image = 2131952566;

  public static int live_anchor_sticker_tab_sticker_text = 2131952567;

  public static int live_duration = 2131952568;

  public static int live_end_countdown = 2131952569;

  /**
   * live_end_data_1_title to _6_title hold 2131952570 to 2131952575, so data_n_title is 2131952569
   * + n. The one-below value 2131952569 belongs to live_end_countdown.
   */
  public static int live_end_data_1_title = 2131952570;

  public static int live_end_data_2_title = 2131952571;

  public static int live_end_data_3_title = 2131952572;

  public static int live_end_data_4_title = 2131952573;

  public static int live_end_data_5_title = 2131952574;

  public static int live_end_data_6_title = 2131952575;

  public static int live_end_recommend_title = 2131952576;

  public static int live_end_time = 2131952577;

  public static int live_ended_by = 2131952578;

  public static int live_ext_btn_live_manage = 2131952579;

  public static int live_important_info_join_room = 2131952580;

  public static int live_important_info_level_up_1 = 2131952581;

  public static int live_important_info_level_up_2 = 2131952582;

  public static int live_in_pk_menu_btn_restart = 2131952583;

  public static int live_in_pk_menu_btn_start = 2131952584;

  public static int live_in_pk_menu_duration = 2131952585;

  public static int live_in_pk_menu_normal = 2131952586;

  public static int live_in_pk_menu_restart = 2131952587;

  public static int live_in_pk_menu_title = 2131952588;

  public static int live_in_pk_menu_title_status_1 = 2131952589;

  public static int live_in_pk_menu_title_status_2 = 2131952590;

  public static int live_in_pk_ongoing = 2131952591;

  public static int live_in_pk_restart_invited = 2131952592;

  /**
   * Unlike the fan_club_ content/title pairs, these interleave: _1 (2131952593), _1_free, _2,
   * _2_free, _3, _3_free (2131952598). Each base name is a prefix of its _free twin, so the twin
   * sorts right after it.
   */
  public static int live_input_hint_pay_chat_1 = 2131952593;

  public static int live_input_hint_pay_chat_1_free = 2131952594;

  public static int live_input_hint_pay_chat_2 = 2131952595;

  public static int live_input_hint_pay_chat_2_free = 2131952596;

  public static int live_input_hint_pay_chat_3 = 2131952597;

  public static int live_input_hint_pay_chat_3_free = 2131952598;

  public static int live_input_max_length = 2131952599;

  public static int live_interaction_tools = 2131952600;

  public static int live_intro_setting_datult = 2131952601;

  public static int live_is_end = 2131952602;

  public static int live_is_on = 2131952603;

  public static int live_is_on_not = 2131952604;

  public static int live_management_block_and_mute = 2131952605;

  /**
   * blocking_words (2131952606) is followed by its _hint and _set variants (2131952607 and
   * 2131952608), and only then by live_management_manager, because 'b' sorts before 'm'.
   */
  public static int live_management_blocking_words = 2131952606;

  public static int live_management_blocking_words_hint = 2131952607;

  public static int live_management_blocking_words_set = 2131952608;

  public static int live_management_manager = 2131952609;

  public static int live_management_manager_add = 2131952610;

  public static int live_management_manager_add_title = 2131952611;

  public static int live_management_proceed = 2131952612;

  public static int live_management_records = 2131952613;

  public static int live_management_records_empty = 2131952614;

  public static int live_management_records_title = 2131952615;

  public static int live_management_title = 2131952616;

  public static int live_message_input_hint = 2131952617;

  public static int live_message_pay_confirm_agree = 2131952618;

  public static int live_message_pay_confirm_message = 2131952619;

  public static int live_message_pay_confirm_title = 2131952620;

  public static int live_message_translate = 2131952621;

  public static int live_messages_tip = 2131952622;

  public static int live_moment = 2131952623;

  public static int live_moment_empty_msg = 2131952624;

  public static int live_moment_history_desc = 2131952625;

  public static int live_moment_history_hide = 2131952626;

  public static int live_moment_history_hide_desc = 2131952627;

  public static int live_moment_session_group_cnt = 2131952628;

  public static int live_moment_timeline_title = 2131952629;

  public static int live_not_notice = 2131952630;

  public static int live_notice = 2131952631;

  public static int live_over_more_data = 2131952632;

  public static int live_over_tip_1 = 2131952633;

  public static int live_popularity_contributor_num = 2131952634;

  public static int live_room_anchor_tag_official = 2131952635;

  public static int live_room_less_person = 2131952636;

  public static int live_room_manage_live_warn = 2131952637;

  public static int live_room_manage_live_warn_title = 2131952638;

  public static int live_room_manage_other = 2131952639;

  public static int live_room_manage_stop_live = 2131952640;

  public static int live_room_manage_stop_live_title = 2131952641;

  public static int live_settings = 2131952642;

  /**
   * The cert_info_msg_ fields hold 2131952643 to 2131952645 in the order certified_host,
   * star_host, uncertified_host; live_start_cert_info_title follows at 2131952646.
   */
  public static int live_start_cert_info_msg_certified_host = 2131952643;

  public static int live_start_cert_info_msg_star_host = 2131952644;

  public static int live_start_cert_info_msg_uncertified_host = 2131952645;

  public static int live_start_cert_info_title = 2131952646;

  public static int live_start_fragment_set_theme = 2131952647;

  public static int live_start_mode_live = 2131952648;

  public static int live_start_mode_party = 2131952649;

  public static int live_start_time = 2131952650;

  public static int live_stream_egl_version_error = 2131952651;

  public static int live_stream_intro = 2131952652;

  public static int live_stream_intro_text = 2131952653;

  public static int live_stream_intro_text2 = 2131952654;

  public static int live_stream_sticker_set_notice = 2131952655;

  public static int live_title_default_suffix = 2131952656;

  public static int live_title_empty_msg = 2131952657;

  public static int live_tools = 2131952658;

  public static int live_ui_fast_gift_auto_send_gift = 2131952659;

  public static int live_ui_luck_draw_item_play = 2131952660;

  public static int live_ui_luck_draw_item_win = 2131952661;

  public static int live_warning_action_hide = 2131952662;

  public static int live_warning_ban_success_msg = 2131952663;

  public static int live_warning_hide_success_msg = 2131952664;

  public static int live_warning_warn_success_msg = 2131952665;

  public static int living_anchor_cannot_skip_page = 2131952666;

  public static int living_to_watch = 2131952667;

  public static int location = 2131952668;

  public static int location_permission = 2131952669;

  public static int lock_privilege = 2131952670;

  public static int login = 2131952671;

  public static int login_agree_terms = 2131952672;

  public static int login_agree_terms_1 = 2131952673;

  public static int login_agree_terms_3 = 2131952674;

  public static int login_by_facebook = 2131952675;

  public static int login_by_google = 2131952676;

  public static int login_failed = 2131952677;

  public static int login_no_browser_notice = 2131952678;

  public static int login_region_selection_title = 2131952679;

  public static int lose = 2131952680;

  public static int lucky_gift = 2131952681;

  public static int lucky_gift_income = 2131952682;

  /**
   * Seventeen above lucky_gift_income (2131952682).
   */
  public static int main_main = 2131952699;

  public static int main_me = 2131952700;

  public static int main_notification = 2131952701;

  public static int main_notification_title = 2131952702;

  public static int main_tab_follows_empty_reconmendations_hint = 2131952703;

  public static int main_tab_title_follows = 2131952704;

  public static int main_tab_title_game = 2131952705;

  public static int main_tab_title_hot = 2131952706;

  public static int main_tab_title_recommend = 2131952707;

  public static int main_trend = 2131952708;

  /**
   * Twenty-three above main_trend (2131952708), so 2131952709 to 2131952730 are not used here.
   */
  public static int me_tab_list_empty = 2131952731;

  public static int me_tab_list_empty_subtitle = 2131952732;

  public static int me_tab_list_privacy_viewed_all = 2131952733;

  public static int me_tab_list_privacy_viewed_only_self = 2131952734;

  public static int me_tab_list_viewed_like_empty_msg = 2131952735;

  public static int me_tab_title_activity = 2131952736;

  public static int me_tab_title_info = 2131952737;

  public static int me_tab_title_likes = 2131952738;

  public static int medal = 2131952739;

  public static int medal_earned_date_s = 2131952740;

  public static int medal_new_achievement = 2131952741;

  public static int medal_type_achievement = 2131952742;

  public static int medal_type_event = 2131952743;

  public static int medal_users_unlocked_s = 2131952744;

  public static int medals_gained_cnt_label = 2131952745;

  public static int media_list_pic_empty = 2131952746;

  public static int media_list_video_empty = 2131952747;

  public static int media_max_duration_tips = 2131952748;

  public static int media_max_select_tips = 2131952749;

  public static int media_max_select_video_tips = 2131952750;

  public static int media_not_support_resolution_tips = 2131952751;

  /**
   * Seven above media_not_support_resolution_tips (2131952751). The media_type_ fields that follow
   * hold 2131952759 to 2131952761 in the order all, pic, video.
   */
  public static int media_select_type_tips = 2131952758;

  public static int media_type_all = 2131952759;

  public static int media_type_pic = 2131952760;

  public static int media_type_video = 2131952761;

  public static int message_fan_club_gift_need_join = 2131952762;

  public static int message_fan_club_user_joined_1 = 2131952763;

  public static int message_fan_club_user_joined_2 = 2131952764;

  public static int message_fan_club_user_level_up_1 = 2131952765;

  public static int message_fan_club_user_level_up_2 = 2131952766;

  public static int message_header_clean_messages = 2131952767;

  public static int message_join_room = 2131952768;

  public static int message_list_interactive_title = 2131952769;

  /**
   * The pay_chat_type_ fields hold 2131952770 to 2131952774: _1, _2, _3, then _3_text_1 and
   * _3_text_2, each longer name following its prefix.
   */
  public static int message_pay_chat_type_1 = 2131952770;

  public static int message_pay_chat_type_2 = 2131952771;

  public static int message_pay_chat_type_3 = 2131952772;

  public static int message_pay_chat_type_3_text_1 = 2131952773;

  public static int message_pay_chat_type_3_text_2 = 2131952774;

  public static int message_recall_timeout = 2131952775;

  public static int message_text_image = 2131952776;

  public static int message_text_live_room = 2131952777;

  public static int message_text_recalled = 2131952778;

  public static int message_text_sticker = 2131952779;

  public static int message_text_unsupported = 2131952780;

  public static int message_vip_gift_need_level = 2131952781;

  public static int messages_gift_send_text = 2131952782;

  public static int microphone_permission = 2131952783;

  public static int mini_game = 2131952784;

  public static int mini_game_not_support_landscape = 2131952785;

  /**
   * minute (2131952786) and minute_ago (2131952787) come before minutes (2131952788) because '_'
   * sorts before 's'.
   */
  public static int minute = 2131952786;

  public static int minute_ago = 2131952787;

  public static int minutes = 2131952788;

  /**
   * Two above minutes (2131952788).
   */
  public static int mirror_camera = 2131952790;

  public static int mobile_bind = 2131952791;

  public static int modify = 2131952792;

  public static int momo_id = 2131952793;

  public static int momo_id_s = 2131952794;

  public static int more = 2131952795;

  public static int more_live = 2131952796;

  public static int more_live_tab_follow = 2131952797;

  public static int more_live_tab_pk = 2131952798;

  public static int more_live_tab_recommend = 2131952799;

  public static int more_live_watch_history = 2131952800;

  public static int more_live_watch_history_tips = 2131952801;

  /**
   * Sixty-three above more_live_watch_history_tips (2131952801), so 2131952802 to 2131952863
   * belong to no field here. A value in that span cannot be matched to a name in this class.
   */
  public static int mute_users = 2131952864;

  public static int my_diamond = 2131952865;

  public static int my_dress = 2131952866;

  public static int my_dress_desc = 2131952867;

  public static int my_follower_s_people = 2131952868;

  public static int my_following_s_people = 2131952869;

  public static int my_friends = 2131952870;

  public static int my_fruit = 2131952871;

  public static int my_game_center = 2131952872;

  public static int my_game_center_desc = 2131952873;

  public static int my_guild = 2131952874;

  public static int my_guild_data = 2131952875;

  public static int my_guild_data_today_living_cnt = 2131952876;

  public static int my_guild_member = 2131952877;

  public static int my_guild_member_cnt = 2131952878;

  public static int my_level = 2131952879;

  public static int my_level_privilege = 2131952880;

  public static int my_lives = 2131952881;

  public static int my_medal_desc = 2131952882;

  public static int my_privilege = 2131952883;

  public static int my_task = 2131952884;

  public static int my_task_desc = 2131952885;

  public static int my_vip = 2131952886;

  public static int my_vip_desc = 2131952887;

  public static int my_wallet = 2131952888;

  /**
   * Three above my_wallet (2131952888).
   */
  public static int network_error = 2131952891;

  public static int new_password_placeholder = 2131952892;

  public static int next_step = 2131952893;

  public static int nickname = 2131952894;

  public static int nickname_s = 2131952895;

  public static int no_content = 2131952896;

  public static int no_data = 2131952897;

  public static int no_follows = 2131952898;

  public static int no_follows_desc = 2131952899;

  public static int no_text_string = 2131952900;

  public static int not_enough_balance = 2131952901;

  public static int not_living = 2131952902;

  public static int not_login = 2131952903;

  public static int not_login_desc = 2131952904;

  public static int not_show = 2131952905;

  public static int notice = 2131952906;

  public static int notification_permission_message = 2131952907;

  public static int notification_permission_title = 2131952908;

  public static int notify_permission = 2131952909;

  public static int now_not_any_more = 2131952910;

  public static int ok = 2131952911;

  public static int on_login_success = 2131952912;

  public static int online_audience = 2131952914;

  public static int open_mouth = 2131952915;

  public static int origin_password_placeholder = 2131952916;

  public static int other_apps = 2131952917;

  public static int password_edit_success_msg = 2131952918;

  public static int password_rule = 2131952919;

  /**
   * Six above password_rule (2131952919).
   */
  public static int pause_duration = 2131952925;

  public static int pay_error_dialog_confirm = 2131952926;

  public static int pay_error_dialog_content = 2131952927;

  public static int pay_error_dialog_title = 2131952928;

  public static int pay_money_activity_title = 2131952929;

  public static int person_cnt = 2131952930;

  public static int personal_center = 2131952931;

  public static int phone_login_password_empty = 2131952932;

  public static int phone_login_please_enter_login_password = 2131952933;

  public static int phone_login_please_enter_new_number = 2131952934;

  public static int phone_login_please_enter_number = 2131952935;

  public static int phone_login_please_enter_password = 2131952936;

  public static int phone_login_please_enter_password_forget = 2131952937;

  public static int phone_login_please_enter_verify_code = 2131952938;

  public static int phone_rebind_please_verify_number = 2131952939;

  public static int phone_register_please_enter_number = 2131952940;

  public static int phone_register_title = 2131952941;

  public static int phone_register_title_reset = 2131952942;

  /**
   * Four above phone_register_title_reset (2131952942). The pk fields then run without a break to
   * 2131952972 at pk_send_random.
   */
  public static int pk = 2131952946;

  public static int pk_accept = 2131952947;

  public static int pk_audience_title_other = 2131952948;

  public static int pk_audience_title_self = 2131952949;

  public static int pk_invite = 2131952950;

  public static int pk_invite_cancel = 2131952951;

  public static int pk_invite_friend = 2131952952;

  public static int pk_invite_recommend = 2131952953;

  public static int pk_invite_restart = 2131952954;

  public static int pk_invite_search = 2131952955;

  public static int pk_invite_title = 2131952956;

  public static int pk_linked_s = 2131952957;

  public static int pk_linking = 2131952958;

  public static int pk_matching = 2131952959;

  public static int pk_matching_subtitle = 2131952960;

  public static int pk_no_live = 2131952961;

  public static int pk_over_s = 2131952962;

  public static int pk_pking = 2131952963;

  public static int pk_random = 2131952964;

  public static int pk_record_title = 2131952965;

  public static int pk_refuse = 2131952966;

  public static int pk_refuse_s = 2131952967;

  /**
   * The pk_result_ fields hold 2131952968 to 2131952971 in the order list_header, my_anchor,
   * no_player, other_anchor.
   */
  public static int pk_result_list_header = 2131952968;

  public static int pk_result_my_anchor = 2131952969;

  public static int pk_result_no_player = 2131952970;

  public static int pk_result_other_anchor = 2131952971;

  public static int pk_send_random = 2131952972;

  public static int playing_game = 2131952973;

  public static int please_enter_keyword = 2131952974;

  public static int points = 2131952975;

  public static int press_again_to_exit = 2131952976;

  public static int press_again_to_exit_mini_game = 2131952977;

  public static int privacy_like_content = 2131952978;

  public static int privacy_link_content = 2131952979;

  public static int privacy_relation = 2131952980;

  public static int privacy_trend_content = 2131952981;

  public static int profile_add_tags = 2131952982;

  public static int profile_avatar_error_msg = 2131952983;

  public static int profile_birthday_hint = 2131952984;

  public static int profile_change_avatar = 2131952985;

  public static int profile_change_avatar_detail = 2131952986;

  public static int profile_change_avatar_type_album = 2131952987;

  public static int profile_change_avatar_type_new_photo = 2131952988;

  public static int profile_complete_percent = 2131952989;

  public static int profile_edit = 2131952990;

  public static int profile_edit_complateness = 2131952991;

  public static int profile_edit_gender_hint = 2131952992;

  public static int profile_edit_intro = 2131952993;

  public static int profile_edit_intro_hint = 2131952994;

  public static int profile_edit_intro_limit_tips = 2131952995;

  public static int profile_edit_nick = 2131952996;

  public static int profile_edit_nick_hint = 2131952997;

  public static int profile_edit_school = 2131952998;

  public static int profile_intro_placeholder = 2131952999;

  public static int profile_location = 2131953000;

  public static int profile_location_current_location = 2131953001;

  public static int profile_location_hint = 2131953002;

  public static int profile_location_not_set = 2131953003;

  public static int profile_location_unknown = 2131953004;

  public static int profile_medals_count_s = 2131953005;

  public static int profile_medals_more = 2131953006;

  public static int profile_my_nick = 2131953007;

  public static int profile_nick_max_len_msg = 2131953008;

  public static int profile_save_error_msg = 2131953009;

  public static int profile_save_success_msg = 2131953010;

  public static int profile_school_hint = 2131953011;

  public static int profile_school_name = 2131953012;

  public static int profile_unlogin_nickname = 2131953013;

  public static int profile_view_friends = 2131953014;

  public static int profile_view_send_msg = 2131953015;

  public static int project_id = 2131953016;

  /**
   * The prop_gift_expire_ fields hold 2131953017 to 2131953019: about_to, day, hour.
   */
  public static int prop_gift_expire_about_to = 2131953017;

  public static int prop_gift_expire_day = 2131953018;

  public static int prop_gift_expire_hour = 2131953019;

  public static int public_screen_upgrade_notice = 2131953020;

  public static int pull_to_refresh = 2131953021;

  public static int qulity = 2131953022;

  public static int range_to = 2131953023;

  /**
   * rank runs from 2131953024 to 2131953037. rank_hour_over_left_time (2131953031) sorts before
   * rank_hourly_top_1_text (2131953032) because '_' ranks below 'l'.
   */
  public static int rank = 2131953024;

  public static int rank_anchor = 2131953025;

  public static int rank_daily = 2131953026;

  public static int rank_empty_desc = 2131953027;

  public static int rank_entrance_hourly_title = 2131953028;

  public static int rank_entrance_popularity_title = 2131953029;

  public static int rank_hour = 2131953030;

  public static int rank_hour_over_left_time = 2131953031;

  public static int rank_hourly_top_1_text = 2131953032;

  public static int rank_popularity = 2131953033;

  public static int rank_popularity_top_1_text = 2131953034;

  public static int rank_top_go = 2131953035;

  public static int rank_user = 2131953036;

  public static int rank_weekly = 2131953037;

  public static int recent_trade = 2131953038;

  public static int recently_played = 2131953039;

  /**
   * The recharge_ fields hold 2131953040 to 2131953053, 14 consecutive values ending with
   * recharge_success_msg.
   */
  public static int recharge = 2131953040;

  public static int recharge_channel_google = 2131953041;

  public static int recharge_channel_wallet = 2131953042;

  public static int recharge_connecting_google = 2131953043;

  public static int recharge_connecting_google_wait = 2131953044;

  public static int recharge_country = 2131953045;

  public static int recharge_custom_diamond_label = 2131953046;

  public static int recharge_diamond = 2131953047;

  public static int recharge_diamond_now = 2131953048;

  public static int recharge_error_msg = 2131953049;

  public static int recharge_help_btn = 2131953050;

  public static int recharge_max_tips = 2131953051;

  public static int recharge_success_delay_msg = 2131953052;

  public static int recharge_success_msg = 2131953053;

  public static int recommended_for_you = 2131953054;

  public static int recommned_live_is_end = 2131953055;

  public static int recommned_live_pk_ongoing = 2131953056;

  /**
   * The redpacket_ fields hold 2131953057 to 2131953073. The _txt_condition_ variants follow their
   * prefix redpacket_txt_condition (2131953061) before redpacket_txt_count.
   */
  public static int redpacket_msg_only_large = 2131953057;

  public static int redpacket_send = 2131953058;

  public static int redpacket_txt = 2131953059;

  public static int redpacket_txt_coin_total = 2131953060;

  public static int redpacket_txt_condition = 2131953061;

  public static int redpacket_txt_condition_follow_anchor = 2131953062;

  public static int redpacket_txt_condition_follow_me = 2131953063;

  public static int redpacket_txt_condition_nolimit = 2131953064;

  public static int redpacket_txt_count = 2131953065;

  public static int redpacket_txt_countdown = 2131953066;

  public static int redpacket_txt_global_notify = 2131953067;

  public static int redpacket_txt_global_notify_no = 2131953068;

  public static int redpacket_txt_global_notify_yes = 2131953069;

  public static int redpacket_txt_rule = 2131953070;

  public static int redpacket_txt_window_title = 2131953071;

  public static int redpacket_type_coin = 2131953072;

  public static int redpacket_type_gift = 2131953073;

  /**
   * The follow names come first: follow (2131953074), follow_desc, follow_desc_guest, follow_guest
   * (2131953077). "follow_" sorts before "follower", so the follower fields take 2131953078 to
   * 2131953081.
   */
  public static int relationship_empty_follow = 2131953074;

  public static int relationship_empty_follow_desc = 2131953075;

  public static int relationship_empty_follow_desc_guest = 2131953076;

  public static int relationship_empty_follow_guest = 2131953077;

  public static int relationship_empty_follower = 2131953078;

  public static int relationship_empty_follower_desc = 2131953079;

  public static int relationship_empty_follower_desc_guest = 2131953080;

  public static int relationship_empty_follower_guest = 2131953081;

  public static int relationship_empty_friend = 2131953082;

  public static int relationship_empty_friend_desc = 2131953083;

  public static int remove = 2131953084;

  public static int remove_fans = 2131953085;

  public static int reply_send_success = 2131953086;

  public static int report = 2131953087;

  public static int report_description_empty = 2131953088;

  public static int report_detail_activity_desc_hint = 2131953089;

  public static int report_detail_activity_desc_tip = 2131953090;

  public static int report_detail_activity_desc_title = 2131953091;

  public static int report_detail_activity_image_title = 2131953092;

  public static int report_detail_activity_reason_title = 2131953093;

  public static int report_done_action_title = 2131953094;

  public static int report_done_tips = 2131953095;

  public static int report_done_title = 2131953096;

  public static int report_image_empty = 2131953097;

  public static int report_submit_success_msg = 2131953098;

  /**
   * The report_title_ fields hold 2131953099 to 2131953103, so report_title_n is 2131953098 + n
   * for n from 1 to 5.
   */
  public static int report_title_1 = 2131953099;

  public static int report_title_2 = 2131953100;

  public static int report_title_3 = 2131953101;

  public static int report_title_4 = 2131953102;

  public static int report_title_5 = 2131953103;

  /**
   * The five request_..._permission_msg fields hold 2131953104 to 2131953108, ordered by the word
   * in the middle: album, alive_detect, barcode, camera, live.
   */
  public static int request_album_permission_msg = 2131953104;

  public static int request_alive_detect_permission_msg = 2131953105;

  public static int request_barcode_permission_msg = 2131953106;

  public static int request_camera_permission_msg = 2131953107;

  public static int request_live_permission_msg = 2131953108;

  public static int resend = 2131953109;

  public static int resend_message = 2131953110;

  public static int resend_message_title = 2131953111;

  public static int retry = 2131953112;

  public static int return_album = 2131953113;

  /**
   * The room_manage_record_ fields hold 2131953115 to 2131953119. unknown falls between unblock
   * and unmute because "unk" sorts after "unb" and before "unm".
   */
  public static int room_manage_ban_word_title = 2131953114;

  public static int room_manage_record_block = 2131953115;

  public static int room_manage_record_mute = 2131953116;

  public static int room_manage_record_unblock = 2131953117;

  public static int room_manage_record_unknown = 2131953118;

  public static int room_manage_record_unmute = 2131953119;

  /**
   * s_ names sort after all r names and before "save" because '_' (95) is lower than 'a' (97). The
   * s_ fields hold 2131953120 to 2131953132.
   */
  public static int s_auto_remove = 2131953120;

  public static int s_conversation_message_is_recalled_counterpart = 2131953121;

  public static int s_diamond = 2131953122;

  public static int s_exit_close_link = 2131953123;

  public static int s_exit_close_pk = 2131953124;

  public static int s_exit_confirm = 2131953125;

  public static int s_exit_confirm_btn = 2131953126;

  public static int s_exit_pk_confirm = 2131953127;

  public static int s_exit_pk_linked_confirm = 2131953128;

  public static int s_new_messages = 2131953129;

  public static int s_pk_refused = 2131953130;

  public static int s_second_simple = 2131953131;

  public static int s_victorys = 2131953132;

  /**
   * Two above s_victorys (2131953132).
   */
  public static int save = 2131953134;

  public static int save_and_change = 2131953135;

  public static int save_image = 2131953136;

  public static int save_success_msg = 2131953137;

  public static int school = 2131953138;

  public static int search = 2131953139;

  public static int search_history = 2131953140;

  public static int search_id_or_nickname = 2131953141;

  public static int search_kakoid = 2131953142;

  /**
   * Two above the field before it (2131953142).
   */
  public static int search_nick_name_or_id = 2131953144;

  public static int search_user = 2131953145;

  public static int search_user_or_id = 2131953146;

  /**
   * Four above search_user_or_id (2131953146).
   */
  public static int second_ago = 2131953150;

  public static int second_fragment_label = 2131953151;

  public static int select = 2131953152;

  public static int select_all = 2131953153;

  public static int select_date = 2131953154;

  /**
   * The seller_assistant_ fields hold 2131953155 to 2131953166, ahead of seller_balance because
   * 'a' sorts before 'b'.
   */
  public static int seller_assistant_add = 2131953155;

  public static int seller_assistant_add_btn = 2131953156;

  public static int seller_assistant_add_hint_id = 2131953157;

  public static int seller_assistant_add_hint_limit = 2131953158;

  public static int seller_assistant_add_hint_password = 2131953159;

  public static int seller_assistant_change_daily_limit_hint = 2131953160;

  public static int seller_assistant_change_limit_title = 2131953161;

  public static int seller_assistant_change_total_limit_hint = 2131953162;

  public static int seller_assistant_daily_limit = 2131953163;

  public static int seller_assistant_remove_message = 2131953164;

  public static int seller_assistant_remove_title = 2131953165;

  public static int seller_assistant_total_limit = 2131953166;

  public static int seller_balance = 2131953167;

  public static int seller_center = 2131953168;

  public static int seller_center_add_common_amount_placeholder = 2131953169;

  public static int seller_center_add_common_amount_title = 2131953170;

  public static int seller_center_card_desc = 2131953171;

  public static int seller_center_common_amount_add = 2131953172;

  public static int seller_center_common_amount_manage = 2131953173;

  public static int seller_center_common_amount_ok = 2131953174;

  public static int seller_center_common_amount_title = 2131953175;

  public static int seller_center_recent_user_empty_msg = 2131953176;

  public static int seller_center_trade_record = 2131953177;

  public static int seller_manage_center = 2131953178;

  public static int seller_manage_center_abount = 2131953179;

  public static int seller_manage_center_assistant_account = 2131953180;

  public static int seller_manage_center_efficiency = 2131953181;

  public static int seller_manage_center_safe = 2131953182;

  public static int seller_manage_center_safe_edit_pwd = 2131953183;

  public static int seller_manage_center_safe_need_pwd = 2131953184;

  public static int seller_need_attention = 2131953185;

  public static int seller_need_attention_tips_1 = 2131953186;

  public static int seller_need_attention_tips_2 = 2131953187;

  public static int seller_need_attention_tips_3 = 2131953188;

  public static int seller_need_attention_tips_4 = 2131953189;

  public static int seller_recharge_for = 2131953190;

  public static int seller_rule = 2131953191;

  public static int seller_trade_amount = 2131953192;

  public static int seller_trade_amount_placeholder = 2131953193;

  public static int seller_trade_detail_payee_id = 2131953194;

  public static int seller_trade_detail_payee_nickname = 2131953195;

  public static int seller_trade_detail_payer_id = 2131953196;

  public static int seller_trade_detail_payer_nickname = 2131953197;

  public static int seller_trade_detail_trade_amount = 2131953198;

  public static int seller_trade_detail_trade_time = 2131953199;

  public static int seller_trade_record_total_transfer_coins = 2131953200;

  public static int seller_transfer = 2131953201;

  public static int seller_transfer_now = 2131953202;

  public static int seller_transfer_pwd_error_msg = 2131953203;

  public static int send = 2131953204;

  public static int send_direct_message = 2131953205;

  public static int send_gift = 2131953206;

  public static int send_message = 2131953207;

  public static int set_failed = 2131953208;

  public static int set_remark = 2131953209;

  public static int set_success = 2131953210;

  /**
   * setting begins a run to 2131953254 at setting_video_autoplay_wifi_only, 44 consecutive values.
   */
  public static int setting = 2131953211;

  public static int setting_about = 2131953212;

  public static int setting_about_anchor_agreement = 2131953213;

  public static int setting_about_momo = 2131953214;

  public static int setting_about_privacy_agreement = 2131953215;

  public static int setting_about_user_agreement = 2131953216;

  public static int setting_account = 2131953217;

  public static int setting_account_blocklist_manage = 2131953218;

  public static int setting_account_privacy = 2131953219;

  public static int setting_account_safe = 2131953220;

  public static int setting_app_lang = 2131953221;

  public static int setting_app_lang_desc = 2131953222;

  public static int setting_app_version = 2131953223;

  public static int setting_app_version_short = 2131953224;

  public static int setting_auto_translate = 2131953225;

  public static int setting_common = 2131953226;

  public static int setting_common_clear_cache = 2131953227;

  public static int setting_common_lang_setting = 2131953228;

  public static int setting_common_notify_setting = 2131953229;

  public static int setting_common_play_setting = 2131953230;

  public static int setting_customer_service = 2131953231;

  public static int setting_customer_service_account_btn = 2131953232;

  public static int setting_customer_service_channel = 2131953233;

  public static int setting_follow_system = 2131953234;

  /**
   * The setting_item_ fields hold 2131953235 to 2131953240. luckdraw_animation (2131953237)
   * precedes its _disabled and _enabled variants, and win_animation comes last.
   */
  public static int setting_item_gift_animation = 2131953235;

  public static int setting_item_join_animation = 2131953236;

  public static int setting_item_luckdraw_animation = 2131953237;

  public static int setting_item_luckdraw_animation_disabled = 2131953238;

  public static int setting_item_luckdraw_animation_enabled = 2131953239;

  public static int setting_item_win_animation = 2131953240;

  public static int setting_lang_select = 2131953241;

  public static int setting_logout = 2131953242;

  public static int setting_logout_title = 2131953243;

  /**
   * setting_night_mode (2131953244) and setting_night_mode_setting (2131953245) come before
   * setting_no_night_mode (2131953246) because 'i' sorts before 'o'.
   */
  public static int setting_night_mode = 2131953244;

  public static int setting_night_mode_setting = 2131953245;

  public static int setting_no_night_mode = 2131953246;

  public static int setting_not_translate_lang = 2131953247;

  public static int setting_not_translate_lang_desc = 2131953248;

  public static int setting_translate_to_lang = 2131953249;

  public static int setting_translate_to_lang_desc = 2131953250;

  /**
   * The setting_video_autoplay fields hold 2131953251 to 2131953254: the base name, then always,
   * never, wifi_only.
   */
  public static int setting_video_autoplay = 2131953251;

  public static int setting_video_autoplay_always = 2131953252;

  public static int setting_video_autoplay_never = 2131953253;

  public static int setting_video_autoplay_wifi_only = 2131953254;

  public static int share = 2131953255;

  public static int share_error_message = 2131953256;

  public static int share_user_page_saved = 2131953257;

  public static int shared = 2131953258;

  public static int show_id_s = 2131953259;

  public static int show_more = 2131953260;

  /**
   * Three above show_more (2131953260). slogan, two fields on, is three above this field at
   * 2131953266.
   */
  public static int skip = 2131953263;

  public static int slogan = 2131953266;

  public static int sort_by_date = 2131953267;

  public static int sort_by_host = 2131953268;

  public static int special_attention = 2131953269;

  public static int special_attention_short = 2131953270;

  public static int special_attention_tip = 2131953271;

  /**
   * special_effects_enter (2131953272), _enter_room (2131953273) and _enter_room_style_upgrade
   * (2131953274) are consecutive, each a prefix of the next.
   */
  public static int special_effects_enter = 2131953272;

  public static int special_effects_enter_room = 2131953273;

  public static int special_effects_enter_room_style_upgrade = 2131953274;

  public static int start_live_stream = 2131953275;

  /**
   * Two above start_live_stream (2131953275).
   */
  public static int sticker = 2131953277;

  public static int stop_live_confirm_desc = 2131953278;

  public static int stop_live_confirm_title = 2131953279;

  public static int straight_ahead = 2131953280;

  public static int streamer_menu_beauty = 2131953281;

  public static int streamer_menu_effects = 2131953282;

  public static int streaming_paused_continue = 2131953283;

  public static int streaming_paused_subtitle = 2131953284;

  public static int streaming_paused_title = 2131953285;

  public static int styled_makeup = 2131953286;

  public static int submit = 2131953287;

  public static int success = 2131953288;

  public static int system_permission = 2131953289;

  public static int ta_live = 2131953290;

  public static int ta_live_room = 2131953291;

  public static int task_complete_info = 2131953292;

  public static int task_complete_stage = 2131953293;

  public static int task_date = 2131953294;

  public static int task_day_live_duration = 2131953295;

  public static int task_day_total_lucy_diamond = 2131953296;

  public static int test_coins = 2131953297;

  public static int test_coins_recharge_tips = 2131953298;

  public static int third_part_bind = 2131953299;

  /**
   * The digit suffixes sort before the letter 'f', so _1 to _3 (2131953300 to 2131953302) come
   * first and free_1 to free_3 (2131953303 to 2131953305) follow, instead of interleaving.
   */
  public static int tip_pay_chat_send_success_1 = 2131953300;

  public static int tip_pay_chat_send_success_2 = 2131953301;

  public static int tip_pay_chat_send_success_3 = 2131953302;

  public static int tip_pay_chat_send_success_free_1 = 2131953303;

  public static int tip_pay_chat_send_success_free_2 = 2131953304;

  public static int tip_pay_chat_send_success_free_3 = 2131953305;

  /**
   * The title_activity_interactive_ fields hold 2131953306 to 2131953309: all, at_you, comment,
   * likes.
   */
  public static int title_activity_interactive_all = 2131953306;

  public static int title_activity_interactive_at_you = 2131953307;

  public static int title_activity_interactive_comment = 2131953308;

  public static int title_activity_interactive_likes = 2131953309;

  public static int title_activity_seller_assistant_manage = 2131953310;

  public static int title_activity_seller_assistant_manage_add = 2131953311;

  public static int title_activity_share_user_page = 2131953312;

  public static int to_bind = 2131953313;

  public static int to_live = 2131953314;

  public static int to_nickname = 2131953315;

  public static int to_setting_permission = 2131953316;

  public static int to_withdraw = 2131953317;

  public static int toast_live_room_manage_perm_granted = 2131953318;

  public static int toast_live_room_manage_perm_removed = 2131953319;

  public static int toast_test_room_score_click = 2131953320;

  public static int today = 2131953321;

  public static int total_duration = 2131953322;

  public static int total_s_coin = 2131953323;

  public static int trade_no = 2131953324;

  public static int trade_success = 2131953325;

  /**
   * trend begins a run to 2131953370 at trend_visible_self_success_msg. trend_action_top
   * (2131953330) comes before trend_action_unTop (2131953331) because 't' sorts before 'u'.
   */
  public static int trend = 2131953326;

  public static int trend_action_del = 2131953327;

  public static int trend_action_edit = 2131953328;

  public static int trend_action_setting = 2131953329;

  public static int trend_action_top = 2131953330;

  public static int trend_action_unTop = 2131953331;

  public static int trend_add_desc = 2131953332;

  public static int trend_add_title = 2131953333;

  public static int trend_all_category_name = 2131953334;

  public static int trend_comment_text = 2131953335;

  public static int trend_delete_action_sure = 2131953336;

  public static int trend_delete_confirm_msg = 2131953337;

  public static int trend_like_text = 2131953338;

  public static int trend_liked_text = 2131953339;

  public static int trend_modify_error_msg = 2131953340;

  public static int trend_modify_success_msg = 2131953341;

  public static int trend_not_exist_desc = 2131953342;

  public static int trend_not_exist_msg = 2131953343;

  public static int trend_not_exist_reason = 2131953344;

  public static int trend_publish = 2131953345;

  public static int trend_publish_edit = 2131953346;

  public static int trend_publish_empty_content_tips = 2131953347;

  public static int trend_publish_error_msg = 2131953348;

  public static int trend_publish_success_msg = 2131953349;

  public static int trend_publishing = 2131953350;

  public static int trend_request_permission_btn_cancel = 2131953351;

  public static int trend_request_permission_btn_ok = 2131953352;

  public static int trend_request_permission_msg = 2131953353;

  public static int trend_set_access_tips_desc = 2131953354;

  public static int trend_set_access_tips_set = 2131953355;

  /**
   * The trend_setting_visible_ fields hold 2131953356 to 2131953358 in the order all, friend,
   * self.
   */
  public static int trend_setting_visible_all = 2131953356;

  public static int trend_setting_visible_friend = 2131953357;

  public static int trend_setting_visible_self = 2131953358;

  public static int trend_share_panel_title = 2131953359;

  public static int trend_share_text = 2131953360;

  public static int trend_top_error_msg = 2131953361;

  public static int trend_top_success_msg = 2131953362;

  public static int trend_type_pic_text = 2131953363;

  public static int trend_type_text = 2131953364;

  public static int trend_unTop_error_msg = 2131953365;

  public static int trend_unTop_success_msg = 2131953366;

  /**
   * trend_visible_error_msg (2131953368) sits between the all and friend success fields
   * (2131953367 and 2131953369) because 'e' sorts between 'a' and 'f'.
   */
  public static int trend_visible_all_success_msg = 2131953367;

  public static int trend_visible_error_msg = 2131953368;

  public static int trend_visible_friend_success_msg = 2131953369;

  public static int trend_visible_self_success_msg = 2131953370;

  public static int turn_head_to_left = 2131953371;

  public static int turn_head_to_right = 2131953372;

  public static int twitter = 2131953373;

  public static int twitter_account = 2131953374;

  /**
   * unavailable_fruit (2131953375) and unavailable_fruit_label (2131953376) are consecutive
   * because one name is a prefix of the other.
   */
  public static int unavailable_fruit = 2131953375;

  public static int unavailable_fruit_label = 2131953376;

  public static int unbind_account_content = 2131953377;

  public static int unbind_account_title = 2131953378;

  public static int unfollow_success = 2131953379;

  /**
   * unfreeze_time (2131953380) comes before unfrozen_time (2131953381) because 'e' sorts before
   * 'o'.
   */
  public static int unfreeze_time = 2131953380;

  public static int unfrozen_time = 2131953381;

  public static int unknown_error = 2131953382;

  public static int unlock = 2131953383;

  public static int unlock_all_live_room = 2131953384;

  public static int unlock_mini = 2131953385;

  public static int upgrade_notice = 2131953386;

  public static int upgrade_to_level = 2131953387;

  public static int upload_img_fail_msg = 2131953388;

  public static int user_blocked = 2131953389;

  public static int user_blocked_unblock_and_follow_title = 2131953390;

  public static int user_card_manage_menu_config_admin_permission = 2131953391;

  public static int user_card_manage_menu_set_admin = 2131953392;

  public static int user_manage_menu_mute = 2131953393;

  public static int user_manage_menu_unmute = 2131953394;

  /**
   * The user_page_no_content_ fields hold 2131953395 to 2131953397: tip_being_blocked,
   * tip_blocked, then title_blocked.
   */
  public static int user_page_no_content_tip_being_blocked = 2131953395;

  public static int user_page_no_content_tip_blocked = 2131953396;

  public static int user_page_no_content_title_blocked = 2131953397;

  public static int user_recharge_agreement = 2131953398;

  public static int user_recharge_agreement_read_agree = 2131953399;

  public static int user_room_muted = 2131953400;

  public static int user_room_unmuted = 2131953401;

  public static int user_status_linking = 2131953402;

  public static int valid_duration = 2131953403;

  public static int version_update = 2131953404;

  public static int version_update_btn = 2131953405;

  public static int version_update_no_update = 2131953406;

  /**
   * Four above version_update_no_update (2131953406), so 2131953407 to 2131953409 are not used
   * here.
   */
  public static int view_details = 2131953410;

  public static int vip_customer_service = 2131953411;

  public static int want_back_follow = 2131953412;

  public static int want_follow = 2131953413;

  public static int week_rank = 2131953414;

  public static int whatsapp = 2131953415;

  public static int win = 2131953416;

  public static int winning_d_times_s_times = 2131953417;

  public static int withdraw = 2131953418;

  /**
   * Each _brazil_pix field directly follows its base name: account (2131953419),
   * account_brazil_pix (2131953420), account_name (2131953421), account_name_brazil_pix
   * (2131953422). "_b" sorts before "_n".
   */
  public static int withdraw_account = 2131953419;

  public static int withdraw_account_brazil_pix = 2131953420;

  public static int withdraw_account_name = 2131953421;

  public static int withdraw_account_name_brazil_pix = 2131953422;

  public static int withdraw_all = 2131953423;

  public static int withdraw_bank = 2131953424;

  public static int withdraw_bank_select = 2131953425;

  public static int withdraw_confirm_cost = 2131953426;

  public static int withdraw_confirm_gain = 2131953427;

  public static int withdraw_cost_fruit = 2131953428;

  public static int withdraw_detail = 2131953429;

  public static int withdraw_detail_complete_time = 2131953430;

  public static int withdraw_detail_time = 2131953431;

  public static int withdraw_fruit = 2131953432;

  public static int withdraw_identity = 2131953433;

  public static int withdraw_identity_brazil_pix = 2131953434;

  public static int withdraw_input_max_msg = 2131953435;

  public static int withdraw_input_multi_unit_msg = 2131953436;

  /**
   * The withdraw_method_ fields hold 2131953437 to 2131953446. Each _brazil_pix hint follows its
   * base hint, and mobile and mobile_hint come last.
   */
  public static int withdraw_method = 2131953437;

  public static int withdraw_method_account_hint = 2131953438;

  public static int withdraw_method_account_hint_brazil_pix = 2131953439;

  public static int withdraw_method_account_name_hint = 2131953440;

  public static int withdraw_method_account_name_hint_brazil_pix = 2131953441;

  public static int withdraw_method_country = 2131953442;

  public static int withdraw_method_identity_hint = 2131953443;

  public static int withdraw_method_identity_hint_brazil_pix = 2131953444;

  public static int withdraw_method_mobile = 2131953445;

  public static int withdraw_method_mobile_hint = 2131953446;

  public static int withdraw_money = 2131953447;

  public static int withdraw_money_hint = 2131953448;

  public static int withdraw_money_rate = 2131953449;

  public static int withdraw_need_know = 2131953450;

  public static int withdraw_need_know_tips_1 = 2131953451;

  public static int withdraw_need_know_tips_2 = 2131953452;

  public static int withdraw_need_know_tips_3 = 2131953453;

  public static int withdraw_now = 2131953454;

  public static int withdraw_record = 2131953455;

  public static int withdraw_record_empty = 2131953456;

  /**
   * The withdraw_record_status_ fields hold 2131953457 to 2131953459 in the order audit, complete,
   * fail.
   */
  public static int withdraw_record_status_audit = 2131953457;

  public static int withdraw_record_status_complete = 2131953458;

  public static int withdraw_record_status_fail = 2131953459;

  public static int withdraw_status = 2131953460;

  public static int withdraw_submit_success_msg = 2131953461;

  public static int x_live_streamings = 2131953462;

  public static int yesterday = 2131953463;

  /**
   * you_give_s_s (2131953464) comes before your_followed because '_' sorts before 'r' at the
   * fourth character.
   */
  public static int you_give_s_s = 2131953464;

  /**
   * Highest value in the list. No field holds a number above 2131953465, and this last field
   * closes the range that starts at 2131951643.
   */
  public static int your_followed = 2131953465;
}
