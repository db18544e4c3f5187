/*
 * Exposes resource identifiers as public static int fields, grouped into nested classes by kind:
 * drawables, colors, strings, styles, layouts, view ids and styleable attributes. Each field is
 * copied from the field of the same name in the matching nested class of ResourceIds. A caller
 * reads a value such as Resources2.Drawable2.bg_blue, and that first read initializes only the
 * Drawable2 class, which copies every value from ResourceIds.Drawable2 at that moment. No methods
 * run, and the only shared state is these static fields, which are not final, so any code can
 * reassign them. The Styleable group also hands out int arrays, and the array objects there are
 * shared with ResourceIds, not copied.
 */
package com.letv.lepaysdk;

import com.letv.lepaysdk.resources.ResourceIds;

/**
 * Declares no constructor, so Java supplies a public no-argument one. An instance would hold
 * nothing, because every member is a static nested class and each value is reached through a
 * qualified name such as Resources2.Id.title. The class is final and cannot be subclassed, so new
 * identifiers go into the matching nested class.
 */
public final class Resources2
{
  /**
   * Initialized on the first read of any of its fields, and only then. The JVM runs every
   * initializer below once, in declaration order, and each one reads the field of the same name in
   * ResourceIds.Drawable2, which first initializes that class if needed. Reading a field of Color2
   * or any other group does not initialize this one.
   */
  public static final class Drawable2
  {
    /**
     * Not final, so not a constant expression. It cannot be a switch case label or an annotation
     * value, so callers that branch on it must compare it with == in if/else chains. Every read
     * goes to the field rather than to a value built into the caller's class file. Any code can
     * also assign it, and Resources2.Drawable2.bg_blue then returns the new value while
     * ResourceIds.Drawable2.bg_blue keeps its own.
     */
    public static int bg_blue = ResourceIds.Drawable2.bg_blue;
    public static int bg_edit = ResourceIds.Drawable2.bg_edit;
    /**
     * The int is copied once, when Drawable2 initializes. Suppose ResourceIds.Drawable2.bg_line
     * held 7 at that moment and was later set to 9, which is possible only if it is not final
     * there. This field would keep returning 7 until something assigns it directly, because
     * nothing here reads the source again.
     */
    public static int bg_line = ResourceIds.Drawable2.bg_line;
    public static int bg_main = ResourceIds.Drawable2.bg_main;
    public static int bg_selector_edittext = ResourceIds.Drawable2.bg_selector_edittext;
    public static int bg_shape_button = ResourceIds.Drawable2.bg_shape_button;
    public static int bg_shape_card = ResourceIds.Drawable2.bg_shape_card;
    public static int corner_top_right = ResourceIds.Drawable2.corner_top_right;
    /**
     * Each name here is separate from the field it reads. Renaming icon_card_ae alone still
     * compiles this class but breaks every caller that spells the old name. Renaming only
     * ResourceIds.Drawable2.icon_card_ae breaks this initializer at compile time. Both sides must
     * change together to keep callers and source in step.
     */
    public static int icon_card_ae = ResourceIds.Drawable2.icon_card_ae;
    public static int icon_card_discover = ResourceIds.Drawable2.icon_card_discover;
    public static int icon_card_master = ResourceIds.Drawable2.icon_card_master;
    public static int icon_card_normal = ResourceIds.Drawable2.icon_card_normal;
    public static int icon_card_visa = ResourceIds.Drawable2.icon_card_visa;

    /**
     * The blank lines around this entry mean nothing. Order within the group would matter only if
     * an initializer read another field of Drawable2 itself. Every initializer here reads
     * ResourceIds instead, so entries can be moved or regrouped without changing any value.
     */
    public static int icon_cb_checked = ResourceIds.Drawable2.icon_cb_checked;

    public static int icon_cb_focused = ResourceIds.Drawable2.icon_cb_focused;
    public static int icon_cb_normal = ResourceIds.Drawable2.icon_cb_normal;
    /**
     * A new drawable identifier needs its ResourceIds.Drawable2 field to exist first. A line here
     * that names a field that does not exist there fails to compile; it does not yield 0 or any
     * fallback value.
     */
    public static int icon_default = ResourceIds.Drawable2.icon_default;
    public static int icon_progress = ResourceIds.Drawable2.icon_progress;
    public static int lepay_actionbar_back_normal = ResourceIds.Drawable2.lepay_actionbar_back_normal;
    public static int lepay_actionbar_back_pressed = ResourceIds.Drawable2.lepay_actionbar_back_pressed;
    /**
     * Every group holds plain ints, so the type system cannot tell a drawable identifier from a
     * color, layout or view id. Passing this value where a layout identifier is expected compiles,
     * and a mix-up shows only where the value is finally used.
     */
    public static int lepay_actionbar_back_selector = ResourceIds.Drawable2.lepay_actionbar_back_selector;
    public static int lepay_actionbar_left_button_selector = ResourceIds.Drawable2.lepay_actionbar_left_button_selector;
    public static int lepay_ad_alipay = ResourceIds.Drawable2.lepay_ad_alipay;
    public static int lepay_ad_wx = ResourceIds.Drawable2.lepay_ad_wx;
    public static int lepay_button_addbankcard_back = ResourceIds.Drawable2.lepay_button_addbankcard_back;
    public static int lepay_button_selector = ResourceIds.Drawable2.lepay_button_selector;
    public static int lepay_cashier_paytype_other_select_icon_selector = ResourceIds.Drawable2.lepay_cashier_paytype_other_select_icon_selector;
    public static int lepay_common_dialog_bg = ResourceIds.Drawable2.lepay_common_dialog_bg;
    public static int lepay_content_titlebg = ResourceIds.Drawable2.lepay_content_titlebg;
    public static int lepay_count_sms = ResourceIds.Drawable2.lepay_count_sms;
    public static int lepay_count_sms_gray = ResourceIds.Drawable2.lepay_count_sms_gray;
    public static int lepay_custom_dialog_bg = ResourceIds.Drawable2.lepay_custom_dialog_bg;
    public static int lepay_dialog_xuxian = ResourceIds.Drawable2.lepay_dialog_xuxian;
    public static int lepay_fastpay_switch_selector = ResourceIds.Drawable2.lepay_fastpay_switch_selector;
    public static int lepay_hb_menubg = ResourceIds.Drawable2.lepay_hb_menubg;
    public static int lepay_huabei_item_bg = ResourceIds.Drawable2.lepay_huabei_item_bg;
    public static int lepay_hw_point = ResourceIds.Drawable2.lepay_hw_point;
    public static int lepay_icon_chenggong = ResourceIds.Drawable2.lepay_icon_chenggong;
    public static int lepay_icon_shibai = ResourceIds.Drawable2.lepay_icon_shibai;
    public static int lepay_icon_tips = ResourceIds.Drawable2.lepay_icon_tips;
    public static int lepay_layout_ditu = ResourceIds.Drawable2.lepay_layout_ditu;
    public static int lepay_layout_line = ResourceIds.Drawable2.lepay_layout_line;
    /**
     * The JVM performs class initialization once, under its initialization lock, so every thread
     * sees the copied values once Drawable2 is initialized. A later assignment to any field here
     * is a plain write that is not volatile. Another thread is not guaranteed to see it unless the
     * writer and reader synchronize.
     */
    public static int lepay_loading = ResourceIds.Drawable2.lepay_loading;
    public static int lepay_logo_paymentcenter = ResourceIds.Drawable2.lepay_logo_paymentcenter;
    public static int lepay_new_back_icon = ResourceIds.Drawable2.lepay_new_back_icon;
    public static int lepay_other_paytype_formal = ResourceIds.Drawable2.lepay_other_paytype_formal;
    public static int lepay_other_paytype_pressed = ResourceIds.Drawable2.lepay_other_paytype_pressed;
    public static int lepay_pay_bg = ResourceIds.Drawable2.lepay_pay_bg;
    public static int lepay_pay_selected = ResourceIds.Drawable2.lepay_pay_selected;
    public static int lepay_pay_selected_selector = ResourceIds.Drawable2.lepay_pay_selected_selector;
    public static int lepay_pay_switch_alipay = ResourceIds.Drawable2.lepay_pay_switch_alipay;
    public static int lepay_pay_switch_arrow = ResourceIds.Drawable2.lepay_pay_switch_arrow;
    public static int lepay_pay_switch_selected = ResourceIds.Drawable2.lepay_pay_switch_selected;
    public static int lepay_pay_switch_unselected = ResourceIds.Drawable2.lepay_pay_switch_unselected;
    public static int lepay_pay_switch_wxpay = ResourceIds.Drawable2.lepay_pay_switch_wxpay;
    public static int lepay_pay_unselected = ResourceIds.Drawable2.lepay_pay_unselected;
    public static int lepay_paystatus_bg = ResourceIds.Drawable2.lepay_paystatus_bg;
    public static int lepay_pci_dds = ResourceIds.Drawable2.lepay_pci_dds;
    public static int lepay_pci_norton = ResourceIds.Drawable2.lepay_pci_norton;
    public static int lepay_popwindow_selector = ResourceIds.Drawable2.lepay_popwindow_selector;
    public static int lepay_progress = ResourceIds.Drawable2.lepay_progress;
    public static int lepay_selectedarea_normal = ResourceIds.Drawable2.lepay_selectedarea_normal;
    public static int lepay_selectedarea_selected = ResourceIds.Drawable2.lepay_selectedarea_selected;
    public static int lepay_sendmsg_normal = ResourceIds.Drawable2.lepay_sendmsg_normal;
    public static int lepay_sendmsg_selected = ResourceIds.Drawable2.lepay_sendmsg_selected;
    public static int lepay_title_logo = ResourceIds.Drawable2.lepay_title_logo;
    public static int lepay_toast_border = ResourceIds.Drawable2.lepay_toast_border;
    public static int lepay_uspay_bg_shape_selected = ResourceIds.Drawable2.lepay_uspay_bg_shape_selected;
    public static int lepay_uspay_bg_shape_unselected = ResourceIds.Drawable2.lepay_uspay_bg_shape_unselected;
    public static int lepay_uspay_newcard_selector = ResourceIds.Drawable2.lepay_uspay_newcard_selector;
    public static int lepay_uspay_selected = ResourceIds.Drawable2.lepay_uspay_selected;
    public static int lepay_uspay_selector = ResourceIds.Drawable2.lepay_uspay_selector;
    public static int lepay_uspay_small_selected = ResourceIds.Drawable2.lepay_uspay_small_selected;
    public static int lepay_uspay_small_selector = ResourceIds.Drawable2.lepay_uspay_small_selector;
    public static int lepay_uspay_small_unselected = ResourceIds.Drawable2.lepay_uspay_small_unselected;
    public static int lepay_uspay_unselected = ResourceIds.Drawable2.lepay_uspay_unselected;
    public static int logo_hk_card_normal = ResourceIds.Drawable2.logo_hk_card_normal;
    public static int logo_hk_mastercard = ResourceIds.Drawable2.logo_hk_mastercard;
    public static int logo_hk_visa = ResourceIds.Drawable2.logo_hk_visa;
    public static int progress_small_black = ResourceIds.Drawable2.progress_small_black;
    public static int selector_btn_bg = ResourceIds.Drawable2.selector_btn_bg;
    public static int selector_btn_color = ResourceIds.Drawable2.selector_btn_color;
    public static int selector_card_cvv = ResourceIds.Drawable2.selector_card_cvv;
    public static int selector_cb_icon = ResourceIds.Drawable2.selector_cb_icon;
    public static int selector_edit_bg = ResourceIds.Drawable2.selector_edit_bg;
    public static int selector_state_bg = ResourceIds.Drawable2.selector_state_bg;
    /**
     * Last initializer of the group, so it runs after all the others above. Suppose an initializer
     * here read, through a qualified name, a field of Drawable2 declared below it. It would see
     * that field's default of 0, because the qualified read happens before the assignment (a
     * simple-name forward reference would not compile at all).
     */
    public static int shape_cursor_edittext = ResourceIds.Drawable2.shape_cursor_edittext;

  }

  /**
   * Values come from ResourceIds.Color2. The compiler checks only that a field of the given name
   * exists in the group that is read. If an initializer here read ResourceIds.Drawable2 by mistake
   * and that group had a field of the same name, it would compile and silently return an
   * identifier of another kind.
   */
  public static final class Color2
  {
    public static int btn_normal = ResourceIds.Color2.btn_normal;
    public static int btn_pressed = ResourceIds.Color2.btn_pressed;
    public static int btn_pressed_text = ResourceIds.Color2.btn_pressed_text;
    public static int btn_selected = ResourceIds.Color2.btn_selected;
    /**
     * Names such as c00323232 are ordinary Java identifiers, used as they stand. The int stored
     * here is whatever ResourceIds.Color2.c00323232 holds when Color2 initializes; nothing in this
     * class derives a value from the name.
     */
    public static int c00323232 = ResourceIds.Color2.c00323232;
    public static int c049fef = ResourceIds.Color2.c049fef;
    public static int c333333 = ResourceIds.Color2.c333333;
    public static int c33396d = ResourceIds.Color2.c33396d;
    public static int c5057a8 = ResourceIds.Color2.c5057a8;
    public static int c555555 = ResourceIds.Color2.c555555;
    public static int c717272 = ResourceIds.Color2.c717272;
    public static int c949494 = ResourceIds.Color2.c949494;
    public static int cB3B3B3 = ResourceIds.Color2.cB3B3B3;
    /**
     * Field names are case-sensitive. cF2782D, cFFA44F and cB3B3B3 contain upper-case letters,
     * while cc7c7c7 and cd7d7d7 are all lower-case, and callers must match each spelling exactly
     * or the code will not compile.
     */
    public static int cF2782D = ResourceIds.Color2.cF2782D;
    public static int cF45353 = ResourceIds.Color2.cF45353;
    public static int cFFA44F = ResourceIds.Color2.cFFA44F;
    public static int cc7c7c7 = ResourceIds.Color2.cc7c7c7;
    public static int cd7d7d7 = ResourceIds.Color2.cd7d7d7;
    public static int cfd8221 = ResourceIds.Color2.cfd8221;
    public static int cfff8ee = ResourceIds.Color2.cfff8ee;

    /**
     * From here on the names carry a lepay_ prefix, which is only part of the identifier. Like the
     * entries above, each reads the field of the same name in ResourceIds.Color2, and the prefix
     * changes nothing about how the value is obtained.
     */
    public static int lepay_actionbar_bg_color = ResourceIds.Color2.lepay_actionbar_bg_color;
    public static int lepay_actionbar_leftbutton = ResourceIds.Color2.lepay_actionbar_leftbutton;
    public static int lepay_actionbar_leftbutton_select = ResourceIds.Color2.lepay_actionbar_leftbutton_select;
    public static int lepay_actionbar_title_font_color = ResourceIds.Color2.lepay_actionbar_title_font_color;
    public static int lepay_bind_manage_add_font_color = ResourceIds.Color2.lepay_bind_manage_add_font_color;
    public static int lepay_black = ResourceIds.Color2.lepay_black;
    public static int lepay_bottom_button_font_color = ResourceIds.Color2.lepay_bottom_button_font_color;
    public static int lepay_cashier_black = ResourceIds.Color2.lepay_cashier_black;
    public static int lepay_cashier_paytype_other_selector_font_color = ResourceIds.Color2.lepay_cashier_paytype_other_selector_font_color;
    public static int lepay_cashier_trade_desc_font_color = ResourceIds.Color2.lepay_cashier_trade_desc_font_color;
    public static int lepay_cashier_trade_price_font_color = ResourceIds.Color2.lepay_cashier_trade_price_font_color;
    public static int lepay_cashier_trade_title_font_color = ResourceIds.Color2.lepay_cashier_trade_title_font_color;
    public static int lepay_common_dialog_desc_font_color = ResourceIds.Color2.lepay_common_dialog_desc_font_color;
    public static int lepay_common_dialog_font_color = ResourceIds.Color2.lepay_common_dialog_font_color;
    public static int lepay_et_cardinfo_font_color = ResourceIds.Color2.lepay_et_cardinfo_font_color;
    public static int lepay_et_mobile_font_color = ResourceIds.Color2.lepay_et_mobile_font_color;
    public static int lepay_et_validity_font_color = ResourceIds.Color2.lepay_et_validity_font_color;
    public static int lepay_item_bankname_font_color = ResourceIds.Color2.lepay_item_bankname_font_color;
    public static int lepay_item_bankno_font_color = ResourceIds.Color2.lepay_item_bankno_font_color;
    public static int lepay_iv_password_dialog_line_bg_color = ResourceIds.Color2.lepay_iv_password_dialog_line_bg_color;
    public static int lepay_note_verify_cvv2_color = ResourceIds.Color2.lepay_note_verify_cvv2_color;
    public static int lepay_page_layout_bg_color = ResourceIds.Color2.lepay_page_layout_bg_color;
    /**
     * lepay_page_layout_bg_color and lepay_page_layout_bg_color2 are separate fields that read
     * separate sources. The trailing 2 does not link their values; whether they are equal depends
     * only on ResourceIds.
     */
    public static int lepay_page_layout_bg_color2 = ResourceIds.Color2.lepay_page_layout_bg_color2;
    public static int lepay_paychannel_item_desc_font_color = ResourceIds.Color2.lepay_paychannel_item_desc_font_color;
    public static int lepay_red = ResourceIds.Color2.lepay_red;
    public static int lepay_tv_agree_font_color = ResourceIds.Color2.lepay_tv_agree_font_color;
    public static int lepay_tv_agreement_dialog_desc_font_color = ResourceIds.Color2.lepay_tv_agreement_dialog_desc_font_color;
    public static int lepay_tv_desc_num_font_color = ResourceIds.Color2.lepay_tv_desc_num_font_color;
    public static int lepay_tv_note_font_color = ResourceIds.Color2.lepay_tv_note_font_color;
    public static int lepay_tv_password_dialog_bank_font_color = ResourceIds.Color2.lepay_tv_password_dialog_bank_font_color;
    public static int lepay_tv_password_dialog_desc_font_color = ResourceIds.Color2.lepay_tv_password_dialog_desc_font_color;
    public static int lepay_tv_password_dialog_forget_password_font_color = ResourceIds.Color2.lepay_tv_password_dialog_forget_password_font_color;
    public static int lepay_tv_password_dialog_money_font_color = ResourceIds.Color2.lepay_tv_password_dialog_money_font_color;
    public static int lepay_tv_paymoney_font_color = ResourceIds.Color2.lepay_tv_paymoney_font_color;
    public static int lepay_tv_paymoneyvalue_font_color = ResourceIds.Color2.lepay_tv_paymoneyvalue_font_color;
    public static int lepay_white = ResourceIds.Color2.lepay_white;
    public static int lv_item_normal = ResourceIds.Color2.lv_item_normal;
    public static int lv_item_selected = ResourceIds.Color2.lv_item_selected;
    public static int lv_item_selected_bg = ResourceIds.Color2.lv_item_selected_bg;
    public static int product_desc = ResourceIds.Color2.product_desc;
    public static int product_name = ResourceIds.Color2.product_name;
    public static int product_price = ResourceIds.Color2.product_price;
    /**
     * Last Color2 entry. Once Color2 has initialized, its values stay as copied for as long as the
     * class stays loaded, unless some code assigns them, since nothing here refreshes them from
     * ResourceIds.Color2.
     */
    public static int user_tip = ResourceIds.Color2.user_tip;
  }

  /**
   * Named String, so inside Resources2 the simple name String means this nested class, not
   * java.lang.String. Any declaration added to Resources2 that needs text must write
   * java.lang.String. A file that imports Resources2.String by name gets the same shadowing. A
   * file that imports Resources2.* on demand gets a compile-time ambiguity wherever it writes
   * String. The values come from ResourceIds.Strings, whose group name differs from this one.
   */
  public static final class String
  {
    /**
     * already_expired and lepay_uspay_already_expired are separate fields that read separate
     * ResourceIds.Strings entries. Whether they hold the same int depends only on ResourceIds, so
     * switching a caller from one to the other can change what it gets.
     */
    public static int already_expired = ResourceIds.Strings.already_expired;
    public static int american_express = ResourceIds.Strings.american_express;
    /**
     * btn_ok also exists in Id. Resources2.String.btn_ok reads ResourceIds.Strings.btn_ok, while
     * Resources2.Id.btn_ok reads ResourceIds.Id.btn_ok. Qualifying by the nested class picks the
     * group. Statically importing both makes the simple name btn_ok ambiguous wherever it is used.
     */
    public static int btn_ok = ResourceIds.Strings.btn_ok;
    public static int btn_pay_cancel = ResourceIds.Strings.btn_pay_cancel;
    public static int btn_pay_device = ResourceIds.Strings.btn_pay_device;
    public static int btn_pay_mobile = ResourceIds.Strings.btn_pay_mobile;
    public static int cb_save_card = ResourceIds.Strings.cb_save_card;
    public static int cb_save_cardandsub = ResourceIds.Strings.cb_save_cardandsub;
    public static int cb_save_regularly = ResourceIds.Strings.cb_save_regularly;
    public static int digits_address = ResourceIds.Strings.digits_address;
    public static int digits_cap = ResourceIds.Strings.digits_cap;
    public static int digits_card = ResourceIds.Strings.digits_card;
    public static int digits_city = ResourceIds.Strings.digits_city;
    /**
     * Callers must use the spelling digits_emial exactly as declared, and the initializer depends
     * on the same spelling in ResourceIds.Strings. Changing it in only one of the two places
     * breaks either this initializer or its callers at compile time.
     */
    public static int digits_emial = ResourceIds.Strings.digits_emial;
    public static int digits_expdate = ResourceIds.Strings.digits_expdate;
    public static int digits_name = ResourceIds.Strings.digits_name;
    public static int digits_number = ResourceIds.Strings.digits_number;
    public static int digits_phone = ResourceIds.Strings.digits_phone;
    public static int discover = ResourceIds.Strings.discover;
    public static int hello = ResourceIds.Strings.hello;
    /**
     * The huabei_ and huafei_ prefixes differ by one letter and belong to separate fields with
     * separate sources. Using the wrong prefix still compiles, as long as a field with that name
     * exists, and silently yields the other identifier.
     */
    public static int huabei_btn_paynow = ResourceIds.Strings.huabei_btn_paynow;
    public static int huabei_cn_symbol = ResourceIds.Strings.huabei_cn_symbol;
    public static int huabei_rate_price = ResourceIds.Strings.huabei_rate_price;
    public static int huabei_rechoose_phase = ResourceIds.Strings.huabei_rechoose_phase;
    public static int huabei_total_price = ResourceIds.Strings.huabei_total_price;
    public static int huabei_tv_phase = ResourceIds.Strings.huabei_tv_phase;
    public static int huabei_tv_phase_price = ResourceIds.Strings.huabei_tv_phase_price;
    public static int huafei_btn_next = ResourceIds.Strings.huafei_btn_next;
    public static int huafei_btn_retype = ResourceIds.Strings.huafei_btn_retype;
    public static int huafei_btn_submit = ResourceIds.Strings.huafei_btn_submit;
    public static int huafei_phone_toast_dianxin = ResourceIds.Strings.huafei_phone_toast_dianxin;
    public static int huafei_phone_toast_empty = ResourceIds.Strings.huafei_phone_toast_empty;
    public static int huafei_phone_toast_format = ResourceIds.Strings.huafei_phone_toast_format;
    public static int huafei_phone_toast_verify = ResourceIds.Strings.huafei_phone_toast_verify;
    public static int huafei_phone_type_error = ResourceIds.Strings.huafei_phone_type_error;
    public static int huafei_phone_verify_tip = ResourceIds.Strings.huafei_phone_verify_tip;
    public static int huafei_tip_bottom = ResourceIds.Strings.huafei_tip_bottom;
    public static int huafei_tip_bottom1 = ResourceIds.Strings.huafei_tip_bottom1;
    public static int huafei_tip_huabei = ResourceIds.Strings.huafei_tip_huabei;
    public static int huafei_tip_notice = ResourceIds.Strings.huafei_tip_notice;
    public static int huafei_tip_phone = ResourceIds.Strings.huafei_tip_phone;
    public static int huafei_tip_validate = ResourceIds.Strings.huafei_tip_validate;
    public static int huafei_tip_validate_notice = ResourceIds.Strings.huafei_tip_validate_notice;
    public static int invalid = ResourceIds.Strings.invalid;
    public static int invalided = ResourceIds.Strings.invalided;
    public static int lepay_activity_dialog_btn_payprocess = ResourceIds.Strings.lepay_activity_dialog_btn_payprocess;
    public static int lepay_activity_dialog_btn_payprocess_desc = ResourceIds.Strings.lepay_activity_dialog_btn_payprocess_desc;
    public static int lepay_activity_dialog_btn_wait = ResourceIds.Strings.lepay_activity_dialog_btn_wait;
    public static int lepay_activity_protocol_title = ResourceIds.Strings.lepay_activity_protocol_title;
    public static int lepay_ali_fast_desc = ResourceIds.Strings.lepay_ali_fast_desc;
    public static int lepay_ali_fast_state = ResourceIds.Strings.lepay_ali_fast_state;
    public static int lepay_cashier_orderlabel = ResourceIds.Strings.lepay_cashier_orderlabel;
    public static int lepay_contentFragment_alipay = ResourceIds.Strings.lepay_contentFragment_alipay;
    public static int lepay_contentFragment_alipay_fast = ResourceIds.Strings.lepay_contentFragment_alipay_fast;
    public static int lepay_contentFragment_wx = ResourceIds.Strings.lepay_contentFragment_wx;
    public static int lepay_contentFragment_wx_fast = ResourceIds.Strings.lepay_contentFragment_wx_fast;
    public static int lepay_creditCards_checkcode = ResourceIds.Strings.lepay_creditCards_checkcode;
    /**
     * Pairs such as lepay_creditCards_checkcode and lepay_creditCards_checkcode_label are two
     * independent ints. Nothing here links one to the other, so adding a similar pair means
     * declaring and sourcing each member on its own.
     */
    public static int lepay_creditCards_checkcode_label = ResourceIds.Strings.lepay_creditCards_checkcode_label;
    public static int lepay_creditCards_cvv2 = ResourceIds.Strings.lepay_creditCards_cvv2;
    public static int lepay_creditCards_cvv2_label = ResourceIds.Strings.lepay_creditCards_cvv2_label;
    public static int lepay_creditCards_exp = ResourceIds.Strings.lepay_creditCards_exp;
    public static int lepay_creditCards_exp_label = ResourceIds.Strings.lepay_creditCards_exp_label;
    public static int lepay_creditCards_getcheckcode = ResourceIds.Strings.lepay_creditCards_getcheckcode;
    public static int lepay_creditCards_layer_bank = ResourceIds.Strings.lepay_creditCards_layer_bank;
    public static int lepay_creditCards_layer_cvv2title = ResourceIds.Strings.lepay_creditCards_layer_cvv2title;
    public static int lepay_creditCards_layer_exptitle = ResourceIds.Strings.lepay_creditCards_layer_exptitle;
    public static int lepay_creditCards_mobile = ResourceIds.Strings.lepay_creditCards_mobile;
    public static int lepay_creditCards_mobile_label = ResourceIds.Strings.lepay_creditCards_mobile_label;
    public static int lepay_creditCards_number = ResourceIds.Strings.lepay_creditCards_number;
    public static int lepay_creditCards_number_label = ResourceIds.Strings.lepay_creditCards_number_label;
    public static int lepay_creditCards_number_valid_hint = ResourceIds.Strings.lepay_creditCards_number_valid_hint;
    public static int lepay_currentAccount_title = ResourceIds.Strings.lepay_currentAccount_title;
    public static int lepay_debitCard_checkcode = ResourceIds.Strings.lepay_debitCard_checkcode;
    public static int lepay_debitCard_checkcode_label = ResourceIds.Strings.lepay_debitCard_checkcode_label;
    public static int lepay_debitCard_getcheckcode = ResourceIds.Strings.lepay_debitCard_getcheckcode;
    public static int lepay_debitCard_idcard = ResourceIds.Strings.lepay_debitCard_idcard;
    public static int lepay_debitCard_idcard_label = ResourceIds.Strings.lepay_debitCard_idcard_label;
    public static int lepay_debitCard_layer_bank = ResourceIds.Strings.lepay_debitCard_layer_bank;
    public static int lepay_debitCard_mobile = ResourceIds.Strings.lepay_debitCard_mobile;
    public static int lepay_debitCard_mobile_label = ResourceIds.Strings.lepay_debitCard_mobile_label;
    public static int lepay_debitCard_name = ResourceIds.Strings.lepay_debitCard_name;
    public static int lepay_debitCard_name_label = ResourceIds.Strings.lepay_debitCard_name_label;
    public static int lepay_debitCard_number = ResourceIds.Strings.lepay_debitCard_number;
    public static int lepay_debitCard_number_label = ResourceIds.Strings.lepay_debitCard_number_label;
    public static int lepay_dialog_btn_cancel = ResourceIds.Strings.lepay_dialog_btn_cancel;
    public static int lepay_dialog_btn_ok = ResourceIds.Strings.lepay_dialog_btn_ok;
    public static int lepay_dialog_exit_title = ResourceIds.Strings.lepay_dialog_exit_title;
    public static int lepay_dialog_failt = ResourceIds.Strings.lepay_dialog_failt;
    public static int lepay_dialog_paymentsuccess = ResourceIds.Strings.lepay_dialog_paymentsuccess;
    public static int lepay_dialog_sendmsg = ResourceIds.Strings.lepay_dialog_sendmsg;
    public static int lepay_dialog_success = ResourceIds.Strings.lepay_dialog_success;
    public static int lepay_dialog_title = ResourceIds.Strings.lepay_dialog_title;
    public static int lepay_dialog_waiting = ResourceIds.Strings.lepay_dialog_waiting;
    public static int lepay_dialog_waiting_detail = ResourceIds.Strings.lepay_dialog_waiting_detail;
    public static int lepay_fast_account_tip = ResourceIds.Strings.lepay_fast_account_tip;
    public static int lepay_hk_dataerror = ResourceIds.Strings.lepay_hk_dataerror;
    public static int lepay_hk_newcard_cardno_hint = ResourceIds.Strings.lepay_hk_newcard_cardno_hint;
    public static int lepay_hk_newcard_expdate_hint = ResourceIds.Strings.lepay_hk_newcard_expdate_hint;
    public static int lepay_hk_newcard_secritycode_hint = ResourceIds.Strings.lepay_hk_newcard_secritycode_hint;
    public static int lepay_hk_paytitle = ResourceIds.Strings.lepay_hk_paytitle;
    public static int lepay_hk_sms_mobile_label = ResourceIds.Strings.lepay_hk_sms_mobile_label;
    public static int lepay_hk_sms_payfailt = ResourceIds.Strings.lepay_hk_sms_payfailt;
    public static int lepay_hw_Id = ResourceIds.Strings.lepay_hw_Id;
    public static int lepay_hw_checkcode_hint = ResourceIds.Strings.lepay_hw_checkcode_hint;
    public static int lepay_hw_choosecode = ResourceIds.Strings.lepay_hw_choosecode;
    public static int lepay_hw_continue = ResourceIds.Strings.lepay_hw_continue;
    public static int lepay_hw_credit = ResourceIds.Strings.lepay_hw_credit;
    public static int lepay_hw_fastpay = ResourceIds.Strings.lepay_hw_fastpay;
    public static int lepay_hw_get = ResourceIds.Strings.lepay_hw_get;
    public static int lepay_hw_getvc = ResourceIds.Strings.lepay_hw_getvc;
    public static int lepay_hw_inputcheckcode = ResourceIds.Strings.lepay_hw_inputcheckcode;
    public static int lepay_hw_inputtel = ResourceIds.Strings.lepay_hw_inputtel;
    public static int lepay_hw_orderId = ResourceIds.Strings.lepay_hw_orderId;
    public static int lepay_hw_paymentcenter = ResourceIds.Strings.lepay_hw_paymentcenter;
    public static int lepay_hw_paymentmdoe = ResourceIds.Strings.lepay_hw_paymentmdoe;
    public static int lepay_hw_paypal = ResourceIds.Strings.lepay_hw_paypal;
    public static int lepay_hw_paypalId = ResourceIds.Strings.lepay_hw_paypalId;
    public static int lepay_hw_price_total = ResourceIds.Strings.lepay_hw_price_total;
    public static int lepay_hw_selectedarea = ResourceIds.Strings.lepay_hw_selectedarea;
    public static int lepay_hw_sendmsgtoast = ResourceIds.Strings.lepay_hw_sendmsgtoast;
    public static int lepay_hw_tel = ResourceIds.Strings.lepay_hw_tel;
    public static int lepay_hw_telerror = ResourceIds.Strings.lepay_hw_telerror;
    public static int lepay_hw_verification = ResourceIds.Strings.lepay_hw_verification;
    public static int lepay_hw_verificationcode_error = ResourceIds.Strings.lepay_hw_verificationcode_error;
    public static int lepay_hwintroduce = ResourceIds.Strings.lepay_hwintroduce;
    public static int lepay_leshi_creditcardpay = ResourceIds.Strings.lepay_leshi_creditcardpay;
    public static int lepay_leshi_debitcardpay = ResourceIds.Strings.lepay_leshi_debitcardpay;
    public static int lepay_leshi_fastpay = ResourceIds.Strings.lepay_leshi_fastpay;
    public static int lepay_leshi_pay = ResourceIds.Strings.lepay_leshi_pay;
    public static int lepay_networkerror_title1 = ResourceIds.Strings.lepay_networkerror_title1;
    public static int lepay_networkerror_title2 = ResourceIds.Strings.lepay_networkerror_title2;
    public static int lepay_note_string = ResourceIds.Strings.lepay_note_string;
    public static int lepay_ohters_paytype = ResourceIds.Strings.lepay_ohters_paytype;
    public static int lepay_order_invalid = ResourceIds.Strings.lepay_order_invalid;
    public static int lepay_pay_exit = ResourceIds.Strings.lepay_pay_exit;
    public static int lepay_pay_money = ResourceIds.Strings.lepay_pay_money;
    public static int lepay_pay_money_union = ResourceIds.Strings.lepay_pay_money_union;
    public static int lepay_pay_ok = ResourceIds.Strings.lepay_pay_ok;
    public static int lepay_pay_reminder = ResourceIds.Strings.lepay_pay_reminder;
    public static int lepay_pay_sendmsg_nubmer_hint = ResourceIds.Strings.lepay_pay_sendmsg_nubmer_hint;
    public static int lepay_pay_state_content = ResourceIds.Strings.lepay_pay_state_content;
    public static int lepay_pay_version = ResourceIds.Strings.lepay_pay_version;
    public static int lepay_pay_wait = ResourceIds.Strings.lepay_pay_wait;
    public static int lepay_payment_content_prompt = ResourceIds.Strings.lepay_payment_content_prompt;
    public static int lepay_payment_initprice = ResourceIds.Strings.lepay_payment_initprice;
    public static int lepay_please_selected = ResourceIds.Strings.lepay_please_selected;
    public static int lepay_select_paytype = ResourceIds.Strings.lepay_select_paytype;
    public static int lepay_tip_message = ResourceIds.Strings.lepay_tip_message;
    /**
     * The numeric suffix is part of the field name, not the value stored. Each of these fields
     * holds whatever ResourceIds.Strings holds under the same name, so a caller that selects among
     * them by number must map each number to a field name itself.
     */
    public static int lepay_uspay_20001 = ResourceIds.Strings.lepay_uspay_20001;
    public static int lepay_uspay_20002 = ResourceIds.Strings.lepay_uspay_20002;
    public static int lepay_uspay_20003 = ResourceIds.Strings.lepay_uspay_20003;
    public static int lepay_uspay_20004 = ResourceIds.Strings.lepay_uspay_20004;
    public static int lepay_uspay_20005 = ResourceIds.Strings.lepay_uspay_20005;
    public static int lepay_uspay_20006 = ResourceIds.Strings.lepay_uspay_20006;
    public static int lepay_uspay_20007 = ResourceIds.Strings.lepay_uspay_20007;
    public static int lepay_uspay_20009 = ResourceIds.Strings.lepay_uspay_20009;
    public static int lepay_uspay_20010 = ResourceIds.Strings.lepay_uspay_20010;
    public static int lepay_uspay_22222 = ResourceIds.Strings.lepay_uspay_22222;
    public static int lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION = ResourceIds.Strings.lepay_uspay_MESSAGE_NEWCARD_NOT_SUBSCRIPTION;
    public static int lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION = ResourceIds.Strings.lepay_uspay_MESSAGE_NEWCARD_SUBSCRIPTION;
    public static int lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION = ResourceIds.Strings.lepay_uspay_MESSAGE_OLDCARD_NOT_SUBSCRIPTION;
    public static int lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION = ResourceIds.Strings.lepay_uspay_MESSAGE_OLDCARD_SUBSCRIPTION;
    public static int lepay_uspay_addNewCard = ResourceIds.Strings.lepay_uspay_addNewCard;
    public static int lepay_uspay_already_expired = ResourceIds.Strings.lepay_uspay_already_expired;
    public static int lepay_uspay_billing = ResourceIds.Strings.lepay_uspay_billing;
    public static int lepay_uspay_btn_ok = ResourceIds.Strings.lepay_uspay_btn_ok;
    public static int lepay_uspay_btn_pay_cancel = ResourceIds.Strings.lepay_uspay_btn_pay_cancel;
    public static int lepay_uspay_cb_save_card = ResourceIds.Strings.lepay_uspay_cb_save_card;
    public static int lepay_uspay_cb_save_cardandsub = ResourceIds.Strings.lepay_uspay_cb_save_cardandsub;
    public static int lepay_uspay_city = ResourceIds.Strings.lepay_uspay_city;
    public static int lepay_uspay_cvv = ResourceIds.Strings.lepay_uspay_cvv;
    public static int lepay_uspay_email = ResourceIds.Strings.lepay_uspay_email;
    public static int lepay_uspay_firstname = ResourceIds.Strings.lepay_uspay_firstname;
    public static int lepay_uspay_hello = ResourceIds.Strings.lepay_uspay_hello;
    public static int lepay_uspay_invalid = ResourceIds.Strings.lepay_uspay_invalid;
    public static int lepay_uspay_invalided = ResourceIds.Strings.lepay_uspay_invalided;
    public static int lepay_uspay_lastname = ResourceIds.Strings.lepay_uspay_lastname;
    /**
     * lepay_uspay_lepay_select_paytype and lepay_select_paytype are distinct fields, each read
     * from its own ResourceIds.Strings entry, even though one name contains the other.
     */
    public static int lepay_uspay_lepay_select_paytype = ResourceIds.Strings.lepay_uspay_lepay_select_paytype;
    public static int lepay_uspay_newcard_cardno_hint = ResourceIds.Strings.lepay_uspay_newcard_cardno_hint;
    public static int lepay_uspay_newcard_expdate_hint = ResourceIds.Strings.lepay_uspay_newcard_expdate_hint;
    public static int lepay_uspay_newcard_secritycode_hint = ResourceIds.Strings.lepay_uspay_newcard_secritycode_hint;
    public static int lepay_uspay_not_accepted = ResourceIds.Strings.lepay_uspay_not_accepted;
    public static int lepay_uspay_ok = ResourceIds.Strings.lepay_uspay_ok;
    public static int lepay_uspay_pay_error = ResourceIds.Strings.lepay_uspay_pay_error;
    public static int lepay_uspay_pay_error_tip_card = ResourceIds.Strings.lepay_uspay_pay_error_tip_card;
    public static int lepay_uspay_pay_error_tip_new_card = ResourceIds.Strings.lepay_uspay_pay_error_tip_new_card;
    public static int lepay_uspay_pay_now = ResourceIds.Strings.lepay_uspay_pay_now;
    public static int lepay_uspay_pay_tip_card = ResourceIds.Strings.lepay_uspay_pay_tip_card;
    public static int lepay_uspay_pay_tip_list = ResourceIds.Strings.lepay_uspay_pay_tip_list;
    public static int lepay_uspay_pay_tip_url = ResourceIds.Strings.lepay_uspay_pay_tip_url;
    public static int lepay_uspay_pay_with_new_card = ResourceIds.Strings.lepay_uspay_pay_with_new_card;
    public static int lepay_uspay_payment = ResourceIds.Strings.lepay_uspay_payment;
    public static int lepay_uspay_payment_success = ResourceIds.Strings.lepay_uspay_payment_success;
    public static int lepay_uspay_phonenumber = ResourceIds.Strings.lepay_uspay_phonenumber;
    public static int lepay_uspay_required = ResourceIds.Strings.lepay_uspay_required;
    public static int lepay_uspay_retry = ResourceIds.Strings.lepay_uspay_retry;
    public static int lepay_uspay_state = ResourceIds.Strings.lepay_uspay_state;
    public static int lepay_uspay_tip_list = ResourceIds.Strings.lepay_uspay_tip_list;
    public static int lepay_uspay_total = ResourceIds.Strings.lepay_uspay_total;
    public static int lepay_uspay_transaction_error = ResourceIds.Strings.lepay_uspay_transaction_error;
    public static int lepay_uspay_zipcode = ResourceIds.Strings.lepay_uspay_zipcode;
    public static int lepay_wx_fast_desc = ResourceIds.Strings.lepay_wx_fast_desc;
    public static int lepay_wx_fast_state = ResourceIds.Strings.lepay_wx_fast_state;
    public static int mastercard = ResourceIds.Strings.mastercard;
    public static int money_us = ResourceIds.Strings.money_us;
    public static int network_tip = ResourceIds.Strings.network_tip;
    public static int not_accepted = ResourceIds.Strings.not_accepted;
    public static int pay_error = ResourceIds.Strings.pay_error;
    public static int pay_error_tip_card = ResourceIds.Strings.pay_error_tip_card;
    public static int pay_error_tip_new_card = ResourceIds.Strings.pay_error_tip_new_card;
    public static int pay_hb_scan_tip = ResourceIds.Strings.pay_hb_scan_tip;
    public static int pay_now = ResourceIds.Strings.pay_now;
    public static int pay_scan_tip = ResourceIds.Strings.pay_scan_tip;
    public static int pay_tip_card = ResourceIds.Strings.pay_tip_card;
    public static int pay_tip_list = ResourceIds.Strings.pay_tip_list;
    public static int pay_tip_url = ResourceIds.Strings.pay_tip_url;
    public static int pay_with_new_card = ResourceIds.Strings.pay_with_new_card;
    public static int required = ResourceIds.Strings.required;
    public static int tip_china_currency_symbol = ResourceIds.Strings.tip_china_currency_symbol;
    public static int tip_phase = ResourceIds.Strings.tip_phase;
    public static int tip_phase_average_price = ResourceIds.Strings.tip_phase_average_price;
    public static int tip_phase_price = ResourceIds.Strings.tip_phase_price;
    public static int tip_price_total = ResourceIds.Strings.tip_price_total;
    public static int tv_switch = ResourceIds.Strings.tv_switch;
    /**
     * String.visa, Drawable2.icon_card_visa and Drawable2.logo_hk_visa read different ResourceIds
     * groups. A caller that holds one of these ints cannot derive another from it; each must be
     * read from its own group.
     */
    public static int visa = ResourceIds.Strings.visa;

  }

  /**
   * Groups the style identifiers, read from ResourceIds.Style. EditStyle and us_EditStyle, or
   * lepay_fillparent and its lepay_width_ and lepay_height_ variants, are distinct fields, each
   * reading its own entry. Swapping one name for another compiles and changes only which int is
   * returned.
   */
  public static final class Style
  {
    public static int EditStyle = ResourceIds.Style.EditStyle;
    public static int LePayCommonDialog = ResourceIds.Style.LePayCommonDialog;
    public static int MspAppBaseTheme = ResourceIds.Style.MspAppBaseTheme;
    public static int MspAppTheme = ResourceIds.Style.MspAppTheme;
    public static int TipValidate = ResourceIds.Style.TipValidate;
    /**
     * The underscores in Widget_GDProgressBar_Small are plain characters in a Java identifier. No
     * nesting or grouping follows from them, and the field is read as a whole from
     * ResourceIds.Style.
     */
    public static int Widget_GDProgressBar_Small = ResourceIds.Style.Widget_GDProgressBar_Small;
    public static int lepay_button_bottom_margin = ResourceIds.Style.lepay_button_bottom_margin;
    public static int lepay_card_edit_layout = ResourceIds.Style.lepay_card_edit_layout;
    public static int lepay_cashier_button_bottom_margin = ResourceIds.Style.lepay_cashier_button_bottom_margin;
    public static int lepay_customDialog_Theme = ResourceIds.Style.lepay_customDialog_Theme;
    public static int lepay_fillparent = ResourceIds.Style.lepay_fillparent;
    public static int lepay_height_fillparent = ResourceIds.Style.lepay_height_fillparent;
    public static int lepay_page_layout_margin = ResourceIds.Style.lepay_page_layout_margin;
    public static int lepay_width_fillparent = ResourceIds.Style.lepay_width_fillparent;
    public static int lepay_wrapparent = ResourceIds.Style.lepay_wrapparent;
    public static int us_EditStyle = ResourceIds.Style.us_EditStyle;
    public static int us_EditStyle_city = ResourceIds.Style.us_EditStyle_city;

  }

  /**
   * Initialized separately from Id, although both groups have a lepay_actionbar entry. Reading
   * Layout2.lepay_actionbar copies every layout field from ResourceIds.Layout2 and leaves Id
   * uninitialized until one of its own fields is read.
   */
  public static final class Layout2
  {
    /**
     * Shares its name with Id.lepay_actionbar, but the two read different ResourceIds groups. A
     * caller that inflates a layout and then looks up a view must take one value from Layout2 and
     * the other from Id.
     */
    public static int lepay_actionbar = ResourceIds.Layout2.lepay_actionbar;
    public static int lepay_activity_uspay = ResourceIds.Layout2.lepay_activity_uspay;
    public static int lepay_browse_fragment = ResourceIds.Layout2.lepay_browse_fragment;
    public static int lepay_cashier_acitivity_tv = ResourceIds.Layout2.lepay_cashier_acitivity_tv;
    public static int lepay_container_fragment = ResourceIds.Layout2.lepay_container_fragment;
    public static int lepay_custom_dialog = ResourceIds.Layout2.lepay_custom_dialog;
    public static int lepay_dialog_loading = ResourceIds.Layout2.lepay_dialog_loading;
    public static int lepay_entry_activity = ResourceIds.Layout2.lepay_entry_activity;
    public static int lepay_fragment_hk_cardlist = ResourceIds.Layout2.lepay_fragment_hk_cardlist;
    public static int lepay_fragment_hk_cardpay = ResourceIds.Layout2.lepay_fragment_hk_cardpay;
    public static int lepay_fragment_hk_newcardpay = ResourceIds.Layout2.lepay_fragment_hk_newcardpay;
    public static int lepay_fragment_uspay_binded_card = ResourceIds.Layout2.lepay_fragment_uspay_binded_card;
    public static int lepay_fragment_uspay_cardlist = ResourceIds.Layout2.lepay_fragment_uspay_cardlist;
    public static int lepay_fragment_uspay_newcard = ResourceIds.Layout2.lepay_fragment_uspay_newcard;
    public static int lepay_header_item = ResourceIds.Layout2.lepay_header_item;
    public static int lepay_headers_fragment = ResourceIds.Layout2.lepay_headers_fragment;
    public static int lepay_hk_dialog_error = ResourceIds.Layout2.lepay_hk_dialog_error;
    public static int lepay_hk_dialog_loading = ResourceIds.Layout2.lepay_hk_dialog_loading;
    public static int lepay_hk_item_cardlist = ResourceIds.Layout2.lepay_hk_item_cardlist;
    public static int lepay_hwheader_griditem = ResourceIds.Layout2.lepay_hwheader_griditem;
    public static int lepay_hwheaders_fragment = ResourceIds.Layout2.lepay_hwheaders_fragment;
    public static int lepay_hwpaytype_item = ResourceIds.Layout2.lepay_hwpaytype_item;
    public static int lepay_intropage_activity = ResourceIds.Layout2.lepay_intropage_activity;
    public static int lepay_item_uspay_cardlist = ResourceIds.Layout2.lepay_item_uspay_cardlist;
    public static int lepay_nationcode_item = ResourceIds.Layout2.lepay_nationcode_item;
    public static int lepay_pay_bindcard_content = ResourceIds.Layout2.lepay_pay_bindcard_content;
    public static int lepay_pay_cardpaycontent = ResourceIds.Layout2.lepay_pay_cardpaycontent;
    public static int lepay_pay_content = ResourceIds.Layout2.lepay_pay_content;
    public static int lepay_pay_fastpaycontent = ResourceIds.Layout2.lepay_pay_fastpaycontent;
    public static int lepay_pay_huabei = ResourceIds.Layout2.lepay_pay_huabei;
    public static int lepay_pay_huabei_item = ResourceIds.Layout2.lepay_pay_huabei_item;
    public static int lepay_pay_huabei_qr = ResourceIds.Layout2.lepay_pay_huabei_qr;
    public static int lepay_pay_huafei = ResourceIds.Layout2.lepay_pay_huafei;
    public static int lepay_pay_huafei_qr = ResourceIds.Layout2.lepay_pay_huafei_qr;
    public static int lepay_pay_huafei_validate = ResourceIds.Layout2.lepay_pay_huafei_validate;
    public static int lepay_pay_hwcontent = ResourceIds.Layout2.lepay_pay_hwcontent;
    public static int lepay_pay_item = ResourceIds.Layout2.lepay_pay_item;
    public static int lepay_pay_status = ResourceIds.Layout2.lepay_pay_status;
    public static int lepay_progress_dialog = ResourceIds.Layout2.lepay_progress_dialog;
    public static int lepay_protocol_activity = ResourceIds.Layout2.lepay_protocol_activity;
    public static int lepay_spiner_window_layout = ResourceIds.Layout2.lepay_spiner_window_layout;
    public static int lepay_tab_item = ResourceIds.Layout2.lepay_tab_item;
    public static int lepay_toast_layout = ResourceIds.Layout2.lepay_toast_layout;
    public static int lepay_uspay_status = ResourceIds.Layout2.lepay_uspay_status;
    public static int lepay_wxentry_acitiviy = ResourceIds.Layout2.lepay_wxentry_acitiviy;

  }

  /**
   * Largest group. As with the others, the first read of any single id runs every initializer
   * below and reads every field of ResourceIds.Id. If that initialization throws, the first access
   * fails with ExceptionInInitializerError and every later access fails with NoClassDefFoundError.
   */
  public static final class Id
  {
    /**
     * Upper-case names such as CUSTOM, ICON and TEXT are not constants. Like every other field
     * here they are non-final ints that can be reassigned and cannot serve as switch case labels.
     */
    public static int CUSTOM = ResourceIds.Id.CUSTOM;
    public static int ICON = ResourceIds.Id.ICON;
    public static int NONE = ResourceIds.Id.NONE;
    public static int NORMAL = ResourceIds.Id.NORMAL;
    public static int POSTER = ResourceIds.Id.POSTER;
    public static int TAB_VIEW = ResourceIds.Id.TAB_VIEW;
    public static int TEXT = ResourceIds.Id.TEXT;
    public static int browse_container_dock = ResourceIds.Id.browse_container_dock;
    public static int browse_dummy = ResourceIds.Id.browse_dummy;
    public static int browse_frame = ResourceIds.Id.browse_frame;
    public static int browse_headers = ResourceIds.Id.browse_headers;
    public static int browse_headers_dock = ResourceIds.Id.browse_headers_dock;
    public static int browse_headers_root = ResourceIds.Id.browse_headers_root;
    public static int btn_choose = ResourceIds.Id.btn_choose;
    public static int btn_close = ResourceIds.Id.btn_close;
    public static int btn_fastpay = ResourceIds.Id.btn_fastpay;
    public static int btn_next = ResourceIds.Id.btn_next;
    /**
     * Same simple name as String.btn_ok, but sourced from ResourceIds.Id, so the two can hold
     * different values. Always qualify with Id when the value is meant as a view id.
     */
    public static int btn_ok = ResourceIds.Id.btn_ok;
    public static int btn_pay = ResourceIds.Id.btn_pay;
    public static int btn_pay_cancel = ResourceIds.Id.btn_pay_cancel;
    public static int btn_pay_mobile = ResourceIds.Id.btn_pay_mobile;
    public static int btn_pay_now = ResourceIds.Id.btn_pay_now;
    public static int btn_retype = ResourceIds.Id.btn_retype;
    public static int btn_submit = ResourceIds.Id.btn_submit;
    public static int bv_choose = ResourceIds.Id.bv_choose;
    public static int bv_code = ResourceIds.Id.bv_code;
    public static int bv_count = ResourceIds.Id.bv_count;
    public static int bv_count1 = ResourceIds.Id.bv_count1;
    public static int bv_fastpay = ResourceIds.Id.bv_fastpay;
    public static int bv_item = ResourceIds.Id.bv_item;
    public static int bv_next = ResourceIds.Id.bv_next;
    public static int bv_phone = ResourceIds.Id.bv_phone;
    public static int bv_retype = ResourceIds.Id.bv_retype;
    public static int bv_submit = ResourceIds.Id.bv_submit;
    public static int bv_switch = ResourceIds.Id.bv_switch;
    public static int bv_text = ResourceIds.Id.bv_text;
    public static int bv_text1 = ResourceIds.Id.bv_text1;
    public static int cb_save_method = ResourceIds.Id.cb_save_method;
    public static int ci_profile = ResourceIds.Id.ci_profile;
    public static int container = ResourceIds.Id.container;
    public static int content = ResourceIds.Id.content;
    public static int et_billing_address = ResourceIds.Id.et_billing_address;
    public static int et_card_number = ResourceIds.Id.et_card_number;
    public static int et_city = ResourceIds.Id.et_city;
    public static int et_code = ResourceIds.Id.et_code;
    public static int et_contact_name_first = ResourceIds.Id.et_contact_name_first;
    public static int et_contact_name_last = ResourceIds.Id.et_contact_name_last;
    public static int et_cvv_code = ResourceIds.Id.et_cvv_code;
    public static int et_email_address = ResourceIds.Id.et_email_address;
    public static int et_expiration_date = ResourceIds.Id.et_expiration_date;
    public static int et_phone = ResourceIds.Id.et_phone;
    public static int et_phone_number = ResourceIds.Id.et_phone_number;
    public static int et_security_code = ResourceIds.Id.et_security_code;
    public static int et_state = ResourceIds.Id.et_state;
    public static int et_zip_code = ResourceIds.Id.et_zip_code;
    public static int fade_out_edge = ResourceIds.Id.fade_out_edge;
    public static int fl_content = ResourceIds.Id.fl_content;
    public static int focus_padding_bottom = ResourceIds.Id.focus_padding_bottom;
    public static int focus_padding_left = ResourceIds.Id.focus_padding_left;
    public static int focus_padding_right = ResourceIds.Id.focus_padding_right;
    public static int focus_padding_top = ResourceIds.Id.focus_padding_top;
    public static int focus_padding_used = ResourceIds.Id.focus_padding_used;
    /**
     * focus_resource and focus_type here are separate from Styleable.FocusView_FocusResource and
     * Styleable.FocusView_FocusType. Each reads its own ResourceIds group, so one cannot stand in
     * for the other.
     */
    public static int focus_resource = ResourceIds.Id.focus_resource;
    public static int focus_type = ResourceIds.Id.focus_type;
    public static int hw_ll_title = ResourceIds.Id.hw_ll_title;
    public static int imageloader_uri = ResourceIds.Id.imageloader_uri;
    public static int in_one = ResourceIds.Id.in_one;
    public static int in_three = ResourceIds.Id.in_three;
    public static int in_two = ResourceIds.Id.in_two;
    public static int iv_arrow = ResourceIds.Id.iv_arrow;
    public static int iv_card = ResourceIds.Id.iv_card;
    public static int iv_icon = ResourceIds.Id.iv_icon;
    public static int iv_img = ResourceIds.Id.iv_img;
    public static int iv_img1 = ResourceIds.Id.iv_img1;
    public static int iv_photo = ResourceIds.Id.iv_photo;
    public static int iv_product = ResourceIds.Id.iv_product;
    public static int leaay_cardpay_left = ResourceIds.Id.leaay_cardpay_left;
    public static int leaay_paytip_ll = ResourceIds.Id.leaay_paytip_ll;
    public static int leaay_tv_item_name = ResourceIds.Id.leaay_tv_item_name;
    public static int lepay_action_right_icon = ResourceIds.Id.lepay_action_right_icon;
    /**
     * Mirrors the name of Layout2.lepay_actionbar but reads ResourceIds.Id, so the two fields hold
     * independent values.
     */
    public static int lepay_actionbar = ResourceIds.Id.lepay_actionbar;
    public static int lepay_actionbar_left_icon = ResourceIds.Id.lepay_actionbar_left_icon;
    public static int lepay_actionbar_letv_logo = ResourceIds.Id.lepay_actionbar_letv_logo;
    public static int lepay_actionbar_main_title = ResourceIds.Id.lepay_actionbar_main_title;
    public static int lepay_adqrcode_rl = ResourceIds.Id.lepay_adqrcode_rl;
    public static int lepay_btn_ll = ResourceIds.Id.lepay_btn_ll;
    public static int lepay_btn_nationcode = ResourceIds.Id.lepay_btn_nationcode;
    public static int lepay_btn_pay = ResourceIds.Id.lepay_btn_pay;
    public static int lepay_cashier_img = ResourceIds.Id.lepay_cashier_img;
    public static int lepay_cashier_moeny = ResourceIds.Id.lepay_cashier_moeny;
    public static int lepay_cashier_moeny_title = ResourceIds.Id.lepay_cashier_moeny_title;
    public static int lepay_cashier_moeny_union = ResourceIds.Id.lepay_cashier_moeny_union;
    public static int lepay_cashier_no_rl = ResourceIds.Id.lepay_cashier_no_rl;
    public static int lepay_cashier_orderinfo = ResourceIds.Id.lepay_cashier_orderinfo;
    public static int lepay_cashier_title_left = ResourceIds.Id.lepay_cashier_title_left;
    public static int lepay_cashier_title_middle = ResourceIds.Id.lepay_cashier_title_middle;
    public static int lepay_cashier_trade_area = ResourceIds.Id.lepay_cashier_trade_area;
    public static int lepay_cashier_trade_exp = ResourceIds.Id.lepay_cashier_trade_exp;
    public static int lepay_cashier_trade_no = ResourceIds.Id.lepay_cashier_trade_no;
    public static int lepay_center_layout1 = ResourceIds.Id.lepay_center_layout1;
    public static int lepay_center_layout2 = ResourceIds.Id.lepay_center_layout2;
    public static int lepay_center_layout3 = ResourceIds.Id.lepay_center_layout3;
    public static int lepay_center_layout4 = ResourceIds.Id.lepay_center_layout4;
    public static int lepay_center_layout5 = ResourceIds.Id.lepay_center_layout5;
    public static int lepay_et_checkcode = ResourceIds.Id.lepay_et_checkcode;
    public static int lepay_et_tel = ResourceIds.Id.lepay_et_tel;
    public static int lepay_img_icon = ResourceIds.Id.lepay_img_icon;
    public static int lepay_img_norhon = ResourceIds.Id.lepay_img_norhon;
    public static int lepay_img_pci = ResourceIds.Id.lepay_img_pci;
    public static int lepay_intro_qrcode_rl = ResourceIds.Id.lepay_intro_qrcode_rl;
    public static int lepay_iv_icon = ResourceIds.Id.lepay_iv_icon;
    public static int lepay_iv_payIcon = ResourceIds.Id.lepay_iv_payIcon;
    public static int lepay_left_rl = ResourceIds.Id.lepay_left_rl;
    public static int lepay_ll_cashier = ResourceIds.Id.lepay_ll_cashier;
    public static int lepay_ll_content = ResourceIds.Id.lepay_ll_content;
    public static int lepay_ll_hasSub1 = ResourceIds.Id.lepay_ll_hasSub1;
    public static int lepay_ll_icon = ResourceIds.Id.lepay_ll_icon;
    public static int lepay_ll_leftbutton = ResourceIds.Id.lepay_ll_leftbutton;
    public static int lepay_ll_middle = ResourceIds.Id.lepay_ll_middle;
    public static int lepay_no_title = ResourceIds.Id.lepay_no_title;
    public static int lepay_pay_ok = ResourceIds.Id.lepay_pay_ok;
    public static int lepay_paychannel_item_desc = ResourceIds.Id.lepay_paychannel_item_desc;
    public static int lepay_paychannel_item_icon = ResourceIds.Id.lepay_paychannel_item_icon;
    public static int lepay_paychannel_item_spilt = ResourceIds.Id.lepay_paychannel_item_spilt;
    public static int lepay_paychannel_item_title = ResourceIds.Id.lepay_paychannel_item_title;
    public static int lepay_payload_layer = ResourceIds.Id.lepay_payload_layer;
    public static int lepay_progess_image = ResourceIds.Id.lepay_progess_image;
    public static int lepay_progess_textview = ResourceIds.Id.lepay_progess_textview;
    public static int lepay_rg_rl = ResourceIds.Id.lepay_rg_rl;
    public static int lepay_rl_checkcode = ResourceIds.Id.lepay_rl_checkcode;
    public static int lepay_state_icon = ResourceIds.Id.lepay_state_icon;
    public static int lepay_sub_description = ResourceIds.Id.lepay_sub_description;
    public static int lepay_tl_paytype = ResourceIds.Id.lepay_tl_paytype;
    public static int lepay_toast_textview = ResourceIds.Id.lepay_toast_textview;
    public static int lepay_top_userll = ResourceIds.Id.lepay_top_userll;
    public static int lepay_tv_checkcode = ResourceIds.Id.lepay_tv_checkcode;
    public static int lepay_tv_country_code = ResourceIds.Id.lepay_tv_country_code;
    public static int lepay_tv_country_name_cn = ResourceIds.Id.lepay_tv_country_name_cn;
    public static int lepay_tv_country_name_en = ResourceIds.Id.lepay_tv_country_name_en;
    public static int lepay_tv_fastpay = ResourceIds.Id.lepay_tv_fastpay;
    public static int lepay_tv_intro_qrcode = ResourceIds.Id.lepay_tv_intro_qrcode;
    public static int lepay_tv_logo = ResourceIds.Id.lepay_tv_logo;
    public static int lepay_tv_paydesc = ResourceIds.Id.lepay_tv_paydesc;
    public static int lepay_tv_payno = ResourceIds.Id.lepay_tv_payno;
    public static int lepay_tv_paystate = ResourceIds.Id.lepay_tv_paystate;
    public static int lepay_tv_state = ResourceIds.Id.lepay_tv_state;
    public static int lepay_tv_stateDes = ResourceIds.Id.lepay_tv_stateDes;
    public static int lepay_tv_tax = ResourceIds.Id.lepay_tv_tax;
    public static int lepay_tv_tel = ResourceIds.Id.lepay_tv_tel;
    public static int lepay_tv_title = ResourceIds.Id.lepay_tv_title;
    public static int lepay_tv_version = ResourceIds.Id.lepay_tv_version;
    public static int lepay_user_ll = ResourceIds.Id.lepay_user_ll;
    public static int lepay_uspay_btnOk = ResourceIds.Id.lepay_uspay_btnOk;
    public static int lepay_webview = ResourceIds.Id.lepay_webview;
    public static int listview = ResourceIds.Id.listview;
    public static int ll_card = ResourceIds.Id.ll_card;
    public static int ll_currentAccount = ResourceIds.Id.ll_currentAccount;
    public static int ll_cvv = ResourceIds.Id.ll_cvv;
    public static int ll_main = ResourceIds.Id.ll_main;
    public static int ll_selected = ResourceIds.Id.ll_selected;
    public static int ll_top = ResourceIds.Id.ll_top;
    public static int lv_cards = ResourceIds.Id.lv_cards;
    /**
     * Generic names such as message, title, content and progress are best used qualified by Id. If
     * Resources2.Id.* is statically imported, a field or local variable named title in the
     * importing code takes precedence and hides this one without any compiler error.
     */
    public static int message = ResourceIds.Id.message;
    public static int negativeButton = ResourceIds.Id.negativeButton;
    public static int positiveButton = ResourceIds.Id.positiveButton;
    public static int progress = ResourceIds.Id.progress;
    public static int rl_card = ResourceIds.Id.rl_card;
    public static int rl_code = ResourceIds.Id.rl_code;
    public static int rl_item = ResourceIds.Id.rl_item;
    public static int rl_left = ResourceIds.Id.rl_left;
    public static int rl_leypay_ok = ResourceIds.Id.rl_leypay_ok;
    public static int rl_main = ResourceIds.Id.rl_main;
    public static int rl_qrcode = ResourceIds.Id.rl_qrcode;
    public static int rl_selected = ResourceIds.Id.rl_selected;
    public static int rl_switch = ResourceIds.Id.rl_switch;
    public static int rl_text = ResourceIds.Id.rl_text;
    public static int rl_top = ResourceIds.Id.rl_top;
    public static int rl_total = ResourceIds.Id.rl_total;
    public static int rl_unselected = ResourceIds.Id.rl_unselected;
    public static int tab_focus = ResourceIds.Id.tab_focus;
    public static int tab_unfocus = ResourceIds.Id.tab_unfocus;
    public static int title = ResourceIds.Id.title;
    public static int tv_card_number = ResourceIds.Id.tv_card_number;
    public static int tv_card_type = ResourceIds.Id.tv_card_type;
    public static int tv_code_tip = ResourceIds.Id.tv_code_tip;
    public static int tv_continue = ResourceIds.Id.tv_continue;
    public static int tv_count = ResourceIds.Id.tv_count;
    public static int tv_count1 = ResourceIds.Id.tv_count1;
    public static int tv_currentNo = ResourceIds.Id.tv_currentNo;
    public static int tv_desc = ResourceIds.Id.tv_desc;
    public static int tv_error = ResourceIds.Id.tv_error;
    public static int tv_error_tip = ResourceIds.Id.tv_error_tip;
    public static int tv_getcode = ResourceIds.Id.tv_getcode;
    public static int tv_id = ResourceIds.Id.tv_id;
    public static int tv_mobile_tip = ResourceIds.Id.tv_mobile_tip;
    public static int tv_name = ResourceIds.Id.tv_name;
    public static int tv_one = ResourceIds.Id.tv_one;
    public static int tv_orderNum = ResourceIds.Id.tv_orderNum;
    public static int tv_pay = ResourceIds.Id.tv_pay;
    public static int tv_pay_new_card = ResourceIds.Id.tv_pay_new_card;
    public static int tv_phone_tip = ResourceIds.Id.tv_phone_tip;
    public static int tv_price = ResourceIds.Id.tv_price;
    public static int tv_price_average = ResourceIds.Id.tv_price_average;
    public static int tv_price_average1 = ResourceIds.Id.tv_price_average1;
    public static int tv_price_count = ResourceIds.Id.tv_price_count;
    public static int tv_price_count1 = ResourceIds.Id.tv_price_count1;
    public static int tv_price_number = ResourceIds.Id.tv_price_number;
    public static int tv_price_number1 = ResourceIds.Id.tv_price_number1;
    public static int tv_price_symbol = ResourceIds.Id.tv_price_symbol;
    public static int tv_price_symbol1 = ResourceIds.Id.tv_price_symbol1;
    public static int tv_price_tip = ResourceIds.Id.tv_price_tip;
    public static int tv_price_tip1 = ResourceIds.Id.tv_price_tip1;
    public static int tv_price_total = ResourceIds.Id.tv_price_total;
    public static int tv_price_total1 = ResourceIds.Id.tv_price_total1;
    public static int tv_product_name = ResourceIds.Id.tv_product_name;
    public static int tv_product_price = ResourceIds.Id.tv_product_price;
    public static int tv_required = ResourceIds.Id.tv_required;
    public static int tv_sdk_version = ResourceIds.Id.tv_sdk_version;
    public static int tv_support = ResourceIds.Id.tv_support;
    public static int tv_telcodeerror = ResourceIds.Id.tv_telcodeerror;
    public static int tv_text = ResourceIds.Id.tv_text;
    public static int tv_text1 = ResourceIds.Id.tv_text1;
    public static int tv_tip = ResourceIds.Id.tv_tip;
    public static int tv_tip_account = ResourceIds.Id.tv_tip_account;
    public static int tv_tip_huafei = ResourceIds.Id.tv_tip_huafei;
    public static int tv_tip_qr = ResourceIds.Id.tv_tip_qr;
    public static int tv_tip_subscription = ResourceIds.Id.tv_tip_subscription;
    public static int tv_tip_validate = ResourceIds.Id.tv_tip_validate;
    public static int tv_tips = ResourceIds.Id.tv_tips;
    public static int tv_total = ResourceIds.Id.tv_total;
    public static int tv_two = ResourceIds.Id.tv_two;
    public static int tv_url = ResourceIds.Id.tv_url;
    public static int tv_user_name = ResourceIds.Id.tv_user_name;
    public static int tv_verifycodeerror = ResourceIds.Id.tv_verifycodeerror;
    public static int view_bg_average = ResourceIds.Id.view_bg_average;
    public static int view_bg_average1 = ResourceIds.Id.view_bg_average1;
    public static int view_temp = ResourceIds.Id.view_temp;

  }

  /**
   * Holds two kinds of field. The int[] fields such as CircleImageView hold a reference to the
   * very array object in ResourceIds.Styleable, while the plain int fields are copied values.
   * Writing an element, for example Styleable.FocusView[0] = 5, changes what
   * ResourceIds.Styleable.FocusView[0] returns, because both names point at one array. Assigning a
   * new array to Styleable.FocusView changes only this field.
   */
  public static final class Styleable
  {
    /**
     * Whatever ResourceIds.Styleable.CircleImageView references when this class initializes is
     * stored unchanged. If that is null, this field is null too and any element access throws
     * NullPointerException.
     */
    public static int[] CircleImageView = ResourceIds.Styleable.CircleImageView;
    /**
     * The CircleImageView_ int fields are separate values and are not read from the
     * CircleImageView array. Any relation between their values and positions in that array comes
     * only from ResourceIds.
     */
    public static int CircleImageView_civ_border_color = ResourceIds.Styleable.CircleImageView_civ_border_color;
    public static int CircleImageView_civ_border_overlay = ResourceIds.Styleable.CircleImageView_civ_border_overlay;
    public static int CircleImageView_civ_border_width = ResourceIds.Styleable.CircleImageView_civ_border_width;
    public static int CircleImageView_civ_fill_color = ResourceIds.Styleable.CircleImageView_civ_fill_color;
    /**
     * FocusView shares its array object with ResourceIds.Styleable.FocusView, and its two
     * companion ints below are copied the same way as the CircleImageView ones.
     */
    public static int[] FocusView = ResourceIds.Styleable.FocusView;
    public static int FocusView_FocusResource = ResourceIds.Styleable.FocusView_FocusResource;
    public static int FocusView_FocusType = ResourceIds.Styleable.FocusView_FocusType;
    /**
     * GifTextureView, GifView and TabWidget follow the same pattern: the array is shared by
     * reference, and each companion int is copied by value when Styleable initializes.
     */
    public static int[] GifTextureView = ResourceIds.Styleable.GifTextureView;
    public static int GifTextureView_gifSource = ResourceIds.Styleable.GifTextureView_gifSource;
    public static int GifTextureView_isOpaque = ResourceIds.Styleable.GifTextureView_isOpaque;
    public static int[] GifView = ResourceIds.Styleable.GifView;
    public static int GifView_freezesAnimation = ResourceIds.Styleable.GifView_freezesAnimation;
    public static int[] TabWidget = ResourceIds.Styleable.TabWidget;
    public static int TabWidget_bottom_labels = ResourceIds.Styleable.TabWidget_bottom_labels;
    /**
     * letvFont begins with a lower-case letter but is an int[] field like the other arrays. Its
     * companion letvFont_letvFontName is a separate int copied from ResourceIds.Styleable.
     */
    public static int[] letvFont = ResourceIds.Styleable.letvFont;
    public static int letvFont_letvFontName = ResourceIds.Styleable.letvFont_letvFontName;
  }
}
