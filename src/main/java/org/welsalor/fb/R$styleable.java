package org.welsalor.fb;

/** 样式属性常量，对应res/values/attrs.xml文件中的集合标签<declare-styleable> */
public final class R$styleable {
	/**
	 * Each int[] lists the attribute IDs of one declare-styleable, in ascending order. Pass it to
	 * obtainStyledAttributes and read the returned TypedArray with the matching index constants.
	 * An index is a position in its own array only. For example, ActionBar_maxItems is 5, so it
	 * reads the sixth slot, attribute 0x7f01005b.
	 */
	public static final int[] ActionBar =
			new int[] { 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a,
					0x7f01005b };
	public static final int ActionBar_adividerDrawable = 0x00000002;
	public static final int ActionBar_adividerWidth = 0x00000003;
	public static final int ActionBar_gdtitle = 0x00000000;
	public static final int ActionBar_homeDrawable = 0x00000004;
	public static final int ActionBar_maxItems = 0x00000005;
	public static final int ActionBar_type = 0x00000001;
	public static final int[] AsyncImageView =
			new int[] { 0x7f01005c, 0x7f01005d, 0x7f01005e };
	public static final int AsyncImageView_defaultSrc = 0x00000000;
	public static final int AsyncImageView_inDensity = 0x00000002;
	public static final int AsyncImageView_url = 0x00000001;
	/**
	 * An empty array declares no attributes, so a TypedArray obtained with it has length 0 and no
	 * index may be read from it.
	 */
	public static final int[] DescriptionItem = new int[] {};
	public static final int[] DraggableListView =
			new int[] { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
	public static final int DraggableListView_dragndrop_background = 0x00000003;
	public static final int DraggableListView_expanded_height = 0x00000001;
	public static final int DraggableListView_grabber = 0x00000002;
	public static final int DraggableListView_normal_height = 0x00000000;
	public static final int DraggableListView_remove_mode = 0x00000004;
	public static final int[] DrawableItem = new int[] { 0x7f010051 };
	public static final int DrawableItem_drawable = 0x00000000;
	public static final int[] Item = new int[] { 0x7f01004e };
	public static final int Item_enabled = 0x00000000;
	public static final int[] LongTextItem = new int[] {};
	public static final int[] PageIndicator =
			new int[] { 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063,
					0x7f010064 };
	public static final int PageIndicator_activeDot = 0x00000001;
	public static final int PageIndicator_dotCount = 0x00000000;
	public static final int PageIndicator_dotDrawable = 0x00000002;
	public static final int PageIndicator_dotSpacing = 0x00000003;
	public static final int PageIndicator_dotType = 0x00000005;
	public static final int PageIndicator_gravity = 0x00000004;
	public static final int[] ProgressItem = new int[] { 0x7f010050 };
	public static final int ProgressItem_isInProgress = 0x00000000;
	/**
	 * This SegmentedBar is an attribute set and has no link by value to the style
	 * R$style.SegmentedBar, because the two IDs come from different tables.
	 */
	public static final int[] SegmentedBar = new int[] { 0x7f010010, 0x7f010011 };
	public static final int SegmentedBar_dividerDrawable = 0x00000000;
	public static final int SegmentedBar_dividerWidth = 0x00000001;
	public static final int[] SegmentedHost = new int[] { 0x7f010012, 0x7f010013 };
	public static final int SegmentedHost_segmentedBar = 0x00000000;
	public static final int SegmentedHost_segmentedContentView = 0x00000001;
	public static final int[] SeparatorItem = new int[] {};
	public static final int[] SubtextItem = new int[] { 0x7f010053 };
	public static final int SubtextItem_subtext = 0x00000000;
	public static final int[] SubtitleItem = new int[] { 0x7f010052 };
	public static final int SubtitleItem_gdsubtitle = 0x00000000;
	public static final int[] TextItem = new int[] { 0x7f01004f };
	public static final int TextItem_text = 0x00000000;
	public static final int[] ThumbnailItem = new int[] { 0x7f010054, 0x7f010055 };
	public static final int ThumbnailItem_thumbnail = 0x00000000;
	public static final int ThumbnailItem_thumbnailURL = 0x00000001;
	/**
	 * The same lookup applies here: cn_domob_android_ads_DomobAdView_spots is 3, which selects the
	 * fourth ID, 0x7f010008.
	 */
	public static final int[] cn_domob_android_ads_DomobAdView =
			new int[] { 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
	public static final int cn_domob_android_ads_DomobAdView_backgroundColor = 0x00000000;
	public static final int cn_domob_android_ads_DomobAdView_keywords = 0x00000002;
	public static final int cn_domob_android_ads_DomobAdView_primaryTextColor = 0x00000001;
	public static final int cn_domob_android_ads_DomobAdView_refreshInterval = 0x00000004;
	public static final int cn_domob_android_ads_DomobAdView_spots = 0x00000003;
}
