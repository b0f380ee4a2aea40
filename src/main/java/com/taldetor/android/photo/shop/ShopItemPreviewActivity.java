/*
 * Shows a preview image of one shop item. onCreate reads the previewUrl and itemName extras and
 * sets the title. If a URL is present, it shows a cancelable progress dialog and starts
 * ShopPreviewLoadThread, and PreviewImageObserver later stores the image in previewBitmap.
 * onDestroy recycles that bitmap.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import garteto.util.Analytics;
import garteto.util.ToastUtils;

public class ShopItemPreviewActivity extends Activity
{
    
    /**
     * Set by PreviewImageObserver and recycled here in onDestroy.
     */
    Bitmap previewBitmap = null;
    ProgressDialog progressDialog = null;
    
    String previewUrl = "";
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.shop_item_preview);
        
        Analytics.getInstance(this).trackEvent("shopPreview:onCreate");
        
        final Intent intent = getIntent();
        
        if (intent.hasExtra("previewUrl"))
        {
            // getString may return null if the extra holds null; the check below handles that.
            previewUrl = intent.getExtras().getString("previewUrl");
        }
        
        String selectedItemName = "";
        if (intent.hasExtra("itemName"))
        {
            selectedItemName = intent.getExtras().getString("itemName");
        }
        
        ((TextView) findViewById(R.id.itemPreviewTitle)).setText(selectedItemName);
        
        // Bind the close button click listener
        findViewById(R.id.previewCloseButton).setOnClickListener(new ShopPreviewExitListener(this));
        
        // Display progress dialog
        if (previewUrl == null || previewUrl.equals(""))
        {
            // Covers a missing extra as well as an empty or null string; no dialog or download is
            // started in that case.
            ToastUtils.showToast(this, "Invalid image url");
            return;
        } else
        {
            // Indeterminate and cancelable, as the last two arguments are true.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.shop_text_message_loading_preview), true, true);
        }
        
        // Start downloading the image
        new ShopPreviewLoadThread(this).start();
    }
    
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (previewBitmap != null)
        {
            previewBitmap.recycle();
            // Nulled after recycle so a repeated call doesn't touch the recycled bitmap.
            previewBitmap = null;
        }
    }
}
