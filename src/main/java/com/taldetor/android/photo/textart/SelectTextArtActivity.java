/*
 * Lets the user type text, choose a text-art style from a grid, preview it and change its four
 * gradient colors through color-picker dialogs. onCreate fills styleList with styles loaded from
 * purchased shop packs, followed by the presets. It then either clones the current layer's
 * parameters (edit mode) or copies style 5 into styleParams. styleParams is the shared working
 * state: applyStyle overwrites it, showPreview renders it into a new TextArtView and
 * updateColorViews redraws the swatches from it. Text returned by the location and time pickers is
 * appended to the input field.
 */
package com.taldetor.android.photo.textart;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.MaskFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.ItemManager;
import com.taldetor.android.photo.dialog.ColorPickerDialog;
import com.taldetor.android.photo.dialog.ColorSelectedListener;
import com.taldetor.android.picasa.upload.DateAndTimeListActivity;
import com.taldetor.android.picasa.upload.LocationListActivity;
import com.taldetor.android.photo.shop.ShopDataLoader;
import com.taldetor.android.photo.view.CursorView;
import garteto.model2.Purchase;
import garteto.ads.AdConfig;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the seek bar listener, but onCreate wires it to a bar only in drawing mode.
 */
public class SelectTextArtActivity extends Activity implements SeekBar.OnSeekBarChangeListener
{
	LayoutInflater					inflater;

    private TextArtView				textArtView				= null;

    int								styleIndex				= 0;

    EditText						textInput				= null;

    private LinearLayout			previewContainer		= null;
    /**
     * Request codes for startActivityForResult; onActivityResult handles all three the same way,
     * appending the returned "text" extra.
     */
    private final int				REQUEST_LOCATION		= 1;
    private final int				REQUEST_TIME			= 2;
    private final int				REQUEST_TEXT			= 3;
    /**
     * Set from the "fromDialog" extra; when true, onCreate launches the picker named by type
     * straight away.
     */
    private boolean					fromDialog				= false;
    private String					type					= "";
    /**
     * When true, onCreate shows the size panel and assigns sizeSeekBar and sizeValueText;
     * otherwise both stay null.
     */
    boolean							fromDrawing				= false;
    SeekBar							sizeSeekBar				= null;
    private TextView				sizeValueText			= null;
    private boolean					editMode				= false;
    private String					initialText				= "";
    /**
     * Chooses which fill_mode radio button starts checked.
     */
    boolean							horizontal				= true;

    /**
     * The item ItemManager reports as current; in edit mode its params seed styleParams.
     */
    private TextArtLayer			selectedStyle			= null;
    /**
     * The working style parameters read by showPreview and updateColorViews; applyStyle clears and
     * refills this map.
     */
    HashMap							styleParams				= new HashMap();
    /**
     * Holds purchased pack styles first and then TextArtConstants.textArtPresetList, so each
     * preset's position shifts by the number of purchased styles loaded.
     */
    ArrayList						styleList				= new ArrayList();
    Hashtable						styleCache				= new Hashtable();

    private LinearLayout			topColorLayout;
    private LinearLayout			bottomColorLayout;
    private LinearLayout			borderTopColorLayout;
    private LinearLayout			borderBottomColorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, and Android throws if the
        // order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_select_text_art_activity);

        // A failure while reading these extras is printed, and the fields keep their initial
        // values or whatever was set before the failure.
        try
        {
            Bundle bundle = getIntent().getExtras();
            if (getIntent().hasExtra("fromDialog"))
            {
                fromDialog = bundle.getBoolean("fromDialog", false);
                // When "fromDialog" is true, "type" must also be present, because onCreate later
                // calls type.equals on it.
                type = bundle.getString("type");
            }

            if (getIntent().hasExtra("fromDrawing"))
                fromDrawing = bundle.getBoolean("fromDrawing", false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (getIntent().hasExtra("action"))
        {
            // Only the exact value "edit" turns on edit mode.
            if (getIntent().getStringExtra("action").equals("edit"))
                editMode = true;
        }
        if (getIntent().hasExtra("text"))
            initialText = getIntent().getStringExtra("text");

        // The extra key is matched exactly as spelled here.
        if (getIntent().hasExtra("isHorisontal"))
            horizontal = getIntent().getBooleanExtra("isHorisontal", true);
        if (getIntent().hasExtra("styleIndex"))
            styleIndex = getIntent().getIntExtra("styleIndex", 0);

        textInput = (EditText)findViewById(R.id.text_input);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The prefill happens only in edit mode and before TextChangeWatcher is attached, so it
        // does not reach the watcher.
        if (editMode)
            textInput.setText(initialText);
        previewContainer = (LinearLayout)findViewById(R.id.preview_layout);
        // Drawing mode swaps the fill panel for the size panel; INVISIBLE keeps the fill panel's
        // space in the layout, unlike GONE.
        if (fromDrawing)
        {
            ((RelativeLayout)findViewById(R.id.size_panel)).setVisibility(View.VISIBLE);
            ((RelativeLayout)findViewById(R.id.fill_panel)).setVisibility(View.INVISIBLE);
            sizeSeekBar = (SeekBar)findViewById(R.id.alpha_seekBar);
            sizeSeekBar.setOnSeekBarChangeListener(this);
            sizeValueText = (TextView)findViewById(R.id.alphaValueText);
        }

        RadioGroup rg = (RadioGroup)findViewById(R.id.fill_mode);
        // The radio state is set before FillModeCheckListener is attached, so this initial
        // selection does not reach the listener.
        if (horizontal)
        {
            ((RadioButton)findViewById(R.id.radio0)).setChecked(true);
            ((RadioButton)findViewById(R.id.text_vertical)).setChecked(false);

        }
        else
        {
            ((RadioButton)findViewById(R.id.radio0)).setChecked(false);
            ((RadioButton)findViewById(R.id.text_vertical)).setChecked(true);
        }
        FillModeCheckListener fillModeCheckListener = new FillModeCheckListener(this);
        rg.setOnCheckedChangeListener(fillModeCheckListener);

        // Each of the four swatches gets its own color listener, which is wrapped by a click
        // listener for that swatch.
        TextGradTopColorListener textGradTopColorListener = new TextGradTopColorListener(this);
        TextGradBottomColorListener textGradBottomColorListener = new TextGradBottomColorListener(this);
        OutlineTopColorListener outlineTopColorListener = new OutlineTopColorListener(this);
        OutlineBottomColorListener outlineBottomColorListener = new OutlineBottomColorListener(this);

        // These four layouts must be assigned before showPreview runs below, since showPreview
        // calls updateColorViews, which clears and fills them.
        topColorLayout = (LinearLayout)findViewById(R.id.text_color_top);
        topColorLayout.setOnClickListener(new TextGradTopClickListener(this, textGradTopColorListener));

        bottomColorLayout = (LinearLayout)findViewById(R.id.text_color_bottom);
        bottomColorLayout.setOnClickListener(new TextGradBottomClickListener(this, textGradBottomColorListener));

        borderTopColorLayout = (LinearLayout)findViewById(R.id.border_color_top);
        borderTopColorLayout.setOnClickListener(new BorderTopColorClickListener(this, outlineTopColorListener));

        borderBottomColorLayout = (LinearLayout)findViewById(R.id.border_color_bottom);
        borderBottomColorLayout.setOnClickListener(new BorderBottomColorClickListener(this, outlineBottomColorListener));

        // extStorageDirectory holds the base_path_new string resource, not a storage path; the
        // external storage root is prepended for each purchase below.
        String extStorageDirectory = getString(R.string.base_path_new);
        String tempDir = extStorageDirectory + "/" + getString(R.string.shop_dir) + "/" + getString(R.string.textart_shop_id);

        ArrayList<Purchase> purchases = new ArrayList<Purchase>();

        // If getPurchases throws, the empty list remains and no packs load; a null result is
        // stopped by the loop condition.
        try
        {
            purchases = AdConfig.getPurchases();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        String path;
        for (int k = 0; purchases != null && k < purchases.size(); k++)
        {
            Purchase p = purchases.get(k);
            // Each pack folder is <external
            // storage>/<base_path_new>/<shop_dir>/<textart_shop_id>/<item type>, built from string
            // resources and the purchase's item type.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + tempDir + "/" + p.getItemType();
            try
            {
                JSONObject properties = new JSONObject(p.getPropsJson());
                // getBoolean throws JSONException when has_textart is missing or not a boolean;
                // that case is swallowed, the purchase is skipped and the remove-ads button is
                // left as it is.
                if (properties.getBoolean("has_textart"))
                {
                    // The button's final state follows the last purchase that loaded or failed.
                    // For example, if the first pack loads (GONE) and a later one throws from
                    // loadTextItems (VISIBLE), the button ends up visible.
                    ArrayList tempList = ShopDataLoader.loadTextItems(path, p.getItemType());
                    styleList.addAll(tempList);
                    findViewById(R.id.remove_ads_button).setVisibility(View.GONE);
                }
            }
            catch (JSONException e)
            {

            }
            catch (Exception e)
            {
                findViewById(R.id.remove_ads_button).setVisibility(View.VISIBLE);
            }
        }

        // Presets are appended after the purchased styles, so with two purchased styles the first
        // preset sits at index 2.
        styleList.addAll(TextArtConstants.textArtPresetList);

        // getCurrent() must return a TextArtLayer or null here, or the cast throws.
        selectedStyle = (TextArtLayer)ItemManager.getInstance().getCurrent();
        if (editMode && selectedStyle != null)
        {
            // HashMap.clone copies the map but not its values, so later puts into, or clearing of,
            // styleParams leave the layer's own params map unchanged.
            styleParams = (HashMap)selectedStyle.params.clone();
            showPreview(initialText, 5);
        }
        else
        {
            // Index 5 counts across the combined list. With no purchased styles it is the sixth
            // preset, with three it is the third preset, and with six or more it is a purchased
            // style. The list must hold at least six entries.
            applyStyle(5);
            showPreview("Preview Text", 5);
        }
        textInput.addTextChangedListener(new TextChangeWatcher(this));
        findViewById(R.id.remove_ads_button).setOnClickListener(new ShopClickListener(this));

        final GridView styleGalleryView = (GridView)findViewById(R.id.textart_grid);
        // The 70dp column width and 10dp spacing are converted to pixels for the screen density;
        // at density 2.0 this gives 140px columns and 20px gaps.
        styleGalleryView.setColumnWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics()));
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        styleGalleryView.setVerticalSpacing(padding);
        styleGalleryView.setHorizontalSpacing(padding);
        styleGalleryView.setAdapter(new TextArtAdapter(this, this));
        styleGalleryView.setOnItemClickListener(new StyleItemClickListener(this));

        findViewById(R.id.ok_text).setOnClickListener(new ConfirmTextClickListener(this));
        findViewById(R.id.save_btn).setOnClickListener(new TextArtDialogClickListener(this));
        findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener(this));

        // Opens the picker named by type at once, and its "text" result is appended in
        // onActivityResult; any other type value opens nothing.
        if (fromDialog)
        {
            if (type.equals("location_text"))
            {
                Intent intent = new Intent(this, LocationListActivity.class);
                startActivityForResult(intent, REQUEST_LOCATION);
            }
            if (type.equals("time_text"))
            {
                Intent intent = new Intent(this, DateAndTimeListActivity.class);
                startActivityForResult(intent, REQUEST_TIME);
            }
        }

        RelativeLayout adBoxLayout = (RelativeLayout)findViewById(R.id.adBox);
        // The ad view is added only when ads are enabled and the layout has an adBox; otherwise
        // the box is hidden if it exists.
        if (AdConfig.isAdEnabled() && adBoxLayout != null)
        {
            adBoxLayout.setVisibility(View.VISIBLE);
            TaldetorAdView adView = new TaldetorAdView(this);
            adBoxLayout.addView(adView);
            AdManager.initialize(this);
            AdHelper.showAd(adView);
        }
        else if (adBoxLayout != null)
        {
            adBoxLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a ColorPickerDialog that starts at colorDefault, passes listener and changeAlpha to
     * it and shows it.
     */
    final void showSelectDialog(ColorSelectedListener listener, int colorDefault, boolean changeAlpha)
    {
        ColorPickerDialog d = new ColorPickerDialog(this, listener, colorDefault, changeAlpha);

        if (!d.isShowing())
            d.show();
    }

    /**
     * Rebuilds the four swatches from styleParams by emptying each layout and adding one new
     * CursorView. All four gradient keys must hold Integer values, and so must text_color or
     * border_color when a fallback applies, because a null unboxes into a NullPointerException.
     */
    final void updateColorViews()
    {
    	borderTopColorLayout.removeAllViews();
    	borderBottomColorLayout.removeAllViews();
    	bottomColorLayout.removeAllViews();
    	topColorLayout.removeAllViews();

    	// With RedTextStyle's values, both text gradient keys hold TextArtConstants.yellowColor,
    	// so both text swatches show text_color 0xffffc1d8.
    	int textTopColor = (Integer)styleParams.get("text_grad_top_color");
    	int textBottomColor = (Integer)styleParams.get("text_grad_bottom_color");

    	int borderTopColor = (Integer)styleParams.get("border_grad_top_color");
    	int borderBottomColor = (Integer)styleParams.get("border_grad_bottom_color");

    	// unset gradient colors fall back to the plain text/border color
    	if(textTopColor == TextArtConstants.yellowColor)
    		textTopColor = (Integer)styleParams.get("text_color");

    	if(textBottomColor == TextArtConstants.yellowColor)
    		textBottomColor = (Integer)styleParams.get("text_color");

    	if(borderTopColor == TextArtConstants.yellowColor)
    		borderTopColor = (Integer)styleParams.get("border_color");

    	if(borderBottomColor == TextArtConstants.yellowColor)
    		borderBottomColor = (Integer)styleParams.get("border_color");

    	CursorView borderTopView = new CursorView(this, borderTopColor, new MaskFilter(), CursorView.MODE_OUTSIDE);
    	CursorView borderBottomView = new CursorView(this, borderBottomColor, new MaskFilter(), CursorView.MODE_OUTSIDE);

    	CursorView topView = new CursorView(this, textTopColor, new MaskFilter(), CursorView.MODE_OUTSIDE);
    	// borderView shows the text's bottom gradient color and goes into bottomColorLayout.
    	CursorView borderView = new CursorView(this, textBottomColor, new MaskFilter(), CursorView.MODE_OUTSIDE);


    	borderTopColorLayout.addView(borderTopView);
    	borderBottomColorLayout.addView(borderBottomView);
    	topColorLayout.addView(topView);
    	bottomColorLayout.addView(borderView);

    }

    /**
     * Replaces styleParams with the thirteen style keys of styleList[idx] plus
     * text_path_from_sdcard; clearing first ensures nothing from the previous style survives. A
     * key missing from the source map is stored as null, because HashMap.get returns null and
     * HashMap accepts null values. An idx outside styleList throws IndexOutOfBoundsException from
     * the unguarded copies.
     */
    final void applyStyle(int idx)
    {
        styleParams.clear();
        // Any exception from this one copy is ignored, and styleParams then lacks the key.
        try
        {
            styleParams.put("text_path_from_sdcard", ((HashMap)styleList.get(idx)).get("text_path_from_sdcard"));
        }
        catch (Exception e)
        {
        }
        styleParams.put("text_size", ((HashMap)styleList.get(idx)).get("text_size"));
        styleParams.put("text_stroke_width", ((HashMap)styleList.get(idx)).get("text_stroke_width"));
        styleParams.put("text_paint_style", ((HashMap)styleList.get(idx)).get("text_paint_style"));
        styleParams.put("text_font_type_path", ((HashMap)styleList.get(idx)).get("text_font_type_path"));
        styleParams.put("text_color", ((HashMap)styleList.get(idx)).get("text_color"));
        styleParams.put("text_grad_top_color", ((HashMap)styleList.get(idx)).get("text_grad_top_color"));
        styleParams.put("text_grad_bottom_color", ((HashMap)styleList.get(idx)).get("text_grad_bottom_color"));

        styleParams.put("border_text_size", ((HashMap)styleList.get(idx)).get("border_text_size"));
        styleParams.put("border_stroke_width", ((HashMap)styleList.get(idx)).get("border_stroke_width"));
        styleParams.put("border_paint_style", ((HashMap)styleList.get(idx)).get("border_paint_style"));
        styleParams.put("border_color", ((HashMap)styleList.get(idx)).get("border_color"));
        styleParams.put("border_grad_top_color", ((HashMap)styleList.get(idx)).get("border_grad_top_color"));
        styleParams.put("border_grad_bottom_color", ((HashMap)styleList.get(idx)).get("border_grad_bottom_color"));

    }

    /**
     * Replaces the preview with a new TextArtView drawn at 1.5 on both axes from styleParams, then
     * refreshes the swatches; the container holds one preview at a time.
     */
    final void showPreview(String text, int newStyleIdx)
    {
        previewContainer.removeAllViews();
        textArtView = new TextArtView(SelectTextArtActivity.this, styleParams, text, 1.5f, 1.5f);
        previewContainer.addView(textArtView);

        updateColorViews();
    }

    /**
     * Managed-dialog hook: id 9 builds a list dialog from R.array.select_alt_list, handled by
     * PickerDialogClickListener, and other ids fall to Activity's default, which returns null.
     */
    @Override
    protected Dialog onCreateDialog(int i)
    {
        Dialog dialog = null;

        switch (i)
        {
        case 9:
            dialog = new AlertDialog.Builder(this).setItems(R.array.select_alt_list, new PickerDialogClickListener(this)).create();
            break;
        default:
            dialog = super.onCreateDialog(i);
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are used, so a cancelled picker leaves the input unchanged.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == REQUEST_LOCATION || requestCode == REQUEST_TEXT || requestCode == REQUEST_TIME)
            {
                // The child must return extras with a "text" entry, which is appended after
                // whatever is already typed.
                String item = data.getExtras().getString("text");
                textInput.append(item);
            }
        }

    }

	/**
	 * Mirrors the bar's value in the label; for example, progress 42 shows ": 42". The id check
	 * limits this to alpha_seekBar, which is wired to this listener only in drawing mode, where
	 * sizeValueText is set.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if(seekBar.getId() == R.id.alpha_seekBar)
		{
			sizeValueText.setText(": " + progress);
		}

	}

	/**
	 * Required by SeekBar.OnSeekBarChangeListener; touch start and stop need no action.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
