/*
 * Builds metadata for a file or folder from a response map. It recurses into the contents array,
 * so a folder listing becomes a tree of FileMetadata objects. getFileName and getParentPath split
 * the stored path at its slashes.
 */
package garteto.cloud;

import java.util.ArrayList;
import java.util.Map;

import garteto.json.JsonArray;

/**
 * Metadata of a file or folder, read from a response map.
 *
 */
public class FileMetadata extends BaseResponse {
    final DropboxSession session4;
    
    public long bytes;
    public String hash;
    public String icon;
    public boolean isDirectory;
    public String modified;
    public String path;
    public String root;
    public String size;
    public String mimeType;
    public ArrayList children;
    public long revision;
    // true if this object has a thumbnail available
    public boolean thumbExists;

    public FileMetadata(DropboxSession session, Map response) {
        super(session, response);
        session4 = session;
        
        // An error response yields no fields here, even when its body has content, because the
        // check comes before parseBody.
        if (hasError) return;
        
        Map map = parseBody(response);
        if (map == null) return;
        
        bytes = DropboxSession.getLong(map, "bytes");
        hash = (String)map.get("hash");
        icon = (String)map.get("icon");
        isDirectory = DropboxSession.getBoolean(map, "is_dir");
        modified = (String)map.get("modified");
        path = (String)map.get("path");
        root = (String)map.get("root");
        size = (String)map.get("size");
        mimeType = (String)map.get("mime_type");
        revision = DropboxSession.getLong(map, "revision");
        thumbExists = DropboxSession.getBoolean(map, "thumb_exists");
        
        Object contentsObj = map.get("contents");
        // children stays null when contents is absent or not a JsonArray. Entries that are not
        // maps are skipped, and each child gets the same session.
        if (contentsObj != null && contentsObj instanceof JsonArray) {
            JsonArray ar = (JsonArray)contentsObj;
            children = new ArrayList();
            for (Object o : ar) {
                if (o instanceof Map) {
                    FileMetadata childObj = new FileMetadata(session, (Map)o);
                    children.add(childObj);
                }
            }
        }
    }

    /**
     * @return The file name (including extension) of the file.
     */
    public String getFileName() {
        String[] paths = path .split( "/" );
        // For /docs/a.txt the split gives an empty string, docs and a.txt, so a.txt is returned.
        // For / the trailing empty strings are dropped, the array is empty and the result is
        // empty.
        if (paths.length == 0) return "";
        return paths[paths.length - 1];
    }

    /**
     * @return The parent path of an object.  Path separator is always '/'. 
     */
    public String getParentPath() {
        int sep = path.lastIndexOf('/');
        // For /docs/a.txt the last slash is at index 5, giving /docs/ with its trailing slash. A
        // path with no slash gives sep -1 and an empty string.
        return path.substring(0, sep + 1);
    }
}
