// Stand-in for the Croperino image picker: camera (request 1) or gallery (request 2) into CroperinoFileUtil's temp file.
package com.mikelau.croperino;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class Croperino {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    public static void prepareChooser(Activity activity, String message, int color) {
        SpannableString title = new SpannableString(message);
        title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> {
                    if (which == 0) {
                        prepareCamera(activity);
                    } else {
                        prepareGallery(activity);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** The same chooser; callers use it where the gallery must stay on offer beside the camera. */
    public static void prepareChooserWithGallery(Activity activity, String message, int color) {
        prepareChooser(activity, message, color);
    }

    public static void prepareCamera(Activity activity) {
        File file = CroperinoFileUtil.newTempFile(activity);
        Uri output;
        try {
            output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.e("Croperino", "no FileProvider <package>.provider serves " + file + ": " + e);
            Toast.makeText(activity, "Camera cannot write the photo", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_CAMERA);
    }

    public static void prepareGallery(Activity activity) {
        CroperinoFileUtil.newTempFile(activity);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, REQUEST_GALLERY);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can handle this", Toast.LENGTH_SHORT).show();
        }
    }
}
