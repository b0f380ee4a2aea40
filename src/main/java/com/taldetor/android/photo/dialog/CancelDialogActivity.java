package com.taldetor.android.photo.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldetor.android.photo.R;

/**
 * Asked when an editor is left: quit, save to SD, upload to PicsIn, post to Facebook, share, or
 * (with extra "showBackToGoo") go back to Goo. Returns the choice as extra "button" with
 * RESULT_OK; back or the cancel button cancels. A button_* extra set to false hides that choice.
 */
public class CancelDialogActivity extends Activity implements View.OnClickListener
{
    private static final int[] buttonIds = { R.id.button_okId, R.id.button_saveSDId, R.id.button_uploadToPicsinId,
                                             R.id.button_postFBId, R.id.button_shareId, R.id.button_gooId };
    private static final String[] commands = { "button_ok", "button_saveSD", "button_uploadToPicsinId",
                                               "button_postFB", "button_share", "button_backToGoo" };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);
        for (int i = 0; i < buttonIds.length; i++)
        {
            View button = findViewById(buttonIds[i]);
            boolean shown = i == buttonIds.length - 1 ? getIntent().getBooleanExtra("showBackToGoo", false)
                                                      : getIntent().getBooleanExtra(commands[i], true);
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
        }
        findViewById(R.id.button_cancelId).setOnClickListener(this);
    }

    public void onClick(View view)
    {
        for (int i = 0; i < buttonIds.length; i++)
        {
            if (view.getId() == buttonIds[i])
            {
                Intent intent = new Intent();
                intent.putExtra("button", commands[i]);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
