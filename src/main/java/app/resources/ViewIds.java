/*
 * Names a set of views with fixed int values, one public static final constant each, in
 * alphabetical order. Each is a compile-time constant, so javac inlines the literal into every
 * reader and a changed value reaches a caller only after that caller is recompiled. The class has
 * no methods and is read purely through its fields.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed; it still gets Java's implicit public no-argument
 * constructor.
 */
public final class ViewIds {

    /**
     * Values increase strictly down the list, so all are distinct and usable together as case
     * labels in one switch.
     */
    public static final int action0 = 2131361837;

    public static final int action_bar = 2131361838;

    public static final int action_bar_activity_content = 2131361839;

    public static final int action_bar_container = 2131361840;

    public static final int action_bar_root = 2131361841;

    public static final int action_bar_spinner = 2131361842;

    public static final int action_bar_subtitle = 2131361843;

    public static final int action_bar_title = 2131361844;

    /**
     * Gaps are common: action_bar_title is 2131361844 and this one 2131361846, so neighbouring
     * names do not mean neighbouring values.
     */
    public static final int action_context_bar = 2131361846;

    public static final int action_divider = 2131361847;

    public static final int action_menu_divider = 2131361849;

    public static final int action_menu_presenter = 2131361850;

    public static final int action_mode_bar = 2131361851;

    public static final int action_mode_bar_stub = 2131361852;

    public static final int action_mode_close_button = 2131361853;

    public static final int activity_chooser_view_content = 2131361856;

    public static final int alertTitle = 2131361874;

    public static final int always = 2131361877;

    public static final int beginning = 2131361905;

    public static final int buttonPanel = 2131361927;

    public static final int cancel_action = 2131361931;

    public static final int checkbox = 2131361947;

    public static final int chronometer = 2131361949;

    public static final int circle = 2131361950;

    public static final int collapseActionView = 2131361955;

    public static final int contentPanel = 2131361958;

    public static final int custom = 2131361964;

    public static final int customPanel = 2131361965;

    public static final int decor_content_parent = 2131361972;

    public static final int default_activity_button = 2131361973;

    public static final int disableHome = 2131361983;

    public static final int dots = 2131361988;

    public static final int edit_query = 2131362002;

    public static final int end = 2131362004;

    public static final int end_padder = 2131362005;

    public static final int expand_activities_button = 2131362030;

    public static final int expanded_menu = 2131362031;

    /**
     * home is 39 above expanded_menu (2131362031 to 2131362070), the widest gap between neighbours
     * in the list.
     */
    public static final int home = 2131362070;

    public static final int homeAsUp = 2131362071;

    public static final int icon = 2131362074;

    public static final int ifRoom = 2131362077;

    public static final int image = 2131362080;

    public static final int info = 2131362102;

    /**
     * Names do not predict values: line1 is 2131362126 and line3 right after it is 2131362127,
     * with no line2 in this set.
     */
    public static final int line1 = 2131362126;

    public static final int line3 = 2131362127;

    public static final int listMode = 2131362130;

    public static final int list_item = 2131362131;

    public static final int media_actions = 2131362144;

    public static final int middle = 2131362147;

    public static final int multiply = 2131362154;

    public static final int never = 2131362170;

    public static final int none = 2131362172;

    public static final int normal = 2131362173;

    public static final int parentPanel = 2131362190;

    public static final int progress_circular = 2131362205;

    public static final int progress_horizontal = 2131362206;

    public static final int radio = 2131362207;

    public static final int screen = 2131362229;

    public static final int scrollIndicatorDown = 2131362231;

    public static final int scrollIndicatorUp = 2131362232;

    public static final int scrollView = 2131362233;

    /**
     * search_badge through search_voice_btn run without a gap, 2131362235 to 2131362244, ten
     * values for ten names.
     */
    public static final int search_badge = 2131362235;

    public static final int search_bar = 2131362236;

    public static final int search_button = 2131362237;

    public static final int search_close_btn = 2131362238;

    public static final int search_edit_frame = 2131362239;

    public static final int search_go_btn = 2131362240;

    public static final int search_mag_icon = 2131362241;

    public static final int search_plate = 2131362242;

    public static final int search_src_text = 2131362243;

    public static final int search_voice_btn = 2131362244;

    public static final int select_dialog_listview = 2131362246;

    public static final int shortcut = 2131362249;

    public static final int showCustom = 2131362250;

    public static final int showHome = 2131362251;

    public static final int showTitle = 2131362252;

    public static final int spacer = 2131362262;

    public static final int split_action_bar = 2131362265;

    public static final int src_atop = 2131362269;

    public static final int src_in = 2131362270;

    public static final int src_over = 2131362271;

    public static final int status_bar_latest_event_content = 2131362280;

    public static final int submit_area = 2131362284;

    public static final int tabMode = 2131362289;

    /**
     * text, text2 and textSpacerNoButtons take three consecutive values, 2131362299 to 2131362301.
     */
    public static final int text = 2131362299;

    public static final int text2 = 2131362300;

    public static final int textSpacerNoButtons = 2131362301;

    public static final int time = 2131362310;

    public static final int title = 2131362313;

    public static final int title_template = 2131362315;

    public static final int topPanel = 2131362318;

    /**
     * up at 2131362353 comes 35 above topPanel at 2131362318.
     */
    public static final int up = 2131362353;

    public static final int useLogo = 2131362354;

    public static final int withText = 2131362369;

    /**
     * Last and largest value, 2131362371, two above withText.
     */
    public static final int wrap_content = 2131362371;

}
