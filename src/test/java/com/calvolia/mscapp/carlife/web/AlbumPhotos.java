package com.calvolia.mscapp.carlife.web;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** For the album OCR tests: the device's photo album (the media provider) with pictures the test draws. */
public final class AlbumPhotos extends ContentProvider {

    /** Picture id → file. */
    private final Map<String, String> files = new LinkedHashMap<>();

    /** An empty album, installed as the media provider. */
    public static AlbumPhotos install() {
        AlbumPhotos album = new AlbumPhotos();
        ShadowContentResolver.registerProviderInternal("media", album);
        return album;
    }

    /** A photo of this size in one colour; its album address. */
    public Uri photo(int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = File.createTempFile("album", ".jpg");
        ImageIO.write(image, "jpg", file);
        String id = String.valueOf(files.size() + 1);
        files.put(id, file.getPath());
        return Uri.parse("content://media/external/images/media/" + id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        c.addRow(new Object[]{files.get(uri.getLastPathSegment())});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
