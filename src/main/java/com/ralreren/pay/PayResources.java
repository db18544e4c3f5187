/*
 * Maps the pay module's Android resource names to their integer ids, grouped into nested classes
 * by resource kind: styleable attribute arrays and the positions inside them, strings, layouts,
 * view ids, drawables, dimensions, animations and colors. Apart from the styleable positions,
 * every value follows the platform's 0xPPTTEEEE id layout, so all ids in one nested class share
 * the same high bytes and differ only in the low entry part, whether they are written in hex or in
 * decimal. Most fields are compile-time constants that callers inline when they compile. Every
 * class except StringIds and Drawable2 also declares blank finals that its static block assigns;
 * those are read at run time, and the first read runs that nested class's initializer. There are
 * no methods, and the one ordering rule is that each blank final receives exactly one assignment
 * in its own static block.
 */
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
         * Each non-array int in StyleableIds is a position inside the array that shares its
         * leading name, not a resource id. CircleImageView_civ_border_color = 1 selects element 1
         * of CircleImageView, which is 2130771984. The four CircleImageView_ fields use 0, 1, 2
         * and 3, one for each element of that four-element array, so an index only has meaning
         * against its own array.
         */
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        /**
         * civ_border_width appears third but holds index 0. The fields are sorted by name in ASCII
         * order, with uppercase before lowercase, which is why TVRecyclerView comes before
         * TabWidget and letvFont comes near the end. The index instead follows where the id sits
         * in the array. Renumbering these fields to match their line order would make readers
         * fetch the wrong attribute.
         */
        public static final int CircleImageView_civ_border_width = 0;
        /**
         * civ_fill_color = 3 selects the last CircleImageView element, 2130771986. That array has
         * four elements, so 3 is the highest valid index for it.
         */
        public static final int CircleImageView_civ_fill_color = 3;
        /**
         * FocusView_FocusType = 0 reads 2130772008 and FocusView_FocusResource = 1 reads
         * 2130772009, the two elements of FocusView. Uppercase "FocusResource" sorts before
         * "FocusType" by name, while the array order reverses the pair.
         */
        public static final int FocusView_FocusResource = 1;
        public static final int FocusView_FocusType = 0;
        /**
         * GifTextureView_gifSource = 0 selects 2130772016 and GifTextureView_isOpaque = 1 selects
         * 2130772017. These are the only two positions in that array.
         */
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        /**
         * GifView holds a single element, 2130772018, so 0 is its only valid position. Any other
         * value would fall outside the array.
         */
        public static final int GifView_freezesAnimation = 0;
        /**
         * This field is declared with no value, and the static block later sets it to 0 and
         * GradientView_delayedAnimTime to 1. Because the value does not come from a constant
         * expression, it is not a compile-time constant. Other classes read it at run time, the
         * first such read runs StyleableIds' static initializer, and the field cannot appear as a
         * switch case label.
         */
        public static final int GradientView_animTime;
        public static final int GradientView_delayedAnimTime;
        /**
         * The sixteen PageGridView_ positions cover 0 through 15 of the sixteen-element
         * PageGridView array, each used once. contentPaddingHorizontal = 0 pairs with the first
         * element, 2130772045, and headerMarginVertical = 15 pairs with the last, 2130772060.
         */
        public static final int PageGridView_PageGridView_contentPaddingHorizontal = 0;
        public static final int PageGridView_PageGridView_contentPaddingVertical = 1;
        /**
         * Because the PageGridView array rises by exactly one per element, element i equals
         * 2130772045 + i. gravity = 12 therefore reads 2130772057. If a new id were ever inserted
         * into the array, every position after it would shift, and these numbers would all have to
         * change together.
         */
        public static final int PageGridView_PageGridView_gravity = 12;
        public static final int PageGridView_PageGridView_gridBlockHeight = 3;
        /**
         * gridBlockWidth = 2 comes before gridBlockHeight = 3 in the array even though Height
         * sorts first by name. Width reads 2130772047 and Height reads 2130772048.
         */
        public static final int PageGridView_PageGridView_gridBlockWidth = 2;
        public static final int PageGridView_PageGridView_gridColumns = 4;
        public static final int PageGridView_PageGridView_gridHorizontalSpacing = 6;
        public static final int PageGridView_PageGridView_gridRows = 5;
        public static final int PageGridView_PageGridView_gridVerticalSpacing = 7;
        public static final int PageGridView_PageGridView_headerMarginHorizontal = 14;
        public static final int PageGridView_PageGridView_headerMarginVertical = 15;
        /**
         * lastPageGravitySameAsOthers = 13 reads 2130772058. It sits between gravity (12) and
         * headerMarginHorizontal (14) in the array, although it is listed after them here.
         */
        public static final int PageGridView_PageGridView_lastPageGravitySameAsOthers = 13;
        /**
         * orientation = 11 reads 2130772056, one element before gravity's 2130772057.
         */
        public static final int PageGridView_PageGridView_orientation = 11;
        public static final int PageGridView_PageGridView_pageHorizontalSpacing = 8;
        public static final int PageGridView_PageGridView_pageVerticalSpacing = 9;
        /**
         * scrollSpeed = 10 reads 2130772055. Together with pageHorizontalSpacing 8 and
         * pageVerticalSpacing 9, it completes the 8 to 11 stretch of the PageGridView array.
         */
        public static final int PageGridView_PageGridView_scrollSpeed = 10;
        /**
         * The nine PickerView_ fields use positions 0 through 8 of the nine-element PickerView
         * array, which runs from 2130772065 to 2130772073. contentPaddingHorizontal = 0 reads the
         * first of these ids.
         */
        public static final int PickerView_PickerView_contentPaddingHorizontal = 0;
        public static final int PickerView_PickerView_contentPaddingVertical = 1;
        /**
         * focus_position = 7 reads 2130772072 (2130772065 + 7), because the PickerView array is
         * also consecutive.
         */
        public static final int PickerView_PickerView_focus_position = 7;
        /**
         * gravity = 8 is the last PickerView position, 2130772073.
         */
        public static final int PickerView_PickerView_gravity = 8;
        public static final int PickerView_PickerView_itemHeight = 3;
        public static final int PickerView_PickerView_itemHorizontalSpacing = 4;
        public static final int PickerView_PickerView_itemWidth = 2;
        public static final int PickerView_PickerView_scrollSpeed = 6;
        /**
         * selecterBackgroundId = 5 reads 2130772070. The name is kept exactly as it stands, since
         * callers refer to the field by that spelling.
         */
        public static final int PickerView_PickerView_selecterBackgroundId = 5;
        /**
         * The two android_ positions are 0 and 1 because the RecyclerView array places its two
         * framework-package ids first. Those are 16842948 and 16842993, whose high byte is 0x01,
         * ahead of the app ids starting at 2130772074. Keeping the array in ascending order, as
         * obtainStyledAttributes expects, always puts smaller framework ids before 0x7f app ids.
         * descendantFocusability = 1 therefore reads 16842993.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        /**
         * layoutManager = 2 reads 2130772074, the first app-package id in RecyclerView. spanCount
         * = 3, reverseLayout = 4 and stackFromEnd = 5 follow at 2130772075 through 2130772077.
         */
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * The five RoundAngleFrameLayout_ positions map onto 2130772078 through 2130772082.
         * ral_radius = 0 and topLeftRadius = 1 come first, topRightRadius = 2 comes next, and then
         * bottomLeftRadius = 3 and bottomRightRadius = 4.
         */
        public static final int RoundAngleFrameLayout_bottomLeftRadius = 3;
        public static final int RoundAngleFrameLayout_bottomRightRadius = 4;
        public static final int RoundAngleFrameLayout_ral_radius = 0;
        public static final int RoundAngleFrameLayout_topLeftRadius = 1;
        public static final int RoundAngleFrameLayout_topRightRadius = 2;
        /**
         * ScaleGallery has one element, 2130772085, so ScaleGallery_ScaleGallery_space can only be
         * 0.
         */
        public static final int ScaleGallery_ScaleGallery_space = 0;
        /**
         * Seven of the nine SmsCodeInputView_ positions are blank finals set in the static block:
         * codeColor, codeHint, codeLineColor, codeLineHeight, codeMaxEms, codeSize and codeSpace.
         * Only codeHintTextSize and codeLineWith have initializers here. Taken together, the nine
         * values cover 0 through 8 of the nine-element SmsCodeInputView array exactly once.
         */
        public static final int SmsCodeInputView_codeColor;
        public static final int SmsCodeInputView_codeHint;
        /**
         * codeHintTextSize = 2 is a compile-time constant, so callers compiled against it embed 2
         * (the position of 2130772098) directly. Its static-block siblings are fetched at run
         * time. Changing this value only reaches callers once they are recompiled.
         */
        public static final int SmsCodeInputView_codeHintTextSize = 2;
        public static final int SmsCodeInputView_codeLineColor;
        public static final int SmsCodeInputView_codeLineHeight;
        /**
         * codeLineWith = 6 reads 2130772102 (2130772096 + 6). It is a compile-time constant like
         * codeHintTextSize.
         */
        public static final int SmsCodeInputView_codeLineWith = 6;
        public static final int SmsCodeInputView_codeMaxEms;
        public static final int SmsCodeInputView_codeSize;
        public static final int SmsCodeInputView_codeSpace;
        /**
         * TVRecyclerView, with a capital V, is a separate styleable from TvRecyclerView further
         * down. Java names are case-sensitive, so each has its own positions and array. Here the
         * seven positions 0 through 6 map onto 2130772107 through 2130772113, and
         * drawChildOrderEnable = 1 reads 2130772108.
         */
        public static final int TVRecyclerView_drawChildOrderEnable = 1;
        public static final int TVRecyclerView_handLastDownKey = 5;
        /**
         * handLastLeftKey = 2, handLastRightKey = 3, handLastUpKey = 4 and handLastDownKey = 5
         * read 2130772109 through 2130772112 in that array order, which differs from the name
         * order used for these lines.
         */
        public static final int TVRecyclerView_handLastLeftKey = 2;
        public static final int TVRecyclerView_handLastRightKey = 3;
        public static final int TVRecyclerView_handLastUpKey = 4;
        /**
         * isNeedNotifyData = 0 takes the first TVRecyclerView element, 2130772107.
         */
        public static final int TVRecyclerView_isNeedNotifyData = 0;
        /**
         * rememberLastFocus = 6 takes the last TVRecyclerView element, 2130772113.
         */
        public static final int TVRecyclerView_rememberLastFocus = 6;
        /**
         * TabWidget has one element, 2130772117, so bottom_labels is 0.
         */
        public static final int TabWidget_bottom_labels = 0;
        /**
         * TvRecyclerView_DividerItemDecoration puts the framework id 16843049 at position 0 for
         * android_divider. tv_verticalDivider = 1 reads 2130772135, and tv_horizontalDivider = 2
         * reads 2130772136. Vertical therefore comes before horizontal in the array even though
         * the lines list horizontal first.
         */
        public static final int TvRecyclerView_DividerItemDecoration_android_divider = 0;
        public static final int TvRecyclerView_DividerItemDecoration_tv_horizontalDivider = 2;
        public static final int TvRecyclerView_DividerItemDecoration_tv_verticalDivider = 1;
        /**
         * TvRecyclerView_SpacingItemDecoration contains only the two framework-package ids,
         * 16843028 and 16843029. android_horizontalSpacing = 0 reads the first of them and
         * android_verticalSpacing = 1 reads the second.
         */
        public static final int TvRecyclerView_SpacingItemDecoration_android_horizontalSpacing = 0;
        public static final int TvRecyclerView_SpacingItemDecoration_android_verticalSpacing = 1;
        /**
         * tv_colSpan = 0 reads 2130772137 and tv_rowSpan = 1 reads 2130772138, the two elements of
         * TvRecyclerView_SpannableGridViewChild.
         */
        public static final int TvRecyclerView_SpannableGridViewChild_tv_colSpan = 0;
        public static final int TvRecyclerView_SpannableGridViewChild_tv_rowSpan = 1;
        /**
         * TvRecyclerView_StaggeredGridViewChild has the single element 2130772139, so tv_span is
         * 0.
         */
        public static final int TvRecyclerView_StaggeredGridViewChild_tv_span = 0;
        /**
         * TvRecyclerView_android_orientation and RecyclerView_android_orientation are both 0.
         * Their two arrays both begin with 16842948, so the same framework id sits at position 0
         * of two different arrays.
         */
        public static final int TvRecyclerView_android_orientation = 0;
        /**
         * tv_layoutManager = 1 reads 2130772128, the first app id in TvRecyclerView. numColumns 2,
         * numRows 3, selectedItemCentered 4 and loadMoreBeforehandCount 5 continue one position at
         * a time, up to 2130772132.
         */
        public static final int TvRecyclerView_tv_layoutManager = 1;
        public static final int TvRecyclerView_tv_loadMoreBeforehandCount = 5;
        public static final int TvRecyclerView_tv_numColumns = 2;
        public static final int TvRecyclerView_tv_numRows = 3;
        public static final int TvRecyclerView_tv_selectedItemCentered = 4;
        /**
         * tv_selectedItemOffsetEnd = 7 is the last of the eight TvRecyclerView positions
         * (2130772134), and tv_selectedItemOffsetStart = 6 is 2130772133. "End" sorts before
         * "Start" by name, so the listing order is the reverse of the array order.
         */
        public static final int TvRecyclerView_tv_selectedItemOffsetEnd = 7;
        public static final int TvRecyclerView_tv_selectedItemOffsetStart = 6;
        /**
         * All three VirtualParice_ positions are blank finals set in the static block. lineVectorY
         * = 0 reads 2130772142, coarseness = 1 reads 2130772143, and linesColor = 2 reads
         * 2130772144.
         */
        public static final int VirtualParice_coarseness;
        public static final int VirtualParice_lineVectorY;
        public static final int VirtualParice_linesColor;
        /**
         * letvFont has one element, 2130772145, so letvFontName is 0.
         */
        public static final int letvFont_letvFontName = 0;
        /**
         * round_angle_corners = 0 reads 2130772146 and round_angle_onlyClipContentInPadding = 1
         * reads 2130772147. These two ids are the highest values in any StyleableIds array.
         */
        public static final int round_angle_round_angle_corners = 0;
        public static final int round_angle_round_angle_onlyClipContentInPadding = 1;
        /**
         * Each array field is final with no initializer and is assigned exactly once in the static
         * block, so the array exists only after StyleableIds has been initialized. Every reader
         * receives that same array instance. The field's name matches the prefix of the position
         * fields that index into it.
         */
        public static final int[] CircleImageView;
        public static final int[] FocusView;
        public static final int[] GifTextureView;
        public static final int[] GifView;
        /**
         * GradientView holds 2130772019 and 2130772020. Like its array, both GradientView_
         * positions are assigned at run time.
         */
        public static final int[] GradientView;
        public static final int[] PageGridView;
        public static final int[] PickerView;
        /**
         * RecyclerView has six elements, two framework ids followed by four app ids. Its positions
         * 0 through 5 are declared above.
         */
        public static final int[] RecyclerView;
        public static final int[] RoundAngleFrameLayout;
        public static final int[] ScaleGallery;
        /**
         * SmsCodeInputView has nine elements, which matches the nine SmsCodeInputView_ positions.
         */
        public static final int[] SmsCodeInputView;
        public static final int[] TVRecyclerView;
        public static final int[] TabWidget;
        /**
         * TvRecyclerView has eight elements, one framework id and seven app ids, matching
         * positions 0 through 7.
         */
        public static final int[] TvRecyclerView;
        public static final int[] TvRecyclerView_DividerItemDecoration;
        public static final int[] TvRecyclerView_SpacingItemDecoration;
        public static final int[] TvRecyclerView_SpannableGridViewChild;
        public static final int[] TvRecyclerView_StaggeredGridViewChild;
        /**
         * VirtualParice has three elements, and its array and all three of its positions are set
         * in the static block.
         */
        public static final int[] VirtualParice;
        public static final int[] letvFont;
        /**
         * round_angle is the last of the twenty-one array fields. The static block assigns each of
         * them once, in the same order they are declared.
         */
        public static final int[] round_angle;

        static {
            // The static block first assigns the twelve blank position fields (two for
            // GradientView, seven for SmsCodeInputView and three for VirtualParice) and then the
            // arrays. None of these assignments reads another field, so their order does not
            // affect any result. The compiler rejects the class if any blank final is left
            // unassigned or is assigned twice.
            GradientView_animTime = 0;
            GradientView_delayedAnimTime = 1;
            // codeColor = 4 reads 2130772100 (2130772096 + 4) in the SmsCodeInputView array.
            SmsCodeInputView_codeColor = 4;
            SmsCodeInputView_codeHint = 1;
            SmsCodeInputView_codeLineColor = 8;
            SmsCodeInputView_codeLineHeight = 7;
            // codeMaxEms = 0 selects the first SmsCodeInputView element, 2130772096.
            SmsCodeInputView_codeMaxEms = 0;
            SmsCodeInputView_codeSize = 3;
            SmsCodeInputView_codeSpace = 5;
            // coarseness = 1 selects 2130772143. lineVectorY, at 0, comes first in the array even
            // though it is assigned after coarseness here.
            VirtualParice_coarseness = 1;
            VirtualParice_lineVectorY = 0;
            VirtualParice_linesColor = 2;
            // These app attribute ids are written in decimal. 2130771983 is 0x7f01000f, so this
            // array holds four consecutive entries. Ascending order matters because
            // obtainStyledAttributes expects sorted ids, and the position fields above assume this
            // exact sequence.
            CircleImageView = new int[]{2130771983, 2130771984, 2130771985, 2130771986};
            // FocusView holds 2130772008 and 2130772009. The ids between 2130771986 and 2130772008
            // belong to no array in this class.
            FocusView = new int[]{2130772008, 2130772009};
            GifTextureView = new int[]{2130772016, 2130772017};
            GifView = new int[]{2130772018};
            GradientView = new int[]{2130772019, 2130772020};
            // The sixteen consecutive PageGridView ids are spread over three source lines. Adding,
            // removing or reordering a value would shift every PageGridView_ position after it.
            PageGridView = new int[]{2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051,
                    2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059,
                    2130772060};
            // PickerView holds nine consecutive ids, from 2130772065 to 2130772073.
            PickerView = new int[]{2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071,
                    2130772072, 2130772073};
            // The framework ids 16842948 (0x010100c4) and 16842993 (0x010100f1) come before
            // 2130772074 because they are numerically smaller. This keeps the array ascending
            // while mixing the two packages.
            RecyclerView = new int[]{16842948, 16842993, 2130772074, 2130772075, 2130772076, 2130772077};
            // RoundAngleFrameLayout holds five consecutive ids, 2130772078 to 2130772082, which
            // match positions 0 through 4.
            RoundAngleFrameLayout = new int[]{2130772078, 2130772079, 2130772080, 2130772081, 2130772082};
            ScaleGallery = new int[]{2130772085};
            // SmsCodeInputView holds nine consecutive ids, 2130772096 to 2130772104. codeMaxEms
            // reads the first and codeLineColor the last.
            SmsCodeInputView = new int[]{2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101,
                    2130772102, 2130772103, 2130772104};
            // TVRecyclerView holds seven consecutive ids, 2130772107 to 2130772113, and is
            // separate from the TvRecyclerView array below.
            TVRecyclerView = new int[]{2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112,
                    2130772113};
            TabWidget = new int[]{2130772117};
            // This array and RecyclerView each start with 16842948, but each array expression
            // creates its own int[], so the two fields never share an array instance.
            TvRecyclerView = new int[]{16842948, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133,
                    2130772134};
            // 16843049 (0x01010129) is the framework id at position 0. It is followed by the two
            // app ids read through tv_verticalDivider and tv_horizontalDivider.
            TvRecyclerView_DividerItemDecoration = new int[]{16843049, 2130772135, 2130772136};
            // This array holds only framework-package ids, 0x01010114 and 0x01010115, so it
            // contains no app attribute at all.
            TvRecyclerView_SpacingItemDecoration = new int[]{16843028, 16843029};
            // TvRecyclerView_SpannableGridViewChild holds 2130772137 and 2130772138, which colSpan
            // and rowSpan read.
            TvRecyclerView_SpannableGridViewChild = new int[]{2130772137, 2130772138};
            TvRecyclerView_StaggeredGridViewChild = new int[]{2130772139};
            // VirtualParice holds three consecutive ids, 2130772142 to 2130772144.
            VirtualParice = new int[]{2130772142, 2130772143, 2130772144};
            letvFont = new int[]{2130772145};
            // round_angle is assigned last. After this line, every blank final in StyleableIds has
            // been set exactly once.
            round_angle = new int[]{2130772146, 2130772147};
        }
    
    }

    /**
     * 字符串
     */

    
    // String resource ids.
    public static final class StringIds {
        /**
         * The string ids are all written in decimal, and each lies between 2131230726 (0x7f080006)
         * and 2131231760 (0x7f080410). Every entry therefore shares the 0x7f08 prefix, and
         * 2131231653 here is 0x7f0803a5. All of them have constant initializers, so callers inline
         * the numbers when they compile.
         */
        public static final int activate_account_msg_captcha = 2131231653;
        public static final int activate_account_pwd = 2131231654;
        public static final int activate_account_resend = 2131231655;
        /**
         * already_expired (2131231443) is lower than the activate_account_ ids above it. This
         * first run is sorted by name rather than by number, so neighbouring lines can hold
         * far-apart values.
         */
        public static final int already_expired = 2131231443;
        public static final int alter_pwd_back = 2131231656;
        public static final int american_express = 2131231444;
        /**
         * app_name, at 2131230726, is the smallest value in StringIds. bank_binding, two entries
         * later at 2131230728, is the next smallest.
         */
        public static final int app_name = 2131230726;
        public static final int are_you_sure_to_logout = 2131231657;
        public static final int bank_binding = 2131230728;
        /**
         * btn_ok here is a string id, while Id.btn_ok is the view id 0x7f0b01b5.
         * lepay_uspay_btn_ok (2131231598) is a third, separate string. The enclosing nested class
         * decides which one a caller gets.
         */
        public static final int btn_ok = 2131231445;
        public static final int btn_pay_cancel = 2131231446;
        public static final int btn_pay_device = 2131231447;
        public static final int btn_pay_mobile = 2131231448;
        /**
         * captcha_obtain 2131231658 and captcha_resend 2131231659 are adjacent values. The
         * cb_save_ entries that follow drop back to 2131231449–2131231451.
         */
        public static final int captcha_obtain = 2131231658;
        public static final int captcha_resend = 2131231659;
        public static final int cb_save_card = 2131231449;
        public static final int cb_save_cardandsub = 2131231450;
        public static final int cb_save_regularly = 2131231451;
        public static final int change_pwd = 2131231660;
        /**
         * code_error_data, at 2131230814, belongs to the low 2131230xxx band, unlike most of its
         * alphabetical neighbours.
         */
        public static final int code_error_data = 2131230814;
        public static final int common_account = 2131231661;
        public static final int customer_service = 2131230829;
        /**
         * The digits_ entries come from two bands. digits_address, digits_city, digits_emial and
         * digits_name are 2131231662–2131231665, while digits_cap, digits_card, digits_expdate,
         * digits_number and digits_phone are 2131231452–2131231456.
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
        /**
         * error_as002 and error_code_unknow are 2131230855 and 2131230856. The error_data_empty
         * and error_data_invalidate entries further down continue at 2131230857 and 2131230858.
         */
        public static final int error_as002 = 2131230855;
        public static final int error_code_unknow = 2131230856;
        /**
         * error_player_hour24_invalide (2131230862) sits between error_net_failed (2131230861) and
         * error_player_no_version (2131230863), which are both declared much later in the class.
         */
        public static final int error_player_hour24_invalide = 2131230862;
        /**
         * error_rwl001 through error_rwl003, including error_rwl002_page, take the consecutive
         * values 2131230865–2131230868.
         */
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
         * get_QRcode_fail_notice (2131231674) and get_qrcode_failed_msg (2131230894) are different
         * fields with different values. Java names are case-sensitive, so the two are never
         * interchangeable.
         */
        public static final int get_QRcode_fail_notice = 2131231674;
        /**
         * get_free_vip (2131230890) and get_free_vip_text (2131230893) leave room between them for
         * get_free_vip_hint_success (2131230891) and get_free_vip_success (2131230892), which are
         * declared near the end of the class.
         */
        public static final int get_free_vip = 2131230890;
        public static final int get_free_vip_text = 2131230893;
        public static final int get_qrcode_failed_msg = 2131230894;
        public static final int go_to_video_play = 2131230895;
        public static final int goto_system_update_page = 2131230898;
        /**
         * hello (2131231458) is separate from lepay_uspay_hello (2131231606).
         */
        public static final int hello = 2131231458;
        /**
         * The huabei_ strings are the seven consecutive values 2131231459–2131231465.
         */
        public static final int huabei_btn_paynow = 2131231459;
        public static final int huabei_cn_symbol = 2131231460;
        public static final int huabei_rate_price = 2131231461;
        public static final int huabei_rechoose_phase = 2131231462;
        public static final int huabei_total_price = 2131231463;
        public static final int huabei_tv_phase = 2131231464;
        public static final int huabei_tv_phase_price = 2131231465;
        /**
         * The huafei_ strings fall into two bands. btn_next, the phone_ toasts and tip_notice,
         * tip_phone and tip_validate lie between 2131231466 and 2131231475. btn_retype,
         * btn_submit, tip_bottom, tip_bottom1, tip_huabei and tip_validate_notice lie between
         * 2131231675 and 2131231680.
         */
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
        /**
         * input_username_notice and input_userpwd_notice are 2131231681 and 2131231682. They
         * continue the huafei_tip_validate_notice value 2131231680 from the line above.
         */
        public static final int input_username_notice = 2131231681;
        public static final int input_userpwd_notice = 2131231682;
        public static final int invalid = 2131231476;
        public static final int invalided = 2131231477;
        /**
         * keyboard_word_max_lenght_tip (2131230939) is followed in numeric order by
         * kickout_notice_pay_cancle (2131230940) and lepoint_pay_activity_index (2131230941), both
         * declared further down.
         */
        public static final int keyboard_word_max_lenght_tip = 2131230939;
        public static final int lecloud = 2131231683;
        /**
         * From this line through lepay_uspay_btn_pay_cancel, each of the 122 lines holds the
         * previous value plus one, from 2131231478 to 2131231599. Name order and numeric order
         * coincide for this whole run. The same lepay_uspay_ run resumes with
         * lepay_uspay_cb_save_card at 2131231600 further down.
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
        /**
         * lepay_dialog_btn_cancel (2131231517) is distinct from the plain cancel string
         * (2131230766).
         */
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
        /**
         * lepay_hw_Id (2131231535) comes before lepay_hw_checkcode_hint (2131231536) because
         * uppercase 'I' sorts before lowercase 'c' in ASCII. This again shows that the name order
         * and the number order line up in this run.
         */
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
         * The lepay_uspay_ numeric-suffix names step from 20007 (2131231587) to 20009 (2131231588)
         * while their ids stay consecutive, so the suffix in a name is not derived from its id.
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
        /**
         * lepay_uspay_22222 is 2131231590, the value right after lepay_uspay_20010.
         */
        public static final int lepay_uspay_22222 = 2131231590;
        /**
         * The four MESSAGE_ names, 2131231591–2131231594, sort ahead of addNewCard (2131231595)
         * because uppercase letters precede lowercase ones, and their values follow the same
         * order.
         */
        public static final int lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION = 2131231591;
        public static final int lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION = 2131231592;
        public static final int lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION = 2131231593;
        public static final int lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION = 2131231594;
        /**
         * addNewCard, already_expired, billing, btn_ok and btn_pay_cancel take
         * 2131231595–2131231599. already_expired and btn_ok also exist without the lepay_uspay_
         * prefix, with different values.
         */
        public static final int lepay_uspay_addNewCard = 2131231595;
        public static final int lepay_uspay_already_expired = 2131231596;
        public static final int lepay_uspay_billing = 2131231597;
        public static final int lepay_uspay_btn_ok = 2131231598;
        public static final int lepay_uspay_btn_pay_cancel = 2131231599;
    

        /**
         * From here on the modifiers are written "final static" instead of "static final". Java
         * treats the two orders identically, so these remain compile-time constants.
         * lepoint_pay_activity_index is 2131230941.
         */
        public final static int lepoint_pay_activity_index = 2131230941;
        public final static int login_again = 2131231650;
        /**
         * pay_now (2131231643) and lepay_uspay_pay_now (2131231619) are separate strings.
         */
        public final static int pay_now = 2131231643;
        /**
         * The three ralreren_activity_member_nocount_ strings are consecutive,
         * 2131230942–2131230944. ralreren_activity_member_stretch_title follows at 2131230947.
         */
        public final static int ralreren_activity_member_nocount_cancel = 2131230942;
        public final static int ralreren_activity_member_nocount_ok = 2131230943;
        public final static int ralreren_activity_member_nocount_text = 2131230944;
        public final static int ralreren_activity_member_stretch_title = 2131230947;
        
        /**
         * no_bank_binding (2131231073) is unrelated numerically to bank_binding (2131230728),
         * despite the shared name root.
         */
        public final static int no_bank_binding = 2131231073;
        /**
         * pay_btn_price_hint through pay_center run from 2131231077 to 2131231083. The three
         * pay_item_available_time strings then continue at 2131231085–2131231087.
         */
        public final static int pay_btn_price_hint = 2131231077;
        public final static int pay_by_alipay = 2131231078;
        public final static int pay_by_alipay_hint = 2131231079;
        public final static int pay_by_sdk = 2131231080;
        public final static int pay_by_wechat = 2131231081;
        public final static int pay_by_wechat_hint = 2131231082;
        public final static int pay_center = 2131231083;
        /**
         * These pay_item_available_time strings have numbered suffixes. The unsuffixed
         * Id.pay_item_available_time is a view id, assigned 0x7f0b03a7 in that class's static
         * block.
         */
        public final static int pay_item_available_time1 = 2131231085;
        public final static int pay_item_available_time2 = 2131231086;
        public final static int pay_item_available_time3 = 2131231087;
        public final static int pay_item_hint_mobile = 2131231088;
        
        /**
         * This string shares its name with Id.pay_item_hint_success, which is the view id
         * 0x7f0b03a1. Referring to the wrong nested class would hand a string id to code that
         * expects a view id.
         */
        public final static int pay_item_hint_success = 2131231089;
        public final static int pay_item_show_title = 2131231097;
        /**
         * pay_kefu 2131231098 and pay_loginname 2131231099 lead into the pay_result_ strings at
         * 2131231100–2131231105, which are declared later, and pay_unlogin (2131231106) resumes
         * the run here.
         */
        public final static int pay_kefu = 2131231098;
        public final static int pay_loginname = 2131231099;
        public final static int pay_unlogin = 2131231106;
        public final static int pay_user_agreement = 2131231107;
        /**
         * The paydesk_ strings are fourteen consecutive values, 2131231108–2131231121, and each
         * line is one higher than the line before.
         */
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
        
        /**
         * The payment_ strings run from 2131231133 upward. 2131231152 is not in this run; it
         * belongs to payment_recharge_tips_title, declared much later. Likewise 2131231170 is
         * payment_youcan, which is also declared further down.
         */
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
        /**
         * payment_pay_default, payment_pay_recommended and payment_pay_unequal are
         * 2131231145–2131231147. Their neighbours here continue the same ascending run.
         */
        public final static int payment_pay_default = 2131231145;
        public final static int payment_pay_recommended = 2131231146;
        public final static int payment_pay_unequal = 2131231147;
        public final static int payment_product_name = 2131231148;
        public final static int payment_quit_dialog_message = 2131231149;
        public final static int payment_quit_message = 2131231150;
        /**
         * payment_recharge_center (2131231151) is followed directly by payment_success_info
         * (2131231153). The skipped value 2131231152 is payment_recharge_tips_title.
         */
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
        
        /**
         * payment_user_privilege and payment_valid_date (2131231164–2131231165) lead into the four
         * payment_yeepal_ strings at 2131231166–2131231169.
         */
        public final static int payment_user_privilege = 2131231164;
        public final static int payment_valid_date = 2131231165;
        public final static int payment_yeepal_input_sms = 2131231166;
        public final static int payment_yeepal_phone_input_sms = 2131231167;
        public final static int payment_yeepal_sms_code_retry = 2131231168;
        public final static int payment_yeepal_sms_code_retry_twice = 2131231169;
        /**
         * The paymode_ strings are 2131231171–2131231176. The value just before them, 2131231170,
         * is payment_youcan.
         */
        public final static int paymode_alipay = 2131231171;
        public final static int paymode_lakala = 2131231172;
        public final static int paymode_letvpoint = 2131231173;
        public final static int paymode_weixin = 2131231174;
        public final static int paymode_yeepal = 2131231175;
        public final static int paymode_yeepal_bindcard = 2131231176;
        
        /**
         * pay_hb_scan_tip is 2131231716, and pay_scan_tip, declared later, is 2131231717.
         */
        public final static int pay_hb_scan_tip = 2131231716;
        
        /**
         * These two ids sit out of numeric order, and ralreren_present_sku_nocount is lower than
         * ralreren_present_sku_real_phone. Keep each name paired with its own number when moving
         * lines.
         */
        public final static int ralreren_present_sku_real_phone = 2131231020;
        public final static int ralreren_present_sku_nocount = 2131231019;
        
        /**
         * The present_action_ strings here use 2131231253, 2131231254, 2131231256, 2131231258,
         * 2131231259 and 2131231260. The missing 2131231255 and 2131231257 are
         * present_action_menu_text and present_action_phone_text, declared later.
         */
        public final static int present_action_change_name = 2131231253;
        public final static int present_action_change_stock = 2131231254;
        public final static int present_action_pay_unit = 2131231256;
        public final static int present_action_shop_names = 2131231258;
        public final static int present_action_shop_pay = 2131231259;
        public final static int present_action_shop_unit = 2131231260;
        
        /**
         * present_dialog_prompt_order (2131231261) is one past present_action_shop_unit.
         * Id.dialog_prompt_order is the unrelated view id 0x7f0b030b.
         */
        public final static int present_dialog_prompt_order = 2131231261;
        
        /**
         * logout_notice_kickout, logout_notice_logout and logout_notice_pay_cancle are
         * 2131231048–2131231050. kickout_notice_pay_cancle is a different field, at 2131230940.
         */
        public final static int logout_notice_kickout = 2131231048;
        public final static int logout_notice_logout = 2131231049;
        public final static int logout_notice_pay_cancle = 2131231050;
        /**
         * The thirteen ralreren_finish_ strings run consecutively from 2131230957 to 2131230969.
         * They are the fail, prompt and success texts, in the name order shown.
         */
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
        /**
         * payment_youcan (2131231170) fills the gap between payment_yeepal_sms_code_retry_twice
         * (2131231169) and paymode_alipay (2131231171) in the numeric order.
         */
        public final static int payment_youcan = 2131231170;
        /**
         * The ralreren_present_sku_ strings are spread over three places. This one is 2131231017.
         * checkboss, fail, fail_chioce and limit are 2131231014–2131231016 and 2131231018 in a
         * later group. nocount and real_phone are 2131231019–2131231020 above.
         */
        public final static int ralreren_present_sku_fail_no_count = 2131231017;
        /**
         * The three ralreren_update_app_store_ strings are consecutive, 2131231024–2131231026.
         */
        public final static int ralreren_update_app_store_info = 2131231024;
        public final static int ralreren_update_app_store_right_now = 2131231025;
        public final static int ralreren_update_app_store_title = 2131231026;
        /**
         * login_by_account is 2131231691, and login_by_phone, declared much later, is the next
         * value, 2131231692.
         */
        public final static int login_by_account = 2131231691;
        public final static int msm_regist_notice2 = 2131231711;
        public final static int network_unavailable = 2131231712;
        /**
         * register_back_title (2131231727) is declared before reg_by_msm (2131231725), so the line
         * order does not match the values here.
         */
        public final static int register_back_title = 2131231727;
        public final static int reg_by_msm = 2131231725;
        /**
         * The reset_pwd_ strings use 2131231735–2131231741. They are split between these lines and
         * the ones after the register_ group.
         */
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
        /**
         * msm_regist_notice11 through msm_regist_notice13 are 2131231708–2131231710, and
         * msm_regist_notice2 above is 2131231711. Id.msm_regist_notice12 is a separate view id.
         */
        public final static int msm_regist_notice11 = 2131231708;
        public final static int msm_regist_notice12 = 2131231709;
        public final static int msm_regist_notice13 = 2131231710;
        public final static int ssl_exception = 2131231742;
        public final static int sure_to_exit = 2131231743;
        public final static int sure_to_logout = 2131231744;
        /**
         * old_pwd_edit_hint (2131231714) is declared before new_pwd_edit_hint (2131231713), the
         * reverse of their numeric order.
         */
        public final static int old_pwd_edit_hint = 2131231714;
        public final static int new_pwd_edit_hint = 2131231713;
        public final static int password_is_null = 2131231715;
        public final static int qrcode_notice_letv = 2131231722;
        public final static int qrcode_notice_other = 2131231723;
        /**
         * qr_ode_login_thirdparty (2131231721) comes before qr_ode_login_back (2131231720). The
         * names are kept as they stand.
         */
        public final static int qr_ode_login_thirdparty = 2131231721;
        public final static int qr_ode_login_back = 2131231720;
        public final static int register = 2131231726;
        public final static int pay_scan_tip = 2131231717;
        public final static int pay_with_new_card = 2131231718;
        public final static int please_input_letv_account_num = 2131231719;
        /**
         * tip_china_currency_symbol, tip_phase and tip_price_total are 2131231747, 2131231748 and
         * 2131231751. 2131231749 is tip_phase_average_price and 2131231750 is tip_phase_price,
         * both declared later.
         */
        public static final int tip_china_currency_symbol = 2131231747;
        public static final int tip_phase = 2131231748;
        public static final int tip_price_total = 2131231751;
        /**
         * title_bar_account (2131231371) is a string. The view ids named
         * ralreren_title_bar_account and ralreren_title_bar_title live in Id.
         */
        public static final int title_bar_account = 2131231371;
        public static final int login_le = 2131231695;
        public static final int letv_vip_tip = 2131231034;
        public static final int member_center = 2131231055;
        public static final int verification_not_passed_tips = 2131231422;
        public static final int stop_service_page_title = 2131231335;
        public static final int stop_service_content_title = 2131231334;
        
        /**
         * cancel and confirm are 2131230766 and 2131230822. Id.btn_cancel, Id.cancel_btn and
         * Id.cancel_button are view ids that share no value with these.
         */
        public final static int cancel = 2131230766;
        public final static int confirm = 2131230822;
        /**
         * kickout_notice_pay_cancle is 2131230940, which differs from logout_notice_pay_cancle
         * (2131231050).
         */
        public static final int kickout_notice_pay_cancle = 2131230940;
        public final static int mobile_number_empty = 2131231056;
        public final static int mobile_number_format_wrong = 2131231057;
        public final static int mobile_quit_dialog_message = 2131231058;
        public final static int present_action_menu_text = 2131231255;
        public final static int present_action_phone_text = 2131231257;
        public final static int free_quit_dialog_message = 2131230880;
        /**
         * Values 2131231636–2131231650 are scattered over several lines. mastercard is 636,
         * money_us 637, network_tip 638, not_accepted 639, pay_error 640, pay_error_tip_card 641
         * and pay_error_tip_new_card 642. They continue with pay_now 643, pay_tip_ 644–646,
         * required 647, tv_switch 648, visa 649 and login_again 650.
         */
        public final static int pay_error_tip_new_card = 2131231642;
        public final static int loginbycode_success_notice = 2131231704;
        public final static int not_accepted = 2131231639;
        public final static int money_us = 2131231637;
        public final static int scan_tip_weixin = 2131231285;
        public final static int pay_error = 2131231640;
        public final static int tip_phase_average_price = 2131231749;
        /**
         * The error_ strings here are 2131230857, 2131230858, 2131230860, 2131230861, 2131230863
         * and 2131230864. They interleave with error_as002, error_code_unknow,
         * error_player_hour24_invalide and error_rwl0xx from the first group.
         */
        public final static int error_data_empty = 2131230857;
        public final static int error_data_invalidate = 2131230858;
        public final static int error_date_tbe = 2131230860;
        public final static int error_net_failed = 2131230861;
        public final static int error_player_no_version = 2131230863;
        public final static int error_player_url_invalide = 2131230864;
        /**
         * The seven yeepal_ strings are consecutive, 2131231435–2131231441.
         */
        public final static int yeepal_card_number = 2131231435;
        public final static int yeepal_card_tail_number = 2131231436;
        public final static int yeepal_pay_time = 2131231437;
        public final static int yeepal_pay_tips_subtitle = 2131231438;
        public final static int yeepal_pay_tips_title_failed = 2131231439;
        public final static int yeepal_pay_tips_title_succeed = 2131231440;
        public final static int yeepal_select_card_title = 2131231441;
        /**
         * submit_mobile_number is 2131231348, and its _failed and _succeed variants below are
         * 2131231349 and 2131231350. Id.mobile_number_submit is the matching-sounding view id,
         * assigned at run time.
         */
        public final static int submit_mobile_number = 2131231348;
        /**
         * paylib_confirm, paylib_payment_recharge_tips and paylib_payment_tips are
         * 2131231128–2131231130.
         */
        public final static int paylib_confirm = 2131231128;
        public final static int tv_data_error_retry_now = 2131231385;
        public final static int user_not_login_tip = 2131231410;
        public final static int paylib_payment_recharge_tips = 2131231129;
        public final static int paylib_payment_tips = 2131231130;
        public final static int submit_mobile_number_failed = 2131231349;
        public final static int submit_mobile_number_succeed = 2131231350;
        public final static int payment_recharge_tips_title = 2131231152;
        
        /**
         * login_by_phone (2131231692) and reg_by_account (2131231724) each fill a single slot
         * inside the login_ and register_ number ranges declared elsewhere.
         */
        public static final int login_by_phone = 2131231692;
        public static final int reg_by_account = 2131231724;
        public static final int pay_tip_card = 2131231644;
        public static final int pay_tip_list = 2131231645;
        public static final int pay_tip_url = 2131231646;
        
        /**
         * ralreren_present_sku_checkboss, fail and fail_chioce (2131231014–2131231016) and
         * ralreren_present_sku_limit (2131231018) surround ralreren_present_sku_fail_no_count
         * (2131231017), which is declared earlier.
         */
        public final static int ralreren_present_sku_limit = 2131231018;
        public final static int ralreren_present_sku_checkboss = 2131231014;
        public final static int ralreren_present_sku_fail = 2131231015;
        public final static int ralreren_present_sku_fail_chioce = 2131231016;
        /**
         * tv_data_error_loading_msg is a string id. Id.tv_data_error_loading_msg is the view id
         * 0x7f0b0229, assigned in Id's static block.
         */
        public static final int tv_data_error_loading_msg = 2131231383;
        
        /**
         * logout_note, logout_notice1 and logout_notice2 are 2131231705–2131231707, directly below
         * the msm_regist_notice strings that start at 2131231708.
         */
        public static final int logout_note = 2131231705;
        public static final int logout_notice1 = 2131231706;
        public static final int logout_notice2 = 2131231707;
        public static final int required = 2131231647;
        public static final int token_error = 2131231752;
        
        /**
         * letv_account_num, letv_password and loggin_text (2131231687–2131231689) lead into login
         * at 2131231690.
         */
        public final static int letv_account_num = 2131231687;
        public final static int letv_password = 2131231688;
        public final static int loggin_text = 2131231689;
        
        /**
         * The six pay_result_ strings are consecutive, 2131231100–2131231105.
         * Id.pay_result_success is a separate view id.
         */
        public static final int pay_result_cancel = 2131231100;
        public static final int pay_result_fail = 2131231101;
        public static final int pay_result_nonetwork = 2131231102;
        public static final int pay_result_notradeinfo = 2131231103;
        public static final int pay_result_success = 2131231104;
        public static final int pay_result_wait = 2131231105;
        
        public static final int tv_switch = 2131231648;
        public static final int pay_error_tip_card = 2131231641;
        
        /**
         * The login_notice_ strings use 2131231696–2131231701 but are listed out of numeric order.
         * login_notice is 696, cancle 697, ensure 698, message 699, register 700 and title 701.
         */
        public static final int login_notice = 2131231696;
        public static final int login_notice_title = 2131231701;
        public static final int login_notice_message = 2131231699;
        public static final int login_notice_register = 2131231700;
        public static final int login_notice_cancle = 2131231697;
        public static final int login_notice_ensure = 2131231698;
        /**
         * The update_ strings in this group hold 2131231754–2131231760 in mixed line order.
         * cancel_btn is 754, check_error 755, exit_btn 756, md5_error 757, net_error 758,
         * now_btn_exit 759 and repeat_btn 760.
         */
        public static final int update_check_error = 2131231755;
        public static final int update_md5_error = 2131231757;
        public static final int update_net_error = 2131231758;
        public static final int update_cancel_btn = 2131231754;
        public static final int update_exit_btn = 2131231756;
        public static final int update_repeat_btn = 2131231760;
        public static final int update_now_btn_exit = 2131231759;
        
        /**
         * get_free_vip_hint_success and get_free_vip_success are 2131230891 and 2131230892,
         * between get_free_vip (2131230890) and get_free_vip_text (2131230893) declared near the
         * top.
         */
        public final static int get_free_vip_hint_success = 2131230891;
        public final static int get_free_vip_success = 2131230892;
        
        /**
         * This resumes the lepay_uspay_ run that stopped at 2131231599. These lines continue one
         * apart from 2131231600 through lepay_wx_fast_state at 2131231635.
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
         * letv_live_sdk_tip (2131231033) and the login_ entries that follow come from different
         * bands. login and login_error are 2131231690 and 2131231693.
         */
        public final static int letv_live_sdk_tip = 2131231033;
        public final static int login = 2131231690;
        public final static int login_error = 2131231693;
        public final static int login_failed = 2131231694;
        public final static int login_succeed = 2131231702;
        public final static int login_success_notice = 2131231703;
        /**
         * mastercard (2131231636) and visa (2131231649) bracket the run of pay_error and pay_tip
         * strings declared earlier.
         */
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
         * The thirteen update_ strings here are consecutive, 2131231386–2131231398. They are
         * distinct from the update_ strings at 2131231754–2131231760 above, and
         * Id.update_download_info is a view id, not this string.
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

    /**
     * Layout resource ids, every one 0x7f03xxxx. Most are compile-time constants. Fourteen are
     * blank finals assigned in the static block at the end, and reading any of those first runs
     * that block.
     */
    public static final class LayoutIds {
        /**
         * activate_account_fragment holds entry 0x0000, the lowest layout id in this class.
         */
        public static final int activate_account_fragment = 0x7f030000;

        /**
         * activity_change_password is entry 0x0001, and the next name, activity_login_notice,
         * jumps to entry 0x0003.
         */
        public static final int activity_change_password = 0x7f030001;

        public static final int activity_login_notice = 0x7f030003;

        public static final int activity_logout = 0x7f030004;

        public static final int activity_qrcode_login = 0x7f030005;

        /**
         * activity_userlogin is entry 0x0009, so it does not directly follow activity_qrcode_login
         * at 0x0005.
         */
        public static final int activity_userlogin = 0x7f030009;

        public static final int captcha_activity = 0x7f03000b;

        public static final int change_pwd_activity = 0x7f03000d;

        /**
         * choose_continent_area_item and choose_country_area_item are adjacent entries 0x0015 and
         * 0x0016.
         */
        public static final int choose_continent_area_item = 0x7f030015;

        public static final int choose_country_area_item = 0x7f030016;

        public static final int delete_dialog = 0x7f030018;

        public static final int fill_phone_fragment = 0x7f03001a;

        /**
         * item_account is entry 0x0029, followed by layout_letv_tips at 0x004f.
         */
        public static final int item_account = 0x7f030029;

        /**
         * layout_letv_tips, at 0x004f, sits right before the lepay_ layout run.
         */
        public static final int layout_letv_tips = 0x7f03004f;

        /**
         * The forty-five lepay_ layouts run without gaps from 0x0050 through 0x007c, one entry per
         * line, in name order.
         */
        public static final int lepay_actionbar = 0x7f030050;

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

        /**
         * lepay_header_item 0x005e and lepay_headers_fragment 0x005f keep the run going without a
         * gap after the uspay entries.
         */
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

        /**
         * The huabei layouts (0x006d–0x006f) and the huafei layouts (0x0070–0x0072) sit back to
         * back.
         */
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
         * Assigned 0x7f03007e in the static block, just past the last lepay_ layout at 0x007c.
         * This blank final is not a compile-time constant, so callers read it at run time.
         */
        public static final int ralreren_action_dialog_layout;

        /**
         * Assigned 0x7f030086 in the static block. ralreren_activity_license, at 0x0089, follows
         * three entries later.
         */
        public static final int ralreren_activity_get_free_vip;

        /**
         * ralreren_activity_license is a compile-time constant at 0x0089.
         */
        public static final int ralreren_activity_license = 0x7f030089;

        /**
         * Assigned 0x7f030090 in the static block. Together with pay_user_agreement (0x0091) and
         * pay_vip (0x0092), also assigned there, it directly precedes the constant pay_vip_bottom
         * at 0x0093.
         */
        public static final int ralreren_activity_pay_result;

        public static final int ralreren_activity_pay_user_agreement;

        public static final int ralreren_activity_pay_vip;

        /**
         * ralreren_activity_pay_vip_bottom, center and center_item hold the consecutive entries
         * 0x0093–0x0095.
         */
        public static final int ralreren_activity_pay_vip_bottom = 0x7f030093;

        /**
         * This layout id (0x7f030094) shares its name with the view id
         * Id.ralreren_activity_pay_vip_center (0x7f0b028f). The nested class that a caller names
         * decides which value it gets.
         */
        public static final int ralreren_activity_pay_vip_center = 0x7f030094;

        public static final int ralreren_activity_pay_vip_center_item = 0x7f030095;

        /**
         * Assigned 0x7f03009d in the static block.
         */
        public static final int ralreren_activity_stretch;

        /**
         * The update-screen layouts are entries 0x00b3 and 0x00b4. ralreren_custom_toast, which is
         * assigned in the static block, takes 0x00b5 between them and ralreren_data_error.
         */
        public static final int ralreren_common_activity_appstore_update = 0x7f0300b3;

        public static final int ralreren_common_activity_update = 0x7f0300b4;

        public static final int ralreren_custom_toast;

        /**
         * ralreren_data_error is entry 0x00b6. ralreren_dialog_base_layout, assigned in the static
         * block, takes 0x00b7 right after it.
         */
        public static final int ralreren_data_error = 0x7f0300b6;

        /**
         * Assigned 0x7f0300b7 in the static block.
         */
        public static final int ralreren_dialog_base_layout;

        /**
         * Assigned 0x7f0300ba in the static block, which places it just before the constant _fail
         * (0x00bb) and _success (0x00bc) layouts.
         */
        public static final int ralreren_dialog_present_finish;

        public static final int ralreren_dialog_present_finish_fail = 0x7f0300bb;

        /**
         * _success is 0x00bc. ralreren_dialog_propmt, assigned in the static block, takes the next
         * entry, 0x00bd.
         */
        public static final int ralreren_dialog_present_finish_success = 0x7f0300bc;

        /**
         * Assigned 0x7f0300bd in the static block. The name is kept as written.
         */
        public static final int ralreren_dialog_propmt;

        /**
         * Assigned 0x7f0300d8 in the static block. ralreren_fragment_pay_success gets 0x00da.
         */
        public static final int ralreren_fragment_pay_gift;

        public static final int ralreren_fragment_pay_success;

        /**
         * Assigned 0x7f0300e9 in the static block.
         */
        public static final int ralreren_gradient_layout_item;

        /**
         * Assigned 0x7f030145 in the static block, three entries below ralreren_title_bar.
         */
        public static final int ralreren_shop_details_textview;

        /**
         * ralreren_title_bar is 0x7f030148 and ralreren_title_top_bar is 0x7f03014a. Entry 0x0149
         * is not named in this class.
         */
        public static final int ralreren_title_bar = 0x7f030148;

        public static final int ralreren_title_top_bar = 0x7f03014a;

        /**
         * ralreren_title_top_layout is 0x014b, right after ralreren_title_top_bar at 0x014a.
         */
        public static final int ralreren_title_top_layout = 0x7f03014b;

        /**
         * ralreren_view_update_error_tip is entry 0x0166, and the next layout here, list, is
         * 0x0168.
         */
        public static final int ralreren_view_update_error_tip = 0x7f030166;

        /**
         * The name is list, and it holds entry 0x0168.
         */
        public static final int list = 0x7f030168;

        /**
         * The seven login_ layouts run consecutively from 0x0169 (login_activity) to 0x016f
         * (login_share_activity).
         */
        public static final int login_activity = 0x7f030169;

        public static final int login_by_code_page = 0x7f03016a;

        public static final int login_by_num_page = 0x7f03016b;

        public static final int login_by_phone_page = 0x7f03016c;

        public static final int login_find_pwd_back_page = 0x7f03016d;

        public static final int login_regist_by_msm_page = 0x7f03016e;

        public static final int login_share_activity = 0x7f03016f;

        /**
         * qr_code_activity is 0x0171. The register_ and reset_pwd_ layouts that follow take
         * 0x0172–0x0175 without gaps.
         */
        public static final int qr_code_activity = 0x7f030171;

        public static final int register_activity = 0x7f030172;

        public static final int register_succeed_fragment = 0x7f030173;

        public static final int reset_pwd_captcha_activity = 0x7f030174;

        public static final int reset_pwd_setting_activity = 0x7f030175;

        /**
         * start_activity, at 0x017a, is the highest layout id in this class.
         */
        public static final int start_activity = 0x7f03017a;

        static {
            // Each of the fourteen blank finals declared above gets exactly one assignment here.
            // Reading any of them, for example ralreren_custom_toast, makes the JVM run this whole
            // block first, and the values written here are not inlined into other classes.
            ralreren_action_dialog_layout = 0x7f03007e;
            ralreren_activity_get_free_vip = 0x7f030086;
            // ralreren_activity_pay_result, pay_user_agreement and pay_vip are 0x0090–0x0092. They
            // lead straight into the constant ralreren_activity_pay_vip_bottom at 0x0093.
            ralreren_activity_pay_result = 0x7f030090;
            ralreren_activity_pay_user_agreement = 0x7f030091;
            ralreren_activity_pay_vip = 0x7f030092;
            ralreren_activity_stretch = 0x7f03009d;
            ralreren_custom_toast = 0x7f0300b5;
            ralreren_dialog_base_layout = 0x7f0300b7;
            // ralreren_dialog_present_finish (0x00ba) and ralreren_dialog_propmt (0x00bd) bracket
            // the two constant present_finish layouts declared above.
            ralreren_dialog_present_finish = 0x7f0300ba;
            ralreren_dialog_propmt = 0x7f0300bd;
            ralreren_fragment_pay_gift = 0x7f0300d8;
            ralreren_fragment_pay_success = 0x7f0300da;
            ralreren_gradient_layout_item = 0x7f0300e9;
            // ralreren_shop_details_textview gets 0x0145, the last assignment in this block.
            ralreren_shop_details_textview = 0x7f030145;
        }
    
    }


    /**
     * View ids, every one 0x7f0bxxxx. Fifty-six are blank finals assigned in the static block at
     * the bottom, and the rest are compile-time constants. Several names here repeat names in
     * StringIds, LayoutIds or Drawable2 with different values, so a caller must pick the nested
     * class deliberately.
     */
    public static final class Id {
        /**
         * The uppercase names CUSTOM, ICON, NONE, NORMAL, POSTER, TAB_VIEW and TEXT hold the
         * consecutive entries 0x002a–0x0030. QRCode_letv sits among them by name but has a far
         * larger entry.
         */
        public static final int CUSTOM = 0x7f0b002a;

        public static final int ICON = 0x7f0b002b;

        public static final int NONE = 0x7f0b002c;

        public static final int NORMAL = 0x7f0b002d;

        public static final int POSTER = 0x7f0b002e;

        /**
         * QRCode_letv is 0x057f. It is neighboured numerically by iv_QRCode_letv (0x057e),
         * iv_pwdQRCode_letv (0x0580) and pwd_QRCode_letv (0x0581), which are declared in other
         * places.
         */
        public static final int QRCode_letv = 0x7f0b057f;

        public static final int TAB_VIEW = 0x7f0b002f;

        public static final int TEXT = 0x7f0b0030;

        /**
         * The action_ ids form one unbroken run from 0x022e to 0x023a. It is split between
         * constants here (pay_layout, left_layout, pay_button_layout, scrollview, user_phone_text,
         * menu_text) and static-block assignments (img, text1, text2, brief, user_phone_layout,
         * user_phone_edit, pay_button). action_shop_click_icon is the exception, at 0x04fe.
         */
        public static final int action_menu_text = 0x7f0b023a;

        public static final int action_shop_left_layout = 0x7f0b022f;

        public static final int action_shop_pay_button_layout = 0x7f0b0233;

        public static final int action_shop_pay_layout = 0x7f0b022e;

        public static final int action_shop_scrollview = 0x7f0b0234;

        public static final int action_user_phone_text = 0x7f0b0237;

        /**
         * activate_account_msg_captcha (0x0034), activate_account_resend (0x0035) and
         * activate_account_pwd (0x0036) are listed by name, not by entry. The same three names in
         * StringIds hold string ids.
         */
        public static final int activate_account_msg_captcha = 0x7f0b0034;

        public static final int activate_account_pwd = 0x7f0b0036;

        public static final int activate_account_resend = 0x7f0b0035;

        /**
         * alter_back_divide is 0x0069, one above alter_pwd_back at 0x0068, even though it is
         * listed first.
         */
        public static final int alter_back_divide = 0x7f0b0069;

        public static final int alter_pwd_back = 0x7f0b0068;

        public static final int alter_pwd_confirm = 0x7f0b0071;

        /**
         * alter_pwd_new_pwd, at 0x05a9, sits numerically among the reset_pwd_setting_ ids (0x05a8
         * and 0x05aa), not next to alter_pwd_back.
         */
        public static final int alter_pwd_new_pwd = 0x7f0b05a9;

        /**
         * back (0x005f), divider (0x0060), tv_subtitle (0x0061), rl_captcha (0x0062), et_input
         * (0x0063), iv_icon (0x0064), btn_confirm (0x0065) and btn_cancel (0x0066) form one
         * consecutive run spread across the class.
         */
        public static final int back = 0x7f0b005f;

        public static final int base_dialog_layout = 0x7f0b0303;

        public static final int browse_container_dock = 0x7f0b015c;

        public static final int browse_dummy = 0x7f0b015a;

        public static final int browse_frame = 0x7f0b015b;

        public static final int browse_headers = 0x7f0b01b1;

        public static final int browse_headers_dock = 0x7f0b015d;

        public static final int browse_headers_root = 0x7f0b01b0;

        /**
         * btn_cancel (0x0066), cancel_btn (0x0040) and cancel_button (0x026d) are three separate
         * view ids, so using one name where another is meant finds a different view.
         */
        public static final int btn_cancel = 0x7f0b0066;

        public static final int btn_choose = 0x7f0b0205;

        public static final int btn_close = 0x7f0b017a;

        public static final int btn_confirm = 0x7f0b0065;

        public static final int btn_fastpay = 0x7f0b01ce;

        public static final int btn_forget = 0x7f0b0575;

        public static final int btn_login = 0x7f0b02a2;

        public static final int btn_next = 0x7f0b020a;

        public static final int btn_no = 0x7f0b0091;

        /**
         * btn_ok is view id 0x01b5. btn_pay_mobile and btn_pay_cancel follow at 0x01b6 and 0x01b7,
         * and StringIds.btn_ok is an unrelated string id.
         */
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

        /**
         * button is entry 0x058a, close to the iv_left/rv/iv_right group at 0x0587–0x0589.
         */
        public static final int button = 0x7f0b058a;

        /**
         * The bv_ ids are spread between 0x0179 (bv_switch) and 0x0218 (bv_submit), and each sits
         * next to a matching tv_ or btn_ id. bv_count is 0x01e7, just before bv_text at 0x01e8.
         */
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

        /**
         * cancel_btn (0x0040) and confirm_btn (0x003f) are adjacent but listed in reverse order.
         * register_btn at 0x0041 follows them.
         */
        public static final int cancel_btn = 0x7f0b0040;

        public static final int cancel_button = 0x7f0b026d;

        public static final int cb_password_new_state = 0x7f0b0070;

        public static final int cb_password_old_state = 0x7f0b006d;

        public static final int cb_password_state = 0x7f0b0037;

        public static final int cb_save_method = 0x7f0b0195;

        /**
         * center, horizontal and vertical are 0x0033, 0x0031 and 0x0032. left and right are the
         * separate pair 0x001f and 0x0020.
         */
        public static final int center = 0x7f0b0033;

        public static final int change_pwd_new_pwd = 0x7f0b006e;

        public static final int change_pwd_new_setting_input = 0x7f0b006f;

        public static final int change_pwd_old_pwd = 0x7f0b006b;

        public static final int change_pwd_old_setting_input = 0x7f0b006c;

        /**
         * ci_profile is 0x0158. fl_content (0x0157) and tv_user_name (0x0159) surround it.
         */
        public static final int ci_profile = 0x7f0b0158;

        /**
         * cibn_stop_watch_success_tip 0x026b sits between user_center_top_layout 0x026a and
         * retry_button 0x026c.
         */
        public static final int cibn_stop_watch_success_tip = 0x7f0b026b;

        public static final int confirm_btn = 0x7f0b003f;

        public static final int container = 0x7f0b0225;

        public static final int content = 0x7f0b017c;

        public static final int continent_textView = 0x7f0b008a;

        public static final int country_arrow = 0x7f0b056f;

        public static final int country_code_textView = 0x7f0b008d;

        public static final int country_imageView = 0x7f0b008b;

        public static final int country_layout = 0x7f0b056e;

        public static final int country_name_textView = 0x7f0b008c;

        /**
         * The dialog_ ids cover 0x0309–0x0319 without a gap. The pieces are split between the
         * constants here and the static block: dialog_finish_success 0x0309, fail 0x030a,
         * prompt_order 0x030b, name 0x0314, code 0x0315 and qrimg 0x0316 are assigned there.
         */
        public static final int dialog_finish_fail_again_layout = 0x7f0b0310;

        public static final int dialog_finish_fail_later_layout = 0x7f0b0312;

        public static final int dialog_finish_layout_1 = 0x7f0b030c;

        public static final int dialog_finish_layout_2 = 0x7f0b030e;

        /**
         * dialog_prompt_order_text is 0x0318, and dialog_prompt_text2 is 0x0319, the top of the
         * dialog_ run.
         */
        public static final int dialog_prompt_order_text = 0x7f0b0318;

        public static final int dialog_prompt_text1 = 0x7f0b030d;

        public static final int dialog_prompt_text2 = 0x7f0b0319;

        public static final int dialog_prompt_text3 = 0x7f0b030f;

        public static final int dialog_prompt_text4 = 0x7f0b0317;

        public static final int divider = 0x7f0b0060;

        /**
         * The et_ ids fall into two bands: the login fields at 0x056c–0x057b, and the card,
         * billing and phone fields at 0x0191–0x01d7.
         */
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

        /**
         * fade_out_edge, at 0x01b2, sits between browse_headers (0x01b1) and tv_error (0x01b3).
         */
        public static final int fade_out_edge = 0x7f0b01b2;

        /**
         * The fill_phone_ ids run from 0x0093 to 0x0098. fill_phone_number is the lowest and
         * fill_phone_captcha_display the highest.
         */
        public static final int fill_phone_arrow = 0x7f0b0096;

        public static final int fill_phone_captcha_display = 0x7f0b0098;

        public static final int fill_phone_captcha_input = 0x7f0b0097;

        public static final int fill_phone_country = 0x7f0b0095;

        public static final int fill_phone_country_layout = 0x7f0b0094;

        public static final int fill_phone_number = 0x7f0b0093;

        public static final int fl_content = 0x7f0b0157;

        public static final int fl_portrait = 0x7f0b00c1;

        /**
         * The seven focus_ ids are consecutive, 0x0002–0x0008.
         */
        public static final int focus_padding_bottom = 0x7f0b0002;

        public static final int focus_padding_left = 0x7f0b0003;

        public static final int focus_padding_right = 0x7f0b0004;

        public static final int focus_padding_top = 0x7f0b0005;

        public static final int focus_padding_used = 0x7f0b0006;

        public static final int focus_resource = 0x7f0b0007;

        public static final int focus_type = 0x7f0b0008;

        /**
         * get_free_vip_title (0x0256) is one below get_free_vip_text (0x0257).
         * free_vip_available_time (0x0258) and get_free_vip_btn (0x0259) complete the run in the
         * static block.
         */
        public static final int get_free_vip_text = 0x7f0b0257;

        public static final int get_free_vip_title = 0x7f0b0256;

        public static final int horizontal = 0x7f0b0031;

        public static final int hw_ll_title = 0x7f0b0169;

        public static final int image_login_qrcode = 0x7f0b0043;

        /**
         * imageloader_uri (0x000b) and item_touch_helper_previous_elevation (0x000c) are among the
         * lowest view ids here.
         */
        public static final int imageloader_uri = 0x7f0b000b;

        /**
         * in_one, in_two and in_three are 0x01e2, 0x01e3 and 0x01e4. in_three appears before
         * in_two because the lines are sorted by name.
         */
        public static final int in_one = 0x7f0b01e2;

        public static final int in_three = 0x7f0b01e4;

        public static final int in_two = 0x7f0b01e3;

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

        /**
         * iv_left (0x0587), rv (0x0588), iv_right (0x0589) and button (0x058a) are consecutive.
         */
        public static final int iv_left = 0x7f0b0587;

        public static final int iv_login_QRCode = 0x7f0b0576;

        public static final int iv_phone = 0x7f0b0582;

        public static final int iv_photo = 0x7f0b0186;

        public static final int iv_portrait = 0x7f0b00c3;

        public static final int iv_product = 0x7f0b0154;

        public static final int iv_pwdQRCode_letv = 0x7f0b0580;

        public static final int iv_right = 0x7f0b0589;

        public static final int layout_root = 0x7f0b0301;

        /**
         * leaay_cardpay_left, leaay_paytip_ll and leaay_tv_item_name are kept under those names,
         * separate from the lepay_ ids.
         */
        public static final int leaay_cardpay_left = 0x7f0b01d1;

        public static final int leaay_paytip_ll = 0x7f0b019d;

        public static final int leaay_tv_item_name = 0x7f0b0221;

        public static final int left = 0x7f0b001f;

        /**
         * The lepay_ view ids range from 0x014c (lepay_ll_leftbutton) to 0x0224
         * (lepay_uspay_btnOk), with many other ids in between.
         */
        public static final int lepay_action_right_icon = 0x7f0b0150;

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
         * lepay_cashier_moeny_title (0x0166), lepay_cashier_moeny (0x0167) and
         * lepay_cashier_moeny_union (0x0168) run in that numeric order, while the lines list moeny
         * first.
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

        /**
         * The five lepay_center_layout ids are consecutive, 0x016f–0x0173.
         */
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

        /**
         * lepay_webview is 0x01bd. lepay_adqrcode_rl (0x01be) and lepay_intro_qrcode_rl (0x01bf)
         * follow it.
         */
        public static final int lepay_webview = 0x7f0b01bd;

        /**
         * Shares its name with LayoutIds.ralreren_activity_pay_vip_center (0x7f030094). The view
         * id is 0x7f0b028f.
         */
        public static final int ralreren_activity_pay_vip_center = 0x7f0b028f;

        /**
         * ralreren_container, at 0x02f2, falls inside the ralreren_update_ run. That run covers
         * 0x02ec through 0x02fe, and the update_progress_bar (0x02ff) and update_download_info
         * (0x0300) ids continue it.
         */
        public static final int ralreren_container = 0x7f0b02f2;

        public static final int ralreren_content_layout = 0x7f0b02f8;

        /**
         * ralreren_logo and ralreren_title are entries 0x004a and 0x004b, well below the other
         * ralreren_* view ids, which start around 0x02ec.
         */
        public static final int ralreren_logo = 0x7f0b004a;

        /**
         * ralreren_logo_spilt is 0x0503. ralreren_title_bar_title (0x0504) and
         * ralreren_title_bar_account (0x0505), both assigned in the static block, come right after
         * it.
         */
        public static final int ralreren_logo_spilt = 0x7f0b0503;

        public static final int ralreren_pay_vip_line = 0x7f0b0292;

        public static final int ralreren_pay_vip_privilege = 0x7f0b0293;

        public static final int ralreren_pay_vip_privilege_layout = 0x7f0b0291;

        /**
         * ralreren_setting_title_container (0x0042) is another low ralreren_ id, sitting beside
         * image_login_qrcode at 0x0043.
         */
        public static final int ralreren_setting_title_container = 0x7f0b0042;

        public static final int ralreren_title = 0x7f0b004b;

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

        /**
         * letv_num is 0x0577. tv_num (0x0578) and et_account_num (0x0579) continue from it.
         */
        public static final int letv_num = 0x7f0b0577;

        /**
         * line1 is 0x0572, between btn_register (0x0571) and rl_other (0x0573).
         */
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
         * login_by_code_page is a view id, 0x7f0b0058. LayoutIds.login_by_code_page is the layout
         * 0x7f03016a.
         */
        public static final int login_by_code_page = 0x7f0b0058;

    

        /**
         * title (0x017b), content (0x017c), message (0x017d), positiveButton (0x0180) and
         * negativeButton (0x0181) form a group in the low 0x017x entries. negativeButton is one
         * above positiveButton.
         */
        public static final int title = 0x7f0b017b;
        public static final int negativeButton = 0x7f0b0181;
        public static final int positiveButton = 0x7f0b0180;
        public static final int message = 0x7f0b017d;
        public static final int retry_button = 0x7f0b026c;
        /**
         * From here on, fields with no value are blank finals that the static block at the end
         * sets. They are not compile-time constants, and the first read of any of them triggers
         * Id's static initialization.
         */
        public static final int activity_details_standard_content;
        public static final int ralreren_title_bar_title;
        public static final int ralreren_title_bar_account;
        public static final int content_layout;
        /**
         * pay_result_title is 0x0287 and pay_desk_title is 0x0289. Around them, the static block
         * fills 0x0288 (fragment_container), 0x028a (scroll), 0x028b (tv_user_agreement), 0x028c
         * (data_error_view) and more, up to ralreren_pay_vip_sale_image at 0x029c.
         */
        public static final int pay_result_title = 0x7f0b0287;
        public static final int pay_desk_title = 0x7f0b0289;
        public static final int ralreren_activity_member_stretch_img;
        public static final int fragment_container;
        /**
         * pay_gift_success is 0x03a0. The static block assigns the nearby pay_item_hint_success
         * (0x03a1), mobile_number_input (0x03a2), mobile_number_submit (0x03a3),
         * pay_result_success (0x03a6), pay_item_available_time (0x03a7) and go_to_video_play
         * (0x03a8).
         */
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
         * view_holder_specify is 0x001a. view_content (0x0019) and view_holder_type (0x001c) are
         * set in the static block, and view_theme_height (0x001d) and view_theme_width (0x001e)
         * come after.
         */
        public static final int view_holder_specify = 0x7f0b001a;
        /**
         * tab_focus, tab_unfocus, tag_item and tag_item_type are 0x0013–0x0016.
         */
        public static final int tab_focus = 0x7f0b0013;
        public static final int tab_unfocus = 0x7f0b0014;
        public static final int tag_item = 0x7f0b0015;
        public static final int vertical = 0x7f0b0032;
        public static final int right = 0x7f0b0020;
        public static final int rl_switch = 0x7f0b0174;
        public static final int rl_text = 0x7f0b0175;
        /**
         * These nine blank finals (the dialog_ ids and custom_toast_message_text) are all set in
         * the static block to entries between 0x0302 and 0x0316.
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
         * tv_sdk_version (0x016e), tv_orderNum (0x016c) and tv_total (0x016b) are listed in
         * reverse numeric order. lepay_ll_cashier (0x016d) sits between them.
         */
        public static final int tv_sdk_version = 0x7f0b016e;
        public static final int tv_orderNum = 0x7f0b016c;
        public static final int tv_total = 0x7f0b016b;
        public static final int rl_item = 0x7f0b01aa;
        public static final int tag_item_type = 0x7f0b0016;
        public static final int rl_card = 0x7f0b018e;
        public static final int tv_card_type = 0x7f0b018f;
        public static final int tv_card_number = 0x7f0b0190;
        /**
         * payment_mode_id is 0x000e, also one of the low entries.
         */
        public static final int payment_mode_id = 0x7f0b000e;
        public static final int rl_main = 0x7f0b015e;
        public static final int rl_left = 0x7f0b0197;
        public static final int tv_required = 0x7f0b0192;
        public static final int rl_top = 0x7f0b0185;
        public static final int tv_one = 0x7f0b0176;
        public static final int tv_two = 0x7f0b0177;
        /**
         * The rl_, tv_ and view_bg_ ids from here to tv_price_average cover 0x01e5–0x0200. The "1"
         * variants (tv_count1 0x01f9, tv_price_total1 0x0200) sit after their unsuffixed partners
         * (tv_count 0x01ea, tv_price_total 0x01f2).
         */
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
        /**
         * textView (0x0585) and rl_content (0x0586) sit just below iv_left at 0x0587.
         */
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
         * These four blank finals share names with StringIds fields. The static block gives them
         * view ids 0x03a7, 0x03a1, 0x03a6 and 0x03a8, which never equal the string ids.
         */
        public static final int pay_item_available_time;
        public static final int pay_item_hint_success;
        public static final int pay_result_success;
        public static final int go_to_video_play;

        /**
         * msm_regist_notice12 here is the view id 0x0584, while StringIds.msm_regist_notice12 is
         * the string id 2131231709.
         */
        public static final int msm_regist_notice12 = 0x7f0b0584;
        /**
         * The login page ids are 0x0058 (login_by_code_page), 0x0059 (login_by_num_page), 0x005a
         * (login_regist_by_code_page) and 0x005b (login_find_pwd_back_page). They are listed out
         * of that order.
         */
        public static final int login_regist_by_code_page = 0x7f0b005a;
        public static final int login_by_num_page = 0x7f0b0059;
        public static final int login_find_pwd_back_page = 0x7f0b005b;
        /**
         * tv_title (0x004e) sits just after ralreren_title (0x004b) and before the tv_login_ ids
         * that start at 0x0050.
         */
        public static final int tv_title = 0x7f0b004e;

        public static final int rl_login = 0x7f0b056b;
        public static final int progress = 0x7f0b01c1;
        public static final int lv = 0x7f0b056a;
        /**
         * tv_num, tv_pwd and tv_login_button have an extra space before the equals sign, which has
         * no effect on their values 0x0578, 0x057a and 0x057d.
         */
        public static final int tv_num  = 0x7f0b0578;
        public static final int tv_pwd  = 0x7f0b057a;
        public static final int tv_login_button  = 0x7f0b057d;
        public static final int tv_tip_qr = 0x7f0b01c3;
        public static final int qr_ode = 0x7f0b0590;

        /**
         * mobile_number_input and mobile_number_submit are blank finals, set in the static block
         * to 0x03a2 and 0x03a3.
         */
        public static final int mobile_number_input;
        public static final int mobile_number_submit;
        public static final int qr_code_pic_hint = 0x7f0b0591;
        public static final int pwd_QRCode_letv = 0x7f0b0581;

        /**
         * The nine register_ view ids are consecutive, 0x0592–0x059a.
         */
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
         * data_error_view is assigned 0x028c in the static block. It is separate from the
         * tv_data_error_ ids at 0x0226–0x022d.
         */
        public static final int data_error_view;
        /**
         * The reset_pwd_ ids cover 0x059b–0x05ac in an order that differs from the listing.
         * reset_pwd_title, at 0x006a, is the one exception, far below the rest.
         */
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
        /**
         * tv_data_error_status_img, at 0x022c, is the only constant in the tv_data_error_ group.
         * Its siblings 0x0226–0x022b and 0x022d are assigned in the static block.
         */
        public static final int tv_data_error_status_img = 0x7f0b022c;
        public static final int tv_error = 0x7f0b01b3;
        public static final int tv_error_tip = 0x7f0b01b4;
        public static final int tv_getcode = 0x7f0b01d8;
        /**
         * The tv_login_ ids are pairs in which each _linear id is one below its text id.
         * tv_login_bycode_linear 0x0050 is followed by tv_login_bycode 0x0051, and the pattern
         * continues up to tv_login_find_pwd_back at 0x0057.
         */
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
        /**
         * update_download_info (0x0300) differs from ralreren_update_download_info (0x02fe) and
         * from StringIds.update_download_info. update_progress_bar is 0x02ff.
         */
        public static final int update_download_info = 0x7f0b0300;
        public static final int update_error_tip = 0x7f0b0565;
        public static final int update_progress_bar = 0x7f0b02ff;
        public static final int user_center_top_layout = 0x7f0b026a;
        /**
         * view_theme_height and view_theme_width are 0x001d and 0x001e.
         */
        public static final int view_theme_height = 0x7f0b001d;
        public static final int view_theme_width = 0x7f0b001e;

        // 这些ID在静态块中赋值，不作为编译期常量内联
        static {
            // Each of the fifty-six blank finals declared above is assigned exactly once here, in
            // name order rather than numeric order. No assignment reads another field, so the
            // order has no effect on the values.
            action_shop_brief = 0x7f0b0235;
            action_shop_click_icon = 0x7f0b04fe;
            action_shop_img = 0x7f0b0230;
            action_shop_pay_button = 0x7f0b0239;
            action_shop_text1 = 0x7f0b0231;
            action_shop_text2 = 0x7f0b0232;
            action_user_phone_edit = 0x7f0b0238;
            action_user_phone_layout = 0x7f0b0236;
            activity_details_standard_content = 0x7f0b04fd;
            // content_layout gets 0x00a8, far below content_layout_one, two and thress
            // (0x0296–0x0298), despite the shared name root.
            content_layout = 0x7f0b00a8;
            content_layout_one = 0x7f0b0296;
            content_layout_thress = 0x7f0b0298;
            content_layout_two = 0x7f0b0297;
            custom_toast_message_text = 0x7f0b0302;
            // data_error_view is 0x028c, inside the pay-screen run 0x0287–0x029c rather than near
            // the tv_data_error_ ids.
            data_error_view = 0x7f0b028c;
            dialog_finish_code = 0x7f0b0315;
            dialog_finish_fail = 0x7f0b030a;
            dialog_finish_fail_again = 0x7f0b0311;
            dialog_finish_fail_later = 0x7f0b0313;
            dialog_finish_name = 0x7f0b0314;
            dialog_finish_qrimg = 0x7f0b0316;
            // dialog_finish_success is assigned 0x0309, the lowest entry in the dialog_ run.
            dialog_finish_success = 0x7f0b0309;
            dialog_prompt_order = 0x7f0b030b;
            fragment_container = 0x7f0b0288;
            free_vip_available_time = 0x7f0b0258;
            get_free_vip_btn = 0x7f0b0259;
            go_to_video_play = 0x7f0b03a8;
            gridentview_layout_item_image = 0x7f0b03da;
            // ralreren_activity_member_stretch_img gets 0x0284, three below pay_result_title at
            // 0x0287.
            ralreren_activity_member_stretch_img = 0x7f0b0284;
            ralreren_pay_vip_bottom_layout = 0x7f0b0290;
            ralreren_pay_vip_describe = 0x7f0b0295;
            ralreren_pay_vip_gridentview = 0x7f0b028e;
            ralreren_pay_vip_month = 0x7f0b0299;
            ralreren_pay_vip_purchase_price = 0x7f0b029a;
            ralreren_pay_vip_real_price = 0x7f0b029b;
            ralreren_pay_vip_sale_image = 0x7f0b029c;
            // ralreren_title_bar_account (0x0505) follows ralreren_title_bar_title (0x0504), which
            // follows the constant ralreren_logo_spilt (0x0503).
            ralreren_title_bar_account = 0x7f0b0505;
            ralreren_title_bar_title = 0x7f0b0504;
            menu_help_tip = 0x7f0b0294;
            mobile_number_input = 0x7f0b03a2;
            mobile_number_submit = 0x7f0b03a3;
            // pay_item_available_time 0x03a7, pay_item_hint_success 0x03a1 and pay_result_success
            // 0x03a6 sit beside the constant pay_gift_success at 0x03a0.
            pay_item_available_time = 0x7f0b03a7;
            pay_item_hint_success = 0x7f0b03a1;
            pay_result_success = 0x7f0b03a6;
            scroll = 0x7f0b028a;
            // The seven tv_data_error_ assignments here fill 0x0226–0x022b and 0x022d. Only
            // tv_data_error_status_img (0x022c) is a compile-time constant.
            tv_data_error_content_container = 0x7f0b022a;
            tv_data_error_loading_container = 0x7f0b0227;
            tv_data_error_loading_msg = 0x7f0b0229;
            tv_data_error_message = 0x7f0b022b;
            tv_data_error_progress = 0x7f0b0228;
            tv_data_error_retry = 0x7f0b022d;
            tv_data_error_view = 0x7f0b0226;
            tv_user_agreement = 0x7f0b028b;
            // view_content gets 0x0019, the lowest value assigned in this block.
            view_content = 0x7f0b0019;
            view_holder_type = 0x7f0b001c;
            vip_pay_context_layout = 0x7f0b028d;
        }
    
    }

    /**
     * Drawable ids, every one 0x7f02xxxx. The class has no static block, so each value here is a
     * compile-time constant that callers inline.
     */
    public static final class Drawable2 {
        /**
         * account_focus, account_login, account_login_bycode, account_normal and account_regist
         * are entries 0x0000–0x0004.
         */
        public static final int account_focus = 0x7f020000;
        public static final int account_login = 0x7f020001;
        public static final int account_login_bycode = 0x7f020002;
        public static final int account_normal = 0x7f020003;
        public static final int account_regist = 0x7f020004;
        public static final int activate_account_resend_bg_focused = 0x7f020005;
        public static final int activate_account_resend_bg_normal = 0x7f020006;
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
         * blue_circle is 0x0012, directly after bg_shape_card at 0x0010, so entry 0x0011 is not
         * named here.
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
         * The five icon_card_ drawables are consecutive, 0x0040–0x0044.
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
        /**
         * The lepay_ drawables run without gaps from 0x0058 to 0x0091, one per line and in name
         * order, through lepay_uspay_unselected.
         */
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
        /**
         * The ralreren_action_dialog_ drawables run from 0x0092 to 0x0098, and
         * ralreren_activity_pay_vip_bg follows at 0x0099. The next name, ralreren_default_bg,
         * jumps to 0x00b5.
         */
        public static final int ralreren_action_dialog_background = 0x7f020092;
        public static final int ralreren_action_dialog_background_bg = 0x7f020093;
        public static final int ralreren_action_dialog_bref_button = 0x7f020094;
        public static final int ralreren_action_dialog_bref_focus_button = 0x7f020095;
        public static final int ralreren_action_dialog_bref_unfocus_button = 0x7f020096;
        public static final int ralreren_action_dialog_button = 0x7f020097;
        public static final int ralreren_action_dialog_focus_button = 0x7f020098;
        public static final int ralreren_activity_pay_vip_bg = 0x7f020099;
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
        /**
         * The drawable ralreren_logo (0x7f0200de) and the view id Id.ralreren_logo (0x7f0b004a)
         * are different resources that share one name.
         */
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
        /**
         * The login_ drawables cover 0x0163–0x0168, and logo follows at 0x0169.
         */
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
         * password_visible_noemal (0x0181) and password_visible_normal (0x0182) are two separate
         * drawables. The names are kept exactly as they stand.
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
        /**
         * selector_cb_icon is 0x01a1, three entries above selector_card_cvv at 0x019e.
         */
        public static final int selector_cb_icon = 0x7f0201a1;
        public static final int selector_circle = 0x7f0201a2;
        public static final int selector_country = 0x7f0201a3;
        public static final int selector_edit_bg = 0x7f0201a6;
        public static final int selector_hall_card_item_bg = 0x7f0201a7;
        public static final int selector_item_focus_bg = 0x7f0201aa;
        public static final int selector_item_focus_change_bg = 0x7f0201ab;
        public static final int selector_item_focus_vip_bg = 0x7f0201ac;
        public static final int selector_item_un_focus_bg = 0x7f0201ad;
        /**
         * The selector_ralreren_ drawables skip several entries.
         * selector_ralreren_nav_member_button (0x01b1) is followed by
         * selector_ralreren_normal_button (0x01b5), and selector_ralreren_update_btn is 0x01bd.
         */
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
        /**
         * show_pwd_selector, at 0x01d4, is the highest drawable id in this class.
         */
        public static final int show_pwd_selector = 0x7f0201d4;
    
    }







    /**
     * Dimension ids, every one 0x7f09xxxx, written partly in hex and partly in decimal. Eight
     * blank finals are assigned in the static block at the end, and their values fall exactly into
     * holes left in the decimal sequence.
     */
    public static final class Dimen {
        /**
         * The eight accounts_ dimens run from 0x0000 to 0x0007.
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
         * activity_top_logo_bottom (0x0066) is listed by name here but numerically follows
         * title_text_size (0x0064).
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
         * ci_profile_wh is 0x0075, just before the dimen_ run that starts at dimen_0108dp
         * (0x0079).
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
        /**
         * The dialog_ dimens are 0x002a–0x002e. The next entry, 0x002f, is dimen_28sp, which is
         * declared much further down in decimal as 2131296303.
         */
        public static final int dialog_button_height = 0x7f09002a;
        public static final int dialog_button_text_size = 0x7f09002b;
        public static final int dialog_button_top = 0x7f09002c;
        public static final int dialog_button_width = 0x7f09002d;
        public static final int dialog_text_size = 0x7f09002e;
        /**
         * From here, the dimen_ names take consecutive entries in name order, starting at 0x0079.
         * The digits inside a name are not derived from its id.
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
        /**
         * dimen_10dp (0x00b3) and dimen_10sp (0x00b4) are separate adjacent entries.
         */
        public static final int dimen_10dp = 0x7f0900b3;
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
         * dimen_12_2_5dp is the last hex-written entry of this run, 0x7f0900e4. The decimal values
         * below continue from it.
         */
        public static final int dimen_12_2_5dp = 0x7f0900e4;
    

        /**
         * 2131296485 is 0x7f0900e5, one past dimen_12_2_5dp, so the switch from hex to decimal
         * does not break the sequence.
         */
        public static final int dimen_12_7dp = 2131296485;
        public static final int dimen_12dp = 2131296486;
        public static final int dimen_12sp = 2131296487;
        public static final int dimen_1300dp = 2131296488;
        public static final int dimen_130_6dp = 2131296489;
        public static final int dimen_130dp = 2131296490;
        public static final int dimen_132dp = 2131296491;
        public static final int dimen_133_3dp = 2131296492;
        public static final int dimen_133_4dp = 2131296493;
        public static final int dimen_133dp = 2131296494;
        public static final int dimen_134dp = 2131296495;
        public static final int dimen_135_3dp = 2131296496;
        public static final int dimen_135dp = 2131296497;
        public static final int dimen_136_6dp = 2131296498;
        public static final int dimen_136dp = 2131296499;
        public static final int dimen_1378dp = 2131296500;
        public static final int dimen_137_3dp = 2131296501;
        public static final int dimen_137_5dp = 2131296502;
        public static final int dimen_137dp = 2131296503;
        public static final int dimen_138dp = 2131296504;
        public static final int dimen_139_3dp = 2131296505;
        /**
         * dimen_13_33dp is 2131296506 and dimen_13_4dp is 2131296508. The value between them,
         * 2131296507 (0x7f0900fb), is dimen_13_3dp, which the static block assigns.
         */
        public static final int dimen_13_33dp = 2131296506;
        public static final int dimen_13_4dp = 2131296508;
        public static final int dimen_13_7dp = 2131296509;
        public static final int dimen_13dp = 2131296510;
        public static final int dimen_13sp = 2131296511;
        public static final int dimen_140dp = 2131296512;
        public static final int dimen_141dp = 2131296513;
        public static final int dimen_142dp = 2131296514;
        public static final int dimen_143_33dp = 2131296515;
        public static final int dimen_143dp = 2131296516;
        public static final int dimen_144dp = 2131296517;
        public static final int dimen_145dp = 2131296518;
        /**
         * dimen_146dp is 2131296520. 2131296519 (0x7f090107) belongs to dimen_146_6dp, assigned in
         * the static block.
         */
        public static final int dimen_146dp = 2131296520;
        /**
         * dimen_1470dp (2131296522) is listed before dimen_147_3dp (2131296521), so line order and
         * value order disagree here.
         */
        public static final int dimen_1470dp = 2131296522;
        public static final int dimen_147_3dp = 2131296521;
        public static final int dimen_148dp = 2131296523;
        public static final int dimen_1490dp = 2131296524;
        public static final int dimen_149_33dp = 2131296525;
        public static final int dimen_14_6dp = 2131296526;
        public static final int dimen_14_6sp = 2131296527;
        public static final int dimen_14_7dp = 2131296528;
        public static final int dimen_14_7sp = 2131296529;
        public static final int dimen_14dp = 2131296530;
        public static final int dimen_14sp = 2131296531;
        public static final int dimen_150dp = 2131296532;
        public static final int dimen_152_7dp = 2131296533;
        public static final int dimen_152dp = 2131296534;
        public static final int dimen_153dp = 2131296535;
        public static final int dimen_154dp = 2131296536;
        public static final int dimen_155dp = 2131296537;
        public static final int dimen_156_7dp = 2131296538;
        public static final int dimen_156dp = 2131296539;
        public static final int dimen_157_3dp = 2131296540;
        public static final int dimen_158dp = 2131296541;
        public static final int dimen_159dp = 2131296542;
        public static final int dimen_15_3dp = 2131296543;
        public static final int dimen_15_3sp = 2131296544;
        public static final int dimen_15_4dp = 2131296545;
        public static final int dimen_15_5dp = 2131296546;
        public static final int dimen_15dp = 2131296547;
        public static final int dimen_15sp = 2131296548;
        public static final int dimen_160_7dp = 2131296549;
        public static final int dimen_160dp = 2131296550;
        public static final int dimen_161_3dp = 2131296551;
        public static final int dimen_161dp = 2131296552;
        public static final int dimen_162dp = 2131296553;
        public static final int dimen_163_33dp = 2131296554;
        public static final int dimen_164dp = 2131296555;
        public static final int dimen_165dp = 2131296556;
        public static final int dimen_166_6dp = 2131296557;
        public static final int dimen_166dp = 2131296558;
        public static final int dimen_167_33dp = 2131296559;
        public static final int dimen_167dp = 2131296560;
        public static final int dimen_1680dp = 2131296561;
        public static final int dimen_168_7dp = 2131296562;
        public static final int dimen_168dp = 2131296563;
        public static final int dimen_169_3dp = 2131296564;
        public static final int dimen_16_5dp = 2131296565;
        public static final int dimen_16_67dp = 2131296566;
        public static final int dimen_16_6sp = 2131296567;
        public static final int dimen_16_7dp = 2131296568;
        public static final int dimen_16_7sp = 2131296569;
        public static final int dimen_16dp = 2131296570;
        public static final int dimen_16sp = 2131296571;
        public static final int dimen_170_7dp = 2131296572;
        /**
         * dimen_171dp is 2131296574, dimen_172_7dp 2131296575 and dimen_172dp 2131296576, in a
         * listing order that differs from their values. 2131296573 (0x7f09013d) is dimen_170dp,
         * assigned in the static block.
         */
        public static final int dimen_171dp = 2131296574;
        public static final int dimen_172dp = 2131296576;
        public static final int dimen_172_7dp = 2131296575;
        public static final int dimen_173_3dp = 2131296577;
        public static final int dimen_174_5dp = 2131296578;
        public static final int dimen_174_7dp = 2131296579;
        public static final int dimen_174dp = 2131296580;
        public static final int dimen_175_33dp = 2131296581;
        public static final int dimen_175dp = 2131296582;
        public static final int dimen_176_7dp = 2131296583;
        public static final int dimen_176dp = 2131296584;
        public static final int dimen_177_3dp = 2131296585;
        public static final int dimen_177_4dp = 2131296586;
        public static final int dimen_177dp = 2131296587;
        /**
         * dimen_178dp (2131296589) is listed before dimen_178_7dp (2131296588).
         */
        public static final int dimen_178dp = 2131296589;
        public static final int dimen_178_7dp = 2131296588;
        /**
         * dimen_17dp (2131296593) is listed before dimen_17_3dp, dimen_17_3sp and dimen_17_4dp
         * (2131296590–2131296592).
         */
        public static final int dimen_17dp = 2131296593;
        public static final int dimen_17_3dp = 2131296590;
        public static final int dimen_17_3sp = 2131296591;
        public static final int dimen_17_4dp = 2131296592;
        public static final int dimen_17sp = 2131296594;
        public static final int dimen_180dp = 2131296595;
        public static final int dimen_181_3dp = 2131296596;
        public static final int dimen_181dp = 2131296597;
        /**
         * dimen_183dp (2131296599) is listed before dimen_183_3dp (2131296598).
         */
        public static final int dimen_183dp = 2131296599;
        public static final int dimen_183_3dp = 2131296598;
        public static final int dimen_184_7dp = 2131296600;
        public static final int dimen_184dp = 2131296601;
        public static final int dimen_186_6dp = 2131296602;
        public static final int dimen_186dp = 2131296603;
        public static final int dimen_187_3dp = 2131296604;
        public static final int dimen_187dp = 2131296605;
        public static final int dimen_188dp = 2131296606;
        public static final int dimen_1890dp = 2131296607;
        public static final int dimen_189dp = 2131296608;
        public static final int dimen_189dp_3 = 2131296609;
        public static final int dimen_18_6sp = 2131296610;
        public static final int dimen_18_7dp = 2131296611;
        public static final int dimen_18_7sp = 2131296612;
        public static final int dimen_18dp = 2131296613;
        public static final int dimen_18sp = 2131296614;
        public static final int dimen_190dp = 2131296615;
        public static final int dimen_1920dp = 2131296616;
        public static final int dimen_192dp = 2131296617;
        public static final int dimen_193_3dp = 2131296618;
        public static final int dimen_196_7dp = 2131296619;
        public static final int dimen_196dp = 2131296620;
        public static final int dimen_197dp = 2131296621;
        public static final int dimen_198dp = 2131296622;
        public static final int dimen_19dp = 2131296623;
        public static final int dimen_19sp = 2131296624;
        public static final int dimen_1_33dp = 2131296625;
        public static final int dimen_1_67dp = 2131296626;
        public static final int dimen_1_6dp = 2131296627;
        public static final int dimen_1_7dp = 2131296628;
        public static final int dimen_1dp = 2131296629;
        public static final int dimen_200_66dp = 2131296630;
        public static final int dimen_200dp = 2131296631;
        public static final int dimen_201dp = 2131296632;
        public static final int dimen_202_66dp = 2131296633;
        public static final int dimen_203_33dp = 2131296634;
        public static final int dimen_204dp = 2131296635;
        public static final int dimen_205_33dp = 2131296636;
        public static final int dimen_205dp = 2131296637;
        public static final int dimen_206dp = 2131296638;
        public static final int dimen_208dp = 2131296639;
        public static final int dimen_20_3dp = 2131296640;
        public static final int dimen_20_6dp = 2131296641;
        public static final int dimen_20dp = 2131296642;
        public static final int dimen_20sp = 2131296643;
        public static final int dimen_2100dp = 2131296644;
        /**
         * dimen_210dp (2131296646) is listed before dimen_210_7dp (2131296645).
         */
        public static final int dimen_210dp = 2131296646;
        public static final int dimen_210_7dp = 2131296645;
        public static final int dimen_211_3dp = 2131296647;
        public static final int dimen_211dp = 2131296648;
        public static final int dimen_212dp = 2131296649;
        public static final int dimen_213_3dp = 2131296650;
        public static final int dimen_213dp = 2131296651;
        public static final int dimen_214dp = 2131296652;
        public static final int dimen_215dp = 2131296653;
        public static final int dimen_216_66dp = 2131296654;
        public static final int dimen_216dp = 2131296655;
        public static final int dimen_218_6dp = 2131296656;
        public static final int dimen_218dp = 2131296657;
        public static final int dimen_219_33dp = 2131296658;
        public static final int dimen_21_3dp = 2131296659;
        public static final int dimen_21_3sp = 2131296660;
        public static final int dimen_21_4dp = 2131296661;
        public static final int dimen_21_4sp = 2131296662;
        public static final int dimen_21dp = 2131296663;
        public static final int dimen_21sp = 2131296664;
        public static final int dimen_220dp = 2131296665;
        public static final int dimen_223dp = 2131296666;
        public static final int dimen_224dp = 2131296667;
        public static final int dimen_225_3dp = 2131296668;
        public static final int dimen_226_6dp = 2131296669;
        public static final int dimen_226_7dp = 2131296670;
        public static final int dimen_226dp = 2131296671;
        public static final int dimen_227dp = 2131296672;
        public static final int dimen_228_7dp = 2131296673;
        public static final int dimen_228dp = 2131296674;
        public static final int dimen_22_6dp = 2131296675;
        public static final int dimen_22_6sp = 2131296676;
        public static final int dimen_22dp = 2131296677;
        public static final int dimen_22sp = 2131296678;
        public static final int dimen_230dp = 2131296679;
        public static final int dimen_232_67dp = 2131296680;
        public static final int dimen_232dp = 2131296681;
        public static final int dimen_233dp = 2131296682;
        public static final int dimen_234dp = 2131296683;
        public static final int dimen_235_3dp = 2131296684;
        public static final int dimen_235dp = 2131296685;
        public static final int dimen_236dp = 2131296686;
        public static final int dimen_238dp = 2131296687;
        public static final int dimen_239_3dp = 2131296688;
        public static final int dimen_23_3dp = 2131296689;
        public static final int dimen_23_3sp = 2131296690;
        public static final int dimen_23_4dp = 2131296691;
        public static final int dimen_23_7dp = 2131296692;
        public static final int dimen_23dp = 2131296693;
        public static final int dimen_23sp = 2131296694;
        public static final int dimen_240dp = 2131296695;
        public static final int dimen_240sp = 2131296696;
        public static final int dimen_241_33dp = 2131296697;
        public static final int dimen_242dp = 2131296698;
        public static final int dimen_244dp = 2131296699;
        public static final int dimen_245dp = 2131296700;
        public static final int dimen_246dp = 2131296701;
        public static final int dimen_247dp = 2131296702;
        public static final int dimen_248_6dp = 2131296703;
        public static final int dimen_248dp = 2131296704;
        public static final int dimen_249dp = 2131296705;
        public static final int dimen_24_3sp = 2131296706;
        public static final int dimen_24_6dp = 2131296707;
        public static final int dimen_24_7dp = 2131296708;
        /**
         * dimen_24sp is 2131296710, and dimen_24_7dp just above it is 2131296708. The value
         * between them, 2131296709 (0x7f0901c5), is dimen_24dp, assigned in the static block.
         */
        public static final int dimen_24sp = 2131296710;
        public static final int dimen_250_7dp = 2131296711;
        public static final int dimen_250dp = 2131296712;
        public static final int dimen_251_3dp = 2131296713;
        public static final int dimen_2520dp = 2131296714;
        public static final int dimen_252dp = 2131296715;
        public static final int dimen_253_33dp = 2131296716;
        public static final int dimen_254dp = 2131296717;
        public static final int dimen_256_3dp = 2131296718;
        public static final int dimen_256dp = 2131296719;
        public static final int dimen_258dp = 2131296720;
        public static final int dimen_259dp = 2131296721;
        public static final int dimen_25_3dp = 2131296722;
        public static final int dimen_25_3sp = 2131296723;
        public static final int dimen_25_4sp = 2131296724;
        public static final int dimen_25_5dp = 2131296725;
        public static final int dimen_25dp = 2131296726;
        public static final int dimen_25sp = 2131296727;
        public static final int dimen_260dp = 2131296728;
        public static final int dimen_262dp = 2131296729;
        public static final int dimen_263_3dp = 2131296730;
        public static final int dimen_263dp = 2131296731;
        public static final int dimen_264dp = 2131296732;
        public static final int dimen_265dp = 2131296733;
        public static final int dimen_266_6dp = 2131296734;
        public static final int dimen_266dp = 2131296735;
        public static final int dimen_266sp = 2131296736;
        public static final int dimen_267_3dp = 2131296737;
        public static final int dimen_267dp = 2131296738;
        public static final int dimen_268dp = 2131296739;
        public static final int dimen_269_3dp = 2131296740;
        public static final int dimen_26_3sp = 2131296741;
        public static final int dimen_26_67dp = 2131296742;
        public static final int dimen_26_6dp = 2131296743;
        public static final int dimen_26_7dp = 2131296744;
        public static final int dimen_26_7sp = 2131296745;
        public static final int dimen_26dp = 2131296746;
        public static final int dimen_26sp = 2131296747;
        public static final int dimen_270dp = 2131296748;
        public static final int dimen_272_67dp = 2131296749;
        public static final int dimen_272dp = 2131296750;
        public static final int dimen_273dp = 2131296751;
        public static final int dimen_274_7dp = 2131296752;
        public static final int dimen_274dp = 2131296753;
        public static final int dimen_275dp = 2131296754;
        public static final int dimen_276dp = 2131296755;
        public static final int dimen_277dp = 2131296756;
        public static final int dimen_278dp = 2131296757;
        public static final int dimen_27_4dp = 2131296758;
        public static final int dimen_27dp = 2131296759;
        public static final int dimen_27sp = 2131296760;
        public static final int dimen_280_67dp = 2131296761;
        public static final int dimen_280dp = 2131296762;
        public static final int dimen_281dp = 2131296763;
        public static final int dimen_282dp = 2131296764;
        public static final int dimen_283_3dp = 2131296765;
        public static final int dimen_284dp = 2131296766;
        public static final int dimen_285dp = 2131296767;
        public static final int dimen_286_6dp = 2131296768;
        public static final int dimen_286dp = 2131296769;
        public static final int dimen_287dp = 2131296770;
        public static final int dimen_288dp = 2131296771;
        public static final int dimen_28_3dp = 2131296772;
        public static final int dimen_28_6dp = 2131296773;
        public static final int dimen_28_6sp = 2131296774;
        /**
         * dimen_28sp is 2131296303, which is 0x7f09002f. That puts it between dialog_text_size
         * (0x002e) and edit_draw_padding (2131296304 = 0x0030), not between its named neighbours.
         * The slot 2131296775 (0x7f090207) after dimen_28_6sp belongs to dimen_28dp, assigned in
         * the static block.
         */
        public static final int dimen_28sp = 2131296303;
        public static final int dimen_290dp = 2131296776;
        public static final int dimen_292dp = 2131296777;
        public static final int dimen_293_4dp = 2131296778;
        public static final int dimen_2940dp = 2131296779;
        public static final int dimen_295dp = 2131296780;
        public static final int dimen_296dp = 2131296781;
        public static final int dimen_298dp = 2131296782;
        public static final int dimen_299dp = 2131296783;
        public static final int dimen_29_3dp = 2131296784;
        public static final int dimen_29dp = 2131296785;
        public static final int dimen_29sp = 2131296786;
        public static final int dimen_2_66dp = 2131296787;
        public static final int dimen_2_67dp = 2131296788;
        public static final int dimen_2dp = 2131296789;
        public static final int dimen_300dp = 2131296790;
        public static final int dimen_303dp = 2131296791;
        public static final int dimen_305dp = 2131296792;
        public static final int dimen_306_6dp = 2131296793;
        public static final int dimen_306_7dp = 2131296794;
        public static final int dimen_306dp = 2131296795;
        public static final int dimen_307dp = 2131296796;
        public static final int dimen_308dp = 2131296797;
        public static final int dimen_30_6dp = 2131296798;
        public static final int dimen_30_6sp = 2131296799;
        public static final int dimen_30_7dp = 2131296800;
        public static final int dimen_30dp = 2131296801;
        public static final int dimen_30sp = 2131296802;
        public static final int dimen_310_67dp = 2131296803;
        public static final int dimen_310_7dp = 2131296804;
        public static final int dimen_310dp = 2131296805;
        public static final int dimen_313dp = 2131296806;
        public static final int dimen_314dp = 2131296807;
        public static final int dimen_315dp = 2131296808;
        public static final int dimen_316dp = 2131296809;
        public static final int dimen_317dp = 2131296810;
        public static final int dimen_318dp = 2131296811;
        public static final int dimen_31_3dp = 2131296812;
        public static final int dimen_31dp = 2131296813;
        public static final int dimen_320dp = 2131296814;
        public static final int dimen_320sp = 2131296815;
        public static final int dimen_325_3dp = 2131296816;
        public static final int dimen_326dp = 2131296817;
        public static final int dimen_327_3dp = 2131296818;
        public static final int dimen_328dp = 2131296819;
        public static final int dimen_32_5dp = 2131296820;
        public static final int dimen_32_7dp = 2131296821;
        public static final int dimen_32dp = 2131296822;
        public static final int dimen_32sp = 2131296823;
        public static final int dimen_330_67dp = 2131296824;
        public static final int dimen_330dp = 2131296825;
        public static final int dimen_333_3dp = 2131296826;
        public static final int dimen_335_3dp = 2131296827;
        public static final int dimen_335dp = 2131296828;
        public static final int dimen_3360dp = 2131296829;
        public static final int dimen_336dp = 2131296830;
        public static final int dimen_33_3dp = 2131296831;
        public static final int dimen_33_3sp = 2131296832;
        public static final int dimen_33_4dp = 2131296833;
        public static final int dimen_33_7dp = 2131296834;
        public static final int dimen_33dp = 2131296835;
        public static final int dimen_33sp = 2131296836;
        public static final int dimen_340dp = 2131296837;
        public static final int dimen_344dp = 2131296838;
        public static final int dimen_345dp = 2131296839;
        public static final int dimen_349dp = 2131296840;
        public static final int dimen_34_5sp = 2131296841;
        public static final int dimen_34_6dp = 2131296842;
        public static final int dimen_34_7sp = 2131296843;
        public static final int dimen_34dp = 2131296844;
        public static final int dimen_34sp = 2131296845;
        public static final int dimen_350_6dp = 2131296846;
        public static final int dimen_350dp = 2131296847;
        public static final int dimen_351dp = 2131296848;
        public static final int dimen_352dp = 2131296849;
        public static final int dimen_353_3dp = 2131296850;
        public static final int dimen_354dp = 2131296851;
        public static final int dimen_355dp = 2131296852;
        public static final int dimen_3560dp = 2131296853;
        public static final int dimen_356dp = 2131296854;
        public static final int dimen_3570dp = 2131296855;
        public static final int dimen_357dp = 2131296856;
        public static final int dimen_358dp = 2131296857;
        public static final int dimen_35_3dp = 2131296858;
        public static final int dimen_35dp = 2131296859;
        public static final int dimen_35sp = 2131296860;
        public static final int dimen_360dp = 2131296861;
        public static final int dimen_361dp = 2131296862;
        public static final int dimen_363dp = 2131296863;
        public static final int dimen_365_3dp = 2131296864;
        public static final int dimen_367_3dp = 2131296865;
        public static final int dimen_367dp = 2131296866;
        public static final int dimen_368dp = 2131296867;
        public static final int dimen_36_6dp = 2131296868;
        public static final int dimen_36_7dp = 2131296869;
        public static final int dimen_36dp = 2131296870;
        public static final int dimen_36sp = 2131296871;
        public static final int dimen_370dp = 2131296872;
        public static final int dimen_372dp = 2131296873;
        public static final int dimen_373_4dp = 2131296874;
        public static final int dimen_374dp = 2131296875;
        public static final int dimen_376_6dp = 2131296876;
        public static final int dimen_376dp = 2131296877;
        public static final int dimen_377_3dp = 2131296878;
        public static final int dimen_377dp = 2131296879;
        public static final int dimen_378dp = 2131296880;
        public static final int dimen_37_3dp = 2131296881;
        public static final int dimen_37dp = 2131296882;
        public static final int dimen_37sp = 2131296883;
        public static final int dimen_380_3dp = 2131296884;
        public static final int dimen_380dp = 2131296885;
        public static final int dimen_382dp = 2131296886;
        public static final int dimen_384dp = 2131296887;
        public static final int dimen_385dp = 2131296888;
        public static final int dimen_386_6dp = 2131296889;
        public static final int dimen_38_6dp = 2131296890;
        public static final int dimen_38_7dp = 2131296891;
        public static final int dimen_38_7sp = 2131296892;
        public static final int dimen_38dp = 2131296893;
        public static final int dimen_38sp = 2131296894;
        public static final int dimen_390dp = 2131296895;
        public static final int dimen_393_33dp = 2131296896;
        public static final int dimen_394_7dp = 2131296897;
        public static final int dimen_394dp = 2131296898;
        public static final int dimen_395dp = 2131296899;
        public static final int dimen_397dp = 2131296900;
        public static final int dimen_3990dp = 2131296901;
        public static final int dimen_39_33dp = 2131296902;
        public static final int dimen_39dp = 2131296903;
        public static final int dimen_39sp = 2131296904;
        public static final int dimen_3_33dp = 2131296905;
        /**
         * dimen_400dp is 2131296907, and dimen_3_33dp above it is 2131296905. 2131296906
         * (0x7f09028a) is dimen_3dp, assigned in the static block.
         */
        public static final int dimen_400dp = 2131296907;
        public static final int dimen_402dp = 2131296908;
        public static final int dimen_403_3dp = 2131296909;
        public static final int dimen_404dp = 2131296910;
        public static final int dimen_406_6dp = 2131296911;
        public static final int dimen_406dp = 2131296912;
        public static final int dimen_407dp = 2131296913;
    

        /**
         * dimen_40_3dp (2131296914) continues directly from dimen_407dp (2131296913), despite the
         * blank lines between them.
         */
        public static final int dimen_40_3dp = 2131296914;
        public static final int dimen_40_66dp = 2131296915;
        public static final int dimen_40dp = 2131296916;
        public static final int dimen_40sp = 2131296917;
        public static final int dimen_410dp = 2131296918;
        public static final int dimen_412_6dp = 2131296919;
        public static final int dimen_416_7dp = 2131296920;
        public static final int dimen_416dp = 2131296921;
        public static final int dimen_417dp = 2131296922;
        public static final int dimen_418dp = 2131296923;
        public static final int dimen_41_3dp = 2131296924;
        public static final int dimen_41dp = 2131296925;
        public static final int dimen_41sp = 2131296926;
        public static final int dimen_4200dp = 2131296927;
        public static final int dimen_420dp = 2131296928;
        public static final int dimen_421_3dp = 2131296929;
        public static final int dimen_422_6dp = 2131296930;
        public static final int dimen_422dp = 2131296931;
        public static final int dimen_426dp = 2131296932;
        public static final int dimen_427dp = 2131296933;
        public static final int dimen_42_6dp = 2131296934;
        public static final int dimen_42_7dp = 2131296935;
        public static final int dimen_42dp = 2131296936;
        public static final int dimen_42sp = 2131296937;
        public static final int dimen_430dp = 2131296938;
        public static final int dimen_432_67dp = 2131296939;
        public static final int dimen_433_4dp = 2131296940;
        public static final int dimen_433dp = 2131296941;
        public static final int dimen_436dp = 2131296942;
        public static final int dimen_438dp = 2131296943;
        public static final int dimen_43_3dp = 2131296944;
        public static final int dimen_43dp = 2131296945;
        public static final int dimen_43sp = 2131296946;
        public static final int dimen_440dp = 2131296947;
        public static final int dimen_4410dp = 2131296948;
        public static final int dimen_442dp = 2131296949;
        public static final int dimen_446dp = 2131296950;
        public static final int dimen_448dp = 2131296951;
        public static final int dimen_44_67dp = 2131296952;
        public static final int dimen_44dp = 2131296953;
        public static final int dimen_44sp = 2131296954;
        public static final int dimen_450dp = 2131296955;
        public static final int dimen_453dp = 2131296956;
        public static final int dimen_454_7dp = 2131296957;
        public static final int dimen_454dp = 2131296958;
        public static final int dimen_455dp = 2131296959;
        /**
         * dimen_458dp is 2131296961, and dimen_455dp is 2131296959. 2131296960 (0x7f0902c0) is
         * dimen_456dp, assigned in the static block.
         */
        public static final int dimen_458dp = 2131296961;
        public static final int dimen_45_3dp = 2131296962;
        public static final int dimen_45dp = 2131296963;
        public static final int dimen_45sp = 2131296964;
        public static final int dimen_460dp = 2131296965;
        public static final int dimen_462_7dp = 2131296966;
        public static final int dimen_463_7dp = 2131296967;
        public static final int dimen_464dp = 2131296968;
        public static final int dimen_466_7dp = 2131296969;
        public static final int dimen_468_7dp = 2131296970;
        public static final int dimen_468dp = 2131296971;
        public static final int dimen_46_7dp = 2131296972;
        public static final int dimen_46dp = 2131296973;
        public static final int dimen_46sp = 2131296974;
        public static final int dimen_470dp = 2131296975;
        public static final int dimen_471_33dp = 2131296976;
        public static final int dimen_472dp = 2131296977;
        public static final int dimen_473dp = 2131296978;
        public static final int dimen_475dp = 2131296979;
        public static final int dimen_477_5dp = 2131296980;
        public static final int dimen_477dp = 2131296981;
        public static final int dimen_47_33dp = 2131296982;
        public static final int dimen_47dp = 2131296983;
        public static final int dimen_47sp = 2131296984;
        public static final int dimen_480dp = 2131296985;
        public static final int dimen_485dp = 2131296986;
        public static final int dimen_48_7dp = 2131296987;
        public static final int dimen_48dp = 2131296988;
        public static final int dimen_48sp = 2131296989;
        public static final int dimen_490dp = 2131296990;
        public static final int dimen_494dp = 2131296991;
        public static final int dimen_496dp = 2131296992;
        public static final int dimen_49_33dp = 2131296993;
        public static final int dimen_49dp = 2131296994;
        public static final int dimen_49sp = 2131296995;
        public static final int dimen_4_66dp = 2131296996;
        public static final int dimen_4_67dp = 2131296997;
        public static final int dimen_4_9dp = 2131296998;
        public static final int dimen_4dp = 2131296999;
        public static final int dimen_500dp = 2131297000;
        public static final int dimen_503dp = 2131297001;
        public static final int dimen_504dp = 2131297002;
        public static final int dimen_507_3dp = 2131297003;
        public static final int dimen_508dp = 2131297004;
        public static final int dimen_50_7dp = 2131297005;
        public static final int dimen_50dp = 2131297006;
        public static final int dimen_50sp = 2131297007;
        public static final int dimen_510dp = 2131297008;
        public static final int dimen_514_7dp = 2131297009;
        public static final int dimen_516dp = 2131297010;
        public static final int dimen_51_3dp = 2131297011;
        public static final int dimen_51dp = 2131297012;
        public static final int dimen_520dp = 2131297013;
        public static final int dimen_522dp = 2131297014;
        public static final int dimen_525dp = 2131297015;
        public static final int dimen_526dp = 2131297016;
        public static final int dimen_52_7dp = 2131297017;
        public static final int dimen_52dp = 2131297018;
        public static final int dimen_530dp = 2131297019;
        public static final int dimen_533_3dp = 2131297020;
        public static final int dimen_533dp = 2131297021;
        public static final int dimen_534_7dp = 2131297022;
        public static final int dimen_534dp = 2131297023;
        /**
         * dimen_53dp is 2131297025, and dimen_534dp is 2131297023. 2131297024 (0x7f090300) is
         * dimen_53_3dp, assigned in the static block.
         */
        public static final int dimen_53dp = 2131297025;
        public static final int dimen_53sp = 2131297026;
        public static final int dimen_540dp = 2131297027;
        public static final int dimen_542dp = 2131297028;
        public static final int dimen_543dp = 2131297029;
        public static final int dimen_545dp = 2131297030;
        public static final int dimen_546dp = 2131297031;
        public static final int dimen_54_6dp = 2131297032;
        public static final int dimen_54_7dp = 2131297033;
        public static final int dimen_54dp = 2131297034;
        public static final int dimen_54sp = 2131297035;
        public static final int dimen_551dp = 2131297036;
        public static final int dimen_555dp = 2131297037;
        public static final int dimen_556dp = 2131297038;
        public static final int dimen_559_3dp = 2131297039;
        public static final int dimen_55_3dp = 2131297040;
        public static final int dimen_55dp = 2131297041;
        public static final int dimen_55sp = 2131297042;
        public static final int dimen_560dp = 2131297043;
        public static final int dimen_564dp = 2131297044;
        public static final int dimen_566dp = 2131297045;
        public static final int dimen_56_6dp = 2131297046;
        public static final int dimen_56_7dp = 2131297047;
        public static final int dimen_56dp = 2131297048;
        public static final int dimen_570dp = 2131297049;
        public static final int dimen_571_3dp = 2131297050;
        public static final int dimen_576dp = 2131297051;
        public static final int dimen_579dp = 2131297052;
        public static final int dimen_57_3dp = 2131297053;
        public static final int dimen_57dp = 2131297054;
        public static final int dimen_580dp = 2131297055;
        public static final int dimen_583dp = 2131297056;
        public static final int dimen_585dp = 2131297057;
        public static final int dimen_588dp = 2131297058;
        public static final int dimen_589dp = 2131297059;
        public static final int dimen_58_3dp = 2131297060;
        public static final int dimen_58_67dp = 2131297061;
        public static final int dimen_58_6dp = 2131297062;
        public static final int dimen_58dp = 2131297063;
        public static final int dimen_597dp = 2131297064;
        public static final int dimen_59_3dp = 2131297065;
        public static final int dimen_59dp = 2131297066;
        public static final int dimen_5_3dp = 2131297067;
        public static final int dimen_5dp = 2131297068;
        public static final int dimen_600dp = 2131297069;
        public static final int dimen_60_3dp = 2131297070;
        public static final int dimen_60_6dp = 2131297071;
        public static final int dimen_60dp = 2131297072;
        public static final int dimen_619_3dp = 2131297073;
        public static final int dimen_61_3dp = 2131297074;
        public static final int dimen_61dp = 2131297075;
        public static final int dimen_620dp = 2131297076;
        public static final int dimen_621_3dp = 2131297077;
        public static final int dimen_622dp = 2131297078;
        public static final int dimen_628dp = 2131297079;
        public static final int dimen_62_7dp = 2131297080;
        public static final int dimen_62dp = 2131297081;
        public static final int dimen_630dp = 2131297082;
        public static final int dimen_635dp = 2131297083;
        public static final int dimen_63_3dp = 2131297084;
        public static final int dimen_63_4dp = 2131297085;
        public static final int dimen_63dp = 2131297086;
        public static final int dimen_640dp = 2131297087;
        public static final int dimen_643dp = 2131297088;
        public static final int dimen_648dp = 2131297089;
        public static final int dimen_64_6dp = 2131297090;
        public static final int dimen_64dp = 2131297091;
        public static final int dimen_65_3dp = 2131297092;
        public static final int dimen_65dp = 2131297093;
        public static final int dimen_661_3dp = 2131297094;
        public static final int dimen_66_6dp = 2131297095;
        public static final int dimen_66_6sp = 2131297096;
        public static final int dimen_66_7dp = 2131297097;
        public static final int dimen_66dp = 2131297098;
        public static final int dimen_670dp = 2131297099;
        public static final int dimen_671_3dp = 2131297100;
        public static final int dimen_678dp = 2131297101;
        public static final int dimen_67_3dp = 2131297102;
        public static final int dimen_67dp = 2131297103;
        public static final int dimen_680dp = 2131297104;
        public static final int dimen_684dp = 2131297105;
        public static final int dimen_68_6dp = 2131297106;
        public static final int dimen_68_7dp = 2131297107;
        public static final int dimen_68dp = 2131297108;
        public static final int dimen_690dp = 2131297109;
        public static final int dimen_694dp = 2131297110;
        public static final int dimen_697dp = 2131297111;
        public static final int dimen_69_3dp = 2131297112;
        public static final int dimen_6_33dp = 2131297113;
        public static final int dimen_6_5dp = 2131297114;
        public static final int dimen_6_67dp = 2131297115;
        public static final int dimen_6_7dp = 2131297116;
        public static final int dimen_6dp = 2131297117;
        public static final int dimen_700dp = 2131297118;
        public static final int dimen_704dp = 2131297119;
        public static final int dimen_70_6dp = 2131297120;
        public static final int dimen_70_7dp = 2131297121;
        public static final int dimen_70dp = 2131297122;
        public static final int dimen_715dp = 2131297123;
        public static final int dimen_717_3dp = 2131297124;
        public static final int dimen_71_3dp = 2131297125;
        public static final int dimen_71dp = 2131297126;
        public static final int dimen_720dp = 2131297127;
        public static final int dimen_724dp = 2131297128;
        public static final int dimen_728dp = 2131297129;
        public static final int dimen_72_6dp = 2131297130;
        public static final int dimen_72dp = 2131297131;
        public static final int dimen_72sp = 2131297132;
        public static final int dimen_730dp = 2131297133;
        public static final int dimen_733dp = 2131297134;
        public static final int dimen_734dp = 2131297135;
        public static final int dimen_739dp = 2131297136;
        public static final int dimen_73_3dp = 2131297137;
        public static final int dimen_73_4dp = 2131297138;
        public static final int dimen_73dp = 2131297139;
        public static final int dimen_740dp = 2131297140;
        public static final int dimen_741dp = 2131297141;
        public static final int dimen_742dp = 2131297142;
        public static final int dimen_743dp = 2131297143;
        public static final int dimen_744dp = 2131297144;
        public static final int dimen_748dp = 2131297145;
        public static final int dimen_74_7dp = 2131297146;
        public static final int dimen_74dp = 2131297147;
        public static final int dimen_750dp = 2131297148;
        public static final int dimen_752_7dp = 2131297149;
        public static final int dimen_756dp = 2131297150;
        public static final int dimen_75_3dp = 2131297151;
        public static final int dimen_75dp = 2131297152;
        public static final int dimen_761dp = 2131297153;
        public static final int dimen_76_3dp = 2131297154;
        public static final int dimen_76_67dp = 2131297155;
        public static final int dimen_76_6dp = 2131297156;
        public static final int dimen_76_7dp = 2131297157;
        public static final int dimen_76dp = 2131297158;
        public static final int dimen_770dp = 2131297159;
        public static final int dimen_775dp = 2131297160;
        public static final int dimen_77dp = 2131297161;
        public static final int dimen_77sp = 2131297162;
        public static final int dimen_78_6dp = 2131297163;
        public static final int dimen_78dp = 2131297164;
        public static final int dimen_792dp = 2131297165;
        public static final int dimen_79dp = 2131297166;
        public static final int dimen_7_3dp = 2131297167;
        public static final int dimen_7_5dp = 2131297168;
        public static final int dimen_7dp = 2131297169;
        public static final int dimen_800dp = 2131297170;
        public static final int dimen_807dp = 2131297171;
        public static final int dimen_808dp = 2131297172;
        public static final int dimen_80dp = 2131297173;
        public static final int dimen_810dp = 2131297174;
        public static final int dimen_81_33dp = 2131297175;
        public static final int dimen_81dp = 2131297176;
        public static final int dimen_826dp = 2131297177;
        public static final int dimen_828dp = 2131297178;
        public static final int dimen_82_6dp = 2131297179;
        public static final int dimen_82dp = 2131297180;
        public static final int dimen_83dp = 2131297181;
        public static final int dimen_84_6dp = 2131297182;
        public static final int dimen_84dp = 2131297183;
        public static final int dimen_857dp = 2131297184;
        public static final int dimen_85_3dp = 2131297185;
        public static final int dimen_85dp = 2131297186;
        public static final int dimen_860dp = 2131297187;
        public static final int dimen_864dp = 2131297188;
        public static final int dimen_867dp = 2131297189;
        public static final int dimen_86_7dp = 2131297190;
        public static final int dimen_86dp = 2131297191;
        public static final int dimen_86sp = 2131297192;
        public static final int dimen_872_6dp = 2131297193;
        public static final int dimen_876dp = 2131297194;
        public static final int dimen_877dp = 2131297195;
        public static final int dimen_87dp = 2131297196;
        public static final int dimen_880dp = 2131297197;
        public static final int dimen_882dp = 2131297198;
        public static final int dimen_886dp = 2131297199;
        public static final int dimen_88_6dp = 2131297200;
        public static final int dimen_88dp = 2131297201;
        public static final int dimen_892dp = 2131297202;
        public static final int dimen_896dp = 2131297203;
        public static final int dimen_898dp = 2131297204;
        public static final int dimen_899dp = 2131297205;
        public static final int dimen_89_3dp = 2131297206;
        public static final int dimen_89dp = 2131297207;
        public static final int dimen_8_3dp = 2131297208;
        public static final int dimen_8_66dp = 2131297209;
        public static final int dimen_8dp = 2131297210;
        public static final int dimen_900dp = 2131297211;
        public static final int dimen_901dp = 2131297212;
        public static final int dimen_906_9dp = 2131297213;
        public static final int dimen_90_6dp = 2131297214;
        public static final int dimen_90dp = 2131297215;
        public static final int dimen_90sp = 2131297216;
        public static final int dimen_918dp = 2131297217;
        public static final int dimen_91_3dp = 2131297218;
        public static final int dimen_91dp = 2131297219;
        public static final int dimen_920dp = 2131297220;
        public static final int dimen_92_6dp = 2131297221;
        public static final int dimen_92dp = 2131297222;
        public static final int dimen_93_4dp = 2131297223;
        public static final int dimen_93dp = 2131297224;
        public static final int dimen_940dp = 2131297225;
        public static final int dimen_94_5dp = 2131297226;
        public static final int dimen_94_7dp = 2131297227;
        public static final int dimen_94dp = 2131297228;
        public static final int dimen_95dp = 2131297229;
        public static final int dimen_960dp = 2131297230;
        public static final int dimen_965_9dp = 2131297231;
        public static final int dimen_96_6dp = 2131297232;
        public static final int dimen_96_7dp = 2131297233;
        public static final int dimen_96dp = 2131297234;
        public static final int dimen_974_3dp = 2131297235;
        public static final int dimen_97_6dp = 2131297236;
        public static final int dimen_97dp = 2131297237;
        public static final int dimen_98dp = 2131297238;
        public static final int dimen_99dp = 2131297239;
        public static final int dimen_9_3dp = 2131297240;
        /**
         * dimen_9dp, at 2131297241, is the highest dimen_ value. et_margin_top follows at
         * 2131297242.
         */
        public static final int dimen_9dp = 2131297241;
        /**
         * edit_draw_padding, edit_margin_top, edit_size and edit_text_width are
         * 2131296304–2131296307, which is 0x0030–0x0033. That places them in the low band
         * alongside the hex-written entries, with highlight_text_margin at 0x0034 after them.
         */
        public static final int edit_draw_padding = 2131296304;
        public static final int edit_margin_top = 2131296305;
        public static final int edit_size = 2131296306;
        public static final int edit_text_width = 2131296307;
        public static final int et_margin_top = 2131297242;
        /**
         * The font_ dimens run from 2131297249 to 2131297276 with gaps. font_22_6_7sp is
         * 2131297254, and font_24px is 2131297256.
         */
        public static final int font_18sp = 2131297249;
        public static final int font_21sp = 2131297253;
        public static final int font_22_6_7sp = 2131297254;
        public static final int font_24px = 2131297256;
        public static final int font_25_3_3sp = 2131297258;
        public static final int font_26_7sp = 2131297259;
        public static final int font_28px = 2131297262;
        public static final int font_30px = 2131297263;
        public static final int font_32px = 2131297264;
        public static final int font_34px = 2131297266;
        public static final int font_36px = 2131297267;
        public static final int font_38px = 2131297268;
        public static final int font_39px = 2131297269;
        public static final int font_40px = 2131297270;
        public static final int font_44px = 2131297272;
        public static final int font_48px = 2131297274;
        public static final int font_60px = 2131297276;
        public static final int grid_item_height = 2131297282;
        public static final int grid_item_width = 2131297283;
        public static final int highlight_text_margin = 2131296308;
        /**
         * hwbindcard_et_height is 2131297392, then the item_touch_helper_ dimens
         * (2131297406–2131297408) and iv_product_ dimens (2131297409–2131297411) follow.
         */
        public static final int hwbindcard_et_height = 2131297392;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297406;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131297407;
        public static final int item_touch_helper_swipe_escape_velocity = 2131297408;
        public static final int iv_product_margin_right = 2131297409;
        public static final int iv_product_margin_top = 2131297410;
        public static final int iv_product_wh = 2131297411;
        /**
         * The leapy_hk_ and lepay_ dimens continue consecutively from 2131297412 to 2131297445,
         * the value of lepay_us_edittext_height.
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
         * The ralreren_ ids jump between entries. Their order here follows the names, not any
         * gap-free numbering.
         */
        public static final int ralreren_global_margin_left = 2131297510;
        public static final int ralreren_title_bar_height = 2131297569;
        public static final int ralreren_title_height = 2131297570;
        public static final int ralreren_title_margin_top = 2131297571;
        /**
         * loading_margin is 2131297575. The logo_ dimens follow at 2131297576–2131297579 and the
         * lv_cards_ dimens at 2131297580–2131297584.
         */
        public static final int loading_margin = 2131297575;
        /**
         * The login_ dimens are 2131296309–2131296323, which is 0x0035–0x0043. They fill the low
         * band right after highlight_text_margin (0x0034), up to qr_code_hint_top (0x0044).
         */
        public static final int login_actionbar_margin_top = 2131296309;
        public static final int login_country_height = 2131296310;
        public static final int login_country_margin_left = 2131296311;
        public static final int login_country_width = 2131296312;
        public static final int login_divider_margin_bottom = 2131296313;
        public static final int login_divider_margin_left = 2131296314;
        public static final int login_drawable_padding = 2131296315;
        public static final int login_eye_height = 2131296316;
        public static final int login_eye_margin_left = 2131296317;
        public static final int login_eye_width = 2131296318;
        public static final int login_qr_height = 2131296319;
        public static final int login_qr_margin_top = 2131296320;
        public static final int login_qr_width = 2131296321;
        public static final int login_text_hint = 2131296322;
        public static final int login_text_width = 2131296323;
        public static final int logo_height = 2131297576;
        public static final int logo_margin_left = 2131297577;
        public static final int logo_margin_top = 2131297578;
        public static final int logo_width = 2131297579;
        public static final int lv_cards_item_divider = 2131297580;
        public static final int lv_cards_item_height = 2131297581;
        public static final int lv_cards_item_text_size = 2131297582;
        public static final int lv_cards_margin_left = 2131297583;
        public static final int lv_cards_margin_top = 2131297584;
        public static final int normal_interver_distance = 2131297614;
        /**
         * product_desc_margin_left is 2131297653, which is 0x7f090575. product_desc_margin_top,
         * written in hex below as 0x7f090576, is the next entry.
         */
        public static final int product_desc_margin_left = 2131297653;
    

        /**
         * These eight blank finals are assigned in the static block at the end. Each value lands
         * in a one-entry hole of the decimal run above, as shown at each neighbouring line.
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
         * The product_ dimens run consecutively from 0x0576 to 0x0582.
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
         * qr_code_hint_top (0x0044) through title_text_size (0x0064) occupy the low entries,
         * continuing from the login_ dimens at 0x0035–0x0043.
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
         * The title_bar_ dimens are 0x05c0–0x05c4. title_splite_margin_top is 0x05c6, while
         * title_margin_top is the low entry 0x0063.
         */
        public static final int title_bar_logo_margin_bottom = 0x7f0905c0;
        public static final int title_bar_spilt_margin_left = 0x7f0905c1;
        public static final int title_bar_spilt_margin_top = 0x7f0905c2;
        public static final int title_bar_title_margin_left = 0x7f0905c3;
        public static final int title_bar_title_margin_top = 0x7f0905c4;
        public static final int title_margin_top = 0x7f090063;
        public static final int title_splite_margin_top = 0x7f0905c6;
        public static final int title_text_size = 0x7f090064;
        /**
         * The tv_name_, tv_price_ and tv_user_email dimens are consecutive, 0x05e2–0x05e6.
         */
        public static final int tv_name_margin_top = 0x7f0905e2;
        public static final int tv_name_textsize = 0x7f0905e3;
        public static final int tv_price_margin_top = 0x7f0905e4;
        public static final int tv_price_textsize = 0x7f0905e5;
        public static final int tv_user_email = 0x7f0905e6;
        /**
         * user_tip_margin_right, user_tip_margin_top and user_tip_text_size are 0x05ed–0x05ef, the
         * highest dimension ids here.
         */
        public static final int user_tip_margin_right = 0x7f0905ed;
        public static final int user_tip_margin_top = 0x7f0905ee;
        public static final int user_tip_text_size = 0x7f0905ef;

        static {
            // Each assignment fills a specific hole in the decimal run. 0x7f0900fb is 2131296507,
            // between dimen_13_33dp and dimen_13_4dp. 0x7f090107 is 2131296519, just below
            // dimen_146dp.
            dimen_13_3dp = 0x7f0900fb;
            dimen_146_6dp = 0x7f090107;
            // 0x7f09013d is 2131296573, just below dimen_171dp. 0x7f0901c5 is 2131296709, between
            // dimen_24_7dp and dimen_24sp. 0x7f090207 is 2131296775, between dimen_28_6sp and
            // dimen_290dp.
            dimen_170dp = 0x7f09013d;
            dimen_24dp = 0x7f0901c5;
            dimen_28dp = 0x7f090207;
            // 0x7f09028a is 2131296906, between dimen_3_33dp and dimen_400dp. 0x7f0902c0 is
            // 2131296960, between dimen_455dp and dimen_458dp. 0x7f090300 is 2131297024, between
            // dimen_534dp and dimen_53dp.
            dimen_3dp = 0x7f09028a;
            dimen_456dp = 0x7f0902c0;
            dimen_53_3dp = 0x7f090300;
        }
    
    }

    /**
     * Animation ids, all 0x7f04xxxx. Only lepay_progressdialog_anim is a compile-time constant;
     * the other five are blank finals set in the static block.
     */
    public static final class AnimRes {
        /**
         * lepay_progressdialog_anim is entry 0x0000. ralreren_anim_progress, assigned in the
         * static block, takes 0x0001.
         */
        public static final int lepay_progressdialog_anim = 0x7f040000;
        /**
         * These blank finals are read at run time, and the first read runs this class's static
         * block.
         */
        public static final int ralreren_anim_progress;
        public static final int pay_dialog_enter;
        public static final int pay_dialog_exit;
        public static final int view_gradient_in;
        public static final int view_gradient_out;

        static {
            // ralreren_anim_progress gets 0x0001. pay_dialog_enter, pay_dialog_exit,
            // view_gradient_in and view_gradient_out take the consecutive entries 0x0007–0x000a.
            ralreren_anim_progress = 0x7f040001;
            pay_dialog_enter = 0x7f040007;
            pay_dialog_exit = 0x7f040008;
            view_gradient_in = 0x7f040009;
            view_gradient_out = 0x7f04000a;
        }
    
    }

    /**
     * Color ids, all 0x7f0axxxx. Twelve of them are blank finals assigned in the static block at
     * the end, and each fills a single gap in the constant sequence.
     */
    public static final class ColorRes {
        /**
         * The underscore-prefixed names start the class at entries 0x0000 and 0x0001. Entry 0x0002
         * is _20272a, assigned in the static block.
         */
        public static final int _1f1f1f = 0x7f0a0000;
        public static final int _202020 = 0x7f0a0001;
        /**
         * _20272a is assigned 0x7f0a0002 in the static block, between _202020 (0x0001) and _23232a
         * (0x0003).
         */
        public static final int _20272a;
        public static final int _23232a = 0x7f0a0003;
        public static final int _33353d = 0x7f0a0004;
        /**
         * _383a41 and _443214 are assigned 0x0005 and 0x0006, between _33353d (0x0004) and _4c4c4c
         * (0x0007).
         */
        public static final int _383a41;
        public static final int _443214;
        public static final int _4c4c4c = 0x7f0a0007;
        public static final int _646464 = 0x7f0a0008;
        public static final int _6656565 = 0x7f0a0009;
        /**
         * _66656b is assigned 0x000a, between _6656565 (0x0009) and _8f8f8f (0x000b).
         */
        public static final int _66656b;
        public static final int _8f8f8f = 0x7f0a000b;
        public static final int _929597 = 0x7f0a000c;
        /**
         * _DDB778 (0x000d, assigned in the static block) and _ddb778 (0x0012, also assigned there)
         * differ only in letter case. Java treats them as two separate fields with different
         * values.
         */
        public static final int _DDB778;
        public static final int _E0BE85 = 0x7f0a000e;
        public static final int _a2a2a2 = 0x7f0a000f;
        public static final int _d8d8d8 = 0x7f0a0010;
        public static final int _dcd877 = 0x7f0a0011;
        /**
         * _ddb778 is assigned 0x0012, between _dcd877 (0x0011) and _ddb87a (0x0013).
         */
        public static final int _ddb778;
        public static final int _ddb87a = 0x7f0a0013;
        public static final int _dedede = 0x7f0a0014;
        public static final int _e5e5e5 = 0x7f0a0015;
        public static final int _fc5524 = 0x7f0a0016;
        public static final int _ffa231 = 0x7f0a0017;
        public static final int active_entry_title_color = 0x7f0a0018;
        public static final int back_button_divide = 0x7f0a0019;
        public static final int backgrouncolor = 0x7f0a001a;
        public static final int backgroundcolor = 0x7f0a001b;
        public static final int backgroundlive_restart_content_color = 0x7f0a001c;
        public static final int backgroundlive_restart_text_focus_color = 0x7f0a001d;
        /**
         * black is assigned 0x0020 in the static block, directly before black_20 at 0x0021.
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
        /**
         * The c-prefixed names run from c00323232 (0x0035) to cfff8ee (0x0049) with some gaps.
         */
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
        /**
         * The color_ names start at 0x004b and run to color_ffffff at 0x00f2, with gaps. Three of
         * them are blank finals: color_33ffffff, color_66ffffff and color_ffd392.
         */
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
         * color_33ffffff is assigned 0x0066, between color_332f2f2f (0x0065) and color_353535
         * (0x0067).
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
         * color_66ffffff is assigned 0x0089, between color_66000000 (0x0088) and color_67000000
         * (0x008a).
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
         * color_ffd392 is assigned 0x00ed, between color_ffd293 (0x00ec) and color_ffd700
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
         * country_name_color_selector is 0x01c2, the highest color id here, even though its name
         * places it in the middle of the listing.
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
        /**
         * The lepay_ color ids are consecutive, 0x011b–0x013e.
         */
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
        /**
         * The purchase_ color ids run consecutively from 0x0173 to 0x0183.
         */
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
         * white is assigned 0x01b4 in the static block, one below white_1 at 0x01b5.
         */
        public static final int white;
        public static final int white_1 = 0x7f0a01b5;
        public static final int white_20 = 0x7f0a01b8;
        public static final int white_30 = 0x7f0a01ba;
        public static final int white_40 = 0x7f0a01bb;
        public static final int white_5 = 0x7f0a01bc;
        public static final int white_50 = 0x7f0a01bd;
        /**
         * white_60 is assigned 0x01be, between white_50 (0x01bd) and white_70 (0x01bf).
         */
        public static final int white_60;
        public static final int white_70 = 0x7f0a01bf;
        public static final int white_half = 0x7f0a01c1;

        static {
            // Each of the twelve blank finals declared above is assigned once here, in name order.
            // Reading any of them triggers this block, and none of these values is inlined into
            // other classes.
            _20272a = 0x7f0a0002;
            _383a41 = 0x7f0a0005;
            _443214 = 0x7f0a0006;
            _66656b = 0x7f0a000a;
            // _DDB778 gets 0x000d and _ddb778 gets 0x0012. The two assignments target different
            // fields because Java names are case-sensitive.
            _DDB778 = 0x7f0a000d;
            _ddb778 = 0x7f0a0012;
            // black gets 0x0020. The constant black_20 through black_transparent entries start at
            // 0x0021.
            black = 0x7f0a0020;
            color_33ffffff = 0x7f0a0066;
            color_66ffffff = 0x7f0a0089;
            color_ffd392 = 0x7f0a00ed;
            // white gets 0x01b4 and white_60 gets 0x01be, completing the white_ run from 0x01b4 to
            // 0x01c1.
            white = 0x7f0a01b4;
            white_60 = 0x7f0a01be;
        }
    
    }
}
