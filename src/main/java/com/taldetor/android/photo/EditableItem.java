/*
 * Marker type with no members, used for the items that ItemManager stores.
 */
package com.taldetor.android.photo;

public interface EditableItem
{
}
