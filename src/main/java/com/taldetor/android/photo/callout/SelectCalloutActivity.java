/*
 * Lets the user pick a callout shape, a style preset and the callout text while a preview updates.
 * onCreate connects the grids, text watcher and buttons through listener classes that are each
 * given the activity itself. A new shape goes through onCalloutChanged, which empties the style
 * grid, shows a cancelable progress dialog and starts a loader thread. onCalloutsLoaded then
 * rebuilds the grid with emptyMode off. Texts picked on other screens return through
 * onActivityResult and are appended to the input.
 */
package com.taldetor.android.photo.callout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.taldetor.android.photo.R;

import java.util.HashMap;

/**
 * Picks the shape and style of a speech bubble and its text. Extra "callout" is the starting
 * shape; the result holds "text", "callout" and "styleIndex".
 */
public class SelectCalloutActivity extends Activity
{
    /**
     * True while the style grid is cleared for loading; it is set before each empty adapter and
     * cleared before the filled one.
     */
    public boolean emptyMode = true;
    public boolean loadingCallouts = false;
    public HashMap<Integer, CalloutView> calloutViews = new HashMap<Integer, CalloutView>();
    public int[] calloutIds = CalloutResourceIds.iconSet1;
    public int styleIndex = 0;
    public String calloutText = "";
    public EditText textInput;

    private GridView styleGrid;
    private CalloutItemView preview;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_callout);

        // Without the "callout" extra, the first icon set stays the shape.
        int[] ids = getIntent().getIntArrayExtra("callout");
        if (ids != null)
            calloutIds = ids;

        textInput = (EditText) findViewById(R.id.text_edit_id);
        textInput.addTextChangedListener(new CalloutTextWatcher(this));

        GridView typeGrid = (GridView) findViewById(R.id.calloutTypeGrid);
        typeGrid.setAdapter(new CalloutStyleAdapter(this));
        typeGrid.setOnItemClickListener(new CalloutItemClickListener(this));

        styleGrid = (GridView) findViewById(R.id.calloutGrid);
        styleGrid.setOnItemClickListener(new StylePresetItemClickListener(this));

        // The preview must exist before the updateCallout call below, because that call configures
        // it.
        preview = new CalloutItemView(this);
        ((LinearLayout) findViewById(R.id.callout_preview_panel)).addView(preview);

        findViewById(R.id.calloutDoneId).setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.calloutBackId).setOnClickListener(new ExitClickListener(this));
        findViewById(R.id.select_callout_type_button).setOnClickListener(new ShowDialogClickListener(this));

        // calloutText starts as the placeholder string, and every later updateCallout from
        // onCalloutChanged reuses it.
        calloutText = getString(R.string.title_preview_text);
        updateCallout(calloutText, styleIndex, calloutIds);
        onCalloutChanged();
    }

    /** A new shape was chosen: the style cells are rebuilt with it in the background. */
    public void onCalloutChanged()
    {
        updateCallout(calloutText, styleIndex, calloutIds);
        // A fresh adapter each time, so no blank cell of the empty grid is recycled as a callout.
        emptyMode = true;
        styleGrid.setAdapter(new CalloutItemAdapter(this));
        // The dialog is indeterminate and cancelable, so onCalloutsLoaded dismisses it only while
        // it is still showing.
        loadingDialog = ProgressDialog.show(this, "", getString(R.string.sc_loading), true, true);
        loadingDialog.setOnCancelListener(new CancelDialogListener(this));
        // Converts the cell size from 70dp to pixels and makes the height three quarters of it; at
        // density 2 this gives 140 by 105 with 10 px of padding.
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        new CalloutLoaderThread(this, calloutIds, cell, cell * 3 / 4, padding).start();
    }

    public void onCalloutsLoaded()
    {
        emptyMode = false;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        styleGrid.setAdapter(new CalloutItemAdapter(this));
    }

    public void updateCallout(String text, int styleIndex, int[] icons)
    {
        // The preview is 160dp wide with 17dp text, both converted to pixels for this screen's
        // density; styleIndex must be a valid index into CalloutStyles.styleList.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
        preview.setupCallout((HashMap) CalloutStyles.styleList.get(styleIndex), icons, text, width, textSize, 0, 0, false, styleIndex);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Dialog 9 lists the text sources from a string array, and every other id goes to the
        // default handling.
        if (id == 9)
            return new AlertDialog.Builder(this)
                .setTitle(R.string.title_select_callout_type)
                .setItems(R.array.callout_text_sources, new TextSourceDialogListener(this))
                .create();
        return super.onCreateDialog(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 location, 2 date and time, 3 common phrase: the picked text is added to the input.
        if (resultCode == RESULT_OK && data != null && requestCode >= 1 && requestCode <= 3)
        {
            String text = data.getStringExtra("text");
            if (text != null)
                textInput.append(textInput.length() == 0 ? text : " " + text);
        }
    }
}
