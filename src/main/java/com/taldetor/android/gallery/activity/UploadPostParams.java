/*
 * Value holder for one post-target row of GalleryUploadPostToActivity. It holds a text, a caption,
 * an enabled flag, a position and a count, all given to the constructor. Of these, only enabled
 * and caption can be changed afterwards.
 */
package com.taldetor.android.gallery.activity;

public class UploadPostParams {
    final GalleryUploadPostToActivity activity;

    /**
     * These defaults are always overwritten, because the constructor below is the only way to
     * build an instance.
     */
    private String text = "";
    private String caption = "";
    private boolean enabled = false;
    private int position = -1;
    private int count;

    /**
     * The argument order differs from the field order: text, count, caption, position, enabled.
     */
    public UploadPostParams(GalleryUploadPostToActivity activity, String text, int count, String caption, int position, boolean enabled) {
        this.activity = activity;
        this.text = text;
        this.position = position;
        this.enabled = enabled;
        this.caption = caption;
        this.count = count;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPosition() {
        return position;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getCount() {
        return count;
    }

}
