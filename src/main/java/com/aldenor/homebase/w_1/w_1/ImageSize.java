package com.aldenor.homebase.w_1.w_1;

/**
 * The two images kept for each cached article: the file name in the article's folder and the
 * size that the image is scaled to.
 */
public enum ImageSize {
    FullSize("full.jpg", 640, 360),
    HalfSize("half.jpg", 320, 180);

    private final String fileName;
    private final int width;
    private final int height;

    ImageSize(String fileName, int width, int height) {
        this.fileName = fileName;
        this.width = width;
        this.height = height;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
