/*
 * Shows the images under assets/prev in a two-column grid with a 50 dp banner, pairing each image
 * with the label at the same index in effectName. Tapping an image or its edit text stores the
 * item's position in AppPrefs as both pip id and pip name. It then replaces MainContainer with
 * CreateFragment on the back stack. The adapter's constructor also lists assets/effect into
 * effectList, read through the fragment's resources. Each bind measures the default display into
 * static fields shared by all instances.
 */
package com.elnono.nameart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elnono.nameart.R;
import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.Utils.CommonUtilities;
import com.elnono.nameart.beans.DataModel1;

import java.io.IOException;
import java.util.ArrayList;

public class PreviewFragment extends Fragment {

    RecyclerView PreviewRecyclerView;
    ImageView imgButtonImage;
    private AdView adView;

    /**
     * Label i goes with the i-th name returned for assets/prev, so that folder must hold at most
     * these 25 entries.
     */
    String effectName[] = {"James", "Jose", "Angle", "Jack", "Robert", "Luke", "Alok", "Jesus", "Chase", "Colin",
            "Blake", "John", "Jake", "Victor", "Riley", "Mark", "Joel", "Ivan", "David", "Thomas", "Silas", "Percy", "Ridge", "Kaison", "Ryan"};

    public PreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        // Exceptions from grid or banner setup are printed, and the inflated view is still
        // returned.
        try {
            FindControls(view);
            // Kept local; the anonymous listener below captures it, so it must stay effectively
            // final.
            RelativeLayout RL_BannerAd = (RelativeLayout)view.findViewById(R.id.adViewContainer);
            adView = new AdView(getActivity(), CommonUtilities.FB_BANNER, AdSize.BANNER_HEIGHT_50);
            adView.loadAd();
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Clearing first keeps a repeated onAdLoaded from adding adView to a parent it
                    // already has.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void FindControls(View view)
    {
        PreviewRecyclerView = (RecyclerView)view.findViewById(R.id.PreviewRecyclerView);
        imgButtonImage=(ImageView)view.findViewById(R.id.imgButtonImage);
        // The button image in this layout is hidden for the preview grid.
        imgButtonImage.setVisibility(View.GONE);
        // AppData needs PreviewRecyclerView, found above, before it can set the manager and
        // adapter.
        AppData();
    }

    private void AppData() {
        // Two columns, so the items fill rows of two.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        PreviewRecyclerView.setLayoutManager(manager);
        try {
            ArrayList<DataModel1> arrayList = new ArrayList<>();
            // list gives names relative to prev, so each name gets the folder prefix to form a
            // full asset path; for i = 0 the path is prev/ plus the first name, and the label is
            // effectName[0].
            String dirs[] = getActivity().getResources().getAssets().list("prev");
            // An empty folder gives an adapter with no items; a null result leaves the grid with
            // no adapter.
            if (dirs != null) {
                for (int i = 0; i < dirs.length; i++)
                    arrayList.add(new DataModel1("prev/" + dirs[i], effectName[i]));
                PreviewAdapter adapter = new PreviewAdapter(arrayList, getActivity());
                PreviewRecyclerView.setAdapter(adapter);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
   // Adapter-------------------------------------------------------------------------------------------
   public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {

       public ArrayList<DataModel1> dataSet;
       private Context mContext;
       ArrayList<DataModel1> effectList;
       AppPrefs appPrefs;


       /**
        * Also collects every path under assets/effect into effectList. A missing or unreadable
        * folder leaves the list empty.
        */
       public PreviewAdapter(ArrayList<DataModel1> data, Context context) {
           this.dataSet = data;
           this.mContext = context;
           appPrefs=new AppPrefs(mContext);
           effectList = new ArrayList<DataModel1>();
           String dirs[] = null;
           try {
               // getResources here belongs to the enclosing fragment, so the adapter must be built
               // while the fragment is attached.
               dirs = getResources().getAssets().list("effect");
               if (dirs != null) {
                   for (String dir : dirs)
                       effectList.add(new DataModel1("effect/" + dir));
               }
           } catch (IOException e) {
               e.printStackTrace();
           }
       }


       @Override
       public PreviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

           View view = LayoutInflater.from(parent.getContext())
                   .inflate(R.layout.preview_adapter, parent, false);
           return new PreviewAdapter.MyViewHolder(view);
       }

       @Override
       public void onBindViewHolder(final PreviewAdapter.MyViewHolder holder, final int listPosition) {

           // The position is kept as text in the tag and parsed back on click, e.g. position 3
           // becomes "3" and then 3; rebinding a recycled holder overwrites it.
           holder.ThemePreviewImage.setTag(""+listPosition);
           // Display size is read again on every bind into the static fields.
           display = getActivity().getWindowManager().getDefaultDisplay();
           DisplayWidth = display.getWidth();
           DisplayHeight = display.getHeight();
           Log.e("Dis", String.valueOf(display.getWidth()));
           RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                   ViewGroup.LayoutParams.WRAP_CONTENT);
           // The margin is 30% of the display width with integer division, e.g. 1080 px gives 1080
           // * 30 / 100 = 324.
           int margin = DisplayWidth * 30 / 100;
           params.setMargins(0, margin, 0, 0);
           params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

           // The bitmap is decoded from the item's asset path on each bind.
           holder.ThemePreviewImage.setImageBitmap(CommonUtilities.getBitmapFromAsset(dataSet.get(listPosition).getDirName(), mContext));

           holder.txtImageName.setText(dataSet.get(listPosition).getFileName());

           holder.ThemePreviewImage.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       // Reads the tag set at bind time, which matches listPosition for the
                       // current binding.
                       int pos=Integer.parseInt(v.getTag().toString());
                       appPrefs.setPipId(""+pos);
                       appPrefs.setPipName(""+pos);
                       // This is the enclosing fragment's manager, so CreateFragment replaces this
                       // screen in MainContainer and back returns here.
                       final FragmentManager fragmentManager=getFragmentManager();
                       CreateFragment createFragment=new CreateFragment();
                       fragmentManager.beginTransaction().replace(R.id.MainContainer,createFragment).addToBackStack(null).commit();

                   }
                   catch (Exception e)
                   {
                       e.printStackTrace();
                   }
               }
           });

           holder.txtEdit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       // Uses the position captured at bind time, stored as pip id and pip name
                       // like the image click.
                       appPrefs.setPipId(""+listPosition);
                       appPrefs.setPipName(""+listPosition);
                       final FragmentManager fragmentManager=getFragmentManager();
                       CreateFragment createFragment=new CreateFragment();
                       fragmentManager.beginTransaction().replace(R.id.MainContainer,createFragment).addToBackStack(null).commit();
                   }
                   catch (Exception e)
                   {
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
           ImageView ThemePreviewImage;
           TextView txtImageName,txtEdit;


           public MyViewHolder(View itemView) {
               super(itemView);
               this.ThemePreviewImage = (ImageView) itemView.findViewById(R.id.ThemePreviewImage);
               this.txtImageName = (TextView) itemView.findViewById(R.id.txtImageName);
               this.txtEdit = (TextView) itemView.findViewById(R.id.txtEdit);

           }
       }
   }

    /**
     * Static, so every instance and every bind shares and overwrites the same values.
     */
    static Display display;
    static int DisplayWidth, DisplayHeight;
}
