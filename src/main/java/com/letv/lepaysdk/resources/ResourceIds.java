/*
 * Groups integer resource identifiers into one nested class per kind of resource: layouts, view
 * ids, dimensions, drawables, colors, strings, styles and styleable attribute sets. Callers can
 * then name a resource by a constant instead of a bare number. The file has no methods and no
 * behavior, and the only state it holds besides int constants is the arrays in Styleable. Every
 * int field is a static final field set from a literal, so the Java compiler copies its value into
 * each class that reads it, and those classes see a changed value only after they are recompiled.
 * Several simple names, such as lepay_actionbar and btn_ok, appear in more than one group with
 * different values, so the nested class name is what selects the right identifier.
 */
package com.letv.lepaysdk.resources;

/**
 * Acts only as a namespace: it declares nothing itself but the nested classes below. Because it is
 * final, no subclass can add groups; a new kind of resource goes in as another static nested class
 * here.
 */
public final class ResourceIds {
	/**
	 * Holds layout identifiers. Every value in this group differs from the one above it by exactly
	 * one, in the same order as the alphabetical field names, so no two layouts here share a
	 * value.
	 */
	public static final class Layout2 {
        /**
         * Opens the run at 2130903120. With 45 fields stepping by one, the run ends at 2130903120
         * + 44 = 2130903164, which is the value of the last field below. A new layout whose value
         * is picked by hand must avoid this whole range.
         */
        public static final int lepay_actionbar = 2130903120;
        public static final int lepay_activity_uspay = 2130903121;
        public static final int lepay_browse_fragment = 2130903122;
        public static final int lepay_cashier_acitivity_tv = 2130903123;
        public static final int lepay_container_fragment = 2130903124;
        public static final int lepay_custom_dialog = 2130903125;
        public static final int lepay_dialog_loading = 2130903126;
        public static final int lepay_entry_activity = 2130903127;
        public static final int lepay_fragment_hk_cardlist = 2130903128;
        public static final int lepay_fragment_hk_cardpay = 2130903129;
        public static final int lepay_fragment_hk_newcardpay = 2130903130;
        public static final int lepay_fragment_uspay_binded_card = 2130903131;
        public static final int lepay_fragment_uspay_cardlist = 2130903132;
        public static final int lepay_fragment_uspay_newcard = 2130903133;
        /**
         * lepay_header_item (2130903134) and lepay_headers_fragment (2130903135) differ by one
         * letter in their names but are separate layouts. A caller inflating one where the other
         * is expected gets a different view tree, not an error at compile time.
         */
        public static final int lepay_header_item = 2130903134;
        public static final int lepay_headers_fragment = 2130903135;
        public static final int lepay_hk_dialog_error = 2130903136;
        public static final int lepay_hk_dialog_loading = 2130903137;
        public static final int lepay_hk_item_cardlist = 2130903138;
        public static final int lepay_hwheader_griditem = 2130903139;
        public static final int lepay_hwheaders_fragment = 2130903140;
        public static final int lepay_hwpaytype_item = 2130903141;
        public static final int lepay_intropage_activity = 2130903142;
        public static final int lepay_item_uspay_cardlist = 2130903143;
        public static final int lepay_nationcode_item = 2130903144;
        public static final int lepay_pay_bindcard_content = 2130903145;
        public static final int lepay_pay_cardpaycontent = 2130903146;
        /**
         * lepay_pay_content is the base of the lepay_pay_* names. Its value, 2130903147, sits
         * between lepay_pay_cardpaycontent (2130903146) and lepay_pay_fastpaycontent (2130903148),
         * following alphabetical order like the rest of the group.
         */
        public static final int lepay_pay_content = 2130903147;
        public static final int lepay_pay_fastpaycontent = 2130903148;
        public static final int lepay_pay_huabei = 2130903149;
        public static final int lepay_pay_huabei_item = 2130903150;
        public static final int lepay_pay_huabei_qr = 2130903151;
        public static final int lepay_pay_huafei = 2130903152;
        public static final int lepay_pay_huafei_qr = 2130903153;
        public static final int lepay_pay_huafei_validate = 2130903154;
        public static final int lepay_pay_hwcontent = 2130903155;
        public static final int lepay_pay_item = 2130903156;
        public static final int lepay_pay_status = 2130903157;
        public static final int lepay_progress_dialog = 2130903158;
        public static final int lepay_protocol_activity = 2130903159;
        public static final int lepay_spiner_window_layout = 2130903160;
        public static final int lepay_tab_item = 2130903161;
        public static final int lepay_toast_layout = 2130903162;
        public static final int lepay_uspay_status = 2130903163;
        /**
         * Closes the run at 2130903164, one past lepay_uspay_status. The field name is used as it
         * stands; code that refers to it must spell it the same way.
         */
        public static final int lepay_wxentry_acitiviy = 2130903164;
    }

    /**
     * Holds view identifiers. Unlike Layout2, the values do not follow the alphabetical order of
     * the names, and there are gaps between runs. Code that searches or compares these ids by
     * value must not assume sorted or contiguous numbers.
     */
    public static final class Id {
        /**
         * CUSTOM through TEXT form one run from 2131427370 to 2131427376, stepping by one in list
         * order. That is seven constants for seven consecutive values.
         */
        public static final int CUSTOM = 2131427370;
        public static final int ICON = 2131427371;
        public static final int NONE = 2131427372;
        public static final int NORMAL = 2131427373;
        public static final int POSTER = 2131427374;
        public static final int TAB_VIEW = 2131427375;
        public static final int TEXT = 2131427376;
        /**
         * Shows that list order and value order differ: browse_container_dock is 2131427676 but
         * browse_dummy, listed after it, is 2131427674, and browse_frame is 2131427675. In value
         * order the three run dummy, frame, dock.
         */
        public static final int browse_container_dock = 2131427676;
        public static final int browse_dummy = 2131427674;
        public static final int browse_frame = 2131427675;
        /**
         * browse_headers (2131427761) and browse_headers_root (2131427760) are adjacent values but
         * far from browse_headers_dock (2131427677). The shared name prefix says nothing about
         * numeric closeness.
         */
        public static final int browse_headers = 2131427761;
        public static final int browse_headers_dock = 2131427677;
        public static final int browse_headers_root = 2131427760;
        public static final int btn_choose = 2131427845;
        public static final int btn_close = 2131427706;
        public static final int btn_fastpay = 2131427790;
        public static final int btn_next = 2131427850;
        /**
         * This btn_ok is a view id (2131427765). Strings.btn_ok below is a different constant
         * (2131231445), so an unqualified btn_ok reached through a static import would be
         * ambiguous if both groups were imported.
         */
        public static final int btn_ok = 2131427765;
        public static final int btn_pay = 2131427731;
        public static final int btn_pay_cancel = 2131427767;
        public static final int btn_pay_mobile = 2131427766;
        public static final int btn_pay_now = 2131427740;
        public static final int btn_retype = 2131427854;
        public static final int btn_submit = 2131427861;
        /**
         * The bv_* fields form their own scattered set, for example bv_switch 2131427705 and
         * bv_code 2131427862. Each must be looked up by name, not computed from a neighbor.
         */
        public static final int bv_choose = 2131427841;
        public static final int bv_code = 2131427862;
        /**
         * bv_count (2131427815) and bv_count1 (2131427830) are 15 apart, as are bv_text
         * (2131427816) and bv_text1 (2131427831). The offset between a name and its "1" twin is
         * not the same across the whole group, so code must never derive one from the other; see
         * tv_price_total below.
         */
        public static final int bv_count = 2131427815;
        public static final int bv_count1 = 2131427830;
        public static final int bv_fastpay = 2131427789;
        public static final int bv_item = 2131427759;
        public static final int bv_next = 2131427852;
        public static final int bv_phone = 2131427849;
        public static final int bv_retype = 2131427857;
        public static final int bv_submit = 2131427864;
        public static final int bv_switch = 2131427705;
        public static final int bv_text = 2131427816;
        public static final int bv_text1 = 2131427831;
        public static final int cb_save_method = 2131427733;
        public static final int ci_profile = 2131427672;
        public static final int container = 2131427877;
        public static final int content = 2131427708;
        /**
         * The et_* contact and address fields run et_contact_name_first 2131427746,
         * et_contact_name_last 2131427747, et_billing_address 2131427748, et_city 2131427749,
         * et_state 2131427750, et_zip_code 2131427751, et_email_address 2131427752,
         * et_phone_number 2131427753. Their value order differs from the alphabetical order they
         * are listed in.
         */
        public static final int et_billing_address = 2131427748;
        public static final int et_card_number = 2131427736;
        public static final int et_city = 2131427749;
        public static final int et_code = 2131427860;
        public static final int et_contact_name_first = 2131427746;
        public static final int et_contact_name_last = 2131427747;
        public static final int et_cvv_code = 2131427729;
        public static final int et_email_address = 2131427752;
        public static final int et_expiration_date = 2131427738;
        public static final int et_phone = 2131427791;
        public static final int et_phone_number = 2131427753;
        public static final int et_security_code = 2131427739;
        public static final int et_state = 2131427750;
        public static final int et_zip_code = 2131427751;
        public static final int fade_out_edge = 2131427762;
        public static final int fl_content = 2131427671;
        /**
         * focus_padding_bottom through focus_type form one run from 2131427330 to 2131427336. Each
         * is one more than the line above, in list order.
         */
        public static final int focus_padding_bottom = 2131427330;
        public static final int focus_padding_left = 2131427331;
        public static final int focus_padding_right = 2131427332;
        public static final int focus_padding_top = 2131427333;
        public static final int focus_padding_used = 2131427334;
        public static final int focus_resource = 2131427335;
        public static final int focus_type = 2131427336;
        public static final int hw_ll_title = 2131427689;
        public static final int imageloader_uri = 2131427339;
        /**
         * in_one 2131427810, in_two 2131427811 and in_three 2131427812 step in the order one, two,
         * three, while the list shows one, three, two. Code that walks them by value visits in_two
         * before in_three.
         */
        public static final int in_one = 2131427810;
        public static final int in_three = 2131427812;
        public static final int in_two = 2131427811;
        public static final int iv_arrow = 2131427704;
        public static final int iv_card = 2131427737;
        /**
         * iv_icon (2131427428) sits well below the other iv_* values such as iv_arrow
         * (2131427704). Nearby names do not imply nearby ids anywhere in this group.
         */
        public static final int iv_icon = 2131427428;
        public static final int iv_img = 2131427827;
        public static final int iv_img1 = 2131427843;
        public static final int iv_photo = 2131427718;
        public static final int iv_product = 2131427668;
        /**
         * The leaay_* names are kept exactly as spelled. Code referring to them must use this
         * spelling, or compilation fails with an unknown symbol.
         */
        public static final int leaay_cardpay_left = 2131427793;
        public static final int leaay_paytip_ll = 2131427741;
        public static final int leaay_tv_item_name = 2131427873;
        public static final int lepay_action_right_icon = 2131427664;
        /**
         * Id.lepay_actionbar (2131427679) shares its simple name with Layout2.lepay_actionbar
         * (2130903120). Passing the layout constant where a view id is expected compiles, because
         * both are int, but identifies a different resource.
         */
        public static final int lepay_actionbar = 2131427679;
        public static final int lepay_actionbar_left_icon = 2131427661;
        public static final int lepay_actionbar_letv_logo = 2131427662;
        public static final int lepay_actionbar_main_title = 2131427663;
        public static final int lepay_adqrcode_rl = 2131427774;
        public static final int lepay_btn_ll = 2131427711;
        public static final int lepay_btn_nationcode = 2131427797;
        public static final int lepay_btn_pay = 2131427716;
        public static final int lepay_cashier_img = 2131427776;
        /**
         * lepay_cashier_moeny_title 2131427686, lepay_cashier_moeny 2131427687 and
         * lepay_cashier_moeny_union 2131427688 are consecutive in that order, which is not the
         * alphabetical order they are listed in.
         */
        public static final int lepay_cashier_moeny = 2131427687;
        public static final int lepay_cashier_moeny_title = 2131427686;
        public static final int lepay_cashier_moeny_union = 2131427688;
        public static final int lepay_cashier_no_rl = 2131427682;
        public static final int lepay_cashier_orderinfo = 2131427681;
        public static final int lepay_cashier_title_left = 2131427807;
        public static final int lepay_cashier_title_middle = 2131427806;
        public static final int lepay_cashier_trade_area = 2131427680;
        public static final int lepay_cashier_trade_exp = 2131427685;
        public static final int lepay_cashier_trade_no = 2131427684;
        /**
         * lepay_center_layout1 to lepay_center_layout5 run 2131427695 to 2131427699. For n from 1
         * to 5 the value equals 2131427694 + n: for example n = 3 gives 2131427697, which matches
         * lepay_center_layout3.
         */
        public static final int lepay_center_layout1 = 2131427695;
        public static final int lepay_center_layout2 = 2131427696;
        public static final int lepay_center_layout3 = 2131427697;
        public static final int lepay_center_layout4 = 2131427698;
        public static final int lepay_center_layout5 = 2131427699;
        public static final int lepay_et_checkcode = 2131427798;
        public static final int lepay_et_tel = 2131427799;
        public static final int lepay_img_icon = 2131427769;
        public static final int lepay_img_norhon = 2131427725;
        public static final int lepay_img_pci = 2131427724;
        public static final int lepay_intro_qrcode_rl = 2131427775;
        public static final int lepay_iv_icon = 2131427710;
        public static final int lepay_iv_payIcon = 2131427768;
        public static final int lepay_left_rl = 2131427808;
        public static final int lepay_ll_cashier = 2131427693;
        public static final int lepay_ll_content = 2131427866;
        public static final int lepay_ll_hasSub1 = 2131427732;
        public static final int lepay_ll_icon = 2131427785;
        public static final int lepay_ll_leftbutton = 2131427660;
        public static final int lepay_ll_middle = 2131427796;
        public static final int lepay_no_title = 2131427683;
        public static final int lepay_pay_ok = 2131427868;
        /**
         * The four lepay_paychannel_item_* values run icon 2131427755, title 2131427756, desc
         * 2131427757, spilt 2131427758. Alphabetical listing puts desc first even though it is
         * third by value.
         */
        public static final int lepay_paychannel_item_desc = 2131427757;
        public static final int lepay_paychannel_item_icon = 2131427755;
        public static final int lepay_paychannel_item_spilt = 2131427758;
        public static final int lepay_paychannel_item_title = 2131427756;
        public static final int lepay_payload_layer = 2131427778;
        public static final int lepay_progess_image = 2131427714;
        public static final int lepay_progess_textview = 2131427715;
        public static final int lepay_rg_rl = 2131427719;
        public static final int lepay_rl_checkcode = 2131427802;
        public static final int lepay_state_icon = 2131427869;
        public static final int lepay_sub_description = 2131427734;
        public static final int lepay_tl_paytype = 2131427772;
        public static final int lepay_toast_textview = 2131427874;
        public static final int lepay_top_userll = 2131427794;
        public static final int lepay_tv_checkcode = 2131427803;
        /**
         * The country fields step downward against list order: lepay_tv_country_name_en
         * 2131427782, lepay_tv_country_name_cn 2131427783, lepay_tv_country_code 2131427784.
         */
        public static final int lepay_tv_country_code = 2131427784;
        public static final int lepay_tv_country_name_cn = 2131427783;
        public static final int lepay_tv_country_name_en = 2131427782;
        public static final int lepay_tv_fastpay = 2131427809;
        public static final int lepay_tv_intro_qrcode = 2131427780;
        public static final int lepay_tv_logo = 2131427690;
        public static final int lepay_tv_paydesc = 2131427788;
        public static final int lepay_tv_payno = 2131427787;
        public static final int lepay_tv_paystate = 2131427786;
        public static final int lepay_tv_state = 2131427870;
        public static final int lepay_tv_stateDes = 2131427871;
        public static final int lepay_tv_tax = 2131427875;
        public static final int lepay_tv_tel = 2131427795;
        public static final int lepay_tv_title = 2131427771;
        public static final int lepay_tv_version = 2131427792;
        public static final int lepay_user_ll = 2131427722;
        public static final int lepay_uspay_btnOk = 2131427876;
        public static final int lepay_webview = 2131427773;
        public static final int listview = 2131427872;
        public static final int ll_card = 2131427743;
        public static final int ll_currentAccount = 2131427665;
        public static final int ll_cvv = 2131427744;
        public static final int ll_main = 2131427847;
        public static final int ll_selected = 2131427828;
        public static final int ll_top = 2131427858;
        public static final int lv_cards = 2131427723;
        public static final int message = 2131427709;
        /**
         * negativeButton (2131427713) is one above positiveButton (2131427712), and both sit next
         * to message (2131427709) and title (2131427707). These are plain view ids with no meaning
         * carried by their order.
         */
        public static final int negativeButton = 2131427713;
        public static final int positiveButton = 2131427712;
        public static final int progress = 2131427777;
        public static final int rl_card = 2131427726;
        public static final int rl_code = 2131427853;
        public static final int rl_item = 2131427754;
        public static final int rl_left = 2131427735;
        public static final int rl_leypay_ok = 2131427867;
        public static final int rl_main = 2131427678;
        public static final int rl_qrcode = 2131427844;
        public static final int rl_selected = 2131427829;
        public static final int rl_switch = 2131427700;
        public static final int rl_text = 2131427701;
        public static final int rl_top = 2131427717;
        public static final int rl_total = 2131427825;
        public static final int rl_unselected = 2131427814;
        public static final int tab_focus = 2131427347;
        public static final int tab_unfocus = 2131427348;
        public static final int title = 2131427707;
        public static final int tv_card_number = 2131427728;
        public static final int tv_card_type = 2131427727;
        public static final int tv_code_tip = 2131427859;
        public static final int tv_continue = 2131427805;
        public static final int tv_count = 2131427818;
        public static final int tv_count1 = 2131427833;
        public static final int tv_currentNo = 2131427667;
        public static final int tv_desc = 2131427720;
        public static final int tv_error = 2131427763;
        public static final int tv_error_tip = 2131427764;
        public static final int tv_getcode = 2131427800;
        public static final int tv_id = 2131427770;
        public static final int tv_mobile_tip = 2131427863;
        /**
         * tv_name (2131427524) is far below the other tv_* ids, which start around 2131427666. As
         * everywhere here, only the name identifies the view.
         */
        public static final int tv_name = 2131427524;
        public static final int tv_one = 2131427702;
        public static final int tv_orderNum = 2131427692;
        public static final int tv_pay = 2131427842;
        public static final int tv_pay_new_card = 2131427781;
        public static final int tv_phone_tip = 2131427848;
        public static final int tv_price = 2131427721;
        /**
         * tv_price_average (2131427824) and tv_price_average1 (2131427839) are 15 apart, like
         * tv_price_tip/tip1, symbol/symbol1, number/number1 and count/count1.
         */
        public static final int tv_price_average = 2131427824;
        public static final int tv_price_average1 = 2131427839;
        public static final int tv_price_count = 2131427822;
        public static final int tv_price_count1 = 2131427837;
        public static final int tv_price_number = 2131427821;
        public static final int tv_price_number1 = 2131427836;
        public static final int tv_price_symbol = 2131427820;
        public static final int tv_price_symbol1 = 2131427835;
        public static final int tv_price_tip = 2131427819;
        public static final int tv_price_tip1 = 2131427834;
        /**
         * tv_price_total (2131427826) and tv_price_total1 (2131427840) are only 14 apart, which
         * breaks the 15 gap of the other tv_price_* pairs. This is why the "1" twins must each be
         * referenced by name.
         */
        public static final int tv_price_total = 2131427826;
        public static final int tv_price_total1 = 2131427840;
        public static final int tv_product_name = 2131427669;
        public static final int tv_product_price = 2131427670;
        public static final int tv_required = 2131427730;
        public static final int tv_sdk_version = 2131427694;
        public static final int tv_support = 2131427851;
        public static final int tv_telcodeerror = 2131427801;
        public static final int tv_text = 2131427817;
        public static final int tv_text1 = 2131427832;
        public static final int tv_tip = 2131427813;
        public static final int tv_tip_account = 2131427666;
        public static final int tv_tip_huafei = 2131427856;
        public static final int tv_tip_qr = 2131427779;
        public static final int tv_tip_subscription = 2131427745;
        public static final int tv_tip_validate = 2131427865;
        public static final int tv_tips = 2131427855;
        public static final int tv_total = 2131427691;
        public static final int tv_two = 2131427703;
        public static final int tv_url = 2131427742;
        public static final int tv_user_name = 2131427673;
        public static final int tv_verifycodeerror = 2131427804;
        public static final int view_bg_average = 2131427823;
        public static final int view_bg_average1 = 2131427838;
        /**
         * view_temp (2131427846) ends the alphabetical listing, but it is not the largest value in
         * the group; tv_mobile_tip at 2131427863 and container at 2131427877, for example, are
         * higher.
         */
        public static final int view_temp = 2131427846;
    }

    /**
     * Holds dimension identifiers. The int stored here names a dimension; it is not the size
     * itself. Using dimen_10dp directly as a pixel count would use 2131296435, whatever the name
     * says.
     */
    public static final class Dimen {
        public static final int ci_profile_wh = 2131296373;
        /**
         * Names such as dimen_10dp, dimen_12_7dp and dimen_6_33dp encode a size only in their
         * text. The values (2131296435, 2131296485, 2131297113) grow in a different order from the
         * sizes the names suggest, so they cannot be compared to rank sizes.
         */
        public static final int dimen_10dp = 2131296435;
        public static final int dimen_12_7dp = 2131296485;
        public static final int dimen_15dp = 2131296547;
        public static final int dimen_6_33dp = 2131297113;
        public static final int dimen_6_7dp = 2131297116;
        public static final int et_margin_top = 2131297242;
        public static final int grid_item_height = 2131297282;
        public static final int grid_item_width = 2131297283;
        public static final int hwbindcard_et_height = 2131297392;
        public static final int iv_product_margin_right = 2131297409;
        public static final int iv_product_margin_top = 2131297410;
        public static final int iv_product_wh = 2131297411;
        /**
         * leapy_hk_left_w opens a run of 34 consecutive values, from 2131297412 up to
         * lepay_us_edittext_height at 2131297445 (2131297445 - 2131297412 = 33). The run keeps the
         * alphabetical listing order.
         */
        public static final int leapy_hk_left_w = 2131297412;
        public static final int leapy_hk_margin_left = 2131297413;
        public static final int lepay_activity_horizontal_margin = 2131297414;
        public static final int lepay_activity_vertical_margin = 2131297415;
        public static final int lepay_agreement_dialog_title = 2131297416;
        public static final int lepay_agreement_font_size = 2131297417;
        public static final int lepay_alert_hint_size = 2131297418;
        public static final int lepay_bottom_button_font_size = 2131297419;
        public static final int lepay_cashier_title_tradeinfo = 2131297420;
        public static final int lepay_cashier_trade_desc = 2131297421;
        public static final int lepay_common_dialog_13_0sp = 2131297422;
        public static final int lepay_common_dialog_desc_14_0sp = 2131297423;
        public static final int lepay_common_dialog_marginLeft = 2131297424;
        public static final int lepay_common_dialog_title_25_0sp = 2131297425;
        public static final int lepay_creditCards_layout_height = 2131297426;
        public static final int lepay_et_cardinfo_font_size = 2131297427;
        public static final int lepay_et_validity_17_5sp = 2131297428;
        public static final int lepay_font20 = 2131297429;
        public static final int lepay_font30 = 2131297430;
        public static final int lepay_font_size = 2131297431;
        public static final int lepay_hw_et_width = 2131297432;
        public static final int lepay_item_bankname_font_size = 2131297433;
        public static final int lepay_item_bankno_font_size = 2131297434;
        public static final int lepay_item_divider = 2131297435;
        public static final int lepay_item_height = 2131297436;
        public static final int lepay_item_width = 2131297437;
        public static final int lepay_layer_h = 2131297438;
        public static final int lepay_layer_w = 2131297439;
        public static final int lepay_passwrodview_size = 2131297440;
        public static final int lepay_tv_password_dialog_forget_password_15_0sp = 2131297441;
        public static final int lepay_tv_password_dialog_money_font_size = 2131297442;
        public static final int lepay_tv_paymoney_font_size = 2131297443;
        public static final int lepay_tv_paymoneyvalue_font_size = 2131297444;
        public static final int lepay_us_edittext_height = 2131297445;
        /**
         * logo_height through logo_width run 2131297576 to 2131297579, and lv_cards_* continues at
         * 2131297580. The block spans both name prefixes without a gap.
         */
        public static final int logo_height = 2131297576;
        public static final int logo_margin_left = 2131297577;
        public static final int logo_margin_top = 2131297578;
        public static final int logo_width = 2131297579;
        public static final int lv_cards_item_divider = 2131297580;
        public static final int lv_cards_item_height = 2131297581;
        public static final int lv_cards_item_text_size = 2131297582;
        public static final int lv_cards_margin_left = 2131297583;
        public static final int lv_cards_margin_top = 2131297584;
        /**
         * The product_* dimensions run from 2131297653 to 2131297666, one per line in list order,
         * so these 14 names take 14 consecutive values.
         */
        public static final int product_desc_margin_left = 2131297653;
        public static final int product_desc_margin_top = 2131297654;
        public static final int product_desc_text_size = 2131297655;
        public static final int product_icon_height = 2131297656;
        public static final int product_icon_margin_left = 2131297657;
        public static final int product_icon_margin_top = 2131297658;
        public static final int product_icon_padding = 2131297659;
        public static final int product_icon_width = 2131297660;
        public static final int product_name_margin_left = 2131297661;
        public static final int product_name_margin_top = 2131297662;
        public static final int product_name_text_size = 2131297663;
        public static final int product_price_margin_left = 2131297664;
        public static final int product_price_margin_top = 2131297665;
        public static final int product_price_text_size = 2131297666;
        /**
         * tv_name_margin_top through tv_user_email run 2131297762 to 2131297766. The user_tip_*
         * values resume at 2131297773, so 2131297767 to 2131297772 belong to none of the fields in
         * this group.
         */
        public static final int tv_name_margin_top = 2131297762;
        public static final int tv_name_textsize = 2131297763;
        public static final int tv_price_margin_top = 2131297764;
        public static final int tv_price_textsize = 2131297765;
        public static final int tv_user_email = 2131297766;
        public static final int user_tip_margin_right = 2131297773;
        public static final int user_tip_margin_top = 2131297774;
        public static final int user_tip_text_size = 2131297775;
    }

    /**
     * Holds drawable identifiers. Values rise with the alphabetical listing, but with gaps, for
     * example from bg_shape_card 2130837520 to corner_top_right 2130837541.
     */
    public static final class Drawable2 {
        public static final int bg_blue = 2130837514;
        public static final int bg_edit = 2130837515;
        public static final int bg_line = 2130837516;
        public static final int bg_main = 2130837517;
        public static final int bg_selector_edittext = 2130837518;
        public static final int bg_shape_button = 2130837519;
        public static final int bg_shape_card = 2130837520;
        public static final int corner_top_right = 2130837541;
        /**
         * The icon_card_* drawables run ae 2130837568, discover 2130837569, master 2130837570,
         * normal 2130837571, visa 2130837572. A caller picking an icon by card type must map each
         * type to its named constant; icon_card_normal is the only entry whose name does not look
         * like a card type.
         */
        public static final int icon_card_ae = 2130837568;
        public static final int icon_card_discover = 2130837569;
        public static final int icon_card_master = 2130837570;
        public static final int icon_card_normal = 2130837571;
        public static final int icon_card_visa = 2130837572;
        public static final int icon_cb_checked = 2130837573;
        public static final int icon_cb_focused = 2130837574;
        public static final int icon_cb_normal = 2130837575;
        public static final int icon_default = 2130837576;
        public static final int icon_progress = 2130837579;
        /**
         * lepay_actionbar_back_normal opens a run of 58 consecutive values, from 2130837592 to
         * lepay_uspay_unselected at 2130837649 (2130837649 - 2130837592 = 57).
         */
        public static final int lepay_actionbar_back_normal = 2130837592;
        public static final int lepay_actionbar_back_pressed = 2130837593;
        public static final int lepay_actionbar_back_selector = 2130837594;
        public static final int lepay_actionbar_left_button_selector = 2130837595;
        public static final int lepay_ad_alipay = 2130837596;
        public static final int lepay_ad_wx = 2130837597;
        public static final int lepay_button_addbankcard_back = 2130837598;
        public static final int lepay_button_selector = 2130837599;
        public static final int lepay_cashier_paytype_other_select_icon_selector = 2130837600;
        public static final int lepay_common_dialog_bg = 2130837601;
        public static final int lepay_content_titlebg = 2130837602;
        public static final int lepay_count_sms = 2130837603;
        public static final int lepay_count_sms_gray = 2130837604;
        public static final int lepay_custom_dialog_bg = 2130837605;
        public static final int lepay_dialog_xuxian = 2130837606;
        public static final int lepay_fastpay_switch_selector = 2130837607;
        public static final int lepay_hb_menubg = 2130837608;
        public static final int lepay_huabei_item_bg = 2130837609;
        public static final int lepay_hw_point = 2130837610;
        public static final int lepay_icon_chenggong = 2130837611;
        public static final int lepay_icon_shibai = 2130837612;
        public static final int lepay_icon_tips = 2130837613;
        public static final int lepay_layout_ditu = 2130837614;
        public static final int lepay_layout_line = 2130837615;
        public static final int lepay_loading = 2130837616;
        public static final int lepay_logo_paymentcenter = 2130837617;
        public static final int lepay_new_back_icon = 2130837618;
        public static final int lepay_other_paytype_formal = 2130837619;
        public static final int lepay_other_paytype_pressed = 2130837620;
        public static final int lepay_pay_bg = 2130837621;
        public static final int lepay_pay_selected = 2130837622;
        public static final int lepay_pay_selected_selector = 2130837623;
        /**
         * The lepay_pay_switch_* drawables are consecutive from 2130837624 (alipay) to 2130837628
         * (wxpay), with arrow, selected and unselected between them in alphabetical order.
         */
        public static final int lepay_pay_switch_alipay = 2130837624;
        public static final int lepay_pay_switch_arrow = 2130837625;
        public static final int lepay_pay_switch_selected = 2130837626;
        public static final int lepay_pay_switch_unselected = 2130837627;
        public static final int lepay_pay_switch_wxpay = 2130837628;
        public static final int lepay_pay_unselected = 2130837629;
        public static final int lepay_paystatus_bg = 2130837630;
        public static final int lepay_pci_dds = 2130837631;
        public static final int lepay_pci_norton = 2130837632;
        public static final int lepay_popwindow_selector = 2130837633;
        public static final int lepay_progress = 2130837634;
        public static final int lepay_selectedarea_normal = 2130837635;
        public static final int lepay_selectedarea_selected = 2130837636;
        public static final int lepay_sendmsg_normal = 2130837637;
        public static final int lepay_sendmsg_selected = 2130837638;
        public static final int lepay_title_logo = 2130837639;
        public static final int lepay_toast_border = 2130837640;
        public static final int lepay_uspay_bg_shape_selected = 2130837641;
        public static final int lepay_uspay_bg_shape_unselected = 2130837642;
        public static final int lepay_uspay_newcard_selector = 2130837643;
        public static final int lepay_uspay_selected = 2130837644;
        public static final int lepay_uspay_selector = 2130837645;
        public static final int lepay_uspay_small_selected = 2130837646;
        public static final int lepay_uspay_small_selector = 2130837647;
        public static final int lepay_uspay_small_unselected = 2130837648;
        public static final int lepay_uspay_unselected = 2130837649;
        /**
         * logo_hk_card_normal, logo_hk_mastercard and logo_hk_visa (2130837866 to 2130837868) are
         * separate from the icon_card_* set above. The two sets use different constants even for
         * the same card name.
         */
        public static final int logo_hk_card_normal = 2130837866;
        public static final int logo_hk_mastercard = 2130837867;
        public static final int logo_hk_visa = 2130837868;
        public static final int progress_small_black = 2130837898;
        /**
         * The selector_* drawables are not consecutive: selector_btn_color 2130837916 is followed
         * by selector_card_cvv 2130837918 and selector_cb_icon 2130837921.
         */
        public static final int selector_btn_bg = 2130837915;
        public static final int selector_btn_color = 2130837916;
        public static final int selector_card_cvv = 2130837918;
        public static final int selector_cb_icon = 2130837921;
        public static final int selector_edit_bg = 2130837926;
        public static final int selector_state_bg = 2130837961;
        public static final int shape_cursor_edittext = 2130837966;
    }

    /**
     * Holds color identifiers. Each int names a color resource; it is not itself a color value.
     */
    public static final class Color2 {
        public static final int btn_normal = 2131361839;
        public static final int btn_pressed = 2131361840;
        public static final int btn_pressed_text = 2131361841;
        public static final int btn_selected = 2131361842;
        /**
         * Names such as c333333 and cF2782D are used as they stand. The value stored, for example
         * 2131361847 for c333333, is an identifier in the same range as the other fields here and
         * carries no meaning in its digits.
         */
        public static final int c00323232 = 2131361845;
        public static final int c049fef = 2131361846;
        public static final int c333333 = 2131361847;
        public static final int c33396d = 2131361848;
        public static final int c5057a8 = 2131361849;
        public static final int c555555 = 2131361850;
        public static final int c717272 = 2131361851;
        public static final int c949494 = 2131361852;
        public static final int cB3B3B3 = 2131361853;
        public static final int cF2782D = 2131361854;
        public static final int cF45353 = 2131361855;
        public static final int cFFA44F = 2131361856;
        /**
         * cc7c7c7 (2131361862) jumps by six from cFFA44F (2131361856), so the c* names do not form
         * one unbroken run.
         */
        public static final int cc7c7c7 = 2131361862;
        public static final int cd7d7d7 = 2131361863;
        public static final int cfd8221 = 2131361864;
        public static final int cfff8ee = 2131361865;
        /**
         * lepay_actionbar_bg_color opens a run of 36 consecutive values, from 2131362075 to
         * lepay_white at 2131362110 (2131362110 - 2131362075 = 35), in alphabetical order.
         */
        public static final int lepay_actionbar_bg_color = 2131362075;
        public static final int lepay_actionbar_leftbutton = 2131362076;
        public static final int lepay_actionbar_leftbutton_select = 2131362077;
        public static final int lepay_actionbar_title_font_color = 2131362078;
        public static final int lepay_bind_manage_add_font_color = 2131362079;
        public static final int lepay_black = 2131362080;
        public static final int lepay_bottom_button_font_color = 2131362081;
        public static final int lepay_cashier_black = 2131362082;
        public static final int lepay_cashier_paytype_other_selector_font_color = 2131362083;
        public static final int lepay_cashier_trade_desc_font_color = 2131362084;
        public static final int lepay_cashier_trade_price_font_color = 2131362085;
        public static final int lepay_cashier_trade_title_font_color = 2131362086;
        public static final int lepay_common_dialog_desc_font_color = 2131362087;
        public static final int lepay_common_dialog_font_color = 2131362088;
        public static final int lepay_et_cardinfo_font_color = 2131362089;
        public static final int lepay_et_mobile_font_color = 2131362090;
        public static final int lepay_et_validity_font_color = 2131362091;
        public static final int lepay_item_bankname_font_color = 2131362092;
        public static final int lepay_item_bankno_font_color = 2131362093;
        public static final int lepay_iv_password_dialog_line_bg_color = 2131362094;
        public static final int lepay_note_verify_cvv2_color = 2131362095;
        public static final int lepay_page_layout_bg_color = 2131362096;
        public static final int lepay_page_layout_bg_color2 = 2131362097;
        public static final int lepay_paychannel_item_desc_font_color = 2131362098;
        public static final int lepay_red = 2131362099;
        public static final int lepay_tv_agree_font_color = 2131362100;
        public static final int lepay_tv_agreement_dialog_desc_font_color = 2131362101;
        public static final int lepay_tv_desc_num_font_color = 2131362102;
        public static final int lepay_tv_note_font_color = 2131362103;
        public static final int lepay_tv_password_dialog_bank_font_color = 2131362104;
        public static final int lepay_tv_password_dialog_desc_font_color = 2131362105;
        public static final int lepay_tv_password_dialog_forget_password_font_color = 2131362106;
        public static final int lepay_tv_password_dialog_money_font_color = 2131362107;
        public static final int lepay_tv_paymoney_font_color = 2131362108;
        public static final int lepay_tv_paymoneyvalue_font_color = 2131362109;
        public static final int lepay_white = 2131362110;
        /**
         * lv_item_normal, lv_item_selected and lv_item_selected_bg run 2131362134 to 2131362136.
         * The product_* colors resume at 2131362159.
         */
        public static final int lv_item_normal = 2131362134;
        public static final int lv_item_selected = 2131362135;
        public static final int lv_item_selected_bg = 2131362136;
        public static final int product_desc = 2131362159;
        public static final int product_name = 2131362160;
        public static final int product_price = 2131362161;
        public static final int user_tip = 2131362224;
    }

    /**
     * Holds string identifiers. The listing is alphabetical up to visa and then continues with
     * further names, so neither list order nor value order can be relied on to locate an entry.
     */
    public static final class Strings {
        public static final int already_expired = 2131231443;
        public static final int american_express = 2131231444;
        /**
         * This btn_ok (2131231445) is a string id, distinct from Id.btn_ok (2131427765). The two
         * cannot be swapped even though both are int.
         */
        public static final int btn_ok = 2131231445;
        public static final int btn_pay_cancel = 2131231446;
        public static final int btn_pay_device = 2131231447;
        public static final int btn_pay_mobile = 2131231448;
        public static final int cb_save_card = 2131231449;
        public static final int cb_save_cardandsub = 2131231450;
        public static final int cb_save_regularly = 2131231451;
        /**
         * digits_address (2131231662) sits in a separate block from digits_cap (2131231452). The
         * digits_* family is split between 2131231452-2131231456 and 2131231662-2131231665, so its
         * names do not map to one contiguous range.
         */
        public static final int digits_address = 2131231662;
        public static final int digits_cap = 2131231452;
        public static final int digits_card = 2131231453;
        public static final int digits_city = 2131231663;
        public static final int digits_emial = 2131231664;
        public static final int digits_expdate = 2131231454;
        public static final int digits_name = 2131231665;
        public static final int digits_number = 2131231455;
        public static final int digits_phone = 2131231456;
        public static final int discover = 2131231457;
        public static final int hello = 2131231458;
        public static final int huabei_btn_paynow = 2131231459;
        public static final int huabei_cn_symbol = 2131231460;
        public static final int huabei_rate_price = 2131231461;
        public static final int huabei_rechoose_phase = 2131231462;
        public static final int huabei_total_price = 2131231463;
        public static final int huabei_tv_phase = 2131231464;
        public static final int huabei_tv_phase_price = 2131231465;
        public static final int huafei_btn_next = 2131231466;
        /**
         * huafei_btn_retype (2131231675) and huafei_btn_submit (2131231676) lie far from
         * huafei_btn_next (2131231466). Likewise huafei_tip_bottom, huafei_tip_bottom1,
         * huafei_tip_huabei and huafei_tip_validate_notice (2131231677 to 2131231680) lie apart
         * from the other huafei_tip_* strings.
         */
        public static final int huafei_btn_retype = 2131231675;
        public static final int huafei_btn_submit = 2131231676;
        public static final int huafei_phone_toast_dianxin = 2131231467;
        public static final int huafei_phone_toast_empty = 2131231468;
        public static final int huafei_phone_toast_format = 2131231469;
        public static final int huafei_phone_toast_verify = 2131231470;
        public static final int huafei_phone_type_error = 2131231471;
        public static final int huafei_phone_verify_tip = 2131231472;
        public static final int huafei_tip_bottom = 2131231677;
        public static final int huafei_tip_bottom1 = 2131231678;
        public static final int huafei_tip_huabei = 2131231679;
        public static final int huafei_tip_notice = 2131231473;
        public static final int huafei_tip_phone = 2131231474;
        public static final int huafei_tip_validate = 2131231475;
        public static final int huafei_tip_validate_notice = 2131231680;
        public static final int invalid = 2131231476;
        public static final int invalided = 2131231477;
        /**
         * From lepay_activity_dialog_btn_payprocess at 2131231478 to lepay_wx_fast_state at
         * 2131231635, each line is one more than the line above, so the strings of this block are
         * numbered densely in alphabetical order.
         */
        public static final int lepay_activity_dialog_btn_payprocess = 2131231478;
        public static final int lepay_activity_dialog_btn_payprocess_desc = 2131231479;
        public static final int lepay_activity_dialog_btn_wait = 2131231480;
        public static final int lepay_activity_protocol_title = 2131231481;
        public static final int lepay_ali_fast_desc = 2131231482;
        public static final int lepay_ali_fast_state = 2131231483;
        public static final int lepay_cashier_orderlabel = 2131231484;
        public static final int lepay_contentFragment_alipay = 2131231485;
        public static final int lepay_contentFragment_alipay_fast = 2131231486;
        public static final int lepay_contentFragment_wx = 2131231487;
        public static final int lepay_contentFragment_wx_fast = 2131231488;
        public static final int lepay_creditCards_checkcode = 2131231489;
        public static final int lepay_creditCards_checkcode_label = 2131231490;
        public static final int lepay_creditCards_cvv2 = 2131231491;
        public static final int lepay_creditCards_cvv2_label = 2131231492;
        public static final int lepay_creditCards_exp = 2131231493;
        public static final int lepay_creditCards_exp_label = 2131231494;
        public static final int lepay_creditCards_getcheckcode = 2131231495;
        public static final int lepay_creditCards_layer_bank = 2131231496;
        public static final int lepay_creditCards_layer_cvv2title = 2131231497;
        public static final int lepay_creditCards_layer_exptitle = 2131231498;
        public static final int lepay_creditCards_mobile = 2131231499;
        public static final int lepay_creditCards_mobile_label = 2131231500;
        public static final int lepay_creditCards_number = 2131231501;
        public static final int lepay_creditCards_number_label = 2131231502;
        public static final int lepay_creditCards_number_valid_hint = 2131231503;
        public static final int lepay_currentAccount_title = 2131231504;
        public static final int lepay_debitCard_checkcode = 2131231505;
        public static final int lepay_debitCard_checkcode_label = 2131231506;
        public static final int lepay_debitCard_getcheckcode = 2131231507;
        public static final int lepay_debitCard_idcard = 2131231508;
        public static final int lepay_debitCard_idcard_label = 2131231509;
        public static final int lepay_debitCard_layer_bank = 2131231510;
        public static final int lepay_debitCard_mobile = 2131231511;
        public static final int lepay_debitCard_mobile_label = 2131231512;
        public static final int lepay_debitCard_name = 2131231513;
        public static final int lepay_debitCard_name_label = 2131231514;
        public static final int lepay_debitCard_number = 2131231515;
        public static final int lepay_debitCard_number_label = 2131231516;
        public static final int lepay_dialog_btn_cancel = 2131231517;
        public static final int lepay_dialog_btn_ok = 2131231518;
        public static final int lepay_dialog_exit_title = 2131231519;
        public static final int lepay_dialog_failt = 2131231520;
        public static final int lepay_dialog_paymentsuccess = 2131231521;
        public static final int lepay_dialog_sendmsg = 2131231522;
        public static final int lepay_dialog_success = 2131231523;
        public static final int lepay_dialog_title = 2131231524;
        public static final int lepay_dialog_waiting = 2131231525;
        public static final int lepay_dialog_waiting_detail = 2131231526;
        public static final int lepay_fast_account_tip = 2131231527;
        public static final int lepay_hk_dataerror = 2131231528;
        public static final int lepay_hk_newcard_cardno_hint = 2131231529;
        public static final int lepay_hk_newcard_expdate_hint = 2131231530;
        public static final int lepay_hk_newcard_secritycode_hint = 2131231531;
        public static final int lepay_hk_paytitle = 2131231532;
        public static final int lepay_hk_sms_mobile_label = 2131231533;
        public static final int lepay_hk_sms_payfailt = 2131231534;
        public static final int lepay_hw_Id = 2131231535;
        public static final int lepay_hw_checkcode_hint = 2131231536;
        public static final int lepay_hw_choosecode = 2131231537;
        public static final int lepay_hw_continue = 2131231538;
        public static final int lepay_hw_credit = 2131231539;
        public static final int lepay_hw_fastpay = 2131231540;
        public static final int lepay_hw_get = 2131231541;
        public static final int lepay_hw_getvc = 2131231542;
        public static final int lepay_hw_inputcheckcode = 2131231543;
        public static final int lepay_hw_inputtel = 2131231544;
        public static final int lepay_hw_orderId = 2131231545;
        public static final int lepay_hw_paymentcenter = 2131231546;
        public static final int lepay_hw_paymentmdoe = 2131231547;
        public static final int lepay_hw_paypal = 2131231548;
        public static final int lepay_hw_paypalId = 2131231549;
        public static final int lepay_hw_price_total = 2131231550;
        public static final int lepay_hw_selectedarea = 2131231551;
        public static final int lepay_hw_sendmsgtoast = 2131231552;
        public static final int lepay_hw_tel = 2131231553;
        public static final int lepay_hw_telerror = 2131231554;
        public static final int lepay_hw_verification = 2131231555;
        public static final int lepay_hw_verificationcode_error = 2131231556;
        public static final int lepay_hwintroduce = 2131231557;
        public static final int lepay_leshi_creditcardpay = 2131231558;
        public static final int lepay_leshi_debitcardpay = 2131231559;
        public static final int lepay_leshi_fastpay = 2131231560;
        public static final int lepay_leshi_pay = 2131231561;
        public static final int lepay_networkerror_title1 = 2131231562;
        public static final int lepay_networkerror_title2 = 2131231563;
        public static final int lepay_note_string = 2131231564;
        public static final int lepay_ohters_paytype = 2131231565;
        public static final int lepay_order_invalid = 2131231566;
        public static final int lepay_pay_exit = 2131231567;
        public static final int lepay_pay_money = 2131231568;
        public static final int lepay_pay_money_union = 2131231569;
        public static final int lepay_pay_ok = 2131231570;
        public static final int lepay_pay_reminder = 2131231571;
        public static final int lepay_pay_sendmsg_nubmer_hint = 2131231572;
        public static final int lepay_pay_state_content = 2131231573;
        public static final int lepay_pay_version = 2131231574;
        public static final int lepay_pay_wait = 2131231575;
        public static final int lepay_payment_content_prompt = 2131231576;
        public static final int lepay_payment_initprice = 2131231577;
        public static final int lepay_please_selected = 2131231578;
        public static final int lepay_select_paytype = 2131231579;
        public static final int lepay_tip_message = 2131231580;
        /**
         * In the lepay_uspay_2000x names the number is only part of the name. The values step by
         * one, 2131231581 to 2131231590, whatever the suffix, so lepay_uspay_20009 is 2131231588
         * and lepay_uspay_22222 is 2131231590. A code number cannot be turned into a string id by
         * arithmetic.
         */
        public static final int lepay_uspay_20001 = 2131231581;
        public static final int lepay_uspay_20002 = 2131231582;
        public static final int lepay_uspay_20003 = 2131231583;
        public static final int lepay_uspay_20004 = 2131231584;
        public static final int lepay_uspay_20005 = 2131231585;
        public static final int lepay_uspay_20006 = 2131231586;
        public static final int lepay_uspay_20007 = 2131231587;
        public static final int lepay_uspay_20009 = 2131231588;
        public static final int lepay_uspay_20010 = 2131231589;
        public static final int lepay_uspay_22222 = 2131231590;
        public static final int lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION = 2131231591;
        public static final int lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION = 2131231592;
        public static final int lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION = 2131231593;
        public static final int lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION = 2131231594;
        public static final int lepay_uspay_addNewCard = 2131231595;
        public static final int lepay_uspay_already_expired = 2131231596;
        public static final int lepay_uspay_billing = 2131231597;
        public static final int lepay_uspay_btn_ok = 2131231598;
        public static final int lepay_uspay_btn_pay_cancel = 2131231599;
        public static final int lepay_uspay_cb_save_card = 2131231600;
        public static final int lepay_uspay_cb_save_cardandsub = 2131231601;
        public static final int lepay_uspay_city = 2131231602;
        public static final int lepay_uspay_cvv = 2131231603;
        public static final int lepay_uspay_email = 2131231604;
        public static final int lepay_uspay_firstname = 2131231605;
        public static final int lepay_uspay_hello = 2131231606;
        public static final int lepay_uspay_invalid = 2131231607;
        public static final int lepay_uspay_invalided = 2131231608;
        public static final int lepay_uspay_lastname = 2131231609;
        public static final int lepay_uspay_lepay_select_paytype = 2131231610;
        public static final int lepay_uspay_newcard_cardno_hint = 2131231611;
        public static final int lepay_uspay_newcard_expdate_hint = 2131231612;
        public static final int lepay_uspay_newcard_secritycode_hint = 2131231613;
        public static final int lepay_uspay_not_accepted = 2131231614;
        public static final int lepay_uspay_ok = 2131231615;
        /**
         * lepay_uspay_pay_error (2131231616) and the plain pay_error further down (2131231640) are
         * different strings. The same holds for the other lepay_uspay_* names that repeat a
         * shorter name, such as lepay_uspay_required and required.
         */
        public static final int lepay_uspay_pay_error = 2131231616;
        public static final int lepay_uspay_pay_error_tip_card = 2131231617;
        public static final int lepay_uspay_pay_error_tip_new_card = 2131231618;
        public static final int lepay_uspay_pay_now = 2131231619;
        public static final int lepay_uspay_pay_tip_card = 2131231620;
        public static final int lepay_uspay_pay_tip_list = 2131231621;
        public static final int lepay_uspay_pay_tip_url = 2131231622;
        public static final int lepay_uspay_pay_with_new_card = 2131231623;
        public static final int lepay_uspay_payment = 2131231624;
        public static final int lepay_uspay_payment_success = 2131231625;
        public static final int lepay_uspay_phonenumber = 2131231626;
        public static final int lepay_uspay_required = 2131231627;
        public static final int lepay_uspay_retry = 2131231628;
        public static final int lepay_uspay_state = 2131231629;
        public static final int lepay_uspay_tip_list = 2131231630;
        public static final int lepay_uspay_total = 2131231631;
        public static final int lepay_uspay_transaction_error = 2131231632;
        public static final int lepay_uspay_zipcode = 2131231633;
        public static final int lepay_wx_fast_desc = 2131231634;
        public static final int lepay_wx_fast_state = 2131231635;
        public static final int mastercard = 2131231636;
        public static final int money_us = 2131231637;
        public static final int network_tip = 2131231638;
        public static final int not_accepted = 2131231639;
        public static final int pay_error = 2131231640;
        public static final int pay_error_tip_card = 2131231641;
        public static final int pay_error_tip_new_card = 2131231642;
        public static final int pay_now = 2131231643;
        public static final int pay_tip_card = 2131231644;
        public static final int pay_tip_list = 2131231645;
        public static final int pay_tip_url = 2131231646;
        public static final int required = 2131231647;
        public static final int tv_switch = 2131231648;
        public static final int visa = 2131231649;
        /**
         * From here the names are no longer alphabetical after visa. pay_hb_scan_tip (2131231716),
         * pay_scan_tip (2131231717) and pay_with_new_card (2131231718) start a later block of
         * values.
         */
        public static final int pay_hb_scan_tip = 2131231716;
        public static final int pay_scan_tip = 2131231717;
        public static final int pay_with_new_card = 2131231718;
        /**
         * tip_china_currency_symbol through tip_price_total run 2131231747 to 2131231751 and are
         * the highest values in this group.
         */
        public static final int tip_china_currency_symbol = 2131231747;
        public static final int tip_phase = 2131231748;
        public static final int tip_phase_average_price = 2131231749;
        public static final int tip_phase_price = 2131231750;
        public static final int tip_price_total = 2131231751;
    }

    /**
     * Holds style identifiers. The values skip between entries, for example LePayCommonDialog
     * 2131492869 to MspAppBaseTheme 2131492870 but EditStyle 2131492866 before them, so each style
     * must be referenced by name.
     */
    public static final class Style {
        public static final int EditStyle = 2131492866;
        public static final int LePayCommonDialog = 2131492869;
        public static final int MspAppBaseTheme = 2131492870;
        public static final int MspAppTheme = 2131492871;
        public static final int TipValidate = 2131492873;
        public static final int Widget_GDProgressBar_Small = 2131492875;
        /**
         * The lepay_* styles run 2131492888 to 2131492896 consecutively in list order.
         * us_EditStyle and us_EditStyle_city continue at 2131492914 and 2131492915.
         */
        public static final int lepay_button_bottom_margin = 2131492888;
        public static final int lepay_card_edit_layout = 2131492889;
        public static final int lepay_cashier_button_bottom_margin = 2131492890;
        public static final int lepay_customDialog_Theme = 2131492891;
        public static final int lepay_fillparent = 2131492892;
        public static final int lepay_height_fillparent = 2131492893;
        public static final int lepay_page_layout_margin = 2131492894;
        public static final int lepay_width_fillparent = 2131492895;
        public static final int lepay_wrapparent = 2131492896;
        public static final int us_EditStyle = 2131492914;
        public static final int us_EditStyle_city = 2131492915;
    }

    /**
     * Holds attribute sets as int arrays, each followed by int constants that index into it. The
     * arrays are built when Styleable is first initialized, while the index constants are inlined
     * into callers at compile time. An index and the array it points into must therefore be
     * changed together: moving an element without updating its index makes callers read the wrong
     * attribute.
     */
    public static final class Styleable {
        /**
         * Four elements, so the valid indices are 0 to 3. final fixes only the array reference;
         * the elements can still be assigned, and callers must treat them as read-only so that the
         * index constants keep pointing at the right entries.
         */
        public static final int[] CircleImageView = new int[]{2130771983, 2130771984, 2130771985, 2130771986};
        /**
         * Index 1 selects the second element, so CircleImageView[CircleImageView_civ_border_color]
         * yields 2130771984.
         */
        public static final int CircleImageView_civ_border_color = 1;
        /**
         * Index 2 selects 2130771985. The indices are not in declaration order: border_width is 0,
         * border_color 1, border_overlay 2 and fill_color 3.
         */
        public static final int CircleImageView_civ_border_overlay = 2;
        /**
         * Index 0 selects the first element, 2130771983.
         */
        public static final int CircleImageView_civ_border_width = 0;
        /**
         * Index 3 is the last valid position in the four-element array and yields 2130771986. Any
         * index of 4 or more would throw ArrayIndexOutOfBoundsException.
         */
        public static final int CircleImageView_civ_fill_color = 3;
        /**
         * Two elements, indices 0 and 1. FocusView_FocusType uses 0 (2130772008) and
         * FocusView_FocusResource uses 1 (2130772009), which is the reverse of the order they are
         * declared in below.
         */
        public static final int[] FocusView = new int[]{2130772008, 2130772009};
        public static final int FocusView_FocusResource = 1;
        public static final int FocusView_FocusType = 0;
        /**
         * Two elements: GifTextureView_gifSource 0 gives 2130772016 and GifTextureView_isOpaque 1
         * gives 2130772017.
         */
        public static final int[] GifTextureView = new int[]{2130772016, 2130772017};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        /**
         * A single-element array, so GifView_freezesAnimation can only be 0, which yields
         * 2130772018.
         */
        public static final int[] GifView = new int[]{2130772018};
        public static final int GifView_freezesAnimation = 0;
        /**
         * A single-element array; TabWidget_bottom_labels 0 yields 2130772117.
         */
        public static final int[] TabWidget = new int[]{2130772117};
        public static final int TabWidget_bottom_labels = 0;
        /**
         * A single-element array; letvFont_letvFontName 0 yields 2130772145. The array and its
         * index keep the lowercase naming as written, and callers must use it unchanged.
         */
        public static final int[] letvFont = new int[]{2130772145};
        public static final int letvFont_letvFontName = 0;
    }
}
