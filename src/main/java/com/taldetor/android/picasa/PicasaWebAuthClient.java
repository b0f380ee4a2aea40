package com.taldetor.android.picasa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the sign-in WebView and hands the final redirect back to the caller.
 */
class PicasaWebAuthClient extends WebViewClient
{

    PicasaWebAuthClient(PicasaWebAuthentication picasawebauthentication)
    {
        activity = picasawebauthentication;
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        System.out.println("PicasaWebAuthentication - shouldOverrideUrlLoading");
        boolean flag;
        if(s.startsWith("picasa-android:///"))
        {
            Intent intent = new Intent();
            intent.putExtra("url", s);
            activity.setResult(-1, intent);
            activity.finish();
            flag = true;
        } else
        {
            // Any other URL loads normally inside the WebView.
            flag = false;
        }
        return flag;
    }

    public void onReceivedError(WebView webview, int i, String s, String s1)
    {
        super.onReceivedError(webview, i, s, s1);
        System.out.println((new StringBuilder("ERROR : failingUrl = ")).append(s1).toString());
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        System.out.println((new StringBuilder("PicasaWebAuthentication - onPageStarted : URL: ")).append(s).toString());
        super.onPageStarted(webview, s, bitmap);
    }

    public void onPageFinished(WebView webview, String s)
    {
        System.out.println((new StringBuilder("PicasaWebAuthentication - onPageFinished : URL: ")).append(s).toString());
        super.onPageFinished(webview, s);
    }

    final PicasaWebAuthentication activity;
}
