/*
 * Decodes one small sample from an image file and renders it once per effect id, returning bitmaps
 * in the same order as the ids. The same sample serves every effect, because EffectFilter restores
 * its pixels after each pass.
 */
package com.taldetor.android.camera;

import android.graphics.Bitmap;

import java.util.ArrayList;

import garteto.util.BitmapUtils;

public class ThumbnailLoader {
	public static ArrayList loadThumbs(int[] effect, String imagePath, int width, int height) {
	
		ArrayList thumbnails = new ArrayList();
		Bitmap thumbBitmap = null;
		
		Bitmap sample = BitmapUtils.decodeSampled(imagePath, width, height, 0);
		// Mutable ARGB_8888 copy, as EffectFilter writes pixels back into its source.
		thumbBitmap = sample.copy(Bitmap.Config.ARGB_8888, true);
		sample.recycle();
		
		for (int i = 0; i < effect.length; i++) {
			Bitmap b = applyEffectToBitmap(effect[i], thumbBitmap);
			thumbnails.add(b);
		}
		
		return thumbnails;
	}
	
	private static Bitmap applyEffectToBitmap(int effect, Bitmap sample) {
		return EffectFilter.applyColorEffect(effect, sample);
	}

}
