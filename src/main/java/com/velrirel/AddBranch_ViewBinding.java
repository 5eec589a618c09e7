/*
 * Connects AddBranch's three annotated TextInputLayout fields to their layout views by id, and
 * unbind clears them again.
 */
package com.velrirel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddBranch_ViewBinding implements Unbinder {
  private AddBranch target;

  public AddBranch_ViewBinding(AddBranch target) {
    // Uses the activity's window decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddBranch_ViewBinding(AddBranch target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or has the wrong view type.
    target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'tilAddress'", TextInputLayout.class);
    target.tilCommissionRate = Utils.findRequiredViewAsType(source, R.id.til_commission_rate, "field 'tilCommissionRate'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddBranch target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilName = null;
    target.tilAddress = null;
    target.tilCommissionRate = null;
  }
}
