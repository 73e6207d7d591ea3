/*
 * Orders files by last-modified time, oldest first; Long.compare avoids the overflow that
 * subtracting the times could give.
 */
package com.aldenor.homebase.w_1.w_3;

import java.io.File;
import java.util.Comparator;

/**
 * Least recently modified first.
 */
public class FileAgeComparator implements Comparator<File> {
    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
