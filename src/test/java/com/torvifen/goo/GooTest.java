/*
 * Checks GooActivity end to end with a photo whose left half is red and right half blue, judging
 * each result by sampling for red at fractions of the picture. Each test opens the screen through
 * GooScreens and acts on the GL view or its buttons. It then reads the screen, or the file a save
 * hands to the next screen, answering the quality dialog and the back dialog along the way. The
 * controller fields hold the activities a test leaves open so that the @After method can pause or
 * tear them down; a test that destroys one itself sets its field to null.
 */
package com.torvifen.goo;

import static com.torvifen.goo.GooScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.CheckBoxPreference;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The goo screen as the start screen opens it with a photo: the warp, reset, rotate, the saves and
 * their hand-ons, the settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GooTest
{
	private ActivityController<GooActivity> controller;
	private ActivityController<MainActivity> editor;
	private ActivityController<GooEffectActivity> effect;

	/** Pausing a goo screen lets its render thread give up the GL surface for the next test. */
	@After
	public void pause()
	{
		// Goo screens are only paused here, while the editor is also taken through stop and
		// destroy.
		if (controller != null)
			controller.pause();
		if (effect != null)
			effect.pause();
		if (editor != null)
			editor.pause().stop().destroy();
	}

	private GooActivity open() throws Exception
	{
		// photo() writes the 200 x 400 red-and-blue JPEG to the cache, and its path goes in as the
		// "path" extra.
		controller = GooScreens.open(new Intent(RuntimeEnvironment.getApplication(), GooActivity.class).putExtra("path", photo()));
		return controller.get();
	}

	/** The goo dragged to the right, then saved by one of the hand-ons; the file it is handed. */
	private static Bitmap saved(String path)
	{
		// Saves are named Goo_ followed by digits with a .png extension, for example Goo_1234.png.
		assertTrue(path, new File(path).getName().matches("Goo_\\d+\\.png"));
		Bitmap saved = BitmapFactory.decodeFile(path);
		// The photo's red ends at half its width, so 0.3 across is red before and after a drag.
		// 0.6 across turns red only if the drag moved the red rightwards, and 0.1 in height, above
		// the drag line, must not turn red.
		assertTrue("left of the middle still red", red(saved, 0.3, 0.5));
		assertTrue("the drag took the red to the right", red(saved, 0.6, 0.5));
		assertFalse("above the drag it stays blue", red(saved, 0.6, 0.1));
		return saved;
	}

	private static void quality(String button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// "Hi Res" presses the positive button; any other label presses the negative one.
		dialog.getButton(button.equals("Hi Res") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	private void back(GooActivity goo, String button)
	{
		// Back starts the back dialog as an activity, which is answered at once with the id name
		// of the pressed button in the "button" extra.
		goo.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		Intent dialog = shadowOf(goo).getNextStartedActivity();
		shadowOf(goo).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra("button", button));
	}

	@Test
	public void dragWarpsThePhotoAndResetRestoresIt() throws Exception
	{
		GooActivity goo = open();
		Bitmap before = screen(goo);
		assertTrue(red(before, 0.3, 0.5));
		// Before the drag, 0.6 across lies in the blue half.
		assertFalse(red(before, 0.6, 0.5));

		drag(goo.gooView);
		assertTrue("the drag took the red to the right", red(screen(goo), 0.6, 0.5));

		// button_crop resets the warp, so the screen must then equal the first capture pixel for
		// pixel.
		goo.findViewById(R.id.button_crop).performClick();
		idle(100);
		assertTrue(screen(goo).sameAs(before));
	}

	@Test
	public void rotateReloadsThePhotoTurned() throws Exception
	{
		GooActivity goo = open();
		// button_reload turns and reloads the photo, so busy is polled again, for up to 200 rounds
		// of 40 ms.
		goo.findViewById(R.id.button_reload).performClick();
		for (int i = 0; i < 200 && goo.busy; i++)
			idle(40);
		Bitmap turned = screen(goo);
		// Turning the 200 x 400 picture puts its red half at the top, so 0.25 in height is red and
		// 0.75 is not.
		assertTrue("the red half is on top", red(turned, 0.5, 0.25));
		assertFalse(red(turned, 0.5, 0.75));
	}

	@Test
	public void sendSharesTheHiResSave() throws Exception
	{
		GooActivity goo = open();
		drag(goo.gooView);
		goo.findViewById(R.id.btnSend).performClick();
		quality("Hi Res");
		Intent share = nextStarted(goo);
		assertEquals("com.taldetor.android.gallery.activity.GalleryUploadActivity", share.getComponent().getClassName());
		Bitmap saved = saved(share.getStringExtra("path"));
		// The Hi Res save keeps the photo's full height of 400 pixels.
		assertEquals(400, saved.getHeight());
	}

	@Test
	public void uploadFromTheBackDialogGetsTheLowResSave() throws Exception
	{
		GooActivity goo = open();
		drag(goo.gooView);
		back(goo, "button_uploadToPicsinId");
		quality("Low Res");
		Intent upload = nextStarted(goo);
		assertEquals("com.taldetor.android.ui.share.SaveExportActivity", upload.getComponent().getClassName());
		Bitmap saved = saved(upload.getData().toString());
		// The Low Res save is as tall as the view rather than the photo.
		assertEquals(goo.gooView.getHeight(), saved.getHeight());
	}

	@Test
	public void saveToSdFromTheBackDialogPutsTheWarpInTheGallery() throws Exception
	{
		GooActivity goo = open();
		drag(goo.gooView);
		back(goo, "button_saveSD");
		quality("Low Res");
		// Saving to SD ends by finishing the screen, and up to 300 rounds of 20 ms are allowed for
		// that.
		for (int i = 0; i < 300 && !goo.isFinishing(); i++)
			idle(20);
		// The newest row among the media store's images is taken as the save and read back through
		// its DATA path.
		android.database.Cursor gallery = goo.getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { android.provider.MediaStore.Images.Media.DATA }, null, null, null);
		assertTrue(gallery.moveToLast());
		Bitmap saved = BitmapFactory.decodeFile(gallery.getString(0));
		gallery.close();
		assertTrue("the drag took the red to the right", red(saved, 0.6, 0.5));
		assertFalse("above the drag it stays blue", red(saved, 0.6, 0.1));
	}

	@Test
	public void facebookFromTheBackDialogGetsTheSave() throws Exception
	{
		GooActivity goo = open();
		drag(goo.gooView);
		back(goo, "button_postFB");
		quality("Hi Res");
		Intent post = nextStarted(goo);
		assertEquals("com.taldetor.android.facebook.activity.FacebookControllerActivity", post.getComponent().getClassName());
		saved(post.getStringExtra("path"));
	}

	@Test
	public void editOpensTheEditorWithTheSave() throws Exception
	{
		GooActivity goo = open();
		drag(goo.gooView);
		goo.findViewById(R.id.btnEdit).performClick();
		Intent editor = nextStarted(goo);
		assertEquals("com.taldetor.android.photo.MainActivity", editor.getComponent().getClassName());
		// comingFrom tells the editor which screen opened it; from goo it is 3.
		assertEquals(3, editor.getIntExtra("comingFrom", 0));
		saved(editor.getStringExtra("path"));
		assertTrue(goo.isFinishing());
		// destroy fails if the main thread stays blocked on the GL thread for 10 s. controller is
		// then nulled so that @After does not pause a destroyed screen, and the editor is built so
		// that @After can destroy it.
		destroy(controller, goo.gooView);
		controller = null;
		this.editor = Robolectric.buildActivity(MainActivity.class, editor).setup();
	}

	@Test
	public void paintOpensTheDrawingWithTheSave() throws Exception
	{
		GooActivity goo = open();
		drag(goo.gooView);
		goo.findViewById(R.id.btnPaint).performClick();
		Intent drawing = nextStarted(goo);
		assertEquals("com.taldetor.android.photo.draw.DrawingActivity", drawing.getComponent().getClassName());
		saved(drawing.getStringExtra("path"));
	}

	private static void tilt(SensorManager sensors, float leftToRight)
	{
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { leftToRight, 0, 9.8f - leftToRight }).build());
	}

	@Test
	public void aHeldTiltSlidesThePictureAndItComesBackWhenFlat() throws Exception
	{
		GooActivity goo = open();
		SensorManager sensors = (SensorManager) goo.getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager has no accelerometer until one is added here.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ReflectionHelpers.setStaticField(TiltSensorManager.class, "hasSensor", null);
		goo.findViewById(R.id.button_sensor).performClick();
		tilt(sensors, 9.8f);
		idle(3000);
		// With the tilt held for 3 s the picture has moved, so 0.56, just right of the halfway
		// border, reads red.
		assertTrue("the red half slid right", red(screen(goo), 0.56, 0.5));
		tilt(sensors, 0);
		idle(3000);
		// After lying flat for 3 s, the border returns to 0.5, so 0.53 is blue again.
		assertFalse("back at rest", red(screen(goo), 0.53, 0.5));
		goo.findViewById(R.id.button_stop).performClick();
	}

	@Test
	public void settingsFromTheMenuReachTheRenderer() throws Exception
	{
		GooActivity goo = open();
		// In full screen the photo fills the view, so its red reaches the left edge at 0.02.
		assertTrue(red(screen(goo), 0.02, 0.5));
		// Menu item 1 is expected to start PreferencesActivity.
		assertTrue(shadowOf(goo).clickMenuItem(1));
		Intent started = shadowOf(goo).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), started.getComponent().getClassName());
		// The goo screen is paused, as it would be behind the settings, and resumed after they
		// finish.
		controller.pause();
		PreferenceActivity settings = Robolectric.buildActivity(PreferencesActivity.class, started).setup().get();
		((CheckBoxPreference) settings.findPreference("pref_full_screen")).setChecked(false);
		settings.finish();

		controller.resume();
		Bitmap fitted = null;
		// Polls for up to 200 rounds of 40 ms until a capture shows no red at the left edge.
		for (int i = 0; i < 200 && (fitted == null || red(fitted, 0.02, 0.5)); i++)
		{
			idle(40);
			fitted = screen(goo);
		}
		// With full screen off the photo keeps its aspect, leaving a border at the left edge while
		// 0.2 across is still in the red half.
		assertFalse("the photo keeps its aspect, with a border beside it", red(fitted, 0.02, 0.5));
		assertTrue(red(fitted, 0.2, 0.5));
	}

	@Test
	public void aNewGridSizeFromTheSettingsRebuildsTheMesh() throws Exception
	{
		GooActivity goo = open();
		controller.pause();
		// Preferences are changed while the screen is paused, so that resume reads them.
		PreferenceManager.getDefaultSharedPreferences(goo).edit().putString("pref_width", "40").commit();
		controller.resume();
		GooRenderer2 renderer = goo.gooView.renderer;
		// Ready once the vertex buffer exists with a capacity of 41*21*3, the size the test
		// expects from a grid width of 40; the drag must still warp after the rebuild.
		for (int i = 0; i < 200 && (renderer.vertexBuffer == null || renderer.vertexBuffer.capacity() != 41 * 21 * 3); i++)
			idle(40);
		drag(goo.gooView);
		assertTrue("the drag took the red to the right", red(screen(goo), 0.6, 0.5));
	}

	@Test
	public void aDecimalGridSizeFromTheSettingsFallsBackToTheDefault() throws Exception
	{
		GooActivity goo = open();
		controller.pause();
		PreferenceManager.getDefaultSharedPreferences(goo).edit().putString("pref_width", "12.5").commit();
		controller.resume();
		// "12.5" is not an integer, so the grid width stays at the default of 20.
		assertEquals(20, goo.gooView.gridWidth);
		drag(goo.gooView);
		assertTrue("the drag took the red to the right", red(screen(goo), 0.6, 0.5));
	}

	@Test
	public void editorsGooEffectGivesTheEditorTheWarpedPicture() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The editor is opened with the photo and comingFrom 4, with storage mounted first as
		// GooScreens.open does.
		editor = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("path", photo()).putExtra("comingFrom", 4)).setup();
		MainActivity a = editor.get();
		AdapterView<?> menu = (AdapterView<?>) a.findViewById(R.id.borderGallery);
		// Item 9 of the border gallery opens the effects list for a result.
		menu.performItemClick(null, 9, 9);
		Intent effects = shadowOf(a).getNextStartedActivityForResult().intent;
		// Picking effect 32 of type 2 makes the editor start GooEffectActivity with request code
		// 22.
		shadowOf(a).receiveResult(effects, Activity.RESULT_OK, new Intent().putExtra("selectedEffect", 32).putExtra("type", 2));
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(22, started.requestCode);

		// The window gains focus as in open, and busy is then polled before the drag.
		effect = Robolectric.buildActivity(GooEffectActivity.class, started.intent).setup().windowFocusChanged(true);
		GooEffectActivity goo = effect.get();
		for (int i = 0; i < 200 && goo.busy; i++)
			idle(40);
		drag(goo.mainView);
		goo.findViewById(R.id.pshopwavesaveButton).performClick();
		for (int i = 0; i < 200 && !goo.isFinishing(); i++)
			idle(40);
		destroy(effect, goo.mainView);
		effect = null;
		// The effect screen's result code and data are forwarded to the editor as if that screen
		// had returned, after it has been destroyed.
		shadowOf(a).receiveResult(started.intent, shadowOf(goo).getResultCode(), shadowOf(goo).getResultIntent());

		// Item 3 then starts a screen that is given the edited picture's path, and that picture
		// must carry the warp.
		menu.performItemClick(null, 3, 3);
		Bitmap edited = BitmapFactory.decodeFile(nextStarted(a).getStringExtra("path"));
		assertTrue(red(edited, 0.3, 0.5));
		assertTrue("the drag took the red to the right", red(edited, 0.6, 0.5));
	}
}
