/*
 * Runnable that shows a toast naming the newly followed user, reaching the activity through
 * owner.parent.adapter. FollowResultCallback posts it with runOnUiThread.
 */
package garteto.imageloader;

import garteto.model.Activity2;
import garteto.util.ToastUtils;

class FollowToastTask implements Runnable {
    private final Activity2 item;
    final FollowResultCallback owner;

    FollowToastTask(FollowResultCallback owner, Activity2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        ToastUtils.show(owner.parent.adapter.activity, "Now you follow to " + item.getUser().getName());
    }
}
