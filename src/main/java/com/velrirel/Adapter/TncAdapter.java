/*
 * Lists entries by title. Tapping one opens a dialog offering Append or Replace, and the choice is
 * returned with the entry's text as the calling Activity's result before that Activity finishes.
 * The context passed in must be an Activity, because the button handlers cast it to set the
 * result.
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
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirel.Model.TnCExample;
import com.velrirel.R;

import java.util.ArrayList;
import java.util.List;

public class TncAdapter extends BaseAdapter {
    TnCExample data;

    List<TnCExample> list = new ArrayList<>();
    Context context;

    public TncAdapter(List<TnCExample> eventsList, Context applicationContext) {
        this.list = eventsList;
        this.context = applicationContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // data is shared across calls and overwritten for each row, so the row's id and text are
        // copied into locals below for the click handler to capture.
        data = list.get(i);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused; a new row view is inflated on every call.
        convertView = layoutInflater.inflate(R.layout.info_option_item, parent, false);
        LinearLayout mainLinear = convertView.findViewById(R.id.ll_main);
        TextView cardTv = convertView.findViewById(R.id.tncCardTv);
        cardTv.setText(data.getTitle());
        int id = data.getID();
        String text = data.getText();

        mainLinear.setOnClickListener(view -> {
            Log.e("clicked", id+"");

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.action_dialouge);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView titleTv = dialog.findViewById(R.id.titleTv);
            TextView messageTv = dialog.findViewById(R.id.messageTv);
            Button appendBtn = dialog.findViewById(R.id.appendBtn);
            Button replaceBtn = dialog.findViewById(R.id.relpaceBtn);

            titleTv.setText("Action");
            messageTv.setText("What do you want to do?");

            appendBtn.setOnClickListener(view1 -> {
                dialog.dismiss();

                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.putExtra("todo", "Append");
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            });

            replaceBtn.setOnClickListener(view1 -> {
                dialog.dismiss();

                Intent intent = new Intent();
                intent.putExtra("text", text);
                intent.putExtra("todo", "Replace");
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).finish();
            });

            // The dialog width is 85% of the screen width, truncated to int; a 1080 pixel screen
            // gives 918.
            int width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.85);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
        });
        return convertView;
    }
}
