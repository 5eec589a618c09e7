/*
 * Copies the four BindView views of an InvoiceAttachmentList into its fields and clears them again
 * on unbind. Views are looked up under the activity's window decor view unless a source view is
 * given. Each lookup requires the view to exist with the expected type, and the quoted field name
 * is used in the error message. A second unbind throws, because the first one nulls target.
 */
package com.velrirel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvoiceAttachmentList_ViewBinding implements Unbinder {
  private InvoiceAttachmentList target;

  public InvoiceAttachmentList_ViewBinding(InvoiceAttachmentList target) {
    // The decor view is the window's root, so it contains the views inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAttachmentList_ViewBinding(InvoiceAttachmentList target, View source) {
    this.target = target;

    // ButterKnife's required lookup fails when the id is missing or the view is of another type,
    // instead of leaving the field null.
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txtNoCard, "field 'txtNoCard'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvoiceAttachmentList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.dataLayout = null;
    target.toolbar = null;
    target.txtNoCard = null;
    target.recyclerview = null;
  }
}
