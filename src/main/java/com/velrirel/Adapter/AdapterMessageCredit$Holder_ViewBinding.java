/*
 * Binds the three TextViews and the buy Button of AdapterMessageCredit.Holder to a row view by id
 * and clears them on unbind. The constructor fails at once if any view is missing or of another
 * type.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterMessageCredit$Holder_ViewBinding implements Unbinder {
  private AdapterMessageCredit.Holder target;

  public AdapterMessageCredit$Holder_ViewBinding(AdapterMessageCredit.Holder target, View source) {
    this.target = target;

    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txt_package_name, "field 'txtPackageName'", TextView.class);
    target.txtPackageValue = Utils.findRequiredViewAsType(source, R.id.txt_package_value, "field 'txtPackageValue'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    // The buy button must be a Button, since its type is checked on lookup.
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  public void unbind() {
    AdapterMessageCredit.Holder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPackageName = null;
    target.txtPackageValue = null;
    target.txtDetail = null;
    target.btnBuy = null;
  }
}
