/*
 * Connects the three annotated fields of MyAppPrivacyPolicyActivity to their views and releases
 * them again; ButterKnife.bind in the activity reaches the first constructor, which searches the
 * window's decor view.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class MyAppPrivacyPolicyActivity_ViewBinding implements Unbinder {
    private MyAppPrivacyPolicyActivity target;

    public MyAppPrivacyPolicyActivity_ViewBinding(MyAppPrivacyPolicyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAppPrivacyPolicyActivity_ViewBinding(MyAppPrivacyPolicyActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks that ID or the view
        // has another type, so a layout mismatch shows up at bind time.
        target.tilTnc = Utils.findRequiredViewAsType(source, R.id.til_tnc, "field 'tilTnc'", TextInputLayout.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
        target.termsNConditionsEt = Utils.findRequiredViewAsType(source, R.id.termsNConditionsEt, "field 'termsNConditionsEt'", EditText.class);
    }

    @Override
    public void unbind() {
        MyAppPrivacyPolicyActivity target = this.target;
        // unbind works once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilTnc = null;
        target.submitBtn = null;
        target.termsNConditionsEt = null;
    }
}
