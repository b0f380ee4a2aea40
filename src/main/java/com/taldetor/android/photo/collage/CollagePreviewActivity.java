/*
 * Shows one photo as a collage piece in a CollageView and lets the user crop it, reshape it, frame
 * it, apply effects and edit its border, then returns the path of an exported image. onCreate
 * reads the incoming path, rotation degree, canvas size and flags, builds the view through
 * setupCollage, and wires buttons, seek bars and the radio group either to this activity or to
 * helper listener classes that receive a reference to it. Each editing tool is a separate activity
 * started with a numeric request code. onActivityResult dispatches on that code and, for most
 * codes, rebuilds the view from the returned path. The done button exports the current image and
 * hands its path back as the result.
 */
package com.taldetor.android.photo.collage;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.MaskFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ViewFlipper;

import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.crop.CropImage;
import com.taldetor.android.photo.crop.CropImageVer3;
import com.taldetor.android.photo.dialog.ColorPickerDialog;
import com.taldetor.android.photo.dialog.ColorSelectedListener;
import com.taldetor.android.photo.effects.EffectCatalog;
import com.taldetor.android.photo.effects.SelectEffectActivity;
import com.taldetor.android.photo.frame.FrameSvgActivity;
import com.taldetor.android.photo.frame.SelectSvgFrameActivity;
import com.taldetor.android.photo.view.CursorView;
import garteto.ads.AdConfig;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.Reflection;
import garteto.util.ToastUtils;

public class CollagePreviewActivity extends Activity implements View.OnClickListener {

    public static CropSelectionHelper sharedData = null;

    /**
     * Replaced by a new instance on every setupCollage call, so border width, clipEnabled and
     * suppressBorder must be set after that call. The helper listener classes reach it through
     * this package-visible field.
     */
    CollageView collageView = null;
    /**
     * Label and height hold the path and degree given at launch and feed the crop launchers. Path
     * and width are rewritten by every setupCollage call and feed effect selection.
     */
    private CropSettings collageData = null;
    private SeekBar intensitySeekBar = null;
    private SeekBar sizeSeekBar = null;
    private SeekBar opacitySeekBar = null;
    ViewFlipper viewFlipper = null;
    private LinearLayout toolbarLayout = null;
    /**
     * Upper bound for the intensity seek bar. Options 1 to 4 and 6 set it to 255, and options 5
     * and 7 set it to 100. Every other option keeps the last value, which starts at 100.
     */
    private int maxProgress = 100;
    /**
     * Effect id picked in the effect selector. The ok and cancel buttons pass it to the view, and
     * applyMode branches on it.
     */
    int selectedOption = 0;
    /**
     * Shown by applyMode while a two-row effect is applied.
     */
    public ProgressDialog progressDialog = null;
    public final Handler handler = new Handler();
    /**
     * The four flags below come from the launch extras. showToolbar and afterShapeCrop default to
     * false when absent, and showBorderEdit defaults to true.
     */
    private boolean showToolbar = true;
    private boolean openEffects = false;
    private boolean showBorderEdit = true;
    private boolean afterShapeCrop = false;
    /**
     * Default canvas size scaled by AppState.scale, for example 700x500 at a scale of 2. The
     * "width" and "height" extras override it.
     */
    private int canvasWidth = (int)(350 * AppState.scale);
    private int canvasHeight = (int)(250 * AppState.scale);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.collage_preview_layout);

        Analytics.getInstance(this).track("collagePreview:onCreate");

        // path and degree have no defaults, so a missing degree reads as 0.
        Bundle extras = getIntent().getExtras();
        String path = extras.getString("path");
        int degree = extras.getInt("degree");
        
        canvasWidth = extras.getInt("width", canvasWidth);
        canvasHeight = extras.getInt("height", canvasHeight);
        
		showToolbar = extras.getBoolean("showToolbar");
		openEffects = extras.getBoolean("openEffects", false);
		afterShapeCrop = extras.getBoolean("afterShapeCrop");
		showBorderEdit = extras.getBoolean("showBorderEdit", true);

        // The label carries the path and the height carries the degree. The crop launchers read
        // them back from these two fields.
        collageData = new CropSettings();
        collageData.setLabel(path);
        collageData.setHeight(degree);

        // Must run before setupBorderColor and showColorPicker, because both read
        // collageView.borderPaint.
        setupCollage(path, degree);

        toolbarLayout = (LinearLayout)findViewById(R.id.collage_preview_border_layout);
        viewFlipper = (ViewFlipper)findViewById(R.id.collage_preview_flipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_to_left));

        findViewById(R.id.collage_preview_back_btn).setOnClickListener(this);
        findViewById(R.id.collage_preview_done_btn).setOnClickListener(this);
        
        LinearLayout colorBtnClickable = (LinearLayout)findViewById(R.id.collage_preview_color_btn);
        colorBtnClickable.setOnClickListener(this);
        sizeSeekBar = (SeekBar)findViewById(R.id.collage_preview_size_seek);
        sizeSeekBar.setOnSeekBarChangeListener(sizeChangeListener);
        opacitySeekBar = (SeekBar)findViewById(R.id.collage_preview_opacity_seek);
        opacitySeekBar.setOnSeekBarChangeListener(opacityChangeListener);
		RadioGroup borderGroup = (RadioGroup)findViewById(R.id.collage_border_edit_radio_group);
		borderGroup.setOnCheckedChangeListener(new CollagePreviewBorderListener(this));

        findViewById(R.id.collage_preview_crop_btn).setOnClickListener(this);
        findViewById(R.id.collage_preview_shape_btn).setOnClickListener(this);
        findViewById(R.id.collage_preview_frame_btn).setOnClickListener(this);
        findViewById(R.id.collage_preview_edit_btn).setOnClickListener(this);
        findViewById(R.id.collage_preview_free_btn).setOnClickListener(this);
        findViewById(R.id.collage_preview_effect_btn).setOnClickListener(this);

        intensitySeekBar = (SeekBar)findViewById(R.id.collage_preview_effect_seek);
        intensitySeekBar.setOnSeekBarChangeListener(new CollagePreviewSeekListener(this));

        Button cancelButton = (Button)findViewById(R.id.collage_preview_effect_cancel_btn);
        cancelButton.setOnClickListener(this);

        Button okButton = (Button)findViewById(R.id.collage_preview_effect_ok_btn);
        okButton.setOnClickListener(this);

        // Draws a swatch of the view's current border paint color inside the color button.
        setupBorderColor();
        
        if (!showToolbar) {
            findViewById(R.id.collage_preview_menu_layout).setVisibility(View.GONE);
        }
        
        // After a shape crop, the "resId" extra selects the border width limits through
        // setupBorderColorResId.
        if (afterShapeCrop) {
            setupBorderColorResId(extras.getInt("resId"));
        }
        
        // Opens the effect selector at once. Its result arrives through request code 66.
        if (openEffects) {
            startEffectSelection();
        }
        
        // With border editing hidden, the border size is set to 0 and the effect ok and cancel
        // buttons are made invisible.
        if (!showBorderEdit) {
        	sizeSeekBar.setProgress(0);
        	findViewById(R.id.collage_preview_border_layout).setVisibility(View.GONE);
        	findViewById(R.id.collage_preview_effect_cancel_btn).setVisibility(View.INVISIBLE);
        	findViewById(R.id.collage_preview_effect_ok_btn).setVisibility(View.INVISIBLE);
        }
        
        // setupCollage already attached a flip listener to this same view; this replaces it with a
        // new one.
        collageView.setOnTouchListener(new CollagePreviewFlipListener(this));

		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.app_ad_layout);

		// The ad view is added only when ads are enabled and the layout holds an ad container.
		if (AdConfig.isAdsEnabled() && adLayout != null) {
			adLayout.setVisibility(View.VISIBLE);
			TaldetorAdView taldetorAdView = new TaldetorAdView(this);
			adLayout.addView(taldetorAdView);
			
			AdManager.init(this);
			AdHelper.showAd(taldetorAdView);
		} else {
			adLayout.setVisibility(View.GONE);
		}
    }
        
    @Override
    protected void onDestroy() {
        // Releases the view's bitmap buffers when the activity goes away.
        if (collageView != null) {
            collageView.freeBuffers();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration config){
        super.onConfigurationChanged(config);
        // Re-lays out the existing view instead of rebuilding it from its path.
        if (collageView != null) {
        	collageView.updateLayout();
        }
    }
    
    /**
     * Builds a fresh CollageView for the given path and degree and swaps it into the preview
     * container. The reserved top height shrinks for each hidden area; for example, with the
     * toolbar shown but ads and border edit both off, 240-50-50 gives 140 dp, which is 280 px at
     * density 2.
     */
    private void setupCollage(String path, int degree) {
    	collageData.setPath(path);
    	collageData.setWidth(degree);
    	
    	// Height in dp reserved for the toolbar, the ad and the border controls
    	int topHeight = 240;
    	if (!showToolbar) {
    		topHeight -= 60;
    	}
    	
    	if (!AdConfig.isAdsEnabled()) {
    		topHeight -= 50;
    	}
    	
    	if (!showBorderEdit) {
    		topHeight -= 50;
    	}
    	
    	// Converts the reserved dp height to pixels for the current display density.
    	int topHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topHeight, getResources().getDisplayMetrics());
    	
    	// Frees the old view's buffers before it is dropped, so two bitmaps are not held at once.
    	if (collageView != null) {
    		collageView.freeBuffers();
    	}
    	
        collageView = new CollageView(this, collageData, canvasWidth, canvasHeight, topHeightPx);
        RelativeLayout collageLayout = (RelativeLayout)findViewById(R.id.collage_preview_layout);
        // Clears the container so that only the newest CollageView stays attached.
        collageLayout.removeAllViews();
        collageLayout.addView(collageView);
        collageView.setOnTouchListener(new CollagePreviewFlipListener(this));
    }

    /**
     * Rebuilds the color button content from the border paint color, so it must be called after
     * any change to that color.
     */
    final void setupBorderColor() {
        LinearLayout colorView = (LinearLayout)findViewById(R.id.collage_preview_color_btn);
        colorView.removeAllViews();
        colorView.addView(new CursorView(this, collageView.borderPaint.getColor(),
                                        new MaskFilter(), CursorView.MODE_OUTSIDE));
    }

    /**
     * Receives the color picked in the dialog; created at field initialization with this activity.
     */
    ColorSelectedListener colorDialogListener = new CollagePreviewSelectListener(this);

    /**
     * Opens the color picker with the current border color preselected. The color button passes
     * false for showAuto.
     */
    private void showColorPicker(ColorSelectedListener listener, boolean showAuto) {
        ColorPickerDialog cpd = new ColorPickerDialog(this, listener, collageView.borderPaint.getColor(), showAuto);
        if (!cpd.isShowing()) {
            cpd.show();
        }
    }

    /**
     * Size and opacity handlers for the border seek bars, delegated to helper classes that hold
     * this activity.
     */
    SeekBar.OnSeekBarChangeListener sizeChangeListener = new CollagePreviewSizeListener(this);
    SeekBar.OnSeekBarChangeListener opacityChangeListener = new CollagePreviewOpacityListener(this);

    /**
     * Starts the rectangular crop activity; CropImageVer3 is used when Reflection.isSdkIntMissing
     * reports true. The faceDetection argument is stored under "noFaceDetection". The source path
     * and degree come from the label and height fields, and the working size is fixed at 525x375.
     */
    private void startCrop(int x, int y, int aspectX, int aspectY, boolean faceDetection,
                           int requestCode) {
        Intent intent;
        if (Reflection.isSdkIntMissing()) {
            intent = new Intent(this, CropImageVer3.class);
        } else {
            intent = new Intent(this, CropImage.class);
        }
        intent.putExtra("imagePath", collageData.getLabel());
        intent.putExtra("noFaceDetection", faceDetection);
        intent.putExtra("outputX", x);
        intent.putExtra("outputY", y);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("degree", collageData.getHeight());
        intent.putExtra("scale", true);
        intent.putExtra("width", 525);
        intent.putExtra("height", 375);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Launches the shape crop for the chosen shape. It returns under request code 33 with a
     * 350x250 output size requested.
     */
    private void startCollageCrop(int shape) {
        Intent intent = new Intent(this, CollageCropActivity.class);
        intent.putExtra("imagePath", collageData.getLabel());
        intent.putExtra("shape", shape);
        intent.putExtra("width", 525);
        intent.putExtra("height", 375);
        intent.putExtra("degree", collageData.getHeight());
        intent.putExtra("outputWidth", 350);
        intent.putExtra("outputHeight", 250);
        startActivityForResult(intent, 33);
    }

    /**
     * Launches free crop on the stored label path. It returns under request code 89.
     */
    private void startFreeCrop() {
        Intent intent = new Intent(this, CollageFreeCropActivity.class);
        intent.putExtra("path", collageData.getLabel());
        intent.putExtra("degree", collageData.getHeight());
        intent.putExtra("width", 450);
        intent.putExtra("height", 350);
        startActivityForResult(intent, 89);
    }

    /**
     * Exports the current collage first and hands that file to the frame editor with degree 0,
     * since the exported image is what gets framed. If export is not possible or returns null, it
     * only shows an error toast.
     */
    private void startFrameSvg(int resId) {

        String imagePath = null;

        if (BitmapUtils.canWriteImage(this)) {
            imagePath = collageView.exportImage(true);
        }
        if (imagePath != null) {
            Intent intent = new Intent(this, FrameSvgActivity.class);
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("resId", resId);
            intent.putExtra("width", 700);
            intent.putExtra("height", 500);
            intent.putExtra("degree", 0);
            startActivityForResult(intent, 88);
        } else {
            ToastUtils.show(this, getString(R.string.gen_error_reading_image_msg));
        }
    }

    /**
     * The chosen shape comes back under code 44, which then starts the shape crop itself.
     */
    private void startShapeSelection() {
        Intent intent = new Intent(this, SelectCollageCropShape.class);
        startActivityForResult(intent, 44);
    }

    /**
     * The chosen frame resource comes back under code 77, which then opens the frame editor.
     */
    private void startSvgFrameSelection() {
        Intent intent = new Intent(this, SelectSvgFrameActivity.class);
        startActivityForResult(intent, 77);
    }

    /**
     * Sends the effect catalog ids and titles along with the current path and width, which holds
     * the degree. The pick returns under code 66.
     */
    private void startEffectSelection() {
        Intent intent = new Intent(this, SelectEffectActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("path", collageData.getPath());
        intent.putExtra("degree", collageData.getWidth());
        intent.putExtra("effectItems", EffectCatalog.filterIds);
        intent.putExtra("effectTitles", EffectCatalog.filterTitles);
        startActivityForResult(intent, 66);
    }

    @Override
    public void onClick(View view) {

    	// Each case tracks an analytics event after doing its work. The calls after finish still
    	// run, because finish only schedules the activity's end.
    	switch (view.getId()) {
    	case R.id.collage_preview_back_btn:
    		setResult(RESULT_CANCELED);
            finish();
            Analytics.getInstance(this).track("collagePreview:back");
    		break;
    	case R.id.collage_preview_done_btn:
    		// A failed export still finishes the activity, with RESULT_CANCELED after a toast.
    		String imagePath = null;
            if (BitmapUtils.canWriteImage(this)) {
                imagePath = collageView.exportImage(false);
            }
            if (imagePath != null) {
                Intent result = new Intent();
                result.putExtra("path", imagePath);
                setResult(RESULT_OK, result);
                finish();
            } else {
                ToastUtils.show(this, getString(R.string.gen_error_reading_image_msg));
                setResult(RESULT_CANCELED);
                finish();
            }
            Analytics.getInstance(this).track("collagePreview:done");
    		break;
    	case R.id.collage_preview_color_btn:
    		showColorPicker(colorDialogListener, false);
            Analytics.getInstance(this).track("collagePreview:border_color");
    		break;
    	case R.id.collage_preview_effect_cancel_btn:
    		// Cancel and ok both hand the selected option to the view, then return the flipper to
    		// child 0, or to child 2 when the border is suppressed after a frame or a free crop.
    		collageView.beginOperation(selectedOption);
            if (!collageView.suppressBorder) {
                viewFlipper.setDisplayedChild(0);
            }
            else {
                viewFlipper.setDisplayedChild(2);
            }
            Analytics.getInstance(this).track("collagePreview:effect_cancel");
    		break;
    	case R.id.collage_preview_effect_ok_btn:
    		collageView.finishOperation(selectedOption);
            if (!collageView.suppressBorder) {
                viewFlipper.setDisplayedChild(0);
            }
            else {
                viewFlipper.setDisplayedChild(2);
            }
            Analytics.getInstance(this).track("collagePreview:effect_done");
    		break;
    	case R.id.collage_preview_edit_btn:
    		// Child 0 holds the border controls and child 1 the intensity seek bar.
    		if (viewFlipper.getDisplayedChild() != 0) {
                viewFlipper.setDisplayedChild(0);
            }
            Analytics.getInstance(this).track("collagePreview:border");
    		break;
    	case R.id.collage_preview_crop_btn:
    		// All-zero sizes and aspects are passed here; the result comes back under code 22.
    		startCrop(0, 0, 0, 0, false, 22);
            Analytics.getInstance(this).track("collagePreview:crop");
    		break;
    	case R.id.collage_preview_shape_btn:
    		startShapeSelection();
            Analytics.getInstance(this).track("collagePreview:shape_crop");
    		break;
    	case R.id.collage_preview_free_btn:
    		startFreeCrop();
            Analytics.getInstance(this).track("collagePreview:free_crop");
    		break;
    	case R.id.collage_preview_frame_btn:
    		// Switches to child 2 before the frame selector opens.
    		viewFlipper.setDisplayedChild(2);
            startSvgFrameSelection();
            Analytics.getInstance(this).track("collagePreview:frame");
    		break;
    	case R.id.collage_preview_effect_btn:
    		startEffectSelection();
            Analytics.getInstance(this).track("collagePreview:select_effect");
    		break;
		default:
			break;
    	}
    }

    /**
     * Prepares the view and the intensity bar for the effect id returned by the selector.
     * Single-row options adjust live through applyMode. Options set to two rows are applied in one
     * pass behind a progress dialog. Ids 9 and 38 tile the image directly and skip applyMode, so
     * the bar range is left unchanged. Ids with no case only record the option and set mode 2.
     */
    private void selectOption(int option) {

        selectedOption = option;
        collageView.mode = 2;

        switch (selectedOption) {
        case 1:
            maxProgress = 255;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 2:
            maxProgress = 255;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 3:
            maxProgress = 255;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 4:
            maxProgress = 255;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 5:
            maxProgress = 100;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 6:
            maxProgress = 255;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 7:
            maxProgress = 100;
            collageView.rows = 1;
            applyMode(2);
            break;
        case 8:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            collageView.rows = 1;
            applyMode(2);
            break;
        case 9:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            collageView.applyQuadTiling();
            break;
        case 10:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            // Aspect is a quarter of the bitmap width over its full height, with outputX from
            // integer division. For example, 800x100 gives aspect 200:1, outputX 200/100=2 and
            // outputY 1. The cropped result returns under code 55.
            int x = collageView.bitmapWidth / 4;
            int y = collageView.bitmapHeight;
            startCrop(x / y, 1, x, y, true, 55);
            break;
        case 11:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 12:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 13:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 14:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 15:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 16:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 17:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 18:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 19:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 20:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 21:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 22:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 23:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 24:
            collageView.rows = 2;
            applyMode(2);
            break;
        case 25:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 30:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 31:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 33:
            collageView.rows = 2;
            intensitySeekBar.setVisibility(View.INVISIBLE);
            applyMode(2);
            break;
        case 34:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            collageView.rows = 1;
            applyMode(2);
            break;
        case 35:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            collageView.rows = 1;
            applyMode(2);
            break;
        case 36:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            collageView.rows = 1;
            applyMode(2);
            break;
        case 38:
            intensitySeekBar.setVisibility(View.INVISIBLE);
            collageView.applyQuadTilingAlt();
            break;
        case 39:
            collageView.rows = 2;
            applyMode(2);
            break;
        }
    }

    /**
     * Sets the view mode and, in mode 2, applies the selected effect at a midpoint strength. It
     * always finishes by resetting the intensity bar.
     */
    private void applyMode(int mode) {

        collageView.mode = mode;

        switch (mode) {
        case 2:
            // Two-row effects hide the intensity bar and hand the whole effect to applyEffect
            // while the dialog is shown.
            if (collageView.rows == 2) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.gen_processing_msg), true, true);
                intensitySeekBar.setVisibility(View.INVISIBLE);
                collageView.applyEffect(selectedOption);
            } else {
                // The preset strengths match the bar midpoint set below: 127 is 255/2 in integer
                // division, and 50 is 100/2.
                switch (selectedOption) {
                case 1:
                    collageView.applyTint(127);
                    break;
                case 2:
                    collageView.setHue(127);
                    break;
                case 3:
                    collageView.setOverlay(127, true);
                    break;
                case 4:
                    collageView.setOverlay(127, false);
                    break;
                case 5:
                    collageView.setSaturation(50);
                    break;
                case 6:
                    collageView.setBrightness(127);
                    break;
                case 7:
                    collageView.setContrast(50);
                    break;
                case 8:
                    collageView.applySepia();
                    break;
                case 34:
                    collageView.applyVintage();
                    break;
                case 35:
                    collageView.applyCool();
                    break;
                case 36:
                    collageView.applyWarm();
                    break;
                }
            }
            break;
        }
        // For example, maxProgress 255 gives a bar from 0 to 255 starting at 127.
        intensitySeekBar.setMax(maxProgress);
        intensitySeekBar.setProgress(maxProgress / 2);
    }

	/**
	 * The last entry in CollageResources.shapeIds gets a border of width 1 and a size bar capped
	 * at 3. Every other shape allows up to 40. It also shows the border controls and turns on
	 * clipping in the view.
	 */
	private void setupBorderColorResId(int requestId) {
		if (requestId == CollageResources.shapeIds[CollageResources.shapeIds.length - 1]) {
            collageView.setBorderWidth(1);
            sizeSeekBar.setProgress(1);
            sizeSeekBar.setMax(3);
        } else {
            sizeSeekBar.setMax(40);
        }

        viewFlipper.setDisplayedChild(0);
        collageView.clipEnabled = true;
	}

    /**
     * Only RESULT_OK results are handled, so a cancelled tool leaves the current view untouched.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // A rectangular crop result rebuilds the view with degree 0 when a path is returned.
            case 22:
                Bundle extras22 = data.getExtras();
                String path22 = extras22.getString("path");
                if (path22 != null) {
                    setupCollage(path22, 0);
                }
                break;
            // A shape crop result rebuilds the view, applies the same width limits as
            // setupBorderColorResId, turns on clipping and makes the border toolbar visible.
            case 33:
                Bundle extras33 = data.getExtras();
                String path33 = extras33.getString("path");
                int resId33 = extras33.getInt("resId");
                setupCollage(path33, 0);

                if (resId33 == CollageResources.shapeIds[CollageResources.shapeIds.length - 1]) {
                    collageView.setBorderWidth(1);
                    sizeSeekBar.setProgress(1);
                    sizeSeekBar.setMax(3);
                } else {
                    sizeSeekBar.setMax(40);
                }

                viewFlipper.setDisplayedChild(0);
                collageView.clipEnabled = true;
                toolbarLayout.setVisibility(View.VISIBLE);

                break;
            // Chains from shape selection straight into the shape crop.
            case 44:
                Bundle extras44 = data.getExtras();
                int shape44 = extras44.getInt("shape");
                startCollageCrop(shape44);
                break;
            // The cropped strip image is handed to the view for the film-strip effect.
            case 55:
                Bundle extras55 = data.getExtras();
                String path55 = extras55.getString("path");
                collageView.applyFilmStrip(path55);
                break;
            // Shows the intensity bar on child 1 before selectOption, which may hide it again for
            // options without intensity.
            case 66:
                Bundle extras66 = data.getExtras();
                intensitySeekBar.setVisibility(View.VISIBLE);
                viewFlipper.setDisplayedChild(1);
                selectOption(extras66.getInt("selectedEffect"));
                break;
            // Chains from frame selection into the frame editor.
            case 77:
                Bundle extras77 = data.getExtras();
                int resId77 = extras77.getInt("resId");
                startFrameSvg(resId77);
                break;
            // A framed or free-cropped image replaces the view, and the border is suppressed with
            // the border toolbar hidden.
            case 88:
                Bundle extras88 = data.getExtras();
                String path88 = extras88.getString("path");
                setupCollage(path88, 0);
                collageView.suppressBorder = true;
                toolbarLayout.setVisibility(View.INVISIBLE);
                break;
            case 89:
                Bundle extras89 = data.getExtras();
                String path89 = extras89.getString("path");
                setupCollage(path89, 0);
                collageView.suppressBorder = true;
                toolbarLayout.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
