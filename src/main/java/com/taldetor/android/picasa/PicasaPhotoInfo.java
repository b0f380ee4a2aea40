/*
 * Mutable holder of a photo's URLs and local file paths; the search select callback reads path
 * from it to return the chosen file to the caller.
 */
package com.taldetor.android.picasa;

public class PicasaPhotoInfo
{

    /**
     * Every field starts null, so getPath and getThumbnailPath return null until their setters are
     * called.
     */
    public PicasaPhotoInfo()
    {
        url = null;
        thumbnailUrl = null;
        path = null;
        thumbnailPath = null;
        title = null;
    }

    public void setUrl(String s)
    {
        url = s;
    }

    public void setThumbnailUrl(String s)
    {
        thumbnailUrl = s;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String s)
    {
        path = s;
    }

    public String getThumbnailPath()
    {
        return thumbnailPath;
    }

    public void setThumbnailPath(String s)
    {
        thumbnailPath = s;
    }

    private String url;
    private String thumbnailUrl;
    private String path;
    private String thumbnailPath;
    private String title;
}
