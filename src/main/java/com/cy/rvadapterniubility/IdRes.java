/*
 * Holds integer id values as public static fields that are read by name. The fields are not final,
 * so they are not compile-time constants. javac does not inline them, they cannot be switch case
 * labels, and an assignment anywhere changes the value every later reader sees. Names are listed
 * in ASCII order, with underscore after capitals but before lowercase letters, and the values rise
 * strictly in that same order, so every value is distinct. All values lie between 2131296390 and
 * 2131297200, below Integer.MAX_VALUE of 2147483647.
 */
package com.cy.rvadapterniubility;

public final class IdRes {
    /**
     * Lowest value in the class; accessibility_custom_action_0 follows at one higher.
     */
    public static int accessibility_action_clickable_span = 2131296390;
    public static int accessibility_custom_action_0 = 2131296391;
    public static int accessibility_custom_action_1 = 2131296392;
    /**
     * Digits compare as text, so _10 to _19 follow _1 and come before _2. The 32 entries for 0 to
     * 31 take the consecutive values 2131296391 to 2131296422, and _2 is 2131296403, not _1 plus
     * one.
     */
    public static int accessibility_custom_action_10 = 2131296393;
    public static int accessibility_custom_action_11 = 2131296394;
    public static int accessibility_custom_action_12 = 2131296395;
    public static int accessibility_custom_action_13 = 2131296396;
    public static int accessibility_custom_action_14 = 2131296397;
    public static int accessibility_custom_action_15 = 2131296398;
    public static int accessibility_custom_action_16 = 2131296399;
    public static int accessibility_custom_action_17 = 2131296400;
    public static int accessibility_custom_action_18 = 2131296401;
    public static int accessibility_custom_action_19 = 2131296402;
    public static int accessibility_custom_action_2 = 2131296403;
    public static int accessibility_custom_action_20 = 2131296404;
    public static int accessibility_custom_action_21 = 2131296405;
    public static int accessibility_custom_action_22 = 2131296406;
    public static int accessibility_custom_action_23 = 2131296407;
    public static int accessibility_custom_action_24 = 2131296408;
    public static int accessibility_custom_action_25 = 2131296409;
    public static int accessibility_custom_action_26 = 2131296410;
    public static int accessibility_custom_action_27 = 2131296411;
    public static int accessibility_custom_action_28 = 2131296412;
    public static int accessibility_custom_action_29 = 2131296413;
    public static int accessibility_custom_action_3 = 2131296414;
    public static int accessibility_custom_action_30 = 2131296415;
    public static int accessibility_custom_action_31 = 2131296416;
    public static int accessibility_custom_action_4 = 2131296417;
    public static int accessibility_custom_action_5 = 2131296418;
    public static int accessibility_custom_action_6 = 2131296419;
    public static int accessibility_custom_action_7 = 2131296420;
    public static int accessibility_custom_action_8 = 2131296421;
    public static int accessibility_custom_action_9 = 2131296422;
    /**
     * action_bar starts a run of 19 consecutive values that ends with
     * activity_chooser_view_content at 2131296442.
     */
    public static int action_bar = 2131296424;
    public static int action_bar_activity_content = 2131296425;
    public static int action_bar_container = 2131296426;
    public static int action_bar_root = 2131296427;
    public static int action_bar_spinner = 2131296428;
    public static int action_bar_subtitle = 2131296429;
    public static int action_bar_title = 2131296430;
    public static int action_container = 2131296431;
    public static int action_context_bar = 2131296432;
    public static int action_divider = 2131296433;
    public static int action_image = 2131296434;
    public static int action_menu_divider = 2131296435;
    public static int action_menu_presenter = 2131296436;
    public static int action_mode_bar = 2131296437;
    public static int action_mode_bar_stub = 2131296438;
    public static int action_mode_close_button = 2131296439;
    public static int action_text = 2131296440;
    public static int actions = 2131296441;
    public static int activity_chooser_view_content = 2131296442;
    /**
     * Because the fields are mutable, code that cached one of these values keeps the old number
     * after a reassignment.
     */
    public static int add = 2131296444;
    public static int alertTitle = 2131296445;
    public static int animView = 2131296449;
    public static int async = 2131296454;
    public static int blocking = 2131296466;
    public static int buttonPanel = 2131296480;
    public static int checkbox = 2131296495;
    public static int checked = 2131296496;
    public static int chronometer = 2131296502;
    public static int content = 2131296511;
    public static int contentPanel = 2131296512;
    public static int custom = 2131296518;
    public static int customPanel = 2131296519;
    public static int decor_content_parent = 2131296528;
    public static int default_activity_button = 2131296529;
    public static int dialog_button = 2131296537;
    public static int edit_query = 2131296554;
    public static int expand_activities_button = 2131296566;
    public static int expanded_menu = 2131296567;
    public static int forever = 2131296578;
    public static int group_divider = 2131296589;
    public static int home = 2131296595;
    public static int icon = 2131296600;
    public static int icon_group = 2131296602;
    public static int image = 2131296606;
    public static int info = 2131296607;
    public static int italic = 2131296610;
    public static int item_touch_helper_previous_elevation = 2131296611;
    public static int line1 = 2131296749;
    public static int line3 = 2131296750;
    public static int listMode = 2131296753;
    public static int list_item = 2131296754;
    public static int message = 2131296786;
    public static int multiply = 2131296819;
    public static int none = 2131296824;
    public static int normal = 2131296825;
    /**
     * notification_background through on take the consecutive values 2131296826 to 2131296830.
     */
    public static int notification_background = 2131296826;
    public static int notification_main_column = 2131296827;
    public static int notification_main_column_container = 2131296828;
    public static int off = 2131296829;
    public static int on = 2131296830;
    public static int parentPanel = 2131296837;
    public static int progress_circular = 2131296851;
    public static int progress_horizontal = 2131296852;
    public static int radio = 2131296855;
    public static int right_icon = 2131296886;
    public static int right_side = 2131296888;
    public static int screen = 2131296903;
    public static int scrollIndicatorDown = 2131296905;
    public static int scrollIndicatorUp = 2131296906;
    public static int scrollView = 2131296907;
    /**
     * The ten search_ entries take the consecutive values 2131296909 to 2131296918, in name order.
     */
    public static int search_badge = 2131296909;
    public static int search_bar = 2131296910;
    public static int search_button = 2131296911;
    public static int search_close_btn = 2131296912;
    public static int search_edit_frame = 2131296913;
    public static int search_go_btn = 2131296914;
    public static int search_mag_icon = 2131296915;
    public static int search_plate = 2131296916;
    public static int search_src_text = 2131296917;
    public static int search_voice_btn = 2131296918;
    public static int select_dialog_listview = 2131296921;
    public static int shortcut = 2131296925;
    public static int spacer = 2131296938;
    public static int split_action_bar = 2131296942;
    public static int src_atop = 2131296946;
    public static int src_in = 2131296947;
    public static int src_over = 2131296948;
    public static int submenuarrow = 2131296960;
    public static int submit_area = 2131296961;
    public static int tabMode = 2131296965;
    /**
     * The four tag_accessibility_ entries are consecutive, from 2131296966 to 2131296969.
     */
    public static int tag_accessibility_actions = 2131296966;
    public static int tag_accessibility_clickable_spans = 2131296967;
    public static int tag_accessibility_heading = 2131296968;
    public static int tag_accessibility_pane_title = 2131296969;
    public static int tag_screen_reader_focusable = 2131296973;
    public static int tag_transition_group = 2131296975;
    public static int tag_unhandled_key_event_manager = 2131296976;
    public static int tag_unhandled_key_listeners = 2131296977;
    public static int text = 2131296983;
    public static int text2 = 2131296984;
    public static int textSpacerNoButtons = 2131296986;
    public static int textSpacerNoTitle = 2131296987;
    /**
     * time, title, titleDividerNoCustom and title_template take 2131297000 to 2131297003;
     * titleDividerNoCustom comes before title_template because 'D' sorts before '_'.
     */
    public static int time = 2131297000;
    public static int title = 2131297001;
    public static int titleDividerNoCustom = 2131297002;
    public static int title_template = 2131297003;
    public static int topPanel = 2131297007;
    public static int tv = 2131297019;
    /**
     * unchecked at 2131297168 follows tv at 2131297019, a step of 149 and the widest between
     * neighbouring entries.
     */
    public static int unchecked = 2131297168;
    public static int uniform = 2131297169;
    public static int up = 2131297171;
    /**
     * Highest value in the class, 810 above the lowest: 2131297200 minus 2131296390.
     */
    public static int wrap_content = 2131297200;
}
