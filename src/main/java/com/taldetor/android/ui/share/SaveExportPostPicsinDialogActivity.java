/*
 * Small activity that asks whether to upload the image to PicsIn before sending by SMS or posting
 * to Twitter, and returns the choice to its caller. The "from" extra picks the wording and is
 * passed back unchanged, and the result intent carries "button" as "upload_and_send" or
 * "just_send".
 */
package com.taldetor.android.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SaveExportPostPicsinDialogActivity extends Activity implements View.OnClickListener
{
    private String source;

    public SaveExportPostPicsinDialogActivity()
    {
        this.source = null;
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent in = this.getIntent();
        // source stays null when "from" is absent; the Twitter wording is then shown and null is
        // passed back as "from".
        if (in.hasExtra("from")) {
            this.source = in.getStringExtra("from");
        }
        this.setContentView(2130903148);
        // Only the exact value "sms" selects the SMS texts; any other or missing source gets the
        // Twitter texts.
        if ("sms".equals(this.source)) {
            ((TextView)this.findViewById(2131427963)).setText(this.getString(2131231150));
            ((TextView)this.findViewById(2131427965)).setText("Upload to PicsIn and Send SMS");
            ((TextView)this.findViewById(2131427967)).setText(this.getString(2131231150));
        }
        else {
            ((TextView)this.findViewById(2131427963)).setText(this.getString(2131231151));
            ((TextView)this.findViewById(2131427965)).setText("Upload to PicsIn and Post to Twitter");
            ((TextView)this.findViewById(2131427967)).setText(this.getString(2131231151));
        }
        ((LinearLayout)this.findViewById(2131427964)).setOnClickListener(this);
        ((LinearLayout)this.findViewById(2131427966)).setOnClickListener(this);
    }

    public void onClick(final View v) {
        final Intent in = new Intent();
        // Clicks from views other than the two rows set no result and leave the activity open.
        switch (v.getId()) {
            case 2131427964: {
                in.putExtra("button", "upload_and_send");
                in.putExtra("from", this.source);
                // -1 is Activity.RESULT_OK; finishing right after hands the choice back to the
                // caller.
                this.setResult(-1, in);
                this.finish();
                break;
            }
            case 2131427966: {
                in.putExtra("button", "just_send");
                in.putExtra("from", this.source);
                this.setResult(-1, in);
                this.finish();
                break;
            }
        }
    }
}
