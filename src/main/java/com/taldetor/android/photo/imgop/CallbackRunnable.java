/*
 * Runnable that, when run, reads the owner's listener, effectId and output at that moment and
 * passes the last two to the listener; it does nothing while no listener is set.
 */
package com.taldetor.android.photo.imgop;

class CallbackRunnable implements Runnable   {
    final AsyncImageOp owner;
    
    CallbackRunnable(AsyncImageOp owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (owner.listener != null) owner.listener.onBufferAvailable(owner.effectId, owner.output);
    }
}
