// Stand-in for the Croperino image picker's file helper: the temp image file, storage permission check, gallery copy.
package com.mikelau.croperino;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CroperinoFileUtil {
    static final int REQUEST_STORAGE = 1;
    private static final String TEMP_NAME = "croperino_temp_photo.jpg";
    private static File mFileTemp;

    /** The image file last picked or captured; in the cache directory, where java.io.tmpdir points on Android. */
    public static File getmFileTemp() {
        if (mFileTemp == null) {
            mFileTemp = new File(System.getProperty("java.io.tmpdir"), TEMP_NAME);
        }
        return mFileTemp;
    }

    static File newTempFile(Context context) {
        mFileTemp = new File(context.getCacheDir(), TEMP_NAME);
        return mFileTemp;
    }

    /** True when the app may read and write images; otherwise asks for the storage permissions and returns false. */
    public static boolean verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }

    /** Copies the image that a gallery result points at into the temp file. */
    public static void newGalleryFile(Intent data, Context context) {
        File target = newTempFile(context);
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            Log.e("Croperino", "gallery result holds no image");
            return;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            Log.e("Croperino", "gallery copy failed: " + e);
        }
    }
}
