/*
 * Shows one TextView per font asset, each reading "Name" in its own typeface. A tap applies that
 * same Typeface object to NextFragment's static txt_SetText view. Here dirName holds the full
 * asset path of the font file.
 */
package com.elnono.nameart.fragments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnono.nameart.beans.DataModel1;
import com.elnono.nameart.fragments.NextFragment;

import java.util.ArrayList;

/** The editor's font list: one sample word per font of assets/fonts; a tap sets it on the name. */
public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.MyViewHolder> {

    ArrayList<DataModel1> dataSet;
    Context mContext;

    public TextFontsAdapter(ArrayList<DataModel1> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView txtFont = new TextView(mContext);
        txtFont.setPadding(24, 24, 24, 24);
        txtFont.setTextSize(24);
        txtFont.setText("Name");
        return new MyViewHolder(txtFont);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {
        // The typeface is built from the asset on every bind and never cached. The listener
        // captures this instance, so the name gets exactly the Typeface the cell shows.
        final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), dataSet.get(listPosition).getDirName());
        holder.txtFont.setTypeface(typeface);
        holder.txtFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name view is reached through a static field of NextFragment, which has to be
                // set before any font is tapped.
                NextFragment.txt_SetText.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtFont;

        public MyViewHolder(TextView itemView) {
            super(itemView);
            this.txtFont = itemView;
        }
    }
}
