package org.solrirel.diego;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static int dirty_progress=0x7f040000;
        public static int petr_movement=0x7f040001;
        public static int slide_in_from_top_anim=0x7f040002;
        public static int slide_out_to_top_anim=0x7f040003;
    }
    public static final class array {
        public static int error_messages=0x7f070001;
        public static int font_size_labes=0x7f070002;
        public static int font_size_values=0x7f070003;
        public static int new_post_formats=0x7f070000;
        public static int sync_time_labes=0x7f070004;
        public static int sync_time_values=0x7f070005;
    }
    public static final class attr {
        /**  
            <p>Drawable or color to be used as a "highlighted" state for selectable items.
            May be a color value in the form "#rgb", "#argb", "#rrggbb", or "#aarrggbb"
            or a resource reference to a drawable or color.
        
         */
        public static int selectableItemBackground=0x7f010000;
    }
    public static final class color {
        public static int aqua=0x7f080004;
        public static int error_red=0x7f080005;
        public static int golden=0x7f080000;
        public static int green_dirty=0x7f080007;
        public static int pressed_dirty=0x7f080006;
        public static int snow=0x7f080001;
        public static int transparent=0x7f080002;
        public static int white=0x7f080003;
    }
    public static final class dimen {
        /**  Fastscroller overlay text  bubble metrics 
         */
        public static int fastscroll_overlay_font_size=0x7f090002;
        public static int fastscroll_overlay_height=0x7f090001;
        public static int fastscroll_overlay_width=0x7f090000;
        /**  Fastscroller thumb metrics 
         */
        public static int fastscroll_thumb_height=0x7f090004;
        public static int fastscroll_thumb_width=0x7f090003;
        public static int frame_margin_bottom=0x7f090008;
        public static int frame_margin_left=0x7f090005;
        public static int frame_margin_right=0x7f090007;
        public static int frame_margin_top=0x7f090006;
    }
    public static final class drawable {
        public static int icon=0x7f02004f;
    }
    public static final class id {
        public static int blogs_list=0x7f0c0000;
        public static int blogs_menu_item=0x7f0c002d;
        public static int captcha_field=0x7f0c0022;
        public static int captcha_image=0x7f0c0021;
        public static int comments_loading_progress=0x7f0c0017;
        public static int content_stub=0x7f0c0008;
        public static int copy_menu_item=0x7f0c002a;
        public static int copy_text_menu_item=0x7f0c002e;
        public static int copy_url_menu_item=0x7f0c002f;
        public static int description=0x7f0c000e;
        public static int empty_view_tv=0x7f0c0006;
        public static int fastscroll=0x7f0c001c;
        public static int favorite_button=0x7f0c000d;
        public static int favorites_menu_item=0x7f0c0028;
        public static int filter_view=0x7f0c0002;
        public static int frame_body=0x7f0c000a;
        public static int frame_message_box=0x7f0c0015;
        public static int gertruda=0x7f0c0005;
        public static int gertruda_box=0x7f0c0004;
        public static int gif_description=0x7f0c0012;
        public static int go_to_first_menu_item=0x7f0c002b;
        public static int grass=0x7f0c0009;
        public static int header_text=0x7f0c0013;
        public static int image=0x7f0c0011;
        public static int image_box=0x7f0c0010;
        public static int load_refresh_comments=0x7f0c0016;
        public static int login_button=0x7f0c0023;
        public static int login_field=0x7f0c001f;
        public static int message=0x7f0c000f;
        public static int open_in_browser_menu_item=0x7f0c0030;
        public static int password_field=0x7f0c0020;
        public static int petr=0x7f0c0007;
        public static int post_listview=0x7f0c001a;
        public static int post_loading_progress=0x7f0c001b;
        public static int post_pager=0x7f0c001e;
        public static int posts_list=0x7f0c001d;
        public static int progress=0x7f0c0024;
        public static int refresh_blogs_menu_item=0x7f0c0027;
        public static int refresh_posts_menu_item=0x7f0c002c;
        public static int search_box=0x7f0c0001;
        public static int search_close_button=0x7f0c0003;
        public static int search_menu_item=0x7f0c0026;
        public static int settings_menu_item=0x7f0c0029;
        public static int share_menu_item=0x7f0c0031;
        public static int summary=0x7f0c000c;
        public static int text=0x7f0c0019;
        public static int title=0x7f0c000b;
        public static int toast_layout_root=0x7f0c0018;
        public static int unread_mark=0x7f0c0014;
        public static int webview=0x7f0c0025;
    }
    public static final class layout {
        public static int main=0x7f03000d;
    }
    public static final class menu {
        public static int blog_list_menu=0x7f0b0000;
        public static int comment_context_menu=0x7f0b0001;
        public static int main_menu=0x7f0b0002;
        public static int post_and_comment_context_menu=0x7f0b0003;
        public static int post_context_menu=0x7f0b0004;
        public static int post_options_menu=0x7f0b0005;
    }
    public static final class string {
        public static int app_name=0x7f060001;
        public static int hello=0x7f060000;
    }
    public static final class style {
        public static int ActionBar_Solid_Dirty=0x7f0a000d;
        public static int ActionBar_Transparent_Dirty=0x7f0a000e;
        public static int ActionBarTabStyle_Dirty=0x7f0a0011;
        public static int ActionButton_CloseMode_Dirty=0x7f0a0014;
        public static int AlertDialog_Dirty=0x7f0a000c;
        public static int ButtonDirty=0x7f0a0006;
        public static int CheckBoxDirty=0x7f0a0001;
        public static int DialogWindowTitle=0x7f0a0008;
        public static int DirtyTheme=0x7f0a000a;
        public static int DirtyTheme_Posts=0x7f0a000b;
        public static int DropDownListView_Dirty=0x7f0a0010;
        public static int DropDownNav_Dirty=0x7f0a0012;
        public static int EditTextDirty=0x7f0a0000;
        public static int ImageButtonDirty=0x7f0a0007;
        public static int ListViewDirty=0x7f0a0003;
        public static int ListViewDirty_White=0x7f0a0004;
        public static int PopupMenu_Dirty=0x7f0a000f;
        public static int ProgressBar_Dirty=0x7f0a0013;
        public static int RadioButtonDirty=0x7f0a0002;
        public static int SpinnerItemDirty=0x7f0a0005;
        public static int System=0x7f0a0009;
    }
    public static final class styleable {
        /**  Attributes of the DirtyThemeExtension styleable.
         */
        public static final int[] DirtyThemeExtension={
            0x7f010000
        };
        /**  Offset of the selectableItemBackground attribute in the
             {@link #DirtyThemeExtension} array.
         */
        public static int DirtyThemeExtension_selectableItemBackground=0;
    }
    public static final class xml {
        public static int account_prefs=0x7f050000;
        public static int favorites_prefs=0x7f050001;
        public static int main_prefs=0x7f050002;
        public static int old_prefs=0x7f050003;
        public static int prefs_headers=0x7f050004;
        public static int sync_prefs=0x7f050005;
    }
}
