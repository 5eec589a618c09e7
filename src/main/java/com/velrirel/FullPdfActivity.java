/*
 * Shows a PDF file from local storage under a toolbar titled as a preview. The file path arrives
 * in the "ImageUrl" extra, is turned into a file URI and is loaded into a PDFView that pages
 * horizontally by swipe. Any options item, including the up arrow, acts as back.
 */
package com.velrirel;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class FullPdfActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String TAG = "FullPdfActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_activity);
        ButterKnife.bind(this);
        // Repeats the toolbar lookup the binding already made; both return the same view.
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(getResources().getString(R.string.txt_preview));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("ImageUrl") && getIntent().getStringExtra("ImageUrl") != null) {
            String url = getIntent().getStringExtra("ImageUrl");
            Log.e(TAG, "PdfPath: " + url);

            // The extra is treated as a file-system path, not as a web address.
            Uri pdfUri = Uri.fromFile(new File(url));
            // Opens on the first page (index 0) with a spacing of 10 between pages.
            pdfView.fromUri(pdfUri).defaultPage(0).spacing(10).enableSwipe(true).swipeHorizontal(true).load();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only home, goes back.
        onBackPressed();
        return true;
    }
}
