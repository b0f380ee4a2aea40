/*
 * Background thread that calls the owning listener's activity shareBySms once.
 */
package com.taldetor.android.ui.share;

class RunDialogThread extends Thread {
    final ProgressClickListener owner;
    
    RunDialogThread(ProgressClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.activity.shareBySms();
    }
}
