/*
 * Declares a flat table of named int constants and nothing else: there are no methods, no mutable
 * fields and no logic that reads or writes them here. The values run consecutively from 2131296256
 * to 2131296830, one per constant, in the order the names appear. The names are sorted by
 * character code, so every name starting with an uppercase letter comes before every name starting
 * with a lowercase one. Other code uses these names in place of the raw numbers, for example as
 * arguments or as switch case labels, and because no two values are equal, any of them can share
 * one switch.
 */
package app.ids;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a default public
 * one, even though an instance would hold no state. Every member is a static final int set from a
 * literal, which makes each one a compile-time constant. The compiler copies the number itself
 * into any class that uses the name, so a changed value here reaches those classes only once they
 * are recompiled too.
 */
public final class ResourceIds {
    /**
     * Lowest value in the table. Each following line is exactly one higher, so a constant's value
     * equals 2131296256 plus its zero-based position in the list: ARABIC at position 1 is
     * 2131296257 and CENTER at position 3 is 2131296259. Inserting a name in the middle while
     * keeping that pattern moves every later value up by one. That matters to any class still
     * compiled against the old numbers.
     */
    public static final int ALT = 2131296256;
    public static final int ARABIC = 2131296257;
    public static final int BENGALI = 2131296258;
    /**
     * Not the same constant as the lowercase center further down, because Java names are
     * case-sensitive. The two hold 2131296259 and 2131296428, which are 169 apart. Choosing the
     * wrong one still compiles, since both are plain ints.
     */
    public static final int CENTER = 2131296259;
    public static final int CHINESE_SIMPLIFIED = 2131296260;
    public static final int CHINESE_TRADITIONAL = 2131296261;
    public static final int CIRCLE = 2131296262;
    public static final int CTRL = 2131296263;
    public static final int DUTCH = 2131296264;
    /**
     * Sorted between DUTCH and ENGLISH rather than with the other mixed-case names, because
     * ordering goes by character code. The uppercase U in DUTCH (85) comes before the lowercase o
     * here (111).
     */
    public static final int DownloadMenu = 2131296265;
    public static final int ENGLISH = 2131296266;
    public static final int FARSI = 2131296267;
    /**
     * Sorts before FIXED_LINE_OR_MOBILE because a name that is a prefix of another comes first.
     * The two are neighbours at 2131296268 and 2131296269, and nothing else in this code links
     * them.
     */
    public static final int FIXED_LINE = 2131296268;
    public static final int FIXED_LINE_OR_MOBILE = 2131296269;
    public static final int FLOWER = 2131296270;
    public static final int FRENCH = 2131296271;
    public static final int FUNCTION = 2131296272;
    public static final int GERMAN = 2131296273;
    public static final int GUJARATI = 2131296274;
    public static final int HEBREW = 2131296275;
    public static final int HINDI = 2131296276;
    public static final int INDONESIA = 2131296277;
    public static final int ITALIAN = 2131296278;
    public static final int JAPANESE = 2131296279;
    public static final int KOREAN = 2131296280;
    /**
     * Uppercase counterpart of the lowercase left. They hold 2131296281 and 2131296564, so code
     * that compares against one never matches the other.
     */
    public static final int LEFT = 2131296281;
    /**
     * The five LOCALE_ names take 2131296282 through 2131296286, and their shared prefix only
     * groups them alphabetically. These are ordinary sequential numbers, not separate bits. For
     * example, 2131296282 | 2131296283 gives 2131296283, which is just LOCALE_NETWORK_SIM, so
     * combining them with bitwise OR cannot be split back apart.
     */
    public static final int LOCALE_NETWORK = 2131296282;
    public static final int LOCALE_NETWORK_SIM = 2131296283;
    public static final int LOCALE_ONLY = 2131296284;
    public static final int LOCALE_SIM = 2131296285;
    public static final int LOCALE_SIM_NETWORK = 2131296286;
    public static final int META = 2131296287;
    public static final int MOBILE = 2131296288;
    /**
     * Follows MOBILE because the second letters are compared next, and uppercase O (79) comes
     * before lowercase u (117).
     */
    public static final int MultiWave = 2131296289;
    /**
     * The five NETWORK_ names take 2131296290 through 2131296294. Within the group, NETWORK_ONLY
     * falls between NETWORK_LOCALE_SIM and NETWORK_SIM purely by spelling, so a value's position
     * says nothing about any priority among these names.
     */
    public static final int NETWORK_LOCALE = 2131296290;
    public static final int NETWORK_LOCALE_SIM = 2131296291;
    public static final int NETWORK_ONLY = 2131296292;
    public static final int NETWORK_SIM = 2131296293;
    public static final int NETWORK_SIM_LOCALE = 2131296294;
    public static final int PAGER = 2131296295;
    public static final int PERSONAL_NUMBER = 2131296296;
    public static final int PORTUGUESE = 2131296297;
    public static final int PREMIUM_RATE = 2131296298;
    public static final int PUNJABI = 2131296299;
    /**
     * Placed after PUNJABI for the same reason MultiWave follows MOBILE: uppercase U (85) sorts
     * before lowercase a (97).
     */
    public static final int PairWave = 2131296300;
    /**
     * Uppercase counterpart of the lowercase right. They hold 2131296301 and 2131296686, which are
     * distinct values.
     */
    public static final int RIGHT = 2131296301;
    public static final int RUSSIAN = 2131296302;
    public static final int SHARED_COST = 2131296303;
    public static final int SHIFT = 2131296304;
    /**
     * The five SIM_ names take 2131296305 through 2131296309. Like the LOCALE_ and NETWORK_
     * groups, they are consecutive only because of alphabetical order, and adding a name that
     * sorts among them would shift every later value.
     */
    public static final int SIM_LOCALE = 2131296305;
    public static final int SIM_LOCALE_NETWORK = 2131296306;
    public static final int SIM_NETWORK = 2131296307;
    public static final int SIM_NETWORK_LOCALE = 2131296308;
    public static final int SIM_ONLY = 2131296309;
    public static final int SLOVAK = 2131296310;
    public static final int SPANISH = 2131296311;
    public static final int SWEDISH = 2131296312;
    public static final int SYM = 2131296313;
    /**
     * Sits after SYM because Y (89) sorts before lowercase c (99). It differs from the
     * lowercase-initial scrollView only in its first letter, yet the two hold 2131296314 and
     * 2131296702, which are 388 apart.
     */
    public static final int ScrollView = 2131296314;
    public static final int TOLL_FREE = 2131296315;
    public static final int TURKISH = 2131296316;
    public static final int UAN = 2131296317;
    public static final int UKRAINIAN = 2131296318;
    /**
     * Just another value in the sequence, 2131296319. Like every constant here it is far above
     * zero, so none of these names equals 0 or -1.
     */
    public static final int UNKNOWN = 2131296319;
    public static final int VOICEMAIL = 2131296320;
    public static final int VOIP = 2131296321;
    /**
     * First lowercase-initial name, at 2131296322, exactly one above VOIP's 2131296321. The
     * uppercase block hands over to the lowercase block without a gap, so the table is one
     * unbroken run.
     */
    public static final int aboutUs = 2131296322;
    public static final int accessibility_action_clickable_span = 2131296323;
    /**
     * The thirty-two numbered names from _0 to _31 follow string order, not numeric order: _10
     * through _19 come straight after _1, and _2 comes after _19. So a suffix cannot be turned
     * into a value by adding it to _0's value. _0 is 2131296324, but _2 is 2131296336, not
     * 2131296326, and _31 is 2131296349 while _4 is 2131296350.
     */
    public static final int accessibility_custom_action_0 = 2131296324;
    public static final int accessibility_custom_action_1 = 2131296325;
    public static final int accessibility_custom_action_10 = 2131296326;
    public static final int accessibility_custom_action_11 = 2131296327;
    public static final int accessibility_custom_action_12 = 2131296328;
    public static final int accessibility_custom_action_13 = 2131296329;
    public static final int accessibility_custom_action_14 = 2131296330;
    public static final int accessibility_custom_action_15 = 2131296331;
    public static final int accessibility_custom_action_16 = 2131296332;
    public static final int accessibility_custom_action_17 = 2131296333;
    public static final int accessibility_custom_action_18 = 2131296334;
    public static final int accessibility_custom_action_19 = 2131296335;
    public static final int accessibility_custom_action_2 = 2131296336;
    public static final int accessibility_custom_action_20 = 2131296337;
    public static final int accessibility_custom_action_21 = 2131296338;
    public static final int accessibility_custom_action_22 = 2131296339;
    public static final int accessibility_custom_action_23 = 2131296340;
    public static final int accessibility_custom_action_24 = 2131296341;
    public static final int accessibility_custom_action_25 = 2131296342;
    public static final int accessibility_custom_action_26 = 2131296343;
    public static final int accessibility_custom_action_27 = 2131296344;
    public static final int accessibility_custom_action_28 = 2131296345;
    public static final int accessibility_custom_action_29 = 2131296346;
    public static final int accessibility_custom_action_3 = 2131296347;
    public static final int accessibility_custom_action_30 = 2131296348;
    public static final int accessibility_custom_action_31 = 2131296349;
    public static final int accessibility_custom_action_4 = 2131296350;
    public static final int accessibility_custom_action_5 = 2131296351;
    public static final int accessibility_custom_action_6 = 2131296352;
    public static final int accessibility_custom_action_7 = 2131296353;
    public static final int accessibility_custom_action_8 = 2131296354;
    public static final int accessibility_custom_action_9 = 2131296355;
    /**
     * Sorts ahead of action_bar because the digit 0 (48) comes before the underscore (95).
     */
    public static final int action0 = 2131296356;
    public static final int action_bar = 2131296357;
    public static final int action_bar_activity_content = 2131296358;
    public static final int action_bar_container = 2131296359;
    public static final int action_bar_root = 2131296360;
    public static final int action_bar_spinner = 2131296361;
    public static final int action_bar_subtitle = 2131296362;
    public static final int action_bar_title = 2131296363;
    public static final int action_container = 2131296364;
    public static final int action_context_bar = 2131296365;
    public static final int action_delete = 2131296366;
    public static final int action_divider = 2131296367;
    public static final int action_favorites = 2131296368;
    public static final int action_image = 2131296369;
    public static final int action_menu_divider = 2131296370;
    public static final int action_menu_presenter = 2131296371;
    public static final int action_mode_bar = 2131296372;
    public static final int action_mode_bar_stub = 2131296373;
    public static final int action_mode_close_button = 2131296374;
    /**
     * action_music2 follows action_music because a prefix sorts first. Their values, 2131296375
     * and 2131296376, are adjacent only for that reason.
     */
    public static final int action_music = 2131296375;
    public static final int action_music2 = 2131296376;
    public static final int action_schedules = 2131296377;
    public static final int action_text = 2131296378;
    /**
     * Comes after every action_ name because the underscore (95) sorts before a lowercase s (115).
     */
    public static final int actions = 2131296379;
    public static final int activity_character = 2131296380;
    public static final int activity_chooser_view_content = 2131296381;
    public static final int activity_main = 2131296382;
    public static final int ad_advertiser = 2131296383;
    public static final int ad_app_icon = 2131296384;
    public static final int ad_body = 2131296385;
    public static final int ad_call_to_action = 2131296386;
    public static final int ad_choices_container = 2131296387;
    public static final int ad_headline = 2131296388;
    public static final int ad_stars = 2131296389;
    public static final int ad_unit = 2131296390;
    public static final int add = 2131296391;
    public static final int adjust_height = 2131296392;
    public static final int adjust_width = 2131296393;
    public static final int alert = 2131296394;
    public static final int alertTitle = 2131296395;
    /**
     * all and always are consecutive, at 2131296396 and 2131296397, because the third letters l
     * (108) and w (119) have nothing between them among these names.
     */
    public static final int all = 2131296396;
    public static final int always = 2131296397;
    public static final int appName = 2131296398;
    public static final int async = 2131296399;
    public static final int auto = 2131296400;
    public static final int back_btn = 2131296401;
    public static final int banner_container_chaty = 2131296402;
    public static final int barrier = 2131296403;
    /**
     * beginning, end and start hold 2131296404, 2131296478 and 2131296737. Their order follows
     * spelling only, so comparing two of these values with < or > says nothing beyond alphabetical
     * order.
     */
    public static final int beginning = 2131296404;
    public static final int blocking = 2131296405;
    public static final int bottom = 2131296406;
    public static final int bottomlayout = 2131296407;
    public static final int browser_actions_header_text = 2131296408;
    public static final int browser_actions_menu_item_icon = 2131296409;
    public static final int browser_actions_menu_item_text = 2131296410;
    public static final int browser_actions_menu_items = 2131296411;
    public static final int browser_actions_menu_view = 2131296412;
    public static final int btnMsg = 2131296413;
    public static final int btnStartService = 2131296414;
    public static final int btn_accept = 2131296415;
    public static final int btn_ad = 2131296416;
    public static final int btn_chk_update = 2131296417;
    public static final int btn_clear_alldata = 2131296418;
    public static final int btn_sendwhats = 2131296419;
    public static final int button = 2131296420;
    public static final int buttonPanel = 2131296421;
    public static final int cancel_action = 2131296422;
    public static final int cardViewHelp = 2131296423;
    public static final int card_ad = 2131296424;
    public static final int card_top = 2131296425;
    public static final int card_view = 2131296426;
    public static final int ccp = 2131296427;
    /**
     * Lowercase twin of CENTER, at 2131296428. It precedes center_horizontal and center_vertical
     * because the shorter prefix sorts first.
     */
    public static final int center = 2131296428;
    public static final int center_horizontal = 2131296429;
    public static final int center_vertical = 2131296430;
    public static final int chains = 2131296431;
    public static final int chat_bubble_color = 2131296432;
    public static final int chat_company_reply_text = 2131296433;
    public static final int chathead_img = 2131296434;
    public static final int chathead_relativelayout = 2131296435;
    public static final int checkbox = 2131296436;
    /**
     * checked is 2131296437 and unchecked is 2131296813, 376 apart. Neither value is derived from
     * the other, so code that switches between the two states must name both.
     */
    public static final int checked = 2131296437;
    public static final int chronometer = 2131296438;
    public static final int clip_horizontal = 2131296439;
    public static final int clip_vertical = 2131296440;
    public static final int collapseActionView = 2131296441;
    public static final int color_indicator = 2131296442;
    public static final int cons_layout = 2131296443;
    public static final int contact_icon_all = 2131296444;
    public static final int container = 2131296445;
    public static final int content = 2131296446;
    public static final int contentPanel = 2131296447;
    public static final int coordinator = 2131296448;
    public static final int countryCodeHolder = 2131296449;
    public static final int current_progress_text_view = 2131296450;
    public static final int custom = 2131296451;
    public static final int customPanel = 2131296452;
    public static final int dark = 2131296453;
    public static final int decor_content_parent = 2131296454;
    public static final int default_activity_button = 2131296455;
    public static final int delete_all_no = 2131296456;
    public static final int delete_all_yes = 2131296457;
    public static final int delteAll = 2131296458;
    public static final int design_bottom_sheet = 2131296459;
    public static final int design_menu_item_action_area = 2131296460;
    public static final int design_menu_item_action_area_stub = 2131296461;
    public static final int design_menu_item_text = 2131296462;
    public static final int design_navigation_view = 2131296463;
    public static final int dialog_btn = 2131296464;
    public static final int dialog_button = 2131296465;
    public static final int dialog_edt = 2131296466;
    public static final int dialog_top = 2131296467;
    public static final int dimensions = 2131296468;
    public static final int direct = 2131296469;
    public static final int direct_chat = 2131296470;
    public static final int disableHome = 2131296471;
    public static final int drawer_layout = 2131296472;
    public static final int drawer_menu_icon = 2131296473;
    public static final int edge_light = 2131296474;
    public static final int editText_carrierNumber = 2131296475;
    public static final int editText_search = 2131296476;
    public static final int edit_query = 2131296477;
    public static final int end = 2131296478;
    public static final int end_padder = 2131296479;
    public static final int enterAlways = 2131296480;
    public static final int enterAlwaysCollapsed = 2131296481;
    public static final int exitUntilCollapsed = 2131296482;
    public static final int expand_activities_button = 2131296483;
    public static final int expanded_menu = 2131296484;
    public static final int f2_adplaceholder = 2131296485;
    public static final int fab_play = 2131296486;
    public static final int fast = 2131296487;
    public static final int fastscroll = 2131296488;
    public static final int feedImage1 = 2131296489;
    public static final int file_length_text_view = 2131296490;
    public static final int file_name_text = 2131296491;
    public static final int file_name_text_view = 2131296492;
    public static final int fill = 2131296493;
    public static final int fill_horizontal = 2131296494;
    public static final int fill_vertical = 2131296495;
    public static final int filled = 2131296496;
    public static final int fixed = 2131296497;
    public static final int fl_adplaceholder = 2131296498;
    public static final int fl_adplaceholder2 = 2131296499;
    public static final int forever = 2131296500;
    public static final int frame11 = 2131296501;
    public static final int frameMenu = 2131296502;
    public static final int ghost_view = 2131296503;
    public static final int give_us_a_review_landmine_button = 2131296504;
    public static final int give_us_a_review_landmine_main_layout = 2131296505;
    public static final int give_us_a_review_landmine_text_1 = 2131296506;
    public static final int give_us_a_review_landmine_text_2 = 2131296507;
    public static final int glide_custom_view_target_tag = 2131296508;
    /**
     * gone, invisible and visible hold 2131296509, 2131296543 and 2131296821. The values grow with
     * spelling, not with any order of meaning among the three.
     */
    public static final int gone = 2131296509;
    public static final int group_divider = 2131296510;
    public static final int groups = 2131296511;
    public static final int home = 2131296512;
    public static final int homeAsUp = 2131296513;
    public static final int icon = 2131296514;
    public static final int icon_group = 2131296515;
    public static final int icon_only = 2131296516;
    public static final int ifRoom = 2131296517;
    public static final int image = 2131296518;
    public static final int imageVideo = 2131296519;
    /**
     * imageViewMore comes before imageView_arrow because uppercase M (77) sorts ahead of the
     * underscore (95).
     */
    public static final int imageViewMore = 2131296520;
    public static final int imageView_arrow = 2131296521;
    public static final int image_flag = 2131296522;
    public static final int image_preview = 2131296523;
    public static final int img1 = 2131296524;
    public static final int imgChecked = 2131296525;
    public static final int imgEmail = 2131296526;
    /**
     * img_Privacy precedes img_center because uppercase P (80) sorts before lowercase c (99), even
     * though the P sits after the underscore.
     */
    public static final int img_Privacy = 2131296527;
    public static final int img_center = 2131296528;
    public static final int img_clear_query = 2131296529;
    public static final int img_dismiss = 2131296530;
    public static final int img_name = 2131296531;
    public static final int img_rateus = 2131296532;
    public static final int img_share = 2131296533;
    public static final int img_top = 2131296534;
    public static final int img_type = 2131296535;
    /**
     * In string order, imgview11 (2131296538) lands before imgview2 (2131296539), and imgview31
     * follows imgview3. A numeric suffix therefore does not predict the value or the position of
     * these names.
     */
    public static final int imgview = 2131296536;
    public static final int imgview1 = 2131296537;
    public static final int imgview11 = 2131296538;
    public static final int imgview2 = 2131296539;
    public static final int imgview3 = 2131296540;
    public static final int imgview31 = 2131296541;
    public static final int info = 2131296542;
    public static final int invisible = 2131296543;
    public static final int italic = 2131296544;
    public static final int item_touch_helper_previous_elevation = 2131296545;
    public static final int iv_apptype = 2131296546;
    public static final int iv_dwnload = 2131296547;
    public static final int iv_end = 2131296548;
    public static final int iv_end3 = 2131296549;
    public static final int iv_end4 = 2131296550;
    public static final int iv_full = 2131296551;
    public static final int iv_photo = 2131296552;
    public static final int iv_share = 2131296553;
    public static final int iv_start = 2131296554;
    public static final int iv_start1 = 2131296555;
    public static final int iv_start3 = 2131296556;
    public static final int iv_start4 = 2131296557;
    public static final int iv_top_1 = 2131296558;
    public static final int iv_video = 2131296559;
    public static final int iv_video_photo = 2131296560;
    public static final int labeled = 2131296561;
    public static final int largeLabel = 2131296562;
    public static final int layout = 2131296563;
    /**
     * Lowercase twin of LEFT, at 2131296564. It is 283 above LEFT's 2131296281.
     */
    public static final int left = 2131296564;
    public static final int light = 2131296565;
    public static final int lin_dark = 2131296566;
    public static final int lin_delete = 2131296567;
    public static final int lin_download = 2131296568;
    public static final int lin_download_video = 2131296569;
    public static final int lin_full_status = 2131296570;
    public static final int lin_full_status_video = 2131296571;
    public static final int lin_policy = 2131296572;
    public static final int lin_seb = 2131296573;
    public static final int lin_settings = 2131296574;
    public static final int lin_share_status = 2131296575;
    public static final int lin_share_video_status = 2131296576;
    public static final int lin_title = 2131296577;
    public static final int line1 = 2131296578;
    public static final int line3 = 2131296579;
    public static final int linear_flag_border = 2131296580;
    public static final int linear_flag_holder = 2131296581;
    public static final int listMode = 2131296582;
    public static final int list_item = 2131296583;
    /**
     * The six ll_adview names run from 2131296584 to 2131296589, in the alphabetical order of
     * their suffixes after the shared prefix.
     */
    public static final int ll_adview = 2131296584;
    public static final int ll_adview_glry = 2131296585;
    public static final int ll_adview_image = 2131296586;
    public static final int ll_adview_settings = 2131296587;
    public static final int ll_adview_status = 2131296588;
    public static final int ll_adview_video = 2131296589;
    public static final int ll_record = 2131296590;
    public static final int ll_search_bar = 2131296591;
    public static final int ll_top = 2131296592;
    public static final int ln_priv = 2131296593;
    public static final int ln_rateus = 2131296594;
    public static final int ln_share = 2131296595;
    public static final int ln_update = 2131296596;
    public static final int main_audio_view = 2131296597;
    public static final int main_layout = 2131296598;
    public static final int masked = 2131296599;
    public static final int media_actions = 2131296600;
    public static final int mediaplayer_view = 2131296601;
    public static final int message = 2131296602;
    public static final int messagess = 2131296603;
    public static final int middle = 2131296604;
    public static final int mini = 2131296605;
    public static final int mtrl_child_content_container = 2131296606;
    public static final int mtrl_internal_children_alpha_tag = 2131296607;
    public static final int multiply = 2131296608;
    public static final int my_toolbar = 2131296609;
    public static final int my_viewpager = 2131296610;
    public static final int my_viewpager_status = 2131296611;
    public static final int name_all = 2131296612;
    public static final int name_all2 = 2131296613;
    public static final int native_ad_body = 2131296614;
    public static final int native_ad_call_to_action = 2131296615;
    public static final int native_ad_container = 2131296616;
    public static final int native_ad_icon = 2131296617;
    public static final int native_ad_media = 2131296618;
    public static final int native_ad_social_context = 2131296619;
    public static final int native_ad_sponsored_label = 2131296620;
    public static final int native_ad_title = 2131296621;
    public static final int native_banner_ad_container = 2131296622;
    public static final int native_icon_view = 2131296623;
    public static final int nav_controller_view_tag = 2131296624;
    public static final int nav_gallery = 2131296625;
    public static final int nav_home = 2131296626;
    public static final int nav_send = 2131296627;
    public static final int nav_share = 2131296628;
    public static final int nav_slideshow = 2131296629;
    public static final int nav_tools = 2131296630;
    public static final int nav_views = 2131296631;
    public static final int navigation_header_container = 2131296632;
    public static final int never = 2131296633;
    public static final int no_video_txt2 = 2131296634;
    public static final int none = 2131296635;
    public static final int normal = 2131296636;
    public static final int noti_left = 2131296637;
    public static final int noti_sw = 2131296638;
    public static final int noti_yes = 2131296639;
    public static final int notifiation_image = 2131296640;
    public static final int notification_background = 2131296641;
    public static final int notification_main_column = 2131296642;
    public static final int notification_main_column_container = 2131296643;
    /**
     * off and on are adjacent, at 2131296644 and 2131296645, only because nothing sorts between
     * them. on is not defined in terms of off, and a later name spelled between them would
     * separate them.
     */
    public static final int off = 2131296644;
    public static final int on = 2131296645;
    public static final int outline = 2131296646;
    public static final int packed = 2131296647;
    public static final int parallax = 2131296648;
    public static final int parent = 2131296649;
    public static final int parentPanel = 2131296650;
    public static final int parent_matrix = 2131296651;
    public static final int pb_chck = 2131296652;
    public static final int percent = 2131296653;
    public static final int pin = 2131296654;
    public static final int play_button = 2131296655;
    public static final int play_video = 2131296656;
    public static final int preferenceDivider = 2131296657;
    public static final int profile_img11 = 2131296658;
    public static final int progressBar = 2131296659;
    public static final int progressBara = 2131296660;
    public static final int progressLayout = 2131296661;
    public static final int progress_circular = 2131296662;
    public static final int progress_horizontal = 2131296663;
    public static final int radio = 2131296664;
    public static final int radio_dark = 2131296665;
    public static final int radio_light = 2131296666;
    /**
     * recyc_ names sort before recycler_ ones because the underscore (95) comes before lowercase l
     * (108) at the sixth character.
     */
    public static final int recyc_audio = 2131296667;
    public static final int recyc_downloads = 2131296668;
    public static final int recyc_glry_imgs = 2131296669;
    public static final int recycler_countryDialog = 2131296670;
    public static final int recycler_view = 2131296671;
    public static final int recycler_view_insta = 2131296672;
    public static final int recycler_view_messenger = 2131296673;
    public static final int recycler_view_one_chat = 2131296674;
    public static final int relPrivacy = 2131296675;
    public static final int relRateUs = 2131296676;
    public static final int rel_all_msgs = 2131296677;
    public static final int rel_audio = 2131296678;
    public static final int rel_email = 2131296679;
    public static final int rel_faq = 2131296680;
    public static final int rel_share = 2131296681;
    public static final int rel_theme = 2131296682;
    public static final int relativeLayout2 = 2131296683;
    public static final int remove_img = 2131296684;
    public static final int remove_relativelayout = 2131296685;
    /**
     * Lowercase twin of RIGHT. It is followed by right1, then right_icon and right_side, because
     * the digit 1 (49) sorts before the underscore (95).
     */
    public static final int right = 2131296686;
    public static final int right1 = 2131296687;
    public static final int right_icon = 2131296688;
    public static final int right_side = 2131296689;
    public static final int rlClickConsumer = 2131296690;
    public static final int rl_holder = 2131296691;
    public static final int rl_query_holder = 2131296692;
    public static final int rl_title = 2131296693;
    public static final int save_image_matrix = 2131296694;
    public static final int save_non_transition_alpha = 2131296695;
    public static final int save_scale_type = 2131296696;
    public static final int screen = 2131296697;
    public static final int scroll = 2131296698;
    public static final int scrollEnd = 2131296699;
    public static final int scrollIndicatorDown = 2131296700;
    public static final int scrollIndicatorUp = 2131296701;
    /**
     * Differs from ScrollView only in the case of its first letter. The two hold 2131296702 and
     * 2131296314, so using one where the other is expected gives a different number without any
     * compile error.
     */
    public static final int scrollView = 2131296702;
    public static final int scrollable = 2131296703;
    public static final int search_badge = 2131296704;
    public static final int search_bar = 2131296705;
    public static final int search_button = 2131296706;
    public static final int search_close_btn = 2131296707;
    public static final int search_edit_frame = 2131296708;
    public static final int search_go_btn = 2131296709;
    public static final int search_mag_icon = 2131296710;
    public static final int search_plate = 2131296711;
    public static final int search_src_text = 2131296712;
    public static final int search_voice_btn = 2131296713;
    public static final int seekbar = 2131296714;
    public static final int select_dialog_listview = 2131296715;
    public static final int selected = 2131296716;
    public static final int settings = 2131296717;
    public static final int settings_ad = 2131296718;
    public static final int settings_wa = 2131296719;
    public static final int shortcut = 2131296720;
    public static final int showCustom = 2131296721;
    public static final int showHome = 2131296722;
    public static final int showTitle = 2131296723;
    public static final int smallLabel = 2131296724;
    public static final int snackbar_action = 2131296725;
    public static final int snackbar_text = 2131296726;
    public static final int snap = 2131296727;
    public static final int snapMargins = 2131296728;
    public static final int spacer = 2131296729;
    public static final int split_action_bar = 2131296730;
    public static final int spread = 2131296731;
    public static final int spread_inside = 2131296732;
    public static final int src_atop = 2131296733;
    public static final int src_in = 2131296734;
    public static final int src_over = 2131296735;
    public static final int standard = 2131296736;
    public static final int start = 2131296737;
    public static final int startChat = 2131296738;
    public static final int status_bar_latest_event_content = 2131296739;
    public static final int status_img = 2131296740;
    public static final int status_saver = 2131296741;
    public static final int stretch = 2131296742;
    public static final int submenuarrow = 2131296743;
    public static final int submit_area = 2131296744;
    /**
     * The three swipe_refresh_ names are consecutive, 2131296745 to 2131296747. The bare name
     * comes first, then _insta, then _messenger, following the prefix rule and then alphabetical
     * order.
     */
    public static final int swipe_refresh_recycler_list = 2131296745;
    public static final int swipe_refresh_recycler_list_insta = 2131296746;
    public static final int swipe_refresh_recycler_list_messenger = 2131296747;
    public static final int switch1 = 2131296748;
    public static final int switchNotification = 2131296749;
    public static final int tabMode = 2131296750;
    public static final int tabs = 2131296751;
    public static final int tabs_status = 2131296752;
    /**
     * The thirteen tag_ names take 2131296753 through 2131296765. As ints that are distinct from
     * every other constant here, they can serve as keys that never collide with the other names in
     * this table.
     */
    public static final int tag_accessibility_actions = 2131296753;
    public static final int tag_accessibility_clickable_spans = 2131296754;
    public static final int tag_accessibility_heading = 2131296755;
    public static final int tag_accessibility_pane_title = 2131296756;
    public static final int tag_on_apply_window_listener = 2131296757;
    public static final int tag_on_receive_content_listener = 2131296758;
    public static final int tag_on_receive_content_mime_types = 2131296759;
    public static final int tag_screen_reader_focusable = 2131296760;
    public static final int tag_state_description = 2131296761;
    public static final int tag_transition_group = 2131296762;
    public static final int tag_unhandled_key_event_manager = 2131296763;
    public static final int tag_unhandled_key_listeners = 2131296764;
    public static final int tag_window_insets_animation_callback = 2131296765;
    /**
     * text and text2 come before textSpacerNoButtons because the digit 2 (50) sorts ahead of
     * uppercase S (83). The text_ names come after textView_ ones because uppercase V (86) sorts
     * before the underscore.
     */
    public static final int text = 2131296766;
    public static final int text2 = 2131296767;
    public static final int textSpacerNoButtons = 2131296768;
    public static final int textSpacerNoTitle = 2131296769;
    public static final int textStart = 2131296770;
    public static final int textView_code = 2131296771;
    public static final int textView_countryName = 2131296772;
    public static final int textView_noresult = 2131296773;
    public static final int textView_selectedCountry = 2131296774;
    public static final int textView_title = 2131296775;
    public static final int text_all = 2131296776;
    public static final int text_all2 = 2131296777;
    public static final int text_input_password_toggle = 2131296778;
    public static final int textinput_counter = 2131296779;
    public static final int textinput_error = 2131296780;
    public static final int textinput_helper_text = 2131296781;
    public static final int time = 2131296782;
    public static final int time_all = 2131296783;
    public static final int title = 2131296784;
    public static final int titleDividerNoCustom = 2131296785;
    public static final int title_template = 2131296786;
    public static final int toolbarImagesMain = 2131296787;
    public static final int toolbar_container = 2131296788;
    public static final int toolbar_status_1 = 2131296789;
    public static final int top = 2131296790;
    public static final int topPanel = 2131296791;
    public static final int touch_outside = 2131296792;
    public static final int transition_current_scene = 2131296793;
    public static final int transition_layout_save = 2131296794;
    public static final int transition_position = 2131296795;
    public static final int transition_scene_layoutid_cache = 2131296796;
    public static final int transition_transform = 2131296797;
    /**
     * The camel-case tv names (tvNameFirst, tvNotReaded, tvTittleUser) come before the tv_ names
     * because uppercase letters sort ahead of the underscore.
     */
    public static final int tvNameFirst = 2131296798;
    public static final int tvNotReaded = 2131296799;
    public static final int tvTittleUser = 2131296800;
    public static final int tv_Ad = 2131296801;
    public static final int tv_fstname = 2131296802;
    public static final int tv_info = 2131296803;
    public static final int tv_smsText = 2131296804;
    public static final int tv_wait = 2131296805;
    public static final int txt1 = 2131296806;
    public static final int txt_below = 2131296807;
    public static final int txt_linearlayout = 2131296808;
    public static final int txt_no_file = 2131296809;
    public static final int txt_waiting = 2131296810;
    /**
     * txt_waiting, txt_waiting_insta and txt_waiting_messenger sit at 2131296810 to 2131296812 and
     * follow the same prefix-then-suffix order as the swipe_refresh_ group.
     */
    public static final int txt_waiting_insta = 2131296811;
    public static final int txt_waiting_messenger = 2131296812;
    /**
     * Counterpart of checked further up. It is 2131296813, 376 above checked's 2131296437.
     */
    public static final int unchecked = 2131296813;
    public static final int uniform = 2131296814;
    public static final int unlabeled = 2131296815;
    public static final int unseen = 2131296816;
    public static final int up = 2131296817;
    public static final int useLogo = 2131296818;
    public static final int view_offset_helper = 2131296819;
    public static final int view_tree_lifecycle_owner = 2131296820;
    public static final int visible = 2131296821;
    /**
     * The last few names are ordered by character code like the rest of the table. wa_gallery,
     * watsapp_status and waveHeader follow one another because the underscore (95) sorts before t
     * (116), which sorts before v (118).
     */
    public static final int wa_gallery = 2131296822;
    public static final int watsapp_status = 2131296823;
    public static final int waveHeader = 2131296824;
    public static final int webview = 2131296825;
    public static final int whatsapp_web = 2131296826;
    public static final int wide = 2131296827;
    public static final int withText = 2131296828;
    public static final int wrap = 2131296829;
    /**
     * Highest and last value, 2131296830, which makes 575 constants counting from ALT's
     * 2131296256. The next number in the sequence would be 2131296831. The int maximum,
     * 2147483647, leaves 16186817 values above this one before the range runs out.
     */
    public static final int wrap_content = 2131296830;
}
