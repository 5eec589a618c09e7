/*
 * Fills the ten view fields of an OrganisationTimingAdapter row holder from a row view, and clears
 * them again on request. The constructor looks up each view by id under the given source view and
 * stores it on the holder. unbind drops the holder reference and nulls every field, so a binding
 * can be cleared only once.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class OrganisationTimingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private OrganisationTimingAdapter.MyViewHolder target;

  public OrganisationTimingAdapter$MyViewHolder_ViewBinding(
      OrganisationTimingAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout ids and these fields must stay in step.
    target.labelOpen = Utils.findRequiredViewAsType(source, R.id.label_open, "field 'labelOpen'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txtDay'", TextView.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.status_switch, "field 'statusSwitch'", Switch.class);
    target.txtOpen = Utils.findRequiredViewAsType(source, R.id.edt_open, "field 'txtOpen'", TextView.class);
    target.txtClose = Utils.findRequiredViewAsType(source, R.id.edt_close, "field 'txtClose'", TextView.class);
    target.layoutOpenTime = Utils.findRequiredViewAsType(source, R.id.layout_open_time, "field 'layoutOpenTime'", LinearLayout.class);
    target.layoutCloseTime = Utils.findRequiredViewAsType(source, R.id.layout_close_time, "field 'layoutCloseTime'", LinearLayout.class);
    target.layoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch, "field 'layoutSwitch'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.layoutCopy = Utils.findRequiredViewAsType(source, R.id.layout_copy, "field 'layoutCopy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganisationTimingAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelOpen = null;
    target.txtDay = null;
    target.statusSwitch = null;
    target.txtOpen = null;
    target.txtClose = null;
    target.layoutOpenTime = null;
    target.layoutCloseTime = null;
    target.layoutSwitch = null;
    target.layoutMain = null;
    target.layoutCopy = null;
  }
}
