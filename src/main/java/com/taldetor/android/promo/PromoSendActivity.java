/*
 * Share screen that lets the user send the app link by email, SMS, Facebook or Twitter. onCreate
 * reads the display texts and per-channel visibility flags from the intent and requires toApp.
 * initViews then shows or hides each channel button and attaches its listener. Each share method
 * checks connectivity, launches the channel's intent and fires a referrer request tagged with that
 * channel's campaign; when offline it posts an error runnable to the UI thread instead. Facebook
 * and Twitter run as activities started for a result, and onActivityResult shows a toast and may
 * pass new login data to handleAuthResult.
 */
package com.taldetor.android.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldetor.android.AppLog;
import garteto.account.AuthController;
import garteto.account.Session;
import garteto.ads.AdConfig;
import garteto.util.Analytics;
import garteto.util.NetworkUtils;
import garteto.util.RewardedAds;
import garteto.util.WindowUtils;

public class PromoSendActivity extends Activity {
	private final String logoUrl = "http://photo-share.example/img/logo.png";
	
	/**
	 * Base URL for the referrer requests; the share methods append their query string directly to
	 * it.
	 */
	private String referrerUrl = "http://stats-hub.example/taldetor/referrer.php?";
	
	private String appName = "";
	private String appDesc = "";
	private String appPromoText = "";
	private String message = "";
	String fromSource = "";
	/**
	 * Target key sent as "to" in every referrer request; onCreate will not start without it.
	 */
	private String toApp = null;
	private boolean showEmail = true;
	private boolean showSms = true;
	private boolean showFacebook = true;
	private boolean showTwitter = true;
	private boolean showExitButton = true;
	/**
	 * These request codes tell the Facebook and Twitter results apart in onActivityResult; they
	 * are constant final fields, so they can serve as switch case labels.
	 */
	private final int facebookRequestCode = 1;
	private final int twitterRequestCode = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowUtils.enableFullscreen(this);
		WindowUtils.requestNoTitle(this);

		Analytics.getInstance(this).logEvent("promoSend:OnCreate");

		Intent intent = this.getIntent();
		if (intent.hasExtra("from"))
			this.fromSource = intent.getStringExtra("from");
		// Without the extra, the headline becomes "Share " followed by a string resource.
		if (intent.hasExtra("appName"))
			this.appName = intent.getStringExtra("appName");
		else
			appName = "Share " + getString(2131230736);

		if (intent.hasExtra("appDesc")) 
			this.appDesc = intent.getStringExtra("appDesc");

		if (intent.hasExtra("appPromoText")) 
			this.appPromoText = intent.getStringExtra("appPromoText");
		else
			appPromoText = getString(2131231291);

		if (intent.hasExtra("message")) 
			this.message = intent.getStringExtra("message");
		else
			message = getString(2131231292);
				
		// Each show flag stays true both when its extra is absent and when getBooleanExtra falls
		// back to its default.
		if (intent.hasExtra("showEmail")) 
			this.showEmail = intent.getBooleanExtra("showEmail", true);

		if (intent.hasExtra("showSMS")) 
			this.showSms = intent.getBooleanExtra("showSMS", true);

		if (intent.hasExtra("showFB")) 
			this.showFacebook = intent.getBooleanExtra("showFB", true);

		if (intent.hasExtra("showTwitter")) 
			this.showTwitter = intent.getBooleanExtra("showTwitter", true);

		if (intent.hasExtra("showExitButton")) 
			this.showExitButton = intent.getBooleanExtra("showExitButton", true);
		
		// toApp is required: without it onCreate throws before any layout is set, so the activity
		// fails to start.
		if (intent.hasExtra("toApp")) 
			this.toApp = intent.getStringExtra("toApp");
		else
			throw new IllegalStateException("Send to App Key required!");

		// The layout must be set before initViews, which looks up views in it.
		setContentView(2130903173);
		
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
		}
		return super.onKeyDown(keyCode, evt);
	}

	private void initViews() {
		
		// The channel buttons live in a separately inflated view that is added to a container, so
		// they are looked up on sendMethodsView and not on the activity.
		View sendMethodsView = LayoutInflater.from(this).inflate(2130903180, null);
		((LinearLayout) findViewById(2131428124))
				.addView(sendMethodsView);

		View container = findViewById(2131428120);
		Drawable containerBg = getResources().getDrawable(2130837806);
		container.setBackgroundDrawable(containerBg);

		TextView headLine = (TextView) findViewById(2131428121);
		headLine.setText(appName);

		TextView label = (TextView) findViewById(2131428123);
		// The label is cleared no matter what text the layout gives it.
		label.setText("");

		TextView appPromo = (TextView) findViewById(2131428122);
		appPromo.setText(appPromoText);
		

		// EMAIL
		View sendEmailButton = sendMethodsView.findViewById(2131428148);
		if (showEmail) {
			sendEmailButton.setVisibility(View.VISIBLE);
			sendEmailButton.setOnClickListener(new PromoSendEmailListener(this));
		} else {
			sendEmailButton.setVisibility(View.GONE);
		}

		// SMS
		View sendSmsButton = sendMethodsView.findViewById(2131428147);
		
		PackageManager pm = this.getPackageManager();
		TelephonyManager telMan = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);

		// SMS needs three things: the flag, READ_PHONE_STATE granted to this package, and a
		// non-null device id. The && short-circuit makes getDeviceId run only after the permission
		// check passes; if any check fails, the button is hidden.
		if (showSms 
				&& pm.checkPermission(android.Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED
				&& telMan.getDeviceId()!=null) {		
			sendSmsButton.setVisibility(View.VISIBLE);
			sendSmsButton.setOnClickListener(new PromoSendSmsListener(this));
		} else {
			sendSmsButton.setVisibility(View.GONE);
		}

		// FACEBOOK
		View sendFBButton = sendMethodsView.findViewById(2131428146);
		if (showFacebook) {
			sendFBButton.setVisibility(View.VISIBLE);
			sendFBButton.setOnClickListener(new PromoSendFacebookListener(this));
		} else {
			sendFBButton.setVisibility(View.GONE);
		}

		// TWITTER
		View sendTwitterButton = sendMethodsView.findViewById(2131428149);
		if (showTwitter) {
			sendTwitterButton.setVisibility(View.VISIBLE);
			sendTwitterButton
					.setOnClickListener(new PromoSendTwitterListener(this));
		} else {
			sendTwitterButton.setVisibility(View.GONE);
		}

		// The exit button follows showExitButton, while the cancel button below is always shown,
		// and each has its own listener.
		Button exitButton = (Button) findViewById(2131428125);
		if (this.showExitButton) {
			exitButton.setText(2131230799);
			exitButton.setVisibility(View.VISIBLE);
			exitButton.setOnClickListener(new PromoSendExitListener(this));
		} else {
			exitButton.setVisibility(View.GONE);
		}

		Button cancelButton = (Button) findViewById(2131428126);
		cancelButton.setText(2131230793);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new PromoSendCancelListener(this));

	}

	public void shareOnTwitter() {

		boolean isOnline = NetworkUtils.isOnline(this);

		if (isOnline) {
			// Each channel adds its own c tag to the same app-link resource: twitter, fb, email or
			// sms.
			String appLink = getAppLink() +"?c=twitter";

			String twitterPostMessage = appLink
					+ " via PhotoShare #photoshare #photography #android";

			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// The OAuth activity is addressed by class name inside this package; it gets consumer
			// credentials from string resources and the tweet text to post.
			intent.setClassName(getPackageName(),
					"com.taldetor.android.twitter.TwitterOAuthActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("twitterConsumer",
					getString(2131230758));
			intent.putExtra("twitterConsumerSecret",
					getString(2131230759));
			intent.putExtra("tweet", twitterPostMessage);
			intent.putExtra("twitterMethod", "post");

			// Started for a result under twitterRequestCode, so onActivityResult can react when it
			// returns.
			this.startActivityForResult(intent, twitterRequestCode);
			
			
			// The referrer request goes out right after the launch, before the post finishes, so
			// it counts attempts and not completed posts. The query is
			// from=<resource>_<resource>&to=<toApp>&campaign=app_share_twitter&action=1.
			String params = "from="+getString(2131230745)+"_"+getString(2131230743)+"&to="+toApp+"&campaign=app_share_twitter&action=1";
			NetworkUtils.fetchJson(referrerUrl + params, new TwitterShareReferrerCallback(this));
			
		} else {
			AppLog.log(AppLog.TAG, "Network error occurred");
			runOnUiThread(new PromoSendDialogRunnable(this));
		}
	}

	final void shareOnFacebook() {

		boolean isOnline = NetworkUtils.isOnline(this);

		if (isOnline) {
			Intent intent = new Intent();
			intent.setClassName(
					getPackageName(),
					"com.taldetor.android.facebook.activity.FacebookControllerActivity");
			intent.putExtra("fbAppId", getString(2131230755));
			// Requires Session to have a current user, since its access token is read here and
			// passed as fbToken.
			intent.putExtra("fbToken", Session.getInstance().getCurrentUser()
					.getAccessToken());
			intent.putExtra("method", "friendWallPost");
			intent.putExtra("path", "");
			intent.putExtra("appName", "Photos");
			// category used to count the share source
			intent.putExtra("picsinCategory", getString(2131230742));
			intent.putExtra("postLink", getAppLink()+"?c=fb");
			intent.putExtra("postImageUrl", logoUrl);
			intent.putExtra("postMessage", message);
			intent.putExtra("postDirectly", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.putExtra("orientation",
					getResources().getConfiguration().orientation);
			// Started for a result under facebookRequestCode; the referrer request below is sent
			// without waiting for it.
			this.startActivityForResult(intent, facebookRequestCode);
			
			String params = "from="+getString(2131230745)+"_"+getString(2131230743)+"&to="+toApp+"&campaign=app_share_fb&action=1";
			NetworkUtils.fetchJson(referrerUrl + params, new FacebookShareReferrerCallback(this));
			
		} else {
			AppLog.log(AppLog.TAG, "Network error occurred");
			runOnUiThread(new FacebookNetworkErrorTask(this));
		}
	}
	
	final void shareByEmail() {
		boolean isOnline = NetworkUtils.isOnline(this);
		if(isOnline) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The empty recipient list leaves the address for the user to fill in.
            String aEmailList[] = { };

            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(2131230736));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,message+"\n"+getAppLink()+"?c=email");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
            emailIntent.setType("plain/text");
            startActivity(emailIntent);
            
            // Among the share methods, only email also reports to channel statistics, under the
            // channel name "sendEmail".
            sendChannelStatistics("sendEmail");
            
            String params = "from="+getString(2131230745)+"_"+getString(2131230743)+"&to="+toApp+"&campaign=app_share_email&action=1";
            NetworkUtils.fetchJson(referrerUrl + params, new EmailShareCallback(this));
            
            // When ads are enabled, a rewarded full-screen ad is requested after the share intent
            // is launched, with tag share_app_by_email and value 5.
            if(AdConfig.isAdsEnabled())
            	RewardedAds.showRewardedFullScreen("share_app_by_email", this, 5);
        } else {
            runOnUiThread(new EmailNetworkErrorTask(this));
        }
	}

	final void shareBySms() {
		boolean isOnline = NetworkUtils.isOnline(this);

		if (isOnline) {
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.putExtra("android.intent.extra.SUBJECT", getString(2131230736));
			// The SMS body carries only the tagged link and not the message text that email and
			// Facebook use.
			smsIntent.putExtra("sms_body",  getAppLink()+"?c=sms");
			smsIntent.setType("vnd.android-dir/mms-sms");
			startActivity(smsIntent);
			
			String params = "from="+getString(2131230745)+"_"+getString(2131230743)+"&to="+toApp+"&campaign=app_share_sms&action=1";
            NetworkUtils.fetchJson(referrerUrl + params, new SmsShareCallback(this));
			
	        if(AdConfig.isAdsEnabled())
	        	RewardedAds.showRewardedFullScreen("share_app_by_sms", this, 5);
		} else {
			runOnUiThread(new SmsNetworkErrorTask(this));
		}

	}
	
	private String getAppLink() {
		return getString(2131231282);
	}
	
	public void sendChannelStatistics(String channel){
        
        // When offline, nothing is sent and nothing is reported.
        if(NetworkUtils.isOnline(this)){
            StringBuilder url = new StringBuilder("http://stats-hub.example/channelStatistics.php?act_own=32&socialType=");
            // The URL ends up as
            // act_own=32&socialType=<resource>&appId=<resource>&channel=<channel>.
            url.append(getString(2131230746)).append("&appId=").append(getString(2131230742)).append("&channel=").append(channel);
            
            String requestUrl = url.toString();
            // The request is handed to its own thread, which is started at once with the built
            // URL.
            new ChannelStatisticsThread(this, requestUrl).start();
        }
    }
	
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // The three resultCode checks are separate ifs. RESULT_OK is -1, RESULT_CANCELED is 0 and
        // 1 equals RESULT_FIRST_USER, so at most one of them matches.
        if (resultCode == Activity.RESULT_OK){
            switch(requestCode){
                case facebookRequestCode:
                    // A Facebook success shows a toast and passes the returned intent on, so a new
                    // token can update the profile.
                    runOnUiThread(new ShareMessageToast(this));
                    this.handleAuthResult(intent);   
                    break;
                case twitterRequestCode:
                    // For Twitter, the RESULT_OK branch posts TwitterErrorToast and does no auth
                    // handling.
                    runOnUiThread(new TwitterErrorToast(this));
                    break;
            }
        }

        if (resultCode == Activity.RESULT_CANCELED){
            switch(requestCode){
            case facebookRequestCode:
            case twitterRequestCode:
                // A cancel from either channel shows the share-error toast and still passes the
                // intent on, even though it may be null.
                runOnUiThread(new ShareErrorToast(this));
                this.handleAuthResult(intent);   
                break;
            }
        }
        
        // Result code 1 from Facebook only passes the auth data on, without a toast.
        if (resultCode == 1){
            switch(requestCode){
                case facebookRequestCode:
                    this.handleAuthResult(intent);   
                    break;
            }
        }
    }
    
    private void handleAuthResult(Intent intent){
        // Any exception from reading the extras or starting the update is swallowed.
        try {
            // Acts only when the result carries newToken=true; a missing extra counts as false.
            if(intent!=null && intent.getBooleanExtra("newToken", false)){
                // new Token
                String userId = intent.getStringExtra("userId");
                String userName = intent.getStringExtra("userName");
                String userProfileUrl = intent.getStringExtra("userProfileUrl");
                String userEmail = intent.getStringExtra("userEmail");
                String accessToken = intent.getStringExtra("accessToken");
                
                // The profile is updated only for a session that is already authenticated, and the
                // update reports to ProfileLoadCallback.
                if(Session.getInstance().isAuthenticated())
                {
                    new AuthController(new ProfileLoadCallback(this)).updateProfile(userId, userName, userEmail, userProfileUrl, accessToken);
                }
            }
        } catch (Exception e) {
        }
        
    }
	
}
