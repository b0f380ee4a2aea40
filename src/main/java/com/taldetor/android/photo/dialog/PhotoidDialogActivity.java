package com.taldetor.android.photo.dialog;

import android.app.Activity;

/**
 * Empty activity with no layout or behavior of its own.
 */
public class PhotoidDialogActivity  extends  Activity{
}
