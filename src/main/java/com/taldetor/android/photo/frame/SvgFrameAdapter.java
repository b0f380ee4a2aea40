/*
 * Adapter for the SVG frame grid, with one cell per entry in FrameData.svgThumbIds. getView reuses
 * a recycled cell or inflates grid_item, then sets the thumbnail from its resource. If that runs
 * out of memory, it decodes the thumbnail again at growing sample sizes.
 */
package com.taldetor.android.photo.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.R;

public class SvgFrameAdapter extends BaseAdapter {

    final SelectSvgFrameActivity owner;

    public SvgFrameAdapter(SelectSvgFrameActivity activity) {
        this.owner = activity;
    }

    @Override
    public final int getCount() {
        return FrameData.svgThumbIds.length;
    }

    @Override
    public final Object getItem(int position) {
        return FrameData.svgThumbIds[position];
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View root;

        if (view != null) {
            root = view;
        } else {
            root = LayoutInflater.from(owner).inflate(R.layout.grid_item, null);
        }

        if (AppState.sampleSize == 2) {
            owner.decodeOptions.inSampleSize = 2;
        }

        ImageView frameImage = (ImageView)root.findViewById(R.id.image);

        // setImageResource decodes at full size, so a large thumbnail can throw OutOfMemoryError
        // here.
        try {
            frameImage.setImageResource(FrameData.svgThumbIds[position]);
        } catch (OutOfMemoryError e) {
            // retry with growing sample sizes until the image fits in memory
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 2;

            Bitmap bmp = null;

            // Tries sample sizes 2, 3 and 4 in turn, each giving a smaller bitmap. If all three
            // fail, the cell is returned without the new image.
            while (bmp == null && opt.inSampleSize <= 4) {
                try {
                    bmp = BitmapFactory.decodeResource(owner.getResources(), FrameData.svgThumbIds[position], opt);
                    frameImage.setImageBitmap(bmp);
                } catch (OutOfMemoryError ex) {
                    bmp = null;
                }

                // This step also runs after a successful decode, but the loop stops anyway because
                // bmp is then non-null.
                opt.inSampleSize += 1;
            }
        }

        return root;
    }

}
