package androidx.asynclayoutinflater;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int alpha = 2130968631;

    public static final int font = 2130969264;

    public static final int fontProviderAuthority = 2130969266;

    public static final int fontProviderCerts = 2130969267;

    public static final int fontProviderFetchStrategy = 2130969269;

    public static final int fontProviderFetchTimeout = 2130969270;

    public static final int fontProviderPackage = 2130969271;

    public static final int fontProviderQuery = 2130969272;

    public static final int fontStyle = 2130969274;

    public static final int fontVariationSettings = 2130969275;

    public static final int fontWeight = 2130969276;

    public static final int ttcIndex = 2130970376;

    private attr() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131100844;

    public static final int notification_icon_bg_color = 2131100845;

    public static final int ripple_material_light = 2131100996;

    public static final int secondary_text_default_material_light = 2131101003;

    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165475;

    public static final int compat_button_inset_vertical_material = 2131165476;

    public static final int compat_button_padding_horizontal_material = 2131165477;

    public static final int compat_button_padding_vertical_material = 2131165478;

    public static final int compat_control_corner_material = 2131165479;

    public static final int compat_notification_large_icon_max_height = 2131165480;

    public static final int compat_notification_large_icon_max_width = 2131165481;

    public static final int notification_action_icon_size = 2131166498;

    public static final int notification_action_text_size = 2131166499;

    public static final int notification_big_circle_margin = 2131166500;

    public static final int notification_content_margin_start = 2131166501;

    public static final int notification_large_icon_height = 2131166502;

    public static final int notification_large_icon_width = 2131166503;

    public static final int notification_main_column_padding_top = 2131166504;

    public static final int notification_media_narrow_margin = 2131166505;

    public static final int notification_right_icon_size = 2131166506;

    public static final int notification_right_side_padding_top = 2131166507;

    public static final int notification_small_icon_background_padding = 2131166508;

    public static final int notification_small_icon_size_as_large = 2131166509;

    public static final int notification_subtext_size = 2131166510;

    public static final int notification_top_pad = 2131166511;

    public static final int notification_top_pad_large_text = 2131166512;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 2131232697;

    public static final int notification_bg = 2131232698;

    public static final int notification_bg_low = 2131232699;

    public static final int notification_bg_low_normal = 2131232700;

    public static final int notification_bg_low_pressed = 2131232701;

    public static final int notification_bg_normal = 2131232702;

    public static final int notification_bg_normal_pressed = 2131232703;

    public static final int notification_icon_background = 2131232704;

    public static final int notification_template_icon_bg = 2131232706;

    public static final int notification_template_icon_low_bg = 2131232707;

    public static final int notification_tile_bg = 2131232708;

    public static final int notify_panel_notification_icon_bg = 2131232709;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 2131361859;

    public static final int action_divider = 2131361861;

    public static final int action_image = 2131361862;

    public static final int action_text = 2131361869;

    public static final int actions = 2131361870;

    public static final int async = 2131362335;

    public static final int blocking = 2131362368;

    public static final int chronometer = 2131362445;

    public static final int forever = 2131362730;

    public static final int icon = 2131362768;

    public static final int icon_group = 2131362769;

    public static final int info = 2131362805;

    public static final int italic = 2131362819;

    public static final int line1 = 2131363095;

    public static final int line3 = 2131363096;

    public static final int normal = 2131363613;

    public static final int notification_background = 2131363615;

    public static final int notification_main_column = 2131363616;

    public static final int notification_main_column_container = 2131363617;

    public static final int right_icon = 2131363731;

    public static final int right_side = 2131363732;

    public static final int tag_transition_group = 2131363952;

    public static final int tag_unhandled_key_event_manager = 2131363953;

    public static final int tag_unhandled_key_listeners = 2131363954;

    public static final int text = 2131363965;

    public static final int text2 = 2131363967;

    public static final int time = 2131363996;

    public static final int title = 2131364002;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131427402;

    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 2131559053;

    public static final int notification_action_tombstone = 2131559054;

    public static final int notification_template_custom_big = 2131559063;

    public static final int notification_template_icon_group = 2131559064;

    public static final int notification_template_part_chronometer = 2131559068;

    public static final int notification_template_part_time = 2131559069;

    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131953353;

    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2132017684;

    public static final int TextAppearance_Compat_Notification_Info = 2132017685;

    public static final int TextAppearance_Compat_Notification_Line2 = 2132017687;

    public static final int TextAppearance_Compat_Notification_Time = 2132017690;

    public static final int TextAppearance_Compat_Notification_Title = 2132017692;

    public static final int Widget_Compat_NotificationActionContainer = 2132018091;

    public static final int Widget_Compat_NotificationActionText = 2132018092;

    private style() {
    }
  }

  public static final class styleable {
    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;

    public static final int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130968631, 2130969406 };

    public static final int[] FontFamily = { 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273 };

    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969264, 2130969274, 2130969275, 2130969276, 2130970376 };

    public static final int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] GradientColorItem = { 16843173, 16844052 };

    private styleable() {
    }
  }
}
