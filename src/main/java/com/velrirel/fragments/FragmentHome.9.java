package com.velrirel.fragments;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.NonNull;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.velrirel.BaseFragment;
import com.velrirel.Config;
import com.velrirel.R;
import com.velrirel.ReportActivity;
import com.velrirel.RetroApiClient;
import com.velrirel.RetroApiInterface;
import com.velrirel.SignupOfferActivity;
import com.velrirel.response.Common;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHome extends BaseFragment implements View.OnClickListener {

    String TAG = "FragmentHome";
    private ProgressDialog pd;
    FirebaseAuth auth;
    FirebaseDatabase secondaryDatabase;
    private void reports() {
        Config.checkPackageRestriction(requireActivity(),"accesstoreports", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common package_restriction) {
                if (package_restriction != null) {
                    if (package_restriction.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        startActivity(intent);
                    } else if (package_restriction.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (package_restriction.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), package_restriction.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");

            }
        });
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
    private void getStampSignUpOffer() {
        if (Config.isConnectedToInternet(requireActivity())) {
            if (pd == null) {
                if (!requireActivity().isFinishing()) {
                    pd = new ProgressDialog(requireActivity());
                    pd.setMessage(getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();
                }
            }
            RetroApiClient retroApiClient = new RetroApiClient();
            retroApiClient.getClient().create(RetroApiInterface.class).getOfferCardList(Config.getSharedPreferences(requireActivity(), "accessToken"), Config.getSharedPreferences(requireActivity(), "OrganisationID"), Config.getSharedPreferences(requireActivity(), "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common info = response.body();
                    Log.e(TAG, "getStampsignupOffer: "+new Gson().toJson(response.body()));
                    if (info != null) {
                        if (info.getCode() == 100) {
                            Integer signupOfferStamps = info.getSignupOfferStamps();
                            if (signupOfferStamps != 0 && signupOfferStamps > 0 ) {
                                Intent i = new Intent(getActivity(), SignupOfferActivity.class);
                                i.putExtra("title",getString(R.string.sign_up_offer));
                                i.putExtra("from","");
                                startActivity(i);
                            } else {
                                Config.showDialog(getString(R.string.information), getActivity(), getString(R.string.txt_back_to_msg));
                            }
                        } else if (info.getCode() == 801) {
                            Config.LogOut(getActivity(),info.getMessage());
                        } else if (info.getCode()== 301) {
                            Config.intentToPackageRestriction(requireActivity());
                        } else if(info.getCode() == 105) {
                            Config.LogOut(requireActivity(),getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed),requireActivity(),info.getMessage());
                        }
                    } else
                        Config.showDialog(getString(R.string.title_failed),requireActivity(),"Oops!! Something went wrong, please try again...");
                }
                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(getString(R.string.title_validation),requireActivity(),"Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Config.showAlertForInternet(getActivity());
        }
    }

    private void LoginFirebaseData(String userName, String email, String userId, String cardProviderId, String profileImage) {

        if (email != null && !TextUtils.isEmpty(email)) {
            auth.signInWithEmailAndPassword(email, "CHAT_USER_PASSWORD").addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    FirebaseUser user = auth.getCurrentUser();
                    String firebaseUserid = user.getUid();
                    Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid+"cardProviderId= "+cardProviderId);
                    DatabaseReference mDatabase = secondaryDatabase.getReference("Users").child(firebaseUserid);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("profileId", "");
                    hashMap.put("cardProviderId", cardProviderId);
                    hashMap.put("firebaseUserId", firebaseUserid);
                    hashMap.put("userName", userName);
                    hashMap.put("email", user.getEmail());
                    hashMap.put("userId", userId);
                    hashMap.put("search", userName.toLowerCase());
                    hashMap.put("profileImageURL", profileImage);
                    hashMap.put("status", "offline");
                    hashMap.put("typingTo", "noOne");
                    hashMap.put("source", "2");
                    mDatabase.setValue(hashMap).addOnCompleteListener(task12 -> {
                        if (task12.isSuccessful()) {
                            Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid);
                        }
                    });
                } else {
                    Log.e(TAG, "firebase chat SignIn faild = " + email + "  ");

                    registerFirebaseData(userName, email, userId, cardProviderId, profileImage);
                }
            });
        }

    }


    private void registerFirebaseData(String userName, String email, String userId, String cardProviderId, String profileImage) {
        auth.createUserWithEmailAndPassword(email, "CHAT_USER_PASSWORD").addOnCompleteListener(task -> {
            if (task.isSuccessful())
                Log.e(TAG, "firebase chat Register on firebase completed= " + email);
        });
        auth.signInWithEmailAndPassword(email, "CHAT_USER_PASSWORD").addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser user = auth.getCurrentUser();
                String firebaseUserid = user.getUid();
                Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid);
                DatabaseReference mDatabase = secondaryDatabase.getReference("Users").child(firebaseUserid);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("profileId", "");
                hashMap.put("cardProviderId", cardProviderId);
                hashMap.put("firebaseUserId", firebaseUserid);
                hashMap.put("userName", userName);
                hashMap.put("email", user.getEmail());
                hashMap.put("userId", userId);
                hashMap.put("search", userName.toLowerCase());
                hashMap.put("profileImageURL", profileImage);
                hashMap.put("status", "offline");
                hashMap.put("typingTo", "noOne");
                hashMap.put("source", "2");
                mDatabase.setValue(hashMap).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid);
                    }
                });
            } else {
                Log.e(TAG, "firebase chat SignIn faild= " + email + "  ");
            }
        });
    }

}
