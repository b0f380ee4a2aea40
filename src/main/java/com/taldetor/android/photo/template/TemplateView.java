package com.taldetor.android.photo.template;

import com.taldetor.android.photo.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.taldetor.android.AppLog;
import com.taldetor.android.AppSettings;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.crop.ImageTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import garteto.ads.AdConfig;
import garteto.util.BitmapUtils;
import garteto.util.ToastUtils;

/**
 * Draws a template's frames, each filled with a chosen image or a placeholder, then draws the
 * template image on top so that only its transparent areas show the frames. A touch selects a
 * frame to fill.
 */
public class TemplateView extends View {

	//The template image, drawn over the frames
	private Bitmap sourceBitmap = null;
	
	//Place holder image
	private Bitmap placeHolderBitmap = null;
	private int placeHolderWidth = 0;
	private int placeHolderHeight = 0;
	
	//Various sizes and offsets
	private int imageWidth = 0; 
	private int imageHeight = 0;
	private int scaledWidth = 0;
	private int scaledHeight = 0;
	private int offsetX = 0;
	private int offsetY = 0;
	private float scale = 1f;
	/**
	 * Pixels kept free below the template when fitting it to the screen height.
	 */
	private int bottomPadding = 90;
	
	//Current template
	private Template template = null;
	
	//Template view size 
	private Rect clipRect = new Rect();
	
	//Draw with this paint
	private Paint placeHolderPaint = new Paint();
	private Paint bitmapPaint = null;
	
	//Currently selected frame
	private TemplateFrame selectedFrame = null;
	
	//Cached frame images
	private ArrayList frameBitmaps = new ArrayList();
	/**
	 * Parallel to frameBitmaps: index i holds the path the bitmap at index i was decoded from, so
	 * both lists must always change together.
	 */
	private ArrayList framePaths = new ArrayList();
		
	//Current frame size
	public int selectedWidth = 0;
	public int selectedHeight = 0;
	
	//Current image path
	public String selectedPath = null;
	
	public TemplateView(Context context, Template template) {
		super(context);
		
		// With ads disabled, the reserved space shrinks from 90 to 40 pixels.
		if(!AdConfig.isEnabled())
			bottomPadding = bottomPadding - 50;
		
		//Load place holder image
		placeHolderBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.picture02);
		placeHolderWidth = placeHolderBitmap.getWidth(); 
		placeHolderHeight = placeHolderBitmap.getHeight();
		
		bitmapPaint = new Paint();
		bitmapPaint.setFilterBitmap(true);		
		
		setTemplate(template);
	}
	
	private void setTemplate(Template template) {
		
		this.template = template;
				
		// The bitmap must load before layoutFrames, which maps frame positions with the scale and
		// offsets computed while loading.
		loadSourceBitmap();
		layoutFrames();	
	}
	
	/**
	 * Decodes the template image by the template's name and fits it to the screen width and to the
	 * height minus bottomPadding, keeping its aspect ratio and centring it. Any previous template
	 * image is recycled first.
	 */
	public void loadSourceBitmap() {
		
		//Recycle the source bitmap
		if(sourceBitmap != null){
			sourceBitmap.recycle();
			sourceBitmap = null;
		}		
		
		//Find the long edge to limit the bitmap size
		BitmapFactory.Options bitmapOpts = BitmapUtils.getOptions(template.getName());
		
		//Try to decode the source bitmap
		int scaleLimit = 0;
		int shortEdge = 0;
		int longEdge = 0;
		try{
			
			// These are the stored image's edges, passed as decode bounds. For example, 800x1200
			// gives longEdge 1200 and shortEdge 800.
			if(bitmapOpts.outHeight > bitmapOpts.outWidth)
				longEdge = bitmapOpts.outHeight;
			else
				longEdge = bitmapOpts.outWidth;
			
			if(bitmapOpts.outHeight > bitmapOpts.outWidth)
				shortEdge = bitmapOpts.outWidth;
			else
				shortEdge = bitmapOpts.outHeight;
			
			sourceBitmap = BitmapUtils.decodeScaled(template.getName(), longEdge, shortEdge, scaleLimit);
			
		} catch (Exception e){
			
		} catch (OutOfMemoryError oome){
			
			//Try 2 more times
			int attempts = 2;
			// After an OutOfMemoryError, decoding is retried at most twice, with a gc before each
			// try. The loop ends at the first try that does not throw OutOfMemoryError, even if
			// that try yields no bitmap.
			while(attempts != 0){
				try {
					
					//Try to recover from error by gc
					System.gc();
					try {
						sourceBitmap = BitmapUtils.decodeScaled(template.getName(), longEdge, shortEdge, scaleLimit);
					} catch (Exception e) {
					}
					break;
				} catch (OutOfMemoryError oome2){
					--attempts;
				}
			}
			
			AppLog.log(oome.toString());
		}
		
		//If we managed save the image dimensions
		if(sourceBitmap != null){
			imageWidth = sourceBitmap.getWidth();
			imageHeight = sourceBitmap.getHeight();
		}
		//Or display a toast message
		else {
			Toast error = Toast.makeText(getContext(), R.string.msg_out_of_memory, Toast.LENGTH_SHORT);
			error.setGravity(Gravity.CENTER, 0, 0);
			error.show();
		}
		
		//Compute the scale of the image
		scale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / imageWidth,
					 (float)(getContext().getResources().getDisplayMetrics().heightPixels - bottomPadding) / imageHeight);
		
		//Compute the scaled image size
		scaledWidth = (int)(imageWidth * scale);
		// Example: a 600x900 image on a 480x800 screen with padding 90 gives scale = min(480/600,
		// 710/900) = min(0.8, 0.789), so 0.789, and a scaled size of 473x710.
		scaledHeight = (int)(imageHeight * scale);
		
		//And the offsets
		offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - scaledWidth) / 2;
		// Centres the image in the free area. With the numbers above, offsetX = (480-473)/2 = 3
		// and offsetY = (800-90-710)/2 = 0.
		offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomPadding - scaledHeight) / 2;
		
		//Update view size
		clipRect.set(offsetX, offsetY, scaledWidth + offsetX, scaledHeight + offsetY);
	}
	
	/**
	 * Recomputes scale, offsets and the clip rectangle from the current screen metrics, then moves
	 * every frame's displayRect to match. originalRect is left as it is.
	 */
	public void updateLayout() {
		
		//Compute the scale of the image
		scale = Math.min((float)getContext().getResources().getDisplayMetrics().widthPixels / imageWidth,
					 (float)(getContext().getResources().getDisplayMetrics().heightPixels - bottomPadding) / imageHeight);
		
		//Compute the scaled image size
		scaledWidth = (int)(imageWidth * scale);
		scaledHeight = (int)(imageHeight * scale);
		
		//And the offsets
		offsetX = (getContext().getResources().getDisplayMetrics().widthPixels - scaledWidth) / 2;
		offsetY = (getContext().getResources().getDisplayMetrics().heightPixels - bottomPadding - scaledHeight) / 2;
		
		//Update view size
		clipRect.set(offsetX, offsetY, scaledWidth + offsetX, scaledHeight + offsetY);
		
		//Compute scaled display rectangles for the frames
		for(int i = 0; i < template.getFrames().size(); ++i) {			
			TemplateFrame frame = (TemplateFrame)template.getFrames().get(i);
			
			int frameX = (int)frame.getPosX();
			int frameY = (int)frame.getPosY();
			int frameWidth = frame.getWidth();
			int frameHeight = frame.getHeight();
			
			// Maps template pixels to screen pixels. For example, posX 100 and width 200 at scale
			// 0.5 with offsetX 20 give left 70 and right 170.
			frame.displayRect = new Rect((int)((frameX * scale) + offsetX),
										 (int)((frameY * scale) + offsetY),
										 (int)(((frameX + frameWidth) * scale) + offsetX),
										 (int)(((frameY + frameHeight) * scale) + offsetY));
		}
	}
	
	/**
	 * Sets originalRect in template-image pixels, which full-size rendering uses, and displayRect
	 * in screen pixels, which drawing and hit tests use. Scale and offsets must already be
	 * current.
	 */
	private void layoutFrames() {
		//Compute scaled display rectangles for the frames
		for(int i = 0; i < template.getFrames().size(); ++i) {			
			TemplateFrame frame = (TemplateFrame)template.getFrames().get(i);
			
			int frameX = (int)frame.getPosX();
			int frameY = (int)frame.getPosY();
			int frameWidth = frame.getWidth();
			int frameHeight = frame.getHeight();
			
			frame.originalRect = new Rect(frameX, frameY, frameX + frameWidth, frameY + frameHeight);
			
			frame.displayRect = new Rect((int)((frameX * scale) + offsetX),
										(int)((frameY * scale) + offsetY),
										(int)(((frameX + frameWidth) * scale) + offsetX),
										(int)(((frameY + frameHeight) * scale) + offsetY));
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		final float x = event.getX();
		final float y = event.getY();
		
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN: 
				
				// Only ACTION_DOWN selects a frame. Every event is still passed on to View.
				selectFrameAt(x, y);
				
		}
		
		return super.onTouchEvent(event);
	}

	/**
	 * Frames are searched from last to first because later frames are drawn on top, so the topmost
	 * hit wins and only one frame is selected. The test uses the unrotated displayRect, even for
	 * frames drawn at an angle.
	 */
	private void selectFrameAt(float x, float y){
		
		//Find the topmost frame that contains the touched point
		for(int i = template.getFrames().size() - 1; i >= 0; --i) {
			TemplateFrame frame = (TemplateFrame)template.getFrames().get(i);
			if(frame.displayRect.contains((int)x, (int)y)) {
				
				selectedFrame = frame;
				selectedWidth = frame.getWidth();
				selectedHeight = frame.getHeight();
				selectedPath = frame.getImagePath();
				
				//If this frame has no bitmap, pick an image
				if(frame.bitmap == null)
					((TemplateActivity)getContext()).pickImage();
				else
					((TemplateActivity)getContext()).showDialog(11);
				
				break;
			}
		}
	}
	
	/**
	 * Loads the image at path into the selected frame, sized to that frame, and does nothing when
	 * no frame is selected. The frame's previous bitmap is recycled first.
	 */
	public void setFrameImage(String path) {
		
		if(selectedFrame != null) {
			
			selectedFrame.setImagePath(path);
			
			//Was there already an image selected for this frame
			boolean imageExists = false;
			
			//Recycle and clear the old image
			if(selectedFrame.bitmap != null){
				
				imageExists = true;
				
				selectedFrame.bitmap.recycle();
				selectedFrame.bitmap = null;
			}
			
			try {
				//Load a thumbnail bitmap
				
				BitmapFactory.Options bitmapOpts = BitmapUtils.getOptions(path);
				// An image already at the frame's exact size is decoded as it is. Any other image
				// is decoded within 600x450 divided by AppState.scale, then transformed to the
				// frame's width and height.
				if(bitmapOpts.outWidth == selectedFrame.getWidth() &&
					bitmapOpts.outHeight == selectedFrame.getHeight()){
					
					selectedFrame.bitmap =
						BitmapFactory.decodeFile(path, null);
				}
				else {
					selectedFrame.bitmap =
						BitmapUtils.decodeScaled(path, (int) (600f / AppState.scale), (int) (450f / AppState.scale), 0);
				
					selectedFrame.bitmap = ImageTransform.transform(new Matrix(),
							selectedFrame.bitmap,
							selectedFrame.getWidth(), selectedFrame.getHeight(), true, true);
				}
			} catch (Exception e) {
				// If the decode throws, the frame's bitmap stays null and the frame is drawn with
				// the placeholder.
				e.printStackTrace();
				
			}
			
			//If there was no image in this frame then add the new image to the image cache
			if(!imageExists){
				
				// A frame filled for the first time appends its bitmap and path to the cache.
				frameBitmaps.add(selectedFrame.bitmap);
				framePaths.add(path);
			}			
			//Otherwise replace the recycled bitmaps with the new one
			else {
				// A refilled frame's old bitmap was just recycled. Every cache slot now holding a
				// recycled bitmap receives the new bitmap and path.
				for(int i = 0; i < frameBitmaps.size(); ++i){
					
					if(frameBitmaps.get(i) != null && ((Bitmap)frameBitmaps.get(i)).isRecycled()){
						
						frameBitmaps.set(i, selectedFrame.bitmap);
						framePaths.set(i, path);
					}					
				}				
			}
			
			invalidate();
		}
	}
	
	/**
	 * Switches to another template and refills its frames, in order, from the cached paths,
	 * decoding each image again at the new frame's size. Cache entries beyond the new frame count
	 * are left untouched.
	 */
	public void loadTemplate(Template template){

		setTemplate(template);

		//When loading a previous template we show the same images, 
		//just scaled with the size we need for the new frame
		
		//We need to recreate the bitmaps
		for (int i = 0; i < template.getFrames().size(); ++i) {
			TemplateFrame frame = (TemplateFrame) template.getFrames().get(i);

			// The old cached bitmap is recycled before its replacement is decoded from the cached
			// path.
			if((i < frameBitmaps.size()) && (frameBitmaps.get(i) != null)) {

				((Bitmap)frameBitmaps.get(i)).recycle();
				frameBitmaps.set(i, null);
				
				//Set image to frame
				try {
					//Load a thumbnail bitmap
					frame.bitmap = 
						BitmapUtils.decodeScaled((String)framePaths.get(i), (int) (600f / AppState.scale), (int) (450f / AppState.scale), 0);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				frame.bitmap = ImageTransform.transform(new Matrix(),
						frame.bitmap,
						frame.getWidth(), frame.getHeight(), true, true);
				
				frameBitmaps.set(i, frame.bitmap);
				
				//Then set the frame image path
				frame.setImagePath((String)framePaths.get(i));
			}
		}	
		
		invalidate();
		
	}
	
	/**
	 * Randomly swaps cache entries, moving bitmaps and paths together so the pairs stay matched.
	 * It then decodes the images again, in frame order, only for frames that already hold a
	 * bitmap.
	 */
	public void shuffleImages(){
		
		Random rand = new Random();
		
		//First reorder the bitmaps
		int swapIdx = 0;
		Bitmap tempBitmap = null;
		for(int i = 0; i < frameBitmaps.size(); ++i){
			
			// swapIdx may equal i, in which case nothing moves.
			swapIdx = rand.nextInt(frameBitmaps.size());
			
			tempBitmap = (Bitmap)frameBitmaps.get(i);
			
			frameBitmaps.set(i, (Bitmap)frameBitmaps.get(swapIdx));
			frameBitmaps.set(swapIdx, tempBitmap);
			
			//Do the same with paths
			String tempPath = (String)framePaths.get(i);
			framePaths.set(i, (String)framePaths.get(swapIdx));
			framePaths.set(swapIdx, tempPath);			
		}
		
		//Finally layout the bitmaps
		int bitmapDex = 0;
		for(int i = 0; i < template.getFrames().size(); ++i){
			TemplateFrame frame = (TemplateFrame) template.getFrames().get(i);
			
			// Only frames that already show an image receive one, so empty frames stay empty.
			// bitmapDex advances only on those frames.
			if((bitmapDex < frameBitmaps.size()) && (frame.bitmap != null)) {
				
				//Set image to frame
				try {
					//Load a thumbnail bitmap
					frame.bitmap = 
						BitmapUtils.decodeScaled((String)framePaths.get(bitmapDex), (int) (600f / AppState.scale), (int) (450f / AppState.scale), 0);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				frame.bitmap = ImageTransform.transform(new Matrix(),
						frame.bitmap,
						frame.getWidth(), frame.getHeight(), true, true);
				
				if(frameBitmaps.get(bitmapDex) != null)
					((Bitmap)frameBitmaps.get(bitmapDex)).recycle();
				frameBitmaps.set(bitmapDex, frame.bitmap);
				
				//Set image path
				frame.setImagePath((String)framePaths.get(bitmapDex));
				
				//Increment bitmap index
				++bitmapDex;
			}			
		}
		
		invalidate();
	}
	
	/**
	 * Order matters here: the frames are drawn first and the template image over them, so only its
	 * transparent areas reveal the frames.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		//Clip to source bitmap size
		canvas.clipRect(clipRect);
		
		//Draw the image frames
		for (int i = 0; i < template.getFrames().size(); ++i) {
			TemplateFrame frame = (TemplateFrame) template.getFrames().get(i);

			//First fill the frame area with black if we don't already have an image set on that frame
			if(frame.bitmap == null){
				
				// An empty frame gets a black rectangle rotated with the frame, with an unrotated
				// placeholder centred on it.
				Paint paint = new Paint();
				paint.setColor(Color.BLACK);
				
				canvas.save();
				canvas.rotate((float)frame.getAngle(), frame.displayRect.centerX(), frame.displayRect.centerY());
				canvas.drawRect(frame.displayRect, paint);
				canvas.restore();
				
				canvas.drawBitmap(placeHolderBitmap,
						  frame.displayRect.centerX() - (placeHolderWidth/2), 
						  frame.displayRect.centerY() - (placeHolderHeight/2), 
					  	  placeHolderPaint);
				
				
			} else {

				// The canvas is rotated about the frame centre so the bitmap turns in place. save
				// and restore keep the rotation from reaching later frames.
				canvas.save();
				canvas.rotate((float)frame.getAngle(), frame.displayRect.centerX(), frame.displayRect.centerY());
				canvas.drawBitmap(frame.bitmap, 
								  null,
								  frame.displayRect, 
								  bitmapPaint);
				canvas.restore();
			}
		}

		//Draw the source bitmap with the frames transparent to display
		if(sourceBitmap != null){
			canvas.drawBitmap(sourceBitmap, null, clipRect, bitmapPaint);
		}
	}
	
	/**
	 * Renders the view in the original source bitmaps resolution.
	 * You must recycle the output Bitmap if it is not null!
	 */
	private Bitmap renderToBitmap(){		
		
		// Despite its name, this only counts attempts: one first try, then up to three retries
		// with a gc while it stays below 4.
		float scaleLimit = 1;
		Bitmap frameBitmap = null;
		
		//Attempt to create the bitmap
		try {
			frameBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError oome){
			
			//Retry 3 more times
			while(scaleLimit < 4 && frameBitmap == null){
				++scaleLimit;
				frameBitmap = null;
				try {
					
					//Try to recover from error by gc
					System.gc();
					frameBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
				} catch (OutOfMemoryError oome2){
				}
			}			
		}

		//If we have a bitmap
		if(frameBitmap != null){

			// Draws in template-image pixels using originalRect, unlike onDraw. Empty frames stay
			// transparent here.
			Canvas canvas = new Canvas(frameBitmap);
					
			//Draw the image frames
			for(int i = 0; i < template.getFrames().size(); ++i){
				TemplateFrame frame = (TemplateFrame)template.getFrames().get(i);
				
				if(frame.bitmap != null) {
					
					canvas.save();
					canvas.rotate((float)frame.getAngle(), frame.originalRect.centerX(), frame.originalRect.centerY());
					canvas.drawBitmap(frame.bitmap, 
								  	  null, 
								  	  frame.originalRect, 
								  	  bitmapPaint);
					canvas.restore();
				}
				
			}
			
			//Draw the source bitmap with the frames transparent to display
			if(sourceBitmap != null){
				// Drawn at its own size from the origin, which matches the imageWidth x
				// imageHeight canvas.
				canvas.drawBitmap(sourceBitmap, 0f, 0f, bitmapPaint);
			}
		}
		
		return frameBitmap;
	}
	
	/**
	 * Renders at full size, saves the result as a PNG in the collage frame directory and returns
	 * its absolute path. Returns null when rendering or saving fails. The rendered bitmap is
	 * recycled here.
	 */
	public String saveToFile(){
		
		String path = null;

		//Save the frame image as a gallery image and get the path
		Bitmap frameBitmap = renderToBitmap();
		
		if (frameBitmap == null) {
			ToastUtils.showToast(((Activity) getContext()), R.string.msg_out_of_memory);
			
		} else {

			//Generate recent filename
			final String recentName = "recent_" + System.currentTimeMillis();

			// The file name is the app's name when it is set, otherwise "recent_" followed by the
			// current time in milliseconds.
			String appName = AppSettings.getInstance().getName() != null ? AppSettings.getInstance().getName() : recentName;
			
			File file = BitmapUtils.saveBitmap(getResources().getString(R.string.collageframe_dir_name), appName, frameBitmap, 
								((Activity) getContext()), Bitmap.CompressFormat.PNG, false);  
			
			if (file != null)
				path = file.getAbsolutePath();
			
			
			//recycle the bitmap
			frameBitmap.recycle();
		}
		
		return path;
	}
	
	/**
	 * Recycles every bitmap this view holds, so the view must not be drawn afterwards. framePaths
	 * is kept as it is.
	 */
	public void releaseBitmaps(){
		
		if(sourceBitmap != null){
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		
		if(placeHolderBitmap != null){
			placeHolderBitmap.recycle();
			placeHolderBitmap = null;
		}
		
		for(int i = 0; i < template.getFrames().size(); ++i){
			TemplateFrame frame = (TemplateFrame)template.getFrames().get(i);
			if(frame.bitmap != null){
				frame.bitmap.recycle();
				frame.bitmap = null;
			}
		}
		
		for(int i = 0; i < frameBitmaps.size(); ++i){
			if(frameBitmaps.get(i) != null){
				((Bitmap)frameBitmaps.get(i)).recycle();
				frameBitmaps.set(i, null);
			}
		}
	}
}
