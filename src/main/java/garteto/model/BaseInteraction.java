/*
 * Shared fields for interactions on an item, such as comments and ratings. Subclasses fill id,
 * itemId, userId and createdAt from JSON, while user and extra are set from outside through their
 * setters.
 */
package garteto.model;

import java.util.Date;

public class BaseInteraction {

    protected int id = 0;
    protected int itemId = 0;
    protected int userId = 0;
    protected Date createdAt = null;
    protected User user;
    public int extra = 0;
    
    public int getId() {
        return id;
    }
    
    public int getItemId() {
        return itemId;
    }
    
    public int getUserId() {
        return userId;
    }
    
    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDate() {
        return getCreatedAt();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

}
