// Stand-in for the GL host of the goo screens (Android native code, not run here): only the calls goo makes.
package javax.microedition.khronos.opengles;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Stand-in for the framework's GL10: the calls that goo's GLSurfaceView and GooRenderer2 make
 * (glstandin.GlStandIn implements them). Robolectric loads javax.* from the test class path but
 * GL, its parent, from its own sandbox; so this one does not extend GL (the stand-in GL object is
 * both), which keeps the test class path's loader from loading a second GL.
 */
public interface GL10
{
	int GL_NO_ERROR = 0;
	int GL_TRIANGLES = 0x0004;
	int GL_MAX_TEXTURE_SIZE = 0x0D33;
	int GL_EXTENSIONS = 0x1F03;
	int GL_MODELVIEW = 0x1700;
	int GL_PROJECTION = 0x1701;

	void glViewport(int x, int y, int width, int height);

	void glClearColor(float red, float green, float blue, float alpha);

	void glClearDepthf(float depth);

	void glClear(int mask);

	void glMatrixMode(int mode);

	void glLoadIdentity();

	void glOrthof(float left, float right, float bottom, float top, float near, float far);

	void glTranslatef(float x, float y, float z);

	void glColor4f(float red, float green, float blue, float alpha);

	void glNormal3f(float x, float y, float z);

	void glEnable(int cap);

	void glDisable(int cap);

	void glEnableClientState(int array);

	void glDepthFunc(int func);

	void glCullFace(int mode);

	void glHint(int target, int mode);

	void glGenTextures(int n, int[] textures, int offset);

	void glBindTexture(int target, int texture);

	void glTexParameterf(int target, int name, float value);

	void glTexEnvf(int target, int name, float value);

	void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type,
			Buffer pixels);

	void glVertexPointer(int size, int type, int stride, Buffer pointer);

	void glTexCoordPointer(int size, int type, int stride, Buffer pointer);

	void glDrawElements(int mode, int count, int type, Buffer indices);

	void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels);

	void glGetIntegerv(int name, IntBuffer params);

	String glGetString(int name);

	int glGetError();
}
