/*
 * Sends a GET for the session device's user record through a UserRequest when reload() is called.
 * onRequestCompleted only logs the request and reply and returns true, so no reply data is kept.
 */
package garteto.account;

import com.taldetor.android.AppLog;

import garteto.net.Request;
import garteto.net.Response;
import garteto.model2.User;

public class UserDetailLoader extends ApiResponse {

    private static final String TAG = UserDetailLoader.class.getSimpleName() + " - ";

    User sessionUser = null;

    public UserDetailLoader(TaskListener controller) {
        super(Session.getInstance(), controller);
    }

    @Override
    boolean isReady() {
        return true;
    }

    @Override
    boolean onRequestCompleted(Request request, Response response) {
        AppLog.debug(TAG, "onRequestCompleted() - req:", request, " res:", response);

        return true;
    }
  
    public void reload() {
        // Device info is read from the registered Session at call time, so setInstance must have
        // run.
        UserRequest request = new UserRequest(getRequestListener(), Session.getInstance().getDeviceInfo());
        beginRequest();
        execute(request);

    }

}
