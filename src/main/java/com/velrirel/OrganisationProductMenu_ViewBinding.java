/*
 * Connects the views of an OrganisationProductMenu screen to that object's fields and sends clicks
 * on five of them to its single onClick method, then undoes all of it in unbind. The constructor
 * looks up each id under a source view and casts the view to the field's type. For the five
 * clickable views it also keeps a private reference, so unbind can detach their listeners. The
 * lookups are required: a missing or wrongly typed view makes Utils throw, and the quoted field
 * description appears in the message. unbind may run only once; a second call throws.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class OrganisationProductMenu_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private OrganisationProductMenu target;

  /**
   * This and the four View fields below are kept only so unbind can remove the click listeners.
   * The target's own typed fields are cleared separately.
   */
  private View imgProductView;

  private View imgPdfView;

  private View imgAvtarView;

  private View btnUploadView;

  private View btnDeleteView;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window content.
   */
  public OrganisationProductMenu_ViewBinding(OrganisationProductMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationProductMenu_ViewBinding(final OrganisationProductMenu target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: find it, cast it into the target field, remember it,
    // then attach a listener.
    View view;
    target.layoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'layoutNotes'", LinearLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.txtNoRecordFound = Utils.findRequiredViewAsType(source, R.id.txt_no_record_found, "field 'txtNoRecordFound'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct' and method 'onClick'");
    target.imgProduct = Utils.castView(view, R.id.img_product, "field 'imgProduct'", ImageView.class);
    imgProductView = view;
    // The debouncing listener ignores rapid repeated clicks. All five listeners call the same
    // target.onClick, so that handler must tell the views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pdf, "field 'imgPdf' and method 'onClick'");
    target.imgPdf = Utils.castView(view, R.id.img_pdf, "field 'imgPdf'", ImageView.class);
    imgPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avtar, "field 'imgAvtar' and method 'onClick'");
    target.imgAvtar = Utils.castView(view, R.id.img_avtar, "field 'imgAvtar'", ImageView.class);
    imgAvtarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    // Cast to TextView rather than Button, so the layout may hold any TextView there, a Button
    // included.
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    OrganisationProductMenu target = this.target;
    // Reading and clearing target first makes a second unbind fail immediately, before anything is
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNotes = null;
    target.layoutButton = null;
    target.layoutMain = null;
    target.toolbarTitle = null;
    target.txtNoRecordFound = null;
    target.toolbar = null;
    target.imgProduct = null;
    target.imgPdf = null;
    target.imgAvtar = null;
    target.btnUpload = null;
    target.btnDelete = null;
    target.pdfView = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listener objects.
    imgProductView.setOnClickListener(null);
    imgProductView = null;
    imgPdfView.setOnClickListener(null);
    imgPdfView = null;
    imgAvtarView.setOnClickListener(null);
    imgAvtarView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
