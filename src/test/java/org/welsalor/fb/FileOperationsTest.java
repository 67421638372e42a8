/*
 * Drives file selection, copy, cut and paste, compression and extraction through the storage
 * browser under Robolectric. The operations run on worker threads that report through dialogs, so
 * await repeatedly idles the main looper until a prompt appears or every progress dialog has
 * closed. Files go into the emulated storage through Ui, and the browser is reached by tapping the
 * SD card row on the home screen. Menu entries are picked by their ids. Each test starts with an
 * empty clipboard and with the storage reporting free space.
 */
package org.welsalor.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.welsalor.fb.activity.FBFileBrowser;
import org.welsalor.fb.activity.MainActivity;
import org.welsalor.fb.activity.SdcardMainActivity;
import org.welsalor.fmbase.FileClipboard;
import org.welsalor.fmbase.activity.FileCompressor;
import org.welsalor.fmbase.adapter.FileItem;

@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    /**
     * These are options menu ids; offers tells whether the browser currently shows one of them.
     */
    private static final int COPY = 105, CUT = 106, PASTE = 107, COMPRESS = 108;

    @Before
    public void setUp() {
        // a new process starts with an empty clipboard; the storage has 4 MB free
        FileClipboard.getInstance().clear();
        // ShadowStatFs uses 4096-byte blocks, so 1000 available blocks report 4,096,000 bytes
        // free.
        ShadowStatFs.registerStats(Ui.storage(""), 1000, 1000, 1000);
    }

    // Select files

    @Test
    public void selectModeMarksFilesAndOffersTheOperationsWhileAnyIsMarked() throws Exception {
        Ui.file("a.txt", "a");
        FBFileBrowser browser = sdcard();
        browser.findViewById(R.id.select_mode).performClick();
        // Music, which sdcard makes, lists before a.txt, so the first icon belongs to Music.
        assertEquals(list(R.drawable.unselected, R.drawable.unselected), icons(browser));
        // COPY shows only while at least one row is marked.
        assertFalse(offers(browser, COPY));

        select(browser, "a.txt");
        assertEquals(list(R.drawable.unselected, R.drawable.selected), icons(browser));
        assertTrue(offers(browser, COPY) && offers(browser, CUT) && offers(browser, COMPRESS));
        select(browser, "Music");
        assertEquals(list(R.drawable.selected, R.drawable.selected), icons(browser));

        // Tapping a marked row unmarks it; with both rows unmarked the operations go away.
        select(browser, "Music", "a.txt");
        assertFalse(offers(browser, COPY));
        // leaving selection mode hides the marks
        browser.findViewById(R.id.select_mode).performClick();
        BrowserTest.layOut(browser);
        assertEquals(View.INVISIBLE, row(browser, 0).findViewById(R.id.checkbox).getVisibility());
    }

    // Copy or cut, then paste

    @Test
    public void copyThenPasteInAnotherFolderCopiesTheFiles() throws Exception {
        File a = Ui.file("a.txt", "a");
        FBFileBrowser browser = marked("a.txt");
        choose(browser, COPY);
        assertFalse(offers(browser, COPY));
        tap(browser, "Music");
        choose(browser, PASTE);
        // A null from await means no prompt came and the paste ran to its end.
        assertNull(await());
        assertEquals("a", read(Ui.storage("Music/a.txt")));
        assertTrue(a.exists());
        // The browser is now in Music, which lists the pasted copy.
        assertEquals(list("a.txt"), names(browser));
        assertFalse(offers(browser, PASTE));
    }

    @Test
    public void cutThenPasteMovesTheFiles() throws Exception {
        File a = Ui.file("a.txt", "a");
        FBFileBrowser browser = marked("a.txt");
        choose(browser, CUT);
        tap(browser, "Music");
        choose(browser, PASTE);
        assertNull(await());
        assertEquals("a", read(Ui.storage("Music/a.txt")));
        // Cut removes the source once the copy is in place.
        assertFalse(a.exists());
    }

    @Test
    public void pasteAsksToOverwriteSkipOrApplyToAll() throws Exception {
        // Each name exists in both folders, so every file of the paste hits a conflict.
        for (String name : new String[] { "a", "b", "c" }) {
            Ui.file(name + ".txt", "new");
            Ui.file("Music/" + name + ".txt", "old");
        }
        FBFileBrowser browser = marked("a.txt", "b.txt", "c.txt");
        choose(browser, COPY);
        tap(browser, "Music");
        choose(browser, PASTE);
        AlertDialog prompt = await();
        assertTrue(Ui.texts(prompt.getWindow().getDecorView()).containsAll(list(
                "a.txt\nalready exists. Overwrite it?", "Apply to all", "Overwrite", "Skip", "Cancel")));
        // Overwrite applies to a.txt, and the next prompt is for b.txt.
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        prompt = await();
        ((CheckBox) prompt.findViewById(R.id.dlg_conflict_cb)).setChecked(true);
        // Skip with Apply to all ticked covers b.txt and c.txt, so no third prompt comes.
        click(prompt, DialogInterface.BUTTON_NEUTRAL);
        // the skip stands for c.txt too
        assertNull(await());
        assertEquals("new", read(Ui.storage("Music/a.txt")));
        assertEquals("old", read(Ui.storage("Music/b.txt")));
        assertEquals("old", read(Ui.storage("Music/c.txt")));
    }

    @Test
    public void cancelMidwayStopsThePaste() throws Exception {
        Ui.file("a.txt", "a");
        Ui.file("b.txt", "new");
        Ui.file("c.txt", "c");
        Ui.file("Music/b.txt", "old");
        FBFileBrowser browser = marked("a.txt", "b.txt", "c.txt");
        choose(browser, CUT);
        tap(browser, "Music");
        choose(browser, PASTE);
        // Cancel at b.txt's prompt: a.txt has already moved, b.txt stays old in Music, and c.txt
        // is never reached.
        click(await(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(await());
        assertEquals(list("a.txt", "b.txt"), names(browser));
        assertEquals("old", read(Ui.storage("Music/b.txt")));
        assertTrue(Ui.storage("c.txt").exists());
    }

    @Test
    public void cancelWithinAFolderStopsItsCopyBetweenItsFiles() throws Exception {
        // a pipe's copy waits until the pipe is let go, so the cancel comes while the folder copies
        List<File> pipes = list(Ui.storage("bulk/one/pipe"), Ui.storage("bulk/two/pipe"));
        for (File pipe : pipes) {
            pipe.getParentFile().mkdirs();
            // Each pipe is made with the system's mkfifo command.
            new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        }
        FBFileBrowser browser = marked("bulk");
        choose(browser, COPY);
        tap(browser, "Music");
        choose(browser, PASTE);
        // The worker thread is read from the browser's currentTask field so the test can wait for
        // it to end.
        Thread worker = ReflectionHelpers.getField(browser, "currentTask");
        File copy = Ui.storage("Music/bulk");
        // Waits up to 1000 × 10 ms for the copy of bulk to hold its first entry, which shows the
        // worker is copying a pipe.
        for (int i = 0; i < 1000 && (copy.list() == null || copy.list().length == 0); i++)
            Thread.sleep(10);
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        while (worker.isAlive()) {
            // Opening each pipe for reading and writing and then closing it gives a blocked reader
            // end of file. This lets the worker go on and see the cancel.
            for (File pipe : pipes)
                new RandomAccessFile(pipe, "rw").close();
            Thread.sleep(10);
        }
        // Only the subfolder that was being copied at the cancel exists in the copy.
        assertEquals(1, copy.list().length);
    }

    @Test
    public void aFolderPastedIntoAFolderBelowItIsCopiedOnce() throws Exception {
        Ui.file("album/a.jpg", "a");
        Ui.file("album/b.jpg", "b");
        Ui.file("album/sub/c.jpg", "c");
        FBFileBrowser browser = marked("album");
        choose(browser, COPY);
        // The paste target lies inside the folder being copied.
        tap(browser, "album");
        tap(browser, "sub");
        choose(browser, PASTE);
        assertNull(await());
        String[] copied = Ui.storage("album/sub/album").list();
        Arrays.sort(copied);
        assertEquals(list("a.jpg", "b.jpg", "sub"), list(copied));
        // The copy's sub holds only c.jpg and no further copy of album, so the copy did not
        // descend into itself.
        assertEquals(list("c.jpg"), list(Ui.storage("album/sub/album/sub").list()));
        assertEquals("c", read(Ui.storage("album/sub/album/sub/c.jpg")));
    }

    @Test
    public void aFolderCutIntoItselfKeepsItsFilesAndTheRestIsMoved() throws Exception {
        Ui.file("keep/k1.txt", "1");
        Ui.file("keep/inner/k2.txt", "2");
        Ui.file("a.txt", "a");
        // keep is cut along with a.txt and then pasted into itself.
        FBFileBrowser browser = marked("a.txt", "keep");
        choose(browser, CUT);
        tap(browser, "keep");
        choose(browser, PASTE);
        assertNull(await());
        // keep lists folders first, then files; its own files stay and a.txt arrives.
        assertEquals(list("inner", "a.txt", "k1.txt"), names(browser));
        assertEquals("2", read(Ui.storage("keep/inner/k2.txt")));
        assertFalse(Ui.storage("a.txt").exists());
    }

    // Compress

    @Test
    public void compressZipsTheMarkedFilesIntoTheFolderAskingBeforeOverwriting() throws Exception {
        Ui.file("a.txt", "a");
        Ui.file("docs/b.txt", "b");
        Ui.file("a.zip", "old");
        FBFileBrowser browser = marked("a.txt", "docs");
        choose(browser, COMPRESS);
        // COMPRESS starts FileCompressor, which follow takes over from the browser.
        FileCompressor compressor = Ui.follow(browser, FileCompressor.class);
        AlertDialog prompt = await();
        assertTrue(Ui.texts(prompt.getWindow().getDecorView())
                .contains("a.zip\nalready exists. Overwrite it?"));
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        assertNull(await());
        assertEquals(Activity.RESULT_OK, shadowOf(compressor).getResultCode());
        try (ZipFile zip = new ZipFile(Ui.storage("a.zip"))) {
            assertEquals("b", new String(zip.getInputStream(zip.getEntry("docs/b.txt")).readAllBytes()));
            // Three entries, one of them docs/b.txt stored under its folder path.
            assertEquals(3, zip.size());
        }
        // Some progress dialog ended with its bar full at a max of three, matching the entry
        // count.
        assertTrue(showedFullBar(3));
    }

    @Test
    public void compressWithoutSpaceSaysHowMuchIsFree() throws Exception {
        // Zero free and available blocks make the compressor's check report 0 B.
        ShadowStatFs.registerStats(Ui.storage(""), 1000, 0, 0);
        Ui.file("a.txt", "a");
        FBFileBrowser browser = marked("a.txt");
        choose(browser, COMPRESS);
        FileCompressor compressor = Ui.follow(browser, FileCompressor.class);
        AlertDialog notice = await();
        assertTrue(Ui.texts(notice.getWindow().getDecorView())
                .contains("Not enough space: only 0 B free"));
        click(notice, DialogInterface.BUTTON_POSITIVE);
        assertTrue(compressor.isFinishing());
        assertFalse(Ui.storage("a.zip").exists());
    }

    // Extract

    @Test
    public void tappingAZipExtractsItIntoItsFolderAskingOnExistingNames() throws Exception {
        // Entries alternate name and content: a.txt holds "new" and sub/b.txt holds "b".
        zip("pack.zip", "a.txt", "new", "sub/b.txt", "b");
        Ui.file("a.txt", "old");
        FileCompressor compressor = open(sdcard(), "pack.zip");
        AlertDialog prompt = await();
        assertTrue(Ui.texts(prompt.getWindow().getDecorView()).containsAll(list("Extract", "Apply to all")));
        // The neutral button skips a.txt, which keeps "old"; sub/b.txt has no conflict and is
        // written along with its folder.
        click(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertNull(await());
        assertEquals("old", read(Ui.storage("a.txt")));
        assertEquals("b", read(Ui.storage("sub/b.txt")));
        assertEquals(Activity.RESULT_OK, shadowOf(compressor).getResultCode());
    }

    @Test
    public void tappingAGzipFileUnGzipsItWhateverTheCaseOfItsExtension() throws Exception {
        // Each file holds its own name, so the output shows which input it came from.
        for (String name : new String[] { "notes.txt.gz", "LOG.GZ" })
            try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(Ui.storage(name)))) {
                out.write(name.getBytes("UTF-8"));
            }
        open(sdcard(), "notes.txt.gz");
        assertNull(await());
        // The .gz suffix is dropped whatever its case: notes.txt.gz gives notes.txt, and LOG.GZ
        // gives LOG.
        assertEquals("notes.txt.gz", read(Ui.storage("notes.txt")));
        open(sdcard(), "LOG.GZ");
        assertNull(await());
        assertEquals("LOG.GZ", read(Ui.storage("LOG")));
    }

    @Test
    public void anInvalidZipIsRefusedWithAToast() throws Exception {
        Ui.file("bad.zip", "not a zip");
        FileCompressor compressor = open(sdcard(), "bad.zip");
        assertNull(await());
        assertEquals("Not a valid zip file", ShadowToast.getTextOfLatestToast());
        // A refused file ends with RESULT_CANCELED, unlike the OK of a finished extraction.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(compressor).getResultCode());
    }

    @Test
    public void nothingIsExtractedIntoASystemFolder() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File("/system/app/pack.zip")), "compressor/zip");
        // The compressor is started on a path under /system without going through the browser.
        FileCompressor compressor = Ui.start(FileCompressor.class, view);
        AlertDialog notice = await();
        assertTrue(Ui.texts(notice.getWindow().getDecorView())
                .contains("Files cannot be extracted into a system folder"));
        click(notice, DialogInterface.BUTTON_POSITIVE);
        assertTrue(compressor.isFinishing());
    }

    // helpers

    /** Home, the SD card row, the storage screen's browser (Music is there, so no folders are made). */
    private static FBFileBrowser sdcard() {
        // Made before the home screen opens, so the browser shows it.
        Ui.storage("Music").mkdirs();
        MainActivity home = Ui.home();
        // This is the second list on the home screen; its position 0 is the SD card row.
        BrowserTest.lists(home.getWindow().getDecorView()).get(1).performItemClick(null, 0, 0);
        return Ui.tab(Ui.follow(home, SdcardMainActivity.class), FBFileBrowser.class);
    }

    /** The storage browser in selection mode with the files marked. */
    private static FBFileBrowser marked(String... names) {
        FBFileBrowser browser = sdcard();
        browser.findViewById(R.id.select_mode).performClick();
        select(browser, names);
        return browser;
    }

    private static void select(Activity browser, String... names) {
        ListView list = browser.findViewById(R.id.fileList);
        // Rows are laid out first so that each position has a child view.
        BrowserTest.layOut(browser);
        for (String name : names) {
            // The position comes from the adapter's names and is used as the child index, which
            // matches only while the list starts at its top.
            int position = names(browser).indexOf(name);
            list.performItemClick(list.getChildAt(position), position, position);
        }
    }

    /** Opens the file from the browser; the app's own viewer for it is the compressor. */
    private static FileCompressor open(Activity browser, String name) {
        tap(browser, name);
        Intent view = shadowOf(browser).getNextStartedActivity();
        // Checks that the manifest routes the started view intent to FileCompressor.
        assertEquals(FileCompressor.class.getName(), browser.getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // Robolectric does not launch the started activity, so the test starts it with the same
        // intent.
        return Ui.start(FileCompressor.class, view);
    }

    /** Lets the worker run until it shows a prompt (returned) or its progress dialogs close. */
    private static AlertDialog await() throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds in all.
        for (int i = 0; i < 1000; i++) {
            // Runs what the worker posted to the main thread, such as showing a prompt or
            // dismissing a progress dialog.
            ShadowLooper.idleMainLooper();
            boolean working = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dismissed dialogs stay in the shown list, so only those still showing count.
                if (dialog.isShowing() && !(dialog instanceof ProgressDialog))
                    return (AlertDialog) dialog;
                working |= dialog.isShowing();
            }
            // When nothing is showing, the operation has ended without a prompt.
            if (!working)
                return null;
            Thread.sleep(10);
        }
        throw new AssertionError("the operation did not end");
    }

    private static boolean showedFullBar(int max) {
        // Progress dialogs count here even after they have closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof ProgressDialog && ((ProgressDialog) dialog).getMax() == max
                    && ((ProgressDialog) dialog).getProgress() == max)
                return true;
        return false;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idles so the button's handler, and what it posts, take effect before the next check.
        ShadowLooper.idleMainLooper();
    }

    private static List<Integer> icons(Activity browser) {
        BrowserTest.layOut(browser);
        List<Integer> icons = new ArrayList<Integer>();
        ListView list = browser.findViewById(R.id.fileList);
        for (int i = 0; i < list.getChildCount(); i++)
            icons.add(shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.checkbox))
                    .getDrawable()).getCreatedFromResId());
        return icons;
    }

    private static boolean offers(Activity browser, int id) {
        // A fresh menu is prepared each time, so the answer follows the browser's current state.
        RoboMenu menu = new RoboMenu(browser);
        browser.onPrepareOptionsMenu(menu);
        return menu.findItem(id) != null;
    }

    private static void choose(Activity browser, int id) {
        assertTrue("no menu entry " + id, offers(browser, id));
        browser.onOptionsItemSelected(new RoboMenuItem(id));
        ShadowLooper.idleMainLooper();
    }

    private static void tap(Activity browser, String name) {
        // If the name is not listed, position is -1; the click goes with no view and uses the
        // position as its id.
        int position = names(browser).indexOf(name);
        ((ListView) browser.findViewById(R.id.fileList)).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    private static List<String> names(Activity browser) {
        ListView list = browser.findViewById(R.id.fileList);
        List<String> names = new ArrayList<String>();
        // Reads every adapter item, not only the laid-out rows, so names off screen are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((FileItem) list.getAdapter().getItem(i)).getName());
        return names;
    }

    private static View row(Activity browser, int position) {
        return ((ListView) browser.findViewById(R.id.fileList)).getChildAt(position);
    }



    private static File zip(String path, String... entries) throws IOException {
        File file = Ui.storage(path);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // entries pairs names with contents, so an odd count runs past the end of the array.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes("UTF-8"));
            }
        }
        return file;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        return Arrays.asList(items);
    }
}
