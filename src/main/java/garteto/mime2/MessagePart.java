/*
 * Entity that can also act as another entity's body; its inherited setParent satisfies
 * ParentHolder.
 */
package garteto.mime2;

public class MessagePart extends Entity implements ParentHolder {

}
