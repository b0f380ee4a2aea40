package com.taldetor.android.photo.frame;

import com.taldetor.android.photo.R;

/**
 * The built-in overlay frame categories and the SVG photo frames. Category i is named by
 * categoryNameIds[i] and shown with categoryIconIds[i]; its frames are frameIds[i] (a resource or
 * -256 for one fetched from folder folderNames[i + 1] on the server, folderNames[0] being the
 * root). Only the first selectedPositions[i] frames of a category download. The categories are the
 * category_*_frame drawables of the resource table. svgThumbIds[k] is the
 * thumbnail of the SVG frame svgFrameIds[k].
 */
class FrameData
{
    static final int[] categoryNameIds = { R.string.category_simple, R.string.category_magazine };

    static final int[] categoryIconIds = { R.drawable.category_simple_frame, R.drawable.category_magazine_frame };

    static final String[] folderNames = { "frames", "simple_frame", "magazine_frame" };

    static final int[] selectedPositions = { 3, 3 };

    static final int[][] frameIds = { { -256, -256, -256 }, { -256, -256, -256 } };

    static final int[] svgThumbIds = { R.drawable.i_frame_svg_1, R.drawable.i_frame_svg_2, R.drawable.i_frame_svg_3,
                                       R.drawable.i_frame_svg_4, R.drawable.i_frame_svg_5, R.drawable.i_frame_svg_6,
                                       R.drawable.i_frame_svg_7, R.drawable.i_frame_svg_8, R.drawable.i_frame_svg_9,
                                       R.drawable.i_frame_svg_10, R.drawable.i_frame_svg_11, R.drawable.i_frame_svg_12,
                                       R.drawable.i_frame_svg_13, R.drawable.i_frame_svg_14 };

    static final int[] svgFrameIds = { R.raw.frame_1, R.raw.frame_2, R.raw.frame_3, R.raw.frame_4, R.raw.frame_5,
                                       R.raw.frame_6, R.raw.frame_7, R.raw.frame_8, R.raw.frame_9, R.raw.frame_10,
                                       R.raw.frame_11, R.raw.frame_12, R.raw.frame_13, R.raw.frame_14 };
}
