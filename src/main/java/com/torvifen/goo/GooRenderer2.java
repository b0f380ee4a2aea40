package com.torvifen.goo;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLU;
import android.util.Log;

import com.taldetor.android.AppLog;
import com.taldetor.android.photo.AppState;
import com.taldetor.android.photo.imgop.ImageOp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class GooRenderer2 implements GooRenderer{
	private static GL10 currentGl = null;
	
	/**
	 * Holds native method calls
	 */
	private static GooNative gooNative = new GooNative();

	/**
	 * Number of vertex columnes in simulation
	 */
	int gridColumns = 0;

	/**
	 * Number of vertex rows in simulation
	 */
	int gridRows = 0;
	
	/**
	 * Number of vertices in simulation
	 */
	int vertexCount;

	/**
	 * Number of triangles in simulation
	 */
	int triangleCount;

	/**
	 * Amount of indices in simulation
	 */
	int indexCount;

	/**
	 * Amount of line indices in simulation
	 */
	int lineIndexCount;

	/**
	 * Offscreen grid vertices
	 */
	float[] vertices;

	/**
	 * Grid texture coordinates
	 */
	float[] texCoords;

	/**
	 * Grid element indices
	 */
	short[] indices;

	/**
	 * Grid element indices for wireframe mode
	 */
	short[] lineIndices;

	/**
	 * Source image width
	 */
	int sourceWidth;

	/**
	 * Source image height
	 */
	int sourceHeight;

	/**
	 * Texture size (power-of-two)
	 */
	int textureWidth;

	/**
	 * Texture size (power-of-two)
	 */
	int textureHeight;

	/**
	 * Horizontal texture scale
	 */
	float uScale;

	/**
	 * Vertical texture scale
	 */
	float vScale;

	/**
	 * Screen (view) width
	 */
	int screenWidth;

	/**
	 * Screen (view) height
	 */
	int screenHeight;

	/**
	 * Viewport width
	 */
	int viewportWidth;

	/**
	 * Viewport height
	 */
	int viewportHeight;
	
	/**
	 * True to request a frame generation
	 */
	private boolean frameRequested = true;
	
	/**
	 * Used for synchronization
	 */
	private Object frameLock = new Object();
	
	/**
	 * Offscreen grid vertices
	 */
	FloatBuffer vertexBuffer = null;
	ByteBuffer vertexNativeBuffer = null;
	
	/**
	 * Grid texture coordinates
	 */
	FloatBuffer texCoordBuffer = null;
	ByteBuffer texCoordNativeBuffer = null;

	/**
	 * Grid element indices
	 */
	ShortBuffer indexBuffer = null;
	ByteBuffer indexNativeBuffer = null;
	
	/**
	 * Grid element indices for wireframe mode
	 */
	ShortBuffer lineIndexBuffer = null;
	ByteBuffer lineIndexNativeBuffer = null;
	
	/**
	 * Source texture (handle)
	 */
	int sourceTexture = 0;

	/**
	 * Effect texture (handle)
	 */
	int effectTexture = 0;

	/**
	 * Source bitmap for the texture
	 */
	Bitmap sourceBitmap = null;
	private boolean bitmapDirty;
	
	/**
	 * Indicates whether wireframe mode is currently active
	 */
	private boolean wireframe = false;

	/**
	 * Used to notify display thread
	 */
	private boolean surfaceCreated = false;

	/**
	 * Used to notify display thread
	 */
	private boolean bufferReady = false;

	public int maxTextureSize = 256;
	
	/**
	 * Used for synchronization
	 */ 
	private Object readyLock = new Object();
	private boolean tilingActive = false;
	private Boolean captureReady = false;
	private int tileX = 0;
	private int tileY = 0;
	int tileCountX = 0;
	int tileCountY = 0;
	private int maxTileWidth = 1024;
	private int maxTileHeight = 1024;
	private int tileBitmapWidth = 0;
	private int tileBitmapHeight = 0;
	private boolean firstPassDone = false;
	private Boolean waitFlag = false;
	private Bitmap lastFrameBitmap;
	private int[] pixelBuffer = null;
	private BitmapSource listener = null;
	private boolean flipHorizontal = true;
	private boolean flipVertical = true;

	public GooRenderer2(final Context context, final int screenWidth, final int screenHeight, final boolean flipHorizontal){
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.flipHorizontal = flipHorizontal;

		viewportWidth = this.screenWidth;
		viewportHeight = this.screenHeight;
	}

	/**
	 * Sets whether the output from the simulation is flipped horizontally.
	 * @param flipHorizontal true to flip rendering around y-axis
	 */
	public void setFlipHorizontal(final boolean flipHorizontal){
		this.flipHorizontal = flipHorizontal;
	}
	
	/**
	 * Set resolution of the physics grid.
	 *
	 * @param columns Number of columns in the grid
	 * @param rows Number of rows in the grid
	 */
	public void setGridSize(final int columns, final int rows){
		// Arrays are only reallocated when the size changes. They are filled by surfaceCreated,
		// which needs this to have been called first.
		if(gridColumns != columns || gridRows != rows){
			gridColumns = columns;
			gridRows = rows;
			
			// allocate grid buffers
			vertexCount = (gridColumns + 1) * (gridRows + 1);
			// For a 2x2 grid: 9 vertices, 8 triangles, 24 triangle indices, and (2*3 + 3*2)*2 = 24
			// line indices.
			triangleCount = gridColumns * 2 * gridRows;
			indexCount = triangleCount * 3;
			lineIndexCount = (gridColumns * (gridRows + 1) + (gridColumns + 1) * gridRows) * 2;
			vertices = new float[vertexCount * 3];
			texCoords = new float[vertexCount * 2];
			indices = new short[indexCount];
			lineIndices = new short[lineIndexCount];
		}
	}

	/**
	 * Signal a frame to be generated.
	 */
	public synchronized void notifyFrame(){
		synchronized(frameLock){
			frameRequested = true;
			frameLock.notifyAll();
		}
	}
	
	/**
	 * Invalidate frame and request a new one.
	 */
	public synchronized void invalidateFrame(){
		// Clearing bufferReady blocks beginTiling until the next surfaceCreated.
		synchronized(readyLock){ bufferReady = false; }
		synchronized(frameLock){
			frameRequested = true;
			frameLock.notifyAll();
		}
	}

	/**
	 * Waits for a frame request and draws the grid.
	 * While tiling is active, the current tile is also captured.
	 */
	@Override
	public void drawFrame(final javax.microedition.khronos.opengles.GL10 gl){
		// Wait for a frame request...
		synchronized(frameLock){
			// Waits until a frame is requested. Interrupts are ignored, and the request is used up
			// by this frame.
			if(!frameRequested){
				while(!frameRequested){
					try{
						frameLock.wait();
					}catch(InterruptedException e){
						continue;
					}
				}
			}

			// Reset the request
			frameRequested = false;
		}
		
		checkGlError(gl);

		// The effect methods also lock this object, so simulation updates do not interleave with a
		// draw.
		synchronized(this){
		    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		    gl.glMatrixMode(GL10.GL_MODELVIEW);
		    gl.glLoadIdentity();
		    gl.glTranslatef(0, 0, -0.5f);
		    gl.glColor4f(1, 1, 1, 1);
		    gl.glNormal3f(0, 0, 1);
		    if(!wireframe){
		    	gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, indexBuffer);
		    }else{
		    	gl.glDrawElements(GL10.GL_LINES, lineIndexCount, GL10.GL_UNSIGNED_SHORT, lineIndexBuffer);
		    }

		    if(tilingActive){
				// The first frame after beginTiling is only drawn, not captured, so that the first
				// capture sees the moved and scaled vertices.
				if(firstPassDone && tileY < tileCountY && tileX < tileCountX){
					final int tw = viewportWidth;
					final int th = viewportHeight;
					int startX = 0;
					int startY = 0;
					
					captureTile(
							startX,
							startY,

							// The last tile in a row or column may be smaller than the viewport
							(tileX + 1) * viewportWidth > tileBitmapWidth
									? tileBitmapWidth - tileX * viewportWidth : tw,
									(tileY + 1) * viewportHeight > tileBitmapHeight
											? tileBitmapHeight - tileY * viewportHeight : th,
													gl);
					captureReady = true;
				}else
					firstPassDone = true;
		    	
		    	// The tile has already been read back, so the frame that gets shown is cleared.
		    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		    	gl.glMatrixMode(GL10.GL_MODELVIEW);
		    	gl.glLoadIdentity();
		    	gl.glTranslatef(0, 0, -0.5f);
		    	gl.glColor4f(1, 1, 1, 1);
		    	gl.glNormal3f(0, 0, 1);
				
			}
		}
	}

	@Override
	public void surfaceChanged(final GL10 gl, final int width, final int height){
		gl.glViewport(0, 0, width, height);
	}

	/**
	 * Toggle wireframe mode.
	 */
	public void toggleWireframe(){
		wireframe = !wireframe;
	}
	
	/**
	 * Set wireframe mode.
	 *
	 * @param wireframe True to use wireframe mode
	 */
	public void setWireframe(final boolean wireframe){
		this.wireframe = wireframe;
	}
	
	/**
	 * Called to load source texture and create effect buffer texture
	 *
	 * @param gl Current GL reference
	 * @param success Receives whether the source texture was loaded
	 */
	public void loadSourceTextures(final GL10 gl, final boolean[] success){
		sourceTexture = loadSourceTexture(gl, success);
		checkGlError(gl);

		// This uses textureWidth and textureHeight, which are only known after loadSourceTexture
		// has run.
		effectTexture = createEmptyTexture(gl, textureWidth, textureHeight);
		checkGlError(gl);
	
		// Bind to the source texture by default
		gl.glBindTexture(GL10.GL_TEXTURE_2D, sourceTexture);
		checkGlError(gl);
	}
	
	/**
	 * Sets the given bitmap as source. Subsequent surface creations will use this source.
	 * The previous source bitmap is recycled.
	 * @param bmp the new source bitmap
	 */
	private synchronized void setSourceBitmap(final Bitmap bmp){
		// The previous bitmap is recycled before it is replaced, so a caller must not use it after
		// this.
		if(sourceBitmap != null){
			sourceBitmap.recycle();
			Runtime.getRuntime().gc();
		}

		sourceBitmap = bmp;
		bitmapDirty = true;
	}

	@Override 
	public synchronized void surfaceCreated(final GL10 gl, final EGLConfig config){
		//Copy OpenGL capabilities to log.
		AppLog.debug("+++++++++++++++++++++++++++++++++ onSurfaceCreated");

        String extensions = " " + gl.glGetString(GL10.GL_EXTENSIONS) + " ";
        String version = gl.glGetString(GL10.GL_VERSION);
        String renderer = gl.glGetString(GL10.GL_RENDERER);

        Log.i("Goo", String.format("extensions: %s\n", extensions));
        Log.i("Goo", String.format("version: %s\n", version));
        Log.i("Goo", String.format("renderer: %s\n", renderer));
		
        Log.i("goo", "Retderer::onSurfaceCreated <-- ");
        
        final boolean[] texSuccess = new boolean[1];

        currentGl  = gl;
        
        waitFlag = false;
        
        // The listener is only asked for a bitmap when none has been set. The bitmap is recycled
        // below once it is uploaded, so each later creation asks again.
        if (sourceBitmap == null && listener != null)
        	setSourceBitmap(listener.getBitmap());

        if(sourceBitmap != null){
        	Runtime runtime = Runtime.getRuntime();
        	
        	loadSourceTextures(gl, texSuccess);
        	
			Log.i("goo","mem before recycle = "+runtime.freeMemory());
			sourceBitmap.recycle();
			Log.i("goo","mem before null = "+runtime.freeMemory());
			sourceBitmap = null;
			Log.i("goo","mem before gc = "+runtime.freeMemory());
        	runtime.gc();
			Log.i("goo","mem after gc = "+runtime.freeMemory());
        }
        
        // Should we create grid buffers?
        if(!surfaceCreated){
        	releaseNativeBuffers();
        	
    		// Update mesh vertices
    		for(int x = 0;x <= gridColumns;x++){
    			for(int y = 0;y <= gridRows;y++){
    				final float u = (float)x / (float)gridColumns;
    				final float v = (float)y / (float)gridRows;
    				
    				// Vertex mesh
    				final int vi = y * (gridColumns + 1) + x;
    				vertices[vi * 3] = u;
    				vertices[vi * 3 + 1] = v;
    				vertices[vi * 3 + 2] = 0.5f;

    				// Texture coordinates, with a small vertical offset
    				texCoords[vi * 2] = u * uScale;
    				texCoords[vi * 2 + 1] = v * vScale + 0.002f;
 				}
    		}
    		
    		// Update mesh indices
    		for(int x = 0;x < gridColumns;x++){
    			for(int y = 0;y < gridRows;y++){
    				// Each quad becomes two triangles wound counter-clockwise in grid space,
    				// (x,y)→(x+1,y)→(x,y+1) and (x+1,y)→(x+1,y+1)→(x,y+1), which is what lets them
    				// pass the back-face culling enabled in setupGlState. The short cast keeps the
    				// low 16 bits, and GL_UNSIGNED_SHORT reads them back unsigned, so vertex
    				// numbers up to 65535 come through unchanged.
    				final int qi = y * gridColumns + x;
    				this.indices[qi * 6] = (short)(y * (gridColumns + 1) + x);
    				this.indices[qi * 6 + 1] = (short)(y * (gridColumns + 1) + x + 1);
    				this.indices[qi * 6 + 2] = (short)((y + 1) * (gridColumns + 1) + x);
    				this.indices[qi * 6 + 3] = (short)(y * (gridColumns + 1) + x + 1);
    				this.indices[qi * 6 + 4] = (short)((y + 1) * (gridColumns + 1) + x + 1);
    				this.indices[qi * 6 + 5] = (short)((y + 1) * (gridColumns + 1) + x);
    			}
    		}
    		
    		// Update mesh wireframe indices
    		int i = 0;
    		// First the horizontal edges, gridColumns per row over gridRows + 1 rows, then the
    		// vertical ones. The total matches lineIndexCount.
    		for(int x = 0;x < gridColumns;x++){
    			for(int y = 0;y <= gridRows;y++){
    				lineIndices[i++] = (short)(y * (gridColumns + 1) + x);
    				lineIndices[i++] = (short)(y * (gridColumns + 1) + x + 1);
    			}
    		}
    		for(int x = 0;x <= gridColumns;x++){
    			for(int y = 0;y < gridRows;y++){
    				lineIndices[i++] = (short)(y * (gridColumns + 1) + x);
    				lineIndices[i++] = (short)((y + 1) * (gridColumns + 1) + x);
    			}
    		}

    		// Create vertex buffers using float[] arrays
            vertexNativeBuffer = ImageOp.allocNativeBuffer(vertices.length * 4);
            vertexNativeBuffer.order(ByteOrder.nativeOrder());
            vertexBuffer = vertexNativeBuffer.asFloatBuffer();
            vertexBuffer.put(vertices);
            vertexBuffer.position(0);

            texCoordNativeBuffer = ImageOp.allocNativeBuffer(texCoords.length * 4);
            texCoordNativeBuffer.order(ByteOrder.nativeOrder());
            texCoordBuffer = texCoordNativeBuffer.asFloatBuffer();
            texCoordBuffer.put(texCoords);
            texCoordBuffer.position(0);
            
    		// Set native vertex buffer to the effects engine
            gooNative.setVertexBuffer(vertexBuffer, gridColumns, gridRows, this.screenWidth, screenHeight, sourceWidth, sourceHeight, flipHorizontal, flipVertical);

    		// Create index buffers using short[] arrays
            indexNativeBuffer = ImageOp.allocNativeBuffer(indices.length * 2);
            indexNativeBuffer.order(ByteOrder.nativeOrder());
    		indexBuffer = indexNativeBuffer.asShortBuffer();
    		indexBuffer.put(indices);
    		indexBuffer.position(0);

            lineIndexNativeBuffer = ImageOp.allocNativeBuffer(lineIndices.length * 2);
            lineIndexNativeBuffer.order(ByteOrder.nativeOrder());
    		lineIndexBuffer = lineIndexNativeBuffer.asShortBuffer();
    		lineIndexBuffer.put(lineIndices);
    		lineIndexBuffer.position(0);
        }
        // This must follow the buffer creation, because it binds the vertex and texture coordinate
        // buffers by reference.
        setupGlState(gl);
        
        // Reset effect when first created
        if(!surfaceCreated)
        	gooNative.resetEffect();

        // beginTiling refuses to start until both flags are set here.
        synchronized(readyLock){
        	surfaceCreated = true;
        	bufferReady = true;
        	readyLock.notifyAll();
        }
        
        Log.i("goo", "Retderer::onSurfaceCreated --> ");

        Runtime.getRuntime().gc();
        
        // texSuccess stays false when there was no bitmap to load, so the listener then gets
        // onTextureLoadFailed.
        if(listener != null)
        	if(texSuccess[0])
        		listener.onTextureLoaded();
        	else
        		listener.onTextureLoadFailed();
	}
	
	/**
	 * Frees native buffers to avoid hitting the memory limit.
	 */
	public void releaseNativeBuffers(){
		if(vertexNativeBuffer != null){
        	ImageOp.freeNativeBuffer(vertexNativeBuffer);
			vertexNativeBuffer = null;
			vertexBuffer = null;
      	}
      	if(texCoordNativeBuffer != null){
        	ImageOp.freeNativeBuffer(texCoordNativeBuffer);
        	texCoordNativeBuffer = null;
        	texCoordBuffer = null;
      	}
      	if(indexNativeBuffer != null){
        	ImageOp.freeNativeBuffer(indexNativeBuffer);
        	indexNativeBuffer = null;
        	indexBuffer = null;
      	}
      	if(lineIndexNativeBuffer != null){
        	ImageOp.freeNativeBuffer(lineIndexNativeBuffer);
        	lineIndexNativeBuffer = null;
        	lineIndexBuffer = null;
      	}
	}
	
	private void setupGlState(final GL10 gl){
		gl.glClearColor(0, 0, 0, 0.5f);
		gl.glClearDepthf(1.0f);
	
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0.0f, 1.0f, 0.0f, 1.0f, -3.0f, 3.0f);
		
		gl.glDisable(GL10.GL_BLEND);
	
		// Setup states
		gl.glEnable(GL10.GL_TEXTURE_2D);
	
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	
		// Setup depth test
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		// Use best quality perspective corrections
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	/**
	 * Loads the properly scaled source bitmap as a texture.
	 *
	 * @param gl Current GL interface reference
	 * @param success Receives whether the texture was loaded
	 * @return OpenGL texture handle
	 */
	private int loadSourceTexture(final GL10 gl, final boolean[] success){
		final IntBuffer buffer = IntBuffer.allocate(10);
		
		gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, buffer);
		
		maxTextureSize = 256;
		if(buffer != null)
			maxTextureSize = buffer.get(0);

		// With sampleSize 2, the texture limit is 512 whatever the GL limit is.
		if (AppState.sampleSize == 2)
			maxTextureSize = 512;

		sourceWidth = sourceBitmap.getWidth();
		sourceHeight = sourceBitmap.getHeight();
		
		if (sourceWidth == 0 )
			Log.e("goo", "Error! sourceWidth = 0!");
		if (sourceHeight == 0)
			Log.e("goo", "Error! sourceHeight = 0!");
		if (this.screenWidth == 0)
			Log.e("goo", "Error! screenWidth = 0!");

		int bitmapWidth = 0;
		int bitmapHeight = 0;
		// This is integer division, so the ratios are truncated: a 1200x1600 source against a
		// 480x800 screen compares 1 < 1. A zero width throws ArithmeticException even though the
		// checks above only log.
		if(sourceHeight / sourceWidth < screenHeight / this.screenWidth){
			bitmapHeight = sourceHeight;
			bitmapWidth = sourceWidth;
			if(bitmapWidth > maxTextureSize){
				// This fits the width to maxTextureSize and keeps the aspect ratio. For example,
				// 2000x1500 with a max of 1024 gives a height of floor(1500*1024/2000) = 768.
				final int newHeight = (int)Math.round(
						Math.floor((float)sourceHeight * maxTextureSize/bitmapWidth));
				final Bitmap newSrcBmp = Bitmap.createScaledBitmap(sourceBitmap, maxTextureSize, newHeight, true);
				sourceBitmap.recycle();

				Runtime.getRuntime().gc();
				
				sourceBitmap = newSrcBmp;
				sourceWidth = sourceBitmap.getWidth();
				sourceHeight = sourceBitmap.getHeight();

				bitmapHeight = sourceHeight;
				bitmapWidth = maxTextureSize;

			}
		}else{
			bitmapWidth = sourceWidth;
			bitmapHeight = sourceHeight;
			if(bitmapHeight > maxTextureSize){
				// Here bitmapHeight equals sourceHeight, so newHeight is maxTextureSize. For
				// example, 1500x3000 with a max of 1024 gives 512x1024.
				final int newHeight = (int)Math.round((float)sourceHeight * maxTextureSize/bitmapHeight);
				final int newWidth = (int)Math.round((float)sourceWidth * maxTextureSize/bitmapHeight);
				
				final Bitmap newSrcBmp = Bitmap.createScaledBitmap(sourceBitmap, newWidth, newHeight, true);
				sourceBitmap.recycle();

				Runtime.getRuntime().gc();

				sourceBitmap = newSrcBmp;
				sourceWidth = sourceBitmap.getWidth();
				sourceHeight = sourceBitmap.getHeight();

				bitmapWidth = sourceWidth;
				bitmapHeight = maxTextureSize;
			}
		}

		// Calculate power-of-two size for simulation texture
		textureWidth = nextPowerOfTwo(bitmapWidth);
		textureHeight = nextPowerOfTwo(bitmapHeight);
		
		// The texture is made square at the larger power of two. For example, 1024x768 gives
		// 1024x1024, so uScale is 1.0 and vScale is 0.75.
		textureWidth = textureHeight = Math.max(textureWidth, textureHeight);

		// Calculate scale to apply to texture coordinates
		uScale = (float)bitmapWidth / (float)textureWidth;
		vScale = (float)bitmapHeight / (float)textureHeight;
		
		// Allocate texture buffer
		final int centerX = (bitmapWidth - sourceWidth) / 2;
		final int centerY = (bitmapHeight - sourceHeight) / 2;

		// A separate native buffer is used as scratch memory for the texture upload. The
		// finally block below frees it.
		final ByteBuffer texNativeBuffer = ImageOp.allocNativeBuffer(textureWidth * textureHeight * 4);
		// Byte order decides how each int written through texBuffer lands as the four RGBA bytes
		// that glTexImage2D reads.
		texNativeBuffer.order(ByteOrder.BIG_ENDIAN);
		IntBuffer texBuffer = texNativeBuffer.asIntBuffer();

		int texID;

		try{
			int[] pixels = new int[sourceWidth * sourceHeight];

			sourceBitmap.getPixels(pixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

			gooNative.loadTexture(pixels, centerX, centerY,
					sourceWidth, sourceHeight, textureWidth, textureHeight, texBuffer);
			
			// From here on the source size is the fitted bitmap size, and beginTiling sizes the
			// result from it.
			sourceWidth = bitmapWidth;
			sourceHeight = bitmapHeight;
			
			texBuffer.position(0);
			texNativeBuffer.position(0);
			
			// Setup texture sampling settings
			final int[] textures = new int[1];
			gl.glGenTextures(1, textures, 0);
			texID = textures[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texID);

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

			// Create texture
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA,
					textureWidth, textureHeight, 0, GL10.GL_RGBA,
					GL10.GL_UNSIGNED_BYTE, texNativeBuffer);

			checkGlError(gl);

			success[0] = true;
			return texID;
		}catch(final Throwable e){
			e.printStackTrace();
			Log.i("goo", "OOM in loadTexture!");
			e.printStackTrace();
			texID = 0;
			success[0] = false;
		}finally{
			// This also runs after the return inside try, so the scratch buffer is freed whether
			// the upload succeeded or not.
			ImageOp.freeNativeBuffer(texNativeBuffer);
			Runtime.getRuntime().gc();
		}
		return texID;
	}

	/**
	 * Creates and binds a texture used to store indirect effect data.
	 *
	 * @param gl Current GL interface reference
	 * @param width Effect texture width
	 * @param height Effect texture height
	 * @return OpenGL texture handle
	 */
	private int createEmptyTexture(final GL10 gl, final int width, final int height){
		final int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		final int texID = textures[0];

    	gl.glBindTexture(GL10.GL_TEXTURE_2D, texID);
    	gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA,
    			width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
  	
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
    	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		
		return texID;
	}

	/**
	 * Returns first largest power-of-two for given integer value.
	 *
	 * @param x The input value.
	 * @return Next largest (or equal) power-of-two.
	 */
	private int nextPowerOfTwo(final int x){
	   if(x == 0)
	       return 1;

	   if((x & (x - 1)) == 0)
	       return x;

	   // Copies the highest set bit into every lower bit, then adds one. For example, 600 (0x258)
	   // becomes 0x3FF and then 1024.
	   int val = x;
	   val |= val >> 1;
	   val |= val >> 2;
	   val |= val >> 4;
	   val |= val >> 8;
	   val |= val >> 16;
	   val++;
	   return val;
	}

	/**
	 * Checks OpenGL ES error state and throws an exception if an error exists.
	 *
	 * @param gl Current GL interface reference
	 * @throws RuntimeException if an error exists
	 */
	 static void checkGlError(final GL gl){
		final GL10 gl10 = (GL10)gl;

		final int error = gl10.glGetError();

		if(error != GL10.GL_NO_ERROR)
			throw new RuntimeException("GLError 0x" +
				Integer.toHexString(error) + " Message: " + GLU.gluErrorString(error));
	}
	
	/**
	 * Called to reset any applied effects.
	 */
	public synchronized void resetEffect(){
		gooNative.resetEffect();
	}

	/**
	 * Called to start vertex move effect.
	 * This function must be called first, when any touch detected. Main difference between
	 * total vertex move and other effects is that unlike other effect functions, vertex move effect
	 * stays alive until it is reset.
	 *
	 * @param touchX Horizontal coordinate
	 * @param touchY Vertical coordinate
	 * @param dirX Horizontal direction
	 * @param dirY Vertical direction
	 * @param intensity Effect intensity
	 * @param dirZ Depth direction
	 */
	public synchronized void startVertexMove(final float touchX, final float touchY, final float dirX,
			final float dirY, final float intensity, final float dirZ){
		gooNative.vertexMoveEffect(touchX, touchY, dirX, dirY, intensity, dirZ);
	}

	/**
	 * Called to apply accelerometer movement effect.
	 * This function can be called for any acceleration sensor events
	 * (more they send, more smooth is simulation).
	 *
	 * @param accelX Force in X direction
	 * @param accelY Force in Y direction
	 */
	public synchronized void applyAccelerometer(final float accelX, final float accelY){
		gooNative.physicsAccelerometerEffect(accelX, accelY);
	}

	/**
	 * Called to activate all effects that was started before.
	 * Does nothing while tiling is active.
	*/
	public synchronized void applyEffect(){
		// The simulation does not advance while tiling, so every tile captures the same state.
		if(!tilingActive)
			gooNative.applyEffect();
	}
	
	/**
	 * Enables or disables reset play move vertexes effect.
	 *
	 * @param enable True to activate, false to disable reset play move vertexes effect
	 */
	public synchronized void setResetPlay(final boolean enable){
		gooNative.enableResetPlay(enable);
	}

	/**
	 * Add wave at position and wave direction.
 	 *
	 * @param touchX Horizontal coordinate
	 * @param touchY Vertical coordinate
	 * @param dirX	 Horizontal direction
	 * @param dirY   Vertical direction
	 * @param mintensity Minimum intensity
	 * @param maxIntensity Maximum intensity
	 */
	public synchronized void addWave(final float touchX, final float touchY, final float dirX, final float dirY,
			final float mintensity, final float maxIntensity ){
		gooNative.addWaveEffect(touchX,touchY,dirX,dirY,mintensity,maxIntensity);
	}

	/**
	 * Start the Rubber effect.
 	 *
	 * @param touchX Horizontal coordinate
	 * @param touchY Vertical coordinate
	 * @param intensity Intensity of force area
	 */
	public synchronized void startRubber(final float touchX, final float touchY, final float intensity){
				
		gooNative.rubberStartEffect(touchX, touchY, intensity);
	}

	/**
	 * Move a rubber band.
	 * 
	 * @param touchX Horizontal coordinate
	 * @param touchY Vertical coordinate
	 * @param intensity Intensity of force area
	 */
	public synchronized void moveRubber(final float touchX, final float touchY, final float intensity){
		gooNative.rubberMoveEffect(touchX, touchY, intensity);
	}

	/**
	 * Reset waves.
	 */
	public synchronized void resetWave(){
		gooNative.resetWaveEffect();
	}

	/**
	 * Reset rubber.
	 */
	public synchronized void resetRubber(){
		gooNative.resetRubberEffect();
	} 
     
//----------------------------- NEW EFFECTS -----------------------------
    /**
     * Starts the physics vertex move effect.
     *
     * @param touchX Horizontal coordinate
     * @param touchY Vertical coordinate
     * @param dirX Horizontal direction
     * @param dirY Vertical direction
     * @param radius Radius of force area
     * @param mass Mass of CellsMesh
     * @param CircleAttractor True to use a circle attractor
     * @param attractorForce Strength of the attraction force
     */
    public synchronized void physicsVertexMove(final float touchX,
    		final float touchY, final float dirX, final float dirY,
    		final float radius, final float mass,
    		final boolean CircleAttractor, final float attractorForce){
    	gooNative.physicsVertexMoveEffect(touchX, touchY, dirX, dirY, radius, mass, CircleAttractor, attractorForce);
    }

    /**
     * Starts a new constrain given at both its ends.
     *
     * @param touchX1 Horizontal coordinate of first constrain end
     * @param touchY1 Vertical coordinate of first constrain end
     * @param touchX2 Horizontal coordinate of second constrain end
     * @param touchY2 Vertical coordinate second constrain end
     */
    public synchronized void physicsRubberStart(final float touchX1,
    		final float touchY1, final float touchX2, final float touchY2,
    		final int cornerCount, final float mass){
    	gooNative.physicsRubberStartEffect(touchX1, touchY1, touchX2, touchY2, cornerCount, mass);
    }

    /**
     * Moves existing constrain at given position.
     *
     * @param touchX Horizontal coordinate
     * @param touchY Vertical coordinate
     * @param attractorForce Strength of the attraction force.
     */
    public synchronized void physicsRubberMove(final float touchX,
    		final float touchY, final float attractorForce){
    	gooNative.physicsRubberMoveEffect(touchX, touchY, attractorForce);
    }

    /**
     * Releases a physics wave.
     *
     * @param touchX Horizontal coordinate
     * @param touchY Vertical coordinate
     * @param dirX Horizontal direction
     * @param dirY Vertical direction
     */
    public synchronized void physicsWaveRelease(final float touchX, final float touchY,
    		final float dirX, final float dirY){
    	gooNative.physicsWaveReleaseEffect(touchX, touchY, dirX, dirY);
    }

    /**
     * Initiates constrain by specified index to be reinitialized.
     *
     * @param index Index of constrain to be reset
     */
    public synchronized void physicsResetRubber(final int index){
    	gooNative.physicsResetRubberEffect(index);
    }

    /**
     * Recalculates image to a new state with accordance to defined physics parameters.
     *
     * @param intervalForceModifier Interval passed to the simulation
     * @return Value returned by the simulation step
     */
    public synchronized float physicsApply(final int intervalForceModifier){
    	return gooNative.physicsApplyEffect(intervalForceModifier);
    }

    /**
     * Starts physics calculation.
     */
    public synchronized void physicsStart(){
    	gooNative.physicsStartEffect();
    }

    /**
     * Sets physics parameter for simulation.
     *
     * @param paramIndex Index (name/ID number) of parameter to change
     * @param value New value of parameter
     */
	public synchronized void physicsSetParams(final int paramIndex, final float value){
		gooNative.physicsSetParams(paramIndex, value);
    }

	/**
	 * Scales the vertexes.
	 *
	 * @param sx Scale for the X axis
	 * @param sy Scale for the Y axis
	 * @param sz Scale for the Z axis
	 */
	public void scaleVertexes(final float sx, final float sy, final float sz){
		gooNative.ScaleVertexes(sx, sy, sz);
	}
	
	/**
	 * Sets vertexes new position.
	 *
	 * @param vx Translation for the X axis
	 * @param vy Translation for the Y axis
	 * @param vz Translation for the Z axis
	 */
	public void moveVertexes(final float vx, final float vy, final float vz){
		gooNative.MoveVertexes(vx, vy, vz);
	}

	@Override
	public void release() {
		Log.i("goo", "onSurfaceLost");
	}
	
	public boolean beginTiling(){
		synchronized(this){
			boolean success = false;
			
			if(tilingActive || !surfaceCreated || !bufferReady)
				return false;
	
			try{
				// Allocated once, with one spare row, to match the read in captureTile. It is
				// sized from the viewport, which is fixed at construction.
				if (pixelBuffer == null)
					pixelBuffer = new int[viewportWidth *( viewportHeight+1)];
				
			    final float srcAspect = (float)sourceHeight / sourceWidth;
			    final float dstAspect = (float)viewportHeight / viewportWidth;
			    
			    float scaleX;
			    float scaleY;
			    // This is the scale of the fitted source within the viewport along the shorter
			    // axis. For example, 800x600 in a 480x800 viewport gives scaleY =
			    // 600*(480/800)/800 = 0.45 and scaleX = 1.
			    if(srcAspect > dstAspect){
			        scaleX = (sourceWidth * (
			        		(float)viewportHeight / sourceHeight)) / viewportWidth;
			        scaleY = 1.0f;
			    }else{
			        scaleY = (sourceHeight * (
			        		(float)viewportWidth / sourceWidth)) / viewportHeight;
			        scaleX = 1.0f;
			    }
			    
			    //Calculate maximum/minimum simulation extents
			    gooNative.reCalculateActualDimensions();
			    float maxSimulationX = gooNative.getMaxX();
			    float maxSimulationY = gooNative.getMaxY();
			    float minSimulationX = gooNative.getMinX();
			    float minSimulationY = gooNative.getMinY();
			    float simulationWidth = Math.abs(maxSimulationX - minSimulationX)/scaleX;
			    // The output is never smaller than the source size on either axis.
			    if (simulationWidth < 1.0f) simulationWidth = 1.0f;
			    float simulationHeight = Math.abs(maxSimulationY - minSimulationY)/scaleY;
			    if (simulationHeight < 1.0f) simulationHeight = 1.0f;
			    
			    //Calculate result size from the simulation extents
			    tileBitmapWidth =	(int)Math.round(Math.floor(simulationWidth * sourceWidth));
			    tileBitmapHeight =	(int)Math.round(Math.floor(simulationHeight * sourceHeight));
			    
			    //Adjust texture size to maximum allowed
			    if(tileBitmapWidth > maxTileWidth){
			        tileBitmapHeight = (int)Math.round(Math.floor((float)tileBitmapHeight * maxTileWidth / tileBitmapWidth));
			        tileBitmapWidth = maxTileWidth;
			    }
			    if(tileBitmapHeight > maxTileHeight){
			        tileBitmapWidth = (int)Math.round(Math.floor((float)tileBitmapWidth *  maxTileHeight / tileBitmapHeight));
			        tileBitmapHeight = maxTileHeight;
			    }
			    
			    //Allocate the result bitmap
			    lastFrameBitmap = Bitmap.createBitmap(tileBitmapWidth, tileBitmapHeight, Bitmap.Config.ARGB_8888);
	
			    //Calculate number of texture tiles
			    tileCountX = (int)Math.round(Math.floor((float)tileBitmapWidth / viewportWidth));
			    tileCountY = (int)Math.round(Math.floor((float)tileBitmapHeight / viewportHeight));
			    if(tileCountX * viewportWidth < tileBitmapWidth)
			        tileCountX++;
			    if(tileCountY * viewportHeight < tileBitmapHeight)
			        tileCountY++;
			    
			    // Moves the simulation's minimum corner to the origin, then zooms so that one
			    // viewport height covers one tile.
			    moveVertexes(-minSimulationX, -minSimulationY, 0.0f);
			    float zoom = (float)tileBitmapHeight / (viewportHeight * simulationHeight * scaleY);
			    scaleVertexes(zoom, zoom, 1);
	
			    tileX = 0;
			    tileY = 0;

			    tilingActive = true;
			    captureReady = false;
			    firstPassDone = false;
	
			    success = true;
			}catch(final Throwable e){
				e.printStackTrace();
				pixelBuffer = null;
				if (lastFrameBitmap !=null) {
					lastFrameBitmap.recycle();
					lastFrameBitmap = null;
				}
				Runtime.getRuntime().gc();

				success = false;
			}
			
			return success;
		}
	}
	
	public boolean advanceTile(final Float[] progress){
		if(!tilingActive)
			return false;

		synchronized(this){
			if(captureReady){
				captureReady = false;
				
				// Progress is taken before stepping. For 3x2 tiles it runs 0, 1/6, ..., 5/6.
				progress[0] = (float)(tileX + tileY * tileCountX) / (tileCountY * tileCountX);
			    tileX++;
	
			    if(tileX >= tileCountX){
			        tileY++;
	
			        // All tiles are done. One more frame is requested so the display can redraw.
			        if(tileY >= tileCountY && tileX >= tileCountX){
						synchronized(frameLock){
							frameRequested = true;
							frameLock.notifyAll();
						}
						tileX = 0;
						
			            return false;
			        }else{			        	
			        	// Shifts the mesh back over the columns already passed and down one
			        	// viewport for the next row. Within a row, each tile shifts it left by one
			        	// viewport.
			        	moveVertexes(tileCountX - 1.0f, -1.0f, 0.0f);
			        }
			        
			        tileX = 0;
			    }else{
		        	// Shifts the mesh left by one viewport for the next tile in the row.
		        	moveVertexes(-1.0f, 0.0f, 0.0f);				    	
			    }
			}
	
			return true;
		}
	}
	
	public void stopTiling(){
		synchronized(this){
			pixelBuffer = null;
			tilingActive = false;
			Runtime.getRuntime().gc();
		}
	}
	
	public Bitmap getResultBitmap(){
		Runtime.getRuntime().gc();
		return lastFrameBitmap;
	}
	
	public boolean isCaptureReady(){
		synchronized(this){
	        return captureReady;
		}
	}

	public Bitmap captureTile(final int startX,final int startY, final int width, final int height, final GL10 gl){
		int dstX, dstY;
		
	    final IntBuffer buffer = IntBuffer.wrap(pixelBuffer);
        buffer.position(0);
		// This reads width x (height + startY) pixels into pixelBuffer, which holds viewportWidth
		// x (viewportHeight + 1).
		gl.glReadPixels(startX, 0, width , height + startY, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
		
        dstX = tileX * viewportWidth;
        // GL rows count from the bottom, so the destination row is measured up from the bitmap's
        // bottom. The top row of tiles can go negative, which copyTileToBitmap clamps to 0: a
        // height of 1000, a viewport of 480 and tileY 2 give -440.
        dstY = tileBitmapHeight - viewportHeight * (tileY + 1);

        copyTileToBitmap(
    			pixelBuffer, width - startX, height - startY,
    			lastFrameBitmap, tileBitmapWidth, tileBitmapHeight,
    			dstX, dstY);

        return null;

	}

	// Swaps the red and blue channels and reverses the order of the rows
	public void copyTileToBitmap(
			final int[] src, final int srcWidth, final int srcHeight,
			final Bitmap dst, final int dstWidth, final int dstHeight,
			int dstX, int dstY){
		if(srcWidth + dstX > dstWidth
				|| srcHeight + dstY > dstHeight)
			Log.e("goo", "size error?");

		if(dstY < 0)
			dstY = 0;

	    // Walks the top half of the rows, rounded up, swapping each row with its mirror. With 5
	    // rows, rows 0 to 2 are visited, and row 2 pairs with itself.
	    for(int y = 0; y < ((srcHeight / 2) + srcHeight % 2); y++){
	        for(int x = 0; x < srcWidth; x++){
	            int pixel1 = src[y * srcWidth + x];
	            
	            // Exchanges bits 0-7 and 16-23 (red and blue) and leaves alpha and green as they
	            // are.
	            int pixel2 = (pixel1 & 0xff00ff00) | ((pixel1 << 16) & 0x00ff0000) | ((pixel1 >> 16) & 0x000000ff);
	            // For the middle row of an odd height, both indices are the same pixel, so it is
	            // converted only once.
	            if (y * srcWidth + x != ((srcHeight - y - 1) * srcWidth + x))
	            {
		            int pixel3 = src[((srcHeight - y - 1) * srcWidth + x)];
		            int pixel5 = (pixel3 & 0xff00ff00) | ((pixel3 << 16) & 0x00ff0000) | ((pixel3 >> 16) & 0x000000ff);
		            src[y * srcWidth + x] = pixel5;
	            }
	            src[((srcHeight - y - 1) * srcWidth + x)] = pixel2;
	        }
		}
	    // setPixels throws if the region does not fit in dst. The size check above only logs.
	    dst.setPixels(src, 0, srcWidth, dstX, dstY, srcWidth, srcHeight);

	}
	
	public boolean setMaxTileSize(final int width, final int height){
		// Tile result sizes are capped at 1024 on each side.
		if(height > 1024 || width > 1024)
			return false;

		maxTileHeight = height;
		maxTileWidth = width;
		return true;
	}

	@Override
	public void stop() {
		Log.i("goo", "Wait Started");
		// waitFlag is a Boolean field that gets reassigned, so each synchronized block locks
		// whichever instance the field holds at that moment. awaitWait does not rely on notifyAll
		// and re-reads the flag at least every 20 ms.
		synchronized(waitFlag){
			waitFlag = true;
		}
		synchronized (waitFlag) {
			waitFlag.notifyAll();
		}
		
	}
	
	public void awaitWait(){
		boolean w = false;
		synchronized(waitFlag){
			w = waitFlag;
		}
		
		if (w) return;
		
		// Polls until stop() sets the flag. Interrupts are logged and the loop carries on.
		while (!w){
			// Wait on the same object that is locked, as the field may be replaced meanwhile
			final Boolean lock = waitFlag;
			synchronized(lock){
				try {
					lock.wait(20);
				} catch (final InterruptedException e) {
					e.printStackTrace();
				} 
				w = waitFlag;
			}
		}
	}

	public void physicsAttractorsStart(final float centerX, final float centerY, final float startSpeed,
			final float power, final int sizes){
		gooNative.physicsAttractorsStartEffect(centerX, centerY, startSpeed, power, sizes);
	}
	
	public void physicsSetAttractor(final float x, final float y, final int position){
		gooNative.physicsSetAttractor(x, y, position);
	}
	
	public void physicsAttractorsReset(final int position){
		gooNative.physicsAttractorsResetEffect(position);
	}
	
	public void setListener(final BitmapSource source) {
		listener = source;
	}

	/**
	 * This makes the next surfaceCreated rebuild the grid, reset the effect and ask the listener
	 * for a new bitmap.
	 */
	public boolean invalidateSurface(){
		if(tilingActive)
			return false;

		if(!surfaceCreated)
			return false;

		surfaceCreated = false;
		sourceBitmap = null;

		return true;
	}

	public void setFlipVertical(final boolean flipV) {
		flipVertical = flipV;		
	}
	
	public static Bitmap captureScreen(final int w, final int h){
		// Rows are flipped, because GL returns the bottom row first, and red and blue are swapped
		// as in copyTileToBitmap.
		final int pixelBuffer[] = new int[(0 + h) * w];
		final int pixel[] = new int[w * h];
	    final IntBuffer buffer = IntBuffer.wrap(pixelBuffer);
        buffer.position(0);
        // glReadPixels reads from the GL context current on the calling thread. currentGl is only
        // set by surfaceCreated.
        getCurrentGl().glReadPixels(0, 0, w , 0 + h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
	    for(int y = 0; y < h; y++){
	        for(int x = 0; x < w; x++){
	        	final int pix = pixelBuffer[y * w + x];
	            pixel[(h - y - 1) * w + x] = (pix&0xff00ff00) | ((pix<<16)&0x00ff0000) | ((pix>>16)&0x000000ff);
	        }
	    }
	    
	    return Bitmap.createBitmap(pixel, w, h, Bitmap.Config.ARGB_8888);
		
	}
	
	public static GL10 getCurrentGl() {
		return currentGl;
	}
}
