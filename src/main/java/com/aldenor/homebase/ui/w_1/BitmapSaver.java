package com.aldenor.homebase.ui.w_1;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    /**
     * Scales the bitmap to width by height and writes it to file as JPEG. Returns what compress
     * returns.
     */
    public static boolean save(File file, Bitmap bitmap, int width, int height) throws IOException {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        FileOutputStream output = new FileOutputStream(file);
        try {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } finally {
            output.close();
        }
    }
}
