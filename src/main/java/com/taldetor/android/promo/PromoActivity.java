/*
 * Full-screen promo screen that shows one app taken from PromoManager, with install, close and
 * more-apps buttons. onCreate reads the optional appType, configVersion and appId extras and sets
 * the layout. initViews then binds the widgets and listeners before populateViews fills them;
 * populateViews writes to the bound views, so this order is required. PromoInstallListener reads
 * promoApp, appType and appId back from the package-visible fields.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.activity.OtherGamesActivity;

import garteto.util.Analytics;
import garteto.util.NetworkUtils;
import garteto.util.WindowUtils;

public class PromoActivity extends Activity {

	private ImageView leftImage = null;
	private ImageView rightImage = null;
	
	private TextView titleText = null;
	private TextView descriptionText = null;
	
	private Button closeButton = null;
	private Button installButton = null;
	private Button moreAppsButton = null;
	
	/**
	 * Null until populateViews runs, and stays null when PromoManager returns no app;
	 * PromoInstallListener checks for this.
	 */
	PromoApp promoApp = null;
	/**
	 * appType and appId stay empty when their extras are absent.
	 */
	String appType = "";
	private String configVersion = "";
	String appId = "";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
	    WindowUtils.enableFullscreen(this);
	    WindowUtils.requestNoTitle(this);
	    
	    Analytics.getInstance(this).logEvent("promo:OnCreate");
	    
	    Intent intent = this.getIntent();  
	    if (intent.hasExtra("appType")) 
	    	this.appType = intent.getStringExtra("appType");
	    if (intent.hasExtra("configVersion")) 
	    	this.configVersion  = intent.getStringExtra("configVersion");
	    if (intent.hasExtra("appId")) 
	    	this.appId = intent.getStringExtra("appId");
	    
	    final int layoutId = 2130903179;
        setContentView(layoutId);
          
        initViews();
        populateViews();
     }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// Only the result is set here; the superclass still does the normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, evt);
	}
	
	private void initViews() {
		this.leftImage = (ImageView)findViewById(2131428137);
		this.rightImage = (ImageView)findViewById(2131428140);
		this.titleText = (TextView)findViewById(2131428138);
		this.descriptionText = (TextView)findViewById(2131428139);
		
	    this.installButton = (Button)findViewById(2131428142);
		this.installButton.setOnClickListener(new PromoInstallListener(this));
		
		this.closeButton = (Button)findViewById(2131428141);
		this.closeButton.setOnClickListener(new PromoExitListener(this));
		
		this.moreAppsButton = (Button)findViewById(2131428143);
		this.moreAppsButton.setOnClickListener(new PromoActivityClickListener(this));
	
	}

	private void populateViews() {
		this.promoApp = PromoManager.getInstance().getRandomApp();
		
		// With no app the views keep their layout content and the install button does nothing.
		if (promoApp==null) {
			System.out.println("promoApp is NULL");
			return;
		}
		// An image is fetched from its URL only when the app holds no drawable for it.
		if(this.promoApp==null || this.promoApp.getIcon()==null)
			this.leftImage.setBackgroundDrawable(NetworkUtils.loadImage(promoApp.getIconUrl(), true));
		if(this.promoApp==null || this.promoApp.getBanner()==null)
			this.rightImage.setBackgroundDrawable(NetworkUtils.loadImage(promoApp.getBannerUrl(), true));
		this.titleText.setText(promoApp.getTitle());
		this.descriptionText.setText(promoApp.getDescription());
	}
	
	public void openMoreApps() {
  		try {
			// Analytics failures are swallowed so they never stop the other-apps screen from
			// opening.
			Analytics.getInstance(getApplicationContext()).sendEvent("clicks", "promo", "get_more", 1);
		} catch (Exception e) {
		}
  		Intent other = new Intent(this.getBaseContext(), OtherGamesActivity.class);   	
		other.putExtra("useToolbar", false);
		startActivity(other);
	} 
}
