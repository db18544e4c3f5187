package com.ralreren.pay;

/**
 * R文件类
 */
public final class PayResources {

    /**
     * Animation resource ids. Every id in this file has the packed Android form 0xPPTTEEEE: PP is
     * the package byte (0x7f here), TT is the resource type byte, and EEEE is the entry index
     * within that type. Every id in this class uses type byte 0x04. For example, 0x7f040007 is
     * entry 7 of that type.
     */
    public static final class AnimRes {
        /**
         * This field has an initializer, so it is a compile-time constant. javac copies the value
         * into every class that reads it. If the value changes, those classes must be recompiled,
         * or they keep the old number.
         */
        public static final int lepay_progressdialog_anim = 0x7f040000;
        /**
         * This is a blank final, assigned in the static block below. It is not a compile-time
         * constant, so readers load it at run time when the class initializes. It cannot be used
         * as a switch case label or an annotation value.
         */
        public static final int ralreren_anim_progress;
        public static final int pay_dialog_enter;
        public static final int pay_dialog_exit;
        public static final int view_gradient_in;
        public static final int view_gradient_out;

        static {
            // Each blank final must be assigned exactly once on every path through this block, or
            // the class does not compile. Moving an assignment into the declaration turns the
            // field into an inlined constant.
            ralreren_anim_progress = 0x7f040001;
            pay_dialog_enter = 0x7f040007;
            pay_dialog_exit = 0x7f040008;
            view_gradient_in = 0x7f040009;
            view_gradient_out = 0x7f04000a;
        }
    }

    /**
     * Color resource ids, all with type byte 0x0a. Entry indexes are not consecutive here, and the
     * gaps (for example, 0x0021 to 0x0024 and then 0x0026) are kept as they stand. Each value must
     * match the resource table the app is packaged with. Declaration order has no effect, since
     * lookups go by value.
     */
    public static final class ColorRes {
        /**
         * A Java identifier cannot start with a digit, so names that begin with a hex digit carry
         * a leading underscore or letter prefix.
         */
        public static final int _1f1f1f = 0x7f0a0000;
        public static final int _202020 = 0x7f0a0001;
        /**
         * This is a blank final, like the others assigned in the static block. The slot 0x7f0a0002
         * falls between its neighbours' inline values, so keep the two in step when renumbering.
         */
        public static final int _20272a;
        public static final int _23232a = 0x7f0a0003;
        public static final int _33353d = 0x7f0a0004;
        public static final int _383a41;
        public static final int _443214;
        public static final int _4c4c4c = 0x7f0a0007;
        public static final int _646464 = 0x7f0a0008;
        /**
         * This name has seven hex digits after the underscore. It is used as it stands, and
         * nothing in this class ties a field name to its colour value.
         */
        public static final int _6656565 = 0x7f0a0009;
        public static final int _66656b;
        public static final int _8f8f8f = 0x7f0a000b;
        public static final int _929597 = 0x7f0a000c;
        /**
         * Java names are case-sensitive, so _DDB778 and _ddb778 are two separate fields with
         * different ids (0x7f0a000d and 0x7f0a0012). Renaming one to match the other's case would
         * clash at compile time.
         */
        public static final int _DDB778;
        public static final int _E0BE85 = 0x7f0a000e;
        public static final int _a2a2a2 = 0x7f0a000f;
        public static final int _d8d8d8 = 0x7f0a0010;
        public static final int _dcd877 = 0x7f0a0011;
        /**
         * Its id is 0x7f0a0012, set in the static block. This differs from _DDB778 even though the
         * names differ only by letter case.
         */
        public static final int _ddb778;
        public static final int _ddb87a = 0x7f0a0013;
        public static final int _dedede = 0x7f0a0014;
        public static final int _e5e5e5 = 0x7f0a0015;
        public static final int _fc5524 = 0x7f0a0016;
        public static final int _ffa231 = 0x7f0a0017;
        public static final int active_entry_title_color = 0x7f0a0018;
        public static final int back_button_divide = 0x7f0a0019;
        /**
         * backgrouncolor and backgroundcolor are separate entries with distinct ids. Their names
         * are spelled differently, so both exist side by side.
         */
        public static final int backgrouncolor = 0x7f0a001a;
        public static final int backgroundcolor = 0x7f0a001b;
        public static final int backgroundlive_restart_content_color = 0x7f0a001c;
        public static final int backgroundlive_restart_text_focus_color = 0x7f0a001d;
        /**
         * Its id is 0x7f0a0020, set in the static block. The entries 0x001e and 0x001f have no
         * field in this class.
         */
        public static final int black;
        public static final int black_20 = 0x7f0a0021;
        public static final int black_30 = 0x7f0a0022;
        public static final int black_40 = 0x7f0a0023;
        public static final int black_50 = 0x7f0a0024;
        public static final int black_70 = 0x7f0a0026;
        public static final int black_80 = 0x7f0a0027;
        public static final int black_transparent = 0x7f0a002b;
        public static final int blue = 0x7f0a002c;
        public static final int btn_normal = 0x7f0a002f;
        public static final int btn_pressed = 0x7f0a0030;
        public static final int btn_pressed_text = 0x7f0a0031;
        public static final int btn_selected = 0x7f0a0032;
        public static final int button_blue_focus = 0x7f0a0033;
        public static final int button_focus_bg = 0x7f0a0034;
        public static final int c00323232 = 0x7f0a0035;
        public static final int c049fef = 0x7f0a0036;
        public static final int c333333 = 0x7f0a0037;
        public static final int c33396d = 0x7f0a0038;
        public static final int c5057a8 = 0x7f0a0039;
        public static final int c555555 = 0x7f0a003a;
        public static final int c717272 = 0x7f0a003b;
        public static final int c949494 = 0x7f0a003c;
        public static final int cB3B3B3 = 0x7f0a003d;
        public static final int cF2782D = 0x7f0a003e;
        public static final int cF45353 = 0x7f0a003f;
        public static final int cFFA44F = 0x7f0a0040;
        public static final int cc7c7c7 = 0x7f0a0046;
        public static final int cd7d7d7 = 0x7f0a0047;
        public static final int cfd8221 = 0x7f0a0048;
        public static final int cfff8ee = 0x7f0a0049;
        public static final int channel_numcolor = 0x7f0a004a;
        public static final int color_000000 = 0x7f0a004b;
        public static final int color_00000000 = 0x7f0a004c;
        public static final int color_009deb = 0x7f0a004d;
        public static final int color_0d000000 = 0x7f0a004f;
        public static final int color_111111 = 0x7f0a0050;
        public static final int color_12000000 = 0x7f0a0051;
        public static final int color_1292ff = 0x7f0a0052;
        public static final int color_12ffffff = 0x7f0a0053;
        public static final int color_19000000 = 0x7f0a0054;
        public static final int color_19ffffff = 0x7f0a0055;
        public static final int color_1a000000 = 0x7f0a0056;
        public static final int color_1affffff = 0x7f0a0058;
        public static final int color_20000000 = 0x7f0a0059;
        public static final int color_232436 = 0x7f0a005a;
        public static final int color_252525 = 0x7f0a005b;
        public static final int color_26000000 = 0x7f0a005c;
        public static final int color_26556a = 0x7f0a005d;
        public static final int color_26dcdcdc = 0x7f0a005e;
        public static final int color_26ffffff = 0x7f0a005f;
        public static final int color_2f2f2f = 0x7f0a0062;
        public static final int color_33000000 = 0x7f0a0064;
        public static final int color_332f2f2f = 0x7f0a0065;
        /**
         * Assigned 0x7f0a0066 in the static block. This sits between color_332f2f2f (0x0065) and
         * color_353535 (0x0067).
         */
        public static final int color_33ffffff;
        public static final int color_353535 = 0x7f0a0067;
        public static final int color_36acff = 0x7f0a0068;
        public static final int color_3c3c3c = 0x7f0a0069;
        public static final int color_40000000 = 0x7f0a006a;
        public static final int color_414141 = 0x7f0a006c;
        public static final int color_423934 = 0x7f0a006d;
        public static final int color_424242 = 0x7f0a006e;
        public static final int color_42494f = 0x7f0a006f;
        public static final int color_434343 = 0x7f0a0071;
        public static final int color_44ffffff = 0x7f0a0072;
        public static final int color_484b4f = 0x7f0a0076;
        public static final int color_4c000000 = 0x7f0a0077;
        public static final int color_4c00a9c9 = 0x7f0a0078;
        public static final int color_4cffffff = 0x7f0a0079;
        public static final int color_4d000000 = 0x7f0a007a;
        public static final int color_4dffffff = 0x7f0a007b;
        public static final int color_4e83aa = 0x7f0a007c;
        public static final int color_4e962b = 0x7f0a007d;
        public static final int color_529bef = 0x7f0a007e;
        public static final int color_52caff = 0x7f0a007f;
        public static final int color_595959 = 0x7f0a0082;
        public static final int color_5ac2ff = 0x7f0a0083;
        public static final int color_5acaff = 0x7f0a0084;
        public static final int color_5affffff = 0x7f0a0085;
        public static final int color_5f5b57 = 0x7f0a0086;
        public static final int color_606060 = 0x7f0a0087;
        public static final int color_66000000 = 0x7f0a0088;
        /**
         * Assigned 0x7f0a0089 in the static block, right after color_66000000 (0x0088).
         */
        public static final int color_66ffffff;
        public static final int color_67000000 = 0x7f0a008a;
        public static final int color_6c6c6c = 0x7f0a008c;
        public static final int color_78ffffff = 0x7f0a008d;
        public static final int color_7fffffff = 0x7f0a008e;
        public static final int color_80000000 = 0x7f0a008f;
        public static final int color_800a1726 = 0x7f0a0090;
        public static final int color_803f7cc4 = 0x7f0a0091;
        public static final int color_80fc9924 = 0x7f0a0092;
        public static final int color_80ffffff = 0x7f0a0093;
        public static final int color_878787 = 0x7f0a0094;
        public static final int color_88000000 = 0x7f0a0095;
        public static final int color_883f3e3e = 0x7f0a0096;
        public static final int color_88ffffff = 0x7f0a0097;
        public static final int color_8d8d8d = 0x7f0a0098;
        public static final int color_8fc41f = 0x7f0a0099;
        public static final int color_91b982 = 0x7f0a009a;
        public static final int color_91d8ff = 0x7f0a009b;
        public static final int color_925bba = 0x7f0a009c;
        public static final int color_96d4d3d1 = 0x7f0a009d;
        public static final int color_99000000 = 0x7f0a009e;
        public static final int color_993c3c3c = 0x7f0a009f;
        public static final int color_99595959 = 0x7f0a00a0;
        public static final int color_99ffffff = 0x7f0a00a1;
        public static final int color_9a000000 = 0x7f0a00a2;
        public static final int color_9b9b9b = 0x7f0a00a4;
        public static final int color_a19c99 = 0x7f0a00a5;
        public static final int color_a9a4a0 = 0x7f0a00a6;
        public static final int color_a9a9a9 = 0x7f0a00a7;
        public static final int color_b2ffffff = 0x7f0a00a8;
        public static final int color_b35ac2ff = 0x7f0a00a9;
        public static final int color_b3b3b3 = 0x7f0a00aa;
        public static final int color_b3c8c8c8 = 0x7f0a00ab;
        public static final int color_b3ffffff = 0x7f0a00ac;
        public static final int color_b4f27f22 = 0x7f0a00ad;
        public static final int color_b4ffffff = 0x7f0a00ae;
        public static final int color_b5b5b5 = 0x7f0a00af;
        public static final int color_b6b6b6 = 0x7f0a00b0;
        public static final int color_b7b6b4 = 0x7f0a00b1;
        public static final int color_b7b8ba = 0x7f0a00b2;
        public static final int color_b8b8b8 = 0x7f0a00b3;
        public static final int color_bebebe = 0x7f0a00b4;
        public static final int color_bf000000 = 0x7f0a00b5;
        public static final int color_bfcccccd = 0x7f0a00b6;
        public static final int color_bfffffff = 0x7f0a00b7;
        public static final int color_button_focus = 0x7f0a00b8;
        public static final int color_button_normal = 0x7f0a00b9;
        public static final int color_c2261f = 0x7f0a00ba;
        public static final int color_c52041 = 0x7f0a00bb;
        public static final int color_c7f0f0f0 = 0x7f0a00bc;
        public static final int color_c8c8c8 = 0x7f0a00bd;
        public static final int color_cb7c24 = 0x7f0a00bf;
        public static final int color_cc000000 = 0x7f0a00c0;
        public static final int color_cccccc = 0x7f0a00c1;
        public static final int color_cccccd = 0x7f0a00c2;
        public static final int color_ccffffff = 0x7f0a00c3;
        public static final int color_cdcdcd = 0x7f0a00c4;
        public static final int color_cdcecb = 0x7f0a00c5;
        public static final int color_d3d2d0 = 0x7f0a00c6;
        public static final int color_d4d4d4 = 0x7f0a00c7;
        public static final int color_d6d6d6 = 0x7f0a00c8;
        public static final int color_d71418 = 0x7f0a00c9;
        public static final int color_d7d5d6 = 0x7f0a00ca;
        public static final int color_d8000000 = 0x7f0a00cb;
        public static final int color_d8ffffff = 0x7f0a00cc;
        public static final int color_d9000000 = 0x7f0a00cd;
        public static final int color_dddddd = 0x7f0a00cf;
        public static final int color_e5c4c4c4 = 0x7f0a00d0;
        public static final int color_e5e5e5 = 0x7f0a00d1;
        public static final int color_e6dc7a11 = 0x7f0a00d2;
        public static final int color_e6dcdcd6 = 0x7f0a00d3;
        public static final int color_ef9528 = 0x7f0a00d4;
        public static final int color_f0131313 = 0x7f0a00d5;
        public static final int color_f0f0f0 = 0x7f0a00d6;
        public static final int color_f1cdcd = 0x7f0a00d7;
        public static final int color_f1f1f1 = 0x7f0a00d8;
        public static final int color_f2000000 = 0x7f0a00d9;
        public static final int color_f27f22 = 0x7f0a00da;
        public static final int color_fb6901 = 0x7f0a00db;
        public static final int color_fc9924 = 0x7f0a00dc;
        public static final int color_fefefe = 0x7f0a00de;
        public static final int color_ff000000 = 0x7f0a00df;
        public static final int color_ff0098a2 = 0x7f0a00e0;
        public static final int color_ff277dce = 0x7f0a00e1;
        public static final int color_ff52caff = 0x7f0a00e2;
        public static final int color_ff5ac2ff = 0x7f0a00e3;
        public static final int color_ff8400 = 0x7f0a00e4;
        public static final int color_ff88b23e = 0x7f0a00e5;
        public static final int color_ff925bba = 0x7f0a00e6;
        public static final int color_ff9c10 = 0x7f0a00e7;
        public static final int color_ff9e0d = 0x7f0a00e8;
        public static final int color_ffc52041 = 0x7f0a00e9;
        public static final int color_ffcc66 = 0x7f0a00ea;
        public static final int color_ffcf3b = 0x7f0a00eb;
        public static final int color_ffd293 = 0x7f0a00ec;
        /**
         * Assigned 0x7f0a00ed in the static block, between color_ffd293 (0x00ec) and color_ffd700
         * (0x00ee).
         */
        public static final int color_ffd392;
        public static final int color_ffd700 = 0x7f0a00ee;
        public static final int color_ffe400 = 0x7f0a00ef;
        public static final int color_ffea1e15 = 0x7f0a00f0;
        public static final int color_fff27f22 = 0x7f0a00f1;
        public static final int color_ffffff = 0x7f0a00f2;
        public static final int color_member_gold = 0x7f0a00f3;
        public static final int color_poster_focus = 0x7f0a00f4;
        public static final int color_text_focus = 0x7f0a00f5;
        public static final int color_text_normal = 0x7f0a00f6;
        public static final int color_text_selected = 0x7f0a00f7;
        public static final int common_light_green = 0x7f0a00f8;
        /**
         * This id, 0x7f0a01c2, is higher than every other colour here, even though the field sits
         * among names starting with c. Only the value matters for lookups.
         */
        public static final int country_name_color_selector = 0x7f0a01c2;
        public static final int focus_view_blue = 0x7f0a00fe;
        public static final int focus_view_white = 0x7f0a00ff;
        public static final int full_transparent = 0x7f0a0100;
        public static final int full_transparent_color = 0x7f0a0101;
        public static final int gray = 0x7f0a0102;
        public static final int gray_black = 0x7f0a0103;
        public static final int grayslate = 0x7f0a0105;
        public static final int hint_button_text_color = 0x7f0a0111;
        public static final int history_delete_flowbg = 0x7f0a0112;
        public static final int lepay_actionbar_bg_color = 0x7f0a011b;
        public static final int lepay_actionbar_leftbutton = 0x7f0a011c;
        public static final int lepay_actionbar_leftbutton_select = 0x7f0a011d;
        public static final int lepay_actionbar_title_font_color = 0x7f0a011e;
        public static final int lepay_bind_manage_add_font_color = 0x7f0a011f;
        public static final int lepay_black = 0x7f0a0120;
        public static final int lepay_bottom_button_font_color = 0x7f0a0121;
        public static final int lepay_cashier_black = 0x7f0a0122;
        public static final int lepay_cashier_paytype_other_selector_font_color = 0x7f0a0123;
        public static final int lepay_cashier_trade_desc_font_color = 0x7f0a0124;
        public static final int lepay_cashier_trade_price_font_color = 0x7f0a0125;
        public static final int lepay_cashier_trade_title_font_color = 0x7f0a0126;
        public static final int lepay_common_dialog_desc_font_color = 0x7f0a0127;
        public static final int lepay_common_dialog_font_color = 0x7f0a0128;
        public static final int lepay_et_cardinfo_font_color = 0x7f0a0129;
        public static final int lepay_et_mobile_font_color = 0x7f0a012a;
        public static final int lepay_et_validity_font_color = 0x7f0a012b;
        public static final int lepay_item_bankname_font_color = 0x7f0a012c;
        public static final int lepay_item_bankno_font_color = 0x7f0a012d;
        public static final int lepay_iv_password_dialog_line_bg_color = 0x7f0a012e;
        public static final int lepay_note_verify_cvv2_color = 0x7f0a012f;
        public static final int lepay_page_layout_bg_color = 0x7f0a0130;
        public static final int lepay_page_layout_bg_color2 = 0x7f0a0131;
        public static final int lepay_paychannel_item_desc_font_color = 0x7f0a0132;
        public static final int lepay_red = 0x7f0a0133;
        public static final int lepay_tv_agree_font_color = 0x7f0a0134;
        public static final int lepay_tv_agreement_dialog_desc_font_color = 0x7f0a0135;
        public static final int lepay_tv_desc_num_font_color = 0x7f0a0136;
        public static final int lepay_tv_note_font_color = 0x7f0a0137;
        public static final int lepay_tv_password_dialog_bank_font_color = 0x7f0a0138;
        public static final int lepay_tv_password_dialog_desc_font_color = 0x7f0a0139;
        public static final int lepay_tv_password_dialog_forget_password_font_color = 0x7f0a013a;
        public static final int lepay_tv_password_dialog_money_font_color = 0x7f0a013b;
        public static final int lepay_tv_paymoney_font_color = 0x7f0a013c;
        public static final int lepay_tv_paymoneyvalue_font_color = 0x7f0a013d;
        public static final int lepay_white = 0x7f0a013e;
        public static final int ralreren_update_bg = 0x7f0a0150;
        public static final int ralreren_update_btn_bg = 0x7f0a0151;
        public static final int login_page_button_color = 0x7f0a0155;
        public static final int lv_item_normal = 0x7f0a0156;
        public static final int lv_item_selected = 0x7f0a0157;
        public static final int lv_item_selected_bg = 0x7f0a0158;
        public static final int main_page_menu_text_focus_color = 0x7f0a0159;
        public static final int main_page_menu_text_unfocus_color = 0x7f0a015a;
        public static final int name_black = 0x7f0a0162;
        public static final int orange_1 = 0x7f0a0166;
        public static final int play_exit_button_background = 0x7f0a0169;
        public static final int play_exit_left_background = 0x7f0a016a;
        public static final int play_exit_right_background = 0x7f0a016b;
        public static final int product_desc = 0x7f0a016f;
        public static final int product_name = 0x7f0a0170;
        public static final int product_price = 0x7f0a0171;
        public static final int prompt_color = 0x7f0a0172;
        public static final int purchase_2code_desc = 0x7f0a0173;
        public static final int purchase_2code_notice = 0x7f0a0174;
        public static final int purchase_2code_notice_desc = 0x7f0a0175;
        public static final int purchase_black = 0x7f0a0176;
        public static final int purchase_black_70 = 0x7f0a0177;
        public static final int purchase_blue = 0x7f0a0178;
        public static final int purchase_blue_70 = 0x7f0a0179;
        public static final int purchase_charge_notice = 0x7f0a017a;
        public static final int purchase_choose_name = 0x7f0a017b;
        public static final int purchase_gray = 0x7f0a017c;
        public static final int purchase_item_bg1 = 0x7f0a017d;
        public static final int purchase_item_bg2 = 0x7f0a017e;
        public static final int purchase_item_tv = 0x7f0a017f;
        public static final int purchase_orange = 0x7f0a0180;
        public static final int purchase_query_bg = 0x7f0a0181;
        public static final int purchase_success_info = 0x7f0a0182;
        public static final int purchase_title = 0x7f0a0183;
        public static final int red = 0x7f0a0184;
        public static final int register_succeed_phone = 0x7f0a0185;
        public static final int rgb_blue_33 = 0x7f0a0186;
        public static final int rgb_gray_169 = 0x7f0a0187;
        public static final int rgb_gray_224 = 0x7f0a0188;
        public static final int rgb_gray_85 = 0x7f0a0189;
        public static final int rgb_green_134 = 0x7f0a018a;
        public static final int rgb_red = 0x7f0a018b;
        public static final int scale_button_stroke_color = 0x7f0a018c;
        public static final int scale_button_text_color_normal = 0x7f0a018d;
        public static final int shadow_color = 0x7f0a0193;
        public static final int singel_color = 0x7f0a0194;
        public static final int sport_color = 0x7f0a0195;
        public static final int text_blue = 0x7f0a019b;
        public static final int text_btn_dark_red = 0x7f0a019c;
        public static final int text_btn_red = 0x7f0a019d;
        public static final int text_gray = 0x7f0a019e;
        public static final int text_gray_2 = 0x7f0a019f;
        public static final int text_gray_dark = 0x7f0a01a0;
        public static final int text_gray_dark2 = 0x7f0a01a1;
        public static final int text_gray_dark3 = 0x7f0a01a2;
        public static final int text_gray_hint = 0x7f0a01a3;
        public static final int text_gray_light = 0x7f0a01a4;
        public static final int text_gray_light2 = 0x7f0a01a5;
        public static final int text_gray_light3 = 0x7f0a01a6;
        public static final int textshadowcolor = 0x7f0a01a7;
        public static final int textview_shadowcolor = 0x7f0a01a8;
        public static final int theme_bg = 0x7f0a01a9;
        public static final int transparent = 0x7f0a01ae;
        public static final int user_feedback_information_area_background = 0x7f0a01af;
        public static final int user_tip = 0x7f0a01b0;
        public static final int volume_focus = 0x7f0a01b1;
        public static final int volume_normal = 0x7f0a01b2;
        /**
         * Assigned 0x7f0a01b4 in the static block. white_1 follows it at 0x01b5.
         */
        public static final int white;
        public static final int white_1 = 0x7f0a01b5;
        public static final int white_20 = 0x7f0a01b8;
        public static final int white_30 = 0x7f0a01ba;
        public static final int white_40 = 0x7f0a01bb;
        public static final int white_5 = 0x7f0a01bc;
        public static final int white_50 = 0x7f0a01bd;
        /**
         * Assigned 0x7f0a01be in the static block, between white_50 (0x01bd) and white_70
         * (0x01bf).
         */
        public static final int white_60;
        public static final int white_70 = 0x7f0a01bf;
        public static final int white_half = 0x7f0a01c1;

        static {
            // These assignments give the colour blank finals their ids. Each value must stay
            // unique within type 0x0a and must agree with the packaged resources. A duplicate
            // compiles without error but makes two names resolve to the same resource.
            _20272a = 0x7f0a0002;
            _383a41 = 0x7f0a0005;
            _443214 = 0x7f0a0006;
            _66656b = 0x7f0a000a;
            _DDB778 = 0x7f0a000d;
            _ddb778 = 0x7f0a0012;
            black = 0x7f0a0020;
            color_33ffffff = 0x7f0a0066;
            color_66ffffff = 0x7f0a0089;
            color_ffd392 = 0x7f0a00ed;
            white = 0x7f0a01b4;
            white_60 = 0x7f0a01be;
        }
    }

    /**
     * Dimension resource ids, all with type byte 0x09. The entry ranges are scattered: some are
     * near 0x0044, others near 0x0576 or 0x05c0. The order of declaration does not follow the
     * numeric order.
     */
    public static final class Dimen {
        /**
         * The dimen_* fields are blank finals, set in the static block. Because they are not
         * inlined constants, callers pick up their ids at run time.
         */
        public static final int dimen_13_3dp;
        public static final int dimen_146_6dp;
        public static final int dimen_170dp;
        public static final int dimen_24dp;
        public static final int dimen_28dp;
        public static final int dimen_3dp;
        public static final int dimen_456dp;
        public static final int dimen_53_3dp;
        /**
         * The product_* ids run consecutively from 0x7f090576 to 0x7f090582, one per field in the
         * order listed.
         */
        public static final int product_desc_margin_top = 0x7f090576;
        public static final int product_desc_text_size = 0x7f090577;
        public static final int product_icon_height = 0x7f090578;
        public static final int product_icon_margin_left = 0x7f090579;
        public static final int product_icon_margin_top = 0x7f09057a;
        public static final int product_icon_padding = 0x7f09057b;
        public static final int product_icon_width = 0x7f09057c;
        public static final int product_name_margin_left = 0x7f09057d;
        public static final int product_name_margin_top = 0x7f09057e;
        public static final int product_name_text_size = 0x7f09057f;
        public static final int product_price_margin_left = 0x7f090580;
        public static final int product_price_margin_top = 0x7f090581;
        public static final int product_price_text_size = 0x7f090582;
        /**
         * The qr_code_* through title_text_size fields mostly sit in the low range 0x0044 to
         * 0x0064. The title_bar_* fields and title_splite_margin_top jump to 0x05c0 and above.
         */
        public static final int qr_code_hint_top = 0x7f090044;
        public static final int qr_code_pic_bg_size = 0x7f090045;
        public static final int qr_code_pic_hint_height = 0x7f090046;
        public static final int qr_code_pic_hint_top = 0x7f090047;
        public static final int qr_code_pic_hint_width = 0x7f090048;
        public static final int qr_code_pic_margin_top = 0x7f090049;
        public static final int qr_code_pic_padding = 0x7f09004a;
        public static final int qr_code_pic_size = 0x7f09004b;
        public static final int register_hint_height = 0x7f09004c;
        public static final int register_hint_left = 0x7f09004d;
        public static final int register_hint_width = 0x7f09004e;
        public static final int register_next_button_top = 0x7f09004f;
        public static final int register_succeed_hint_size = 0x7f090050;
        public static final int register_succeed_hint_top = 0x7f090051;
        public static final int register_succeed_top = 0x7f090052;
        public static final int reset_pwd_captcha_space = 0x7f090053;
        public static final int reset_pwd_captcha_width = 0x7f090054;
        public static final int reset_pwd_content_margin_top = 0x7f090055;
        public static final int reset_pwd_obtain_captcha_height = 0x7f090056;
        public static final int reset_pwd_obtain_captcha_width = 0x7f090057;
        public static final int reset_pwd_setting_show_pwd_left = 0x7f090058;
        public static final int show_pwd_left = 0x7f090059;
        public static final int start_banner_margin_top = 0x7f09005a;
        public static final int start_button_text_size = 0x7f09005b;
        public static final int start_drawable_padding = 0x7f09005c;
        public static final int start_login_margin_top = 0x7f09005d;
        public static final int start_logo_margin_left = 0x7f09005e;
        public static final int start_logo_margin_top = 0x7f09005f;
        public static final int subtitle_margin = 0x7f090060;
        public static final int subtitle_margin_top = 0x7f090061;
        public static final int subtitle_text_size = 0x7f090062;
        /**
         * title_bar_* ids run from 0x7f0905c0 to 0x05c4. Entry 0x05c5 has no field here, and
         * title_splite_margin_top takes 0x05c6.
         */
        public static final int title_bar_logo_margin_bottom = 0x7f0905c0;
        public static final int title_bar_spilt_margin_left = 0x7f0905c1;
        public static final int title_bar_spilt_margin_top = 0x7f0905c2;
        public static final int title_bar_title_margin_left = 0x7f0905c3;
        public static final int title_bar_title_margin_top = 0x7f0905c4;
        public static final int title_margin_top = 0x7f090063;
        public static final int title_splite_margin_top = 0x7f0905c6;
        public static final int title_text_size = 0x7f090064;
        public static final int tv_name_margin_top = 0x7f0905e2;
        public static final int tv_name_textsize = 0x7f0905e3;
        public static final int tv_price_margin_top = 0x7f0905e4;
        public static final int tv_price_textsize = 0x7f0905e5;
        public static final int tv_user_email = 0x7f0905e6;
        public static final int user_tip_margin_right = 0x7f0905ed;
        public static final int user_tip_margin_top = 0x7f0905ee;
        public static final int user_tip_text_size = 0x7f0905ef;

        static {
            // Assigns the eight dimen_* ids. The numbers rise in the same order as the fields are
            // listed (0x00fb up to 0x0300), but no code here depends on that ordering.
            dimen_13_3dp = 0x7f0900fb;
            dimen_146_6dp = 0x7f090107;
            dimen_170dp = 0x7f09013d;
            dimen_24dp = 0x7f0901c5;
            dimen_28dp = 0x7f090207;
            dimen_3dp = 0x7f09028a;
            dimen_456dp = 0x7f0902c0;
            dimen_53_3dp = 0x7f090300;
        }
    }
}
