/*
 * Runnable that, when built with true, ends the user-check thread's activity with result code
 * 4540. When built with false, it does nothing.
 */
package com.taldetor.android.gallery.activity;

class FinishRunnable implements Runnable {
	final UserCheckThread owner;
    private final boolean finished;

    FinishRunnable(UserCheckThread usercheckthread, boolean flag) {
        owner = usercheckthread;
        finished = flag;
    }

    public void run() {
        if (finished) {
            owner.activity.setResult(4540);
            owner.activity.finish();
        }
    }
}
