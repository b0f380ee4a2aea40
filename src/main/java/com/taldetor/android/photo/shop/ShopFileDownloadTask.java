/*
 * Downloads one URL to a file under the external storage root on an AsyncTask background thread,
 * publishing percent progress as it goes. downloadFile first connects only to learn the content
 * length, then opens a fresh stream and copies it in 1 KB chunks into folderName/fileName,
 * creating folders as needed. Each chunk publishes the percentage through publishProgress and,
 * when a cache key was given, also stores it in progressMap under that key, so code holding only
 * the map can read it. Exceptions are printed and the result is always null.
 */
package com.taldetor.android.photo.shop;

import android.os.AsyncTask;
import android.os.Environment;

import com.taldetor.android.AppLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ShopFileDownloadTask extends AsyncTask{
    
    private String folderName = null;
    private String fileName = null;
    private String cacheKey = null;
    /**
     * Receives cacheKey mapped to the latest percent; it is written only when cacheKey is
     * non-null.
     */
    private HashMap progressMap = null;
    

    @Override
    protected Object doInBackground(Object... params) {
        // Only params[0] is used as the URL; the cast needs callers to pass a String[], as
        // execute(new String[]{...}) does.
        return downloadFile((String[]) params);
    }
    
    public ShopFileDownloadTask(String folderName, String fileName,String cacheKey, HashMap progressMap) {
        this.folderName = folderName;
        this.fileName = fileName;
        this.cacheKey = cacheKey;
        this.progressMap = progressMap;
    }
    
    protected String downloadFile(String... downloadUrls) {
        try {
            URL url= new URL(downloadUrls[0]);
            AppLog.logMessage("No Cach - download from - ", url);
            try {
                HttpURLConnection con = (HttpURLConnection)url.openConnection();
                con.setDoInput(true);
                con.setDefaultUseCaches(false);
                con.setUseCaches(false);
                con.connect();
                // getContentLength returns -1 when the server sends no length; progress then stays
                // 0 for the whole download.
                int fileLength = con.getContentLength();
                // After this disconnect the body is fetched by openStream below as a separate
                // request.
                con.disconnect();
                
                InputStream input = null;
                try {
                    File SDCardRoot = Environment.getExternalStorageDirectory();
                    input= new BufferedInputStream(url.openStream());
                    // With storage missing or read-only nothing is written, and the opened input
                    // is only closed in the finally block.
                    if(SDCardRoot.exists() && SDCardRoot.canWrite())  {
                        AppLog.logMessage("sdcard state:", Environment.getExternalStorageState());
                        File FolderPath = new File(SDCardRoot, this.folderName);
                        // mkdirs also creates missing parent folders; if the folder already exists
                        // it returns false, which is not checked.
                        FolderPath.mkdirs();
                        File TempFile = new File(FolderPath, this.fileName);

                        try {
                            // On an existing file createNewFile returns false and leaves it, and
                            // the FileOutputStream below then truncates it.
                            TempFile.createNewFile();
                        } catch (IOException e) {
                            AppLog.logError("error creating file", e);
                        }
                        if(TempFile.exists() && TempFile.canWrite()){
                            OutputStream output= new FileOutputStream(TempFile);
                            try {
                            byte data[] = new byte[1024];
                            long downloadedBytes= 0;
                            int downloadProgress = 0;
                            int count;
                            while((count = input.read(data)) !=-1)  {
                                downloadedBytes+=count;
                                // Multiplying in long before dividing keeps precision and avoids
                                // int overflow; 51200 of 204800 bytes gives 5120000 / 204800 = 25.
                                downloadProgress = fileLength > 0 ? (int) ((downloadedBytes * 100) / fileLength) : 0;
                                publishProgress(new Integer[]{downloadProgress});
                                
                                if(this.cacheKey!=null){
                                    this.progressMap.put(cacheKey, downloadProgress);
                                }
                                output.write(data,0,count);
                            }
                            output.flush();output.close();input.close();
                            } finally {
                                // Closes the output even when a read or write throws; on success
                                // it was already closed, and a second close does nothing.
                                output.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // an invalid URL is ignored silently
        }
        return null;
    }
}
