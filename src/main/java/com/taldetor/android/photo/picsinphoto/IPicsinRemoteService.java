/*
 * Binder interface with a single call that takes a string and returns a string.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.IInterface;

public interface IPicsinRemoteService extends IInterface
{
	public java.lang.String getInfo(java.lang.String param);
}
