/*
 * Base for caches that keep one model per JSON file: subclasses supply the file name, a parser and
 * a default, and getModel loads the file once, then returns the copy held in memory. A missing or
 * unreadable file yields the default instead of an error.
 */
package com.aldenor.homebase.w_1.w_3;

import android.content.Context;
import android.util.Log;

import com.aldenor.homebase.w_1.BaseModel;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public abstract class ModelCache<T extends BaseModel> {
    private T cached;

    protected abstract T createDefault(Context context);

    protected abstract String getFileName();

    protected abstract T parseModel(JSONObject json);

    /**
     * Writes to disk only; the field set by getModel is not updated.
     */
    protected void save(Context context, T model) {
        try {
            CacheFiles.writeJson(getFile(context), model.getJson());
        } catch (Exception e) {
            logError(e, "saving");
        }
    }

    /**
     * Loads lazily without locking; this class never resets the field once it is set.
     */
    protected T getModel(Context context) {
        if (this.cached == null) {
            this.cached = load(context);
        }
        return this.cached;
    }

    protected void logError(Exception e, String type) {
        Log.w("HomeBaseSDK", e.getClass().getSimpleName() + " while " + type + " " + getFileName() + " : " + e.getMessage());
    }

    protected T load(Context context) {
        try {
            return parseModel(CacheFiles.readJson(getFile(context)));
        } catch (FileNotFoundException e) {
            return createDefault(context);
        } catch (Exception e) {
            logError(e, "loading");
            return createDefault(context);
        }
    }

    /**
     * A top-level file in the app cache directory; subclasses may override the location.
     */
    protected File getFile(Context context) {
        return new File(context.getCacheDir(), getFileName());
    }
}
