/*
 * Implements ButterKnife's Unbinder for AddUserInfo: the constructor looks up the four
 * TextInputLayout fields by id in a view tree and assigns them, and unbind clears them again.
 */
package com.velrirel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddUserInfo_ViewBinding implements Unbinder {
    private AddUserInfo target;

    public AddUserInfo_ViewBinding(AddUserInfo target) {
        // With no view given, it searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddUserInfo_ViewBinding(AddUserInfo target, View source) {
        this.target = target;

        // Each lookup requires a view of that id and type, and the quoted string names the field
        // in the error raised.
        target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        AddUserInfo target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilName = null;
        target.tilEmail = null;
        target.tilPassword = null;
        target.tilConfirmPassword = null;
    }
}
