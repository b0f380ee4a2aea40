/*
 * Describes a GET to the app market service path with an empty JSON body and empty parameters;
 * building it needs only the request queue.
 */
package garteto.account;

import garteto.net.HttpMethod;
import garteto.net.Request;

import org.json.JSONObject;

class AppMarketRequest extends Request {
    
    @Override
    public String getTag() {
        // With no format arguments, String.format returns the path unchanged.
        return String.format("/service/app-market", new Object[0]);
    }
    
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
    
    @Override
    public JSONObject getBody() {
        JSONObject result = new JSONObject();
        return result;
    }
    
    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        return params;
    }
    
    public AppMarketRequest(RequestQueue queue) {
        super(queue);
    }
}
