/*
 * Lets the user pick a branch from a list of BranchModel passed in the launching intent under
 * "branch", then stores the choice in shared preferences and opens MainActivityNew as a fresh
 * task. The wording says retailer instead of branch when the stored IsMultiTenant preference is
 * "1". onCreate binds views, sets that wording, fills the spinner with branch names and starts a
 * chain of entrance animations that onAnimationEnd drives. The spinner stays hidden behind a hint
 * layout until that layout is tapped, and the Next handler treats a still-hidden spinner as no
 * choice made. The selection listener keeps the chosen id and name in fields that Next later
 * saves.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.Model.BranchModel;

import java.util.ArrayList;

public class BranchSelectionActivity extends BaseActivity implements Animation.AnimationListener {
    @BindView(R.id.spinner_branch)
    Spinner spinnerBranch;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.layout_hint_spinner)
    LinearLayout layoutHintSpinner;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.ll_blue)
    LinearLayout llBlue;
    @BindView(R.id.rel_branchuser)
    RelativeLayout relBranchuser;

    /**
     * Separate Animation instances, even where two load the same resource, because onAnimationEnd
     * tells the steps apart by object identity.
     */
    Animation llBlueAnim, ivAnim, tvAnim, spinnerAnim, nextBtnAnim;
    int branchId;
    ProgressDialog pd;
    /**
     * Filled from the intent extra; its indexes match strbranchlist, so a spinner position maps
     * straight back to a BranchModel.
     */
    ArrayList<BranchModel> brachList = new ArrayList<>();
    ArrayList<String> strbranchlist = new ArrayList<>();
    private String strBrachName;
    /**
     * Id of the selected branch; it stays 0 until the spinner reports a selection.
     */
    private int strBrachId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_selection);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.title_branch_selection);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only the exact string "1" selects retailer wording; null or any other value falls
        // through to the branch wording.
        if (Config.getSharedPreferences(BranchSelectionActivity.this, "IsMultiTenant") != null && Config.getSharedPreferences(BranchSelectionActivity.this, "IsMultiTenant").equals("1")) {
            mTitle.setText(R.string.retailers);
            tvLabel.setText(R.string.title_please_select_the_retailer);
            txtHint.setText(R.string.title_please_select_the_retailer);
        } else {
            mTitle.setText(R.string.title_branch_selection);
            tvLabel.setText(R.string.title_please_select_the_branch);
            txtHint.setText(R.string.title_please_select_the_branch);
        }
        // Without the extra the list stays empty, and the spinner gets no adapter below.
        if (getIntent().getSerializableExtra("branch") != null) {
            brachList = (ArrayList<BranchModel>) getIntent().getSerializableExtra("branch");
        }
        Log.e("branch", new Gson().toJson(brachList));
        // The adapter and listener are set only when more than one branch arrives; with one or
        // none the spinner stays empty.
        if (brachList != null && brachList.size() > 1) {
            for (int i = 0; i < brachList.size(); i++) {
                String branchName = brachList.get(i).getBranchName();
                strbranchlist.add(branchName);
                Log.e(TAG,"Branch ame: "+branchName);
            }
            ArrayAdapter<String> aa =
                    new ArrayAdapter<>(this.getApplicationContext(),
                            R.layout.simple_spinner_dropdown_item, strbranchlist);
            aa.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerBranch.setAdapter(aa);
            // Hidden at first; the hint layout stands in for it until tapped, and Next reads this
            // visibility as whether the choice was opened.
            spinnerBranch.setVisibility(View.GONE);
            spinnerBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                   // The position indexes brachList directly because the adapter was built from it
                   // in the same order.
                   BranchModel branchModel= brachList.get(position);
                    strBrachId = branchModel.getBranchID();
                    strBrachName=branchModel.getBranchName();
                    layoutHintSpinner.setVisibility(View.GONE);
                    layoutHintSpinner.setEnabled(false);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
       startAnimation();
    }
    /**
     * Hides the four animated views so each appears only as its step starts, then starts the first
     * step; the rest follow from onAnimationEnd.
     */
    private void startAnimation() {
        ivLogo.setVisibility(View.INVISIBLE);
        tvLabel.setVisibility(View.INVISIBLE);
        relBranchuser.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);
        llBlueAnim = AnimationUtils.loadAnimation(this, R.anim.slide);
        ivAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        tvAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        spinnerAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        llBlueAnim.setAnimationListener(this);
        ivAnim.setAnimationListener(this);
        tvAnim.setAnimationListener(this);
        // nextBtnAnim gets no listener, so the button's animation ends the chain.
        spinnerAnim.setAnimationListener(this);
        llBlue.startAnimation(llBlueAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Chain order is blue bar, logo, label, spinner block, Next button; each end reveals and
        // animates the next view.
        if (animation == llBlueAnim) {
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.startAnimation(ivAnim);
        } else if (animation == ivAnim) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.startAnimation(tvAnim);
        } else if (animation == tvAnim) {
            relBranchuser.setVisibility(View.VISIBLE);
            relBranchuser.startAnimation(spinnerAnim);
        } else if (animation == spinnerAnim) {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.startAnimation(nextBtnAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }



    @Override
    protected void internetAvailable() {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @OnClick({R.id.btnNext, R.id.layout_hint_spinner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // A still-hidden spinner means the hint was never tapped, so a validation dialog
                // is shown with wording that matches the tenant mode.
                if (spinnerBranch.getVisibility() == View.GONE) {
                    String strErrorMsg = (Config.getSharedPreferences(BranchSelectionActivity.this, "IsMultiTenant") != null && Config.getSharedPreferences(BranchSelectionActivity.this, "IsMultiTenant").equals("1")) ?
                            getString(R.string.txt_select_retailer) : getString(R.string.txt_select_branch);
                    Config.showDialog(getResources().getString(R.string.title_validation), BranchSelectionActivity.this, strErrorMsg);
                } else {
                    // Id and name come from the last onItemSelected call, and IsLogedIn marks the
                    // session as logged in for later screens.
                    Config.saveSharedPreferences(BranchSelectionActivity.this, "branchId", String.valueOf(strBrachId));
                    Config.saveSharedPreferences(BranchSelectionActivity.this, "branchName", String.valueOf(strBrachName));
                    Config.saveSharedPreferences(BranchSelectionActivity.this, "IsLogedIn", "Yes");
                    Intent intent = new Intent(BranchSelectionActivity.this, MainActivityNew.class);
                    // Clearing the task makes MainActivityNew the root, so back does not return
                    // here or to earlier screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.layout_hint_spinner:
                // Reveals the spinner and opens its dropdown at once, then retires the hint so it
                // cannot be tapped again.
                spinnerBranch.setVisibility(View.VISIBLE);
                spinnerBranch.performClick();
                layoutHintSpinner.setVisibility(View.GONE);
                layoutHintSpinner.setEnabled(false);
                break;
        }
    }
}
