package com.belvevel.weaponsoundsringtones;

/**
 * Automatically generated file. DO NOT MODIFY
 */

public final class R {
    private R() {
    }

    public static final class color {
        public static int background = 0x7f05001d;
        public static int black = 0x7f050022;
        public static int black_secondary = 0x7f050023;
        public static int colorAlternativeDark = 0x7f050036;
        public static int colorAlternativeLight = 0x7f050037;
        public static int colorOverPrimary = 0x7f050038;
        public static int colorOverSecondary = 0x7f050039;
        public static int colorPrimaryDark = 0x7f05003a;
        public static int colorPrimaryLight = 0x7f05003b;
        public static int colorPrimaryNormal = 0x7f05003c;
        public static int grey = 0x7f050076;
        public static int home_header_text = 0x7f050079;
        public static int ic_launcher_background = 0x7f05007a;
        public static int item_color_background_normal = 0x7f05007b;
        public static int item_color_background_pressed = 0x7f05007c;
        public static int loading_error_action = 0x7f05007d;
        public static int loading_text = 0x7f05007e;
        public static int policy_disabled = 0x7f050310;
        public static int policy_highlighted = 0x7f050311;
        public static int ringtone_bar = 0x7f05031a;
        public static int ringtone_bar_background = 0x7f05031b;
        public static int white = 0x7f05032a;

        private color() {
        }
    }

    public static final class dimen {
        public static int text_large = 0x7f060321;
        public static int text_medium = 0x7f060322;
        public static int text_small = 0x7f060323;
        public static int text_xlarge = 0x7f060324;
        public static int text_xsmall = 0x7f060325;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_ringtone_action = 0x7f07007d;
        public static int baseline_add_alarm_24 = 0x7f07007e;
        public static int baseline_contact_24 = 0x7f07007f;
        public static int baseline_favorite_24 = 0x7f070080;
        public static int baseline_favorite_border_24 = 0x7f070081;
        public static int baseline_file_download_24 = 0x7f070082;
        public static int baseline_forward_5_24 = 0x7f070083;
        public static int baseline_pause_circle_outline_24 = 0x7f070084;
        public static int baseline_play_circle_outline_24 = 0x7f070085;
        public static int baseline_replay_5_24 = 0x7f070086;
        public static int baseline_share_24 = 0x7f070087;
        public static int ic_baseline_share_24 = 0x7f0700ab;
        public static int ic_launcher_foreground = 0x7f0700b5;
        public static int ic_onesignal_large_icon_default = 0x7f0700bd;
        public static int ic_stat_onesignal_default = 0x7f0700c0;
        public static int ic_toolbar = 0x7f0700c1;
        public static int item_color_background = 0x7f0700c3;
        public static int loading_background = 0x7f0700c4;
        public static int outline_circle_notifications_24 = 0x7f07010f;
        public static int outline_phonelink_ring_24 = 0x7f070110;
        public static int policy_background = 0x7f070111;
        public static int selector_ringtone_action = 0x7f070112;

        private drawable() {
        }
    }

    public static final class font {
        public static int montserrat_bold = 0x7f080000;
        public static int montserrat_extra_bold = 0x7f080001;
        public static int montserrat_medium = 0x7f080002;
        public static int montserrat_regular = 0x7f080003;

        private font() {
        }
    }

    public static final class id {
        public static int actionTextView = 0x7f090033;
        public static int agreeButton = 0x7f09004b;
        public static int bannerLayout = 0x7f09005d;
        public static int cancelButton = 0x7f090071;
        public static int coordinatorLayout = 0x7f090090;
        public static int detailAppBarLayout = 0x7f0900a5;
        public static int detailToolbar = 0x7f0900a6;
        public static int durationEnd = 0x7f0900b8;
        public static int durationLayout = 0x7f0900b9;
        public static int durationStart = 0x7f0900ba;
        public static int durationTextView = 0x7f0900bb;
        public static int emptyAnimationView = 0x7f0900c5;
        public static int emptyLayout = 0x7f0900c6;
        public static int forwardImageView = 0x7f0900de;
        public static int frameLayout = 0x7f0900e0;
        public static int headerCardView = 0x7f0900ec;
        public static int headerTextView = 0x7f0900ed;
        public static int homeAppBarLayout = 0x7f0900f2;
        public static int homeTabLayout = 0x7f0900f4;
        public static int homeToolbar = 0x7f0900f5;
        public static int itemRecyclerView = 0x7f090107;
        public static int itemsViewPager = 0x7f090109;
        public static int likeImageView = 0x7f090112;
        public static int loadingAnimationView = 0x7f090118;
        public static int loadingLayout = 0x7f090119;
        public static int localWebView = 0x7f09011a;
        public static int parentLayout = 0x7f09018a;
        public static int playImageView = 0x7f090194;
        public static int rateAnimation = 0x7f09019c;
        public static int replayImageView = 0x7f09019f;
        public static int reviewButton = 0x7f0901a4;
        public static int ringtoneNameTextView = 0x7f0901a9;
        public static int ringtonePlaySeekBar = 0x7f0901aa;
        public static int saveImageView = 0x7f0901ad;
        public static int shareImageView = 0x7f0901c5;
        public static int textViewTitle = 0x7f090203;
        public static int titleTextView = 0x7f090210;
        public static int updateAlarmLayout = 0x7f090225;
        public static int updateContactLayout = 0x7f090226;
        public static int updateNotificationLayout = 0x7f090227;
        public static int updateRingtoneLayout = 0x7f090228;
        public static int viewButton = 0x7f09022b;

        private id() {
        }
    }

    public static final class layout {
        public static int detail_ringtone_activity = 0x7f0c002f;
        public static int home_activity = 0x7f0c0030;
        public static int home_fragment = 0x7f0c0031;
        public static int list_header_item = 0x7f0c0034;
        public static int list_ringtone_item = 0x7f0c0035;
        public static int loading_activity = 0x7f0c0036;
        public static int policy_fragment = 0x7f0c007b;
        public static int review_fragment = 0x7f0c007c;
        public static int web_activity = 0x7f0c0081;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int ak47_reload = 0x7f100000;
        public static int ak47_shot = 0x7f100001;
        public static int aug_shot = 0x7f100002;
        public static int awm_rifle = 0x7f100003;
        public static int awm_rifle_shot = 0x7f100004;
        public static int awm_single_shot = 0x7f100005;
        public static int beneli_m4_shot = 0x7f100006;
        public static int beretta_shot = 0x7f100007;
        public static int c11_rifle = 0x7f100008;
        public static int carabine_shot = 0x7f100009;
        public static int cei_rigotti = 0x7f10000a;
        public static int cz_527_shot = 0x7f10000c;
        public static int dreyse_needle_gun = 0x7f10000d;
        public static int ds_eagle_shot = 0x7f10000e;
        public static int empty_favorites = 0x7f10000f;
        public static int flare_pistol = 0x7f100010;
        public static int g36_reload = 0x7f100011;
        public static int gewehr98_rifle = 0x7f100012;
        public static int glock_19_shot = 0x7f100013;
        public static int glock_reload = 0x7f100014;
        public static int granade_bomb = 0x7f100015;
        public static int grenade_launcher_shot = 0x7f100016;
        public static int groza_full_auto = 0x7f100017;
        public static int hk_g36_full_auto = 0x7f100018;
        public static int jungle_carbine_shot = 0x7f100019;
        public static int kark49_reload = 0x7f10001a;
        public static int kark98k_rifle_shot = 0x7f10001b;
        public static int ks_23_shot = 0x7f10001c;
        public static int loading_white_over_black = 0x7f10001d;
        public static int lsr_snipper_rifle_shot = 0x7f10001e;
        public static int m16_reload = 0x7f10001f;
        public static int m24_reload = 0x7f100020;
        public static int m24_rifle_shot = 0x7f100021;
        public static int m24_shot = 0x7f100022;
        public static int m416_shots = 0x7f100023;
        public static int m416_silencer_shot = 0x7f100024;
        public static int m762_full_auto = 0x7f100025;
        public static int m762_reload = 0x7f100026;
        public static int magnum_shot = 0x7f100027;
        public static int magnum_shot2 = 0x7f100028;
        public static int mini14_rifle_shot = 0x7f100029;
        public static int rate_stars = 0x7f10002a;
        public static int revolver_shot = 0x7f10002b;
        public static int riffle_karabiner_98k = 0x7f10002c;
        public static int sar_21_auto_shot = 0x7f10002d;
        public static int scorpion_automatic_full_auto = 0x7f10002e;
        public static int scorpion_automatic_pistol = 0x7f10002f;
        public static int scorpion_automatic_shot = 0x7f100030;
        public static int shells_falls = 0x7f100031;
        public static int shotgun = 0x7f100032;
        public static int sig_mcx = 0x7f100033;
        public static int steyr_aug_shot = 0x7f100034;
        public static int stg_45_shot = 0x7f100035;
        public static int stoner_63 = 0x7f100036;
        public static int timer_bomb = 0x7f100037;
        public static int ump9_auto_shot = 0x7f100038;
        public static int ump9_full_auto = 0x7f100039;
        public static int uzi_auto_shot = 0x7f10003a;
        public static int uzi_full_auto_shot = 0x7f10003b;
        public static int vector_full_auto = 0x7f10003c;
        public static int winchester_1200 = 0x7f10003d;
        public static int xm148_grenade_launcher = 0x7f10003e;

        private raw() {
        }
    }

    public static final class string {
        public static int app_ads_id = 0x7f11001c;
        public static int app_banner_id = 0x7f11001d;
        public static int app_id = 0x7f11001e;
        public static int app_interstitial_id = 0x7f11001f;
        public static int app_name = 0x7f110020;
        public static int app_open_id = 0x7f110021;
        public static int detail_ringtone_action_alarm = 0x7f110047;
        public static int detail_ringtone_action_contact = 0x7f110048;
        public static int detail_ringtone_action_notification = 0x7f110049;
        public static int detail_ringtone_action_ringtone = 0x7f11004a;
        public static int detail_ringtone_action_successful = 0x7f11004b;
        public static int detail_ringtone_action_title = 0x7f11004c;
        public static int detail_ringtone_contact_error = 0x7f11004d;
        public static int detail_ringtone_contact_successful = 0x7f11004e;
        public static int detail_ringtone_generic_error = 0x7f11004f;
        public static int detail_ringtone_permission_error = 0x7f110050;
        public static int detail_ringtone_permission_multiple_error = 0x7f110051;
        public static int detail_ringtone_permission_toast = 0x7f110052;
        public static int detail_ringtone_save_error = 0x7f110053;
        public static int detail_ringtone_save_successful = 0x7f110054;
        public static int detail_ringtone_share_error = 0x7f110055;
        public static int home_tab_favorites_empty_subtitle = 0x7f110060;
        public static int home_tab_favorites_empty_title = 0x7f110061;
        public static int home_tab_favourites = 0x7f110062;
        public static int home_tab_favourites_title = 0x7f110063;
        public static int home_tab_hot = 0x7f110064;
        public static int home_tab_hot_subtitle = 0x7f110065;
        public static int home_tab_hot_title = 0x7f110066;
        public static int home_tab_popular = 0x7f110067;
        public static int home_tab_popular_title = 0x7f110068;
        public static int loading_error = 0x7f11006b;
        public static int loading_error_action = 0x7f11006c;
        public static int loading_text = 0x7f11006d;
        public static int policy_agree = 0x7f1100ee;
        public static int policy_header = 0x7f1100ef;
        public static int policy_text = 0x7f1100f0;
        public static int policy_view = 0x7f1100f1;
        public static int privacy_policy_site = 0x7f1100f2;
        public static int review_cancel = 0x7f1100f3;
        public static int review_do = 0x7f1100f4;
        public static int review_header = 0x7f1100f5;
        public static int review_text = 0x7f1100f6;

        private string() {
        }
    }

    public static final class style {
        public static int HomeTab = 0x7f120122;
        public static int Theme_EFilmteka = 0x7f12022d;

        private style() {
        }
    }

}
