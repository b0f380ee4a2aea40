/*
 * Shows one shop item and handles buying, downloading, previewing and promo codes for it. onCreate
 * reads the requested item id and, if one is present, starts an item-list fetch. ItemListCallback
 * later fills selectedItem and isOwned and calls updateItemView, which builds the URLs, labels and
 * button listeners. Buy and balance flows return here through onActivityResult, keyed by request
 * codes 13, 14 and 15. A promo code from ShopPromoCodeActivity is kept in promoCode for the next
 * submission. Several fields are package-private because the listener and callback classes read or
 * write them.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import garteto.account.AppUserTask;
import garteto.account.Session;
import garteto.model2.Player;
import garteto.model2.ShopCategoryInfo;
import garteto.ads.AdConfig;
import garteto.util.Analytics;
import garteto.util.ToastUtils;
import garteto.util.UpdateDialogs;

public class ShopItemActivity extends Activity
{
    
    private Intent intent;
    
    ProgressDialog progressDialog;
    
    /**
     * Compile-time constants, so they can be case labels in onActivityResult; BalanceClickListener
     * and BuyClickListener pass the literals 13 and 14 directly.
     */
    private final int balanceRequestCode = 13;
    private final int buyRequestCode = 14;
    private final int promoRequestCode = 15;
    
    /**
     * Compared against each fetched item's id in ItemListCallback; stays empty when the launch
     * intent has no item id.
     */
    String selectedItemId = "";
    String referrer = "";
    /**
     * Built once in onCreate and sent with both buy and promo submissions from this screen.
     */
    private String transactionId = null;
    private String promoCode = "";
    
    /**
     * Null until ItemListCallback finds the requested id; updateItemView returns early while it is
     * null.
     */
    ShopCategoryInfo selectedItem = null;
    /**
     * Within this code only ItemListCallback sets this, and only to true.
     */
    boolean isOwned = false;
    /**
     * Package-private so HideBuyButtonRunnable can hide it; assigned in updateItemView and null
     * before that.
     */
    Button buyButton = null;
    private Button useButton = null;
    
    private ShopDataLoader downloader = new ShopDataLoader();
    private String downloadDir;
    
    String priceIconUrl = null;
    String itemImageUrl = null;
    int priceTier = 0; // A value of 0 indicates free
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        Analytics.getInstance(this).trackEvent("shopItem:onCreate");
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.shop_text_message_waiting));
        progressDialog.setCancelable(true);
        
        intent = getIntent();
        // Assumes the launch intent carries extras; getExtras() returns null when it has none.
        referrer = intent.getExtras().getString("from");
        
        // Without an item id no fetch starts, so updateItemView never runs and none of the item
        // buttons get listeners.
        if (intent.hasExtra("selectedShopItemId"))
        {
            selectedItemId = intent.getExtras().getString("selectedShopItemId");
            loadItemList();
        }
        
        final String deviceId = String.valueOf(Session.getInstance().getDeviceInfo().getId());
        // Device id followed by the current milliseconds, e.g. device 42 at 123456 ms gives
        // "42123456".
        transactionId = deviceId + System.currentTimeMillis();
        
        downloadDir = getString(R.string.localDir) + "/" + getString(R.string.shopDir) + "/" + getString(R.string.shop_text_menu_purchase_history);
        
        setContentView(R.layout.shop_item);
        
        // Bind the back button and close button click listeners
        findViewById(R.id.itemCloseButton).setOnClickListener(new ShopItemExitClickListener(this));
        findViewById(R.id.backToMainButton).setOnClickListener(new ShopItemBackToMainClickListener(this));
        
    }
    
    
    private void loadItemList()
    {
        // The dialog is dismissed by updateItemView once the list reply is handled.
        UpdateDialogs.showDialogSafely(this, progressDialog);
        
        // Get all categories first
        ItemListCallback iLCallback = new ItemListCallback(this);
        new AppUserTask(iLCallback).fetchShopItems();
    }
    
    
    final void redeemPromoCode()
    {
        PurchaseCallback pCallback = new PurchaseCallback(this);
        final AppUserTask appUserTask = new AppUserTask(pCallback);
        
        UpdateDialogs.showDialogSafely(this, progressDialog);
        // Sent with the same transactionId that buyItem uses, and with whatever promoCode the
        // promo screen last returned.
        appUserTask.submitAppUser(transactionId, "xndzor", 0, "000", promoCode);
    }
    
    
    /**
     * Refreshes the user balance shown on screen.
     */
    final void refreshBalance()
    {
        final TextView userAmountTextView = (TextView) findViewById(R.id.coinTotal);
        final Player config = Session.getInstance().getConfig();
        // With no config the previous balance text stays as it is.
        if (config != null)
        {
            userAmountTextView.setText(String.valueOf(config.getBalance()));
        }
    }
    
    
    final void updateItemView()
    {
        // Without an item there is nothing to draw; only the progress dialog is closed and no
        // listeners are bound.
        if (selectedItem == null)
        {
            UpdateDialogs.dismissDialogSafely(this, progressDialog);
            return;
        }
        
        // Price takes precedence over secondary price: an item with both, say 5 and 3, gets tier
        // 5; with neither it is free (0).
        if (selectedItem.hasPrice())
            priceTier = selectedItem.getPrice();
        else if (selectedItem.hasSecondaryPrice())
            priceTier = selectedItem.getSecondaryPrice();
        else
            priceTier = 0; // A value of 0 indicates free
            
        // Continue only if selected item is found
        priceIconUrl = selectedItem.getBaseUrl() + "price_coin_" + priceTier + ".png";
        // Example: base "u/" and id "x" give the icon "u/price_coin_5.png" for tier 5 and the
        // image "u/x.jpg".
        itemImageUrl = selectedItem.getBaseUrl() + selectedItem.getId() + ".jpg";
        
        // Private Button Reference
        buyButton = (Button) findViewById(R.id.buyButton);
        useButton = (Button) findViewById(R.id.useButton);
        
        // Set button text to download if price tier is zero, means item is free
        if (priceTier == 0)
        {
            buyButton.setText("Download");
            buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_download_background));
        }
        
        // Load the item image and price icon
        new ItemImageThread(this).start();
        // Each call starts two new download threads; they read priceIconUrl and itemImageUrl, so
        // these must be set first.
        new PriceIconThread(this).start();
        
        ((TextView) findViewById(R.id.name)).setText(selectedItem.getName());
        ((TextView) findViewById(R.id.itemPrice)).setText(String.valueOf(priceTier));
        
        // A description equal to the text "null" is treated like a missing one and leaves the view
        // unchanged.
        if (selectedItem.getDescription() != null && !selectedItem.getDescription().equals("null"))
        {
            ((TextView) findViewById(R.id.best_for)).setText(selectedItem.getDescription());
        }
        
        refreshBalance();
        
        // Both purchase listeners keep this Player reference for their balance checks.
        final Player wallet = Session.getInstance().getConfig();
        
        findViewById(R.id.previewButton).setOnClickListener(new PreviewClickListener(this));
        // The use button reuses BuyClickListener, which downloads the package when the item is
        // owned.
        findViewById(R.id.useButton).setOnClickListener(new BuyClickListener(this, wallet));
        findViewById(R.id.balanceButton).setOnClickListener(new BalanceClickListener(this));
        findViewById(R.id.shopRetryButton).setOnClickListener(new ShopItemRetryClickListener(this));
        findViewById(R.id.priceWidget).setOnClickListener(new PromoCodeClickListener(this));
        buyButton.setOnClickListener(new ShopItemBuyListener(this, wallet));
        
        // Check if item is already owned
        if (isOwned)
        {
            // User owns this item, make the buy button hidden and use button as visible
            buyButton.setVisibility(View.GONE);
            // Owned items show only the use button; priced ones also get the already-purchased
            // text, as in HideBuyButtonRunnable.
            useButton.setVisibility(View.VISIBLE);
            
            if (priceTier != 0)
            {
                final TextView use_amount = (TextView) findViewById(R.id.use_amount);
                use_amount.setText(getString(R.string.shop_text_item_already_purchased));
            }
            
            findViewById(R.id.itemMessage).setVisibility(View.GONE);
        } else
        {
            // Hide the use button and show buy button with price tag
            buyButton.setVisibility(View.VISIBLE);
            useButton.setVisibility(View.GONE);
            
            // Reset the use amount text
            final TextView use_amount = (TextView) findViewById(R.id.use_amount);
            use_amount.setText("");
            findViewById(R.id.itemMessage).setVisibility(View.GONE);
            
            AdConfig.registerItem(selectedItem.getId());
        }
        
        // Closes the dialog opened by loadItemList.
        UpdateDialogs.dismissDialogSafely(this, progressDialog);
    }
    
    
    /**
     * Shows a short message about the purchase.
     */
    void showMessage(String message)
    {
        ToastUtils.showShort(this, message);
    }
    
    
    final void openPreview()
    {
        // Needs selectedItem; PreviewClickListener is bound only after updateItemView has checked
        // it for null.
        Intent previewActivityIntent = new Intent(this, ShopItemPreviewActivity.class);
        // ShopItemPreviewActivity reads the previewUrl and itemName extras; the URL is the base
        // URL, the item id and "_preview.jpg".
        previewActivityIntent.putExtra("previewUrl", selectedItem.getBaseUrl() + selectedItem.getId() + "_preview.jpg");
        previewActivityIntent.putExtra("itemName", selectedItem.getName());
        startActivity(previewActivityIntent);
    }
    
    
    void openBalanceScreen(int requestCodeId)
    {
        Analytics.getInstance(this).trackEvent("shopItem:balance");
        Intent sbIntent = new Intent();
        sbIntent.setClass(this, ShopBalanceActivity.class);
        // The caller's code picks the follow-up on RESULT_OK: 13 for the balance button, and 14 to
        // retry a purchase after topping up.
        startActivityForResult(sbIntent, requestCodeId);
    }
    
    
    void downloadPackage(String successMessage)
    {
        ShopItemTitleSetter callback = new ShopItemTitleSetter(this, successMessage);
        // The package URL is the base URL plus "package/" and the item id.
        String zipUrl = selectedItem.getBaseUrl() + "package/" + selectedItem.getId();
        downloader.downloadWithProgress(this, zipUrl, true, downloadDir, selectedItem.getId(), callback);
    }
    
    
    final void buyItem()
    {
        // Guards against buying an owned item twice.
        if (!isOwned)
        {
            ShopItemPurchaseListener pListener = new ShopItemPurchaseListener(this);
            final AppUserTask appUserTask = new AppUserTask(pListener);
            
            UpdateDialogs.showDialogSafely(this, progressDialog);
            
            Analytics.getInstance(this).trackEvent("shopItem:buy");
            // Sent with this screen's transactionId and current promoCode.
            appUserTask.submitAppUser(transactionId, selectedItem.getId(), 1, "1", promoCode);
        }
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        addPromoMenuItem(menu);
        return true;
    }
    
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Cleared first because prepare runs each time the menu opens; re-adding without clearing
        // would stack duplicate promo entries.
        menu.clear();
        addPromoMenuItem(menu);
        return super.onPrepareOptionsMenu(menu);
    }
    
    
    private void addPromoMenuItem(Menu menu)
    {
        // Item id 0 is the value onOptionsItemSelected matches.
        MenuItem promoMenu = menu.add(0, 0, 0, getResources().getString(R.string.shop_menu_enter_promo_code));
        promoMenu.setIcon(R.drawable.ic_shop_menu_promo_code);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 0 :
                Analytics.getInstance(this).trackEvent("shopItem:menu_promo_code");
                Intent promoCodeIntent = new Intent(this, ShopPromoCodeActivity.class);
                // With no item loaded the selection is consumed and nothing opens.
                if (selectedItem == null)
                    return true;
                promoCodeIntent.putExtra("itemName", selectedItem.getName());
                promoCodeIntent.putExtra("itemDesc", selectedItem.getDescription());
                startActivityForResult(promoCodeIntent, promoRequestCode);
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case balanceRequestCode:
                    runOnUiThread(new ShopItemErrorRunnable(this));
                    break;
                // runOnUiThread executes at once on the UI thread, where onActivityResult runs, so
                // the runnable finishes before the balance check below.
                case buyRequestCode:
                    // Balance has been updated, so refresh user balance
                    runOnUiThread(new ShopItemRefreshRunnable(this));
                    // Example: balance 30 and price 25 buys right away; with balance 20 nothing
                    // further happens.
                    if (Session.getInstance().getConfig().getBalance() >= selectedItem.getPrice())
                        buyItem();
                    break;
                case promoRequestCode:
                    // A missing "promoCode" extra makes getStringExtra return null, which is then
                    // stored and sent as the promo code.
                    if (intent != null)
                    {
                        promoCode = intent.getStringExtra("promoCode");
                        ((TextView) findViewById(R.id.promoMessage)).setText("Promo Code:  " + promoCode);
                    }
                    break;
            }
        }
    }
}
