/*
 * Maps each style or theme name to an int id held in a public static field. Names are in
 * character-code order, so the uppercase names come first and the few lowercase ones close the
 * list. Values rise with that order but skip ranges: AlertDialog is 2132017152 and the next field
 * is 2132017159. A style's id therefore cannot be found by adding one to its neighbour's. As in
 * the drawable table, the fields are not final, so they are not constant expressions.
 */
package app.res;

public final class StyleIds {

    public static int AlertDialog = 2132017152;

    public static int Animation_DialogPop = 2132017159;

    public static int Animation_DialogRight = 2132017160;

    public static int Animation_Fade_Fast = 2132017161;

    public static int Animation_Login = 2132017162;

    public static int Animation_Window = 2132017168;

    public static int AppButtonStyle = 2132017169;

    /**
     * There is a jump of 79 from AppButtonStyle at 2132017169 to this value. This base entry also
     * sits far from the Theme_ variants further down, at 2132017758 and above.
     */
    public static int Base_Theme_BobbyLive2 = 2132017248;

    public static int BsMiniGameDialogTheme = 2132017447;

    public static int ButtonRoundPrimary = 2132017448;

    public static int ButtonRoundPrimaryR4 = 2132017449;

    /**
     * The four Fixed*Width themes are consecutive, 2132017453 to 2132017456. The run continues
     * without a gap through FragmentChatRoomTheme and the FullScreen and FullWidth themes up to
     * 2132017464.
     */
    public static int Fixed70WidthDialogTheme = 2132017453;

    public static int Fixed70WidthNoDimDialogTheme = 2132017454;

    public static int Fixed80WidthNoDimDialogTheme = 2132017455;

    public static int Fixed90WidthNoDimDialogTheme = 2132017456;

    public static int FragmentChatRoomTheme = 2132017457;

    public static int FullScreenDialogTheme = 2132017458;

    public static int FullScreenDialogTheme2 = 2132017459;

    public static int FullScreenDialogTheme2_DrawerRight = 2132017460;

    public static int FullScreenDialogTheme2_Pop = 2132017461;

    public static int FullScreenDialogTheme2_Pop_Dim = 2132017462;

    public static int FullWidthDialogTheme = 2132017463;

    public static int FullWidthNoDimDialogTheme = 2132017464;

    public static int KakoMiniGameDialogTheme = 2132017465;

    public static int Layout_Vertical = 2132017466;

    /**
     * The whole ListWidget family, from ListWidget to ListWidget_TypeFull, forms one gap-free run
     * from 2132017467 to 2132017487. Each entry is one above the name that sorts just before it.
     */
    public static int ListWidget = 2132017467;

    public static int ListWidget_Content = 2132017468;

    public static int ListWidget_ContentRound = 2132017469;

    public static int ListWidget_ContentRoundCard = 2132017470;

    public static int ListWidget_Item = 2132017471;

    public static int ListWidget_Item_Divider = 2132017472;

    public static int ListWidget_Item_Divider_Form = 2132017473;

    public static int ListWidget_Item_Dot = 2132017474;

    public static int ListWidget_Item_Icon = 2132017475;

    public static int ListWidget_Item_IconColorful = 2132017476;

    public static int ListWidget_Item_Label = 2132017477;

    public static int ListWidget_Item_Label_Before = 2132017478;

    public static int ListWidget_Item_Label_Form = 2132017479;

    public static int ListWidget_Item_MainRow = 2132017480;

    public static int ListWidget_Item_RightArrow = 2132017481;

    public static int ListWidget_Item_RightCheckRadio = 2132017482;

    public static int ListWidget_Item_RightLabel = 2132017483;

    public static int ListWidget_Item_SecondaryLabel = 2132017484;

    public static int ListWidget_Title = 2132017485;

    public static int ListWidget_TypeCard = 2132017486;

    public static int ListWidget_TypeFull = 2132017487;

    public static int LoginDialogTheme = 2132017488;

    public static int NoFloatingTransparentBottomSheetDialogTheme = 2132017509;

    public static int ShadowBottomSheetDialogTheme = 2132017541;

    public static int ShadowBottomSheetDialogTheme2 = 2132017542;

    public static int ShareMenuTheme = 2132017605;

    public static int SwitchLiveIntro = 2132017606;

    public static int TabLayout = 2132017607;

    public static int TabLayout_scrollable = 2132017608;

    public static int TabLayout_scrollable_compat = 2132017609;

    public static int TextViewStyle = 2132017735;

    /**
     * The six Theme_ variants are consecutive, 2132017758 to 2132017763.
     */
    public static int Theme_BobbyLive2 = 2132017758;

    public static int Theme_BobbyLive2_Dark = 2132017759;

    public static int Theme_BobbyLive2_FullScreen = 2132017760;

    public static int Theme_BobbyLive2_PopupActivity = 2132017761;

    public static int Theme_BobbyLive2_Splash = 2132017762;

    public static int Theme_BobbyLive2_Transparent = 2132017763;

    /**
     * The four Transparent* themes run from 2132017963 to 2132017966. The next field jumps to
     * 2132018351.
     */
    public static int TransparentBottomSheetDialogTheme = 2132017963;

    public static int TransparentBottomSheetDialogTheme2 = 2132017964;

    public static int TransparentBottomSheetDialogTheme2_Dim = 2132017965;

    public static int TransparentDialogTheme = 2132017966;

    public static int WidgetDesignBottomSheetModal = 2132018351;

    public static int WrapWidthNoDimDialogTheme = 2132018352;

    /**
     * The four lowercase names come last, 2132018359 to 2132018362, because in character-code
     * order every uppercase letter sorts before every lowercase one.
     */
    public static int gift_panel_tab = 2132018359;

    public static int my_wallet_panel_tab = 2132018360;

    public static int red_packet_panel_tab = 2132018361;

    public static int text_style_16sp_bold = 2132018362;
}
