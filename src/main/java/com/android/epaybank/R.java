package com.android.epaybank;

public final class R {
    public static final class anim {
        public static final int loading_animation=0x7f040000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f050000;
        public static final int black=0x7f050001;
        public static final int white=0x7f050002;
        public static final int red=0x7f050003;
        public static final int blue=0x7f050004;
        public static final int green=0x7f050005;
        public static final int grgray=0x7f050006;
        public static final int set_text=0x7f050007;
        public static final int bg_menu=0x7f050008;
        public static final int visit_item_text=0x7f050009;
        public static final int version_text=0x7f05000a;
        public static final int visit_item_text_value=0x7f05000b;
        public static final int visit_item_line=0x7f05000c;
        public static final int important=0x7f05000d;
        public static final int text_menu_title=0x7f05000e;
        public static final int visiting_title=0x7f05000f;
        public static final int text_menu_chooes_item_state=0x7f050010;
        public static final int text_menu_chooes_item_number=0x7f050011;
        public static final int visit_list_title_text=0x7f050012;
        public static final int frame_line=0x7f050013;
        public static final int bind_bank_card_dialog_text=0x7f050014;
        public static final int gold_award_title=0x7f050015;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int activity_menu_height=0x7f060002;
    }
    public static final class drawable {
        public static final int btn_content_single=0x7f020000;
        public static final int button_001_selector=0x7f020001;
        public static final int button_002_selector=0x7f020002;
        public static final int button_003_selector=0x7f020003;
        public static final int button_004_selector=0x7f020004;
        public static final int button_back_selector=0x7f020005;
        public static final int button_content_single_selector=0x7f020006;
        public static final int chat_frame=0x7f020007;
        public static final int frame=0x7f020008;
        public static final int frame_loading=0x7f020009;
        public static final int ic_ab_back_holo_dark_am=0x7f02000a;
        public static final int ic_ab_back_holo_light_am=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int img_2=0x7f02000d;
        public static final int img_big_2=0x7f02000e;
        public static final int img_close=0x7f02000f;
        public static final int img_hint=0x7f020010;
        public static final int img_loading=0x7f020011;
        public static final int img_loading_button=0x7f020012;
        public static final int img_loading_one=0x7f020013;
        public static final int img_loading_three=0x7f020014;
        public static final int img_loading_two=0x7f020015;
        public static final int img_log=0x7f020016;
        public static final int img_set=0x7f020017;
        public static final int loading_bg=0x7f020018;
        public static final int log=0x7f020019;
        public static final int menu_001_normal=0x7f02001a;
        public static final int menu_001_press=0x7f02001b;
        public static final int menu_002_normal=0x7f02001c;
        public static final int menu_002_press=0x7f02001d;
        public static final int menu_003_normal=0x7f02001e;
        public static final int menu_003_press=0x7f02001f;
        public static final int menu_004_normal=0x7f020020;
        public static final int menu_004_press=0x7f020021;
        public static final int right_arrow=0x7f020022;
        public static final int share_log=0x7f020023;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0036;
        public static final int menu_title_back=0x7f0a0001;
        public static final int menu_title_info=0x7f0a0002;
        public static final int log=0x7f0a0003;
        public static final int tv_now_version=0x7f0a0004;
        public static final int iv_about_us_wx=0x7f0a0006;
        public static final int iv_about_us_wx_pic=0x7f0a0007;
        public static final int tv_about_us_phone=0x7f0a000a;
        public static final int iv_about_us_phone=0x7f0a0009;
        public static final int rl_about_us_phone=0x7f0a0008;
        public static final int rl_about_us_wx=0x7f0a0005;
        public static final int help_center_webview=0x7f0a000c;
        public static final int ll_menu_title=0x7f0a000b;
        public static final int rl_menu_title=0x7f0a0000;
        public static final int ll_menu_tab=0x7f0a000d;
        public static final int rl_menu_tab=0x7f0a000e;
        public static final int rl_menu_001=0x7f0a000f;
        public static final int iv_menu_001=0x7f0a0010;
        public static final int tv_menu_001=0x7f0a0011;
        public static final int rl_menu_002=0x7f0a0012;
        public static final int iv_menu_002=0x7f0a0013;
        public static final int tv_menu_002=0x7f0a0014;
        public static final int rl_menu_003=0x7f0a0015;
        public static final int iv_menu_003=0x7f0a0016;
        public static final int tv_menu_003=0x7f0a0017;
        public static final int rl_menu_004=0x7f0a0018;
        public static final int iv_menu_004=0x7f0a001a;
        public static final int tv_menu_004=0x7f0a001b;
        public static final int iv_hint=0x7f0a0019;
        public static final int iv_menu_title_set=0x7f0a001c;
        public static final int rl_menu_line=0x7f0a001d;
        public static final int main_webview=0x7f0a001e;
        public static final int rl_menu_network_hint=0x7f0a001f;
        public static final int iv_menu_network_cancel=0x7f0a0020;
        public static final int setting_activity_first=0x7f0a0021;
        public static final int settings_help_center=0x7f0a0022;
        public static final int settings_check_update=0x7f0a0023;
        public static final int settings_about_us=0x7f0a0024;
        public static final int tv_get_red_packet_button_dialog_title=0x7f0a0025;
        public static final int rl_get_red_packet_dialog_next=0x7f0a0026;
        public static final int tv_get_red_packet_dialog_next=0x7f0a0027;
        public static final int rl_get_red_packet_dialog_bind=0x7f0a0028;
        public static final int tv_get_red_packet_dialog_bind=0x7f0a0029;
        public static final int tv_know_button_dialog_title=0x7f0a002a;
        public static final int tv_know_button_dialog_pic=0x7f0a002b;
        public static final int rl_know_button_dialog_next=0x7f0a002c;
        public static final int tv_know_button_dialog_next=0x7f0a002d;
        public static final int iv_loading_dialog=0x7f0a002e;
        public static final int tv_loading_dialog=0x7f0a002f;
        public static final int viewPager_main=0x7f0a0030;
        public static final int iv_message_notification=0x7f0a0031;
        public static final int tv_message_notification_time=0x7f0a0032;
        public static final int tv_message_notification_contentTitle=0x7f0a0033;
        public static final int tv_message_notification_contentText=0x7f0a0034;
        public static final int third_fragement=0x7f0a0035;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f030000;
        public static final int activity_help_center=0x7f030001;
        public static final int activity_loading=0x7f030002;
        public static final int activity_menu=0x7f030003;
        public static final int activity_settings=0x7f030004;
        public static final int frist_fragment=0x7f030005;
        public static final int get_red_packet_button_dialog=0x7f030006;
        public static final int know_button_dialog=0x7f030007;
        public static final int loading_dialog=0x7f030008;
        public static final int main_activity_layout=0x7f030009;
        public static final int message_notification=0x7f03000a;
        public static final int second_fragment=0x7f03000b;
        public static final int third_fragment=0x7f03000c;
    }
    public static final class menu {
        public static final int loading=0x7f090000;
        public static final int menu=0x7f090001;
    }
    public static final class string {
        public static final int action_settings=0x7f070002;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int title_activity_menu=0x7f070003;
        public static final int menu_activity_title_default=0x7f070004;
        public static final int settings_activity_title_default=0x7f070005;
        public static final int title_activity_about_us=0x7f070007;
        public static final int title_activity_help_center=0x7f070008;
        public static final int title_activity_settings=0x7f070006;
        public static final int check_update_info=0x7f070009;
        public static final int check_download_title=0x7f07000a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int load_dialog=0x7f080002;
        public static final int chat_message_dialog=0x7f080003;
    }
}
