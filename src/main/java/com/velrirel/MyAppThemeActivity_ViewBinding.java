/*
 * Attaches MyAppThemeActivity's view fields to views found under a root view and sends clicks on
 * five color image views to the activity's onViewClicked. Each clickable view is also kept in a
 * field here so unbind can remove its listener later; the other views are only assigned to the
 * activity. unbind clears every assigned field and those five listeners, and it may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAppThemeActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind so that a second call is detected.
	 */
	private MyAppThemeActivity target;

	/**
	 * Kept only so unbind can remove this view's click listener after the activity's own field has
	 * been cleared.
	 */
	private View ivFontColorView;
	private View ivFirstColorView;
	private View ivSecondColorView;
	private View ivThemeFirstColorView;
	private View ivThemeSecondColorView;

	public MyAppThemeActivity_ViewBinding(MyAppThemeActivity target) {
		// Uses the window's decor view as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	public MyAppThemeActivity_ViewBinding(final MyAppThemeActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
		// One local is reused for each clickable view so the same reference serves both the field
		// cast and the listener.
		View view;
		// The view is looked up before the cast so the same view gets the click listener. The
		// description string names both the field and the method, for the error raised when the id
		// is missing.
		view = Utils.findRequiredView(source, R.id.iv_font_color, "field 'ivFontColor' and method 'onViewClicked'");
		target.ivFontColor = Utils.castView(view, R.id.iv_font_color, "field 'ivFontColor'", ImageView.class);
		ivFontColorView = view;
		// The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
		// a fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// All five listeners call the same onViewClicked and pass the clicked view, which
				// lets the activity branch on its id.
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_first_color, "field 'ivFirstColor' and method 'onViewClicked'");
		target.ivFirstColor = Utils.castView(view, R.id.iv_first_color, "field 'ivFirstColor'", ImageView.class);
		ivFirstColorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_second_color, "field 'ivSecondColor' and method 'onViewClicked'");
		target.ivSecondColor = Utils.castView(view, R.id.iv_second_color, "field 'ivSecondColor'", ImageView.class);
		ivSecondColorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Views without a click handler are only found, cast and assigned.
		target.spinnerColorDirection = Utils.findRequiredViewAsType(source, R.id.spinner_color_direction, "field 'spinnerColorDirection'", Spinner.class);
		target.cardBgColor = Utils.findRequiredViewAsType(source, R.id.card_bg_color, "field 'cardBgColor'", CardView.class);
		target.cardBgImage = Utils.findRequiredViewAsType(source, R.id.card_bg_image, "field 'cardBgImage'", CardView.class);
		view = Utils.findRequiredView(source, R.id.iv_theme_first_color, "field 'ivThemeFirstColor' and method 'onViewClicked'");
		target.ivThemeFirstColor = Utils.castView(view, R.id.iv_theme_first_color, "field 'ivThemeFirstColor'", ImageView.class);
		ivThemeFirstColorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_theme_second_color, "field 'ivThemeSecondColor' and method 'onViewClicked'");
		target.ivThemeSecondColor = Utils.castView(view, R.id.iv_theme_second_color, "field 'ivThemeSecondColor'", ImageView.class);
		ivThemeSecondColorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
		target.spinnerThemeColorDirection = Utils.findRequiredViewAsType(source, R.id.spinner_theme_color_direction, "field 'spinnerThemeColorDirection'", Spinner.class);
		target.rdSingle = Utils.findRequiredViewAsType(source, R.id.rd_single, "field 'rdSingle'", RadioButton.class);
		target.rdMulti = Utils.findRequiredViewAsType(source, R.id.rd_multi, "field 'rdMulti'", RadioButton.class);
		target.btnPreview = Utils.findRequiredViewAsType(source, R.id.btn_preview, "field 'btnPreview'", Button.class);
		target.relThemeSecondColor = Utils.findRequiredViewAsType(source, R.id.rel_theme_second_color, "field 'relThemeSecondColor'", RelativeLayout.class);
		target.relBgSecondColor = Utils.findRequiredViewAsType(source, R.id.rel_bg_second_color, "field 'relBgSecondColor'", RelativeLayout.class);
		target.btnBgPreview = Utils.findRequiredViewAsType(source, R.id.btn_bg_preview, "field 'btnBgPreview'", Button.class);
		target.rdBgSingle = Utils.findRequiredViewAsType(source, R.id.rd_bg_single, "field 'rdBgSingle'", RadioButton.class);
		target.rdBgMulti = Utils.findRequiredViewAsType(source, R.id.rd_bg_multi, "field 'rdBgMulti'", RadioButton.class);
		target.tvFirstThemeColor = Utils.findRequiredViewAsType(source, R.id.tv_first_theme_color, "field 'tvFirstThemeColor'", TextView.class);
		target.tvFirstBgColor = Utils.findRequiredViewAsType(source, R.id.tv_first_bg_color, "field 'tvFirstBgColor'", TextView.class);
		target.txtThemeDirection = Utils.findRequiredViewAsType(source, R.id.txt_theme_direction, "field 'txtThemeDirection'", TextView.class);
		target.txtBackgroundDirection = Utils.findRequiredViewAsType(source, R.id.txt_background_direction, "field 'txtBackgroundDirection'", TextView.class);
		// The dividers are assigned as plain View with no cast.
		target.viThemeFirstColorDivider = Utils.findRequiredView(source, R.id.vi_theme_first_color_divider, "field 'viThemeFirstColorDivider'");
		target.viBgFirstColorDivider = Utils.findRequiredView(source, R.id.vi_bg_first_color_divider, "field 'viBgFirstColorDivider'");
		target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
	}

	@Override
	public void unbind() {
		MyAppThemeActivity target = this.target;
		// Calling unbind twice throws rather than running the clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the activity from holding its views after unbinding.
		target.toolbar = null;
		target.toolbarTitle = null;
		target.ivFontColor = null;
		target.ivFirstColor = null;
		target.ivSecondColor = null;
		target.spinnerColorDirection = null;
		target.cardBgColor = null;
		target.cardBgImage = null;
		target.ivThemeFirstColor = null;
		target.ivThemeSecondColor = null;
		target.ivBackground = null;
		target.spinnerThemeColorDirection = null;
		target.rdSingle = null;
		target.rdMulti = null;
		target.btnPreview = null;
		target.relThemeSecondColor = null;
		target.relBgSecondColor = null;
		target.btnBgPreview = null;
		target.rdBgSingle = null;
		target.rdBgMulti = null;
		target.tvFirstThemeColor = null;
		target.tvFirstBgColor = null;
		target.txtThemeDirection = null;
		target.txtBackgroundDirection = null;
		target.viThemeFirstColorDivider = null;
		target.viBgFirstColorDivider = null;
		target.btnSave = null;

		// Each anonymous listener captured target, so detaching it stops these views from keeping
		// the activity reachable.
		ivFontColorView.setOnClickListener(null);
		ivFontColorView = null;
		ivFirstColorView.setOnClickListener(null);
		ivFirstColorView = null;
		ivSecondColorView.setOnClickListener(null);
		ivSecondColorView = null;
		ivThemeFirstColorView.setOnClickListener(null);
		ivThemeFirstColorView = null;
		ivThemeSecondColorView.setOnClickListener(null);
		ivThemeSecondColorView = null;
	}
}
