package org.welsalor.fb;

/** XML资源常量，对应res/xml/下的xml文件 */
public final class R$xml {
	/**
	 * IDs for Resources.getXml. They are regenerated with resources, so never persist them.
	 */
	public static final int defaultfolder=0x7f060000;
	public static final int mimetypes=0x7f060001;
	public static final int preference=0x7f060002;
	public static final int privacy_preference=0x7f060003;
}
