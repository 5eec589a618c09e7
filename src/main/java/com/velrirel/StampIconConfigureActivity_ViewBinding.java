/*
 * Binds StampIconConfigureActivity's layout views into its fields and sends clicks on the three
 * color swatches, the icon preview and the save button to onViewClicked, in ButterKnife's
 * generated-binding form. The constructor fills every field from the source view and keeps each
 * clickable view so that unbind can later remove its listener. unbind clears the fields and
 * listeners and works only once per binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StampIconConfigureActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private StampIconConfigureActivity target;

    /**
     * These five views are kept only so unbind can remove the click listener from each.
     */
    private View cardBackgroundColorView;

    private View stampImageView;

    private View emptyStampBackgroundColorView;

    private View filledStampBackgroundColorView;

    private View saveStampIconConfigDataView;

    @UiThread
    public StampIconConfigureActivity_ViewBinding(StampIconConfigureActivity target) {
        // Binds against the window's decor view, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StampIconConfigureActivity_ViewBinding(final StampIconConfigureActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field in the description string
        // if the id is missing or the view has another type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
        target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageStampImage1 = Utils.findRequiredViewAsType(source, R.id.image_stampImage1, "field 'imageStampImage1'", ImageView.class);
        target.imageStampFilledEmpty1 = Utils.findRequiredViewAsType(source, R.id.image_stampFilledEmpty1, "field 'imageStampFilledEmpty1'", ImageView.class);
        target.imageStampImage2 = Utils.findRequiredViewAsType(source, R.id.image_stampImage2, "field 'imageStampImage2'", ImageView.class);
        target.imageStampFilledEmpty2 = Utils.findRequiredViewAsType(source, R.id.image_stampFilledEmpty2, "field 'imageStampFilledEmpty2'", ImageView.class);
        target.linCardBackground = Utils.findRequiredViewAsType(source, R.id.lin_CardBackground, "field 'linCardBackground'", LinearLayout.class);
        // Clickable views are found untyped first so the same view can be cast into the field and
        // also given a listener; the description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.img_CardBackgroundColor, "field 'imgCardBackgroundColor' and method 'onViewClicked'");
        target.imgCardBackgroundColor = Utils.castView(view, R.id.img_CardBackgroundColor, "field 'imgCardBackgroundColor'", ImageView.class);
        cardBackgroundColorView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_StampImage, "field 'imgStampImage' and method 'onViewClicked'");
        target.imgStampImage = Utils.castView(view, R.id.img_StampImage, "field 'imgStampImage'", ImageView.class);
        stampImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_EmptyStampBackgroundColor, "field 'imgEmptyStampBackgroundColor' and method 'onViewClicked'");
        target.imgEmptyStampBackgroundColor = Utils.castView(view, R.id.img_EmptyStampBackgroundColor, "field 'imgEmptyStampBackgroundColor'", ImageView.class);
        emptyStampBackgroundColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_FilledStampBackgroundColor, "field 'imgFilledStampBackgroundColor' and method 'onViewClicked'");
        target.imgFilledStampBackgroundColor = Utils.castView(view, R.id.img_FilledStampBackgroundColor, "field 'imgFilledStampBackgroundColor'", ImageView.class);
        filledStampBackgroundColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_saveStampIconConfigData, "field 'btnSaveStampIconConfigData' and method 'onViewClicked'");
        target.btnSaveStampIconConfigData = Utils.castView(view, R.id.btn_saveStampIconConfigData, "field 'btnSaveStampIconConfigData'", Button.class);
        saveStampIconConfigDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining sample slots are plain lookups with no listener.
        target.imageStampFilledEmpty3 = Utils.findRequiredViewAsType(source, R.id.image_stampFilledEmpty3, "field 'imageStampFilledEmpty3'", ImageView.class);
        target.imageStampImage3 = Utils.findRequiredViewAsType(source, R.id.image_stampImage3, "field 'imageStampImage3'", ImageView.class);
        target.imageStampFilledEmpty4 = Utils.findRequiredViewAsType(source, R.id.image_stampFilledEmpty4, "field 'imageStampFilledEmpty4'", ImageView.class);
        target.imageStampImage4 = Utils.findRequiredViewAsType(source, R.id.image_stampImage4, "field 'imageStampImage4'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StampIconConfigureActivity target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.toolbarTitle = null;
        target.imgNotification = null;
        target.txtBedge = null;
        target.relNotification = null;
        target.toolbar = null;
        target.imageStampImage1 = null;
        target.imageStampFilledEmpty1 = null;
        target.imageStampImage2 = null;
        target.imageStampFilledEmpty2 = null;
        target.linCardBackground = null;
        target.imgCardBackgroundColor = null;
        target.imgStampImage = null;
        target.imgEmptyStampBackgroundColor = null;
        target.imgFilledStampBackgroundColor = null;
        target.btnSaveStampIconConfigData = null;
        target.imageStampFilledEmpty3 = null;
        target.imageStampImage3 = null;
        target.imageStampFilledEmpty4 = null;
        target.imageStampImage4 = null;

        // Removing the listeners drops the views' hold on the anonymous listeners, which reference
        // target.
        cardBackgroundColorView.setOnClickListener(null);
        cardBackgroundColorView = null;
        stampImageView.setOnClickListener(null);
        stampImageView = null;
        emptyStampBackgroundColorView.setOnClickListener(null);
        emptyStampBackgroundColorView = null;
        filledStampBackgroundColorView.setOnClickListener(null);
        filledStampBackgroundColorView = null;
        saveStampIconConfigDataView.setOnClickListener(null);
        saveStampIconConfigDataView = null;
    }
}
