/*
 * Sets the activity title and shows a policy page bundled in the app's assets in a WebView with
 * JavaScript enabled. MyBrowser loads each link the page follows into the same WebView and returns
 * true, so followed links stay inside this fragment.
 */
package com.elnono.nameart.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elnono.nameart.R;

public class PrivacyPolicyFragment extends Fragment {

    public PrivacyPolicyFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)     {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.privacy_policy, container, false);
        getActivity().setTitle("Privacy Policy");
        wv1 = (WebView) view.findViewById(R.id.webView);
        wv1.setWebViewClient(new MyBrowser());
        wv1.getSettings().setJavaScriptEnabled(true);

        // The asset file name contains a space and is loaded through the android_asset file path.
        wv1.loadUrl("file:///android_asset/PS Art.html");
        return view;
    }

    private WebView wv1 = null;
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
