/*
 * Shows the home menu as rows of an icon and a title taken from HomeMenuModel, and on an icon
 * click passes that row's title to the listener given to the constructor. Row views are kept in
 * the adapter's own fields (layout_main, img_icon, txt_menuTitle), which both Holder's constructor
 * and onBindViewHolder overwrite, so they point at whichever row was created or bound last.
 * showGuidence uses img_icon as the showcase target and checks a shared preference before showing
 * it.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.HomeMenuModel;
import com.velrirel.R;
import com.velrirel.ShowcaseFiles.MaterialShowcaseView;

import java.util.ArrayList;

public class AdapterHomeMenuList extends RecyclerView.Adapter<AdapterHomeMenuList.Holder> {

    private static final String SHOWCASE_ID = "custom example";

    private Context context;

    /**
     * Rows to show; getItemCount returns its size, so this list must be non-null before the
     * adapter is attached.
     */
    ArrayList<HomeMenuModel> homeiconArray = null;
    LinearLayout layout_main;
    public ImageView img_icon;
    public TextView txt_menuTitle;
    /**
     * Invoked on an icon click with no null check, so a null listener throws NullPointerException
     * once a click matches a title.
     */
    private onIconClickListener onIconClickListener;
    String icon_title;


    public interface onIconClickListener {
        void menuClick(String s);
    }

    public AdapterHomeMenuList(Context context, ArrayList<HomeMenuModel> homeiconArray, AdapterHomeMenuList.onIconClickListener onIconClickListener) {
        this.context = context;
        this.homeiconArray = homeiconArray;
        this.onIconClickListener = onIconClickListener;
    }


    @Override
    public AdapterHomeMenuList.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the constructor's context, which is then replaced by the parent's; later
        // getString calls and the Activity cast in showGuidence use the replaced one.
        View view = LayoutInflater.from(context).inflate(R.layout.row_home_menuicon, parent, false);
        context = parent.getContext();
        return new Holder(view);
    }

    /**
     * Shows the showcase only when the "IsShowcaseFirstTime" preference reads false, and the cast
     * requires context to be an Activity.
     */
    private void showGuidence(final String title, final String contentText) {
        final boolean showGuidence = Config.getBooleanSharedPreferences(context, "IsShowcaseFirstTime");

        if (!showGuidence) {
            // The target is img_icon, the row most recently created or bound, and the showcase
            // appears after a 300 ms delay.
            new MaterialShowcaseView.Builder((Activity) context)
                    .setTarget(img_icon)
                    .setDismissText(context.getResources().getString(R.string.btn_next))
                    .setDismissTextColor(context.getResources().getColor(R.color.white))
                    .setContentText(contentText)
                    .setTitleText(title)
                    .setDelay(300)

                    .setBackgroundColor(context.getResources().getColor(R.color.colorAccent))
                    .setContentTextColor(context.getResources().getColor(R.color.white))
                    .setDismissBackgroundColor(context.getResources().getColor(R.color.transparent))

                    .show();
    }
    }


    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Looked up again on every bind because the fields are shared by all rows, so each bind
        // points them at this row.
        img_icon = holder.itemView.findViewById(R.id.img_icon);
        txt_menuTitle = holder.itemView.findViewById(R.id.txt_menuTitle);

        img_icon.setImageResource(homeiconArray.get(position).getIconDrawavble());
        // The empty-string prefix makes a null title show as the text "null".
        txt_menuTitle.setText("" + homeiconArray.get(position).getIconTitle());
        icon_title = "";


        icon_title = homeiconArray.get(position).getIconTitle();

        // The handler captures the bind-time position and reads the title again at click time, so
        // it sees whatever item is at that index when clicked.
        img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                icon_title = "";
                icon_title = homeiconArray.get(position).getIconTitle();

                // Each branch forwards the title; a title equal, ignoring case, to none of these
                // strings gives no callback, and a null title throws here.
                if (icon_title.equalsIgnoreCase(context.getString(R.string.New_Customer))) {
                    onIconClickListener.menuClick(icon_title);

                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.New_Customer))) {

                    onIconClickListener.menuClick(icon_title);

                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.Reward))) {

                    onIconClickListener.menuClick(icon_title);

                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.Redeem))) {

                    onIconClickListener.menuClick(icon_title);

                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.Offers))) {

                    onIconClickListener.menuClick(icon_title);

                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.messages))) {

                    onIconClickListener.menuClick(icon_title);

                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.txt_automation))) {
                    onIconClickListener.menuClick(icon_title);

                }
                else if (icon_title.equalsIgnoreCase(context.getString(R.string.Reports))) {

                    onIconClickListener.menuClick(icon_title);
                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.Data))) {

                    onIconClickListener.menuClick(icon_title);
                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.Help))) {

                    onIconClickListener.menuClick(icon_title);
                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.demo))) {

                    onIconClickListener.menuClick(icon_title);
                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.txt_contactus))) {

                    onIconClickListener.menuClick(icon_title);
                } else if (icon_title.equalsIgnoreCase(context.getString(R.string.Share))) {

                    onIconClickListener.menuClick(icon_title);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return homeiconArray.size();
    }

    /**
     * Creating a holder writes its views into the adapter's shared fields, not into fields of its
     * own.
     */
    public class Holder extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);

            // The row views are kept in the adapter's own fields
            layout_main = itemView.findViewById(R.id.layout_main);
            img_icon = itemView.findViewById(R.id.img_icon);
            txt_menuTitle = itemView.findViewById(R.id.txt_menuTitle);


        }
    }
}
