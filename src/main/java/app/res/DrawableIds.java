/*
 * Holds one int id for each drawable name, as public static fields that are read by name wherever
 * an image, animation or icon is chosen. The names are listed in character-code order. Read in
 * that order, the declared values rise by exactly one with no gaps, from 2131689472 to 2131689683.
 * No method here works out one id from another, so any offset arithmetic a caller does depends
 * only on that order. The fields are static but not final, so Java treats them as ordinary
 * variables: they are read at run time and cannot serve as switch case labels.
 */
package app.res;

public final class DrawableIds {

    /**
     * This is the first value of the run, and each later field holds it plus its position. For
     * example, user_badge_admin_big is the 212th field and holds 2131689472 + 211 = 2131689683.
     */
    public static int anchor_red_packet_fragment_webp = 2131689472;

    public static int anchor_redpacket_header_opening = 2131689473;

    public static int ani_first_recharge = 2131689474;

    public static int ani_onlive = 2131689475;

    public static int ani_onlive_link = 2131689476;

    public static int ani_pk_draw = 2131689477;

    public static int ani_pk_lose = 2131689478;

    public static int ani_pk_start = 2131689479;

    public static int ani_pk_win = 2131689480;

    public static int avatar_default = 2131689481;

    public static int avatar_fg_main_tab_rocket = 2131689482;

    public static int avatar_message_in = 2131689483;

    /**
     * badge_vip_1 to badge_vip_5 hold 2131689484 to 2131689488, so for a suffix n from 1 to 5,
     * badge_vip_1 + (n - 1) reaches the matching field. For n = 4 that gives 2131689487, the value
     * of badge_vip_4. An n outside 1..5 lands on a neighbour such as banner_placeholder instead.
     */
    public static int badge_vip_1 = 2131689484;

    public static int badge_vip_2 = 2131689485;

    public static int badge_vip_3 = 2131689486;

    public static int badge_vip_4 = 2131689487;

    public static int badge_vip_5 = 2131689488;

    public static int banner_placeholder = 2131689489;

    public static int barcode_fg = 2131689490;

    public static int bg_anchor_red_pocket = 2131689491;

    public static int bg_anchor_red_pocket_bottom = 2131689492;

    public static int bg_anchor_red_pocket_top = 2131689493;

    public static int bg_fan_club_header = 2131689494;

    public static int bg_gift_panel_multiple = 2131689495;

    /**
     * The five numbered trays run from 2131689496 to 2131689500, and bg_gift_tray_fan_club follows
     * at 2131689501. An offset of 5 from the first tray therefore reaches the fan-club entry, not
     * a sixth numbered tray.
     */
    public static int bg_gift_tray_1 = 2131689496;

    public static int bg_gift_tray_2 = 2131689497;

    public static int bg_gift_tray_3 = 2131689498;

    public static int bg_gift_tray_4 = 2131689499;

    public static int bg_gift_tray_5 = 2131689500;

    public static int bg_gift_tray_fan_club = 2131689501;

    public static int bg_giftpanel_fansclub_level = 2131689502;

    public static int bg_giftpanel_vip_level = 2131689503;

    /**
     * Suffixes 0 to 3 map to 2131689504 to 2131689507, so index i is the first field's value plus
     * i.
     */
    public static int bg_item_fragment_fan_club_bottom_sheet_0_item = 2131689504;

    public static int bg_item_fragment_fan_club_bottom_sheet_1_item = 2131689505;

    public static int bg_item_fragment_fan_club_bottom_sheet_2_item = 2131689506;

    public static int bg_item_fragment_fan_club_bottom_sheet_3_item = 2131689507;

    /**
     * Plain and _p entries alternate, so each _p value is its plain value plus one. For example,
     * four is 2131689508 and four_p is 2131689509.
     */
    public static int bg_item_fragment_live_hour_ranks_hour_child_four = 2131689508;

    public static int bg_item_fragment_live_hour_ranks_hour_child_four_p = 2131689509;

    public static int bg_item_fragment_live_hour_ranks_hour_child_normal = 2131689510;

    public static int bg_item_fragment_live_hour_ranks_hour_child_normal_p = 2131689511;

    /**
     * Items 1 to 3 are consecutive, 2131689512 to 2131689514. The gift entries that follow use a
     * different stride.
     */
    public static int bg_live_ui_luck_draw_item_1 = 2131689512;

    public static int bg_live_ui_luck_draw_item_2 = 2131689513;

    public static int bg_live_ui_luck_draw_item_3 = 2131689514;

    /**
     * Each gift entry is followed by its avatar_fg entry, so gift_n and gift_n_avatar_fg are one
     * apart. gift_1, gift_2 and gift_3 are two apart: 2131689515, 2131689517 and 2131689519.
     */
    public static int bg_live_ui_luck_draw_item_gift_1 = 2131689515;

    public static int bg_live_ui_luck_draw_item_gift_1_avatar_fg = 2131689516;

    public static int bg_live_ui_luck_draw_item_gift_2 = 2131689517;

    public static int bg_live_ui_luck_draw_item_gift_2_avatar_fg = 2131689518;

    public static int bg_live_ui_luck_draw_item_gift_3 = 2131689519;

    public static int bg_live_ui_luck_draw_item_gift_3_avatar_fg = 2131689520;

    public static int bg_message_clear_tips = 2131689521;

    public static int bg_my_level_page = 2131689522;

    public static int certification_tag_adm = 2131689523;

    public static int certification_tag_oficial = 2131689524;

    public static int certification_tag_seller = 2131689525;

    public static int fan_club_level_up_animation = 2131689526;

    public static int fanclub_img_1 = 2131689527;

    public static int fanclub_img_2 = 2131689528;

    public static int fanclub_img_3 = 2131689529;

    public static int feed_cover_placeholder = 2131689530;

    public static int fg_item_fragment_live_hour_ranks_hour_child_1 = 2131689531;

    public static int fg_item_fragment_live_hour_ranks_hour_child_2 = 2131689532;

    public static int fg_item_fragment_live_hour_ranks_hour_child_3 = 2131689533;

    public static int guild_create_avatar_placeholder = 2131689534;

    public static int gulid_popup_action_bg = 2131689535;

    public static int ic_app_name = 2131689536;

    public static int ic_coin = 2131689537;

    public static int ic_fan_club_join = 2131689538;

    public static int ic_hongbao = 2131689539;

    public static int ic_launcher = 2131689540;

    public static int ic_launcher_background = 2131689541;

    public static int ic_launcher_foreground = 2131689542;

    public static int ic_launcher_round = 2131689543;

    public static int ic_lucky_room_coin = 2131689544;

    public static int ic_message_clear = 2131689545;

    /**
     * The three record icons sort as draw, lose, win (2131689546 to 2131689548). Code that pairs
     * an outcome with an icon has to name the field, not rely on the order of outcomes.
     */
    public static int ic_pk_record_draw = 2131689546;

    public static int ic_pk_record_lose = 2131689547;

    public static int ic_pk_record_win = 2131689548;

    public static int ic_seller_target_contact = 2131689549;

    public static int ic_seller_target_recent = 2131689550;

    public static int ic_seller_target_search = 2131689551;

    public static int ic_stream_link = 2131689552;

    public static int ic_stream_pk = 2131689553;

    public static int ic_x = 2131689554;

    public static int icon_adm_small = 2131689555;

    public static int icon_audio_muted = 2131689556;

    public static int icon_chat_small = 2131689557;

    public static int icon_coin = 2131689558;

    public static int icon_event_luckyroom_prize = 2131689559;

    public static int icon_event_luckyroom_prize_opened = 2131689560;

    /**
     * Level icons follow the text order of their suffix, not numeric order. level_0 is 2131689561
     * and level_1 is 2131689562, but level_10 comes next at 2131689563, and level_2 only appears
     * at 2131689573. Adding a level number to level_0 therefore picks the wrong icon from level 2
     * on. For example, level_0 + 2 gives 2131689563, which is level_10.
     */
    public static int icon_fan_club_level_0 = 2131689561;

    public static int icon_fan_club_level_1 = 2131689562;

    public static int icon_fan_club_level_10 = 2131689563;

    public static int icon_fan_club_level_11 = 2131689564;

    public static int icon_fan_club_level_12 = 2131689565;

    public static int icon_fan_club_level_13 = 2131689566;

    public static int icon_fan_club_level_14 = 2131689567;

    public static int icon_fan_club_level_15 = 2131689568;

    public static int icon_fan_club_level_16 = 2131689569;

    public static int icon_fan_club_level_17 = 2131689570;

    public static int icon_fan_club_level_18 = 2131689571;

    public static int icon_fan_club_level_19 = 2131689572;

    public static int icon_fan_club_level_2 = 2131689573;

    public static int icon_fan_club_level_20 = 2131689574;

    public static int icon_fan_club_level_21 = 2131689575;

    public static int icon_fan_club_level_22 = 2131689576;

    public static int icon_fan_club_level_23 = 2131689577;

    public static int icon_fan_club_level_24 = 2131689578;

    public static int icon_fan_club_level_3 = 2131689579;

    public static int icon_fan_club_level_4 = 2131689580;

    public static int icon_fan_club_level_5 = 2131689581;

    public static int icon_fan_club_level_6 = 2131689582;

    public static int icon_fan_club_level_7 = 2131689583;

    public static int icon_fan_club_level_8 = 2131689584;

    public static int icon_fan_club_level_9 = 2131689585;

    public static int icon_fans_group = 2131689586;

    public static int icon_gift = 2131689587;

    public static int icon_gift_panel_fan_club_joined = 2131689588;

    public static int icon_instagram = 2131689589;

    public static int icon_item_1 = 2131689590;

    public static int icon_kako_live_text = 2131689591;

    public static int icon_level = 2131689592;

    /**
     * The range icons also sort as text. 0_5 is 2131689593, then 11_20, 21_30 and so on up to
     * 61_70 at 2131689599, then 6_10 at 2131689600 and 71_75 at 2131689601. A caller choosing an
     * icon by level range must map each range to its field, not step by a fixed amount.
     */
    public static int icon_level_0_5 = 2131689593;

    public static int icon_level_11_20 = 2131689594;

    public static int icon_level_21_30 = 2131689595;

    public static int icon_level_31_40 = 2131689596;

    public static int icon_level_41_50 = 2131689597;

    public static int icon_level_51_60 = 2131689598;

    public static int icon_level_61_70 = 2131689599;

    public static int icon_level_6_10 = 2131689600;

    public static int icon_level_71_75 = 2131689601;

    /**
     * This set starts with a lone 0 badge at 2131689602 and keeps 1_5 separate at 2131689604. The
     * icon set above starts instead with a single 0_5 range. The two sets split the low levels
     * differently, so they do not line up position for position.
     */
    public static int icon_level_badge_0 = 2131689602;

    public static int icon_level_badge_11_20 = 2131689603;

    public static int icon_level_badge_1_5 = 2131689604;

    public static int icon_level_badge_21_30 = 2131689605;

    public static int icon_level_badge_31_40 = 2131689606;

    public static int icon_level_badge_41_50 = 2131689607;

    public static int icon_level_badge_51_60 = 2131689608;

    public static int icon_level_badge_61_70 = 2131689609;

    public static int icon_level_badge_6_10 = 2131689610;

    public static int icon_level_badge_71_75 = 2131689611;

    public static int icon_live_ui_rank_top = 2131689612;

    public static int icon_main_tab_rocket = 2131689613;

    public static int icon_mcn = 2131689614;

    public static int icon_message_pay_chat = 2131689615;

    public static int icon_message_pay_chat_unselect = 2131689616;

    public static int icon_pk_invite = 2131689617;

    public static int icon_pk_small = 2131689618;

    public static int icon_pop_gift_interaction_blindbox_help = 2131689619;

    public static int icon_role_official = 2131689620;

    public static int icon_seller_small = 2131689621;

    public static int icon_vip = 2131689622;

    public static int icon_whatsapp = 2131689623;

    public static int identity_official_tag = 2131689624;

    public static int img_empty_1 = 2131689625;

    public static int img_live_set_intro = 2131689626;

    public static int img_messages_view_1 = 2131689627;

    public static int img_messages_view_2 = 2131689628;

    public static int kako_text = 2131689629;

    /**
     * likes_1 to likes_6 run from 2131689630 to 2131689635, so a 1-based k in 1..6 maps to likes_1
     * + k - 1.
     */
    public static int likes_1 = 2131689630;

    public static int likes_2 = 2131689631;

    public static int likes_3 = 2131689632;

    public static int likes_4 = 2131689633;

    public static int likes_5 = 2131689634;

    public static int likes_6 = 2131689635;

    public static int live_ui_luck_draw_item_times = 2131689636;

    public static int loading = 2131689637;

    /**
     * bg_1 to bg_3 are consecutive. The foregrounds below alternate each plain entry with its _w
     * entry, so fg_1, fg_2 and fg_3 sit two apart (2131689641, 2131689643, 2131689645), and
     * luck_draw_fg_s ends the run at 2131689647.
     */
    public static int luck_draw_bg_1 = 2131689638;

    public static int luck_draw_bg_2 = 2131689639;

    public static int luck_draw_bg_3 = 2131689640;

    public static int luck_draw_fg_1 = 2131689641;

    public static int luck_draw_fg_1_w = 2131689642;

    public static int luck_draw_fg_2 = 2131689643;

    public static int luck_draw_fg_2_w = 2131689644;

    public static int luck_draw_fg_3 = 2131689645;

    public static int luck_draw_fg_3_w = 2131689646;

    public static int luck_draw_fg_s = 2131689647;

    /**
     * The ten digit entries are consecutive from 2131689648, so digit d maps to luckdrawfont_0 +
     * d. For d = 7 that gives 2131689655, the value of luckdrawfont_7. A d above 9 lands on
     * main_tab_follow_header_1 or beyond.
     */
    public static int luckdrawfont_0 = 2131689648;

    public static int luckdrawfont_1 = 2131689649;

    public static int luckdrawfont_2 = 2131689650;

    public static int luckdrawfont_3 = 2131689651;

    public static int luckdrawfont_4 = 2131689652;

    public static int luckdrawfont_5 = 2131689653;

    public static int luckdrawfont_6 = 2131689654;

    public static int luckdrawfont_7 = 2131689655;

    public static int luckdrawfont_8 = 2131689656;

    public static int luckdrawfont_9 = 2131689657;

    public static int main_tab_follow_header_1 = 2131689658;

    public static int main_tab_rocket_fg2 = 2131689659;

    public static int main_tab_rocket_item = 2131689660;

    public static int medal_detail_light = 2131689661;

    public static int medal_detail_page_bg = 2131689662;

    public static int medal_detail_tapestry = 2131689663;

    public static int moment_loading = 2131689664;

    public static int my_level_customer_service = 2131689665;

    public static int onlive = 2131689666;

    public static int open_eyes = 2131689667;

    public static int open_mouth = 2131689668;

    public static int part_fragment_fan_club_line = 2131689669;

    public static int part_fragment_fan_club_line_divider = 2131689670;

    public static int pic_front_2x = 2131689671;

    public static int pk_placeholder_other = 2131689672;

    public static int pk_placeholder_self = 2131689673;

    public static int profile_default_cover = 2131689674;

    /**
     * rank_foreground_1 to _3 are consecutive, 2131689675 to 2131689677. So are the three fg
     * hour-rank entries at 2131689531 to 2131689533 and fanclub_img_1 to _3 at 2131689527 to
     * 2131689529.
     */
    public static int rank_foreground_1 = 2131689675;

    public static int rank_foreground_2 = 2131689676;

    public static int rank_foreground_3 = 2131689677;

    public static int seller_center_user_card_bg = 2131689678;

    public static int short_reach_red_pocket = 2131689679;

    public static int turn_left = 2131689680;

    public static int turn_right = 2131689681;

    public static int user_badge_admin = 2131689682;

    public static int user_badge_admin_big = 2131689683;
}
