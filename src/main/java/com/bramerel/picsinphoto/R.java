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
public static final class drawable {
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
/**
 * Table of view id constants, one int field per android:id name used by the app's layouts. Each
 * field name must equal its id name exactly, including case and spelling, because the layouts and
 * the Java code resolve the same name to this one value. The values are tied to the packaged
 * resource table. If a number here changes without the resources being rebuilt, findViewById
 * searches for an id that no view carries and returns null.
 */
public static final class id {
  /**
   * Every value has the form 0xPPTTEEEE: a package byte, a type byte, and a 16-bit entry index.
   * For Container, 0x7f0b0252 splits into package 0x7f, type 0x0b and entry 0x0252, which is 594.
   * All fields in this class share 0x7f0b, so only the entry index tells two ids apart.
   */
  public static final int Container = 0x7f0b0252;
  /**
   * These are static final int fields with constant initializers, so javac copies the value into
   * every class that reads it. A changed value only reaches classes that are recompiled against
   * this file. Being compile-time constants is also what lets these ids appear as switch case
   * labels.
   */
  public static final int Email = 0x7f0b022b;
  /**
   * The ImageView01..ImageView04 entries do not follow their digits: 0x01e9, 0x01ed, 0x023d and
   * 0x0192. Fetch each one by its own field, never by adding an offset to a neighbouring id.
   */
  public static final int ImageView01 = 0x7f0b01e9;
  public static final int ImageView02 = 0x7f0b01ed;
  public static final int ImageView03 = 0x7f0b023d;
  public static final int ImageView04 = 0x7f0b0192;
  public static final int LinearLayout01 = 0x7f0b0214;
  /**
   * Email and Password start with a capital letter because the names are copied verbatim from the
   * id attributes. Java names are case-sensitive, so a lowercase email would not resolve to this
   * field.
   */
  public static final int Password = 0x7f0b022c;
  public static final int RelativeLayout01 = 0x7f0b02c5;
  /**
   * These ints carry no resource type in Java. Passing a view id where a layout, string or
   * drawable id is expected compiles, but it fails when the resource is looked up at run time.
   */
  public static final int SignIn = 0x7f0b022d;
  public static final int TextView01 = 0x7f0b03ec;
  public static final int TextView02 = 0x7f0b03f1;
  public static final int TextView03 = 0x7f0b03f6;
  public static final int TextView04 = 0x7f0b03fa;
  /**
   * action_item_button holds entry 4. Together with top (0), bottom (1), left (2), right (3) and
   * title (5), it fills the lowest entries of the table.
   */
  public static final int action_item_button = 0x7f0b0004;
  public static final int adLayoutId = 0x7f0b0440;
  /**
   * adLayoutlId (0x7f0b0045) and adLayoutId (0x7f0b0440) differ by one letter but are unrelated
   * values. A view declared with one id is not found by a lookup using the other.
   */
  public static final int adLayoutlId = 0x7f0b0045;
  public static final int adPanelLayout = 0x7f0b0204;
  public static final int ad_panel = 0x7f0b0046;
  public static final int add_caption_layout = 0x7f0b024a;
  public static final int add_geo_tag_button_id = 0x7f0b0387;
  public static final int add_new_tag_button_id = 0x7f0b0384;
  public static final int add_standart_text_button = 0x7f0b024b;
  public static final int add_tag_edittext_id = 0x7f0b0385;
  public static final int add_tag_layout_id = 0x7f0b0383;
  public static final int albumNames = 0x7f0b024f;
  public static final int allFriendsButtonId = 0x7f0b0092;
  public static final int arrow_down = 0x7f0b026c;
  public static final int arrow_left = 0x7f0b0261;
  public static final int arrow_right = 0x7f0b0262;
  public static final int arrow_up = 0x7f0b026a;
  public static final int backId = 0x7f0b013f;
  public static final int backLayoutId = 0x7f0b0142;
  public static final int balance = 0x7f0b02ef;
  public static final int balance_layout = 0x7f0b02ee;
  public static final int bodyExportPanelId = 0x7f0b0277;
  public static final int bodyPanelId = 0x7f0b006f;
  public static final int border = 0x7f0b013d;
  public static final int borderInner = 0x7f0b029a;
  public static final int borderOpacityValue = 0x7f0b02a0;
  public static final int borderOuter = 0x7f0b029b;
  public static final int borderThiknessValue = 0x7f0b029d;
  public static final int borderTypeGroup = 0x7f0b0299;
  /**
   * bottom is entry 1, left is 2 and right is 3. With top at 0, these are the first four ids in
   * the table.
   */
  public static final int bottom = 0x7f0b0001;
  public static final int bottomContainer = 0x7f0b0260;
  public static final int bottomExportPanelId = 0x7f0b0276;
  public static final int bottomMenuFlipper = 0x7f0b0205;
  public static final int bottomMenuGalleryId = 0x7f0b000f;
  public static final int bottomMenuLayout = 0x7f0b0203;
  public static final int bottomMenuLayoutId = 0x7f0b043e;
  /**
   * bottomMenuLayoutlId (0x043d) and bottomMenuLayoutId (0x043e) are adjacent but separate ids.
   * Each matches only views declared with that exact name.
   */
  public static final int bottomMenuLayoutlId = 0x7f0b043d;
  public static final int bottomMenuPanelId = 0x7f0b000e;
  public static final int bottomPanelId = 0x7f0b007a;
  public static final int bottom_layout = 0x7f0b02fb;
  public static final int bottom_menu_item_icon = 0x7f0b0010;
  public static final int bottom_menu_item_text = 0x7f0b0011;
  public static final int bottom_panel = 0x7f0b0181;
  public static final int bottom_panel_id = 0x7f0b042e;
  public static final int brightnessContainer = 0x7f0b002e;
  public static final int brushPanelId = 0x7f0b0012;
  public static final int brushPreviewPanel = 0x7f0b00c1;
  public static final int brush_type_panel = 0x7f0b00c5;
  public static final int brush_type_scrollview_id = 0x7f0b00d2;
  public static final int btnBrightness = 0x7f0b0029;
  public static final int btnContSatSharp = 0x7f0b002a;
  public static final int btnEffects = 0x7f0b002b;
  public static final int btnFlashLightAuto = 0x7f0b003c;
  public static final int btnFlashLightDisabled = 0x7f0b003e;
  public static final int btnFlashLightEnabled = 0x7f0b003d;
  public static final int btnPayPalContainer = 0x7f0b0006;
  public static final int btnSettings = 0x7f0b002c;
  public static final int btnShot = 0x7f0b003f;
  public static final int btn_buy_item = 0x7f0b02fc;
  public static final int btn_download_item = 0x7f0b02fd;
  public static final int btn_get_coins = 0x7f0b02fa;
  public static final int btn_paypal = 0x7f0b02f4;
  public static final int btn_refresh_balance = 0x7f0b02f9;
  public static final int btn_save = 0x7f0b00c0;
  public static final int button_blur = 0x7f0b00c7;
  public static final int button_callout = 0x7f0b01cf;
  /**
   * button_cancel (0x00a5) and button_cancelId (0x0079) are two different ids, and so are
   * button_ok (0x00a4) and button_okId (0x0078). Using the wrong one of a pair finds no view, or
   * finds a view in a different layout.
   */
  public static final int button_cancel = 0x7f0b00a5;
  public static final int button_cancelId = 0x7f0b0079;
  public static final int button_clean = 0x7f0b01db;
  public static final int button_clipart = 0x7f0b01ce;
  public static final int button_draw = 0x7f0b01d0;
  public static final int button_drip = 0x7f0b00ca;
  public static final int button_edit = 0x7f0b01d1;
  public static final int button_emboss = 0x7f0b00c8;
  public static final int button_erase = 0x7f0b00c9;
  public static final int button_export = 0x7f0b01d2;
  /**
   * button_fill_1 is 0x02c4 and button_fill_2 is 0x02c7, three entries apart. Numbered names do
   * not imply consecutive values.
   */
  public static final int button_fill_1 = 0x7f0b02c4;
  public static final int button_fill_2 = 0x7f0b02c7;
  public static final int button_gallery = 0x7f0b01da;
  public static final int button_gooId = 0x7f0b0077;
  public static final int button_locationTextId = 0x7f0b0093;
  public static final int button_marker = 0x7f0b00c6;
  public static final int button_neon = 0x7f0b00cc;
  public static final int button_nightmare = 0x7f0b00cb;
  public static final int button_ok = 0x7f0b00a4;
  public static final int button_okId = 0x7f0b0078;
  public static final int button_outline_1 = 0x7f0b02c9;
  public static final int button_outline_2 = 0x7f0b02cb;
  public static final int button_pause = 0x7f0b01d6;
  public static final int button_play = 0x7f0b01d5;
  public static final int button_postFBId = 0x7f0b0075;
  public static final int button_post_twitter = 0x7f0b037e;
  public static final int button_reset = 0x7f0b01d8;
  public static final int button_rotate = 0x7f0b01d9;
  public static final int button_saveSDId = 0x7f0b0073;
  public static final int button_send_email = 0x7f0b0380;
  public static final int button_send_sms = 0x7f0b037f;
  public static final int button_shape = 0x7f0b00d1;
  public static final int button_shareId = 0x7f0b0076;
  public static final int button_smoke = 0x7f0b00ce;
  public static final int button_smoke2 = 0x7f0b00cf;
  public static final int button_sticker = 0x7f0b00d0;
  public static final int button_timeTextId = 0x7f0b0094;
  public static final int button_uploadToPicsinId = 0x7f0b0074;
  public static final int button_webink = 0x7f0b00cd;
  public static final int buttons_layout_id = 0x7f0b02f8;
  public static final int calloutBackId = 0x7f0b0284;
  public static final int calloutDoneId = 0x7f0b0285;
  public static final int calloutGrid = 0x7f0b028c;
  public static final int calloutItemViewId = 0x7f0b0022;
  public static final int calloutListItemPanelId = 0x7f0b0021;
  public static final int calloutTypeGrid = 0x7f0b0288;
  public static final int callout_list_panel = 0x7f0b028b;
  public static final int callout_preview_panel = 0x7f0b0286;
  public static final int callout_preview_subpanel = 0x7f0b0287;
  public static final int callout_type_panelId = 0x7f0b02ae;
  public static final int cameraContainer = 0x7f0b0023;
  public static final int camera_cameraButtonId = 0x7f0b004a;
  public static final int camera_cameraButtonId2 = 0x7f0b0052;
  public static final int camera_deleteButtonId = 0x7f0b0049;
  public static final int camera_doneButtonId = 0x7f0b0051;
  public static final int camera_editButtonId = 0x7f0b0048;
  public static final int camera_exportButtonId = 0x7f0b004c;
  public static final int camera_publishButtonId = 0x7f0b004b;
  public static final int captureButtonId = 0x7f0b0177;
  public static final int checkboxSettings = 0x7f0b0043;
  public static final int classic_image_id = 0x7f0b00ad;
  public static final int classic_layout = 0x7f0b00ac;
  public static final int clipartGrid = 0x7f0b0292;
  public static final int clipart_backId = 0x7f0b0291;
  public static final int clipart_panelId = 0x7f0b005b;
  public static final int clipart_title_panel = 0x7f0b0290;
  public static final int clipart_title_panel_icons = 0x7f0b00e8;
  public static final int coins = 0x7f0b02eb;
  public static final int coins_layout = 0x7f0b02ed;
  /**
   * collageBackId (0x0293) and collage_backId (0x02ad) are distinct. The same holds for
   * collageDoneId and the other prefixed and unprefixed near-duplicates in this table.
   */
  public static final int collageBackId = 0x7f0b0293;
  public static final int collageBgGrid = 0x7f0b02b0;
  public static final int collageCropShapeGrid = 0x7f0b02b1;
  public static final int collageDoneId = 0x7f0b0294;
  public static final int collage_backId = 0x7f0b02ad;
  public static final int collage_free_crop_ButtonPanel = 0x7f0b005f;
  public static final int collage_free_crop_clearButtonId = 0x7f0b0061;
  public static final int collage_free_crop_dashboard = 0x7f0b005e;
  public static final int collage_free_crop_dashboardBrushId = 0x7f0b0066;
  public static final int collage_free_crop_dashboardBrushPanel = 0x7f0b0065;
  public static final int collage_free_crop_dashboardCancelId = 0x7f0b0063;
  public static final int collage_free_crop_dashboardDoneId = 0x7f0b006a;
  public static final int collage_free_crop_dashboardDragId = 0x7f0b0069;
  public static final int collage_free_crop_dashboardUndolId = 0x7f0b0064;
  public static final int collage_free_crop_dashboardZoomInId = 0x7f0b0067;
  public static final int collage_free_crop_dashboardZoomOutId = 0x7f0b0068;
  public static final int collage_free_crop_iconsPanel = 0x7f0b0062;
  public static final int collage_free_crop_imagePanelId = 0x7f0b005d;
  public static final int collage_free_crop_markButtonId = 0x7f0b0060;
  public static final int collage_preview_borderColorId = 0x7f0b029c;
  public static final int collage_preview_borderId = 0x7f0b02a7;
  public static final int collage_preview_borderOpacitySeekId = 0x7f0b02a1;
  public static final int collage_preview_borderSeekId = 0x7f0b029e;
  public static final int collage_preview_border_panel = 0x7f0b0298;
  public static final int collage_preview_bottomMenuPanelId = 0x7f0b0296;
  public static final int collage_preview_cropId = 0x7f0b02a8;
  public static final int collage_preview_effectCloseId = 0x7f0b02a3;
  public static final int collage_preview_effectDoneId = 0x7f0b02a5;
  public static final int collage_preview_effectId = 0x7f0b02ac;
  public static final int collage_preview_effectSeekId = 0x7f0b02a4;
  public static final int collage_preview_effect_panel = 0x7f0b02a2;
  public static final int collage_preview_empty_panel = 0x7f0b02a6;
  public static final int collage_preview_frameId = 0x7f0b02ab;
  public static final int collage_preview_freeCropId = 0x7f0b02aa;
  public static final int collage_preview_opacityPanelId = 0x7f0b029f;
  public static final int collage_preview_panel = 0x7f0b0295;
  public static final int collage_preview_settings_panelFlipper = 0x7f0b0297;
  public static final int collage_preview_shapeCropId = 0x7f0b02a9;
  /**
   * The colour ids run against their digits: color1_button is 0x0086, color2_button is 0x0084 and
   * color3_button is 0x0082. Here color1_button + 1 happens to equal color1_fill (0x0087). That is
   * only a result of the current numbering, so no loop may step through these ids arithmetically.
   */
  public static final int color1_button = 0x7f0b0086;
  public static final int color1_fill = 0x7f0b0087;
  public static final int color2_button = 0x7f0b0084;
  public static final int color2_fill = 0x7f0b0085;
  public static final int color3_button = 0x7f0b0082;
  public static final int color3_fill = 0x7f0b0083;
  public static final int color4_button = 0x7f0b008d;
  public static final int color4_fill = 0x7f0b008e;
  public static final int color5_button = 0x7f0b008b;
  public static final int color5_fill = 0x7f0b008c;
  public static final int color6_button = 0x7f0b0089;
  public static final int color6_fill = 0x7f0b008a;
  public static final int color_buttons_left_panel = 0x7f0b0081;
  public static final int color_buttons_right_panel = 0x7f0b0088;
  public static final int columnSeekId = 0x7f0b00a9;
  public static final int columnTextId = 0x7f0b00a8;
  public static final int contentLayout = 0x7f0b0027;
  public static final int contentPanelId = 0x7f0b007f;
  public static final int contrastContainer = 0x7f0b0030;
  /**
   * crop_image_view (0x006b) and sin_crop_image_view (0x0423) are separate ids. Each matches only
   * the views declared with that name.
   */
  public static final int crop_image_view = 0x7f0b006b;
  public static final int customBgPanelId = 0x7f0b02af;
  /**
   * dashboardCancelId and its siblings without a prefix are separate from the draw_, effect_,
   * frame_, mask_, text_ and tool_ variants that share the suffix. Each prefix has its own value,
   * so a lookup must use the variant declared in the layout being searched.
   */
  public static final int dashboardCancelId = 0x7f0b0105;
  public static final int dashboardDoneId = 0x7f0b0108;
  public static final int dashboardEffectId = 0x7f0b0117;
  public static final int dashboardFramePanelId = 0x7f0b0442;
  public static final int dashboardGridPanelId = 0x7f0b0443;
  public static final int dashboardItemId = 0x7f0b0107;
  public static final int dashboardShufflePanelId = 0x7f0b0441;
  public static final int dashboardToolId = 0x7f0b0457;
  public static final int dashboardUndolId = 0x7f0b0106;
  public static final int dateListId = 0x7f0b0143;
  public static final int distanceSeekId = 0x7f0b00ab;
  public static final int distanceTextId = 0x7f0b00aa;
  public static final int done_tagging_button = 0x7f0b013c;
  public static final int draw_bottomMenuGalleryId = 0x7f0b00e2;
  public static final int draw_bottomMenuPanelId = 0x7f0b00e1;
  public static final int draw_bottomToolbarId = 0x7f0b00df;
  public static final int draw_bottom_menu_item_icon = 0x7f0b0095;
  public static final int draw_bottom_menu_item_text = 0x7f0b0096;
  public static final int draw_dashboardBrushId = 0x7f0b009f;
  public static final int draw_dashboardBrushPanel = 0x7f0b009e;
  public static final int draw_dashboardCancelId = 0x7f0b0099;
  public static final int draw_dashboardDoneId = 0x7f0b00a0;
  public static final int draw_dashboardDragId = 0x7f0b009d;
  /**
   * draw_dashboardId (0x0097) and draw_dashboard_id (0x00e0) differ only by an underscore, and
   * they are unrelated ids.
   */
  public static final int draw_dashboardId = 0x7f0b0097;
  public static final int draw_dashboardUndolId = 0x7f0b009a;
  public static final int draw_dashboardZoomInId = 0x7f0b009b;
  public static final int draw_dashboardZoomOutId = 0x7f0b009c;
  public static final int draw_dashboard_id = 0x7f0b00e0;
  public static final int draw_kaleidoscope_bottomMenuGalleryId = 0x7f0b00e5;
  public static final int draw_kaleidoscope_bottomMenuPanelId = 0x7f0b00e4;
  public static final int draw_kaleidoscope_bottomToolbarId = 0x7f0b00e3;
  public static final int draw_kaleidoscope_dashboardClearlId = 0x7f0b00b3;
  public static final int draw_kaleidoscope_dashboardDoneId = 0x7f0b00b5;
  public static final int draw_kaleidoscope_dashboardModeId = 0x7f0b00b4;
  public static final int draw_kaleidoscope_dashboardUndolId = 0x7f0b00b2;
  public static final int draw_title_panel_icons = 0x7f0b0098;
  public static final int drawingId = 0x7f0b00dd;
  public static final int drawingPanelId = 0x7f0b00de;
  public static final int drawing_kaleidoscopeBackId = 0x7f0b00e9;
  public static final int drawing_kaleidoscopeOptionsId = 0x7f0b00ee;
  public static final int drawing_shareId = 0x7f0b00ef;
  public static final int dropboxLayoutId = 0x7f0b017f;
  public static final int dropbox_entries_layout_id = 0x7f0b00fb;
  public static final int dropbox_entries_list = 0x7f0b00fc;
  public static final int dropbox_entry_image = 0x7f0b00f0;
  public static final int dropbox_entry_name = 0x7f0b00f1;
  public static final int dropbox_icon_id = 0x7f0b00f3;
  public static final int dropbox_login_button = 0x7f0b00fa;
  public static final int dropbox_login_email = 0x7f0b00f8;
  public static final int dropbox_login_layout = 0x7f0b00f7;
  public static final int dropbox_login_password = 0x7f0b00f9;
  public static final int dropbox_scrollview_id = 0x7f0b00f6;
  public static final int dropbox_top_layout_id = 0x7f0b00f2;
  public static final int dropbox_upload_button = 0x7f0b00fd;
  public static final int dropbox_user_layout_id = 0x7f0b00f4;
  public static final int dropbox_user_name = 0x7f0b00f5;
  public static final int editDashId = 0x7f0b0206;
  public static final int edit_dashboard = 0x7f0b00fe;
  public static final int edit_dashboard_select_color_button = 0x7f0b0104;
  public static final int edit_dashboard_select_color_panel = 0x7f0b0103;
  public static final int edit_panel_seekTextId = 0x7f0b0101;
  public static final int edit_picsin_draw = 0x7f0b007c;
  public static final int edit_picsin_goo = 0x7f0b007d;
  public static final int edit_picsin_photo = 0x7f0b007b;
  public static final int edit_seekId = 0x7f0b0102;
  public static final int edit_text_panel_seekTextId = 0x7f0b0445;
  public static final int edit_text_promo_code = 0x7f0b02f7;
  public static final int edit_text_seekId = 0x7f0b0446;
  public static final int edit_text_traspPanel = 0x7f0b0444;
  public static final int edit_traspPanel = 0x7f0b00ff;
  public static final int effectImageId = 0x7f0b0119;
  public static final int effectTextId = 0x7f0b011a;
  public static final int effect_dashboard = 0x7f0b0109;
  public static final int effect_dashboardBrushId = 0x7f0b0110;
  public static final int effect_dashboardBrushPanel = 0x7f0b010f;
  public static final int effect_dashboardCancelId = 0x7f0b010d;
  public static final int effect_dashboardDoneId = 0x7f0b0118;
  public static final int effect_dashboardDragId = 0x7f0b0116;
  public static final int effect_dashboardDragPanel = 0x7f0b0115;
  public static final int effect_dashboardUndolId = 0x7f0b010e;
  public static final int effect_dashboardZoomInId = 0x7f0b0112;
  public static final int effect_dashboardZoomInPanel = 0x7f0b0111;
  public static final int effect_dashboardZoomOutId = 0x7f0b0114;
  public static final int effect_dashboardZoomOutPanel = 0x7f0b0113;
  public static final int effect_title_panel_icons = 0x7f0b010c;
  public static final int effectsBackId = 0x7f0b02b2;
  public static final int effectsContainer = 0x7f0b0037;
  public static final int effectsDashId = 0x7f0b0207;
  public static final int effectsList = 0x7f0b02b4;
  public static final int experience = 0x7f0b02ec;
  public static final int export_category = 0x7f0b0273;
  public static final int export_category_item = 0x7f0b0270;
  public static final int export_category_item_image = 0x7f0b0271;
  public static final int export_category_item_layout = 0x7f0b026f;
  public static final int export_category_item_text = 0x7f0b0272;
  public static final int export_category_text = 0x7f0b0274;
  public static final int export_just_send_text = 0x7f0b027f;
  public static final int export_list_view = 0x7f0b027a;
  public static final int export_send_sms = 0x7f0b027e;
  public static final int export_upload_picsin_send_sms = 0x7f0b027c;
  public static final int export_upload_picsin_text = 0x7f0b027d;
  public static final int export_upload_title = 0x7f0b027b;
  public static final int facebookLayoutId = 0x7f0b017a;
  public static final int facebook_pic_name = 0x7f0b0120;
  public static final int fbFriendsGrid = 0x7f0b0091;
  public static final int fbFriendsPanel = 0x7f0b0090;
  public static final int fb_account_image = 0x7f0b011b;
  public static final int fb_account_name = 0x7f0b011c;
  public static final int fb_accounts_layout_id = 0x7f0b011d;
  public static final int fb_arrow = 0x7f0b0168;
  public static final int fb_bottom_layout = 0x7f0b0139;
  public static final int fb_first_layout_id = 0x7f0b0121;
  public static final int fb_first_scrollview_id = 0x7f0b0128;
  public static final int fb_first_top_layout_id = 0x7f0b0122;
  public static final int fb_first_user_layout_id = 0x7f0b0125;
  public static final int fb_friend_image = 0x7f0b0169;
  public static final int fb_friend_name = 0x7f0b016a;
  public static final int fb_header_friend_part = 0x7f0b0167;
  public static final int fb_header_icon = 0x7f0b012f;
  public static final int fb_header_layout = 0x7f0b0165;
  public static final int fb_header_title = 0x7f0b0130;
  public static final int fb_header_user_name = 0x7f0b0166;
  public static final int fb_icon_id = 0x7f0b0123;
  public static final int fb_new_album_desc = 0x7f0b0134;
  public static final int fb_new_album_name = 0x7f0b0133;
  public static final int fb_picsin_check = 0x7f0b0161;
  public static final int fb_post_action_layout = 0x7f0b016e;
  public static final int fb_post_safe_check = 0x7f0b0172;
  public static final int fb_post_safe_content_layout = 0x7f0b0171;
  public static final int fb_post_to_picsin_layout = 0x7f0b016f;
  public static final int fb_post_to_picsin_text = 0x7f0b0170;
  public static final int fb_start_buttons_panel = 0x7f0b0129;
  public static final int fb_tag_remove_button = 0x7f0b0147;
  public static final int fb_tagged_friend_image = 0x7f0b0145;
  public static final int fb_tagged_friend_name = 0x7f0b0146;
  public static final int fb_tags_layout = 0x7f0b013b;
  public static final int fb_text_item = 0x7f0b0148;
  public static final int fb_upload_action_layout = 0x7f0b0156;
  public static final int fb_upload_album_layout = 0x7f0b015b;
  public static final int fb_upload_album_text = 0x7f0b015d;
  public static final int fb_upload_button = 0x7f0b0164;
  public static final int fb_upload_choose_album_btn = 0x7f0b015e;
  public static final int fb_upload_item_caption = 0x7f0b0155;
  public static final int fb_upload_item_caption_layout = 0x7f0b0154;
  public static final int fb_upload_post_to_picsin_layout = 0x7f0b015f;
  public static final int fb_upload_post_to_text = 0x7f0b0160;
  public static final int fb_upload_safe_check = 0x7f0b0163;
  public static final int fb_upload_safe_content_layout = 0x7f0b0162;
  public static final int fb_upload_tag_btn = 0x7f0b015a;
  public static final int fb_upload_tag_layout = 0x7f0b0157;
  public static final int fb_upload_tags_text = 0x7f0b0159;
  public static final int fb_upload_uploaded_pic_layout = 0x7f0b0152;
  public static final int fb_upload_user_layout = 0x7f0b0150;
  public static final int fb_uploaded_picture = 0x7f0b0153;
  public static final int fb_user_image = 0x7f0b0126;
  public static final int fb_user_login_name = 0x7f0b0151;
  public static final int fb_user_name = 0x7f0b0127;
  public static final int fb_wall_post_message = 0x7f0b016d;
  public static final int fb_web_view = 0x7f0b0132;
  public static final int flickrLayoutId = 0x7f0b017b;
  public static final int flickr_done_search_btn = 0x7f0b0195;
  public static final int flickr_get_photos = 0x7f0b0187;
  public static final int flickr_getimage_arrow_left = 0x7f0b019b;
  public static final int flickr_getimage_arrow_right = 0x7f0b019c;
  public static final int flickr_header_flipper = 0x7f0b018c;
  public static final int flickr_header_layout = 0x7f0b0189;
  public static final int flickr_icon = 0x7f0b018b;
  public static final int flickr_icon_layout = 0x7f0b018a;
  public static final int flickr_images_title = 0x7f0b018e;
  public static final int flickr_images_title_progress = 0x7f0b0197;
  public static final int flickr_images_web_view = 0x7f0b019e;
  public static final int flickr_logout_button = 0x7f0b01a4;
  public static final int flickr_normal_layout = 0x7f0b018d;
  public static final int flickr_pic_title = 0x7f0b0186;
  public static final int flickr_picture = 0x7f0b0185;
  public static final int flickr_progress_layout = 0x7f0b0196;
  public static final int flickr_progress_small = 0x7f0b0198;
  public static final int flickr_search_btn = 0x7f0b018f;
  public static final int flickr_search_layout = 0x7f0b0193;
  public static final int flickr_search_photos = 0x7f0b0188;
  public static final int flickr_search_text = 0x7f0b0194;
  public static final int flickr_separator = 0x7f0b0190;
  public static final int flickr_user_photos = 0x7f0b0191;
  public static final int flickr_user_photos_image_layout = 0x7f0b019f;
  public static final int flickr_user_photos_img_layout = 0x7f0b01a2;
  public static final int flickr_user_photos_text_layout = 0x7f0b01a1;
  public static final int flickr_user_photos_webView = 0x7f0b01a6;
  public static final int flinger = 0x7f0b0263;
  public static final int flipHorizontalButtonId = 0x7f0b0455;
  public static final int flipVerticalButtonId = 0x7f0b0456;
  public static final int flipperFlash = 0x7f0b003b;
  public static final int flipperSelectCategory = 0x7f0b002d;
  public static final int font_size_panel = 0x7f0b02cc;
  public static final int font_size_seekBar_id = 0x7f0b02cf;
  public static final int font_size_text_id = 0x7f0b02ce;
  public static final int font_size_text_panel = 0x7f0b02cd;
  public static final int foursquare_action_layout = 0x7f0b01b6;
  public static final int foursquare_checkin_layout = 0x7f0b01b4;
  public static final int foursquare_checkin_shout = 0x7f0b01b5;
  public static final int foursquare_header = 0x7f0b01ab;
  public static final int foursquare_icon = 0x7f0b0216;
  public static final int foursquare_location_btn = 0x7f0b01ba;
  public static final int foursquare_location_layout = 0x7f0b01b7;
  public static final int foursquare_location_text = 0x7f0b01b9;
  public static final int foursquare_main_layout = 0x7f0b01aa;
  public static final int foursquare_upload_button = 0x7f0b01bb;
  public static final int foursquare_uploaded_pic_layout = 0x7f0b01b2;
  public static final int foursquare_uploaded_picture = 0x7f0b01b3;
  public static final int foursquare_user_image = 0x7f0b01af;
  public static final int foursquare_user_layout = 0x7f0b01ae;
  public static final int foursquare_user_login_name = 0x7f0b01b0;
  public static final int foursquare_webview = 0x7f0b01a9;
  public static final int frameDashId = 0x7f0b0209;
  public static final int frameGrid = 0x7f0b02b7;
  public static final int frame_backId = 0x7f0b02b6;
  public static final int frame_category_list = 0x7f0b01c7;
  public static final int frame_closeId = 0x7f0b01c5;
  public static final int frame_dashboardCancelId = 0x7f0b01bf;
  public static final int frame_dashboardDoneId = 0x7f0b01c3;
  public static final int frame_dashboardFrameId = 0x7f0b01c2;
  public static final int frame_dashboardZoomInId = 0x7f0b01c0;
  public static final int frame_dashboardZoomOutId = 0x7f0b01c1;
  public static final int frame_panelId = 0x7f0b01c6;
  public static final int frame_redoButtonId = 0x7f0b01be;
  public static final int frame_title_panel = 0x7f0b01c4;
  public static final int frame_title_panel_icons = 0x7f0b02b5;
  public static final int frame_undoButtonId = 0x7f0b01bd;
  public static final int friend_image = 0x7f0b01a3;
  public static final int friend_name = 0x7f0b01a5;
  public static final int friend_profile_picture = 0x7f0b011f;
  public static final int galleryButtonId = 0x7f0b0176;
  public static final int galleryEffects = 0x7f0b004e;
  public static final int galleryImageId = 0x7f0b0221;
  public static final int galleryImagePanelId = 0x7f0b0220;
  public static final int galleryTextId = 0x7f0b0223;
  public static final int gallery_capture_panel = 0x7f0b0175;
  public static final int gallery_item_comments_count = 0x7f0b0367;
  public static final int gallery_item_license_layout = 0x7f0b0364;
  public static final int gallery_item_license_text = 0x7f0b0365;
  public static final int gallery_item_public_private_text = 0x7f0b0369;
  public static final int gallery_item_rates_count = 0x7f0b0368;
  public static final int gallery_item_tags_layout_id = 0x7f0b0361;
  public static final int gallery_item_tags_text_id = 0x7f0b0362;
  public static final int gallery_item_views_count = 0x7f0b0366;
  public static final int gallery_tag_item_layout = 0x7f0b03a0;
  public static final int gallery_tag_item_text = 0x7f0b03a1;
  public static final int gallerymaskFrame = 0x7f0b0222;
  public static final int getImageFromFriendsAlbum = 0x7f0b012c;
  public static final int getImageFromMyAlbum = 0x7f0b012a;
  public static final int getImageFromMyTagged = 0x7f0b012b;
  public static final int getNewFeeds = 0x7f0b012d;
  public static final int gooCont = 0x7f0b01c9;
  public static final int goo_menu_play_text_id = 0x7f0b01d7;
  public static final int googleLayoutId = 0x7f0b017e;
  public static final int google_done_search_btn = 0x7f0b01e8;
  public static final int google_getimage_arrow_left = 0x7f0b01ee;
  public static final int google_getimage_arrow_right = 0x7f0b01ef;
  public static final int google_header_flipper = 0x7f0b01e1;
  public static final int google_icon = 0x7f0b01e0;
  public static final int google_icon_layout = 0x7f0b01df;
  public static final int google_images_title = 0x7f0b01e3;
  public static final int google_images_title_progress = 0x7f0b01eb;
  public static final int google_images_web_view = 0x7f0b01f0;
  public static final int google_normal_layout = 0x7f0b01e2;
  public static final int google_progress_layout = 0x7f0b01ea;
  public static final int google_progress_small = 0x7f0b01ec;
  public static final int google_search_btn = 0x7f0b01e4;
  public static final int google_search_layout = 0x7f0b01e6;
  public static final int google_search_text = 0x7f0b01e7;
  public static final int google_separator = 0x7f0b01e5;
  public static final int google_tag_item_text = 0x7f0b01f1;
  public static final int groupPanelId = 0x7f0b00d7;
  /**
   * hardroundBtn1..6 currently hold the consecutive entries 0x0015..0x001a, and hardsquareBtn1..6
   * follow at 0x001b..0x0020. That run exists only for the current numbering. Computing
   * hardsquareBtn1 as hardroundBtn6 + 1 would break once the ids are regenerated in a different
   * order.
   */
  public static final int hardroundBtn1 = 0x7f0b0015;
  public static final int hardroundBtn2 = 0x7f0b0016;
  public static final int hardroundBtn3 = 0x7f0b0017;
  public static final int hardroundBtn4 = 0x7f0b0018;
  public static final int hardroundBtn5 = 0x7f0b0019;
  public static final int hardroundBtn6 = 0x7f0b001a;
  public static final int hardsquareBtn1 = 0x7f0b001b;
  public static final int hardsquareBtn2 = 0x7f0b001c;
  public static final int hardsquareBtn3 = 0x7f0b001d;
  public static final int hardsquareBtn4 = 0x7f0b001e;
  public static final int hardsquareBtn5 = 0x7f0b001f;
  public static final int hardsquareBtn6 = 0x7f0b0020;
  public static final int header = 0x7f0b012e;
  public static final int header_layout_id = 0x7f0b0135;
  public static final int header_left_title = 0x7f0b0325;
  public static final int header_panel = 0x7f0b020e;
  public static final int header_right_title = 0x7f0b0326;
  public static final int imageView1 = 0x7f0b01a0;
  public static final int imageViewed = 0x7f0b004f;
  public static final int img_coins_balance = 0x7f0b02f1;
  public static final int img_coins_cost = 0x7f0b02f3;
  public static final int img_item_bg = 0x7f0b0253;
  public static final int info_dialog_body_id = 0x7f0b0317;
  public static final int info_dialog_body_layout_id = 0x7f0b031c;
  public static final int info_dialog_body_text_id = 0x7f0b031b;
  public static final int info_dialog_desc_id = 0x7f0b031a;
  public static final int info_dialog_icon_id = 0x7f0b0318;
  public static final int info_dialog_left_button_id = 0x7f0b031d;
  public static final int info_dialog_right_button_id = 0x7f0b031e;
  public static final int info_dialog_title_id = 0x7f0b0319;
  public static final int info_dialog_top_id = 0x7f0b0316;
  public static final int internalAdId = 0x7f0b0008;
  public static final int internalAdImageId = 0x7f0b000a;
  public static final int internalAdTextId = 0x7f0b0009;
  public static final int internalButtonAdId = 0x7f0b000b;
  public static final int internalButtonAdTextId = 0x7f0b000c;
  public static final int internalPanelFlipper = 0x7f0b020c;
  public static final int item_action_buttons_layout = 0x7f0b02e8;
  public static final int item_description = 0x7f0b02e7;
  public static final int item_img = 0x7f0b02e4;
  public static final int item_img_layout = 0x7f0b02e3;
  public static final int item_name = 0x7f0b02e6;
  public static final int item_preview_button = 0x7f0b02e9;
  public static final int item_price_image = 0x7f0b02e5;
  public static final int item_tag_remove_button = 0x7f0b038f;
  public static final int item_tag_text_id = 0x7f0b038e;
  public static final int item_try_button = 0x7f0b02ea;
  public static final int kaleidoscope_img = 0x7f0b00ec;
  public static final int kaleidoscope_preview_loading_id = 0x7f0b00eb;
  public static final int kaleidoscope_preview_panel_id = 0x7f0b00e6;
  public static final int kaleidoscope_preview_window_body_id = 0x7f0b00ea;
  public static final int kaleidoscope_settings_panel = 0x7f0b00ed;
  public static final int kaleidoscope_title_panel = 0x7f0b00e7;
  public static final int layoutCameraDoneButtons = 0x7f0b0050;
  public static final int layoutEditDeleteButtons = 0x7f0b0047;
  public static final int layout_init = 0x7f0b01ff;
  public static final int left = 0x7f0b0002;
  public static final int leftPanelId = 0x7f0b028d;
  public static final int linearLayout2 = 0x7f0b0217;
  public static final int linearLayout3 = 0x7f0b0212;
  public static final int list_header_effects = 0x7f0b02d7;
  public static final int list_item_image = 0x7f0b0320;
  public static final int list_item_text = 0x7f0b0321;
  public static final int listviewExportPanelId = 0x7f0b0279;
  public static final int loading_progress = 0x7f0b0183;
  public static final int locationListId = 0x7f0b0144;
  public static final int logoutButton = 0x7f0b0124;
  public static final int main = 0x7f0b020d;
  public static final int mainCont = 0x7f0b0200;
  public static final int mainId = 0x7f0b01c8;
  public static final int mainMenuCameraId = 0x7f0b042b;
  public static final int mainMenuCollageId = 0x7f0b042c;
  public static final int mainMenuDrawId = 0x7f0b0429;
  public static final int mainMenuGooId = 0x7f0b042a;
  public static final int mainMenuKaleidoscopeId = 0x7f0b042d;
  public static final int mainMenuPhotoId = 0x7f0b0428;
  public static final int main_menu_panel = 0x7f0b0427;
  public static final int mapView = 0x7f0b0218;
  public static final int mapview_header_title = 0x7f0b020f;
  public static final int maskDashId = 0x7f0b020b;
  public static final int maskPreviewGallery = 0x7f0b021d;
  public static final int mask_dashboardCancelId = 0x7f0b021e;
  public static final int mask_dashboardDoneId = 0x7f0b021f;
  public static final int menu_id = 0x7f0b0202;
  public static final int menu_item_clean = 0x7f0b045c;
  public static final int menu_item_send = 0x7f0b045a;
  public static final int menu_item_share = 0x7f0b045b;
  public static final int menu_item_wallpaper = 0x7f0b0459;
  public static final int more_fonts_button = 0x7f0b02c1;
  public static final int my_place_btn = 0x7f0b0210;
  public static final int my_place_icon = 0x7f0b0211;
  public static final int neon_image_id = 0x7f0b00af;
  public static final int neon_layout = 0x7f0b00ae;
  public static final int newAccountButtonId = 0x7f0b011e;
  public static final int notification_close_panel_layout = 0x7f0b043c;
  public static final int notificationsLayoutId = 0x7f0b0432;
  public static final int notificationsListId = 0x7f0b043b;
  public static final int notificationsPanelId = 0x7f0b0433;
  public static final int notifications_count_txt = 0x7f0b0436;
  public static final int opacityId = 0x7f0b00c4;
  public static final int opacityLayout = 0x7f0b00c2;
  public static final int opacityTextId = 0x7f0b00c3;
  public static final int option1 = 0x7f0b00d9;
  public static final int option2 = 0x7f0b00da;
  public static final int option3 = 0x7f0b02bc;
  public static final int other_games_list = 0x7f0b0322;
  /**
   * One id name may be declared in several layouts and still maps to this single value.
   * findViewById only searches the hierarchy it is called on, so the result depends on which view
   * or activity makes the call.
   */
  public static final int panel = 0x7f0b0025;
  public static final int panelBody = 0x7f0b0014;
  public static final int panelContentId = 0x7f0b0435;
  public static final int panelHandleId = 0x7f0b0434;
  public static final int panelId = 0x7f0b000d;
  public static final int panelTop = 0x7f0b0013;
  public static final int photo_caption_id = 0x7f0b024c;
  public static final int photo_crop_image_discard = 0x7f0b006d;
  public static final int photo_crop_image_save = 0x7f0b006c;
  public static final int photo_free_icon = 0x7f0b0054;
  public static final int photoid_adapter_image_id = 0x7f0b0057;
  public static final int photoid_adapter_text_id = 0x7f0b013e;
  public static final int phrasesListId = 0x7f0b0141;
  public static final int picasaLayoutId = 0x7f0b017d;
  public static final int picasa_done_search_btn = 0x7f0b0238;
  public static final int picasa_getimage_arrow_left = 0x7f0b023e;
  public static final int picasa_getimage_arrow_right = 0x7f0b023f;
  public static final int picasa_gridview = 0x7f0b0242;
  public static final int picasa_header_flipper = 0x7f0b0230;
  public static final int picasa_header_layout = 0x7f0b022e;
  public static final int picasa_header_user_name = 0x7f0b0245;
  public static final int picasa_icon = 0x7f0b0131;
  public static final int picasa_icon_img = 0x7f0b0226;
  public static final int picasa_icon_layout = 0x7f0b022f;
  public static final int picasa_images_title = 0x7f0b0232;
  public static final int picasa_images_title_progress = 0x7f0b023a;
  public static final int picasa_item_image = 0x7f0b0224;
  public static final int picasa_item_title = 0x7f0b0225;
  public static final int picasa_logout_button = 0x7f0b0241;
  public static final int picasa_new_album = 0x7f0b0250;
  public static final int picasa_new_album_desc = 0x7f0b0244;
  public static final int picasa_new_album_name = 0x7f0b0243;
  public static final int picasa_normal_layout = 0x7f0b0231;
  public static final int picasa_progress_layout = 0x7f0b0239;
  public static final int picasa_progress_small = 0x7f0b023b;
  public static final int picasa_progressbar_small = 0x7f0b023c;
  public static final int picasa_returned_images_web_view = 0x7f0b0240;
  public static final int picasa_search_btn = 0x7f0b0233;
  public static final int picasa_search_layout = 0x7f0b0236;
  public static final int picasa_search_text = 0x7f0b0237;
  public static final int picasa_separator = 0x7f0b0234;
  public static final int picasa_title = 0x7f0b0227;
  public static final int picasa_user_image = 0x7f0b0246;
  public static final int picasa_user_name = 0x7f0b0228;
  public static final int picasa_user_photos = 0x7f0b0235;
  /**
   * picasa_web_view (0x0229) and picasa_webview (0x022a) are neighbouring but distinct ids.
   */
  public static final int picasa_web_view = 0x7f0b0229;
  public static final int picasa_webview = 0x7f0b022a;
  public static final int picker_view_layout = 0x7f0b0080;
  public static final int picsInGalleryLayoutId = 0x7f0b0179;
  public static final int picsinGalleryPanelId = 0x7f0b042f;
  public static final int picsinProfilePanelId = 0x7f0b0430;
  public static final int picsinShopPanelId = 0x7f0b0431;
  public static final int picsin_shop_table1 = 0x7f0b0265;
  public static final int picsin_shop_table2 = 0x7f0b0266;
  public static final int placeList = 0x7f0b021c;
  public static final int placeList_layout = 0x7f0b021b;
  public static final int place_text = 0x7f0b0268;
  /**
   * Names such as porfile_camera_view, thiknessId, uploa_panel_body_layout and
   * shop_item_preivew_layout have to stay spelled as in their id attributes. Renaming only the
   * field leaves the layout declaring the old name, and the next build produces the old field
   * again.
   */
  public static final int porfile_camera_view = 0x7f0b03d3;
  public static final int posted_pic = 0x7f0b016c;
  public static final int posted_pic_layout = 0x7f0b016b;
  public static final int profile_forget_pwd_layout = 0x7f0b03ca;
  public static final int profile_login_btn = 0x7f0b03c9;
  public static final int profile_login_password = 0x7f0b03c8;
  public static final int profile_login_txt = 0x7f0b0403;
  public static final int profile_login_username = 0x7f0b03c7;
  public static final int profile_signup_btn = 0x7f0b03cb;
  public static final int profile_signup_create_btn = 0x7f0b0402;
  public static final int profile_signup_email = 0x7f0b0400;
  public static final int profile_signup_login_btn = 0x7f0b0404;
  public static final int profile_signup_loginname = 0x7f0b03ff;
  public static final int profile_signup_password = 0x7f0b0401;
  public static final int profile_signup_username = 0x7f0b03fe;
  public static final int promo_app_desc_id = 0x7f0b032b;
  public static final int promo_app_icon = 0x7f0b0329;
  public static final int promo_app_name_id = 0x7f0b032a;
  public static final int promo_button_install_id = 0x7f0b032e;
  public static final int promo_button_more_id = 0x7f0b032f;
  public static final int promo_button_quit_id = 0x7f0b032d;
  public static final int promo_code_cancel_button = 0x7f0b0310;
  public static final int promo_code_info_button = 0x7f0b02f6;
  public static final int promo_code_ok_button = 0x7f0b030f;
  public static final int promo_dialog_body_id = 0x7f0b0328;
  public static final int promo_dialog_top_id = 0x7f0b0327;
  public static final int promo_screenshot_iamge = 0x7f0b032c;
  public static final int provider_4square_btn = 0x7f0b0215;
  public static final int provider_google_btn = 0x7f0b0213;
  public static final int radioGroupCategory = 0x7f0b0028;
  public static final int randomColorButtonlId = 0x7f0b008f;
  public static final int recentPhotosGallery = 0x7f0b0184;
  public static final int recentPhotosPanel = 0x7f0b0180;
  public static final int recentPhotosTitle = 0x7f0b0182;
  public static final int redoButtonId = 0x7f0b0454;
  public static final int relative01 = 0x7f0b03eb;
  public static final int relative02 = 0x7f0b03f0;
  public static final int relative03 = 0x7f0b03f5;
  public static final int relative04 = 0x7f0b03f9;
  public static final int relativeLayout1 = 0x7f0b0219;
  public static final int renderWaitLayout = 0x7f0b01dc;
  public static final int renderWaitLayoutText = 0x7f0b01de;
  public static final int renderWaitProgressBar = 0x7f0b01dd;
  public static final int resize_pic_height = 0x7f0b026e;
  public static final int resize_pic_width = 0x7f0b026d;
  public static final int right = 0x7f0b0003;
  public static final int rowSeekId = 0x7f0b00a7;
  public static final int rowsTextId = 0x7f0b00a6;
  public static final int savePanelId = 0x7f0b0072;
  public static final int save_export_filename = 0x7f0b0281;
  public static final int save_export_filename_text = 0x7f0b0280;
  public static final int save_export_packagename = 0x7f0b0283;
  public static final int save_export_packagename_text = 0x7f0b0282;
  public static final int scrollView1 = 0x7f0b007e;
  public static final int scrollViewId = 0x7f0b00b6;
  public static final int scroll_view_id = 0x7f0b0071;
  public static final int scroller = 0x7f0b0269;
  public static final int seekBarBrightness = 0x7f0b002f;
  public static final int seekBarZoom = 0x7f0b0040;
  public static final int seekId = 0x7f0b010b;
  public static final int seekTextPanelId = 0x7f0b0100;
  public static final int seek_hardness = 0x7f0b00b9;
  public static final int seek_line_count = 0x7f0b00bf;
  public static final int seek_line_width = 0x7f0b00bc;
  public static final int seek_panel = 0x7f0b010a;
  public static final int seekbarContrast = 0x7f0b0032;
  public static final int seekbarSharpness = 0x7f0b0036;
  public static final int seekbarSturation = 0x7f0b0034;
  public static final int selectClipartMainPanelId = 0x7f0b028f;
  public static final int select_album_layout = 0x7f0b024e;
  public static final int select_album_title_layout = 0x7f0b024d;
  public static final int select_callout_type_button = 0x7f0b028e;
  public static final int send_email_layout = 0x7f0b0334;
  public static final int send_fb_layout = 0x7f0b0332;
  public static final int send_sms_layout = 0x7f0b0333;
  public static final int send_twitter_layout = 0x7f0b0335;
  public static final int seperator = 0x7f0b0140;
  public static final int settingPanelId = 0x7f0b00d6;
  public static final int settingsContainer = 0x7f0b0039;
  public static final int settingsSelected = 0x7f0b003a;
  public static final int shapeBackId = 0x7f0b00d4;
  public static final int shapeGrid = 0x7f0b00d5;
  public static final int shapeTypeGroup = 0x7f0b00d8;
  public static final int shape_image_id = 0x7f0b00dc;
  public static final int shape_list_panel_id = 0x7f0b00db;
  public static final int shop_ad_remover = 0x7f0b0313;
  public static final int shop_backId = 0x7f0b0309;
  public static final int shop_balance_close_btn = 0x7f0b02dc;
  public static final int shop_balance_coins_layout = 0x7f0b02d8;
  public static final int shop_balance_currency_count_txt = 0x7f0b02d9;
  public static final int shop_balance_header_layout = 0x7f0b02db;
  public static final int shop_balance_layout = 0x7f0b02dd;
  public static final int shop_balance_price_txt = 0x7f0b02da;
  public static final int shop_bullets_layout = 0x7f0b030b;
  public static final int shop_buy_item_back_btn = 0x7f0b02e2;
  public static final int shop_header_layout = 0x7f0b030d;
  public static final int shop_info_button = 0x7f0b02f5;
  public static final int shop_item_header_layout = 0x7f0b0305;
  public static final int shop_item_image = 0x7f0b0301;
  public static final int shop_item_info_bottom_txt = 0x7f0b02ff;
  public static final int shop_item_info_txt = 0x7f0b02fe;
  public static final int shop_item_layout = 0x7f0b0300;
  public static final int shop_item_name = 0x7f0b0303;
  public static final int shop_item_preivew_layout = 0x7f0b0304;
  public static final int shop_item_preview_close_btn = 0x7f0b0307;
  public static final int shop_item_preview_img = 0x7f0b0308;
  public static final int shop_item_price_image = 0x7f0b0302;
  public static final int shop_item_title = 0x7f0b0306;
  public static final int shop_items_grid = 0x7f0b030c;
  public static final int shop_items_panel = 0x7f0b030a;
  public static final int shop_promo_code = 0x7f0b0314;
  public static final int shop_promo_code_close_btn = 0x7f0b030e;
  public static final int shop_submit = 0x7f0b0315;
  public static final int shop_top_panel = 0x7f0b0311;
  public static final int shop_user_ballance = 0x7f0b0312;
  public static final int si_app_category_icon_id = 0x7f0b0323;
  public static final int si_app_category_list_view = 0x7f0b031f;
  public static final int si_app_category_text_id = 0x7f0b0324;
  public static final int si_common_promo_body_content = 0x7f0b0331;
  public static final int si_common_promo_buttons_panel = 0x7f0b0330;
  public static final int si_find_friends_list = 0x7f0b03c3;
  public static final int si_find_friends_search_box = 0x7f0b03c0;
  public static final int si_find_friends_search_btn = 0x7f0b03c1;
  public static final int si_profile_avatar_edit = 0x7f0b03e9;
  public static final int si_profile_avatar_import = 0x7f0b03ea;
  public static final int si_profile_display_name = 0x7f0b03ed;
  public static final int si_profile_display_name_avatar = 0x7f0b03e8;
  public static final int si_profile_display_username_avatar = 0x7f0b03e7;
  public static final int si_profile_email_edit_btn = 0x7f0b03f4;
  public static final int si_profile_email_import_btn = 0x7f0b03f3;
  public static final int si_profile_find_from_fb = 0x7f0b03c2;
  public static final int si_profile_location_edit_btn = 0x7f0b03fc;
  public static final int si_profile_logout = 0x7f0b03fd;
  public static final int si_profile_name_edit_btn = 0x7f0b03ef;
  public static final int si_profile_name_import_btn = 0x7f0b03ee;
  public static final int si_profile_pwd_edit_btn = 0x7f0b03f8;
  public static final int si_profile_user_avatar = 0x7f0b03e6;
  public static final int si_terms_agree_btn = 0x7f0b0420;
  public static final int si_terms_read = 0x7f0b0421;
  public static final int si_terms_webview = 0x7f0b0422;
  public static final int si_ui_btn_reset_password = 0x7f0b0407;
  public static final int si_ui_gallery_action_layout = 0x7f0b0351;
  public static final int si_ui_gallery_add_comment = 0x7f0b037a;
  public static final int si_ui_gallery_add_comment_button = 0x7f0b037b;
  public static final int si_ui_gallery_album_layout = 0x7f0b03a8;
  public static final int si_ui_gallery_album_text = 0x7f0b03a9;
  public static final int si_ui_gallery_arrow_left = 0x7f0b0392;
  public static final int si_ui_gallery_arrow_right = 0x7f0b0393;
  public static final int si_ui_gallery_buttons_layout = 0x7f0b0173;
  public static final int si_ui_gallery_camera_layout = 0x7f0b0258;
  public static final int si_ui_gallery_choose_album_btn = 0x7f0b03aa;
  public static final int si_ui_gallery_comments_layout = 0x7f0b0379;
  public static final int si_ui_gallery_delete = 0x7f0b0371;
  public static final int si_ui_gallery_export = 0x7f0b036d;
  public static final int si_ui_gallery_export_text = 0x7f0b036e;
  public static final int si_ui_gallery_geo_tag_layout = 0x7f0b0386;
  public static final int si_ui_gallery_header_flipper = 0x7f0b033e;
  public static final int si_ui_gallery_header_icon = 0x7f0b01ac;
  public static final int si_ui_gallery_header_icon2 = 0x7f0b033d;
  public static final int si_ui_gallery_header_layout = 0x7f0b0255;
  public static final int si_ui_gallery_header_title = 0x7f0b01ad;
  public static final int si_ui_gallery_item_caption = 0x7f0b0350;
  public static final int si_ui_gallery_item_caption_layout = 0x7f0b034f;
  public static final int si_ui_gallery_item_comment = 0x7f0b0339;
  public static final int si_ui_gallery_item_comment_date = 0x7f0b0338;
  public static final int si_ui_gallery_item_comment_owner_image = 0x7f0b0336;
  public static final int si_ui_gallery_item_comment_owner_name = 0x7f0b0337;
  public static final int si_ui_gallery_item_comment_remove = 0x7f0b033a;
  public static final int si_ui_gallery_item_created_date = 0x7f0b0377;
  public static final int si_ui_gallery_item_like_date = 0x7f0b0399;
  public static final int si_ui_gallery_item_like_owner_image = 0x7f0b0396;
  public static final int si_ui_gallery_item_like_owner_name = 0x7f0b0397;
  public static final int si_ui_gallery_item_like_text = 0x7f0b0398;
  public static final int si_ui_gallery_item_owner_login_name = 0x7f0b0375;
  public static final int si_ui_gallery_item_owner_name = 0x7f0b0376;
  public static final int si_ui_gallery_item_title = 0x7f0b035f;
  public static final int si_ui_gallery_item_web_view = 0x7f0b0360;
  public static final int si_ui_gallery_items_web_view = 0x7f0b0395;
  public static final int si_ui_gallery_left_separator_id = 0x7f0b0342;
  public static final int si_ui_gallery_like = 0x7f0b036a;
  public static final int si_ui_gallery_like_image = 0x7f0b036b;
  public static final int si_ui_gallery_like_text = 0x7f0b036c;
  public static final int si_ui_gallery_likes_layout = 0x7f0b0378;
  public static final int si_ui_gallery_location = 0x7f0b0363;
  public static final int si_ui_gallery_location_btn = 0x7f0b0357;
  public static final int si_ui_gallery_location_layout = 0x7f0b0355;
  public static final int si_ui_gallery_location_text = 0x7f0b0356;
  public static final int si_ui_gallery_mynetwork_layout = 0x7f0b0343;
  public static final int si_ui_gallery_network_layout = 0x7f0b03d1;
  public static final int si_ui_gallery_new_album_btn = 0x7f0b03a3;
  public static final int si_ui_gallery_new_album_name = 0x7f0b039a;
  public static final int si_ui_gallery_open_search_button = 0x7f0b034a;
  public static final int si_ui_gallery_owner_buttons_layout = 0x7f0b0370;
  public static final int si_ui_gallery_owner_image = 0x7f0b0374;
  public static final int si_ui_gallery_owner_info_layout = 0x7f0b0373;
  public static final int si_ui_gallery_picsin = 0x7f0b036f;
  public static final int si_ui_gallery_popular_layout = 0x7f0b0344;
  public static final int si_ui_gallery_popular_tags_layout = 0x7f0b0388;
  public static final int si_ui_gallery_popular_tags_list_view = 0x7f0b038a;
  public static final int si_ui_gallery_popular_tags_title = 0x7f0b0389;
  public static final int si_ui_gallery_post_dropbox_icon = 0x7f0b03b1;
  public static final int si_ui_gallery_post_fb_icon = 0x7f0b03ad;
  public static final int si_ui_gallery_post_flickr_icon = 0x7f0b03af;
  public static final int si_ui_gallery_post_picasa_icon = 0x7f0b03ae;
  public static final int si_ui_gallery_post_to_btn = 0x7f0b03b2;
  public static final int si_ui_gallery_post_to_text = 0x7f0b03ac;
  public static final int si_ui_gallery_post_twitter_icon = 0x7f0b03b0;
  public static final int si_ui_gallery_postto_layout = 0x7f0b03ab;
  public static final int si_ui_gallery_progress_layout = 0x7f0b0390;
  public static final int si_ui_gallery_progress_small = 0x7f0b0257;
  public static final int si_ui_gallery_public_layout = 0x7f0b0340;
  public static final int si_ui_gallery_publish = 0x7f0b037c;
  public static final int si_ui_gallery_recent_layout = 0x7f0b0347;
  public static final int si_ui_gallery_report = 0x7f0b0372;
  /**
   * si_ui_gallery_report_1..5 currently occupy 0x039b..0x039f in name order. As with the other
   * numbered series, fetch each field by name and do not add an index to report_1.
   */
  public static final int si_ui_gallery_report_1 = 0x7f0b039b;
  public static final int si_ui_gallery_report_2 = 0x7f0b039c;
  public static final int si_ui_gallery_report_3 = 0x7f0b039d;
  public static final int si_ui_gallery_report_4 = 0x7f0b039e;
  public static final int si_ui_gallery_report_5 = 0x7f0b039f;
  public static final int si_ui_gallery_safe_check = 0x7f0b0359;
  public static final int si_ui_gallery_safe_content_layout = 0x7f0b0358;
  public static final int si_ui_gallery_scroll_view = 0x7f0b035e;
  public static final int si_ui_gallery_search_button = 0x7f0b034c;
  public static final int si_ui_gallery_search_edittext = 0x7f0b034b;
  public static final int si_ui_gallery_search_layout = 0x7f0b0349;
  public static final int si_ui_gallery_sep1 = 0x7f0b0346;
  public static final int si_ui_gallery_sep2 = 0x7f0b0348;
  public static final int si_ui_gallery_separator = 0x7f0b0341;
  public static final int si_ui_gallery_separator2 = 0x7f0b0391;
  public static final int si_ui_gallery_tag_btn = 0x7f0b0354;
  public static final int si_ui_gallery_tag_layout = 0x7f0b0352;
  public static final int si_ui_gallery_tag_photo = 0x7f0b037d;
  public static final int si_ui_gallery_tags = 0x7f0b0394;
  public static final int si_ui_gallery_tags_text = 0x7f0b0353;
  public static final int si_ui_gallery_text_item = 0x7f0b03a2;
  public static final int si_ui_gallery_title = 0x7f0b0256;
  public static final int si_ui_gallery_title_refresh_progress = 0x7f0b033f;
  public static final int si_ui_gallery_update_button = 0x7f0b035d;
  public static final int si_ui_gallery_update_private_radio = 0x7f0b035c;
  public static final int si_ui_gallery_update_public_radio = 0x7f0b035b;
  public static final int si_ui_gallery_update_typeGroup = 0x7f0b035a;
  public static final int si_ui_gallery_updateed_pic_layout = 0x7f0b034d;
  public static final int si_ui_gallery_updateed_picture = 0x7f0b034e;
  public static final int si_ui_gallery_upload_button = 0x7f0b03b6;
  public static final int si_ui_gallery_upload_panel_ok_btn = 0x7f0b03b7;
  public static final int si_ui_gallery_upload_private_radio = 0x7f0b03b5;
  public static final int si_ui_gallery_upload_public_radio = 0x7f0b03b4;
  public static final int si_ui_gallery_upload_social_item_layout = 0x7f0b03b8;
  public static final int si_ui_gallery_upload_typeGroup = 0x7f0b03b3;
  public static final int si_ui_gallery_uploaded_pic_layout = 0x7f0b03a6;
  public static final int si_ui_gallery_uploaded_picture = 0x7f0b03a7;
  public static final int si_ui_gallery_user_fb_check = 0x7f0b033b;
  public static final int si_ui_gallery_user_fb_name = 0x7f0b033c;
  public static final int si_ui_gallery_user_image = 0x7f0b03a4;
  public static final int si_ui_gallery_user_layout = 0x7f0b0345;
  public static final int si_ui_gallery_user_login_name = 0x7f0b03a5;
  public static final int si_ui_gallery_user_name = 0x7f0b01b1;
  public static final int si_ui_header_icon = 0x7f0b02e0;
  public static final int si_ui_header_layout = 0x7f0b02de;
  public static final int si_ui_new_album_btn = 0x7f0b014d;
  public static final int si_ui_notification_follow_btn = 0x7f0b025f;
  public static final int si_ui_notification_icon = 0x7f0b025a;
  public static final int si_ui_notification_layout = 0x7f0b0259;
  public static final int si_ui_notification_remove = 0x7f0b025d;
  public static final int si_ui_notification_remove_all_btn = 0x7f0b043a;
  public static final int si_ui_notification_remove_all_layout = 0x7f0b0437;
  public static final int si_ui_notification_remove_btn = 0x7f0b025e;
  public static final int si_ui_notification_settings_button = 0x7f0b0439;
  public static final int si_ui_notification_settings_panel = 0x7f0b0438;
  public static final int si_ui_notification_user_action = 0x7f0b025c;
  public static final int si_ui_notification_user_name = 0x7f0b025b;
  public static final int si_ui_porfile_account_settings_view = 0x7f0b03d2;
  public static final int si_ui_profile_arrow = 0x7f0b0411;
  public static final int si_ui_profile_avatar_frame = 0x7f0b040e;
  public static final int si_ui_profile_body = 0x7f0b0417;
  public static final int si_ui_profile_bottom_layout = 0x7f0b0405;
  public static final int si_ui_profile_email = 0x7f0b03f2;
  public static final int si_ui_profile_followOrNot = 0x7f0b03d5;
  public static final int si_ui_profile_followers_count_txt = 0x7f0b03e0;
  public static final int si_ui_profile_followers_layout = 0x7f0b03df;
  public static final int si_ui_profile_followers_txt = 0x7f0b03e1;
  public static final int si_ui_profile_followings_count_txt = 0x7f0b03dd;
  public static final int si_ui_profile_followings_layout = 0x7f0b03dc;
  public static final int si_ui_profile_followings_txt = 0x7f0b03de;
  public static final int si_ui_profile_friend_avatar = 0x7f0b040f;
  public static final int si_ui_profile_friend_username = 0x7f0b0410;
  public static final int si_ui_profile_header = 0x7f0b03be;
  public static final int si_ui_profile_header_icon = 0x7f0b03cd;
  public static final int si_ui_profile_header_left_title = 0x7f0b03ce;
  public static final int si_ui_profile_header_right_title = 0x7f0b03cf;
  public static final int si_ui_profile_header_text = 0x7f0b03d0;
  public static final int si_ui_profile_loading_btn = 0x7f0b03d6;
  public static final int si_ui_profile_location = 0x7f0b03fb;
  public static final int si_ui_profile_loginname_edit_suggest = 0x7f0b041c;
  public static final int si_ui_profile_message_text = 0x7f0b03cc;
  public static final int si_ui_profile_photos_count_txt = 0x7f0b03da;
  public static final int si_ui_profile_photos_layout = 0x7f0b03d9;
  public static final int si_ui_profile_photos_txt = 0x7f0b03db;
  public static final int si_ui_profile_profile_frame = 0x7f0b03d4;
  public static final int si_ui_profile_profile_user_img = 0x7f0b03d7;
  public static final int si_ui_profile_profile_username = 0x7f0b03e2;
  public static final int si_ui_profile_public_name = 0x7f0b03e3;
  public static final int si_ui_profile_pwd = 0x7f0b03f7;
  public static final int si_ui_profile_settings_frame = 0x7f0b03e5;
  public static final int si_ui_profile_signup_by_fb = 0x7f0b03c5;
  public static final int si_ui_profile_tabs_layout = 0x7f0b03d8;
  public static final int si_ui_profile_top_id = 0x7f0b03bf;
  public static final int si_ui_profile_txt = 0x7f0b03c6;
  public static final int si_ui_profile_user_email_password_input = 0x7f0b040a;
  public static final int si_ui_profile_user_item = 0x7f0b040d;
  public static final int si_ui_profile_wall_frame = 0x7f0b03e4;
  public static final int si_ui_progress_small = 0x7f0b02e1;
  public static final int si_ui_taldetor_sign_fb = 0x7f0b03c4;
  public static final int si_ui_title = 0x7f0b02df;
  public static final int si_ui_users_email = 0x7f0b0406;
  public static final int si_user_city_edittex = 0x7f0b0414;
  public static final int si_user_country_edittext = 0x7f0b0413;
  public static final int si_user_displayname_btn = 0x7f0b0409;
  public static final int si_user_displayname_new_displayname_input = 0x7f0b0408;
  public static final int si_user_email_email_input = 0x7f0b040b;
  public static final int si_user_location_autofill_btn = 0x7f0b0415;
  public static final int si_user_location_save_btn = 0x7f0b0416;
  public static final int si_user_loginname_edit_btn = 0x7f0b041a;
  public static final int si_user_loginname_edit_desc = 0x7f0b0418;
  public static final int si_user_loginname_edit_new_input = 0x7f0b0419;
  public static final int si_user_loginname_edit_suggestions = 0x7f0b041b;
  public static final int si_user_password_btn = 0x7f0b040c;
  public static final int si_user_password_confirm = 0x7f0b041f;
  public static final int si_user_password_current = 0x7f0b041d;
  public static final int si_user_password_new = 0x7f0b041e;
  public static final int si_user_top_layout = 0x7f0b0412;
  public static final int sin_crop_image_view = 0x7f0b0423;
  public static final int sin_photo_category_item_icon = 0x7f0b0053;
  public static final int sin_photo_category_item_progress = 0x7f0b0056;
  public static final int sin_photo_category_item_title = 0x7f0b0055;
  public static final int sin_photo_clipart_category_list = 0x7f0b005c;
  public static final int sin_photo_clipart_closeId = 0x7f0b005a;
  public static final int sin_photo_clipart_title_panel = 0x7f0b0058;
  public static final int sin_photo_crop_image_discard = 0x7f0b0426;
  public static final int sin_photo_crop_image_rotate = 0x7f0b0425;
  public static final int sin_photo_crop_image_save = 0x7f0b0424;
  public static final int slideHandleButton = 0x7f0b0026;
  public static final int snowflake_image_id = 0x7f0b00b1;
  public static final int snowflake_layout = 0x7f0b00b0;
  public static final int social_panel_1 = 0x7f0b0178;
  public static final int social_panel_2 = 0x7f0b017c;
  public static final int sticker_image_id = 0x7f0b02bd;
  public static final int symbolBackId = 0x7f0b02b8;
  public static final int symbolGrid = 0x7f0b02b9;
  public static final int symbolSizeGroup = 0x7f0b02bb;
  public static final int symbolSizePanel = 0x7f0b02ba;
  public static final int tag_dialog_body_id = 0x7f0b0382;
  public static final int tag_dialog_cancel_button_id = 0x7f0b038d;
  public static final int tag_dialog_done_button_id = 0x7f0b038c;
  public static final int tag_dialog_top_id = 0x7f0b0381;
  public static final int tag_gallery_layout = 0x7f0b019a;
  public static final int tag_item_layout = 0x7f0b01a7;
  public static final int tag_item_text = 0x7f0b01a8;
  public static final int tag_list_layout_id = 0x7f0b038b;
  public static final int tagged_picture = 0x7f0b0136;
  public static final int tags_gallery = 0x7f0b019d;
  public static final int templateCont = 0x7f0b043f;
  public static final int textBackId = 0x7f0b02be;
  public static final int textDashId = 0x7f0b020a;
  public static final int textDoneId = 0x7f0b02bf;
  public static final int textGrid = 0x7f0b02d5;
  public static final int textListItemPanelId = 0x7f0b044b;
  public static final int textView1 = 0x7f0b0158;
  public static final int textView2 = 0x7f0b01b8;
  public static final int textView3 = 0x7f0b015c;
  public static final int text_dashboardCancelId = 0x7f0b0447;
  public static final int text_dashboardDoneId = 0x7f0b044a;
  public static final int text_dashboardItemId = 0x7f0b0449;
  public static final int text_dashboardUndolId = 0x7f0b0448;
  public static final int text_edit_id = 0x7f0b028a;
  public static final int text_edit_panel = 0x7f0b0289;
  public static final int text_hardness = 0x7f0b00b8;
  public static final int text_hardness_title = 0x7f0b00b7;
  public static final int text_horizontal = 0x7f0b02d2;
  public static final int text_list_panel = 0x7f0b02d4;
  public static final int text_orientation_layout = 0x7f0b02d0;
  public static final int text_orientation_radiogroup = 0x7f0b02d1;
  public static final int text_preview_panel = 0x7f0b02c0;
  public static final int text_segments = 0x7f0b00be;
  public static final int text_segments_title = 0x7f0b00bd;
  public static final int text_settings_panel = 0x7f0b02c2;
  public static final int text_style_fill_color_1 = 0x7f0b02c3;
  public static final int text_style_fill_color_2 = 0x7f0b02c6;
  public static final int text_style_outline_color_1 = 0x7f0b02c8;
  public static final int text_style_outline_color_2 = 0x7f0b02ca;
  public static final int text_vertical = 0x7f0b02d3;
  public static final int text_width = 0x7f0b00bb;
  public static final int text_width_title = 0x7f0b00ba;
  public static final int textartItemViewId = 0x7f0b044c;
  public static final int thiknessId = 0x7f0b00a3;
  public static final int thiknessLayout = 0x7f0b00a1;
  public static final int thiknessTextId = 0x7f0b00a2;
  public static final int title = 0x7f0b0005;
  public static final int titleExportPanelId = 0x7f0b0278;
  public static final int titlePanelId = 0x7f0b0070;
  public static final int title_panel = 0x7f0b00d3;
  public static final int title_panel_icons = 0x7f0b0059;
  public static final int title_refresh_progress = 0x7f0b0199;
  public static final int title_text = 0x7f0b02b3;
  public static final int toolPanel = 0x7f0b01bc;
  public static final int toolPanelFlipper = 0x7f0b0452;
  public static final int tool_dashboardCancelId = 0x7f0b044f;
  public static final int tool_dashboardDoneId = 0x7f0b0458;
  public static final int tool_dashboardUndolId = 0x7f0b0450;
  public static final int tool_panel = 0x7f0b0451;
  public static final int tool_title_panel_icons = 0x7f0b044e;
  public static final int toolbar_bottom = 0x7f0b01d3;
  public static final int toolbar_bottom_buttonspace = 0x7f0b01d4;
  public static final int toolbar_top = 0x7f0b01cc;
  public static final int toolbar_top_buttonspace = 0x7f0b01cd;
  public static final int toolsDashId = 0x7f0b0208;
  public static final int toolsList = 0x7f0b02d6;
  /**
   * top has entry 0, but its full value 0x7f0b0000 is non-zero and is not View.NO_ID (-1), so it
   * is a valid id. Code must never read a zero low half as meaning "no id".
   */
  public static final int top = 0x7f0b0000;
  public static final int topExportPanelId = 0x7f0b0275;
  public static final int topMenuFlipper = 0x7f0b0201;
  public static final int topPanelId = 0x7f0b006e;
  public static final int tracks = 0x7f0b026b;
  public static final int traspPanel = 0x7f0b044d;
  public static final int tumblr_header = 0x7f0b045e;
  public static final int tumblr_header_icon = 0x7f0b045f;
  public static final int tumblr_header_title = 0x7f0b0460;
  public static final int tumblr_login = 0x7f0b0463;
  public static final int tumblr_login_layout = 0x7f0b0462;
  public static final int tumblr_main_layout = 0x7f0b045d;
  public static final int tumblr_scrollview_id = 0x7f0b0461;
  /**
   * twitter_webview holds the highest entry, 0x0466 (1126). With top at 0, the entries span
   * 0..1126, which is 1127 slots for the 1127 fields in this class.
   */
  public static final int twitter_webview = 0x7f0b0466;
  public static final int txtContrast = 0x7f0b0031;
  public static final int txtEffectName = 0x7f0b004d;
  public static final int txtSaturation = 0x7f0b0033;
  public static final int txtSettingsName = 0x7f0b0041;
  public static final int txtSettingsValue = 0x7f0b0042;
  public static final int txtSharpness = 0x7f0b0035;
  public static final int txtTabIndicatorId = 0x7f0b0267;
  public static final int txt_coins_balance = 0x7f0b02f0;
  public static final int txt_coins_cost = 0x7f0b02f2;
  public static final int txt_initializing = 0x7f0b0024;
  public static final int txt_package_title = 0x7f0b0254;
  /**
   * undoButtonId (0x0453) and redoButtonId (0x0454) are separate from frame_undoButtonId (0x01bd)
   * and frame_redoButtonId (0x01be). Buttons in the frame layouts are only found through the
   * frame_ fields.
   */
  public static final int undoButtonId = 0x7f0b0453;
  public static final int uploa_panel_body_layout = 0x7f0b014b;
  public static final int upload_button = 0x7f0b0251;
  public static final int upload_list_view = 0x7f0b014f;
  public static final int upload_panel_bottom_layout = 0x7f0b014a;
  public static final int upload_panel_list_layout = 0x7f0b014e;
  public static final int upload_panel_title_layout = 0x7f0b014c;
  public static final int upload_panel_top_layout = 0x7f0b0149;
  public static final int upload_social_item = 0x7f0b03b9;
  public static final int upload_social_item_image = 0x7f0b03ba;
  public static final int upload_social_upload_item_checkbox = 0x7f0b03bc;
  public static final int upload_social_upload_item_text = 0x7f0b03bb;
  public static final int upload_social_upload_item_text2 = 0x7f0b03bd;
  public static final int uploaded_pic_layout = 0x7f0b0248;
  public static final int uploaded_picture = 0x7f0b0249;
  public static final int user_name = 0x7f0b0247;
  public static final int viewFlipperFlinger = 0x7f0b0264;
  public static final int viewerContainer = 0x7f0b0044;
  public static final int viewswitcherSettings = 0x7f0b0038;
  public static final int wall_post_button = 0x7f0b0174;
  public static final int webview = 0x7f0b0007;
  public static final int widget_button_drawing = 0x7f0b01f8;
  public static final int widget_button_goo = 0x7f0b01fc;
  public static final int widget_button_kaleidoskope = 0x7f0b01fe;
  public static final int widget_button_photo = 0x7f0b01f6;
  public static final int widget_left_layout = 0x7f0b01f3;
  public static final int widget_left_left_layout = 0x7f0b01f5;
  public static final int widget_left_right_layout = 0x7f0b01f7;
  public static final int widget_right_layout = 0x7f0b01f9;
  public static final int widget_right_left_layout = 0x7f0b01fb;
  public static final int widget_right_right_layout = 0x7f0b01fd;
  public static final int widget_separator_1 = 0x7f0b01f4;
  public static final int widget_separator_2 = 0x7f0b01f2;
  public static final int widget_separator_3 = 0x7f0b01fa;
  public static final int wordpress_login_button = 0x7f0b0465;
  public static final int wordpress_login_password = 0x7f0b0464;
  public static final int workspace_gooview = 0x7f0b01cb;
  public static final int workspace_gooview_parent_id = 0x7f0b01ca;
  public static final int zoom = 0x7f0b021a;
  public static final int zoomPanelId = 0x7f0b0137;
  public static final int zoominButtonId = 0x7f0b0138;
  public static final int zoomoutButtonId = 0x7f0b013a;
}
/**
 * Each field is the int ID of one string resource. The text itself is not stored here; it is
 * looked up at run time by passing the ID to Context.getString(int) or Resources.getString(int).
 * Every ID carries the package byte 0x7F and type byte 0x08, so only the low 16 bits tell entries
 * apart. For example, txt_email_hint is 2131230720 = 0x7F080000 (entry 0), and yes is 2131231431 =
 * 0x7F0802C7 (entry 711). Fields are listed by name, not by value, so neighbours here are not
 * neighbours in ID.
 */
public static final class string {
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
}
