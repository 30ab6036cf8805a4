/*
 * Shows template previews as fixed 150-pixel image cells. A tap stores the cell's position through
 * AppPrefs as the pip name and has NextFragment redraw with it. The position is saved as decimal
 * text, and the value read back from prefs is what gets passed on.
 */
package com.elnono.nameart.fragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.Utils.CommonUtilities;
import com.elnono.nameart.beans.DataModel1;
import com.elnono.nameart.fragments.NextFragment;

import java.util.ArrayList;

/**
 * The editor's template list: the previews of assets/prev. A tap stores its position as the pip
 * name and re-draws the editor with that template.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {

    ArrayList<DataModel1> dataSet;
    Context mContext;
    AppPrefs appPrefs;

    /**
     * One AppPrefs is made per adapter and shared by every cell's click listener.
     */
    public BackgroundAdapter(ArrayList<DataModel1> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
        appPrefs = new AppPrefs(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imgPreview = new ImageView(mContext);
        imgPreview.setLayoutParams(new RecyclerView.LayoutParams(150, 150));
        imgPreview.setPadding(8, 8, 8, 8);
        imgPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        return new MyViewHolder(imgPreview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        DataModel1 model = dataSet.get(listPosition);
        // The asset path is dirName and fileName joined with nothing between them, so dirName must
        // end in its separator: "prev/" and "2.png" give "prev/2.png". An unreadable asset gives a
        // null bitmap and an empty cell.
        holder.imgPreview.setImageBitmap(CommonUtilities.getBitmapFromAsset(model.getDirName() + model.getFileName(), mContext));
        holder.imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Position 2 is stored as "2". apply updates the in-memory prefs at once, so
                    // the getPipName on the next line already returns the value just set.
                    appPrefs.setPipName("" + listPosition);
                    NextFragment.DoMasking(appPrefs.getPipName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPreview;

        public MyViewHolder(ImageView itemView) {
            super(itemView);
            this.imgPreview = itemView;
        }
    }
}
