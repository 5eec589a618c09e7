package com.velrirel.fragments;

/** A fragment that wants a say when its activity's Back is pressed. */
public interface IOnBackPressed {
    /** @return true when the fragment handled Back. */
    boolean onBackPressed();
}
