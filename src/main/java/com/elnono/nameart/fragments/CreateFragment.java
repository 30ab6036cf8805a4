/*
 * Collects a line of text and, once it is confirmed, stores it through AppPrefs.setFrameId and
 * replaces the MainContainer content with NextFragment on the back stack. While the view is built
 * it also loads two ads. The first is a Google banner, moved into the banner container once it
 * loads. The second is a Facebook native ad that reports back to this fragment as its AdListener.
 * A loaded native ad is rendered into template_Container in place of the imgAdd placeholder; if it
 * fails, a Google native express ad is requested and put in the same container when it loads.
 * FindControl must run before the native load, because both outcomes use imgAdd and
 * template_Container.
 */
package com.elnono.nameart.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.elnono.nameart.R;
import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.Utils.CommonUtilities;

public class CreateFragment extends Fragment implements View.OnClickListener, AdListener {
    EditText TitleText;
    String name = "";
    AppPrefs appPrefs;
    RelativeLayout RL_BannerAd;
    AdView adView;
    FrameLayout template_Container;
    /**
     * Static, so every instance shares it, and each onCreateView replaces the ad held by the
     * previous one.
     */
    public static NativeAd nativeAd;
    NativeExpressAdView nativeAdView;
    int width;
    ImageView imgAdd;
    ProgressDialog dia;


    public CreateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState )     {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create, container, false);
        // Any exception from view lookup or ad setup is swallowed, and the inflated view is still
        // returned, possibly without click listeners.
        try {
            FindControl(view);
            // onAdLoaded and onError compare against this placement key to recognise this ad.
            nativeAd = new NativeAd(getActivity(), CommonUtilities.BG_Native_KEY);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();


        } catch (Exception e) {
        }
        return view;
    }

    private void FindControl(View view) {
        template_Container = (FrameLayout) view.findViewById(R.id.template_Container);
        imgAdd = (ImageView) view.findViewById(R.id.imgAdd);
        appPrefs = new AppPrefs(getActivity());
        TitleText=(EditText) view.findViewById(R.id.titletext);
        FrameLayout FL_Cancel=(FrameLayout) view.findViewById(R.id.FL_Cancel);
        FrameLayout FL_Ok=(FrameLayout) view.findViewById(R.id.FL_OK);
        TextView txtCancel=(TextView) view.findViewById(R.id.txtCancel);
        TextView txtOk=(TextView) view.findViewById(R.id.txtOk);
        FL_Ok.setOnClickListener(this);
        FL_Cancel.setOnClickListener(this);

        RL_BannerAd=(RelativeLayout)view.findViewById(R.id.adViewContainer);
        adView=new AdView(getActivity());
        // Smart banner size follows the screen width; the ad unit id comes from
        // CommonUtilities.FB_BANNER.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(CommonUtilities.FB_BANNER);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try
                {
                    // Clearing first lets a repeated onAdLoaded re-add the same adView instead of
                    // adding it to a parent it already has, which addView rejects.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view)
    {
        final FragmentManager fragmentManager=getFragmentManager();
        switch (view.getId())
        {
            // Cancel only empties the field and restores the hint; the screen stays open.
            case R.id.FL_Cancel:
                try
                {
                    TitleText.setText("");
                    TitleText.setHint("Enter Your Text");
                }
                catch (Exception e)
                {
                    e.fillInStackTrace();
                }
                break;
            case R.id.FL_OK:
                try
                {
                    // Empty input does nothing and shows no message; whitespace-only text is not
                    // empty and goes through.
                    if (TitleText.getText().toString().equals(""))
                    {

                    }
                    else
                    {
                        name=TitleText.getText().toString();
                        // The text is handed on through AppPrefs, not as a fragment argument.
                        appPrefs.setFrameId(name);
                        NextFragment nextFragment=new NextFragment();
                        // Adding the transaction to the back stack lets back return to this
                        // screen.
                        fragmentManager.beginTransaction().replace(R.id.MainContainer,nextFragment).addToBackStack(null).commit();
                    }
                }
                catch (Exception e)
                {
                    e.fillInStackTrace();
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new dialog on each call and replaces dia; back and outside touches cannot dismiss
     * it, so the caller must dismiss it.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors from any other placement are ignored.
        if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY))
        {
            try {
                Log.e("Native Ad","Error");
                nativeAdView= new NativeExpressAdView(getActivity());
                nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                // Fixed size in dp, 360 wide by 320 high, while the layout params make the view
                // match its parent's width.
                nativeAdView.setAdSize(new AdSize(360,320));
                nativeAdView.setAdUnitId(CommonUtilities.AM_NATIVE_BIG_HOME);
                nativeAdView.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }

            // Registered after loadAd; the express ad only reaches the screen through this
            // listener's onAdLoaded.
            nativeAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {

                        // The placeholder image is hidden, and any earlier content of the
                        // container is cleared before the express ad is added.
                        imgAdd.setVisibility(View.GONE);
                        template_Container.removeAllViews();
                        template_Container.addView(nativeAdView);
                        Log.e("NativeAddStatus", "Loded");
                    }catch (Exception e){
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad.getPlacementId().equals(CommonUtilities.BG_Native_KEY))
        {
            // Renders the loaded ad into the 300-high template; this local adView shadows the
            // banner field.
            View adView = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad","Loaded");
            imgAdd.setVisibility(View.GONE);
            template_Container.addView(adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
