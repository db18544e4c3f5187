/*
 * Re-exports resource ids from the SDK's own ResourceIds class under shorter group names, so the
 * UI code reads tag keys, dimensions and styleable entries from one place. Each value is copied
 * when its nested class is initialized. The fields are plain static and not final, so reassigning
 * one changes it for every later reader.
 */
package com.le.lepay.resources;

public final class ResourceIds {
	
	/**
	 * Keys for View.setTag(int, Object) and getTag(int).
	 */
	public final static class Id {
		public static int imageloader_uri = com.letv.lepaysdk.resources.ResourceIds.Id.imageloader_uri;
    	public static int TAB_VIEW = com.letv.lepaysdk.resources.ResourceIds.Id.TAB_VIEW;
    	public static int TEXT = com.letv.lepaysdk.resources.ResourceIds.Id.TEXT;
    	public static int ICON = com.letv.lepaysdk.resources.ResourceIds.Id.ICON;
    	public static int POSTER = com.letv.lepaysdk.resources.ResourceIds.Id.POSTER;
    	public static int NORMAL = com.letv.lepaysdk.resources.ResourceIds.Id.NORMAL;
    	public static int NONE = com.letv.lepaysdk.resources.ResourceIds.Id.NONE;
    	public static int CUSTOM = com.letv.lepaysdk.resources.ResourceIds.Id.CUSTOM;
    	/**
    	 * Holds a FocusType tag string; AbsFocusView.focusTo reads it before the view's plain tag,
    	 * and FocusViewUtils.applyFocusTypeAttr writes it.
    	 */
    	public static int focus_type = com.letv.lepaysdk.resources.ResourceIds.Id.focus_type;
    	/**
    	 * A Boolean that, when true, makes focusTo inset the frame by the four Integer padding
    	 * tags below instead of by the view's own padding.
    	 */
    	public static int focus_padding_used = com.letv.lepaysdk.resources.ResourceIds.Id.focus_padding_used;
    	public static int focus_padding_left = com.letv.lepaysdk.resources.ResourceIds.Id.focus_padding_left;
    	public static int focus_padding_bottom = com.letv.lepaysdk.resources.ResourceIds.Id.focus_padding_bottom;
    	public static int focus_padding_top = com.letv.lepaysdk.resources.ResourceIds.Id.focus_padding_top;
    	public static int focus_padding_right = com.letv.lepaysdk.resources.ResourceIds.Id.focus_padding_right;
    	/**
    	 * Integer drawable id for CUSTOME frames, written by applyFocusTypeAttr and read by
    	 * focusTo.
    	 */
    	public static int focus_resource = com.letv.lepaysdk.resources.ResourceIds.Id.focus_resource;
    	public static int tab_focus = com.letv.lepaysdk.resources.ResourceIds.Id.tab_focus;
    	public static int tab_unfocus = com.letv.lepaysdk.resources.ResourceIds.Id.tab_unfocus;
	}
    
    /**
     * Dimension ids; FocusView reads several of them for its per-type frame margins.
     */
    public final static class DimenIds {
    	public static int dimen_6_7dp = com.letv.lepaysdk.resources.ResourceIds.Dimen.dimen_6_7dp;
    	public static int dimen_10dp = com.letv.lepaysdk.resources.ResourceIds.Dimen.dimen_10dp;
    	public static int dimen_12_7dp = com.letv.lepaysdk.resources.ResourceIds.Dimen.dimen_12_7dp;
    	public static int dimen_6_33dp = com.letv.lepaysdk.resources.ResourceIds.Dimen.dimen_6_33dp;
    	public static int dimen_15dp = com.letv.lepaysdk.resources.ResourceIds.Dimen.dimen_15dp;
    }
    
    /**
     * Attribute arrays for obtainStyledAttributes, followed by index constants into those arrays.
     */
    public final static class StyleableIds {
    	public static int[] FocusView = com.letv.lepaysdk.resources.ResourceIds.Styleable.FocusView;
    	public static int[] GifView = com.letv.lepaysdk.resources.ResourceIds.Styleable.GifView;
    	public static int[] GifTextureView = com.letv.lepaysdk.resources.ResourceIds.Styleable.GifTextureView;
    	public static int[] CircleImageView = com.letv.lepaysdk.resources.ResourceIds.Styleable.CircleImageView;
    	public static int[] TabWidget = com.letv.lepaysdk.resources.ResourceIds.Styleable.TabWidget;
    	public static int[] letvFont = com.letv.lepaysdk.resources.ResourceIds.Styleable.letvFont;
    	//FocusView
    	public static int FocusView_FocusType = com.letv.lepaysdk.resources.ResourceIds.Styleable.FocusView_FocusType;
    	/**
    	 * Index of the drawable attribute that applyFocusTypeAttr reads for the custom type.
    	 */
    	public static int FocusView_FocusResource = com.letv.lepaysdk.resources.ResourceIds.Styleable.FocusView_FocusResource;
    	//GifView
    	public static int GifView_freezesAnimation = com.letv.lepaysdk.resources.ResourceIds.Styleable.GifView_freezesAnimation;
    	//GifTextureView
    	public static int GifTextureView_gifSource = com.letv.lepaysdk.resources.ResourceIds.Styleable.GifTextureView_gifSource;
    	public static int GifTextureView_isOpaque= com.letv.lepaysdk.resources.ResourceIds.Styleable.GifTextureView_isOpaque;
    	//CircleImageView
    	public static int CircleImageView_civ_border_width = com.letv.lepaysdk.resources.ResourceIds.Styleable.CircleImageView_civ_border_width;
    	public static int CircleImageView_civ_border_color = com.letv.lepaysdk.resources.ResourceIds.Styleable.CircleImageView_civ_border_color;
    	public static int CircleImageView_civ_border_overlay = com.letv.lepaysdk.resources.ResourceIds.Styleable.CircleImageView_civ_border_overlay;
    	public static int CircleImageView_civ_fill_color = com.letv.lepaysdk.resources.ResourceIds.Styleable.CircleImageView_civ_fill_color;
    	//TabWidget
    	public static int TabWidget_bottom_labels = com.letv.lepaysdk.resources.ResourceIds.Styleable.TabWidget_bottom_labels;
    	//LetvFont
    	public static int letvFont_letvFontName = com.letv.lepaysdk.resources.ResourceIds.Styleable.letvFont_letvFontName;
    }

}
