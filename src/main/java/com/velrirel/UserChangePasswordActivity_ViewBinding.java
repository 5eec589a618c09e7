/*
 * Fills the two @BindView fields of UserChangePasswordActivity by finding their views under a
 * source view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the source. findRequiredViewAsType fails when a view is missing or has another
 * type. A second unbind throws IllegalStateException because the first call nulls target.
 */
package com.velrirel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class UserChangePasswordActivity_ViewBinding implements Unbinder {
    private UserChangePasswordActivity target;

    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target,View source) {
        this.target = target;

        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        UserChangePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilPassword = null;
        target.tilConfirmPassword = null;
    }
}
