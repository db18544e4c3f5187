package com.ralreren.pay;

/**
 * Holds integer resource identifiers grouped by resource kind. Code should refer to a resource by
 * these field names, not by the raw integers, because the numbers carry no meaning outside this
 * table.
 */
public final class PayResources {

    /**
     * Identifiers for dimension resources. Each constant is static, final and given a literal, so
     * it is a compile-time constant that Java copies into every class that reads it. If a value
     * here changes, every class that uses it has to be recompiled, or it keeps the old number.
     */
    public static final class Dimen {
        /**
         * The dimen_ entries are in plain character order of their names, and their ids rise by
         * one at each step. Because '_' sorts after the digits, dimen_40_3dp comes before
         * dimen_40dp. A new entry put in this run would shift the ids of every entry after it.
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
        public static final int dimen_456dp;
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
        /**
         * The single-digit names come after dimen_49sp for the same reason: '_' sorts after '9'.
         * This is why the ids keep climbing here even though the numbers in the names drop.
         */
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
        public static final int dimen_53_3dp;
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
        public static final int dimen_9dp = 2131297241;
        /**
         * The ids start a second run here. The edit_ entries sit far below the dimen_ run, so a
         * name's position in this class does not tell you the size of its id. Do not work out one
         * id from its neighbour.
         */
        public static final int edit_draw_padding = 2131296304;
        public static final int edit_margin_top = 2131296305;
        public static final int edit_size = 2131296306;
        public static final int edit_text_width = 2131296307;
        /**
         * et_margin_top goes back into the higher run, one above dimen_9dp.
         */
        public static final int et_margin_top = 2131297242;
        /**
         * The font_ ids skip values between entries, so these ids are not one after another. Do
         * not compute them by adding an offset to a nearby entry.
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
        /**
         * highlight_text_margin belongs to the same low run as the edit_ entries, not to the font_
         * and grid_ entries around it.
         */
        public static final int highlight_text_margin = 2131296308;
        public static final int hwbindcard_et_height = 2131297392;
        /**
         * These three entries keep their long descriptive names as given. They are looked up by
         * name like every other entry here.
         */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297406;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131297407;
        public static final int item_touch_helper_swipe_escape_velocity = 2131297408;
        public static final int iv_product_margin_right = 2131297409;
        public static final int iv_product_margin_top = 2131297410;
        public static final int iv_product_wh = 2131297411;
        /**
         * leapy_ and lepay_ are different prefixes. They are separate entries and neither one is
         * an alias for the other.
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
        public static final int loading_margin = 2131297575;
        /**
         * login_ entries go back to the low run that follows the edit_ ids and
         * highlight_text_margin. They are spaced one apart from highlight_text_margin through
         * login_text_width.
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
        /**
         * From logo_ on, the ids return to the high run. They continue to rise in name order up to
         * the last entry.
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
        public static final int normal_interver_distance = 2131297614;
        public static final int product_desc_margin_left = 2131297653;
    }

}
