/*
 * Shows a fixed array of drawable ids as selectable stamp icons with at most one selection at a
 * time. Tapping an icon updates the selected position, reports the position and drawable to the
 * listener, and rebinds every row so only the selected one gets the highlighted background.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.R;

public class DefaultIconAdapter extends RecyclerView.Adapter<DefaultIconAdapter.Holder> {

   Context context;
   onClickIconListner listner;
   /**
    * -1 means no icon is selected. Otherwise it is the index into drawableDefaultIcon of the
    * highlighted icon.
    */
   private int lastCheckedPosition=-1;

    int[] drawableDefaultIcon;
    public DefaultIconAdapter(Context context,int[] drawableDefaultIcon,onClickIconListner listner){
        this.context=context;
        this.drawableDefaultIcon=drawableDefaultIcon;
        this.listner=listner;


    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context)
                .inflate(R.layout.row_default_stamp_icon, parent, false));

    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        holder.imgStampImage.setImageResource(drawableDefaultIcon[position]);

        if(lastCheckedPosition==position) {
            holder.relselection.setBackgroundResource(R.drawable.bg_default_icon_back_selected);
        }else{
            holder.relselection.setBackgroundResource(R.drawable.bg_default_icon_back);
        }

        // Tapping the selected icon clears the selection, and tapping any other icon selects it.
        // For example, tapping 2 selects it, and tapping 2 again resets to -1.
        holder.imgStampImage.setOnClickListener(view -> {

            if(lastCheckedPosition==position){
                lastCheckedPosition=-1;
            }else {
                lastCheckedPosition = position;
            }
            // The listener is called on every tap, deselection included, so it cannot tell
            // selecting from deselecting by its arguments alone.
            listner.selectedIcon(position,drawableDefaultIcon[position]);
            // A full rebind is needed because the previously highlighted row must also switch back
            // to the plain background.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return drawableDefaultIcon.length;
    }

    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_StampImage)
        ImageView imgStampImage;

        @BindView(R.id.rel_selection)
        RelativeLayout relselection;
        public Holder(View itemView) {
        super(itemView);

        ButterKnife.bind(this,itemView);
        }

    }


    /**
     * Receives the tapped position and the drawable resource id stored at that position.
     */
    public interface onClickIconListner{
        public void selectedIcon(int position,int drawable);
    }
}
