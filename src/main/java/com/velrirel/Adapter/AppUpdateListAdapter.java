/*
 * Shows the app's update history, one row per release with a version label, release notes rendered
 * as HTML and a release date. Each row's three text views are looked up with findViewById once per
 * holder, and onBindViewHolder fills them from the entry at that position. The constructor casts
 * its Context to Activity, so the adapter must be created from an Activity.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.AppUpdateModel;
import com.velrirel.R;

import java.util.List;

public class AppUpdateListAdapter extends RecyclerView.Adapter<AppUpdateListAdapter.MyViewHolder> {

    private List<AppUpdateModel> updateHistoryList = null;
    private LayoutInflater inflater;
    private Context context;

    Activity activity;

    AppUpdateListAdapter.OnItemClickListner onItemClickListner;

    public AppUpdateListAdapter(List<AppUpdateModel> updateHistoryList, Context context) {
        this.updateHistoryList = updateHistoryList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Casting throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        this.activity = (Activity) context;
        this.onItemClickListner = onItemClickListner;
    }

    @NonNull
    @Override
    public AppUpdateListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_app_update_history, parent, false);
        return new AppUpdateListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppUpdateListAdapter.MyViewHolder holder, int position) {
        AppUpdateModel item = updateHistoryList.get(position);
        // The label is the version number, a space, then the localized txt_version_info text;
        // version 2.1 gives "2.1 " followed by that string.
        holder.tvVersionName.setText(item.getVersionNumber() + " " +context.getString(R.string.txt_version_info));
        // The pattern is a literal backslash followed by n, two characters rather than a real
        // newline, so "Fixed\nNew UI" becomes "Fixed<br>New UI"; Html.fromHtml collapses plain
        // whitespace, so only <br> yields a line break.
        String newDesc = item.getDescription().replace("\\n", "<br>");
        holder.tvWhatsNew.setText(Html.fromHtml(newDesc));
        holder.tvReleaseDate.setText(item.getReleaseDate());
    }

    @Override
    public int getItemCount() {
        return updateHistoryList.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvVersionName, tvWhatsNew, tvReleaseDate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvVersionName = itemView.findViewById(R.id.tv_version_name);
            tvWhatsNew = itemView.findViewById(R.id.tv_whats_new);
            tvReleaseDate = itemView.findViewById(R.id.tv_release_date);
        }

    }

    /**
     * Callbacks for choosing an update entry and for adding data of a given type at a list
     * position.
     */
    public interface OnItemClickListner {
        void selectOption(final AppUpdateModel appUpdateModel);

        void addData(final String type, final int pos);
    }

}
