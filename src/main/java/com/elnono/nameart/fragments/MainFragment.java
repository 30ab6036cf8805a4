/*
 * Runs the home menu. onCreateView starts loading a Facebook interstitial, wires four menu images
 * to onClick, and loads a 50 dp banner that goes into its container once loaded. onClick routes
 * each image: privacy opens the policy, add opens SettingActivity or the more-apps fallback,
 * create pushes PreviewFragment, and my work opens the gallery, behind the interstitial when one
 * is loaded. fbFullAd holds the interstitial, and every loadFbFullad call replaces it, so a
 * listener only applies to the instance it was set on. Public static fields are shared with other
 * classes and outlive this fragment; only mcontext and animBlink are assigned here.
 */
package com.elnono.nameart.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.elnono.nameart.R;
import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.Utils.CommonUtilities;
import com.elnono.nameart.activities.GallerySmokyView;
import com.elnono.nameart.activities.MainSmokyActivity;
import com.elnono.nameart.exit.SettingActivity;
import com.elnono.nameart.exit.services.Common;
import com.elnono.nameart.exit.services.ConnectionDetector;

public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the hosting activity on each onCreateView.
     */
    static Context mcontext;
    FrameLayout template_Container;
    public static NativeAd nativeAd;
    int width;
    public static RelativeLayout RL_OptionMenu;
    /**
     * Loaded from the blink animation resource on each onCreateView and shared statically.
     */
    public static Animation animBlink;
    ImageView menu_create, menu_add,menu_Privacy,menu_myWork;
    AppPrefs appPrefs;
    public static int Counter;
    RelativeLayout RL_BannerAd;
    private AdView adView;
    private InterstitialAd fbFullAd;

    /**
     * Each call destroys the old interstitial and builds a new one that replaces fbFullAd. Any
     * listener must then be set on the new instance.
     */
    private void loadFbFullad() {
        if (fbFullAd != null) {
            fbFullAd.destroy();
        }
        fbFullAd = new InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        fbFullAd.loadAd();
    }

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)     {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_1, container, false);
        try {

            // Loading first makes fbFullAd non-null before any menu click, which the my-work
            // branch relies on.
            loadFbFullad();
            mcontext = getActivity();
            FindControl(view);
            animBlink = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.blink_animation);
        } catch (Exception e) {
        }
        return view;
    }

    private void FindControl(View view) {
        template_Container = (FrameLayout) view.findViewById(R.id.template_Container);
        menu_create = (ImageView) view.findViewById(R.id.menu_create);
        menu_add=(ImageView) view.findViewById(R.id.menu_add);
        menu_myWork = (ImageView) view.findViewById(R.id.menu_myWork);
        menu_Privacy=(ImageView) view.findViewById(R.id.menu_Privacy);
        menu_add.setOnClickListener(this);
        menu_create.setOnClickListener(this);
        menu_myWork.setOnClickListener(this);
        menu_Privacy.setOnClickListener(this);
        appPrefs=new AppPrefs(getActivity());

        RL_BannerAd = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        // Banner placement from CommonUtilities.FB_BANNER at the fixed 50 dp banner height.
        adView = new AdView(getActivity(), CommonUtilities.FB_BANNER, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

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


    @Override
    public void onDestroy() {
        // Both ads are destroyed with the fragment; fbFullAd may be a later instance than the
        // first, since loadFbFullad replaces it.
        if (adView != null) {
            adView.destroy();
        }
        if (fbFullAd != null) {
            fbFullAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view)
    {
        FragmentManager fragmentManager=getFragmentManager();
        switch (view.getId())
        {
            case R.id.menu_Privacy:
                ConnectionDetector cd;
                cd=new ConnectionDetector(getActivity());
                // The policy page opens in an external viewer only when a connection is reported.
                // Otherwise a toast is shown, then the bundled policy.
                if (cd.isConnectingToInternet())
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/smoky-name-art-editor.html"));
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(getActivity(),"Please check Internet!!!",Toast.LENGTH_LONG).show();
                    // When offline, the bundled policy is pushed onto MainContainer, so back
                    // returns to the menu.
                    fragmentManager.beginTransaction().replace(R.id.MainContainer,new PrivacyPolicyFragment()).addToBackStack(null).commit();
                }
                break;

            case R.id.menu_add:
                // Only when all four app lists in Common are empty does it fall back to
                // CommonUtilities.moreApps.
                if (Common.allAppsArrayList.size() == 0&&Common.withBannersArrayList.size() ==0&&Common.commonAllAppsArrayList.size() ==0 && Common.withoutBannersArrayList.size() == 0)
                {
                    CommonUtilities.moreApps(getActivity());
                }
                else
                {
                    // Otherwise SettingActivity opens with the "Exit Dialog" extra set to
                    // "onClick" and a right-in, left-out slide.
                    Intent a = new Intent(getActivity(), SettingActivity.class);
                    a.putExtra("Exit Dialog", "onClick");
                    startActivity(a);
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            case R.id.menu_create:
                PreviewFragment previewFragment=new PreviewFragment();
                // Pushed onto the back stack so back returns to this menu.
                fragmentManager.beginTransaction().replace(R.id.MainContainer,previewFragment).addToBackStack(null).commit();
                break;

            case R.id.menu_myWork:

                // When the interstitial is ready it is shown, and the gallery navigation waits for
                // its dismissal in the listener below; otherwise the navigation happens at once.
                if (fbFullAd.isAdLoaded())
                {
                    fbFullAd.show();
                }
                else
                {
                    // A fresh interstitial starts loading before leaving; in this branch the
                    // listener below is attached to that new instance, not the one checked above.
                    loadFbFullad();
                    // The activity held statically in MainSmokyActivity.activity is finished
                    // before the gallery starts, so back from the gallery does not return to it.
                    MainSmokyActivity.activity.finish();
                    startActivity(new Intent(getActivity(), GallerySmokyView.class));
                    getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

                }
                // Set anew on each my-work click, replacing any earlier listener on the current
                // instance.
                fbFullAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // On dismissal the used interstitial is replaced, then the same gallery
                        // navigation runs as in the not-loaded branch.
                        loadFbFullad();
                        MainSmokyActivity.activity.finish();
                        Intent intent=new Intent(getActivity(), GallerySmokyView.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });

                break;
            default:

        }
    }

}
