package pl.tajchert.nammu;

/**
 * Don't modify this class.
 * This class will be auto generate by build tools.
 * Any modifications will be overwritten!
 */
public final class R {

    public static final class attr {
        public static final int font = 0x7f0300af;

        public static final int fontProviderAuthority = 0x7f0300b1;

        public static final int fontProviderCerts = 0x7f0300b2;

        public static final int fontProviderFetchStrategy = 0x7f0300b3;

        public static final int fontProviderFetchTimeout = 0x7f0300b4;

        public static final int fontProviderPackage = 0x7f0300b5;

        public static final int fontProviderQuery = 0x7f0300b6;

        public static final int fontStyle = 0x7f0300b7;

        public static final int fontWeight = 0x7f0300b8;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f05006f;

        public static final int notification_icon_bg_color = 0x7f050070;

        public static final int notification_material_background_media_default_color = 0x7f050071;

        public static final int primary_text_default_material_dark = 0x7f050079;

        public static final int ripple_material_light = 0x7f05007e;

        public static final int secondary_text_default_material_dark = 0x7f050080;

        public static final int secondary_text_default_material_light = 0x7f050081;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060052;

        public static final int compat_button_inset_vertical_material = 0x7f060053;

        public static final int compat_button_padding_horizontal_material = 0x7f060054;

        public static final int compat_button_padding_vertical_material = 0x7f060055;

        public static final int compat_control_corner_material = 0x7f060056;

        public static final int notification_action_icon_size = 0x7f060091;

        public static final int notification_action_text_size = 0x7f060092;

        public static final int notification_big_circle_margin = 0x7f060093;

        public static final int notification_content_margin_start = 0x7f060094;

        public static final int notification_large_icon_height = 0x7f060095;

        public static final int notification_large_icon_width = 0x7f060096;

        public static final int notification_main_column_padding_top = 0x7f060097;

        public static final int notification_media_narrow_margin = 0x7f060098;

        public static final int notification_right_icon_size = 0x7f060099;

        public static final int notification_right_side_padding_top = 0x7f06009a;

        public static final int notification_small_icon_background_padding = 0x7f06009b;

        public static final int notification_small_icon_size_as_large = 0x7f06009c;

        public static final int notification_subtext_size = 0x7f06009d;

        public static final int notification_top_pad = 0x7f06009e;

        public static final int notification_top_pad_large_text = 0x7f06009f;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0700a4;

        public static final int notification_bg = 0x7f0700a5;

        public static final int notification_bg_low = 0x7f0700a6;

        public static final int notification_bg_low_normal = 0x7f0700a7;

        public static final int notification_bg_low_pressed = 0x7f0700a8;

        public static final int notification_bg_normal = 0x7f0700a9;

        public static final int notification_bg_normal_pressed = 0x7f0700aa;

        public static final int notification_icon_background = 0x7f0700ab;

        public static final int notification_template_icon_bg = 0x7f0700ac;

        public static final int notification_template_icon_low_bg = 0x7f0700ad;

        public static final int notification_tile_bg = 0x7f0700ae;

        public static final int notify_panel_notification_icon_bg = 0x7f0700af;
    }

    public static final class id {
        public static final int action0 = 0x7f080006;

        public static final int action_container = 0x7f08000e;

        public static final int action_divider = 0x7f080010;

        public static final int action_image = 0x7f080012;

        public static final int action_text = 0x7f080019;

        public static final int actions = 0x7f08001c;

        public static final int async = 0x7f080031;

        public static final int blocking = 0x7f080035;

        public static final int cancel_action = 0x7f08003f;

        public static final int chronometer = 0x7f080048;

        public static final int end_padder = 0x7f08006c;

        public static final int forever = 0x7f080077;

        public static final int icon = 0x7f080083;

        public static final int icon_group = 0x7f080084;

        public static final int info = 0x7f080091;

        public static final int italic = 0x7f080093;

        public static final int line1 = 0x7f080099;

        public static final int line3 = 0x7f08009a;

        public static final int media_actions = 0x7f0800a7;

        public static final int normal = 0x7f0800b4;

        public static final int notification_background = 0x7f0800b5;

        public static final int notification_main_column = 0x7f0800b6;

        public static final int notification_main_column_container = 0x7f0800b7;

        public static final int right_icon = 0x7f0800cd;

        public static final int right_side = 0x7f0800ce;

        public static final int status_bar_latest_event_content = 0x7f080105;

        public static final int text = 0x7f08010d;

        public static final int text2 = 0x7f08010e;

        public static final int time = 0x7f080114;

        public static final int title = 0x7f080115;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f090004;

        public static final int status_bar_notification_info_maxnum = 0x7f090009;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0a0044;

        public static final int notification_action_tombstone = 0x7f0a0045;

        public static final int notification_media_action = 0x7f0a0046;

        public static final int notification_media_cancel_action = 0x7f0a0047;

        public static final int notification_template_big_media = 0x7f0a0048;

        public static final int notification_template_big_media_custom = 0x7f0a0049;

        public static final int notification_template_big_media_narrow = 0x7f0a004a;

        public static final int notification_template_big_media_narrow_custom = 0x7f0a004b;

        public static final int notification_template_custom_big = 0x7f0a004c;

        public static final int notification_template_icon_group = 0x7f0a004d;

        public static final int notification_template_lines_media = 0x7f0a004e;

        public static final int notification_template_media = 0x7f0a004f;

        public static final int notification_template_media_custom = 0x7f0a0050;

        public static final int notification_template_part_chronometer = 0x7f0a0051;

        public static final int notification_template_part_time = 0x7f0a0052;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0d0051;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0e00fe;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e00ff;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e0100;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e0101;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e0102;

        public static final int TextAppearance_Compat_Notification_Media = 0x7f0e0103;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e0104;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e0105;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e0106;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e0107;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e017f;

        public static final int Widget_Compat_NotificationActionText = 0x7f0e0180;
    }

    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f0300b5, 0x7f0300b6 };
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;

        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x7f0300af, 0x7f0300b7, 0x7f0300b8 };
        public static final int FontFamilyFont_android_font = 0x00000000;
        public static final int FontFamilyFont_android_fontStyle = 0x00000002;
        public static final int FontFamilyFont_android_fontWeight = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000003;
        public static final int FontFamilyFont_fontStyle = 0x00000004;
        public static final int FontFamilyFont_fontWeight = 0x00000005;
    }
}
