/*
 * Runs a queue of MaterialShowcaseView items, showing the next only after the previous one is
 * dismissed. show does nothing when the global IsShowcaseFirstTime flag is set or this sequence id
 * has already run; draining the queue sets both. Before each item, the stored NextButtonCount step
 * decides through FragmentHome whether the target has to be scrolled into view.
 */
package com.velrirel.ShowcaseFiles;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velrirel.Config;
import com.velrirel.fragments.FragmentHome;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows showcases one after another, once: skipped while "IsShowcaseFirstTime" is true. Each dismiss
 * counts up "NextButtonCount", which FragmentHome.isViewVisible checks.
 */
public class MaterialShowcaseSequence {

    /**
     * Items run in the order they were added; poll removes each as it is shown, so the queue is
     * empty after a full run.
     */
    public final Queue<MaterialShowcaseView> mShowcaseQueue = new LinkedList<>();
    public final PrefsManager mPrefsGateway;
    private final Activity mActivity;
    private ShowcaseConfig mConfig;

    /**
     * A fresh ShowcaseConfig is the default; setConfig affects only items added after it, since
     * addSequenceItem applies the config when it creates each view.
     */
    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        mActivity = activity;
        mPrefsGateway = new PrefsManager(activity, sequenceID);
        mConfig = new ShowcaseConfig(activity);
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public MaterialShowcaseSequence addSequenceItem(View target, String title, String content, String dismissText) {
        MaterialShowcaseView view = new MaterialShowcaseView(mActivity);
        view.apply(mConfig);
        view.setTarget(target);
        view.setTexts(title, content, dismissText);
        mShowcaseQueue.add(view);
        return this;
    }

    public void show() {
        if (Config.getBooleanSharedPreferences(mActivity, "IsShowcaseFirstTime") || mPrefsGateway.hasFired()) return;
        showNext();
    }

    /**
     * Takes the next item or, with none left, marks this sequence and the global flag as done. The
     * step read here is fixed for this item: its dismiss stores step + 1 and moves on, e.g. a
     * stored "2" becomes "3" before the next item reads it.
     */
    private void showNext() {
        MaterialShowcaseView next = mShowcaseQueue.poll();
        if (next == null) {
            mPrefsGateway.setFired();
            Config.saveBooleanSharedPreferences(mActivity, "IsShowcaseFirstTime", true);
            return;
        }
        String count = Config.getSharedPreferences(mActivity, "NextButtonCount");
        final int step = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        // Scrolling is tried only when FragmentHome's scroll view exists and reports the step as
        // not visible.
        if (FragmentHome.scrollview != null && !FragmentHome.isViewVisible(String.valueOf(step))) {
            next.bringTargetIntoView();
        }
        next.setOnDismissed(() -> {
            Config.saveSharedPreferences(mActivity, "NextButtonCount", String.valueOf(step + 1));
            showNext();
        });
        next.show(mActivity);
    }

    /** Remembers that a sequence with a non-empty id has run; an empty id is never remembered. */
    public static class PrefsManager {

        private final Context context;
        private final String key;

        PrefsManager(Context context, String sequenceID) {
            this.context = context;
            // The prefix gives each sequence id its own flag.
            this.key = TextUtils.isEmpty(sequenceID) ? null : "showcase_fired_" + sequenceID;
        }

        boolean hasFired() {
            return key != null && Config.getBooleanSharedPreferences(context, key);
        }

        void setFired() {
            if (key != null) Config.saveBooleanSharedPreferences(context, key, true);
        }

        /**
         * Removes the flag so hasFired is false again; IsShowcaseFirstTime is left as it is, so
         * show stays off while that flag is true.
         */
        public void resetShowcase() {
            if (key != null) Config.removeSharedPreferences(context, key);
        }
    }
}
