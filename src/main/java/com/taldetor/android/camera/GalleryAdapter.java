/*
 * Adapter that feeds a Gallery from a list of effect items and shows each item's thumbnail in an
 * ImageView. New views take the size set through setItemSize and stretch the bitmap with FIT_XY.
 * Views handed back by the Gallery are reused as they are, and only their bitmap is replaced.
 */
package com.taldetor.android.camera;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

public class GalleryAdapter  extends BaseAdapter  {
         
    private Context context;
    
    private ArrayList items;
    
    private int itemWidth = 0;
    
    private int itemHeight = 0;
          
        public GalleryAdapter(Context context, ArrayList items) {
            this.items = items;
            this.context = context;
        }
        
        /**
         * The size applies only to ImageViews built after this call, so it has to be set before
         * the Gallery asks for views; a width or height of 0 gives empty items.
         */
        public void setItemSize(int width, int height) {
            itemWidth = width;
            itemHeight = height;
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
            EffectItem eff = (EffectItem)getItem(position);
            ImageView i;

            // setImageBitmap is skipped when the item has no thumbnail, so a reused view keeps the
            // bitmap of the item it showed before.
            if (convertView == null) {
                i = new ImageView(context);
                i.setScaleType(ImageView.ScaleType.FIT_XY);
                i.setLayoutParams(new Gallery.LayoutParams(itemWidth, itemHeight));
                
                if(eff.thumbnail != null)
                    i.setImageBitmap(eff.thumbnail);
            }
            else {
               i = (ImageView) convertView;
               if(eff.thumbnail != null)
                   i.setImageBitmap(eff.thumbnail);
            }
            
            return i;
        }
          
        public int getCount() {
            return items.size();
        }
         
        public Object getItem(int position) {
            return items.get(position);
        }
          
        /**
         * Ids are positions, so an item's id changes if the list is reordered.
         */
        public long getItemId(int position) {
            return position;
        }
    }
