/*
 * Binds eighteen view fields of MyAppStoreConfigurationActivity to views found by ID under a
 * source view, and routes clicks on five of them to the activity's onViewClicked(View). The
 * clickable views are also kept in fields of this binding, so unbind can still detach their
 * listeners after the activity's fields are cleared. unbind nulls every bound field, removes the
 * five listeners, and works only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class MyAppStoreConfigurationActivity_ViewBinding implements Unbinder {
    private MyAppStoreConfigurationActivity target;

    /**
     * Separate handles to the clickable views; unbind needs them because it nulls the matching
     * activity fields before removing the listeners.
     */
    private View cardAppDescView;
    private View cardBgImageView;
    private View btnSubmitView;
    private View llCategoryHintSpinnerView;
    private View llRatingHintSpinnerView;

    /**
     * Searches the whole window, so setContentView must have run before this binding is built.
     */
    public MyAppStoreConfigurationActivity_ViewBinding(MyAppStoreConfigurationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so that the anonymous listeners can call onViewClicked on it.
     */
    public MyAppStoreConfigurationActivity_ViewBinding(final MyAppStoreConfigurationActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the untyped lookup returns the view that serves both for
        // the typed field and for the listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.edtAppName = Utils.findRequiredViewAsType(source, R.id.edt_app_name, "field 'edtAppName'", EditText.class);
        target.tilAppName = Utils.findRequiredViewAsType(source, R.id.til_app_name, "field 'tilAppName'", TextInputLayout.class);
        target.edtAppSubtitle = Utils.findRequiredViewAsType(source, R.id.edt_app_subtitle, "field 'edtAppSubtitle'", EditText.class);
        target.tilAppSubtitle = Utils.findRequiredViewAsType(source, R.id.til_app_subtitle, "field 'tilAppSubtitle'", TextInputLayout.class);
        target.spinnerBusinessCategory = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinnerBusinessCategory'", Spinner.class);
        target.spinnerRating = Utils.findRequiredViewAsType(source, R.id.spinner_rating, "field 'spinnerRating'", Spinner.class);
        // The description names both the field and the method, so a missing ID produces an error
        // that points at both bindings.
        view = Utils.findRequiredView(source, R.id.card_app_desc, "field 'cardAppDesc' and method 'onViewClicked'");
        target.cardAppDesc = Utils.castView(view, R.id.card_app_desc, "field 'cardAppDesc'", CardView.class);
        cardAppDescView = view;
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until the main thread runs its queued re-enable step, so a fast double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed on so that the single handler can tell the five
                // sources apart by ID.
                target.onViewClicked(clickedView);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.card_bg_image, "field 'cardBgImage' and method 'onViewClicked'");
        target.cardBgImage = Utils.castView(view, R.id.card_bg_image, "field 'cardBgImage'", CardView.class);
        cardBgImageView = view;
        // Same pattern for the background-image card, which shares the one handler with the other
        // four clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The submit button also goes through onViewClicked rather than through a dedicated
        // method.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // llCategoryValue and llAgeRatingValue are bound as plain fields with no click listener;
        // only the hint-spinner layouts respond to taps.
        target.llCategoryValue = Utils.findRequiredViewAsType(source, R.id.ll_category_value, "field 'llCategoryValue'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_category_hint_spinner, "field 'llCategoryHintSpinner' and method 'onViewClicked'");
        target.llCategoryHintSpinner = Utils.castView(view, R.id.ll_category_hint_spinner, "field 'llCategoryHintSpinner'", LinearLayout.class);
        llCategoryHintSpinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llAgeRatingValue = Utils.findRequiredViewAsType(source, R.id.ll_age_rating_value, "field 'llAgeRatingValue'", LinearLayout.class);
        // Last clickable view; the two count text views that follow are bound without listeners.
        view = Utils.findRequiredView(source, R.id.ll_rating_hint_spinner, "field 'llRatingHintSpinner' and method 'onViewClicked'");
        target.llRatingHintSpinner = Utils.castView(view, R.id.ll_rating_hint_spinner, "field 'llRatingHintSpinner'", LinearLayout.class);
        llRatingHintSpinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAppNameCount = Utils.findRequiredViewAsType(source, R.id.tv_app_name_count, "field 'tvAppNameCount'", TextView.class);
        target.tvAppSubtitleCount = Utils.findRequiredViewAsType(source, R.id.tv_app_subtitle_count, "field 'tvAppSubtitleCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAppStoreConfigurationActivity target = this.target;
        // Guards against a second unbind; target is cleared right after, so the binding no longer
        // holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, leaving the listeners
        // below as the only links still to remove.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.edtAppName = null;
        target.tilAppName = null;
        target.edtAppSubtitle = null;
        target.tilAppSubtitle = null;
        target.spinnerBusinessCategory = null;
        target.spinnerRating = null;
        target.cardAppDesc = null;
        target.ivLogo = null;
        target.cardBgImage = null;
        target.btnSubmit = null;
        target.llCategoryValue = null;
        target.llCategoryHintSpinner = null;
        target.llAgeRatingValue = null;
        target.llRatingHintSpinner = null;
        target.tvAppNameCount = null;
        target.tvAppSubtitleCount = null;

        // Listeners are removed through the stored views, since the activity fields above are
        // already null; removing them releases the anonymous listeners that reference the
        // activity.
        cardAppDescView.setOnClickListener(null);
        cardAppDescView = null;
        cardBgImageView.setOnClickListener(null);
        cardBgImageView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llCategoryHintSpinnerView.setOnClickListener(null);
        llCategoryHintSpinnerView = null;
        llRatingHintSpinnerView.setOnClickListener(null);
        llRatingHintSpinnerView = null;
    }
}
