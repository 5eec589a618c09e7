/*
 * Shows one picture or video full screen from a PicturesVideosModel passed as the serializable
 * "PhotoVideoData" extra. init picks the view by file type and hands the URL to Glide for images,
 * or to a VideoView with playback controls for videos. The close button finishes the activity. A
 * loading dialog covers video preparation and is shared by loadVideo's listeners and onDestroy.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.velrirel.Model.PicturesVideosModel;

public class PhotoVideoPreviewActivity extends AppCompatActivity {

    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.closeBtn)
    Button closeBtn;


    String TAG = "PhotoVideoPreviewActivity";

    /**
     * Created only for videos; it stays null for images, which is why onDestroy checks it.
     */
    ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_video_preview);
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing when its activity is destroyed avoids
        // Android's leaked-window error.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        super.onDestroy();
    }

    private void init() {

        // Without the extra, or with a file type other than 1 or 2, nothing is loaded and both
        // views keep their layout visibility; only the close button is wired.
        if (getIntent().hasExtra("PhotoVideoData") && getIntent().getSerializableExtra("PhotoVideoData") != null) {

            PicturesVideosModel picturesVideosModel = (PicturesVideosModel) getIntent().getSerializableExtra("PhotoVideoData");
            Log.e(TAG, "url: " + picturesVideosModel.getFileURL());

            // File type 1 is an image, 2 is a video
            if (picturesVideosModel.getFileType() == 1) {
                photoView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);

                loadImage(picturesVideosModel);

            } else if (picturesVideosModel.getFileType() == 2) {

                photoView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                loadVideo(picturesVideosModel);
            }

        }


        closeBtn.setOnClickListener(v -> {

            finish();

        });

    }

    private void loadImage(PicturesVideosModel picturesVideosModel) {


        // Glide loads asynchronously and ties the request to this activity, so the request is
        // dropped if the activity is destroyed first.
        Glide.with(PhotoVideoPreviewActivity.this)
                .load(picturesVideosModel.getFileURL())
                .into(photoView);

    }

    private void loadVideo(PicturesVideosModel picturesVideosModel) {

        // The dialog cannot be cancelled, so it stays up until the video is prepared or reports an
        // error, or the activity is destroyed.
        mDialog = new ProgressDialog(PhotoVideoPreviewActivity.this);
        mDialog.setMessage(getString(R.string.txt_loading));
        mDialog.setCancelable(false);
        mDialog.show();

        // Create media controller
        MediaController mediaController = new MediaController(PhotoVideoPreviewActivity.this);
        // Anchoring to the video view places the playback controls over it.
        mediaController.setAnchorView(videoView);
        // Parse the file URL
        Uri uri = Uri.parse(picturesVideosModel.getFileURL());

        videoView.setMediaController(mediaController);
        // Set the new Uri to our VideoView
        videoView.setVideoURI(uri);
        // Start playback once prepared
        videoView.setOnPreparedListener(mp -> {
            mDialog.dismiss();
            videoView.start();
        });
        // Error
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (mDialog.isShowing())
                mDialog.dismiss();
            videoView.suspend();
            // Returning false lets VideoView fall back to its own handling, which shows its
            // default error dialog when the view is attached to a window.
            return false;
        });
    }
}
