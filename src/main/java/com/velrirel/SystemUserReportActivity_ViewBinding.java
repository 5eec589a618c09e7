/*
 * Connects SystemUserReportActivity's annotated view fields to the views of its layout and later
 * releases them. ButterKnife.bind(activity) reaches this class by name. Its constructor looks up
 * each id inside the source view, checks the view's type and assigns the matching field. unbind
 * clears the same fields so the views can be released. Construction must come after the layout is
 * set, and unbind may be called only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SystemUserReportActivity_ViewBinding implements Unbinder {
    private SystemUserReportActivity target;

    /**
     * With only the activity given, the window's decor view is searched, since it holds the whole
     * content layout.
     */
    public SystemUserReportActivity_ViewBinding(SystemUserReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemUserReportActivity_ViewBinding(SystemUserReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted field name goes into that error message.
        target.reportTypeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'reportTypeSpinner'", Spinner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fromLayout = Utils.findRequiredViewAsType(source, R.id.from_layout, "field 'fromLayout'", LinearLayout.class);
        target.ToLayout = Utils.findRequiredViewAsType(source, R.id.to_layout, "field 'ToLayout'", LinearLayout.class);
        target.ToDate = Utils.findRequiredViewAsType(source, R.id.to_date, "field 'ToDate'", TextView.class);
        target.FromDate = Utils.findRequiredViewAsType(source, R.id.from_date, "field 'FromDate'", TextView.class);
        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
        target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txt_no_card, "field 'txtNoCard'", TextView.class);
        target.headerStamp = Utils.findRequiredViewAsType(source, R.id.header_stamp, "field 'headerStamp'", TextView.class);
        target.headerPoint = Utils.findRequiredViewAsType(source, R.id.header_point, "field 'headerPoint'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.checkDateFilter = Utils.findRequiredViewAsType(source, R.id.ch_filter, "field 'checkDateFilter'", CheckBox.class);
        target.MainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'MainLayout'", LinearLayout.class);
        target.calFromImage = Utils.findRequiredViewAsType(source, R.id.cal_image, "field 'calFromImage'", ImageView.class);
        target.calToImage = Utils.findRequiredViewAsType(source, R.id.cal_to_image, "field 'calToImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SystemUserReportActivity target = this.target;
        // A second unbind fails fast rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the activity, which is also what makes a
        // repeated call fail above.
        this.target = null;

        target.reportTypeSpinner = null;
        target.toolbar = null;
        target.fromLayout = null;
        target.ToLayout = null;
        target.ToDate = null;
        target.FromDate = null;
        target.dataLayout = null;
        target.txtNoCard = null;
        target.headerStamp = null;
        target.headerPoint = null;
        target.recyclerview = null;
        target.checkDateFilter = null;
        target.MainLayout = null;
        target.calFromImage = null;
        target.calToImage = null;
    }
}
