package com.taldetor.android.facebook.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.taldetor.android.api.activity.Await;

import garteto.account.AccountServerTest;
import garteto.account.Session;
import garteto.account.UserSessionRequest;

/** Set-up for the Facebook screens against the stand-in (stubs/server/FacebookServer.java). */
final class FacebookFixtures
{
	static String email(final String prefix)
	{
		return AccountServerTest.unique(prefix) + "@mail.example";
	}

	/** A JPEG of one colour, as the camera or the editor leaves it. */
	static File jpeg(final String name, final int color) throws Exception
	{
		final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		final Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	static byte[] bytes(final File file) throws Exception
	{
		return Files.readAllBytes(file.toPath());
	}

	static byte[] get(final String url) throws Exception
	{
		try (InputStream in = new URL(url).openStream())
		{
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	/** Where a page sends the browser (not followed). */
	static String redirect(final String url) throws Exception
	{
		final HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setInstanceFollowRedirects(false);
		c.getResponseCode();
		return c.getHeaderField("Location");
	}

	static String enc(final String s) throws Exception
	{
		return URLEncoder.encode(s, "UTF-8");
	}

	/** The user fills in the sign-in page of the latest dialog; its redirect goes to the dialog's WebViewClient. */
	static void signIn(final String email, final String name) throws Exception
	{
		ShadowLooper.idleMainLooper();
		final WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		final String location = redirect(shadowOf(page).getLastLoadedUrl() + "&email=" + enc(email) + "&name=" + enc(name));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, location);
	}

	static WebView find(final View view)
	{
		if (view instanceof WebView)
		{
			return (WebView) view;
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				final WebView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Another Facebook user's own sign-in (that user's app, for set-up): the token issued. */
	static String token(final String email, final String name) throws Exception
	{
		return redirect("https://m.facebook.com/dialog/oauth?client_id=1&redirect_uri=fbconnect://success&email=" + enc(email)
				+ "&name=" + enc(name)).replaceFirst(".*access_token=([^&]*).*", "$1");
	}

	/** The app's session user links the Facebook account of that e-mail, as the app does after a connect; its id. */
	static String link(final String email, final String name) throws Exception
	{
		final String token = token(email, name);
		final String id;
		try (InputStream in = new URL("https://graph.facebook.com/me?access_token=" + token).openStream())
		{
			id = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getString("id");
		}
		new UserSessionRequest(new AccountServerTest.Outcome()).submitCredentials(id, name, email, "https://www.facebook.com/profile.php?id=" + id, token);
		Await.until("link", () -> id.equals(Session.getInstance().getCurrentUser().getFacebookAccount()));
		return id;
	}

	/** Stub-only set-up: the two users become friends; the friend's id. */
	static String befriend(final String user, final String friend, final String friendName) throws Exception
	{
		final HttpURLConnection c = (HttpURLConnection) new URL("https://graph.facebook.com/stub/friends").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = c.getOutputStream())
		{
			out.write(new JSONObject().put("user", user).put("friend", friend).put("friend_name", friendName).toString().getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream())
		{
			return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("friend").getString("id");
		}
	}

	/** A photo upload by another user's client (set-up), tagging the given user ids. */
	static void upload(final String token, final File photo, final String... tagged) throws Exception
	{
		final StringBuilder tags = new StringBuilder("[");
		for (final String id : tagged)
		{
			tags.append(tags.length() > 1 ? "," : "").append("{\"tag_uid\":\"").append(id).append("\"}");
		}
		final String b = "xYzBoundary";
		final HttpURLConnection c = (HttpURLConnection) new URL("https://graph.facebook.com/me/photos").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + b);
		try (OutputStream out = c.getOutputStream())
		{
			out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"access_token\"\r\n\r\n" + token + "\r\n--" + b
					+ "\r\nContent-Disposition: form-data; name=\"tags\"\r\n\r\n" + tags.append(']') + "\r\n--" + b
					+ "\r\nContent-Disposition: form-data; filename=\"picture\"\r\n\r\n").getBytes("UTF-8"));
			out.write(bytes(photo));
			out.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
		}
		c.getInputStream().close();
	}

	/** The Facebook main screen, started as SocialIntents.startFacebookLogin starts it. */
	static FacebookControllerActivity mainScreen()
	{
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookControllerActivity.class);
		intent.putExtra("fbAppId", "000000000000000");
		intent.putExtra("fbToken", "imitate invalid");
		intent.putExtra("method", "main");
		return Robolectric.buildActivity(FacebookControllerActivity.class, intent).setup().get();
	}

	/** The screen of that type started last (for a result), waiting for the start; earlier starts are passed over. */
	static <T extends Activity> T started(final Activity activity, final Class<T> type) throws Exception
	{
		final Intent[] found = new Intent[1];
		Await.until(type.getSimpleName(), () -> {
			for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(activity).getNextStartedActivityForResult()) != null; )
			{
				if (r.intent.getComponent() != null && type.getName().equals(r.intent.getComponent().getClassName()))
				{
					found[0] = r.intent;
				}
			}
			return found[0] != null;
		});
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void back(final Activity from, final Activity to) throws Exception
	{
		Await.until("result of " + from.getClass().getSimpleName(), from::isFinishing);
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	static Object bridge(final WebView view)
	{
		return shadowOf(view).getJavascriptInterface("obj");
	}

	static Dialog latestDialog()
	{
		return ShadowDialog.getLatestDialog();
	}
}
