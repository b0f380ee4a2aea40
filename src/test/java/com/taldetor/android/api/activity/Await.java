package com.taldetor.android.api.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where the server replies arrive, until a screen shows the outcome. */
public final class Await
{
    public static void until(final String what, final BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; (i < 200) && !done.getAsBoolean(); i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }
}
