// Stand-in for the barteksc PDF viewer's PDFView: renders every page with android.graphics.pdf.PdfRenderer into a scrolling strip.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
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

import java.io.File;
import java.io.IOException;

public class PDFView extends FrameLayout {
    private static final int MAX_PAGE_WIDTH = 1080;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openFileDescriptor(uri, "r"));
    }

    private interface Source {
        ParcelFileDescriptor open() throws IOException;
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
        try (ParcelFileDescriptor fd = config.source.open()) {
            if (fd == null) {
                throw new IOException("no document");
            }
            PdfRenderer renderer = new PdfRenderer(fd);
            try {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    ImageView image = new ImageView(context);
                    image.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    if (i > 0) {
                        if (config.swipeHorizontal) {
                            params.leftMargin = gap;
                        } else {
                            params.topMargin = gap;
                        }
                    }
                    pages.addView(image, params);
                }
            } finally {
                renderer.close();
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
        scroller.post(() -> {
            View target = pages.getChildAt(first);
            if (target != null) {
                scroller.scrollTo(config.swipeHorizontal ? target.getLeft() : 0, config.swipeHorizontal ? 0 : target.getTop());
            }
        });
    }
}
