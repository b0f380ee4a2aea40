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
        for (int i = 0; !done.getAsBoolean(); i++)
        {
            assertTrue("timed out waiting for " + what, i < 200);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    public static void until(final BooleanSupplier done) throws InterruptedException
    {
        until("the condition", done);
    }
}
