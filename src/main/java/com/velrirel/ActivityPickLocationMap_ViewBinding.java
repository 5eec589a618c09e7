/*
 * ButterKnife view binding for ActivityPickLocationMap. The two-argument constructor looks up each
 * required view by id under source and assigns it to the activity's fields. It routes button
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener; it may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPickLocationMap_ViewBinding implements Unbinder {
  private ActivityPickLocationMap target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been cleared.
   */
  private View btnCurrentLocationView;

  @UiThread
  public ActivityPickLocationMap_ViewBinding(ActivityPickLocationMap target) {
    // Binds against the activity's decor view, so ids anywhere in its window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPickLocationMap_ViewBinding(final ActivityPickLocationMap target, View source) {
    this.target = target;

    View view;
    target.txtCurrentLocation = Utils.findRequiredViewAsType(source, R.id.txt_CurrentLocation, "field 'txtCurrentLocation'", TextView.class);
    // Throws if the id is missing under source, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_current_location, "field 'btnCurrentLocation' and method 'onViewClicked'");
    target.btnCurrentLocation = Utils.castView(view, R.id.btn_current_location, "field 'btnCurrentLocation'", Button.class);
    btnCurrentLocationView = view;
    // Rapid repeated clicks are suppressed before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLocationPinUp = Utils.findRequiredViewAsType(source, R.id.imgLocationPinUp, "field 'imgLocationPinUp'", ImageView.class);
    target.mapLinearLayout = Utils.findRequiredViewAsType(source, R.id.mapLinearLayout, "field 'mapLinearLayout'", LinearLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    target.footerLayout = Utils.findRequiredViewAsType(source, R.id.footerLayout, "field 'footerLayout'", LinearLayout.class);
    target.houseNumberEt = Utils.findRequiredViewAsType(source, R.id.houseNumberEt, "field 'houseNumberEt'", EditText.class);
    target.apartmentEt = Utils.findRequiredViewAsType(source, R.id.apartmentEt, "field 'apartmentEt'", EditText.class);
    target.landmarkEt = Utils.findRequiredViewAsType(source, R.id.landmarkEt, "field 'landmarkEt'", EditText.class);
    target.labelEt = Utils.findRequiredViewAsType(source, R.id.labelEt, "field 'labelEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityPickLocationMap target = this.target;
    // A second unbind throws instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCurrentLocation = null;
    target.btnCurrentLocation = null;
    target.imgLocationPinUp = null;
    target.mapLinearLayout = null;
    target.addressLayout = null;
    target.footerLayout = null;
    target.houseNumberEt = null;
    target.apartmentEt = null;
    target.landmarkEt = null;
    target.labelEt = null;

    btnCurrentLocationView.setOnClickListener(null);
    btnCurrentLocationView = null;
  }
}
