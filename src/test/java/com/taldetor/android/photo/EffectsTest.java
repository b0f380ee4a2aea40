package com.taldetor.android.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.taldetor.android.photo.effects.EffectCatalog;
import com.taldetor.android.photo.view.MainView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The effects of the editor's effect screen, one of each family, computed by the imageop library:
 * the editor opens on a JPEG whose left half is red and right half blue, the effect is picked on
 * SelectEffectActivity and the picture the editor saves is checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest
{
	static final int W = 64, H = 32;

	@After
	public void closeEditor()
	{
		if (EditorTest.editor != null)
			EditorTest.editor.pause().stop().destroy();
		EditorTest.editor = null;
	}

	static int position(int effectId)
	{
		int i = 0;
		while (EffectCatalog.effectIds[i] != effectId)
			i++;
		return i;
	}

	/** Opens the effect screen from the editor's menu; the screen has drawn its thumbnails. */
	static Activity effectScreen(Activity a) throws Exception
	{
		EditorTest.clickMenu(a, 9);
		return EditorTest.build(shadowOf(a).peekNextStartedActivityForResult().intent);
	}

	/** Picks the effect on the effect screen and hands the screen's result to the editor. */
	static void pick(Activity a, int effectId) throws Exception
	{
		Activity effects = effectScreen(a);
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).getNextStartedActivity(); // the same start, so that EditorTest.nextStarted waits for the next one
		GridView grid = (GridView) effects.findViewById(R.id.effect_grid_view);
		grid.performItemClick(null, position(effectId), position(effectId));
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(effects).getResultIntent());
	}

	/** Waits until the editor's "Working..." dialog closes: the library's result has come back. */
	static void awaitResult(Activity a) throws Exception
	{
		for (int i = 0; i < 200 && ((MainActivity) a).progressDialog.isShowing(); i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(!((MainActivity) a).progressDialog.isShowing());
	}

	/** Applies the effect to the whole picture and returns the picture the editor saves. */
	static Bitmap applied(int effectId) throws Exception
	{
		Activity a = EditorTest.open(EditorTest.writePicture(W, H));
		pick(a, effectId);
		Dialog modes = ShadowDialog.getLatestDialog();
		if (modes != ((MainActivity) a).progressDialog)
			shadowOf((AlertDialog) modes).clickOnItem(1); // "Whole picture", where the effect asks
		awaitResult(a);
		return EditorTest.savedForDrawing(a);
	}

	/** Paints a stroke down the picture's left edge, as wide as the brush (30 pixels). */
	static void strokeDownTheLeftEdge(Activity a)
	{
		MainView view = (MainView) ((ViewGroup) a.findViewById(R.id.mainLineaLayout)).getChildAt(0);
		float x = view.offsetX + 10, y = view.offsetY;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, x, y + 500, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y + 1000, 0));
	}

	static void assertColour(int expected, int actual)
	{
		assertEquals(Color.red(expected), Color.red(actual), 30);
		assertEquals(Color.green(expected), Color.green(actual), 30);
		assertEquals(Color.blue(expected), Color.blue(actual), 30);
	}

	@Test
	public void effectScreenShowsThumbnailsMadeByTheLibrary() throws Exception
	{
		Activity effects = effectScreen(EditorTest.open(EditorTest.writePicture(W, H)));
		GridView grid = (GridView) effects.findViewById(R.id.effect_grid_view);
		View cell = grid.getAdapter().getView(position(31), null, grid);
		Bitmap negative = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.thumb_image_view)).getDrawable()).getBitmap();
		assertColour(Color.CYAN, negative.getPixel(negative.getWidth() / 4, negative.getHeight() * 3 / 4));
	}

	@Test
	public void grayscaleWeighsTheColours() throws Exception
	{
		Bitmap saved = applied(30);
		int red = saved.getPixel(5, 5), blue = saved.getPixel(W - 5, 5);
		assertEquals(76, Color.red(red), 6);
		assertEquals(29, Color.red(blue), 6);
		assertEquals(Color.red(red), Color.blue(red));
		assertEquals(Color.red(blue), Color.green(blue));
	}

	@Test
	public void edgesKeepOnlyTheBorder() throws Exception
	{
		Bitmap saved = applied(24);
		assertColour(Color.BLACK, saved.getPixel(5, 5));
		assertTrue(Color.red(saved.getPixel(W / 2, 5)) > 60);
	}

	@Test
	public void blurMixesTheHalves() throws Exception
	{
		Bitmap saved = applied(21);
		assertColour(Color.RED, saved.getPixel(5, 5));
		int nearBorder = saved.getPixel(W / 2 - 2, 5);
		assertTrue(Color.blue(nearBorder) > 50 && Color.red(nearBorder) > 120);
	}

	@Test
	public void shearSlantsTheBorder() throws Exception
	{
		Bitmap saved = applied(11);
		assertColour(Color.RED, saved.getPixel(W / 2 + 2, 0));
		assertColour(Color.BLUE, saved.getPixel(W / 2 - 3, H - 1));
	}

	@Test
	public void vignetteDarkensTheCorners() throws Exception
	{
		Bitmap saved = applied(39);
		assertTrue(Color.red(saved.getPixel(0, 0)) < 100);
		assertColour(Color.RED, saved.getPixel(H / 2, H / 2));
	}

	@Test
	public void colourSplashPaintsTheColourBack() throws Exception
	{
		Activity a = EditorTest.open(EditorTest.writePicture(W, H));
		pick(a, 33);
		awaitResult(a);
		strokeDownTheLeftEdge(a);
		Bitmap saved = EditorTest.savedForDrawing(a);
		assertColour(Color.RED, saved.getPixel(5, H / 2));
		assertColour(Color.rgb(76, 76, 76), saved.getPixel(W / 2 - 5, H / 2));
	}

	@Test
	public void negativePaintedWithTheBrush() throws Exception
	{
		Activity a = EditorTest.open(EditorTest.writePicture(W, H));
		pick(a, 31);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // "Paint with a brush"
		awaitResult(a);
		strokeDownTheLeftEdge(a);
		Bitmap saved = EditorTest.savedForDrawing(a);
		assertColour(Color.CYAN, saved.getPixel(5, H / 2));
		assertColour(Color.RED, saved.getPixel(W / 2 - 5, H / 2));
	}

	/** Applies Negative to the photo of the collage screen the editor's menu opens, then presses OK or Cancel and Done. */
	static Bitmap collageNegative(int button) throws Exception
	{
		Activity a = EditorTest.open(EditorTest.writePicture(W, H));
		EditorTest.clickMenu(a, 8);
		Activity collage = EditorTest.build(shadowOf(a).getNextStartedActivityForResult().intent);
		collage.findViewById(R.id.collage_preview_effect_btn).performClick();
		Intent started = shadowOf(collage).getNextStartedActivityForResult().intent;
		Activity effects = EditorTest.build(started);
		int position = 0;
		while (EffectCatalog.filterIds[position] != 31)
			position++;
		((GridView) effects.findViewById(R.id.effect_grid_view)).performItemClick(null, position, position);
		shadowOf(collage).receiveResult(started, Activity.RESULT_OK, shadowOf(effects).getResultIntent());
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++)
		{
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		collage.findViewById(button).performClick();
		collage.findViewById(R.id.collage_preview_done_btn).performClick();
		return EditorTest.decode(shadowOf(collage).getResultIntent().getStringExtra("path"));
	}

	@Test
	public void collagePhotoTakesItsEffect() throws Exception
	{
		Bitmap saved = collageNegative(R.id.collage_preview_effect_ok_btn);
		assertColour(Color.CYAN, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
	}

	@Test
	public void cancelledCollageEffectLeavesThePhoto() throws Exception
	{
		Bitmap saved = collageNegative(R.id.collage_preview_effect_cancel_btn);
		assertColour(Color.RED, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 2));
	}
}
