/*
 * Maps each named dimension resource to an int identifier in a public, non-final static field,
 * with the names listed in text order and the values rising along that order.
 */
package app.res;

/**
 * 尺寸资源ID
 */
public final class DimenIds {
  /**
   * DistributionViewHeight comes first because uppercase letters sort before lowercase ones, and
   * its value is the smallest in the list.
   */
  public static int DistributionViewHeight=2131165184;
  public static int audio_link_item_height=2131165267;
  public static int banner_corner_radius=2131165268;
  public static int banner_indicator_space=2131165269;
  /**
   * The dp fields sort as text, dp1, dp10, dp102, dp12, dp128, so dp2 comes after dp16; the values
   * follow this order, not the numbers in the names.
   */
  public static int dp1=2131165350;
  public static int dp10=2131165351;
  public static int dp102=2131165352;
  public static int dp12=2131165353;
  public static int dp128=2131165354;
  public static int dp14=2131165355;
  public static int dp16=2131165356;
  public static int dp2=2131165357;
  public static int dp20=2131165358;
  public static int dp24=2131165359;
  public static int dp3=2131165360;
  public static int dp32=2131165361;
  public static int dp4=2131165362;
  public static int dp40=2131165363;
  public static int dp5=2131165364;
  public static int dp50=2131165365;
  public static int dp6=2131165366;
  public static int dp64=2131165367;
  public static int dp70=2131165368;
  public static int dp8=2131165369;
  public static int empty_height=2131165370;
  public static int empty_width=2131165371;
  public static int fab_margin=2131165372;
  public static int feed_item_margin=2131165376;
  public static int gift_tray_item_width=2131165378;
  public static int live_distribution_margin=2131165389;
  public static int live_message_margin=2131165390;
  public static int live_ui_audience_item_margin=2131165391;
  public static int live_ui_online_audience_item_margin=2131165392;
  public static int main_tab_indicator_height=2131165781;
  public static int page_header_height=2131166037;
  /**
   * The four toolbar_height fields hold consecutive values in name order.
   */
  public static int toolbar_height=2131166043;
  public static int toolbar_height_2x=2131166044;
  public static int toolbar_height_small=2131166045;
  public static int toolbar_height_small_negative=2131166046;
  public static int trend_publish_media_list_bottom=2131166055;
}
