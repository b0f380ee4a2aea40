/*
 * List adapter over photo records that builds one row view per position and caches it. Each new
 * row is inflated once and shows a placeholder image and, when enabled, a title shortened to 20
 * characters. It also starts an ImageDownloadThread that later hands the real image to the shared
 * listener. Rows are kept in an array whose size is fixed at construction. Building a row drops
 * the cached row 50 positions earlier.
 */
package com.taldetor.android.picasa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldetor.android.R;

import java.util.ArrayList;

import garteto.picasa.Quad;

public class PhotoAdapter extends BaseAdapter {
	private View[] views;

	private boolean showTitles;

	public ArrayList items = new ArrayList();

	private Context context;

	private ImageLoadListener listener;

	public PhotoAdapter(Context context, ImageLoadListener listener,
			boolean showTitles, int count) {

		this.context = context;
		this.listener = listener;
		this.showTitles = showTitles;

		// count fixes the cache size: getView for a position at or beyond count throws
		// ArrayIndexOutOfBoundsException, so count must cover every item added.
		views = new View[(count)];
	}

	public void addItem(Quad photo) {
		items.add(photo);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// convertView is not used; a position's row is built once and then returned from the cache
		// until it is evicted.
		if (views[position] == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.picasa_search_image_list_item, null);

			ViewHolder holder = new ViewHolder();
			holder.titleView = (TextView) view
					.findViewById(R.id.picasa_search_image_list_item_title);
			holder.imageView = (ImageView) view.findViewById(R.id.image);

			holder.imageView.setImageBitmap(null);
			Quad photo = (Quad) items.get(position);
			if (showTitles) {
				holder.titleView.setVisibility(View.VISIBLE);
				String title = photo.getSecond();
				// Example: a 25-character title becomes its first 20 characters followed by "...";
				// titles of 20 characters or fewer are shown whole.
				if (title != "" && title.length() > 20) {
					title = title.substring(0, 20) + "...";
				}
				holder.titleView.setText(title);
			}

			// placeholder first, the real image is loaded from the server in the background

			Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.no_thumb);
			holder.imageView.setImageBitmap(bm);
			// The thread starts itself in its constructor, so no reference needs to be kept here.
			new ImageDownloadThread(this, photo, listener, holder.imageView);

			views[position] = view;

			// drop the view 50 positions back to limit memory use
			if ((position - 50) >= 0) {
				Log.d("Adapter.clear cache at pos:", "" + (position - 50));
				// Example: building position 60 evicts position 10, which is rebuilt, and its
				// image downloaded again, if it is shown later.
				views[position - 50] = null;

				Runtime.getRuntime().gc();
			}
		}

		return views[position];
	}


}
