/*
 * Connects the activity's annotated view fields to views found under a root view, and routes
 * clicks on the floating button to onViewClicked. unbind undoes both. The one-argument constructor
 * uses the window's decor view as the root. Each lookup fails when its id is missing or the view
 * has the wrong type, and the error names the field involved. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class HomeMessagesDetailsActivity_ViewBinding implements Unbinder
{
    private HomeMessagesDetailsActivity target;

    /**
     * Holds the floating button view so unbind can remove the click listener set on it.
     */
    private View view7f090234;

    @UiThread
    public HomeMessagesDetailsActivity_ViewBinding(HomeMessagesDetailsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeMessagesDetailsActivity_ViewBinding(final HomeMessagesDetailsActivity target, View source)
    {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
        target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The button is found once and then cast, so that the same view both fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.fab_messageDialog, "field 'fabMessageDialog' and method 'onViewClicked'");
        target.fabMessageDialog = Utils.castView(view, R.id.fab_messageDialog, "field 'fabMessageDialog'", FloatingActionButton.class);
        view7f090234 = view;
        // DebouncingOnClickListener ignores rapid repeat taps before calling the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked();
            }
        });
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind()
    {
        HomeMessagesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.imgNotification = null;
        target.txtBedge = null;
        target.relNotification = null;
        target.toolbar = null;
        target.tabs = null;
        target.recyclerView = null;
        target.fabMessageDialog = null;
        target.txtNoData = null;

        // Removing the listener stops later taps from calling into an activity whose fields are
        // now null.
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
    }
}
