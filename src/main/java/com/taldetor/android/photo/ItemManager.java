/*
 * Holds a singleton ordered list of EditableItem objects, together with a current index and a
 * previous index. The previous index is re-resolved to the same item whenever moveToTop or remove
 * shifts the list. Callers reach the list through getInstance, since the constructor is private.
 * clear and remove recycle ClipartSticker bitmaps, and replace does so for a mode 1 sticker it
 * displaces; TextArtLayer entries are only stored. clear and the private reset leave an empty list
 * with all three indexes at -1.
 */
package com.taldetor.android.photo;

import com.taldetor.android.photo.clipart.ClipartSticker;
import com.taldetor.android.photo.textart.TextArtLayer;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemManager
{

    /**
     * Created on the first getInstance call; getInstance does no locking.
     */
    public static ItemManager instance = null;
    /**
     * Raw list of EditableItem; the three indexes refer to positions in it.
     */
    private ArrayList items;
    /**
     * Index of the selected item, or -1 when none is selected.
     */
    private int currentIndex;
    /**
     * Changed only through setLastIndex, and set back to -1 by reset.
     */
    private int lastIndex;
    /**
     * Nothing in this class points it at a new item; moveToTop and remove only re-find the item it
     * already refers to.
     */
    private int previousIndex;

    private ItemManager()
    {
        currentIndex = -1;
        previousIndex = -1;
        lastIndex = -1;
        // reset also creates the list, so it must run before any other method touches items.
        reset();
    }

    public static ItemManager getInstance()
    {
        if(instance == null)
            instance = new ItemManager();
        return instance;
    }

    private void reset()
    {
        items = new ArrayList();
        currentIndex = -1;
        previousIndex = -1;
        lastIndex = -1;
    }

    /**
     * Appends the item, and a true flag makes it current; for example, with 2 items already
     * stored, currentIndex becomes 2.
     */
    public void add(EditableItem editableitem, boolean flag)
    {
        items.add(editableitem);
        if(flag)
            currentIndex = items.size() - 1;
    }

    public void clear()
    {
        if(items != null)
        {
            for(Iterator iterator = items.iterator(); iterator.hasNext();)
            {
                EditableItem editableitem = (EditableItem)iterator.next();
                // Only sticker bitmaps are released; other item types are simply dropped from the
                // list.
                if(editableitem instanceof ClipartSticker)
                {
                    ClipartSticker clipartsticker1 = (ClipartSticker)editableitem;
                    if(clipartsticker1.bitmap != null)
                    {
                        clipartsticker1.bitmap.recycle();
                        clipartsticker1.bitmap = null;
                    }
                }
            }

            items.clear();
            reset();
        }
    }

    public EditableItem get(int i)
    {
        EditableItem editableitem;
        // Out-of-range indexes, including -1, return null instead of throwing.
        if(i > -1 && i < items.size())
            editableitem = (EditableItem)items.get(i);
        else
            editableitem = null;
        return editableitem;
    }

    public EditableItem getCurrent()
    {
        EditableItem editableitem;
        // Checks only the lower bound, so it relies on currentIndex being -1 or a valid position,
        // which add, replace, moveToTop and remove assign.
        if(currentIndex > -1)
            editableitem = (EditableItem)items.get(currentIndex);
        else
            editableitem = null;
        return editableitem;
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public int getLastIndex()
    {
        return lastIndex;
    }

    public int getPreviousIndex()
    {
        return previousIndex;
    }

    public ArrayList getItems()
    {
        // Returns the live list rather than a copy, so changes made through it bypass the index
        // bookkeeping.
        return items;
    }

    /**
     * Moves item i to the end and makes it current, looking up the previous item before the
     * removal and finding it again afterwards. Example: with [A,B,C] and previousIndex 1 (B),
     * moveToTop(0) gives [B,C,A], currentIndex 2 and previousIndex 0.
     */
    public void moveToTop(int i)
    {
        // Index -1, or the index that is already current, leaves the list untouched.
        if(i > -1 && i != currentIndex)
        {
            EditableItem editableitem = (EditableItem)items.get(i);
            EditableItem previousItem;
            if(previousIndex > -1)
                previousItem = (EditableItem)items.get(previousIndex);
            else
                previousItem = null;
            items.remove(i);
            items.add(editableitem);
            currentIndex = items.indexOf(editableitem);
            if(previousItem != null)
                previousIndex = items.indexOf(previousItem);
        }
    }

    /**
     * With i above -1, the item at i is swapped; otherwise the item is appended. When flag is set,
     * currentIndex becomes i, or the appended item's index when i is -1.
     */
    public void replace(EditableItem editableitem, int i, boolean flag)
    {
        if(i > -1)
        {
            if(editableitem instanceof ClipartSticker)
            {
                // set returns the item that was at i, so that item must itself be a ClipartSticker
                // for the cast to succeed. Its alpha and rotation are then copied onto the new
                // sticker.
                ClipartSticker clipartsticker = (ClipartSticker)items.set(i, editableitem);
                // Only a displaced sticker in mode 1 has its bitmap recycled; in any other mode
                // the bitmap is left alone.
                if(clipartsticker.mode == 1 && clipartsticker.bitmap != null)
                {
                    clipartsticker.bitmap.recycle();
                    clipartsticker.bitmap = null;
                }
                ((ClipartSticker)items.get(i)).alpha = clipartsticker.alpha;
                ((ClipartSticker)items.get(i)).rotation = clipartsticker.rotation;
            } else if(editableitem instanceof TextArtLayer)
            {
                // An item of any other type with i above -1 leaves the list unchanged, but a true
                // flag still sets currentIndex to i.
                items.set(i, editableitem);
            }
        } else
        {
            items.add(editableitem);
        }
        if(flag)
            currentIndex = i > -1 ? i : items.size() - 1;
    }

    /**
     * Returns false, changing nothing, when the item is not stored. Otherwise it recycles a
     * sticker's bitmap, removes the item and re-finds the previous item. Example: with [A,B,C] and
     * previousIndex 2 (C), removing A gives [B,C] and previousIndex 1. If the previous item is the
     * one removed, indexOf yields -1.
     */
    public boolean remove(EditableItem editableitem)
    {
        boolean flag;
        if(items.contains(editableitem))
        {
            if(editableitem instanceof ClipartSticker)
            {
                ClipartSticker clipartsticker = (ClipartSticker)editableitem;
                if(clipartsticker.bitmap != null)
                {
                    clipartsticker.bitmap.recycle();
                    clipartsticker.bitmap = null;
                }
            }
            EditableItem previousItem;
            if(previousIndex > -1)
                previousItem = (EditableItem)items.get(previousIndex);
            else
                previousItem = null;
            items.remove(editableitem);
            // The last remaining item becomes current, or -1 when the list is now empty.
            currentIndex = items.size() - 1;
            if(previousItem == null)
                previousIndex = -1;
            else
                previousIndex = items.indexOf(previousItem);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    public void setLastIndex(int i)
    {
        lastIndex = i;
    }

}
