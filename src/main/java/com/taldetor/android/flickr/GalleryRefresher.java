package com.taldetor.android.flickr;

/**
     * reset the web view to the empty grid and refresh the tag list
     */
    class GalleryRefresher implements Runnable {

        final ItemClickListener owner;

        GalleryRefresher(ItemClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Same reset as GridHtmlLoader, plus notifying the tag adapter so the gallery redraws.
            owner.activity.webView.clearView();
            owner.activity.webView.removeAllViews();

            owner.activity.webView.loadUrl("about:blank");

            owner.activity.webView.loadData(owner.activity.gridHtml, "text/html", "utf-8");
            owner.activity.adapter.notifyDataSetChanged();
        }
    }
