/*
 * Shows the shop's item grid and gates it behind account checks. onCreate sets up a full-screen
 * layout and a progress dialog, binds the close and back buttons, and starts an AppUserTask fetch
 * whose ShopLoadCallback is given the grid view. onStart sends unregistered users to login.
 * Registered users with a "player_" login name go to a rename screen, and those without a terms
 * agreement go to the terms screen. Cancelling any of these returns to onActivityResult, which
 * closes the shop.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.taldetor.android.AppLog;
import com.taldetor.android.api.activity.LoginActivity;
import com.taldetor.android.api.activity.TermsOfServiceAgreementActivity;
import com.taldetor.android.api.activity.UserLoginNameEditActivity;
import com.taldetor.android.api.activity.UserPublicProfileActivity;

import java.util.ArrayList;
import java.util.Iterator;

import garteto.account.AppUserTask;
import garteto.account.Session;
import garteto.model2.ShopCategoryInfo;
import garteto.imageloader.BitmapDisplayTask;
import garteto.imageloader.IconLoadCallback;
import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

public class ShopActivity extends Activity implements IconLoadCallback
{
    
    /**
     * Prefix passed to AppLog warnings from onStart.
     */
    private static String logTag = ShopActivity.class.getSimpleName() + " - ";
    
    ProgressDialog progressDialog = null;
    
    /**
     * Raw list; code here casts each element to ShopCategoryInfo.
     */
    ArrayList items = new ArrayList();
    
    /**
     * Product id that sortAdRemoverFirst moves to the front.
     */
    private final String adRemoverProductId = "ad_remover";
    /**
     * Holds this activity's own launch intent; the start helpers retarget and reuse it instead of
     * building new intents, so its extras go along.
     */
    private Intent intent = null;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);
        
        setContentView(R.layout.shop_main);
        
        Analytics.getInstance(this).trackEvent("shop:onCreate");
        
        intent = getIntent();
        
        GridView itemGridView = (GridView) findViewById(R.id.shopItemsGridView);
        final AppUserTask appUserTask = new AppUserTask(new ShopLoadCallback(this, itemGridView));
        // Bind the back button and close button click listeners
        findViewById(R.id.shopCloseButton).setOnClickListener(new ShopExitListener(this));
        findViewById(R.id.backToMainButton).setOnClickListener(new ShopBackToMainListener(this));
        
        // The dialog is shown before the fetch starts so it covers the wait for the item list.
        UpdateDialogs.showDialogSafely(this, progressDialog);
        
        // Fetch the shop items
        appUserTask.fetchShopItems();
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // These checks run on every start, not only on creation, so returning from another screen
        // checks them again.
        if (Session.getInstance().getCurrentUser().isRegistered())
        {
            // A login name with the "player_" prefix is treated as invalid and sends the user to
            // rename it.
            if (Session.getInstance().getCurrentUser().getLoginName().startsWith("player_"))
            {
                AppLog.warn(logTag, "User Login name is invalid!");
                startLoginNameEdit();
            } else if (!(Session.getInstance().getConfig().getData()
                    .optBoolean("terms_agreed")))
            {
                AppLog.warn(logTag, "User Login name is invalid!");
                startTermsAgreement();
            }
        } else
        {
            AppLog.warn(logTag, "User is not registered!");
            startLoginActivity();
        }
    }
    
    
    /**
     * Need to sort the items list to put ad remover item first
     */
    ArrayList sortAdRemoverFirst(ArrayList shopItems)
    {
        // Example: [a, ad_remover, b, c] gives [ad_remover, c, b, a]; without an ad remover the
        // result is just the input reversed.
        ArrayList tempResults = new ArrayList();
        // First get the ad remover item to the top of array
        Iterator i = shopItems.iterator();
        while (i.hasNext())
        {
            ShopCategoryInfo scInfo = (ShopCategoryInfo) i.next();
            if (scInfo.getId()
                    .equals(adRemoverProductId))
            {
                tempResults.add(scInfo);
                // Removes the match from the caller's list, so the argument is changed; breaking
                // right after avoids another next() on the modified list, which would throw
                // ConcurrentModificationException.
                shopItems.remove(scInfo);
                break;
            }
        }
        // Now add the remaining items in reverse order
        for (int ii = shopItems.size() - 1; ii >= 0; ii--)
        {
            ShopCategoryInfo scInfo = (ShopCategoryInfo) shopItems.get(ii);
            // Skips any further ad remover entries, so only the first one appears in the result.
            if (!scInfo.getId()
                    .equals(adRemoverProductId))
            {
                tempResults.add(scInfo);
            }
        }
        
        return tempResults;
    }
    
    
    private void startLoginActivity()
    {
        intent.setClassName(getPackageName(),
                LoginActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("from", UserPublicProfileActivity.class.getName());
        // Request 112; a cancelled login makes onActivityResult finish the shop.
        startActivityForResult(intent, 112);
    }
    
    
    private void startLoginNameEdit()
    {
        intent.setClassName(getPackageName(),
                UserLoginNameEditActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Shares request code 113 with the terms screen, so cancelling either one closes the shop.
        startActivityForResult(intent, 113);
    }
    
    
    private void startTermsAgreement()
    {
        intent.setClassName(getPackageName(),
                TermsOfServiceAgreementActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 113);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                default :
                    break;
                
            }
        }
        
        // Only cancellations of the login (112) or rename/terms (113) screens end the activity;
        // any other code, or an OK result, keeps the shop open.
        if (resultCode == RESULT_CANCELED)
        {
            switch (requestCode)
            {
                
                case 112 : {
                    finish();
                }
                    break;
                
                case 113 : {
                    finish();
                }
                    break;
            }
        }
    }
    
    @Override
    public void onIconLoaded(final BitmapDisplayTask task)
    {
        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise, so the icon loader can call from any thread.
        runOnUiThread(task);
    }
}
