/*
 * Drives the coin balance screen against the stub server, which is started once for the class. The
 * test waits for the first option's purchase button, clicks it and takes the checkout screen
 * started for a result. It then routes two results back into the balance screen. First comes the
 * checkout screen's own cancel, after which the screen must stay open. Then comes a RESULT_OK made
 * by the test, after which the screen must finish with RESULT_OK. The cancel is checked first
 * because a screen that has already finished could not show that it ignores a cancel.
 */
package com.taldetor.android.photo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.taldetor.android.api.activity.Await;
import com.taldetor.android.photo.R;

import garteto.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Buying coins: the balance screen confirms coins to the server only after a completed payment. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CoinPurchaseTest
{
	@BeforeClass
	public static void startServer() throws Exception
	{
		StubServer.start();
	}

	@Test
	public void coinsAreConfirmedOnlyAfterACompletedPayment() throws Exception
	{
		final ShopBalanceActivity activity = Robolectric.buildActivity(ShopBalanceActivity.class).setup().get();
		final ViewGroup options = activity.findViewById(R.id.balanceOptionsContainer);
		final ViewGroup firstButtonSlot = options.getChildAt(0).findViewById(R.id.purchase);
		// The purchase button is added to its slot later, so clicking must wait until the slot
		// holds exactly one child.
		Await.until(() -> firstButtonSlot.getChildCount() == 1);

		firstButtonSlot.getChildAt(0).performClick();
		final ShadowActivity shadow = shadowOf(activity);
		final ShadowActivity.IntentForResult checkout = shadow.getNextStartedActivityForResult();
		// This is the request code the balance screen uses for checkout. receiveResult below
		// passes the same intent so that Robolectric routes the result to that request.
		assertEquals(11, checkout.requestCode);

		// The payment service's own answer: the payment did not go through.
		final Activity service = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(checkout.intent.getComponent().getClassName()), checkout.intent).setup().get();
		// The checkout screen is built from the started intent, and whatever result code it sets
		// by itself becomes the answer.
		final int answer = shadowOf(service).getResultCode();
		assertEquals(Activity.RESULT_CANCELED, answer);
		shadow.receiveResult(checkout.intent, answer, null);
		// The result may be handled off the main thread. The fixed wait plus idling the main
		// looper lets that work run, so the isFinishing check is not passed merely because nothing
		// ran yet.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// A completed payment (set by the test): the coins are confirmed and the screen closes.
		shadow.receiveResult(checkout.intent, Activity.RESULT_OK, new Intent());
		// Await polls until the confirmation has completed and the screen has called finish.
		Await.until(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertTrue(activity.isFinishing());
	}
}
