package com.bramerel.picsinphoto;

/**
 * Holds the int IDs of the app's drawable resources, one public static final field per drawable.
 * Each value must match the entry of the same name in the resource table packaged with the app. If
 * a number here is edited by hand, lookups such as Resources.getDrawable or setImageResource will
 * throw Resources.NotFoundException or return a different image. Every field is a compile-time
 * constant, so javac copies the number into each class that reads it. Changing a value therefore
 * has no effect on callers until they are recompiled, and the constants can be used as switch case
 * labels. All 919 IDs are distinct and share the upper half 0x7f02. In the standard Android ID
 * layout, 0x7f is the app's own package and 0x02 is the type index these drawables share.
 */
public final class R$drawable {
	  /**
	   * The low 16 bits start at 0x0000 here and run with no gap up to 0x0396 (918). That gives
	   * exactly one index per field, 919 in all.
	   */
	  public static final int add_photo = 0x7f020000;
	  public static final int app_sample_code = 0x7f020001;
	  public static final int arrow_down = 0x7f020002;
	  public static final int arrow_left = 0x7f020003;
	  public static final int arrow_left_normal = 0x7f020004;
	  public static final int arrow_right = 0x7f020005;
	  public static final int arrow_right_normal = 0x7f020006;
	  public static final int arrow_up = 0x7f020007;
	  public static final int back_button_xml = 0x7f020008;
	  public static final int balance_line = 0x7f020009;
	  public static final int balance_line_big = 0x7f02000a;
	  public static final int blogger_dialog_icon = 0x7f02000b;
	  public static final int border_small = 0x7f02000c;
	  public static final int brightness = 0x7f02000d;
	  public static final int brightness_btn_xml = 0x7f02000e;
	  public static final int brightness_pressed = 0x7f02000f;
	  public static final int brush3 = 0x7f020010;
	  public static final int brush4 = 0x7f020011;
	  public static final int brush_panel_body = 0x7f020012;
	  public static final int brush_panel_bottom = 0x7f020013;
	  public static final int brush_panel_top = 0x7f020014;
	  public static final int btn_left = 0x7f020015;
	  public static final int btn_plus = 0x7f020016;
	  public static final int btn_plus_pressed = 0x7f020017;
	  public static final int btn_right = 0x7f020018;
	  public static final int bullet_empty = 0x7f020019;
	  public static final int bullet_full = 0x7f02001a;
	  /**
	   * Here the normal and pressed pair are adjacent (0x7f02001b, 0x7f02001c), but that is only
	   * because no other name sorts between them. It is not a rule of this class.
	   */
	  public static final int button_more_fonts_normal = 0x7f02001b;
	  public static final int button_more_fonts_pressed = 0x7f02001c;
	  public static final int button_normal = 0x7f02001d;
	  public static final int button_normal_long = 0x7f02001e;
	  public static final int button_pressed = 0x7f02001f;
	  public static final int button_pressed_long = 0x7f020020;
	  public static final int category_accessories = 0x7f020021;
	  public static final int category_animal = 0x7f020022;
	  public static final int category_baby = 0x7f020023;
	  public static final int category_birthday = 0x7f020024;
	  public static final int category_doodle_1 = 0x7f020025;
	  public static final int category_doodle_2 = 0x7f020026;
	  public static final int category_easter = 0x7f020027;
	  public static final int category_emotion = 0x7f020028;
	  public static final int category_facial = 0x7f020029;
	  public static final int category_flag = 0x7f02002a;
	  public static final int category_funky_music = 0x7f02002b;
	  public static final int category_gangsta = 0x7f02002c;
	  public static final int category_independ = 0x7f02002d;
	  public static final int category_love = 0x7f02002e;
	  public static final int category_magazine_frame = 0x7f02002f;
	  public static final int category_nature = 0x7f020030;
	  public static final int category_pattern = 0x7f020031;
	  public static final int category_shape = 0x7f020032;
	  public static final int category_simple_frame = 0x7f020033;
	  public static final int category_subheader = 0x7f020034;
	  public static final int category_text = 0x7f020035;
	  public static final int close = 0x7f020036;
	  /**
	   * color, color_bg and the color_blue entries below are drawable IDs in this class. They are
	   * not color resource IDs, so they must be passed to drawable lookups rather than color
	   * lookups.
	   */
	  public static final int color = 0x7f020037;
	  public static final int color_bg = 0x7f020038;
	  /**
	   * This ID is out of alphabetical order. It is next to the highest value in the class
	   * (0x7f020395), not next to the neighbouring color_bg (0x7f020038). Its pressed pair below
	   * is 0x7f020396, so the two are still adjacent to each other.
	   */
	  public static final int color_blue_normal = 0x7f020395;
	  public static final int color_blue_pressed = 0x7f020396;
	  public static final int config = 0x7f020039;
	  public static final int config_btn_xml = 0x7f02003a;
	  public static final int config_pressed = 0x7f02003b;
	  /**
	   * This ID is out of alphabetical order (0x7f020394), while config_pressed just above is
	   * 0x7f02003b and contrast below is 0x7f02003c.
	   */
	  public static final int content_background = 0x7f020394;
	  public static final int contrast = 0x7f02003c;
	  public static final int contrast_btn_xml = 0x7f02003d;
	  public static final int contrast_pressed = 0x7f02003e;
	  /**
	   * crop_shape_1 to crop_shape_8 only have single-digit suffixes, so here the IDs do run in
	   * suffix order. They go from 0x7f02003f to 0x7f020046, one apart. Adding a crop_shape_10
	   * would break that step for every suffix after 1.
	   */
	  public static final int crop_shape_1 = 0x7f02003f;
	  public static final int crop_shape_2 = 0x7f020040;
	  public static final int crop_shape_3 = 0x7f020041;
	  public static final int crop_shape_4 = 0x7f020042;
	  public static final int crop_shape_5 = 0x7f020043;
	  public static final int crop_shape_6 = 0x7f020044;
	  public static final int crop_shape_7 = 0x7f020045;
	  public static final int crop_shape_8 = 0x7f020046;
	  public static final int cross = 0x7f020047;
	  public static final int def_button_normal = 0x7f020048;
	  public static final int def_button_pressed = 0x7f020049;
	  public static final int drop_shadow = 0x7f02004a;
	  public static final int drop_shadow_top = 0x7f02004b;
	  public static final int dropbox_dialog_icon = 0x7f02004c;
	  public static final int dropbox_entry_normal = 0x7f02004d;
	  public static final int dropbox_entry_pressed = 0x7f02004e;
	  public static final int dropbox_folder_icon = 0x7f02004f;
	  public static final int dropbox_icon = 0x7f020050;
	  public static final int dropbox_image_icon = 0x7f020051;
	  public static final int dropbox_loading = 0x7f020052;
	  public static final int dropbox_titlebar = 0x7f020053;
	  public static final int edit_text_frame = 0x7f020054;
	  public static final int effect_drawing = 0x7f020055;
	  public static final int effect_item_mask = 0x7f020056;
	  public static final int effect_item_mask_gray_2 = 0x7f020057;
	  public static final int effects = 0x7f020058;
	  public static final int effects_btn_xml = 0x7f020059;
	  public static final int effects_pressed = 0x7f02005a;
	  public static final int facebook_icon = 0x7f02005b;
	  public static final int fb_back_button_xml = 0x7f02005c;
	  public static final int fb_dialog_icon = 0x7f02005d;
	  public static final int fb_icon = 0x7f02005e;
	  public static final int fb_select_account_normal = 0x7f02005f;
	  public static final int fb_select_account_pressed = 0x7f020060;
	  public static final int filled_box = 0x7f020061;
	  public static final int first_blank = 0x7f020062;
	  public static final int first_small_bg_normal = 0x7f020063;
	  public static final int first_small_bg_pressed = 0x7f020064;
	  public static final int flash = 0x7f020065;
	  public static final int flash_auto = 0x7f020066;
	  /**
	   * A normal and pressed pair is not always adjacent. flash_auto is 0x7f020066 and
	   * flash_auto_pressed is 0x7f020068, because flash_auto_btn (0x7f020067) sorts between them.
	   */
	  public static final int flash_auto_btn = 0x7f020067;
	  public static final int flash_auto_pressed = 0x7f020068;
	  public static final int flash_btn = 0x7f020069;
	  public static final int flash_off = 0x7f02006a;
	  public static final int flash_off_btn = 0x7f02006b;
	  public static final int flash_off_pressed = 0x7f02006c;
	  public static final int flash_pressed = 0x7f02006d;
	  public static final int flickr_dialog_icon = 0x7f02006e;
	  public static final int flickr_icon = 0x7f02006f;
	  public static final int flickr_tag_item_background = 0x7f020070;
	  public static final int follow_arrow = 0x7f020071;
	  public static final int foursquare = 0x7f020072;
	  public static final int foursquare_dialog_icon = 0x7f020073;
	  public static final int frame_mask = 0x7f020074;
	  public static final int frame_mask_pressed = 0x7f020075;
	  public static final int free_icon = 0x7f020076;
	  public static final int goback = 0x7f020077;
	  public static final int goback_pressed = 0x7f020078;
	  public static final int goo_progress_bar = 0x7f020079;
	  public static final int goo_ui_paused = 0x7f02007a;
	  public static final int google = 0x7f02007b;
	  public static final int google_icon = 0x7f02007c;
	  public static final int google_tag_item_background = 0x7f02007d;
	  public static final int handle_move = 0x7f02007e;
	  public static final int handle_rotate = 0x7f02007f;
	  public static final int handle_scale = 0x7f020080;
	  public static final int handle_square = 0x7f020081;
	  /**
	   * With suffixes 1 to 6 only, hardround_normal_1 to _6 are consecutive (0x7f020082 to
	   * 0x7f020087). The matching selected entries follow at 0x7f020088 to 0x7f02008d, exactly 6
	   * higher. That offset holds only while both groups keep six members and nothing sorts
	   * between them.
	   */
	  public static final int hardround_normal_1 = 0x7f020082;
	  public static final int hardround_normal_2 = 0x7f020083;
	  public static final int hardround_normal_3 = 0x7f020084;
	  public static final int hardround_normal_4 = 0x7f020085;
	  public static final int hardround_normal_5 = 0x7f020086;
	  public static final int hardround_normal_6 = 0x7f020087;
	  public static final int hardround_selected_1 = 0x7f020088;
	  public static final int hardround_selected_2 = 0x7f020089;
	  public static final int hardround_selected_3 = 0x7f02008a;
	  public static final int hardround_selected_4 = 0x7f02008b;
	  public static final int hardround_selected_5 = 0x7f02008c;
	  public static final int hardround_selected_6 = 0x7f02008d;
	  /**
	   * The hardsquare groups repeat the hardround layout. Normal is 0x7f02008e to 0x7f020093,
	   * selected is 0x7f020094 to 0x7f020099, again 6 apart.
	   */
	  public static final int hardsquare_normal_1 = 0x7f02008e;
	  public static final int hardsquare_normal_2 = 0x7f02008f;
	  public static final int hardsquare_normal_3 = 0x7f020090;
	  public static final int hardsquare_normal_4 = 0x7f020091;
	  public static final int hardsquare_normal_5 = 0x7f020092;
	  public static final int hardsquare_normal_6 = 0x7f020093;
	  public static final int hardsquare_selected_1 = 0x7f020094;
	  public static final int hardsquare_selected_2 = 0x7f020095;
	  public static final int hardsquare_selected_3 = 0x7f020096;
	  public static final int hardsquare_selected_4 = 0x7f020097;
	  public static final int hardsquare_selected_5 = 0x7f020098;
	  public static final int hardsquare_selected_6 = 0x7f020099;
	  /**
	   * header (0x7f02009a) and header_background (0x7f020393) are separate resources whose IDs
	   * are far apart. The second is part of the out-of-order block.
	   */
	  public static final int header = 0x7f02009a;
	  /**
	   * This ID is out of alphabetical order (0x7f020393) and sits between header (0x7f02009a) and
	   * i_frame_svg_1 (0x7f02009b), which are themselves consecutive.
	   */
	  public static final int header_background = 0x7f020393;
	  public static final int i_frame_svg_1 = 0x7f02009b;
	  /**
	   * Names sort as plain text, not by number. So i_frame_svg_10 through _14 come before
	   * i_frame_svg_2, and i_frame_svg_1 (0x7f02009b) is followed by i_frame_svg_10 (0x7f02009c),
	   * not by i_frame_svg_2 (0x7f0200a1).
	   */
	  public static final int i_frame_svg_10 = 0x7f02009c;
	  public static final int i_frame_svg_11 = 0x7f02009d;
	  public static final int i_frame_svg_12 = 0x7f02009e;
	  public static final int i_frame_svg_13 = 0x7f02009f;
	  public static final int i_frame_svg_14 = 0x7f0200a0;
	  public static final int i_frame_svg_2 = 0x7f0200a1;
	  public static final int i_frame_svg_3 = 0x7f0200a2;
	  public static final int i_frame_svg_4 = 0x7f0200a3;
	  public static final int i_frame_svg_5 = 0x7f0200a4;
	  public static final int i_frame_svg_6 = 0x7f0200a5;
	  public static final int i_frame_svg_7 = 0x7f0200a6;
	  /**
	   * The trailing underscore sorts after the plain name and before the next digit. So
	   * i_frame_svg_7 is 0x7f0200a6, i_frame_svg_7_ is 0x7f0200a7 and i_frame_svg_8 is 0x7f0200a8.
	   * i_frame_svg_7_ is its own resource with its own ID.
	   */
	  public static final int i_frame_svg_7_ = 0x7f0200a7;
	  public static final int i_frame_svg_8 = 0x7f0200a8;
	  public static final int i_frame_svg_9 = 0x7f0200a9;
	  /**
	   * The numbered masks are not consecutive by suffix. i_mask_1 is 0x7f0200aa but i_mask_2 is
	   * 0x7f0200b5, 11 further on, because i_mask_10 to _19 sort between them. Look up each mask
	   * by its field, not by adding the suffix to i_mask_1.
	   */
	  public static final int i_mask_1 = 0x7f0200aa;
	  public static final int i_mask_10 = 0x7f0200ab;
	  public static final int i_mask_11 = 0x7f0200ac;
	  public static final int i_mask_12 = 0x7f0200ad;
	  public static final int i_mask_13 = 0x7f0200ae;
	  public static final int i_mask_14 = 0x7f0200af;
	  public static final int i_mask_15 = 0x7f0200b0;
	  public static final int i_mask_16 = 0x7f0200b1;
	  public static final int i_mask_17 = 0x7f0200b2;
	  public static final int i_mask_18 = 0x7f0200b3;
	  public static final int i_mask_19 = 0x7f0200b4;
	  public static final int i_mask_2 = 0x7f0200b5;
	  public static final int i_mask_20 = 0x7f0200b6;
	  public static final int i_mask_21 = 0x7f0200b7;
	  public static final int i_mask_22 = 0x7f0200b8;
	  public static final int i_mask_23 = 0x7f0200b9;
	  public static final int i_mask_24 = 0x7f0200ba;
	  public static final int i_mask_25 = 0x7f0200bb;
	  public static final int i_mask_26 = 0x7f0200bc;
	  public static final int i_mask_27 = 0x7f0200bd;
	  public static final int i_mask_28 = 0x7f0200be;
	  public static final int i_mask_29 = 0x7f0200bf;
	  public static final int i_mask_3 = 0x7f0200c0;
	  public static final int i_mask_30 = 0x7f0200c1;
	  public static final int i_mask_31 = 0x7f0200c2;
	  public static final int i_mask_32 = 0x7f0200c3;
	  public static final int i_mask_33 = 0x7f0200c4;
	  public static final int i_mask_34 = 0x7f0200c5;
	  public static final int i_mask_35 = 0x7f0200c6;
	  public static final int i_mask_36 = 0x7f0200c7;
	  public static final int i_mask_4 = 0x7f0200c8;
	  public static final int i_mask_5 = 0x7f0200c9;
	  public static final int i_mask_6 = 0x7f0200ca;
	  public static final int i_mask_7 = 0x7f0200cb;
	  public static final int i_mask_8 = 0x7f0200cc;
	  public static final int i_mask_9 = 0x7f0200cd;
	  public static final int ic_menu_edit = 0x7f0200ce;
	  public static final int ic_menu_facebook = 0x7f0200cf;
	  public static final int ic_menu_favorite_off = 0x7f0200d0;
	  public static final int ic_menu_favorite_on = 0x7f0200d1;
	  public static final int ic_menu_like = 0x7f0200d2;
	  public static final int ic_menu_like_2 = 0x7f0200d3;
	  public static final int ic_menu_picsin = 0x7f0200d4;
	  public static final int ic_menu_preferences = 0x7f0200d5;
	  public static final int ic_menu_promo_code = 0x7f0200d6;
	  public static final int ic_menu_save = 0x7f0200d7;
	  public static final int ic_menu_send = 0x7f0200d8;
	  /**
	   * The same text ordering applies to the stickers. ic_sticker_1 is 0x7f0200d9 and
	   * ic_sticker_2 is 0x7f0200e4, a step of 11, while ic_sticker_9 is the last of the run at
	   * 0x7f02012d. Computing ic_sticker_1 + (n - 1) gives the right drawable only for n = 1. For
	   * n = 2 it yields ic_sticker_10.
	   */
	  public static final int ic_sticker_1 = 0x7f0200d9;
	  public static final int ic_sticker_10 = 0x7f0200da;
	  public static final int ic_sticker_11 = 0x7f0200db;
	  public static final int ic_sticker_12 = 0x7f0200dc;
	  public static final int ic_sticker_13 = 0x7f0200dd;
	  public static final int ic_sticker_14 = 0x7f0200de;
	  public static final int ic_sticker_15 = 0x7f0200df;
	  public static final int ic_sticker_16 = 0x7f0200e0;
	  public static final int ic_sticker_17 = 0x7f0200e1;
	  public static final int ic_sticker_18 = 0x7f0200e2;
	  public static final int ic_sticker_19 = 0x7f0200e3;
	  public static final int ic_sticker_2 = 0x7f0200e4;
	  public static final int ic_sticker_20 = 0x7f0200e5;
	  public static final int ic_sticker_21 = 0x7f0200e6;
	  public static final int ic_sticker_22 = 0x7f0200e7;
	  public static final int ic_sticker_23 = 0x7f0200e8;
	  public static final int ic_sticker_24 = 0x7f0200e9;
	  public static final int ic_sticker_25 = 0x7f0200ea;
	  public static final int ic_sticker_26 = 0x7f0200eb;
	  public static final int ic_sticker_27 = 0x7f0200ec;
	  public static final int ic_sticker_28 = 0x7f0200ed;
	  public static final int ic_sticker_29 = 0x7f0200ee;
	  public static final int ic_sticker_3 = 0x7f0200ef;
	  public static final int ic_sticker_30 = 0x7f0200f0;
	  public static final int ic_sticker_31 = 0x7f0200f1;
	  public static final int ic_sticker_32 = 0x7f0200f2;
	  public static final int ic_sticker_33 = 0x7f0200f3;
	  public static final int ic_sticker_34 = 0x7f0200f4;
	  public static final int ic_sticker_35 = 0x7f0200f5;
	  public static final int ic_sticker_36 = 0x7f0200f6;
	  public static final int ic_sticker_37 = 0x7f0200f7;
	  public static final int ic_sticker_38 = 0x7f0200f8;
	  public static final int ic_sticker_39 = 0x7f0200f9;
	  public static final int ic_sticker_4 = 0x7f0200fa;
	  public static final int ic_sticker_40 = 0x7f0200fb;
	  public static final int ic_sticker_41 = 0x7f0200fc;
	  public static final int ic_sticker_42 = 0x7f0200fd;
	  public static final int ic_sticker_43 = 0x7f0200fe;
	  public static final int ic_sticker_44 = 0x7f0200ff;
	  public static final int ic_sticker_45 = 0x7f020100;
	  public static final int ic_sticker_46 = 0x7f020101;
	  public static final int ic_sticker_47 = 0x7f020102;
	  public static final int ic_sticker_48 = 0x7f020103;
	  public static final int ic_sticker_49 = 0x7f020104;
	  public static final int ic_sticker_5 = 0x7f020105;
	  public static final int ic_sticker_50 = 0x7f020106;
	  public static final int ic_sticker_51 = 0x7f020107;
	  public static final int ic_sticker_52 = 0x7f020108;
	  public static final int ic_sticker_53 = 0x7f020109;
	  public static final int ic_sticker_54 = 0x7f02010a;
	  public static final int ic_sticker_55 = 0x7f02010b;
	  public static final int ic_sticker_56 = 0x7f02010c;
	  public static final int ic_sticker_57 = 0x7f02010d;
	  public static final int ic_sticker_58 = 0x7f02010e;
	  public static final int ic_sticker_59 = 0x7f02010f;
	  public static final int ic_sticker_6 = 0x7f020110;
	  public static final int ic_sticker_60 = 0x7f020111;
	  public static final int ic_sticker_61 = 0x7f020112;
	  public static final int ic_sticker_62 = 0x7f020113;
	  public static final int ic_sticker_63 = 0x7f020114;
	  public static final int ic_sticker_64 = 0x7f020115;
	  public static final int ic_sticker_65 = 0x7f020116;
	  public static final int ic_sticker_66 = 0x7f020117;
	  public static final int ic_sticker_67 = 0x7f020118;
	  public static final int ic_sticker_68 = 0x7f020119;
	  public static final int ic_sticker_69 = 0x7f02011a;
	  public static final int ic_sticker_7 = 0x7f02011b;
	  public static final int ic_sticker_70 = 0x7f02011c;
	  public static final int ic_sticker_71 = 0x7f02011d;
	  public static final int ic_sticker_72 = 0x7f02011e;
	  public static final int ic_sticker_73 = 0x7f02011f;
	  public static final int ic_sticker_74 = 0x7f020120;
	  public static final int ic_sticker_75 = 0x7f020121;
	  public static final int ic_sticker_76 = 0x7f020122;
	  public static final int ic_sticker_77 = 0x7f020123;
	  public static final int ic_sticker_78 = 0x7f020124;
	  public static final int ic_sticker_79 = 0x7f020125;
	  public static final int ic_sticker_8 = 0x7f020126;
	  public static final int ic_sticker_80 = 0x7f020127;
	  public static final int ic_sticker_81 = 0x7f020128;
	  public static final int ic_sticker_82 = 0x7f020129;
	  public static final int ic_sticker_83 = 0x7f02012a;
	  public static final int ic_sticker_84 = 0x7f02012b;
	  public static final int ic_sticker_85 = 0x7f02012c;
	  public static final int ic_sticker_9 = 0x7f02012d;
	  public static final int icon = 0x7f02012e;
	  public static final int icon_arrow_down = 0x7f02012f;
	  public static final int icon_back_normal = 0x7f020130;
	  public static final int icon_back_pressed = 0x7f020131;
	  /**
	   * icon_bg_color and icon_bgcolor are two distinct sets of resources with different IDs
	   * (0x7f020132 and 0x7f020134 for normal). One cannot stand in for the other.
	   */
	  public static final int icon_bg_color_normal = 0x7f020132;
	  public static final int icon_bg_color_pressed = 0x7f020133;
	  public static final int icon_bgcolor_normal = 0x7f020134;
	  public static final int icon_bgcolor_pressed = 0x7f020135;
	  public static final int icon_border_normal = 0x7f020136;
	  public static final int icon_border_pressed = 0x7f020137;
	  public static final int icon_brush_normal = 0x7f020138;
	  public static final int icon_brush_pressed = 0x7f020139;
	  public static final int icon_callout_normal = 0x7f02013a;
	  public static final int icon_callout_pressed = 0x7f02013b;
	  public static final int icon_camera_normal = 0x7f02013c;
	  public static final int icon_camera_pressed = 0x7f02013d;
	  public static final int icon_capture = 0x7f02013e;
	  public static final int icon_clipart_normal = 0x7f02013f;
	  /**
	   * icon_clipart_normal_ with the trailing underscore is a separate drawable (0x7f020140) from
	   * icon_clipart_normal (0x7f02013f). It sorts between icon_clipart_normal and
	   * icon_clipart_pressed.
	   */
	  public static final int icon_clipart_normal_ = 0x7f020140;
	  public static final int icon_clipart_pressed = 0x7f020141;
	  public static final int icon_close = 0x7f020142;
	  public static final int icon_close_normal = 0x7f020143;
	  public static final int icon_close_pressed = 0x7f020144;
	  public static final int icon_collage_normal = 0x7f020145;
	  public static final int icon_collage_pressed = 0x7f020146;
	  public static final int icon_crop_normal = 0x7f020147;
	  public static final int icon_crop_pressed = 0x7f020148;
	  public static final int icon_cut_normal = 0x7f020149;
	  public static final int icon_cut_pressed = 0x7f02014a;
	  public static final int icon_delete_normal = 0x7f02014b;
	  public static final int icon_delete_pressed = 0x7f02014c;
	  public static final int icon_done_normal = 0x7f02014d;
	  public static final int icon_done_pressed = 0x7f02014e;
	  public static final int icon_drag_normal = 0x7f02014f;
	  public static final int icon_drag_pressed = 0x7f020150;
	  public static final int icon_draw = 0x7f020151;
	  public static final int icon_draw_normal = 0x7f020152;
	  public static final int icon_draw_pressed = 0x7f020153;
	  public static final int icon_edit_image_normal = 0x7f020154;
	  public static final int icon_edit_image_pressed = 0x7f020155;
	  public static final int icon_effects_normal = 0x7f020156;
	  public static final int icon_effects_pressed = 0x7f020157;
	  public static final int icon_email = 0x7f020158;
	  public static final int icon_eraser_normal = 0x7f020159;
	  public static final int icon_eraser_pressed = 0x7f02015a;
	  public static final int icon_fb = 0x7f02015b;
	  public static final int icon_flickr = 0x7f02015c;
	  public static final int icon_flip_horiz_normal = 0x7f02015d;
	  public static final int icon_flip_horiz_pressed = 0x7f02015e;
	  public static final int icon_flip_normal = 0x7f02015f;
	  public static final int icon_flip_pressed = 0x7f020160;
	  public static final int icon_flip_vertic_normal = 0x7f020161;
	  public static final int icon_flip_vertic_pressed = 0x7f020162;
	  public static final int icon_frames_normal = 0x7f020163;
	  public static final int icon_frames_pressed = 0x7f020164;
	  public static final int icon_gallery_normal = 0x7f020165;
	  public static final int icon_gallery_pressed = 0x7f020166;
	  public static final int icon_grid_normal = 0x7f020167;
	  public static final int icon_grid_pressed = 0x7f020168;
	  public static final int icon_kaleidoscope_mode_normal = 0x7f020169;
	  public static final int icon_kaleidoscope_mode_pressed = 0x7f02016a;
	  public static final int icon_line_normal = 0x7f02016b;
	  public static final int icon_line_pressed = 0x7f02016c;
	  public static final int icon_mask_normal = 0x7f02016d;
	  public static final int icon_mask_pressed = 0x7f02016e;
	  public static final int icon_neon_normal = 0x7f02016f;
	  public static final int icon_neon_pressed = 0x7f020170;
	  public static final int icon_new_normal = 0x7f020171;
	  public static final int icon_new_pressed = 0x7f020172;
	  public static final int icon_pause_normal = 0x7f020173;
	  public static final int icon_pause_pressed = 0x7f020174;
	  public static final int icon_play_normal = 0x7f020175;
	  public static final int icon_play_pressed = 0x7f020176;
	  public static final int icon_preview = 0x7f020177;
	  public static final int icon_publish_normal = 0x7f020178;
	  public static final int icon_publish_pressed = 0x7f020179;
	  public static final int icon_redo_normal = 0x7f02017a;
	  public static final int icon_redo_pressed = 0x7f02017b;
	  public static final int icon_refresh_normal = 0x7f02017c;
	  public static final int icon_refresh_pressed = 0x7f02017d;
	  public static final int icon_resize_normal = 0x7f02017e;
	  public static final int icon_resize_pressed = 0x7f02017f;
	  public static final int icon_revert_normal = 0x7f020180;
	  public static final int icon_revert_pressed = 0x7f020181;
	  public static final int icon_rotate_normal = 0x7f020182;
	  public static final int icon_rotate_pressed = 0x7f020183;
	  public static final int icon_safe_off = 0x7f020184;
	  public static final int icon_safe_on = 0x7f020185;
	  public static final int icon_save = 0x7f020186;
	  public static final int icon_save_normal = 0x7f020187;
	  public static final int icon_save_pressed = 0x7f020188;
	  public static final int icon_segments_normal = 0x7f020189;
	  public static final int icon_segments_pressed = 0x7f02018a;
	  public static final int icon_select_callout_normal = 0x7f02018b;
	  public static final int icon_select_callout_pressed = 0x7f02018c;
	  public static final int icon_send_normal = 0x7f02018d;
	  public static final int icon_send_pressed = 0x7f02018e;
	  public static final int icon_settings_normal = 0x7f02018f;
	  public static final int icon_settings_pressed = 0x7f020190;
	  public static final int icon_shape_button_normal = 0x7f020191;
	  public static final int icon_shape_button_pressed = 0x7f020192;
	  public static final int icon_shape_crop_normal = 0x7f020193;
	  public static final int icon_shape_crop_pressed = 0x7f020194;
	  public static final int icon_shape_normal = 0x7f020195;
	  public static final int icon_shape_pressed = 0x7f020196;
	  public static final int icon_share_normal = 0x7f020197;
	  public static final int icon_share_pressed = 0x7f020198;
	  public static final int icon_shuffle_normal = 0x7f020199;
	  public static final int icon_shuffle_pressed = 0x7f02019a;
	  public static final int icon_sms = 0x7f02019b;
	  public static final int icon_sticker_normal = 0x7f02019c;
	  public static final int icon_sticker_pressed = 0x7f02019d;
	  public static final int icon_text_normal = 0x7f02019e;
	  public static final int icon_text_pressed = 0x7f02019f;
	  public static final int icon_twitter = 0x7f0201a0;
	  public static final int icon_undo_normal = 0x7f0201a1;
	  public static final int icon_undo_pressed = 0x7f0201a2;
	  public static final int icon_wallpaper_normal = 0x7f0201a3;
	  public static final int icon_wallpaper_pressed = 0x7f0201a4;
	  public static final int icon_zoomin_normal = 0x7f0201a5;
	  public static final int icon_zoomin_pressed = 0x7f0201a6;
	  public static final int icon_zoomout_normal = 0x7f0201a7;
	  public static final int icon_zoomout_pressed = 0x7f0201a8;
	  public static final int info = 0x7f0201a9;
	  public static final int input_field = 0x7f0201aa;
	  public static final int internal_ad_button = 0x7f0201ab;
	  public static final int internal_ad_button_pressed = 0x7f0201ac;
	  public static final int item_normal = 0x7f0201ad;
	  public static final int item_pressed = 0x7f0201ae;
	  public static final int ks_classic_normal = 0x7f0201af;
	  public static final int ks_classic_pressed = 0x7f0201b0;
	  public static final int ks_neon_normal = 0x7f0201b1;
	  public static final int ks_neon_pressed = 0x7f0201b2;
	  public static final int ks_snowflake_normal = 0x7f0201b3;
	  public static final int ks_snowflake_pressed = 0x7f0201b4;
	  public static final int line_blur = 0x7f0201b5;
	  public static final int line_blur_pressed = 0x7f0201b6;
	  public static final int line_drippy = 0x7f0201b7;
	  public static final int line_drippy_pressed = 0x7f0201b8;
	  public static final int line_emboss = 0x7f0201b9;
	  public static final int line_emboss_pressed = 0x7f0201ba;
	  public static final int line_erase = 0x7f0201bb;
	  public static final int line_erase_pressed = 0x7f0201bc;
	  public static final int line_marker = 0x7f0201bd;
	  public static final int line_marker_pressed = 0x7f0201be;
	  public static final int line_nightmare = 0x7f0201bf;
	  public static final int line_nightmare_pressed = 0x7f0201c0;
	  public static final int line_scatter = 0x7f0201c1;
	  public static final int line_scatter_pressed = 0x7f0201c2;
	  public static final int line_smoke = 0x7f0201c3;
	  /**
	   * The digit '2' sorts before '_', so line_smoke2 and line_smoke2_pressed come between
	   * line_smoke (0x7f0201c3) and line_smoke_pressed. line_smoke_pressed therefore lands three
	   * steps later, at 0x7f0201c6.
	   */
	  public static final int line_smoke2 = 0x7f0201c4;
	  public static final int line_smoke2_pressed = 0x7f0201c5;
	  /**
	   * This is three steps after line_smoke (0x7f0201c3 to 0x7f0201c6), not one. A pressed state
	   * must be referenced by its own field.
	   */
	  public static final int line_smoke_pressed = 0x7f0201c6;
	  public static final int line_sticker = 0x7f0201c7;
	  public static final int line_sticker_pressed = 0x7f0201c8;
	  public static final int line_weblink = 0x7f0201c9;
	  public static final int line_weblink_pressed = 0x7f0201ca;
	  public static final int live_icon = 0x7f0201cb;
	  public static final int loading = 0x7f0201cc;
	  public static final int main_camera_normal = 0x7f0201cd;
	  public static final int main_camera_pressed = 0x7f0201ce;
	  public static final int main_collage_normal = 0x7f0201cf;
	  public static final int main_collage_pressed = 0x7f0201d0;
	  public static final int main_draw_normal = 0x7f0201d1;
	  public static final int main_draw_pressed = 0x7f0201d2;
	  public static final int main_goo_normal = 0x7f0201d3;
	  public static final int main_goo_pressed = 0x7f0201d4;
	  public static final int main_kaleidoscope_normal = 0x7f0201d5;
	  public static final int main_kaleidoscope_pressed = 0x7f0201d6;
	  public static final int main_photo_normal = 0x7f0201d7;
	  public static final int main_photo_pressed = 0x7f0201d8;
	  public static final int menu_icon_picsin = 0x7f0201d9;
	  public static final int my_place = 0x7f0201da;
	  public static final int mylocation = 0x7f0201db;
	  public static final int open = 0x7f0201dc;
	  public static final int operator_inactive = 0x7f0201dd;
	  public static final int operator_selected = 0x7f0201de;
	  public static final int panel_body = 0x7f0201df;
	  public static final int panel_bottom = 0x7f0201e0;
	  public static final int panel_bottom_sm = 0x7f0201e1;
	  public static final int panel_top = 0x7f0201e2;
	  public static final int photoid_bottom_panel = 0x7f0201e3;
	  public static final int photoid_bottom_panel_pressed = 0x7f0201e4;
	  public static final int photoid_fb_login = 0x7f0201e5;
	  public static final int photoid_geo_location = 0x7f0201e6;
	  public static final int photoid_plus_normal = 0x7f0201e7;
	  public static final int photoid_plus_pressed = 0x7f0201e8;
	  public static final int photoid_top_panel = 0x7f0201e9;
	  public static final int picasa_button_separator = 0x7f0201ea;
	  public static final int picasa_dialog_icon = 0x7f0201eb;
	  public static final int picasa_icon = 0x7f0201ec;
	  public static final int picasa_loading = 0x7f0201ed;
	  public static final int picasa_tag_item_background = 0x7f0201ee;
	  public static final int picsin_camera = 0x7f0201ef;
	  public static final int picsin_capture_normal = 0x7f0201f0;
	  public static final int picsin_capture_pressed = 0x7f0201f1;
	  public static final int picsin_collage_bg = 0x7f0201f2;
	  public static final int picsin_collage_bg_pressed = 0x7f0201f3;
	  public static final int picsin_collage_frame = 0x7f0201f4;
	  public static final int picsin_collage_frame_pressed = 0x7f0201f5;
	  public static final int picsin_collage_gird = 0x7f0201f6;
	  public static final int picsin_collage_gird_pressed = 0x7f0201f7;
	  public static final int picsin_dialog_icon = 0x7f0201f8;
	  public static final int picsin_draw = 0x7f0201f9;
	  public static final int picsin_draw_blank = 0x7f0201fa;
	  public static final int picsin_draw_blank_pressed = 0x7f0201fb;
	  public static final int picsin_draw_on_photo = 0x7f0201fc;
	  public static final int picsin_draw_on_photo_pressed = 0x7f0201fd;
	  public static final int picsin_effects = 0x7f0201fe;
	  public static final int picsin_effects_more = 0x7f0201ff;
	  public static final int picsin_gallery_normal = 0x7f020200;
	  public static final int picsin_gallery_pressed = 0x7f020201;
	  public static final int picsin_goo = 0x7f020202;
	  public static final int picsin_header_img = 0x7f020203;
	  public static final int picsin_header_img_small = 0x7f020204;
	  public static final int picsin_photo = 0x7f020205;
	  public static final int pinner = 0x7f020206;
	  public static final int pinner_selected = 0x7f020207;
	  public static final int place_alt = 0x7f020208;
	  public static final int place_normal = 0x7f020209;
	  public static final int place_pressed = 0x7f02020a;
	  public static final int popup = 0x7f02020b;
	  public static final int progress_horizontal_style = 0x7f02020c;
	  public static final int progress_vertical = 0x7f02020d;
	  public static final int provider_button = 0x7f02020e;
	  public static final int radio_empty = 0x7f02020f;
	  public static final int radio_empty2 = 0x7f020210;
	  public static final int radio_full = 0x7f020211;
	  public static final int radio_full2 = 0x7f020212;
	  public static final int radio_style = 0x7f020213;
	  public static final int sample_dialog_icon = 0x7f020214;
	  public static final int search_normal = 0x7f020215;
	  public static final int search_pressed = 0x7f020216;
	  public static final int seek_thumb_style = 0x7f020217;
	  public static final int seek_thumb_style_normal = 0x7f020218;
	  public static final int seek_thumb_style_pressed = 0x7f020219;
	  public static final int seek_thumb_style_selected = 0x7f02021a;
	  /**
	   * The zero-padded shape_01 to shape_03 sort before shape_1 because '0' comes before '1'.
	   * They are separate resources from shape_1 to shape_3.
	   */
	  public static final int shape_01 = 0x7f02021b;
	  public static final int shape_02 = 0x7f02021c;
	  public static final int shape_03 = 0x7f02021d;
	  /**
	   * shape_1 is 0x7f02021e and shape_2 is 0x7f020229, 11 apart, because shape_10 to shape_19
	   * sort in between. shape_21 is followed directly by shape_3.
	   */
	  public static final int shape_1 = 0x7f02021e;
	  public static final int shape_10 = 0x7f02021f;
	  public static final int shape_11 = 0x7f020220;
	  public static final int shape_12 = 0x7f020221;
	  public static final int shape_13 = 0x7f020222;
	  public static final int shape_14 = 0x7f020223;
	  public static final int shape_15 = 0x7f020224;
	  public static final int shape_16 = 0x7f020225;
	  public static final int shape_17 = 0x7f020226;
	  public static final int shape_18 = 0x7f020227;
	  public static final int shape_19 = 0x7f020228;
	  public static final int shape_2 = 0x7f020229;
	  public static final int shape_20 = 0x7f02022a;
	  public static final int shape_21 = 0x7f02022b;
	  public static final int shape_3 = 0x7f02022c;
	  public static final int shape_4 = 0x7f02022d;
	  public static final int shape_5 = 0x7f02022e;
	  public static final int shape_6 = 0x7f02022f;
	  public static final int shape_7 = 0x7f020230;
	  public static final int shape_8 = 0x7f020231;
	  public static final int shape_9 = 0x7f020232;
	  public static final int shop_btn_buyitem = 0x7f020233;
	  public static final int shop_btn_buyitem_pressed = 0x7f020234;
	  public static final int shop_btn_geticons = 0x7f020235;
	  public static final int shop_btn_geticons_pressed = 0x7f020236;
	  public static final int shop_btn_left = 0x7f020237;
	  public static final int shop_btn_refresh_balance = 0x7f020238;
	  public static final int shop_btn_refresh_balance_pressed = 0x7f020239;
	  public static final int shop_btn_right = 0x7f02023a;
	  public static final int shop_cost_footer = 0x7f02023b;
	  public static final int shop_icon_coin = 0x7f02023c;
	  public static final int shop_icon_coins2 = 0x7f02023d;
	  public static final int shop_icon_dollar = 0x7f02023e;
	  public static final int shot = 0x7f02023f;
	  public static final int shot_btn = 0x7f020240;
	  public static final int shot_pressed = 0x7f020241;
	  public static final int si_common_arrow_ico = 0x7f020242;
	  public static final int si_common_button_3 = 0x7f020243;
	  public static final int si_common_button_3_normal = 0x7f020244;
	  public static final int si_common_button_3_pressed = 0x7f020245;
	  public static final int si_common_filled_box = 0x7f020246;
	  public static final int si_common_list_button_separator = 0x7f020247;
	  public static final int si_common_promo_button_focused_normal = 0x7f020248;
	  public static final int si_common_promo_button_focused_pressed = 0x7f020249;
	  public static final int si_common_promo_button_install_xml = 0x7f02024a;
	  public static final int si_common_promo_button_normal = 0x7f02024b;
	  public static final int si_common_promo_button_pressed = 0x7f02024c;
	  public static final int si_common_promo_button_xml = 0x7f02024d;
	  public static final int si_common_promo_panel_bg = 0x7f02024e;
	  public static final int si_common_promo_panel_body = 0x7f02024f;
	  public static final int si_common_promo_panel_bottom = 0x7f020250;
	  public static final int si_common_promo_panel_top = 0x7f020251;
	  public static final int si_common_separator = 0x7f020252;
	  public static final int si_common_separator_2 = 0x7f020253;
	  public static final int si_ui_btn_small_normal = 0x7f020254;
	  public static final int si_ui_btn_small_pressed = 0x7f020255;
	  public static final int si_ui_button_normal = 0x7f020256;
	  public static final int si_ui_button_pressed = 0x7f020257;
	  public static final int si_ui_camera_normal = 0x7f020258;
	  public static final int si_ui_camera_pressed = 0x7f020259;
	  public static final int si_ui_chek_off = 0x7f02025a;
	  public static final int si_ui_chek_off_pressed = 0x7f02025b;
	  public static final int si_ui_chek_on = 0x7f02025c;
	  public static final int si_ui_chek_on_pressed = 0x7f02025d;
	  /**
	   * These three si_ui_friends and si_ui_frineds entries take 0x7f020390 to 0x7f020392, far
	   * from their sorted neighbours si_ui_chek_on_pressed (0x7f02025d) and
	   * si_ui_gallery_album_spinner_xml (0x7f02025e). Their order by ID is header 0x390, frineds
	   * blue 0x391, then friends white 0x392, not the order of the lines.
	   */
	  public static final int si_ui_friends_color_background_white = 0x7f020392;
	  public static final int si_ui_friends_header_background = 0x7f020390;
	  public static final int si_ui_frineds_color_background_blue = 0x7f020391;
	  public static final int si_ui_gallery_album_spinner_xml = 0x7f02025e;
	  public static final int si_ui_gallery_arrow_left = 0x7f02025f;
	  public static final int si_ui_gallery_arrow_right = 0x7f020260;
	  public static final int si_ui_gallery_commented = 0x7f020261;
	  public static final int si_ui_gallery_comments_bg = 0x7f020262;
	  public static final int si_ui_gallery_comments_bg_90 = 0x7f020263;
	  public static final int si_ui_gallery_edit_text_normal = 0x7f020264;
	  public static final int si_ui_gallery_edit_text_pressed = 0x7f020265;
	  public static final int si_ui_gallery_edit_text_xml = 0x7f020266;
	  public static final int si_ui_gallery_export = 0x7f020267;
	  public static final int si_ui_gallery_icon_picsin = 0x7f020268;
	  public static final int si_ui_gallery_like_on = 0x7f020269;
	  public static final int si_ui_gallery_liked = 0x7f02026a;
	  public static final int si_ui_gallery_likes_bg = 0x7f02026b;
	  public static final int si_ui_gallery_picsin = 0x7f02026c;
	  public static final int si_ui_gallery_report = 0x7f02026d;
	  public static final int si_ui_gallery_spinner_normal = 0x7f02026e;
	  public static final int si_ui_gallery_spinner_pressed = 0x7f02026f;
	  public static final int si_ui_gallery_tag_item_background = 0x7f020270;
	  public static final int si_ui_gallery_toolbar = 0x7f020271;
	  public static final int si_ui_gallery_uinfo_normal = 0x7f020272;
	  public static final int si_ui_gallery_uinfo_pressed = 0x7f020273;
	  public static final int si_ui_gallery_user_background = 0x7f020274;
	  public static final int si_ui_gallery_viewed = 0x7f020275;
	  public static final int si_ui_icon_anchor = 0x7f020276;
	  public static final int si_ui_icon_anchor_on = 0x7f020277;
	  public static final int si_ui_icon_anchor_pressed = 0x7f020278;
	  public static final int si_ui_icon_cross = 0x7f020279;
	  public static final int si_ui_icon_cross_pressed = 0x7f02027a;
	  public static final int si_ui_icon_dropbox = 0x7f02027b;
	  public static final int si_ui_icon_fb = 0x7f02027c;
	  public static final int si_ui_icon_fb_title = 0x7f02027d;
	  public static final int si_ui_icon_flickr = 0x7f02027e;
	  public static final int si_ui_icon_foursquare = 0x7f02027f;
	  public static final int si_ui_icon_network = 0x7f020280;
	  public static final int si_ui_icon_picasa = 0x7f020281;
	  public static final int si_ui_icon_picsin = 0x7f020282;
	  public static final int si_ui_icon_plus = 0x7f020283;
	  public static final int si_ui_icon_plus_on = 0x7f020284;
	  public static final int si_ui_icon_plus_pressed = 0x7f020285;
	  public static final int si_ui_icon_popular = 0x7f020286;
	  public static final int si_ui_icon_privacy = 0x7f020287;
	  public static final int si_ui_icon_profile = 0x7f020288;
	  public static final int si_ui_icon_publish = 0x7f020289;
	  public static final int si_ui_icon_recent = 0x7f02028a;
	  public static final int si_ui_icon_terms = 0x7f02028b;
	  public static final int si_ui_icon_tumbrl = 0x7f02028c;
	  public static final int si_ui_icon_twitter = 0x7f02028d;
	  public static final int si_ui_icon_user = 0x7f02028e;
	  public static final int si_ui_notification_bg_normal = 0x7f02028f;
	  public static final int si_ui_notification_bg_pressed = 0x7f020290;
	  public static final int si_ui_notification_comment_icon = 0x7f020291;
	  public static final int si_ui_notification_follow = 0x7f020292;
	  public static final int si_ui_notification_follow_pressed = 0x7f020293;
	  public static final int si_ui_notification_like_icon = 0x7f020294;
	  public static final int si_ui_notification_news_icon = 0x7f020295;
	  public static final int si_ui_notification_publish_icon = 0x7f020296;
	  public static final int si_ui_notification_remove_normal = 0x7f020297;
	  public static final int si_ui_notification_remove_panel = 0x7f020298;
	  public static final int si_ui_notification_remove_pressed = 0x7f020299;
	  public static final int si_ui_options_field = 0x7f02029a;
	  public static final int si_ui_panel = 0x7f02029b;
	  public static final int si_ui_profile_arrow_left = 0x7f02029c;
	  public static final int si_ui_profile_arrow_right = 0x7f02029d;
	  /**
	   * The si_ui_profile entries below mix two numbering schemes. Names such as
	   * si_ui_profile_comment_normal follow the sorted run (0x7f02029e). The color, background,
	   * white, yellow, red, green and blue entries take IDs from the 0x7f02037b to 0x7f02038f
	   * block instead.
	   */
	  public static final int si_ui_profile_blue = 0x7f020382;
	  public static final int si_ui_profile_color_background_blue = 0x7f020388;
	  public static final int si_ui_profile_color_background_blue_transparent_1 = 0x7f02038e;
	  public static final int si_ui_profile_color_background_blue_transparent_2 = 0x7f02038f;
	  public static final int si_ui_profile_color_background_light_blue = 0x7f02038a;
	  public static final int si_ui_profile_color_background_white = 0x7f020389;
	  public static final int si_ui_profile_color_blue = 0x7f020380;
	  public static final int si_ui_profile_color_dark_gray = 0x7f02037f;
	  public static final int si_ui_profile_color_gray = 0x7f02037e;
	  /**
	   * This field starts a block of entries numbered after the sorted run. They get 0x7f02037b to
	   * 0x7f020396 even though their names fall in the middle of the alphabet, so ID order and
	   * name order disagree for them. Code must not find a neighbouring drawable by adding or
	   * subtracting 1, and must not assume the IDs sort the same way as the names.
	   */
	  public static final int si_ui_profile_color_icon_normal = 0x7f02037b;
	  public static final int si_ui_profile_color_icon_pressed = 0x7f02037c;
	  public static final int si_ui_profile_color_light_gray = 0x7f02037d;
	  public static final int si_ui_profile_comment_normal = 0x7f02029e;
	  public static final int si_ui_profile_comment_pressed = 0x7f02029f;
	  public static final int si_ui_profile_content_background = 0x7f020387;
	  public static final int si_ui_profile_edit_text = 0x7f0202a0;
	  public static final int si_ui_profile_fb_gray = 0x7f0202a1;
	  public static final int si_ui_profile_fb_gray_small = 0x7f0202a2;
	  public static final int si_ui_profile_fb_normal = 0x7f0202a3;
	  public static final int si_ui_profile_fb_pressed = 0x7f0202a4;
	  public static final int si_ui_profile_gallery_toolbar = 0x7f0202a5;
	  public static final int si_ui_profile_gray_footer = 0x7f0202a6;
	  public static final int si_ui_profile_gray_footer_big = 0x7f0202a7;
	  public static final int si_ui_profile_green = 0x7f020383;
	  public static final int si_ui_profile_header_background = 0x7f020386;
	  public static final int si_ui_profile_header_blank = 0x7f0202a8;
	  public static final int si_ui_profile_header_img = 0x7f0202a9;
	  public static final int si_ui_profile_header_img_small = 0x7f0202aa;
	  public static final int si_ui_profile_ico_arrow = 0x7f0202ab;
	  public static final int si_ui_profile_img_icon = 0x7f0202ac;
	  public static final int si_ui_profile_input_normal = 0x7f0202ad;
	  public static final int si_ui_profile_input_pressed = 0x7f0202ae;
	  public static final int si_ui_profile_profile_border = 0x7f0202af;
	  public static final int si_ui_profile_profile_border_big = 0x7f0202b0;
	  public static final int si_ui_profile_red = 0x7f020381;
	  public static final int si_ui_profile_screen_background_black = 0x7f02038b;
	  public static final int si_ui_profile_tab_normal = 0x7f0202b1;
	  public static final int si_ui_profile_tab_pressed = 0x7f0202b2;
	  public static final int si_ui_profile_translucent_background = 0x7f02038c;
	  public static final int si_ui_profile_transparent_background = 0x7f02038d;
	  public static final int si_ui_profile_white = 0x7f020385;
	  public static final int si_ui_profile_yellow = 0x7f020384;
	  public static final int si_ui_radio_off = 0x7f0202b3;
	  public static final int si_ui_radio_off_pressed = 0x7f0202b4;
	  public static final int si_ui_radio_on = 0x7f0202b5;
	  public static final int si_ui_radio_on_pressed = 0x7f0202b6;
	  public static final int si_ui_settings_normal = 0x7f0202b7;
	  public static final int si_ui_settings_pressed = 0x7f0202b8;
	  public static final int si_ui_sliding_closed_normal = 0x7f0202b9;
	  public static final int si_ui_sliding_closed_pressed = 0x7f0202ba;
	  public static final int si_ui_sliding_opened_normal = 0x7f0202bb;
	  public static final int si_ui_sliding_opened_pressed = 0x7f0202bc;
	  public static final int si_ui_upload_field = 0x7f0202bd;
	  public static final int si_ui_upload_field_big = 0x7f0202be;
	  public static final int si_ui_user_border = 0x7f0202bf;
	  public static final int sin_ic_share_contact_photo = 0x7f0202c0;
	  public static final int sin_ic_share_save = 0x7f0202c1;
	  public static final int sin_ic_share_wall = 0x7f0202c2;
	  /**
	   * These height and width entries are drawable IDs like the rest, not dimension values.
	   * Reading them as sizes would use the ID number itself.
	   */
	  public static final int sin_photo_camera_crop_height = 0x7f0202c3;
	  public static final int sin_photo_camera_crop_width = 0x7f0202c4;
	  public static final int sin_photo_indicator_autocrop = 0x7f0202c5;
	  public static final int sin_share_icon = 0x7f0202c6;
	  public static final int sin_ui_share_panel_body = 0x7f0202c7;
	  public static final int sin_ui_share_panel_bottom = 0x7f0202c8;
	  public static final int sin_ui_share_panel_top = 0x7f0202c9;
	  public static final int sms_dialog_icon = 0x7f0202ca;
	  public static final int social_item = 0x7f0202cb;
	  public static final int start_icon_gallery = 0x7f0202cc;
	  public static final int start_icon_profile = 0x7f0202cd;
	  public static final int start_icon_shop = 0x7f0202ce;
	  public static final int tab_active = 0x7f0202cf;
	  public static final int tab_inactive = 0x7f0202d0;
	  public static final int tag_bg_normal = 0x7f0202d1;
	  public static final int tag_bg_pressed = 0x7f0202d2;
	  public static final int tagged_friend_bg_normal = 0x7f0202d3;
	  public static final int tagged_friend_bg_pressed = 0x7f0202d4;
	  public static final int text_background = 0x7f0202d5;
	  public static final int toolbar = 0x7f0202d6;
	  public static final int toolbar2 = 0x7f0202d7;
	  public static final int transp_bg = 0x7f0202d8;
	  public static final int tumbrl_dialog_icon = 0x7f0202d9;
	  public static final int twitter_dialog_icon = 0x7f0202da;
	  public static final int user_photos = 0x7f0202db;
	  public static final int user_photos_pressed = 0x7f0202dc;
	  public static final int vertical_seek_thumb = 0x7f0202dd;
	  public static final int vertical_seek_thumb_normal = 0x7f0202de;
	  public static final int vertical_seek_thumb_pressed = 0x7f0202df;
	  public static final int vertical_seek_thumb_selected = 0x7f0202e0;
	  public static final int widget_draw_button_bg = 0x7f0202e1;
	  public static final int widget_goo_button_bg = 0x7f0202e2;
	  public static final int widget_kaleidoskope_button_bg = 0x7f0202e3;
	  public static final int widget_photo_button_bg = 0x7f0202e4;
	  public static final int widget_picsin_draw_normal = 0x7f0202e5;
	  public static final int widget_picsin_draw_pressed = 0x7f0202e6;
	  public static final int widget_picsin_goo_normal = 0x7f0202e7;
	  public static final int widget_picsin_goo_pressed = 0x7f0202e8;
	  public static final int widget_picsin_kaleidoscope_normal = 0x7f0202e9;
	  public static final int widget_picsin_kaleidoscope_pressed = 0x7f0202ea;
	  public static final int widget_picsin_photo_normal = 0x7f0202eb;
	  public static final int widget_picsin_photo_pressed = 0x7f0202ec;
	  public static final int widget_separator = 0x7f0202ed;
	  public static final int wordpress_dialog_icon = 0x7f0202ee;
	  public static final int xml_anchor_off = 0x7f0202ef;
	  public static final int xml_anchor_on = 0x7f0202f0;
	  public static final int xml_btn_plus = 0x7f0202f1;
	  public static final int xml_button = 0x7f0202f2;
	  public static final int xml_button_background_normal = 0x7f0202f3;
	  public static final int xml_button_more_fonts = 0x7f0202f4;
	  public static final int xml_button_panel = 0x7f0202f5;
	  public static final int xml_button_search = 0x7f0202f6;
	  public static final int xml_button_user_photos = 0x7f0202f7;
	  public static final int xml_checkbox = 0x7f0202f8;
	  public static final int xml_classic_icon = 0x7f0202f9;
	  public static final int xml_def_button = 0x7f0202fa;
	  public static final int xml_dropbox_entry = 0x7f0202fb;
	  public static final int xml_first_small_bg = 0x7f0202fc;
	  /**
	   * The selector entries for the same brushes keep the same suffix order, hardround 0x7f0202fd
	   * to 0x7f020302 and hardsquare 0x7f020303 to 0x7f020308. They lie far from the normal and
	   * selected images they are named after.
	   */
	  public static final int xml_hardround_brush_selector_1 = 0x7f0202fd;
	  public static final int xml_hardround_brush_selector_2 = 0x7f0202fe;
	  public static final int xml_hardround_brush_selector_3 = 0x7f0202ff;
	  public static final int xml_hardround_brush_selector_4 = 0x7f020300;
	  public static final int xml_hardround_brush_selector_5 = 0x7f020301;
	  public static final int xml_hardround_brush_selector_6 = 0x7f020302;
	  public static final int xml_hardsquare_brush_selector_1 = 0x7f020303;
	  public static final int xml_hardsquare_brush_selector_2 = 0x7f020304;
	  public static final int xml_hardsquare_brush_selector_3 = 0x7f020305;
	  public static final int xml_hardsquare_brush_selector_4 = 0x7f020306;
	  public static final int xml_hardsquare_brush_selector_5 = 0x7f020307;
	  public static final int xml_hardsquare_brush_selector_6 = 0x7f020308;
	  public static final int xml_icon_back = 0x7f020309;
	  /**
	   * These two also refer to different drawables (0x7f02030a and 0x7f02030b), matching the
	   * separate icon_bg_color and icon_bgcolor image pairs above.
	   */
	  public static final int xml_icon_bg_color = 0x7f02030a;
	  public static final int xml_icon_bgcolor = 0x7f02030b;
	  public static final int xml_icon_border = 0x7f02030c;
	  public static final int xml_icon_brush = 0x7f02030d;
	  public static final int xml_icon_callout = 0x7f02030e;
	  public static final int xml_icon_camera = 0x7f02030f;
	  public static final int xml_icon_clipart = 0x7f020310;
	  public static final int xml_icon_close = 0x7f020311;
	  public static final int xml_icon_collage = 0x7f020312;
	  public static final int xml_icon_crop = 0x7f020313;
	  public static final int xml_icon_cut = 0x7f020314;
	  public static final int xml_icon_delete = 0x7f020315;
	  public static final int xml_icon_done = 0x7f020316;
	  public static final int xml_icon_drag = 0x7f020317;
	  public static final int xml_icon_draw = 0x7f020318;
	  public static final int xml_icon_edit_image = 0x7f020319;
	  public static final int xml_icon_effects = 0x7f02031a;
	  public static final int xml_icon_eraser = 0x7f02031b;
	  public static final int xml_icon_flip = 0x7f02031c;
	  public static final int xml_icon_flip_horiz = 0x7f02031d;
	  public static final int xml_icon_flip_vertic = 0x7f02031e;
	  public static final int xml_icon_frames = 0x7f02031f;
	  public static final int xml_icon_gallery = 0x7f020320;
	  public static final int xml_icon_grid = 0x7f020321;
	  public static final int xml_icon_kaleidoscope_mode = 0x7f020322;
	  public static final int xml_icon_line = 0x7f020323;
	  public static final int xml_icon_mask = 0x7f020324;
	  public static final int xml_icon_new = 0x7f020325;
	  public static final int xml_icon_pause = 0x7f020326;
	  public static final int xml_icon_play = 0x7f020327;
	  public static final int xml_icon_publish = 0x7f020328;
	  public static final int xml_icon_redo = 0x7f020329;
	  public static final int xml_icon_refresh = 0x7f02032a;
	  public static final int xml_icon_revert = 0x7f02032b;
	  public static final int xml_icon_rotate = 0x7f02032c;
	  public static final int xml_icon_save = 0x7f02032d;
	  public static final int xml_icon_segments = 0x7f02032e;
	  public static final int xml_icon_select_callout = 0x7f02032f;
	  public static final int xml_icon_send = 0x7f020330;
	  public static final int xml_icon_settings = 0x7f020331;
	  public static final int xml_icon_shaffle = 0x7f020332;
	  public static final int xml_icon_shape = 0x7f020333;
	  public static final int xml_icon_shape_crop = 0x7f020334;
	  public static final int xml_icon_share = 0x7f020335;
	  public static final int xml_icon_sticker = 0x7f020336;
	  public static final int xml_icon_text = 0x7f020337;
	  public static final int xml_icon_undo = 0x7f020338;
	  public static final int xml_icon_wallpaper = 0x7f020339;
	  public static final int xml_icon_zoomin = 0x7f02033a;
	  public static final int xml_icon_zoomout = 0x7f02033b;
	  public static final int xml_internal_ad_button = 0x7f02033c;
	  public static final int xml_line_blur = 0x7f02033d;
	  public static final int xml_line_drippy = 0x7f02033e;
	  public static final int xml_line_emboss = 0x7f02033f;
	  public static final int xml_line_erase = 0x7f020340;
	  public static final int xml_line_marker = 0x7f020341;
	  public static final int xml_line_neon = 0x7f020342;
	  public static final int xml_line_nightmare = 0x7f020343;
	  public static final int xml_line_shape = 0x7f020344;
	  public static final int xml_line_smoke = 0x7f020345;
	  public static final int xml_line_smoke2 = 0x7f020346;
	  public static final int xml_line_sticker = 0x7f020347;
	  public static final int xml_line_weblink = 0x7f020348;
	  public static final int xml_list_item_background = 0x7f020349;
	  public static final int xml_logout_button = 0x7f02034a;
	  public static final int xml_main_camera = 0x7f02034b;
	  public static final int xml_main_collage = 0x7f02034c;
	  public static final int xml_main_collage_bg = 0x7f02034d;
	  public static final int xml_main_collage_frame = 0x7f02034e;
	  public static final int xml_main_collage_grid = 0x7f02034f;
	  public static final int xml_main_draw = 0x7f020350;
	  public static final int xml_main_draw_blank = 0x7f020351;
	  public static final int xml_main_draw_on_photo = 0x7f020352;
	  public static final int xml_main_goo = 0x7f020353;
	  public static final int xml_main_kaleidoscope = 0x7f020354;
	  public static final int xml_main_photo = 0x7f020355;
	  public static final int xml_mask_frame = 0x7f020356;
	  public static final int xml_neon_icon = 0x7f020357;
	  public static final int xml_photoid_bottom_panel = 0x7f020358;
	  public static final int xml_photoid_plus_button = 0x7f020359;
	  public static final int xml_picsin_capture = 0x7f02035a;
	  public static final int xml_picsin_gallery = 0x7f02035b;
	  public static final int xml_plus_off = 0x7f02035c;
	  public static final int xml_plus_on = 0x7f02035d;
	  public static final int xml_radiobutton = 0x7f02035e;
	  public static final int xml_select_account = 0x7f02035f;
	  public static final int xml_shop_btn_buyitem = 0x7f020360;
	  public static final int xml_shop_btn_geticons = 0x7f020361;
	  public static final int xml_shop_btn_refresh_balance = 0x7f020362;
	  public static final int xml_si_ui_button = 0x7f020363;
	  public static final int xml_si_ui_button_comment = 0x7f020364;
	  public static final int xml_si_ui_button_fb = 0x7f020365;
	  public static final int xml_si_ui_button_opposit = 0x7f020366;
	  public static final int xml_si_ui_button_over = 0x7f020367;
	  public static final int xml_si_ui_button_small = 0x7f020368;
	  public static final int xml_si_ui_camera = 0x7f020369;
	  public static final int xml_si_ui_cross = 0x7f02036a;
	  public static final int xml_si_ui_icon = 0x7f02036b;
	  public static final int xml_si_ui_icon_selectable = 0x7f02036c;
	  public static final int xml_si_ui_notification = 0x7f02036d;
	  public static final int xml_si_ui_notification_follow = 0x7f02036e;
	  public static final int xml_si_ui_notification_remove = 0x7f02036f;
	  public static final int xml_si_ui_profile_input = 0x7f020370;
	  public static final int xml_si_ui_report = 0x7f020371;
	  public static final int xml_si_ui_settings = 0x7f020372;
	  public static final int xml_si_ui_slidingdrawer_closed = 0x7f020373;
	  public static final int xml_si_ui_slidingdrawer_opened = 0x7f020374;
	  public static final int xml_si_ui_tab = 0x7f020375;
	  public static final int xml_si_ui_tag_button = 0x7f020376;
	  public static final int xml_si_ui_uinfo = 0x7f020377;
	  public static final int xml_snowflake_icon = 0x7f020378;
	  public static final int xml_tabs_select = 0x7f020379;
	  /**
	   * This is the last ID of the sorted run (0x7f02037a). The out-of-order entries scattered
	   * above take the following values, from 0x7f02037b up to 0x7f020396.
	   */
	  public static final int xml_tagged_friend = 0x7f02037a;
	}
