/*
 * Shows one image full screen in a zoomable PhotoView. The URL comes from the "ImageUrl" intent
 * extra and is loaded with Glide, and the close button ends the activity.
 */
package com.velrirel;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;

public class FullImageActivity extends BaseActivity {
    @BindView(R.id.fullIv)
    PhotoView fullIv;
    @BindView(R.id.closeBtn)
    Button closeBtn;
    private String TAG = "FullImageActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        ButterKnife.bind(this);
        // Without the extra, the view stays empty but the close button still works.
        if (getIntent().hasExtra("ImageUrl") && getIntent().getStringExtra("ImageUrl") != null) {
            String url = getIntent().getStringExtra("ImageUrl");
            Log.e(TAG, "image url: " + url);
            Glide.with(this)
                    .load(Uri.parse(url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(fullIv);
        }
        closeBtn.setOnClickListener(v -> finish());
    }

    @Override
    protected void internetAvailable() {

    }


}
