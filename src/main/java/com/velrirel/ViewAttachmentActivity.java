/*
 * Checks the "extra_attachment" address on create, then showAttachment chooses between two views
 * by the address's ending. Addresses ending in ".pdf" are fetched by the ShowPdf background task
 * into a cache file and loaded into the PDF view. Any other address is handed to Glide for the
 * zoomable image view. Exactly one of the two views is visible at a time. When offline, the base
 * class alert is shown, and internetAvailable calls showAttachment again once the connection
 * returns.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.velrirel.FileDownloader.FileDownloader;

import java.io.File;

/**
 * Shows an invoice attachment ("extra_attachment" = its address): a PDF is downloaded to the cache
 * and shown page by page, an image is shown with zoom.
 */
public class ViewAttachmentActivity extends BaseActivity {

    private PDFView pdfView;
    private PhotoView imgAttachment;
    private String attachmentUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_attachment);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_invoice_attachment);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pdfView = findViewById(R.id.pdfView);
        imgAttachment = findViewById(R.id.img_attachment);
        attachmentUrl = getIntent().getStringExtra("extra_attachment");
        // A null or blank address shows an information dialog that finishes the screen; the return
        // keeps showAttachment from calling toLowerCase on null.
        if (attachmentUrl == null || attachmentUrl.trim().isEmpty()) {
            Config.showValidationDialog(getString(R.string.invoice_attachment_is_not_available), getString(R.string.information), this, this::finish);
            return;
        }
        showAttachment();
    }

    private void showAttachment() {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        // The test ignores case, e.g. ".../Bill.PDF" takes the PDF path. An address with anything
        // after ".pdf", such as a query string, does not end with ".pdf" and goes to Glide.
        if (attachmentUrl.toLowerCase().endsWith(".pdf")) {
            imgAttachment.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            new ShowPdf().execute();
        } else {
            pdfView.setVisibility(View.GONE);
            imgAttachment.setVisibility(View.VISIBLE);
            Glide.with(this).load(attachmentUrl).into(imgAttachment);
        }
    }

    /**
     * Each execution gets its own progress dialog, shown in onPreExecute and dismissed in
     * onPostExecute on the main thread.
     */
    private class ShowPdf extends AsyncTask<Void, Void, File> {
        private ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(ViewAttachmentActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected File doInBackground(Void... voids) {
            // The cache file always has the same name, so each download overwrites the previous
            // attachment.
            File file = new File(getCacheDir(), "attachment.pdf");
            // Success is not taken from this call; onPostExecute decides by looking at the file
            // itself.
            FileDownloader.downloadFile(attachmentUrl, file);
            return file;
        }

        @Override
        protected void onPostExecute(File file) {
            pd.dismiss();
            // A missing or zero-length file shows the failure dialog instead of handing an
            // unreadable file to the viewer.
            if (file.exists() && file.length() > 0)
                pdfView.fromFile(file).swipeHorizontal(false).defaultPage(0).spacing(10).load();
            else
                Config.showDialog(getString(R.string.title_failed), ViewAttachmentActivity.this, getString(R.string.invoice_attachment_is_not_available));
        }
    }

    @Override
    protected void internetAvailable() {
        // showAttachment does not check for null itself, so this guard keeps a missing address
        // from reaching it when the connection comes back.
        if (attachmentUrl != null && !attachmentUrl.trim().isEmpty())
            showAttachment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
