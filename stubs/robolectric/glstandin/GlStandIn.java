// Stand-in for the GL host of the goo screens (Android native code, not run here): only the calls goo makes.
package glstandin;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for OpenGL ES 1.0 (the framework's native GL, which does not run here): the GL10 calls
 * that goo's GLSurfaceView and GooRenderer2 make, given to them by EglStandIn's contexts. It keeps
 * the texture and the vertex and texcoord pointers, and draws the textured triangles into a bitmap
 * the size of the viewport (Canvas.drawVertices), through the glOrthof projection and the
 * glTranslatef model view; so glReadPixels gives back the picture drawn. Depth test and face
 * culling are not done: the mesh is drawn in its own order.
 */
public class GlStandIn implements GL, GL10
{
	private Bitmap frame;
	private int clearColor;
	private int matrixMode = GL10.GL_MODELVIEW;
	/** x' = scale x + offset per axis (x, y), for the projection and the model view. */
	private final float[] projection = { 1, 1, 0, 0 };
	private final float[] modelView = { 1, 1, 0, 0 };
	private final Map<Integer, Bitmap> textures = new HashMap<Integer, Bitmap>();
	private int nextTexture = 1;
	private int boundTexture;
	private FloatBuffer vertices;
	private int vertexSize;
	private FloatBuffer texCoords;
	private int texCoordSize;

	private float[] matrix()
	{
		return matrixMode == GL10.GL_PROJECTION ? projection : modelView;
	}

	public void glViewport(int x, int y, int width, int height)
	{
		if (frame == null || frame.getWidth() != width || frame.getHeight() != height)
			frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	public void glClearColor(float red, float green, float blue, float alpha)
	{
		clearColor = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8
				| Math.round(blue * 255);
	}

	public void glClear(int mask)
	{
		if (frame != null)
			frame.eraseColor(clearColor);
	}

	public void glMatrixMode(int mode)
	{
		matrixMode = mode;
	}

	public void glLoadIdentity()
	{
		float[] m = matrix();
		m[0] = m[1] = 1;
		m[2] = m[3] = 0;
	}

	public void glOrthof(float left, float right, float bottom, float top, float near, float far)
	{
		float[] m = matrix();
		m[2] += m[0] * -(right + left) / (right - left);
		m[3] += m[1] * -(top + bottom) / (top - bottom);
		m[0] *= 2 / (right - left);
		m[1] *= 2 / (top - bottom);
	}

	public void glTranslatef(float x, float y, float z)
	{
		float[] m = matrix();
		m[2] += m[0] * x;
		m[3] += m[1] * y;
	}

	public void glGenTextures(int n, int[] names, int offset)
	{
		for (int i = 0; i < n; i++)
			names[offset + i] = nextTexture++;
	}

	public void glBindTexture(int target, int texture)
	{
		boundTexture = texture;
	}

	/** RGBA bytes, rows from t = 0 up; null leaves the texture empty. */
	public void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format,
			int type, Buffer pixels)
	{
		int[] argb = new int[width * height];
		if (pixels != null)
		{
			ByteBuffer bytes = (ByteBuffer) pixels;
			int at = bytes.position();
			for (int i = 0; i < argb.length; i++, at += 4)
				argb[i] = (bytes.get(at + 3) & 0xff) << 24 | (bytes.get(at) & 0xff) << 16 | (bytes.get(at + 1) & 0xff) << 8
						| bytes.get(at + 2) & 0xff;
		}
		textures.put(boundTexture, Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888));
	}

	public void glVertexPointer(int size, int type, int stride, Buffer pointer)
	{
		vertices = (FloatBuffer) pointer;
		vertexSize = size;
	}

	public void glTexCoordPointer(int size, int type, int stride, Buffer pointer)
	{
		texCoords = (FloatBuffer) pointer;
		texCoordSize = size;
	}

	/** Triangles (or lines) of the vertex and texcoord arrays, indexed by unsigned shorts. */
	public void glDrawElements(int mode, int count, int type, Buffer indices)
	{
		Bitmap texture = textures.get(boundTexture);
		if (frame == null || texture == null || vertices == null || texCoords == null)
			return;
		ShortBuffer in = (ShortBuffer) indices;
		short[] index = new short[count];
		int vertexCount = 0;
		for (int i = 0; i < count; i++)
		{
			index[i] = in.get(in.position() + i);
			vertexCount = Math.max(vertexCount, (index[i] & 0xffff) + 1);
		}
		float[] points = new float[vertexCount * 2];
		float[] texels = new float[vertexCount * 2];
		for (int v = 0; v < vertexCount; v++)
		{
			float x = vertices.get(v * vertexSize) * modelView[0] + modelView[2];
			float y = vertices.get(v * vertexSize + 1) * modelView[1] + modelView[3];
			points[2 * v] = (x * projection[0] + projection[2] + 1) / 2 * frame.getWidth();
			points[2 * v + 1] = (1 - (y * projection[1] + projection[3] + 1) / 2) * frame.getHeight();
			texels[2 * v] = texCoords.get(v * texCoordSize) * texture.getWidth();
			texels[2 * v + 1] = texCoords.get(v * texCoordSize + 1) * texture.getHeight();
		}
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setShader(new BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		Canvas canvas = new Canvas(frame);
		if (mode == GL10.GL_TRIANGLES)
			canvas.drawVertices(Canvas.VertexMode.TRIANGLES, points.length, points, 0, texels, 0, null, 0, index, 0, count, paint);
		else
			for (int i = 0; i + 1 < count; i += 2)
				canvas.drawLine(points[2 * (index[i] & 0xffff)], points[2 * (index[i] & 0xffff) + 1],
						points[2 * (index[i + 1] & 0xffff)], points[2 * (index[i + 1] & 0xffff) + 1], paint);
	}

	/** RGBA bytes of the frame, bottom row first, as GL hands them out. */
	public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels)
	{
		IntBuffer out = (IntBuffer) pixels;
		boolean little = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
		for (int row = 0; row < height; row++)
			for (int column = 0; column < width; column++)
			{
				int fx = x + column, fy = frame == null ? -1 : frame.getHeight() - 1 - (y + row);
				int c = fy >= 0 && fx < frame.getWidth() ? frame.getPixel(fx, fy) : 0;
				int r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff, a = c >>> 24;
				out.put(out.position() + row * width + column,
						little ? a << 24 | b << 16 | g << 8 | r : r << 24 | g << 16 | b << 8 | a);
			}
	}

	public void glGetIntegerv(int name, IntBuffer params)
	{
		if (name == GL10.GL_MAX_TEXTURE_SIZE)
			params.put(params.position(), 2048);
	}

	public String glGetString(int name)
	{
		return name == GL10.GL_EXTENSIONS ? "" : "GL stand-in";
	}

	public int glGetError()
	{
		return GL10.GL_NO_ERROR;
	}

	// State the stand-in does not draw with.

	public void glClearDepthf(float depth)
	{
	}

	public void glColor4f(float red, float green, float blue, float alpha)
	{
	}

	public void glNormal3f(float x, float y, float z)
	{
	}

	public void glEnable(int cap)
	{
	}

	public void glDisable(int cap)
	{
	}

	public void glEnableClientState(int array)
	{
	}

	public void glDepthFunc(int func)
	{
	}

	public void glCullFace(int mode)
	{
	}

	public void glHint(int target, int mode)
	{
	}

	public void glTexParameterf(int target, int name, float value)
	{
	}

	public void glTexEnvf(int target, int name, float value)
	{
	}
}
