// Stand-in for the notbytes barcode reader fragment: camera preview frames decoded with ZXing, results handed to its listener.
package com.notbytes.barcode_reader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BarcodeReaderFragment extends Fragment implements TextureView.SurfaceTextureListener {
    private static final long FRAME_INTERVAL_MS = 500;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable frameGrabber = this::grabFrame;
    private ExecutorService decoder;
    private BarcodeReaderListener listener;
    private TextureView preview;
    private Camera camera;
    private ToneGenerator toneGenerator;
    private boolean scanning = true;
    private boolean decoding;

    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeReaderListener) {
            listener = (BarcodeReaderListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decoder = Executors.newSingleThreadExecutor();
        preview = new TextureView(requireContext());
        preview.setSurfaceTextureListener(this);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    public void onPause() {
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        decoder.shutdownNow();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        super.onDestroy();
    }

    public void pauseScanning() {
        scanning = false;
    }

    public void resumeScanning() {
        scanning = true;
    }

    public void playBeep() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            toneGenerator = null;
        }
    }

    private static Barcode decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            // Every result gets valueFormat TEXT, a rawValue and displayValue both equal to the
            // decoded text, and no format, whereas Mobile Vision's detector (whose Barcode type
            // this is) sets format and valueFormat from the code it reads, such as URL or e-mail.
            barcode.valueFormat = Barcode.TEXT;
            return barcode;
        } catch (NotFoundException e) {
            return null;
        }
    }

    private void deliver(Barcode barcode) {
        if (scanning && listener != null && isAdded()) {
            listener.onScanned(barcode);
        }
    }

    private void grabFrame() {
        if (camera == null) {
            return;
        }
        if (scanning && !decoding && preview.isAvailable()) {
            Bitmap frame = preview.getBitmap();
            if (frame != null) {
                scanFrame(frame);
            }
        }
        // Here the preview is sampled as a bitmap every 500 ms and decoded with ZXing, rather than
        // every camera frame being fed to a Mobile Vision detector as in the library.
        mainHandler.postDelayed(frameGrabber, FRAME_INTERVAL_MS);
    }

    /** Decodes one frame that the camera sees and hands a code found in it to the listener; the future ends
     *  once the result is posted to the main thread. */
    public Future<?> scanFrame(Bitmap frame) {
        decoding = true;
        return decoder.submit(() -> {
            Barcode barcode = decode(frame);
            mainHandler.post(() -> {
                decoding = false;
                if (barcode != null) {
                    deliver(barcode);
                }
            });
        });
    }

    private void startCamera() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) {
                listener.onCameraPermissionDenied();
            }
            return;
        }
        if (camera != null || preview == null || !preview.isAvailable()) {
            return;
        }
        int cameraId = backCameraId();
        if (cameraId < 0) {
            reportError("No back camera");
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(displayOrientation(cameraId));
            camera.setPreviewTexture(preview.getSurfaceTexture());
            camera.startPreview();
            mainHandler.postDelayed(frameGrabber, FRAME_INTERVAL_MS);
        } catch (IOException | RuntimeException e) {
            stopCamera();
            reportError("Camera unavailable: " + e.getMessage());
        }
    }

    private void stopCamera() {
        mainHandler.removeCallbacks(frameGrabber);
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void reportError(String message) {
        if (listener != null) {
            listener.onScanError(message);
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return -1;
    }

    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Activity activity = requireActivity();
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (isResumed()) {
            startCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        stopCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
