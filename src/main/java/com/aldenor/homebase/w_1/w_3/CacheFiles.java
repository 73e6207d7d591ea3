/*
 * Manages an on-disk cache in a homeBaseArticles folder under the app cache directory: one folder
 * per article holding article.json and two image sizes, plus screens.json and indexes.json at the
 * top level. JSON is written and read whole through writeJson and readJson, which the model caches
 * in this package also use. The indexes file counts as stale whenever it is older than the screens
 * file, which is how saveIndexes and ScreenRepository decide to rebuild it. trimCache removes
 * entries, in the order FileAgeComparator gives, once the total size passes a limit derived from
 * average entry size and free space.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.aldenor.homebase.ui.w_1.BitmapSaver;
import com.aldenor.homebase.w_1.w_1.Article;
import com.aldenor.homebase.w_1.w_1.ImageSize;
import com.aldenor.homebase.w_1.w_5.ScreenCollection;
import com.aldenor.homebase.w_1.w_5.ScreenIndexList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheFiles {
    /**
     * The limit is the larger of average entry size times maxItemCountFactor and maxPercentOfSpace
     * of free space, capped at half the free space. Every top-level child counts as an entry,
     * including the JSON files beside the article folders. Example: 10 entries totalling 50 MB
     * average 5 MB, and factor 4 gives 20 MB; 1 GB free at 0.01 gives about 10 MB. The limit is 20
     * MB, so entries are deleted until the total drops below it.
     */
    public static void trimCache(Context context, int minItemCount, int maxItemCountFactor, float maxPercentOfSpace) {
        File[] children = FileUtil.listFiles(getArticlesDir(context));
        long totalCacheSpace = 0;
        for (File child : children) {
            totalCacheSpace += FileUtil.getSize(child);
        }
        // Checked before the division below, so an empty directory never divides by zero.
        if (children.length == 0) {
            Log.i("HomeBaseSDK", "Cache empty");
            return;
        }
        long averageObjectSpace = totalCacheSpace / children.length;
        long availableSpace = FileUtil.getAvailableSpace(getArticlesDir(context));
        long maxItemSize = (long) Math.max(averageObjectSpace * maxItemCountFactor, availableSpace * maxPercentOfSpace);
        // Example: with 30 MB free, a computed 20 MB limit is cut to 15 MB.
        if (maxItemSize > availableSpace / 2) {
            maxItemSize = availableSpace / 2;
        }
        // No trimming when the total is already under the limit or there are no more entries than
        // the minimum to keep.
        if (totalCacheSpace < maxItemSize || children.length <= minItemCount) {
            Log.i("HomeBaseSDK", "Used " + FileUtil.formatSize(totalCacheSpace) + " of cache space");
            return;
        }
        Arrays.sort(children, new FileAgeComparator());
        long size = totalCacheSpace;
        // The loop bound always keeps the last minItemCount entries of the sorted array, even if
        // the total is still above the limit.
        for (int n = 0; n < children.length - minItemCount; n++) {
            File file = children[n];
            size -= FileUtil.getSize(file);
            FileUtil.delete(file);
            if (size < maxItemSize) {
                break;
            }
        }
        Log.i("HomeBaseSDK", "Cleaned " + FileUtil.formatSize(totalCacheSpace - size) + " of cache space");
    }

    /**
     * Every path helper goes through here, so the folder is created on first use.
     */
    public static File getArticlesDir(Context context) {
        File dir = new File(context.getCacheDir(), "homeBaseArticles");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir;
    }

    private static File getArticleFile(Context context, String articleId) {
        return getNestedFile(context, articleId, "article.json");
    }

    private static File getIndexesFile(Context context) {
        return getCacheFile(context, "indexes.json");
    }

    private static File getScreensFile(Context context) {
        return getCacheFile(context, "screens.json");
    }

    private static File getCacheFile(Context context, String name) {
        return new File(getArticlesDir(context), name);
    }

    /**
     * Builds articleId/name inside the articles directory; the article folder itself is not
     * created here.
     */
    private static File getNestedFile(Context context, String folder, String name) {
        return getCacheFile(context, folder + File.separator + name);
    }

    public static String getImagePath(Context context, String articleId, ImageSize image) {
        File file = getNestedFile(context, articleId, image.getFileName());
        return file.getAbsolutePath();
    }

    /**
     * Replaces any existing content with the full JSON text; closing the buffered writer flushes
     * it before the file writer is closed.
     */
    static void writeJson(File file, JSONObject json) throws IOException {
        FileWriter writer = new FileWriter(file);
        BufferedWriter buffer = new BufferedWriter(writer);
        try {
            buffer.write(json.toString());
        } finally {
            buffer.close();
            writer.close();
        }
    }

    /**
     * Joins the lines without separators before parsing. Throws FileNotFoundException when the
     * file is absent, which the load methods treat as an empty cache.
     */
    static JSONObject readJson(File file) throws IOException, JSONException {
        FileReader reader = new FileReader(file);
        BufferedReader buffer = new BufferedReader(reader);
        StringBuilder output = new StringBuilder();
        try {
            while (true) {
                String line = buffer.readLine();
                if (line == null) {
                    break;
                }
                output.append(line);
            }
        } finally {
            buffer.close();
            reader.close();
        }
        return new JSONObject(output.toString());
    }

    /**
     * With ifScreensUpdated false the indexes are always written; with true they are written only
     * when indexes.json is older than screens.json. Skipping the write still returns true; false
     * means the write threw.
     */
    public static synchronized boolean saveIndexes(Context context, ScreenIndexList indexes, boolean ifScreensUpdated) {
        try {
            if (!ifScreensUpdated || isIndexesStale(context)) {
                writeJson(getIndexesFile(context), indexes.getJson());
            }
            return true;
        } catch (Exception e) {
            Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while writing indexes json : " + e.getMessage());
            return false;
        }
    }

    public static synchronized boolean saveScreens(Context context, ScreenCollection screens) {
        try {
            writeJson(getScreensFile(context), screens.getJson());
            return true;
        } catch (Exception e) {
            Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while writing screens json : " + e.getMessage());
            return false;
        }
    }

    /**
     * An article counts as cached only if its folder exists and article.json and both image files
     * are each longer than 100 bytes; File.length gives 0 for a missing file, so an absent file
     * fails the check.
     */
    public static boolean isArticleCached(Context context, String articleId) {
        File folder = getCacheFile(context, articleId);
        if (folder.exists() && folder.isDirectory() && getArticleFile(context, articleId).length() > 100 && getNestedFile(context, articleId, ImageSize.FullSize.getFileName()).length() > 100 && getNestedFile(context, articleId, ImageSize.HalfSize.getFileName()).length() > 100) {
            return true;
        }
        return false;
    }

    public static boolean saveArticle(Context context, String articleId, Article article) {
        File folder = getCacheFile(context, articleId);
        // Creates the article folder when needed; returns false if it can't be created or the
        // write throws.
        if (folder.exists() || folder.mkdirs()) {
            try {
                writeJson(getArticleFile(context, articleId), article.getJson());
                return true;
            } catch (Exception e) {
                Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while writing article json : " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Passes the target width and height from imageSize to BitmapSaver; any exception becomes a
     * false result.
     */
    public static boolean saveImage(Context context, String articleId, ImageSize imageSize, Bitmap image) {
        try {
            return BitmapSaver.save(getNestedFile(context, articleId, imageSize.getFileName()), image, imageSize.getWidth(), imageSize.getHeight());
        } catch (Exception e) {
            Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while saving image : " + e.getMessage());
            return false;
        }
    }

    /**
     * File.lastModified gives 0 when screens.json does not exist.
     */
    public static long getScreensTimestamp(Context context) {
        return getScreensFile(context).lastModified();
    }

    /**
     * Refreshes the folder's modification time; a missing folder is left alone rather than
     * created.
     */
    public static void touchArticle(Context context, String articleId) {
        File folder = getCacheFile(context, articleId);
        if (folder.exists()) {
            folder.setLastModified(System.currentTimeMillis());
        }
    }

    /**
     * Returns null when the article is not fully cached or its JSON cannot be read or parsed.
     */
    public static Article loadArticle(Context context, String articleId) {
        if (isArticleCached(context, articleId)) {
            try {
                return new Article(readJson(getArticleFile(context, articleId)));
            } catch (Exception e) {
                Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while reading article json : " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * A missing file returns null without logging; any other read or parse error is logged and
     * also returns null.
     */
    public static ScreenCollection loadScreens(Context context) {
        try {
            return new ScreenCollection(readJson(getScreensFile(context)));
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while reading screens json : " + e.getMessage());
            return null;
        }
    }

    public static ScreenIndexList loadIndexes(Context context) {
        try {
            return new ScreenIndexList(readJson(getIndexesFile(context)));
        } catch (FileNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while reading indexes json : " + e.getMessage());
            return null;
        }
    }

    public static void deleteArticle(Context context, String articleId) {
        FileUtil.delete(getCacheFile(context, articleId));
    }

    /**
     * A missing file reads as time 0. With screens.json present and no indexes file this is true;
     * with neither file it is false, since 0 < 0 fails.
     */
    public static boolean isIndexesStale(Context context) {
        return getIndexesFile(context).lastModified() < getScreensFile(context).lastModified();
    }
}
