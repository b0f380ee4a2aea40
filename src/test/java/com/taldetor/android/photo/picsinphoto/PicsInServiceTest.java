package com.taldetor.android.photo.picsinphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taldetor.android.photo.R;

import garteto.StubServer;
import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.account.SessionState;
import garteto.api.ItemApi;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PicsInServiceTest
{
	/** Other apps ask the service, found by its action, which version of this app is installed. */
	@Test
	@SuppressWarnings("unchecked")
	public void bindsOnlyForItsActionAndAnswersTheVersionCode() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent(IPicsinRemoteService.class.getName()).setPackage(app.getPackageName());
		Class<? extends Service> type = (Class<? extends Service>) Class
				.forName(app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
		Service service = Robolectric.buildService(type).create().get();

		assertNull(service.onBind(new Intent("some.other.Action")));
		IPicsinRemoteService remote = (IPicsinRemoteService) service.onBind(bind);
		int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		assertEquals(versionCode, new JSONObject(remote.getInfo(null)).getInt("vc"));
	}

	/** The start screen signs in and starts the service, which notifies a comment on the user's picture. */
	@Test
	@SuppressWarnings("unchecked")
	public void commentOnTheUsersPictureIsNotifiedAfterTheStartScreenSignsIn() throws Exception
	{
		StubServer.start();
		AccountServerTest.register(AccountServerTest.unique("bea"), "secret1");
		JSONObject commenter = Session.getInstance().getCurrentUser().toJson();
		AccountServerTest.register(AccountServerTest.unique("cid"), "secret1");
		JSONObject owner = Session.getInstance().getCurrentUser().toJson();
		File picture = File.createTempFile("picture", ".png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
		int item = Integer.parseInt((String) ItemApi.uploadItem(owner, 1, "a", "Sea", "sea", true, null, picture.getPath(), 0,
				new JSONObject()).get("itemId"));
		ItemApi.commentItem(item, owner.getInt("id"), commenter, "Nice");
		// the app starts again: its session signs in anew
		Session.getInstance().setState(SessionState.INITIAL);
		// a start screen of an earlier test that signs in late records its service start here too: forget those
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null);

		View progress = Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.progerssBarContainer);
		// the screen hides its progress bar once signed in, then starts the service
		for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<Service> service = Robolectric.buildService((Class<Service>) Class.forName(started.getComponent().getClassName()), started)
				.create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int i = 0; i < 200 && shadowOf(notifications).getAllNotifications().isEmpty(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertEquals("'Ann Lee' commented on your pic!", shadowOf(notifications).getAllNotifications().get(0).tickerText);

		// the owner follows nobody: with the followings list the first start stored, the next start still notifies a like
		ItemApi.rateItem(item, owner.getInt("id"), commenter, 5);
		service.startCommand(0, 2);
		for (int i = 0; i < 200 && shadowOf(notifications).getAllNotifications().size() < 2; i++)
		{
			Thread.sleep(25);
		}
		assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "'Ann Lee' liked your pic!".equals(String.valueOf(n.tickerText))));
	}
}
