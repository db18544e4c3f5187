package com.ralreren.tv;

public final class R {
	public static final class styleable {
		public static final int BasicContentBand[] = { 0x7f010004, 0x7f010005 };
		public static final int BasicContentBand_deviceSpecificPixelSize = 1;
		public static final int BasicContentBand_gridMode = 0;
		public static final int ButtonTabView[] = { 0x7f010006, 0x7f010007,
				0x7f010008, 0x7f010009, 0x7f01000a };
		public static final int ButtonTabView_ButtonTabView_normalColor = 3;
		public static final int ButtonTabView_ButtonTabView_selectColor = 2;
		public static final int ButtonTabView_ButtonTabView_selected = 4;
		public static final int ButtonTabView_ButtonTabView_text = 0;
		public static final int ButtonTabView_ButtonTabView_textSize = 1;
		public static final int ChannelTabsView[] = { 0x7f01000b, 0x7f01000c,
				0x7f01000d, 0x7f01000e };
		public static final int ChannelTabsView_ChannelTabsView_block_padding = 1;
		public static final int ChannelTabsView_ChannelTabsView_textSize = 0;
		public static final int ChannelTabsView_first_margin_left = 2;
		public static final int ChannelTabsView_last_margin_right = 3;
		public static final int CircleImageView[] = { 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012 };
		public static final int CircleImageView_civ_border_color = 1;
		public static final int CircleImageView_civ_border_overlay = 2;
		public static final int CircleImageView_civ_border_width = 0;
		public static final int CircleImageView_civ_fill_color = 3;
		public static final int EndlessLoopAdapterContainer[] = { 0x7f010013 };
		public static final int EndlessLoopAdapterContainer_shouldRepeat = 0;
		public static final int FeatureCoverFlow[] = { 0x7f010014, 0x7f010015,
				0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
				0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
				0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
				0x7f010025, 0x7f010026, 0x7f010027 };
		public static final int FeatureCoverFlow_adjustPositionMultiplier = 6;
		public static final int FeatureCoverFlow_adjustPositionThreshold = 5;
		public static final int FeatureCoverFlow_alignAnimationTime = 16;
		public static final int FeatureCoverFlow_circlePathRadius = 9;
		public static final int FeatureCoverFlow_circlePathRadiusInMatrixSpace = 10;
		public static final int FeatureCoverFlow_coverHeight = 1;
		public static final int FeatureCoverFlow_coverWidth = 0;
		public static final int FeatureCoverFlow_maxRotationAngle = 7;
		public static final int FeatureCoverFlow_maxScaleFactor = 8;
		public static final int FeatureCoverFlow_reflectionBackroundColor = 19;
		public static final int FeatureCoverFlow_reflectionEnabled = 11;
		public static final int FeatureCoverFlow_reflectionGap = 13;
		public static final int FeatureCoverFlow_reflectionHeight = 12;
		public static final int FeatureCoverFlow_reflectionOpacity = 14;
		public static final int FeatureCoverFlow_rotationThreshold = 3;
		public static final int FeatureCoverFlow_scalingThreshold = 4;
		public static final int FeatureCoverFlow_spacing = 2;
		public static final int FeatureCoverFlow_tunningWidgetSize = 15;
		public static final int FeatureCoverFlow_verticalPaddingBottom = 18;
		public static final int FeatureCoverFlow_verticalPaddingTop = 17;
		public static final int FocusView[] = { 0x7f010028, 0x7f010029 };
		public static final int FocusView_FocusResource = 1;
		public static final int FocusView_FocusType = 0;
		public static final int GameCardTimeText[] = { 0x7f01002a, 0x7f01002b,
				0x7f01002c };
		public static final int GameCardTimeText_bgColorTime = 2;
		public static final int GameCardTimeText_cornerRadiusTime = 0;
		public static final int GameCardTimeText_slopWidthTime = 1;
		public static final int GameCardTitleLLayout[] = { 0x7f01002d,
				0x7f01002e, 0x7f01002f };
		public static final int GameCardTitleLLayout_bgColorTitle = 2;
		public static final int GameCardTitleLLayout_cornerRadiusTitle = 0;
		public static final int GameCardTitleLLayout_slopWidthTitle = 1;
		public static final int GifTextureView[] = { 0x7f010030, 0x7f010031 };
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int GifView[] = { 0x7f010032 };
		public static final int GifView_freezesAnimation = 0;
		public static final int GradientView[] = { 0x7f010033, 0x7f010034 };
		public static final int GradientView_animTime = 0;
		public static final int GradientView_delayedAnimTime = 1;
		public static final int LabelPageGridView[] = { 0x7f010035, 0x7f010036,
				0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a };
		public static final int LabelPageGridView_LabelPageGridView_labelAlpha = 4;
		public static final int LabelPageGridView_LabelPageGridView_labelColor = 3;
		public static final int LabelPageGridView_LabelPageGridView_labelHeight = 1;
		public static final int LabelPageGridView_LabelPageGridView_labelTextSize = 2;
		public static final int LabelPageGridView_LabelPageGridView_labelWidth = 0;
		public static final int LabelPageGridView_LabelPageGridView_leftTrunk = 5;
		public static final int RalrerenTabView[] = { 0x7f01003b, 0x7f01003c,
				0x7f01003d, 0x7f01003e };
		public static final int RalrerenTabView_RalrerenTabView_normalColor = 3;
		public static final int RalrerenTabView_RalrerenTabView_selectColor = 2;
		public static final int RalrerenTabView_RalrerenTabView_text = 0;
		public static final int RalrerenTabView_RalrerenTabView_textSize = 1;
		public static final int MemberRelaTabsView[] = { 0x7f01003f, 0x7f010040,
				0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045 };
		public static final int MemberRelaTabsView_MemberRelaTabsView_block_height = 5;
		public static final int MemberRelaTabsView_MemberRelaTabsView_block_padding = 1;
		public static final int MemberRelaTabsView_MemberRelaTabsView_block_wallTop = 6;
		public static final int MemberRelaTabsView_MemberRelaTabsView_block_width = 4;
		public static final int MemberRelaTabsView_MemberRelaTabsView_first_margin_left = 2;
		public static final int MemberRelaTabsView_MemberRelaTabsView_last_margin_right = 3;
		public static final int MemberRelaTabsView_MemberRelaTabsView_textSize = 0;
		public static final int MenuTabView[] = { 0x7f010046, 0x7f010047,
				0x7f010048 };
		public static final int MenuTabView_MenuTabView_selected = 2;
		public static final int MenuTabView_MenuTabView_text = 1;
		public static final int MenuTabView_MenuTabView_textSize = 0;
		public static final int NavigationView[] = { 0x7f010049, 0x7f01004a,
				0x7f01004b, 0x7f01004c };
		public static final int NavigationView_pointMargin = 0;
		public static final int NavigationView_pointNormalColor = 3;
		public static final int NavigationView_pointRadius = 1;
		public static final int NavigationView_pointSelectColor = 2;
		public static final int PageGridView[] = { 0x7f01004d, 0x7f01004e,
				0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
				0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
				0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c };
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
		public static final int PageHorizontalScrollView[] = { 0x7f01005d,
				0x7f01005e, 0x7f01005f, 0x7f010060 };
		public static final int PageHorizontalScrollView_PageHorizontalScrollView_contentPaddingHorizontal = 0;
		public static final int PageHorizontalScrollView_PageHorizontalScrollView_firstPageWidth = 3;
		public static final int PageHorizontalScrollView_PageHorizontalScrollView_pageSpacing = 2;
		public static final int PageHorizontalScrollView_PageHorizontalScrollView_pageWidth = 1;
		public static final int PickerView[] = { 0x7f010061, 0x7f010062,
				0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
				0x7f010068, 0x7f010069 };
		public static final int PickerView_PickerView_contentPaddingHorizontal = 0;
		public static final int PickerView_PickerView_contentPaddingVertical = 1;
		public static final int PickerView_PickerView_focus_position = 7;
		public static final int PickerView_PickerView_gravity = 8;
		public static final int PickerView_PickerView_itemHeight = 3;
		public static final int PickerView_PickerView_itemHorizontalSpacing = 4;
		public static final int PickerView_PickerView_itemWidth = 2;
		public static final int PickerView_PickerView_scrollSpeed = 6;
		public static final int PickerView_PickerView_selecterBackgroundId = 5;
		public static final int RecyclerView[] = { 0x010100c4, 0x010100f1,
				0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d };
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
		public static final int RoundAngleFrameLayout[] = { 0x7f01006e,
				0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072 };
		public static final int RoundAngleFrameLayout_bottomLeftRadius = 3;
		public static final int RoundAngleFrameLayout_bottomRightRadius = 4;
		public static final int RoundAngleFrameLayout_ral_radius = 0;
		public static final int RoundAngleFrameLayout_topLeftRadius = 1;
		public static final int RoundAngleFrameLayout_topRightRadius = 2;
		public static final int RoundCornerView[] = { 0x7f010073, 0x7f010074 };
		public static final int RoundCornerView_roundHeight = 1;
		public static final int RoundCornerView_roundWidth = 0;
		public static final int ScaleGallery[] = { 0x7f010075 };
		public static final int ScaleGallery_ScaleGallery_space = 0;
		public static final int ShaderImageView[] = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010076, 0x7f010077, 0x7f010078,
				0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d,
				0x7f01007e };
		public static final int ShaderImageView_arrowPosition = 0;
		public static final int ShaderImageView_borderAlpha = 7;
		public static final int ShaderImageView_borderColor = 5;
		public static final int ShaderImageView_borderType = 1;
		public static final int ShaderImageView_borderWidth = 6;
		public static final int ShaderImageView_foreground = 8;
		public static final int ShaderImageView_radius = 9;
		public static final int ShaderImageView_shape = 11;
		public static final int ShaderImageView_square = 4;
		public static final int ShaderImageView_strokeCap = 2;
		public static final int ShaderImageView_strokeJoin = 3;
		public static final int ShaderImageView_strokeMiter = 12;
		public static final int ShaderImageView_triangleHeight = 10;
		public static final int SlideHorizontalScrollView[] = { 0x7f01007f };
		public static final int SlideHorizontalScrollView_SlideHorizontalScrollView_speed = 0;
		public static final int SmsCodeInputView[] = { 0x7f010080, 0x7f010081,
				0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086,
				0x7f010087, 0x7f010088 };
		public static final int SmsCodeInputView_codeColor = 4;
		public static final int SmsCodeInputView_codeHint = 1;
		public static final int SmsCodeInputView_codeHintTextSize = 2;
		public static final int SmsCodeInputView_codeLineColor = 8;
		public static final int SmsCodeInputView_codeLineHeight = 7;
		public static final int SmsCodeInputView_codeLineWith = 6;
		public static final int SmsCodeInputView_codeMaxEms = 0;
		public static final int SmsCodeInputView_codeSize = 3;
		public static final int SmsCodeInputView_codeSpace = 5;
		public static final int TVPageView[] = { 0x7f010089, 0x7f01008a };
		public static final int TVPageView_pageMargin = 1;
		public static final int TVPageView_scrollSpeed = 0;
		public static final int TVRecyclerView[] = { 0x7f01008b, 0x7f01008c,
				0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090, 0x7f010091 };
		public static final int TVRecyclerView_drawChildOrderEnable = 1;
		public static final int TVRecyclerView_handLastDownKey = 5;
		public static final int TVRecyclerView_handLastLeftKey = 2;
		public static final int TVRecyclerView_handLastRightKey = 3;
		public static final int TVRecyclerView_handLastUpKey = 4;
		public static final int TVRecyclerView_isNeedNotifyData = 0;
		public static final int TVRecyclerView_rememberLastFocus = 6;
		public static final int TabView[] = { 0x7f010092, 0x7f010093, 0x7f010094 };
		public static final int TabView_TabView_letv_line_marginTop = 1;
		public static final int TabView_TabView_letv_text = 0;
		public static final int TabView_TabView_letv_textsize = 2;
		public static final int TabWidget[] = { 0x7f010095 };
		public static final int TabWidget_bottom_labels = 0;
		public static final int TimePointView[] = { 0x7f010096, 0x7f010097 };
		public static final int TimePointView_timePointBackground = 0;
		public static final int TimePointView_timePointRadius = 1;
		public static final int TitleBarTabView[] = { 0x7f010098, 0x7f010099,
				0x7f01009a, 0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e,
				0x7f01009f };
		public static final int TitleBarTabView_tabEndRightMargin = 6;
		public static final int TitleBarTabView_tabFirstLeftMargin = 5;
		public static final int TitleBarTabView_tabHPadding = 3;
		public static final int TitleBarTabView_tabMargin = 0;
		public static final int TitleBarTabView_tabNormalColor = 1;
		public static final int TitleBarTabView_tabSelectedColor = 2;
		public static final int TitleBarTabView_tabTextSize = 7;
		public static final int TitleBarTabView_tabVPadding = 4;
		public static final int TvRecyclerView[] = { 0x010100c4, 0x7f0100a0,
				0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5,
				0x7f0100a6 };
		public static final int TvRecyclerView_DividerItemDecoration[] = {
				0x01010129, 0x7f0100a7, 0x7f0100a8 };
		public static final int TvRecyclerView_DividerItemDecoration_android_divider = 0;
		public static final int TvRecyclerView_DividerItemDecoration_tv_horizontalDivider = 2;
		public static final int TvRecyclerView_DividerItemDecoration_tv_verticalDivider = 1;
		public static final int TvRecyclerView_SpacingItemDecoration[] = {
				0x01010114, 0x01010115 };
		public static final int TvRecyclerView_SpacingItemDecoration_android_horizontalSpacing = 0;
		public static final int TvRecyclerView_SpacingItemDecoration_android_verticalSpacing = 1;
		public static final int TvRecyclerView_SpannableGridViewChild[] = {
				0x7f0100a9, 0x7f0100aa };
		public static final int TvRecyclerView_SpannableGridViewChild_tv_colSpan = 0;
		public static final int TvRecyclerView_SpannableGridViewChild_tv_rowSpan = 1;
		public static final int TvRecyclerView_StaggeredGridViewChild[] = { 0x7f0100ab };
		public static final int TvRecyclerView_StaggeredGridViewChild_tv_span = 0;
		public static final int TvRecyclerView_android_orientation = 0;
		public static final int TvRecyclerView_tv_layoutManager = 1;
		public static final int TvRecyclerView_tv_loadMoreBeforehandCount = 5;
		public static final int TvRecyclerView_tv_numColumns = 2;
		public static final int TvRecyclerView_tv_numRows = 3;
		public static final int TvRecyclerView_tv_selectedItemCentered = 4;
		public static final int TvRecyclerView_tv_selectedItemOffsetEnd = 7;
		public static final int TvRecyclerView_tv_selectedItemOffsetStart = 6;
		public static final int UserCircleview[] = { 0x7f0100ac, 0x7f0100ad };
		public static final int UserCircleview_border_color = 1;
		public static final int UserCircleview_border_width = 0;
		public static final int VirtualParice[] = { 0x7f0100ae, 0x7f0100af,
				0x7f0100b0 };
		public static final int VirtualParice_coarseness = 1;
		public static final int VirtualParice_lineVectorY = 0;
		public static final int VirtualParice_linesColor = 2;
		public static final int letvFont[] = { 0x7f0100b1 };
		public static final int letvFont_letvFontName = 0;
		public static final int round_angle[] = { 0x7f0100b2, 0x7f0100b3 };
		public static final int round_angle_round_angle_corners = 0;
		public static final int round_angle_round_angle_onlyClipContentInPadding = 1;
	};
	public static final class xml {
		public static final int  provider_paths=0x7f050000;
	};
	public static final class style {
		public static final int AnimationActivity = 0x7f0c0000;
		public static final int Animation_Activity_bottom = 0x7f0c0001;
		public static final int EditStyle = 0x7f0c0002;
		public static final int ExitDialog = 0x7f0c0003;
		public static final int KyActivityTheme = 0x7f0c0004;

		public static final int LePayCommonDialog = 0x7f0c0005;

		public static final int MspAppBaseTheme = 0x7f0c0006;

		public static final int MspAppTheme = 0x7f0c0007;

		public static final int NormalDialog = 0x7f0c0008;
		public static final int TipValidate = 0x7f0c0009;
		public static final int Translucent_NoTitle = 0x7f0c000a;
		public static final int Widget_GDProgressBar_Small = 0x7f0c000b;
		public static final int activity_transparent = 0x7f0c000c;
		public static final int app_init = 0x7f0c000d;
		public static final int data_list_number = 0x7f0c000e;
		public static final int data_list_rank = 0x7f0c000f;
		public static final int data_list_table_head = 0x7f0c0010;
		public static final int data_list_tabview = 0x7f0c0011;
		public static final int download_duole_app_dialog_style = 0x7f0c0012;
		public static final int episode_user_tips_dialog_style = 0x7f0c0013;
		public static final int hall_week_style = 0x7f0c0014;
		public static final int keyboard_item_style = 0x7f0c0015;
		public static final int keyboard_text_style = 0x7f0c0016;
		public static final int kick_out_dialog = 0x7f0c0017;
		public static final int lepay_button_bottom_margin = 0x7f0c0018;
		public static final int lepay_card_edit_layout = 0x7f0c0019;
		public static final int lepay_cashier_button_bottom_margin = 0x7f0c001a;
		public static final int lepay_customDialog_Theme = 0x7f0c001b;
		public static final int lepay_fillparent = 0x7f0c001c;
		public static final int lepay_height_fillparent = 0x7f0c001d;
		public static final int lepay_page_layout_margin = 0x7f0c001e;
		public static final int lepay_width_fillparent = 0x7f0c001f;
		public static final int lepay_wrapparent = 0x7f0c0020;
		public static final int ralreren_content_theme = 0x7f0c0021;
		public static final int ralreren_flip_board_content_cup_style = 0x7f0c0022;
		public static final int ralreren_flip_board_content_style = 0x7f0c0023;
		public static final int ralreren_focus_item_style = 0x7f0c0024;
		public static final int ralreren_focus_item_vip_style = 0x7f0c0025;
		public static final int ralreren_hall_date_focus_style = 0x7f0c0026;
		public static final int ralreren_hall_focus_item_style = 0x7f0c0027;
		public static final int ralreren_hall_focus_item_vip_style = 0x7f0c0028;
		public static final int ralreren_menu_focus_style = 0x7f0c0029;
		public static final int ralreren_navigation_tab_member_text_style = 0x7f0c002a;
		public static final int ralreren_navigation_tab_text_style = 0x7f0c002b;
		public static final int ralreren_progress = 0x7f0c002c;
		public static final int ralreren_set_theme = 0x7f0c002d;
		public static final int ralreren_topic_theme = 0x7f0c002e;
		public static final int ralreren_vip_renewal_theme = 0x7f0c002f;
		public static final int letv_common_text = 0x7f0c0030;
		public static final int table_menu_style = 0x7f0c0031;
		public static final int us_EditStyle = 0x7f0c0032;
		public static final int us_EditStyle_city = 0x7f0c0033;
		public static final int userlogin_activity_buttons = 0x7f0c0034;
	};
	public static final class string {
		public static final int active_time = 0x7f080000;

		public static final int ad_play_time = 0x7f080001;

		public static final int ad_play_tips = 0x7f080002;

		public static final int afternoon = 0x7f080003;

		public static final int all_day = 0x7f080004;

		public static final int all_game = 0x7f080005;

		public static final int already_expired = 0x7f0802d3;

		public static final int american_express = 0x7f0802d4;

		public static final int app_name = 0x7f080006;

		public static final int assist_count = 0x7f080007;

		public static final int bank_binding = 0x7f080008;

		public static final int barrage_qr_code_bottom_note = 0x7f080009;

		public static final int barrage_qr_code_top_note = 0x7f08000a;

		public static final int benefits_empty_name = 0x7f08000b;

		public static final int benefits_item_available_time = 0x7f08000c;

		public static final int benefits_item_code = 0x7f08000d;

		public static final int benefits_item_name = 0x7f08000e;

		public static final int bind_error_1001 = 0x7f08000f;

		public static final int bind_error_1002 = 0x7f080010;

		public static final int bind_error_1003 = 0x7f080011;

		public static final int bind_error_1004 = 0x7f080012;

		public static final int bind_error_1005 = 0x7f080013;

		public static final int bind_error_1006 = 0x7f080014;

		public static final int bind_error_1007 = 0x7f080015;

		public static final int bind_machine_tip_01 = 0x7f080016;

		public static final int bind_machine_tip_02 = 0x7f080017;

		public static final int bind_machine_tip_03 = 0x7f080018;

		public static final int bind_machine_tip_04 = 0x7f080019;

		public static final int bind_service_dialog_cancel = 0x7f08001a;

		public static final int bind_service_dialog_line_01 = 0x7f08001b;

		public static final int bind_service_dialog_line_02 = 0x7f08001c;

		public static final int bind_service_dialog_line_03 = 0x7f08001d;

		public static final int bind_service_dialog_line_04 = 0x7f08001e;

		public static final int bind_service_dialog_message_01 = 0x7f08001f;

		public static final int bind_service_dialog_message_02 = 0x7f080020;

		public static final int bind_service_dialog_ok = 0x7f080021;

		public static final int bind_service_dialog_title = 0x7f080022;

		public static final int bind_unknown_error = 0x7f080023;

		public static final int binding_go_back = 0x7f080024;

		public static final int binding_member_service_tip_01 = 0x7f080025;

		public static final int binding_member_service_tip_02 = 0x7f080026;

		public static final int binding_member_service_tip_03 = 0x7f080027;

		public static final int binding_success_ok = 0x7f080028;

		public static final int binding_success_tip_1 = 0x7f080029;

		public static final int binding_success_tip_2 = 0x7f08002a;

		public static final int binding_success_tip_3 = 0x7f08002b;

		public static final int activate_account_msg_captcha = 0x7f0803a5;

		public static final int activate_account_pwd = 0x7f0803a6;

		public static final int activate_account_resend = 0x7f0803a7;

		public static final int alter_pwd_back = 0x7f0803a8;

		public static final int are_you_sure_to_logout = 0x7f0803a9;
		
		public static final int btn_ok = 0x7f0802d5;

		public static final int btn_pay_cancel = 0x7f0802d6;

	};
}
