/*
 * Builds the settings menu from flags in shared preferences into two structures: an ordered list
 * of headers and a map from each header to its items. Both go to the expandable list adapter, with
 * open as the tap handler. open receives a title string and maps it to a screen or a web page, so
 * the strings added in buildMenu and the cases in open must match exactly. It also matches the
 * titles of headers that have no items, such as the security entry and Logout. Web pages open in
 * WebViewActivity, with the tapped title as the toolbar title.
 */
package com.velrirel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velrirel.AboutUsActivity;
import com.velrirel.Adapter.AdapterSettingExpandList;
import com.velrirel.AppSecurityActivity;
import com.velrirel.AppUpdateHistoryActivity;
import com.velrirel.BaseFragment;
import com.velrirel.BranchInfo;
import com.velrirel.ChangePasswordActivity;
import com.velrirel.Config;
import com.velrirel.CustomerImportExport;
import com.velrirel.MessageCreditActivityNew;
import com.velrirel.MyProfile;
import com.velrirel.OrganisationCodeDisplayActivity;
import com.velrirel.OrganisationDetails;
import com.velrirel.OrganisationInfo;
import com.velrirel.PointBasedExpiryActivity;
import com.velrirel.PointSystemCofigActivity;
import com.velrirel.RaiseTicketListActivity;
import com.velrirel.R;
import com.velrirel.ShowCustomerCreateOption;
import com.velrirel.Subscription;
import com.velrirel.TermsAndConditionsActivity;
import com.velrirel.UserInfo;
import com.velrirel.VideoTutorialActivity;
import com.velrirel.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Settings tab: an expandable menu that opens the settings screens. */
public class FragmentSettings extends BaseFragment {

    /**
     * List order is the display order; the map below keeps no order of its own.
     */
    private final List<String> headers = new ArrayList<>();
    /**
     * Keyed by header text, so a second header with the same text would replace the first one's
     * items.
     */
    private final HashMap<String, List<String>> children = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ExpandableListView listView = view.findViewById(R.id.expandable_list);
        TextView txtVersion = view.findViewById(R.id.txt_version);
        txtVersion.setText(getString(R.string.txt_version) + " " + Config.getSharedPreferences(requireContext(), "AppVersionName"));
        buildMenu();
        listView.setGroupIndicator(null);
        listView.setAdapter(new AdapterSettingExpandList(requireContext(), headers, children, this::open));
        return view;
    }

    /**
     * Calling add with no items stores an empty list, which makes the header a leaf entry.
     */
    private void add(String header, String... items) {
        headers.add(header);
        // The array is copied into an ArrayList because Arrays.asList on its own is fixed-size.
        children.put(header, new ArrayList<>(Arrays.asList(items)));
    }

    private void buildMenu() {
        // The fields live longer than the view, so clearing them keeps a recreated view from
        // showing every entry twice.
        headers.clear();
        children.clear();
        // A flag is on only when stored as "1"; any other or missing value means off, and
        // "1".equals tolerates null.
        boolean isAdmin = "1".equals(Config.getSharedPreferences(requireContext(), "IsAdmin"));
        boolean isMultiTenant = "1".equals(Config.getSharedPreferences(requireContext(), "IsMultiTenant"));
        boolean isPoint = "1".equals(Config.getSharedPreferences(requireContext(), "LoyaltySystemType"));
        // Admins see a third entry whose label depends on multi-tenancy; both labels lead to
        // UserInfo.
        if (isAdmin)
            add("User Settings", "My Profile", "Change Password", isMultiTenant ? "Retailer Users" : "System Users");
        else
            add("User Settings", "My Profile", "Change Password");
        add(getString(R.string.txt_security));
        if (isAdmin) {
            add("Business Settings", "Company Details", "Business QR Code", isMultiTenant ? "Retailers" : "Branches", "Subscription",
                    "Organisation Information", "Message Credits", "Terms and Conditions of Card", "Customer Data", "Delete Account");
            // Reward settings appear only for admins whose loyalty type is stored as "1".
            if (isPoint)
                add("Reward System Settings", "Point for Spending", "Point Expiry");
            add(getString(R.string.txt_new_customer_option));
        } else {
            // Non-admins get a single business entry, the QR code.
            add("Business Settings", "Business QR Code");
        }
        add(getString(R.string.txt_reward_stamp_update));
        // Every user sees this group of information pages, tutorials and support tickets.
        add("Reward Stamp Settings", "About Us", "Help", "Video Tutorials", "Contact Us", "Terms of services", "Privacy Policy", "Blog", "Support Tickets");
        add("Logout");
    }

    private void open(String title) {
        // Resource-string titles are compared with equals before the switch, because case labels
        // must be constants.
        if (title.equals(getString(R.string.txt_security))) {
            startActivity(AppSecurityActivity.getStartIntent(requireContext()));
        } else if (title.equals(getString(R.string.txt_new_customer_option))) {
            start(ShowCustomerCreateOption.class);
        } else if (title.equals(getString(R.string.txt_reward_stamp_update))) {
            start(AppUpdateHistoryActivity.class);
        } else {
            // A title matched by no case does nothing, e.g. a header text such as "User Settings"
            // if it reaches this method.
            switch (title) {
                case "My Profile":
                    start(MyProfile.class);
                    break;
                case "Change Password":
                    start(ChangePasswordActivity.class);
                    break;
                case "System Users":
                case "Retailer Users":
                    start(UserInfo.class);
                    break;
                case "Company Details":
                    start(OrganisationDetails.class);
                    break;
                case "Business QR Code":
                    start(OrganisationCodeDisplayActivity.class);
                    break;
                case "Branches":
                case "Retailers":
                    start(BranchInfo.class);
                    break;
                case "Subscription":
                    start(Subscription.class);
                    break;
                case "Organisation Information":
                    start(OrganisationInfo.class);
                    break;
                case "Message Credits":
                    start(MessageCreditActivityNew.class);
                    break;
                case "Terms and Conditions of Card":
                    // Started with its own two extras instead of through start.
                    startActivity(new Intent(getActivity(), TermsAndConditionsActivity.class).putExtra("todo", "nothing").putExtra("text", ""));
                    break;
                case "Customer Data":
                    start(CustomerImportExport.class);
                    break;
                case "Delete Account":
                    // The address comes from preferences; if it is empty or absent, an information
                    // dialog replaces the web page.
                    String url = Config.getSharedPreferences(requireContext(), "RSGDPRRequestURL");
                    if (TextUtils.isEmpty(url))
                        Config.showDialog(getString(R.string.information), getActivity(), getString(R.string.msg_delete_account_unavailable));
                    else
                        web(title, url);
                    break;
                case "Point for Spending":
                    // Passes "from" set to "setting" to the points screen.
                    startActivity(new Intent(getActivity(), PointSystemCofigActivity.class).putExtra("from", "setting"));
                    break;
                case "Point Expiry":
                    start(PointBasedExpiryActivity.class);
                    break;
                case "About Us":
                    start(AboutUsActivity.class);
                    break;
                case "Help":
                    web(title, "https://loyaltyapp.example/faqs/");
                    break;
                case "Video Tutorials":
                    start(VideoTutorialActivity.class);
                    break;
                case "Contact Us":
                    web(title, "https://loyaltyapp.example/contact-us/");
                    break;
                case "Support Tickets":
                    start(RaiseTicketListActivity.class);
                    break;
                case "Terms of services":
                    web(title, "https://loyaltyapp.example/terms-of-services/");
                    break;
                case "Privacy Policy":
                    web(title, "https://loyaltyapp.example/privacy-policy/");
                    break;
                case "Blog":
                    web(title, "https://loyaltyapp.example/blog/");
                    break;
                case "Logout":
                    // Logging out happens only from the confirmation dialog's positive action.
                    Config.showConfirmationDialog(getString(R.string.msg_are_you_sure_logout), getString(R.string.txt_confirmation),
                            getActivity(), () -> Config.CommonLogout(getActivity()));
                    break;
            }
        }
    }

    private void start(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    private void web(String title, String url) {
        // WebViewActivity shows the title in its toolbar and loads the url, as this method sets
        // both extras.
        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    /**
     * Nothing reloads when the connection returns; the menu is built entirely from preferences.
     */
    @Override
    protected void frgInternetAvailable() {
    }
}
