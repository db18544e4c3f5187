package com.ralreren.pay;

/**
 * 支付模块的资源ID
 */
public final class PayResources {
    /**
     * Holds the int view IDs used by the pay module. Fields with an initializer are compile-time
     * constants, so javac copies their values into every class that reads them. Fields left blank
     * here are set once in the static block below and are read at run time instead.
     */
    public static final class Id {
        /**
         * Constant fields like this one are inlined into calling code. If the value changes, every
         * class that uses it must be recompiled too, or those classes keep the old number.
         */
        public static final int title = 0x7f0b017b;
        public static final int negativeButton = 0x7f0b0181;
        public static final int positiveButton = 0x7f0b0180;
        public static final int message = 0x7f0b017d;
        public static final int retry_button = 0x7f0b026c;
        /**
         * This is a blank final with no initializer. It must be assigned exactly once in the
         * static block, or compilation fails. Callers read it when the class is initialized, so
         * changing its value only needs this class rebuilt.
         */
        public static final int activity_details_standard_content;
        public static final int ralreren_title_bar_title;
        public static final int ralreren_title_bar_account;
        public static final int content_layout;
        public static final int pay_result_title = 0x7f0b0287;
        public static final int pay_desk_title = 0x7f0b0289;
        public static final int ralreren_activity_member_stretch_img;
        public static final int fragment_container;
        public static final int pay_gift_success = 0x7f0b03a0;
        public static final int scroll;
        public static final int tv_user_agreement;
        public static final int view_content;
        public static final int tv_data_error_view;
        public static final int tv_data_error_loading_container;
        public static final int tv_data_error_progress;
        public static final int tv_data_error_loading_msg;
        public static final int tv_data_error_content_container;
        public static final int tv_data_error_message;
        public static final int tv_data_error_retry;
        public static final int view_holder_type;
        public static final int menu_help_tip;
        public static final int ralreren_pay_vip_describe;
        public static final int vip_pay_context_layout;
        public static final int ralreren_pay_vip_gridentview;
        public static final int content_layout_one;
        public static final int content_layout_two;
        public static final int content_layout_thress;
        public static final int gridentview_layout_item_image;
        public static final int ralreren_pay_vip_month;
        public static final int ralreren_pay_vip_purchase_price;
        public static final int ralreren_pay_vip_real_price;
        public static final int ralreren_pay_vip_sale_image;
        public static final int ralreren_pay_vip_bottom_layout;
        public static final int action_user_phone_layout;
        public static final int action_shop_img;
        public static final int action_shop_text1;
        public static final int action_shop_text2;
        public static final int action_shop_brief;
        public static final int action_user_phone_edit;
        public static final int action_shop_pay_button;
        public static final int action_shop_click_icon;
        public static final int free_vip_available_time;
        public static final int get_free_vip_btn;
        /**
         * These constants sit in the lower part of the range and are likely used as view tag keys.
         * View.setTag(int, Object) needs a resource ID as its key, so a new key should also be a
         * real ID.
         */
        public static final int view_holder_specify = 0x7f0b001a;
        public static final int tab_focus = 0x7f0b0013;
        public static final int tab_unfocus = 0x7f0b0014;
        public static final int tag_item = 0x7f0b0015;
        public static final int vertical = 0x7f0b0032;
        public static final int right = 0x7f0b0020;
        public static final int rl_switch = 0x7f0b0174;
        public static final int rl_text = 0x7f0b0175;
        /**
         * The dialog_* fields are blank finals. Code that switches on view IDs must use if/else
         * for them, since a case label cannot name a field that is not a constant.
         */
        public static final int dialog_prompt_order;
        public static final int dialog_finish_success;
        public static final int dialog_finish_fail;
        public static final int dialog_finish_fail_again;
        public static final int dialog_finish_fail_later;
        public static final int dialog_finish_name;
        public static final int dialog_finish_code;
        public static final int dialog_finish_qrimg;
        public static final int custom_toast_message_text;

        /**
         * From here to the next blank line, every field is a constant. Two fields with the same
         * value would make findViewById and click handlers unable to tell the views apart, so keep
         * each value unique.
         */
        public static final int tv_sdk_version = 0x7f0b016e;
        public static final int tv_orderNum = 0x7f0b016c;
        public static final int tv_total = 0x7f0b016b;
        public static final int rl_item = 0x7f0b01aa;
        public static final int tag_item_type = 0x7f0b0016;
        public static final int rl_card = 0x7f0b018e;
        public static final int tv_card_type = 0x7f0b018f;
        public static final int tv_card_number = 0x7f0b0190;
        public static final int payment_mode_id = 0x7f0b000e;
        public static final int rl_main = 0x7f0b015e;
        public static final int rl_left = 0x7f0b0197;
        public static final int tv_required = 0x7f0b0192;
        public static final int rl_top = 0x7f0b0185;
        public static final int tv_one = 0x7f0b0176;
        public static final int tv_two = 0x7f0b0177;
        public static final int rl_total = 0x7f0b01f1;
        public static final int rl_unselected = 0x7f0b01e6;
        public static final int tv_tip = 0x7f0b01e5;
        public static final int tv_continue = 0x7f0b01dd;
        public static final int rl_selected = 0x7f0b01f5;
        public static final int tv_text = 0x7f0b01e9;
        public static final int tv_text1 = 0x7f0b01f8;
        public static final int tv_count1 = 0x7f0b01f9;
        public static final int view_bg_average1 = 0x7f0b01fe;
        public static final int tv_count = 0x7f0b01ea;
        public static final int tv_price_tip1 = 0x7f0b01fa;
        public static final int tv_price_symbol1 = 0x7f0b01fb;
        public static final int tv_price_number1 = 0x7f0b01fc;
        public static final int tv_price_tip = 0x7f0b01eb;
        public static final int tv_price_symbol = 0x7f0b01ec;
        public static final int tv_price_number = 0x7f0b01ed;
        public static final int tv_price_count = 0x7f0b01ee;
        public static final int tv_price_total = 0x7f0b01f2;
        public static final int view_bg_average = 0x7f0b01ef;
        public static final int tv_price_total1 = 0x7f0b0200;
        public static final int tv_price_count1 = 0x7f0b01fd;
        public static final int tv_price_average1 = 0x7f0b01ff;
        public static final int tv_price_average = 0x7f0b01f0;
        public static final int view_temp = 0x7f0b0206;
        public static final int tv_pay_new_card = 0x7f0b01c5;
        public static final int tv_pay = 0x7f0b0202;
        public static final int tv_support = 0x7f0b020b;
        public static final int tv_phone_tip = 0x7f0b0208;
        public static final int tv_name = 0x7f0b00c4;
        public static final int tv_mobile_tip = 0x7f0b0217;
        public static final int tv_tip_validate = 0x7f0b0219;
        public static final int rl_leypay_ok = 0x7f0b021b;
        public static final int rl_captcha = 0x7f0b0062;
        public static final int tv_code_tip = 0x7f0b0213;
        public static final int tv_url = 0x7f0b019e;
        public static final int tv_tip_subscription = 0x7f0b01a1;
        public static final int tv_id = 0x7f0b01ba;
        public static final int tv_product_name = 0x7f0b0155;
        public static final int tv_product_price = 0x7f0b0156;
        public static final int tv_desc = 0x7f0b0188;
        public static final int textView = 0x7f0b0585;
        public static final int tv_tip_huafei = 0x7f0b0210;
        public static final int rl_content = 0x7f0b0586;
        public static final int tv_notice1 = 0x7f0b0038;
        public static final int tv_notice2 = 0x7f0b0039;
        public static final int tv_notice3 = 0x7f0b003a;
        public static final int notice = 0x7f0b057c;
        public static final int tv_tips = 0x7f0b020f;
        public static final int tv_tip_account = 0x7f0b0152;
        public static final int tv_telcodeerror = 0x7f0b01d9;
        public static final int rv = 0x7f0b0588;
        /**
         * These four are blank finals mixed in with constants. Their values are assigned in the
         * static block, not here.
         */
        public static final int pay_item_available_time;
        public static final int pay_item_hint_success;
        public static final int pay_result_success;
        public static final int go_to_video_play;

        /**
         * Login and registration views are also kept in this pay module class. The same
         * value-uniqueness rule applies across all groups.
         */
        public static final int msm_regist_notice12 = 0x7f0b0584;
        public static final int login_regist_by_code_page = 0x7f0b005a;
        public static final int login_by_num_page = 0x7f0b0059;
        public static final int login_find_pwd_back_page = 0x7f0b005b;
        public static final int tv_title = 0x7f0b004e;

        public static final int rl_login = 0x7f0b056b;
        public static final int progress = 0x7f0b01c1;
        public static final int lv = 0x7f0b056a;
        public static final int tv_num  = 0x7f0b0578;
        public static final int tv_pwd  = 0x7f0b057a;
        public static final int tv_login_button  = 0x7f0b057d;
        public static final int tv_tip_qr = 0x7f0b01c3;
        public static final int qr_ode = 0x7f0b0590;

        /**
         * The mobile_number_* fields are blank finals. The QR fields that follow are plain
         * constants.
         */
        public static final int mobile_number_input;
        public static final int mobile_number_submit;
        public static final int qr_code_pic_hint = 0x7f0b0591;
        public static final int pwd_QRCode_letv = 0x7f0b0581;

        public static final int register_back = 0x7f0b0592;
        public static final int register_back_divide = 0x7f0b0593;
        public static final int register_step_display = 0x7f0b0594;
        public static final int register_hint_fill = 0x7f0b0595;
        public static final int register_hint_activate = 0x7f0b0596;
        public static final int register_hint_succeed = 0x7f0b0597;
        public static final int register_content = 0x7f0b0598;
        public static final int register_next = 0x7f0b0599;
        public static final int register_succeed_phone = 0x7f0b059a;
        /**
         * data_error_view is set in the static block. The reset_pwd_* IDs around it are constants
         * that get inlined.
         */
        public static final int data_error_view;
        public static final int reset_pwd_captcha_title = 0x7f0b059d;
        public static final int reset_pwd_captcha_back = 0x7f0b059b;
        public static final int reset_back_divide = 0x7f0b059c;
        public static final int reset_pwd_captcha = 0x7f0b05a1;
        public static final int reset_pwd_fill_phone = 0x7f0b059e;
        public static final int reset_pwd_fill_phone_number = 0x7f0b059f;
        public static final int reset_pwd_country = 0x7f0b05a0;
        public static final int reset_pwd_fill_captcha = 0x7f0b05a2;
        public static final int reset_pwd_obtain_captcha = 0x7f0b05a3;
        public static final int reset_pwd_captcha_code = 0x7f0b05a4;
        public static final int reset_pwd_resend = 0x7f0b05a5;
        public static final int reset_pwd_code_captcha = 0x7f0b05a6;
        public static final int reset_pwd_next = 0x7f0b05a7;
        public static final int reset_pwd_title = 0x7f0b006a;
        public static final int reset_pwd_setting_back = 0x7f0b05a8;
        public static final int reset_pwd_setting_input = 0x7f0b05aa;
        public static final int reset_pwd_setting_show_pwd = 0x7f0b05ab;
        public static final int reset_pwd_setting_confirm = 0x7f0b05ac;

        public static final int lv_cards = 0x7f0b018b;
        public static final int register_btn = 0x7f0b0041;
        public static final int rl_code = 0x7f0b020d;
        public static final int rl_other = 0x7f0b0573;
        public static final int rl_qrcode = 0x7f0b0204;
        public static final int tv_currentNo = 0x7f0b0153;
        public static final int tv_data_error_status_img = 0x7f0b022c;
        public static final int tv_error = 0x7f0b01b3;
        public static final int tv_error_tip = 0x7f0b01b4;
        public static final int tv_getcode = 0x7f0b01d8;
        public static final int tv_login_by_num = 0x7f0b0053;
        public static final int tv_login_by_num_linear = 0x7f0b0052;
        public static final int tv_login_bycode = 0x7f0b0051;
        public static final int tv_login_bycode_linear = 0x7f0b0050;
        public static final int tv_login_find_pwd_back = 0x7f0b0057;
        public static final int tv_login_find_pwd_back_linear = 0x7f0b0056;
        public static final int tv_login_regist_by_code = 0x7f0b0055;
        public static final int tv_login_regist_by_code_linear = 0x7f0b0054;
        public static final int tv_price = 0x7f0b0189;
        public static final int tv_subtitle = 0x7f0b0061;
        public static final int tv_user_name = 0x7f0b0159;
        public static final int tv_verifycodeerror = 0x7f0b01dc;
        public static final int update_download_info = 0x7f0b0300;
        public static final int update_error_tip = 0x7f0b0565;
        public static final int update_progress_bar = 0x7f0b02ff;
        public static final int user_center_top_layout = 0x7f0b026a;
        public static final int view_theme_height = 0x7f0b001d;
        public static final int view_theme_width = 0x7f0b001e;

        // 这些ID在静态块中赋值，不作为编译期常量内联
        static {
            // Every blank final declared above must be assigned here exactly once. Leaving one
            // out, or assigning it twice, is a compile error. The assignments are in alphabetical
            // order only so they are easy to check against the declarations. That order has no
            // effect at run time, because none of these assignments reads another field.
            action_shop_brief = 0x7f0b0235;
            action_shop_click_icon = 0x7f0b04fe;
            action_shop_img = 0x7f0b0230;
            action_shop_pay_button = 0x7f0b0239;
            action_shop_text1 = 0x7f0b0231;
            action_shop_text2 = 0x7f0b0232;
            action_user_phone_edit = 0x7f0b0238;
            action_user_phone_layout = 0x7f0b0236;
            activity_details_standard_content = 0x7f0b04fd;
            content_layout = 0x7f0b00a8;
            content_layout_one = 0x7f0b0296;
            content_layout_thress = 0x7f0b0298;
            content_layout_two = 0x7f0b0297;
            custom_toast_message_text = 0x7f0b0302;
            data_error_view = 0x7f0b028c;
            dialog_finish_code = 0x7f0b0315;
            dialog_finish_fail = 0x7f0b030a;
            dialog_finish_fail_again = 0x7f0b0311;
            dialog_finish_fail_later = 0x7f0b0313;
            dialog_finish_name = 0x7f0b0314;
            dialog_finish_qrimg = 0x7f0b0316;
            dialog_finish_success = 0x7f0b0309;
            dialog_prompt_order = 0x7f0b030b;
            fragment_container = 0x7f0b0288;
            free_vip_available_time = 0x7f0b0258;
            get_free_vip_btn = 0x7f0b0259;
            go_to_video_play = 0x7f0b03a8;
            // The field name is spelled this way in the declaration and must match it exactly.
            gridentview_layout_item_image = 0x7f0b03da;
            ralreren_activity_member_stretch_img = 0x7f0b0284;
            ralreren_pay_vip_bottom_layout = 0x7f0b0290;
            ralreren_pay_vip_describe = 0x7f0b0295;
            ralreren_pay_vip_gridentview = 0x7f0b028e;
            ralreren_pay_vip_month = 0x7f0b0299;
            ralreren_pay_vip_purchase_price = 0x7f0b029a;
            ralreren_pay_vip_real_price = 0x7f0b029b;
            ralreren_pay_vip_sale_image = 0x7f0b029c;
            ralreren_title_bar_account = 0x7f0b0505;
            ralreren_title_bar_title = 0x7f0b0504;
            menu_help_tip = 0x7f0b0294;
            mobile_number_input = 0x7f0b03a2;
            mobile_number_submit = 0x7f0b03a3;
            pay_item_available_time = 0x7f0b03a7;
            pay_item_hint_success = 0x7f0b03a1;
            pay_result_success = 0x7f0b03a6;
            scroll = 0x7f0b028a;
            tv_data_error_content_container = 0x7f0b022a;
            tv_data_error_loading_container = 0x7f0b0227;
            tv_data_error_loading_msg = 0x7f0b0229;
            tv_data_error_message = 0x7f0b022b;
            tv_data_error_progress = 0x7f0b0228;
            tv_data_error_retry = 0x7f0b022d;
            tv_data_error_view = 0x7f0b0226;
            tv_user_agreement = 0x7f0b028b;
            view_content = 0x7f0b0019;
            view_holder_type = 0x7f0b001c;
            vip_pay_context_layout = 0x7f0b028d;
        }
    }
}
