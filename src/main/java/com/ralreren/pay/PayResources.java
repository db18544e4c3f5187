package com.ralreren.pay;

/**
 * Pay Module资源id包装入口类
 */
public final class PayResources {

    /**
     * style中的attr资源访问类
     */
    public static final class StyleableIds {
        /**
         * Each int here is a position inside the int[] of the same prefix below. For example,
         * CircleImageView_civ_border_color = 1 selects the second entry, 2130771984, of
         * CircleImageView. The index and the array order must change together, or the value is
         * read for the wrong attribute.
         */
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        /**
         * Index 0 of CircleImageView is border width, not border color. Order follows the array,
         * not the order of these declarations.
         */
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int FocusView_FocusResource = 1;
        public static final int FocusView_FocusType = 0;
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
        /**
         * This field has no initializer here and is assigned once in the static block. It is
         * therefore not a compile-time constant. Callers read it at run time instead of inlining
         * it, and it cannot be used as a case label in a switch.
         */
        public static final int GradientView_animTime;
        public static final int GradientView_delayedAnimTime;
        /**
         * PageGridView indexes run from 0 to 15 and must stay below the 16 entries of the
         * PageGridView array. A value of 16 or more throws ArrayIndexOutOfBoundsException when
         * used to index that array.
         */
        public static final int PageGridView_PageGridView_contentPaddingHorizontal = 0;
        public static final int PageGridView_PageGridView_contentPaddingVertical = 1;
        public static final int PageGridView_PageGridView_gravity = 12;
        public static final int PageGridView_PageGridView_gridBlockHeight = 3;
        public static final int PageGridView_PageGridView_gridBlockWidth = 2;
        public static final int PageGridView_PageGridView_gridColumns = 4;
        public static final int PageGridView_PageGridView_gridHorizontalSpacing = 6;
        public static final int PageGridView_PageGridView_gridRows = 5;
        public static final int PageGridView_PageGridView_gridVerticalSpacing = 7;
        public static final int PageGridView_PageGridView_headerMarginHorizontal = 14;
        public static final int PageGridView_PageGridView_headerMarginVertical = 15;
        public static final int PageGridView_PageGridView_lastPageGravitySameAsOthers = 13;
        public static final int PageGridView_PageGridView_orientation = 11;
        public static final int PageGridView_PageGridView_pageHorizontalSpacing = 8;
        public static final int PageGridView_PageGridView_pageVerticalSpacing = 9;
        public static final int PageGridView_PageGridView_scrollSpeed = 10;
        /**
         * PickerView indexes run from 0 to 8 and match the 9 entries of the PickerView array.
         */
        public static final int PickerView_PickerView_contentPaddingHorizontal = 0;
        public static final int PickerView_PickerView_contentPaddingVertical = 1;
        public static final int PickerView_PickerView_focus_position = 7;
        public static final int PickerView_PickerView_gravity = 8;
        public static final int PickerView_PickerView_itemHeight = 3;
        public static final int PickerView_PickerView_itemHorizontalSpacing = 4;
        public static final int PickerView_PickerView_itemWidth = 2;
        public static final int PickerView_PickerView_scrollSpeed = 6;
        public static final int PickerView_PickerView_selecterBackgroundId = 5;
        /**
         * RecyclerView indexes 0 and 1 point at the two smaller values, 16842948 and 16842993, at
         * the head of the RecyclerView array. Indexes 2 to 5 point at the rest.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int RoundAngleFrameLayout_bottomLeftRadius = 3;
        public static final int RoundAngleFrameLayout_bottomRightRadius = 4;
        public static final int RoundAngleFrameLayout_ral_radius = 0;
        public static final int RoundAngleFrameLayout_topLeftRadius = 1;
        public static final int RoundAngleFrameLayout_topRightRadius = 2;
        public static final int ScaleGallery_ScaleGallery_space = 0;
        /**
         * The SmsCodeInputView fields without initializers get their values in the static block.
         * Together with the initialized ones, they cover every index from 0 to 8 exactly once,
         * matching the 9 entries of SmsCodeInputView.
         */
        public static final int SmsCodeInputView_codeColor;
        public static final int SmsCodeInputView_codeHint;
        public static final int SmsCodeInputView_codeHintTextSize = 2;
        public static final int SmsCodeInputView_codeLineColor;
        public static final int SmsCodeInputView_codeLineHeight;
        public static final int SmsCodeInputView_codeLineWith = 6;
        public static final int SmsCodeInputView_codeMaxEms;
        public static final int SmsCodeInputView_codeSize;
        public static final int SmsCodeInputView_codeSpace;
        /**
         * TVRecyclerView, with a capital V, and TvRecyclerView are separate groups with their own
         * arrays. Their indexes must not be mixed, even where the suffixes look alike.
         */
        public static final int TVRecyclerView_drawChildOrderEnable = 1;
        public static final int TVRecyclerView_handLastDownKey = 5;
        public static final int TVRecyclerView_handLastLeftKey = 2;
        public static final int TVRecyclerView_handLastRightKey = 3;
        public static final int TVRecyclerView_handLastUpKey = 4;
        public static final int TVRecyclerView_isNeedNotifyData = 0;
        public static final int TVRecyclerView_rememberLastFocus = 6;
        public static final int TabWidget_bottom_labels = 0;
        /**
         * Each nested TvRecyclerView_* group indexes only its own array. Index 0 here is the first
         * entry, 16843049, of TvRecyclerView_DividerItemDecoration.
         */
        public static final int TvRecyclerView_DividerItemDecoration_android_divider = 0;
        public static final int TvRecyclerView_DividerItemDecoration_tv_horizontalDivider = 2;
        public static final int TvRecyclerView_DividerItemDecoration_tv_verticalDivider = 1;
        public static final int TvRecyclerView_SpacingItemDecoration_android_horizontalSpacing = 0;
        public static final int TvRecyclerView_SpacingItemDecoration_android_verticalSpacing = 1;
        public static final int TvRecyclerView_SpannableGridViewChild_tv_colSpan = 0;
        public static final int TvRecyclerView_SpannableGridViewChild_tv_rowSpan = 1;
        public static final int TvRecyclerView_StaggeredGridViewChild_tv_span = 0;
        /**
         * TvRecyclerView_android_orientation and RecyclerView_android_orientation are both 0. Each
         * points at 16842948 in its own array, so either may be used with its own array.
         */
        public static final int TvRecyclerView_android_orientation = 0;
        public static final int TvRecyclerView_tv_layoutManager = 1;
        public static final int TvRecyclerView_tv_loadMoreBeforehandCount = 5;
        public static final int TvRecyclerView_tv_numColumns = 2;
        public static final int TvRecyclerView_tv_numRows = 3;
        public static final int TvRecyclerView_tv_selectedItemCentered = 4;
        public static final int TvRecyclerView_tv_selectedItemOffsetEnd = 7;
        public static final int TvRecyclerView_tv_selectedItemOffsetStart = 6;
        /**
         * The VirtualParice indexes are assigned in the static block. Together they cover 0 to 2
         * for the 3-entry VirtualParice array.
         */
        public static final int VirtualParice_coarseness;
        public static final int VirtualParice_lineVectorY;
        public static final int VirtualParice_linesColor;
        public static final int letvFont_letvFontName = 0;
        public static final int round_angle_round_angle_corners = 0;
        public static final int round_angle_round_angle_onlyClipContentInPadding = 1;
        /**
         * These arrays are public and final, but their elements can still be written by any
         * caller. A write changes the lookup for every later user in the process.
         */
        public static final int[] CircleImageView;
        public static final int[] FocusView;
        public static final int[] GifTextureView;
        public static final int[] GifView;
        public static final int[] GradientView;
        public static final int[] PageGridView;
        public static final int[] PickerView;
        public static final int[] RecyclerView;
        public static final int[] RoundAngleFrameLayout;
        public static final int[] ScaleGallery;
        public static final int[] SmsCodeInputView;
        public static final int[] TVRecyclerView;
        public static final int[] TabWidget;
        public static final int[] TvRecyclerView;
        public static final int[] TvRecyclerView_DividerItemDecoration;
        public static final int[] TvRecyclerView_SpacingItemDecoration;
        public static final int[] TvRecyclerView_SpannableGridViewChild;
        public static final int[] TvRecyclerView_StaggeredGridViewChild;
        public static final int[] VirtualParice;
        public static final int[] letvFont;
        public static final int[] round_angle;

        static {
            // Each static field without an initializer must be assigned exactly once here, before
            // the class finishes initializing. A missing or repeated assignment fails to compile.
            GradientView_animTime = 0;
            GradientView_delayedAnimTime = 1;
            SmsCodeInputView_codeColor = 4;
            SmsCodeInputView_codeHint = 1;
            SmsCodeInputView_codeLineColor = 8;
            SmsCodeInputView_codeLineHeight = 7;
            SmsCodeInputView_codeMaxEms = 0;
            SmsCodeInputView_codeSize = 3;
            SmsCodeInputView_codeSpace = 5;
            VirtualParice_coarseness = 1;
            VirtualParice_lineVectorY = 0;
            VirtualParice_linesColor = 2;
            // The array order fixes the meaning of every index constant with the CircleImageView
            // prefix. Reordering entries without renumbering those constants changes which
            // attribute each one reads.
            CircleImageView = new int[]{2130771983, 2130771984, 2130771985, 2130771986};
            FocusView = new int[]{2130772008, 2130772009};
            GifTextureView = new int[]{2130772016, 2130772017};
            GifView = new int[]{2130772018};
            GradientView = new int[]{2130772019, 2130772020};
            // The 16 entries here match indexes 0 to 15 of the PageGridView_* constants. An added
            // entry needs a new constant, or it is never addressed by name.
            PageGridView = new int[]{2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051,
                    2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059,
                    2130772060};
            PickerView = new int[]{2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071,
                    2130772072, 2130772073};
            // The entries of each array stay in ascending numeric order, as in 16842948, 16842993,
            // 2130772074 and onward. Inserting a value out of order shifts every index constant
            // after it.
            RecyclerView = new int[]{16842948, 16842993, 2130772074, 2130772075, 2130772076, 2130772077};
            RoundAngleFrameLayout = new int[]{2130772078, 2130772079, 2130772080, 2130772081, 2130772082};
            ScaleGallery = new int[]{2130772085};
            SmsCodeInputView = new int[]{2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101,
                    2130772102, 2130772103, 2130772104};
            TVRecyclerView = new int[]{2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112,
                    2130772113};
            TabWidget = new int[]{2130772117};
            // The 8 entries correspond to TvRecyclerView indexes 0 to 7. Index 0 is 16842948, the
            // same value as index 0 of RecyclerView.
            TvRecyclerView = new int[]{16842948, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133,
                    2130772134};
            TvRecyclerView_DividerItemDecoration = new int[]{16843049, 2130772135, 2130772136};
            // This array has only the two entries read by
            // TvRecyclerView_SpacingItemDecoration_android_horizontalSpacing (0) and
            // _verticalSpacing (1).
            TvRecyclerView_SpacingItemDecoration = new int[]{16843028, 16843029};
            TvRecyclerView_SpannableGridViewChild = new int[]{2130772137, 2130772138};
            TvRecyclerView_StaggeredGridViewChild = new int[]{2130772139};
            VirtualParice = new int[]{2130772142, 2130772143, 2130772144};
            letvFont = new int[]{2130772145};
            round_angle = new int[]{2130772146, 2130772147};
        }
    }

    /**
     * 字符串
     */
    public static final class StringIds {
        /**
         * Each int here is a string resource id, not an index. The values are meant to be passed
         * where a string resource id is expected, and have no meaning when compared with each
         * other or used in arithmetic.
         */
        public static final int activate_account_msg_captcha = 2131231653;
        public static final int activate_account_pwd = 2131231654;
        public static final int activate_account_resend = 2131231655;
        /**
         * The ids in this class are not in ascending order by name. already_expired is 2131231443,
         * which is below the activate_account_* ids above it. Nothing may assume numeric order
         * follows the declaration order.
         */
        public static final int already_expired = 2131231443;
        public static final int alter_pwd_back = 2131231656;
        public static final int american_express = 2131231444;
        public static final int app_name = 2131230726;
        public static final int are_you_sure_to_logout = 2131231657;
        public static final int bank_binding = 2131230728;
        public static final int btn_ok = 2131231445;
        public static final int btn_pay_cancel = 2131231446;
        public static final int btn_pay_device = 2131231447;
        public static final int btn_pay_mobile = 2131231448;
        /**
         * cancel has no initializer in the code shown here. As a static final field, it must be
         * assigned exactly once during class initialization, or the class does not compile.
         */
        public static final int cancel;
        public static final int captcha_obtain = 2131231658;
        public static final int captcha_resend = 2131231659;
        public static final int cb_save_card = 2131231449;
        public static final int cb_save_cardandsub = 2131231450;
        public static final int cb_save_regularly = 2131231451;
        public static final int change_pwd = 2131231660;
        public static final int code_error_data = 2131230814;
        public static final int common_account = 2131231661;
        /**
         * confirm, like cancel, is a blank static final. It is read at run time and cannot serve
         * as a switch case label.
         */
        public static final int confirm;
        public static final int customer_service = 2131230829;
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
        public static final int error_as002 = 2131230855;
        public static final int error_code_unknow = 2131230856;
        /**
         * The error_* fields without initializers follow the same rule. Each must be assigned once
         * before first use, and none is a compile-time constant.
         */
        public static final int error_data_empty;
        public static final int error_data_invalidate;
        public static final int error_date_tbe;
        public static final int error_net_failed;
        public static final int error_player_hour24_invalide = 2131230862;
        public static final int error_player_no_version;
        public static final int error_player_url_invalide;
        public static final int error_rwl001 = 2131230865;
        public static final int error_rwl002 = 2131230866;
        public static final int error_rwl002_page = 2131230867;
        public static final int error_rwl003 = 2131230868;
        public static final int exit_app = 2131230869;
        public static final int exit_tv_btn = 2131230875;
        public static final int fill_phone_captcha = 2131231666;
        public static final int fill_phone_mobile = 2131231667;
        public static final int fill_pic_code = 2131231668;
        public static final int find_pwd_back = 2131231669;
        public static final int find_pwd_default_number = 2131231670;
        public static final int find_pwd_notice1 = 2131231671;
        public static final int find_pwd_notice2 = 2131231672;
        public static final int find_pwd_notice3 = 2131231673;
        /**
         * free_quit_dialog_message, get_free_vip_hint_success, get_free_vip_success and
         * kickout_notice_pay_cancle are also blank finals. Code that switches on string ids cannot
         * list these as case labels.
         */
        public static final int free_quit_dialog_message;
        public static final int get_QRcode_fail_notice = 2131231674;
        public static final int get_free_vip = 2131230890;
        public static final int get_free_vip_hint_success;
        public static final int get_free_vip_success;
        public static final int get_free_vip_text = 2131230893;
        public static final int get_qrcode_failed_msg = 2131230894;
        public static final int go_to_video_play = 2131230895;
        public static final int goto_system_update_page = 2131230898;
        public static final int hello = 2131231458;
        public static final int huabei_btn_paynow = 2131231459;
        public static final int huabei_cn_symbol = 2131231460;
        public static final int huabei_rate_price = 2131231461;
        public static final int huabei_rechoose_phase = 2131231462;
        public static final int huabei_total_price = 2131231463;
        public static final int huabei_tv_phase = 2131231464;
        public static final int huabei_tv_phase_price = 2131231465;
        public static final int huafei_btn_next = 2131231466;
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
        public static final int input_username_notice = 2131231681;
        public static final int input_userpwd_notice = 2131231682;
        public static final int invalid = 2131231476;
        public static final int invalided = 2131231477;
        public static final int keyboard_word_max_lenght_tip = 2131230939;
        public static final int kickout_notice_pay_cancle;
        public static final int lecloud = 2131231683;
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
         * The lepay_uspay_* numeric suffixes are part of the field names only. Their resource ids,
         * 2131231581 onward, are unrelated to those suffixes, and 20008 has no entry here.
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
        /**
         * The four lepay_uspay_MESSAGE_* fields use upper case inside their names. Lookups by name
         * through reflection must match that case exactly.
         */
        public static final int lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION = 2131231591;
        public static final int lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION = 2131231592;
        public static final int lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION = 2131231593;
        public static final int lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION = 2131231594;
        public static final int lepay_uspay_addNewCard = 2131231595;
        public static final int lepay_uspay_already_expired = 2131231596;
        public static final int lepay_uspay_billing = 2131231597;
        public static final int lepay_uspay_btn_ok = 2131231598;
        public static final int lepay_uspay_btn_pay_cancel = 2131231599;
    }
}
