/*
 * Binds the views of ReportActivity's layout into the activity's fields and sends clicks on six
 * RelativeLayout rows to its onViewClicked method. The constructor looks up each view by resource
 * id under one root view, checks its type and stores it on the target. The six clickable rows are
 * also kept in this object, so unbind can still reach them to detach their listeners. The binding
 * holds the target until unbind, which nulls every bound field and listener. A second call to
 * unbind throws.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value marks the binding as cleared, which unbind checks
   * before doing anything.
   */
  private ReportActivity target;

  /**
   * Holds the same view as target.layoutLoyaltyMetricsLifetime. unbind nulls the target's field
   * before it removes listeners, so it needs this copy to reach the view. The five ClickView
   * fields below serve the same purpose for their own rows.
   */
  private View layoutLoyaltyMetricsLifetimeClickView;

  private View layoutTopRegularCustomerClickView;

  private View layoutRepeatPurchaseRateClickView;

  private View layoutRedemptionRateClickView;

  private View layoutRevenuePerUserClickView;

  private View layoutAverageOrderValueClickView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window, toolbar included.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view of the wrong class, throws during
   * binding, with the quoted description naming the field in the message. Adding a field to the
   * activity without adding its id to the layout therefore fails here, instead of leaving a null
   * field to fail later.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Reused for each clickable row, so the same instance can be cast into the target field, kept
    // for unbind, and given a listener.
    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtLoyaltyMetricsLifetime = Utils.findRequiredViewAsType(source, R.id.txt_LoyaltyMetricsLifetime, "field 'txtLoyaltyMetricsLifetime'", TextView.class);
    target.txtTopRegularCustomer = Utils.findRequiredViewAsType(source, R.id.txt_TopRegularCustomer, "field 'txtTopRegularCustomer'", TextView.class);
    target.summaryDayReportTv = Utils.findRequiredViewAsType(source, R.id.summaryDayReportTv, "field 'summaryDayReportTv'", TextView.class);
    target.summaryWeekReportTv = Utils.findRequiredViewAsType(source, R.id.summaryWeekReportTv, "field 'summaryWeekReportTv'", TextView.class);
    target.summaryMonthReportTv = Utils.findRequiredViewAsType(source, R.id.summaryMonthReportTv, "field 'summaryMonthReportTv'", TextView.class);
    target.summaryYearReportTv = Utils.findRequiredViewAsType(source, R.id.summaryYearReportTv, "field 'summaryYearReportTv'", TextView.class);
    target.detailDayReportTv = Utils.findRequiredViewAsType(source, R.id.detailDayReportTv, "field 'detailDayReportTv'", TextView.class);
    target.detailWeekReportTv = Utils.findRequiredViewAsType(source, R.id.detailWeekReportTv, "field 'detailWeekReportTv'", TextView.class);
    target.detailMonthReportTv = Utils.findRequiredViewAsType(source, R.id.detailMonthReportTv, "field 'detailMonthReportTv'", TextView.class);
    target.detailYearReportTv = Utils.findRequiredViewAsType(source, R.id.detailYearReportTv, "field 'detailYearReportTv'", TextView.class);
    target.txtRepeatPurchaseRate = Utils.findRequiredViewAsType(source, R.id.txt_RepeatPurchaseRate, "field 'txtRepeatPurchaseRate'", TextView.class);
    target.txtRedemptionRate = Utils.findRequiredViewAsType(source, R.id.txt_RedemptionRate, "field 'txtRedemptionRate'", TextView.class);
    target.txtRevenuePerUser = Utils.findRequiredViewAsType(source, R.id.txt_RevenuePerUser, "field 'txtRevenuePerUser'", TextView.class);
    target.txtAverageOrderValue = Utils.findRequiredViewAsType(source, R.id.txt_AverageOrderValue, "field 'txtAverageOrderValue'", TextView.class);
    // Looked up untyped and then cast, instead of through findRequiredViewAsType, because the raw
    // view is also needed for the listener. The description names both the field and the method,
    // so an error message points at both.
    view = Utils.findRequiredView(source, R.id.layoutLoyaltyMetricsLifetime, "field 'layoutLoyaltyMetricsLifetime' and method 'onViewClicked'");
    target.layoutLoyaltyMetricsLifetime = Utils.castView(view, R.id.layoutLoyaltyMetricsLifetime, "field 'layoutLoyaltyMetricsLifetime'", RelativeLayout.class);
    layoutLoyaltyMetricsLifetimeClickView = view;
    // DebouncingOnClickListener drops a click that arrives while the debounce window opened by an
    // earlier click is still active, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six rows call the same onViewClicked, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTopRegularCustomer, "field 'layoutTopRegularCustomer' and method 'onViewClicked'");
    target.layoutTopRegularCustomer = Utils.castView(view, R.id.layoutTopRegularCustomer, "field 'layoutTopRegularCustomer'", RelativeLayout.class);
    layoutTopRegularCustomerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRepeatPurchaseRate, "field 'layoutRepeatPurchaseRate' and method 'onViewClicked'");
    target.layoutRepeatPurchaseRate = Utils.castView(view, R.id.layoutRepeatPurchaseRate, "field 'layoutRepeatPurchaseRate'", RelativeLayout.class);
    layoutRepeatPurchaseRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRedemptionRate, "field 'layoutRedemptionRate' and method 'onViewClicked'");
    target.layoutRedemptionRate = Utils.castView(view, R.id.layoutRedemptionRate, "field 'layoutRedemptionRate'", RelativeLayout.class);
    layoutRedemptionRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRevenuePerUser, "field 'layoutRevenuePerUser' and method 'onViewClicked'");
    target.layoutRevenuePerUser = Utils.castView(view, R.id.layoutRevenuePerUser, "field 'layoutRevenuePerUser'", RelativeLayout.class);
    layoutRevenuePerUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAverageOrderValue, "field 'layoutAverageOrderValue' and method 'onViewClicked'");
    target.layoutAverageOrderValue = Utils.castView(view, R.id.layoutAverageOrderValue, "field 'layoutAverageOrderValue'", RelativeLayout.class);
    layoutAverageOrderValueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These report layouts are bound as fields only. No click listener is attached to them here.
    target.layoutSummaryDayReportTv = Utils.findRequiredViewAsType(source, R.id.layoutSummaryDayReportTv, "field 'layoutSummaryDayReportTv'", RelativeLayout.class);
    target.layoutSummaryWeekReportTv = Utils.findRequiredViewAsType(source, R.id.layoutSummaryWeekReportTv, "field 'layoutSummaryWeekReportTv'", RelativeLayout.class);
    target.layoutSummaryMonthReportTv = Utils.findRequiredViewAsType(source, R.id.layoutSummaryMonthReportTv, "field 'layoutSummaryMonthReportTv'", RelativeLayout.class);
    target.layoutSummaryYearReportTv = Utils.findRequiredViewAsType(source, R.id.layoutSummaryYearReportTv, "field 'layoutSummaryYearReportTv'", RelativeLayout.class);
    target.layoutDetailDayReportTv = Utils.findRequiredViewAsType(source, R.id.layoutDetailDayReportTv, "field 'layoutDetailDayReportTv'", RelativeLayout.class);
    target.layoutDetailWeekReportTv = Utils.findRequiredViewAsType(source, R.id.layoutDetailWeekReportTv, "field 'layoutDetailWeekReportTv'", RelativeLayout.class);
    target.layoutDetailMonthReportTv = Utils.findRequiredViewAsType(source, R.id.layoutDetailMonthReportTv, "field 'layoutDetailMonthReportTv'", RelativeLayout.class);
    target.layoutDetailYearReportTv = Utils.findRequiredViewAsType(source, R.id.layoutDetailYearReportTv, "field 'layoutDetailYearReportTv'", RelativeLayout.class);
    target.layoutOfferDayReportTv = Utils.findRequiredViewAsType(source, R.id.layoutOfferDayReportTv, "field 'layoutOfferDayReportTv'", RelativeLayout.class);
    target.layoutOfferWeekReportTv = Utils.findRequiredViewAsType(source, R.id.layoutOfferWeekReportTv, "field 'layoutOfferWeekReportTv'", RelativeLayout.class);
    target.layoutOfferMonthReportTv = Utils.findRequiredViewAsType(source, R.id.layoutOfferMonthReportTv, "field 'layoutOfferMonthReportTv'", RelativeLayout.class);
    target.offerDayReportTv = Utils.findRequiredViewAsType(source, R.id.offerDayReportTv, "field 'offerDayReportTv'", TextView.class);
    target.offerWeekReportTv = Utils.findRequiredViewAsType(source, R.id.offerWeekReportTv, "field 'offerWeekReportTv'", TextView.class);
    target.offerMonthReportTv = Utils.findRequiredViewAsType(source, R.id.offerMonthReportTv, "field 'offerMonthReportTv'", TextView.class);
    target.layoutSummaryEarningReportTv = Utils.findRequiredViewAsType(source, R.id.layoutSummaryEarningReportTv, "field 'layoutSummaryEarningReportTv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbind. Any use of
    // these fields after this point sees null.
    target.statusBar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.txtLoyaltyMetricsLifetime = null;
    target.txtTopRegularCustomer = null;
    target.summaryDayReportTv = null;
    target.summaryWeekReportTv = null;
    target.summaryMonthReportTv = null;
    target.summaryYearReportTv = null;
    target.detailDayReportTv = null;
    target.detailWeekReportTv = null;
    target.detailMonthReportTv = null;
    target.detailYearReportTv = null;
    target.txtRepeatPurchaseRate = null;
    target.txtRedemptionRate = null;
    target.txtRevenuePerUser = null;
    target.txtAverageOrderValue = null;
    target.layoutLoyaltyMetricsLifetime = null;
    target.layoutTopRegularCustomer = null;
    target.layoutRepeatPurchaseRate = null;
    target.layoutRedemptionRate = null;
    target.layoutRevenuePerUser = null;
    target.layoutAverageOrderValue = null;
    target.layoutSummaryDayReportTv = null;
    target.layoutSummaryWeekReportTv = null;
    target.layoutSummaryMonthReportTv = null;
    target.layoutSummaryYearReportTv = null;
    target.layoutDetailDayReportTv = null;
    target.layoutDetailWeekReportTv = null;
    target.layoutDetailMonthReportTv = null;
    target.layoutDetailYearReportTv = null;
    target.layoutOfferDayReportTv = null;
    target.layoutOfferWeekReportTv = null;
    target.layoutOfferMonthReportTv = null;
    target.offerDayReportTv = null;
    target.offerWeekReportTv = null;
    target.offerMonthReportTv = null;
    target.layoutSummaryEarningReportTv = null;

    // Each anonymous listener captures target, so detaching it stops the row view from keeping the
    // activity reachable. This step goes through the fields kept here, because the target's copies
    // were already nulled above.
    layoutLoyaltyMetricsLifetimeClickView.setOnClickListener(null);
    layoutLoyaltyMetricsLifetimeClickView = null;
    layoutTopRegularCustomerClickView.setOnClickListener(null);
    layoutTopRegularCustomerClickView = null;
    layoutRepeatPurchaseRateClickView.setOnClickListener(null);
    layoutRepeatPurchaseRateClickView = null;
    layoutRedemptionRateClickView.setOnClickListener(null);
    layoutRedemptionRateClickView = null;
    layoutRevenuePerUserClickView.setOnClickListener(null);
    layoutRevenuePerUserClickView = null;
    layoutAverageOrderValueClickView.setOnClickListener(null);
    layoutAverageOrderValueClickView = null;
  }
}
