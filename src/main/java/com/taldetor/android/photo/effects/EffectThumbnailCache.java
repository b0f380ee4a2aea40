/*
 * Renders one preview thumbnail for each catalog effect from a downsampled copy of the user's
 * image and keeps them in a map keyed by effect id. All thumbnails are built in the constructor.
 * Each one comes from one of three paths: a color-filter Paint drawn over the source, a native
 * pixel operation on direct byte buffers whose output returns through onBufferAvailable into
 * workBitmap, or a composite made of tiles or drawable overlays. The shared overlay is drawn on
 * top of each thumbnail. release recycles everything and has to be the last call.
 */
package com.taldetor.android.photo.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.taldetor.android.photo.imgop.BufferListener;
import com.taldetor.android.photo.imgop.ColorFilterFactory;
import com.taldetor.android.photo.imgop.ImageOp;
import com.taldetor.android.photo.imgop.ImageOpEffect;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import garteto.util.BitmapUtils;

public class EffectThumbnailCache implements BufferListener
{
	private Bitmap originalBitmap = null;
	private Bitmap workBitmap = null;
	private Bitmap overlayBitmap = null;
	/**
	 * These start in dp, and the constructor turns them into pixels, e.g. 90 dp becomes 180 px at
	 * density 2.
	 */
	private int thumbWidth = 90;
	private int thumbHeight = 90;
	/**
	 * Only renderEffect assigns this Paint. buildFramedEffect draws with whatever value it holds
	 * then.
	 */
	private Paint paint = null;

	/**
	 * Runs the native effects. This object is registered as its listener, so results arrive in
	 * onBufferAvailable.
	 */
	private ImageOpEffect filterOp = null;
	/**
	 * Holds ARGB_8888 pixels at width*height*4 bytes. allocateBuffers sets it up anew for each
	 * native effect, and applyNativeFilter frees it after that effect.
	 */
	private ByteBuffer inBuffer = null;
	private ByteBuffer outBuffer = null;
	
	/**
	 * Keys are boxed effect ids and values are finished thumbnails. Native effects put their own
	 * entries.
	 */
	private HashMap bitmapMap = null;
	
	private Context context = null;
	
	
	public EffectThumbnailCache(Context context, String imagePath, int degree)
	{	
		this.context = context;
		
		try
		{
			// Converts the dp sizes to pixels for this screen's density.
			thumbWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbWidth,context.getResources().getDisplayMetrics()); 
			thumbHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbHeight,context.getResources().getDisplayMetrics());
						
			// Asks for a rotated copy of the image sized from the pixel size divided by
			// AppState.scale, e.g. 180 px with scale 2 passes 100, 100, 90, 90.
			originalBitmap = BitmapUtils.decodeSampledBitmap(imagePath, (int)(thumbWidth / AppState.scale + 10), (int)(thumbHeight / AppState.scale + 10), (int)(thumbWidth / AppState.scale), (int)(thumbWidth / AppState.scale), degree);
		
			Bitmap overlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay_effect_thumb);
			// Rescales the overlay drawable to the thumbnail size only when sampleSize is 2.
			// Otherwise the decoded overlay is used as is.
			if(AppState.sampleSize == 2)
			{
				overlayBitmap = BitmapUtils.scaleBitmap(overlay, (int)(thumbWidth / AppState.scale),(int)(thumbHeight / AppState.scale));
				overlay.recycle();
			}
			else
				overlayBitmap = overlay;
		}	
		catch(Exception e)
		{
			// A decode failure is only logged and leaves the bitmaps null. The first catalog
			// effect then calls originalBitmap.copy and throws a NullPointerException, which
			// reaches the activity.
			e.printStackTrace();
		}
		
		if(filterOp == null)
		{
			filterOp = new ImageOpEffect();
			filterOp.setListener(this);
		}
		
		bitmapMap = new HashMap();
		// Builds every thumbnail now, so getEffectBitmap is a plain map lookup.
		buildAllEffects();
		
		
	}
	
	public Bitmap getEffectBitmap(int effectId)
	{
		return (Bitmap)bitmapMap.get(effectId);
	}
	
	/**
	 * Sends each catalog id to a rendering path. Native filters put their own map entry, and the
	 * other builders return a bitmap that is put here.
	 */
	private void buildAllEffects()
	{
		for(int i=0; i< EffectCatalog.effectIds.length; i++)
		{
			switch(EffectCatalog.effectIds[i])
			{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 34:
			case 35:
			case 36:
			case 37:
				bitmapMap.put(EffectCatalog.effectIds[i], renderEffect(EffectCatalog.effectIds[i]));	
				break;
			case 9:
				bitmapMap.put(EffectCatalog.effectIds[i], buildMirrorQuad());		
				break;
				
			case 10:
				bitmapMap.put(EffectCatalog.effectIds[i], buildStripEffect());
				break;
				
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 30:
			case 31:
			case 32:
			case 39:
				applyNativeFilter(EffectCatalog.effectIds[i]);	
				break;
			case 27:
				bitmapMap.put(EffectCatalog.effectIds[i], buildFramedEffect());
				break;
			case 33:
				bitmapMap.put(EffectCatalog.effectIds[i], buildOverlayEffect());
				break;
			case 38:
				bitmapMap.put(EffectCatalog.effectIds[i], buildColorQuad());
				break;
				
			default:
				// Stores originalBitmap itself, not a copy.
				bitmapMap.put(EffectCatalog.effectIds[i],originalBitmap);
			}
		}
		

	}

	/**
	 * Makes a new thumbnail-sized bitmap, draws originalBitmap through a color-filter Paint chosen
	 * by effectId, then draws the overlay.
	 */
	private Bitmap renderEffect(int effectId)
	{
		
		paint = new Paint();
		paint.setFilterBitmap(true);
		
		Bitmap effectBitmap;
		try
		{
			effectBitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
		}
		catch (OutOfMemoryError e)
		{
			// After an OutOfMemoryError it collects garbage and tries once more. A second failure
			// propagates out of the constructor.
			System.gc();
			effectBitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
		}
		

		Canvas canvas = new Canvas(effectBitmap);
		
		// Each id passes its own strength to ColorFilterFactory, e.g. id 2 uses 255 and id 4 uses
		// 10.
		switch(effectId)
		{
		case 1:
			ColorFilterFactory.applyColorFilter(1,100,paint);
			break;
		case 2:
			ColorFilterFactory.applyColorFilter(2,255,paint);
			break;
		case 3:
			ColorFilterFactory.applyColorFilter(3,100,paint);
			break;
		case 4:
			ColorFilterFactory.applyColorFilter(4,10,paint);
			break;
		case 5:
			ColorFilterFactory.applyColorFilter(5,100,paint);
			break;
		case 6:
			ColorFilterFactory.applyColorFilter(6,255,paint);
			break;
		case 7:
			ColorFilterFactory.applyColorFilter(7,100,paint);
			break;
		case 8:
			ColorFilterFactory.applyColorFilter(8,255,paint);
			break;
		case 34:
			ColorFilterFactory.applyColorFilter(34,10,paint);
			break;
		case 35:
			ColorFilterFactory.applyColorFilter(35,10,paint);
			break;
		case 36:
			ColorFilterFactory.applyColorFilter(36,10,paint);
			break;
		case 37:
			ColorFilterFactory.applyColorFilter(37,100,paint);
			break;
		}

		
		// Drawn at the origin without scaling.
		canvas.drawBitmap(originalBitmap, 0,0,paint);
		canvas.drawBitmap(overlayBitmap, 0,0,null);
		
		return effectBitmap;
	}

	
	/**
	 * Runs the native operation for effectId on buffers copied from originalBitmap, draws the
	 * overlay on workBitmap, and stores workBitmap under effectId.
	 */
	private void applyNativeFilter(int effectId)
	{
		// Makes a fresh workBitmap each time, so the entry stored by an earlier effect is not
		// overwritten by this one.
		this.allocateBuffers();
		
		final int width = workBitmap.getWidth();
		final int height = workBitmap.getHeight();

		
		switch(effectId)
		{
		case 11:
			filterOp.runEffect(11, inBuffer, outBuffer, width,height);
			break;
			
		case 12:
			filterOp.runEffect(12, inBuffer, outBuffer, width,height);
			break;
			
		case 13:
			filterOp.runEffect(13, inBuffer, outBuffer, width,height);
			break;
			
		case 14:
			filterOp.runEffect(14, inBuffer, outBuffer, width,height);
			break;
			
		case 15:
			// Passes the image centre as extra parameters, e.g. 45 and 45 for a 90 by 90 image.
			filterOp.runEffectParams(15, inBuffer, outBuffer, width,height, width/2,height/2,0);
			break;
		
		case 16:
			filterOp.runEffect(16, inBuffer, outBuffer, width,height);
			break;

		case 17:
			filterOp.runEffect(17, inBuffer, outBuffer, width,height);
			break;
			
		case 18:
			filterOp.runEffect(18, inBuffer, outBuffer, width,height);
			break;
			
		case 19:
			filterOp.runEffect(19, inBuffer, outBuffer, width,height);
			break;
			
		case 20:
			filterOp.runEffect(20, inBuffer, outBuffer, width,height);
			break;
			
		case 21:
			// Both 21 and 22 use a radius of 2.
			filterOp.runEffectRadius(21, inBuffer, outBuffer, width,height,2);
			break;
		
		case 22:
			filterOp.runEffectRadius(22, inBuffer, outBuffer, width,height, 2);
			break;
			
		case 23:
			
			int[] edgeInnerMatrix = {-1,0,0,
					   0,0,0,
					   0,0,1};

			// The kernel entries add up to 0. This call passes 128 as its last argument, where the
			// other kernels pass 0.
			filterOp.runConvolution(inBuffer,outBuffer, width, height, edgeInnerMatrix, 1, 128);
			break;
			
		case 24:
			
			int[] edgeMatrix = {	0,	1,	0,
							1,	-4,	1,
							0,	1,	0};
			// scale 1 and offset 0
			filterOp.runConvolution(inBuffer,outBuffer, width, height, edgeMatrix, 1, 0);
			break;
			
			
		case 25:

			// The kernel entries add up to 1, that is 9 minus eight 1s.
			int[] engraveMatrix = {-1,	-1,	-1,
								-1,	9,	-1,
					    		-1,	-1,	-1};
	
			filterOp.runConvolution(inBuffer,outBuffer, width, height, engraveMatrix, 1, 0);
			break;
			
		case 30:
			filterOp.runEffect(30, inBuffer, outBuffer, width,height);
			break;
			
		case 31:
			filterOp.runEffect(31, inBuffer, outBuffer, width,height);
			break;
			
		case 32:
			// Id 32 runs native operation 17, the same one used for id 17.
			filterOp.runEffect(17, inBuffer, outBuffer, width,height);
			break;
			
		case 39:
			filterOp.runEffect(39, inBuffer, outBuffer, width,height);
			break;
	
			
		}
		
		// workBitmap gets the native output only through onBufferAvailable. The overlay is drawn
		// on whatever it holds at this point.
		Canvas canvas = new Canvas(workBitmap);
		canvas.drawBitmap(overlayBitmap,0,0,null);
		
		bitmapMap.put(effectId,workBitmap);
		
		// Frees the native memory after each effect. The fields keep the stale references until
		// the next allocateBuffers.
		ImageOp.freeNativeBuffer(inBuffer);
		ImageOp.freeNativeBuffer(outBuffer);
		
	}
	
	/**
	 * Makes workBitmap a mutable ARGB_8888 copy of originalBitmap and fills both buffers with its
	 * pixels. On OutOfMemoryError it collects garbage and retries, up to three attempts in all.
	 */
	private void allocateBuffers()
	{
		int retryCount = 2;
		try
		{
			
			workBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		catch(OutOfMemoryError e)
		{
			workBitmap = null;
			while(retryCount != 0 && workBitmap == null)
			{
				
				try
				{
					System.gc();				
					workBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
					break;
				}
				catch(OutOfMemoryError ex)
				{
					workBitmap = null;		
					retryCount--;
				}
			}
		}

		
		// When all three copies fail, this error propagates out of the constructor to the
		// activity.
		if(workBitmap == null)
		{
			throw new OutOfMemoryError("can't create bitmap for effect thumb");
		}

		int width = workBitmap.getWidth();
		int height = workBitmap.getHeight();
		
		// Uses 4 bytes per pixel, e.g. a 90 by 90 image needs 32,400 bytes.
		inBuffer = ImageOp.allocNativeBuffer(width * 4 * height);
		inBuffer.order(ByteOrder.nativeOrder());
		inBuffer.position(0);
		
		workBitmap.copyPixelsToBuffer(inBuffer);
		// Rewinds because the copy moved the position to the end. Native reads then start at the
		// first pixel.
		inBuffer.position(0);
	
		outBuffer = ImageOp.allocNativeBuffer(width * 4 * height);
		outBuffer.order(ByteOrder.nativeOrder());
		
		// outBuffer starts out holding the same pixels as inBuffer.
		workBitmap.copyPixelsToBuffer(outBuffer);
		outBuffer.position(0);
		
	}

	/**
	 * filterOp calls this with the native output. It rewinds the buffer and copies the pixels into
	 * the current workBitmap, which has the same size as the buffers.
	 */
	@Override
	public void onBufferAvailable(int effectId,Buffer buffer)
	{
		
		buffer.position(0);
		workBitmap.copyPixelsFromBuffer(buffer);
		
	}
	
	/**
	 * Builds a 2 by 2 grid of half-size tiles on dark grey, one through filter 4 at each of the
	 * strengths 255, 27, 120 and 200, then draws the overlay. Integer halving drops odd pixels,
	 * e.g. a 91-wide source gives 45-wide tiles and a 90-wide result.
	 */
	private Bitmap buildMirrorQuad()
	{
		final int thumbWidth = originalBitmap.getWidth() / 2;
		final int thumbHeight = originalBitmap.getHeight() / 2;
		
		Bitmap smallBitmap = BitmapUtils.scaleBitmap(originalBitmap,thumbWidth, thumbHeight);

		int width = smallBitmap.getWidth();
		int height = smallBitmap.getHeight();
		
		Bitmap mainBitmap = Bitmap.createBitmap(width * 2,height * 2,Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(mainBitmap);
		canvas.drawColor(0xFF292929);
		
		Paint paint = new Paint();
		ColorFilterFactory.applyColorFilter(4,255,paint);
		canvas.drawBitmap(smallBitmap,0,0,paint);
		
		ColorFilterFactory.applyColorFilter(4,27,paint);
		canvas.drawBitmap(smallBitmap,width,0,paint);
		
		ColorFilterFactory.applyColorFilter(4,120,paint);
		canvas.drawBitmap(smallBitmap,0,height,paint);
		
		ColorFilterFactory.applyColorFilter(4,200,paint);
		canvas.drawBitmap(smallBitmap,width,height,paint);
		
		canvas.drawBitmap(overlayBitmap, 0, 0, null);
        // Recycles only the temporary tile. The returned bitmap goes into the map.
        smallBitmap.recycle();
		
		return mainBitmap;
	}
	
	/**
	 * Uses the same 2 by 2 layout as buildMirrorQuad, with filter 37 at strengths 207, 140, 45 and
	 * 170.
	 */
	private Bitmap buildColorQuad()
	{
		final int thumbWidth = originalBitmap.getWidth() / 2;
		final int thumbHeight = originalBitmap.getHeight() / 2;
		
		Bitmap smallBitmap = BitmapUtils.scaleBitmap(originalBitmap,thumbWidth, thumbHeight);

		int width = smallBitmap.getWidth();
		int height = smallBitmap.getHeight();
		
		Bitmap mainBitmap = Bitmap.createBitmap(width * 2,height * 2,Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(mainBitmap);
		canvas.drawColor(0xFF292929);
		
		Paint paint = new Paint();
		ColorFilterFactory.applyColorFilter(37,207,paint);
		canvas.drawBitmap(smallBitmap,0,0,paint);
		
		ColorFilterFactory.applyColorFilter(37,140,paint);
		canvas.drawBitmap(smallBitmap,width,0,paint);
		
		ColorFilterFactory.applyColorFilter(37,45,paint);
		canvas.drawBitmap(smallBitmap,0,height,paint);
		
		ColorFilterFactory.applyColorFilter(37,170,paint);
		canvas.drawBitmap(smallBitmap,width,height,paint);
		
		canvas.drawBitmap(overlayBitmap, 0, 0, null);
        smallBitmap.recycle();
		return mainBitmap;
	}
	
	
	/**
	 * Cuts a quarter-width strip from the image's middle and draws it four times side by side,
	 * each through filter 4 with the next value in rgbValues. A 100-wide source gives a 25-wide
	 * strip covering x 50 to 74 and a 100-wide result.
	 */
	private Bitmap buildStripEffect()
	{
		final int[] rgbValues = {216,110,83,27};
		final int thumbWidth = originalBitmap.getWidth() / 4;

		Bitmap smallBitmap = Bitmap.createBitmap(thumbWidth,originalBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(smallBitmap);
        // The negative x shift makes the strip start at the source's horizontal centre.
        canvas.drawBitmap(originalBitmap,-originalBitmap.getWidth()/2,0,null);

		int width = smallBitmap.getWidth();
		int height = smallBitmap.getHeight();
		
		Bitmap mainBitmap = Bitmap.createBitmap(width * 4,height,Bitmap.Config.ARGB_8888);

		canvas = new Canvas(mainBitmap);
		canvas.drawColor(0xFF292929);
		
		Paint paint = new Paint();

		
		for(int i=0; i<rgbValues.length; i++)
		{
			ColorFilterFactory.applyColorFilter(4,rgbValues[i],paint);
			canvas.drawBitmap(smallBitmap,width * i,0,paint);
		}
		
		canvas.drawBitmap(overlayBitmap, 0, 0, null);
        smallBitmap.recycle();
        
        return mainBitmap;
	}
	
	
	/**
	 * Copies the image, centres the frame drawable on it with the paint field, then draws the
	 * overlay. Centring uses integer halves, e.g. a 100-wide image and a 60-wide frame put the
	 * frame at x = 20.
	 */
	private Bitmap buildFramedEffect()
	{
		Bitmap mainBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),Bitmap.Config.ARGB_8888);

		
		Bitmap frameOverlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay_frame_effect);
		
		
		Canvas canvas = new Canvas(mainBitmap);
		Paint paint = new Paint();
		canvas.drawBitmap(originalBitmap, 0,0,paint);

		canvas.drawBitmap(frameOverlay,originalBitmap.getWidth() / 2 - frameOverlay.getWidth() / 2,originalBitmap.getHeight() / 2 - frameOverlay.getHeight() / 2,this.paint);
		canvas.drawBitmap(overlayBitmap, 0,0,null);
		
		
        frameOverlay.recycle();
        return mainBitmap;
	}
	
	/**
	 * Draws the image, then the effect overlay drawable unscaled at the origin, then the shared
	 * overlay.
	 */
	private Bitmap buildOverlayEffect()
	{
		Bitmap mainBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		
		Bitmap effectOverlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.overlay_overlay_effect);		
		
		Canvas canvas = new Canvas(mainBitmap);
		Paint paint = new Paint();
		canvas.drawBitmap(originalBitmap, 0,0,paint);

		canvas.drawBitmap(effectOverlay, 0,0,null);
		canvas.drawBitmap(overlayBitmap, 0,0,null);
        effectOverlay.recycle();
        return mainBitmap;
	}
	

	
	/**
	 * Recycles the source, work and overlay bitmaps and every map entry, so the adapter must not
	 * draw thumbnails after this.
	 */
	public void release()
	{
		if(originalBitmap != null)
		{
			originalBitmap.recycle();
			originalBitmap = null;
		}
		
		if(workBitmap != null)
		{
			workBitmap.recycle();
			workBitmap = null;
		}
		
		if(overlayBitmap != null)
		{
			overlayBitmap.recycle();
			overlayBitmap = null;
		}
		
		
		for(int i=0; i<EffectCatalog.effectIds.length; i++)
		{
			Bitmap bitmap = (Bitmap)bitmapMap.get(EffectCatalog.effectIds[i]);
			if(bitmap != null)
				bitmap.recycle();
		}
		
		// The native memory was already freed in applyNativeFilter. This step only drops the
		// references.
		inBuffer = null;
		outBuffer = null;
		
		Runtime.getRuntime().gc();
	}
	
}
