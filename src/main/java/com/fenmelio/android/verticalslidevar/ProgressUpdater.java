/*
 * Runnable that carries one progress, max and fromUser triple. When run, it passes them to the
 * bar's doRefreshProgress and then stores itself in the bar's mProgressUpdater field. setValues
 * overwrites the triple, so a stored instance can be refilled before it runs again.
 */
package com.fenmelio.android.verticalslidevar;

class ProgressUpdater implements Runnable
{
    private int progress;
    private int max;
    private boolean fromUser;
    final VerticalProgressBar bar;
    
    ProgressUpdater(VerticalProgressBar bar, int progress, int max, boolean fromUser)
    {
        this.bar = bar;
        this.progress = progress;
        this.max = max;
        this.fromUser = fromUser;
    }
    
    @Override
    public void run()
    {
        bar.doRefreshProgress(progress, max, fromUser);
        bar.mProgressUpdater = this;
    }
    
    public void setValues(int progress, int max, boolean fromUser)
    {
        this.progress = progress;
        this.max = max;
        this.fromUser = fromUser;
    }
}
