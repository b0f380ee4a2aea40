/*
 * Tells the tags adapter its data changed, so rows are redrawn and the highlight follows the new
 * selectedTagIndex.
 */
package com.taldetor.android.picasa;

class PicasaSearchNotifyRunnable
    implements Runnable
{

    PicasaSearchNotifyRunnable(PicasaSearchItemClickListener picasasearchitemclicklistener)
    {
        owner = picasasearchitemclicklistener;
    }

    public void run()
    {
        owner.activity.tagsAdapter.notifyDataSetChanged();
    }

    final PicasaSearchItemClickListener owner;
}
