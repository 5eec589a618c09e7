/*
 * Downloads a URL over HttpURLConnection and streams the response body into a local file in 1 MiB
 * chunks. A completion flag is set only after the copy loop ends, so a failed copy deletes the
 * partially written file. The connection is disconnected in every case, and all failures are
 * logged rather than thrown, so the caller gets no result or exception to tell success from
 * failure.
 */
package com.velrirel.FileDownloader;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    /**
     * 1024 × 1024 bytes, the size of the read buffer allocated per call.
     */
    private static final int MEGABYTE = 1048576;

    /**
     * The File passed as directory is opened directly by FileOutputStream, so it must name the
     * target file, not a folder; an existing file is overwritten.
     */
    public static void downloadFile(String fileURL, File directory) {
        try {
            URL url = new URL(fileURL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            try {
                urlConnection.connect();

                try (InputStream inputStream = urlConnection.getInputStream()) {
                    boolean completed = false;
                    // The file is closed before the finally below, which deletes a partial one.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(directory)) {
                        urlConnection.getContentLength();

                        byte[] buffer = new byte[MEGABYTE];
                        int bufferLength = 0;
                        // read returns -1 at the end of the stream, which ends the loop; each pass
                        // writes only the bytes actually read.
                        while ((bufferLength = inputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, bufferLength);
                        }
                        completed = true;
                    } finally {
                        if (!completed) {
                            // Reached when reading or writing throws; the stream is already
                            // closed, so the incomplete file can be removed.
                            directory.delete();
                        }
                    }
                }
            } finally {
                // In a finally, so the connection is released even when connect or the copy
                // throws.
                urlConnection.disconnect();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("STAMP_ICON", "downloadFile:FileNotFoundException: " + e.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("STAMP_ICON", "downloadFile:MalformedURLException: " + e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("STAMP_ICON", "downloadFile:IOException: " + e.toString());
        }
    }

}
