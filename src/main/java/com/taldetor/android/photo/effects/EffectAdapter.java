/*
 * Feeds a grid of effect thumbnails from two parallel arrays: a position picks an effect id and
 * the title at the same index. The image comes from a thumbnail cache that is built once in the
 * constructor from the image path and rotation. The owner must call releaseCache when done,
 * because the cache holds every rendered bitmap.
 */
package com.taldetor.android.photo.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.photo.R;

public class EffectAdapter extends BaseAdapter
{
	private String[] titles = null;
	private int[] ids = null;
	
	private EffectThumbnailCache thumbCache = null;
	
	private Context context;
	public EffectAdapter(Context context, String imagePath,int degree,String[] titles, int[] ids)
	{
		this.context = context;
		this.ids = ids;
		this.titles = titles;
		
		// The cache renders all thumbnails at once, so this constructor can be slow and can throw
		// OutOfMemoryError to its caller.
		thumbCache = new EffectThumbnailCache(context,imagePath,degree);
	}

	public int getCount()
	{
		return ids.length;
	}

	public Object getItem(int position)
	{
		return ids[position];
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	public void releaseCache()
	{
		thumbCache.release();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		
		// Reuses a recycled grid cell when one is given and inflates a new one only otherwise.
		if(convertView != null)
			view = convertView;
		else
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.effect_grid_item_layout,null);
		}
		
		ImageView imageView = (ImageView)view.findViewById(R.id.thumb_image_view);
		TextView textView = (TextView)view.findViewById(R.id.thumb_title);
		
		// Looks up by effect id, not by position. An id with no cached entry gives null and an
		// empty image.
		imageView.setImageBitmap(thumbCache.getEffectBitmap(ids[position]));
		textView.setText(titles[position]);
		
		return view;
	}

}
