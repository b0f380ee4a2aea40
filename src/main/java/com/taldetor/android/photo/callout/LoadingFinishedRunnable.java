/*
 * Runs on the UI thread after CalloutLoaderThread has built every view. It clears loadingCallouts
 * before calling onCalloutsLoaded, so that callback already sees loading as finished.
 */
package com.taldetor.android.photo.callout;

class LoadingFinishedRunnable implements Runnable {
   final CalloutLoaderThread loader;

   LoadingFinishedRunnable(CalloutLoaderThread loader) {
      this.loader = loader;
   }

   public void run() {
      this.loader.activity.loadingCallouts = false;
      this.loader.activity.onCalloutsLoaded();
   }
}
