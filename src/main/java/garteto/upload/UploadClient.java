package garteto.upload;

import java.util.HashMap;

import garteto.account.Session;
import garteto.api.ItemApi;
import garteto.fault.ErrorCodeException;
import garteto.model.Activity2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a picture of the session user to the public gallery, as a published item without album,
 * tags or location.
 */
public class UploadClient {

    private UploadClient() {
    }

    /**
     * Returns the gallery's answer: "error" 0, "message" "ok" and "item" {"id"} on success,
     * otherwise "error" 1 and the failure as "message".
     */
    public static JSONObject uploadImage(String filePath, String category, String title, int contentRating) throws JSONException {
        Session session = Session.getInstance();
        JSONObject reply = new JSONObject();
        try {
            JSONObject user = Activity2.userFromModel(session.getCurrentUser()).toJson();
            HashMap result = ItemApi.uploadItem(user, session.getApplication().getId(), "", title, "", true, category, filePath,
                    contentRating, new JSONObject());
            reply.put("error", 0);
            reply.put("message", "ok");
            reply.put("item", new JSONObject().put("id", result.get("itemId")));
        } catch (ErrorCodeException e) {
            reply.put("error", 1);
            reply.put("message", e.getMessage());
        }
        return reply;
    }
}
