package com.taldetor.android.gallery.activity;

class GalleryWebReloadTask implements Runnable {
    final GalleryViewRefreshThread thread;
    
    GalleryWebReloadTask(GalleryViewRefreshThread thread) {
        this.thread = thread;
    }
    
    /**
     * Shows the view, reloads the bundled tag page, then tells the list adapter its data changed.
     */
    public void run() {
        thread.view.findViewById(2131428178).setVisibility(0);
        thread.view.webView.loadUrl("file:///android_asset/items_by_tag.html");
        thread.view.itemAdapter.notifyDataSetChanged();
    }
}
