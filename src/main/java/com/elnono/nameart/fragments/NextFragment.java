/*
 * Editor screen that draws the saved name as styled text over a layered effect loaded from assets,
 * lets the user change its font, background, size and wording, and saves the result as a square
 * JPEG. FindControl binds the views into static fields, builds the background, effect and font
 * lists from asset folders, then calls DoMasking to decode the chosen effect's images and style
 * the text. The static Counter records which bottom panel is open; onClick and ManageBackPress use
 * it to move between the main menu and the panels with flyOut and flyIn. Saving goes through
 * SaveImageSquare, which captures Rl_DrawingView, writes it with saveImageToSD and opens
 * SaveImageActivity. The static methods read mContext, appPrefs and the bound views, so they work
 * only after FindControl has run.
 */
package com.elnono.nameart.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.elnono.nameart.R;
import com.elnono.nameart.Utils.AppPrefs;
import com.elnono.nameart.Utils.CommonUtilities;
import com.elnono.nameart.activities.MainSmokyActivity;
import com.elnono.nameart.activities.SaveImageActivity;
import com.elnono.nameart.beans.DataModel1;
import com.elnono.nameart.beans.Zoomable_View_Mirror;
import com.elnono.nameart.fragments.adapter.BackgroundAdapter;
import com.elnono.nameart.fragments.adapter.TextFontsAdapter;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as the click listener for the next button, the menu entries and the clear icon, and as
 * the seek bar listener that sets the text size.
 */
public class NextFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Panel state shared by ManageBackPress and onClick: 0 means the main menu is showing, 1 the
     * font list, 2 fragment_Blur and 3 the background list. Every path that hides a panel resets
     * it to 0.
     */
    static int Counter = 0;
    /**
     * Main menu panel; every panel that closes flies back to this view.
     */
    static LinearLayout LL_MainMenu;
    LinearLayout LL_AddText, LL_Background;
    LinearLayout ll_Text, ll_Frames;
    public static TextView txt_SetText;
    public static SeekBar seekbar;
    static RecyclerView recyclerView;
    static LinearLayout fragment_Blur;
    private static Animation animation;
    Zoomable_View_Mirror zoom;
    static Context mContext;
    String name = "";
    static RecyclerView Back_recycler_view;
    static RecyclerView Fonts_recycler_view;
    static ImageView imgName, imgBackMainPortrait, imgButtonImage, imgBackMain, imgCroppdImage, imgframe, ic_clear;
    /**
     * One entry per folder under assets/effect, in listing order; DoMasking looks an entry up by
     * the index stored in appPrefs.
     */
    static ArrayList<DataModel1> arrayListEffect;
    static View header;
    static LinearLayout buttom_layout;
    /**
     * Holds the selected effect index (getPipName), the user's text (getFrameId) and the string
     * that readFileAsBase64String strips from asset text (getBIT128).
     */
    static AppPrefs appPrefs;
    /**
     * Random file name chosen in SaveImageSquare.onPreExecute; onPostExecute rebuilds the saved
     * path from it, so it must not change between those two steps.
     */
    String Sfilename = "";
    /**
     * Full display size in pixels, read in FindControl; width is the side of the square canvas and
     * the base for the text's top margin.
     */
    static int width, Height;
    /**
     * Progress dialog made by showProgress; saveImageToSD dismisses it after writing, and
     * onPostExecute dismisses it only when the save returned "".
     */
    static ProgressDialog dia;
    private InterstitialAd fbFullAd;
    private AdView adView;
    RelativeLayout RL_BannerAd;
    /**
     * Rl_DrawingView is the square view whose drawing cache SaveImageSquare captures as the saved
     * image.
     */
    static RelativeLayout Rl_DrawingView, Rl_DrawingViewSquare, Rl_DrawingViewPortrait;

    /**
     * Back-key handling from outside the fragment: an open panel (Counter 1 to 3) flies out and
     * the main menu flies back in; at the main menu it asks before discarding all edits. It uses
     * the static views and mContext, so FindControl must have run.
     */
    public static void ManageBackPress() {
        imgButtonImage.setImageResource(R.drawable.ic_next);
        if (NextFragment.Counter != 0) {
            switch (NextFragment.Counter) {
                case 1:
                    NextFragment.flyOut(NextFragment.Fonts_recycler_view, NextFragment.LL_MainMenu);
                    NextFragment.Counter = 0;
                    break;
                case 2:
                    NextFragment.flyOut(NextFragment.fragment_Blur, NextFragment.LL_MainMenu);
                    NextFragment.Counter = 0;
                    break;

                case 3:
                    NextFragment.flyOut(NextFragment.Back_recycler_view, NextFragment.LL_MainMenu);
                    NextFragment.Counter = 0;
                    break;
            }

        } else {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?")
                    .setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes")
                    .showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Replacing the container with a new MainFragment drops this editor
                            // and all unsaved changes.
                            sDialog.cancel();
                            FragmentManager fm = MainSmokyActivity.activity.getSupportFragmentManager();
                            MainFragment mMainFragment = new MainFragment();
                            fm.beginTransaction().replace(R.id.MainContainer, mMainFragment).commit();
                        }
                    }).show();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflation sits outside the try, so the layout is returned even when ad loading or
        // binding throws part way; any such exception is ignored.
        View rootView = inflater.inflate(R.layout.fragment_next1, container, false);

        try {

            // Requesting the interstitial before binding gives it time to load before the first
            // click that checks isAdLoaded.
            loadFbFullad();

            FindControl(rootView);
        } catch (final Exception ex) {

        }

        return rootView;
    }

    private void FindControl(View rootView) {
        // Static context and prefs are set first because every later step, including the static
        // DoMasking and flyOut, reads them.
        appPrefs = new AppPrefs(getActivity());
        mContext = getActivity();
        Display getDisplay = getActivity().getWindowManager().getDefaultDisplay();
        width = getDisplay.getWidth();
        Height = getDisplay.getHeight();
        buttom_layout = (LinearLayout) rootView.findViewById(R.id.buttom_layout);
        header = rootView.findViewById(R.id.header);

        Rl_DrawingView = (RelativeLayout) rootView.findViewById(R.id.Rl_DrawingView);
        Rl_DrawingViewSquare = (RelativeLayout) rootView.findViewById(R.id.Rl_DrawingViewSquare);
        Rl_DrawingViewPortrait = (RelativeLayout) rootView.findViewById(R.id.Rl_DrawingViewPortrait);

        // The canvas is made square with side equal to the screen width; on a 1080 by 1920 display
        // it becomes 1080 by 1080, the size of the saved JPEG.
        Rl_DrawingView.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        // The drawing cache must be enabled here because SaveImageSquare copies getDrawingCache of
        // this view; without it the capture has nothing to draw.
        Rl_DrawingView.setDrawingCacheEnabled(true);
        Rl_DrawingView.buildDrawingCache();
        Rl_DrawingViewSquare.setDrawingCacheEnabled(true);
        Rl_DrawingViewSquare.buildDrawingCache();

        zoom = (Zoomable_View_Mirror) rootView.findViewById(R.id.zoomableViewGroupLeft);
        // Zooming is turned off on this view group, and it gets the same width by width size as
        // the canvas.
        zoom.enablezoom = false;

        RelativeLayout.LayoutParams zoomparam = new RelativeLayout.LayoutParams(width, width);
        zoomparam.addRule(RelativeLayout.END_OF);
        zoom.setLayoutParams(zoomparam);
        imgName = (ImageView) rootView.findViewById(R.id.imgName);
        imgBackMainPortrait = (ImageView) rootView.findViewById(R.id.imgBackMainPortrait);
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setPadding(8,8,8,8);
        ic_clear = (ImageView) rootView.findViewById(R.id.ic_clear);

        imgButtonImage.setOnClickListener(this);
        imgBackMain = (ImageView) rootView.findViewById(R.id.imgBackMain);
        imgCroppdImage = (ImageView) rootView.findViewById(R.id.imgCroppdImage);

        imgframe = (ImageView) rootView.findViewById(R.id.imgframe);
        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        LL_MainMenu = (LinearLayout) rootView.findViewById(R.id.LL_MainMenu);

        ll_Text = (LinearLayout) rootView.findViewById(R.id.ll_Text);
        ll_Frames = (LinearLayout) rootView.findViewById(R.id.ll_Frames);
        LL_Background = (LinearLayout) rootView.findViewById(R.id.LL_Background);
        LL_AddText = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        Back_recycler_view = (RecyclerView) rootView.findViewById(R.id.Back_recycler_view);
        Fonts_recycler_view = (RecyclerView) rootView.findViewById(R.id.Fonts_recycler_view);
        txt_SetText = (TextView) rootView.findViewById(R.id.txt_SetText);

        seekbar = (SeekBar) rootView.findViewById(R.id.seekbar);
        // Range 0 to 100 with a start of 70, matching the size 70 set by DoMasking and restored by
        // the clear icon.
        seekbar.setMax(100);
        seekbar.setProgress(70);

        ll_Text.setOnClickListener(this);
        ll_Frames.setOnClickListener(this);
        ic_clear.setOnClickListener(this);
        LL_Background.setOnClickListener(this);
        LL_AddText.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(this);

        // Ad
        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        // The banner is requested at once but placed into the container only when it loads, so on
        // error the container stays empty.
        adView = new AdView(getActivity(), CommonUtilities.FB_BANNER, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing the container first means a repeated load leaves only this ad view
                // inside it.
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


        // AllEffect must run before DoMasking, which indexes arrayListEffect. A failure in any
        // step, such as a pip name that is not a number, is caught here and skips the steps after
        // it.
        try {
            BindBackground();
            AllEffect();
            BindFonts("Fonts");
            DoMasking(appPrefs.getPipName());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Fills the horizontal background list with one item per file under assets/prev, each carrying
     * the "prev/" folder and the file name. If listing the folder throws, no adapter is set and
     * the list stays empty.
     */
    private void BindBackground() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Back_recycler_view.setLayoutManager(layoutManager);
        ArrayList<DataModel1> records = new ArrayList();
        try {
            String[] dirList = getActivity().getResources().getAssets().list("prev");
            if (dirList != null) {
                for (String path : dirList) {
                    records.add(new DataModel1("prev/", path));
                }
                BackgroundAdapter adapter = new BackgroundAdapter(records, getActivity());
                Back_recycler_view.setAdapter(adapter);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void DoMasking(String fileName) throws IOException {
        // The local Counter is the effect index, not the panel state of the same name, which this
        // method leaves alone; a stored value of "2" selects the third folder listed under
        // assets/effect.
        int Counter = Integer.parseInt(appPrefs.getPipName().trim());
        // decode base64 string to image
        try {
            // The asset is opened only to test that it exists: open throws when it is missing, so
            // that layer is skipped while the other two still load.
            InputStream is = mContext.getAssets().open(arrayListEffect.get(Counter).getDirName() + arrayListEffect.get(Counter).getFileName() + "/1.txt");
            if (is != null) {
                is.close();
                // The asset holds base64 text; readFileAsBase64String strips the stored string out
                // of it before it is decoded into bitmap bytes.
                String base64 = readFileAsBase64String(arrayListEffect.get(Counter).getDirName() + arrayListEffect.get(Counter).getFileName() + "/1.txt");
                byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps the alpha channel, so the overlay layers can be transparent over
                // the background.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap croppedBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                imgCroppdImage.setImageBitmap(croppedBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The second layer, 2.txt, goes into imgframe; the third, bg.txt, goes into
            // imgBackMain. Each has its own try, so one bad layer leaves the others in place.
            InputStream is = mContext.getAssets().open(arrayListEffect.get(Counter).getDirName() + arrayListEffect.get(Counter).getFileName() + "/2.txt");
            if (is != null) {
                is.close();
                String base64 = readFileAsBase64String(arrayListEffect.get(Counter).getDirName() + arrayListEffect.get(Counter).getFileName() + "/2.txt");
                byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap frameBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                imgframe.setImageBitmap(frameBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InputStream is = mContext.getAssets().open(arrayListEffect.get(Counter).getDirName() + arrayListEffect.get(Counter).getFileName() + "/bg.txt");
            if (is != null) {
                is.close();
                String base64 = readFileAsBase64String(arrayListEffect.get(Counter).getDirName() + arrayListEffect.get(Counter).getFileName() + "/bg.txt");
                byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap backgroundBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                imgBackMain.setImageBitmap(backgroundBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The text spans the width, with a top margin of 10% of the screen width; for a width of
        // 1080 that is 108 pixels.
        RelativeLayout.LayoutParams zoomparam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        zoomparam2.addRule(RelativeLayout.END_OF);
        zoomparam2.setMargins(0, width * 10 / 100, 0, 0);
        txt_SetText.setTextSize(70);
        // The color is stored as the decimal text of an int from the ColorName array, so parsing
        // gives back the same ARGB int that AllEffect wrote.
        int color = Integer.parseInt(arrayListEffect.get(Counter).getColor());
        txt_SetText.setTextColor(color);
        txt_SetText.setLayoutParams(zoomparam2);
        // Shows the text last saved by dialog(); running DoMasking again after an edit also puts
        // the size back to 70.
        txt_SetText.setText(appPrefs.getFrameId());
    }

    /**
     * Pairs the i-th folder under assets/effect with the i-th entry of the ColorName array. The
     * array needs at least as many entries as there are folders; an extra folder throws from
     * Color.get, which the caller's catch absorbs.
     */
    private void AllEffect() {
        // The list is rebuilt from scratch, so the indexes match the current asset listing.
        arrayListEffect = new ArrayList<>();
        ArrayList<String> Color = new ArrayList();
        int[] mIntArray = getResources().getIntArray(R.array.ColorName);
        for (int i = 0; i < mIntArray.length; i++) {
            Color.add(String.valueOf(mIntArray[i]));
        }
        try {
            String[] dirList = getActivity().getResources().getAssets().list("effect");
            if (dirList != null) {
                for (int i = 0; i < dirList.length; i++) {
                    arrayListEffect.add(new DataModel1("effect/", dirList[i], Color.get(i)));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the horizontal font list. Only the "Fonts" case is handled; any other name leaves the
     * list with a layout manager and no adapter.
     */
    private void BindFonts(String foldername) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Fonts_recycler_view.setLayoutManager(layoutManager);
        switch (foldername) {
            case "Fonts":
                try {
                    ArrayList<DataModel1> records = new ArrayList();
                    // The folder name is lowercased, so "Fonts" lists assets/fonts and each item
                    // path becomes "fonts/" plus the file name.
                    String[] dirList = getActivity().getResources().getAssets().list(foldername.toLowerCase());
                    if (dirList != null) {
                        for (String path : dirList) {
                            records.add(new DataModel1(foldername.toLowerCase() + "/" + path));
                        }
                        TextFontsAdapter adapter = new TextFontsAdapter(records, getActivity());
                        Fonts_recycler_view.setAdapter(adapter);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

        }

    }

    /**
     * Plays the exit animation on viewFlyOut and only at its end hides it and starts flyIn on
     * viewFlyIn, so the two panels never animate at the same time. Both methods share the static
     * animation field, and each clears the listener once it has run.
     */
    public static void flyOut(final View viewFlyOut, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        viewFlyOut.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                NextFragment.animation.setAnimationListener(null);
                viewFlyOut.clearAnimation();
                viewFlyOut.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts the enter animation on v and clears the listener and the animation when it ends. The
     * caller sets the view visible; flyOut does this right after calling flyIn.
     */
    public static void flyIn(final View v) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        v.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                NextFragment.animation.setAnimationListener(null);

                v.clearAnimation();

            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value is used directly as the text size in scaled pixels, from 0 to 100.
        // setProgress calls from code also land here, so the clear icon resizes the text too.
        txt_SetText.setTextSize(progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {
        // Each click first shows ic_true; only the next-button and LL_AddText branches set ic_next
        // again, so the button keeps ic_true while a panel opened here is showing.
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (view.getId()) {
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                // With a panel open, the next button closes it exactly as ManageBackPress does;
                // only at the main menu does it save.
                if (Counter != 0) {
                    switch (Counter) {
                        case 1:
                            NextFragment.flyOut(NextFragment.Fonts_recycler_view, NextFragment.LL_MainMenu);
                            NextFragment.Counter = 0;
                            break;
                        case 2:
                            NextFragment.flyOut(NextFragment.fragment_Blur, NextFragment.LL_MainMenu);
                            NextFragment.Counter = 0;
                            break;
                        case 3:
                            NextFragment.flyOut(NextFragment.Back_recycler_view, NextFragment.LL_MainMenu);
                            NextFragment.Counter = 0;
                            break;

                    }

                } else {

                    // A loaded ad is shown and the save waits until it is dismissed; otherwise a
                    // new ad is requested and the save starts at once.
                    if (fbFullAd.isAdLoaded()) {
                        fbFullAd.show();
                    } else {
                        loadFbFullad();
                        new SaveImageSquare().execute();
                    }

                    // The listener goes on whatever instance fbFullAd holds after the branch
                    // above; when an ad was shown it is that ad, so closing it requests a new one
                    // and starts the save.
                    fbFullAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                            loadFbFullad();
                            new SaveImageSquare().execute();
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
                    });

                }

                break;

            case R.id.ll_Text:

                // Opening the font panel follows the same pattern: if an ad is shown, the panel
                // opens only when it is dismissed, and Counter becomes 1 in both paths.
                if (fbFullAd.isAdLoaded()) {
                    fbFullAd.show();
                } else {
                    loadFbFullad();
                    NextFragment.Counter = 1;
                    NextFragment.flyOut(NextFragment.LL_MainMenu, NextFragment.Fonts_recycler_view);
                }

                fbFullAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        loadFbFullad();
                        NextFragment.Counter = 1;
                        NextFragment.flyOut(NextFragment.LL_MainMenu, NextFragment.Fonts_recycler_view);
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
                });


                break;

            case R.id.ll_Frames:
                // The panel stored as state 2 opens straight away, with no ad check.
                NextFragment.Counter = 2;
                NextFragment.flyOut(NextFragment.LL_MainMenu, fragment_Blur);
                break;

            case R.id.ic_clear:
                // Putting the progress back to 70 resets the text size through onProgressChanged.
                seekbar.setProgress(70);

                break;

            case R.id.LL_Background:
                // Same ad-gated opening with state 3 for the background list, but this branch
                // never calls loadFbFullad, on either path.
                if (fbFullAd.isAdLoaded()) {
                    fbFullAd.show();
                } else {
                    NextFragment.Counter = 3;
                    NextFragment.flyOut(NextFragment.LL_MainMenu, NextFragment.Back_recycler_view);
                }

                fbFullAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        NextFragment.Counter = 3;
                        NextFragment.flyOut(NextFragment.LL_MainMenu, NextFragment.Back_recycler_view);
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
                });


                break;


            case R.id.LL_AddText:
                // Opens the text prompt without changing the panel state, so the button goes back
                // to ic_next.
                imgButtonImage.setImageResource(R.drawable.ic_next);
                dialog();

                break;
        }

    }

    /**
     * Destroys the previous instance and creates a fresh one each time. Listeners set on the
     * previous instance are not carried over.
     */
    private void loadFbFullad() {
        // Destroying the old instance first means only one interstitial is held at a time.
        if (fbFullAd != null) {
            fbFullAd.destroy();
        }
        fbFullAd = new InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        fbFullAd.loadAd();
    }

    public static void showProgress() {
        // Non-cancelable and stored in the static dia, so only code that calls dismiss can close
        // it; it needs mContext from FindControl.
        dia = new ProgressDialog(mContext);
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Saves the canvas: onPreExecute runs on the main thread and captures the view, doInBackground
     * writes the file, and onPostExecute either reports failure or hands the path to
     * SaveImageActivity.
     */
    private class SaveImageSquare extends AsyncTask<Object, Integer, String> {
        Bitmap bmSquare;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            // A fresh bitmap the size of Rl_DrawingView receives a copy of its drawing cache, and
            // is also published in CommonUtilities.FinalBitmap.
            bmSquare = Bitmap.createBitmap(Rl_DrawingView.getWidth(), Rl_DrawingView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmSquare);
            canvas.drawBitmap(Rl_DrawingView.getDrawingCache(), 0, 0, null);
            CommonUtilities.FinalBitmap = bmSquare;
            // generateRandomName gives a number from 1000000 to 5000000, so the name looks like
            // 2345678.jpg.
            Sfilename = (generateRandomName(1000000, 5000000) + ".jpg");
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                // The prefix makes the file photox_2345678.jpg for the example above;
                // onPostExecute builds the same name again.
                String finalPath = "photox_" + Sfilename;
                return saveImageToSD(bmSquare, finalPath, Bitmap.CompressFormat.JPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // saveImageToSD returns "" when the file could not be written: stay in the editor.
            if ("".equals(result)) {
                dia.dismiss();
                Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The host activity is finished before SaveImageActivity starts; the path passed on
            // uses the same root, folder and file name that saveImageToSD wrote.
            MainSmokyActivity.activity.finish();
            String rootPath = Environment.getExternalStorageDirectory().toString();
            Intent intent = new Intent(getActivity(), SaveImageActivity.class);
            intent.putExtra("FinalURI", rootPath + "/PsArtSmokeNArt/Gallery/photox_" + Sfilename);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Reads a whole asset as UTF-8 text, sizing the buffer from available() and filling it with
     * one read, then removes every match of the stored prefs value before returning the text.
     */
    public static String readFileAsBase64String(String path) {
        String b64 = null;
        InputStream is;
        try {
            is = mContext.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            b64 = new String(buffer, "UTF-8");    //if text contains utf-8
        } catch (IOException e) {
            e.printStackTrace();
        }
        // replaceAll treats the stored value as a regular expression, and every match is removed
        // from the text.
        String key = appPrefs.getBIT128().trim();
        b64 = b64.replaceAll(key, "");
        return b64;
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released with the fragment.
        if (adView != null) {
            adView.destroy();
        }
        if (fbFullAd != null) {
            fbFullAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Prompts for new text. An empty entry is ignored and the prompt stays open; a non-empty one
     * is saved as the frame id and DoMasking applies it.
     */
    public void dialog() {
        final Dialog d = new Dialog(getActivity());
        // No title bar
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.promptlayout);
        final EditText TitleText = (EditText) d.findViewById(R.id.titletext);
        FrameLayout FL_Cancel = (FrameLayout) d.findViewById(R.id.FL_Cancel);
        FrameLayout FL_OK = (FrameLayout) d.findViewById(R.id.FL_OK);
        TextView txtCancel = (TextView) d.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) d.findViewById(R.id.txtOk);
        FL_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (!TitleText.getText().toString().equals("")) {
                        name = TitleText.getText().toString();
                        appPrefs.setFrameId(name);
                        try {
                            DoMasking(appPrefs.getPipName());
                            // The prompt is dismissed only after DoMasking returns; if it throws,
                            // the prompt stays open.
                            d.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        });
        FL_Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                d.dismiss();
            }
        });

        // Not cancelable, so only the OK and Cancel frames close it.
        d.setCancelable(false);
        d.show();
    }

    private int generateRandomName(final int min, final int max) {
        final Random rand = new Random();
        // Both ends are included: nextInt(max - min + 1) gives 0 to 4000000 for these arguments,
        // and adding min moves that to 1000000 to 5000000.
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Save Image to SD
     */

    public String saveImageToSD(Bitmap bm, String fileName, Bitmap.CompressFormat format) {
        // Compresses at quality 100 into memory, writes the bytes to PsArtSmokeNArt/Gallery under
        // external storage, creating the folders if needed, and returns the file path. It returns
        // "" only when a NullPointerException is caught; other write errors are logged and the
        // path is still returned.
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bm.compress(format, 100, bytes);
            File myDir = new File(root + "/PsArtSmokeNArt" + "/Gallery/");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            FileOutputStream fo = null;
            File file = new File(myDir, fileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fo = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                fo.write(bytes.toByteArray());
                fo.close();
                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The progress dialog is closed here when writing ends, which is why onPostExecute
            // dismisses it only on the "" path.
            if (dia.isShowing()) {
                dia.dismiss();
            }

            // Adds a MediaStore row so the image shows up in the device gallery; DATE_ADDED is in
            // seconds, so the milliseconds are divided by 1000.
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.TITLE, fileName);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            image.put(MediaStore.Images.Media.DESCRIPTION, fileName);
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.DATE_TAKEN, "");
            image.put(MediaStore.Images.Media.DATE_MODIFIED, "");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = file.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();
            // The bucket id is the hash of the lowercased folder path and the bucket name is the
            // lowercased folder name, "gallery", so every image saved here groups into one album.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // The size is read after writing, so it counts the bytes actually on disk.
            image.put(MediaStore.Images.Media.SIZE, file.length());
            image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            return file.getPath();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
            return "";
        }
    }


}
