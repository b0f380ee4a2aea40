/*
 * Produces a new ARGB_8888 bitmap with the color effect chosen by an id. Most ids first run a
 * native vignette pass through two native buffers and write that result into the source bitmap.
 * They then draw the source through a color matrix concatenated from ColorFilterFactory filters.
 * Last, they copy the saved original pixels back, so the caller's bitmap is restored. Ids without
 * a case return a plain mutable copy.
 */
package com.taldetor.android.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.taldetor.android.AppLog;
import com.taldetor.android.photo.imgop.ColorFilterFactory;
import com.taldetor.android.photo.imgop.ImageOp;

import java.nio.ByteBuffer;

public class EffectFilter {
	
	/**
	 * srcBitmap must be mutable and use 4 bytes per pixel, because pixels are written back into it
	 * and the buffers are sized as width*4*height.
	 */
	public static Bitmap applyColorEffect(int effect, Bitmap srcBitmap) {
		ByteBuffer[] memBuffs = null;
		
		int w = srcBitmap.getWidth();
		int h = srcBitmap.getHeight();
		
		// A blank destination is allocated for every id; the default case replaces it with a copy.
		Bitmap dstBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setFilterBitmap(true);
		
		switch(effect) {
		case 39:
			{
			// The first buffer keeps the untouched source pixels for the restore step; the second
			// receives the vignette output.
			memBuffs = allocBuffers(srcBitmap);
			
			ImageOp.vignette2(memBuffs[0], memBuffs[1], w, h, w, h, 0.96f, 1.9f);
			
			// The source now holds the vignetted pixels, so the matrix below colors those rather
			// than the original.
			srcBitmap.copyPixelsFromBuffer(memBuffs[1]);
			
			int[] filtersIds = new int[] {6, 7}; 
			int[] filtersValues = new int[] {0, 120}; 
			
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
			
			// copyPixelsToBuffer left this buffer's position at its end; without the reset the
			// restore would find no bytes left to read.
			memBuffs[0].position(0);
			AppLog.log("buffer size: " + memBuffs[0].capacity());
			srcBitmap.copyPixelsFromBuffer(memBuffs[0]);
			}
			break;
			
		case 40:
			{
			memBuffs = allocBuffers(srcBitmap);
			
			ImageOp.vignette2(memBuffs[0], memBuffs[1], w, h, w, h, 0.96f, 1.9f);
			
			srcBitmap.copyPixelsFromBuffer(memBuffs[1]);
			
			
			int[] filtersIds = new int[] {6, 7, 5}; 
			int[] filtersValues = new int[] {0, 120, 0}; 
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
			
			memBuffs[0].position(0);			
			srcBitmap.copyPixelsFromBuffer(memBuffs[0]);
			}
			break;
			
		case 41:
		{
			memBuffs = allocBuffers(srcBitmap);
			
			ImageOp.vignette2(memBuffs[0], memBuffs[1], w, h, w, h, 0.96f, 1.9f);
			
			srcBitmap.copyPixelsFromBuffer(memBuffs[1]);
			
			
			int[] filtersIds = new int[] {8, 7}; 
			int[] filtersValues = new int[] {-1, 100}; 
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
			
			memBuffs[0].position(0);			
			srcBitmap.copyPixelsFromBuffer(memBuffs[0]);
		}
		break;
		
		case 43:
		{
			memBuffs = allocBuffers(srcBitmap);
			
			// This case uses its own vignette parameters, unlike the other vignette cases, which
			// share one pair.
			ImageOp.vignette2(memBuffs[0], memBuffs[1], w, h, w, h, 0.6f, 1.3f);
			
			srcBitmap.copyPixelsFromBuffer(memBuffs[1]);
			
			
			int[] filtersIds = new int[] {4, 6, 7}; 
			int[] filtersValues = new int[] {102, 50, 100}; 
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
			
			memBuffs[0].position(0);			
			srcBitmap.copyPixelsFromBuffer(memBuffs[0]);
		}
		break;
		
		case 44:
		{
			memBuffs = allocBuffers(srcBitmap);
			
			ImageOp.vignette2(memBuffs[0], memBuffs[1], w, h, w, h, 0.96f, 1.9f);
			
			srcBitmap.copyPixelsFromBuffer(memBuffs[1]);
			
			int[] filtersIds = new int[] {36}; 
			int[] filtersValues = new int[] {-1}; 
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
			
			memBuffs[0].position(0);			
			srcBitmap.copyPixelsFromBuffer(memBuffs[0]);
		}
		break;
		
		case 42:
		{
			memBuffs = allocBuffers(srcBitmap);
			
			ImageOp.vignette2(memBuffs[0], memBuffs[1], w, h, w, h, 0.96f, 1.9f);
			
			srcBitmap.copyPixelsFromBuffer(memBuffs[1]);
			
			int[] filtersIds = new int[] {5, 6, 7}; 
			int[] filtersValues = new int[] {19, 0, 100}; 
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
	
			memBuffs[0].position(0);			
			srcBitmap.copyPixelsFromBuffer(memBuffs[0]);
		}
		break;
			
		// No vignette here, so memBuffs stays null and the free step below is skipped.
		case 45:
			{
			int[] filtersIds = new int[] {5, 6, 7}; 
			int[] filtersValues = new int[] {0, 60, 75}; 
			drawWithMatrix(dstBitmap, srcBitmap, p, filtersIds, filtersValues);
			}
			break;
			
		default: 
			// Covers Integer.MIN_VALUE, which stands for the original, and every id without a
			// case, such as the gallery's last entry.
			dstBitmap = srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
			break;
		}
		
		// The native buffers are released explicitly with freeNativeBuffer after each vignette
		// pass.
		if (memBuffs != null) {
			if (memBuffs[0] != null) {
				ImageOp.freeNativeBuffer(memBuffs[0]);
				memBuffs[0] = null;
			}
				
			if (memBuffs[1] != null) {
				ImageOp.freeNativeBuffer(memBuffs[1]);
				memBuffs[1] = null;
			}
		}
		
		return dstBitmap;
	}
	
	private static ByteBuffer[] allocBuffers(Bitmap srcBitmap) {
		// 4 bytes per ARGB_8888 pixel; an 80x60 bitmap needs 19200 bytes.
		ByteBuffer srcBuff = ImageOp.allocNativeBuffer(srcBitmap.getWidth() * 4 * srcBitmap.getHeight());
		srcBitmap.copyPixelsToBuffer(srcBuff);
		
		return new ByteBuffer[] {srcBuff, ImageOp.allocNativeBuffer(srcBitmap.getWidth() * 4 * srcBitmap.getHeight())};
	}

	/**
	 * Draws srcBitmap into dstBitmap through the combined filter; ids and values are read
	 * pairwise, so filtersValues must be at least as long as filtersIds.
	 */
	private static void drawWithMatrix(Bitmap dstBitmap, Bitmap srcBitmap, Paint p, int[] filtersIds, int[] filtersValues) {
		Canvas canvas = new Canvas(dstBitmap);
		
		ColorMatrix outMatrix = new ColorMatrix();
		
		// setConcat(out, f) makes f act before what out already holds, so the last filter in the
		// array is applied to the pixels first.
		for (	int i = 0; i < filtersIds.length; i++)
			outMatrix.setConcat(outMatrix, ColorFilterFactory.createColorMatrix(filtersIds[i], filtersValues[i]));
		
		p.setColorFilter(new ColorMatrixColorFilter(outMatrix));
		canvas.drawBitmap(srcBitmap, 0, 0, p);
		// DST_OVER paints black only beneath existing pixels, so transparent or partly transparent
		// areas end up over black.
		canvas.drawColor(Color.BLACK, PorterDuff.Mode.DST_OVER);
	}
	
}
