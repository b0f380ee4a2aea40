/*
 * Hosts a full-screen kaleidoscope drawing screen that swaps between three drawing views (classic,
 * dot pattern, snowflake) inside one container, with drawingView pointing at the one on screen.
 * Toolbar clicks, the options menu and results from dialog activities all act on that view:
 * line-property results set thickness, opacity, mirror mode and brush filter, and mode results
 * rebuild the view and tool gallery through switchMode. The save panel saves the drawing to the
 * path from getImagePath, previews it, and exports, shares or posts it. Static fields hold panel
 * and canvas state outside any one instance, so onDestroy and resetDrawing put several of them
 * back to their starting values.
 */
package com.taldetor.android.photo.draw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.dialog.CancelDialogActivity;
import com.taldetor.android.photo.dialog.ColorPickerDialog;
import com.taldetor.android.photo.dialog.ColorSelectedListener;
import com.taldetor.android.photo.draw.dialog.ChooseKaleidoscopeModeDialogActivity;
import com.taldetor.android.photo.draw.dialog.KaleidoscopeOptionsDialog;
import com.taldetor.android.photo.draw.dialog.LinePropertiesDialogActivity;
import com.taldetor.android.photo.draw.dialog.SingleSliderDialog;
import com.taldetor.android.photo.draw.dialog.ValueSelectionListener;
import com.taldetor.android.photo.draw.shape.SelectShapeActivity;
import com.taldetor.android.photo.view.CursorView;
import com.taldetor.android.preference.PreferencesStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import garteto.ads.AdConfig;
import garteto.drawing.DotPatternView;
import garteto.drawing.KaleidoscopeView;
import garteto.drawing.SnowflakeDrawingView;
import garteto.social2.SocialIntents;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.DialogHelper;
import garteto.util.FileCache;
import garteto.util.ToastUtils;

public class KaleidoscopeActivity extends Activity implements View.OnClickListener {

	/**
	 * Static, so these outlive the activity instance; brushType is overwritten from line-property
	 * results, while drawingType is only read here, when opening that dialog.
	 */
	public static int brushType = 1, drawingType = 1;
	/**
	 * savePanelShown blocks toolbar clicks and redirects the back key; exporting keeps a second
	 * export thread from starting until onResume or onDestroy clears it.
	 */
	public static boolean savePanelShown = false, exporting = false;
	/**
	 * Defaults of 1x1 with no rotation match what resetDrawing restores; setCanvasSize overwrites
	 * them only when given a non-zero width and height.
	 */
	public static int canvasWidth = 1, canvasHeight = 1, canvasRotation = 0;

	/**
	 * The view currently in the container; switchMode replaces it, and the mode dialogs cast it to
	 * the type matching mode, so mode and this field must change together.
	 */
	garteto.drawing.BrushTool drawingView = null;

	ImageView previewImage = null;
	/**
	 * Decoded copy of the saved image shown in the save panel; it is recycled and nulled both when
	 * the panel hides and before a new preview loads.
	 */
	Bitmap previewBitmap = null;

	private RelativeLayout savePanel = null;

	/**
	 * Paint color remembered when the eraser is enabled and restored by the marker, blur and
	 * emboss setters; 0 means nothing is remembered, so a stored color of 0 is never restored.
	 */
	private int savedColor = 0;

	private MaskFilter embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
	private MaskFilter blurFilter = new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL);
	/**
	 * Filter passed to the cursor preview in refreshBrushView; only the emboss setter makes it
	 * non-null.
	 */
	MaskFilter activeFilter = null;
	/**
	 * Sent to the line-properties dialog and used as the cursor preview color in refreshBrushView.
	 */
	int selectedColor = 0;

	ProgressDialog exportProgress = null;

	/**
	 * Last thickness confirmed by the line-properties dialog; it is sent back as the starting
	 * value the next time that dialog opens.
	 */
	private int savedLineThickness = 12;

	public int lineThickness = 12;
	public int opacity = 255;

	/**
	 * Created with the activity on the main thread, so runnables posted to it run on the UI thread
	 * after the current pass.
	 */
	private final Handler handler = new Handler();
	private RelativeLayout drawingContainer = null;

	/**
	 * 1 is classic, 2 dot pattern, 3 snowflake, as handled in switchMode and showModeOptions.
	 */
	private int mode = 1;

	/**
	 * Each mode's view is built on first use and kept, so switching back reuses the same view
	 * object.
	 */
	private KaleidoscopeView classicView = null;
	private DotPatternView neonView = null;
	private SnowflakeDrawingView snowflakeView = null;

	public PreferencesStore preferences = null;

	/**
	 * Tool gallery contents; switchMode replaces all three together just before giving the gallery
	 * a new KaleidoscopeToolAdapter built from this activity.
	 */
	int[] toolIcons = KaleidoscopeConfig.kaleidoscopeLineIcons, toolIds = KaleidoscopeConfig.kaleidoscopeLineIds, toolLabels = KaleidoscopeConfig.kaleidoscopeLineLabels;
	private Gallery toolGallery = null;

	/**
	 * Tracks toolbar visibility so the menu label and toggleToolbar agree.
	 */
	private boolean toolbarHidden = false;

	int zoomLevel = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature has to be requested before setContentView, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		preferences = new PreferencesStore(this);

		setContentView(2130903077);

		Analytics.getInstance(this).logEvent("kaleidoscope:onCreate");

		// Wires the toolbar buttons and the tool gallery, so it must run after setContentView.
		setupViews();

		// Marks a fresh session; a color listener clears it once a color is picked.
		KaleidoscopeConfig.isFirstRun = true;

		// Starts in classic mode, matching the initial mode value of 1.
		classicView = new KaleidoscopeView(this);
		drawingView = classicView;

		drawingContainer = (RelativeLayout) findViewById(2131427550);
		drawingContainer.addView((View) drawingView);

		final RelativeLayout adLayout = (RelativeLayout) findViewById(2131427398);

		// The ad container gets a banner only when ads are enabled; otherwise it is hidden.
		if (AdConfig.isAdsEnabled() && adLayout != null) {
			adLayout.setVisibility(View.VISIBLE);
			TaldetorAdView adView = new TaldetorAdView(this);
			adLayout.addView(adView);
			AdManager.onActivityCreate(this);

			AdHelper.showAd(adView);
		} else {
			adLayout.setVisibility(View.GONE);
		}

		// Names this session from the current time in milliseconds.
		AppSettings.getInstance().setRecentName("recent_" + System.currentTimeMillis());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Lets the current view recompute its size after a configuration change.
		if (drawingView != null) {
			drawingView.updateSize();
		}
	}

	@Override
	protected void onResume() {
		// Clears the export guard whenever the activity returns to the front, so a later export
		// can start.
		exporting = false;
		super.onResume();
	}

	private void setupViews() {
		findViewById(2131427509).setOnClickListener(this);
		findViewById(2131427508).setOnClickListener(this);
		findViewById(2131427506).setOnClickListener(this);
		findViewById(2131427507).setOnClickListener(this);

		toolGallery = (Gallery) findViewById(2131427557);
		toolGallery.setAdapter(new KaleidoscopeToolAdapter(this));
		// Starts the gallery on its second entry with no animation.
		toolGallery.setSelection(1, false);
		toolGallery.setAnimationDuration(0);
		toolGallery.invalidate();
		toolGallery.setOnItemClickListener(new KaleidoscopeToolItemListener(this));

	}

	final void openLineProperties() {
		Intent intent = new Intent(this, LinePropertiesDialogActivity.class);
		// These extra keys must match the ones read back in onActivityResult under request 19.
		intent.putExtra("lineThikness", savedLineThickness);
		// Opacity comes from the live paint's alpha rather than from the opacity field.
		intent.putExtra("opacity", getBrushPaint().getAlpha());
		intent.putExtra("selectedColor", selectedColor);
		intent.putExtra("type", KaleidoscopeActivity.brushType);
		intent.putExtra("currentDrawingType", KaleidoscopeActivity.drawingType);
		intent.putExtra("forBrushes", false);
		startActivityForResult(intent, 19);
	}

	final void showModeOptions() {

		// Each mode has its own settings dialog; the casts in the dialog helpers rely on
		// drawingView being the view switchMode chose for the same mode.
		if (mode == 1)
			showDialog(4);
		if (mode == 2)
			showPointsDialog();
		if (mode == 3)
			showLineSettingsDialog();

	}

	private void switchMode() {
		// The current view leaves the container first, and whichever view is chosen below is added
		// back at the end.
		drawingContainer.removeView((View) drawingView);

		switch (mode) {
		case 1:
			Analytics.getInstance(this).logEvent("kaleidoscope:mode_classic");
			if (classicView == null)
				classicView = new KaleidoscopeView(this);
			drawingView = classicView;

			// Classic mode shows the undo button that dot pattern mode hides.
			Button undoButton = (Button) findViewById(2131427506);
			undoButton.setVisibility(View.VISIBLE);

			toolIcons = KaleidoscopeConfig.kaleidoscopeLineIcons;
			toolIds = KaleidoscopeConfig.kaleidoscopeLineIds;
			toolLabels = KaleidoscopeConfig.kaleidoscopeLineLabels;

			toolGallery.setAdapter(new KaleidoscopeToolAdapter(this));
			break;
		case 2:
			Analytics.getInstance(this).logEvent("kaleidoscope:mode_neon");
			if (neonView == null) {
				// On OutOfMemoryError the break skips the tool and button changes below, so only
				// drawingView and mode may change before the view is re-added at the end.
				try {
					neonView = new DotPatternView(this);
				} catch (OutOfMemoryError error) {
					ToastUtils.show(this, 2131230731);

					// Fall back to the classic view when this mode's view cannot be created
					if (classicView != null) {
						drawingView = classicView;
						mode = 1;
					}

					break;
				}
			}
			drawingView = neonView;

			((Button) findViewById(2131427506)).setVisibility(View.INVISIBLE);
			toolIcons = KaleidoscopeConfig.kaleidoscopeSegmentIcons;
			toolIds = KaleidoscopeConfig.kaleidoscopeSegmentIds;
			toolLabels = KaleidoscopeConfig.kaleidoscopeSegmentLabels;
			toolGallery.setAdapter(new KaleidoscopeToolAdapter(this));

			break;
		case 3:
			Analytics.getInstance(this).logEvent("kaleidoscope:mode_snowflake");
			if (snowflakeView == null) {
				// Same out-of-memory handling as the dot pattern case.
				try {
					snowflakeView = new SnowflakeDrawingView(this);
				} catch (OutOfMemoryError error) {
					ToastUtils.show(this, 2131230731);

					if (classicView != null) {
						drawingView = classicView;
						mode = 1;
					}

					break;
				}
			}
			drawingView = snowflakeView;

			((Button) findViewById(2131427506)).setVisibility(View.VISIBLE);

			toolIcons = KaleidoscopeConfig.kaleidoscopeBgIcons;
			toolIds = KaleidoscopeConfig.kaleidoscopeBgIds;
			toolLabels = KaleidoscopeConfig.kaleidoscopeBgLabels;

			toolGallery.setAdapter(new KaleidoscopeToolAdapter(this));

			break;
		}

		// Whichever view is now in drawingView is attached here; this is the previous view when
		// creation failed and no classic view existed.
		drawingContainer.addView((View) drawingView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		populateMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilding on every open keeps the toolbar item's label in step with toolbarHidden.
		menu.clear();
		populateMenu(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	private void populateMenu(final Menu menu) {
		// Item ids 0 to 5 are the cases handled in onOptionsItemSelected.
		MenuItem exportMenuItem = menu.add(Menu.NONE, 3, Menu.NONE, getResources().getString(2131230764));
		exportMenuItem.setIcon(android.R.drawable.ic_menu_share);

		MenuItem postWallMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, getResources().getString(2131230763));
		postWallMenuItem.setIcon(2130837711);

		// Id 4 is used either way; only the label differs between hiding and showing.
		if (!toolbarHidden) {
			MenuItem hideToolbarItem = menu.add(Menu.NONE, 4, Menu.NONE, getResources().getString(2131231337));
			hideToolbarItem.setIcon(android.R.drawable.ic_menu_view);
		} else {
			MenuItem hideToolbarItem = menu.add(Menu.NONE, 4, Menu.NONE, getResources().getString(2131231338));
			hideToolbarItem.setIcon(android.R.drawable.ic_menu_view);
		}
		MenuItem likeMenuItem = menu.add(Menu.NONE, 0, Menu.NONE, getResources().getString(2131230761));
		likeMenuItem.setIcon(2130837714);

		MenuItem rateAppMenuItem = menu.add(Menu.NONE, 1, Menu.NONE, getResources().getString(2131230762));
		rateAppMenuItem.setIcon(2130837710);

		MenuItem shareMenuItem = menu.add(Menu.NONE, 5, Menu.NONE, getResources().getString(2131231228));
		shareMenuItem.setIcon(2130837716);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case 0:
			Analytics.getInstance(this).trackPageView("menu_dialog_like_app");
			SocialIntents.openFacebookLikePage(this);
			Analytics.getInstance(this).logEvent("kaleidoscope:like");
			return true;

		case 2:
			Analytics.getInstance(this).trackPageView("menu_post_to_fb_wall");

			// Posting needs the drawing saved to getImagePath first; request code 1231 later only
			// shows a toast, unlike 1230, which also finishes.
			if (ensureImageSaved()) {
				SocialIntents.startFacebookWallPost(getImagePath(), 1231, "Kaleidoscope", this);
			}
			Analytics.getInstance(this).logEvent("kaleidoscope:postFB");
			return true;

		case 3:
			Analytics.getInstance(this).trackPageView("menu_dialog_export");
			exportImage();
			Analytics.getInstance(this).logEvent("kaleidoscope:export");
			return true;

		case 4:
			Analytics.getInstance(this).trackPageView("menu_hide_toolbar");
			toggleToolbar();
			Analytics.getInstance(this).logEvent("kaleidoscope:hideToolbar");
			return true;

		case 1: {
			Analytics.getInstance(this).trackPageView("menu_comment_page");
			SocialIntents.openMarketPage(this);
			Analytics.getInstance(this).logEvent("kaleidoscope:comment");
			return true;
		}

		case 5: {
			Analytics.getInstance(this).trackPageView("menu_share_picsin");
			// When a result with request code 8 comes back OK, onActivityResult finishes the
			// activity.
			DialogHelper.showShareDialog("menu", true, true, true, true, false, this, 8);
			Analytics.getInstance(this).logEvent("kaleidoscope:share");
			return true;
		}
		}

		return super.onOptionsItemSelected(item);
	}

	private void toggleToolbar() {
		// Hides or shows the toolbar container and flips the flag that populateMenu reads.
		if (!toolbarHidden) {
			findViewById(2131427555).setVisibility(View.GONE);
			toolbarHidden = true;
		} else {
			findViewById(2131427555).setVisibility(View.VISIBLE);
			toolbarHidden = false;
		}
	}

	final void showPaintDialog(ColorSelectedListener listener, boolean transparent) {
		// Opening the picker forgets any color stored by the eraser, so later brush setters leave
		// the paint color alone.
		savedColor = 0;
		// The dialog opens on the paint's current color.
		ColorPickerDialog colorDialog = new ColorPickerDialog(this, listener, drawingView.getPaint().getColor(), transparent);

		if (!colorDialog.isShowing())
			colorDialog.show();
	}

	public void onClick(View src) {
		// While the save panel is up, every toolbar click is ignored and the back key hides the
		// panel instead.
		if (!savePanelShown) {
			if (src.getId() == 2131427506) {
				drawingView.undo();
				Analytics.getInstance(this).logEvent("kaleidoscope:undo");
			}

			if (src.getId() == 2131427507) {
				// Clearing asks for confirmation first through dialog 3 from onCreateDialog.
				showDialog(3);
				Analytics.getInstance(this).logEvent("kaleidoscope:clear");
			}
			if (src.getId() == 2131427508) {
				Intent intent = new Intent(this, ChooseKaleidoscopeModeDialogActivity.class);
				// The chosen mode comes back as request 123 and is applied through switchMode.
				startActivityForResult(intent, 123);
			}

			if (src.getId() == 2131427509) {
				showSavePanel();
				Analytics.getInstance(this).logEvent("kaleidoscope:done");
			}

		}

	}

	private void showPointsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);
		builder.setTitle("Points");

		// getPatternMode is one-based while list rows are zero-based, so pattern mode 2 preselects
		// row 1.
		builder.setSingleChoiceItems(2131296265, ((DotPatternView) drawingView).getPatternMode() - 1, new KaleidoscopeOptionSelectListener(this));
		builder.setPositiveButton(2131230794, new KaleidoscopeSaveClickListener(this));

		AlertDialog alert = builder.create();

		alert.show();
	}

	private void showLineSettingsDialog() {

		// Each seek bar starts at the snowflake view's current angle, offset or size, and the text
		// labels beside the bars show the same numbers.
		RelativeLayout lineSettingsLayout = (RelativeLayout) LayoutInflater.from(this).inflate(2130903072, null);

		SeekBar angle = (SeekBar) lineSettingsLayout.findViewById(2131427513);
		angle.setProgress(((SnowflakeDrawingView) drawingView).getAngle());

		SeekBar offset = (SeekBar) lineSettingsLayout.findViewById(2131427516);
		offset.setProgress(((SnowflakeDrawingView) drawingView).getOffset());

		SeekBar zoom = (SeekBar) lineSettingsLayout.findViewById(2131427519);
		zoom.setProgress(((SnowflakeDrawingView) drawingView).getSize());

		angle.setOnSeekBarChangeListener(new KaleidoscopeAngleLabelListener(this, lineSettingsLayout, angle));
		offset.setOnSeekBarChangeListener(new KaleidoscopeOffsetLabelListener(this, lineSettingsLayout, offset));
		zoom.setOnSeekBarChangeListener(new KaleidoscopeSizeLabelListener(this, lineSettingsLayout, zoom));

		TextView angleValue = (TextView) lineSettingsLayout.findViewById(2131427512);
		angleValue.setText(Integer.toString(((SnowflakeDrawingView) drawingView).getAngle()));

		TextView offsetValue = (TextView) lineSettingsLayout.findViewById(2131427515);
		offsetValue.setText(Integer.toString(((SnowflakeDrawingView) drawingView).getOffset()));

		TextView sizeValue = (TextView) lineSettingsLayout.findViewById(2131427518);
		sizeValue.setText(Integer.toString(((SnowflakeDrawingView) drawingView).getSize()));

		// The theme is set before the dialog is built, and the dialog window is made full screen
		// like the activity.
		setTheme(2131361809);
		Dialog drawingLineSettings = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		drawingLineSettings.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = drawingLineSettings.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawingLineSettings.setContentView(lineSettingsLayout);

		Button applyButton = (Button) lineSettingsLayout.findViewById(2131427520);
		applyButton.setOnClickListener(new KaleidoscopeApplyClickListener(this, angle, offset, zoom, drawingLineSettings));

		drawingLineSettings.show();

	}

	public void exportImage() {
		// Export needs the SD card; without it a toast is shown and nothing starts.
		if (!FileCache.isSdCardAvailable()) {
			ToastUtils.showText(this, "No SD card Available!");
			return;
		}
		// The static flag keeps repeated taps from starting a second save thread; onResume and
		// onDestroy clear it.
		if (!exporting) {
			exporting = true;

			// A cancelable progress dialog is shown while SaveKaleidoscopeThread runs off the UI
			// thread.
			exportProgress = ProgressDialog.show(this, "", getString(2131231198), false, true);
			Thread exportThread = new SaveKaleidoscopeThread(this);
			exportThread.start();
		}
	}

	private void showSavePanel() {
		// Only the first call while hidden sets up the panel; hideSavePanel clears the flag again.
		if (!savePanelShown) {
			savePanelShown = true;
			savePanel = (RelativeLayout) findViewById(2131427558);

			savePanel.setVisibility(View.VISIBLE);
			// The panel background matches the drawing's background color.
			savePanel.setBackgroundColor(drawingView.getBackgroundColor());
			previewImage = (ImageView) findViewById(2131427564);

			// Zero sizes keep the current canvas values and only reload the preview.
			setCanvasSize(0, 0, 0);

			// All three panel buttons share panelClickListener, which already exists because field
			// initializers run before onCreate.
			Button resetButton = (Button) findViewById(2131427566);
			resetButton.setOnClickListener(panelClickListener);

			Button menuButton = (Button) findViewById(2131427567);
			menuButton.setOnClickListener(panelClickListener);

			Button exportButton = (Button) findViewById(2131427561);
			exportButton.setOnClickListener(panelClickListener);
		}

	}

	final void hideSavePanel() {
		if (previewBitmap != null) {
			// The image view drops the bitmap before it is recycled, so it never draws a recycled
			// bitmap.
			previewImage.setImageBitmap(null);
			previewBitmap.recycle();
			previewBitmap = null;
		}

		if (savePanel != null)
			savePanel.setVisibility(View.GONE);

		savePanelShown = false;
	}

	private View.OnClickListener panelClickListener = new KaleidoscopeToolbarClickListener(this);

	/**
	 * Restores the color saved when the eraser was enabled, if any, and clears the paint's
	 * transfer mode through getBrushPaint.
	 */
	public void applyBrushColor(final int color) {
		final Paint p = getBrushPaint();

		if (savedColor != 0)
			p.setColor(savedColor);
	}

	/**
	 * Switching to the marker ends eraser mode, because getBrushPaint clears the transfer mode; it
	 * also restores any stored color and removes the filter from both the cursor preview and the
	 * view.
	 */
	private void setMarkerBrush() {

		final Paint paint = getBrushPaint();

		if (savedColor != 0)
			paint.setColor(savedColor);

		activeFilter = null;
		refreshBrushView();

		drawingView.useNoFilter();
	}

	/**
	 * Like the marker setter, but the emboss filter is kept for the preview and applied to the
	 * view.
	 */
	private void setEmbossBrush() {

		Paint paint = getBrushPaint();

		if (savedColor != 0)
			paint.setColor(savedColor);

		activeFilter = embossFilter;
		refreshBrushView();

		drawingView.useEmbossFilter();
	}

	/**
	 * Like the marker setter, leaving the preview unfiltered while the view switches to its blur
	 * filter.
	 */
	private void setBlurBrush() {

		Paint paint = getBrushPaint();

		if (savedColor != 0)
			paint.setColor(savedColor);

		activeFilter = null;

		refreshBrushView();

		drawingView.useBlurFilter();
	}

	public Paint getBrushPaint() {
		final Paint paint = drawingView.getPaint();
		// Every call resets the transfer mode, so merely fetching the paint takes it out of eraser
		// mode.
		paint.setXfermode(null);

		return paint;
	}

	/**
	 * Order matters: the marker setup resets the paint, then the current color is stored so a
	 * later brush can restore it, and only then is CLEAR set so strokes erase.
	 */
	public void enableEraser() {
		setMarkerBrush();
		final Paint paint = getBrushPaint();
		savedColor = paint.getColor();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	final void saveToSdCard() {
		// Only mounted external storage is used; otherwise a toast reports it.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Timestamped file name, for example AnDrawing_ followed by the current milliseconds
			// and .png.
			String name = "AnDrawing_" + System.currentTimeMillis() + ".png";

			try {
				// Copies the file already saved at getImagePath, so callers save the drawing
				// first, as the cancel-dialog flow does through ensureImageSaved.
				FileInputStream fis = new FileInputStream(getImagePath());
				BitmapUtils.saveToGallery(this, null, name, fis, true);
				ToastUtils.show(this, 2131230826);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ToastUtils.show(this, R.string.fail_saving_image);
			}
		} else {
			Log.d(AppLog.TAG, "No SDcard installed");
			ToastUtils.show(this, 2131230825);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Each id is built once and then reused by showDialog; unknown ids fall through to the
		// default handling.
		Dialog dialog = null;
		switch (id) {
		case 3:
			dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(2131230839))
					.setNegativeButton(getResources().getString(2131230793), new KaleidoscopeDismissListener(this))
					.setPositiveButton(getResources().getString(2131230794), new KaleidoscopeResetClickListener(this)).create();
			break;
		case 7:
			dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(2131230824))
					.setNegativeButton(getResources().getString(2131230793), new KaleidoscopeCancelButtonListener(this))
					.setPositiveButton(getResources().getString(2131230794), new KaleidoscopeConfirmClickListener(this)).create();
			break;
		case 4:
			// The slider dialog that showModeOptions opens for classic mode, reporting through
			// neonSettingsListener.
			dialog = new SingleSliderDialog(this, neonSettingsListener);
			break;
		case 6:
			dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(2131230823))
					.setNegativeButton(getResources().getString(2131230793), new KaleidoscopeDialogCancelListener(this))
					.setPositiveButton(getResources().getString(2131230800), new SdCardSaveClickListener(this)).create();
			break;
		case 5:
			dialog = new KaleidoscopeOptionsDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	final void setAsWallpaper() {
		// Uses the file already saved at getImagePath; a failed wallpaper write ends in an error
		// toast.
		Bitmap bitmap = BitmapFactory.decodeFile(getImagePath());
		try {
			setWallpaper(bitmap);
			Toast.makeText(this, 2131230831, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, 2131230828, Toast.LENGTH_SHORT).show();
		}
	}

	final void refreshBrushView() {
		// Does nothing when that layout is absent; otherwise the old cursor preview is replaced by
		// one in selectedColor with activeFilter.
		LinearLayout previewLayout = (LinearLayout) findViewById(11);
		if (previewLayout != null) {
			previewLayout.removeAllViews();

			final CursorView previewView = new CursorView(this, ((selectedColor)), activeFilter, CursorView.MODE_INSIDE);
			previewLayout.addView(previewView);
		}
	}

	public void setCanvasSize(int width, int height, int rotation) {
		// A zero width or height keeps the current canvas size, so setCanvasSize(0, 0, 0) only
		// refreshes the preview.
		if (width != 0 && height != 0) {
			canvasWidth = width;
			canvasHeight = height;
			canvasRotation = rotation;
		}

		// The old preview is dropped before a new one is decoded.
		if (previewBitmap != null) {
			previewImage.setImageBitmap(null);
			previewBitmap.recycle();
			previewBitmap = null;
		}

		TextView loadingText = (TextView) findViewById(2131427563);
		loadingText.setVisibility(View.VISIBLE);

		// Posting lets the loading text appear before LoadPreviewRunnable saves and decodes on the
		// UI thread.
		handler.post(new LoadPreviewRunnable(this, loadingText));

	}

	private void showCancelDialog() {
		Analytics.getInstance(this).trackPageView("dialog_cancel_drawing");

		// The user's choice comes back as request 22 with a button extra.
		Intent intent = new Intent(this, CancelDialogActivity.class);
		startActivityForResult(intent, 22);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the save panel if it is open, otherwise asks before leaving; the key is
		// consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (savePanelShown)
				hideSavePanel();
			else
				showCancelDialog();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void resetDrawing() {
		// Puts the view and the static canvas values back to their starting values, since the
		// statics outlive this instance.
		drawingView.release();
		drawingView.setMirrorMode(1);
		canvasWidth = 1;
		canvasHeight = 1;
		canvasRotation = 0;
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Static flags are cleared so the next instance starts with no panel and no export in
		// progress.
		savePanelShown = false;
		exporting = false;

		resetDrawing();

		Runtime.getRuntime().gc();

		AdManager.onActivityDestroy(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// Drops the shape cache held by SelectShapeActivity to free memory.
		SelectShapeActivity.shapeCache = null;
		Runtime.getRuntime().gc();
	}

	final boolean ensureImageSaved() {

		// Saves the drawing only when storage is ready; callers that then read getImagePath skip
		// their work on false.
		if (BitmapUtils.isStorageReady(this)) {
			drawingView.saveImage();
			return true;
		} else
			return false;

	}

	ColorSelectedListener colorListener = new KaleidoscopeModeListener(this);
	ColorSelectedListener sizeListener = new KaleidoscopeBrushListener(this);
	/**
	 * Built once per activity; neonSettingsListener backs dialog 4, and lineSettingsListener
	 * receives the line-property results.
	 */
	ValueSelectionListener lineSettingsListener = new KaleidoscopeColorListener(this), neonSettingsListener = new KaleidoscopeStyleListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; other results are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 1230 and 1231 are the wall-post request codes: the first shows a toast and finishes,
			// the second only shows a toast; 1232 and 1233 follow the same split with another
			// message.
			case 1230:
				runOnUiThread(new ShowSavedAndFinishRunnable(this));
				break;
			case 1231:
				runOnUiThread(new ShowSavedToastRunnable(this));
				break;
			case 1233:
				runOnUiThread(new ShowToastAndFinishRunnable(this));
				break;
			case 1232:
				runOnUiThread(new ShowToastRunnable(this));
				break;
			case 19:
				// Reads the extras back under the same keys openLineProperties sent.
				Bundle extras = data.getExtras();

				lineThickness = extras.getInt("lineThikness");
				savedLineThickness = lineThickness;
				opacity = extras.getInt("opacity");

				int mirrorMode = (extras.getInt("currentDrawingType"));

				drawingView.setMirrorMode(mirrorMode);

				// Opacity and thickness are forwarded through lineSettingsListener.
				lineSettingsListener.onPreview(opacity);
				lineSettingsListener.onConfirm(lineThickness);

				// This local brushType shadows the static field, hence the qualified assignment
				// below; 0 keeps the current brush.
				int brushType = extras.getInt("type");

				if (brushType != 0) {
					KaleidoscopeActivity.brushType = brushType;

					// Types 1 to 4 select marker, blur, emboss and eraser; for example, 4 stores
					// the color and switches the paint to CLEAR.
					if (brushType == 1) {
						Analytics.getInstance(this).logEvent("kaleidoscope:brush_marker");
						setMarkerBrush();
					}

					if (brushType == 2) {
						Analytics.getInstance(this).logEvent("kaleidoscope:brush_blur");
						setBlurBrush();
					}

					if (brushType == 3) {
						Analytics.getInstance(this).logEvent("kaleidoscope:brush_emboss");
						setEmbossBrush();
					}

					if (brushType == 4) {
						Analytics.getInstance(this).logEvent("kaleidoscope:brush_erase");
						enableEraser();
					}

					// Mirror mode 6 also runs applyBrushColor after the brush is set.
					if (mirrorMode == 6) {
						Analytics.getInstance(this).logEvent("kaleidoscope:brush_artistic");
						applyBrushColor(brushType);
					}
				}
				break;
			case 123:
				extras = data.getExtras();
				// The chosen mode is stored before switchMode reads it, and the new view is
				// resized afterwards.
				int mode = extras.getInt("mode");

				this.mode = mode;

				switchMode();

				drawingView.updateSize();
				break;
			case 22:
				extras = data.getExtras();
				// Button names from the cancel dialog: button_ok leaves at once, while the others
				// need a saved image before acting.
				String buttonPressed = extras.getString("button");

				if (buttonPressed.equals("button_ok")) {
					finish();
					Analytics.getInstance(this).logEvent("kaleidoscope:exit");
				}

				if (buttonPressed.equals("button_saveSD")) {
					// The activity finishes after an SD save only when the image could be saved
					// first.
					if (ensureImageSaved()) {
						Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_save_sd", "clicked", 1);
						saveToSdCard();
						finish();
					}
				}

				else if (buttonPressed.equals("button_uploadToPicsinId")) {
					Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_upload_picsin", "clicked", 1);

					if (ensureImageSaved()) {
						SocialIntents.shareViaTaldetor(this, getImagePath(), "Kaleidoscope");
					}
				}

				else if (buttonPressed.equals("button_postFB")) {
					Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_post_fb", "clicked", 1);

					if (ensureImageSaved()) {
						// Uses 1230, so the result shows a toast and closes the screen.
						SocialIntents.startFacebookWallPost(getImagePath(), 1230, "Kaleidoscope", this);
					}
				}

				else if (buttonPressed.equals("button_share")) {
					Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_share", "clicked", 1);

					exportImage();
				}

				break;

			// Result of the share dialog opened from the menu with 8.
			case 8:
				finish();
			}
		}
	}

	public String getImagePath() {
		String imagePath = AppSettings.getInstance().getSavedImagePath();
		// Falls back to the path kept in the preferences
		return imagePath == null ? preferences.getRecentImagePath() : imagePath;
	}

}
