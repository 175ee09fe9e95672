/*
 * Describes groups of custom view attributes. Each int[] lists the attribute ids for one view, and
 * the int fields prefixed with that view's name give the position of one attribute inside that
 * array. Code reading attributes passes the array to ask for the values and then uses an index to
 * pick one out, so an index only has meaning against its own array. Every array here is in
 * ascending order, and the same attribute id can appear in several arrays at different positions.
 * Each index stays correct only while its array keeps this exact content and order.
 */
package app.res;

public final class StyleableIds {

    /**
     * AnimateProgressBar_progress_max = 2 selects the third element, 2130969621. The same id sits
     * at index 1 in LinearProgressBar and at index 0 in ProgressBar, which is why each view
     * carries its own index fields.
     */
    public static int[] AnimateProgressBar = { 2130969618, 2130969619, 2130969621, 2130969622 };

    public static int AnimateProgressBar_progress_color = 0;

    public static int AnimateProgressBar_progress_color_2 = 1;

    public static int AnimateProgressBar_progress_max = 2;

    public static int AnimateProgressBar_progress_progress = 3;

    /**
     * The ids need not be adjacent: this array jumps from 2130968644 to 2130968955 to 2130969645.
     * Its indices are still 0, 1 and 2, because they count positions, not ids.
     */
    public static int[] AspectRatioFrameLayout = { 2130968644, 2130968955, 2130969645 };

    public static int AspectRatioFrameLayout_aspect_ratio = 0;

    public static int AspectRatioFrameLayout_corner_radius = 1;

    public static int AspectRatioFrameLayout_resize_mode = 2;

    public static int[] Avatar2WithRipple = { 2130969710 };

    public static int Avatar2WithRipple_slimMode = 0;

    /**
     * Index 4, textSize, picks the last id, 2130969872. An index of 5 or more would fall outside
     * this five-element array.
     */
    public static int[] FloatTextAnimationView = { 2130968632, 2130969672, 2130969853, 2130969854, 2130969872 };

    public static int FloatTextAnimationView_animateDuration = 0;

    public static int FloatTextAnimationView_shadowRadius = 1;

    public static int FloatTextAnimationView_textBold = 2;

    public static int FloatTextAnimationView_textColor = 3;

    public static int FloatTextAnimationView_textSize = 4;

    public static int[] ImageText = { 2130969566, 2130969809 };

    public static int ImageText_padding = 0;

    public static int ImageText_text = 1;

    public static int[] LinearProgressBar = { 2130969620, 2130969621, 2130969622 };

    public static int LinearProgressBar_progress_drawable = 0;

    public static int LinearProgressBar_progress_max = 1;

    public static int LinearProgressBar_progress_progress = 2;

    public static int[] NavBarFrameLayout = { 2130969543 };

    public static int NavBarFrameLayout_nav_bar_color = 0;

    public static int[] NestedScrollHeaderContainer = { 2130969659 };

    public static int NestedScrollHeaderContainer_scroll_padding = 0;

    /**
     * Both ids here also appear in LinearProgressBar and AnimateProgressBar, but at positions 0
     * and 1 only in this array.
     */
    public static int[] ProgressBar = { 2130969621, 2130969622 };

    public static int ProgressBar_progress_max = 0;

    public static int ProgressBar_progress_progress = 1;

    public static int[] RippleCircle = { 2130968836, 2130969067, 2130969257, 2130969630 };

    public static int RippleCircle_color = 0;

    public static int RippleCircle_duration = 1;

    public static int RippleCircle_interval = 2;

    public static int RippleCircle_radiusScale = 3;

    /**
     * All the Round layouts put the cornerBottomNoRadius id 2130968941 at index 0 and the
     * cornerRadius id 2130968947 at index 1. RoundFrameLayout and RoundLinearLayout add 2130968954
     * at index 2. This array and RoundImageView have only two elements, so index 2 is valid only
     * for those other two.
     */
    public static int[] RoundConstraintLayout = { 2130968941, 2130968947 };

    public static int RoundConstraintLayout_cornerBottomNoRadius = 0;

    public static int RoundConstraintLayout_cornerRadius = 1;

    public static int[] RoundFrameLayout = { 2130968941, 2130968947, 2130968954 };

    public static int RoundFrameLayout_cornerBottomNoRadius = 0;

    public static int RoundFrameLayout_cornerRadius = 1;

    public static int RoundFrameLayout_cornerTopNoRadius = 2;

    public static int[] RoundImageView = { 2130968941, 2130968947 };

    public static int RoundImageView_cornerBottomNoRadius = 0;

    public static int RoundImageView_cornerRadius = 1;

    public static int[] RoundLinearLayout = { 2130968941, 2130968947, 2130968954 };

    public static int RoundLinearLayout_cornerBottomNoRadius = 0;

    public static int RoundLinearLayout_cornerRadius = 1;

    public static int RoundLinearLayout_cornerTopNoRadius = 2;

    /**
     * This is the longest array, with eight ids and indices 0 to 7. Each index names its id's
     * position: SeekBar_progressHeight = 5 picks 2130969617, and SeekBar_thumbSize = 7 picks
     * 2130969889.
     */
    public static int[] SeekBar = { 2130968660, 2130969465, 2130969483, 2130969613, 2130969616, 2130969617, 2130969881, 2130969889 };

    public static int SeekBar_backgroundDrawable = 0;

    public static int SeekBar_max = 1;

    public static int SeekBar_min = 2;

    public static int SeekBar_progress = 3;

    public static int SeekBar_progressDrawable = 4;

    public static int SeekBar_progressHeight = 5;

    public static int SeekBar_thumbDrawable = 6;

    public static int SeekBar_thumbSize = 7;

    /**
     * This array and verticaltextview each hold a single id, so 0 is the only valid index for
     * each.
     */
    public static int[] ShortTimeReachProgress = { 2130969730 };

    public static int ShortTimeReachProgress_st_progress = 0;

    public static int[] verticaltextview = { 2130969035 };

    public static int verticaltextview_direction = 0;
}
