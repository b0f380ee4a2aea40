/*
 * A grid shows the twelve stamps through StickerAdapter. A tap reads the size choice, decodes the
 * tapped drawable, writes it as a PNG named after its grid position, and returns. If the write
 * fails, a toast is shown and the screen stays open. The back button is handled by
 * StickerBackClickListener.
 */
package com.taldetor.android.photo.sticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.taldetor.android.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import garteto.util.ToastUtils;

/**
 * Picks a stamp for the sticker brush and its size. The stamp is written as a PNG to the cache
 * folder; the result holds "symbolFilePath" and "symbolType" (0 small, 1 medium, 2 original size).
 */
public class SelectStickerActivity extends Activity implements AdapterView.OnItemClickListener
{
    /**
     * The grid position indexes this array both for the image shown and for the stamp that is
     * saved, so the two always match.
     */
    static final int[] stickerIds = { R.drawable.ic_sticker_1, R.drawable.ic_sticker_2, R.drawable.ic_sticker_3,
                                      R.drawable.ic_sticker_4, R.drawable.ic_sticker_5, R.drawable.ic_sticker_6,
                                      R.drawable.ic_sticker_7, R.drawable.ic_sticker_8, R.drawable.ic_sticker_9,
                                      R.drawable.ic_sticker_10, R.drawable.ic_sticker_11, R.drawable.ic_sticker_12 };

    /**
     * Read only when a stamp is tapped, so the size checked at that moment is the one returned.
     */
    private RadioGroup sizeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sticker);
        sizeGroup = (RadioGroup) findViewById(R.id.symbolSizeGroup);
        GridView grid = (GridView) findViewById(R.id.symbolGrid);
        grid.setAdapter(new StickerAdapter());
        grid.setOnItemClickListener(this);
        findViewById(R.id.symbolBackId).setOnClickListener(new StickerBackClickListener(this));
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        int checked = sizeGroup.getCheckedRadioButtonId();
        // option1 gives 0 and option2 gives 1. Any other id, including -1 when nothing is checked,
        // gives 2 (original size).
        int type = checked == R.id.option1 ? 0 : checked == R.id.option2 ? 1 : 2;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerIds[position]);
        // The name comes from the position, e.g. position 4 gives sticker_4.png, so tapping the
        // same stamp again overwrites the same file.
        File file = new File(getCacheDir(), "sticker_" + position + ".png");
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The stream is closed before the result is set, so the PNG is fully written when the
            // caller reads it.
            out.close();
        }
        catch (IOException e)
        {
            // No result is set and finish is not called, so the user can tap again.
            ToastUtils.showToast(this, R.string.fail_saving_image);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("symbolFilePath", file.getAbsolutePath());
        intent.putExtra("symbolType", type);
        setResult(RESULT_OK, intent);
        finish();
    }

    class StickerAdapter extends BaseAdapter
    {
        public int getCount()
        {
            return stickerIds.length;
        }

        public Object getItem(int position)
        {
            return stickerIds[position];
        }

        public long getItemId(int position)
        {
            // The id is the position itself. onItemClick relies on position alone.
            return position;
        }

        public View getView(int position, View view, ViewGroup parent)
        {
            // A recycled row is reused and only its image is replaced. Inflation happens only when
            // there is no view to reuse.
            if (view == null)
                view = LayoutInflater.from(SelectStickerActivity.this).inflate(R.layout.select_sticker_item, parent, false);
            ((ImageView) view.findViewById(R.id.sticker_image_id)).setImageResource(stickerIds[position]);
            return view;
        }
    }
}
