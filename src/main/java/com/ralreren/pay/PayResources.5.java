package com.ralreren.pay;

/**
 * Drawable and dimension resource ID constants.
 */
public final class PayResources {
    /**
     * All drawable IDs here share the 0x7f02 prefix. In the Android resource ID layout (package
     * byte, type byte, then a 16-bit entry index), 0x7f is the app package and 0x02 is the type
     * this build assigned to drawables. A value from this class only resolves in a build whose
     * resource table uses the same numbering.
     */
    public static final class Drawable2 {
        /**
         * These are compile-time constants, so javac copies each value into every class that reads
         * it. If a value here changes, every caller must be recompiled, or it keeps using the old
         * ID.
         */
        public static final int account_focus = 0x7f020000;
        public static final int account_login = 0x7f020001;
        public static final int account_login_bycode = 0x7f020002;
        public static final int account_normal = 0x7f020003;
        public static final int account_regist = 0x7f020004;
        public static final int activate_account_resend_bg_focused = 0x7f020005;
        public static final int activate_account_resend_bg_normal = 0x7f020006;
        /**
         * A selector ID has its own entry, separate from the focused and normal IDs above it. Code
         * that swaps states by hand must use those two IDs, not this one.
         */
        public static final int activate_account_resend_bg_selector = 0x7f020007;
        public static final int back_button = 0x7f020008;
        public static final int background = 0x7f020009;
        public static final int bg_blue = 0x7f02000a;
        public static final int bg_edit = 0x7f02000b;
        public static final int bg_line = 0x7f02000c;
        public static final int bg_main = 0x7f02000d;
        public static final int bg_selector_edittext = 0x7f02000e;
        public static final int bg_shape_button = 0x7f02000f;
        public static final int bg_shape_card = 0x7f020010;
        /**
         * Entry indices are not contiguous: blue_circle is 0x0012 right after bg_shape_card at
         * 0x0010. Do not compute an ID by adding an offset to a neighbour. Always use the named
         * constant.
         */
        public static final int blue_circle = 0x7f020012;
        public static final int blue_rectangle = 0x7f020013;
        public static final int captcha_bg_selector = 0x7f020016;
        public static final int captcha_focus = 0x7f020017;
        public static final int captcha_normal = 0x7f020018;
        public static final int corner_top_right = 0x7f020025;
        public static final int country_arrow_selected = 0x7f020026;
        public static final int country_arrow_selector = 0x7f020027;
        public static final int default_country = 0x7f020029;
        public static final int default_country_arrow = 0x7f02002a;
        public static final int delete_image = 0x7f02002c;
        public static final int edit_text_line_focus_bg = 0x7f02002d;
        public static final int edit_text_line_normal_bg = 0x7f02002e;
        public static final int edit_text_line_selector = 0x7f02002f;
        public static final int find_pwd_back = 0x7f020031;
        public static final int focus_padding_highlight_icon = 0x7f020032;
        public static final int focus_poster_highlight_icon = 0x7f020033;
        /**
         * Each card-brand icon has its own ID. Code that picks an icon by brand has to map each
         * brand to one of these constants, with icon_card_normal as the one not tied to a brand.
         */
        public static final int icon_card_ae = 0x7f020040;
        public static final int icon_card_discover = 0x7f020041;
        public static final int icon_card_master = 0x7f020042;
        public static final int icon_card_normal = 0x7f020043;
        public static final int icon_card_visa = 0x7f020044;
        public static final int icon_cb_checked = 0x7f020045;
        public static final int icon_cb_focused = 0x7f020046;
        public static final int icon_cb_normal = 0x7f020047;
        public static final int icon_default = 0x7f020048;
        public static final int icon_progress = 0x7f02004b;
        public static final int left_focus = 0x7f020056;
        public static final int left_normal = 0x7f020057;
        public static final int lepay_actionbar_back_normal = 0x7f020058;
        public static final int lepay_actionbar_back_pressed = 0x7f020059;
        public static final int lepay_actionbar_back_selector = 0x7f02005a;
        public static final int lepay_actionbar_left_button_selector = 0x7f02005b;
        public static final int lepay_ad_alipay = 0x7f02005c;
        public static final int lepay_ad_wx = 0x7f02005d;
        public static final int lepay_button_addbankcard_back = 0x7f02005e;
        public static final int lepay_button_selector = 0x7f02005f;
        public static final int lepay_cashier_paytype_other_select_icon_selector = 0x7f020060;
        public static final int lepay_common_dialog_bg = 0x7f020061;
        public static final int lepay_content_titlebg = 0x7f020062;
        public static final int lepay_count_sms = 0x7f020063;
        public static final int lepay_count_sms_gray = 0x7f020064;
        public static final int lepay_custom_dialog_bg = 0x7f020065;
        public static final int lepay_dialog_xuxian = 0x7f020066;
        public static final int lepay_fastpay_switch_selector = 0x7f020067;
        public static final int lepay_hb_menubg = 0x7f020068;
        public static final int lepay_huabei_item_bg = 0x7f020069;
        public static final int lepay_hw_point = 0x7f02006a;
        public static final int lepay_icon_chenggong = 0x7f02006b;
        public static final int lepay_icon_shibai = 0x7f02006c;
        public static final int lepay_icon_tips = 0x7f02006d;
        public static final int lepay_layout_ditu = 0x7f02006e;
        public static final int lepay_layout_line = 0x7f02006f;
        public static final int lepay_loading = 0x7f020070;
        public static final int lepay_logo_paymentcenter = 0x7f020071;
        public static final int lepay_new_back_icon = 0x7f020072;
        public static final int lepay_other_paytype_formal = 0x7f020073;
        public static final int lepay_other_paytype_pressed = 0x7f020074;
        public static final int lepay_pay_bg = 0x7f020075;
        public static final int lepay_pay_selected = 0x7f020076;
        public static final int lepay_pay_selected_selector = 0x7f020077;
        public static final int lepay_pay_switch_alipay = 0x7f020078;
        public static final int lepay_pay_switch_arrow = 0x7f020079;
        public static final int lepay_pay_switch_selected = 0x7f02007a;
        public static final int lepay_pay_switch_unselected = 0x7f02007b;
        public static final int lepay_pay_switch_wxpay = 0x7f02007c;
        public static final int lepay_pay_unselected = 0x7f02007d;
        public static final int lepay_paystatus_bg = 0x7f02007e;
        public static final int lepay_pci_dds = 0x7f02007f;
        public static final int lepay_pci_norton = 0x7f020080;
        public static final int lepay_popwindow_selector = 0x7f020081;
        public static final int lepay_progress = 0x7f020082;
        public static final int lepay_selectedarea_normal = 0x7f020083;
        public static final int lepay_selectedarea_selected = 0x7f020084;
        public static final int lepay_sendmsg_normal = 0x7f020085;
        public static final int lepay_sendmsg_selected = 0x7f020086;
        public static final int lepay_title_logo = 0x7f020087;
        public static final int lepay_toast_border = 0x7f020088;
        public static final int lepay_uspay_bg_shape_selected = 0x7f020089;
        public static final int lepay_uspay_bg_shape_unselected = 0x7f02008a;
        public static final int lepay_uspay_newcard_selector = 0x7f02008b;
        public static final int lepay_uspay_selected = 0x7f02008c;
        public static final int lepay_uspay_selector = 0x7f02008d;
        public static final int lepay_uspay_small_selected = 0x7f02008e;
        public static final int lepay_uspay_small_selector = 0x7f02008f;
        public static final int lepay_uspay_small_unselected = 0x7f020090;
        public static final int lepay_uspay_unselected = 0x7f020091;
        public static final int ralreren_action_dialog_background = 0x7f020092;
        public static final int ralreren_action_dialog_background_bg = 0x7f020093;
        public static final int ralreren_action_dialog_bref_button = 0x7f020094;
        public static final int ralreren_action_dialog_bref_focus_button = 0x7f020095;
        public static final int ralreren_action_dialog_bref_unfocus_button = 0x7f020096;
        public static final int ralreren_action_dialog_button = 0x7f020097;
        public static final int ralreren_action_dialog_focus_button = 0x7f020098;
        public static final int ralreren_activity_pay_vip_bg = 0x7f020099;
        /**
         * The indices jump here from 0x0099 to 0x00b5. Sorting by name does not give evenly spaced
         * values, so nothing may rely on the distance between two IDs.
         */
        public static final int ralreren_default_bg = 0x7f0200b5;
        public static final int ralreren_default_icon = 0x7f0200b6;
        public static final int ralreren_dialog_finish_again_button = 0x7f0200ba;
        public static final int ralreren_dialog_finish_later_button = 0x7f0200bb;
        public static final int ralreren_dialog_prompt_bg = 0x7f0200bc;
        public static final int ralreren_finish_fail = 0x7f0200bf;
        public static final int ralreren_finish_success = 0x7f0200c0;
        public static final int ralreren_item_selected = 0x7f0200d7;
        public static final int ralreren_item_selected_false = 0x7f0200d8;
        public static final int ralreren_item_selected_true = 0x7f0200d9;
        public static final int ralreren_loading_frame = 0x7f0200db;
        public static final int ralreren_logo = 0x7f0200de;
        public static final int ralreren_member_title_button_focus = 0x7f0200e1;
        public static final int ralreren_member_title_button_unfocus = 0x7f0200e2;
        public static final int ralreren_member_title_focus = 0x7f0200e3;
        public static final int ralreren_member_title_unfocus = 0x7f0200e4;
        public static final int ralreren_pay_by_alipay = 0x7f0200f2;
        public static final int ralreren_pay_by_wechat = 0x7f0200f3;
        public static final int ralreren_pay_desk_label = 0x7f0200f4;
        public static final int ralreren_pay_desk_label2 = 0x7f0200f5;
        public static final int ralreren_pay_icon_alipay = 0x7f0200f6;
        public static final int ralreren_pay_icon_wechat = 0x7f0200f7;
        public static final int ralreren_pay_record_available = 0x7f0200f9;
        public static final int ralreren_pay_record_unavailable = 0x7f0200fa;
        public static final int ralreren_pay_shop_icon = 0x7f0200fb;
        public static final int ralreren_pay_success_icon = 0x7f0200fc;
        public static final int ralreren_pay_vip_benefit = 0x7f0200fd;
        public static final int ralreren_pay_vip_button_bg = 0x7f0200fe;
        public static final int ralreren_pay_vip_button_focus_bg = 0x7f0200ff;
        public static final int ralreren_pay_vip_gave = 0x7f020100;
        public static final int ralreren_pay_vip_gridentview_bg = 0x7f020101;
        public static final int ralreren_pay_vip_limit = 0x7f020102;
        public static final int ralreren_pay_vip_present = 0x7f020103;
        public static final int ralreren_pay_vip_recomend = 0x7f020104;
        public static final int ralreren_pay_vip_sale = 0x7f020105;
        public static final int ralreren_phone_icon = 0x7f020106;
        public static final int ralreren_present = 0x7f020121;
        public static final int ralreren_round_corner_btn_bg = 0x7f020125;
        public static final int ralreren_round_corner_pay_bg = 0x7f020126;
        public static final int ralreren_shape_button_retry = 0x7f020131;
        public static final int ralreren_shape_retry_bg = 0x7f020137;
        public static final int ralreren_shape_toast_bg = 0x7f020138;
        public static final int ralreren_shop_onclick_focus = 0x7f020139;
        public static final int ralreren_title_bar_spilt = 0x7f02013d;
        public static final int ralreren_update_progress_bar = 0x7f020149;
        public static final int ralreren_vip_name_img = 0x7f020154;
        public static final int login_button_bg = 0x7f020163;
        public static final int login_button_text_selector = 0x7f020164;
        public static final int login_input_bg = 0x7f020165;
        public static final int login_line = 0x7f020166;
        public static final int login_notice_button_background_selector = 0x7f020167;
        public static final int login_weibo = 0x7f020168;
        public static final int logo = 0x7f020169;
        public static final int logo_hk_card_normal = 0x7f02016a;
        public static final int logo_hk_mastercard = 0x7f02016b;
        public static final int logo_hk_visa = 0x7f02016c;
        public static final int logo_white = 0x7f02016d;
        public static final int message_normal = 0x7f020176;
        public static final int message_selected = 0x7f020177;
        public static final int msm_regist = 0x7f020178;
        public static final int password_focus = 0x7f02017c;
        public static final int password_invisible_focus = 0x7f02017d;
        public static final int password_invisible_normal = 0x7f02017e;
        public static final int password_normal = 0x7f02017f;
        public static final int password_visible_focus = 0x7f020180;
        /**
         * password_visible_noemal and password_visible_normal are separate constants with
         * different IDs (0x0181 and 0x0182). Renaming or merging one changes which drawable any
         * caller using it gets.
         */
        public static final int password_visible_noemal = 0x7f020181;
        public static final int password_visible_normal = 0x7f020182;
        public static final int phone = 0x7f020183;
        public static final int phone_login = 0x7f020184;
        public static final int phone_normal = 0x7f020185;
        public static final int phone_selected = 0x7f020186;
        public static final int portrait_focus = 0x7f020188;
        public static final int portrait_normal = 0x7f020189;
        public static final int progress_small_black = 0x7f02018a;
        public static final int pwd_normal = 0x7f02018b;
        public static final int pwd_selected = 0x7f02018c;
        public static final int pwd_selector = 0x7f02018d;
        public static final int qr_ode_pic_hint = 0x7f02018e;
        public static final int register_hint_bg_selector = 0x7f02018f;
        public static final int register_hint_button_normal = 0x7f020190;
        public static final int register_hint_button_selected = 0x7f020191;
        public static final int register_hint_text_selector = 0x7f020192;
        public static final int register_message_selector = 0x7f020193;
        public static final int register_phone_selector = 0x7f020194;
        public static final int right_focus = 0x7f020195;
        public static final int right_normal = 0x7f020196;
        public static final int scale_button_normal = 0x7f020197;
        public static final int scale_button_selected = 0x7f020198;
        public static final int sdk_banner = 0x7f020199;
        public static final int selector_account = 0x7f02019a;
        public static final int selector_btn_bg = 0x7f02019b;
        public static final int selector_btn_color = 0x7f02019c;
        public static final int selector_button = 0x7f02019d;
        public static final int selector_card_cvv = 0x7f02019e;
        public static final int selector_cb_icon = 0x7f0201a1;
        public static final int selector_circle = 0x7f0201a2;
        public static final int selector_country = 0x7f0201a3;
        public static final int selector_edit_bg = 0x7f0201a6;
        public static final int selector_hall_card_item_bg = 0x7f0201a7;
        public static final int selector_item_focus_bg = 0x7f0201aa;
        public static final int selector_item_focus_change_bg = 0x7f0201ab;
        public static final int selector_item_focus_vip_bg = 0x7f0201ac;
        public static final int selector_item_un_focus_bg = 0x7f0201ad;
        public static final int selector_ralreren_member_text = 0x7f0201af;
        public static final int selector_ralreren_nav_button = 0x7f0201b0;
        public static final int selector_ralreren_nav_member_button = 0x7f0201b1;
        public static final int selector_ralreren_normal_button = 0x7f0201b5;
        public static final int selector_ralreren_normal_button_corner = 0x7f0201b6;
        public static final int selector_ralreren_normal_focus = 0x7f0201b7;
        public static final int selector_ralreren_normal_text_gray = 0x7f0201b8;
        public static final int selector_ralreren_normal_text_white = 0x7f0201b9;
        public static final int selector_ralreren_pay_button = 0x7f0201ba;
        public static final int selector_ralreren_update_btn = 0x7f0201bd;
        public static final int selector_password = 0x7f0201c2;
        public static final int selector_password_state = 0x7f0201c3;
        public static final int selector_rectangle = 0x7f0201c4;
        public static final int selector_retry_button_focus_bg = 0x7f0201c5;
        public static final int selector_retry_button_un_focus_bg = 0x7f0201c6;
        public static final int selector_state_bg = 0x7f0201c9;
        public static final int shape_button_focus = 0x7f0201cb;
        public static final int shape_button_normal = 0x7f0201cc;
        public static final int shape_country_focus = 0x7f0201cd;
        public static final int shape_cursor_edittext = 0x7f0201ce;
        public static final int shape_ralreren_update_bg = 0x7f0201cf;
        public static final int shape_ralreren_update_btn_bg = 0x7f0201d0;
        public static final int shape_qr_code_bg = 0x7f0201d1;
        public static final int show_pwd_normal = 0x7f0201d2;
        public static final int show_pwd_selected = 0x7f0201d3;
        public static final int show_pwd_selector = 0x7f0201d4;
    }

    /**
     * Dimension IDs use the 0x7f09 prefix. The ints are IDs, not sizes: pass them to the platform
     * resource lookup to get a pixel value. Using one directly as a size would give a number near
     * two billion.
     */
    public static final class Dimen {
        /**
         * Each ID must be unique within this class and across the whole resource table. Two names
         * with the same value would resolve to the same dimension.
         */
        public static final int accounts_height = 0x7f090000;
        public static final int accounts_item_height = 0x7f090001;
        public static final int accounts_item_portrait = 0x7f090002;
        public static final int accounts_item_text_margin = 0x7f090003;
        public static final int accounts_item_text_size = 0x7f090004;
        public static final int accounts_item_width = 0x7f090005;
        public static final int accounts_navigate_margin = 0x7f090006;
        public static final int accounts_width = 0x7f090007;
        /**
         * This constant is out of numeric order with its alphabetical neighbours (0x0066, between
         * 0x0007 and 0x0008). Its value, not its position in the list, decides what it resolves
         * to, so do not reorder or renumber by list position.
         */
        public static final int activity_top_logo_bottom = 0x7f090066;
        public static final int back_arrow_text_margin = 0x7f090008;
        public static final int back_layout_height = 0x7f090009;
        public static final int back_title_left = 0x7f09000a;
        public static final int back_title_text_size = 0x7f09000b;
        public static final int button_left = 0x7f09000c;
        public static final int button_top = 0x7f09000d;
        public static final int captcha_activity_button_top = 0x7f09000e;
        public static final int captcha_activity_cancle_left = 0x7f09000f;
        public static final int captcha_activity_confirm_margin = 0x7f090010;
        public static final int captcha_activity_text_top = 0x7f090011;
        public static final int captcha_button_height = 0x7f090012;
        public static final int captcha_button_text_size = 0x7f090013;
        public static final int captcha_button_width = 0x7f090014;
        public static final int captcha_height = 0x7f090015;
        public static final int captcha_width = 0x7f090016;
        /**
         * ci_profile_wh comes from a later block of entries (0x0075) than the ones around it. It
         * follows the same rule: keep the value exactly as it is in the built resource table.
         */
        public static final int ci_profile_wh = 0x7f090075;
        public static final int common_button_height = 0x7f090017;
        public static final int common_button_margin_top = 0x7f090018;
        public static final int common_button_width = 0x7f090019;
        public static final int content_margin_top = 0x7f09001a;
        public static final int content_top = 0x7f09001b;
        public static final int continent_item_margin_left = 0x7f09001c;
        public static final int continent_item_text_height = 0x7f09001d;
        public static final int continent_item_text_size = 0x7f09001e;
        public static final int country_arrow_left = 0x7f09001f;
        public static final int country_item_height = 0x7f090020;
        public static final int country_item_image_height = 0x7f090021;
        public static final int country_item_image_margin_left = 0x7f090022;
        public static final int country_item_image_width = 0x7f090023;
        public static final int country_item_text_margin_left = 0x7f090024;
        public static final int country_item_text_margin_left_2 = 0x7f090025;
        public static final int country_item_text_size = 0x7f090026;
        public static final int country_layout_height = 0x7f090027;
        public static final int country_layout_left = 0x7f090028;
        public static final int country_layout_width = 0x7f090029;
        public static final int dialog_button_height = 0x7f09002a;
        public static final int dialog_button_text_size = 0x7f09002b;
        public static final int dialog_button_top = 0x7f09002c;
        public static final int dialog_button_width = 0x7f09002d;
        public static final int dialog_text_size = 0x7f09002e;
        /**
         * Entries from here on embed their intended size in the name. The name does not enforce
         * that size; the actual size comes from the resource, so changing the resource changes the
         * size without touching this constant.
         */
        public static final int dimen_0108dp = 0x7f090079;
        public static final int dimen_0114dp = 0x7f09007a;
        public static final int dimen_012dp = 0x7f09007b;
        public static final int dimen_014dp = 0x7f09007c;
        public static final int dimen_015dp = 0x7f09007d;
        public static final int dimen_0164dp = 0x7f09007e;
        public static final int dimen_016dp = 0x7f09007f;
        public static final int dimen_017dp = 0x7f090080;
        public static final int dimen_0180dp = 0x7f090081;
        public static final int dimen_020dp = 0x7f090082;
        public static final int dimen_022dp = 0x7f090083;
        public static final int dimen_025dp = 0x7f090084;
        public static final int dimen_02dp = 0x7f090085;
        public static final int dimen_033_3dp = 0x7f090086;
        public static final int dimen_03_33dp = 0x7f090087;
        public static final int dimen_040dp = 0x7f090088;
        public static final int dimen_041dp = 0x7f090089;
        public static final int dimen_04dp = 0x7f09008a;
        public static final int dimen_050dp = 0x7f09008b;
        public static final int dimen_05dp = 0x7f09008c;
        public static final int dimen_060dp = 0x7f09008d;
        public static final int dimen_065dp = 0x7f09008e;
        public static final int dimen_066_6dp = 0x7f09008f;
        public static final int dimen_06dp = 0x7f090090;
        public static final int dimen_070dp = 0x7f090091;
        public static final int dimen_07dp = 0x7f090092;
        public static final int dimen_095dp = 0x7f090093;
        public static final int dimen_0_7dp = 0x7f090094;
        public static final int dimen_0dp = 0x7f090095;
        public static final int dimen_100_7dp = 0x7f090096;
        public static final int dimen_100dp = 0x7f090097;
        public static final int dimen_1014dp = 0x7f090098;
        public static final int dimen_1015dp = 0x7f090099;
        public static final int dimen_101_3dp = 0x7f09009a;
        public static final int dimen_1023dp = 0x7f09009b;
        public static final int dimen_102_6dp = 0x7f09009c;
        public static final int dimen_102_7dp = 0x7f09009d;
        public static final int dimen_102dp = 0x7f09009e;
        public static final int dimen_1040dp = 0x7f09009f;
        public static final int dimen_1042dp = 0x7f0900a0;
        public static final int dimen_1045dp = 0x7f0900a1;
        public static final int dimen_104_6dp = 0x7f0900a2;
        public static final int dimen_104dp = 0x7f0900a3;
        public static final int dimen_1050dp = 0x7f0900a4;
        public static final int dimen_105dp = 0x7f0900a5;
        public static final int dimen_1067dp = 0x7f0900a6;
        public static final int dimen_106_67dp = 0x7f0900a7;
        public static final int dimen_106dp = 0x7f0900a8;
        public static final int dimen_107_3dp = 0x7f0900a9;
        public static final int dimen_107dp = 0x7f0900aa;
        public static final int dimen_1082dp = 0x7f0900ab;
        public static final int dimen_108_4dp = 0x7f0900ac;
        public static final int dimen_108_67dp = 0x7f0900ad;
        public static final int dimen_108dp = 0x7f0900ae;
        public static final int dimen_109_3dp = 0x7f0900af;
        public static final int dimen_10_4dp = 0x7f0900b0;
        public static final int dimen_10_6dp = 0x7f0900b1;
        public static final int dimen_10_7dp = 0x7f0900b2;
        public static final int dimen_10dp = 0x7f0900b3;
        /**
         * The dimen_10sp and dimen_10dp constants are separate IDs. Which unit applies depends on
         * the resource each one points to, not on the name suffix, so keep each caller on the
         * constant it already uses.
         */
        public static final int dimen_10sp = 0x7f0900b4;
        public static final int dimen_1100dp = 0x7f0900b5;
        public static final int dimen_110dp = 0x7f0900b6;
        public static final int dimen_111dp = 0x7f0900b7;
        public static final int dimen_1123dp = 0x7f0900b8;
        public static final int dimen_1125dp = 0x7f0900b9;
        public static final int dimen_112_6dp = 0x7f0900ba;
        public static final int dimen_112dp = 0x7f0900bb;
        public static final int dimen_113_3dp = 0x7f0900bc;
        public static final int dimen_1145dp = 0x7f0900bd;
        public static final int dimen_114dp = 0x7f0900be;
        public static final int dimen_1153dp = 0x7f0900bf;
        public static final int dimen_115_3dp = 0x7f0900c0;
        public static final int dimen_115dp = 0x7f0900c1;
        public static final int dimen_1160dp = 0x7f0900c2;
        public static final int dimen_116dp = 0x7f0900c3;
        public static final int dimen_1170dp = 0x7f0900c4;
        public static final int dimen_117dp = 0x7f0900c5;
        public static final int dimen_1180dp = 0x7f0900c6;
        public static final int dimen_1188dp = 0x7f0900c7;
        public static final int dimen_118_6dp = 0x7f0900c8;
        public static final int dimen_118_7dp = 0x7f0900c9;
        public static final int dimen_118dp = 0x7f0900ca;
        public static final int dimen_1190dp = 0x7f0900cb;
        public static final int dimen_1192dp = 0x7f0900cc;
        public static final int dimen_1194_66dp = 0x7f0900cd;
        public static final int dimen_119_3dp = 0x7f0900ce;
        public static final int dimen_11_33dp = 0x7f0900cf;
        public static final int dimen_11_5dp = 0x7f0900d0;
        public static final int dimen_11_7dp = 0x7f0900d1;
        public static final int dimen_11dp = 0x7f0900d2;
        public static final int dimen_11sp = 0x7f0900d3;
        public static final int dimen_1200dp = 0x7f0900d4;
        public static final int dimen_120dp = 0x7f0900d5;
        public static final int dimen_121dp = 0x7f0900d6;
        public static final int dimen_122dp = 0x7f0900d7;
        public static final int dimen_123_33dp = 0x7f0900d8;
        public static final int dimen_123dp = 0x7f0900d9;
        public static final int dimen_124dp = 0x7f0900da;
        public static final int dimen_125dp = 0x7f0900db;
        public static final int dimen_126_6dp = 0x7f0900dc;
        public static final int dimen_126_7dp = 0x7f0900dd;
        public static final int dimen_126dp = 0x7f0900de;
        public static final int dimen_1280dp = 0x7f0900df;
        public static final int dimen_128_6dp = 0x7f0900e0;
        public static final int dimen_128dp = 0x7f0900e1;
        public static final int dimen_129_3dp = 0x7f0900e2;
        public static final int dimen_129dp = 0x7f0900e3;
        /**
         * This is the last dimension ID in this class. Adding a constant means copying its exact
         * value from the built resource table rather than incrementing this one, because the
         * numbering has gaps.
         */
        public static final int dimen_12_2_5dp = 0x7f0900e4;
    }
}
