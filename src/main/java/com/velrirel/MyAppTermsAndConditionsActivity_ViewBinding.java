/*
 * Connects the activity's four bound fields to views found under a root view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, so a layout that
 * drops one of these ids fails at bind time.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class MyAppTermsAndConditionsActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind, which also marks this binding as used.
	 */
	private MyAppTermsAndConditionsActivity target;

	public MyAppTermsAndConditionsActivity_ViewBinding(MyAppTermsAndConditionsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MyAppTermsAndConditionsActivity_ViewBinding(MyAppTermsAndConditionsActivity target, View source) {
		this.target = target;

		target.tilTnc = Utils.findRequiredViewAsType(source, R.id.til_tnc, "field 'tilTnc'", TextInputLayout.class);
		target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
		target.termsNConditionsEt = Utils.findRequiredViewAsType(source, R.id.termsNConditionsEt, "field 'termsNConditionsEt'", EditText.class);
		target.cbTnC = Utils.findRequiredViewAsType(source, R.id.cb_tnc, "field 'cbTnC'", CheckBox.class);
	}

	@Override
	public void unbind() {
		MyAppTermsAndConditionsActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tilTnc = null;
		target.submitBtn = null;
		target.termsNConditionsEt = null;
		target.cbTnC = null;
	}
}
