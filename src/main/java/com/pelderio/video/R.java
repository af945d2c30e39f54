package com.pelderio.video;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int pelderio_zoom_enter = 2130837535;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int pelderio_button_home = 2131231212;
        public static final int pelderio_button_home_press = 2131231213;
        public static final int pelderio_button_image = 2131231214;
        public static final int pelderio_button_image_press = 2131231215;
        public static final int pelderio_button_take_photo = 2131231216;
        public static final int pelderio_button_take_photo_press = 2131231217;
        public static final int pelderio_client_logo = 2131231218;
        public static final int pelderio_flash_close = 2131231219;
        public static final int pelderio_flash_open = 2131231220;
        public static final int pelderio_ic_down = 2131231221;
        public static final int pelderio_ic_left = 2131231222;
        public static final int pelderio_ic_rec = 2131231223;
        public static final int pelderio_ic_right = 2131231224;
        public static final int pelderio_ic_up = 2131231225;
        public static final int pelderio_icon_g1 = 2131231226;
        public static final int pelderio_icon_g110 = 2131231227;
        public static final int pelderio_icon_g12 = 2131231228;
        public static final int pelderio_icon_g13 = 2131231229;
        public static final int pelderio_icon_g14 = 2131231230;
        public static final int pelderio_icon_g15 = 2131231231;
        public static final int pelderio_icon_g16 = 2131231232;
        public static final int pelderio_icon_g17 = 2131231233;
        public static final int pelderio_icon_g18 = 2131231234;
        public static final int pelderio_icon_g19 = 2131231235;
        public static final int pelderio_icon_l1 = 2131231236;
        public static final int pelderio_icon_l10 = 2131231237;
        public static final int pelderio_icon_l2 = 2131231238;
        public static final int pelderio_icon_l3 = 2131231239;
        public static final int pelderio_icon_l4 = 2131231240;
        public static final int pelderio_icon_l5 = 2131231241;
        public static final int pelderio_icon_l6 = 2131231242;
        public static final int pelderio_icon_l7 = 2131231243;
        public static final int pelderio_icon_l8 = 2131231244;
        public static final int pelderio_icon_l9 = 2131231245;
        public static final int pelderio_phone_close = 2131231246;
        public static final int pelderio_selector_home = 2131231247;
        public static final int pelderio_selector_image = 2131231248;
        public static final int pelderio_selector_take_photo = 2131231249;
        public static final int pelderio_toast_background = 2131231250;
        public static final int pelderio_voice_off = 2131231251;
        public static final int pelderio_voice_on = 2131231252;

        private drawable() {
        }
    }

    public static final class id {
        public static final int gallery = 2131296804;
        public static final int imageButton_light = 2131296970;
        public static final int imageView_VoiceFlag = 2131296978;
        public static final int imageView_icon_down = 2131296979;
        public static final int imageView_icon_left = 2131296980;
        public static final int imageView_icon_right = 2131296981;
        public static final int imageView_icon_up = 2131296982;
        public static final int listView = 2131297306;
        public static final int m_btn_VideoPhoto = 2131297518;
        public static final int m_btn_anim = 2131297519;
        public static final int m_btn_file = 2131297520;
        public static final int m_btn_home = 2131297521;
        public static final int m_image_guide = 2131297522;
        public static final int progressBar_net = 2131297906;
        public static final int textView_RecFlag = 2131298321;
        public static final int textView_VoiceFlag = 2131298322;
        public static final int textView_no_permission = 2131298323;
        public static final int textView_toast = 2131298324;
        public static final int txt_info = 2131298880;
        public static final int videoView = 2131298895;

        private id() {
        }
    }

    public static final class layout {
        public static final int pelderio_activity_video = 2131427660;
        public static final int pelderio_ui_toast = 2131427661;

        private layout() {
        }
    }

    public static final class string {
        public static final int pelderio_url_case_status = 2131624129;
        public static final int pelderio_url_common = 2131624130;

        private string() {
        }
    }
}
