/*
 * Gives Matisse image loading through Glide. Thumbnails are square, center-cropped bitmaps. Full
 * images are fitted inside the requested size at high priority, and GIFs animate only in the full
 * view.
 */
package com.velrirel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {

    /**
     * Crops to a resize-by-resize square and shows the placeholder until the bitmap is ready.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, final ImageView imageView, Uri uri) {
        // you can call placeholder and error with .placeholder ,error
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop())
                .into(imageView);
    }

    /**
     * asBitmap decodes only a still frame, so GIF thumbnails don't animate; otherwise this matches
     * loadThumbnail.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, final ImageView imageView, Uri uri) {
        // you can call placeholder and error with .placeholder ,error

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop())
                .into(imageView);
    }

    /**
     * fitCenter keeps the whole image inside resizeX by resizeY without cropping. HIGH priority
     * puts this load ahead of lower-priority loads.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // you can call placeholder and error with .placeholder ,error

        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter())
                .into(imageView);


    }

    /**
     * asGif keeps the animation, unlike the bitmap decoding used for thumbnails.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter())
                .into(imageView);


    }

    /**
     * Tells Matisse this engine can play animated GIFs, in line with the asGif load in
     * loadGifImage.
     */
    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
