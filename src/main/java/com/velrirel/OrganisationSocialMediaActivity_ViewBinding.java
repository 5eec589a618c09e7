/*
 * Binds the views of an OrganisationSocialMediaActivity layout to the activity's fields and routes
 * save-button clicks to the activity's onClick, then undoes both on unbind. The constructor looks
 * up each view by id under a root view and fails at once if a view is missing or has the wrong
 * type. unbind nulls every bound field and detaches the click listener. Each binding object may be
 * unbound only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class OrganisationSocialMediaActivity_ViewBinding implements Unbinder {
  private OrganisationSocialMediaActivity target;

  /**
   * Kept separately so unbind can still reach the button after it has nulled target.btnSave.
   */
  private View btnSaveView;

  public OrganisationSocialMediaActivity_ViewBinding(OrganisationSocialMediaActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationSocialMediaActivity_ViewBinding(final OrganisationSocialMediaActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Throws if R.id.btn_save is absent; the description names both the field and the method so
    // the error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtFacebook = Utils.findRequiredViewAsType(source, R.id.edt_facebook, "field 'edtFacebook'", EditText.class);
    target.tilFacebook = Utils.findRequiredViewAsType(source, R.id.til_facebook, "field 'tilFacebook'", TextInputLayout.class);
    target.edtYoutube = Utils.findRequiredViewAsType(source, R.id.edt_youtube, "field 'edtYoutube'", EditText.class);
    target.tilYoutube = Utils.findRequiredViewAsType(source, R.id.til_youtube, "field 'tilYoutube'", TextInputLayout.class);
    target.edtLinkedin = Utils.findRequiredViewAsType(source, R.id.edt_linkedin, "field 'edtLinkedin'", EditText.class);
    target.tilLinkedin = Utils.findRequiredViewAsType(source, R.id.til_linkedin, "field 'tilLinkedin'", TextInputLayout.class);
    target.edtTwitter = Utils.findRequiredViewAsType(source, R.id.edt_twitter, "field 'edtTwitter'", EditText.class);
    target.tilTwitter = Utils.findRequiredViewAsType(source, R.id.til_twitter, "field 'tilTwitter'", TextInputLayout.class);
    target.edtPinterest = Utils.findRequiredViewAsType(source, R.id.edt_pinterest, "field 'edtPinterest'", EditText.class);
    target.tilPinterest = Utils.findRequiredViewAsType(source, R.id.til_pinterest, "field 'tilPinterest'", TextInputLayout.class);
    target.edtInstagram = Utils.findRequiredViewAsType(source, R.id.edt_instagram, "field 'edtInstagram'", EditText.class);
    target.tilInstagram = Utils.findRequiredViewAsType(source, R.id.til_instagram, "field 'tilInstagram'", TextInputLayout.class);
    target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edt_website, "field 'edtWebsite'", EditText.class);
    target.tilWebsite = Utils.findRequiredViewAsType(source, R.id.til_website, "field 'tilWebsite'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    OrganisationSocialMediaActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnSave = null;
    target.edtFacebook = null;
    target.tilFacebook = null;
    target.edtYoutube = null;
    target.tilYoutube = null;
    target.edtLinkedin = null;
    target.tilLinkedin = null;
    target.edtTwitter = null;
    target.tilTwitter = null;
    target.edtPinterest = null;
    target.tilPinterest = null;
    target.edtInstagram = null;
    target.tilInstagram = null;
    target.edtWebsite = null;
    target.tilWebsite = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the button no
    // longer keeps the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
