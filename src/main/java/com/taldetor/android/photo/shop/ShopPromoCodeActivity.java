/*
 * Promo code entry screen, opened from ShopItemActivity's menu with request 15. It reads the item
 * name and description extras and binds the redeem, back, cancel and OK buttons. ShopItemActivity
 * takes a "promoCode" string extra from an OK result.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import garteto.util.Analytics;

public class ShopPromoCodeActivity extends Activity
{
    /**
     * Replaced in onCreate with the launch intent.
     */
    Intent intent = getIntent();
    String enteredPromoCode = null;
    
    /**
     * Both stay empty when the matching extras are absent.
     */
    String itemName = "";
    String itemDesc = "";
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.shop_promo_code);
        
        Analytics.getInstance(this).trackEvent("shopPromoCode:onCreate");
        
        intent = getIntent();
        if (intent.hasExtra("itemName"))
            itemName = intent.getExtras().getString("itemName");
        if (intent.hasExtra("itemDesc"))
            itemDesc = intent.getExtras().getString("itemDesc");
            
        // Bind the click listeners
        findViewById(R.id.priceWidget).setOnClickListener(new ShopPromoCodeRedeemListener(this));
        findViewById(R.id.promoCodeBackButton).setOnClickListener(new ShopPromoCodeCloseListener(this));
        findViewById(R.id.promoCodeCancelButton).setOnClickListener(new ShopPromoCodeCancelListener(this));
        findViewById(R.id.promoCodeOkButton).setOnClickListener(new ShopPromoCodeOkListener(this));
    }
    
}
