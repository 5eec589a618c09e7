/*
 * Finds MaintananceActivity's purchase button and two logout views, casts them into the activity's
 * fields, and sends each click to its onClick through a debouncing listener. The activity's
 * ButterKnife.bind call uses this binding. unbind undoes every step and can only run once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirel.CustomView.UnderlineView;

public class MaintananceActivity_ViewBinding implements Unbinder {
    private MaintananceActivity target;

    private View purchaseNowView;
    private View backToLoginView;
    private View txtBackToLoginView;

    @UiThread
    public MaintananceActivity_ViewBinding(MaintananceActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintananceActivity_ViewBinding(final MaintananceActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error whose text names this field and method if the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_purchaseNow, "field 'btnPurchaseNow' and method 'onClick'");
        target.btnPurchaseNow = Utils.castView(view, R.id.btn_purchaseNow, "field 'btnPurchaseNow'", Button.class);
        purchaseNowView = view;
        // This debounce works on top of the 700 ms check inside onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_to_login, "field 'backToLogin' and method 'onClick'");
        target.backToLogin = Utils.castView(view, R.id.back_to_login, "field 'backToLogin'", TextView.class);
        backToLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_back_to_login, "field 'txtBackToLogin' and method 'onClick'");
        target.txtBackToLogin = Utils.castView(view, R.id.txt_back_to_login, "field 'txtBackToLogin'", UnderlineView.class);
        txtBackToLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MaintananceActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPurchaseNow = null;
        target.backToLogin = null;
        target.txtBackToLogin = null;

        // Removing the listeners drops their captured reference to the activity.
        purchaseNowView.setOnClickListener(null);
        purchaseNowView = null;
        backToLoginView.setOnClickListener(null);
        backToLoginView = null;
        txtBackToLoginView.setOnClickListener(null);
        txtBackToLoginView = null;
    }
}
