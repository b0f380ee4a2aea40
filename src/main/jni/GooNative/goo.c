/*
 * GooNative: the goo's mesh, effects and physics (com.torvifen.goo.GooNative).
 *
 * The mesh is (cols + 1) x (rows + 1) vertices, row-major, x y z each, in the direct FloatBuffer
 * that GL draws from every frame: applyEffect and resetEffect write the vertices there in place.
 * Coordinates are those of the renderer's glOrthof(0, 1, 0, 1): 0..1 across the view, y upward,
 * which is why the views hand over touches as (x, 1 - y).
 *
 * A vertex is drawn at its rest place plus
 *  - warp: what lasts, left by vertex moves and attractors (the goo dragged along under a finger);
 *  - dyn: the physics' springy displacement, pulled back to 0 while reset play is on;
 *  - the rubber and the waves of the moment.
 * With strong borders the border vertices stay at rest.
 *
 * Every entry point takes one lock: the views' touch thread, their loop thread and the GL thread
 * all call in.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#define ATTRACTORS 10
#define STIFFNESS 40.0f    /* spring back to rest, per second squared */
#define DAMPING 4.0f       /* loss of speed, per second */
#define GYRO_DEAD 1.5f     /* tilt readings under this are noise */
#define GYRO_GAIN 1.0f     /* tilt reading to acceleration: a full tilt at sensitivity 0.5 holds the goo 0.12 aside */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static float *vb;          /* the vertex buffer GL draws from */
static int cols, rows, count;
static float *rest, *warp, *dyn, *vel, *wave;
static unsigned char *pinned;

static struct { int on; float x, y, radius, gain; } att[ATTRACTORS];

static struct { int on, steps, back; float radius, threshold, push, ox, oy; } rubber;
static float *rubberW;

static int resetPlay = 1;
static int maxSteps = 600, stepsDone;
static float dt = 1.0f / 60.0f;
static float gyroX, gyroY;
static float minX, minY, maxX, maxY;

/* 1 at the centre of a circle of the given radius, 0 from its edge on */
static float falloff(float dx, float dy, float radius, int smooth)
{
	float d;
	if (radius <= 0)
		return 0;
	d = sqrtf(dx * dx + dy * dy) / radius;
	if (d >= 1)
		return 0;
	return smooth ? (1 - d * d) * (1 - d * d) : 1 - d;
}

static float posX(int i)
{
	return rest[2 * i] + warp[2 * i] + dyn[2 * i];
}

static float posY(int i)
{
	return rest[2 * i + 1] + warp[2 * i + 1] + dyn[2 * i + 1];
}

static void writeVertices(void)
{
	int i;
	float rx = rubber.on ? rubber.ox : 0, ry = rubber.on ? rubber.oy : 0;
	if (!vb)
		return;
	for (i = 0; i < count; i++)
	{
		float x = rest[2 * i], y = rest[2 * i + 1];
		if (!pinned[i])
		{
			x += warp[2 * i] + dyn[2 * i] + wave[2 * i] + rx * rubberW[i];
			y += warp[2 * i + 1] + dyn[2 * i + 1] + wave[2 * i + 1] + ry * rubberW[i];
		}
		vb[3 * i] = x;
		vb[3 * i + 1] = y;
	}
}

static void clearEffects(void)
{
	if (!count)
		return;
	memset(warp, 0, 2 * count * sizeof(float));
	memset(dyn, 0, 2 * count * sizeof(float));
	memset(vel, 0, 2 * count * sizeof(float));
	memset(wave, 0, 2 * count * sizeof(float));
	memset(att, 0, sizeof att);
	memset(&rubber, 0, sizeof rubber);
	gyroX = gyroY = 0;
}

/* Drags the goo along the segment in steps no longer than maxStep: at each step the vertices
 * around the finger move by the step (times gain), the nearest ones all the way, so they stay
 * under it. Short steps keep the mesh from folding over. */
static void moveAlong(float x0, float y0, float x1, float y1, float radius, float maxStep, int smooth, float gain)
{
	float dx = x1 - x0, dy = y1 - y0, len = sqrtf(dx * dx + dy * dy);
	int steps = maxStep > 0 ? (int) ceilf(len / maxStep) : 1;
	int s, i;
	if (!count || len <= 0)
		return;
	dx /= steps;
	dy /= steps;
	for (s = 0; s < steps; s++)
		for (i = 0; i < count; i++)
		{
			float w;
			if (pinned[i])
				continue;
			w = falloff(posX(i) - (x0 + dx * s), posY(i) - (y0 + dy * s), radius, smooth);
			warp[2 * i] += dx * w * gain;
			warp[2 * i + 1] += dy * w * gain;
		}
}

static void startRubber(float x, float y, float radius, float threshold, int steps, float push)
{
	int i;
	if (!count)
		return;
	rubber.on = 1;
	rubber.radius = radius;
	rubber.threshold = threshold;
	rubber.steps = steps > 0 ? steps : 1;
	rubber.push = push;
	rubber.back = 0;
	rubber.ox = rubber.oy = 0;
	for (i = 0; i < count; i++)
		rubberW[i] = falloff(posX(i) - x, posY(i) - y, radius, 1);
}

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_torvifen_goo_GooNative_##name
#define LOCKED(...) { pthread_mutex_lock(&lock); __VA_ARGS__; pthread_mutex_unlock(&lock); }

/* The mesh. The Java side fills the buffer with the plain grid; here the rest places are laid
 * out for the source: stretched over the whole view with full screen, else fitted to the view
 * with the source's aspect and centred. Strong borders pin the outer ring of vertices.
 * The two flags are GooRenderer2's flipHorizontal and flipVertical, which GooView sets from
 * pref_full_screen and pref_strong_borders. They are not flips: the renderer culls back faces, so
 * the mesh must keep the winding it is drawn with, and loadTexture already stores the picture the
 * way GL reads it; so both on (the default) draw it upright and unmirrored. */
NATIVE(void, setVertexBuffer)(JNIEnv *env, jobject self, jobject buffer, jint columns, jint gridRows,
		jint screenWidth, jint screenHeight, jint sourceWidth, jint sourceHeight,
		jboolean fullScreen, jboolean strongBorders)
{
	LOCKED({
		float sx = 1, sy = 1;
		int i, j;
		float *address = (*env)->GetDirectBufferAddress(env, buffer);
		int n = (columns + 1) * (gridRows + 1);
		if (address && columns > 0 && gridRows > 0 && (*env)->GetDirectBufferCapacity(env, buffer) >= 3 * n)
		{
			if (n != count)
			{
				free(rest);
				rest = calloc((size_t) n, 11 * sizeof(float) + 1);
				warp = rest + 2 * n;
				dyn = warp + 2 * n;
				vel = dyn + 2 * n;
				wave = vel + 2 * n;
				rubberW = wave + 2 * n;
				pinned = (unsigned char *) (rubberW + n);
			}
			vb = address;
			cols = columns;
			rows = gridRows;
			count = n;
			if (!fullScreen && sourceWidth > 0 && sourceHeight > 0 && screenWidth > 0 && screenHeight > 0)
			{
				if ((float) sourceHeight / sourceWidth > (float) screenHeight / screenWidth)
					sx = ((float) sourceWidth * screenHeight / sourceHeight) / screenWidth;
				else
					sy = ((float) sourceHeight * screenWidth / sourceWidth) / screenHeight;
			}
			for (j = 0; j <= rows; j++)
				for (i = 0; i <= cols; i++)
				{
					int k = j * (cols + 1) + i;
					rest[2 * k] = 0.5f + ((float) i / cols - 0.5f) * sx;
					rest[2 * k + 1] = 0.5f + ((float) j / rows - 0.5f) * sy;
					pinned[k] = strongBorders && (i == 0 || j == 0 || i == cols || j == rows);
				}
			clearEffects();
			writeVertices();
		}
	})
}

/* ARGB pixels (right x bottom of them) into the RGBA texture of width x height, placed at
 * (left, top). GL counts texture rows from the bottom, so the picture goes in bottom row
 * first: texture t = 0 is its bottom edge, which is where the mesh's row 0 (y = 0) samples. */
NATIVE(void, loadTexture)(JNIEnv *env, jobject self, jintArray pixels, jint left, jint top, jint right,
		jint bottom, jint width, jint height, jobject buffer)
{
	unsigned char *texture = (*env)->GetDirectBufferAddress(env, buffer);
	jint *src;
	int x, y;
	if (!texture || (*env)->GetDirectBufferCapacity(env, buffer) < (jlong) width * height)
		return;
	memset(texture, 0, (size_t) width * height * 4);
	src = (*env)->GetPrimitiveArrayCritical(env, pixels, NULL);
	for (y = 0; y < bottom; y++)
	{
		int row = top + bottom - 1 - y;
		if (row < 0 || row >= height)
			continue;
		for (x = 0; x < right && left + x < width; x++)
		{
			unsigned int p = (unsigned int) src[y * right + x];
			unsigned char *out = texture + 4 * ((size_t) row * width + left + x);
			out[0] = p >> 16;
			out[1] = p >> 8;
			out[2] = p;
			out[3] = p >> 24;
		}
	}
	(*env)->ReleasePrimitiveArrayCritical(env, pixels, src, JNI_ABORT);
}

/* Resets the whole grid: every effect is dropped and the vertices go back to rest. */
NATIVE(void, resetEffect)(JNIEnv *env, jobject self)
{
	LOCKED(clearEffects(); writeVertices())
}

/* Writes the current state of every effect into the vertex buffer. */
NATIVE(void, applyEffect)(JNIEnv *env, jobject self)
{
	LOCKED(writeVertices())
}

/* Reset play: the physics pulls the goo back to its rest shape (and what was warped into it). */
NATIVE(void, enableResetPlay)(JNIEnv *env, jobject self, jboolean value)
{
	LOCKED(resetPlay = value)
}

/* steps steps make scale seconds (600 and 10: 60 steps a second for 10 s); a simulation left
 * alone stops after that many steps. */
NATIVE(void, physicsSetParams)(JNIEnv *env, jobject self, jint steps, jfloat scale)
{
	LOCKED(if (steps > 0 && scale > 0) { maxSteps = steps; dt = scale / steps; })
}

NATIVE(void, physicsStartEffect)(JNIEnv *env, jobject self)
{
	LOCKED(stepsDone = 0)
}

/* Tilt: readings over the noise floor add up until the next step pushes the free vertices. */
NATIVE(void, physicsAccelerometerEffect)(JNIEnv *env, jobject self, jfloat leftToRight, jfloat frontToBack)
{
	LOCKED({
		if (fabsf(leftToRight) >= GYRO_DEAD)
			gyroX += leftToRight;
		if (fabsf(frontToBack) >= GYRO_DEAD)
			gyroY += frontToBack;
		if (gyroX != 0 || gyroY != 0)
			stepsDone = 0;
	})
}

/* One step of the physics. With intervalForceModifier 0 the springs pull the goo back to rest
 * (while reset play is on); 1 takes them away, so the goo keeps its shape. Returns the energy
 * left (speeds and spring stretch squared, summed), which the loop stops on. */
NATIVE(jfloat, physicsApplyEffect)(JNIEnv *env, jobject self, jint intervalForceModifier)
{
	float energy = 0;
	LOCKED({
		int i;
		float k = resetPlay && intervalForceModifier == 0 ? STIFFNESS : 0;
		float ax = gyroX * GYRO_GAIN, ay = gyroY * GYRO_GAIN;
		gyroX = gyroY = 0;
		if (count && stepsDone < maxSteps)
		{
			stepsDone++;
			for (i = 0; i < 2 * count; i++)
			{
				if (pinned[i / 2])
					continue;
				vel[i] = (vel[i] + ((i & 1 ? ay : ax) - k * dyn[i]) * dt) * (1 - DAMPING * dt);
				dyn[i] += vel[i] * dt;
				energy += vel[i] * vel[i] + k * dyn[i] * dyn[i];
			}
			if (rubber.on && rubber.back > 0)
			{
				rubber.ox -= rubber.ox / rubber.back;
				rubber.oy -= rubber.oy / rubber.back;
				energy += rubber.ox * rubber.ox + rubber.oy * rubber.oy;
				if (--rubber.back == 0)
					rubber.on = 0;
			}
		}
		else if (count)
			memset(vel, 0, 2 * count * sizeof(float));
	})
	return energy;
}

/* Drags the goo from (fromX, fromY) to (toX, toY): the vertices within radius follow, in steps
 * of at most maxDrop (and of stepRelativeRadius x radius); smoothed gives a softer edge. What is
 * moved stays until the grid is reset. */
NATIVE(void, physicsVertexMoveEffect)(JNIEnv *env, jobject self, jfloat fromX, jfloat fromY, jfloat toX,
		jfloat toY, jfloat radius, jfloat maxDrop, jboolean smoothed, jfloat stepRelativeRadius)
{
	LOCKED({
		float step = maxDrop;
		if (stepRelativeRadius > 0 && (step <= 0 || stepRelativeRadius * radius < step))
			step = stepRelativeRadius * radius;
		moveAlong(fromX, fromY, toX, toY, radius, step, smoothed, 1);
	})
}

NATIVE(void, vertexMoveEffect)(JNIEnv *env, jobject self, jfloat fromX, jfloat fromY, jfloat toX, jfloat toY,
		jfloat radius, jfloat maxStep)
{
	LOCKED(moveAlong(fromX, fromY, toX, toY, radius, maxStep, 0, 1))
}

/* Rubber held at (x, y): the goo within radius stretches with the pull, up to threshold x radius,
 * reaching each new pull in steps moves; let go, it snaps back with push as its speed. */
NATIVE(void, physicsRubberStartEffect)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat radius,
		jfloat threshold, jint steps, jfloat push)
{
	LOCKED({ startRubber(x, y, radius, threshold, steps, push); stepsDone = 0; })
}

/* The pull, measured from where the rubber was taken. */
NATIVE(void, physicsRubberMoveEffect)(JNIEnv *env, jobject self, jfloat pullX, jfloat pullY, jfloat unused)
{
	LOCKED({
		float len = sqrtf(pullX * pullX + pullY * pullY), most = rubber.threshold * rubber.radius;
		if (rubber.on)
		{
			if (len > most && len > 0)
			{
				pullX *= most / len;
				pullY *= most / len;
			}
			rubber.ox += (pullX - rubber.ox) / rubber.steps;
			rubber.oy += (pullY - rubber.oy) / rubber.steps;
		}
	})
}

/* Let go: the rubber goes back over backSteps physics steps, and its stretch passes to the
 * goo around it as speed. */
NATIVE(void, physicsResetRubberEffect)(JNIEnv *env, jobject self, jint backSteps)
{
	LOCKED({
		int i;
		if (rubber.on)
		{
			for (i = 0; i < count; i++)
				if (!pinned[i])
				{
					vel[2 * i] -= rubber.ox * rubberW[i] * rubber.push / dt;
					vel[2 * i + 1] -= rubber.oy * rubberW[i] * rubber.push / dt;
				}
			rubber.back = backSteps > 0 ? backSteps : 1;
			stepsDone = 0;
		}
	})
}

/* A wave pushing out from (x, y): the goo within radius gets speed away from the centre. */
NATIVE(void, physicsWaveReleaseEffect)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat radius, jfloat amplitude)
{
	LOCKED({
		int i;
		for (i = 0; i < count; i++)
		{
			float dx = posX(i) - x, dy = posY(i) - y, d = sqrtf(dx * dx + dy * dy);
			float w = falloff(dx, dy, radius, 0);
			if (w > 0 && d > 0 && !pinned[i])
			{
				vel[2 * i] += dx / d * amplitude * w;
				vel[2 * i + 1] += dy / d * amplitude * w;
			}
		}
		stepsDone = 0;
	})
}

/* Attractor id grabs the goo within radius of (x, y); amplitude makes it move further than the
 * finger (0: the goo under the finger stays under it). */
NATIVE(void, physicsAttractorsStartEffect)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat radius,
		jfloat amplitude, jint id)
{
	LOCKED({
		if (id >= 0 && id < ATTRACTORS)
		{
			att[id].on = 1;
			att[id].x = x;
			att[id].y = y;
			att[id].radius = radius;
			att[id].gain = 1 + amplitude;
			stepsDone = 0;
		}
	})
}

/* Moves attractor id, dragging the goo it holds along (smoothly, in steps of a tenth of its radius). */
NATIVE(void, physicsSetAttractor)(JNIEnv *env, jobject self, jfloat x, jfloat y, jint id)
{
	LOCKED({
		if (id >= 0 && id < ATTRACTORS && att[id].on)
		{
			moveAlong(att[id].x, att[id].y, x, y, att[id].radius, att[id].radius / 10, 1, att[id].gain);
			att[id].x = x;
			att[id].y = y;
		}
	})
}

/* Lets attractor id go (the views pass the pointer's id); the goo stays where it was dragged. */
NATIVE(void, physicsAttractorsResetEffect)(JNIEnv *env, jobject self, jint id)
{
	LOCKED(if (id >= 0 && id < ATTRACTORS) att[id].on = 0)
}

/* Rubber without physics (rubber mode): held at (x, y), pulled by rubberMoveEffect, and after the
 * stroke it wobbles back as its age grows. */
NATIVE(void, rubberStartEffect)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat radius)
{
	LOCKED(startRubber(x, y, radius, 1, 1, 0))
}

NATIVE(void, rubberMoveEffect)(JNIEnv *env, jobject self, jfloat pullX, jfloat pullY, jfloat age)
{
	LOCKED({
		float f = cosf(3 * age) * expf(-age);
		rubber.ox = pullX * f;
		rubber.oy = pullY * f;
	})
}

NATIVE(void, resetRubberEffect)(JNIEnv *env, jobject self)
{
	LOCKED(memset(&rubber, 0, sizeof rubber))
}

/* One ring of a wave around (x, y), at radius on its way to maxRadius: the goo on the ring bulges
 * outward by power, less as the ring grows; form (0..1) narrows the ring. */
NATIVE(void, addWaveEffect)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat radius, jfloat maxRadius,
		jfloat power, jfloat form)
{
	LOCKED({
		int i;
		float width = (1 - form) * maxRadius * 0.5f, height = power * 0.1f * (1 - radius / maxRadius);
		for (i = 0; i < count && width > 0 && maxRadius > 0; i++)
		{
			float dx = posX(i) - x, dy = posY(i) - y, d = sqrtf(dx * dx + dy * dy), s = (d - radius) / width;
			if (d > 0 && s > -1 && s < 1)
			{
				wave[2 * i] += dx / d * height * (1 - s * s);
				wave[2 * i + 1] += dy / d * height * (1 - s * s);
			}
		}
	})
}

NATIVE(void, resetWaveEffect)(JNIEnv *env, jobject self)
{
	LOCKED(if (count) memset(wave, 0, 2 * count * sizeof(float)))
}

/* The extents of the mesh as it is drawn now, for the tiled capture. */
NATIVE(void, reCalculateActualDimensions)(JNIEnv *env, jobject self)
{
	LOCKED({
		int i;
		minX = minY = maxX = maxY = 0;
		for (i = 0; vb && i < count; i++)
		{
			float x = vb[3 * i], y = vb[3 * i + 1];
			if (i == 0 || x < minX) minX = x;
			if (i == 0 || x > maxX) maxX = x;
			if (i == 0 || y < minY) minY = y;
			if (i == 0 || y > maxY) maxY = y;
		}
	})
}

NATIVE(jfloat, getMinX)(JNIEnv *env, jobject self) { return minX; }
NATIVE(jfloat, getMinY)(JNIEnv *env, jobject self) { return minY; }
NATIVE(jfloat, getMaxX)(JNIEnv *env, jobject self) { return maxX; }
NATIVE(jfloat, getMaxY)(JNIEnv *env, jobject self) { return maxY; }

/* The tiled capture shifts and zooms the drawn mesh; the next applyEffect lays it out again. */
NATIVE(void, MoveVertexes)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat z)
{
	LOCKED({
		int i;
		for (i = 0; vb && i < count; i++)
		{
			vb[3 * i] += x;
			vb[3 * i + 1] += y;
			vb[3 * i + 2] += z;
		}
	})
}

NATIVE(void, ScaleVertexes)(JNIEnv *env, jobject self, jfloat x, jfloat y, jfloat z)
{
	LOCKED({
		int i;
		for (i = 0; vb && i < count; i++)
		{
			vb[3 * i] *= x;
			vb[3 * i + 1] *= y;
			vb[3 * i + 2] *= z;
		}
	})
}
