package org.welsalor.fb;

/** 样式常量，对应res/values/styles.xml文件中的<style>标签 */
public final class R$style {
	/**
	 * Generated resource IDs of type style. Each value has the form 0xPPTTEEEE: package 0x7f, type
	 * 0x0d (shared by every entry here), and a four-digit entry index. The values are recomputed
	 * whenever resources change, so they must not be hand-edited or stored in files or
	 * preferences. They are compile-time constants, so they are copied into every class that reads
	 * them, and those classes must be rebuilt together with this one.
	 */
	public static final int AnimationPopup=0x7f0d001d;
	public static final int AppBaseTheme=0x7f0d0021;
	public static final int AppTheme=0x7f0d0022;
	public static final int BackgroundOnly=0x7f0d0004;
	public static final int BaseInputLabel=0x7f0d000a;
	public static final int ComTheme=0x7f0d0008;
	public static final int CommandBarItemStyle=0x7f0d005e;
	public static final int CommandBarItemText=0x7f0d005d;
	public static final int ContainerText=0x7f0d005f;
	public static final int CustomWindowTitleText=0x7f0d0002;
	public static final int DeepBlueButton=0x7f0d0017;
	public static final int DeepBlueButtonSmall=0x7f0d0018;
	public static final int DeepBlueEditText=0x7f0d001b;
	public static final int DefaultButton=0x7f0d0016;
	public static final int DefaultEditText=0x7f0d001a;
	public static final int DialogWindowTitle=0x7f0d0007;
	public static final int Form=0x7f0d0011;
	/**
	 * An underscore stands for a dot in the XML style name, so Form_Container is the style
	 * Form.Container. A dotted name inherits from the style before its last dot unless it sets an
	 * explicit parent.
	 */
	public static final int Form_Container=0x7f0d0012;
	public static final int Form_Input=0x7f0d0014;
	public static final int Form_Label=0x7f0d0013;
	public static final int Form_Submit=0x7f0d0015;
	public static final int FulWindowTheme=0x7f0d001e;
	/**
	 * GreenDroid and its descendants follow the same rule. For example,
	 * GreenDroid_Widget_ItemView_TextItemView inherits through GreenDroid.Widget.ItemView, so
	 * changing a parent style changes every child listed under it.
	 */
	public static final int GreenDroid=0x7f0d0029;
	public static final int GreenDroid_Animation=0x7f0d004d;
	public static final int GreenDroid_Animation_PopDown=0x7f0d004e;
	public static final int GreenDroid_Animation_PopDown_Center=0x7f0d0051;
	public static final int GreenDroid_Animation_PopDown_Left=0x7f0d004f;
	public static final int GreenDroid_Animation_PopDown_Right=0x7f0d0050;
	public static final int GreenDroid_Animation_PopUp=0x7f0d0052;
	public static final int GreenDroid_Animation_PopUp_Center=0x7f0d0055;
	public static final int GreenDroid_Animation_PopUp_Left=0x7f0d0053;
	public static final int GreenDroid_Animation_PopUp_Right=0x7f0d0054;
	public static final int GreenDroid_Widget=0x7f0d002a;
	public static final int GreenDroid_Widget_ActionBar=0x7f0d0040;
	public static final int GreenDroid_Widget_ActionBar_Dashboard=0x7f0d0041;
	public static final int GreenDroid_Widget_ActionBar_Empty=0x7f0d0042;
	public static final int GreenDroid_Widget_ActionBar_Item=0x7f0d0043;
	public static final int GreenDroid_Widget_ActionBar_Title=0x7f0d0044;
	public static final int GreenDroid_Widget_ItemView=0x7f0d002b;
	public static final int GreenDroid_Widget_ItemView_DescriptionItemView=0x7f0d002e;
	public static final int GreenDroid_Widget_ItemView_DrawableItemView=0x7f0d0030;
	public static final int GreenDroid_Widget_ItemView_DrawableItemView_Drawable=0x7f0d0031;
	public static final int GreenDroid_Widget_ItemView_DrawableItemView_Text=0x7f0d0032;
	public static final int GreenDroid_Widget_ItemView_LongTextItemView=0x7f0d002d;
	public static final int GreenDroid_Widget_ItemView_ProgressItemView=0x7f0d0033;
	public static final int GreenDroid_Widget_ItemView_ProgressItemView_ProgressBar=0x7f0d0034;
	public static final int GreenDroid_Widget_ItemView_ProgressItemView_Text=0x7f0d0035;
	public static final int GreenDroid_Widget_ItemView_SeparatorItemView=0x7f0d002f;
	public static final int GreenDroid_Widget_ItemView_SubtextItemView=0x7f0d0039;
	public static final int GreenDroid_Widget_ItemView_SubtextItemView_Subtext=0x7f0d003b;
	public static final int GreenDroid_Widget_ItemView_SubtextItemView_Text=0x7f0d003a;
	public static final int GreenDroid_Widget_ItemView_SubtitleItemView=0x7f0d0036;
	public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Subtitle=0x7f0d0038;
	public static final int GreenDroid_Widget_ItemView_SubtitleItemView_Text=0x7f0d0037;
	public static final int GreenDroid_Widget_ItemView_TextItemView=0x7f0d002c;
	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView=0x7f0d003c;
	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Subtitle=0x7f0d003e;
	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Text=0x7f0d003d;
	public static final int GreenDroid_Widget_ItemView_ThumbnailItemView_Thumbnail=0x7f0d003f;
	public static final int GreenDroid_Widget_PageIndicator=0x7f0d004c;
	public static final int GreenDroid_Widget_QuickAction=0x7f0d0046;
	public static final int GreenDroid_Widget_QuickAction_Bar=0x7f0d0047;
	public static final int GreenDroid_Widget_QuickAction_Bar_Item=0x7f0d004a;
	public static final int GreenDroid_Widget_QuickAction_Grid=0x7f0d0048;
	public static final int GreenDroid_Widget_QuickAction_Grid_Item=0x7f0d004b;
	public static final int GreenDroid_Widget_QuickAction_Item=0x7f0d0049;
	public static final int GreenDroid_Widget_TabIndicator=0x7f0d0045;
	public static final int InputLabel=0x7f0d000b;
	public static final int InputRow=0x7f0d0003;
	public static final int LightGrayButton=0x7f0d0019;
	public static final int MainTheme=0x7f0d0060;
	public static final int MainTheme_Settings=0x7f0d0061;
	public static final int MyDropdownHintAppearance=0x7f0d000d;
	public static final int My_Theme_Dialog_Alert=0x7f0d0005;
	public static final int SegmentedBar=0x7f0d001f;
	public static final int SegmentedHost=0x7f0d0020;
	public static final int SingleEditText=0x7f0d001c;
	public static final int TextAppearance=0x7f0d0023;
	public static final int TextAppearance_Large=0x7f0d0024;
	public static final int TextAppearance_Medium=0x7f0d0025;
	public static final int TextAppearance_Separator=0x7f0d0027;
	public static final int TextAppearance_Small=0x7f0d0026;
	public static final int TextAppearance_TabIndicator=0x7f0d0028;
	public static final int Theme_Base=0x7f0d005a;
	public static final int Theme_Base_Home=0x7f0d005c;
	public static final int Theme_Base_Settings=0x7f0d005b;
	/**
	 * Theme_ entries are meant for setTheme or the manifest rather than a single view's style
	 * attribute. Theme_GreenDroid_Light_NoTitleBar inherits from Theme.GreenDroid.Light by the
	 * dotted-name rule.
	 */
	public static final int Theme_GreenDroid=0x7f0d0056;
	public static final int Theme_GreenDroid_Light=0x7f0d0058;
	public static final int Theme_GreenDroid_Light_NoTitleBar=0x7f0d0059;
	public static final int Theme_GreenDroid_NoTitleBar=0x7f0d0057;
	public static final int TitleBar=0x7f0d000e;
	public static final int TitleBarBackground=0x7f0d0009;
	public static final int TitleBar_Link=0x7f0d000f;
	public static final int TitleBar_Text=0x7f0d0010;
	public static final int WideButton=0x7f0d000c;
	public static final int bubble_dialog=0x7f0d0006;
	public static final int customCheckBox=0x7f0d0000;
	public static final int customListView=0x7f0d0001;
}
