package com.ralreren.pay;

// Resource id constants used by the payment module.
public final class PayResources {
    
    // String resource ids.
    public final static class StringIds {
        /**
         * Each value is a compile-time constant, so it is copied into every class that reads it
         * when that class is compiled. If a value here changes, every user must be rebuilt, or it
         * keeps the old number.
         */
        public final static int lepoint_pay_activity_index = 2131230941;
        public final static int login_again = 2131231650;
        public final static int pay_now = 2131231643;
        public final static int ralreren_activity_member_nocount_cancel = 2131230942;
        public final static int ralreren_activity_member_nocount_ok = 2131230943;
        public final static int ralreren_activity_member_nocount_text = 2131230944;
        public final static int ralreren_activity_member_stretch_title = 2131230947;
        
        /**
         * Lines are not sorted by value. Lookups go by number alone, so the order of these fields,
         * and the blank lines between groups, has no effect.
         */
        public final static int no_bank_binding = 2131231073;
        public final static int pay_btn_price_hint = 2131231077;
        public final static int pay_by_alipay = 2131231078;
        public final static int pay_by_alipay_hint = 2131231079;
        public final static int pay_by_sdk = 2131231080;
        public final static int pay_by_wechat = 2131231081;
        public final static int pay_by_wechat_hint = 2131231082;
        public final static int pay_center = 2131231083;
        public final static int pay_item_available_time1 = 2131231085;
        public final static int pay_item_available_time2 = 2131231086;
        public final static int pay_item_available_time3 = 2131231087;
        public final static int pay_item_hint_mobile = 2131231088;
        
        /**
         * Every id in this class is distinct. A copy-pasted duplicate would make two names show
         * the same text without any error.
         */
        public final static int pay_item_hint_success = 2131231089;
        public final static int pay_item_show_title = 2131231097;
        public final static int pay_kefu = 2131231098;
        public final static int pay_loginname = 2131231099;
        public final static int pay_unlogin = 2131231106;
        public final static int pay_user_agreement = 2131231107;
        public final static int paydesk_current_lepoint = 2131231108;
        public final static int paydesk_lepoint_not_enough = 2131231109;
        public final static int paydesk_most_favorable = 2131231110;
        public final static int paydesk_package_month_unit = 2131231111;
        public final static int paydesk_package_price = 2131231112;
        public final static int paydesk_package_price1 = 2131231113;
        public final static int paydesk_package_price_label = 2131231114;
        public final static int paydesk_package_price_label2 = 2131231115;
        public final static int paydesk_pay_amount = 2131231116;
        public final static int paydesk_pay_lepoint = 2131231117;
        public final static int paydesk_price_error = 2131231118;
        public final static int paydesk_video_price = 2131231119;
        public final static int paydesk_video_price_livesdk = 2131231120;
        public final static int paydesk_video_valid_time = 2131231121;
        
        public final static int payment_agreement_back = 2131231133;
        public final static int payment_amount = 2131231134;
        public final static int payment_amount_lepoint = 2131231135;
        public final static int payment_center = 2131231136;
        public final static int payment_complete = 2131231137;
        public final static int payment_hotline_pucharse = 2131231138;
        public final static int payment_input_lepoint_code = 2131231139;
        public final static int payment_lepoint_buzu = 2131231140;
        public final static int payment_lepoint_recharge = 2131231141;
        public final static int payment_lepoint_recharge_null = 2131231142;
        public final static int payment_lepoint_recharge_success = 2131231143;
        public final static int payment_loginname = 2131231144;
        public final static int payment_pay_default = 2131231145;
        public final static int payment_pay_recommended = 2131231146;
        public final static int payment_pay_unequal = 2131231147;
        public final static int payment_product_name = 2131231148;
        public final static int payment_quit_dialog_message = 2131231149;
        public final static int payment_quit_message = 2131231150;
        public final static int payment_recharge_center = 2131231151;
        public final static int payment_success_info = 2131231153;
        public final static int payment_success_price = 2131231154;
        public final static int payment_unlogin = 2131231155;
        public final static int payment_user_agreement = 2131231156;
        public final static int payment_user_cprice = 2131231157;
        public final static int payment_user_day = 2131231158;
        public final static int payment_user_lepoint = 2131231159;
        public final static int payment_user_look_privilege = 2131231160;
        public final static int payment_user_look_privilege_wasu = 2131231161;
        public final static int payment_user_month = 2131231162;
        public final static int payment_user_price = 2131231163;
        
        public final static int payment_user_privilege = 2131231164;
        public final static int payment_valid_date = 2131231165;
        public final static int payment_yeepal_input_sms = 2131231166;
        public final static int payment_yeepal_phone_input_sms = 2131231167;
        public final static int payment_yeepal_sms_code_retry = 2131231168;
        public final static int payment_yeepal_sms_code_retry_twice = 2131231169;
        public final static int paymode_alipay = 2131231171;
        public final static int paymode_lakala = 2131231172;
        public final static int paymode_letvpoint = 2131231173;
        public final static int paymode_weixin = 2131231174;
        public final static int paymode_yeepal = 2131231175;
        public final static int paymode_yeepal_bindcard = 2131231176;
        
        public final static int pay_hb_scan_tip = 2131231716;
        
        /**
         * These two ids sit out of numeric order, and ralreren_present_sku_nocount is lower than
         * ralreren_present_sku_real_phone. Keep each name paired with its own number when moving
         * lines.
         */
        public final static int ralreren_present_sku_real_phone = 2131231020;
        public final static int ralreren_present_sku_nocount = 2131231019;
        
        public final static int present_action_change_name = 2131231253;
        public final static int present_action_change_stock = 2131231254;
        public final static int present_action_pay_unit = 2131231256;
        public final static int present_action_shop_names = 2131231258;
        public final static int present_action_shop_pay = 2131231259;
        public final static int present_action_shop_unit = 2131231260;
        
        public final static int present_dialog_prompt_order = 2131231261;
        
        /**
         * The logout_notice ids and kickout_notice_pay_cancle below are separate entries. Changing
         * the text behind one does not change the others.
         */
        public final static int logout_notice_kickout = 2131231048;
        public final static int logout_notice_logout = 2131231049;
        public final static int logout_notice_pay_cancle = 2131231050;
        public final static int ralreren_finish_fail_adain = 2131230957;
        public final static int ralreren_finish_fail_later = 2131230958;
        public final static int ralreren_finish_fail_pay_text1 = 2131230959;
        public final static int ralreren_finish_fail_pay_text3 = 2131230960;
        public final static int ralreren_finish_fail_text = 2131230961;
        public final static int ralreren_finish_prompt_text1 = 2131230962;
        public final static int ralreren_finish_prompt_text2 = 2131230963;
        public final static int ralreren_finish_prompt_text3 = 2131230964;
        public final static int ralreren_finish_prompt_text4 = 2131230965;
        public final static int ralreren_finish_success_pay = 2131230966;
        public final static int ralreren_finish_success_pay_text1 = 2131230967;
        public final static int ralreren_finish_success_pay_text3 = 2131230968;
        public final static int ralreren_finish_success_text4 = 2131230969;
        public final static int payment_youcan = 2131231170;
        public final static int ralreren_present_sku_fail_no_count = 2131231017;
        public final static int ralreren_update_app_store_info = 2131231024;
        public final static int ralreren_update_app_store_right_now = 2131231025;
        public final static int ralreren_update_app_store_title = 2131231026;
        public final static int login_by_account = 2131231691;
        public final static int msm_regist_notice2 = 2131231711;
        public final static int network_unavailable = 2131231712;
        public final static int register_back_title = 2131231727;
        public final static int reg_by_msm = 2131231725;
        public final static int reset_pwd_captcha_title = 2131231736;
        public final static int reset_pwd_setting_cancle = 2131231737;
        public final static int reset_pwd_setting_confirm = 2131231738;
        public final static int register_hint_activate = 2131231728;
        public final static int register_hint_fill = 2131231729;
        public final static int register_hint_succeed = 2131231730;
        public final static int register_next_button = 2131231731;
        public final static int register_succeed = 2131231732;
        public final static int register_succeed_login = 2131231733;
        public final static int register_succeed_use = 2131231734;
        public final static int reset_pwd_button = 2131231735;
        public final static int reset_pwd_setting_digit = 2131231739;
        public final static int reset_pwd_setting_from = 2131231740;
        public final static int reset_pwd_setting_hint = 2131231741;
        public final static int msm_regist_notice11 = 2131231708;
        public final static int msm_regist_notice12 = 2131231709;
        public final static int msm_regist_notice13 = 2131231710;
        public final static int ssl_exception = 2131231742;
        public final static int sure_to_exit = 2131231743;
        public final static int sure_to_logout = 2131231744;
        public final static int old_pwd_edit_hint = 2131231714;
        public final static int new_pwd_edit_hint = 2131231713;
        public final static int password_is_null = 2131231715;
        public final static int qrcode_notice_letv = 2131231722;
        public final static int qrcode_notice_other = 2131231723;
        public final static int qr_ode_login_thirdparty = 2131231721;
        public final static int qr_ode_login_back = 2131231720;
        public final static int register = 2131231726;
        public final static int pay_scan_tip = 2131231717;
        public final static int pay_with_new_card = 2131231718;
        public final static int please_input_letv_account_num = 2131231719;
        public static final int tip_china_currency_symbol = 2131231747;
        public static final int tip_phase = 2131231748;
        public static final int tip_price_total = 2131231751;
        public static final int title_bar_account = 2131231371;
        public static final int login_le = 2131231695;
        public static final int letv_vip_tip = 2131231034;
        public static final int member_center = 2131231055;
        public static final int verification_not_passed_tips = 2131231422;
        public static final int stop_service_page_title = 2131231335;
        public static final int stop_service_content_title = 2131231334;
        
        /**
         * These general ids, such as cancel and confirm, are shared with code outside payment.
         * Changing one of these numbers affects those callers too.
         */
        public final static int cancel = 2131230766;
        public final static int confirm = 2131230822;
        public static final int kickout_notice_pay_cancle = 2131230940;
        public final static int mobile_number_empty = 2131231056;
        public final static int mobile_number_format_wrong = 2131231057;
        public final static int mobile_quit_dialog_message = 2131231058;
        public final static int present_action_menu_text = 2131231255;
        public final static int present_action_phone_text = 2131231257;
        public final static int free_quit_dialog_message = 2131230880;
        public final static int pay_error_tip_new_card = 2131231642;
        public final static int loginbycode_success_notice = 2131231704;
        public final static int not_accepted = 2131231639;
        public final static int money_us = 2131231637;
        public final static int scan_tip_weixin = 2131231285;
        public final static int pay_error = 2131231640;
        public final static int tip_phase_average_price = 2131231749;
        public final static int error_data_empty = 2131230857;
        public final static int error_data_invalidate = 2131230858;
        public final static int error_date_tbe = 2131230860;
        public final static int error_net_failed = 2131230861;
        public final static int error_player_no_version = 2131230863;
        public final static int error_player_url_invalide = 2131230864;
        public final static int yeepal_card_number = 2131231435;
        public final static int yeepal_card_tail_number = 2131231436;
        public final static int yeepal_pay_time = 2131231437;
        public final static int yeepal_pay_tips_subtitle = 2131231438;
        public final static int yeepal_pay_tips_title_failed = 2131231439;
        public final static int yeepal_pay_tips_title_succeed = 2131231440;
        public final static int yeepal_select_card_title = 2131231441;
        public final static int submit_mobile_number = 2131231348;
        public final static int paylib_confirm = 2131231128;
        public final static int tv_data_error_retry_now = 2131231385;
        public final static int user_not_login_tip = 2131231410;
        public final static int paylib_payment_recharge_tips = 2131231129;
        public final static int paylib_payment_tips = 2131231130;
        public final static int submit_mobile_number_failed = 2131231349;
        public final static int submit_mobile_number_succeed = 2131231350;
        public final static int payment_recharge_tips_title = 2131231152;
        
        /**
         * login_by_phone and reg_by_account are placed here, but their values fall in the same
         * range as the other login and register ids above. Grouping in the file says nothing about
         * the id range.
         */
        public static final int login_by_phone = 2131231692;
        public static final int reg_by_account = 2131231724;
        public static final int pay_tip_card = 2131231644;
        public static final int pay_tip_list = 2131231645;
        public static final int pay_tip_url = 2131231646;
        
        public final static int ralreren_present_sku_limit = 2131231018;
        public final static int ralreren_present_sku_checkboss = 2131231014;
        public final static int ralreren_present_sku_fail = 2131231015;
        public final static int ralreren_present_sku_fail_chioce = 2131231016;
        public static final int tv_data_error_loading_msg = 2131231383;
        
        public static final int logout_note = 2131231705;
        public static final int logout_notice1 = 2131231706;
        public static final int logout_notice2 = 2131231707;
        public static final int required = 2131231647;
        public static final int token_error = 2131231752;
        
        public final static int letv_account_num = 2131231687;
        public final static int letv_password = 2131231688;
        public final static int loggin_text = 2131231689;
        
        /**
         * The pay_result ids run in consecutive numbers, but no code may rely on that. Each result
         * must be mapped to its own field, not computed as an offset from pay_result_cancel.
         */
        public static final int pay_result_cancel = 2131231100;
        public static final int pay_result_fail = 2131231101;
        public static final int pay_result_nonetwork = 2131231102;
        public static final int pay_result_notradeinfo = 2131231103;
        public static final int pay_result_success = 2131231104;
        public static final int pay_result_wait = 2131231105;
        
        public static final int tv_switch = 2131231648;
        public static final int pay_error_tip_card = 2131231641;
        
        public static final int login_notice = 2131231696;
        public static final int login_notice_title = 2131231701;
        public static final int login_notice_message = 2131231699;
        public static final int login_notice_register = 2131231700;
        public static final int login_notice_cancle = 2131231697;
        public static final int login_notice_ensure = 2131231698;
        public static final int update_check_error = 2131231755;
        public static final int update_md5_error = 2131231757;
        public static final int update_net_error = 2131231758;
        public static final int update_cancel_btn = 2131231754;
        public static final int update_exit_btn = 2131231756;
        public static final int update_repeat_btn = 2131231760;
        public static final int update_now_btn_exit = 2131231759;
        
        public final static int get_free_vip_hint_success = 2131230891;
        public final static int get_free_vip_success = 2131230892;
        
        /**
         * The lepay_uspay ids are distinct from the unprefixed ids with similar names, such as
         * pay_now and lepay_uspay_pay_now. Using one in place of the other shows whichever text
         * that id resolves to.
         */
        public final static int lepay_uspay_cb_save_card = 2131231600;
        public final static int lepay_uspay_cb_save_cardandsub = 2131231601;
        public final static int lepay_uspay_city = 2131231602;
        public final static int lepay_uspay_cvv = 2131231603;
        public final static int lepay_uspay_email = 2131231604;
        public final static int lepay_uspay_firstname = 2131231605;
        public final static int lepay_uspay_hello = 2131231606;
        public final static int lepay_uspay_invalid = 2131231607;
        public final static int lepay_uspay_invalided = 2131231608;
        public final static int lepay_uspay_lastname = 2131231609;
        public final static int lepay_uspay_lepay_select_paytype = 2131231610;
        public final static int lepay_uspay_newcard_cardno_hint = 2131231611;
        public final static int lepay_uspay_newcard_expdate_hint = 2131231612;
        public final static int lepay_uspay_newcard_secritycode_hint = 2131231613;
        public final static int lepay_uspay_not_accepted = 2131231614;
        public final static int lepay_uspay_ok = 2131231615;
        public final static int lepay_uspay_pay_error = 2131231616;
        public final static int lepay_uspay_pay_error_tip_card = 2131231617;
        public final static int lepay_uspay_pay_error_tip_new_card = 2131231618;
        public final static int lepay_uspay_pay_now = 2131231619;
        public final static int lepay_uspay_pay_tip_card = 2131231620;
        public final static int lepay_uspay_pay_tip_list = 2131231621;
        public final static int lepay_uspay_pay_tip_url = 2131231622;
        public final static int lepay_uspay_pay_with_new_card = 2131231623;
        public final static int lepay_uspay_payment = 2131231624;
        public final static int lepay_uspay_payment_success = 2131231625;
        public final static int lepay_uspay_phonenumber = 2131231626;
        public final static int lepay_uspay_required = 2131231627;
        public final static int lepay_uspay_retry = 2131231628;
        public final static int lepay_uspay_state = 2131231629;
        public final static int lepay_uspay_tip_list = 2131231630;
        public final static int lepay_uspay_total = 2131231631;
        public final static int lepay_uspay_transaction_error = 2131231632;
        public final static int lepay_uspay_zipcode = 2131231633;
        public final static int lepay_wx_fast_desc = 2131231634;
        public final static int lepay_wx_fast_state = 2131231635;
        
        /**
         * login, login_error, login_failed and login_succeed are separate ids. A result message
         * must use the field for that exact outcome.
         */
        public final static int letv_live_sdk_tip = 2131231033;
        public final static int login = 2131231690;
        public final static int login_error = 2131231693;
        public final static int login_failed = 2131231694;
        public final static int login_succeed = 2131231702;
        public final static int login_success_notice = 2131231703;
        public final static int mastercard = 2131231636;
        public final static int network_tip = 2131231638;
        public final static int not_care_empty_message = 2131231074;
        public final static int payment_active_time = 2131231131;
        public final static int payment_active_tip = 2131231132;
        public final static int retry_btn = 2131231282;
        public final static int scan_tip_ali = 2131231283;
        public final static int scan_tip_lakala = 2131231284;
        public final static int scan_tip_yeepal_bindcard = 2131231286;
        public final static int switch_download_source = 2131231351;
        public final static int tip_phase_price = 2131231750;
        public final static int unsupport_live = 2131231753;
        public final static int visa = 2131231649;
        
        /**
         * The update_*_value ids here and the update_*_btn ids near login_notice are separate
         * entries. Take care which set a screen reads.
         */
        public final static int update_current_version_text_value = 2131231386;
        public final static int update_down_apk_tip = 2131231387;
        public final static int update_download_info = 2131231388;
        public final static int update_network_error_tip = 2131231389;
        public final static int update_new_version_text_value = 2131231390;
        public final static int update_next_btn_text_value = 2131231391;
        public final static int update_no_storage = 2131231392;
        public final static int update_now_btn_text_value = 2131231393;
        public final static int update_page_title = 2131231394;
        public final static int update_progress_text_info = 2131231395;
        public final static int update_retry_btn = 2131231396;
        public final static int update_retry_str = 2131231397;
        public final static int update_title_text_value = 2131231398;
    }

}
