package com.zenlara.mentor.dvcr;

public final class R {
    private R() {}

    public static final class anim {
        public static int enter = 2130771996;
        public static int leave_blank = 2130771998;

        private anim() {}
    }

    public static final class attr {
        public static int changeText = 2130903194;
        public static int events_visibility = 2130903431;
        public static int metaButtonBarButtonStyle = 2130903753;
        public static int metaButtonBarStyle = 2130903754;
        public static int mode_select_animation = 2130903767;
        public static int numberProgressBarStyle = 2130903808;
        public static int progressBarStyleSmall = 2130903859;
        public static int progress_current = 2130903860;
        public static int progress_max = 2130903861;
        public static int progress_reached_bar_height = 2130903862;
        public static int progress_reached_color = 2130903863;
        public static int progress_text_bg_color = 2130903864;
        public static int progress_text_color = 2130903865;
        public static int progress_text_offset = 2130903866;
        public static int progress_text_size = 2130903867;
        public static int progress_text_visibility = 2130903868;
        public static int progress_unreached_bar_height = 2130903869;
        public static int progress_unreached_color = 2130903870;

        private attr() {}
    }

    public static final class color {
        public static int above_toolbar_color = 2131034137;
        public static int activeColor = 2131034140;
        public static int back_ground_color = 2131034143;
        public static int black = 2131034148;
        public static int darkBlueColor = 2131034175;
        public static int dark_grey = 2131034176;
        public static int divider_grey = 2131034219;
        public static int dvir_item_text_color = 2131034220;
        public static int feedback_factor_close_button_background = 2131034223;
        public static int general_blue_color = 2131034226;
        public static int green_bar = 2131034227;
        public static int half_transparency = 2131034228;
        public static int inverted_color = 2131034231;
        public static int light_grey = 2131034232;
        public static int list_divider_grey = 2131034233;
        public static int main_text_color = 2131034552;
        public static int nav_color = 2131034708;
        public static int red = 2131034721;
        public static int terms_grey = 2131034734;
        public static int text_grey = 2131034738;
        public static int transparency = 2131034741;
        public static int white_color = 2131034742;

        private color() {}
    }

    public static final class dimen {
        public static int action_bar_height = 2131099729;
        public static int camera_top_toolbar_height = 2131099732;
        public static int dvir_fail_item_border = 2131099796;
        public static int license_plate_view_height = 2131099810;
        public static int license_plate_view_width = 2131099811;
        public static int login_text_size = 2131099812;
        public static int margin_before_and_after_text = 2131099972;
        public static int margin_left_right = 2131099973;
        public static int number_indicator_size = 2131100223;
        public static int padding_before_and_after_text = 2131100224;
        public static int progressbar_size = 2131100225;
        public static int radio_button_conner_radius = 2131100226;
        public static int text_size_in_more = 2131100244;
        public static int text_size_in_number_indicator = 2131100245;

        private dimen() {}
    }

    public static final class drawable {
        public static int blue_rounded_button = 2131165271;
        public static int camera_take_photo = 2131165280;
        public static int cancel = 2131165281;
        public static int close_blue_icon = 2131165282;
        public static int color_cursor = 2131165283;
        public static int dark_blue_button_with_corner = 2131165303;
        public static int flash_light_off = 2131165309;
        public static int flash_light_on = 2131165310;
        public static int green_rounded_button = 2131165313;
        public static int grey_rounded_button = 2131165314;
        public static int hint_selector = 2131165315;
        public static int ic_arrow_right = 2131165316;
        public static int ic_back = 2131165317;
        public static int ic_back_blue = 2131165318;
        public static int ic_camera = 2131165325;
        public static int ic_check_green = 2131165326;
        public static int ic_check_white = 2131165327;
        public static int ic_close_red_button = 2131165329;
        public static int ic_close_white_button = 2131165330;
        public static int ic_dashboard_focus = 2131165331;
        public static int ic_edit = 2131165332;
        public static int ic_flashlight_blue = 2131165333;
        public static int ic_flashlight_white = 2131165334;
        public static int ic_fleet_launcher_background = 2131165335;
        public static int ic_help_outline_white_24dp = 2131165336;
        public static int ic_launcher = 2131165338;
        public static int ic_launcher_background = 2131165339;
        public static int ic_menu_24dp = 2131165343;
        public static int ic_rectangle_corners = 2131165348;
        public static int light_green_rounded_button = 2131165349;
        public static int login_button_click_state = 2131165350;
        public static int map_background = 2131165359;
        public static int more_check = 2131165370;
        public static int new_map_icon = 2131165382;
        public static int oakland_map = 2131165395;
        public static int oval_number_indicator = 2131165396;
        public static int oval_question_background = 2131165397;
        public static int pink_button_with_corner = 2131165398;
        public static int red_light_rounded_button = 2131165399;
        public static int red_rounded_button = 2131165400;
        public static int right_chevron = 2131165401;
        public static int round_corner_background = 2131165402;
        public static int round_corner_general_ok_btn = 2131165403;
        public static int round_corner_white_btn = 2131165404;
        public static int scan_bg = 2131165405;
        public static int scan_icon = 2131165406;
        public static int signin_rounded_button = 2131165407;
        public static int signin_rounded_edittext = 2131165408;
        public static int solera_logo_dvcr = 2131165409;
        public static int square_blue = 2131165410;
        public static int square_gray = 2131165411;
        public static int thumbs_down_gray = 2131165414;
        public static int thumbs_down_red = 2131165415;
        public static int thumbs_down_white = 2131165416;
        public static int thumbs_up_gray = 2131165417;
        public static int thumbs_up_green = 2131165418;
        public static int thumbs_up_white = 2131165419;
        public static int white_area_with_corner = 2131165422;
        public static int yellow_line = 2131165423;

        private drawable() {}
    }

    public static final class id {
        public static int above_toolbar = 2131230734;
        public static int alert_enable = 2131230796;
        public static int alert_switch = 2131230797;
        public static int app_version = 2131230806;
        public static int app_version_text = 2131230807;
        public static int auto_start_stop_enable = 2131230815;
        public static int auto_start_stop_switch = 2131230816;
        public static int back_button = 2131230818;
        public static int bottom_container = 2131230826;
        public static int btn_container = 2131230831;
        public static int btn_ok = 2131230832;
        public static int button_container = 2131230834;
        public static int button_containers = 2131230835;
        public static int button_divider = 2131230836;
        public static int camera_flash_light_button = 2131230839;
        public static int camera_title = 2131230840;
        public static int camera_top_toolbar = 2131230841;
        public static int camera_view = 2131230842;
        public static int cancel = 2131230843;
        public static int cancel_btn = 2131230845;
        public static int cancel_tv = 2131230847;
        public static int category_container = 2131230849;
        public static int category_list_title = 2131230850;
        public static int category_name = 2131230851;
        public static int category_title = 2131230852;
        public static int check_for_damage_text = 2131230861;
        public static int check_icon = 2131230862;
        public static int circles_enable = 2131230872;
        public static int circles_switch = 2131230873;
        public static int close_button = 2131230878;
        public static int close_icon = 2131230879;
        public static int comment_etv = 2131230882;
        public static int comment_etv_container = 2131230883;
        public static int comment_etv_title = 2131230884;
        public static int company_logo = 2131230885;
        public static int confirm_btn = 2131230887;
        public static int contact_support = 2131230890;
        public static int contact_support_section = 2131230891;
        public static int container = 2131230892;
        public static int continue_inspection_button = 2131230896;
        public static int current_map_region = 2131230902;
        public static int customer_plate_photo = 2131230905;
        public static int damage_explanation = 2131230907;
        public static int damage_not_present_button = 2131230908;
        public static int damage_present_button = 2131230909;
        public static int damage_title = 2131230910;
        public static int date_picker = 2131230913;
        public static int date_time_set = 2131230915;
        public static int decorated_barcode_scanner_view = 2131230919;
        public static int detail_title = 2131230928;
        public static int dev_mode = 2131230929;
        public static int dev_mode_enable = 2131230930;
        public static int dev_mode_switch = 2131230931;
        public static int div_line = 2131230940;
        public static int divider = 2131230941;
        public static int done_btn = 2131230942;
        public static int down_container = 2131230943;
        public static int down_image = 2131230944;
        public static int dsp_cancel_button = 2131230956;
        public static int dsp_comment_container = 2131230957;
        public static int dsp_header = 2131230958;
        public static int dsp_inspection = 2131230959;
        public static int dsp_inspection_scroll_container = 2131230960;
        public static int dvir_enable = 2131230961;
        public static int dvir_switch = 2131230962;
        public static int edit_button = 2131230967;
        public static int email_container = 2131230972;
        public static int email_input = 2131230973;
        public static int end_line = 2131230976;
        public static int entitlement_container = 2131230980;
        public static int entitlement_enable = 2131230981;
        public static int entitlement_switch = 2131230982;
        public static int entitlement_title = 2131230983;
        public static int exit_inspection_detail_text = 2131230985;
        public static int exit_inspection_header_text = 2131230986;
        public static int fail_cat = 2131230990;
        public static int fail_desc = 2131230991;
        public static int fail_list = 2131230992;
        public static int file_report_button = 2131230993;
        public static int file_report_button_container = 2131230994;
        public static int flash_light_button = 2131231005;
        public static int fnol_enable = 2131231008;
        public static int fnol_switch = 2131231009;
        public static int go_button = 2131231017;
        public static int guided_report_category_page_header = 2131231024;
        public static int guided_report_exit_page_header = 2131231025;
        public static int guided_report_fragment_container = 2131231026;
        public static int guided_report_submit_page_header = 2131231027;
        public static int hamburger_menu = 2131231029;
        public static int information_icon = 2131231046;
        public static int inspect_item_button2 = 2131231047;
        public static int inspect_item_present_button = 2131231048;
        public static int inspection_result_detail_text = 2131231049;
        public static int inspection_result_text = 2131231050;
        public static int invisible = 2131231051;
        public static int item_comment_etv_container = 2131231055;
        public static int item_current_image = 2131231056;
        public static int item_predefined_comment_container = 2131231057;
        public static int item_title = 2131231058;
        public static int list_of_sub_category = 2131231073;
        public static int listed_damage_header_sub_title = 2131231074;
        public static int listed_damage_report_header_title = 2131231075;
        public static int login_layout = 2131231076;
        public static int login_reminder_enable = 2131231077;
        public static int login_reminder_switch = 2131231078;
        public static int logo = 2131231079;
        public static int logout_button = 2131231080;
        public static int main_screen_progress_bar = 2131231081;
        public static int manual_input_vin_container = 2131231082;
        public static int manual_input_vin_edit_text = 2131231083;
        public static int map_region_title = 2131231084;
        public static int mentor_logo = 2131231109;
        public static int message_slow_down_text = 2131231111;
        public static int midnight_logout_enable = 2131231113;
        public static int midnight_logout_switch = 2131231114;
        public static int msg_container = 2131231123;
        public static int next_button = 2131231158;
        public static int no_btn = 2131231161;
        public static int not_applicable_button = 2131231165;
        public static int not_applicable_button_for_text = 2131231166;
        public static int ocr_title = 2131231170;
        public static int other_comment = 2131231176;
        public static int other_container = 2131231177;
        public static int other_report_damage_button = 2131231178;
        public static int page_message = 2131231183;
        public static int page_navigation_section = 2131231184;
        public static int paring_type = 2131231190;
        public static int password_input = 2131231191;
        public static int photo_ui_menu = 2131231197;
        public static int power_saver_icon = 2131231202;
        public static int power_saver_texttwo = 2131231203;
        public static int predefined_list = 2131231204;
        public static int previous_button = 2131231205;
        public static int progress_bar = 2131231206;
        public static int pw_container = 2131231209;
        public static int quit_inspection_button = 2131231210;
        public static int re_shot_button = 2131231213;
        public static int report_btn = 2131231216;
        public static int report_categories_recycler_view = 2131231217;
        public static int report_category_list = 2131231218;
        public static int report_hamburger_menu = 2131231220;
        public static int rescan_btn = 2131231221;
        public static int reset_button = 2131231222;
        public static int right_icon = 2131231226;
        public static int scan_desc = 2131231234;
        public static int scan_pw = 2131231235;
        public static int scan_username = 2131231236;
        public static int scoring_enable = 2131231237;
        public static int scoring_switch = 2131231238;
        public static int setup_password = 2131231258;
        public static int sign_in_button = 2131231265;
        public static int signin_background_view = 2131231266;
        public static int start_inspection_button = 2131231292;
        public static int start_line = 2131231293;
        public static int sub_category_comment_edit_text = 2131231299;
        public static int sub_category_has_damage = 2131231300;
        public static int sub_category_name = 2131231301;
        public static int sub_category_no_damage = 2131231302;
        public static int sub_category_not_applicable = 2131231303;
        public static int submit_btn = 2131231306;
        public static int take_photo_button = 2131231323;
        public static int term_container = 2131231324;
        public static int terms = 2131231325;
        public static int text_container = 2131231338;
        public static int text_explanation = 2131231339;
        public static int title = 2131231351;
        public static int top_divider = 2131231357;
        public static int top_toolbar = 2131231358;
        public static int units_enable = 2131231371;
        public static int units_switch = 2131231372;
        public static int up_container = 2131231375;
        public static int up_image = 2131231376;
        public static int update_entitlement_button = 2131231377;
        public static int use_current_photo_button = 2131231379;
        public static int valueTextView = 2131231380;
        public static int view_guide_link = 2131231382;
        public static int view_guide_link_container = 2131231383;
        public static int visible = 2131231390;
        public static int vrm_coaching_enable = 2131231392;
        public static int vrm_coaching_switch = 2131231393;
        public static int webview = 2131231394;
        public static int webview_title = 2131231395;
        public static int welcome_page = 2131231396;
        public static int work_circle_enable = 2131231401;
        public static int work_circle_switch = 2131231402;
        public static int yes_btn = 2131231408;
        public static int zxing_barcode_surface = 2131231412;
        public static int zxing_viewfinder_view = 2131231422;

        private id() {}
    }

    public static final class layout {
        public static int action_bar = 2131427356;
        public static int activity_barcode_view = 2131427357;
        public static int activity_camera_view = 2131427358;
        public static int activity_fail_qualification = 2131427359;
        public static int activity_feedback = 2131427360;
        public static int activity_guided_damage_report = 2131427361;
        public static int activity_informartion = 2131427362;
        public static int activity_launch = 2131427363;
        public static int activity_license_ocr_view = 2131427364;
        public static int activity_list_damage_report = 2131427365;
        public static int activity_login = 2131427366;
        public static int activity_main_screen = 2131427367;
        public static int activity_post_check = 2131427368;
        public static int activity_predefined_comment = 2131427369;
        public static int activity_reset_pw = 2131427370;
        public static int custom_barcode_scanner = 2131427371;
        public static int date_picker_dialog_layout = 2131427373;
        public static int debug_activity_layout = 2131427374;
        public static int dvir_fail_list_item = 2131427390;
        public static int dvir_predefined_comment_item = 2131427391;
        public static int force_upgrade_dialog = 2131427392;
        public static int fragment_login_email = 2131427393;
        public static int gudied_report_exit_view = 2131427394;
        public static int gudied_report_item_detail_view = 2131427395;
        public static int gudied_report_list_view = 2131427396;
        public static int gudied_report_message_view = 2131427397;
        public static int gudied_report_show_photo_view = 2131427398;
        public static int gudied_report_submit_view = 2131427399;
        public static int guided_category_list_item = 2131427400;
        public static int list_damage_recycle_view_item = 2131427401;
        public static int list_damage_report_sub_category = 2131427402;
        public static int number_indicator = 2131427466;
        public static int webview = 2131427489;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_fleet_launcher = 2131492864;
        public static int ic_fleet_launcher_foreground = 2131492865;
        public static int ic_launcher = 2131492866;
        public static int ic_launcher_foreground = 2131492867;
        public static int ic_launcher_round = 2131492868;

        private mipmap() {}
    }

    public static final class string {
        public static int add_comment = 2131689499;
        public static int additional_comments = 2131689500;
        public static int all_set = 2131689501;
        public static int app_name_space = 2131689503;
        public static int are_you_sure = 2131689505;
        public static int authenticating = 2131689506;
        public static int be_a_smart_driver = 2131689507;
        public static int begin_post_trip_inspection = 2131689508;
        public static int begin_pre_trip_inspection = 2131689509;
        public static int camera_permissions_denied_message = 2131689520;
        public static int cancel = 2131689521;
        public static int category = 2131689522;
        public static int check_for_damage = 2131689526;
        public static int circles_name_copied = 2131689528;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131689530;
        public static int comment = 2131689531;
        public static int complete_inspection = 2131689550;
        public static int confirm_reg_plate_code = 2131689551;
        public static int contact_support = 2131689552;
        public static int continue_inspection = 2131689553;
        public static int damage = 2131689555;
        public static int default_web_client_id = 2131689556;
        public static int do_not_operate_damages_observed = 2131689557;
        public static int done = 2131689558;
        public static int dvcr_certify_message = 2131689559;
        public static int dvcr_guide_url = 2131689560;
        public static int dvcr_insufficient_time_message = 2131689561;
        public static int dvcr_please_finish_current_trip_before_logout = 2131689562;
        public static int dvcr_user_guide = 2131689563;
        public static int dvcr_welcome_message = 2131689564;
        public static int error_title = 2131689566;
        public static int failed = 2131689570;
        public static int failed_dvcr_serial_number = 2131689571;
        public static int failed_login_header = 2131689572;
        public static int failed_login_message = 2131689573;
        public static int file_report = 2131689575;
        public static int for_questions_contact_support_email = 2131689576;
        public static int gcm_defaultSenderId = 2131689577;
        public static int google_api_key = 2131689578;
        public static int google_app_id = 2131689579;
        public static int google_crash_reporting_api_key = 2131689580;
        public static int google_storage_bucket = 2131689581;
        public static int high_severity_defects_alert = 2131689583;
        public static int input_manually = 2131689585;
        public static int input_vin_manually = 2131689586;
        public static int inspection_checklist = 2131689587;
        public static int internal_error = 2131689588;
        public static int invalid_credential = 2131689589;
        public static int invalid_qr_code = 2131689590;
        public static int login_failed = 2131689593;
        public static int logout = 2131689594;
        public static int message = 2131689630;
        public static int next = 2131689667;
        public static int no = 2131689668;
        public static int no_network = 2131689669;
        public static int not_applicable_for_this_vehicle = 2131689670;
        public static int not_available = 2131689671;
        public static int not_observed = 2131689672;
        public static int observed = 2131689673;
        public static int ok = 2131689674;
        public static int pairing_failed = 2131689676;
        public static int pairing_your_vehicle = 2131689677;
        public static int pass_fail = 2131689678;
        public static int password = 2131689679;
        public static int please_add_other_observed_damages = 2131689685;
        public static int please_check_sd_card_android = 2131689686;
        public static int please_file_report_post_dvcr = 2131689687;
        public static int please_file_report_pre_dvcr = 2131689688;
        public static int please_take_photo_of_damage = 2131689689;
        public static int please_wait = 2131689690;
        public static int post_inspection_check = 2131689691;
        public static int prev = 2131689692;
        public static int privacy_policy = 2131689693;
        public static int privacy_url = 2131689694;
        public static int problem_contact_support = 2131689695;
        public static int project_id = 2131689696;
        public static int question_mark = 2131689697;
        public static int quit_inspection = 2131689698;
        public static int quit_inspection_alert_message = 2131689699;
        public static int report_damage = 2131689700;
        public static int report_incomplete = 2131689701;
        public static int reshoot = 2131689702;
        public static int scanned_vehicle_grounded_msg = 2131689703;
        public static int select_comments = 2131689705;
        public static int sending_feedback = 2131689706;
        public static int sign_in = 2131689708;
        public static int sign_in_dvcr_by_choosing = 2131689709;
        public static int sign_in_email_address = 2131689710;
        public static int sign_in_enter_your_email = 2131689711;
        public static int sign_in_invalid_email = 2131689712;
        public static int sign_in_invalid_pw = 2131689713;
        public static int sign_in_reset_link = 2131689714;
        public static int sign_in_setup_reset = 2131689715;
        public static int stop = 2131689717;
        public static int submit_feedback_error = 2131689719;
        public static int submit_feedback_success = 2131689720;
        public static int submit_support_ticket = 2131689722;
        public static int success = 2131689723;
        public static int support = 2131689724;
        public static int take_photo_of_damage = 2131689727;
        public static int take_pic_of_reg_plate = 2131689728;
        public static int talk_dispatcher_dsp_owner = 2131689729;
        public static int terms_of_service = 2131689730;
        public static int thanks_staying_safe = 2131689731;
        public static int tos_url = 2131689732;
        public static int try_again = 2131689733;
        public static int update_btn = 2131689734;
        public static int update_description = 2131689735;
        public static int uploading_inspection_failed = 2131689736;
        public static int use_photo = 2131689737;
        public static int vehicle_inspection_complete = 2131689738;
        public static int vehicle_unsafe_drive = 2131689739;
        public static int view_user_guide = 2131689740;
        public static int warning = 2131689741;
        public static int yes = 2131689742;
        public static int you_have_num_outstanding_inspections = 2131689743;
        public static int your_progress_will_not_be_saved = 2131689744;

        private string() {}
    }

    public static final class style {
        public static int DB_ActionBar = 2131755280;
        public static int DB_TitleTextStyle = 2131755281;
        public static int MainScreenTheme = 2131755283;
        public static int Theme_DB_ActionBar_NoTitle = 2131755542;
        public static int Theme_DB_ActionBar_NoTitle_NoActionBar = 2131755543;
        public static int auditorMainActivityButtonStyle = 2131756072;
        public static int debug_sub_item = 2131756073;
        public static int debug_sub_item_option = 2131756074;
        public static int debug_sub_item_switch = 2131756075;
        public static int guided_dvcr_inspection_item_button_style = 2131756076;
        public static int guided_dvcr_inspection_item_button_title_style = 2131756077;
        public static int guided_dvcr_inspection_item_key_icon_style = 2131756078;
        public static int loginButtonClick = 2131756079;

        private style() {}
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int NumberProgressBar_progress_current = 0;
        public static int NumberProgressBar_progress_max = 1;
        public static int NumberProgressBar_progress_reached_bar_height = 2;
        public static int NumberProgressBar_progress_reached_color = 3;
        public static int NumberProgressBar_progress_text_bg_color = 4;
        public static int NumberProgressBar_progress_text_color = 5;
        public static int NumberProgressBar_progress_text_offset = 6;
        public static int NumberProgressBar_progress_text_size = 7;
        public static int NumberProgressBar_progress_text_visibility = 8;
        public static int NumberProgressBar_progress_unreached_bar_height = 9;
        public static int NumberProgressBar_progress_unreached_color = 10;
        public static int TextProgressBar_changeText = 0;
        public static int Themes_numberProgressBarStyle = 0;
        public static int TripSummaryItem_events_visibility = 0;
        public static int TripSummaryItem_mode_select_animation = 1;
        public static int[] ButtonBarContainerTheme = new int[]{2130903753, 2130903754};
        public static int[] NumberProgressBar = new int[]{2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870};
        public static int[] TextProgressBar = new int[]{2130903194};
        public static int[] Themes = new int[]{2130903808};
        public static int[] TripSummaryItem = new int[]{2130903431, 2130903767};

        private styleable() {}
    }

    public static final class xml {
        public static int provider_paths = 2131886080;

        private xml() {}
    }
}
