package com.evtaza.jac.driver;

public final class R {

    public static final class navigation {

        public static int nav_graph = 0x7f110000;
    }

    public static final class string {

        public static int accountNum = 0x7f14001b;
        public static int all_shops = 0x7f140023;
        public static int and = 0x7f140024;
        public static int app_name = 0x7f140026;
        public static int app_update_action_cancel = 0x7f140027;
        public static int app_update_action_download = 0x7f140028;
        public static int app_update_action_install = 0x7f140029;
        public static int app_update_action_install_now = 0x7f14002a;
        public static int app_update_action_later = 0x7f14002b;
        public static int app_update_action_retry = 0x7f14002c;
        public static int app_update_action_update_now = 0x7f14002d;
        public static int app_update_apk_missing = 0x7f14002e;
        public static int app_update_check_failed = 0x7f14002f;
        public static int app_update_check_not_configured = 0x7f140030;
        public static int app_update_copy_link = 0x7f140031;
        public static int app_update_copy_success = 0x7f140032;
        public static int app_update_default_content = 0x7f140033;
        public static int app_update_description_fallback = 0x7f140034;
        public static int app_update_download_complete = 0x7f140035;
        public static int app_update_download_failed = 0x7f140036;
        public static int app_update_download_failed_with_reason = 0x7f140037;
        public static int app_update_download_preparing = 0x7f140038;
        public static int app_update_downloading = 0x7f140039;
        public static int app_update_enable_unknown_sources = 0x7f14003a;
        public static int app_update_found_title = 0x7f14003b;
        public static int app_update_install_failed = 0x7f14003c;
        public static int app_update_install_permission_tip = 0x7f14003d;
        public static int app_update_invalid_download_url = 0x7f14003e;
        public static int app_update_latest = 0x7f14003f;
        public static int app_update_no_new_version = 0x7f140040;
        public static int app_update_open_settings_failed = 0x7f140041;
        public static int app_update_open_unknown_sources = 0x7f140042;
        public static int app_update_progress_percent = 0x7f140043;
        public static int app_update_title = 0x7f140044;
        public static int app_update_version_format = 0x7f140045;
        public static int app_update_version_label = 0x7f140046;
        public static int ask_revoke_key = 0x7f140048;
        public static int back = 0x7f14004a;
        public static int binding_car = 0x7f14004c;
        public static int booking_test_drive = 0x7f14004d;
        public static int buy_atnow = 0x7f140058;
        public static int buy_truck_help = 0x7f140059;
        public static int car = 0x7f140062;
        public static int code = 0x7f14006b;
        public static int codeLogin = 0x7f14006c;
        public static int confirm = 0x7f14006d;
        public static int confirm_pwd = 0x7f14006e;
        public static int customer_service = 0x7f140070;
        public static int defrost_toast = 0x7f140073;
        public static int device_no_bluetooth = 0x7f140075;
        public static int dialog_content_revoke_key = 0x7f140076;
        public static int dialog_permissions_apply_content_key = 0x7f140077;
        public static int dialog_setting = 0x7f140078;
        public static int do_cold_toast = 0x7f140079;
        public static int do_success = 0x7f14007a;
        public static int experience_jac_product_service = 0x7f1400b3;
        public static int fast_know_config = 0x7f1400b7;
        public static int financial_calculator = 0x7f1400b8;
        public static int forget_password = 0x7f1400b9;
        public static int getcode = 0x7f1400ba;
        public static int go_to_shop_test_drive = 0x7f1400bb;
        public static int home_pop_provider = 0x7f1400bd;
        public static int i_know = 0x7f1400be;
        public static int information = 0x7f1400c3;
        public static int input_accountNum = 0x7f1400c4;
        public static int input_code = 0x7f1400c5;
        public static int input_confirm_pwd = 0x7f1400c6;
        public static int input_new_pwd = 0x7f1400c7;
        public static int input_password = 0x7f1400c8;
        public static int input_tele = 0x7f1400c9;
        public static int login = 0x7f1400cf;
        public static int login_for_password = 0x7f1400d0;
        public static int login_for_tele = 0x7f1400d1;
        public static int login_jh_friend = 0x7f1400d2;
        public static int loginout = 0x7f1400d3;
        public static int mine = 0x7f140133;
        public static int mine_blue_tooth = 0x7f140134;
        public static int mine_car = 0x7f140135;
        public static int mine_car_good_help = 0x7f140136;
        public static int mine_log_out = 0x7f140137;
        public static int mine_more_service = 0x7f140138;
        public static int mine_order = 0x7f140139;
        public static int mine_sign = 0x7f14013a;
        public static int mine_work_order = 0x7f14013b;
        public static int my_points_consume_btn = 0x7f14017a;
        public static int my_points_consume_parts_content = 0x7f14017b;
        public static int my_points_consume_parts_hint = 0x7f14017c;
        public static int my_points_consume_parts_title = 0x7f14017d;
        public static int my_points_consume_shop_content = 0x7f14017e;
        public static int my_points_consume_shop_hint = 0x7f14017f;
        public static int my_points_consume_shop_title = 0x7f140180;
        public static int my_points_consume_title = 0x7f140181;
        public static int my_points_consume_work_order_content = 0x7f140182;
        public static int my_points_consume_work_order_hint = 0x7f140183;
        public static int my_points_consume_work_order_title = 0x7f140184;
        public static int my_points_detail_title = 0x7f140185;
        public static int my_points_detail_title_income = 0x7f140186;
        public static int my_points_detail_title_invalid = 0x7f140187;
        public static int my_points_detail_title_mile = 0x7f140188;
        public static int my_points_detail_title_outcome = 0x7f140189;
        public static int my_points_get_btn_earned = 0x7f14018a;
        public static int my_points_get_btn_to_be_earned = 0x7f14018b;
        public static int my_points_get_btn_to_earn = 0x7f14018c;
        public static int my_points_get_daily_tasks = 0x7f14018d;
        public static int my_points_get_featured_tasks = 0x7f14018e;
        public static int my_points_get_single_tasks = 0x7f14018f;
        public static int my_points_get_title = 0x7f140190;
        public static int my_points_no_data = 0x7f140191;
        public static int my_points_title = 0x7f140192;
        public static int my_points_title_rule = 0x7f140193;
        public static int my_points_total_current = 0x7f140194;
        public static int my_points_total_detail = 0x7f140195;
        public static int my_points_total_update_time = 0x7f140196;
        public static int newpwd = 0x7f14019a;
        public static int open_cold_machine_first = 0x7f14019e;
        public static int open_location = 0x7f14019f;
        public static int ota_close = 0x7f1401a0;
        public static int ota_i_know = 0x7f1401a1;
        public static int ota_scuess = 0x7f1401a2;
        public static int ota_tip = 0x7f1401a3;
        public static int ota_upgrade_stage_icon_desc = 0x7f1401a4;
        public static int ota_wrong = 0x7f1401a5;
        public static int ota_wrong_tip_tx = 0x7f1401a6;
        public static int password = 0x7f1401a7;
        public static int permission_tip = 0x7f1401ad;
        public static int persion_message = 0x7f1401ae;
        public static int phone = 0x7f1401af;
        public static int please_open_bluetooth_permission = 0x7f1401b8;
        public static int pre_order_truck = 0x7f1401bb;
        public static int privacy = 0x7f1401bd;
        public static int pwd_tip = 0x7f1401be;
        public static int recommend_buy_truck = 0x7f1401c1;
        public static int register = 0x7f1401c2;
        public static int register_now = 0x7f1401c3;
        public static int set_password = 0x7f1401ca;
        public static int setting = 0x7f1401cb;
        public static int start_config = 0x7f1401e0;
        public static int store = 0x7f1401e5;
        public static int suggestion_feedback_history = 0x7f1401e6;
        public static int suggestion_nodata = 0x7f1401e7;
        public static int tele = 0x7f1401ea;
        public static int tip = 0x7f1401ec;
        public static int tip_cancle = 0x7f1401ed;
        public static int tip_turnOn = 0x7f1401ee;
        public static int title_activity_ivity = 0x7f1401f2;
        public static int toast_msg_network_error = 0x7f1401f3;
        public static int truck_image = 0x7f1401f6;
        public static int trucker = 0x7f1401f7;
        public static int user_agreement = 0x7f1401f8;
        public static int vehicle_flash = 0x7f1401f9;
        public static int vehicle_lock = 0x7f1401fa;
        public static int vehicle_unlock = 0x7f1401fb;
        public static int welcome = 0x7f140202;
        public static int yk_pwd_tip = 0x7f140203;
        public static int you_agree = 0x7f140204;
    }

    public static final class style {

        public static int BottomDialogAnimation = 0x7f150121;
        public static int BottomDialogStyle = 0x7f150122;
        public static int BottomDialogTheme = 0x7f150123;
        public static int BottomSheetDialogStyle = 0x7f150124;
        public static int BottomSheetStyle = 0x7f150125;
        public static int BtnDeleteStyle = 0x7f150126;
        public static int BtnFouceStyle = 0x7f150127;
        public static int CenterDialogAnimation = 0x7f15012b;
        public static int CircleImageStyle = 0x7f15012c;
        public static int CircleImageView = 0x7f15012d;
        public static int CustomButtonStyle = 0x7f15012e;
        public static int CustomDateDialog = 0x7f15012f;
        public static int CustomDialogStyle = 0x7f150130;
        public static int DatePickerStyle = 0x7f150131;
        public static int DialogAnimation = 0x7f150132;
        public static int DialogBottomAnimation = 0x7f150133;
        public static int DialogStyle = 0x7f150136;
        public static int FullWidthDialog = 0x7f15015f;
        public static int InfoTabTextAppearance = 0x7f150160;
        public static int InfoTabTextAppearanceSelected = 0x7f150161;
        public static int InterstitialOverlayDialog = 0x7f150162;
        public static int LoadingDialogStyle = 0x7f150165;
        public static int NumberPickerStyle = 0x7f15017a;
        public static int PopupBottomAnimation = 0x7f150189;
        public static int PopupVehicleAnimation = 0x7f15018a;
        public static int ProgressDialogStyle = 0x7f15018b;
        public static int RoundedCornerImageView = 0x7f15018c;
        public static int TabText_Scroll_Normal = 0x7f1501dd;
        public static int TabText_Scroll_Selected = 0x7f1501de;
        public static int TabText_UnScroll_Normal = 0x7f1501df;
        public static int TabText_UnScroll_Selected = 0x7f1501e0;
        public static int Theme_ETC = 0x7f15027d;
        public static int Theme_Immersive = 0x7f15027e;
        public static int Theme_SplashAd = 0x7f1502cc;
        public static int TimePickerDialogAnimation = 0x7f15033f;
        public static int TimePickerDialogStyle = 0x7f150340;
        public static int TopPairingDialogTheme = 0x7f150341;
        public static int circleCorner = 0x7f1504c5;
        public static int circleCorner4Style = 0x7f1504c6;
        public static int circleCornerStyle = 0x7f1504c7;
        public static int loading = 0x7f1504cc;
        public static int login_button = 0x7f1504cd;
        public static int mine_bottom_text = 0x7f1504ce;
        public static int mine_list_item_imageview = 0x7f1504cf;
        public static int mine_list_item_relativeLayout = 0x7f1504d0;
        public static int mine_list_item_textview = 0x7f1504d1;
        public static int mine_suggestion_pic = 0x7f1504d2;
        public static int mine_top_text = 0x7f1504d3;
        public static int mint_my_points_mile = 0x7f1504d4;
        public static int switchStyleDefault = 0x7f1504dc;
        public static int topCircleCornerStyle = 0x7f1504df;
        public static int width_height_match_parent = 0x7f1504e0;
        public static int width_height_wrap_content = 0x7f1504e1;
        public static int width_match_height_wrap = 0x7f1504e2;
        public static int width_wrap_height_match = 0x7f1504e3;
    }

    public static final class styleable {

        public static int[] CommonToolbar = {
            0x7f0402f6, 0x7f0402f7, 0x7f04040d, 0x7f04040e,
            0x7f04040f, 0x7f040544, 0x7f040553
        };
        public static int[] StepProgressView = {
            0x7f04018c, 0x7f0404ad
        };
        public static int[] VechileSourceView = {
            0x7f0401d1, 0x7f040248, 0x7f04043f, 0x7f040440
        };
        public static int[] VehicleCheckProgressView = {
            0x7f0400c7, 0x7f040410, 0x7f040411
        };

        public static int CommonToolbar_left_back_image = 0x00000000;
        public static int CommonToolbar_left_back_show = 0x00000001;
        public static int CommonToolbar_right_image = 0x00000002;
        public static int CommonToolbar_right_text = 0x00000003;
        public static int CommonToolbar_right_text_color = 0x00000004;
        public static int CommonToolbar_title = 0x00000005;
        public static int CommonToolbar_title_color = 0x00000006;
        public static int StepProgressView_currentStateIndex = 0x00000000;
        public static int StepProgressView_stateTexts = 0x00000001;
        public static int VechileSourceView_electricInitialPercent = 0x00000000;
        public static int VechileSourceView_fuelInitialPercent = 0x00000001;
        public static int VechileSourceView_showElectric = 0x00000002;
        public static int VechileSourceView_showFuel = 0x00000003;
        public static int VehicleCheckProgressView_checkProgress = 0x00000000;
        public static int VehicleCheckProgressView_ringSpacing = 0x00000001;
        public static int VehicleCheckProgressView_ringStrokeWidth = 0x00000002;
    }

    public static final class xml {

        public static int backup_rules = 0x7f170001;
        public static int data_extraction_rules = 0x7f170003;
        public static int network_security_config = 0x7f170006;
        public static int provider_paths = 0x7f170007;
    }
}
