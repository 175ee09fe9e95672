/*
 * Maps each named color resource to an int identifier, one public static field per color, with the
 * names in text order and the values rising strictly in that same order.
 */
package app.res;

/**
 * 颜色资源ID
 */
public final class ColorIds {
  /**
   * The fields are not final, so they are not compile-time constants and cannot be used as switch
   * case labels; a reassignment anywhere is seen by every later reader.
   */
  public static int anchor_live_tab_indicator=2131099675;
  public static int banner_indicator_normal=2131099683;
  public static int banner_indicator_selected=2131099684;
  public static int bg_fragment_main_tab_follows=2131099685;
  public static int black=2131099687;
  public static int black_10=2131099688;
  /**
   * Names sort as text, not by their number suffix, which puts black_100 between black_10 and
   * black_20 and black_5 after black_40; the values follow that same order.
   */
  public static int black_100=2131099689;
  public static int black_20=2131099690;
  public static int black_25=2131099691;
  public static int black_30=2131099692;
  public static int black_40=2131099693;
  public static int black_5=2131099694;
  public static int black_50=2131099695;
  public static int black_60=2131099696;
  public static int black_70=2131099697;
  public static int black_80=2131099698;
  public static int black_88=2131099699;
  public static int black_90=2131099700;
  /**
   * Values are not consecutive, for example the jump from black_90 to btn_bg_dark, so a new
   * entry's number cannot be worked out by counting from its neighbours.
   */
  public static int btn_bg_dark=2131099711;
  public static int btn_bg_gray=2131099712;
  public static int btn_primary_bg=2131099713;
  public static int btn_primary_bg_clicked=2131099714;
  public static int btn_primary_disabled=2131099715;
  public static int card_background=2131099720;
  public static int colorAccent=2131099725;
  public static int colorAccent_10=2131099726;
  public static int colorAccent_20=2131099727;
  public static int colorAccent_60=2131099728;
  /**
   * colorAccent_click comes after colorAccent_60 because letters sort after digits.
   */
  public static int colorAccent_click=2131099729;
  public static int comment_red=2131099748;
  public static int comment_tag_bg_light=2131099749;
  public static int comment_tag_bg_red=2131099750;
  public static int content_background=2131099762;
  public static int content_background_dark=2131099763;
  public static int content_background_gray=2131099764;
  public static int content_background_light=2131099765;
  public static int content_window_background=2131099766;
  public static int dark_gray=2131099767;
  public static int debug_color=2131099768;
  public static int divider=2131099815;
  public static int divider_dark=2131099816;
  public static int divider_light=2131099817;
  /**
   * effect_message_bg_1 to effect_message_bg_3 hold consecutive values in suffix order.
   */
  public static int effect_message_bg_1=2131099818;
  public static int effect_message_bg_2=2131099819;
  public static int effect_message_bg_3=2131099820;
  public static int fragment_main_tab_popular_top_bar_item_checked=2131099825;
  public static int fragment_main_tab_popular_top_bar_item_unchecked=2131099826;
  public static int gray=2131099827;
  public static int green=2131099828;
  public static int ic_black=2131099831;
  public static int ic_black_50=2131099832;
  public static int ic_white_50=2131099833;
  public static int icon_shadow=2131099834;
  public static int im_background_stick_top=2131099835;
  public static int im_message_system_background=2131099836;
  public static int input_bg=2131099837;
  /**
   * light_rank_0 to light_rank_3 likewise hold consecutive values in suffix order.
   */
  public static int light_rank_0=2131099839;
  public static int light_rank_1=2131099840;
  public static int light_rank_2=2131099841;
  public static int light_rank_3=2131099842;
  public static int live_ui_luck_draw_highlight=2131099843;
  /**
   * The values take a larger jump between live_ui_luck_draw_highlight and this field than anywhere
   * else in the list, though the rising order still holds.
   */
  public static int main_navbar_background_end_dark=2131100279;
  public static int main_navbar_background_end_light=2131100280;
  public static int medal_tab_color=2131100445;
  public static int menu_dark=2131100446;
  public static int menu_dark_selected=2131100447;
  public static int menu_light=2131100448;
  public static int menu_light_selected=2131100449;
  public static int message_view_text_quote_user=2131100450;
  public static int my_red=2131100509;
  public static int page_background_black=2131100513;
  public static int page_background_dark=2131100514;
  public static int page_background_gray=2131100515;
  public static int page_background_white=2131100516;
  public static int panel_bg_dark=2131100517;
  public static int pk_bar_bg=2131100518;
  public static int pk_bar_primary=2131100519;
  /**
   * The pk_result_ fields alternate a result name with its _bg partner, and their six values are
   * consecutive.
   */
  public static int pk_result_draw=2131100520;
  public static int pk_result_draw_bg=2131100521;
  public static int pk_result_lose=2131100522;
  public static int pk_result_lose_bg=2131100523;
  public static int pk_result_win=2131100524;
  public static int pk_result_win_bg=2131100525;
  public static int pop_menu_bg=2131100526;
  public static int pop_menu_selected_bg=2131100527;
  public static int rank_top_username_color=2131100536;
  public static int red=2131100537;
  public static int red_05=2131100538;
  public static int search_bar_background=2131100541;
  public static int text_black=2131100553;
  public static int text_gray=2131100554;
  public static int text_highlight=2131100555;
  public static int text_link=2131100556;
  /**
   * text_normal through text_normal_light_80 form one unbroken run of consecutive values, with the
   * _dark and _light groups sorted after the number suffixes.
   */
  public static int text_normal=2131100557;
  public static int text_normal_10=2131100558;
  public static int text_normal_20=2131100559;
  public static int text_normal_30=2131100560;
  public static int text_normal_40=2131100561;
  public static int text_normal_50=2131100562;
  public static int text_normal_80=2131100563;
  public static int text_normal_dark=2131100564;
  public static int text_normal_dark_50=2131100565;
  public static int text_normal_dark_80=2131100566;
  public static int text_normal_light=2131100567;
  public static int text_normal_light_50=2131100568;
  public static int text_normal_light_80=2131100569;
  public static int text_shadow=2131100570;
  public static int text_tab_selected=2131100571;
  public static int text_warning=2131100572;
  public static int transparent=2131100575;
  public static int trend_share_panel_bg=2131100576;
  public static int white=2131100582;
  public static int white_10=2131100583;
  /**
   * white_100 falls between white_10 and white_20, and white_5 comes after white_40, by the same
   * text ordering used for black.
   */
  public static int white_100=2131100584;
  public static int white_20=2131100585;
  public static int white_30=2131100586;
  public static int white_34=2131100587;
  public static int white_40=2131100588;
  public static int white_5=2131100589;
  public static int white_50=2131100590;
  public static int white_60=2131100591;
  public static int white_70=2131100592;
  public static int white_80=2131100593;
  public static int white_90=2131100594;
  /**
   * white_cc follows all the number-suffixed white_ fields because letters sort after digits.
   */
  public static int white_cc=2131100595;
  /**
   * The window_background group closes the list in text order: window_background, then the
   * _end_light, _light and _start_light variants.
   */
  public static int window_background=2131100596;
  public static int window_background_end_light=2131100597;
  public static int window_background_light=2131100598;
  public static int window_background_start_light=2131100599;
}
