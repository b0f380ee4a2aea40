/*
 * Lets the user buy coin packs through PayPal. onCreate shows a full-screen layout, prepares a
 * waiting dialog and an invoice id, and adds one row per price. setupButtons, an override of the
 * base class, then puts a payment button in each row and records it in optionViews in row order. A
 * tap maps the button's index back to the matching price and coin amount, builds a payment, and
 * starts the payment screen with request 11. On an OK result an AppUserTask is handed to a
 * DelayedPurchaseThread while the dialog is shown.
 */
package com.taldetor.android.photo.shop;

import com.taldetor.android.photo.R;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.paypal.android.MEP.j;
import com.paypal.android.MEP.q;
import com.paypal.android.MEP.s;
import com.taldetor.android.paypal.PayPalBaseActivity;
import com.taldetor.android.paypal.PayPalPaymentListener;

import java.math.BigDecimal;
import java.util.ArrayList;

import garteto.account.AppUserTask;
import garteto.account.Session;
import garteto.util.Analytics;
import garteto.util.UpdateDialogs;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopBalanceActivity extends PayPalBaseActivity implements View.OnClickListener
{

    /**
     * Buttons in the same order as the rows; a button's index here is the index into prices and
     * coinAmounts.
     */
    private ArrayList<q> optionViews = new ArrayList<q>();
    
    /**
     * Parallel to coinAmounts: index 0 sells 10 coins for 0.99, and index 2 sells 50 for 2.99.
     */
    private String[] prices = {
            "0.99", "1.99", "2.99"
    };
    private String[] coinAmounts = {
            "10", "25", "50"
    };
    private LinearLayout balanceOptionsContainer;
    
    String paymentNote = null;
    String invoiceId = null;
    ProgressDialog progressDialog2 = null;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setCancelable(true);
        progressDialog2.setMessage(getString(R.string.shop_text_message_waiting));
        
        setContentView(R.layout.shop_balance_main);
        
        Analytics.getInstance(this).trackEvent("shopBalance:onCreate");
        
        final String deviceId = String.valueOf(Session.getInstance().getDeviceInfo()
                .getId());
        // Device id and current milliseconds joined as strings, e.g. device 42 at 123456 ms gives
        // "42123456".
        invoiceId = deviceId + System.currentTimeMillis();
        
        configurePayPal();
    }
    
    
    private void configurePayPal()
    {
        findViewById(R.id.closeBalanceButton).setOnClickListener(new BalanceCloseClickListener(this));
        // Add a row for each available price
        for (int i = 0; i < prices.length; i++)
        {
            final View currentItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.shop_balance_buy_item, null);
            // Set amount text
            final TextView tvAmount = (TextView) currentItem.findViewById(R.id.amount);
            tvAmount.setText(coinAmounts[i]);
            // Set price text
            final TextView tvPrice = (TextView) currentItem.findViewById(R.id.price);
            tvPrice.setText("" + prices[i]);
            
            // setupButtons reads this field, so it relies on this loop having run at least once.
            balanceOptionsContainer = (LinearLayout) findViewById(R.id.balanceOptionsContainer);
            balanceOptionsContainer.addView(currentItem);
        }
    }
    
    
    protected s buildPayment(String currencyTypeId, String coinAmount, String coinPrice)
    {
        // Fills a payment for one coin pack; coinPrice must be a plain decimal string like "0.99",
        // since new BigDecimal throws NumberFormatException otherwise.
        s payment = new s();
        payment.a("USD");
        payment.b("pay@shop.example");
        payment.a(new BigDecimal(coinPrice));
        payment.a(2);
        payment.d("Demo Shop");
        payment.c("0000000000");
        payment.e("http://payments.example/api/payment_callback.php");
        
        // Packs app id, user id, currency type, coin count and price into one JSON string, which
        // is set on the payment below.
        JSONObject customId = new JSONObject();
        try
        {
            customId.put("app_id", Session.getInstance().getApplication().getId());
            customId.put("user_id", Session.getInstance().getCurrentUser().getId());
            customId.put("currency_type", currencyTypeId);
            customId.put("count", coinAmount);
            customId.put("price", coinPrice);
        } catch (JSONException e)
        {
            // No action required
        }
        
        // If a put threw, the string holds only the fields added before it.
        payment.f(customId.toString());
        
        return payment;
    }
    
    
    @Override
    protected void setupButtons()
    {
        j gateway = j.a();
        RelativeLayout.LayoutParams paymentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Add separate button for each item
        for (int i = 0; i < balanceOptionsContainer.getChildCount(); i++)
        {
            // Assumes every child of the container is a row inflated in configurePayPal, each
            // holding a purchase view.
            final View currentOption = balanceOptionsContainer.getChildAt(i);
            
            // One new button per row; this activity is the listener, and onClick tells the buttons
            // apart by their index in optionViews.
            final q button = gateway.a(this, 1, 0);
            button.setOnClickListener(this);
            button.setLayoutParams(paymentParams);
            ((ViewGroup) currentOption.findViewById(R.id.purchase)).addView(button);
            optionViews.add(button);
        }
    }
    
    
    @Override
    public void onInitFailure()
    {
    }
    
    
    /** {@inheritDoc} */
    @Override
    public void onClick(View v)
    {
        Analytics.getInstance(this).trackEvent("shopBalance:open_paypal");
        s payment = null;
        
        // Determine which option has been tapped by the user and create payment object
        for (int i = 0; i < optionViews.size(); i++)
        {
            // Identity comparison against the stored buttons; a view not in the list leaves
            // payment null.
            if (v == optionViews.get(i))
            {
                // Currency type id is 1
                payment = buildPayment("1", coinAmounts[i], prices[i]);
                // Payment object is created.
            }
        }
        
        j gateway = j.a();
        
        Intent buttonListIntent = gateway.a(payment, this, new PayPalPaymentListener());
        
        // Request 11 is the code onActivityResult checks for this payment flow.
        startActivityForResult(buttonListIntent, 11);
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 11)
        {
            switch (resultCode)
            {
                // RESULT_OK is -1 and RESULT_CANCELED is 0, so the literal 2 is a separate third
                // outcome.
                case RESULT_OK:
                    System.out.println("SUCCESS");
                    
                    AppUserTask appUserTask = new AppUserTask(new BalanceTransactionListener(this));
                    
                    // The dialog is shown before the thread starts so it covers the thread's work.
                    UpdateDialogs.showDialogSafely(this, progressDialog2);
                    new DelayedPurchaseThread(this, appUserTask).start();
                    break;
                case RESULT_CANCELED:
                    System.out.println("RESULT_CANCELED");
                    break;
                
                case 2:
                    System.out.println("RESULT_FAILURE");
                    break;
                
            }
            
            // Runs after every outcome of request 11, not only after success.
            for (q optionView : optionViews)
            {
                optionView.a();
            }
        }
        
    }
    
    
}
