/*
 * Shares a link to one gallery item. onCreate reads the optional itemId and userId extras, which
 * stay 0 when absent, and builds shareUrl from them. Three clickable rows lead through onClick to
 * an in-app posting activity, an SMS composer or an email intent. The SMS and email paths finish
 * right after starting; the posting path waits in onActivityResult, shows a success or cancel
 * toast, and then finishes.
 */
package com.taldetor.android.gallery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import garteto.social.SearchTags;
import garteto.util.ToastUtils;

public class GalleryItemShareDialogActivity extends Activity
  implements View.OnClickListener, SearchTags
{
  private final int shareMode = 0;
  private int itemId;
  private String shareUrl = null;
  private int userId;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903187);

    Intent intent = getIntent();

    if (intent.hasExtra("itemId"))
      this.itemId = intent.getIntExtra("itemId", 0);
    // The URL is always built, even when an extra is missing, using 0 for that id.
    if (intent.hasExtra("userId"))
    {
      this.userId = intent.getIntExtra("userId", 0);
    }this.shareUrl = ("http://photoshare.example/user/" + this.userId + "/item/" + this.itemId);

    ((LinearLayout)findViewById(2131428222)).setOnClickListener(this);
    ((LinearLayout)findViewById(2131428223)).setOnClickListener(this);
    ((LinearLayout)findViewById(2131428224)).setOnClickListener(this);
  }

  public void onClick(View v)
  {
    switch (v.getId()) {
    case 2131428222:
      shareViaTwitter();
      break;
    case 2131428223:
      shareViaSms();
      break;
    case 2131428224:
      shareViaEmail();
    }
  }

  private void shareViaTwitter()
  {
    // The posted text is the share URL followed by fixed hashtags.
    String text = this.shareUrl + " via PhotoShare #photoshare #photography #android";

    Intent intent = new Intent();

    intent.addCategory("android.intent.category.DEFAULT");

    intent.setClassName(getPackageName(), "com.taldetor.android.twitter.TwitterOAuthActivity");

    // Reuses a running posting activity instead of stacking a new one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    intent.putExtra("twitterConsumer", getString(2131230758));
    intent.putExtra("twitterConsumerSecret", getString(2131230759));
    intent.putExtra("tweet", text);
    intent.putExtra("twitterMethod", "post");

    // Request code 0 is the one onActivityResult checks.
    startActivityForResult(intent, 0);
  }

  private void shareViaSms()
  {
    // A VIEW intent with the mms-sms type opens the messaging app with the URL filled in as the
    // body.
    Intent intent = new Intent("android.intent.action.VIEW");

    intent.putExtra("sms_body", this.shareUrl);
    intent.setType("vnd.android-dir/mms-sms");

    startActivity(intent);
    finish();
  }

  private void shareViaEmail() {
    String body = this.shareUrl;
    String subject = getString(2131230736);

    Intent intent = new Intent("android.intent.action.SEND");

    intent.putExtra("android.intent.extra.SUBJECT", subject);
    intent.putExtra("android.intent.extra.TEXT", body);
    // An empty recipient list leaves the address for the user to enter.
    intent.putExtra("android.intent.extra.EMAIL", new String[0]);
    intent.setType("plain/text");

    startActivity(intent);
    finish();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request 0 is handled: -1 shows the success toast, 0 shows the cancel toast, and both
    // finish. Any other result code leaves the dialog open.
    if ((resultCode == -1) && (requestCode == 0)) {
      ToastUtils.showToast(this, getString(2131231158));
      finish();
    }

    if ((resultCode == 0) && (requestCode == 0)) {
      ToastUtils.showToast(this, getString(2131231168));
      finish();
    }
  }
}
