// Stand-in for the barteksc PDF viewer's PDFView: renders every page with PDFBox (java.awt, headless) into a scrolling strip of
// bitmaps, since Android's PdfRenderer can't run under Robolectric.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the library, which decodes pages in the background and draws them lazily with zoom, this
 * stub uses PDFBox to render every page at load time, on the calling thread, as bitmaps at most
 * 1080 px wide in a plain scroll view. A failure to open or render the document is logged and
 * replaced by a centred message, where the library would report it to an error listener. With
 * enableSwipe off, every touch is swallowed.
 */
public class PDFView extends FrameLayout {
    private static final int MAX_PAGE_WIDTH = 1080;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {
        private final Source source;
        private int defaultPage;
        private int spacing;
        private boolean swipeHorizontal;
        private boolean enableSwipe = true;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator spacing(int spacingDp) {
            this.spacing = spacingDp;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator config) {
        removeAllViews();
        Context context = getContext();
        LinearLayout pages = new LinearLayout(context);
        pages.setOrientation(config.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int gap = Math.round(config.spacing * getResources().getDisplayMetrics().density);
        int width = Math.min(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MAX_PAGE_WIDTH);
        try (InputStream in = config.source.open()) {
            if (in == null) {
                throw new IOException("no document");
            }
            try (PDDocument document = Loader.loadPDF(new RandomAccessReadBuffer(in))) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    BufferedImage page = renderer.renderImage(i, width / Math.max(1f, document.getPage(i).getCropBox().getWidth()));
                    int w = page.getWidth(), height = page.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap(w, height, Bitmap.Config.ARGB_8888);
                    bitmap.setPixels(page.getRGB(0, 0, w, height, null, 0, w), 0, w, 0, 0, w, height);
                    ImageView image = new ImageView(context);
                    image.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, height);
                    if (i > 0) {
                        if (config.swipeHorizontal) {
                            params.leftMargin = gap;
                        } else {
                            params.topMargin = gap;
                        }
                    }
                    pages.addView(image, params);
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            Log.e("PDFView", "cannot render: " + e);
            TextView error = new TextView(context);
            error.setText("Cannot open this PDF");
            error.setGravity(Gravity.CENTER);
            addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        FrameLayout scroller = config.swipeHorizontal ? new HorizontalScrollView(context) : new ScrollView(context);
        scroller.addView(pages);
        if (!config.enableSwipe) {
            scroller.setOnTouchListener((v, event) -> true);
        }
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int first = config.defaultPage;
        // The scroll to defaultPage waits for a posted callback because child positions are known
        // only after layout. An index past the last page finds no child and leaves the view at the
        // start.
        scroller.post(() -> {
            View target = pages.getChildAt(first);
            if (target != null) {
                scroller.scrollTo(config.swipeHorizontal ? target.getLeft() : 0, config.swipeHorizontal ? 0 : target.getTop());
            }
        });
    }
}
