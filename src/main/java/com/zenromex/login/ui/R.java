package com.zenromex.login.ui;

public final class R {
    public static final class attr {
        public static final int layoutManager=0x7f01006a;
        public static final int spanCount=0x7f01006b;
        public static final int reverseLayout=0x7f01006c;
        public static final int stackFromEnd=0x7f01006d;
    }
    public static final class color {
        public static final int back_button_divide=0x7f0a0019;
        public static final int black=0x7f0a0020;
        public static final int black_transparent=0x7f0a002b;
        public static final int blue=0x7f0a002c;
        public static final int button_blue_focus=0x7f0a0033;
        public static final int button_focus_bg=0x7f0a0034;
        public static final int country_name_color_selector=0x7f0a01c2;
        public static final int full_transparent=0x7f0a0100;
        public static final int gray=0x7f0a0102;
        public static final int grayslate=0x7f0a0105;
        public static final int hint_button_text_color=0x7f0a0111;
        public static final int name_black=0x7f0a0162;
        public static final int prompt_color=0x7f0a0172;
        public static final int register_succeed_phone=0x7f0a0185;
        public static final int rgb_blue_33=0x7f0a0186;
        public static final int rgb_gray_169=0x7f0a0187;
        public static final int rgb_gray_224=0x7f0a0188;
        public static final int rgb_gray_85=0x7f0a0189;
        public static final int rgb_green_134=0x7f0a018a;
        public static final int rgb_red=0x7f0a018b;
        public static final int scale_button_stroke_color=0x7f0a018c;
        public static final int scale_button_text_color_normal=0x7f0a018d;
        public static final int text_btn_dark_red=0x7f0a019c;
        public static final int text_btn_red=0x7f0a019d;
        public static final int text_gray_dark=0x7f0a01a0;
        public static final int text_gray_dark2=0x7f0a01a1;
        public static final int text_gray_dark3=0x7f0a01a2;
        public static final int text_gray_hint=0x7f0a01a3;
        public static final int text_gray_light=0x7f0a01a4;
        public static final int text_gray_light2=0x7f0a01a5;
        public static final int text_gray_light3=0x7f0a01a6;
        public static final int theme_bg=0x7f0a01a9;
        public static final int transparent=0x7f0a01ae;
        public static final int white=0x7f0a01b4;
    }
    public static final class dimen {
        public static final int accounts_height=0x7f090000;
        public static final int accounts_item_height=0x7f090001;
        public static final int accounts_item_portrait=0x7f090002;
        public static final int accounts_item_text_margin=0x7f090003;
        public static final int accounts_item_text_size=0x7f090004;
        public static final int accounts_item_width=0x7f090005;
        public static final int accounts_navigate_margin=0x7f090006;
        public static final int accounts_width=0x7f090007;
        public static final int back_arrow_text_margin=0x7f090008;
        public static final int back_layout_height=0x7f090009;
        public static final int back_title_left=0x7f09000a;
        public static final int back_title_text_size=0x7f09000b;
        public static final int button_left=0x7f09000c;
        public static final int button_top=0x7f09000d;
        public static final int captcha_activity_button_top=0x7f09000e;
        public static final int captcha_activity_cancle_left=0x7f09000f;
        public static final int captcha_activity_confirm_margin=0x7f090010;
        public static final int captcha_activity_text_top=0x7f090011;
        public static final int captcha_button_height=0x7f090012;
        public static final int captcha_button_text_size=0x7f090013;
        public static final int captcha_button_width=0x7f090014;
        public static final int captcha_height=0x7f090015;
        public static final int captcha_width=0x7f090016;
        public static final int common_button_height=0x7f090017;
        public static final int common_button_margin_top=0x7f090018;
        public static final int common_button_width=0x7f090019;
        public static final int content_margin_top=0x7f09001a;
        public static final int content_top=0x7f09001b;
        public static final int continent_item_margin_left=0x7f09001c;
        public static final int continent_item_text_height=0x7f09001d;
        public static final int continent_item_text_size=0x7f09001e;
        public static final int country_arrow_left=0x7f09001f;
        public static final int country_item_height=0x7f090020;
        public static final int country_item_image_height=0x7f090021;
        public static final int country_item_image_margin_left=0x7f090022;
        public static final int country_item_image_width=0x7f090023;
        public static final int country_item_text_margin_left=0x7f090024;
        public static final int country_item_text_margin_left_2=0x7f090025;
        public static final int country_item_text_size=0x7f090026;
        public static final int country_layout_height=0x7f090027;
        public static final int country_layout_left=0x7f090028;
        public static final int country_layout_width=0x7f090029;
        public static final int dialog_button_height=0x7f09002a;
        public static final int dialog_button_text_size=0x7f09002b;
        public static final int dialog_button_top=0x7f09002c;
        public static final int dialog_button_width=0x7f09002d;
        public static final int dialog_text_size=0x7f09002e;
        public static final int dimen_28sp=0x7f09002f;
        public static final int edit_draw_padding=0x7f090030;
        public static final int edit_margin_top=0x7f090031;
        public static final int edit_size=0x7f090032;
        public static final int edit_text_width=0x7f090033;
        public static final int highlight_text_margin=0x7f090034;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f09047e;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f09047f;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f090480;
        public static final int login_actionbar_margin_top=0x7f090035;
        public static final int login_country_height=0x7f090036;
        public static final int login_country_margin_left=0x7f090037;
        public static final int login_country_width=0x7f090038;
        public static final int login_divider_margin_bottom=0x7f090039;
        public static final int login_divider_margin_left=0x7f09003a;
        public static final int login_drawable_padding=0x7f09003b;
        public static final int login_eye_height=0x7f09003c;
        public static final int login_eye_margin_left=0x7f09003d;
        public static final int login_eye_width=0x7f09003e;
        public static final int login_qr_height=0x7f09003f;
        public static final int login_qr_margin_top=0x7f090040;
        public static final int login_qr_width=0x7f090041;
        public static final int login_text_hint=0x7f090042;
        public static final int login_text_width=0x7f090043;
        public static final int qr_code_hint_top=0x7f090044;
        public static final int qr_code_pic_bg_size=0x7f090045;
        public static final int qr_code_pic_hint_height=0x7f090046;
        public static final int qr_code_pic_hint_top=0x7f090047;
        public static final int qr_code_pic_hint_width=0x7f090048;
        public static final int qr_code_pic_margin_top=0x7f090049;
        public static final int qr_code_pic_padding=0x7f09004a;
        public static final int qr_code_pic_size=0x7f09004b;
        public static final int register_hint_height=0x7f09004c;
        public static final int register_hint_left=0x7f09004d;
        public static final int register_hint_width=0x7f09004e;
        public static final int register_next_button_top=0x7f09004f;
        public static final int register_succeed_hint_size=0x7f090050;
        public static final int register_succeed_hint_top=0x7f090051;
        public static final int register_succeed_top=0x7f090052;
        public static final int reset_pwd_captcha_space=0x7f090053;
        public static final int reset_pwd_captcha_width=0x7f090054;
        public static final int reset_pwd_content_margin_top=0x7f090055;
        public static final int reset_pwd_obtain_captcha_height=0x7f090056;
        public static final int reset_pwd_obtain_captcha_width=0x7f090057;
        public static final int reset_pwd_setting_show_pwd_left=0x7f090058;
        public static final int show_pwd_left=0x7f090059;
        public static final int start_banner_margin_top=0x7f09005a;
        public static final int start_button_text_size=0x7f09005b;
        public static final int start_drawable_padding=0x7f09005c;
        public static final int start_login_margin_top=0x7f09005d;
        public static final int start_logo_margin_left=0x7f09005e;
        public static final int start_logo_margin_top=0x7f09005f;
        public static final int subtitle_margin=0x7f090060;
        public static final int subtitle_margin_top=0x7f090061;
        public static final int subtitle_text_size=0x7f090062;
        public static final int title_margin_top=0x7f090063;
        public static final int title_text_size=0x7f090064;
    }
    public static final class drawable {
        public static final int account_focus=0x7f020000;
        public static final int account_normal=0x7f020003;
        public static final int activate_account_resend_bg_focused=0x7f020005;
        public static final int activate_account_resend_bg_normal=0x7f020006;
        public static final int activate_account_resend_bg_selector=0x7f020007;
        public static final int back_button=0x7f020008;
        public static final int background=0x7f020009;
        public static final int blue_circle=0x7f020012;
        public static final int blue_rectangle=0x7f020013;
        public static final int captcha_bg_selector=0x7f020016;
        public static final int captcha_focus=0x7f020017;
        public static final int captcha_normal=0x7f020018;
        public static final int country_arrow_selected=0x7f020026;
        public static final int country_arrow_selector=0x7f020027;
        public static final int default_country=0x7f020029;
        public static final int default_country_arrow=0x7f02002a;
        public static final int delete_image=0x7f02002c;
        public static final int edit_text_line_focus_bg=0x7f02002d;
        public static final int edit_text_line_normal_bg=0x7f02002e;
        public static final int edit_text_line_selector=0x7f02002f;
        public static final int left_focus=0x7f020056;
        public static final int left_normal=0x7f020057;
        public static final int login_weibo=0x7f020168;
        public static final int logo=0x7f020169;
        public static final int logo_white=0x7f02016d;
        public static final int message_normal=0x7f020176;
        public static final int message_selected=0x7f020177;
        public static final int password_focus=0x7f02017c;
        public static final int password_invisible_focus=0x7f02017d;
        public static final int password_invisible_normal=0x7f02017e;
        public static final int password_normal=0x7f02017f;
        public static final int password_visible_focus=0x7f020180;
        public static final int password_visible_noemal=0x7f020181;
        public static final int password_visible_normal=0x7f020182;
        public static final int phone_normal=0x7f020185;
        public static final int phone_selected=0x7f020186;
        public static final int portrait_focus=0x7f020188;
        public static final int portrait_normal=0x7f020189;
        public static final int pwd_normal=0x7f02018b;
        public static final int pwd_selected=0x7f02018c;
        public static final int pwd_selector=0x7f02018d;
        public static final int qr_ode_pic_hint=0x7f02018e;
        public static final int register_hint_bg_selector=0x7f02018f;
        public static final int register_hint_button_normal=0x7f020190;
        public static final int register_hint_button_selected=0x7f020191;
        public static final int register_hint_text_selector=0x7f020192;
        public static final int register_message_selector=0x7f020193;
        public static final int register_phone_selector=0x7f020194;
        public static final int right_focus=0x7f020195;
        public static final int right_normal=0x7f020196;
        public static final int scale_button_normal=0x7f020197;
        public static final int scale_button_selected=0x7f020198;
        public static final int sdk_banner=0x7f020199;
        public static final int selector_account=0x7f02019a;
        public static final int selector_button=0x7f02019d;
        public static final int selector_circle=0x7f0201a2;
        public static final int selector_country=0x7f0201a3;
        public static final int selector_password=0x7f0201c2;
        public static final int selector_password_state=0x7f0201c3;
        public static final int selector_rectangle=0x7f0201c4;
        public static final int shape_button_focus=0x7f0201cb;
        public static final int shape_button_normal=0x7f0201cc;
        public static final int shape_country_focus=0x7f0201cd;
        public static final int shape_qr_code_bg=0x7f0201d1;
        public static final int show_pwd_normal=0x7f0201d2;
        public static final int show_pwd_selected=0x7f0201d3;
        public static final int show_pwd_selector=0x7f0201d4;
    }
    public static final class id {
        public static final int activate_account_msg_captcha=0x7f0b0034;
        public static final int activate_account_pwd=0x7f0b0036;
        public static final int activate_account_resend=0x7f0b0035;
        public static final int alter_back_divide=0x7f0b0069;
        public static final int alter_pwd_back=0x7f0b0068;
        public static final int alter_pwd_confirm=0x7f0b0071;
        public static final int alter_pwd_new_pwd=0x7f0b05a9;
        public static final int back=0x7f0b005f;
        public static final int btn_cancel=0x7f0b0066;
        public static final int btn_confirm=0x7f0b0065;
        public static final int btn_forget=0x7f0b0575;
        public static final int btn_login=0x7f0b02a2;
        public static final int btn_no=0x7f0b0091;
        public static final int btn_qrcode=0x7f0b0574;
        public static final int btn_register=0x7f0b0571;
        public static final int btn_yes=0x7f0b0092;
        public static final int button=0x7f0b058a;
        public static final int cb_password_new_state=0x7f0b0070;
        public static final int cb_password_old_state=0x7f0b006d;
        public static final int cb_password_state=0x7f0b0037;
        public static final int change_pwd_new_pwd=0x7f0b006e;
        public static final int change_pwd_new_setting_input=0x7f0b006f;
        public static final int change_pwd_old_pwd=0x7f0b006b;
        public static final int change_pwd_old_setting_input=0x7f0b006c;
        public static final int continent_textView=0x7f0b008a;
        public static final int country_arrow=0x7f0b056f;
        public static final int country_code_textView=0x7f0b008d;
        public static final int country_imageView=0x7f0b008b;
        public static final int country_layout=0x7f0b056e;
        public static final int country_name_textView=0x7f0b008c;
        public static final int divider=0x7f0b0060;
        public static final int et_account=0x7f0b056c;
        public static final int et_input=0x7f0b0063;
        public static final int et_password=0x7f0b0570;
        public static final int fill_phone_arrow=0x7f0b0096;
        public static final int fill_phone_captcha_display=0x7f0b0098;
        public static final int fill_phone_captcha_input=0x7f0b0097;
        public static final int fill_phone_country=0x7f0b0095;
        public static final int fill_phone_country_layout=0x7f0b0094;
        public static final int fill_phone_number=0x7f0b0093;
        public static final int fl_portrait=0x7f0b00c1;
        public static final int item_touch_helper_previous_elevation=0x7f0b000c;
        public static final int iv_banner=0x7f0b05b6;
        public static final int iv_country=0x7f0b056d;
        public static final int iv_delete=0x7f0b00c2;
        public static final int iv_icon=0x7f0b0064;
        public static final int iv_left=0x7f0b0587;
        public static final int iv_portrait=0x7f0b00c3;
        public static final int iv_right=0x7f0b0589;
        public static final int line1=0x7f0b0572;
        public static final int lv=0x7f0b056a;
        public static final int qr_code_pic_hint=0x7f0b0591;
        public static final int qr_ode=0x7f0b0590;
        public static final int register_back=0x7f0b0592;
        public static final int register_back_divide=0x7f0b0593;
        public static final int register_content=0x7f0b0598;
        public static final int register_hint_activate=0x7f0b0596;
        public static final int register_hint_fill=0x7f0b0595;
        public static final int register_hint_succeed=0x7f0b0597;
        public static final int register_next=0x7f0b0599;
        public static final int register_step_display=0x7f0b0594;
        public static final int register_succeed_phone=0x7f0b059a;
        public static final int reset_back_divide=0x7f0b059c;
        public static final int reset_pwd_captcha=0x7f0b05a1;
        public static final int reset_pwd_captcha_back=0x7f0b059b;
        public static final int reset_pwd_captcha_code=0x7f0b05a4;
        public static final int reset_pwd_captcha_title=0x7f0b059d;
        public static final int reset_pwd_code_captcha=0x7f0b05a6;
        public static final int reset_pwd_country=0x7f0b05a0;
        public static final int reset_pwd_fill_captcha=0x7f0b05a2;
        public static final int reset_pwd_fill_phone=0x7f0b059e;
        public static final int reset_pwd_fill_phone_number=0x7f0b059f;
        public static final int reset_pwd_next=0x7f0b05a7;
        public static final int reset_pwd_obtain_captcha=0x7f0b05a3;
        public static final int reset_pwd_resend=0x7f0b05a5;
        public static final int reset_pwd_setting_back=0x7f0b05a8;
        public static final int reset_pwd_setting_confirm=0x7f0b05ac;
        public static final int reset_pwd_setting_input=0x7f0b05aa;
        public static final int reset_pwd_setting_show_pwd=0x7f0b05ab;
        public static final int reset_pwd_title=0x7f0b006a;
        public static final int rl_captcha=0x7f0b0062;
        public static final int rl_content=0x7f0b0586;
        public static final int rl_login=0x7f0b056b;
        public static final int rl_other=0x7f0b0573;
        public static final int rv=0x7f0b0588;
        public static final int tag_item=0x7f0b0015;
        public static final int tag_item_type=0x7f0b0016;
        public static final int textView=0x7f0b0585;
        public static final int title=0x7f0b017b;
        public static final int tv_name=0x7f0b00c4;
        public static final int tv_subtitle=0x7f0b0061;
        public static final int tv_title=0x7f0b004e;
    }
    public static final class layout {
        public static final int activate_account_fragment=0x7f030000;
        public static final int captcha_activity=0x7f03000b;
        public static final int change_pwd_activity=0x7f03000d;
        public static final int choose_continent_area_item=0x7f030015;
        public static final int choose_country_area_item=0x7f030016;
        public static final int delete_dialog=0x7f030018;
        public static final int fill_phone_fragment=0x7f03001a;
        public static final int item_account=0x7f030029;
        public static final int list=0x7f030168;
        public static final int login_activity=0x7f030169;
        public static final int login_share_activity=0x7f03016f;
        public static final int qr_code_activity=0x7f030171;
        public static final int register_activity=0x7f030172;
        public static final int register_succeed_fragment=0x7f030173;
        public static final int reset_pwd_captcha_activity=0x7f030174;
        public static final int reset_pwd_setting_activity=0x7f030175;
        public static final int start_activity=0x7f03017a;
    }
    public static final class string {
        public static final int activate_account_msg_captcha=0x7f0803a5;
        public static final int activate_account_pwd=0x7f0803a6;
        public static final int activate_account_resend=0x7f0803a7;
        public static final int alter_pwd_back=0x7f0803a8;
        public static final int app_name=0x7f080006;
        public static final int captcha_obtain=0x7f0803aa;
        public static final int captcha_resend=0x7f0803ab;
        public static final int common_account=0x7f0803ad;
        public static final int fill_phone_captcha=0x7f0803b2;
        public static final int fill_phone_mobile=0x7f0803b3;
        public static final int fill_pic_code=0x7f0803b4;
        public static final int lecloud=0x7f0803c3;
        public static final int login=0x7f0803ca;
        public static final int login_le=0x7f0803cf;
        public static final int login_succeed=0x7f0803d6;
        public static final int network_unavailable=0x7f0803e0;
        public static final int new_pwd_edit_hint=0x7f0803e1;
        public static final int old_pwd_edit_hint=0x7f0803e2;
        public static final int qr_ode_login_back=0x7f0803e8;
        public static final int qr_ode_login_thirdparty=0x7f0803e9;
        public static final int register=0x7f0803ee;
        public static final int register_back_title=0x7f0803ef;
        public static final int register_hint_activate=0x7f0803f0;
        public static final int register_hint_fill=0x7f0803f1;
        public static final int register_hint_succeed=0x7f0803f2;
        public static final int register_next_button=0x7f0803f3;
        public static final int register_succeed=0x7f0803f4;
        public static final int register_succeed_login=0x7f0803f5;
        public static final int register_succeed_use=0x7f0803f6;
        public static final int reset_pwd_button=0x7f0803f7;
        public static final int reset_pwd_captcha_title=0x7f0803f8;
        public static final int reset_pwd_setting_cancle=0x7f0803f9;
        public static final int reset_pwd_setting_confirm=0x7f0803fa;
        public static final int reset_pwd_setting_digit=0x7f0803fb;
        public static final int reset_pwd_setting_from=0x7f0803fc;
        public static final int reset_pwd_setting_hint=0x7f0803fd;
        public static final int ssl_exception=0x7f0803fe;
    }
    public static final class style {
        public static final int Translucent_NoTitle=0x7f0c000a;
    }
    public static final class styleable {
        /**  Attributes that can be used with a RecyclerView.
         @see #RecyclerView_android_orientation
         @see #RecyclerView_layoutManager
         @see #RecyclerView_reverseLayout
         @see #RecyclerView_spanCount
         @see #RecyclerView_stackFromEnd
          */
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f01006a, 0x7f01006b,
            0x7f01006c, 0x7f01006d
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.
          @attr name android:orientation
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_layoutManager = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_reverseLayout = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_spanCount = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
