package com.bramerel.picsinphoto;

/**
 * Each field is the int ID of one string resource. The text itself is not stored here; it is
 * looked up at run time by passing the ID to Context.getString(int) or Resources.getString(int).
 * Every ID carries the package byte 0x7F and type byte 0x08, so only the low 16 bits tell entries
 * apart. For example, txt_email_hint is 2131230720 = 0x7F080000 (entry 0), and yes is 2131231431 =
 * 0x7F0802C7 (entry 711). Fields are listed by name, not by value, so neighbours here are not
 * neighbours in ID.
 */
public final class R$string
{
  /**
   * Every field is a static final int with a constant initializer. Java therefore copies the
   * number into each class that reads it when that class is compiled. If a value here changes,
   * classes not recompiled keep the old ID and resolve a different string or none. Because they
   * are constants, these fields can also be used as switch case labels.
   */
  public static final int activity_sample_code = 2131230738;
  /**
   * Only the ID lives here. The value itself is read from the string resource at run time, so
   * changing that text leaves this field untouched.
   */
  public static final int admob_publisher_id = 2131231329;
  public static final int adsence_channel_id = 2131230754;
  public static final int adsence_client_id = 2131230751;
  public static final int adsence_company_name = 2131230752;
  public static final int adsence_keywords = 2131230753;
  public static final int album = 2131231312;
  public static final int album_desc = 2131231316;
  public static final int album_empty = 2131231191;
  public static final int album_name = 2131231214;
  public static final int already_reported = 2131231218;
  public static final int app_name = 2131230736;
  public static final int app_name_short = 2131230742;
  public static final int app_package = 2131230744;
  public static final int app_short_url = 2131231282;
  public static final int app_type = 2131230745;
  public static final int balance = 2131231423;
  public static final int balance_desc = 2131231424;
  public static final int border_inner = 2131231385;
  public static final int border_outer = 2131231386;
  public static final int btn_agree = 2131230813;
  public static final int btn_become_a_fan = 2131230884;
  public static final int btn_change = 2131231127;
  public static final int btn_change_loginname = 2131230819;
  public static final int btn_change_username = 2131230818;
  public static final int btn_find_from_fb = 2131230822;
  public static final int btn_go = 2131231346;
  public static final int btn_import = 2131231128;
  public static final int btn_login = 2131230814;
  public static final int btn_login_dropbox = 2131230724;
  public static final int btn_login_tumblr = 2131230735;
  public static final int btn_logout = 2131230820;
  public static final int btn_reset_password = 2131230817;
  public static final int btn_search = 2131230821;
  public static final int btn_signup = 2131230816;
  public static final int btn_signup_by_fb = 2131230815;
  public static final int btn_update = 2131230886;
  public static final int btn_upload = 2131230725;
  public static final int btn_you_a_fan = 2131230885;
  public static final int button_add = 2131231246;
  public static final int button_add_fb_tag = 2131231319;
  public static final int button_add_tag = 2131231247;
  public static final int button_allFriends = 2131230804;
  public static final int button_background = 2131231351;
  public static final int button_cancel = 2131230793;
  public static final int button_checkin = 2131230730;
  public static final int button_close = 2131230798;
  public static final int button_cutom_bg = 2131231347;
  public static final int button_delete = 2131230791;
  public static final int button_done = 2131230801;
  public static final int button_done_tagging = 2131231320;
  public static final int button_draw_blank = 2131231352;
  public static final int button_draw_photo = 2131231353;
  public static final int button_edit = 2131230795;
  public static final int button_edit_photo = 2131231249;
  public static final int button_export = 2131230796;
  public static final int button_exit = 2131230799;
  public static final int button_frame = 2131231348;
  public static final int button_go_back_to_goo = 2131230812;
  public static final int button_grid = 2131231349;
  public static final int button_hi_res = 2131231344;
  public static final int button_like = 2131230792;
  public static final int button_location_based_text = 2131230805;
  public static final int button_low_res = 2131231345;
  public static final int button_my_profile = 2131230807;
  public static final int button_new_album = 2131230790;
  public static final int button_ok = 2131230794;
  public static final int button_post_comment = 2131230797;
  public static final int button_post_to_fb_wall = 2131230811;
  public static final int button_publish = 2131230789;
  public static final int button_save = 2131230800;
  public static final int button_save_sd = 2131230808;
  public static final int button_share = 2131231250;
  public static final int button_shuffle = 2131231350;
  public static final int button_start_again = 2131230803;
  public static final int button_tag_photo = 2131231248;
  public static final int button_time_based_text = 2131230806;
  public static final int button_update = 2131230802;
  public static final int button_upload = 2131230788;
  public static final int button_upload_facebook = 2131230809;
  public static final int button_upload_picsin = 2131230810;
  public static final int buy_item = 2131231427;
  public static final int cache_dir = 2131230854;
  public static final int cant_save_into_sd_card = 2131231202;
  public static final int category = 2131230881;
  public static final int category_accessories = 2131231377;
  public static final int category_animal = 2131231383;
  public static final int category_baby = 2131230912;
  public static final int category_birthday = 2131231375;
  public static final int category_celebration = 2131230914;
  public static final int category_christmas = 2131230922;
  public static final int category_doodle = 2131231430;
  public static final int category_doodle_1 = 2131231381;
  public static final int category_doodle_2 = 2131231382;
  public static final int category_ears_nose_mouth = 2131230918;
  public static final int category_easter = 2131230908;
  public static final int category_emotion = 2131231379;
  public static final int category_eyes = 2131230917;
  public static final int category_facial = 2131231376;
  public static final int category_flag = 2131230928;
  public static final int category_flower = 2131230909;
  public static final int category_friends = 2131230913;
  public static final int category_funky_music = 2131231380;
  public static final int category_gangsta = 2131230927;
  public static final int category_hats = 2131230920;
  public static final int category_independ = 2131231378;
  public static final int category_love = 2131230911;
  public static final int category_magazine = 2131230924;
  public static final int category_masks_glasses = 2131230919;
  public static final int category_moustaches = 2131230921;
  public static final int category_nature = 2131231374;
  public static final int category_other = 2131230916;
  public static final int category_pattern = 2131230926;
  public static final int category_shape = 2131230925;
  public static final int category_simple = 2131230915;
  public static final int category_text = 2131230910;
  public static final int category_thanksgiving = 2131230923;
  public static final int check_network = 2131231213;
  public static final int choose_effect_mode = 2131230904;
  public static final int choose_friend = 2131231054;
  public static final int clipart_msg_low_quality = 2131230907;
  public static final int coins = 2131231422;
  public static final int collage_menu_item_border = 2131231343;
  public static final int collage_menu_item_crop = 2131230783;
  public static final int collage_menu_item_effect = 2131230787;
  public static final int collage_menu_item_frame = 2131230784;
  public static final int collage_menu_item_free_crop = 2131230786;
  public static final int collage_menu_item_shape_crop = 2131230785;
  public static final int configVersion = 2131230747;
  public static final int congratulation = 2131231288;
  public static final int contacts_select_all = 2131230891;
  public static final int continue_uploading = 2131231215;
  public static final int cost = 2131231425;
  public static final int create_new_album = 2131231053;
  public static final int crop_discard_text = 2131230900;
  public static final int crop_label = 2131230896;
  public static final int crop_multiface_crop_help = 2131230901;
  public static final int crop_runningFaceDetection = 2131230902;
  public static final int crop_save_text = 2131230899;
  public static final int crop_savingImage = 2131230897;
  public static final int crop_wallpaper = 2131230898;
  public static final int determining_location = 2131231194;
  public static final int dialog_brush_panel = 2131230878;
  public static final int dialog_create_camera_shortcut_description = 2131230880;
  public static final int dialog_create_camera_shortcut_title = 2131230879;
  public static final int dialog_resize_pic = 2131230877;
  public static final int download = 2131231428;
  public static final int download_dir = 2131230855;
  public static final int download_shop_dir = 2131231333;
  public static final int draw_line_column = 2131230938;
  public static final int draw_line_count = 2131230944;
  public static final int draw_line_hardness = 2131230942;
  public static final int draw_line_opacity = 2131230934;
  public static final int draw_line_properties = 2131230945;
  public static final int draw_line_row = 2131230939;
  public static final int draw_line_segments = 2131230937;
  /**
   * draw_line_thickness (2131230933) and draw_line_thikness (2131231295) are separate entries.
   * Code that uses one never shows the other's text, so the exact spelling decides which string
   * appears.
   */
  public static final int draw_line_thickness = 2131230933;
  public static final int draw_line_thikness = 2131231295;
  public static final int draw_line_width = 2131230943;
  public static final int draw_option_classic = 2131230946;
  public static final int draw_option_neon = 2131230947;
  public static final int draw_option_snowflake = 2131230948;
  public static final int draw_shape_fill = 2131230940;
  public static final int draw_shape_stroke = 2131230941;
  public static final int draw_text_font = 2131230936;
  public static final int draw_text_size = 2131230935;
  public static final int draw_text_wrap = 2131231384;
  public static final int draw_title_choose_mode = 2131231233;
  /**
   * This is the ID of the entry, not its content. The consumer key and secret are read through
   * Resources at run time.
   */
  public static final int dropbox_app_consumer_key = 2131231244;
  public static final int dropbox_app_consumer_secret = 2131231245;
  public static final int effect_brush_mode = 2131230905;
  public static final int effect_no_brush_mode = 2131230906;
  public static final int email_text = 2131230882;
  public static final int empty_comment = 2131231216;
  public static final int empty_usename = 2131231220;
  public static final int enter_text = 2131231196;
  public static final int error_edit_email_empty_password = 2131231136;
  public static final int error_edit_email_not_registered = 2131231138;
  public static final int error_edit_email_not_unique = 2131231137;
  public static final int error_edit_email_password_not_match = 2131231139;
  public static final int error_edit_pwd_invalid_format = 2131231141;
  public static final int error_edit_pwd_not_match_with_confirm = 2131231142;
  public static final int error_edit_pwd_not_registered = 2131231143;
  public static final int error_edit_pwd_wrong = 2131231140;
  public static final int error_empty_name = 2131231110;
  public static final int error_empty_password = 2131231111;
  public static final int error_empty_password_confirm = 2131231112;
  public static final int error_invalid_email = 2131231113;
  public static final int error_invalid_image = 2131231144;
  public static final int error_message_empty_gallery = 2131231066;
  public static final int error_message_invalid_tag = 2131231257;
  public static final int error_message_limited_tag = 2131231259;
  /**
   * error_message_network, error_msg_no_network, msg_error_no_network and
   * msg_error_no_network_connection each have their own ID. Switching a caller from one to another
   * changes the message shown even though the names look alike.
   */
  public static final int error_message_network = 2131231055;
  public static final int error_message_null_item_id = 2131231067;
  /**
   * error_message_something_wrong (2131230731) and error_smth_wrong (2131231116) are distinct
   * entries with distinct IDs.
   */
  public static final int error_message_something_wrong = 2131230731;
  public static final int error_message_unique_tag = 2131231258;
  public static final int error_msg_invalid_username = 2131230734;
  public static final int error_msg_no_network = 2131230733;
  public static final int error_pwd_and_confirm_not_match = 2131231114;
  public static final int error_pwd_length = 2131231115;
  public static final int error_smth_wrong = 2131231116;
  public static final int experience = 2131231421;
  /**
   * Like the other key and ID names here, this field holds only a resource ID. The app identifier
   * is the string resource behind it.
   */
  public static final int facebook_app_id = 2131230755;
  public static final int facebook_props_google_analitics = 2131231056;
  public static final int fail_to_connect_camera_service = 2131231199;
  public static final int fail_to_start_camera_preview = 2131231200;
  public static final int failed_loading_image_resolution = 2131231204;
  public static final int fb_album_desc = 2131231323;
  public static final int fb_album_name = 2131231322;
  public static final int fb_cache_dir = 2131231057;
  public static final int fb_tag_photo_text = 2131231321;
  /**
   * This is an ID, not the Flickr key or secret; those are resolved from resources at run time.
   */
  public static final int flickr_app_key = 2131230756;
  public static final int flickr_app_secret = 2131230757;
  /**
   * This is an ID, not the Foursquare client id or secret; those are resolved from resources at
   * run time.
   */
  public static final int foursquare_client_id = 2131231330;
  public static final int foursquare_client_secret = 2131231331;
  public static final int gallery_name = 2131230760;
  public static final int goo_menu_item_callout = 2131231046;
  public static final int goo_menu_item_choose_photo = 2131231234;
  public static final int goo_menu_item_clear = 2131231052;
  public static final int goo_menu_item_clipart = 2131231045;
  public static final int goo_menu_item_draw = 2131231047;
  public static final int goo_menu_item_new = 2131231416;
  public static final int goo_menu_item_pause = 2131231049;
  public static final int goo_menu_item_play = 2131231048;
  public static final int goo_menu_item_refresh = 2131231050;
  public static final int goo_menu_item_rotate = 2131231051;
  public static final int goo_msg_choose_img_quality = 2131231336;
  public static final int goo_msg_press_menu = 2131231021;
  public static final int image_dir = 2131230852;
  public static final int image_pre_name = 2131230851;
  public static final int initializing = 2131231309;
  public static final int invalid_phone_number = 2131231225;
  public static final int kaleidoscope_options = 2131231429;
  public static final int lbl_fans = 2131230887;
  public static final int lbl_quit = 2131230888;
  public static final int lbl_settings = 2131230890;
  public static final int lbl_update_available = 2131230889;
  public static final int loading = 2131231187;
  public static final int loading_albums = 2131231185;
  public static final int loading_friends = 2131231193;
  public static final int loading_less_resolution = 2131231205;
  public static final int loading_new_feeds = 2131231188;
  public static final int loading_photos = 2131231184;
  /**
   * This holds the resource ID of the maps key string, not the key.
   */
  public static final int maps_api_key = 2131230737;
  public static final int market_url_2 = 2131231283;
  public static final int market_url_5 = 2131231284;
  public static final int market_web_url = 2131231285;
  public static final int market_web_url_2 = 2131231325;
  public static final int market_web_url_5 = 2131231326;
  public static final int menu_comment = 2131230762;
  public static final int menu_content_settings = 2131231235;
  public static final int menu_delete_recent_pics = 2131230765;
  public static final int menu_facebook = 2131230763;
  public static final int menu_fb_logout = 2131231318;
  public static final int menu_hide_toolbar = 2131231337;
  public static final int menu_item_bg_color = 2131230778;
  public static final int menu_item_border = 2131231340;
  public static final int menu_item_brush = 2131230779;
  public static final int menu_item_callout = 2131230767;
  public static final int menu_item_clear = 2131230775;
  public static final int menu_item_clipart = 2131230771;
  public static final int menu_item_collage = 2131230772;
  public static final int menu_item_color = 2131230776;
  public static final int menu_item_draw = 2131230769;
  public static final int menu_item_effect = 2131230774;
  public static final int menu_item_frame = 2131230773;
  public static final int menu_item_line = 2131231229;
  public static final int menu_item_mask = 2131231341;
  public static final int menu_item_picsin_effects = 2131231342;
  public static final int menu_item_segments = 2131230780;
  public static final int menu_item_shape = 2131230777;
  public static final int menu_item_sticker = 2131230770;
  public static final int menu_item_text = 2131230768;
  public static final int menu_item_tool = 2131230766;
  public static final int menu_like = 2131230761;
  public static final int menu_my_profile = 2131231071;
  public static final int menu_new_fb_account = 2131231317;
  public static final int menu_picsin_profile = 2131230781;
  public static final int menu_privacy = 2131231073;
  public static final int menu_promo_code = 2131231339;
  public static final int menu_share = 2131230764;
  public static final int menu_share_picsin = 2131231228;
  public static final int menu_show_toolbar = 2131231338;
  public static final int menu_terms = 2131231072;
  public static final int message_like_picsin = 2131230932;
  public static final int message_login_to_fb = 2131230930;
  public static final int message_post_to_fb_wall = 2131230929;
  public static final int message_upload_to_fb = 2131230931;
  public static final int msg_cancel_drawing_confirm = 2131230840;
  public static final int msg_clean_confirm = 2131230839;
  public static final int msg_downloading = 2131230832;
  public static final int msg_email_text = 2131230835;
  public static final int msg_empty_crop = 2131230845;
  public static final int msg_error_cannot_save_file = 2131230828;
  public static final int msg_error_downloading = 2131231294;
  public static final int msg_error_facebook_not_account_already_used = 2131230834;
  public static final int msg_error_facebook_not_ready = 2131230833;
  public static final int msg_error_fb_connect_fail = 2131231082;
  public static final int msg_error_follow_yourself = 2131231125;
  public static final int msg_error_no_memory = 2131230830;
  public static final int msg_error_no_network = 2131230829;
  public static final int msg_error_no_network_connection = 2131231080;
  public static final int msg_error_not_permitted = 2131231124;
  public static final int msg_error_server_connect_fail = 2131231083;
  public static final int msg_fail_becoming_fan = 2131230837;
  public static final int msg_fb_connect_success = 2131231081;
  public static final int msg_find_user_not_found = 2131231076;
  public static final int msg_installpro_message = 2131230847;
  public static final int msg_loading = 2131230722;
  public static final int msg_location_disabled = 2131230883;
  public static final int msg_location_update_error = 2131231232;
  public static final int msg_location_update_success = 2131231231;
  public static final int msg_login_fb = 2131230841;
  public static final int msg_no = 2131231086;
  public static final int msg_notifications_confirm_remove = 2131231419;
  public static final int msg_please_wait = 2131231079;
  public static final int msg_refresh_notifications_success = 2131231418;
  public static final int msg_reg_fail = 2131231107;
  public static final int msg_reg_fb_already_exists = 2131231108;
  public static final int msg_reg_please_wait = 2131231105;
  public static final int msg_reg_taldetor_already_exists = 2131231109;
  public static final int msg_reg_success = 2131231106;
  public static final int msg_safe_off = 2131231230;
  public static final int msg_save = 2131230823;
  public static final int msg_save_before_closing = 2131230838;
  public static final int msg_select_item_to_delete = 2131230846;
  public static final int msg_select_text_color = 2131230842;
  public static final int msg_share_image_via = 2131231251;
  public static final int msg_still_loading = 2131230827;
  public static final int msg_success_wallpaper_set = 2131230831;
  public static final int msg_terms_read = 2131231117;
  public static final int msg_text_alredy_exists = 2131231148;
  public static final int msg_text_no_sdcard = 2131230825;
  public static final int msg_text_orientation_horisontal = 2131230844;
  public static final int msg_text_orientation_vertical = 2131230843;
  public static final int msg_text_pic_saved = 2131230826;
  public static final int msg_thanks_for_becoming_fan = 2131230836;
  public static final int msg_unique_username_desc = 2131231084;
  public static final int msg_wallpaper_pic = 2131230824;
  public static final int msg_yes = 2131231085;
  public static final int my_albums = 2131231311;
  public static final int no_album = 2131231192;
  public static final int no_more_photos = 2131231189;
  public static final int no_new_feeds = 2131231190;
  public static final int no_space_on_SDcard = 2131231212;
  public static final int no_symbols_usename = 2131231221;
  public static final int not_recommended_setting = 2131231293;
  public static final int not_supported = 2131231201;
  public static final int perm_cache_dir = 2131231332;
  public static final int picasa_empty_album = 2131231058;
  public static final int picsin_camera = 2131231031;
  public static final int picsin_camera_camera = 2131231033;
  public static final int picsin_camera_delete = 2131231032;
  public static final int picsin_camera_publish = 2131231034;
  public static final int picsin_choose_photo_camera = 2131231301;
  public static final int picsin_choose_photo_facebook = 2131231302;
  public static final int picsin_choose_photo_flickr = 2131231303;
  public static final int picsin_choose_photo_gallery = 2131231300;
  public static final int picsin_choose_photo_google = 2131231305;
  public static final int picsin_choose_photo_picasa = 2131231304;
  public static final int picsin_choose_photo_picsIn_gallery = 2131231306;
  public static final int picsin_draw = 2131231030;
  public static final int picsin_goo = 2131231029;
  public static final int picsin_main_menu_camera = 2131231024;
  public static final int picsin_main_menu_collage = 2131231027;
  public static final int picsin_main_menu_draw = 2131231025;
  public static final int picsin_main_menu_goo = 2131231023;
  public static final int picsin_main_menu_kaleidoscope = 2131231026;
  public static final int picsin_main_menu_photo = 2131231022;
  public static final int picsin_main_menu_shop = 2131231415;
  public static final int picsin_photo = 2131231028;
  public static final int picsin_photo_blogger = 2131231043;
  public static final int picsin_photo_camera = 2131231036;
  public static final int picsin_photo_dropbox = 2131230723;
  public static final int picsin_photo_facebook = 2131231037;
  public static final int picsin_photo_flickr = 2131231038;
  public static final int picsin_photo_foursquare = 2131230726;
  public static final int picsin_photo_gallery = 2131231035;
  public static final int picsin_photo_google = 2131231040;
  public static final int picsin_photo_picasa = 2131231039;
  public static final int picsin_photo_picsIn = 2131231042;
  public static final int picsin_photo_picsIn_gallery = 2131231256;
  public static final int picsin_photo_tumbrl = 2131230732;
  public static final int picsin_photo_twitter = 2131231041;
  public static final int picsin_photo_wordpress = 2131231044;
  public static final int picsin_shop_change_balance = 2131231373;
  public static final int picsin_shop_tab_features = 2131231372;
  public static final int places_txt = 2131230739;
  public static final int post_to_friend_wall = 2131231183;
  public static final int pref_about = 2131230953;
  public static final int pref_about_privacy_title = 2131230955;
  public static final int pref_about_terms_title = 2131230954;
  public static final int pref_accelerometer_sensivity_summary = 2131230984;
  public static final int pref_accelerometer_sensivity_title = 2131230985;
  public static final int pref_category_accelerometer = 2131231016;
  public static final int pref_category_content = 2131231335;
  public static final int pref_category_debug = 2131231015;
  public static final int pref_category_displacement = 2131231018;
  public static final int pref_category_general = 2131231020;
  public static final int pref_category_notifications = 2131231334;
  public static final int pref_category_rubber = 2131231017;
  public static final int pref_category_wave = 2131231019;
  public static final int pref_content = 2131231414;
  public static final int pref_content_settings_summary = 2131231404;
  public static final int pref_content_settings_title = 2131231403;
  /**
   * Title and summary IDs of one preference are not in a fixed order. Here the summary is
   * 2131230951 and the title 2131230952, so the summary is the title minus 1. For
   * pref_enable_all_notifications the summary is 2131231390 and the title 2131231389, so it is
   * plus 1. Code must name both fields rather than derive one ID from the other.
   */
  public static final int pref_create_camera_shortcut_summary = 2131230951;
  public static final int pref_create_camera_shortcut_title = 2131230952;
  public static final int pref_create_picsin_shortcut_summary = 2131230949;
  public static final int pref_create_picsin_shortcut_title = 2131230950;
  public static final int pref_debug_summary = 2131231013;
  public static final int pref_debug_title = 2131231014;
  public static final int pref_disp_limit_summary = 2131231003;
  public static final int pref_disp_limit_title = 2131231004;
  public static final int pref_disp_radius_summary = 2131230994;
  public static final int pref_disp_radius_title = 2131230995;
  public static final int pref_enable_all_notifications_summary = 2131231390;
  public static final int pref_enable_all_notifications_title = 2131231389;
  public static final int pref_enable_comment_notifications_summary = 2131231394;
  public static final int pref_enable_comment_notifications_title = 2131231393;
  public static final int pref_enable_follow_notifications_summary = 2131231398;
  public static final int pref_enable_follow_notifications_title = 2131231397;
  public static final int pref_enable_like_notifications_summary = 2131231392;
  public static final int pref_enable_like_notifications_title = 2131231391;
  public static final int pref_enable_publish_notifications_summary = 2131231396;
  public static final int pref_enable_publish_notifications_title = 2131231395;
  public static final int pref_enable_recent_photos_summary = 2131231408;
  public static final int pref_enable_recent_photos_title = 2131231407;
  public static final int pref_enable_safe_content_summary = 2131231406;
  public static final int pref_enable_safe_content_title = 2131231405;
  public static final int pref_full_screen_summary = 2131231009;
  public static final int pref_full_screen_title = 2131231010;
  public static final int pref_height_summary = 2131231007;
  public static final int pref_height_title = 2131231008;
  public static final int pref_max_accelerometer_speed_x_summary = 2131230986;
  public static final int pref_max_accelerometer_speed_x_title = 2131230987;
  public static final int pref_max_accelerometer_speed_y_summary = 2131230988;
  public static final int pref_max_accelerometer_speed_y_title = 2131230989;
  public static final int pref_min_accelerometer_speed_x_summary = 2131230990;
  public static final int pref_min_accelerometer_speed_x_title = 2131230991;
  public static final int pref_min_accelerometer_speed_y_summary = 2131230992;
  public static final int pref_min_accelerometer_speed_y_title = 2131230993;
  public static final int pref_notification_refresh_summary = 2131231402;
  public static final int pref_notification_refresh_title = 2131231401;
  public static final int pref_notification_settings_summary = 2131231400;
  public static final int pref_notification_settings_title = 2131231399;
  public static final int pref_physics_inertia_coef_summary = 2131230999;
  public static final int pref_physics_inertia_coef_title = 2131231000;
  public static final int pref_physics_inertia_depth_summary = 2131230997;
  public static final int pref_physics_inertia_depth_title = 2131230998;
  public static final int pref_physics_inertia_title = 2131230996;
  public static final int pref_physics_stop_threshold_summary = 2131231001;
  public static final int pref_physics_stop_threshold_title = 2131231002;
  public static final int pref_rubber_effect_treshold_summary = 2131230972;
  public static final int pref_rubber_effect_treshold_title = 2131230973;
  public static final int pref_rubber_max_time_summary = 2131230968;
  public static final int pref_rubber_max_time_title = 2131230969;
  public static final int pref_rubber_speed_summary = 2131230970;
  public static final int pref_rubber_speed_title = 2131230971;
  public static final int pref_rubber_wave_back_steps_summary = 2131230978;
  public static final int pref_rubber_wave_back_steps_title = 2131230979;
  public static final int pref_rubber_wave_force_summary = 2131230974;
  public static final int pref_rubber_wave_force_title = 2131230975;
  public static final int pref_rubber_wave_steps_summary = 2131230976;
  public static final int pref_rubber_wave_steps_title = 2131230977;
  /**
   * pref_share (2131230956) and pref_share_summary (2131230957) are adjacent. pref_share_title
   * (2131231296) is 340 away from both.
   */
  public static final int pref_share = 2131230956;
  public static final int pref_share_summary = 2131230957;
  public static final int pref_share_title = 2131231296;
  public static final int pref_shop = 2131231409;
  public static final int pref_shop_remove_ads_summary = 2131231413;
  public static final int pref_shop_remove_ads_title = 2131231412;
  public static final int pref_shop_summary = 2131231411;
  public static final int pref_shop_title = 2131231410;
  public static final int pref_strong_borders_summary = 2131231011;
  public static final int pref_strong_borders_title = 2131231012;
  public static final int pref_update_settings_summary = 2131231387;
  public static final int pref_update_settings_title = 2131231388;
  public static final int pref_wave_detruction_force_summary = 2131230980;
  public static final int pref_wave_detruction_force_title = 2131230981;
  public static final int pref_wave_detruction_radius_summary = 2131230982;
  public static final int pref_wave_detruction_radius_title = 2131230983;
  public static final int pref_wave_form_summary = 2131230966;
  public static final int pref_wave_form_title = 2131230967;
  /**
   * This summary (2131231297) is 338 past its title (2131230959). pref_wave_max_radius and
   * pref_wave_speed summaries are likewise 336 past their titles. An offset rule taken from other
   * pairs would give the wrong ID here.
   */
  public static final int pref_wave_max_count_summary = 2131231297;
  public static final int pref_wave_max_count_title = 2131230959;
  public static final int pref_wave_max_radius_summary = 2131231298;
  public static final int pref_wave_max_radius_title = 2131230962;
  public static final int pref_wave_power_summary = 2131230964;
  public static final int pref_wave_power_title = 2131230965;
  public static final int pref_wave_speed_summary = 2131231299;
  public static final int pref_wave_speed_title = 2131230963;
  public static final int pref_wave_sub_wave_count_summary = 2131230960;
  public static final int pref_wave_sub_wave_count_title = 2131230961;
  public static final int pref_width_summary = 2131231005;
  public static final int pref_width_title = 2131231006;
  public static final int profile_btn_auto_fill = 2131231241;
  public static final int profile_btn_create = 2131231104;
  public static final int profile_btn_find_friends = 2131231120;
  public static final int profile_btn_follow = 2131231118;
  public static final int profile_btn_followers = 2131231123;
  public static final int profile_btn_followings = 2131231122;
  public static final int profile_btn_photos = 2131231121;
  public static final int profile_btn_unFollow = 2131231119;
  public static final int profile_connect_with_picsin = 2131231094;
  public static final int profile_create_picsin_account = 2131231098;
  public static final int profile_edit_display_name_fail = 2131231135;
  public static final int profile_login_password_not_match = 2131231095;
  public static final int profile_msg_facebook_user_exist = 2131231126;
  public static final int profile_msg_logout_confirm = 2131231097;
  public static final int profile_msg_too_many_results = 2131231132;
  public static final int profile_need_sign_agreement = 2131230782;
  public static final int profile_reset_password_fail = 2131231134;
  public static final int profile_reset_password_success = 2131231133;
  public static final int profile_title_account_settings = 2131231088;
  public static final int profile_title_edit_diplay_name = 2131231090;
  public static final int profile_title_edit_email = 2131231091;
  public static final int profile_title_edit_location = 2131231236;
  public static final int profile_title_edit_password = 2131231092;
  public static final int profile_title_find_friends = 2131231087;
  public static final int profile_title_my_profile = 2131231093;
  public static final int profile_title_reset_password = 2131231089;
  public static final int profile_txt_city = 2131231239;
  public static final int profile_txt_country = 2131231238;
  public static final int profile_txt_email = 2131231102;
  public static final int profile_txt_email_hint = 2131231237;
  public static final int profile_txt_find_more = 2131231131;
  public static final int profile_txt_have_account = 2131231099;
  public static final int profile_txt_location = 2131231240;
  public static final int profile_txt_login = 2131231101;
  public static final int profile_txt_login_success = 2131231096;
  public static final int profile_txt_name = 2131231100;
  public static final int profile_txt_name_or_email = 2131231129;
  public static final int profile_txt_people_you_may_know = 2131231130;
  public static final int profile_txt_pwd = 2131231103;
  public static final int promo_code = 2131231426;
  public static final int props_ad_provider = 2131230749;
  public static final int props_debug_log_enabled = 2131230750;
  public static final int props_google_analitics = 2131230748;
  public static final int provider_1 = 2131230740;
  public static final int provider_2 = 2131230741;
  public static final int reached_wall_post_limit = 2131231227;
  public static final int recent_dir = 2131230853;
  public static final int renderWaitText = 2131230958;
  public static final int restart_app = 2131231223;
  public static final int reward_fullscreen_message = 2131231286;
  public static final int reward_fullscreen_message_use = 2131231287;
  public static final int safe_search_desc = 2131231253;
  public static final int safe_search_message = 2131231254;
  public static final int safe_search_title = 2131231252;
  public static final int saved_to_sd = 2131231224;
  public static final int saving = 2131231206;
  public static final int say_something = 2131231314;
  public static final int search_by_tag_text = 2131231255;
  public static final int search_public_photos = 2131231313;
  public static final int search_text = 2131231310;
  public static final int select_brush_size = 2131230903;
  public static final int sending = 2131231197;
  public static final int shop = 2131231420;
  public static final int shop_balance_update_msg = 2131231366;
  public static final int shop_has_item_msg = 2131231365;
  public static final int shop_promo_code_error = 2131231367;
  public static final int shop_promotional_code = 2131231368;
  public static final int shop_remove_ads_already_exist = 2131231371;
  public static final int shop_remove_ads_desc = 2131231370;
  public static final int shop_remove_ads_title = 2131231369;
  public static final int si_app_uid = 2131230743;
  public static final int si_common_fan_msg_failed_becoming_fan = 2131231062;
  public static final int si_common_fan_msg_thanks_for_becoming_fan = 2131231061;
  /**
   * si_common_nonetwork_button_open_settings (2131231289) and
   * si_common_nonetwork_button_open_settongs (2131231065) are two entries. Each caller gets the
   * text of the name it uses.
   */
  public static final int si_common_nonetwork_button_open_settings = 2131231289;
  public static final int si_common_nonetwork_button_open_settongs = 2131231065;
  public static final int si_common_nonetwork_msg = 2131231064;
  public static final int si_common_nonetwork_title = 2131231063;
  public static final int si_common_othergames_title = 2131231059;
  public static final int si_common_title = 2131231060;
  public static final int si_export_compose = 2131231182;
  public static final int si_export_email = 2131231290;
  public static final int si_export_messaging = 2131231181;
  public static final int si_export_sdcard = 2131231178;
  public static final int si_export_sms = 2131231180;
  public static final int si_export_type_other = 2131231177;
  public static final int si_export_type_save = 2131231173;
  public static final int si_export_type_send = 2131231175;
  public static final int si_export_type_set = 2131231176;
  public static final int si_export_type_share = 2131231174;
  public static final int si_export_wallpaper = 2131231179;
  public static final int si_promo_send_message = 2131231292;
  public static final int si_promo_send_text = 2131231291;
  public static final int si_share_network_error = 2131231171;
  public static final int si_share_still_loading = 2131231172;
  public static final int sign_in = 2131231315;
  public static final int sin_button_buy = 2131230848;
  public static final int sin_button_install_free = 2131230849;
  public static final int sin_button_later = 2131230850;
  public static final int sin_photo_cache_dir = 2131231242;
  public static final int sin_photo_crop_multiface_crop_help = 2131231075;
  public static final int sin_photo_crop_skip = 2131231074;
  public static final int sin_photo_msg_faild = 2131231243;
  public static final int sin_share_fb_access_token_error = 2131231170;
  public static final int sin_share_post_failed = 2131231168;
  public static final int sin_share_post_to_fb_wall_failed = 2131231307;
  public static final int sin_share_post_to_twitter_failed = 2131231308;
  public static final int sin_share_post_twitter_title = 2131231151;
  public static final int sin_share_save_to_sd_card_title = 2131231149;
  public static final int sin_share_save_to_sd_filename = 2131231152;
  public static final int sin_share_save_to_sd_package_name = 2131231153;
  public static final int sin_share_saved_in = 2131231147;
  public static final int sin_share_sdcard_notavailable = 2131231146;
  public static final int sin_share_send_sms_title = 2131231150;
  public static final int sin_share_title = 2131231145;
  public static final int sin_share_upload_into_gallery_failed = 2131231155;
  public static final int sin_share_upload_into_gallery_success = 2131231154;
  public static final int sin_share_upload_to_dropbox_failed = 2131231165;
  public static final int sin_share_upload_to_dropbox_success = 2131231160;
  public static final int sin_share_upload_to_flickr_success = 2131231156;
  public static final int sin_share_upload_to_foursquare_failed = 2131231167;
  public static final int sin_share_upload_to_foursquare_success = 2131231162;
  public static final int sin_share_upload_to_picasa_failed = 2131231164;
  public static final int sin_share_upload_to_picasa_success = 2131231157;
  public static final int sin_share_upload_to_picsin_gallery_failed = 2131231169;
  public static final int sin_share_upload_to_picsin_gallery_success = 2131231159;
  public static final int sin_share_upload_to_tumblr_success = 2131231163;
  public static final int sin_share_upload_to_twitter_success = 2131231158;
  public static final int sin_share_upload_to_wordpress_failed = 2131231166;
  public static final int sin_share_upload_to_wordpress_success = 2131231161;
  public static final int socialType = 2131230746;
  /**
   * The _2 and _5 variants here and in market_url and market_web_url are independent entries.
   * Picking one is a choice of which string to load; no numbering links them.
   */
  public static final int taldetor_ad_url_2 = 2131231327;
  public static final int taldetor_ad_url_5 = 2131231328;
  public static final int sticker_large = 2131230895;
  public static final int sticker_medium = 2131230894;
  public static final int sticker_small = 2131230893;
  public static final int still_working = 2131231203;
  public static final int success = 2131231208;
  public static final int successful_wall_post = 2131231226;
  public static final int sure_want_to_delete = 2131231219;
  public static final int text_add_caption = 2131231068;
  public static final int text_add_comment = 2131231069;
  public static final int text_all_rights_reserved = 2131231265;
  public static final int text_choose_tag = 2131231262;
  public static final int text_popular_tags = 2131231261;
  public static final int text_report_abuse = 2131231070;
  public static final int text_tag_geo_button = 2131231264;
  public static final int text_tag_hint = 2131231263;
  public static final int text_tags = 2131231260;
  public static final int thanks_for_reporting = 2131231217;
  public static final int title_add_text_dialog = 2131230874;
  public static final int title_brush_properties = 2131231355;
  public static final int title_choose_collage = 2131231354;
  public static final int title_choose_mode = 2131230875;
  public static final int title_choose_photo = 2131230865;
  public static final int title_common_phrase = 2131230872;
  public static final int title_contacts_share = 2131230892;
  public static final int title_date_text = 2131230873;
  public static final int title_location_based_text = 2131230871;
  public static final int title_preview = 2131231364;
  public static final int title_preview_text = 2131231356;
  public static final int title_recently_used = 2131231357;
  public static final int title_select_callout = 2131230867;
  public static final int title_select_callout_type = 2131230870;
  public static final int title_select_clipart = 2131230860;
  public static final int title_select_clipart_category = 2131230859;
  public static final int title_select_collage = 2131230858;
  public static final int title_select_collage_bg = 2131230868;
  public static final int title_select_collage_crop_shape = 2131230869;
  public static final int title_select_effect = 2131230863;
  public static final int title_select_frame = 2131230862;
  public static final int title_select_frame_category = 2131230861;
  public static final int title_select_shape = 2131230857;
  public static final int title_select_sticker = 2131230856;
  public static final int title_select_text = 2131230866;
  public static final int title_select_tools = 2131230864;
  public static final int title_title_kelaidoscope_preview = 2131230876;
  public static final int too_small_img = 2131231210;
  public static final int tool_crop = 2131231359;
  public static final int tool_flip = 2131231360;
  public static final int tool_free_crop = 2131231362;
  public static final int tool_resize = 2131231361;
  public static final int tool_rotate = 2131231358;
  public static final int tool_shape_crop = 2131231363;
  public static final int touch_to_draw = 2131231211;
  public static final int try_again = 2131231209;
  /**
   * This is an ID for the consumer key resource; the key text is looked up at run time.
   */
  public static final int twitter_app_consumer = 2131230758;
  public static final int twitter_app_consumer_secret = 2131230759;
  public static final int txt_album_name = 2131231417;
  public static final int txt_already_uploaded = 2131231280;
  public static final int txt_checkin_shout = 2131230728;
  public static final int txt_checkin_title = 2131230727;
  public static final int txt_checkin_where_are_you = 2131230729;
  public static final int txt_email_hint = 2131230720;
  public static final int txt_forgot_password = 2131231078;
  public static final int txt_published = 2131231281;
  public static final int txt_pwd_hint = 2131230721;
  public static final int txt_reset_password = 2131231077;
  public static final int txt_upload_add_fb_tag = 2131231275;
  public static final int txt_upload_add_standart_text = 2131231324;
  public static final int txt_upload_add_tag = 2131231267;
  public static final int txt_upload_album_name = 2131231273;
  public static final int txt_upload_choose_album = 2131231269;
  public static final int txt_upload_connected = 2131231279;
  public static final int txt_upload_description = 2131231277;
  public static final int txt_upload_disconnected = 2131231278;
  public static final int txt_upload_new = 2131231274;
  public static final int txt_upload_post_to = 2131231270;
  public static final int txt_upload_post_to_picsin = 2131231276;
  public static final int txt_upload_private = 2131231272;
  public static final int txt_upload_public = 2131231271;
  public static final int txt_upload_title = 2131231266;
  public static final int txt_upload_where_are_you = 2131231268;
  public static final int uploaded_to_fb = 2131231207;
  public static final int uploading = 2131231186;
  public static final int usename_in_use = 2131231222;
  public static final int want_to_logout = 2131231195;
  public static final int working = 2131231198;
  /**
   * yes (2131231431) and msg_yes (2131231085) are separate entries, so the same word may come from
   * either depending on which field a caller names.
   */
  public static final int yes = 2131231431;
}
