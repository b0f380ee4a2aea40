package com.taldetor.android.photo.picsinphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Service;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Other apps ask the service which version of this app is installed, through its binder. */
@RunWith(RobolectricTestRunner.class)
public class PicsInServiceTest
{
	@Test
	@SuppressWarnings("unchecked")
	public void bindsOnlyForItsActionAndAnswersTheVersionCode() throws Exception
	{
		Class<? extends Service> type = (Class<? extends Service>) Class
				.forName("com.taldetor.android.photo.picsinphoto.PicsInService");
		Service service = Robolectric.buildService(type).create().get();

		assertNull(service.onBind(new Intent("some.other.Action")));
		IPicsinRemoteService remote = (IPicsinRemoteService) service
				.onBind(new Intent(IPicsinRemoteService.class.getName()));
		int versionCode = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
		assertEquals(versionCode, new JSONObject(remote.getInfo(null)).getInt("vc"));
	}
}
