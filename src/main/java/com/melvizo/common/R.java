package com.melvizo.common;

public final class R
{
    private R() { }

    public static final class anim
    { 
        private anim() { }

        public static final int com_mixpanel_android_fade_in = 2130771968; // 0x7f010000

        public static final int com_mixpanel_android_fade_out = 2130771969; // 0x7f010001

        public static final int com_mixpanel_android_slide_down = 2130771970; // 0x7f010002
    }

    public static final class attr
    { 
        private attr() { }

        public static final int auxiliary_view_position = 2130837504; // 0x7f020000

        public static final int buttonSize = 2130837505; // 0x7f020001

        public static final int circleCrop = 2130837506; // 0x7f020002

        public static final int colorScheme = 2130837507; // 0x7f020003

        public static final int confirm_logout = 2130837508; // 0x7f020004

        public static final int coordinatorLayoutStyle = 2130837509; // 0x7f020005

        public static final int done_button_background = 2130837510; // 0x7f020006

        public static final int done_button_text = 2130837511; // 0x7f020007

        public static final int extra_fields = 2130837512; // 0x7f020008

        public static final int fetch_user_info = 2130837513; // 0x7f020009

        public static final int font = 2130837514; // 0x7f02000a

        public static final int fontProviderAuthority = 2130837515; // 0x7f02000b

        public static final int fontProviderCerts = 2130837516; // 0x7f02000c

        public static final int fontProviderFetchStrategy = 2130837517; // 0x7f02000d

        public static final int fontProviderFetchTimeout = 2130837518; // 0x7f02000e

        public static final int fontProviderPackage = 2130837519; // 0x7f02000f

        public static final int fontProviderQuery = 2130837520; // 0x7f020010

        public static final int fontStyle = 2130837521; // 0x7f020011

        public static final int fontWeight = 2130837522; // 0x7f020012

        public static final int foreground_color = 2130837523; // 0x7f020013

        public static final int horizontal_alignment = 2130837524; // 0x7f020014

        public static final int imageAspectRatio = 2130837525; // 0x7f020015

        public static final int imageAspectRatioAdjust = 2130837526; // 0x7f020016

        public static final int is_cropped = 2130837527; // 0x7f020017

        public static final int keylines = 2130837528; // 0x7f020018

        public static final int layout_anchor = 2130837529; // 0x7f020019

        public static final int layout_anchorGravity = 2130837530; // 0x7f02001a

        public static final int layout_behavior = 2130837531; // 0x7f02001b

        public static final int layout_dodgeInsetEdges = 2130837532; // 0x7f02001c

        public static final int layout_insetEdge = 2130837533; // 0x7f02001d

        public static final int layout_keyline = 2130837534; // 0x7f02001e

        public static final int login_text = 2130837535; // 0x7f02001f

        public static final int logout_text = 2130837536; // 0x7f020020

        public static final int multi_select = 2130837537; // 0x7f020021

        public static final int object_id = 2130837538; // 0x7f020022

        public static final int preset_size = 2130837539; // 0x7f020023

        public static final int radius_in_meters = 2130837540; // 0x7f020024

        public static final int results_limit = 2130837541; // 0x7f020025

        public static final int scopeUris = 2130837542; // 0x7f020026

        public static final int search_text = 2130837543; // 0x7f020027

        public static final int show_pictures = 2130837544; // 0x7f020028

        public static final int show_search_box = 2130837545; // 0x7f020029

        public static final int show_title_bar = 2130837546; // 0x7f02002a

        public static final int statusBarBackground = 2130837547; // 0x7f02002b

        public static final int style = 2130837548; // 0x7f02002c

        public static final int title_bar_background = 2130837549; // 0x7f02002d

        public static final int title_text = 2130837550; // 0x7f02002e

        public static final int typeface = 2130837551; // 0x7f02002f
    }

    public static final class bool
    { 
        private bool() { }

        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color
    { 
        private color() { }

        public static final int bronze_status = 2130968590; // 0x7f04000e

        public static final int com_facebook_blue = 2130968595; // 0x7f040013

        public static final int com_facebook_likeboxcountview_border_color = 2130968596; // 0x7f040014

        public static final int com_facebook_likeboxcountview_text_color = 2130968597; // 0x7f040015

        public static final int com_facebook_likebutton_text_color = 2130968598; // 0x7f040016

        public static final int com_facebook_likeview_text_color = 2130968599; // 0x7f040017

        public static final int com_facebook_loginview_text_color = 2130968600; // 0x7f040018

        public static final int com_facebook_picker_search_bar_background = 2130968601; // 0x7f040019

        public static final int com_facebook_picker_search_bar_text = 2130968602; // 0x7f04001a

        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2130968603; // 0x7f04001b

        public static final int com_facebook_usersettingsfragment_connected_text_color = 2130968604; // 0x7f04001c

        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2130968605; // 0x7f04001d

        public static final int com_mixpanel_android_selected = 2130968606; // 0x7f04001e

        public static final int common_action_bar_splitter = 2130968607; // 0x7f04001f

        public static final int common_google_signin_btn_text_dark = 2130968608; // 0x7f040020

        public static final int common_google_signin_btn_text_dark_default = 2130968609; // 0x7f040021

        public static final int common_google_signin_btn_text_dark_disabled = 2130968610; // 0x7f040022

        public static final int common_google_signin_btn_text_dark_focused = 2130968611; // 0x7f040023

        public static final int common_google_signin_btn_text_dark_pressed = 2130968612; // 0x7f040024

        public static final int common_google_signin_btn_text_light = 2130968613; // 0x7f040025

        public static final int common_google_signin_btn_text_light_default = 2130968614; // 0x7f040026

        public static final int common_google_signin_btn_text_light_disabled = 2130968615; // 0x7f040027

        public static final int common_google_signin_btn_text_light_focused = 2130968616; // 0x7f040028

        public static final int common_google_signin_btn_text_light_pressed = 2130968617; // 0x7f040029

        public static final int common_plus_signin_btn_text_dark = 2130968618; // 0x7f04002a

        public static final int common_plus_signin_btn_text_dark_default = 2130968619; // 0x7f04002b

        public static final int common_plus_signin_btn_text_dark_disabled = 2130968620; // 0x7f04002c

        public static final int common_plus_signin_btn_text_dark_focused = 2130968621; // 0x7f04002d

        public static final int common_plus_signin_btn_text_dark_pressed = 2130968622; // 0x7f04002e

        public static final int common_plus_signin_btn_text_light = 2130968623; // 0x7f04002f

        public static final int common_plus_signin_btn_text_light_default = 2130968624; // 0x7f040030

        public static final int common_plus_signin_btn_text_light_disabled = 2130968625; // 0x7f040031

        public static final int common_plus_signin_btn_text_light_focused = 2130968626; // 0x7f040032

        public static final int common_plus_signin_btn_text_light_pressed = 2130968627; // 0x7f040033

        public static final int diamond_status = 2130968639; // 0x7f04003f

        public static final int emerald_status = 2130968640; // 0x7f040040

        public static final int gold_status = 2130968647; // 0x7f040047

        public static final int notification_action_color_filter = 2130968663; // 0x7f040057

        public static final int notification_icon_bg_color = 2130968664; // 0x7f040058

        public static final int notification_material_background_media_default_color = 2130968665; // 0x7f040059

        public static final int platinum_status = 2130968669; // 0x7f04005d

        public static final int primary_text_default_material_dark = 2130968670; // 0x7f04005e

        public static final int ripple_material_light = 2130968671; // 0x7f04005f

        public static final int secondary_text_default_material_dark = 2130968672; // 0x7f040060

        public static final int secondary_text_default_material_light = 2130968673; // 0x7f040061

        public static final int silver_status = 2130968676; // 0x7f040064
    }

    public static final class dimen
    { 
        private dimen() { }

        public static final int DP0 = 2131034222;

        public static final int DP1 = 2131034223;

        public static final int DP10 = 2131034224;

        public static final int DP12 = 2131034225;

        public static final int DP120 = 2131034226;

        public static final int DP14 = 2131034227;

        public static final int DP150 = 2131034228;

        public static final int DP16 = 2131034229;

        public static final int DP2 = 2131034230;

        public static final int DP20 = 2131034231;

        public static final int DP220 = 2131034232;

        public static final int DP23 = 2131034233;

        public static final int DP246 = 2131034234;

        public static final int DP25 = 2131034235;

        public static final int DP27 = 2131034236;

        public static final int DP270 = 2131034237;

        public static final int DP294 = 2131034238;

        public static final int DP3 = 2131034239;

        public static final int DP300 = 2131034240;

        public static final int DP320 = 2131034241;

        public static final int DP36 = 2131034242;

        public static final int DP4 = 2131034243;

        public static final int DP46 = 2131034244;

        public static final int DP500 = 2131034245;

        public static final int DP580 = 2131034246;

        public static final int DP6 = 2131034247;

        public static final int DP7 = 2131034248;

        public static final int DP70 = 2131034249;

        public static final int DP75 = 2131034250;

        public static final int DP8 = 2131034251;

        public static final int DP80 = 2131034252;

        public static final int DP98 = 2131034253;

        public static final int MDP1 = 2131034397;

        public static final int MDP12 = 2131034398;

        public static final int MDP2 = 2131034399;

        public static final int MDP4 = 2131034400;

        public static final int MDP6 = 2131034401;

        public static final int MDP8 = 2131034402;

        public static final int com_facebook_likeboxcountview_border_radius = 2131034435;

        public static final int com_facebook_likeboxcountview_border_width = 2131034436;

        public static final int com_facebook_likeboxcountview_caret_height = 2131034437;

        public static final int com_facebook_likeboxcountview_caret_width = 2131034438;

        public static final int com_facebook_likeboxcountview_text_padding = 2131034439;

        public static final int com_facebook_likeboxcountview_text_size = 2131034440;

        public static final int com_facebook_likebutton_compound_drawable_padding = 2131034441;

        public static final int com_facebook_likebutton_padding_bottom = 2131034442;

        public static final int com_facebook_likebutton_padding_left = 2131034443;

        public static final int com_facebook_likebutton_padding_right = 2131034444;

        public static final int com_facebook_likebutton_padding_top = 2131034445;

        public static final int com_facebook_likebutton_text_size = 2131034446;

        public static final int com_facebook_likeview_edge_padding = 2131034447;

        public static final int com_facebook_likeview_internal_padding = 2131034448;

        public static final int com_facebook_likeview_text_size = 2131034449;

        public static final int com_facebook_loginview_compound_drawable_padding = 2131034450;

        public static final int com_facebook_loginview_padding_bottom = 2131034451;

        public static final int com_facebook_loginview_padding_left = 2131034452;

        public static final int com_facebook_loginview_padding_right = 2131034453;

        public static final int com_facebook_loginview_padding_top = 2131034454;

        public static final int com_facebook_loginview_text_size = 2131034455;

        public static final int com_facebook_picker_divider_width = 2131034456;

        public static final int com_facebook_picker_place_image_size = 2131034457;

        public static final int com_facebook_profilepictureview_preset_size_large = 2131034458;

        public static final int com_facebook_profilepictureview_preset_size_normal = 2131034459;

        public static final int com_facebook_profilepictureview_preset_size_small = 2131034460;

        public static final int com_facebook_tooltip_horizontal_padding = 2131034461;

        public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131034462;

        public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131034463;

        public static final int compat_button_inset_horizontal_material = 2131034464;

        public static final int compat_button_inset_vertical_material = 2131034465;

        public static final int compat_button_padding_horizontal_material = 2131034466;

        public static final int compat_button_padding_vertical_material = 2131034467;

        public static final int compat_control_corner_material = 2131034468;

        public static final int notification_action_icon_size = 2131034473;

        public static final int notification_action_text_size = 2131034474;

        public static final int notification_big_circle_margin = 2131034475;

        public static final int notification_content_margin_start = 2131034476;

        public static final int notification_large_icon_height = 2131034477;

        public static final int notification_large_icon_width = 2131034478;

        public static final int notification_main_column_padding_top = 2131034479;

        public static final int notification_media_narrow_margin = 2131034480;

        public static final int notification_right_icon_size = 2131034481;

        public static final int notification_right_side_padding_top = 2131034482;

        public static final int notification_small_icon_background_padding = 2131034483;

        public static final int notification_small_icon_size_as_large = 2131034484;

        public static final int notification_subtext_size = 2131034485;

        public static final int notification_top_pad = 2131034486;

        public static final int notification_top_pad_large_text = 2131034487;
    }

    public static final class drawable
    { 
        private drawable() { }

        public static final int bestcasino_girl_rateus = 2131099657;

        public static final int buy_coins_banner = 2131099659;

        public static final int buy_loyalty_multiplier_bronze = 2131099660;

        public static final int buy_loyalty_multiplier_diamond = 2131099661;

        public static final int buy_loyalty_multiplier_emerald = 2131099662;

        public static final int buy_loyalty_multiplier_gold = 2131099663;

        public static final int buy_loyalty_multiplier_platinum = 2131099664;

        public static final int buy_loyalty_multiplier_silver = 2131099665;

        public static final int buydialog_mobile_bronze = 2131099670;

        public static final int buydialog_mobile_bronze_card = 2131099671;

        public static final int buydialog_mobile_diamond = 2131099672;

        public static final int buydialog_mobile_diamond_card = 2131099673;

        public static final int buydialog_mobile_emerald = 2131099674;

        public static final int buydialog_mobile_emerald_card = 2131099675;

        public static final int buydialog_mobile_gold = 2131099676;

        public static final int buydialog_mobile_gold_card = 2131099677;

        public static final int buydialog_mobile_platinum = 2131099678;

        public static final int buydialog_mobile_platinum_card = 2131099679;

        public static final int buydialog_mobile_silver = 2131099680;

        public static final int buydialog_mobile_silver_card = 2131099681;

        public static final int buydialog_mobile_tint = 2131099682;

        public static final int com_facebook_button_blue = 2131099693;

        public static final int com_facebook_button_blue_focused = 2131099694;

        public static final int com_facebook_button_blue_normal = 2131099695;

        public static final int com_facebook_button_blue_pressed = 2131099696;

        public static final int com_facebook_button_check = 2131099697;

        public static final int com_facebook_button_check_off = 2131099698;

        public static final int com_facebook_button_check_on = 2131099699;

        public static final int com_facebook_button_grey_focused = 2131099700;

        public static final int com_facebook_button_grey_normal = 2131099701;

        public static final int com_facebook_button_grey_pressed = 2131099702;

        public static final int com_facebook_button_like = 2131099703;

        public static final int com_facebook_button_like_background = 2131099704;

        public static final int com_facebook_button_like_background_selected = 2131099705;

        public static final int com_facebook_button_like_icon = 2131099706;

        public static final int com_facebook_button_like_icon_selected = 2131099707;

        public static final int com_facebook_button_like_pressed = 2131099708;

        public static final int com_facebook_button_like_selected = 2131099709;

        public static final int com_facebook_close = 2131099710;

        public static final int com_facebook_inverse_icon = 2131099711;

        public static final int com_facebook_list_divider = 2131099712;

        public static final int com_facebook_list_section_header_background = 2131099713;

        public static final int com_facebook_loginbutton_silver = 2131099714;

        public static final int com_facebook_logo = 2131099715;

        public static final int com_facebook_picker_default_separator_color = 2131099716;

        public static final int com_facebook_picker_item_background = 2131099717;

        public static final int com_facebook_picker_list_focused = 2131099718;

        public static final int com_facebook_picker_list_longpressed = 2131099719;

        public static final int com_facebook_picker_list_pressed = 2131099720;

        public static final int com_facebook_picker_list_selector = 2131099721;

        public static final int com_facebook_picker_list_selector_background_transition = 2131099722;

        public static final int com_facebook_picker_list_selector_disabled = 2131099723;

        public static final int com_facebook_picker_magnifier = 2131099724;

        public static final int com_facebook_picker_top_button = 2131099725;

        public static final int com_facebook_place_default_icon = 2131099726;

        public static final int com_facebook_profile_default_icon = 2131099727;

        public static final int com_facebook_profile_picture_blank_portrait = 2131099728;

        public static final int com_facebook_profile_picture_blank_square = 2131099729;

        public static final int com_facebook_tooltip_black_background = 2131099730;

        public static final int com_facebook_tooltip_black_bottomnub = 2131099731;

        public static final int com_facebook_tooltip_black_topnub = 2131099732;

        public static final int com_facebook_tooltip_black_xout = 2131099733;

        public static final int com_facebook_tooltip_blue_background = 2131099734;

        public static final int com_facebook_tooltip_blue_bottomnub = 2131099735;

        public static final int com_facebook_tooltip_blue_topnub = 2131099736;

        public static final int com_facebook_tooltip_blue_xout = 2131099737;

        public static final int com_facebook_top_background = 2131099738;

        public static final int com_facebook_top_button = 2131099739;

        public static final int com_facebook_usersettingsfragment_background_gradient = 2131099740;

        public static final int com_mixpanel_android_arrowleft = 2131099741;

        public static final int com_mixpanel_android_arrowleft_faded = 2131099742;

        public static final int com_mixpanel_android_arrowleft_insets = 2131099743;

        public static final int com_mixpanel_android_arrowleft_states = 2131099744;

        public static final int com_mixpanel_android_arrowright = 2131099745;

        public static final int com_mixpanel_android_arrowright_faded = 2131099746;

        public static final int com_mixpanel_android_arrowright_insets = 2131099747;

        public static final int com_mixpanel_android_arrowright_states = 2131099748;

        public static final int com_mixpanel_android_checkmark = 2131099749;

        public static final int com_mixpanel_android_checkmark_states = 2131099750;

        public static final int com_mixpanel_android_choice_first_states = 2131099751;

        public static final int com_mixpanel_android_choice_last_states = 2131099752;

        public static final int com_mixpanel_android_choice_middle_states = 2131099753;

        public static final int com_mixpanel_android_close = 2131099754;

        public static final int com_mixpanel_android_cta_button = 2131099755;

        public static final int com_mixpanel_android_cta_button_highlight = 2131099756;

        public static final int com_mixpanel_android_ic_bell = 2131099757;

        public static final int com_mixpanel_android_ic_clipboard_checkmark = 2131099758;

        public static final int com_mixpanel_android_ic_coin = 2131099759;

        public static final int com_mixpanel_android_ic_flag = 2131099760;

        public static final int com_mixpanel_android_ic_gear = 2131099761;

        public static final int com_mixpanel_android_ic_inbox = 2131099762;

        public static final int com_mixpanel_android_ic_megaphone = 2131099763;

        public static final int com_mixpanel_android_ic_phone = 2131099764;

        public static final int com_mixpanel_android_ic_rocket = 2131099765;

        public static final int com_mixpanel_android_ic_sale_tag = 2131099766;

        public static final int com_mixpanel_android_ic_sync = 2131099767;

        public static final int com_mixpanel_android_ic_trophy = 2131099768;

        public static final int com_mixpanel_android_ic_vip = 2131099769;

        public static final int com_mixpanel_android_ic_warning = 2131099770;

        public static final int com_mixpanel_android_logo = 2131099771;

        public static final int com_mixpanel_android_nocolor_list = 2131099772;

        public static final int com_mixpanel_android_rounded_bottom = 2131099773;

        public static final int com_mixpanel_android_rounded_bottom_selected = 2131099774;

        public static final int com_mixpanel_android_rounded_top = 2131099775;

        public static final int com_mixpanel_android_rounded_top_selected = 2131099776;

        public static final int com_mixpanel_android_square = 2131099777;

        public static final int com_mixpanel_android_square_dropshadow = 2131099778;

        public static final int com_mixpanel_android_square_nodropshadow = 2131099779;

        public static final int com_mixpanel_android_square_selected = 2131099780;

        public static final int com_mixpanel_android_text_answer_border = 2131099781;

        public static final int common_full_open_on_phone = 2131099782;

        public static final int common_google_signin_btn_icon_dark = 2131099783;

        public static final int common_google_signin_btn_icon_dark_disabled = 2131099784;

        public static final int common_google_signin_btn_icon_dark_focused = 2131099785;

        public static final int common_google_signin_btn_icon_dark_normal = 2131099786;

        public static final int common_google_signin_btn_icon_dark_pressed = 2131099787;

        public static final int common_google_signin_btn_icon_light = 2131099788;

        public static final int common_google_signin_btn_icon_light_disabled = 2131099789;

        public static final int common_google_signin_btn_icon_light_focused = 2131099790;

        public static final int common_google_signin_btn_icon_light_normal = 2131099791;

        public static final int common_google_signin_btn_icon_light_pressed = 2131099792;

        public static final int common_google_signin_btn_text_dark = 2131099793;

        public static final int common_google_signin_btn_text_dark_disabled = 2131099794;

        public static final int common_google_signin_btn_text_dark_focused = 2131099795;

        public static final int common_google_signin_btn_text_dark_normal = 2131099796;

        public static final int common_google_signin_btn_text_dark_pressed = 2131099797;

        public static final int common_google_signin_btn_text_light = 2131099798;

        public static final int common_google_signin_btn_text_light_disabled = 2131099799;

        public static final int common_google_signin_btn_text_light_focused = 2131099800;

        public static final int common_google_signin_btn_text_light_normal = 2131099801;

        public static final int common_google_signin_btn_text_light_pressed = 2131099802;

        public static final int common_ic_googleplayservices = 2131099803;

        public static final int common_plus_signin_btn_icon_dark = 2131099804;

        public static final int common_plus_signin_btn_icon_dark_disabled = 2131099805;

        public static final int common_plus_signin_btn_icon_dark_focused = 2131099806;

        public static final int common_plus_signin_btn_icon_dark_normal = 2131099807;

        public static final int common_plus_signin_btn_icon_dark_pressed = 2131099808;

        public static final int common_plus_signin_btn_icon_light = 2131099809;

        public static final int common_plus_signin_btn_icon_light_disabled = 2131099810;

        public static final int common_plus_signin_btn_icon_light_focused = 2131099811;

        public static final int common_plus_signin_btn_icon_light_normal = 2131099812;

        public static final int common_plus_signin_btn_icon_light_pressed = 2131099813;

        public static final int common_plus_signin_btn_text_dark = 2131099814;

        public static final int common_plus_signin_btn_text_dark_disabled = 2131099815;

        public static final int common_plus_signin_btn_text_dark_focused = 2131099816;

        public static final int common_plus_signin_btn_text_dark_normal = 2131099817;

        public static final int common_plus_signin_btn_text_dark_pressed = 2131099818;

        public static final int common_plus_signin_btn_text_light = 2131099819;

        public static final int common_plus_signin_btn_text_light_disabled = 2131099820;

        public static final int common_plus_signin_btn_text_light_focused = 2131099821;

        public static final int common_plus_signin_btn_text_light_normal = 2131099822;

        public static final int common_plus_signin_btn_text_light_pressed = 2131099823;

        public static final int dialog_icon_exp = 2131099844;

        public static final int dialog_icon_money = 2131099845;

        public static final int icon = 2131099902;

        public static final int notification_action_background = 2131099904;

        public static final int notification_bg = 2131099905;

        public static final int notification_bg_low = 2131099906;

        public static final int notification_bg_low_normal = 2131099907;

        public static final int notification_bg_low_pressed = 2131099908;

        public static final int notification_bg_normal = 2131099909;

        public static final int notification_bg_normal_pressed = 2131099910;

        public static final int notification_icon_background = 2131099911;

        public static final int notification_template_icon_bg = 2131099912;

        public static final int notification_template_icon_low_bg = 2131099913;

        public static final int notification_tile_bg = 2131099914;

        public static final int notify_panel_notification_icon_bg = 2131099915;
    }

    public static final class id
    { 
        private id() { }

        public static final int action0 = 2131165230;

        public static final int action_container = 2131165231;

        public static final int action_divider = 2131165232;

        public static final int action_image = 2131165233;

        public static final int action_text = 2131165234;

        public static final int actions = 2131165235;

        public static final int adjust_height = 2131165236;

        public static final int adjust_width = 2131165237;

        public static final int async = 2131165243;

        public static final int auto = 2131165244;

        public static final int baseNotificationView = 2131165245;

        public static final int blocking = 2131165262;

        public static final int bottom = 2131165263;

        public static final int box_count = 2131165264;

        public static final int button = 2131165266;

        public static final int cancel_action = 2131165268;

        public static final int center = 2131165269;

        public static final int chronometer = 2131165295;

        public static final int com_facebook_body_frame = 2131165299;

        public static final int com_facebook_button_xout = 2131165300;

        public static final int com_facebook_login_activity_progress_bar = 2131165301;

        public static final int com_facebook_picker_activity_circle = 2131165302;

        public static final int com_facebook_picker_checkbox = 2131165303;

        public static final int com_facebook_picker_checkbox_stub = 2131165304;

        public static final int com_facebook_picker_divider = 2131165305;

        public static final int com_facebook_picker_done_button = 2131165306;

        public static final int com_facebook_picker_image = 2131165307;

        public static final int com_facebook_picker_list_section_header = 2131165308;

        public static final int com_facebook_picker_list_view = 2131165309;

        public static final int com_facebook_picker_profile_pic_stub = 2131165310;

        public static final int com_facebook_picker_row_activity_circle = 2131165311;

        public static final int com_facebook_picker_search_text = 2131165312;

        public static final int com_facebook_picker_title = 2131165313;

        public static final int com_facebook_picker_title_bar = 2131165314;

        public static final int com_facebook_picker_title_bar_stub = 2131165315;

        public static final int com_facebook_picker_top_bar = 2131165316;

        public static final int com_facebook_search_bar_view = 2131165317;

        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131165318;

        public static final int com_facebook_tooltip_bubble_view_text_body = 2131165319;

        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131165320;

        public static final int com_facebook_usersettingsfragment_login_button = 2131165321;

        public static final int com_facebook_usersettingsfragment_logo_image = 2131165322;

        public static final int com_facebook_usersettingsfragment_profile_name = 2131165323;

        public static final int com_mixpanel_android_activity_survey_id = 2131165324;

        public static final int com_mixpanel_android_button_exit = 2131165325;

        public static final int com_mixpanel_android_button_exit_wrapper = 2131165326;

        public static final int com_mixpanel_android_button_next = 2131165327;

        public static final int com_mixpanel_android_button_previous = 2131165328;

        public static final int com_mixpanel_android_multiple_choice_answer_text = 2131165329;

        public static final int com_mixpanel_android_notification_bottom_wrapper = 2131165330;

        public static final int com_mixpanel_android_notification_button = 2131165331;

        public static final int com_mixpanel_android_notification_gradient = 2131165332;

        public static final int com_mixpanel_android_notification_image = 2131165333;

        public static final int com_mixpanel_android_notification_subtext = 2131165334;

        public static final int com_mixpanel_android_notification_title = 2131165335;

        public static final int com_mixpanel_android_progress_text = 2131165336;

        public static final int com_mixpanel_android_question_card_holder = 2131165337;

        public static final int dark = 2131165346;

        public static final int end = 2131165364;

        public static final int end_padder = 2131165365;

        public static final int forever = 2131165377;

        public static final int glide_custom_view_target_tag = 2131165412;

        public static final int icon = 2131165437;

        public static final int icon_group = 2131165438;

        public static final int icon_only = 2131165439;

        public static final int info = 2131165442;

        public static final int inline = 2131165443;

        public static final int italic = 2131165451;

        public static final int large = 2131165452;

        public static final int left = 2131165464;

        public static final int light = 2131165468;

        public static final int line1 = 2131165469;

        public static final int line3 = 2131165470;

        public static final int media_actions = 2131165501;

        public static final int none = 2131165505;

        public static final int normal = 2131165506;

        public static final int notificationAppIcon = 2131165507;

        public static final int notificationText = 2131165508;

        public static final int notificationTitle = 2131165509;

        public static final int notificationUrlImageBig = 2131165510;

        public static final int notificationUrlImageSmall = 2131165511;

        public static final int notification_background = 2131165512;

        public static final int notification_main_column = 2131165513;

        public static final int notification_main_column_container = 2131165514;

        public static final int picker_subtitle = 2131165535;

        public static final int right = 2131165544;

        public static final int right_icon = 2131165546;

        public static final int right_side = 2131165547;

        public static final int small = 2131165559;

        public static final int standard = 2131165569;

        public static final int start = 2131165570;

        public static final int status_bar_latest_event_content = 2131165572;

        public static final int tag_transition_group = 2131165577;

        public static final int text = 2131165578;

        public static final int text2 = 2131165579;

        public static final int time = 2131165580;

        public static final int title = 2131165581;

        public static final int top = 2131165583;

        public static final int wide = 2131165588;
    }

    public static final class integer
    { 
        private integer() { }

        public static final int cancel_button_image_alpha = 2131230720;

        public static final int google_play_services_version = 2131230721;

        public static final int status_bar_notification_info_maxnum = 2131230722;
    }

    public static final class layout
    { 
        private layout() { }

        public static final int com_facebook_friendpickerfragment = 2131296276; // 0x7f090014

        public static final int com_facebook_login_activity_layout = 2131296277; // 0x7f090015

        public static final int com_facebook_picker_activity_circle_row = 2131296278; // 0x7f090016

        public static final int com_facebook_picker_checkbox = 2131296279; // 0x7f090017

        public static final int com_facebook_picker_image = 2131296280; // 0x7f090018

        public static final int com_facebook_picker_list_row = 2131296281; // 0x7f090019

        public static final int com_facebook_picker_list_section_header = 2131296282; // 0x7f09001a

        public static final int com_facebook_picker_search_box = 2131296283; // 0x7f09001b

        public static final int com_facebook_picker_title_bar = 2131296284; // 0x7f09001c

        public static final int com_facebook_picker_title_bar_stub = 2131296285; // 0x7f09001d

        public static final int com_facebook_placepickerfragment = 2131296286; // 0x7f09001e

        public static final int com_facebook_placepickerfragment_list_row = 2131296287; // 0x7f09001f

        public static final int com_facebook_search_bar_layout = 2131296288; // 0x7f090020

        public static final int com_facebook_tooltip_bubble = 2131296289; // 0x7f090021

        public static final int com_facebook_usersettingsfragment = 2131296290; // 0x7f090022

        public static final int com_mixpanel_android_activity_notification_full = 2131296291; // 0x7f090023

        public static final int com_mixpanel_android_activity_notification_mini = 2131296292; // 0x7f090024

        public static final int com_mixpanel_android_activity_survey = 2131296293; // 0x7f090025

        public static final int com_mixpanel_android_first_choice_answer = 2131296294; // 0x7f090026

        public static final int com_mixpanel_android_last_choice_answer = 2131296295; // 0x7f090027

        public static final int com_mixpanel_android_middle_choice_answer = 2131296296; // 0x7f090028

        public static final int com_mixpanel_android_question_card = 2131296297; // 0x7f090029

        public static final int notification_action = 2131296326; // 0x7f090046

        public static final int notification_action_tombstone = 2131296327; // 0x7f090047

        public static final int notification_layout = 2131296328; // 0x7f090048

        public static final int notification_layout_small = 2131296329; // 0x7f090049

        public static final int notification_media_action = 2131296330; // 0x7f09004a

        public static final int notification_media_cancel_action = 2131296331; // 0x7f09004b

        public static final int notification_template_big_media = 2131296332; // 0x7f09004c

        public static final int notification_template_big_media_custom = 2131296333; // 0x7f09004d

        public static final int notification_template_big_media_narrow = 2131296334; // 0x7f09004e

        public static final int notification_template_big_media_narrow_custom = 2131296335; // 0x7f09004f

        public static final int notification_template_custom_big = 2131296336; // 0x7f090050

        public static final int notification_template_icon_group = 2131296337; // 0x7f090051

        public static final int notification_template_lines_media = 2131296338; // 0x7f090052

        public static final int notification_template_media = 2131296339; // 0x7f090053

        public static final int notification_template_media_custom = 2131296340; // 0x7f090054

        public static final int notification_template_part_chronometer = 2131296341; // 0x7f090055

        public static final int notification_template_part_time = 2131296342; // 0x7f090056
    }

    public static final class raw
    { 
        private raw() { }

        public static final int gtm_analytics = 2131427329;
    }

    public static final class string
    { 
        private string() { }

        public static final int auth_google_play_services_client_facebook_display_name = 2131492883;

        public static final int auth_google_play_services_client_google_display_name = 2131492884;

        public static final int com_facebook_choose_friends = 2131492928;

        public static final int com_facebook_dialogloginactivity_ok_button = 2131492929;

        public static final int com_facebook_image_download_unknown_error = 2131492930;

        public static final int com_facebook_internet_permission_error_message = 2131492931;

        public static final int com_facebook_internet_permission_error_title = 2131492932;

        public static final int com_facebook_like_button_liked = 2131492933;

        public static final int com_facebook_like_button_not_liked = 2131492934;

        public static final int com_facebook_loading = 2131492935;

        public static final int com_facebook_loginview_cancel_action = 2131492936;

        public static final int com_facebook_loginview_log_in_button = 2131492937;

        public static final int com_facebook_loginview_log_out_action = 2131492938;

        public static final int com_facebook_loginview_log_out_button = 2131492939;

        public static final int com_facebook_loginview_logged_in_as = 2131492940;

        public static final int com_facebook_loginview_logged_in_using_facebook = 2131492941;

        public static final int com_facebook_logo_content_description = 2131492942;

        public static final int com_facebook_nearby = 2131492943;

        public static final int com_facebook_picker_done_button_text = 2131492944;

        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131492945;

        public static final int com_facebook_placepicker_subtitle_format = 2131492946;

        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131492947;

        public static final int com_facebook_requesterror_password_changed = 2131492948;

        public static final int com_facebook_requesterror_permissions = 2131492949;

        public static final int com_facebook_requesterror_reconnect = 2131492950;

        public static final int com_facebook_requesterror_relogin = 2131492951;

        public static final int com_facebook_requesterror_web_login = 2131492952;

        public static final int com_facebook_tooltip_default = 2131492953;

        public static final int com_facebook_usersettingsfragment_log_in_button = 2131492954;

        public static final int com_facebook_usersettingsfragment_logged_in = 2131492955;

        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131492956;

        public static final int com_mixpanel_android_close = 2131492957;

        public static final int com_mixpanel_android_done = 2131492958;

        public static final int com_mixpanel_android_exit = 2131492959;

        public static final int com_mixpanel_android_logo = 2131492960;

        public static final int com_mixpanel_android_next = 2131492961;

        public static final int com_mixpanel_android_notification_image = 2131492962;

        public static final int com_mixpanel_android_previous = 2131492963;

        public static final int common_android_wear_notification_needs_update_text = 2131492964;

        public static final int common_android_wear_update_text = 2131492965;

        public static final int common_android_wear_update_title = 2131492966;

        public static final int common_google_play_services_api_unavailable_text = 2131492967;

        public static final int common_google_play_services_enable_button = 2131492968;

        public static final int common_google_play_services_enable_text = 2131492969;

        public static final int common_google_play_services_enable_title = 2131492970;

        public static final int common_google_play_services_error_notification_requested_by_msg = 2131492971;

        public static final int common_google_play_services_install_button = 2131492972;

        public static final int common_google_play_services_install_text_phone = 2131492973;

        public static final int common_google_play_services_install_text_tablet = 2131492974;

        public static final int common_google_play_services_install_title = 2131492975;

        public static final int common_google_play_services_invalid_account_text = 2131492976;

        public static final int common_google_play_services_invalid_account_title = 2131492977;

        public static final int common_google_play_services_needs_enabling_title = 2131492978;

        public static final int common_google_play_services_network_error_text = 2131492979;

        public static final int common_google_play_services_network_error_title = 2131492980;

        public static final int common_google_play_services_notification_needs_update_title = 2131492981;

        public static final int common_google_play_services_notification_ticker = 2131492982;

        public static final int common_google_play_services_sign_in_failed_text = 2131492983;

        public static final int common_google_play_services_sign_in_failed_title = 2131492984;

        public static final int common_google_play_services_unknown_issue = 2131492985;

        public static final int common_google_play_services_unsupported_text = 2131492986;

        public static final int common_google_play_services_unsupported_title = 2131492987;

        public static final int common_google_play_services_update_button = 2131492988;

        public static final int common_google_play_services_update_text = 2131492989;

        public static final int common_google_play_services_update_title = 2131492990;

        public static final int common_google_play_services_updating_text = 2131492991;

        public static final int common_google_play_services_updating_title = 2131492992;

        public static final int common_open_on_phone = 2131492993;

        public static final int common_signin_button_text = 2131492994;

        public static final int common_signin_button_text_long = 2131492995;

        public static final int loyalty_dialog_title = 2131493101;

        public static final int loyalty_status_all_purchases_float = 2131493102;

        public static final int loyalty_status_all_purchases_int = 2131493103;

        public static final int loyalty_vip_points = 2131493104;

        public static final int loyalty_your_status = 2131493105;

        public static final int loyalty_your_status_is = 2131493106;

        public static final int remote_image_suffix = 2131493128;

        public static final int status_bar_notification_info_overflow = 2131493135;
    }

    public static final class style
    { 
        private style() { }

        public static final int TextAppearance_Compat_Notification = 2131558556;

        public static final int TextAppearance_Compat_Notification_Info = 2131558557;

        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558558;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131558559;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558560;

        public static final int TextAppearance_Compat_Notification_Media = 2131558561;

        public static final int TextAppearance_Compat_Notification_Time = 2131558562;

        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558563;

        public static final int TextAppearance_Compat_Notification_Title = 2131558564;

        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558565;

        public static final int Widget_Compat_NotificationActionContainer = 2131558567;

        public static final int Widget_Compat_NotificationActionText = 2131558568;

        public static final int Widget_Support_CoordinatorLayout = 2131558569;

        public static final int com_facebook_loginview_default_style = 2131558570;

        public static final int com_facebook_loginview_silver_style = 2131558571;

        public static final int com_mixpanel_android_SurveyActivityAnimation = 2131558572;

        public static final int com_mixpanel_android_SurveyActivityTheme = 2131558573;

        public static final int tooltip_bubble_text = 2131558576;
    }

    public static final class styleable
    { 
        private styleable() { }

        public static final int[] CoordinatorLayout;

        public static final int CoordinatorLayout_keylines = 0; // 0x00000000

        public static final int CoordinatorLayout_statusBarBackground = 1; // 0x00000001

        public static final int[] CoordinatorLayout_Layout;

        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0; // 0x00000000

        public static final int CoordinatorLayout_Layout_layout_anchor = 1; // 0x00000001

        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2; // 0x00000002

        public static final int CoordinatorLayout_Layout_layout_behavior = 3; // 0x00000003

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4; // 0x00000004

        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5; // 0x00000005

        public static final int CoordinatorLayout_Layout_layout_keyline = 6; // 0x00000006

        public static final int[] FontFamily;

        public static final int FontFamily_fontProviderAuthority = 0; // 0x00000000

        public static final int FontFamily_fontProviderCerts = 1; // 0x00000001

        public static final int FontFamily_fontProviderFetchStrategy = 2; // 0x00000002

        public static final int FontFamily_fontProviderFetchTimeout = 3; // 0x00000003

        public static final int FontFamily_fontProviderPackage = 4; // 0x00000004

        public static final int FontFamily_fontProviderQuery = 5; // 0x00000005

        public static final int[] FontFamilyFont;

        public static final int FontFamilyFont_android_font = 0; // 0x00000000

        public static final int FontFamilyFont_android_fontStyle = 2; // 0x00000002

        public static final int FontFamilyFont_android_fontWeight = 1; // 0x00000001

        public static final int FontFamilyFont_font = 3; // 0x00000003

        public static final int FontFamilyFont_fontStyle = 4; // 0x00000004

        public static final int FontFamilyFont_fontWeight = 5; // 0x00000005

        public static final int[] FontStylable;

        public static final int FontStylable_typeface;

        public static final int[] LoadingImageView;

        public static final int LoadingImageView_circleCrop = 0; // 0x00000000

        public static final int LoadingImageView_imageAspectRatio = 1; // 0x00000001

        public static final int LoadingImageView_imageAspectRatioAdjust = 2; // 0x00000002

        public static final int[] SignInButton;

        public static final int SignInButton_buttonSize = 0; // 0x00000000

        public static final int SignInButton_colorScheme = 1; // 0x00000001

        public static final int SignInButton_scopeUris = 2; // 0x00000002

        public static final int[] com_facebook_friend_picker_fragment;

        public static final int com_facebook_friend_picker_fragment_multi_select = 0; // 0x00000000

        public static final int[] com_facebook_like_view;

        public static final int com_facebook_like_view_auxiliary_view_position = 0; // 0x00000000

        public static final int com_facebook_like_view_foreground_color = 1; // 0x00000001

        public static final int com_facebook_like_view_horizontal_alignment = 2; // 0x00000002

        public static final int com_facebook_like_view_object_id = 3; // 0x00000003

        public static final int com_facebook_like_view_style = 4; // 0x00000004

        public static final int[] com_facebook_login_view;

        public static final int com_facebook_login_view_confirm_logout = 0; // 0x00000000

        public static final int com_facebook_login_view_fetch_user_info = 1; // 0x00000001

        public static final int com_facebook_login_view_login_text = 2; // 0x00000002

        public static final int com_facebook_login_view_logout_text = 3; // 0x00000003

        public static final int[] com_facebook_picker_fragment;

        public static final int com_facebook_picker_fragment_done_button_background = 0; // 0x00000000

        public static final int com_facebook_picker_fragment_done_button_text = 1; // 0x00000001

        public static final int com_facebook_picker_fragment_extra_fields = 2; // 0x00000002

        public static final int com_facebook_picker_fragment_show_pictures = 3; // 0x00000003

        public static final int com_facebook_picker_fragment_show_title_bar = 4; // 0x00000004

        public static final int com_facebook_picker_fragment_title_bar_background = 5; // 0x00000005

        public static final int com_facebook_picker_fragment_title_text = 6; // 0x00000006

        public static final int[] com_facebook_place_picker_fragment;

        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0; // 0x00000000

        public static final int com_facebook_place_picker_fragment_results_limit = 1; // 0x00000001

        public static final int com_facebook_place_picker_fragment_search_text = 2; // 0x00000002

        public static final int com_facebook_place_picker_fragment_show_search_box = 3; // 0x00000003

        public static final int[] com_facebook_profile_picture_view;

        public static final int com_facebook_profile_picture_view_is_cropped = 0; // 0x00000000

        public static final int com_facebook_profile_picture_view_preset_size = 1; // 0x00000001

        static
        {
            FontStylable_typeface = 0x0;
            CoordinatorLayout = new int[]{ 0x7f020018, 0x7f02002b };
            CoordinatorLayout_Layout = new int[]{ 0x10100B3, 0x7f020019, 0x7f02001a, 0x7f02001b, 0x7f02001c, 0x7f02001d, 0x7f02001e };
            FontFamily = new int[]{ 0x7f02000b, 0x7f02000c, 0x7f02000d, 0x7f02000e, 0x7f02000f, 0x7f020010 };
            FontFamilyFont = new int[]{ 0x1010532, 0x1010533, 0x101053F, 0x7f02000a, 0x7f020011, 0x7f020012 };
            FontStylable = new int[]{ 0x7f02002f };
            LoadingImageView = new int[]{ 0x7f020002, 0x7f020015, 0x7f020016 };
            SignInButton = new int[]{ 0x7f020001, 0x7f020003, 0x7f020026 };
            com_facebook_friend_picker_fragment = new int[]{ 0x7f020021 };
            com_facebook_like_view = new int[]{ 0x7f020000, 0x7f020013, 0x7f020014, 0x7f020022, 0x7f02002c };
            com_facebook_login_view = new int[]{ 0x7f020004, 0x7f020009, 0x7f02001f, 0x7f020020 };
            com_facebook_picker_fragment = new int[]{ 0x7f020006, 0x7f020007, 0x7f020008, 0x7f020028, 0x7f02002a, 0x7f02002d, 0x7f02002e };
            com_facebook_place_picker_fragment = new int[]{ 0x7f020024, 0x7f020025, 0x7f020027, 0x7f020029 };
            com_facebook_profile_picture_view = new int[]{ 0x7f020017, 0x7f020023 };
        }
    }
}
