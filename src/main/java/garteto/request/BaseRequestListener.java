/*
 * Gives request listeners default handling for four kinds of error. Each handler logs the message
 * through AppLog and prints the stack trace, and none of them uses the state argument. Subclasses
 * inherit these and override the ones they need.
 */
package garteto.request;

import com.taldetor.android.AppLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import garteto.netfault.RequestException;

public abstract class BaseRequestListener implements RequestListener {

    @Override
    public void onError(MalformedURLException e, Object state) {
        AppLog.log("BaseRequestListener : ", e.getMessage());
        e.printStackTrace(); 
    }

    @Override
    public void onError(IOException e, Object state) {
        AppLog.log("BaseRequestListener : ", e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onError(FileNotFoundException e, Object state) {
        AppLog.log("BaseRequestListener : ", e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onError(RequestException e, Object state) {
        AppLog.log("BaseRequestListener : ", e.getMessage());
        e.printStackTrace();
    }
}
