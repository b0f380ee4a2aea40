/*
 * Anything an Entity can take as its body; Entity.setBody calls setParent to link the holder back
 * to that entity.
 */
package garteto.mime2;

public interface ParentHolder {
    void setParent(Entity entity);
}
