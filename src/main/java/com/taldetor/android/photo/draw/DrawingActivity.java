/*
 * Runs a full-screen drawing screen that hosts a BrushTool canvas, either a DrawingView2 for line
 * mode or a DrawingView built over an image path, and wires the toolbar buttons, tool gallery,
 * options menu and ads around it. Brush, shape, sticker and text choices are made in child
 * activities started with request codes 14, 15, 19, 21 and 22, and onActivityResult applies what
 * they return to the canvas and to this activity's fields. The static tool, currentDrawingType and
 * drag/touch-lock flags are shared with the drawing views and dialogs, so onCreate and
 * resetButtonStates reset them. Saving, sharing and export run on separate threads behind a
 * progress dialog.
 */
package com.taldetor.android.photo.draw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppServices;
import com.taldetor.android.AppSettings;
import com.taldetor.android.ads.AdManager;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.dialog.CancelDialogActivity;
import com.taldetor.android.photo.dialog.ColorPickerDialog;
import com.taldetor.android.photo.dialog.ColorSelectedListener;
import com.taldetor.android.photo.draw.dialog.LinePropertiesDialogActivity;
import com.taldetor.android.photo.draw.dialog.ValueSelectionListener;
import com.taldetor.android.photo.draw.shape.SelectShapeActivity;
import com.taldetor.android.photo.textart.SelectTextArtActivity;
import com.taldetor.android.photo.view.CursorView;
import com.taldetor.android.preference.PreferencesStore;

import garteto.ads.AdConfig;
import garteto.drawing.BrushTool;
import garteto.drawing.DrawingView;
import garteto.drawing.DrawingView2;
import garteto.social2.SocialIntents;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.DialogHelper;
import garteto.util.ToastUtils;

import java.util.HashMap;

public class DrawingActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so every DrawingActivity and any other class reading it share one value; onCreate
	 * resets it to 1 and the line-properties result (case 19) overwrites it with the chosen tool
	 * type.
	 */
	public static int tool = 1;
	public static int defaultDrawingType = 1;
	/**
	 * Passed to setMirrorMode before undo, zoom, drag, export and share, so the canvas is in the
	 * current mode before each of those actions runs.
	 */
	public static int currentDrawingType = 1;

	/**
	 * Either a DrawingView2 or a DrawingView, picked in onCreate from the drawingType extra;
	 * almost every action goes through this single reference.
	 */
	BrushTool drawingView = null;

	private int drawingType = 0;

	/** Menu ITEM ID */
	public static final int FREE_PROG_LIKE_ID = 0;
	/**
	 * These IDs serve both as menu item IDs in addMenuItems and as the case labels in
	 * onOptionsItemSelected, so they must stay distinct.
	 */
	public static final int PROG_COMMENT_ID = 1;
	public static final int PROG_POST_ITEM_ID = 2;
	public static final int ANDRO_EXPORT_ID = 3;
	public static final int ANDRO_HIDE_TOOLBAR = 4;
	private static final int PROG_RECOMMEND = 5;

	/** Color part for line, brush, symbol */
	private int savedColor = 0;
	/**
	 * Light direction {1,1,1}, ambient 0.4, specular 6 and blur radius 3.5 for the emboss brush;
	 * built once and reused on every switch to that brush.
	 */
	private MaskFilter embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6, 3.5f);
	private MaskFilter blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
	/**
	 * Filter currently shown in the cursor preview; refreshPreview reads it, and the brush methods
	 * set it before calling refreshPreview.
	 */
	MaskFilter maskFilter = null;
	int selectedColor = 0;
	ProgressDialog progressDialog = null;
	public int lineThickness = 12;
	/**
	 * Thickness last returned by the line-properties dialog, sent back to that dialog as its
	 * starting value the next time it opens.
	 */
	private int lastLineThickness = 12;
	public int opacity = 255;

	/**
	 * Shape settings kept apart from the brush settings; openShapeSelector sends them out and
	 * result case 15 takes them back, keeping the old value when an extra is missing.
	 */
	private int shapeLineThickness = 12;
	private int shapeOpacity = 255;

	private RelativeLayout canvasContainer = null;

	int[] toolIcons = null;
	int[] toolIds = null;
	int[] toolLabels = null;

	String imagePath = null;

	private int imageRotation = 0;

	int comingFrom = 0;

	/**
	 * Sticker settings copied from lineThickness and opacity when a sticker is picked (tool 11),
	 * then offered to the line-properties dialog next time.
	 */
	private int stickerThickness = 13;
	private int stickerOpacity = 255;
	private String stickerPath = null;
	private String shapePath = null;
	private int lastSelectedShape = 0;
	
	public PreferencesStore preferences=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Analytics.getInstance(this).trackAction("drawing:onCreate");
		tool = 1;
		preferences = new PreferencesStore(this);
		// Marks the shared kaleidoscope config as on its first run each time this screen is
		// created.
		KaleidoscopeConfig.isFirstRun = true;

		Bundle extras = getIntent().getExtras();
		// getExtras() is read without a null check, so the starting intent must carry the
		// drawingType, path and imageDegree extras.
		drawingType = extras.getInt("drawingType");
		imagePath = extras.getString("path");
		imageRotation = extras.getInt("imageDegree");
		if (getIntent().hasExtra("comingFrom")) {
			comingFrom = this.getIntent().getExtras().getInt("comingFrom");
		}
		
		// Only these two drawing types build a view; setupDrawingView also sets the layout, so one
		// of these branches has to run before the canvasContainer and ad_container lookups below.
		if (drawingType == KaleidoscopeConfig.MODE_LINE) {
			drawingView = new DrawingView2(this);
			toolIcons = KaleidoscopeConfig.drawingIcons;
			toolIds = KaleidoscopeConfig.drawingIds;
			toolLabels = KaleidoscopeConfig.drawingLabels;
			setupDrawingView();
		}
		if (drawingType == KaleidoscopeConfig.MODE_NONE) {
			drawingView = new DrawingView(this, imagePath, imageRotation);
			toolIcons = KaleidoscopeConfig.kaleidoscopeIcons;
			toolIds = KaleidoscopeConfig.kaleidoscopeIds;
			toolLabels = KaleidoscopeConfig.kaleidoscopeLabels;
			setupDrawingView();
		}		
	
		// A new "recent_" plus millisecond timestamp session ID is made unless the caller passed
		// comingFrom 2; getSessionId falls back to the stored recent image path when no session ID
		// is set.
		if (comingFrom !=2) {			
			AppSettings.getInstance().setSessionId("recent_"+System.currentTimeMillis());
		}
		canvasContainer = (RelativeLayout) findViewById(R.id.canvasContainer);
		canvasContainer.addView((View) drawingView);

		RelativeLayout adsContainer = (RelativeLayout) findViewById(R.id.ad_container);
		if (AdConfig.isAdsEnabled() && adsContainer != null) {
			adsContainer.setVisibility(View.VISIBLE);
			TaldetorAdView sadView = new TaldetorAdView(this);
			adsContainer.addView(sadView);
			AdManager.start(this);
			AdHelper.showAd(sadView);
		} else {
			adsContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawingView != null) {
			// Lets the canvas adapt to the new configuration without the activity being recreated.
			drawingView.updateSize();
		}
	}

	private void setupDrawingView() {
		setContentView(R.layout.drawing_init_gallery);
		setupButtons();
		// Both view classes keep these flags static, so a drag mode left over from an earlier
		// screen would otherwise carry into this one.
		DrawingView.dragMode = false;
		DrawingView2.touchLocked = false;
	}

	private void setupButtons() {
	
		Button shareBTN = (Button) findViewById(R.id.ShareButton);
		Button backBTN = (Button) findViewById(R.id.BackButton);
		Button zoomInBTN = (Button) findViewById(R.id.ZoomInButton);
		Button zoomOutBTN = (Button) findViewById(R.id.ZoomOutButton);
		Button drawBTN = (Button) findViewById(R.id.DrawButton);
		Button dragBTN = (Button) findViewById(R.id.DragButton);
		Button undoBTN = (Button) findViewById(R.id.UndoButton);

		shareBTN.setOnClickListener(this);
		backBTN.setOnClickListener(this);
		zoomInBTN.setOnClickListener(this);
		zoomOutBTN.setOnClickListener(this);
		drawBTN.setOnClickListener(this);
		dragBTN.setOnClickListener(this);
		undoBTN.setOnClickListener(this);

		Gallery g = (Gallery) findViewById(R.id.gallery);
		g.setAdapter(new DrawingToolAdapter(this));
		// Starts the tool gallery at position 1, which matches tool being reset to 1 in onCreate.
		g.setSelection(1, false);
		g.setAnimationDuration(0);
		g.setOnItemClickListener(new DrawingToolSelectListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		addMenuItems(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on every open so the hide/show toolbar item shows a label that
		// matches toolbarHidden.
		menu.clear();
		addMenuItems(menu);
		return super.onPrepareOptionsMenu(menu);
	}

	private void addMenuItems(Menu menu) {
		menu.add(0, ANDRO_EXPORT_ID, 0, getResources().getString(R.string.drawing_action_export)).setIcon(android.R.drawable.ic_menu_share);
		menu.add(0, PROG_POST_ITEM_ID, 0, getResources().getString(R.string.drawing_action_post_fb)).setIcon(R.drawable.activity_menu_facebook_icon);
		if(!toolbarHidden){
			menu.add(0, ANDRO_HIDE_TOOLBAR, 0, getResources().getString(R.string.drawing_action_hide_menu)).setIcon(android.R.drawable.ic_menu_view);
		} else {
			menu.add(0, ANDRO_HIDE_TOOLBAR, 0, getResources().getString(R.string.drawing_action_show_menu)).setIcon(android.R.drawable.ic_menu_view);
		}
		menu.add(0, FREE_PROG_LIKE_ID, 0, getResources().getString(R.string.action_dialog_like)).setIcon(R.drawable.gal_action_like);
		menu.add(0, PROG_COMMENT_ID, 0, getResources().getString(R.string.action_dialog_comment)).setIcon(R.drawable.gal_action_comment);
		menu.add(0, PROG_RECOMMEND, 0, getResources().getString(R.string.action_share_recommend)).setIcon(R.drawable.gal_action_share);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case FREE_PROG_LIKE_ID:
			Analytics.getInstance(this).trackPage("menu_dialog_like_app");
			SocialIntents.openFacebookLikePage(this);
			Analytics.getInstance(this).trackAction("drawing:like");
			return true;
		case PROG_COMMENT_ID:
			Analytics.getInstance(this).trackPage("menu_comment_page");
			SocialIntents.openMarketPage(this);
			Analytics.getInstance(this).trackAction("drawing:comment");
			return true;
		case PROG_POST_ITEM_ID:
			Analytics.getInstance(this).trackPage("menu_post_to_fb_wall");
			if (ensureLoggedIn()) {
				// Request code 1231 brings the wall-post result back to onActivityResult, where it
				// posts DrawingFinishToastRunnable.
				SocialIntents.startFacebookWallPost(getSessionId(), 1231, "Drawing", this);
			}
			Analytics.getInstance(this).trackAction("drawing:postFB");
			return true;
		case ANDRO_EXPORT_ID:
			Analytics.getInstance(this).trackPage("menu_dialog_export");
			exportDrawing();
			Analytics.getInstance(this).trackAction("drawing:export");
			return true;
		case ANDRO_HIDE_TOOLBAR:
			Analytics.getInstance(this).trackPage("menu_hide_toolbar");
			toggleToolbar();
			Analytics.getInstance(this).trackAction("drawing:hideToolbar");
			return true;
		case PROG_RECOMMEND:
			Analytics.getInstance(this).trackPage("menu_share_picsin");
			// Request code 23; an OK result for it closes this activity in onActivityResult.
			DialogHelper.showShareDialog("menu", true, true, true, true, false, this, 23);
			Analytics.getInstance(this).trackAction("drawing:share");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private boolean toolbarHidden = false;

	/**
	 * Flips topToolbar between GONE and VISIBLE and keeps toolbarHidden in step, so addMenuItems
	 * can pick the matching label.
	 */
	private void toggleToolbar() {
		if(!toolbarHidden){
			findViewById(R.id.topToolbar).setVisibility(View.GONE);
			toolbarHidden = true;
		} else {
			findViewById(R.id.topToolbar).setVisibility(View.VISIBLE);
			toolbarHidden = false;
		}

	}

	public void exportDrawing() {
		// A shape still being edited is committed here, on the UI thread, before the thread saves.
		drawingView.setMirrorMode(currentDrawingType);
		// Not cancelable, so the user cannot leave the dialog while SaveDrawingThread runs; the
		// dialog is held in progressDialog, a field that the Share button and saveToSdCard also
		// overwrite.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.free_prog_saving_dialog), false, false);
		Thread thread = new SaveDrawingThread(this);
		thread.start();
	}

	/** For line, brush */
	final void showColorDialog(ColorSelectedListener dialogListener, boolean defaultColor) {
		// Clears any colour saved by erase mode, so a later brush switch will not overwrite the
		// colour picked here; the picker opens on the paint's current colour.
		savedColor = 0;
		ColorPickerDialog dia = new ColorPickerDialog(this, dialogListener, drawingView.getPaint().getColor(), defaultColor);
		if (!dia.isShowing())
			dia.show();
	}

	/**
	 * Undoes what the Drag button sets: it clears both static flags so touches draw again, and
	 * puts back the normal drag and draw button backgrounds.
	 */
	final void resetButtonStates() {
		DrawingView.dragMode = false;
		DrawingView2.touchLocked = false;
		Button dragBTN = (Button) findViewById(R.id.DragButton);
		dragBTN.setBackgroundDrawable(getResources().getDrawable(R.drawable.drag_button));
		Button drawBTN = (Button) findViewById(R.id.DrawButton);
		drawBTN.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawing_button));		
	}

	final void openTextArt() {
		// The text-art screen reads the current paint from the shared KaleidoscopeConfig; its
		// result comes back as request 14 and is placed on the canvas by onMapChanged.
		KaleidoscopeConfig.getInstance().setPaint(drawingView.getPaint());

		Intent i = new Intent(DrawingActivity.this, SelectTextArtActivity.class);
		i.putExtra("fromDrawing", true);

		startActivityForResult(i, 14);
	}

	private void undo() {
		drawingView.setMirrorMode(currentDrawingType);
		drawingView.undo();
	}

	/**
	 * comingFrom 2 asks for confirmation through dialog 4; comingFrom 3 goes straight to the Goo
	 * editor with the original image path; any other value opens the cancel dialog, whose choice
	 * comes back as request 22.
	 */
	private void handleBack() {
		if (comingFrom == GOO_COMING) {
			showDialog(4);
		} else if (comingFrom == MAIN_COMING) {
			openGooEditor(imagePath);
		} else {
			Analytics.getInstance(this).trackPage("dialog_cancel_drawing");
			Analytics.getInstance(this).trackAction("drawing:cancel");
			Intent cancelDialog = new Intent(DrawingActivity.this, CancelDialogActivity.class);
			startActivityForResult(cancelDialog, 22);
		}

	}

	public static final int GOO_COMING = 2;
	public static final int MAIN_COMING = 3;

	/**
	 * After release the mirror mode is set back to 1, so the canvas does not keep this screen's
	 * mode.
	 */
	private void releaseResources() {
		drawingView.release();
		drawingView.setMirrorMode(1);
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handle the back button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			// Returning true consumes Back, so the activity is only closed by the paths in
			// handleBack.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ZoomInButton) {
			drawingView.setMirrorMode(currentDrawingType);
			// The Zoom In button calls the view's onResume and Zoom Out calls its onPause; both
			// set the mirror mode first.
			drawingView.onResume();
			Analytics.getInstance(this).trackAction("drawing:zoomin");
		}
		if (v.getId() == R.id.ZoomOutButton) {
			drawingView.setMirrorMode(currentDrawingType);
			drawingView.onPause();
			Analytics.getInstance(this).trackAction("drawing:zoomout");
		}
		if (v.getId() == R.id.DrawButton) {
			resetButtonStates();
			Analytics.getInstance(this).trackAction("drawing:brush");
		}
		if (v.getId() == R.id.UndoButton) {
			undo();
			Analytics.getInstance(this).trackAction("drawing:undo");
		}
		if (v.getId() == R.id.ShareButton) {
			// A shape still being edited is committed here, on the UI thread, before the thread saves.
			drawingView.setMirrorMode(currentDrawingType);
			// Unlike exportDrawing, this progress dialog is indeterminate and cancelable.
			progressDialog = ProgressDialog.show(this, "", getString(R.string.free_prog_saving_dialog), true, true);
			Thread thread = new DrawingSaveAndShareThread(this);
			thread.start();
		}
		if (v.getId() == R.id.BackButton) {
			handleBack();
		}
		if (v.getId() == R.id.DragButton) {
			drawingView.setMirrorMode(currentDrawingType);
			// Turns on drag mode in DrawingView and locks touch in DrawingView2 through their
			// static flags, then shows Drag as pressed and Draw as normal; resetButtonStates
			// reverses all of this.
			DrawingView.dragMode = true;
			DrawingView2.touchLocked = true;
			Button dragBTN = (Button) findViewById(R.id.DragButton);
			dragBTN.setBackgroundDrawable(getResources().getDrawable(R.drawable.drag_button_pressed));
			Button drawBTN = (Button) findViewById(R.id.DrawButton);
			drawBTN.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawing_button_normal));
			Analytics.getInstance(this).trackAction("drawing:drag");
		}
	}

	final void openShapeSelector() {
		Intent i = new Intent(DrawingActivity.this, SelectShapeActivity.class);
		// The "lineThikness" key has to match the key read back in result case 15.
		i.putExtra("lineThikness", shapeLineThickness);
		i.putExtra("opacity", shapeOpacity);

		startActivityForResult(i, 15);
	}

	final void openLinePropertiesDialog() {
		Intent i = new Intent(DrawingActivity.this, LinePropertiesDialogActivity.class);
		i.putExtra("lineThikness", lastLineThickness);
		// Opacity comes from the paint's alpha, not from the opacity field, so the dialog opens on
		// what the canvas is actually using.
		i.putExtra("opacity", drawingView.getPaint().getAlpha());
		i.putExtra("type", tool);
		i.putExtra("forBrushes", true);
		i.putExtra("currentDrawingType", currentDrawingType);
		i.putExtra("selectedColor", selectedColor);
		// The canvas scale is sent as well so the dialog can take the current zoom into account.
		i.putExtra("scaleFactor", drawingView.getScale());
		i.putExtra("stickerThickness", stickerThickness);
		i.putExtra("stickerOpacity", stickerOpacity);
		i.putExtra("stickerPath", stickerPath);
		// Save last one
		i.putExtra("lastSelectedShape", lastSelectedShape);
		i.putExtra("shapePath", shapePath);

		// The dialog returns as request 19, where thickness, opacity, tool type, sticker and shape
		// values are applied.
		startActivityForResult(i, 19);
	}

	public void applyColor(int selectedColor) {
		Paint paint = this.getPaint();
		// Does something only after erase mode has saved a colour; otherwise the paint's colour
		// stays as it is.
		if (savedColor != 0) {
			paint.setColor(savedColor);
		}
	}

	private void useNormalBrush() {
		Paint paint = this.getPaint();
		if (savedColor != 0) {
			paint.setColor(savedColor);
		}
		// Clears the filter first so refreshPreview draws the cursor without one, then tells the
		// canvas to match.
		maskFilter = null;
		refreshPreview();
		drawingView.useNoFilter();
	}

	private void useEmbossBrush() {
		Paint paint = this.getPaint();
		if (savedColor != 0) {
			paint.setColor(savedColor);
		}
		maskFilter = embossFilter;
		refreshPreview();
		drawingView.useEmbossFilter();
	}

	private void useSoftBrush() {
		Paint paint = this.getPaint();
		if (savedColor != 0) {
			paint.setColor(savedColor);
		}
		maskFilter = blurFilter;
		refreshPreview();
		drawingView.useBlurFilter();
	}

	/**
	 * Every call clears the paint's transfer mode, so any path through this method, such as a
	 * brush switch or applyColor, also ends erase mode's CLEAR.
	 */
	public Paint getPaint() {
		Paint paint = drawingView.getPaint();
		paint.setXfermode(null);
		return paint;
	}

	/**
	 * Order matters: useNormalBrush removes any mask filter and restores an earlier saved colour,
	 * then the current colour is saved for the next brush switch, and only then is CLEAR set. It
	 * is set after the getPaint call because getPaint would remove it.
	 */
	public void setEraseMode() {
		useNormalBrush();
		Paint paint = this.getPaint();
		savedColor = paint.getColor();
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		int titleId = 0;

		switch (id) {
		// Confirmation for clearing everything: OK goes to DrawingClearConfirmListener and Cancel
		// to DrawingExitCancelListener.
		case 3:
			titleId = R.string.drawing_clear_all;

			dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(titleId))
					.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DrawingExitCancelListener(this))
					.setPositiveButton(getResources().getString(R.string.dialog_ok), new DrawingClearConfirmListener(this)).create();

			break;
		// Shown by handleBack when comingFrom is 2; OK goes to DrawingUndoClickListener.
		case 4:
			titleId = R.string.drawing_undo_dialog;

			dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(titleId))
					.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DrawingDialogCancelListener(this))
					.setPositiveButton(getResources().getString(R.string.dialog_ok), new DrawingUndoClickListener(this)).create();

			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	final void refreshPreview() {
		// Each call swaps out whatever preview is there for a new CursorView built from
		// selectedColor and maskFilter, so only one preview is present at a time.
		LinearLayout previewLayout = (LinearLayout) findViewById(11);
		previewLayout.removeAllViews();
		CursorView cv = new CursorView(this, selectedColor, maskFilter, CursorView.MODE_INSIDE);
		previewLayout.addView(cv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the canvas after the superclass teardown, then asks for garbage collection and
		// stops the ad manager.
		releaseResources();
		
		Runtime.getRuntime().gc();
		AdManager.stop(this);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Drops the shape selector's static cache so that memory can be reclaimed.
		SelectShapeActivity.shapeCache = null;
		Runtime.getRuntime().gc();
	}

	/**
	 * If called on the UI thread, runOnUiThread runs DrawingClearRunnable at once, before the save
	 * check. The method returns whether BitmapUtils.canSave allows saving, and it writes the image
	 * through saveImage only in that case.
	 */
	final boolean ensureLoggedIn() {
		runOnUiThread(new DrawingClearRunnable(this));

		boolean loggedIn = BitmapUtils.canSave(this);
		if (loggedIn) {
			drawingView.saveImage();
		} else {
			loggedIn = false;
		}

		return loggedIn;
	}

	private void openGooEditor(String filePath) {
		Intent i = new Intent(DrawingActivity.this, com.torvifen.goo.GooActivity.class);
		i.putExtra("path", filePath);
		startActivity(i);
		// Finishes right after starting the editor, so Back from there does not come back to this
		// canvas.
		finish();
		Analytics.getInstance(this).trackAction("drawing:backToGoo");
	}

	/**
	 * Hands the saved drawing back to the Goo editor it came from (comingFrom 3) and closes this
	 * screen.
	 */
	final void finishWithImage(String filePath) {
		openGooEditor(filePath);
	}

	/**
	 * comingFrom 1 is passed on as is; every other origin is marked with the
	 * fromPicsinPhotoDrawing flag.
	 */
	final void openMainActivity(String filePath) {
		Intent i = new Intent(DrawingActivity.this, com.taldetor.android.photo.MainActivity.class);
		i.putExtra("path", filePath);
		if(comingFrom!=1){
			i.putExtra("fromPicsinPhotoDrawing", true);
		}else{
			i.putExtra("comingFrom", 1);
		}
		startActivity(i);
		finish();
		Analytics.getInstance(this).trackAction("drawing:backToMain");
	}

	private void saveToSdCard() {
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}
		// Only a mounted, writable card goes on to save; a read-only mount counts as unavailable
		// here.
		if (mExternalStorageAvailable && mExternalStorageWriteable) {
			progressDialog = ProgressDialog.show(this, "", getString(R.string.photo_prog_save_dialog_text), true, true);
			Thread thread = new DrawingBackgroundSaveThread(this);
			thread.start();
			// Shown as soon as the thread starts, not when the save completes.
			ToastUtils.show(this, R.string.photo_saved_message);
		} else {
			AppLog.log(AppLog.TAG, "No SDcard installed");
			ToastUtils.show(this, R.string.photo_error_sd_not_mount);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any cancelled or failed child result is dropped, so the cases below only see OK results.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case 22:
			Bundle extras = intent.getExtras();
			String button = extras.getString("button");
			// The button tests are separate ifs, so each string is checked in turn; "button_ok"
			// closes without saving.
			if (button.equals("button_ok")) {
				finish();
			}
			if (button.equals("button_saveSD")) {
				// The activity closes only when the save check passes; otherwise it stays open.
				if (ensureLoggedIn()) {
					Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_save_sd", "clicked", 1);
					saveToSdCard();
					finish();
				}
				break;
			}
			if (button.equals("button_uploadToPicsinId")) {
				Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_upload_picsin", "clicked", 1);
				if (ensureLoggedIn()) {
					SocialIntents.shareViaTaldetor(this, getSessionId(), "Drawing");
				}
				break;
			}
			if (button.equals("button_postFB")) {
				Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_post_fb", "clicked", 1);
				if (ensureLoggedIn()) {
					// Request code 1230 comes back below and shows DrawingSavedToastRunnable,
					// while the menu path uses 1231.
					SocialIntents.startFacebookWallPost(getSessionId(), 1230, "Drawing", this);
				}
				break;
			}
			if (button.equals("button_share")) {
				Analytics.getInstance(this).trackEvent("clicks", "cancel_dialog_share", "clicked", 1);
				exportDrawing();
				break;
			}
			break;
		case 23:
			finish();
			break;
		case 14:
			extras = intent.getExtras();
			String text = extras.getString("text");
			int fontSize = extras.getInt("fontSize");
			// The style map is passed on to onMapChanged together with the text and font size.
			HashMap<String, Object> paramMap = (HashMap<String, Object>) extras.getSerializable("style");
			ToastUtils.showText(this, getString(R.string.dialog_text_in_drawing_info));
			drawingView.onMapChanged(text, fontSize, paramMap);		
			break;
		case 15:
			extras = intent.getExtras();
			String path = extras.getString("path");
			int shapeId = extras.getInt("shapeId");
			int shapeType = extras.getInt("shapeType");
			int shape = extras.getInt("shape");
			// The defaults keep the previous shape settings when the selector returns without
			// them.
			shapeLineThickness = extras.getInt("lineThikness", shapeLineThickness);
			shapeOpacity = extras.getInt("opacity", shapeOpacity);
			drawingView.onRectChanged(path, shapeId, shapeType, shape, shapeLineThickness, shapeOpacity);
			break;
		case 19:
			extras = intent.getExtras();
			lineThickness = extras.getInt("lineThikness");
			opacity = extras.getInt("opacity");
			lastLineThickness = lineThickness;
			// Reuses the shapeType, path and shape locals declared in case 15; they share the
			// switch block's scope and are assigned here before use.
			shapeType = extras.getInt("shapeType");
			path = extras.getString("shapePath");
			shape = extras.getInt("lastSelectedShape");
			int _currentDrawingType = extras.getInt("currentDrawingType");
			// Uses the drawing type the dialog returned, not the static currentDrawingType.
			drawingView.setMirrorMode(_currentDrawingType);
			// Opacity is applied as a preview before the thickness is confirmed, so both reach the
			// brush even when the type is 0 and the method returns just below.
			brushDialogListener.onPreview(opacity);
			brushDialogListener.onConfirm(lineThickness);
			int selectedBtn = extras.getInt("type");
			// Type 0 means no tool was chosen: size and opacity are already applied and the
			// current tool stays.
			if (selectedBtn == 0) {
				return;
			}
			tool = selectedBtn;

			if (selectedBtn == 1) {
				useNormalBrush();
			}
			// Types 2 and 13 both select the soft (blur) brush.
			if (selectedBtn == 2 || selectedBtn == 13) {
				useSoftBrush();
			}
			if (selectedBtn == 3) {
				useEmbossBrush();
			}
			if (selectedBtn == 4) {
				setEraseMode();
			}
			if (selectedBtn == 11) {
				Bundle extra = intent.getExtras();

				this.stickerPath = extra.getString("symbolFilePath");
				// Sticker size is 2.6 times the line thickness, cut to an int; for example
				// thickness 12 gives 31.2, so 31.
				int tSize = (int) (this.lineThickness * 2.6f);
				this.stickerThickness = this.lineThickness;
				this.stickerOpacity = this.opacity;
				this.drawingView.onIntParams(stickerPath, tSize, opacity);
			} else {
				// It could be shape drawing
				if (_currentDrawingType == 6) {
					lastSelectedShape = shape;
					shapePath = path;
					this.drawingView.onValueChanged(path, shape);
					applyColor(selectedBtn);
				}
			}		
			break;
		case 21:
			extras = intent.getExtras();
			

			AppServices.trackUsage("use_" + extras.getString("type") + "_from_dialog");

			// Like openTextArt, but the dialog also passes the chosen type; the result comes back
			// as request 14 as well.
			KaleidoscopeConfig.getInstance().setPaint(drawingView.getPaint());

			Intent i = new Intent(DrawingActivity.this, SelectTextArtActivity.class);
			i.putExtra("fromDialog", true);
			i.putExtra("type", extras.getString("type"));

			startActivityForResult(i, 14);

			break;
		case 1230:
			// onActivityResult runs on the UI thread, so these runnables run right away.
			runOnUiThread(new DrawingSavedToastRunnable(this));
			break;
		case 1231:
			runOnUiThread(new DrawingFinishToastRunnable(this));
			break;
		case 1233:
			runOnUiThread(new DrawingSavedFinishRunnable(this));
			break;

		default:
			break;
		}
	}
	
	
	

	/**
	 * Uses the session ID when one is set, and the stored recent image path otherwise.
	 */
	public String getSessionId() {
		final String sessionId = AppSettings.getInstance().getSessionId();
		return sessionId == null ? preferences.getRecentImagePath() : sessionId;
	}

	/** For line, brush */
	ColorSelectedListener colorDialogListener = new BrushListener(this);

	ColorSelectedListener dialogListener = new DrawingLineWidthListener(this);

	/**
	 * Used by result case 19, which calls its onPreview with the opacity and its onConfirm with
	 * the thickness.
	 */
	ValueSelectionListener brushDialogListener = new DrawingBrushSizeListener(this);
}
