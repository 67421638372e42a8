/*
 * Static helpers that classify a file by its extension and turn that into a MIME type, an icon, a
 * thumbnail or a viewer launch. init() must run first: it fills the shared extension table, and
 * until then getMimeType() returns null for every file, so every file gets the generic icon, no
 * thumbnail and a viewer intent with no type. Thumbnails are decoded once per absolute path and
 * kept in a second static map, and toFadedDrawable() dims any drawable these methods produce.
 */
package org.welsalor.fmbase.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.widget.Toast;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.welsalor.fb.R;
import org.welsalor.fmbase.Drawables;
import org.welsalor.fmbase.Strings;
import org.welsalor.fmbase.adapter.FileItem;

/**
 * File helpers of the file manager: types, icons, texts and opening a file in a viewer. init
 * loads the extension to MIME type table from res/xml/mimetypes.xml.
 */
public final class FileUtils {
    /**
     * Keys are extensions without a dot, read from the XML; lookups use the lower-cased extension,
     * so only lower-case keys can match.
     */
    private static final Map<String, String> mimeTypes = new HashMap<String, String>();
    /**
     * Keyed by absolute path and never emptied, so each image stays decoded for the life of the
     * process once loaded.
     */
    private static final Map<String, Drawable> thumbnails = new HashMap<String, Drawable>();
    /**
     * Target edge in pixels for the subsampled decode in loadThumbnail().
     */
    private static final int THUMBNAIL_SIZE = 96;

    /**
     * Reads every type element of the XML resource into mimeTypes; a later element for the same
     * extension replaces an earlier one.
     */
    public static void init(Context context) {
        try {
            XmlResourceParser parser = context.getResources().getXml(R.xml.mimetypes);
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "type".equals(parser.getName())) {
                    mimeTypes.put(parser.getAttributeValue(null, "extension"),
                            parser.getAttributeValue(null, "mimetype"));
                }
            }
            parser.close();
        } catch (Exception e) {
            // Any failure is logged and swallowed, leaving the table empty or partly filled, so
            // calls after it still work but return null for unmatched files.
            DebugLog.warn("FileUtils", "mimetypes not loaded: " + e);
        }
    }

    /** The extension in lower case without the dot, or "" when the name has none. */
    public static String getExtension(String path) {
        // Only the last name segment is searched, so a dot in a parent folder name is ignored.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Example: "Song.Tar.MP3" has its last dot before "MP3", giving "mp3"; "README" has none
        // and gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /** The MIME type of a file by its extension; null for folders and unknown extensions. */
    public static String getMimeType(File file) {
        // Folders get no type even when their name has an extension.
        if (file.isDirectory())
            return null;
        return mimeTypes.get(getExtension(file.getName()));
    }

    public static Drawable getIcon(Context context, File file) {
        return context.getResources().getDrawable(getIconId(file));
    }

    /**
     * Checks run from most to least specific: folder first, then unknown type, then media
     * prefixes, then exact types, and anything left is a document. A file whose extension the
     * table lacks gets the plain file icon, not the document one.
     */
    private static int getIconId(File file) {
        if (file.isDirectory())
            return Drawables.folder;
        String type = getMimeType(file);
        if (type == null)
            return Drawables.file;
        if (type.startsWith("audio/"))
            return Drawables.music;
        if (type.startsWith("video/"))
            return Drawables.video;
        if (type.startsWith("image/"))
            return Drawables.picture;
        if (type.equals("application/vnd.android.package-archive"))
            return Drawables.apk;
        if (type.equals("compressor/zip") || type.equals("application/gzip"))
            return Drawables.archive;
        return Drawables.document;
    }

    /** The text under a file's name: where it is. */
    public static String getDescription(Context context, File file) {
        return file.getAbsolutePath();
    }

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static String formatDate(Context context, long time) {
        Date date = new Date(time);
        return DateFormat.getDateFormat(context).format(date) + " "
                + DateFormat.getTimeFormat(context).format(date);
    }

    public static boolean hasThumbnail(Context context, File file) {
        String type = getMimeType(file);
        return type != null && type.startsWith("image/");
    }

    /**
     * A small picture of an image file, decoded once and then kept; null when it can't be read.
     * The handler may be null.
     */
    public static Drawable loadThumbnail(Context context, FileItem item, Handler handler) {
        // The cache check comes before any decoding, so a path decodes only once; a null result is
        // not stored, so an unreadable file is tried again on every call.
        String path = item.getFile().getAbsolutePath();
        Drawable thumbnail = thumbnails.get(path);
        if (thumbnail == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The first pass reads only the size. Example: a 1920 by 1080 image gives 1920 / 96 =
            // 20, so the decoder skips pixels and memory stays small; a 50 pixel image gives 0,
            // which max() raises to 1. An unreadable file reports negative bounds, which also end
            // at 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight)
                    / THUMBNAIL_SIZE);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // The full decode returns null for unreadable files, which is returned without
            // touching the cache.
            if (bitmap == null)
                return null;
            thumbnail = new BitmapDrawable(context.getResources(), bitmap);
            thumbnails.put(path, thumbnail);
        }
        return thumbnail;
    }

    /** A half transparent copy, for cut or selected files. */
    public static Drawable toFadedDrawable(Drawable drawable) {
        // Without a constant state no copy can be made, so the original comes back unfaded.
        if (drawable == null || drawable.getConstantState() == null)
            return drawable;
        // mutate() gives the copy its own state, so the alpha below does not dim other drawables
        // sharing the original's state.
        Drawable faded = drawable.getConstantState().newDrawable().mutate();
        // Alpha runs from 0 to 255, so 100 leaves the copy about 40 percent opaque.
        faded.setAlpha(100);
        return faded;
    }

    /** Starts a viewer for the file's MIME type; a missing file or no viewer shows a notice. */
    public static void openFile(Context context, File file) {
        // A missing file stops here with a notice and starts no activity.
        if (!file.exists()) {
            Toast.makeText(context, Strings.file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        String type = getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // an unknown type stays unset: "*/*" would match every viewer of some type (the extractor too)
        intent.setDataAndType(Uri.fromFile(file), type);
        // A context that is not an Activity has no task to start the viewer in, so Android
        // requires the new-task flag.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no viewer for the type the notice is shown in place of the exception.
            Toast.makeText(context, Strings.no_viewer, Toast.LENGTH_SHORT).show();
        }
    }
}
