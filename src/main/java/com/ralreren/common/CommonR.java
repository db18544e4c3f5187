/*
 * Holds named int values in seven public static final nested classes, one per kind of resource,
 * with no methods and no instance state. Each scalar field in StringR, LayoutR, IdR, ColorR and
 * DrawableR, and each index field in StyleableR, has a constant initializer, so the compiler
 * copies its value into every caller. DimenR also has twenty blank finals that its static block
 * fills in, and StyleableR builds twelve int arrays when it is initialized; only these fields are
 * read from their class at run time. Several names recur across nested classes with different
 * values, so every reference must name the nested class.
 */
package com.ralreren.common;

/**
 * CommonR declares no fields of its own, so loading it initializes none of the nested classes.
 * Each nested class is initialized separately, and only when a member that is not a constant
 * variable is first read. Reading StringR.app_name, for example, never initializes StringR, while
 * reading DimenR.dimen_10dp runs DimenR's static block first.
 */
public final class CommonR {
    /**
     * String ids, with no two fields sharing a value. The names are in alphabetical order but the
     * values are not: the update_* names draw from two interleaved runs, 2131231386 through
     * 2131231398 and 2131231754 through 2131231760. Neighbouring names therefore do not imply
     * neighbouring values.
     */
    public static final class StringR {
        /**
         * A constant variable, so the compiler inlines 2131230726 into each class that reads it.
         * If the number here changes, callers compiled earlier keep the old value until they are
         * rebuilt too. The same holds for every field in this file that has an initializer.
         */
        public static final int app_name = 2131230726;
        /**
         * exit_app (2131230869), exit_tv_btn (2131230875), update_exit_btn (2131231756) and
         * update_now_btn_exit (2131231759) are four separate ids despite their similar names.
         * Swapping one for another still compiles but yields a different string id.
         */
        public static final int exit_app = 2131230869;
        public static final int exit_tv_btn = 2131230875;
        public static final int goto_system_update_page = 2131230898;
        /**
         * The three ralreren_update_app_store_* ids are consecutive, 2131231024 to 2131231026, and
         * lie outside both update_* runs. IdR.ralreren_update_info and the ralreren_update_app_*
         * view ids in IdR hold other numbers, so none of them is the same id under another class.
         */
        public static final int ralreren_update_app_store_info = 2131231024;
        public static final int ralreren_update_app_store_right_now = 2131231025;
        public static final int ralreren_update_app_store_title = 2131231026;
        /**
         * retry_btn (2131231282), update_retry_btn (2131231396), update_retry_str (2131231397) and
         * update_repeat_btn (2131231760) are four distinct string ids. None of them equals
         * IdR.retry_button (2131427948).
         */
        public static final int retry_btn = 2131231282;
        /**
         * stop_service_content_title and stop_service_page_title hold the adjacent values
         * 2131231334 and 2131231335. For this pair the alphabetical order of the names matches the
         * numeric order.
         */
        public static final int stop_service_content_title = 2131231334;
        public static final int stop_service_page_title = 2131231335;
        public static final int switch_download_source = 2131231351;
        /**
         * update_cancel_btn opens the higher run. It, update_check_error, update_exit_btn,
         * update_md5_error, update_net_error, update_now_btn_exit and update_repeat_btn take
         * 2131231754 to 2131231760 in that order, one value each. The remaining update_* names
         * take the lower run.
         */
        public static final int update_cancel_btn = 2131231754;
        public static final int update_check_error = 2131231755;
        /**
         * Starts the lower run at 2131231386. Each further update_* name outside the higher run
         * adds one, ending with update_title_text_value at 2131231398: thirteen values in all.
         */
        public static final int update_current_version_text_value = 2131231386;
        public static final int update_down_apk_tip = 2131231387;
        /**
         * StringR.update_download_info is 2131231388. IdR has both update_download_info
         * (2131428096) and ralreren_update_download_info (2131428094), so three fields carry
         * nearly the same name with three different values.
         */
        public static final int update_download_info = 2131231388;
        public static final int update_exit_btn = 2131231756;
        public static final int update_md5_error = 2131231757;
        /**
         * update_net_error (2131231758) and update_network_error_tip (2131231389) are separate ids
         * drawn from separate runs.
         */
        public static final int update_net_error = 2131231758;
        public static final int update_network_error_tip = 2131231389;
        public static final int update_new_version_text_value = 2131231390;
        public static final int update_next_btn_text_value = 2131231391;
        public static final int update_no_storage = 2131231392;
        public static final int update_now_btn_exit = 2131231759;
        /**
         * update_now_btn_text_value (2131231393) and update_now_btn_exit (2131231759) differ only
         * in their suffix. Choosing between them by prefix alone picks the wrong id half the time.
         */
        public static final int update_now_btn_text_value = 2131231393;
        public static final int update_page_title = 2131231394;
        public static final int update_progress_text_info = 2131231395;
        public static final int update_repeat_btn = 2131231760;
        public static final int update_retry_btn = 2131231396;
        public static final int update_retry_str = 2131231397;
        public static final int update_title_text_value = 2131231398;
        /**
         * The last field by name. Its value, 2131231422, lies between the two update_* runs: above
         * 2131231398 and below 2131231754.
         */
        public static final int verification_not_passed_tips = 2131231422;
    }

    /**
     * Layout ids: six fields whose values are distinct and rise in declaration order.
     */
    public static final class LayoutR {
        /**
         * layout_letv_tips is used as its name stands. At 2130903119 it holds the lowest value in
         * LayoutR.
         */
        public static final int layout_letv_tips = 2130903119;
        public static final int ralreren_activity_license = 2130903177;
        /**
         * ralreren_common_activity_appstore_update (2130903219) and
         * ralreren_common_activity_update (2130903220) are one apart in value and one word apart
         * in name. Each is a different layout id.
         */
        public static final int ralreren_common_activity_appstore_update = 2130903219;
        public static final int ralreren_common_activity_update = 2130903220;
        /**
         * ralreren_title_top_layout (2130903371) is a layout id. IdR.ralreren_title (2131427403)
         * and DimenR.ralreren_title_height (2131297570) share words with it but are different
         * kinds of id with different values.
         */
        public static final int ralreren_title_top_layout = 2130903371;
        /**
         * ralreren_view_update_error_tip (2130903398) and IdR.update_error_tip (2131428709) are
         * different ids in different classes. The first is listed as a layout and the second as a
         * view id.
         */
        public static final int ralreren_view_update_error_tip = 2130903398;
    }

    /**
     * View ids. Some names also exist in other nested classes with a different value:
     * update_download_info is 2131428096 here but 2131231388 in StringR, and ralreren_logo is
     * 2131427402 here but 2130837726 in DrawableR. Always qualify a name with its nested class.
     */
    public static final class IdR {
        /**
         * cancel_button, cibn_stop_watch_success_tip, retry_button and user_center_top_layout take
         * the four consecutive values 2131427946 to 2131427949. Their declaration order here runs
         * opposite to their value order.
         */
        public static final int cancel_button = 2131427949;
        public static final int cibn_stop_watch_success_tip = 2131427947;
        /**
         * item_touch_helper_previous_elevation is an id field. The three item_touch_helper_*
         * fields in DimenR have other names and other values, so none of them can stand in for
         * this one.
         */
        public static final int item_touch_helper_previous_elevation = 2131427340;
        /**
         * Twenty-one fields in this class, from ralreren_update_content_middle to
         * update_download_info, fill the range 2131428076 to 2131428096 with one value each and no
         * gaps. They are spread across the class in no value order; ralreren_content_layout takes
         * 2131428088 in that range.
         */
        public static final int ralreren_content_layout = 2131428088;
        public static final int ralreren_update_activity_left_top_layout = 2131428083;
        public static final int ralreren_update_activity_title_text = 2131428087;
        /**
         * ralreren_update_title (2131428084), ralreren_update_activity_title_text (2131428087) and
         * ralreren_title (2131427403) are three distinct values. None of them is an alias of
         * another.
         */
        public static final int ralreren_update_title = 2131428084;
        public static final int retry_button = 2131427948;
        /**
         * Within IdR this id (2131428096) also differs from ralreren_update_download_info
         * (2131428094), which is two below it.
         */
        public static final int update_download_info = 2131428096;
        /**
         * update_progress_bar (2131428095) is distinct from ralreren_update_progress_bar in this
         * class (2131428093). It also differs from DrawableR.ralreren_update_progress_bar
         * (2130837833). That last pair shares a name across classes, as update_download_info and
         * ralreren_logo do.
         */
        public static final int update_progress_bar = 2131428095;
        public static final int user_center_top_layout = 2131427946;
        /**
         * tag_item and tag_item_type are separate ids with the consecutive values 2131427349 and
         * 2131427350. One cannot be read in place of the other.
         */
        public static final int tag_item = 2131427349;
        public static final int tag_item_type = 2131427350;
        public static final int focus_type = 2131427336;
        /**
         * horizontal, vertical and center are short, generic names holding the three consecutive
         * values 2131427377 to 2131427379. left (2131427359) and focus_type (2131427336) sit
         * lower, so only the IdR qualifier ties these names to these numbers.
         */
        public static final int horizontal = 2131427377;
        public static final int vertical = 2131427378;
        public static final int center = 2131427379;
        public static final int left = 2131427359;
        /**
         * ralreren_title (2131427403) and ralreren_logo (2131427402) are adjacent values. Both lie
         * outside the 2131428076 to 2131428096 block of update view ids.
         */
        public static final int ralreren_title = 2131427403;
        public static final int ralreren_logo = 2131427402;
        public static final int ralreren_container = 2131428082;
        public static final int ralreren_update_cur_version = 2131428085;
        public static final int ralreren_update_new_version = 2131428086;
        public static final int ralreren_update_content_info = 2131428089;
        public static final int ralreren_update_download_info = 2131428094;
        public static final int ralreren_update_content_progress = 2131428092;
        public static final int ralreren_update_next_btn = 2131428091;
        public static final int ralreren_update_now_btn = 2131428090;
        public static final int ralreren_update_progress_bar = 2131428093;
        /**
         * ralreren_update_info (2131428079) is unrelated to StringR.ralreren_update_app_store_info
         * (2131231024), despite the words the two names share.
         */
        public static final int ralreren_update_info = 2131428079;
        /**
         * The field name is used exactly as it stands. It is a separate field from
         * ralreren_update_app_update_btn (2131428080), which holds a different id one below this
         * one's 2131428081.
         */
        public static final int ralreren_update_app_stroe_cancel_btn = 2131428081;
        public static final int ralreren_update_app_update_btn = 2131428080;
        /**
         * ralreren_update_app_version (2131428078), ralreren_update_content_middle (2131428076)
         * and ralreren_update_app_icon (2131428077) are declared in an order that does not match
         * their values.
         */
        public static final int ralreren_update_app_version = 2131428078;
        public static final int ralreren_update_content_middle = 2131428076;
        public static final int ralreren_update_app_icon = 2131428077;
        /**
         * update_error_tip holds the highest value in IdR, 2131428709, well above the update view
         * block. No other field in any nested class holds this value.
         */
        public static final int update_error_tip = 2131428709;
    }

    /**
     * Color ids. Values rise strictly in declaration order, from 2131361816 for
     * active_entry_title_color to 2131362241 for white_half, so no two fields share a value.
     * Numbers skipped between neighbours, such as 2131361817, are simply not declared in this
     * class.
     */
    public static final class ColorR {
        public static final int active_entry_title_color = 2131361816;
        /**
         * backgrouncolor (2131361818) and backgroundcolor (2131361819) are two fields whose values
         * differ by one. The first name is used as it stands.
         */
        public static final int backgrouncolor = 2131361818;
        public static final int backgroundcolor = 2131361819;
        public static final int backgroundlive_restart_content_color = 2131361820;
        public static final int backgroundlive_restart_text_focus_color = 2131361821;
        /**
         * black, color_000000, color_ff000000 and purchase_black are separate fields with separate
         * values: 2131361824, 2131361867, 2131362015 and 2131362166. This class holds only the ids
         * and relates none of them to another.
         */
        public static final int black = 2131361824;
        public static final int channel_numcolor = 2131361866;
        public static final int color_000000 = 2131361867;
        public static final int color_00000000 = 2131361868;
        public static final int color_009deb = 2131361869;
        public static final int color_0d000000 = 2131361871;
        public static final int color_111111 = 2131361872;
        public static final int color_12000000 = 2131361873;
        public static final int color_1292ff = 2131361874;
        public static final int color_12ffffff = 2131361875;
        public static final int color_19000000 = 2131361876;
        public static final int color_19ffffff = 2131361877;
        public static final int color_1a000000 = 2131361878;
        public static final int color_1affffff = 2131361880;
        public static final int color_20000000 = 2131361881;
        public static final int color_232436 = 2131361882;
        public static final int color_252525 = 2131361883;
        public static final int color_26000000 = 2131361884;
        public static final int color_26556a = 2131361885;
        public static final int color_26dcdcdc = 2131361886;
        public static final int color_26ffffff = 2131361887;
        public static final int color_2f2f2f = 2131361890;
        public static final int color_33000000 = 2131361892;
        public static final int color_332f2f2f = 2131361893;
        public static final int color_33ffffff = 2131361894;
        public static final int color_353535 = 2131361895;
        public static final int color_36acff = 2131361896;
        public static final int color_3c3c3c = 2131361897;
        public static final int color_40000000 = 2131361898;
        public static final int color_414141 = 2131361900;
        public static final int color_423934 = 2131361901;
        public static final int color_424242 = 2131361902;
        public static final int color_42494f = 2131361903;
        public static final int color_434343 = 2131361905;
        public static final int color_44ffffff = 2131361906;
        public static final int color_484b4f = 2131361910;
        public static final int color_4c000000 = 2131361911;
        public static final int color_4c00a9c9 = 2131361912;
        public static final int color_4cffffff = 2131361913;
        public static final int color_4d000000 = 2131361914;
        public static final int color_4dffffff = 2131361915;
        public static final int color_4e83aa = 2131361916;
        public static final int color_4e962b = 2131361917;
        public static final int color_529bef = 2131361918;
        public static final int color_52caff = 2131361919;
        public static final int color_595959 = 2131361922;
        public static final int color_5ac2ff = 2131361923;
        public static final int color_5acaff = 2131361924;
        public static final int color_5affffff = 2131361925;
        public static final int color_5f5b57 = 2131361926;
        public static final int color_606060 = 2131361927;
        public static final int color_66000000 = 2131361928;
        public static final int color_66ffffff = 2131361929;
        public static final int color_67000000 = 2131361930;
        public static final int color_6c6c6c = 2131361932;
        public static final int color_78ffffff = 2131361933;
        public static final int color_7fffffff = 2131361934;
        public static final int color_80000000 = 2131361935;
        public static final int color_800a1726 = 2131361936;
        public static final int color_803f7cc4 = 2131361937;
        public static final int color_80fc9924 = 2131361938;
        public static final int color_80ffffff = 2131361939;
        public static final int color_878787 = 2131361940;
        public static final int color_88000000 = 2131361941;
        public static final int color_883f3e3e = 2131361942;
        public static final int color_88ffffff = 2131361943;
        public static final int color_8d8d8d = 2131361944;
        public static final int color_8fc41f = 2131361945;
        public static final int color_91b982 = 2131361946;
        public static final int color_91d8ff = 2131361947;
        public static final int color_925bba = 2131361948;
        public static final int color_96d4d3d1 = 2131361949;
        public static final int color_99000000 = 2131361950;
        public static final int color_993c3c3c = 2131361951;
        public static final int color_99595959 = 2131361952;
        public static final int color_99ffffff = 2131361953;
        public static final int color_9a000000 = 2131361954;
        public static final int color_9b9b9b = 2131361956;
        public static final int color_a19c99 = 2131361957;
        public static final int color_a9a4a0 = 2131361958;
        public static final int color_a9a9a9 = 2131361959;
        public static final int color_b2ffffff = 2131361960;
        public static final int color_b35ac2ff = 2131361961;
        public static final int color_b3b3b3 = 2131361962;
        public static final int color_b3c8c8c8 = 2131361963;
        public static final int color_b3ffffff = 2131361964;
        public static final int color_b4f27f22 = 2131361965;
        public static final int color_b4ffffff = 2131361966;
        public static final int color_b5b5b5 = 2131361967;
        public static final int color_b6b6b6 = 2131361968;
        public static final int color_b7b6b4 = 2131361969;
        public static final int color_b7b8ba = 2131361970;
        public static final int color_b8b8b8 = 2131361971;
        public static final int color_bebebe = 2131361972;
        public static final int color_bf000000 = 2131361973;
        public static final int color_bfcccccd = 2131361974;
        public static final int color_bfffffff = 2131361975;
        /**
         * color_button_focus and color_button_normal sit among the color_* names by alphabetical
         * position. Their values, 2131361976 and 2131361977, keep the ascending order.
         */
        public static final int color_button_focus = 2131361976;
        public static final int color_button_normal = 2131361977;
        public static final int color_c2261f = 2131361978;
        public static final int color_c52041 = 2131361979;
        public static final int color_c7f0f0f0 = 2131361980;
        public static final int color_c8c8c8 = 2131361981;
        public static final int color_cb7c24 = 2131361983;
        public static final int color_cc000000 = 2131361984;
        public static final int color_cccccc = 2131361985;
        public static final int color_cccccd = 2131361986;
        public static final int color_ccffffff = 2131361987;
        public static final int color_cdcdcd = 2131361988;
        public static final int color_cdcecb = 2131361989;
        public static final int color_d3d2d0 = 2131361990;
        public static final int color_d4d4d4 = 2131361991;
        public static final int color_d6d6d6 = 2131361992;
        public static final int color_d71418 = 2131361993;
        public static final int color_d7d5d6 = 2131361994;
        public static final int color_d8000000 = 2131361995;
        public static final int color_d8ffffff = 2131361996;
        public static final int color_d9000000 = 2131361997;
        public static final int color_dddddd = 2131361999;
        public static final int color_e5c4c4c4 = 2131362000;
        public static final int color_e5e5e5 = 2131362001;
        public static final int color_e6dc7a11 = 2131362002;
        public static final int color_e6dcdcd6 = 2131362003;
        public static final int color_ef9528 = 2131362004;
        public static final int color_f0131313 = 2131362005;
        public static final int color_f0f0f0 = 2131362006;
        public static final int color_f1cdcd = 2131362007;
        public static final int color_f1f1f1 = 2131362008;
        public static final int color_f2000000 = 2131362009;
        public static final int color_f27f22 = 2131362010;
        public static final int color_fb6901 = 2131362011;
        public static final int color_fc9924 = 2131362012;
        public static final int color_fefefe = 2131362014;
        public static final int color_ff000000 = 2131362015;
        public static final int color_ff0098a2 = 2131362016;
        public static final int color_ff277dce = 2131362017;
        public static final int color_ff52caff = 2131362018;
        public static final int color_ff5ac2ff = 2131362019;
        public static final int color_ff8400 = 2131362020;
        public static final int color_ff88b23e = 2131362021;
        public static final int color_ff925bba = 2131362022;
        public static final int color_ff9c10 = 2131362023;
        public static final int color_ff9e0d = 2131362024;
        public static final int color_ffc52041 = 2131362025;
        public static final int color_ffcc66 = 2131362026;
        public static final int color_ffcf3b = 2131362027;
        public static final int color_ffd293 = 2131362028;
        public static final int color_ffd700 = 2131362030;
        public static final int color_ffe400 = 2131362031;
        public static final int color_ffea1e15 = 2131362032;
        public static final int color_fff27f22 = 2131362033;
        /**
         * color_ffffff (2131362034), white (2131362228) and white_half (2131362241) are three
         * distinct ids, and nothing in this class links them.
         */
        public static final int color_ffffff = 2131362034;
        /**
         * color_member_gold through color_text_selected take 2131362035 to 2131362039, one value
         * each, in declaration order.
         */
        public static final int color_member_gold = 2131362035;
        public static final int color_poster_focus = 2131362036;
        public static final int color_text_focus = 2131362037;
        public static final int color_text_normal = 2131362038;
        public static final int color_text_selected = 2131362039;
        public static final int common_light_green = 2131362040;
        public static final int focus_view_blue = 2131362046;
        public static final int focus_view_white = 2131362047;
        public static final int full_transparent_color = 2131362049;
        public static final int gray_black = 2131362051;
        public static final int history_delete_flowbg = 2131362066;
        /**
         * ralreren_update_bg and ralreren_update_btn_bg (2131362128 and 2131362129) are color ids.
         * The similarly named DrawableR.shape_ralreren_update_bg and shape_ralreren_update_btn_bg
         * (2130837967 and 2130837968) are a different kind of id with other values.
         */
        public static final int ralreren_update_bg = 2131362128;
        public static final int ralreren_update_btn_bg = 2131362129;
        public static final int login_page_button_color = 2131362133;
        public static final int main_page_menu_text_focus_color = 2131362137;
        public static final int main_page_menu_text_unfocus_color = 2131362138;
        /**
         * play_exit_button_background, play_exit_left_background and play_exit_right_background
         * hold the consecutive values 2131362153 to 2131362155.
         */
        public static final int play_exit_button_background = 2131362153;
        public static final int play_exit_left_background = 2131362154;
        public static final int play_exit_right_background = 2131362155;
        /**
         * The purchase_* fields run from 2131362163 to 2131362179, with each value in between used
         * exactly once: seventeen fields in all. red follows at 2131362180.
         */
        public static final int purchase_2code_desc = 2131362163;
        public static final int purchase_2code_notice = 2131362164;
        public static final int purchase_2code_notice_desc = 2131362165;
        public static final int purchase_black = 2131362166;
        public static final int purchase_black_70 = 2131362167;
        public static final int purchase_blue = 2131362168;
        public static final int purchase_blue_70 = 2131362169;
        public static final int purchase_charge_notice = 2131362170;
        public static final int purchase_choose_name = 2131362171;
        public static final int purchase_gray = 2131362172;
        public static final int purchase_item_bg1 = 2131362173;
        public static final int purchase_item_bg2 = 2131362174;
        public static final int purchase_item_tv = 2131362175;
        public static final int purchase_orange = 2131362176;
        public static final int purchase_query_bg = 2131362177;
        public static final int purchase_success_info = 2131362178;
        public static final int purchase_title = 2131362179;
        public static final int red = 2131362180;
        public static final int shadow_color = 2131362195;
        /**
         * singel_color is used as its name stands. Its value is one above shadow_color
         * (2131362195) and one below sport_color (2131362197).
         */
        public static final int singel_color = 2131362196;
        public static final int sport_color = 2131362197;
        public static final int text_blue = 2131362203;
        public static final int text_gray = 2131362206;
        public static final int text_gray_2 = 2131362207;
        /**
         * textshadowcolor (2131362215), textview_shadowcolor (2131362216) and shadow_color
         * (2131362195) are three separate ids.
         */
        public static final int textshadowcolor = 2131362215;
        public static final int textview_shadowcolor = 2131362216;
        public static final int user_feedback_information_area_background = 2131362223;
        /**
         * volume_focus and volume_normal take 2131362225 and 2131362226. white follows at
         * 2131362228, and 2131362227 is not declared in this class.
         */
        public static final int volume_focus = 2131362225;
        public static final int volume_normal = 2131362226;
        public static final int white = 2131362228;
        public static final int white_half = 2131362241;
    }

    /**
     * Dimension ids. Most fields have constant initializers, but twenty are blank finals, each
     * assigned once in the static block at the end of the class. Those twenty are not constant
     * variables: code reads them from DimenR at run time, reading one first initializes DimenR,
     * and none can serve as a switch case label or an annotation element value. Every initialized
     * field here can serve in both places.
     */
    public static final class DimenR {
        /**
         * activity_top_logo_bottom (2131296358) sits below the dimen_* run, which starts at
         * 2131296377 with dimen_0108dp and mostly rises with each declaration.
         */
        public static final int activity_top_logo_bottom = 2131296358;
        public static final int dimen_0108dp = 2131296377;
        public static final int dimen_0114dp = 2131296378;
        public static final int dimen_012dp = 2131296379;
        public static final int dimen_014dp = 2131296380;
        public static final int dimen_015dp = 2131296381;
        public static final int dimen_0164dp = 2131296382;
        public static final int dimen_016dp = 2131296383;
        public static final int dimen_017dp = 2131296384;
        public static final int dimen_0180dp = 2131296385;
        public static final int dimen_020dp = 2131296386;
        public static final int dimen_022dp = 2131296387;
        public static final int dimen_025dp = 2131296388;
        /**
         * dimen_02dp (2131296389) and dimen_2dp (2131296789) are separate fields, as are dimen_0dp
         * (2131296405) and dimen_0_7dp (2131296404). In these pairs, the extra zero or underscore
         * gives a different id.
         */
        public static final int dimen_02dp = 2131296389;
        /**
         * dimen_033_3dp and dimen_03_33dp differ only in where the underscore falls. They hold
         * 2131296390 and 2131296391.
         */
        public static final int dimen_033_3dp = 2131296390;
        public static final int dimen_03_33dp = 2131296391;
        public static final int dimen_040dp = 2131296392;
        public static final int dimen_041dp = 2131296393;
        public static final int dimen_04dp = 2131296394;
        public static final int dimen_050dp = 2131296395;
        public static final int dimen_05dp = 2131296396;
        public static final int dimen_060dp = 2131296397;
        public static final int dimen_065dp = 2131296398;
        public static final int dimen_066_6dp = 2131296399;
        public static final int dimen_06dp = 2131296400;
        public static final int dimen_070dp = 2131296401;
        public static final int dimen_07dp = 2131296402;
        public static final int dimen_095dp = 2131296403;
        public static final int dimen_0_7dp = 2131296404;
        public static final int dimen_0dp = 2131296405;
        public static final int dimen_100_7dp = 2131296406;
        public static final int dimen_100dp = 2131296407;
        public static final int dimen_1014dp = 2131296408;
        public static final int dimen_1015dp = 2131296409;
        public static final int dimen_101_3dp = 2131296410;
        public static final int dimen_1023dp = 2131296411;
        public static final int dimen_102_6dp = 2131296412;
        public static final int dimen_102_7dp = 2131296413;
        public static final int dimen_102dp = 2131296414;
        public static final int dimen_1040dp = 2131296415;
        public static final int dimen_1042dp = 2131296416;
        public static final int dimen_1045dp = 2131296417;
        public static final int dimen_104_6dp = 2131296418;
        public static final int dimen_104dp = 2131296419;
        public static final int dimen_1050dp = 2131296420;
        public static final int dimen_105dp = 2131296421;
        public static final int dimen_1067dp = 2131296422;
        public static final int dimen_106_67dp = 2131296423;
        public static final int dimen_106dp = 2131296424;
        public static final int dimen_107_3dp = 2131296425;
        public static final int dimen_107dp = 2131296426;
        public static final int dimen_1082dp = 2131296427;
        public static final int dimen_108_4dp = 2131296428;
        public static final int dimen_108_67dp = 2131296429;
        public static final int dimen_108dp = 2131296430;
        public static final int dimen_109_3dp = 2131296431;
        public static final int dimen_10_4dp = 2131296432;
        public static final int dimen_10_6dp = 2131296433;
        public static final int dimen_10_7dp = 2131296434;
        /**
         * A blank final with no initializer, so its value, 2131296435, comes from the static
         * block. That number lies between dimen_10_7dp (2131296434) and dimen_10sp (2131296436),
         * filling the gap the declaration order leaves. Code compiled against this field reads it
         * when it runs rather than carrying its own copy.
         */
        public static final int dimen_10dp;
        /**
         * dimen_10sp (2131296436) and dimen_10dp (2131296435) are distinct ids. dimen_14dp and
         * dimen_14sp (2131296530 and 2131296531) are likewise two ids, not one.
         */
        public static final int dimen_10sp = 2131296436;
        public static final int dimen_1100dp = 2131296437;
        public static final int dimen_110dp = 2131296438;
        public static final int dimen_111dp = 2131296439;
        public static final int dimen_1123dp = 2131296440;
        public static final int dimen_1125dp = 2131296441;
        public static final int dimen_112_6dp = 2131296442;
        public static final int dimen_112dp = 2131296443;
        public static final int dimen_113_3dp = 2131296444;
        public static final int dimen_1145dp = 2131296445;
        public static final int dimen_114dp = 2131296446;
        public static final int dimen_1153dp = 2131296447;
        public static final int dimen_115_3dp = 2131296448;
        public static final int dimen_115dp = 2131296449;
        public static final int dimen_1160dp = 2131296450;
        public static final int dimen_116dp = 2131296451;
        public static final int dimen_1170dp = 2131296452;
        public static final int dimen_117dp = 2131296453;
        public static final int dimen_1180dp = 2131296454;
        public static final int dimen_1188dp = 2131296455;
        public static final int dimen_118_6dp = 2131296456;
        public static final int dimen_118_7dp = 2131296457;
        public static final int dimen_118dp = 2131296458;
        public static final int dimen_1190dp = 2131296459;
        public static final int dimen_1192dp = 2131296460;
        public static final int dimen_1194_66dp = 2131296461;
        public static final int dimen_119_3dp = 2131296462;
        public static final int dimen_11_33dp = 2131296463;
        public static final int dimen_11_5dp = 2131296464;
        public static final int dimen_11_7dp = 2131296465;
        public static final int dimen_11dp;
        public static final int dimen_11sp = 2131296467;
        public static final int dimen_1200dp = 2131296468;
        public static final int dimen_120dp = 2131296469;
        public static final int dimen_121dp = 2131296470;
        public static final int dimen_122dp = 2131296471;
        public static final int dimen_123_33dp = 2131296472;
        public static final int dimen_123dp = 2131296473;
        public static final int dimen_124dp = 2131296474;
        public static final int dimen_125dp = 2131296475;
        public static final int dimen_126_6dp = 2131296476;
        public static final int dimen_126_7dp = 2131296477;
        public static final int dimen_126dp = 2131296478;
        public static final int dimen_1280dp = 2131296479;
        public static final int dimen_128_6dp = 2131296480;
        public static final int dimen_128dp = 2131296481;
        public static final int dimen_129_3dp = 2131296482;
        public static final int dimen_129dp = 2131296483;
        /**
         * dimen_12_2_5dp is used as its name stands. Its value, 2131296484, keeps the ascending
         * order between dimen_129dp (2131296483) and dimen_12_7dp (2131296485).
         */
        public static final int dimen_12_2_5dp = 2131296484;
        public static final int dimen_12_7dp = 2131296485;
        public static final int dimen_12dp;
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
         * A blank final assigned 2131296506 in the static block, between dimen_139_3dp
         * (2131296505) and dimen_13_3dp (2131296507). dimen_13_33dp and dimen_13_3dp are separate
         * ids one apart.
         */
        public static final int dimen_13_33dp;
        public static final int dimen_13_3dp = 2131296507;
        public static final int dimen_13_4dp = 2131296508;
        public static final int dimen_13_7dp = 2131296509;
        /**
         * A blank final assigned 2131296510, between dimen_13_7dp (2131296509) and dimen_13sp
         * (2131296511).
         */
        public static final int dimen_13dp;
        public static final int dimen_13sp = 2131296511;
        public static final int dimen_140dp = 2131296512;
        public static final int dimen_141dp = 2131296513;
        public static final int dimen_142dp = 2131296514;
        public static final int dimen_143_33dp = 2131296515;
        public static final int dimen_143dp = 2131296516;
        public static final int dimen_144dp = 2131296517;
        public static final int dimen_145dp = 2131296518;
        public static final int dimen_146_6dp = 2131296519;
        public static final int dimen_146dp = 2131296520;
        /**
         * dimen_1470dp (2131296522) is declared before dimen_147_3dp (2131296521), although its
         * value is one higher. Declaration order and value order part ways here.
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
        /**
         * A blank final assigned 2131296532, between dimen_14sp (2131296531) and dimen_152_7dp
         * (2131296533). Like the other blank finals, it cannot be used as a switch case label.
         */
        public static final int dimen_150dp;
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
        /**
         * A blank final assigned 2131296570 in the static block. Reading it forces DimenR to be
         * initialized first, unlike reading dimen_16sp next to it.
         */
        public static final int dimen_16dp;
        public static final int dimen_16sp = 2131296571;
        public static final int dimen_170_7dp = 2131296572;
        public static final int dimen_170dp = 2131296573;
        public static final int dimen_171dp = 2131296574;
        public static final int dimen_172_7dp = 2131296575;
        public static final int dimen_172dp = 2131296576;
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
        public static final int dimen_178_7dp = 2131296588;
        public static final int dimen_178dp = 2131296589;
        public static final int dimen_17_3dp = 2131296590;
        public static final int dimen_17_3sp = 2131296591;
        public static final int dimen_17_4dp = 2131296592;
        public static final int dimen_17dp = 2131296593;
        public static final int dimen_17sp = 2131296594;
        public static final int dimen_180dp = 2131296595;
        public static final int dimen_181_3dp = 2131296596;
        public static final int dimen_181dp = 2131296597;
        public static final int dimen_183_3dp = 2131296598;
        public static final int dimen_183dp = 2131296599;
        public static final int dimen_184_7dp = 2131296600;
        public static final int dimen_184dp = 2131296601;
        public static final int dimen_186_6dp = 2131296602;
        public static final int dimen_186dp = 2131296603;
        public static final int dimen_187_3dp = 2131296604;
        public static final int dimen_187dp = 2131296605;
        public static final int dimen_188dp = 2131296606;
        public static final int dimen_1890dp = 2131296607;
        /**
         * dimen_189dp (2131296608) and dimen_189dp_3 (2131296609) are two fields. The trailing _3
         * on the second is part of its name as it stands.
         */
        public static final int dimen_189dp = 2131296608;
        public static final int dimen_189dp_3 = 2131296609;
        public static final int dimen_18_6sp = 2131296610;
        public static final int dimen_18_7dp = 2131296611;
        public static final int dimen_18_7sp = 2131296612;
        public static final int dimen_18dp = 2131296613;
        public static final int dimen_18sp = 2131296614;
        public static final int dimen_190dp = 2131296615;
        /**
         * A blank final assigned 2131296616, between dimen_190dp (2131296615) and dimen_192dp
         * (2131296617).
         */
        public static final int dimen_1920dp;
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
        /**
         * dimen_200dp, dimen_20dp and dimen_2100dp are all blank finals, assigned 2131296631,
         * 2131296642 and 2131296644. The three differ despite sharing leading digits.
         */
        public static final int dimen_200dp;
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
        public static final int dimen_20dp;
        public static final int dimen_20sp = 2131296643;
        /**
         * Its value, 2131296644, comes directly after dimen_20sp (2131296643) and before
         * dimen_210_7dp (2131296645).
         */
        public static final int dimen_2100dp;
        public static final int dimen_210_7dp = 2131296645;
        public static final int dimen_210dp = 2131296646;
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
        public static final int dimen_24dp = 2131296709;
        public static final int dimen_24sp = 2131296710;
        public static final int dimen_250_7dp = 2131296711;
        /**
         * A blank final assigned 2131296712, between dimen_250_7dp (2131296711) and dimen_251_3dp
         * (2131296713).
         */
        public static final int dimen_250dp;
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
        public static final int dimen_28dp = 2131296775;
        /**
         * dimen_28sp is 2131296303, the lowest value in DimenR and far below its neighbours
         * dimen_28dp (2131296775) and dimen_290dp (2131296776). The run goes from 2131296775
         * straight to 2131296776 without it.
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
        public static final int dimen_3dp = 2131296906;
        public static final int dimen_400dp = 2131296907;
        public static final int dimen_402dp = 2131296908;
        public static final int dimen_403_3dp = 2131296909;
        public static final int dimen_404dp = 2131296910;
        public static final int dimen_406_6dp = 2131296911;
        public static final int dimen_406dp = 2131296912;
        public static final int dimen_407dp = 2131296913;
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
        public static final int dimen_456dp = 2131296960;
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
        /**
         * dimen_500dp and dimen_50dp are both blank finals, assigned 2131297000 and 2131297006.
         * dimen_500dp takes the slot right after dimen_4dp (2131296999).
         */
        public static final int dimen_500dp;
        public static final int dimen_503dp = 2131297001;
        public static final int dimen_504dp = 2131297002;
        public static final int dimen_507_3dp = 2131297003;
        public static final int dimen_508dp = 2131297004;
        public static final int dimen_50_7dp = 2131297005;
        public static final int dimen_50dp;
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
        public static final int dimen_53_3dp = 2131297024;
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
        /**
         * dimen_5_3dp and dimen_5dp are blank finals assigned 2131297067 and 2131297068. Both lie
         * between dimen_59dp (2131297066) and dimen_600dp (2131297069).
         */
        public static final int dimen_5_3dp;
        public static final int dimen_5dp;
        public static final int dimen_600dp = 2131297069;
        public static final int dimen_60_3dp = 2131297070;
        public static final int dimen_60_6dp = 2131297071;
        /**
         * A blank final assigned 2131297072, between dimen_60_6dp (2131297071) and dimen_619_3dp
         * (2131297073).
         */
        public static final int dimen_60dp;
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
        /**
         * A blank final assigned 2131297114, between dimen_6_33dp (2131297113) and dimen_6_67dp
         * (2131297115).
         */
        public static final int dimen_6_5dp;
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
        /**
         * A blank final assigned 2131297169, between dimen_7_5dp (2131297168) and dimen_800dp
         * (2131297170).
         */
        public static final int dimen_7dp;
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
        /**
         * The last blank final in declaration order, assigned 2131297210 between dimen_8_66dp
         * (2131297209) and dimen_900dp (2131297211).
         */
        public static final int dimen_8dp;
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
         * dimen_9dp (2131297241) ends the dimen_* run. The fields after it carry other prefixes
         * and larger values.
         */
        public static final int dimen_9dp = 2131297241;
        /**
         * font_38px (2131297268) is not part of the dimen_* run, and its name is used as it
         * stands.
         */
        public static final int font_38px = 2131297268;
        /**
         * The three item_touch_helper_* dimensions hold the consecutive values 2131297406 to
         * 2131297408. They are unrelated to IdR.item_touch_helper_previous_elevation.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297406;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131297407;
        public static final int item_touch_helper_swipe_escape_velocity = 2131297408;
        public static final int ralreren_global_margin_left = 2131297510;
        /**
         * ralreren_title_height and ralreren_title_margin_top hold the consecutive values
         * 2131297570 and 2131297571. ralreren_global_margin_left (2131297510) sits lower.
         */
        public static final int ralreren_title_height = 2131297570;
        public static final int ralreren_title_margin_top = 2131297571;
        /**
         * title_splite_margin_top is used as its name stands. It holds the highest value in
         * DimenR, 2131297734.
         */
        public static final int title_splite_margin_top = 2131297734;

        static {
            dimen_10dp = 2131296435;
            dimen_11dp = 2131296466;
            dimen_12dp = 2131296486;
            dimen_13_33dp = 2131296506;
            dimen_13dp = 2131296510;
            dimen_150dp = 2131296532;
            dimen_16dp = 2131296570;
            dimen_1920dp = 2131296616;
            dimen_200dp = 2131296631;
            dimen_20dp = 2131296642;
            dimen_2100dp = 2131296644;
            dimen_250dp = 2131296712;
            dimen_500dp = 2131297000;
            dimen_50dp = 2131297006;
            dimen_5_3dp = 2131297067;
            dimen_5dp = 2131297068;
            dimen_60dp = 2131297072;
            dimen_6_5dp = 2131297114;
            dimen_7dp = 2131297169;
            dimen_8dp = 2131297210;
        }
    }

    /**
     * Drawable ids. The two selector_ralreren_nav_* fields are declared first, but their values
     * (2130837936 and 2130837937) belong between selector_ralreren_member_text (2130837935) and
     * selector_ralreren_normal_button (2130837941). The remaining fields rise in declaration
     * order.
     */
    public static final class DrawableR {
        public static final int selector_ralreren_nav_button = 2130837936;
        public static final int selector_ralreren_nav_member_button = 2130837937;
        public static final int focus_padding_highlight_icon = 2130837554;
        public static final int focus_poster_highlight_icon = 2130837555;
        /**
         * ralreren_default_bg and ralreren_default_icon hold the consecutive values 2130837685 and
         * 2130837686.
         */
        public static final int ralreren_default_bg = 2130837685;
        public static final int ralreren_default_icon = 2130837686;
        public static final int ralreren_logo = 2130837726;
        /**
         * This field shares its name with IdR.ralreren_update_progress_bar (2131428093). Only the
         * nested class named in the reference tells the two apart.
         */
        public static final int ralreren_update_progress_bar = 2130837833;
        public static final int ralreren_vip_name_img = 2130837844;
        /**
         * The four selector_item_* fields take 2130837930 to 2130837933 in declaration order.
         */
        public static final int selector_item_focus_bg = 2130837930;
        public static final int selector_item_focus_change_bg = 2130837931;
        public static final int selector_item_focus_vip_bg = 2130837932;
        public static final int selector_item_un_focus_bg = 2130837933;
        public static final int selector_ralreren_member_text = 2130837935;
        public static final int selector_ralreren_normal_button = 2130837941;
        public static final int selector_ralreren_normal_button_corner = 2130837942;
        public static final int selector_ralreren_normal_focus = 2130837943;
        public static final int selector_ralreren_normal_text_gray = 2130837944;
        public static final int selector_ralreren_normal_text_white = 2130837945;
        public static final int selector_ralreren_pay_button = 2130837946;
        public static final int selector_ralreren_update_btn = 2130837949;
        /**
         * selector_retry_button_focus_bg and selector_retry_button_un_focus_bg (2130837957 and
         * 2130837958) are drawable ids. IdR.retry_button is a different number, 2131427948.
         */
        public static final int selector_retry_button_focus_bg = 2130837957;
        public static final int selector_retry_button_un_focus_bg = 2130837958;
        /**
         * shape_ralreren_update_bg and shape_ralreren_update_btn_bg (2130837967 and 2130837968)
         * hold the highest values in DrawableR.
         */
        public static final int shape_ralreren_update_bg = 2130837967;
        public static final int shape_ralreren_update_btn_bg = 2130837968;
    }

    /**
     * Attribute tables. Each int[] field lists element values. Each int field whose name starts
     * with the longest array name it matches, plus an underscore, is a position in that array, and
     * each array's positions 0 to length minus one are all used exactly once. The arrays are built
     * when StyleableR is initialized. final fixes only the array reference, so any write to an
     * element is seen by every reader. Elements in each array ascend, so inserting one shifts
     * every later position and the matching index fields must shift with it.
     */
    public static final class StyleableR {
        /**
         * Six elements, indexed 0 to 5 by RecyclerView_android_orientation through
         * RecyclerView_stackFromEnd. For example, RecyclerView_spanCount is 3, which selects
         * 2130772075. The first element, 16842948, is also the first element of TvRecyclerView.
         */
        public static final int[] RecyclerView = {16842948, 16842993, 2130772074, 2130772075, 2130772076, 2130772077};
        /**
         * Index into round_angle, the last array in this class: position 1, value 2130772147. For
         * constant fields, declaring the index before the array makes no difference.
         */
        public static final int round_angle_round_angle_onlyClipContentInPadding = 1;
        /**
         * Three indices into TvRecyclerView_DividerItemDecoration, declared well before that
         * array. android_divider is 0 (16843049), tv_verticalDivider is 1 (2130772135) and
         * tv_horizontalDivider is 2 (2130772136). The positions do not follow the order of the
         * names.
         */
        public static final int TvRecyclerView_DividerItemDecoration_android_divider = 0;
        public static final int TvRecyclerView_DividerItemDecoration_tv_horizontalDivider = 2;
        public static final int TvRecyclerView_DividerItemDecoration_tv_verticalDivider = 1;
        /**
         * Position 0 of round_angle, value 2130772146. Together with onlyClipContentInPadding at
         * 1, it covers both positions of that two-element array.
         */
        public static final int round_angle_round_angle_corners = 0;
        /**
         * Sixteen elements, 2130772045 to 2130772060 with no gaps. The sixteen
         * PageGridView_PageGridView_* fields below use each position 0 to 15 once, but they are
         * listed by name, not by position. gravity, third in the list, is 12 and selects
         * 2130772057.
         */
        public static final int[] PageGridView = {2130772045, 2130772046,
                2130772047, 2130772048, 2130772049, 2130772050,
                2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060};
        /**
         * Position 0 selects element 2130772045; contentPaddingVertical at 1 selects 2130772046.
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
        /**
         * headerMarginHorizontal (14) and headerMarginVertical (15) reach the last two positions,
         * 2130772059 and 2130772060. Position 15 is out of range for every shorter array in this
         * class, so using it on ScaleGallery, for example, throws ArrayIndexOutOfBoundsException.
         */
        public static final int PageGridView_PageGridView_headerMarginHorizontal = 14;
        public static final int PageGridView_PageGridView_headerMarginVertical = 15;
        public static final int PageGridView_PageGridView_lastPageGravitySameAsOthers = 13;
        public static final int PageGridView_PageGridView_orientation = 11;
        public static final int PageGridView_PageGridView_pageHorizontalSpacing = 8;
        public static final int PageGridView_PageGridView_pageVerticalSpacing = 9;
        /**
         * scrollSpeed is 10, selecting 2130772055. The similar name in PickerView,
         * PickerView_PickerView_scrollSpeed, is a different field at position 6 of a different
         * array.
         */
        public static final int PageGridView_PageGridView_scrollSpeed = 10;
        /**
         * Nine elements, 2130772065 to 2130772073 with no gaps. The nine PickerView_PickerView_*
         * fields use positions 0 to 8 once each.
         */
        public static final int[] PickerView = {2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073};
        public static final int PickerView_PickerView_contentPaddingHorizontal = 0;
        public static final int PickerView_PickerView_contentPaddingVertical = 1;
        /**
         * focus_position is 7 (2130772072), and gravity is 8 (2130772073), the last position.
         * itemWidth (2) is declared after itemHeight (3) and itemHorizontalSpacing (4) because the
         * fields follow name order.
         */
        public static final int PickerView_PickerView_focus_position = 7;
        public static final int PickerView_PickerView_gravity = 8;
        public static final int PickerView_PickerView_itemHeight = 3;
        public static final int PickerView_PickerView_itemHorizontalSpacing = 4;
        public static final int PickerView_PickerView_itemWidth = 2;
        public static final int PickerView_PickerView_scrollSpeed = 6;
        /**
         * selecterBackgroundId is used as its name stands. Its position, 5, selects 2130772070.
         */
        public static final int PickerView_PickerView_selecterBackgroundId = 5;
        /**
         * These six fields index the RecyclerView array at the top of the class. The two android_*
         * names take the positions of its two smaller values: descendantFocusability is 1
         * (16842993) and orientation is 0 (16842948).
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        /**
         * layoutManager 2 selects 2130772074, spanCount 3 selects 2130772075, reverseLayout 4
         * selects 2130772076, and stackFromEnd 5 selects 2130772077.
         */
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Five elements, 2130772078 to 2130772082. ral_radius is 0, and the four corner fields
         * take 1 to 4: topLeft 1, topRight 2, bottomLeft 3 and bottomRight 4. bottomRightRadius
         * therefore selects 2130772082.
         */
        public static final int[] RoundAngleFrameLayout = {2130772078, 2130772079, 2130772080, 2130772081, 2130772082};
        public static final int RoundAngleFrameLayout_bottomLeftRadius = 3;
        public static final int RoundAngleFrameLayout_bottomRightRadius = 4;
        public static final int RoundAngleFrameLayout_ral_radius = 0;
        public static final int RoundAngleFrameLayout_topLeftRadius = 1;
        public static final int RoundAngleFrameLayout_topRightRadius = 2;
        /**
         * One element. ScaleGallery_ScaleGallery_space (0) is its only valid position, and any
         * index from this class other than 0 goes out of bounds here.
         */
        public static final int[] ScaleGallery = {2130772085};
        public static final int ScaleGallery_ScaleGallery_space = 0;
        /**
         * Seven elements, 2130772107 to 2130772113. Java names are case-sensitive, so
         * TVRecyclerView and TvRecyclerView below are separate fields, and an index from one
         * family used on the other array reads an unrelated element. isNeedNotifyData is 0, and
         * rememberLastFocus is 6 (2130772113).
         */
        public static final int[] TVRecyclerView = {2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113};
        /**
         * drawChildOrderEnable is 1 (2130772108). The four handLast*Key fields take positions 2 to
         * 5 in the order left, right, up, down.
         */
        public static final int TVRecyclerView_drawChildOrderEnable = 1;
        public static final int TVRecyclerView_handLastDownKey = 5;
        public static final int TVRecyclerView_handLastLeftKey = 2;
        public static final int TVRecyclerView_handLastRightKey = 3;
        public static final int TVRecyclerView_handLastUpKey = 4;
        public static final int TVRecyclerView_isNeedNotifyData = 0;
        public static final int TVRecyclerView_rememberLastFocus = 6;
        /**
         * Eight elements: 16842948, shared with RecyclerView's first element, then 2130772128 to
         * 2130772134. TvRecyclerView_android_orientation is 0, and the seven tv_* fields take 1 to
         * 7.
         */
        public static final int[] TvRecyclerView = {16842948, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134};
        public static final int TvRecyclerView_android_orientation = 0;
        public static final int TvRecyclerView_tv_layoutManager = 1;
        public static final int TvRecyclerView_tv_loadMoreBeforehandCount = 5;
        /**
         * tv_numColumns 2 selects 2130772129, and tv_numRows 3 selects 2130772130.
         * tv_layoutManager at 1 selects 2130772128.
         */
        public static final int TvRecyclerView_tv_numColumns = 2;
        public static final int TvRecyclerView_tv_numRows = 3;
        public static final int TvRecyclerView_tv_selectedItemCentered = 4;
        /**
         * tv_selectedItemOffsetEnd is 7 (2130772134) and tv_selectedItemOffsetStart is 6
         * (2130772133), so End is declared first but sits later in the array.
         * tv_loadMoreBeforehandCount is 5, and tv_selectedItemCentered is 4.
         */
        public static final int TvRecyclerView_tv_selectedItemOffsetEnd = 7;
        public static final int TvRecyclerView_tv_selectedItemOffsetStart = 6;
        /**
         * Three elements. Its indices are the three TvRecyclerView_DividerItemDecoration_* fields
         * declared near the top of this class, not next to the array.
         */
        public static final int[] TvRecyclerView_DividerItemDecoration = {16843049, 2130772135, 2130772136};
        /**
         * Two elements, 16843028 and 16843029. Horizontal spacing is position 0 and vertical
         * spacing is position 1.
         */
        public static final int[] TvRecyclerView_SpacingItemDecoration = {16843028, 16843029};
        public static final int TvRecyclerView_SpacingItemDecoration_android_horizontalSpacing = 0;
        public static final int TvRecyclerView_SpacingItemDecoration_android_verticalSpacing = 1;
        /**
         * Two elements: tv_colSpan at 0 selects 2130772137, and tv_rowSpan at 1 selects
         * 2130772138.
         */
        public static final int[] TvRecyclerView_SpannableGridViewChild = {2130772137, 2130772138};
        public static final int TvRecyclerView_SpannableGridViewChild_tv_colSpan = 0;
        public static final int TvRecyclerView_SpannableGridViewChild_tv_rowSpan = 1;
        /**
         * One element, 2130772139, read through tv_span at position 0.
         */
        public static final int[] TvRecyclerView_StaggeredGridViewChild = {2130772139};
        public static final int TvRecyclerView_StaggeredGridViewChild_tv_span = 0;
        /**
         * Two elements, 2130772146 and 2130772147. Their index fields,
         * round_angle_round_angle_corners (0) and round_angle_round_angle_onlyClipContentInPadding
         * (1), are declared near the top of the class.
         */
        public static final int[] round_angle = {2130772146, 2130772147};
    }
}
