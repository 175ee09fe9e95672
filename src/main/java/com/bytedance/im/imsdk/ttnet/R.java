package com.bytedance.im.imsdk.ttnet;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968627;
        public static int coordinatorLayoutStyle = 2130968939;
        public static int font = 2130969174;
        public static int fontProviderAuthority = 2130969176;
        public static int fontProviderCerts = 2130969177;
        public static int fontProviderFetchStrategy = 2130969179;
        public static int fontProviderFetchTimeout = 2130969180;
        public static int fontProviderPackage = 2130969181;
        public static int fontProviderQuery = 2130969182;
        public static int fontStyle = 2130969184;
        public static int fontVariationSettings = 2130969185;
        public static int fontWeight = 2130969186;
        public static int keylines = 2130969295;
        public static int layout_anchor = 2130969309;
        public static int layout_anchorGravity = 2130969310;
        public static int layout_behavior = 2130969311;
        public static int layout_dodgeInsetEdges = 2130969360;
        public static int layout_insetEdge = 2130969373;
        public static int layout_keyline = 2130969374;
        public static int statusBarBackground = 2130969751;
        public static int ttcIndex = 2130969964;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100510;
        public static int notification_icon_bg_color = 2131100511;
        public static int notification_material_background_media_default_color = 2131100512;
        public static int primary_text_default_material_dark = 2131100532;
        public static int ripple_material_light = 2131100540;
        public static int secondary_text_default_material_dark = 2131100542;
        public static int secondary_text_default_material_light = 2131100543;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165292;
        public static int compat_button_inset_vertical_material = 2131165293;
        public static int compat_button_padding_horizontal_material = 2131165294;
        public static int compat_button_padding_vertical_material = 2131165295;
        public static int compat_control_corner_material = 2131165296;
        public static int compat_notification_large_icon_max_height = 2131165297;
        public static int compat_notification_large_icon_max_width = 2131165298;
        public static int mohist_utility_large_pad_min_height = 2131165822;
        public static int mohist_utility_large_pad_min_width = 2131165823;
        public static int notification_action_icon_size = 2131166022;
        public static int notification_action_text_size = 2131166023;
        public static int notification_big_circle_margin = 2131166024;
        public static int notification_content_margin_start = 2131166025;
        public static int notification_large_icon_height = 2131166026;
        public static int notification_large_icon_width = 2131166027;
        public static int notification_main_column_padding_top = 2131166028;
        public static int notification_media_narrow_margin = 2131166029;
        public static int notification_right_icon_size = 2131166030;
        public static int notification_right_side_padding_top = 2131166031;
        public static int notification_small_icon_background_padding = 2131166032;
        public static int notification_small_icon_size_as_large = 2131166033;
        public static int notification_subtext_size = 2131166034;
        public static int notification_top_pad = 2131166035;
        public static int notification_top_pad_large_text = 2131166036;
        public static int subtitle_corner_radius = 2131166039;
        public static int subtitle_outline_width = 2131166040;
        public static int subtitle_shadow_offset = 2131166041;
        public static int subtitle_shadow_radius = 2131166042;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231622;
        public static int notification_bg = 2131231623;
        public static int notification_bg_low = 2131231624;
        public static int notification_bg_low_normal = 2131231625;
        public static int notification_bg_low_pressed = 2131231626;
        public static int notification_bg_normal = 2131231627;
        public static int notification_bg_normal_pressed = 2131231628;
        public static int notification_icon_background = 2131231629;
        public static int notification_template_icon_bg = 2131231631;
        public static int notification_template_icon_low_bg = 2131231632;
        public static int notification_tile_bg = 2131231633;
        public static int notify_panel_notification_icon_bg = 2131231634;

        private drawable() {
        }
    }

    public static final class id {
        public static int action0 = 2131296314;
        public static int action_container = 2131296327;
        public static int action_divider = 2131296329;
        public static int action_image = 2131296330;
        public static int action_text = 2131296336;
        public static int actions = 2131296337;
        public static int async = 2131296383;
        public static int blocking = 2131296424;
        public static int bottom = 2131296425;
        public static int cancel_action = 2131296737;
        public static int chronometer = 2131296764;
        public static int end = 2131296909;
        public static int end_padder = 2131296911;
        public static int forever = 2131297113;
        public static int icon = 2131297175;
        public static int icon_group = 2131297177;
        public static int info = 2131297214;
        public static int italic = 2131297235;
        public static int left = 2131297408;
        public static int line1 = 2131297419;
        public static int line3 = 2131297420;
        public static int log_switcher = 2131297472;
        public static int media_actions = 2131297604;
        public static int none = 2131297683;
        public static int normal = 2131297684;
        public static int notification_background = 2131297686;
        public static int notification_main_column = 2131297687;
        public static int notification_main_column_container = 2131297688;
        public static int right = 2131297816;
        public static int right_icon = 2131297820;
        public static int right_side = 2131297821;
        public static int start = 2131297931;
        public static int status_bar_latest_event_content = 2131297940;
        public static int tag_transition_group = 2131298001;
        public static int tag_unhandled_key_event_manager = 2131298002;
        public static int tag_unhandled_key_listeners = 2131298003;
        public static int text = 2131298006;
        public static int text2 = 2131298008;
        public static int time = 2131298075;
        public static int title = 2131298077;
        public static int top = 2131298084;
        public static int x86_support = 2131298577;

        private id() {
        }
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131361796;
        public static int status_bar_notification_info_maxnum = 2131361861;

        private integer() {
        }
    }

    public static final class layout {
        public static int network_ttnet_inner_debug_activity = 2131493525;
        public static int notification_action = 2131493526;
        public static int notification_action_tombstone = 2131493527;
        public static int notification_media_action = 2131493528;
        public static int notification_media_cancel_action = 2131493529;
        public static int notification_template_big_media = 2131493530;
        public static int notification_template_big_media_custom = 2131493531;
        public static int notification_template_big_media_narrow = 2131493532;
        public static int notification_template_big_media_narrow_custom = 2131493533;
        public static int notification_template_custom_big = 2131493534;
        public static int notification_template_icon_group = 2131493535;
        public static int notification_template_lines_media = 2131493536;
        public static int notification_template_media = 2131493537;
        public static int notification_template_media_custom = 2131493538;
        public static int notification_template_part_chronometer = 2131493539;
        public static int notification_template_part_time = 2131493540;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131951753;
        public static int hours_ago = 2131952511;
        public static int just_now = 2131952545;
        public static int minutes_ago = 2131952789;
        public static int status_bar_notification_info_overflow = 2131953276;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017658;
        public static int TextAppearance_Compat_Notification_Info = 2132017659;
        public static int TextAppearance_Compat_Notification_Info_Media = 2132017660;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017661;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132017662;
        public static int TextAppearance_Compat_Notification_Media = 2132017663;
        public static int TextAppearance_Compat_Notification_Time = 2132017664;
        public static int TextAppearance_Compat_Notification_Time_Media = 2132017665;
        public static int TextAppearance_Compat_Notification_Title = 2132017666;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132017667;
        public static int Widget_Compat_NotificationActionContainer = 2132018040;
        public static int Widget_Compat_NotificationActionText = 2132018041;
        public static int Widget_Support_CoordinatorLayout = 2132018350;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, R.attr.alpha, 2130969296};
        public static int[] CoordinatorLayout = {R.attr.keylines, R.attr.statusBarBackground};
        public static int[] CoordinatorLayout_Layout = {16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
        public static int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969178, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969183};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
