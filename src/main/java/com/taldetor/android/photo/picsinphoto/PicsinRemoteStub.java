/*
 * Server side of the binder interface. It registers itself under the interface descriptor, then
 * dispatches incoming transactions: it reads the string argument for getInfo and writes back the
 * result, and unknown codes go to Binder.
 */
package com.taldetor.android.photo.picsinphoto;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PicsinRemoteStub extends Binder implements IPicsinRemoteService
{
	/** Construct the stub and attach it to the interface. */
	public PicsinRemoteStub()
	{
		this.attachInterface(this, "com.taldetor.android.photo.picsinphoto.IPicsinRemoteService");
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		switch (code)
		{
		// Answers the descriptor query, so that clients can check which interface they are bound
		// to.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.taldetor.android.photo.picsinphoto.IPicsinRemoteService");
			return true;
		case TRANSACTION_getInfo:
			{
				// Rejects a parcel not written for this interface descriptor before its argument
				// is read.
				data.enforceInterface("com.taldetor.android.photo.picsinphoto.IPicsinRemoteService");
				java.lang.String _arg0;
				_arg0 = data.readString();
				java.lang.String _result = this.getInfo(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
		}
		return super.onTransact(code, data, reply, flags);
	}

	static final int TRANSACTION_getInfo = IBinder.FIRST_CALL_TRANSACTION + 0;
}
