/*
 * Receives the result buffer of an image operation and applies it to the MainView. It loads the
 * buffer, dismisses the progress dialog, points displayBitmap and effectSource at the runner's
 * base bitmap, clears the processor's listener and redraws.
 */
package com.taldetor.android.photo.view;

import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.imgop.BufferListener;

import java.nio.Buffer;

class MainViewOperationCallback implements BufferListener
{
    final MainView mainView;
    
    MainViewOperationCallback(final MainView mainView) {
        this.mainView = mainView;
    }
    
    @Override
    public void onBufferAvailable(final int mode, final Buffer buffer) {
        this.mainView.loadFromBuffer(buffer);
        // Any failure here, such as a context that is not a MainActivity, is swallowed so the
        // bitmap update still happens.
        try {
            ((MainActivity)this.mainView.getContext()).progressDialog.dismiss();
        }
        catch (Exception ex) {}
        this.mainView.displayBitmap = this.mainView.effectSource = this.mainView.effectRunner.getBaseBitmap();
        MainView.effectProcessor.setListener(null);
        this.mainView.invalidate();
    }
}
