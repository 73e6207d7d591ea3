package com.aldenor.homebase.w_1.w_3;

import java.io.File;
import java.util.Locale;

public class FileUtil {
    /**
     * An empty array when dir has no children or can't be read.
     */
    public static File[] listFiles(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * A file's length, or a folder's total over all that it holds.
     */
    public static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : listFiles(file)) {
            size += getSize(child);
        }
        return size;
    }

    public static long getAvailableSpace(File file) {
        return file.getUsableSpace();
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /**
     * Deletes a file, or a folder with all that it holds.
     */
    public static void delete(File file) {
        for (File child : listFiles(file)) {
            delete(child);
        }
        file.delete();
    }
}
