/*
 * Hosts the main photo editor: it reads the launch extras, picks the image path, builds a MainView
 * sized from AppState.scale and fills the toolbars held in several ViewFlippers. Each editing
 * feature opens a chooser screen with startActivityForResult under its own request code, and
 * onActivityResult sends the returned data to MainView and sets the public static flags that
 * record which kind of item is being edited. Those flags, MainView statics, AppSettings and
 * ItemManager hold state across instances and helper classes, so releaseResources resets most of
 * them when the activity is destroyed. Any change to the current path or degree has to be followed
 * by rebuildMainView to take effect. Done actions go through showInternalAd, which counts them and
 * rotates the promo banner in adFlipper.
 */
package com.taldetor.android.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.torvifen.goo.GooEffectActivity;
import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.ads.AdTracker;
import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.facebook.activity.FacebookCheckAppLike;
import com.taldetor.android.flickr.FlickrSearchImagesActivity;
import com.taldetor.android.photo.callout.CalloutResourceIds;
import com.taldetor.android.photo.callout.CalloutStyles;
import com.taldetor.android.photo.callout.SelectCalloutActivity;
import com.taldetor.android.photo.clipart.ClipartSticker;
import com.taldetor.android.photo.clipart.SelectClipartActivity;
import com.taldetor.android.photo.clipart.SelectClipartCategoryActivity;
import com.taldetor.android.photo.collage.CollageCropActivity;
import com.taldetor.android.photo.collage.CollageFreeCropActivity;
import com.taldetor.android.photo.collage.CollagePreviewActivity;
import com.taldetor.android.photo.collage.SelectCollageCropShape;
import com.taldetor.android.photo.crop.CropImage;
import com.taldetor.android.photo.crop.CropImageVer3;
import com.taldetor.android.photo.dialog.CancelDialogActivity;
import com.taldetor.android.photo.dialog.ColorPickerDialog;
import com.taldetor.android.photo.dialog.ColorSelectedListener;
import com.taldetor.android.photo.draw.DrawingActivity;
import com.taldetor.android.photo.draw.KaleidoscopeConfig;
import com.taldetor.android.photo.effects.SelectEffectActivity;
import com.taldetor.android.photo.frame.SelectFrameActivity;
import com.taldetor.android.photo.frame.SelectFrameCategoryActivity;
import com.taldetor.android.photo.picsinphoto.FirstActivity;
import com.taldetor.android.photo.picsinphoto.StartActivity;
import com.taldetor.android.photo.sticker.SelectStickerActivity;
import com.taldetor.android.photo.textart.SelectTextArtActivity;
import com.taldetor.android.photo.textart.TextArtLayer;
import com.taldetor.android.photo.view.CursorView;
import com.taldetor.android.photo.view.MainView;
import com.taldetor.android.picasa.PicasaSearchImagesActivity;
import com.taldetor.android.preference.PreferencesStore;
import com.taldetor.android.promo.FacebookLikeHelper;

import garteto.ads.AdConfig;
import garteto.ads.TaldetorAdLoader;
import garteto.account.Session;
import garteto.social2.SocialIntents;
import garteto.util.Analytics;
import garteto.util.BitmapUtils;
import garteto.util.DialogHelper;
import garteto.util.NetworkUtils;
import garteto.util.Reflection;
import garteto.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

/**
 * Implements OnClickListener so one onClick, switching on the view id, serves the fixed buttons;
 * the panel-specific buttons get their own listener objects, which receive this activity.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	/**
	 * These flags are static, so they outlive any one activity instance and can be read by the
	 * helper listeners and threads; releaseResources clears all of them except backgroundApplied
	 * and replacingItem.
	 */
	public static boolean	     stickerApplied    = false;
	public static boolean	     textArtApplied    = false;
	public static boolean	     clipartApplied    = false;
	public static boolean	     frameApplied      = false;
	public static boolean		 effectApplied     = false;
	public static boolean		 calloutApplied    = false;
	public static boolean		 collageApplied    = false;
	public static boolean		 backgroundApplied = false;
	/**
	 * Read by onActivityResult for request codes 13, 16 and 28: when true, codes 16 and 28 call
	 * mainView.editClipart first, and all three set the flag back to false.
	 */
	public static boolean		 replacingItem     = false;

	/**
	 * Set by rotateImage and flipImage, so revertTool rebuilds the view only when something
	 * actually changed.
	 */
	public static boolean	     rotateChanged     = false;
	public static boolean	     flipChanged       = false;
	/**
	 * Results 71 and 73 set cropActive to true, set freeCropped to false and store the returned
	 * path in pendingCropPath; result 72 stores a path without touching the flags. applyTool
	 * clears both flags, and the crop reverts set freeCropped to true before rebuilding.
	 */
	public static boolean	     cropActive        = false;
	public static boolean        freeCropped       = false;
	public static String         pendingCropPath   = null;

	/**
	 * The resize revert in revertTool sets resized to true and zeroes both sizes before
	 * rebuilding; releaseResources zeroes the sizes but leaves resized as it is.
	 */
	public static int		     resizeWidth       = 0;
	public static int		     resizeHeight      = 0;
	public static boolean		 resized           = false;

	/**
	 * Chosen per effect in selectEffect and applied in setEffectMode as the seek bar maximum, with
	 * the progress set to half of it.
	 */
	private int				     sliderMax         = 100;
	/**
	 * Id of the last effect chosen in SelectEffectActivity; it is passed to runEffect,
	 * applyEffect, applyOperation and cancelOperation, so it must stay unchanged until the effect
	 * is committed or cancelled.
	 */
	int						 effectIndex       = 0;
	/**
	 * Last tool chosen through selectTool; cancelTool hands it to revertTool.
	 */
	int						 currentTool       = 0;

	/**
	 * Null until setupSlider runs; setEffectMode dereferences it, so setupSlider has to run before
	 * any effect is selected, as it does for request code 20.
	 */
	public SeekBar			     seekBar           = null;

	/**
	 * effectBar is assigned in setupSlider, and toolPanel and toolFlipper in setupToolButtons;
	 * selectEffect and selectTool assume those setups have already run.
	 */
	private LinearLayout	     effectBar         = null;
	private LinearLayout	     toolPanel         = null;
	private ViewFlipper		     toolFlipper       = null;
	private TaldetorAdView		 adView            = null;

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and work posted through it runs on the UI thread.
	 */
	public final Handler		 handler           = new Handler();

	/**
	 * Replaced, not reused, by each call to rebuildMainView; any reference kept elsewhere goes
	 * stale after a rebuild.
	 */
	public MainView			     mainView          = null;
	private ViewFlipper		     mainFlipper       = null;
	private ViewFlipper		     bottomFlipper     = null;
	/**
	 * Child 0 is the default ad area; scheduleAdFlip shows child adIndex + 1 for a promo.
	 */
	ViewFlipper				     adFlipper         = null;
	/**
	 * Shared by every background operation that shows progress; each new operation overwrites the
	 * reference.
	 */
	public ProgressDialog	     progressDialog    = null;
	/**
	 * Counts done actions in this session for the promo rotation in showInternalAd; it is reset to
	 * 0 when a new image is loaded (onResume after StartActivity, result code 32).
	 */
	int						     adCounter         = 0;
	boolean					     isReady           = true;
	int						     launchType        = 0;
	/**
	 * From the "mode" extra: 1 opens frames, 2 opens the collage flow, 3 callouts, 4 clipart and 5
	 * hands off to drawing; any other value just shows the editor.
	 */
	int						     launchMode        = 0;
	/**
	 * From the "comingFrom" extra: 1 and 5 reset the degree and mark the editor active, 1 keeps
	 * the current session name, and 3 makes a cancelled clipart or callout selection call
	 * launchBackToGoo and adds a back-to-Goo option to the cancel dialog.
	 */
	int						     comingFrom        = 0;
	public PreferencesStore	     preferences       = null;
	/**
	 * Decides what a click on the internal promo does in onClick: 0 posts to the wall, 1 uploads
	 * the photo and 3 opens the like page; showInternalAd sets it from
	 * FacebookLikeHelper.likeAnimFlags.
	 */
	int						     internalAdType    = 0;
	private RelativeLayout	     internalAdLayout  = null;
	private Button			     internalAdButton  = null;
	String					     imagePath         = null;
	/**
	 * Rotation handed to each new MainView; it is refreshed from AppSettings on every rebuild
	 * unless the activity was opened from drawing.
	 */
	private int				     degree            = 0;
	/**
	 * When true, onCreate and rebuildMainView leave AppState.isActive, AppState.path and the
	 * stored degree as they are, so state set by the drawing screen is kept.
	 */
	private boolean			     fromDrawing       = false;
	/**
	 * Toggled by toggleToolbar; addMenuItems reads it to choose the label of menu item 4.
	 */
	private boolean			     toolbarHidden     = false;

	/**
	 * Checked by maybeShowInterstitial; while false, each done action that asks for an
	 * interstitial starts a SaveFlagThread.
	 */
	boolean                      interstitialShown = false;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// Order in onCreate: window flags, layout, parsing extras, resolving the path, wiring the
		// views, dispatching launchMode, then building the MainView and the ads.
		super.onCreate( savedInstanceState );

		// requestWindowFeature must come before setContentView; Android throws once content has
		// been added.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

		setContentView( 2130903120 );

		Analytics.getInstance( this ).trackScreen( "main:onCreate" );

		preferences = new PreferencesStore( this );

		// Extras are parsed inside one try block, so a malformed extra leaves the fields still
		// unread at their defaults instead of crashing onCreate.
		try
		{
			if( getIntent().hasExtra( "type" ) )
			{
				launchType = getIntent().getExtras().getInt( "type" );
			}

			if( getIntent().hasExtra( "mode" ) )
			{
				launchMode = getIntent().getExtras().getInt( "mode" );
			}

			if( getIntent().hasExtra( "path" ) )
			{
				imagePath = getIntent().getStringExtra( "path" );
			}

			if( getIntent().hasExtra( "fromPicsinPhotoDrawing" ) )
			{
				fromDrawing = getIntent().getBooleanExtra( "fromPicsinPhotoDrawing", false );
			}

			if( getIntent().hasExtra( "comingFrom" ) )
			{
				comingFrom = getIntent().getExtras().getInt( "comingFrom" );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		// The path is stored in both AppSettings and the preferences so getCurrentImagePath can
		// fall back to the stored copy when AppSettings has none.
		if( imagePath != null )
		{
			AppSettings.getInstance().setCurrentPath( imagePath );
			preferences.setOriginalImagePath( imagePath );
		}

		// A fresh launch starts inactive, which makes updateViewState show bottom child 0 without
		// switching mainFlipper; comingFrom 1 or 5 overrides this just below.
		if( !fromDrawing )
		{
			AppState.isActive = false;
		}
		// Runs after the fromDrawing check, so for comingFrom 1 or 5 the degree is reset to 0 and
		// the editor is active even on a fresh launch.
		if( comingFrom == 1 || comingFrom == 5 )
		{
			AppSettings.getInstance().setDegree( 0 );
			AppState.isActive = true;
		}

		mainFlipper = (ViewFlipper)findViewById( R.id.mainFlipper );
		// mainFlipper animates with one pair of animations, while bottomFlipper and adFlipper
		// share a second pair.
		mainFlipper.setInAnimation( AnimationUtils.loadAnimation( this, 2130968597 ) );
		mainFlipper.setOutAnimation( AnimationUtils.loadAnimation( this, 2130968599 ) );
		bottomFlipper = (ViewFlipper)findViewById( R.id.bottomFlipper );
		bottomFlipper.setInAnimation( AnimationUtils.loadAnimation( this, 2130968596 ) );
		bottomFlipper.setOutAnimation( AnimationUtils.loadAnimation( this, 2130968598 ) );

		adFlipper = (ViewFlipper)findViewById( R.id.adFlipper );
		adFlipper.setInAnimation( AnimationUtils.loadAnimation( this, 2130968596 ) );
		adFlipper.setOutAnimation( AnimationUtils.loadAnimation( this, 2130968598 ) );

		internalAdLayout = (RelativeLayout)findViewById( R.id.internalAdLayout );
		internalAdLayout.setOnClickListener( this );

		internalAdButton = (Button)findViewById( R.id.internalAdButton );
		internalAdButton.setOnClickListener( this );

		Button emailButton = (Button)findViewById( R.id.sendToEmail );
		Button gooButton = (Button)findViewById( R.id.exportToGoo );
		Button goBackButton = (Button)findViewById( R.id.backToCameraCounter );
		Button menuButton = (Button)findViewById( R.id.menuButtonBack );

		gooButton.setOnClickListener( this );
		emailButton.setOnClickListener( this );
		goBackButton.setOnClickListener( this );
		menuButton.setOnClickListener( this );

		// The gallery starts at position 1, with selection and scrolling animations turned off so
		// it appears in place.
		Gallery clipartGallery = (Gallery)findViewById( R.id.borderGallery );
		clipartGallery.setAdapter( new ClipartAdapter( this ) );
		clipartGallery.setSelection( 1, false );
		clipartGallery.setAnimationDuration( 0 );
		clipartGallery.setOnItemClickListener( new MenuItemClickListener( this ) );

		// Prefers the source path from AppSettings; without one the path stored in the preferences
		// becomes both the current path and AppState.path. When opened from drawing, AppState.path
		// is left untouched.
		if( !fromDrawing )
		{
			if( AppSettings.getInstance().getSourcePath() != null )
				AppState.path = AppSettings.getInstance().getSourcePath();
			else
			{
				AppLog.log( "Get path from storage - preference" );
				AppSettings.getInstance().setCurrentPath( preferences.getOriginalImagePath() );
				AppState.path = preferences.getOriginalImagePath();
			}
		}

		// The launchMode checks are separate ifs, but launchMode holds one value, so at most one
		// branch runs; a chooser started here returns through onActivityResult.
		if( launchMode == 1 )
		{
			startFrameSelect();
			Analytics.getInstance( this ).trackScreen( "main:frame" );
		}
		if( launchMode == 3 )
		{
			startCalloutSelect();
			Analytics.getInstance( this ).trackScreen( "main:callout" );
		}
		if( launchMode == 4 )
		{
			startClipartSelect();
			Analytics.getInstance( this ).trackScreen( "main:clipart" );
		}
		// startDrawingActivity calls finish(), but finish does not return early, so the rest of
		// onCreate still runs for this instance.
		if( launchMode == 5 )
		{
			startDrawingActivity( imagePath, AppSettings.getInstance().getDegree() );
			Analytics.getInstance( this ).trackScreen( "main:draw" );

		}
		if( launchMode == 2 )
		{
			// Clears the items from any earlier session before the collage flow starts
			// (FirstActivity, then result 27, then 28).
			ItemManager.getInstance().clear();
			startPicsinPhotoFirst();
			Analytics.getInstance( this ).trackScreen( "main:collage" );
		}

		new DelayedTaskThread( this ).start();

		// updateViewState picks the flipper children from AppState.isActive; rebuildMainView then
		// creates the image view inside the layout.
		updateViewState();
		rebuildMainView();

		// A new session name built from the current time in milliseconds is set unless the
		// activity continues an earlier session (comingFrom 1 or opened from drawing).
		if( comingFrom != 1 && !fromDrawing )
		{
			AppSettings.getInstance().setSessionName( "recent_" + System.currentTimeMillis() );
		}

		RelativeLayout rl2 = (RelativeLayout)findViewById( R.id.adLayout );

		// Ads are added only when ads are supported and the layout has an ad container; otherwise
		// the ad flipper is removed from the layout with GONE.
		if( AdConfig.isAdSupported() && rl2 != null )
		{
			adFlipper.setVisibility( View.VISIBLE );
			TaldetorAdView taldetorAdView = new TaldetorAdView( this );
			rl2.addView( taldetorAdView );

			AdTracker.start( this );
			TaldetorAdLoader.loadAd( taldetorAdView );
		}
		else
		{
			adFlipper.setVisibility( View.GONE );
		}
	}

	@Override
	protected void onStop()
	{
		// Paired with AdTracker.start in onCreate and onRestart, so tracking stops whenever the
		// activity is not visible.
		AdTracker.stop( this );
		super.onStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Uses the same condition as onCreate, so the tracker restarts only when it was started at
		// creation.
		if( AdConfig.isAdSupported() && findViewById( R.id.adLayout ) != null )
			AdTracker.start( this );
	}

	/**
	 * Replaces the current MainView with a new one built from the current AppSettings path and
	 * degree and the static MainView transforms; callers change those first and then call this to
	 * show the change.
	 */
	public void rebuildMainView()
	{
		if( !fromDrawing )
		{
			degree = AppSettings.getInstance().getDegree();
		}

		// Frees the old view's buffers before it is dropped, so two full image buffers are not
		// held at once.
		if( mainView != null )
			mainView.freeBuffers();

		// The view size is 600 by 450 divided by AppState.scale and truncated; for example a scale
		// of 1.5 gives 400 by 300 and a scale of 0.7 gives 857 by 642.
		mainView = new MainView( this, (int)( 600f / AppState.scale ), (int)( 450f / AppState.scale ), degree );
		RelativeLayout imageLayout = (RelativeLayout)findViewById( R.id.mainLineaLayout );
		// Removing the old children keeps exactly one MainView in the layout.
		imageLayout.removeAllViews();
		imageLayout.addView( mainView );

	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		addMenuItems( menu );
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu( Menu menu )
	{
		// Android calls this before every display of the menu, so the menu is cleared and rebuilt
		// each time and item 4 shows the label that matches the current toolbarHidden value.
		menu.clear();
		addMenuItems( menu );
		return super.onPrepareOptionsMenu( menu );
	}

	private void addMenuItems( Menu menu )
	{
		// Item ids 0 to 5 are the cases in onOptionsItemSelected.
		menu.add( 0, 3, 0, getResources().getString( 2131230764 ) ).setIcon( android.R.drawable.ic_menu_share );
		menu.add( 0, 2, 0, getResources().getString( 2131230763 ) ).setIcon( 2130837711 );

		if( !toolbarHidden )
			menu.add( 0, 4, 0, getResources().getString( 2131231337 ) ).setIcon( android.R.drawable.ic_menu_view );
		else
			menu.add( 0, 4, 0, getResources().getString( 2131231338 ) ).setIcon( android.R.drawable.ic_menu_view );

		menu.add( 0, 0, 0, getResources().getString( 2131230761 ) ).setIcon( 2130837714 );
		menu.add( 0, 1, 0, getResources().getString( 2131230762 ) ).setIcon( 2130837710 );
		menu.add( 0, 5, 0, getResources().getString( 2131231228 ) ).setIcon( 2130837716 );
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{

		switch (item.getItemId())
		{
		case 0:
			Analytics.getInstance( this ).trackEvent( "menu_dialog_like_app" );
			SocialIntents.openFacebookLikePage( this );
			Analytics.getInstance( this ).trackScreen( "main:like" );
			return true;

		case 3:
			Analytics.getInstance( this ).trackEvent( "menu_dialog_export" );
			exportImage( false );
			Analytics.getInstance( this ).trackScreen( "main:export" );
			return true;

		case 1:
			Analytics.getInstance( this ).trackEvent( "menu_comment_page_photo" );
			SocialIntents.openMarketPage( this );
			Analytics.getInstance( this ).trackScreen( "main:comment" );
			return true;

		case 2:
			Analytics.getInstance( this ).trackEvent( "menu_post_to_fb_wall" );
			// checkStorage first saves the MainView contents through saveRecent, so the wall post
			// uses the current edit; request code 1231 later comes back to onActivityResult, which
			// shows a toast.
			if( checkStorage() )
				SocialIntents.startFacebookWallPost( getCurrentImagePath(), 1231, "Photo", this );
			Analytics.getInstance( this ).trackScreen( "main:fbWallPost" );
			return true;

		case 4:
			Analytics.getInstance( this ).trackEvent( "menu_hide_toolbar" );
			toggleToolbar();
			Analytics.getInstance( this ).trackScreen( "main:hideToolbar" );
			return true;

		case 5:
			Analytics.getInstance( this ).trackEvent( "menu_share_picsin" );
			// Opens the shared share dialog; the boolean switches and the last argument go to
			// DialogHelper as they stand.
			DialogHelper.showShareDialog( "menu", true, true, true, true, true, this, 30 );
			Analytics.getInstance( this ).trackScreen( "main:share" );
			return true;
		}
		return super.onOptionsItemSelected( item );
	}

	private void toggleToolbar()
	{
		// Only the tool flippers are hidden; the ad flipper and the image stay visible.
		if( !toolbarHidden )
		{
			mainFlipper.setVisibility( View.GONE );
			bottomFlipper.setVisibility( View.GONE );
			toolbarHidden = true;
		}
		else
		{
			mainFlipper.setVisibility( View.VISIBLE );
			bottomFlipper.setVisibility( View.VISIBLE );
			toolbarHidden = false;
		}
	}

	/**
	 * Obtain a thumbnail for selected item to be shown in dialog window
	 * 
	 * @return the thumbnail, or the default icon when none could be made
	 */
	private Drawable buildItemThumbnail()
	{
		// Default icon, kept when anything below fails or no file is written.
		Drawable thumbDrawable = getResources().getDrawable( 2130837806 );

		// Converts 40 dp to pixels; on a density of 2.0 this gives 80 px, the thumbnail height and
		// the unit for the width cap.
		int thumbSize = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics() );

		Bitmap thumbImg = null;

		try
		{
			if( textArtApplied )
			{
				TextArtLayer textArtLayer = (TextArtLayer)ItemManager.getInstance().getCurrent();

				textArtLayer.updateLayout( 0f, 0f, 1f );
				float newHeight = thumbSize;

				// Width is capped at eight thumbnail heights. With an 80 px unit, text 1000 px
				// wide and 100 px tall gives newWidth 640, wScale 0.64 and hScale 0.8.
				float newWidth = ( textArtLayer.textWidth > thumbSize * 8 ) ? thumbSize * 8 : textArtLayer.textWidth;
				float wScale = ( textArtLayer.textWidth > newWidth ) ? newWidth / textArtLayer.textWidth : 1;
				float hScale = ( textArtLayer.textLineHeight > newHeight ) ? newHeight / textArtLayer.textLineHeight : 1;

				// Vertical text swaps the roles of width and line height, so the cap and both
				// scales are computed from the other dimension.
				if( !textArtLayer.horizontal )
				{
					newWidth = ( textArtLayer.textLineHeight > thumbSize * 8 ) ? thumbSize * 8 : textArtLayer.textLineHeight;
					wScale = ( textArtLayer.textLineHeight > newWidth ) ? newWidth / textArtLayer.textLineHeight : 1;
					hScale = ( textArtLayer.textWidth > newHeight ) ? newHeight / textArtLayer.textWidth : 1;
				}

				// making offset for text
				int offset = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics() );

				// A computed width under one pixel truncates to 0, and createBitmap then throws
				// IllegalArgumentException, which the catch below turns into the default icon.
				thumbImg = Bitmap.createBitmap( (int)newWidth, (int)newHeight, Bitmap.Config.ARGB_8888 );
				Canvas thumbCanvas = new Canvas( thumbImg );

				// The canvas is scaled before drawing, so the full-size text paints fit inside the
				// small bitmap.
				thumbCanvas.scale( wScale, hScale );
				// The fill and the border are drawn at the same spot, with the border drawn second
				// so it sits on top.
				thumbCanvas.drawText( textArtLayer.text, 0, offset, textArtLayer.textPaint );
				thumbCanvas.drawText( textArtLayer.text, 0, offset, textArtLayer.borderPaint );
			}
			else if( clipartApplied || collageApplied )
			{
				ClipartSticker clipartSticker = (ClipartSticker)ItemManager.getInstance().getCurrent();

				// Mode 0 decodes the clipart file at thumbnail size; mode 1 draws the sticker's
				// drawable scaled down. For a 400 by 300 bitmap and an 80 px thumbnail the scales
				// are 1 / (400 / 80) = 0.2 and 1 / (300 / 80) ≈ 0.267.
				if( clipartSticker.mode == 0 )
				{
					thumbImg = BitmapUtils.loadClipartBitmap( clipartSticker.clipartPath, thumbSize, thumbSize, 0 );
				}
				else if( clipartSticker.mode == 1 )
				{
					thumbImg = Bitmap.createBitmap( thumbSize, thumbSize, Bitmap.Config.ARGB_8888 );
					Canvas thumbCanvas = new Canvas( thumbImg );
					float scaleX = 1f / ( (float)clipartSticker.bitmapWidth / thumbSize );
					float scaleY = 1f / ( (float)clipartSticker.bitmapHeight / thumbSize );
					thumbCanvas.scale( scaleX, scaleY );
					clipartSticker.drawable.draw( thumbCanvas, 255, Color.YELLOW, true );
				}
			}

			// The thumbnail is written to a PNG file with a time-stamped name and read back as the
			// dialog icon; when no file comes back, the default icon stays.
			File file = BitmapUtils.saveBitmap( getResources().getString( 2131230854 ), "item_thumb_" + System.currentTimeMillis(), thumbImg, this, Bitmap.CompressFormat.PNG, false );

			if( file != null )
			{
				thumbDrawable = BitmapDrawable.createFromPath( file.getAbsolutePath() );
			}

		}
		catch( Exception e )
		{
			// the default icon is kept
		}

		// Recycling is safe here because the drawable was decoded from the file and does not share
		// this bitmap.
		if( thumbImg != null && !thumbImg.isRecycled() )
		{
			thumbImg.recycle();
		}

		return thumbDrawable;
	}

	final void saveImageInBackground()
	{

		// Shows an indeterminate progress dialog that can be cancelled, then leaves the work to
		// ImageLoadThread.
		progressDialog = ProgressDialog.show( this, "", getString( 2131231198 ), true, true );

		ImageLoadThread imageLoadThread = new ImageLoadThread( this );
		imageLoadThread.start();

	}

	/**
	 * Hands the image to DrawingActivity with comingFrom 2 and finishes this activity, so back
	 * from drawing does not return here.
	 */
	void startDrawingActivity( String imgPath, int imgDegree )
	{

		Intent intent = new Intent( this, DrawingActivity.class );
		intent.putExtra( "drawingType", KaleidoscopeConfig.MODE_NONE );
		intent.putExtra( "path", imgPath );
		intent.putExtra( "imageDegree", imgDegree );
		intent.putExtra( "comingFrom", 2 );
		startActivity( intent );
		finish();
	}

	/**
	 * Activity calls this only the first time each id is shown and reuses the dialog afterwards
	 * unless it is removed, so the thumbnail of dialog 9 and the sizes of dialog 6 reflect the
	 * state at first creation.
	 */
	@Override
	protected Dialog onCreateDialog( int id )
	{
		Dialog dialog;
		int itemsResId;
		switch (id)
		{
		case 2:

			// Dialog 2 (the back-to-camera button): the positive button runs WallpaperListener and
			// the negative one DialogCancelButtonListener.
			dialog = new AlertDialog.Builder( this ).setTitle( getResources().getString( 2131230824 ) ).setNegativeButton( getResources().getString( 2131230793 ), new DialogCancelButtonListener( this ) ).setPositiveButton( getResources().getString( 2131230794 ),
					new WallpaperListener( this ) ).create();

			break;

		case 8:

			// Dialog 8 (the menu back button): the positive button runs CleanDialogClickListener,
			// the negative one dismisses.
			dialog = new AlertDialog.Builder( this ).setTitle( getResources().getString( 2131230839 ) ).setNegativeButton( getResources().getString( 2131230793 ), new DialogDismissListener( this ) ).setPositiveButton( getResources()
					.getString( 2131230794 ), new CleanDialogClickListener( this ) ).create();

			break;

		case 4:
			// Dialogs 4 and 7 are item lists that cannot be cancelled, so an effect that opens
			// them needs a choice to continue; selectEffect picks between them.
			dialog = new AlertDialog.Builder( this ).setItems( 2131296259, new TwoChoiceDialogListener( this ) ).setCancelable( false ).create();
			break;

		case 7:
			dialog = new AlertDialog.Builder( this ).setItems( 2131296260, new FourChoiceDialogListener( this ) ).setCancelable( false ).create();
			break;

		case 9:
			// Dialog 9 shows the selected item's thumbnail as its icon and uses a different item
			// array for text art than for clipart and collage items.
			Drawable thumb = buildItemThumbnail();
			if( textArtApplied )
			{
				itemsResId = 2131296267;
			}
			else
			{
				itemsResId = 2131296266;
			}
			AlertDialog.Builder deleteDialog = new AlertDialog.Builder( this ).setIcon( thumb ).setTitle( "Prop" ).setItems( itemsResId, new DeleteDialogClickListener( this ) ).setCancelable( true );
			AlertDialog deleteAlertDialog = deleteDialog.create();

			deleteAlertDialog.setOnCancelListener( new DialogCancelListener( this ) );
			dialog = deleteAlertDialog;
			break;
		case 6:
			View dialogLayout = LayoutInflater.from( this ).inflate( 2130903144, null );

			EditText widthEdit = (EditText)dialogLayout.findViewById( R.id.canvas_edit_width );
			EditText heightEdit = (EditText)dialogLayout.findViewById( R.id.canvas_edit_height );

			// Pre-filled with the current image size; each edit gets a text watcher that also
			// receives the other edit, and the neutral button reads both.
			widthEdit.setText( String.valueOf( mainView.imageWidth ) );
			heightEdit.setText( String.valueOf( mainView.imageHeight ) );

			widthEdit.setOnFocusChangeListener( new FocusListener( this ) );
			widthEdit.addTextChangedListener( new ScaleTextWatcher( this, widthEdit, heightEdit ) );

			heightEdit.setOnFocusChangeListener( new EditFocusListener( this ) );
			heightEdit.addTextChangedListener( new SizeSyncTextWatcher( this, heightEdit, widthEdit ) );

			dialog = new AlertDialog.Builder( this ).setTitle( 2131230877 ).setIcon( getResources().getDrawable( 2130837886 ) ).setView( dialogLayout ).setNeutralButton( 2131230794, new CanvasSizeDialogListener( this, heightEdit, widthEdit ) ).setNegativeButton(
					2131230793, new SizeDialogCancelListener( this ) ).setCancelable( false ).create();

			break;
		default:
			dialog = super.onCreateDialog( id );
			break;
		}

		return dialog;
	}

	final void startStickerSelect()
	{
		// Result arrives as request code 19.
		Intent stickerIntent = new Intent( this, SelectStickerActivity.class );
		startActivityForResult( stickerIntent, 19 );
	}

	final void startTextArtSelect()
	{
		// Result arrives as request code 12; editTextArt uses the same screen with the "edit"
		// action and request code 13.
		Intent textActivity = new Intent( this, SelectTextArtActivity.class );
		startActivityForResult( textActivity, 12 );
	}

	public void editTextArt()
	{
		// Does nothing when no item is current; the cast assumes the current item is a
		// TextArtLayer.
		TextArtLayer textArtLayer = (TextArtLayer)ItemManager.getInstance().getCurrent();
		if( textArtLayer != null )
		{
			Intent textActivity = new Intent( this, SelectTextArtActivity.class );
			textActivity.putExtra( "action", "edit" );
			textActivity.putExtra( "text", textArtLayer.text );
			textActivity.putExtra( "isHorisontal", textArtLayer.horizontal );
			startActivityForResult( textActivity, 13 );
		}
	}

	final void startCalloutSelect()
	{
		// Passes the callout icon set the chooser shows; the choice returns as request code 14.
		Intent calloutIntent = new Intent( this, SelectCalloutActivity.class );

		calloutIntent.putExtra( "callout", CalloutResourceIds.iconSet1 );
		startActivityForResult( calloutIntent, 14 );
	}

	final void startClipartSelect()
	{
		// Category screen first (code 18); onActivityResult then opens SelectClipartActivity under
		// code 16.
		Intent clipartIntent = new Intent( this, SelectClipartCategoryActivity.class );
		startActivityForResult( clipartIntent, 18 );
	}

	final void startFrameSelect()
	{
		// Category screen first (code 24); its result opens SelectFrameActivity under code 23.
		Intent frameIntent = new Intent( this, SelectFrameCategoryActivity.class );
		startActivityForResult( frameIntent, 24 );
	}

	final void startEffectSelect()
	{
		// Type 2 makes SelectEffectActivity list effects (result code 20); startToolSelect uses
		// type 1 for tools (code 21).
		Intent effectIntent = new Intent( this, SelectEffectActivity.class );
		effectIntent.putExtra( "type", 2 );
		effectIntent.putExtra( "path", AppState.path );
		effectIntent.putExtra( "degree", AppSettings.getInstance().getDegree() );
		effectIntent.putExtra( "effectItems", com.taldetor.android.photo.effects.EffectCatalog.effectIds );
		effectIntent.putExtra( "effectTitles", com.taldetor.android.photo.effects.EffectCatalog.effectTitles );
		startActivityForResult( effectIntent, 20 );
	}

	final void startToolSelect()
	{
		Intent toolIntent = new Intent( this, SelectEffectActivity.class );
		toolIntent.putExtra( "type", 1 );
		startActivityForResult( toolIntent, 21 );
	}

	private void startCollagePreview( String path, int degree )
	{
		// Collage preview with the toolbar; its result arrives as code 28 and is added as a
		// collage clipart.
		Intent intent = new Intent( this, CollagePreviewActivity.class );
		intent.putExtra( "path", path );
		intent.putExtra( "degree", degree );
		intent.putExtra( "showToolbar", true );
		startActivityForResult( intent, 28 );
	}

	final void startShapeCollagePreview( String path, int degree, boolean afterShapeCrop, int resId )
	{
		// Preview after a shape crop, without the toolbar and at the main view size; result code
		// 76 goes to applyBorderPath.
		Intent intent = new Intent( this, CollagePreviewActivity.class );
		intent.putExtra( "path", path );
		intent.putExtra( "degree", degree );
		intent.putExtra( "showToolbar", false );
		intent.putExtra( "afterShapeCrop", afterShapeCrop );
		intent.putExtra( "resId", resId );
		intent.putExtra( "width", (int)( 600f / AppState.scale ) );
		intent.putExtra( "height", (int)( 450f / AppState.scale ) );

		startActivityForResult( intent, 76 );
	}

	final void startPicsinPhotoFirst()
	{
		// Start of the collage flow: result 27 opens startCollagePreview, whose result is 28.
		Intent intent = new Intent( this, FirstActivity.class );
		intent.putExtra( "fromDrawing", false );
		SocialIntents.putShareExtras( intent, this );
		startActivityForResult( intent, 27 );
	}

	/**
	 * Needs setupToolButtons to have run, since it uses toolPanel and toolFlipper. Rotate, flip
	 * and free crop first pass checkStorage, which saves the current view; if storage is
	 * unavailable nothing opens.
	 */
	private void selectTool( int selectedTool )
	{
		currentTool = selectedTool;

		switch (currentTool)
		{
		case 1:
			if( checkStorage() )
			{
				toolFlipper.setDisplayedChild( 0 );
				toolPanel.setVisibility( View.VISIBLE );
				findViewById( R.id.buttonRotateLeft ).setOnClickListener( this );
				findViewById( R.id.buttonRotateRight ).setOnClickListener( this );
				Analytics.getInstance( this ).trackScreen( "main:tool_rotate" );
			}
			break;
		case 2:
			toolPanel.setVisibility( View.GONE );
			// No fixed output size or aspect ratio; the cropped path returns as request code 71.
			startCrop( 0, 0, 0, 0, false, 71 );
			Analytics.getInstance( this ).trackScreen( "main:tool_crop" );
			break;
		case 3:
			toolPanel.setVisibility( View.GONE );
			// Resizing is done in dialog 6, which shows the current image size.
			showDialog( 6 );
			Analytics.getInstance( this ).trackScreen( "main:tool_resize" );
			break;
		case 4:
			if( checkStorage() )
			{
				toolFlipper.setDisplayedChild( 1 );
				toolPanel.setVisibility( View.VISIBLE );
				findViewById( R.id.buttonFlipHorizontal ).setOnClickListener( this );
				findViewById( R.id.buttonFlipVertical ).setOnClickListener( this );
				Analytics.getInstance( this ).trackScreen( "main:tool_flip" );
			}
			break;
		case 5:
			if( checkStorage() )
			{
				toolPanel.setVisibility( View.GONE );
				startFreeCrop();
				Analytics.getInstance( this ).trackScreen( "main:tool_freeCrop" );
			}
			break;
		case 6:
			toolPanel.setVisibility( View.GONE );
			// Shape crop chain: shape choice (74), shape crop (75), preview (76).
			startCollageShapeSelect();
			Analytics.getInstance( this ).trackScreen( "main:tool_shapeCrop" );
			break;
		default:
			break;
		}
	}

	/**
	 * Undoes a tool before it is applied by resetting the static transform state and rebuilding
	 * the view from the saved image; ends with invalidate on whichever MainView is current.
	 */
	public void revertTool( int selectedTool )
	{
		switch (selectedTool)
		{
		case 1:
			if( rotateChanged )
			{
				// The step count is reset before rebuilding, so the new MainView is built without
				// the pending rotation.
				MainView.rotationSteps = 0;
				rebuildMainView();
				rotateChanged = false;
			}
			Analytics.getInstance( this ).trackScreen( "main:tool_rotateRevert" );
			break;
		case 2:
			// The crop and free-crop reverts set freeCropped to true before rebuilding.
			freeCropped = true;
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_cropRevert" );
			break;
		case 3:
			resized = true;
			resizeWidth = 0;
			resizeHeight = 0;
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_resizeRevert" );
			break;
		case 4:
			if( flipChanged )
			{
				MainView.flipX = 1;
				MainView.flipY = 1;

				rebuildMainView();
				flipChanged = false;
				Analytics.getInstance( this ).trackScreen( "main:tool_flipRevert" );
			}
			break;
		case 5:
			freeCropped = true;
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_freeCropRevert" );
			break;
		default:
			break;
		}
		// Invalidates the MainView current after any rebuild above, not the one present on entry.
		mainView.invalidate();
	}

	/**
	 * Commits a tool. Rotate, crop, flip and free crop reset their static transform state, save
	 * the view with saveRecent, set the current path to its own value and rebuild, so the new view
	 * loads the saved result; resize only merges the items.
	 */
	public void applyTool( int selectedTool )
	{
		switch (selectedTool)
		{
		case 1:
			MainView.rotationSteps = 0;
			rotateChanged = false;

			mainView.saveRecent();
			AppSettings.getInstance().setCurrentPath( AppSettings.getInstance().getCurrentPath() );
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_rotateDone" );
			break;
		case 2:
			cropActive = false;
			freeCropped = false;
			MainView.rotationSteps = 0;
			mainView.saveRecent();
			AppSettings.getInstance().setCurrentPath( AppSettings.getInstance().getCurrentPath() );
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_cropDone" );
			break;
		case 3:
			mainView.mergeItems();
			Analytics.getInstance( this ).trackScreen( "main:tool_resizeDone" );
			break;
		case 4:
			MainView.flipX = 1;
			MainView.flipY = 1;
			flipChanged = false;
			mainView.saveRecent();
			AppSettings.getInstance().setCurrentPath( AppSettings.getInstance().getCurrentPath() );
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_flipDone" );
			break;
		case 5:
			cropActive = false;
			freeCropped = false;
			MainView.rotationSteps = 0;
			mainView.saveRecent();
			AppSettings.getInstance().setCurrentPath( AppSettings.getInstance().getCurrentPath() );
			rebuildMainView();
			Analytics.getInstance( this ).trackScreen( "main:tool_freeCropDone" );
			break;
		default:
			break;
		}
	}

	/**
	 * Makes the returned image current, rebuilds the view and counts a done action that may show
	 * an interstitial.
	 */
	void applyBorderPath( String path )
	{
		AppSettings.getInstance().setCurrentPath( path );
		rebuildMainView();

		showInternalAd( true );
		updateViewState();
	}

	// effect ids as returned by SelectEffectActivity
	private void selectEffect( int selectedEffect )
	{
		// Effects run in edit mode 2 with touch enabled; the slider area stays hidden until
		// setEffectMode shows it.
		effectIndex = selectedEffect;
		MainView.touchEnabled = true;
		mainView.editMode = 2;

		this.findViewById( R.id.sliderPlacer ).setVisibility( View.GONE );

		switch (effectIndex)
		{
		// applyMode 1 means a slider-driven effect; showEffectDialog sets it and opens dialog 4 or
		// 7 to choose how to continue. applyMode 2 means an effect applied once.
		case 1:
			sliderMax = 255;
			showEffectDialog( 4 );
			break;
		case 2:
			sliderMax = 255;
			showEffectDialog( 7 );
			break;
		case 3:
			sliderMax = 255;
			showEffectDialog( 7 );
			break;
		case 4:
			sliderMax = 255;
			mainView.applyMode = 1;
			setEffectMode( 2 );
			break;
		case 5:
			sliderMax = 100;
			showEffectDialog( 7 );
			break;
		case 6:
			sliderMax = 255;
			showEffectDialog( 7 );
			break;
		case 7:
			sliderMax = 100;
			showEffectDialog( 7 );
			break;
		case 8:

			effectBar.setVisibility( View.INVISIBLE );

			showEffectDialog( 7 );
			break;
		case 9:
			effectBar.setVisibility( View.INVISIBLE );
			mainView.buildQuadPreview();
			break;
		case 10:

			effectBar.setVisibility( View.INVISIBLE );

			// A vertical strip a quarter as wide as the image: an 800 by 600 image gives a 200 by
			// 600 crop, returned as code 72 and used by buildStripPreview.
			int cropWidth = mainView.imageWidth / 4;
			int cropHeight = mainView.imageHeight;
			startCrop( cropWidth / cropHeight, 1, cropWidth, cropHeight, true, 72 );

			break;
		case 11:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 24:
		case 39:
			// Effects run in one pass: applyMode 2 makes setEffectMode show a progress dialog and
			// call runEffect.
			mainView.applyMode = 2;
			setEffectMode( 2 );
			break;

		case 12:
		case 13:
		case 21:
		case 22:
		case 23:
		case 25:
		case 30:
		case 31:
			// Effects applied in one pass but first asking through dialog 4.
			mainView.applyMode = 2;
			effectBar.setVisibility( View.INVISIBLE );
			showDialog( 4 );
			break;

		case 27:
			// The storage check saves the view first; its result is passed to applyWallpaper,
			// which decides from it how the wallpaper is set.
			if( checkStorage() )
				BitmapUtils.applyWallpaper( this, true );
			else
				BitmapUtils.applyWallpaper( this, false );

			updateViewState();
			break;

		case 32:
			effectBar.setVisibility( View.INVISIBLE );
			this.findViewById( R.id.sliderPlacer ).setVisibility( View.GONE );

			// GooEffectActivity returns as code 22; on cancel the effect is cancelled.
			if( checkStorage() )
			{
				Intent intent = new Intent( this, GooEffectActivity.class );
				startActivityForResult( intent, 22 );
			}
			break;

		case 33:
			mainView.applyMode = 2;
			effectBar.setVisibility( View.INVISIBLE );
			// Mode 1 shows the zoom and drag controls and applies the effect with applyEffect(2,
			// id).
			setEffectMode( 1 );
			break;

		case 34:
			effectBar.setVisibility( View.INVISIBLE );
			mainView.applyMode = 1;
			setEffectMode( 2 );
			break;
		case 35:
			effectBar.setVisibility( View.INVISIBLE );
			mainView.applyMode = 1;
			setEffectMode( 2 );
			break;
		case 36:
			effectBar.setVisibility( View.INVISIBLE );
			mainView.applyMode = 1;
			setEffectMode( 2 );
			break;

		case 37:
			sliderMax = 255;

			mainView.applyMode = 1;
			setEffectMode( 2 );
			break;

		case 38:
			effectBar.setVisibility( View.INVISIBLE );
			mainView.buildLightQuadPreview();
			break;

		default:
			break;
		}
	}

	/**
	 * Mode 1 and mode 3 show the editor controls and call applyEffect with 2 and 1; mode 2 hides
	 * them and either runs a one-pass effect or applies the slider effect at its middle value.
	 */
	final void setEffectMode( int mode )
	{
		mainView.editMode = mode;

		switch (mode)
		{
		case 1:
			setEditorVisibility( View.VISIBLE );

			ToastUtils.showToast( this, 2131230903 );
			mainView.applyEffect( 2, effectIndex );
			break;

		case 2:

			setEditorVisibility( View.GONE );
			if( mainView.applyMode == 2 )
			{

				// The one-pass path returns through the break inside this if, leaving the outer
				// switch and skipping the middle-value calls below.
				progressDialog = ProgressDialog.show( this, "", "Working...", true, true );
				effectBar.setVisibility( View.INVISIBLE );
				mainView.runEffect( effectIndex );
				break;
			}

			switch (effectIndex)
			{

			case 1:
				// The middle values match the seek bar set at the end: 127 for a 255 maximum and
				// 50 for a 100 maximum.
				mainView.setLevels( 127 );
				break;

			case 2:
				mainView.setHue( 127 );
				break;

			case 3:
				mainView.setTint( 127, true );
				break;

			case 4:
				mainView.setTint( 127, false );
				break;

			case 5:
				mainView.setSaturation( 50 );
				break;

			case 6:
				mainView.setBrightness( 127 );
				break;

			case 7:
				mainView.setContrast( 50 );
				break;

			case 8:
				mainView.applyWarm();
				break;

			case 34:
				mainView.applySepia();
				break;

			case 35:
				mainView.applyCool();
				break;
			case 36:
				mainView.applyWarmTone();
				break;
			case 37:
				mainView.setColorize( 127 );
				break;
			default:
				break;
			}
			break;

		case 3:
			setEditorVisibility( View.VISIBLE );
			ToastUtils.showToast( this, 2131230903 );
			mainView.applyEffect( 1, effectIndex );
			break;
		default:
			break;
		}

		// Runs for every mode. A maximum of 255 gives progress 127, by integer division, and 100
		// gives 50, which lines up the slider with the values applied above.
		seekBar.setMax( sliderMax );
		seekBar.setProgress( sliderMax / 2 );
	}

	private void setEditorVisibility( int visibility )
	{
		// The slider and the zoom and drag buttons are shown or hidden together.
		findViewById( R.id.sliderPlacer ).setVisibility( visibility );
		findViewById( R.id.zoom_in_btn ).setVisibility( visibility );
		findViewById( R.id.zoom_out_btn ).setVisibility( visibility );
		findViewById( R.id.drag_btn ).setVisibility( visibility );
	}

	private void showEffectDialog( int dialogId )
	{
		mainView.applyMode = 1;
		showDialog( dialogId );
	}

	/**
	 * Must run before selectEffect because it assigns seekBar and effectBar, which the effect code
	 * dereferences.
	 */
	private void setupSlider()
	{
		mainFlipper.setDisplayedChild( 0 );

		findViewById( R.id.drag_btn ).setOnClickListener( this );
		findViewById( R.id.zoom_in_btn ).setOnClickListener( this );
		findViewById( R.id.zoom_out_btn ).setOnClickListener( this );

		seekBar = (SeekBar)findViewById( R.id.opacityBar );
		effectBar = (LinearLayout)findViewById( R.id.effectBar );
		effectBar.setVisibility( View.VISIBLE );

		findViewById( R.id.buttonClearEffect ).setOnClickListener( new ClearClickListener( this ) );

		findViewById( R.id.buttonEffectApply ).setOnClickListener( new ApplyEffectClickListener( this ) );

		findViewById( R.id.buttonEffectDone ).setOnClickListener( new ConfirmClickListener( this ) );

		findViewById( R.id.buttonEffectApplyText ).setOnClickListener( new ApplyTextClickListener( this ) );

		findViewById( R.id.buttonOpenMenu ).setOnClickListener( new MenuButtonClickListener( this ) );

		seekBar.setOnSeekBarChangeListener( new ProgressSeekBarListener( this ) );

	}

	final void setupBackgroundGallery()
	{
		// Bottom child 6 is the background and mask panel; backgroundApplied is set here, and
		// releaseResources does not clear it.
		mainFlipper.setDisplayedChild( 0 );
		bottomFlipper.setDisplayedChild( 6 );

		backgroundApplied = true;

		findViewById( R.id.doneMask ).setOnClickListener( new MaskDoneClickListener( this ) );

		findViewById( R.id.clearMask ).setOnClickListener( new ClearClickListener( this ) );

		Gallery backgroundGallery = (Gallery)findViewById( R.id.maskGallery );
		ToolIconAdapter toolAdapter = new ToolIconAdapter( this );
		backgroundGallery.setAdapter( toolAdapter );
		backgroundGallery.setOnItemClickListener( new MaskItemClickListener( this, toolAdapter ) );

	}

	/**
	 * Assigns toolPanel and toolFlipper, which selectTool needs, and wires the close, menu, rotate
	 * and reload buttons.
	 */
	private void setupToolButtons()
	{
		mainFlipper.setDisplayedChild( 0 );

		toolPanel = (LinearLayout)findViewById( R.id.toolPanel );
		toolFlipper = (ViewFlipper)findViewById( R.id.toolFlipper );

		findViewById( R.id.buttonCloseTool ).setOnClickListener( new ResetClickListener( this ) );

		findViewById( R.id.buttonMenuTools ).setOnClickListener( new MenuClickListener( this ) );

		findViewById( R.id.buttonRotate ).setOnClickListener( new ToolSelectClickListener( this ) );

		findViewById( R.id.buttonReload ).setOnClickListener( new ReloadListener( this ) );
	}

	/**
	 * Turns off touch, returns to the default panels and asks MainView to drop the pending effect
	 * given by effectIndex.
	 */
	public void cancelEffect()
	{
		MainView.touchEnabled = false;
		updateViewState();
		effectApplied = false;
		mainView.cancelOperation( effectIndex );
	}

	/**
	 * Same reset as cancelEffect, then reverts the last tool picked through selectTool.
	 */
	public void cancelTool()
	{
		MainView.touchEnabled = false;
		updateViewState();
		effectApplied = false;

		revertTool( currentTool );
	}

	/**
	 * Stickers, callouts and clipart share one button panel (bottom child 1), so each setup swaps
	 * the add button background and sets all four listeners again.
	 */
	private void setupStickerControls()
	{
		mainFlipper.setDisplayedChild( 0 );

		Button doneCallout = (Button)findViewById( R.id.cancelCallout );
		Button addCallout = (Button)findViewById( R.id.addCallout );
		Button deleteCallout = (Button)findViewById( R.id.deleteCallout );
		Button settingsCallout = (Button)findViewById( R.id.settingsCallout );
		addCallout.setBackgroundDrawable( getResources().getDrawable( 2130838326 ) );

		addCallout.setOnClickListener( new ClearAllListener( this ) );
		doneCallout.setOnClickListener( new OpenStickerListener( this ) );
		deleteCallout.setOnClickListener( new CancelEditListener( this ) );
		settingsCallout.setOnClickListener( new CalloutOptionsListener( this ) );
	}

	private void setupTextArtControls()
	{
		mainFlipper.setDisplayedChild( 0 );

		SeekBar sizeSeekBar = (SeekBar)findViewById( R.id.textArtSizeSeekBar );

		// Each button gets a new listener object holding this activity; the listener names stand
		// as they are.
		findViewById( R.id.deleteTextArt ).setOnClickListener( new ApplyEditListener( this ) );
		findViewById( R.id.addTextArt ).setOnClickListener( new OpenTextListener( this ) );
		findViewById( R.id.doneTextArt ).setOnClickListener( new ConfirmEditListener( this ) );
		findViewById( R.id.settingsTextArt ).setOnClickListener( new ResetCalloutListener( this ) );

		int seekBarPosition = 0;
		// A negative arc from MainView means no value to show, so the current seek bar position is
		// used instead.
		if( mainView.getTextArc() < 0 )
			seekBarPosition = sizeSeekBar.getProgress();
		else
			seekBarPosition = mainView.getTextArc();

		//sync with item in move/resize mode 
		Integer borderScale = (int)( 720f * seekBarPosition / 100f ) - 360;
		String scaleSign = ( borderScale > 0 ) ? "+" : "";
		TextView bs = (TextView)findViewById( R.id.edit_text_panel_seekTextId );
		bs.setText( ": " + scaleSign + borderScale.toString() );
		sizeSeekBar.setProgress( seekBarPosition );

		sizeSeekBar.setOnSeekBarChangeListener( new SizeSeekBarListener( this ) );
	}

	private void setupCalloutControls()
	{
		mainFlipper.setDisplayedChild( 0 );

		Button addCallout = (Button)findViewById( R.id.addCallout );
		addCallout.setBackgroundDrawable( getResources().getDrawable( 2130838286 ) );
		Button doneCallout = (Button)findViewById( R.id.cancelCallout );
		Button deleteCallout = (Button)findViewById( R.id.deleteCallout );
		Button settingsCallout = (Button)findViewById( R.id.settingsCallout );

		doneCallout.setOnClickListener( new DoneCalloutListener( this ) );
		addCallout.setOnClickListener( new CalloutListListener( this ) );
		deleteCallout.setOnClickListener( new CalloutCancelClickListener( this ) );
		settingsCallout.setOnClickListener( new UndoCalloutListener( this ) );
	}

	private void setupClipartControls()
	{
		mainFlipper.setDisplayedChild( 0 );

		Button addClipart = (Button)findViewById( R.id.addCallout );
		SeekBar sizeSeekBar = (SeekBar)findViewById( R.id.maskSizeSeekBar );
		RelativeLayout clipartOptions = (RelativeLayout)findViewById( R.id.clipartOptions );

		// Color options exist only for standalone clipart; collage items hide them.
		if( !collageApplied )
		{
			clipartOptions.setVisibility( View.VISIBLE );

			LinearLayout maskThumb = (LinearLayout)findViewById( R.id.edit_dashboard_select_color_button );
			MaskFilter mf = new MaskFilter();

			maskThumb.removeAllViews();
			maskThumb.addView( new CursorView( this, 0, mf, CursorView.MODE_OUTSIDE ) );
			clipartOptions.setOnClickListener( new ShowSettingsClickListener( this ) );
		}
		else
		{
			clipartOptions.setVisibility( View.GONE );
		}

		if( collageApplied )
			addClipart.setBackgroundDrawable( getResources().getDrawable( 2130838290 ) );
		else
			addClipart.setBackgroundDrawable( getResources().getDrawable( 2130838288 ) );

		findViewById( R.id.cancelCallout ).setOnClickListener( new ClipartDoneClickListener( this ) );
		addClipart.setOnClickListener( new ClipartListClickListener( this ) );
		findViewById( R.id.deleteCallout ).setOnClickListener( new ClipartCancelClickListener( this ) );
		findViewById( R.id.settingsCallout ).setOnClickListener( new ClipartDeleteClickListener( this ) );

		// A negative alpha from MainView means no item value, so the slider keeps its own
		// position.
		int seekBarPosition = mainView.getClipartAlpha() < 0 ? sizeSeekBar.getProgress() : mainView.getClipartAlpha();

		TextView bs = (TextView)findViewById( R.id.maskTextView );
		bs.setText( ": " + seekBarPosition );

		sizeSeekBar.setOnSeekBarChangeListener( new MaskSizeSeekBarListener( this ) );
	}

	private void setupFrameControls()
	{
		mainFlipper.setDisplayedChild( 0 );
		// Touch mode 1 is the same mode the drag button selects.
		MainView.touchMode = 1;

		findViewById( R.id.frame_zoom_in_btn ).setOnClickListener( this );
		findViewById( R.id.frame_zoom_out_btn ).setOnClickListener( this );
		findViewById( R.id.frame_undo ).setOnClickListener( this );
		findViewById( R.id.frame_redo ).setOnClickListener( this );

		findViewById( R.id.frameDone ).setOnClickListener( new FrameDoneClickListener( this ) );
		findViewById( R.id.frameTool ).setOnClickListener( new FrameListClickListener( this ) );
		findViewById( R.id.cancelFrame ).setOnClickListener( new FrameCancelClickListener( this ) );
	}

	private void saveToSdCard()
	{
		// Saving needs mounted external storage; otherwise only a log line and a toast.
		if( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) )
		{
			progressDialog = ProgressDialog.show( this, "", getString( 2131231206 ), true, true );
			SaveImageThread saveImageThread = new SaveImageThread( this );
			saveImageThread.start();
			// This toast is shown as soon as the thread starts, before the save has finished.
			ToastUtils.showToastLong( this, 2131230826 );
		}
		else
		{
			AppLog.logTagged( AppLog.TAG, "No SDcard installed" );
			ToastUtils.showToastLong( this, 2131230825 );
		}
	}

	final void setAsWallpaper()
	{
		if( checkStorage() )
		{
			// checkStorage has just saved the view, so the decoded file holds the current edit.
			Bitmap image = BitmapFactory.decodeFile( getCurrentImagePath() );

			try
			{
				setWallpaper( image );
				Toast.makeText( this, 2131230831, Toast.LENGTH_SHORT ).show();
			}
			catch( IOException e )
			{
				e.printStackTrace();
				Toast.makeText( this, 2131230828, Toast.LENGTH_SHORT ).show();
			}
		}
	}

	private void shareFiles( String intentString, String[] filePathArray )
	{
		// The copy and share work runs in CacheShareThread with the intent type and file paths;
		// sendToEmail passes null for the paths.
		progressDialog = ProgressDialog.show( this, "", getString( 2131231079 ), true, true );
		CacheShareThread cacheShareThread = new CacheShareThread( this, intentString, filePathArray );
		cacheShareThread.start();
	}

	public void resetTextArtSlider()
	{
		findViewById( R.id.textArtSizeController ).setVisibility( View.INVISIBLE );
		SeekBar sizeSeekBar = (SeekBar)findViewById( R.id.textArtSizeSeekBar );
		// Progress 50 maps to an arc of 0 in the mapping used by setupTextArtControls.
		sizeSeekBar.setProgress( 50 );

	}

	public void showTextArtSlider()
	{

		// Shows the arc slider only when there are items; otherwise it is hidden and reset.
		if( ItemManager.getInstance().getItems() != null && !ItemManager.getInstance().getItems().isEmpty() )
		{

			SeekBar sizeSeekBar = (SeekBar)findViewById( R.id.textArtSizeSeekBar );

			int textArtSliderPosition = 0;
			if( mainView.getTextArc() < 0 )
				textArtSliderPosition = sizeSeekBar.getProgress();
			else
				textArtSliderPosition = mainView.getTextArc();

			//sync with item in move/resize mode 
			Integer borderScale = (int)( 720f * textArtSliderPosition / 100f ) - 360;
			String scaleSign = ( borderScale > 0 ) ? "+" : "";
			sizeSeekBar.setProgress( textArtSliderPosition );

			findViewById( R.id.textArtSizeController ).setVisibility( View.VISIBLE );
			TextView bs = (TextView)findViewById( R.id.edit_text_panel_seekTextId );
			bs.setText( ": " + scaleSign + borderScale.toString() );
		}
		else
		{
			resetTextArtSlider();
		}
	}

	public void resetClipartSlider()
	{
		findViewById( R.id.sizeController ).setVisibility( View.INVISIBLE );

		TextView maskSizeTextView = (TextView)findViewById( R.id.maskTextView );
		// 255 is the slider's reset value, with a matching label.
		maskSizeTextView.setText( ": 255" );

		SeekBar sizeSeekBar = (SeekBar)findViewById( R.id.maskSizeSeekBar );
		sizeSeekBar.setProgress( 255 );
	}

	public void showClipartSlider()
	{

		// Same rule as showTextArtSlider: with no items the slider is hidden and reset to 255.
		if( ItemManager.getInstance().getItems() != null && !ItemManager.getInstance().getItems().isEmpty() )
		{

			SeekBar sizeSeekBar = (SeekBar)findViewById( R.id.maskSizeSeekBar );

			//sync with item in move/resize mode
			int clipartSliderPosition = 0;
			if( mainView.getClipartAlpha() < 0 )
				clipartSliderPosition = sizeSeekBar.getProgress();
			else
				clipartSliderPosition = mainView.getClipartAlpha();

			sizeSeekBar.setProgress( clipartSliderPosition );

			TextView maskSizeTextView = (TextView)findViewById( R.id.maskTextView );
			maskSizeTextView.setText( ": " + clipartSliderPosition );

			findViewById( R.id.sizeController ).setVisibility( View.VISIBLE );
		}
		else
		{
			resetClipartSlider();
		}
	}

	/**
	 * Every result first goes to SocialIntents. RESULT_OK results are routed by request code to
	 * MainView; cancels undo or send back to Goo; result code 1 reopens a category list; the
	 * search and login codes are checked last, whatever the result code.
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		SocialIntents.handleActivityResult( requestCode, resultCode, intent );

		if( resultCode == RESULT_OK )
		{
			switch (requestCode)
			{
			case 20:

				Bundle effectBundle = intent.getExtras();
				// Bottom child 2 is the effect panel.
				bottomFlipper.setDisplayedChild( 2 );

				// A new effect choice first commits the effect still pending from the previous
				// choice, so only one uncommitted effect exists at a time.
				if( effectApplied )
				{
					mainView.applyOperation( effectIndex );

					maybeShowInterstitial();
				}

				// setupSlider must come before selectEffect, which uses seekBar and effectBar.
				setupSlider();
				selectEffect( effectBundle.getInt( "selectedEffect" ) );
				effectApplied = true;

				Analytics.getInstance( this ).trackScreen( "main:effectDone" );
				break;

			case 21:

				Bundle toolBundle = intent.getExtras();
				bottomFlipper.setDisplayedChild( 3 );
				setupToolButtons();
				selectTool( toolBundle.getInt( "selectedTool" ) );
				break;

			case 22:
				rebuildMainView();
				showInternalAd( true );
				updateViewState();
				break;

			case 19:

				// Strokes are reset only when a sticker brush was already active, then existing
				// items are merged before the new brush is set.
				if( stickerApplied )
					mainView.resetStrokes();

				mainView.mergeItems();
				bottomFlipper.setDisplayedChild( 1 );

				findViewById( R.id.sizeController ).setVisibility( View.INVISIBLE );

				stickerApplied = true;
				setupStickerControls();

				Bundle stickerBundle = intent.getExtras();
				int type = stickerBundle.getInt( "symbolType" );
				String path = stickerBundle.getString( "symbolFilePath" );
				mainView.setBrush( path, type );
				break;

			case 12:

				// Only one text art layer is edited at a time: an active one is removed before the
				// new one is added, and the other items are merged.
				if( textArtApplied )
				{
					mainView.removeTextItem();
				}
				mainView.mergeItems();

				bottomFlipper.setDisplayedChild( 5 );

				textArtApplied = true;

				setupTextArtControls();

				Bundle textBundle = intent.getExtras();
				String text = textBundle.getString( "text" );
				textBundle.getInt( "styleIndex" );
				boolean isHorisontal = textBundle.getBoolean( "isHorisontal" );
				// Only horizontal text has an arc slider.
				if( isHorisontal )
				{
					findViewById( R.id.textArtSizeController ).setVisibility( View.VISIBLE );
				}
				else
				{
					findViewById( R.id.textArtSizeController ).setVisibility( View.INVISIBLE );
				}

				@SuppressWarnings( "unchecked" )
				HashMap<String, Object> hashMap = (HashMap<String, Object>)textBundle.getSerializable( "style" );

				//call to item's create method
				mainView.addTextArt( text, hashMap, isHorisontal );
				if( isHorisontal )
				{
					showTextArtSlider();
				}
				else
				{
					resetTextArtSlider();
				}
				break;

			case 13:

				// An edit result with no active text art layer is ignored.
				if( textArtApplied )
				{
					Bundle textArtBundle = intent.getExtras();
					String textArtContent = textArtBundle.getString( "text" );
					boolean isHorizontal = textArtBundle.getBoolean( "isHorisontal" );

					if( isHorizontal )
					{
						findViewById( R.id.textArtSizeController ).setVisibility( View.VISIBLE );
					}
					else
					{
						findViewById( R.id.textArtSizeController ).setVisibility( View.INVISIBLE );
					}

					@SuppressWarnings( "unchecked" )
					HashMap<String, Object> textArtStyle = (HashMap<String, Object>)textArtBundle.getSerializable( "style" );

					mainView.updateTextArt( textArtStyle, textArtContent, isHorizontal );
					replacingItem = false;
					Analytics.getInstance( this ).trackScreen( "main:replaceTextart" );
				}
				break;

			case 14:
				// Merges existing items and removes an active collage before the new callout is
				// built from the style at the returned index in CalloutStyles.styleList.
				mainView.mergeItems();
				if( collageApplied )
				{
					mainView.removeClipart();
				}
				bottomFlipper.setDisplayedChild( 1 );

				findViewById( R.id.sizeController ).setVisibility( View.INVISIBLE );

				calloutApplied = true;

				setupCalloutControls();

				Bundle clipBubbleBundle = intent.getExtras();

				String calloutText = clipBubbleBundle.getString( "text" );
				int selectedStyleIndex = clipBubbleBundle.getInt( "styleIndex" );
				int[] calloutResIdArray = clipBubbleBundle.getIntArray( "callout" );
				@SuppressWarnings( "unchecked" )
				HashMap<String, Object> styleHashMap = (HashMap<String, Object>)CalloutStyles.styleList.get( selectedStyleIndex );

				//calling to item's creation method
				mainView.createCallout( calloutResIdArray, calloutText, styleHashMap, selectedStyleIndex );
				break;

			case 16:

				if( replacingItem )
				{
					mainView.editClipart();
					replacingItem = false;
					Analytics.getInstance( this ).trackScreen( "main:replaceClipart" );
				}

				// A standalone clipart is replaced, but a collage item stays and the new clipart
				// is added beside it.
				if( clipartApplied && !collageApplied )
				{
					mainView.removeClipart();

				}

				mainView.mergeItems();

				bottomFlipper.setDisplayedChild( 1 );
				clipartApplied = true;

				findViewById( R.id.sizeController ).setVisibility( View.INVISIBLE );

				Bundle clipartBundle = intent.getExtras();
				int clipartId = clipartBundle.getInt( "clipartResId" );
				int clipartMode = clipartBundle.getInt( "clipartType" );
				int clipartFill = clipartBundle.getInt( "clipartFillColorType" );
				String clipartPath = clipartBundle.getString( "clipartPath" );

				boolean fromPicsinClipartFile = clipartBundle.getBoolean( "fromPicsinFile" );
				String clipartFileName = clipartBundle.getString( "fileName" );

				//calling to item's creation method
				mainView.addClipart( clipartId, clipartMode, clipartFill, clipartPath, fromPicsinClipartFile, clipartFileName );

				setupClipartControls();

				showClipartSlider();
				mainView.invalidate();
				break;

			case 18:
			{
				Bundle categoryBundle = intent.getExtras();
				int selectedCategory = categoryBundle.getInt( "selectedCategory" );
				// Package name and free count are passed on only when the category screen returned
				// them; freeCount becomes null when missing, while the frame branch below uses -1.
				String packageName = intent.hasExtra( "packageName" ) ? categoryBundle.getString( "packageName" ) : null;
				Integer freeCount = intent.hasExtra( "freeCount" ) ? Integer.valueOf( categoryBundle.getInt( "freeCount" ) ) : null;
				Intent clipartIntent = new Intent( this, SelectClipartActivity.class );
				clipartIntent.putExtra( "selectedCategory", selectedCategory );
				clipartIntent.putExtra( "packageName", packageName );
				clipartIntent.putExtra( "freeCount", freeCount );
				// The chosen clipart comes back as request code 16.
				startActivityForResult( clipartIntent, 16 );
				break;
			}

			case 23:
				bottomFlipper.setDisplayedChild( 4 );

				frameApplied = true;
				setupFrameControls();

				Bundle frameBundle = intent.getExtras();
				frameBundle.getInt( "frameResId" );
				String framePath = frameBundle.getString( "path" );
				String frameFileName = frameBundle.getString( "fileName" );

				boolean fromPicsinFrameFile = frameBundle.getBoolean( "fromPicsinFile" );

				//call to item's creation
				mainView.loadFrame( framePath, fromPicsinFrameFile, frameFileName );
				break;

			case 24:
			{
				Bundle categoryBundle = intent.getExtras();
				int selectedCategory = categoryBundle.getInt( "selectedCategory" );
				String packageName = intent.hasExtra( "packageName" ) ? categoryBundle.getString( "packageName" ) : null;
				Integer freeCount = intent.hasExtra( "freeCount" ) ? categoryBundle.getInt( "freeCount" ) : -1;
				Intent frameIntent = new Intent( this, SelectFrameActivity.class );
				frameIntent.putExtra( "selectedCategory", selectedCategory );
				frameIntent.putExtra( "packageName", packageName );
				frameIntent.putExtra( "freeCount", freeCount );
				// The chosen frame comes back as request code 23.
				startActivityForResult( frameIntent, 23 );
				break;
			}

			case 25:
				Bundle dialog2Bundle = intent.getExtras();
				String buttonCommand = dialog2Bundle.getString( "button" );
				// "button_ok" finishes the editor; the save option finishes only after
				// checkStorage succeeded and the save thread started.
				if( buttonCommand.equals( "button_ok" ) )
					finish();

				if( buttonCommand.equals( "button_saveSD" ) )
				{
					if( checkStorage() )
					{
						Analytics.getInstance( this ).trackCategoryEvent( "clicks", "cancel_dialog_save_sd", "clicked", 1 );
						saveToSdCard();
						finish();
					}
				}
				else if( buttonCommand.equals( "button_uploadToPicsinId" ) )
				{
					Analytics.getInstance( this ).trackCategoryEvent( "clicks", "cancel_dialog_upload_picsin", "clicked", 1 );
					if( checkStorage() )
						SocialIntents.shareViaTaldetor( this, getCurrentImagePath(), "Photo" );
				}
				else if( buttonCommand.equals( "button_postFB" ) )
				{
					Analytics.getInstance( this ).trackCategoryEvent( "clicks", "cancel_dialog_post_fb", "clicked", 1 );
					if( checkStorage() )
						SocialIntents.startFacebookWallPost( getCurrentImagePath(), 1230, "Photo", this );
				}
				else if( buttonCommand.equals( "button_share" ) )
				{
					Analytics.getInstance( this ).trackCategoryEvent( "clicks", "cancel_dialog_share", "clicked", 1 );
					exportImage( false );
				}

				else if( buttonCommand.equals( "button_backToGoo" ) )
				{
					// Shown only when onKeyDown asked for the back-to-Goo option (comingFrom 3 or
					// AppState.isPaused).
					backToGooAfterEdit();
				}

				break;
			case 26:
				Bundle promoBundle = intent.getExtras();
				Analytics.getInstance( this ).trackEvent( "use_" + promoBundle.getString( "type" ) + "_from_dialog" );

				// A promo choice opens the text art chooser preset with the returned type; its
				// result arrives as code 12.
				Intent intent1 = new Intent( this, SelectTextArtActivity.class );
				intent1.putExtra( "fromDialog", true );
				intent1.putExtra( "type", promoBundle.getString( "type" ) );
				startActivityForResult( intent1, 12 );

				break;
			case 30:
				finish();
				break;

			case 27:
				startCollagePreview( intent.getExtras().getString( "path" ), intent.getExtras().getInt( "degree" ) );
				break;

			case 28:
				if( replacingItem )
				{
					mainView.editClipart();
					replacingItem = false;
					Analytics.getInstance( this ).trackScreen( "main:replaceCollage" );
				}
				mainView.mergeItems();
				String collagePath = intent.getExtras().getString( "path" );
				bottomFlipper.setDisplayedChild( 1 );
				clipartApplied = true;
				collageApplied = true;
				setupClipartControls();
				findViewById( R.id.sizeController ).setVisibility( View.VISIBLE );
				// The collage is added as a clipart in mode 0 from the returned path, with no
				// resource id (-1) and no outline.
				mainView.addClipart( -1, 0, 1, collagePath, false, null );
				mainView.setOutlined( false );
				showClipartSlider();
				mainView.invalidate();
				break;

			case 29:
				Bundle brushBundle = intent.getExtras();
				int brushSize = brushBundle.getInt( "size" );
				int brushType = brushBundle.getInt( "type" );
				// Brush settings go straight to the view's effect runner.
				mainView.effectRunner.setStrokeSize( brushSize );
				mainView.effectRunner.setCapStyle( brushType );
				break;

			case 31:
				Bundle calloutEditBundle = intent.getExtras();
				String editedCalloutText = calloutEditBundle.getString( "text" );
				int editedStyleIndex = calloutEditBundle.getInt( "styleIndex" );
				int[] editedCalloutResIds = calloutEditBundle.getIntArray( "callout" );
				@SuppressWarnings( "unchecked" )
				HashMap<String, Object> editedStyle = (HashMap<String, Object>)CalloutStyles.styleList.get( editedStyleIndex );
				mainView.updateCallout( editedCalloutResIds, editedStyle, editedCalloutText, editedStyleIndex );
				break;

			case 32:

				String heroPath = intent.getExtras().getString( "path" );
				// A new image from another screen becomes the current and original path, restarts
				// the promo count and shows the editor.
				if( heroPath != null )
				{
					AppSettings.getInstance().setCurrentPath( heroPath );
					preferences.setOriginalImagePath( heroPath );
					AppState.path = heroPath;

					adCounter = 0;
					rebuildMainView();
					showEditorView();
				}
				break;
			case 76:
				// Items are merged before the new image replaces the current path.
				mainView.mergeItems();
				applyBorderPath( intent.getExtras().getString( "path" ) );
				Analytics.getInstance( this ).trackScreen( "main:borderDone" );
				break;

			case 71:
				pendingCropPath = intent.getExtras().getString( "path" );
				// A null path leaves the crop state and the view unchanged.
				if( pendingCropPath != null )
				{
					cropActive = true;
					freeCropped = false;
					rebuildMainView();
				}
				break;

			case 72:
				pendingCropPath = intent.getExtras().getString( "path" );
				// The strip preview is built from the pending path even when it is null.
				mainView.buildStripPreview();
				break;
			case 74:
				startShapeCrop( intent.getExtras().getInt( "shape" ) );
				break;
			case 75:
				Bundle shapeBundle = intent.getExtras();

				startShapeCollagePreview( shapeBundle.getString( "path" ), 0, true, shapeBundle.getInt( "resId" ) );

				break;
			case 73:

				pendingCropPath = intent.getExtras().getString( "path" );
				if( pendingCropPath != null )
				{
					cropActive = true;
					freeCropped = false;
					rebuildMainView();
				}
				break;

			case 1230:
				// Request codes 1230 and 1233 post ShowToastFinishRunnable, and 1231 and 1232 post
				// ShowToastRunnable, on the UI thread.
				runOnUiThread( new ShowToastFinishRunnable( this ) );

				break;

			case 1231:
				runOnUiThread( new ShowToastRunnable( this ) );

				break;

			case 1232:
				runOnUiThread( new ShowToastRunnable( this ) );

				break;
			case 1233:
				runOnUiThread( new ShowToastFinishRunnable( this ) );

				break;

			default:
				break;
			}
		}
		else if( resultCode == RESULT_CANCELED )
		{
			switch (requestCode)
			{
			case 14:
				// Cancelling the chooser when the editor was opened with comingFrom 3 returns the
				// original image path through launchBackToGoo.
				if( comingFrom == 3 )
				{
					launchBackToGoo( imagePath );
				}
				break;
			case 16:
			case 18:

				if( comingFrom == 3 )
				{
					launchBackToGoo( imagePath );
				}

				break;

			case 22:
				cancelEffect();
				break;

			case 71:
			case 73:
			case 75:
				// A cancelled crop returns to the default panels without changing the image.
				updateViewState();
				break;

			default:
				break;
			}
		}

		// Result code 1 from the item screens means go back to the category list, so the category
		// chooser opens again.
		if( resultCode == 1 )
		{
			switch (requestCode)
			{
			case 16:
				startClipartSelect();
				break;

			case 23:
				startFrameSelect();
				break;
			default:
				break;
			}
		}
		if( resultCode == FlickrSearchImagesActivity.resultCode && requestCode == 1222 )
		{
			SocialIntents.onSearchClosed( this );
		}
		if( resultCode == PicasaSearchImagesActivity.resultCode && requestCode == 1224 )
		{
			SocialIntents.onSearchClosed( this );
		}

		// After a login screen the matching action runs only if the session now has an access
		// token, whatever the result code.
		if( requestCode == 1228 )
		{
			if( Session.getInstance().getCurrentUser().getAccessToken() != null )
				SocialIntents.startFacebookWallPost( getCurrentImagePath(), 1231, "Photo", this );

		}
		else if( requestCode == 1227 )
		{
			if( Session.getInstance().getCurrentUser().getAccessToken() != null )
				SocialIntents.startFacebookUpload( getCurrentImagePath(), "Photo", 1232, this );
		}
		else if( requestCode == 1229 )
		{
			if( Session.getInstance().getCurrentUser().getAccessToken() != null )
				SocialIntents.openFacebookLikePage( this );
		}
	}

	public void onClick( View view )
	{
		// Handles the buttons that register this activity as listener; the panel buttons wired
		// with their own listener objects do not come here.
		switch (view.getId())
		{

		case R.id.buttonFlipHorizontal:
			flipImage( 1 );
			Analytics.getInstance( this ).trackScreen( "main:flip_horizontal" );
			break;

		case R.id.buttonFlipVertical:
			flipImage( 2 );
			Analytics.getInstance( this ).trackScreen( "main:flip_vertical" );
			break;

		case R.id.buttonRotateLeft:
			// Mode 1 rotates one way and mode 2 the other; rotateImage rebuilds the view after
			// each step.
			rotateImage( 1 );
			Analytics.getInstance( this ).trackScreen( "main:rotate_undo" );
			break;

		case R.id.buttonRotateRight:
			rotateImage( 2 );
			Analytics.getInstance( this ).trackScreen( "main:rotate_redo" );
			break;

		case R.id.drag_btn:
			// Touch mode 1 makes touches pan the image instead of editing it.
			MainView.touchMode = 1;
			Analytics.getInstance( this ).trackScreen( "main:effect_drag" );
			break;

		case R.id.zoom_out_btn:
			mainView.zoomOut();
			Analytics.getInstance( this ).trackScreen( "main:effect_zoomout" );
			break;

		case R.id.zoom_in_btn:
			mainView.zoomIn();
			Analytics.getInstance( this ).trackScreen( "main:effect_zoomin" );
			break;

		case R.id.frame_undo:
			// Mode 1 and mode 2 rotate the frame in opposite directions.
			mainView.rotateFrame( 1 );
			Analytics.getInstance( this ).trackScreen( "main:frame_undo" );
			break;

		case R.id.frame_redo:
			mainView.rotateFrame( 2 );
			Analytics.getInstance( this ).trackScreen( "main:frame_redo" );
			break;

		case R.id.frame_zoom_in_btn:
			mainView.zoomIn();
			Analytics.getInstance( this ).trackScreen( "main:frame_zoomin" );
			break;

		case R.id.frame_zoom_out_btn:
			mainView.zoomOut();
			Analytics.getInstance( this ).trackScreen( "main:frame_zoomout" );
			break;

		case R.id.exportToGoo:
			exportImage( false );
			Analytics.getInstance( this ).trackScreen( "main:export" );
			break;

		case R.id.sendToEmail:
			// Null file paths: what is shared is decided inside CacheShareThread.
			shareFiles( "email", null );
			Analytics.getInstance( this ).trackCategoryEvent( "clicks", "send_from_button", "clicked", 1 );
			Analytics.getInstance( this ).trackScreen( "main:email" );
			break;

		case R.id.backToCameraCounter:
			showDialog( 2 );
			break;

		case R.id.menuButtonBack:
			showDialog( 8 );
			break;

		case R.id.internalAdLayout:
			Analytics.getInstance( this ).trackCategoryEvent( "clicks", "internal_ad_from_bg", "clicked", 1 );
			// a click on the background also counts as a button click
		case R.id.internalAdButton:
			Analytics.getInstance( this ).trackCategoryEvent( "clicks", "internal_ad_from_button", "clicked", 1 );

			// The action follows the promo type last set by showInternalAd.
			switch (internalAdType)
			{
			case 0:
				Analytics.getInstance( this ).trackCategoryEvent( "clicks", "internal_ad_post_to_wall", "clicked", 1 );
				if( checkStorage() )
					SocialIntents.startFacebookWallPost( getCurrentImagePath(), 1231, "Photo", this );
				Analytics.getInstance( this ).trackScreen( "main:internalad_wallPost" );
				break;
			case 1:
				Analytics.getInstance( this ).trackCategoryEvent( "clicks", "internal_ad_upload_fb", "clicked", 1 );
				if( checkStorage() )
					SocialIntents.startFacebookUpload( getCurrentImagePath(), "Photo", 1232, this );
				Analytics.getInstance( this ).trackScreen( "main:internalad_fbUpload" );
				break;
			case 3:
				Analytics.getInstance( this ).trackCategoryEvent( "clicks", "internal_ad_like", "clicked", 1 );
				SocialIntents.openFacebookLikePage( this );
				Analytics.getInstance( this ).trackScreen( "main:internalad_like" );
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Marks the rotation as pending so revertTool can undo it, and rebuilds the view so it shows.
	 */
	private void rotateImage( int mode )
	{
		mainView.rotateImage( mode );
		rotateChanged = true;
		rebuildMainView();
	}

	private void flipImage( int mode )
	{
		mainView.flipImage( mode );
		flipChanged = true;
		rebuildMainView();
	}

	/**
	 * Ends a done action: with save the screen is exported into the picture now, saved with every
	 * edit as the current image that the share and the other screens read (without, the caller's
	 * next step saves it), and the action is counted without the interstitial's save thread.
	 */
	static void exportImage( MainActivity activity, boolean save )
	{
		// The storage check is used for its side effect: the view is saved through saveRecent when
		// storage is available; the boolean result is not used.
		if( save )
			activity.checkStorage();
		activity.showInternalAd( false );
	}

	public void exportImage( boolean forGoo )
	{
		// Unlike the other progress dialogs, this one cannot be cancelled, so the user waits for
		// SaveAndOpenThread.
		progressDialog = ProgressDialog.show( this, "", getString( 2131231198 ), false, false );
		SaveAndOpenThread saveAndOpenThread = new SaveAndOpenThread( this, forGoo );
		saveAndOpenThread.start();
	}

	private void startCrop( int outputX, int outputY, int aspectX, int aspectY, boolean noFaceDetection, int requestCode )
	{
		if( checkStorage() )
		{
			Intent intent;
			// Reflection.isSdkIntMissing selects CropImageVer3 instead of CropImage.
			if( Reflection.isSdkIntMissing() )
			{
				intent = new Intent( this, CropImageVer3.class );
			}
			else
			{
				intent = new Intent( this, CropImage.class );
			}

			// Read after checkStorage saved the view, so the crop starts from the current edit.
			String path = getCurrentImagePath();
			intent.putExtra( "imagePath", path );
			intent.putExtra( "noFaceDetection", noFaceDetection );
			intent.putExtra( "outputX", outputX );
			intent.putExtra( "outputY", outputY );
			intent.putExtra( "aspectX", aspectX );
			intent.putExtra( "aspectY", aspectY );
			intent.putExtra( "degree", 0 );
			intent.putExtra( "scale", true );
			// The crop screens get the same 600 by 450 divided by AppState.scale size that
			// rebuildMainView uses.
			intent.putExtra( "width", (int)( 600f / AppState.scale ) );
			intent.putExtra( "height", (int)( 450f / AppState.scale ) );

			startActivityForResult( intent, requestCode );
		}
	}

	private void startFreeCrop()
	{
		// No storage check here; selectTool runs checkStorage before calling this.
		Intent intent = new Intent( this, CollageFreeCropActivity.class );
		intent.putExtra( "path", getCurrentImagePath() );
		intent.putExtra( "degree", 0 );
		intent.putExtra( "width", (int)( 600f / AppState.scale ) );
		intent.putExtra( "height", (int)( 450f / AppState.scale ) );
		startActivityForResult( intent, 73 );
	}

	private void startShapeCrop( int shape )
	{
		if( checkStorage() )
		{
			Intent intent = new Intent( this, CollageCropActivity.class );
			intent.putExtra( "imagePath", getCurrentImagePath() );
			intent.putExtra( "shape", shape );
			intent.putExtra( "width", (int)( 600f / AppState.scale ) );
			intent.putExtra( "height", (int)( 450f / AppState.scale ) );
			intent.putExtra( "degree", 0 );
			// The output size equals the main view size, so the shape result fills the editor
			// canvas.
			intent.putExtra( "outputWidth", (int)( 600f / AppState.scale ) );
			intent.putExtra( "outputHeight", (int)( 450f / AppState.scale ) );
			startActivityForResult( intent, 75 );
		}
	}

	private void startCollageShapeSelect()
	{
		Intent intent = new Intent( this, SelectCollageCropShape.class );
		startActivityForResult( intent, 74 );
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Set when StartActivity wants the editor to reload: the promo count restarts, the view is
		// rebuilt from the current path and the flag is cleared so it runs once.
		if( StartActivity.returnToMain )
		{
			adCounter = 0;
			rebuildMainView();
			StartActivity.returnToMain = false;
			showEditorView();
		}
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		// The view refits itself to the new screen dimensions.
		mainView.fitScreen();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		releaseResources();
	}

	/**
	 * The static flags and MainView transforms outlive this instance, so they are reset here;
	 * backgroundApplied, replacingItem, resized and pendingCropPath are left as they are. The
	 * current path goes back to AppState.path and all items are cleared.
	 */
	final void releaseResources()
	{
		mainView.release();

		rotateChanged = false;
		flipChanged = false;
		MainView.rotationSteps = 0;
		cropActive = false;
		freeCropped = false;
		resizeWidth = 0;
		resizeHeight = 0;

		stickerApplied = false;
		textArtApplied = false;
		clipartApplied = false;
		effectApplied = false;
		calloutApplied = false;
		collageApplied = false;
		frameApplied = false;

		fromDrawing = false;

		AppSettings.getInstance().setCurrentPath( AppState.path );
		ItemManager.getInstance().clear();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// The back key is consumed, returning true, so it opens the cancel dialog instead of
		// finishing; its choice comes back as request code 25.
		boolean result = true;

		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			Analytics.getInstance( this ).trackEvent( "dialog_cancel_drawing" );
			Intent cancelIntent = new Intent( this, CancelDialogActivity.class );
			if( comingFrom == 3 || AppState.isPaused )
			{
				cancelIntent.putExtra( "showBackToGoo", true );

			}
			startActivityForResult( cancelIntent, 25 );
		}
		else
		{
			result = super.onKeyDown( keyCode, event );
		}
		return result;
	}

	/**
	 * Returns true only when storage is available, and then first saves the MainView contents with
	 * saveRecent; callers depend on that save so later reads of getCurrentImagePath see the
	 * current edit.
	 */
	final boolean checkStorage()
	{
		boolean result = false;

		if( BitmapUtils.isStorageAvailable( this ) )
		{
			mainView.saveRecent();
			result = true;
		}

		return result;
	}

	private void showEditorView()
	{
		bottomFlipper.setDisplayedChild( 0 );
		mainFlipper.setDisplayedChild( 1 );
	}

	final void updateViewState()
	{
		// Active sessions show the editor (mainFlipper child 1); inactive ones show bottom child 0
		// and leave mainFlipper as it is.
		if( AppState.isActive )
			showEditorView();
		else
			bottomFlipper.setDisplayedChild( 0 );
	}

	public String getCurrentImagePath()
	{
		// Falls back to the path stored in the preferences when AppSettings has no current path.
		String currentPath = AppSettings.getInstance().getCurrentPath();

		if( currentPath == null )
			currentPath = preferences.getOriginalImagePath();

		return currentPath;
	}

	private void maybeShowInterstitial()
	{
		if( !interstitialShown )
			new SaveFlagThread( this ).start();
	}

	/**
	 * Counts one done action and marks the editor active. On ad-supported builds, every 11th
	 * stored done action (11, 22 and so on) starts a like check when a network is connected, and
	 * the session counter picks which promo to show.
	 */
	void showInternalAd( boolean showInterstitialAd )
	{
		AppState.isActive = true;

		preferences.incrementDoneActionCount();

		adCounter++;

		if( showInterstitialAd )
			maybeShowInterstitial();

		if( AdConfig.isAdSupported() )
		{
			if( preferences.getDoneActionCount() % 11 == 0 && NetworkUtils.isConnected( this ) )
			{
				FacebookCheckAppLike dialog = new FacebookCheckAppLike( this, getString( 2131230755 ) );
				dialog.setListener( new FacebookDialogListener( this, dialog ) );
				dialog.checkLike();
			}

			// Walks i from the array length down to 1 and takes the first i where adCounter is a
			// multiple of 3 * i. With three entries: a count of 9 picks i = 3, 6 picks i = 2 (6 %
			// 9 is not 0), 3 picks i = 1, and 4 shows nothing.
			for( int i = FacebookLikeHelper.likeAnimFlags.length; i != 0; i-- )
			{
				if( adCounter % ( i * 3 ) == 0 )
				{
					// The random index picks the tracked source and the flipper child, adIndex +
					// 1, leaving child 0 for the default view.
					int adIndex = new Random().nextInt( FacebookLikeHelper.likeSourceCodes.length );
					Analytics.getInstance( this ).trackEvent( "internal_ad_" + FacebookLikeHelper.likeActionNames[i - 1] );
					Analytics.getInstance( this ).trackEvent( "internal_ad_" + FacebookLikeHelper.likeSourceNames[adIndex] );
					TextView textView = (TextView)findViewById( R.id.bottomPromoTextView );
					textView.setText( FacebookLikeHelper.likeButtonIds[i - 1] );
					TextView buttonTextView = (TextView)findViewById( R.id.internalAdTextId );
					buttonTextView.setText( FacebookLikeHelper.likeButtonIds[i - 1] );
					((ImageView)findViewById( R.id.internalAdImageId )).setVisibility( View.GONE );
					internalAdType = FacebookLikeHelper.likeAnimFlags[i - 1];

					// The promo stays up for 15000 ms before the scheduled task runs.
					scheduleAdFlip( 15000, adIndex + 1 );
					break;
				}
			}
		}
	}

	void scheduleAdFlip( long delay, int displayedFlipper )
	{
		adFlipper.setDisplayedChild( displayedFlipper );
		// A new Timer per call; the task runs on the timer's background thread, not on the UI
		// thread.
		new Timer().schedule( new ScheduledAdFlipTask( this ), delay );
	}

	private void launchBackToGoo( String goodPath )
	{
		// Runs in BackToGooThread with the given path and is tracked right away, without waiting
		// for the thread.
		BackToGooThread backToGooThread = new BackToGooThread( this, goodPath );
		backToGooThread.start();
		Analytics.getInstance( this ).trackScreen( "main:backToGoo" );
	}

	final void backToGooAfterEdit()
	{
		// Shows a cancellable progress dialog and starts BackToGooEditThread for the edited image.
		progressDialog = ProgressDialog.show( this, "", getString( 2131231198 ), true, true );
		BackToGooEditThread backToGooEditThread = new BackToGooEditThread( this );
		backToGooEditThread.start();
		Analytics.getInstance( this ).trackScreen( "main:backToGooAfterEdit" );
	}

	final void showPromoDialog()
	{
		// Opens the color picker with ClipartColorListener as the callback, color -1 and no
		// default transparency.
		showCustomDialog( new ClipartColorListener( this ), -1, false );
	}

	private void showCustomDialog( ColorSelectedListener listener, int color, boolean defaultTransparency )
	{

		ColorPickerDialog colorPickerDialog = new ColorPickerDialog( this, listener, color, defaultTransparency );
		// show is called only when the new dialog is not already showing.
		if( !colorPickerDialog.isShowing() )
		{
			colorPickerDialog.show();
		}
	}

}
