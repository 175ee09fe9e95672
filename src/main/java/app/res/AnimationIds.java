/*
 * Holds one int identifier per named animation resource in public static fields that are not
 * final, so any code may reassign them.
 */
package app.res;

/**
 * 动画资源ID
 */
public final class AnimationIds {
  public static int fade_in=2130771996;
  public static int fade_out=2130771997;
  public static int fast_fade_in=2130771998;
  public static int fast_fade_out=2130771999;
  public static int floating=2130772000;
  public static int long_press_send=2130772006;
  public static int message_hand_move=2130772015;
  public static int pop_in=2130772023;
  public static int pop_out=2130772024;
  public static int right_in=2130772025;
  public static int right_out=2130772026;
}
