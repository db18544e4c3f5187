package com.ralreren.pay;

/**
 * Holds integer resource ids split by resource type. The class is final, and every member is a
 * static final int. Each value is meant to name one entry in the packaged resource table, so a
 * number that no longer matches that table points at the wrong resource or at none at all.
 */
public final class PayResources {
    /**
     * Layout resource ids. Every value here starts with 0x7f03, so all layouts share package byte
     * 0x7f and type byte 0x03 and differ only in the low 16-bit entry index. For example,
     * 0x7f030051 is package 0x7f, type 0x03, entry 0x0051. A new layout id has to keep the same
     * high 16 bits and use an entry index that no other layout uses.
     */
    public static final class LayoutIds {
        /**
         * Fields are listed by name, not by value, so the entry indexes skip around. The gaps,
         * such as the jump from 0x7f030001 to 0x7f030003, are indexes that this class does not
         * name.
         */
        public static final int activate_account_fragment = 0x7f030000;

        public static final int activity_change_password = 0x7f030001;

        public static final int activity_login_notice = 0x7f030003;

        public static final int activity_logout = 0x7f030004;

        public static final int activity_qrcode_login = 0x7f030005;

        public static final int activity_userlogin = 0x7f030009;

        public static final int captcha_activity = 0x7f03000b;

        public static final int change_pwd_activity = 0x7f03000d;

        public static final int choose_continent_area_item = 0x7f030015;

        public static final int choose_country_area_item = 0x7f030016;

        public static final int delete_dialog = 0x7f030018;

        public static final int fill_phone_fragment = 0x7f03001a;

        public static final int item_account = 0x7f030029;

        public static final int layout_letv_tips = 0x7f03004f;

        public static final int lepay_actionbar = 0x7f030050;

        /**
         * The uspay, hk and hw layouts below all share the 0x7f0300xx block with the other lepay
         * layouts. The name prefix groups them; the number does not.
         */
        public static final int lepay_activity_uspay = 0x7f030051;

        public static final int lepay_browse_fragment = 0x7f030052;

        public static final int lepay_cashier_acitivity_tv = 0x7f030053;

        public static final int lepay_container_fragment = 0x7f030054;

        public static final int lepay_custom_dialog = 0x7f030055;

        public static final int lepay_dialog_loading = 0x7f030056;

        public static final int lepay_entry_activity = 0x7f030057;

        public static final int lepay_fragment_hk_cardlist = 0x7f030058;

        public static final int lepay_fragment_hk_cardpay = 0x7f030059;

        public static final int lepay_fragment_hk_newcardpay = 0x7f03005a;

        public static final int lepay_fragment_uspay_binded_card = 0x7f03005b;

        public static final int lepay_fragment_uspay_cardlist = 0x7f03005c;

        public static final int lepay_fragment_uspay_newcard = 0x7f03005d;

        public static final int lepay_header_item = 0x7f03005e;

        public static final int lepay_headers_fragment = 0x7f03005f;

        public static final int lepay_hk_dialog_error = 0x7f030060;

        public static final int lepay_hk_dialog_loading = 0x7f030061;

        public static final int lepay_hk_item_cardlist = 0x7f030062;

        public static final int lepay_hwheader_griditem = 0x7f030063;

        public static final int lepay_hwheaders_fragment = 0x7f030064;

        public static final int lepay_hwpaytype_item = 0x7f030065;

        public static final int lepay_intropage_activity = 0x7f030066;

        public static final int lepay_item_uspay_cardlist = 0x7f030067;

        public static final int lepay_nationcode_item = 0x7f030068;

        public static final int lepay_pay_bindcard_content = 0x7f030069;

        public static final int lepay_pay_cardpaycontent = 0x7f03006a;

        public static final int lepay_pay_content = 0x7f03006b;

        public static final int lepay_pay_fastpaycontent = 0x7f03006c;

        public static final int lepay_pay_huabei = 0x7f03006d;

        public static final int lepay_pay_huabei_item = 0x7f03006e;

        public static final int lepay_pay_huabei_qr = 0x7f03006f;

        public static final int lepay_pay_huafei = 0x7f030070;

        public static final int lepay_pay_huafei_qr = 0x7f030071;

        public static final int lepay_pay_huafei_validate = 0x7f030072;

        public static final int lepay_pay_hwcontent = 0x7f030073;

        public static final int lepay_pay_item = 0x7f030074;

        public static final int lepay_pay_status = 0x7f030075;

        public static final int lepay_progress_dialog = 0x7f030076;

        public static final int lepay_protocol_activity = 0x7f030077;

        public static final int lepay_spiner_window_layout = 0x7f030078;

        public static final int lepay_tab_item = 0x7f030079;

        public static final int lepay_toast_layout = 0x7f03007a;

        public static final int lepay_uspay_status = 0x7f03007b;

        public static final int lepay_wxentry_acitiviy = 0x7f03007c;

        /**
         * Blank final. Its value is assigned once in the static block at the end of this class and
         * is not a compile-time constant.
         */
        public static final int ralreren_action_dialog_layout;

        /**
         * Blank final, assigned in the static block below.
         */
        public static final int ralreren_activity_get_free_vip;

        public static final int ralreren_activity_license = 0x7f030089;

        /**
         * Blank final, assigned in the static block below.
         */
        public static final int ralreren_activity_pay_result;

        public static final int ralreren_activity_pay_user_agreement;

        public static final int ralreren_activity_pay_vip;

        public static final int ralreren_activity_pay_vip_bottom = 0x7f030093;

        public static final int ralreren_activity_pay_vip_center = 0x7f030094;

        public static final int ralreren_activity_pay_vip_center_item = 0x7f030095;

        /**
         * Blank final, assigned in the static block below.
         */
        public static final int ralreren_activity_stretch;

        /**
         * The update-screen layouts are entries 0x00b3 and 0x00b4. ralreren_custom_toast, which is
         * assigned in the static block, takes 0x00b5 between them and ralreren_data_error.
         */
        public static final int ralreren_common_activity_appstore_update = 0x7f0300b3;

        public static final int ralreren_common_activity_update = 0x7f0300b4;

        /**
         * Blank final, assigned in the static block below.
         */
        public static final int ralreren_custom_toast;

        public static final int ralreren_data_error = 0x7f0300b6;

        public static final int ralreren_dialog_base_layout;

        public static final int ralreren_dialog_present_finish;

        public static final int ralreren_dialog_present_finish_fail = 0x7f0300bb;

        public static final int ralreren_dialog_present_finish_success = 0x7f0300bc;

        /**
         * Blank final, assigned in the static block below.
         */
        public static final int ralreren_dialog_propmt;

        public static final int ralreren_fragment_pay_gift;

        public static final int ralreren_fragment_pay_success;

        public static final int ralreren_gradient_layout_item;

        public static final int ralreren_shop_details_textview;

        /**
         * ralreren_title_bar is 0x7f030148 and ralreren_title_top_bar is 0x7f03014a. Entry 0x0149
         * is not named in this class.
         */
        public static final int ralreren_title_bar = 0x7f030148;

        public static final int ralreren_title_top_bar = 0x7f03014a;

        public static final int ralreren_title_top_layout = 0x7f03014b;

        public static final int ralreren_view_update_error_tip = 0x7f030166;

        /**
         * The layout named list is 0x7f030168. It is separate from the view id listview
         * (0x7f0b0220) in Id.
         */
        public static final int list = 0x7f030168;

        public static final int login_activity = 0x7f030169;

        public static final int login_by_code_page = 0x7f03016a;

        public static final int login_by_num_page = 0x7f03016b;

        public static final int login_by_phone_page = 0x7f03016c;

        public static final int login_find_pwd_back_page = 0x7f03016d;

        public static final int login_regist_by_msm_page = 0x7f03016e;

        public static final int login_share_activity = 0x7f03016f;

        public static final int qr_code_activity = 0x7f030171;

        public static final int register_activity = 0x7f030172;

        public static final int register_succeed_fragment = 0x7f030173;

        public static final int reset_pwd_captcha_activity = 0x7f030174;

        public static final int reset_pwd_setting_activity = 0x7f030175;

        /**
         * This is the highest layout entry shown, 0x017a. Any new layout must still take an index
         * that no other layout uses.
         */
        public static final int start_activity = 0x7f03017a;

        static {
            // These fourteen fields are blank finals assigned here rather than at declaration, so
            // they are not compile-time constants. Callers read them at run time instead of having
            // the number copied into their own class files, and they cannot be used as switch case
            // labels. Moving a value back onto its declaration turns it into an inlined constant,
            // and every class that reads it then needs recompiling whenever the number changes.
            ralreren_action_dialog_layout = 0x7f03007e;
            ralreren_activity_get_free_vip = 0x7f030086;
            ralreren_activity_pay_result = 0x7f030090;
            ralreren_activity_pay_user_agreement = 0x7f030091;
            ralreren_activity_pay_vip = 0x7f030092;
            ralreren_activity_stretch = 0x7f03009d;
            ralreren_custom_toast = 0x7f0300b5;
            ralreren_dialog_base_layout = 0x7f0300b7;
            ralreren_dialog_present_finish = 0x7f0300ba;
            ralreren_dialog_propmt = 0x7f0300bd;
            ralreren_fragment_pay_gift = 0x7f0300d8;
            ralreren_fragment_pay_success = 0x7f0300da;
            ralreren_gradient_layout_item = 0x7f0300e9;
            ralreren_shop_details_textview = 0x7f030145;
        }
    }

    /**
     * View ids. Every value here starts with 0x7f0b, so the type byte is 0x0b, which keeps these
     * apart from the 0x03 layout ids above even when the entry indexes are equal. Two fields with
     * the same name in LayoutIds and Id, such as lepay_actionbar, hold different numbers:
     * 0x7f030050 for the layout and 0x7f0b015f for the view. The class name therefore decides
     * which one a caller gets.
     */
    public static final class Id {
        /**
         * The upper-case names here, CUSTOM through TEXT, are ids like any other. Their values run
         * in order from 0x7f0b002a to 0x7f0b0030, apart from QRCode_letv at 0x7f0b057f.
         */
        public static final int CUSTOM = 0x7f0b002a;

        public static final int ICON = 0x7f0b002b;

        public static final int NONE = 0x7f0b002c;

        public static final int NORMAL = 0x7f0b002d;

        public static final int POSTER = 0x7f0b002e;

        /**
         * This field sits out of its numeric neighbourhood: it is listed by name, and its value is
         * 0x7f0b057f.
         */
        public static final int QRCode_letv = 0x7f0b057f;

        public static final int TAB_VIEW = 0x7f0b002f;

        public static final int TEXT = 0x7f0b0030;

        public static final int action_menu_text = 0x7f0b023a;

        public static final int action_shop_brief;

        public static final int action_shop_click_icon;

        public static final int action_shop_img;

        public static final int action_shop_left_layout = 0x7f0b022f;

        public static final int action_shop_pay_button;

        public static final int action_shop_pay_button_layout = 0x7f0b0233;

        public static final int action_shop_pay_layout = 0x7f0b022e;

        public static final int action_shop_scrollview = 0x7f0b0234;

        public static final int action_shop_text1;

        public static final int action_shop_text2;

        public static final int action_user_phone_edit;

        public static final int action_user_phone_layout;

        public static final int action_user_phone_text = 0x7f0b0237;

        public static final int activate_account_msg_captcha = 0x7f0b0034;

        public static final int activate_account_pwd = 0x7f0b0036;

        public static final int activate_account_resend = 0x7f0b0035;

        public static final int activity_details_standard_content;

        public static final int alter_back_divide = 0x7f0b0069;

        public static final int alter_pwd_back = 0x7f0b0068;

        public static final int alter_pwd_confirm = 0x7f0b0071;

        public static final int alter_pwd_new_pwd = 0x7f0b05a9;

        public static final int back = 0x7f0b005f;

        public static final int base_dialog_layout = 0x7f0b0303;

        public static final int browse_container_dock = 0x7f0b015c;

        public static final int browse_dummy = 0x7f0b015a;

        public static final int browse_frame = 0x7f0b015b;

        public static final int browse_headers = 0x7f0b01b1;

        public static final int browse_headers_dock = 0x7f0b015d;

        public static final int browse_headers_root = 0x7f0b01b0;

        /**
         * btn_cancel (0x7f0b0066) and cancel_btn and cancel_button further down are three separate
         * ids. They share no value, so a lookup by one never matches a view tagged with another.
         */
        public static final int btn_cancel = 0x7f0b0066;

        public static final int btn_choose = 0x7f0b0205;

        public static final int btn_close = 0x7f0b017a;

        /**
         * btn_confirm (0x7f0b0065) and confirm_btn (0x7f0b003f) are distinct ids.
         */
        public static final int btn_confirm = 0x7f0b0065;

        public static final int btn_fastpay = 0x7f0b01ce;

        public static final int btn_forget = 0x7f0b0575;

        public static final int btn_login = 0x7f0b02a2;

        public static final int btn_next = 0x7f0b020a;

        public static final int btn_no = 0x7f0b0091;

        public static final int btn_ok = 0x7f0b01b5;

        public static final int btn_pay = 0x7f0b0193;

        public static final int btn_pay_cancel = 0x7f0b01b7;

        public static final int btn_pay_mobile = 0x7f0b01b6;

        public static final int btn_pay_now = 0x7f0b019c;

        public static final int btn_qrcode = 0x7f0b0574;

        public static final int btn_register = 0x7f0b0571;

        public static final int btn_retype = 0x7f0b020e;

        public static final int btn_submit = 0x7f0b0215;

        public static final int btn_yes = 0x7f0b0092;

        public static final int button = 0x7f0b058a;

        public static final int bv_choose = 0x7f0b0201;

        public static final int bv_code = 0x7f0b0216;

        public static final int bv_count = 0x7f0b01e7;

        public static final int bv_count1 = 0x7f0b01f6;

        public static final int bv_fastpay = 0x7f0b01cd;

        public static final int bv_item = 0x7f0b01af;

        public static final int bv_next = 0x7f0b020c;

        public static final int bv_phone = 0x7f0b0209;

        public static final int bv_retype = 0x7f0b0211;

        public static final int bv_submit = 0x7f0b0218;

        public static final int bv_switch = 0x7f0b0179;

        public static final int bv_text = 0x7f0b01e8;

        public static final int bv_text1 = 0x7f0b01f7;

        public static final int cancel_btn = 0x7f0b0040;

        public static final int cancel_button = 0x7f0b026d;

        public static final int cb_password_new_state = 0x7f0b0070;

        public static final int cb_password_old_state = 0x7f0b006d;

        public static final int cb_password_state = 0x7f0b0037;

        public static final int cb_save_method = 0x7f0b0195;

        public static final int center = 0x7f0b0033;

        public static final int change_pwd_new_pwd = 0x7f0b006e;

        public static final int change_pwd_new_setting_input = 0x7f0b006f;

        public static final int change_pwd_old_pwd = 0x7f0b006b;

        public static final int change_pwd_old_setting_input = 0x7f0b006c;

        public static final int ci_profile = 0x7f0b0158;

        public static final int cibn_stop_watch_success_tip = 0x7f0b026b;

        public static final int confirm_btn = 0x7f0b003f;

        public static final int container = 0x7f0b0225;

        public static final int content = 0x7f0b017c;

        public static final int content_layout;

        public static final int content_layout_one;

        public static final int content_layout_thress;

        public static final int content_layout_two;

        public static final int continent_textView = 0x7f0b008a;

        public static final int country_arrow = 0x7f0b056f;

        public static final int country_code_textView = 0x7f0b008d;

        public static final int country_imageView = 0x7f0b008b;

        public static final int country_layout = 0x7f0b056e;

        public static final int country_name_textView = 0x7f0b008c;

        public static final int custom_toast_message_text;

        public static final int data_error_view;

        public static final int dialog_finish_code;

        public static final int dialog_finish_fail;

        public static final int dialog_finish_fail_again;

        public static final int dialog_finish_fail_again_layout = 0x7f0b0310;

        public static final int dialog_finish_fail_later;

        public static final int dialog_finish_fail_later_layout = 0x7f0b0312;

        public static final int dialog_finish_layout_1 = 0x7f0b030c;

        public static final int dialog_finish_layout_2 = 0x7f0b030e;

        public static final int dialog_finish_name;

        public static final int dialog_finish_qrimg;

        public static final int dialog_finish_success;

        public static final int dialog_prompt_order;

        public static final int dialog_prompt_order_text = 0x7f0b0318;

        public static final int dialog_prompt_text1 = 0x7f0b030d;

        public static final int dialog_prompt_text2 = 0x7f0b0319;

        public static final int dialog_prompt_text3 = 0x7f0b030f;

        public static final int dialog_prompt_text4 = 0x7f0b0317;

        public static final int divider = 0x7f0b0060;

        public static final int et_account = 0x7f0b056c;

        public static final int et_account_num = 0x7f0b0579;

        public static final int et_account_pwd = 0x7f0b057b;

        public static final int et_billing_address = 0x7f0b01a4;

        public static final int et_card_number = 0x7f0b0198;

        public static final int et_city = 0x7f0b01a5;

        public static final int et_code = 0x7f0b0214;

        public static final int et_contact_name_first = 0x7f0b01a2;

        public static final int et_contact_name_last = 0x7f0b01a3;

        public static final int et_cvv_code = 0x7f0b0191;

        public static final int et_email_address = 0x7f0b01a8;

        public static final int et_expiration_date = 0x7f0b019a;

        public static final int et_input = 0x7f0b0063;

        public static final int et_password = 0x7f0b0570;

        public static final int et_phone = 0x7f0b01cf;

        public static final int et_phone_number = 0x7f0b01a9;

        public static final int et_security_code = 0x7f0b019b;

        public static final int et_state = 0x7f0b01a6;

        public static final int et_zip_code = 0x7f0b01a7;

        public static final int exitnoteone = 0x7f0b003e;

        public static final int exittext = 0x7f0b003d;

        public static final int fade_out_edge = 0x7f0b01b2;

        public static final int fill_phone_arrow = 0x7f0b0096;

        public static final int fill_phone_captcha_display = 0x7f0b0098;

        public static final int fill_phone_captcha_input = 0x7f0b0097;

        public static final int fill_phone_country = 0x7f0b0095;

        public static final int fill_phone_country_layout = 0x7f0b0094;

        public static final int fill_phone_number = 0x7f0b0093;

        public static final int fl_content = 0x7f0b0157;

        public static final int fl_portrait = 0x7f0b00c1;

        /**
         * Entries 0x0002 through 0x0008 are the lowest view ids shown. Each focus_* id has its own
         * value, so no two of them collide as keys.
         */
        public static final int focus_padding_bottom = 0x7f0b0002;

        public static final int focus_padding_left = 0x7f0b0003;

        public static final int focus_padding_right = 0x7f0b0004;

        public static final int focus_padding_top = 0x7f0b0005;

        public static final int focus_padding_used = 0x7f0b0006;

        public static final int focus_resource = 0x7f0b0007;

        public static final int focus_type = 0x7f0b0008;

        public static final int fragment_container;

        public static final int free_vip_available_time;

        public static final int get_free_vip_btn;

        public static final int get_free_vip_text = 0x7f0b0257;

        public static final int get_free_vip_title = 0x7f0b0256;

        public static final int go_to_video_play;

        public static final int gridentview_layout_item_image;

        public static final int horizontal = 0x7f0b0031;

        public static final int hw_ll_title = 0x7f0b0169;

        public static final int image_login_qrcode = 0x7f0b0043;

        /**
         * Entry 0x000b, which sits among the low view ids.
         */
        public static final int imageloader_uri = 0x7f0b000b;

        public static final int in_one = 0x7f0b01e2;

        public static final int in_three = 0x7f0b01e4;

        public static final int in_two = 0x7f0b01e3;

        /**
         * Entry 0x000c, which sits among the low view ids.
         */
        public static final int item_touch_helper_previous_elevation = 0x7f0b000c;

        public static final int iv_QRCode_letv = 0x7f0b057e;

        public static final int iv_arrow = 0x7f0b0178;

        public static final int iv_banner = 0x7f0b05b6;

        public static final int iv_card = 0x7f0b0199;

        public static final int iv_country = 0x7f0b056d;

        public static final int iv_delete = 0x7f0b00c2;

        public static final int iv_icon = 0x7f0b0064;

        public static final int iv_img = 0x7f0b01f3;

        public static final int iv_img1 = 0x7f0b0203;

        public static final int iv_left = 0x7f0b0587;

        public static final int iv_login_QRCode = 0x7f0b0576;

        public static final int iv_phone = 0x7f0b0582;

        public static final int iv_photo = 0x7f0b0186;

        public static final int iv_portrait = 0x7f0b00c3;

        public static final int iv_product = 0x7f0b0154;

        public static final int iv_pwdQRCode_letv = 0x7f0b0580;

        public static final int iv_right = 0x7f0b0589;

        public static final int layout_root = 0x7f0b0301;

        public static final int leaay_cardpay_left = 0x7f0b01d1;

        public static final int leaay_paytip_ll = 0x7f0b019d;

        public static final int leaay_tv_item_name = 0x7f0b0221;

        public static final int left = 0x7f0b001f;

        public static final int lepay_action_right_icon = 0x7f0b0150;

        /**
         * This view id has the same name as the layout LayoutIds.lepay_actionbar but a different
         * type byte: 0x7f0b015f here, 0x7f030050 there.
         */
        public static final int lepay_actionbar = 0x7f0b015f;

        public static final int lepay_actionbar_left_icon = 0x7f0b014d;

        public static final int lepay_actionbar_letv_logo = 0x7f0b014e;

        public static final int lepay_actionbar_main_title = 0x7f0b014f;

        public static final int lepay_adqrcode_rl = 0x7f0b01be;

        public static final int lepay_btn_ll = 0x7f0b017f;

        public static final int lepay_btn_nationcode = 0x7f0b01d5;

        public static final int lepay_btn_pay = 0x7f0b0184;

        public static final int lepay_cashier_img = 0x7f0b01c0;

        /**
         * The spelling in this name is part of the identifier. Renaming it changes every reference
         * to it, even though the value 0x7f0b0167 stays the same.
         */
        public static final int lepay_cashier_moeny = 0x7f0b0167;

        public static final int lepay_cashier_moeny_title = 0x7f0b0166;

        public static final int lepay_cashier_moeny_union = 0x7f0b0168;

        public static final int lepay_cashier_no_rl = 0x7f0b0162;

        public static final int lepay_cashier_orderinfo = 0x7f0b0161;

        public static final int lepay_cashier_title_left = 0x7f0b01df;

        public static final int lepay_cashier_title_middle = 0x7f0b01de;

        public static final int lepay_cashier_trade_area = 0x7f0b0160;

        public static final int lepay_cashier_trade_exp = 0x7f0b0165;

        public static final int lepay_cashier_trade_no = 0x7f0b0164;

        public static final int lepay_center_layout1 = 0x7f0b016f;

        public static final int lepay_center_layout2 = 0x7f0b0170;

        public static final int lepay_center_layout3 = 0x7f0b0171;

        public static final int lepay_center_layout4 = 0x7f0b0172;

        public static final int lepay_center_layout5 = 0x7f0b0173;

        public static final int lepay_et_checkcode = 0x7f0b01d6;

        public static final int lepay_et_tel = 0x7f0b01d7;

        public static final int lepay_img_icon = 0x7f0b01b9;

        public static final int lepay_img_norhon = 0x7f0b018d;

        public static final int lepay_img_pci = 0x7f0b018c;

        public static final int lepay_intro_qrcode_rl = 0x7f0b01bf;

        public static final int lepay_iv_icon = 0x7f0b017e;

        public static final int lepay_iv_payIcon = 0x7f0b01b8;

        public static final int lepay_left_rl = 0x7f0b01e0;

        public static final int lepay_ll_cashier = 0x7f0b016d;

        public static final int lepay_ll_content = 0x7f0b021a;

        public static final int lepay_ll_hasSub1 = 0x7f0b0194;

        public static final int lepay_ll_icon = 0x7f0b01c9;

        public static final int lepay_ll_leftbutton = 0x7f0b014c;

        public static final int lepay_ll_middle = 0x7f0b01d4;

        public static final int lepay_no_title = 0x7f0b0163;

        public static final int lepay_pay_ok = 0x7f0b021c;

        public static final int lepay_paychannel_item_desc = 0x7f0b01ad;

        public static final int lepay_paychannel_item_icon = 0x7f0b01ab;

        public static final int lepay_paychannel_item_spilt = 0x7f0b01ae;

        public static final int lepay_paychannel_item_title = 0x7f0b01ac;

        public static final int lepay_payload_layer = 0x7f0b01c2;

        public static final int lepay_progess_image = 0x7f0b0182;

        public static final int lepay_progess_textview = 0x7f0b0183;

        public static final int lepay_rg_rl = 0x7f0b0187;

        public static final int lepay_rl_checkcode = 0x7f0b01da;

        public static final int lepay_state_icon = 0x7f0b021d;

        public static final int lepay_sub_description = 0x7f0b0196;

        public static final int lepay_tl_paytype = 0x7f0b01bc;

        public static final int lepay_toast_textview = 0x7f0b0222;

        public static final int lepay_top_userll = 0x7f0b01d2;

        public static final int lepay_tv_checkcode = 0x7f0b01db;

        public static final int lepay_tv_country_code = 0x7f0b01c8;

        public static final int lepay_tv_country_name_cn = 0x7f0b01c7;

        public static final int lepay_tv_country_name_en = 0x7f0b01c6;

        public static final int lepay_tv_fastpay = 0x7f0b01e1;

        public static final int lepay_tv_intro_qrcode = 0x7f0b01c4;

        public static final int lepay_tv_logo = 0x7f0b016a;

        public static final int lepay_tv_paydesc = 0x7f0b01cc;

        public static final int lepay_tv_payno = 0x7f0b01cb;

        public static final int lepay_tv_paystate = 0x7f0b01ca;

        public static final int lepay_tv_state = 0x7f0b021e;

        public static final int lepay_tv_stateDes = 0x7f0b021f;

        public static final int lepay_tv_tax = 0x7f0b0223;

        public static final int lepay_tv_tel = 0x7f0b01d3;

        public static final int lepay_tv_title = 0x7f0b01bb;

        public static final int lepay_tv_version = 0x7f0b01d0;

        public static final int lepay_user_ll = 0x7f0b018a;

        public static final int lepay_uspay_btnOk = 0x7f0b0224;

        public static final int lepay_webview = 0x7f0b01bd;

        public static final int ralreren_activity_member_stretch_img;

        /**
         * Shares its name with LayoutIds.ralreren_activity_pay_vip_center (0x7f030094). The view
         * id is 0x7f0b028f.
         */
        public static final int ralreren_activity_pay_vip_center = 0x7f0b028f;

        public static final int ralreren_container = 0x7f0b02f2;

        public static final int ralreren_content_layout = 0x7f0b02f8;

        /**
         * ralreren_logo and ralreren_title are entries 0x004a and 0x004b, well below the other
         * ralreren_* view ids, which start around 0x02ec.
         */
        public static final int ralreren_logo = 0x7f0b004a;

        public static final int ralreren_logo_spilt = 0x7f0b0503;

        public static final int ralreren_pay_vip_bottom_layout;

        public static final int ralreren_pay_vip_describe;

        public static final int ralreren_pay_vip_gridentview;

        public static final int ralreren_pay_vip_line = 0x7f0b0292;

        public static final int ralreren_pay_vip_month;

        public static final int ralreren_pay_vip_privilege = 0x7f0b0293;

        public static final int ralreren_pay_vip_privilege_layout = 0x7f0b0291;

        public static final int ralreren_pay_vip_purchase_price;

        public static final int ralreren_pay_vip_real_price;

        public static final int ralreren_pay_vip_sale_image;

        public static final int ralreren_setting_title_container = 0x7f0b0042;

        public static final int ralreren_title = 0x7f0b004b;

        public static final int ralreren_title_bar_account;

        public static final int ralreren_title_bar_title;

        public static final int ralreren_update_activity_left_top_layout = 0x7f0b02f3;

        public static final int ralreren_update_activity_title_text = 0x7f0b02f7;

        public static final int ralreren_update_app_icon = 0x7f0b02ed;

        public static final int ralreren_update_app_stroe_cancel_btn = 0x7f0b02f1;

        public static final int ralreren_update_app_update_btn = 0x7f0b02f0;

        public static final int ralreren_update_app_version = 0x7f0b02ee;

        public static final int ralreren_update_content_info = 0x7f0b02f9;

        public static final int ralreren_update_content_middle = 0x7f0b02ec;

        public static final int ralreren_update_content_progress = 0x7f0b02fc;

        public static final int ralreren_update_cur_version = 0x7f0b02f5;

        public static final int ralreren_update_download_info = 0x7f0b02fe;

        public static final int ralreren_update_info = 0x7f0b02ef;

        public static final int ralreren_update_new_version = 0x7f0b02f6;

        public static final int ralreren_update_next_btn = 0x7f0b02fb;

        public static final int ralreren_update_now_btn = 0x7f0b02fa;

        public static final int ralreren_update_progress_bar = 0x7f0b02fd;

        public static final int ralreren_update_title = 0x7f0b02f4;

        public static final int letv_num = 0x7f0b0577;

        public static final int line1 = 0x7f0b0572;

        public static final int listview = 0x7f0b0220;

        public static final int ll_card = 0x7f0b019f;

        public static final int ll_currentAccount = 0x7f0b0151;

        public static final int ll_cvv = 0x7f0b01a0;

        public static final int ll_main = 0x7f0b0207;

        public static final int ll_notice1 = 0x7f0b0583;

        public static final int ll_selected = 0x7f0b01f4;

        public static final int ll_top = 0x7f0b0212;

        /**
         * This view id shares its name with LayoutIds.login_by_code_page (0x7f03016a) but holds
         * 0x7f0b0058. Code has to qualify the name with the right class to get the one it means.
         */
        public static final int login_by_code_page = 0x7f0b0058;

    }

}
