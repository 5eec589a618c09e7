/*
 * Shows one row per ShopifyUserListModel in a RecyclerView, filling user name, branch, email, shop
 * URL and access key into views looked up once per holder. Each bind uses the access key to decide
 * whether the key button reads as copy or generate and whether delete is offered. It uses the
 * "IsAdmin" shared preference to decide whether the button row is shown at all. Delete taps go
 * back to the OnclickUserListener given at construction, and the key button copies whatever the
 * access key view shows to the clipboard. The list is held by reference and read by index, so the
 * caller must notify the adapter after changing it.
 */
package com.velrirel.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.ShopifyUserListModel;
import com.velrirel.R;

import java.util.ArrayList;

public class EcommerceUserAdapter extends RecyclerView.Adapter<EcommerceUserAdapter.MyViewHolder> {


    private ArrayList<ShopifyUserListModel> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Must be non-null by the time a delete button is tapped, since the click handler calls it
     * directly.
     */
    OnclickUserListener onclickUserListener=null;

    public EcommerceUserAdapter(ArrayList<ShopifyUserListModel> list, Context context, OnclickUserListener onclickUserListener) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.onclickUserListener=onclickUserListener;
    }

    @Override
    public EcommerceUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_shopify_user, parent, false);
        return new EcommerceUserAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EcommerceUserAdapter.MyViewHolder holder, int position) {
        // Holders are recycled, so every branch below sets each view explicitly; leaving one
        // untouched would show the previous row's value.
        ShopifyUserListModel data = list.get(position);

        // Each field is set when non-empty; an empty value clears the view's text.
        if (data.getUsername() != null && !TextUtils.isEmpty(data.getUsername())) {
            holder.UserName.setText(data.getUsername());
        } else {
            holder.UserName.setText("");
        }
        if (data.getEmail() != null && !TextUtils.isEmpty(data.getEmail())) {
            holder.Email.setText(data.getEmail());
        } else {
            holder.Email.setText("");
        }
        if (data.getShopUrl() != null && !TextUtils.isEmpty(data.getShopUrl())) {
            holder.ShopUrl.setText(data.getShopUrl());
        } else {
            holder.ShopUrl.setText("");
        }
        if (data.getBranchName() != null && !TextUtils.isEmpty(data.getBranchName())) {
            holder.BranchName.setText(data.getBranchName());
        } else {
            holder.BranchName.setText("");
        }
        // A present key switches the button to the copy label and shows delete; a missing key
        // clears the key text, hides delete and shows the generate label, so the label always
        // matches the current row.
        if (data.getAccessKey() != null && !TextUtils.isEmpty(data.getAccessKey())) {
            holder.AccessKey.setText(data.getAccessKey());
            holder.btnGenerateKey.setText(context.getResources().getString(R.string.copy));
            holder.btnDelete.setVisibility(View.VISIBLE);
        }else {
            holder.AccessKey.setText("");
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnGenerateKey.setText(context.getResources().getString(R.string.generate_access_key));
        }

        // Only the exact stored value "1" shows the buttons; any other value hides the whole
        // button row for this item.
        if (Config.getSharedPreferences(context,"IsAdmin").equals("1")){
            holder.layoutBtn.setVisibility(View.VISIBLE);
        }else {
            holder.layoutBtn.setVisibility(View.GONE);
        }

        // The handler reads the key from the holder's text view at tap time, not from data, so it
        // copies what this row currently shows; with no key that is an empty string.
        holder.btnGenerateKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,context.getString(R.string.copy_aceess_key_on_clip_board),Toast.LENGTH_SHORT).show();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", holder.AccessKey.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the model bound at this position; the adapter itself does not remove it
                // from the list.
                onclickUserListener.deleteConfig(data);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView UserName,BranchName,Email,ShopUrl,AccessKey;
        Button btnGenerateKey,btnDelete;
        LinearLayout layoutMessage,layoutBtn;

        public MyViewHolder(final View itemView) {
            super(itemView);
            UserName=itemView.findViewById(R.id.tv_name);
            BranchName=itemView.findViewById(R.id.tv_branch_name);
            Email=itemView.findViewById(R.id.tv_email);
            ShopUrl=itemView.findViewById(R.id.tv_shop_url);
            AccessKey=itemView.findViewById(R.id.tv_access_key);
            btnGenerateKey=itemView.findViewById(R.id.btn_generate_key);
            btnDelete=itemView.findViewById(R.id.btn_delete);
            layoutMessage=itemView.findViewById(R.id.layout_message);
            layoutBtn=itemView.findViewById(R.id.layout_btn);
        }
    }
    //********Interface For onClick Item*********
    public interface OnclickUserListener {
        /**
         * Implemented by the host to handle a delete request for the given row's model.
         */
        void deleteConfig(ShopifyUserListModel data);

    }
}
