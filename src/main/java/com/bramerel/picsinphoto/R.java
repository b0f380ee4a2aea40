package com.bramerel.picsinphoto;

public final class R {
    public static final class anim {
        public static final int anim_left=0x7f040000;
        public static final int anim_play_button=0x7f040001;
        public static final int anim_right=0x7f040002;
        public static final int cycle=0x7f040003;
        public static final int disappear=0x7f040004;
        public static final int exitinout=0x7f040005;
        public static final int grow_from_bottom=0x7f040006;
        public static final int grow_from_bottomleft_to_topright=0x7f040007;
        public static final int grow_from_bottomright_to_topleft=0x7f040008;
        public static final int grow_from_top=0x7f040009;
        public static final int grow_from_topleft_to_bottomright=0x7f04000a;
        public static final int grow_from_topright_to_bottomleft=0x7f04000b;
        public static final int moregamesinout=0x7f04000c;
        public static final int moveleft=0x7f04000d;
        public static final int moveright=0x7f04000e;
        public static final int moveup=0x7f04000f;
        public static final int pump_bottom=0x7f040010;
        public static final int pump_top=0x7f040011;
        public static final int push_left_in=0x7f040012;
        public static final int push_left_out=0x7f040013;
        public static final int push_up_in=0x7f040014;
        public static final int push_up_in_top=0x7f040015;
        public static final int push_up_out=0x7f040016;
        public static final int push_up_out_top=0x7f040017;
        public static final int shake=0x7f040018;
        public static final int shrink_from_bottom=0x7f040019;
        public static final int shrink_from_bottomleft_to_topright=0x7f04001a;
        public static final int shrink_from_bottomright_to_topleft=0x7f04001b;
        public static final int shrink_from_top=0x7f04001c;
        public static final int shrink_from_topleft_to_bottomright=0x7f04001d;
        public static final int shrink_from_topright_to_bottomleft=0x7f04001e;
        public static final int sin_push_left_in=0x7f04001f;
        public static final int sin_push_left_out=0x7f040020;
    }
    public static final class array {
        public static final int dialog_add_text=0x7f090006;
        public static final int dialog_edit_template_photo=0x7f090007;
        public static final int dialog_effect_2=0x7f090003;
        public static final int dialog_effect_manual_3=0x7f090004;
        public static final int dialog_exit=0x7f090002;
        public static final int dialog_image_orientation=0x7f090008;
        public static final int dialog_save=0x7f090005;
        public static final int dialog_standart_text=0x7f090001;
        public static final int si_export_facebook_dialog=0x7f090000;
        public static final int draw_dialog_kaleidoscope_neon_points=0x7f090009;
        public static final int updtae_item_options=0x7f09000a;
        public static final int updtae_text_item_options=0x7f09000b;
    }
    public static final class attr {
        public static final int animationDuration=0x7f010000;
        public static final int position=0x7f010001;
        public static final int handle=0x7f010002;
        public static final int content=0x7f010003;
        public static final int linearFlying=0x7f010004;
        public static final int weight=0x7f010005;
        public static final int openedHandle=0x7f010006;
        public static final int closedHandle=0x7f010007;
        public static final int text=0x7f010008;
        public static final int textColor=0x7f010009;
        public static final int textSize=0x7f01000a;
    }
    public static final class color {
        public static final int btn_txt_color=0x7f07000d;
        public static final int color_black=0x7f070007;
        public static final int color_blue=0x7f070003;
        public static final int color_dark_blue=0x7f070004;
        public static final int color_dark_gray=0x7f070000;
        public static final int color_gray=0x7f070002;
        public static final int color_icon_normal=0x7f070008;
        public static final int color_icon_pressed=0x7f070009;
        public static final int color_light_blue=0x7f070005;
        public static final int color_light_blue_transparent=0x7f07000b;
        public static final int color_light_gray=0x7f070001;
        public static final int color_red=0x7f070020;
        public static final int color_tab_selected=0x7f07000c;
        public static final int color_transparent=0x7f07000a;
        public static final int color_white=0x7f070006;
        public static final int si_ui_friends_edittext_text_color=0x7f07001f;
        public static final int si_ui_friends_text_color=0x7f07001e;
        public static final int si_ui_frineds_txt_title=0x7f07001d;
        public static final int si_ui_profile_color_gray=0x7f07000e;
        public static final int si_ui_profile_edittext_text_color=0x7f07001b;
        public static final int si_ui_profile_solid_black=0x7f070010;
        public static final int si_ui_profile_solid_blue=0x7f070012;
        public static final int si_ui_profile_solid_green=0x7f070013;
        public static final int si_ui_profile_solid_red=0x7f07000f;
        public static final int si_ui_profile_solid_white=0x7f070011;
        public static final int si_ui_profile_solid_yellow=0x7f070014;
        public static final int si_ui_profile_text_color=0x7f07001c;
        public static final int si_ui_profile_transparent_blue=0x7f070015;
        public static final int si_ui_profile_transparent_gray=0x7f070016;
        public static final int si_ui_profile_txt_button_focused=0x7f070018;
        public static final int si_ui_profile_txt_button_normal=0x7f070019;
        public static final int si_ui_profile_txt_normal=0x7f07001a;
        public static final int si_ui_profile_txt_title=0x7f070017;
        public static final int txt_normal=0x7f070021;
    }
    public static final class layout {
        public static final int action_item=0x7f030000;
        public static final int ad_remover=0x7f030001;
        public static final int authentication=0x7f030002;
        public static final int bottom_internal_ad=0x7f030003;
        public static final int bottom_internal_ad_button=0x7f030004;
        public static final int bottom_menu=0x7f030005;
        public static final int bottom_menu_item=0x7f030006;
        public static final int brush_size_panel=0x7f030007;
        public static final int callout_list_item=0x7f030008;
        public static final int camera_container=0x7f030009;
        public static final int camera_overlay=0x7f03000a;
        public static final int camera_settings_item=0x7f03000b;
        public static final int camera_settings_selected_item=0x7f03000c;
        public static final int camera_viewer=0x7f03000d;
        public static final int camera_viewer_simple=0x7f03000e;
        public static final int category_item=0x7f03000f;
        public static final int clipart_adapter_item=0x7f030010;
        public static final int clipart_select_category=0x7f030011;
        public static final int collage_free_crop=0x7f030012;
        public static final int crop_image=0x7f030013;
        public static final int dialog_cancel=0x7f030014;
        public static final int dialog_choose_picsin_edit=0x7f030015;
        public static final int dialog_color_picker=0x7f030016;
        public static final int dialog_fb_login=0x7f030017;
        public static final int dialog_fb_random_friends=0x7f030018;
        public static final int dialog_tag_geo_location=0x7f030019;
        public static final int draw_bottom_menu_item=0x7f03001a;
        public static final int draw_edit_dashboard=0x7f03001b;
        public static final int draw_kaleidoscop_options_dialog=0x7f03001c;
        public static final int draw_kaleidoscope_colrow_options_dialog=0x7f03001d;
        public static final int draw_kaleidoscope_dialog_choose_mode=0x7f03001e;
        public static final int draw_kaleidoscope_edit_dashboard=0x7f03001f;
        public static final int draw_kaleidoscope_snowflake_line_settings_layout=0x7f030020;
        public static final int draw_line_prop_dialog=0x7f030021;
        public static final int draw_select_shape=0x7f030022;
        public static final int draw_shape_list_item=0x7f030023;
        public static final int drawing=0x7f030024;
        public static final int drawing_kaleidoscope=0x7f030025;
        public static final int dropbox_entry_layout=0x7f030026;
        public static final int dropbox_main=0x7f030027;
        public static final int edit_dashboard=0x7f030028;
        public static final int effect_edit_dashboard=0x7f030029;
        public static final int effect_list_item=0x7f03002a;
        public static final int fb_account_layout=0x7f03002b;
        public static final int fb_accounts_layout=0x7f03002c;
        public static final int fb_adapter_item=0x7f03002d;
        public static final int fb_first_layout=0x7f03002e;
        public static final int fb_header_layout=0x7f03002f;
        public static final int fb_main_layout=0x7f030030;
        public static final int fb_new_album_layout=0x7f030031;
        public static final int fb_photo_tag_layout=0x7f030032;
        public static final int fb_random_adapter_item=0x7f030033;
        public static final int fb_select_common_phrase=0x7f030034;
        public static final int fb_select_date_text=0x7f030035;
        public static final int fb_select_location_based_text=0x7f030036;
        public static final int fb_tagged_user_layout=0x7f030037;
        public static final int fb_text_item_layout=0x7f030038;
        public static final int fb_upload_choose_album_layout=0x7f030039;
        public static final int fb_upload_layout=0x7f03003a;
        public static final int fb_wall_post_layout=0x7f03003b;
        public static final int fb_wall_post_layout_old=0x7f03003c;
        public static final int first=0x7f03003d;
        public static final int flickr_adapter_item=0x7f03003e;
        public static final int flickr_first_layout=0x7f03003f;
        public static final int flickr_get_images=0x7f030040;
        public static final int flickr_main_layout=0x7f030041;
        public static final int flickr_tags_item=0x7f030042;
        public static final int foursquare_auth_layout=0x7f030043;
        public static final int foursquare_main=0x7f030044;
        public static final int frame_adapter_item=0x7f030045;
        public static final int frame_edit_dashboard=0x7f030046;
        public static final int frame_select_category=0x7f030047;
        public static final int goo_layout=0x7f030048;
        public static final int goo_main=0x7f030049;
        public static final int google_get_images=0x7f03004a;
        public static final int google_tags_item=0x7f03004b;
        public static final int initial_widget=0x7f03004c;
        public static final int initializing_overlay=0x7f03004d;
        public static final int list_item=0x7f03004e;
        public static final int location_layout=0x7f03004f;
        public static final int main=0x7f030050;
        public static final int mapview=0x7f030051;
        public static final int mask_edit_dashboard=0x7f030052;
        public static final int menu_image_item=0x7f030053;
        public static final int picasa_adapter_item=0x7f030054;
        public static final int picasa_album_photos_layout=0x7f030055;
        public static final int picasa_authentication=0x7f030056;
        public static final int picasa_clientlogin=0x7f030057;
        public static final int picasa_get_images=0x7f030058;
        public static final int picasa_main_layout=0x7f030059;
        public static final int picasa_new_album_layout=0x7f03005a;
        public static final int picasa_select_common_phrase=0x7f03005b;
        public static final int picasa_select_date_text=0x7f03005c;
        public static final int picasa_select_location_based_text=0x7f03005d;
        public static final int picasa_tags_item=0x7f03005e;
        public static final int picasa_upload_layout=0x7f03005f;
        public static final int picsin_flinger_item_view=0x7f030060;
        public static final int picsin_market=0x7f030061;
        public static final int picsin_notification_item_view=0x7f030062;
        public static final int picsin_shop_dialog_tab_content=0x7f030063;
        public static final int picsin_shop_tab_indicator=0x7f030064;
        public static final int places_list_adapter_item=0x7f030065;
        public static final int popup=0x7f030066;
        public static final int recent_image_item=0x7f030067;
        public static final int resize_pic=0x7f030068;
        public static final int save_export_adapter_category_item_layout=0x7f030069;
        public static final int save_export_adapter_category_layout=0x7f03006a;
        public static final int save_export_main_layout=0x7f03006b;
        public static final int save_export_sms_layout=0x7f03006c;
        public static final int save_export_to_sd_card_layout=0x7f03006d;
        public static final int select_callout=0x7f03006e;
        public static final int select_callout_landscape=0x7f03006f;
        public static final int select_clipart=0x7f030070;
        public static final int select_collage=0x7f030071;
        public static final int select_collage_background=0x7f030072;
        public static final int select_collage_crop_shape=0x7f030073;
        public static final int select_common_phrase=0x7f030074;
        public static final int select_date_text=0x7f030075;
        public static final int select_effects=0x7f030076;
        public static final int select_frame=0x7f030077;
        public static final int select_location_based_text=0x7f030078;
        public static final int select_sticker=0x7f030079;
        public static final int select_sticker_item=0x7f03007a;
        public static final int select_text=0x7f03007b;
        public static final int select_tools=0x7f03007c;
        public static final int shop_balance_item=0x7f03007d;
        public static final int shop_balance_layout=0x7f03007e;
        public static final int shop_buy_item=0x7f03007f;
        public static final int shop_item=0x7f030080;
        public static final int shop_item_preview=0x7f030081;
        public static final int shop_main=0x7f030082;
        public static final int shop_promo_code_layout=0x7f030083;
        public static final int shop_remove_ads=0x7f030084;
        public static final int si_common_info_dialog=0x7f030085;
        public static final int si_common_othergames_layout=0x7f030086;
        public static final int si_common_othergames_list_item=0x7f030087;
        public static final int si_common_othergames_list_layout=0x7f030088;
        public static final int si_common_othergames_row_layout=0x7f030089;
        public static final int si_common_panel_header_default=0x7f03008a;
        public static final int si_common_promo_dialog=0x7f03008b;
        public static final int si_common_promo_send_options=0x7f03008c;
        public static final int si_ui_gallery_comments_list_adapter_item=0x7f03008d;
        public static final int si_ui_gallery_fb_user_layout=0x7f03008e;
        public static final int si_ui_gallery_header_layout=0x7f03008f;
        public static final int si_ui_gallery_item_edit_layout=0x7f030090;
        public static final int si_ui_gallery_item_layout=0x7f030091;
        public static final int si_ui_gallery_item_layout2=0x7f030092;
        public static final int si_ui_gallery_item_share_dialog_layout=0x7f030093;
        public static final int si_ui_gallery_item_tag_dialog=0x7f030094;
        public static final int si_ui_gallery_item_tag_layout=0x7f030095;
        public static final int si_ui_gallery_items_layout=0x7f030096;
        public static final int si_ui_gallery_items_layout_embeded=0x7f030097;
        public static final int si_ui_gallery_likes_list_adapter_item=0x7f030098;
        public static final int si_ui_gallery_new_album_layout=0x7f030099;
        public static final int si_ui_gallery_public_items_layout=0x7f03009a;
        public static final int si_ui_gallery_report_abuse_layout=0x7f03009b;
        public static final int si_ui_gallery_spinner_item_layout=0x7f03009c;
        public static final int si_ui_gallery_tags_item=0x7f03009d;
        public static final int si_ui_gallery_text_item_layout=0x7f03009e;
        public static final int si_ui_gallery_upload_choose_album_layout=0x7f03009f;
        public static final int si_ui_gallery_upload_header_layout=0x7f0300a0;
        public static final int si_ui_gallery_upload_layout=0x7f0300a1;
        public static final int si_ui_gallery_upload_post_to_layout=0x7f0300a2;
        public static final int si_ui_gallery_upload_social_item_layout=0x7f0300a3;
        public static final int si_ui_profile_find_friend=0x7f0300a4;
        public static final int si_ui_profile_login=0x7f0300a5;
        public static final int si_ui_profile_message=0x7f0300a6;
        public static final int si_ui_profile_panel_header=0x7f0300a7;
        public static final int si_ui_profile_panel_header_default=0x7f0300a8;
        public static final int si_ui_profile_panel_header_with_camera=0x7f0300a9;
        public static final int si_ui_profile_profile_public=0x7f0300aa;
        public static final int si_ui_profile_profile_settings=0x7f0300ab;
        public static final int si_ui_profile_registration=0x7f0300ac;
        public static final int si_ui_profile_reset_password=0x7f0300ad;
        public static final int si_ui_profile_user_display_name_edit=0x7f0300ae;
        public static final int si_ui_profile_user_email_edit=0x7f0300af;
        public static final int si_ui_profile_user_item=0x7f0300b0;
        public static final int si_ui_profile_user_location_change=0x7f0300b1;
        public static final int si_ui_profile_user_login_name_edit=0x7f0300b2;
        public static final int si_ui_profile_user_login_name_edit_item=0x7f0300b3;
        public static final int si_ui_profile_user_password_change=0x7f0300b4;
        public static final int si_ui_terms_agree=0x7f0300b5;
        public static final int simple_list_item_multiple_choice=0x7f0300b6;
        public static final int sin_photo_crop_image=0x7f0300b7;
        public static final int sin_photo_crop_image_v3=0x7f0300b8;
        public static final int start=0x7f0300b9;
        public static final int svg_frame_layout=0x7f0300ba;
        public static final int template_layout=0x7f0300bb;
        public static final int text_edit_dashboard=0x7f0300bc;
        public static final int text_list_item=0x7f0300bd;
        public static final int tool_edit_dashboard=0x7f0300be;
        public static final int tool_list_item=0x7f0300bf;
        public static final int top_menu=0x7f0300c0;
        public static final int tumblr_main_layout=0x7f0300c1;
        public static final int twitter_auth_layout=0x7f0300c2;
        public static final int twitter_main_layout=0x7f0300c3;
    }
    public static final class raw {
        public static final int brush_preview_path=0x7f060000;
        public static final int chktz=0x7f060001;
        public static final int crop_shape_1=0x7f060002;
        public static final int crop_shape_2=0x7f060003;
        public static final int crop_shape_3=0x7f060004;
        public static final int crop_shape_4=0x7f060005;
        public static final int crop_shape_5=0x7f060006;
        public static final int crop_shape_6=0x7f060007;
        public static final int crop_shape_7=0x7f060008;
        public static final int crop_shape_8=0x7f060009;
        public static final int dst_1=0x7f06000a;
        public static final int dst_2_arrow=0x7f06000b;
        public static final int dst_3_circle=0x7f06000c;
        public static final int frame_1=0x7f06000d;
        public static final int frame_10=0x7f06000e;
        public static final int frame_11=0x7f06000f;
        public static final int frame_12=0x7f060010;
        public static final int frame_13=0x7f060011;
        public static final int frame_14=0x7f060012;
        public static final int frame_2=0x7f060013;
        public static final int frame_3=0x7f060014;
        public static final int frame_4=0x7f060015;
        public static final int frame_5=0x7f060016;
        public static final int frame_6=0x7f060017;
        public static final int frame_7=0x7f060018;
        public static final int frame_8=0x7f060019;
        public static final int frame_9=0x7f06001a;
        public static final int src_1_oval=0x7f06001b;
        public static final int src_2_round_rect=0x7f06001c;
        public static final int src_3_rect=0x7f06001d;
        public static final int src_4_cloud=0x7f06001e;
        public static final int src_5_star=0x7f06001f;
        public static final int src_6_cloud=0x7f060020;
        public static final int src_7_funny=0x7f060021;
    }
    public static final class style {
        public static final int Animations=0x7f0a0004;
        public static final int Animations_PopDownMenu=0x7f0a0005;
        public static final int Animations_PopDownMenu_Center=0x7f0a0006;
        public static final int Animations_PopDownMenu_Left=0x7f0a0007;
        public static final int Animations_PopDownMenu_Reflect=0x7f0a0009;
        public static final int Animations_PopDownMenu_Right=0x7f0a0008;
        public static final int Animations_PopUpMenu=0x7f0a000a;
        public static final int Animations_PopUpMenu_Center=0x7f0a000b;
        public static final int Animations_PopUpMenu_Left=0x7f0a000c;
        public static final int Animations_PopUpMenu_Reflect=0x7f0a000e;
        public static final int Animations_PopUpMenu_Right=0x7f0a000d;
        public static final int Confirm_Dialog=0x7f0a0011;
        public static final int PicsinProgressStyle=0x7f0a0010;
        public static final int PicsinRadioStyle=0x7f0a0012;
        public static final int RadioButton=0x7f0a0013;
        public static final int SeekBar_style=0x7f0a000f;
        public static final int Theme_CustomDialog=0x7f0a0001;
        public static final int Theme_NoBackground=0x7f0a0002;
        public static final int TitleBarProgressIndicator=0x7f0a0000;
        public static final int vertical_seekBar_style=0x7f0a0003;
    }
    public static final class styleable {
        /**
         Attributes that can be used with a EffectsGallery.
         @see #EffectsGallery_android_galleryItemBackground
         */
        public static final int[] EffectsGallery= {
            0x0101004c
        };
        /**
         <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground android:galleryItemBackground}
         attribute's value can be found in the {@link #EffectsGallery} array.
         @attr name android:galleryItemBackground
         */
        public static final int EffectsGallery_android_galleryItemBackground=0;
        /**
         Attributes that can be used with a Panel.
         @see #Panel_animationDuration
         @see #Panel_position
         @see #Panel_handle
         @see #Panel_content
         @see #Panel_linearFlying
         @see #Panel_weight
         @see #Panel_openedHandle
         @see #Panel_closedHandle
         */
        public static final int[] Panel= {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
         <p>This symbol is the offset where the {@link R.attr#animationDuration}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:animationDuration
         */
        public static final int Panel_animationDuration=0;
        /**
         <p>This symbol is the offset where the {@link R.attr#position}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:position
         */
        public static final int Panel_position=1;
        /**
         <p>This symbol is the offset where the {@link R.attr#handle}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:handle
         */
        public static final int Panel_handle=2;
        /**
         <p>This symbol is the offset where the {@link R.attr#content}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:content
         */
        public static final int Panel_content=3;
        /**
         <p>This symbol is the offset where the {@link R.attr#linearFlying}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:linearFlying
         */
        public static final int Panel_linearFlying=4;
        /**
         <p>This symbol is the offset where the {@link R.attr#weight}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:weight
         */
        public static final int Panel_weight=5;
        /**
         <p>This symbol is the offset where the {@link R.attr#openedHandle}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:openedHandle
         */
        public static final int Panel_openedHandle=6;
        /**
         <p>This symbol is the offset where the {@link R.attr#closedHandle}
         attribute's value can be found in the {@link #Panel} array.
         @attr name com.bramerel.picsinphoto:closedHandle
         */
        public static final int Panel_closedHandle=7;
        /**
         Attributes that can be used with a ProgressBar.
         @see #ProgressBar_android_maxWidth
         @see #ProgressBar_android_maxHeight
         @see #ProgressBar_android_max
         @see #ProgressBar_android_progress
         @see #ProgressBar_android_secondaryProgress
         @see #ProgressBar_android_progressDrawable
         @see #ProgressBar_android_minWidth
         @see #ProgressBar_android_minHeight
         */
        public static final int[] ProgressBar= {
            0x0101011f, 0x01010120, 0x01010136, 0x01010137,
            0x01010138, 0x0101013c, 0x0101013f, 0x01010140
        };
        /**
         <p>This symbol is the offset where the {@link android.R.attr#minHeight android:minHeight}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:minHeight
         */
        public static final int ProgressBar_android_minHeight=7;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#minWidth android:minWidth}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:minWidth
         */
        public static final int ProgressBar_android_minWidth=6;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#maxHeight android:maxHeight}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:maxHeight
         */
        public static final int ProgressBar_android_maxHeight=1;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#maxWidth android:maxWidth}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:maxWidth
         */
        public static final int ProgressBar_android_maxWidth=0;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#max android:max}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:max
         */
        public static final int ProgressBar_android_max=2;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#progress android:progress}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:progress
         */
        public static final int ProgressBar_android_progress=3;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#secondaryProgress android:secondaryProgress}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:secondaryProgress
         */
        public static final int ProgressBar_android_secondaryProgress=4;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#progressDrawable android:progressDrawable}
         attribute's value can be found in the {@link #ProgressBar} array.
         @attr name android:progressDrawable
         */
        public static final int ProgressBar_android_progressDrawable=5;
        /**
         Attributes that can be used with a SeekBar.
         @see #SeekBar_android_thumb
         @see #SeekBar_android_thumbOffset
         */
        public static final int[] SeekBar= {
            0x01010142, 0x01010143
        };
        /**
         <p>This symbol is the offset where the {@link android.R.attr#thumb android:thumb}
         attribute's value can be found in the {@link #SeekBar} array.
         @attr name android:thumb
         */
        public static final int SeekBar_android_thumb=0;
        /**
         <p>This symbol is the offset where the {@link android.R.attr#thumbOffset android:thumbOffset}
         attribute's value can be found in the {@link #SeekBar} array.
         @attr name android:thumbOffset
         */
        public static final int SeekBar_android_thumbOffset=1;
        /**
         Attributes that can be used with a Theme.
         @see #Theme_android_disabledAlpha
         */
        public static final int[] Theme= {
            0x01010033
        };
        /**
         <p>This symbol is the offset where the {@link android.R.attr#disabledAlpha android:disabledAlpha}
         attribute's value can be found in the {@link #Theme} array.
         @attr name android:disabledAlpha
         */
        public static final int Theme_android_disabledAlpha=0;
        /**
         Attributes that can be used with a VerticalLabelView.
         @see #VerticalLabelView_text
         @see #VerticalLabelView_textColor
         @see #VerticalLabelView_textSize
         */
        public static final int[] VerticalLabelView= {
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
         <p>This symbol is the offset where the {@link R.attr#text}
         attribute's value can be found in the {@link #VerticalLabelView} array.
         @attr name com.bramerel.picsinphoto:text
         */
        public static final int VerticalLabelView_text=0;
        /**
         <p>This symbol is the offset where the {@link R.attr#textColor}
         attribute's value can be found in the {@link #VerticalLabelView} array.
         @attr name com.bramerel.picsinphoto:textColor
         */
        public static final int VerticalLabelView_textColor=1;
        /**
         <p>This symbol is the offset where the {@link R.attr#textSize}
         attribute's value can be found in the {@link #VerticalLabelView} array.
         @attr name com.bramerel.picsinphoto:textSize
         */
        public static final int VerticalLabelView_textSize=2;
    }
    public static final class xml {
        public static final int content_preferences=0x7f050000;
        public static final int livewallpaper=0x7f050001;
        public static final int picsin_preferences=0x7f050002;
        public static final int preferences=0x7f050003;
        public static final int share_preferences=0x7f050004;
        public static final int widget_xml=0x7f050005;
    }
}
