/*
 * Holds path settings, shared fonts, a cache map, a theme and a background drawable for puzzle
 * screens. The constructor runs init, which resets the saved dimensions to -1 and the fonts to the
 * default typeface. Because the fonts are static, each new store resets them for every instance.
 */
package garteto.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class PuzzleStore {
	private final String rootPath = "PlayGameSite/puzzle/";
	private String resourceDir = "resources";
	/**
	 * Resolves to "PlayGameSite/puzzle/.cache/" and is fixed at construction, since rootPath is
	 * final.
	 */
	private final String cachePath = rootPath + ".cache" + "/";

	private static Typeface fontSmall = Typeface.DEFAULT;
	private static Typeface fontMedium = Typeface.DEFAULT;
	private static Typeface fontLarge = Typeface.DEFAULT;
	private HashMap cache = new HashMap();

	Theme theme = Theme.def;

	private int savedWidth = -1, savedHeight = -1, savedDensity = -1;
	private ShapeDrawable background;

	private Application application = null;

	public PuzzleStore(Application application) {
		this.application = application;
		init(this.application);
	}

	private void init(Context context) {
		switch (theme) {
		case def:
			break;
		case kiddy:
			break;
		case girly:
			break;
		}

		this.savedWidth = -1;
		this.savedHeight = -1;
		this.savedDensity = -1;

		fontSmall = Typeface.DEFAULT;
		fontMedium = Typeface.DEFAULT;
		fontLarge = Typeface.DEFAULT;

		// The background is an opaque black rectangle whose bounds run from the origin to 320 by
		// 480.
		this.background = new ShapeDrawable(new RectShape());
		background.getPaint().setColor(0xFF000000);
		background.setBounds(0, 0, 320, 480);

		fontSmall = Typeface.DEFAULT;
	}
}
