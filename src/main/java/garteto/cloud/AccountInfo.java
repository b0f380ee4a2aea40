/*
 * Reads account details from a response map through BaseResponse.parseBody. That gives the body
 * map, the map itself, or null for an error with no body.
 */
package garteto.cloud;

import java.util.Map;

/**
 * Account details parsed from a response map, including the quota information.
 *
 */
public class AccountInfo extends BaseResponse {
    final DropboxSession session3;
    
    public String country;
    public String displayName;
    public long userId;
    public String email;
    public long quota;
    public long normalUsage;
    public long sharedUsage;

    public AccountInfo(DropboxSession session, Map response) {
        super(session, response);
        session3 = session;
        
        Map map = parseBody(response);
        // With no usable map, every field keeps its default: null strings and zero numbers.
        if (map == null) return;
        
        country = (String)map.get("country");
        displayName = (String)map.get("display_name");
        userId = DropboxSession.getLong(map, "uid");
        email = (String)map.get("email");
        
        Object quotaObj = map.get("quota_info");
        // The quota fields stay zero unless quota_info is present and is itself a map.
        if (quotaObj != null && quotaObj instanceof Map) {
            Map quotaInfo = (Map)quotaObj;
            quota = DropboxSession.getLong(quotaInfo, "quota");
            normalUsage = DropboxSession.getLong(quotaInfo, "normal");
            sharedUsage = DropboxSession.getLong(quotaInfo, "shared");
        }
    }
}
