/*
 * Lists description templates by title in an adapter view. Tapping a row opens a dialog offering
 * Append or Replace. Either choice closes the dialog and returns the row's text plus the chosen
 * action to the calling activity as a RESULT_OK result, then finishes that activity. The context
 * must therefore be an Activity.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirel.Model.AppDescriptionExample;
import com.velrirel.R;

import java.util.List;

public class DescriptionTemplateAdapter extends BaseAdapter {
    Context context;
    List<AppDescriptionExample> list;
    /**
     * Overwritten by each getView call. The click handlers rely on the locals id and text captured
     * per row, not on this field.
     */
    AppDescriptionExample data;

    public DescriptionTemplateAdapter(List<AppDescriptionExample> list,Context context){
        this.list=list;
        this.context=context;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        data=list.get(position);
        LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View rowView=layoutInflater.inflate(R.layout.info_option_item,parent,false);

        LinearLayout llMain =rowView.findViewById(R.id.ll_main);
        TextView tncCardTv=rowView.findViewById(R.id.tncCardTv);

        tncCardTv.setText(data.getTitle());

        int id=data.getID();
        // Captured by the lambdas below, so each row's buttons return that row's text even after
        // data has moved on to a later row.
        String text=data.getText();

        llMain.setOnClickListener(view -> {

            Log.e("clicked",""+id);

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.action_dialouge);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView titleTv=dialog.findViewById(R.id.titleTv);
            TextView messageTv=dialog.findViewById(R.id.messageTv);
            Button appendBtn=dialog.findViewById(R.id.appendBtn);
            Button relpaceBtn=dialog.findViewById(R.id.relpaceBtn);

            titleTv.setText("Action");
            messageTv.setText("What do you want to do?");

            appendBtn.setOnClickListener(v->{

                dialog.dismiss();

                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.putExtra("todo", "Append");
                ((Activity)context).setResult(Activity.RESULT_OK,intent);
                ((Activity)context).finish();

            });

            relpaceBtn.setOnClickListener(v->{

                dialog.dismiss();

                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.putExtra("todo", "Replace");
                ((Activity)context).setResult(Activity.RESULT_OK,intent);
                ((Activity)context).finish();

            });

            // set width of a dialog
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // On a screen 1080 px wide, the dialog is 918 px wide, and its height wraps the
            // content.
            dialog.getWindow().setLayout(width, height);
            dialog.show();
        });


        return rowView;
    }
}
