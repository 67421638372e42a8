/*
 * Holds fixed integer ids as public static final constants. Most are initialized inline, while the
 * nine fileEnding ids plus new_type and sort_type are blank finals assigned in the static
 * initializer. Because those eleven are not constant expressions, the compiler does not inline
 * them into other classes, and they cannot serve as switch case labels.
 */
package org.welsalor.fmbase;

public final class ResourceIds {

    static {
        // Assigning before the declarations is allowed because these lines only write the fields;
        // reading one here by simple name would not compile.
        fileEndingPackage = 2131230744;
        fileEndingImage = 2131230742;
        fileEndingAudio = 2131230743;
        fileEndingWebText = 2131230745;
        fileEndingVideo = 2131230746;
        fileEndingOffice = 2131230747;
        fileEndingAndroid = 2131230748;
        fileEndingEbook = 2131230749;
        fileEndingCert = 2131230750;
        new_type = 2131230734;
        sort_type = 2131230735;
    }

    /**
     * Inline-initialized values are compile-time constants copied into each using class, so
     * changing one requires recompiling its users.
     */
    public static final int UMageList = 2131230732;

    public static final int UMgenderList = 2131230733;

    public static final int action_list = 2131230740;
    public static final int action_list_lenovo = 2131230741;
    public static final int view_send_cancel = 2131230730;
    public static final int date_day_labels = 2131230724;
    public static final int end_type_labels = 2131230725;
    public static final int remind_in_labels = 2131230727;
    public static final int photo_source_labels = 2131230728;
    public static final int remind_in_values = 2131230729;
    public static final int remind_at_labels = 2131230731;
    public static final int repeat_time_labels = 2131230726;
    public static final int remind_type_labels = 2131230723;
    public static final int repeat_type_labels = 2131230722;
    public static final int weeks = 2131230720;
    public static final int security_question_list = 2131230721;
    public static final int sys_dir_cn = 2131230739;
    public static final int send_dialog_items = 2131230738;
    public static final int create_dialog_items = 2131230736;
    public static final int sendap_dialog_items = 2131230737;


    /**
     * Each blank final must be assigned exactly once in the static block above, or the class will
     * not compile.
     */
    public static final int fileEndingPackage;
    public static final int fileEndingImage;
    public static final int fileEndingAudio;
    public static final int fileEndingWebText;
    public static final int fileEndingVideo;
    public static final int fileEndingOffice;
    public static final int fileEndingAndroid;
    public static final int fileEndingEbook;
    public static final int fileEndingCert;
    public static final int new_type;
    public static final int sort_type;
}
