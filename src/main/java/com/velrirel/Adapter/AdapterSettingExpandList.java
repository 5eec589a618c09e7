/*
 * Feeds a two-level settings menu: group headers come from a list of titles, and each title is the
 * key of its child title list in a map. Headers and children are matched on their text to choose
 * an icon and, for children, an optional second line. Tapping a child, or one of four headers that
 * act as direct actions, passes the title string to the childItemClick callback; tapping any other
 * header expands or collapses its group in the ExpandableListView. The Reward Stamp Update header
 * and the Subscription child also read stored preferences through Config, to show an update marker
 * and the current subscription name.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirel.Config;
import com.velrirel.R;

import java.util.HashMap;
import java.util.List;

public class AdapterSettingExpandList extends BaseExpandableListAdapter {
    /**
     * Log tag, used when the update flag is read.
     */
    String TAG = "AdapterSettingExpandList";
    private final Context _context;
    private final List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private final HashMap<String, List<String>> _listDataChild;
    /**
     * Receives the title of whichever child or action header was tapped; it is called without a
     * null check, so it must be set before rows are clicked.
     */
    public childItemClick itemClick;

    public AdapterSettingExpandList (Context context, List<String> listDataHeader,
                                     HashMap<String, List<String>> listChildData, childItemClick onItemClick) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.itemClick = onItemClick;
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found through the header's title, so two headers with the same title share
        // one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header views are reused through convertView, so every widget state below is set again on
        // each call.
        final String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row root's own layout parameters from XML are
            // not applied.
            convertView = infalInflater.inflate(R.layout.row_list_header_title, null);
        }
        TextView lblListHeader = convertView.findViewById(R.id.txt_headerTitle);
        ImageView imgExpandIcon = convertView.findViewById(R.id.img_expandIcon);
        ImageView imgBlink = convertView.findViewById(R.id.img_blink);
        // Hidden by default on every bind; only the update header can show it again below.
        imgBlink.setVisibility(View.GONE);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // Two leading spaces pad the title away from the start icon set below.
        lblListHeader.setText("  " + headerTitle);
        if (isExpanded) {
            imgExpandIcon.setImageResource(R.drawable.ic_arrow_up);
        } else {
            imgExpandIcon.setImageResource(R.drawable.ic_arrow_down);
        }

        switch (headerTitle){
            case "User Settings":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_userinformation, 0, 0, 0);
                break;
            case "Security":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_security, 0, 0, 0);
                break;
            case "Business Settings":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_organization_1, 0, 0, 0);
                break;
            case "Reward System Settings":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reward_system_information, 0, 0, 0);
                break;
            case "Logout":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_logout, 0, 0, 0);
                break;
            case "New Customer Options":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_options_to_create_customer, 0, 0, 0);
                break;
            case "Reward Stamp Update":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_app_update, 0, 0, 0);
                break;
            case "Reward Stamp Settings":
                lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rsinfo, 0, 0, 0);
                break;
        }

        // Action headers get a full-width title and no arrow because they are not expanded; Logout
        // is compared as literal text, the other three against string resources.
        if (headerTitle.equals("Logout")){
            lblListHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imgExpandIcon.setVisibility(View.GONE);
        }else if (headerTitle.equals(_context.getResources().getString(R.string.txt_security))){
            lblListHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imgExpandIcon.setVisibility(View.GONE);
        }else if (headerTitle.equals(_context.getResources().getString(R.string.txt_new_customer_option))){
            lblListHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imgExpandIcon.setVisibility(View.GONE);
        }
        else if (headerTitle.equals(_context.getString(R.string.txt_reward_stamp_update))){
            lblListHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imgExpandIcon.setVisibility(View.GONE);
            // The value is read up to three times from preferences: once for this log and twice
            // for the check below.
            Log.e(TAG,"update available: "+Config.getSharedPreferences(_context,"IsUpdateAvailable"));
            // The marker shows only when IsUpdateAvailable is stored, non-null and equal to "true"
            // ignoring case; for example "TRUE" shows it, while "false" or a missing key leaves it
            // hidden.
            if (Config.getSharedPreferences(_context,"IsUpdateAvailable")!=null && Config.getSharedPreferences(_context,"IsUpdateAvailable").equalsIgnoreCase("true")){
                imgBlink.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Every other header is reset to wrap-content with a visible arrow, which undoes the
            // full-width layout a reused view may carry from an action header.
            lblListHeader.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            imgExpandIcon.setVisibility(View.VISIBLE);
        }
        // The listener captures this call's title, position and isExpanded, and getGroupView
        // replaces it each time it binds the view.
        lblListHeader.setOnClickListener(view -> {
            // The four titles checked here match the full-width headers above, so those headers
            // report their title instead of toggling.
            if (headerTitle.equals("Logout")){
                itemClick.childItemOnClick(headerTitle);
            } else if (headerTitle.equals(_context.getResources().getString(R.string.txt_security))){
                itemClick.childItemOnClick(headerTitle);
            } else if (headerTitle.equals(_context.getResources().getString(R.string.txt_new_customer_option))){
                itemClick.childItemOnClick(headerTitle);
            }else if (headerTitle.equals(_context.getResources().getString(R.string.txt_reward_stamp_update))){
                itemClick.childItemOnClick(headerTitle);
            }
            else {
                // The parent is cast to ExpandableListView, so this adapter only works when set on
                // one; isExpanded is the state captured at the last bind and chooses collapse or
                // expand.
                if (isExpanded) {
                    ((ExpandableListView)parent).collapseGroup(groupPosition);
                } else {
                    ((ExpandableListView)parent).expandGroup(groupPosition,true);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child views are reused as well, so each case below sets the second line's visibility
        // explicitly.
        final String childValue = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_list_item_title, null);
        }

        RelativeLayout layout_child = convertView.findViewById(R.id.layout_child);
        TextView txtItemTitle = convertView.findViewById(R.id.txt_itemTitle);
        TextView txt_item = convertView.findViewById(R.id.txt_item);

        txtItemTitle.setText("  " + childValue);

        // Point for Spending, System Users and Retailer Users show a fixed second line from string
        // resources, Subscription may show a built one, and the other listed titles hide it;
        // Retailers reuses the branches icon.
        switch (childValue){
            case "Point for Spending":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_balance, 0, 0, 0);
                txt_item.setVisibility(View.VISIBLE);
                txt_item.setText(R.string.automatic_point_calculation);
                break;
            case "Message Credits":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_messagecredit, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "System Users":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_users, 0, 0, 0);
                txt_item.setVisibility(View.VISIBLE);
                txt_item.setText(R.string.txt_allow_other_to_user);
                break;
            case "My Profile":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Change Password":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Contact Us":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_contactus, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Help":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_help_set, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Company Details":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_organizationdetails, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Business QR Code":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_organizationcode, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Branches":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_branches, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Point Expiry":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stampexpiry, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Subscription":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_subscription, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                // The subscription line shows only for a stored OrganisationPackagename that is
                // non-null and not empty; for example, a stored value of Gold gives "Your current
                // subscription is Gold, Click here to change it."
                if (Config.getSharedPreferences(_context, "OrganisationPackagename")!=null && !Config.getSharedPreferences(_context, "OrganisationPackagename").equals("")) {
                    String subscriptionName = Config.getSharedPreferences(_context, "OrganisationPackagename");
                    txt_item.setVisibility(View.VISIBLE);
                    txt_item.setText("Your current subscription is " + subscriptionName + ", Click here to change it.");
                }
                break;
            case "Terms and Conditions of Card":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_card_1, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Delete Account":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_account, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "About Us":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_aboutus, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Terms of services":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_terms, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
                case "Blog":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blog, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;
            case "Privacy Policy":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_privacy, 0, 0, 0);
                txt_item.setVisibility(View.GONE);
                break;

            case "Retailers":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_branches, 0, 0,0);
                txt_item.setVisibility(View.GONE);
                break;

            case "Retailer Users":
                txtItemTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_users, 0, 0,0);
                txt_item.setVisibility(View.VISIBLE);
                txt_item.setText(R.string.txt_allow_other_to_user);
                break;

        }

        // The whole child row, not just its title text, reports the child's title, and the
        // callback tells the items apart by that text alone.
        layout_child.setOnClickListener(v -> itemClick.childItemOnClick(childValue));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, whatever its group or position.
        return true;
    }

    public interface childItemClick{
        void childItemOnClick(String childName);
    }
}
