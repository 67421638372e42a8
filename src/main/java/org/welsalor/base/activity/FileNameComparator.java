/*
 * Orders file picker entries by name. Both labels are lower-cased and compared one character at a
 * time. When two differing characters are both Chinese, their pinyin from PinyinHelper decides the
 * order; otherwise the raw char values do. LoadDirectoryTask uses it to sort the folder rows and
 * the file rows separately.
 */
package org.welsalor.base.activity;

import java.util.Comparator;

import org.welsalor.base.util.PinyinHelper;

class FileNameComparator implements Comparator {

    FileNameComparator(FilePickerPage owner) {
        this.owner = owner;
    }

    /**
     * Null sorts before non-null and empty before non-empty, so comparing "" with "a" gives -1.
     */
    private int compareNames(String s1, String s2) {
        if (s1 == null && s2 == null)
            return 0;
        else if (s1 == null && s2 != null)
            return -1;
        else if (s1 != null && s2 == null)
            return 1;
        int s1len = s1.length();
        int s2len = s2.length();
        if (s1len == 0 && s2len == 0)
            return 0;
        else if (s1len == 0 && s2len != 0)
            return -1;
        else if (s1len != 0 && s2len == 0)
            return 1;
        int iterLen = (s1len > s2len ? s1len : s2len);
        for (int i = 0; i < iterLen; i++) {
            // The string that runs out first is smaller: "ab" against "abc" reaches i == 2 with
            // s1len == 2 and returns -1.
            if (i == s1len && i < s2len)
                return -1;
            else if (i < s1len && i == s2len)
                return 1;
            char s1char = s1.charAt(i);
            char s2char = s2.charAt(i);
            if (Character.isLetter(s1char))
                s1char = Character.toLowerCase(s1char);
            if (Character.isLetter(s2char))
                s2char = Character.toLowerCase(s2char);
            if (s1char != s2char) {
                // If either character is not Chinese the raw values decide, for example 'a' (97)
                // against 'b' (98) gives -1.
                if (!PinyinHelper.isChinese(s1char)
                        || !PinyinHelper.isChinese(s2char)) {
                    return s1char > s2char ? 1 : -1;
                }
                try {
                    int ret = PinyinHelper.getPinyin(s1char)
                            .compareTo(PinyinHelper.getPinyin(s2char));
                    // When different characters share the same pinyin, char value breaks the tie,
                    // so two distinct characters never compare as equal here.
                    if (ret != 0)
                        return ret;
                    else
                        return (s1char > s2char ? 1 : -1);
                } catch (Exception e) {
                    // on failure, move on to the next character
                }
            } else {
                // Characters that match only after lower-casing, such as 'A' and 'a', are still
                // ordered by their original values, so 'A' (65) comes before 'a' (97).
                if (s1.charAt(i) != s2.charAt(i))
                    return (s1.charAt(i) > s2.charAt(i) ? 1 : -1);
            }
        }
        return 0;
    }

    public int compareEntries(FileEntry f1, FileEntry f2) {
        return compareNames(f1.label.toLowerCase(), f2.label.toLowerCase());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((FileEntry) o1, (FileEntry) o2);
    }

    final FilePickerPage owner;
}
