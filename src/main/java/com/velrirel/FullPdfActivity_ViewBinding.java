/*
 * Binds the PDFView and toolbar fields of the PDF activity from its view tree and nulls them on
 * unbind. A missing or mistyped ID throws at bind time, and unbinding twice throws
 * IllegalStateException.
 */
package com.velrirel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class FullPdfActivity_ViewBinding implements Unbinder {
  private FullPdfActivity target;

  public FullPdfActivity_ViewBinding(FullPdfActivity target) {
    // Uses the window's decor view as the search root, since no other source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public FullPdfActivity_ViewBinding(FullPdfActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FullPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.toolbar = null;
  }
}
