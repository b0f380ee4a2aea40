/*
 * imageop: the native side of com.taldetor.android.photo.imgop.ImageOp.
 *
 * Every image is a direct buffer filled by Bitmap.copyPixelsToBuffer from an ARGB_8888 bitmap:
 * w * h pixels, row by row, 4 bytes each, colours premultiplied by alpha. The bytes are the
 * in-memory layout of Skia's N32 colour type: R, G, B, A on Android; B, G, R, A in the desktop
 * build of Android's graphics that Robolectric runs the tests with. Alpha is the fourth byte in both.
 * Methods with src and dest read src and write dest; methods with one buffer change it in place.
 * Colour filters keep alpha, the others move or average it with its pixel, and no colour goes
 * above its pixel's alpha.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define CLASS(name) Java_com_taldetor_android_photo_imgop_ImageOp_##name

typedef unsigned char u8;

#ifdef __ANDROID__
#define RED 0
#define BLUE 2
#else
#define RED 2
#define BLUE 0
#endif

/* luminance weights per byte value, filled by init: Y = (77 R + 150 G + 29 B) / 256 */
static int lumR[256], lumG[256], lumB[256];

static int clampi(int v, int lo, int hi)
{
	return v < lo ? lo : v > hi ? hi : v;
}

static int lum(const u8 *p)
{
	return (lumR[p[RED]] + lumG[p[1]] + lumB[p[BLUE]]) >> 8;
}

/* Throws a new exception of the given class. */
static void fail(JNIEnv *env, const char *type, const char *message)
{
	jclass e = (*env)->FindClass(env, type);
	if (e)
		(*env)->ThrowNew(env, e, message);
}

/* The pixels of a direct buffer holding at least w * h pixels; NULL with an exception thrown otherwise. */
static u8 *pixels(JNIEnv *env, jobject buf, jint w, jint h)
{
	u8 *p = buf ? (u8 *) (*env)->GetDirectBufferAddress(env, buf) : NULL;
	if (p == NULL || w <= 0 || h <= 0 || (*env)->GetDirectBufferCapacity(env, buf) < (jlong) w * h * 4) {
		fail(env, "java/lang/IllegalArgumentException", "imageop needs a direct buffer of w * h * 4 bytes");
		return NULL;
	}
	return p;
}

/* A copy of an image, for the filters that work in place but read neighbours. */
static u8 *copy(JNIEnv *env, const u8 *p, jint w, jint h)
{
	u8 *c = malloc((size_t) w * h * 4);
	if (c == NULL) {
		fail(env, "java/lang/OutOfMemoryError", "imageop: no memory for a copy of the image");
		return NULL;
	}
	memcpy(c, p, (size_t) w * h * 4);
	return c;
}

/* Bilinear sample of src at (x, y), coordinates clamped to the image (NaN to 0). */
static void sample(const u8 *src, int w, int h, float x, float y, u8 *out)
{
	int x0, y0, x1, y1, c;
	float fx, fy;
	const u8 *a, *b, *d, *e;
	if (!(x >= 0)) x = 0;
	if (!(y >= 0)) y = 0;
	if (x > w - 1) x = w - 1;
	if (y > h - 1) y = h - 1;
	x0 = (int) x;
	y0 = (int) y;
	x1 = x0 + 1 < w ? x0 + 1 : x0;
	y1 = y0 + 1 < h ? y0 + 1 : y0;
	fx = x - x0;
	fy = y - y0;
	a = src + ((size_t) y0 * w + x0) * 4;
	b = src + ((size_t) y0 * w + x1) * 4;
	d = src + ((size_t) y1 * w + x0) * 4;
	e = src + ((size_t) y1 * w + x1) * 4;
	for (c = 0; c < 4; c++) {
		float top = a[c] + (b[c] - a[c]) * fx;
		float bottom = d[c] + (e[c] - d[c]) * fx;
		out[c] = (u8) (top + (bottom - top) * fy + 0.5f);
	}
}

/* A tone curve applied to one premultiplied colour of alpha a. */
static u8 curve(const u8 *table, int c, int a)
{
	if (a == 255)
		return table[c];
	if (a == 0)
		return 0;
	return (u8) (table[clampi(c * 255 / a, 0, 255)] * a / 255);
}

JNIEXPORT void JNICALL CLASS(init)(JNIEnv *env, jclass cls)
{
	int i;
	for (i = 0; i < 256; i++) {
		lumR[i] = 77 * i;
		lumG[i] = 150 * i;
		lumB[i] = 29 * i;
	}
}

JNIEXPORT jobject JNICALL CLASS(allocNativeBuffer)(JNIEnv *env, jclass cls, jlong capacity)
{
	void *p = calloc(capacity > 0 ? (size_t) capacity : 1, 1);
	if (p == NULL) {
		fail(env, "java/lang/OutOfMemoryError", "imageop: native buffer");
		return NULL;
	}
	return (*env)->NewDirectByteBuffer(env, p, capacity);
}

/* Frees the memory of a buffer from allocNativeBuffer; the buffer must not be used afterwards. */
JNIEXPORT jobject JNICALL CLASS(freeNativeBuffer)(JNIEnv *env, jclass cls, jobject data)
{
	if (data != NULL)
		free((*env)->GetDirectBufferAddress(env, data));
	return NULL;
}

JNIEXPORT void JNICALL CLASS(grayscale)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h)
{
	u8 *s, *d;
	size_t i, n = (size_t) w * h * 4;
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	for (i = 0; i < n; i += 4) {
		u8 y = (u8) lum(s + i);
		d[i] = d[i + 1] = d[i + 2] = y;
		d[i + 3] = s[i + 3];
	}
}

/* A bulge around (cx, cy): the middle is drawn twice as large, growing less up to radius r. */
JNIEXPORT void JNICALL CLASS(caricature2)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h,
		jint cx, jint cy, jint r)
{
	u8 *s, *d;
	int x, y;
	float radius = r > 0 ? r : (w < h ? w : h) / 2.0f; /* radius 0: the largest circle around the middle */
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			float dx = x - cx, dy = y - cy, dist = sqrtf(dx * dx + dy * dy), k = 1;
			if (dist < radius)
				k = 0.5f + 0.5f * dist / radius;
			sample(s, w, h, cx + dx * k, cy + dy * k, d + ((size_t) y * w + x) * 4);
		}
}

/* A spherical lens of radius r at (cx, cy): the middle grows and the rim is squeezed. */
JNIEXPORT void JNICALL CLASS(fishEye)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h,
		jint cx, jint cy, jint r)
{
	u8 *s, *d;
	int x, y;
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			float dx = x - cx, dy = y - cy, dist = sqrtf(dx * dx + dy * dy), k = 1;
			if (r > 0 && dist > 0 && dist < r)
				k = (float) (asin(dist / r) * 2 / M_PI) * r / dist;
			sample(s, w, h, cx + dx * k, cy + dy * k, d + ((size_t) y * w + x) * 4);
		}
}

/*
 * Oil painting: each pixel takes the mean colour of the most frequent of 20 brightness levels
 * in the square around it (radius 2, more on large images).
 */
JNIEXPORT void JNICALL CLASS(oilFilter2)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h)
{
	u8 *s, *d;
	int x, y, i, j, levels = 20, radius = (w < h ? w : h) / 200;
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	if (radius < 2)
		radius = 2;
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			int count[20] = { 0 }, sum[20][4], best = 0;
			u8 *o = d + ((size_t) y * w + x) * 4;
			memset(sum, 0, sizeof sum);
			for (j = y - radius; j <= y + radius; j++)
				for (i = x - radius; i <= x + radius; i++) {
					const u8 *p = s + ((size_t) clampi(j, 0, h - 1) * w + clampi(i, 0, w - 1)) * 4;
					int l = lum(p) * levels / 256;
					count[l]++;
					sum[l][0] += p[0];
					sum[l][1] += p[1];
					sum[l][2] += p[2];
					sum[l][3] += p[3];
				}
			for (i = 1; i < levels; i++)
				if (count[i] > count[best])
					best = i;
			for (i = 0; i < 4; i++)
				o[i] = (u8) (sum[best][i] / count[best]);
		}
}

/*
 * A whirl around (cx, cy) up to radius r: each ring turns by strength radians for every quarter
 * of the radius it lies inside the rim, so the middle turns by 4 * strength.
 */
JNIEXPORT void JNICALL CLASS(swirled2)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h,
		jint cx, jint cy, jint r, jfloat strength)
{
	u8 *s, *d;
	int x, y;
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			float dx = x - cx, dy = y - cy, dist = sqrtf(dx * dx + dy * dy), sx = x, sy = y;
			if (r > 0 && dist < r) {
				float a = strength * 4 * (r - dist) / r, c = cosf(a), sn = sinf(a);
				sx = cx + dx * c - dy * sn;
				sy = cy + dx * sn + dy * c;
			}
			sample(s, w, h, sx, sy, d + ((size_t) y * w + x) * 4);
		}
}

/* In place: each colour c of 0..255 becomes 255 * (c / 255) ^ gamma. */
JNIEXPORT void JNICALL CLASS(gammaCorrection)(JNIEnv *env, jclass cls, jobject in, jint w, jint h, jfloat gamma)
{
	u8 *p = pixels(env, in, w, h), table[256];
	size_t i, n = (size_t) w * h * 4;
	if (!p)
		return;
	for (i = 0; i < 256; i++)
		table[i] = (u8) (255 * pow(i / 255.0, gamma) + 0.5);
	for (i = 0; i < n; i += 4) {
		p[i] = curve(table, p[i], p[i + 3]);
		p[i + 1] = curve(table, p[i + 1], p[i + 3]);
		p[i + 2] = curve(table, p[i + 2], p[i + 3]);
	}
}

/* Slants the picture: each row moves sideways by a quarter of its distance from the middle row. */
JNIEXPORT void JNICALL CLASS(shearFilter2)(JNIEnv *env, jclass cls, jobject in, jobject out, jint w, jint h)
{
	u8 *s, *d;
	int x, y;
	if (!(s = pixels(env, in, w, h)) || !(d = pixels(env, out, w, h)))
		return;
	for (y = 0; y < h; y++) {
		float shift = (y - h / 2.0f) * 0.25f;
		for (x = 0; x < w; x++)
			sample(s, w, h, x + shift, y, d + ((size_t) y * w + x) * 4);
	}
}

/* Sabattier effect: colours brighter than half are inverted. */
JNIEXPORT void JNICALL CLASS(solarizationFilter)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h)
{
	u8 *s, *d, table[256];
	size_t i, n = (size_t) w * h * 4;
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	for (i = 0; i < 256; i++)
		table[i] = (u8) (i < 128 ? i : 255 - i);
	for (i = 0; i < n; i += 4) {
		d[i] = curve(table, s[i], s[i + 3]);
		d[i + 1] = curve(table, s[i + 1], s[i + 3]);
		d[i + 2] = curve(table, s[i + 2], s[i + 3]);
		d[i + 3] = s[i + 3];
	}
}

/*
 * In place: the picture keeps its colours and is lit from the top left as if its brightness
 * were height, so edges stand out in relief.
 */
JNIEXPORT void JNICALL CLASS(reliefMapFilter2)(JNIEnv *env, jclass cls, jobject in, jint w, jint h)
{
	u8 *p = pixels(env, in, w, h), *s;
	int x, y, c;
	if (!p || !(s = copy(env, p, w, h)))
		return;
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			const u8 *a = s + ((size_t) clampi(y - 1, 0, h - 1) * w + clampi(x - 1, 0, w - 1)) * 4;
			const u8 *b = s + ((size_t) clampi(y + 1, 0, h - 1) * w + clampi(x + 1, 0, w - 1)) * 4;
			u8 *o = p + ((size_t) y * w + x) * 4;
			int light = 2 * (lum(a) - lum(b));
			for (c = 0; c < 3; c++)
				o[c] = (u8) clampi(o[c] + light, 0, o[3]);
		}
	free(s);
}

/* In place: colours run down in drips of uneven length, up to a sixth of the height. */
JNIEXPORT void JNICALL CLASS(meltFilter)(JNIEnv *env, jclass cls, jobject in, jint w, jint h)
{
	u8 *p = pixels(env, in, w, h), *s;
	int x, y, span = w / 16 > 2 ? w / 16 : 2;
	if (!p || !(s = copy(env, p, w, h)))
		return;
	for (x = 0; x < w; x++) {
		/* drip length: a fixed pseudo-random value per span, blended between neighbouring spans */
		int k = x / span;
		unsigned h0 = (unsigned) k * 2654435761u, h1 = (unsigned) (k + 1) * 2654435761u;
		float t = (float) (x % span) / span, t2 = t * t * (3 - 2 * t);
		float drip = (((h0 >> 16) & 255) * (1 - t2) + ((h1 >> 16) & 255) * t2) / 255.0f * h / 6;
		for (y = 0; y < h; y++)
			sample(s, w, h, x, y - drip * y / h, p + ((size_t) y * w + x) * 4);
	}
	free(s);
}

/*
 * Convolution with a square kernel (n * n ints, n odd): each colour is the weighted sum of its
 * neighbours divided by ksize, plus osize. Edge pixels repeat.
 */
JNIEXPORT void JNICALL CLASS(convolution2)(JNIEnv *env, jclass cls, jobject in, jobject out, jint w, jint h,
		jintArray kernel, jint ksize, jint osize)
{
	u8 *s, *d;
	int x, y, i, j, c, n, half;
	jint *k;
	if (!(s = pixels(env, in, w, h)) || !(d = pixels(env, out, w, h)) || kernel == NULL)
		return;
	n = (int) sqrt((double) (*env)->GetArrayLength(env, kernel));
	half = n / 2;
	if (ksize == 0)
		ksize = 1;
	k = (*env)->GetIntArrayElements(env, kernel, NULL);
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			int sum[3] = { 0, 0, 0 };
			u8 *o = d + ((size_t) y * w + x) * 4;
			for (j = 0; j < n; j++)
				for (i = 0; i < n; i++) {
					const u8 *q = s + ((size_t) clampi(y + j - half, 0, h - 1) * w + clampi(x + i - half, 0, w - 1)) * 4;
					int weight = k[j * n + i];
					sum[0] += weight * q[0];
					sum[1] += weight * q[1];
					sum[2] += weight * q[2];
				}
			o[3] = s[((size_t) y * w + x) * 4 + 3];
			for (c = 0; c < 3; c++)
				o[c] = (u8) clampi(sum[c] / ksize + osize, 0, o[3]);
		}
	(*env)->ReleaseIntArrayElements(env, kernel, k, JNI_ABORT);
}

/* In place: the photographic negative. */
JNIEXPORT void JNICALL CLASS(negativeFilter2)(JNIEnv *env, jclass cls, jobject in, jint w, jint h)
{
	u8 *p = pixels(env, in, w, h);
	size_t i, n = (size_t) w * h * 4;
	if (!p)
		return;
	for (i = 0; i < n; i += 4) {
		p[i] = p[i + 3] - p[i];
		p[i + 1] = p[i + 3] - p[i + 1];
		p[i + 2] = p[i + 3] - p[i + 2];
	}
}

/*
 * The picture seen in an upright cylindrical mirror: left and right swap, the middle grows and
 * the sides are squeezed as on the curve of the mirror.
 */
JNIEXPORT void JNICALL CLASS(cylinderMirror2)(JNIEnv *env, jclass cls, jobject src, jobject dest, jint w, jint h)
{
	u8 *s, *d;
	int x, y;
	float cx = (w - 1) / 2.0f;
	if (!(s = pixels(env, src, w, h)) || !(d = pixels(env, dest, w, h)))
		return;
	for (x = 0; x < w; x++) {
		float u = cx > 0 ? (x - cx) / cx : 0, sx = cx - cx * (float) (asin(u) * 2 / M_PI);
		for (y = 0; y < h; y++)
			sample(s, w, h, sx, y, d + ((size_t) y * w + x) * 4);
	}
}

/* Width of the glass ribs of the bathroom filters: about 1/24 of the picture, at least 4 pixels. */
static int ribWidth(int w, int h)
{
	int rib = (w < h ? w : h) / 24;
	return rib < 4 ? 4 : rib;
}

/* In place: the picture through reeded bathroom glass with upright ribs. */
JNIEXPORT void JNICALL CLASS(bathroom12)(JNIEnv *env, jclass cls, jobject in, jint w, jint h)
{
	u8 *p = pixels(env, in, w, h), *row;
	int x, y, rib = ribWidth(w, h);
	if (!p || !(row = copy(env, p, w, 1)))
		return;
	for (y = 0; y < h; y++) {
		u8 *line = p + (size_t) y * w * 4;
		memcpy(row, line, (size_t) w * 4);
		for (x = 0; x < w; x++)
			memcpy(line + x * 4, row + clampi(x + x % rib - rib / 2, 0, w - 1) * 4, 4);
	}
	free(row);
}

/* The picture through bathroom glass of square tiles. */
JNIEXPORT void JNICALL CLASS(bathroom22)(JNIEnv *env, jclass cls, jobject in, jobject out, jint w, jint h)
{
	u8 *s, *d;
	int x, y, rib = ribWidth(w, h);
	if (!(s = pixels(env, in, w, h)) || !(d = pixels(env, out, w, h)))
		return;
	for (y = 0; y < h; y++) {
		int sy = clampi(y + y % rib - rib / 2, 0, h - 1);
		for (x = 0; x < w; x++)
			memcpy(d + ((size_t) y * w + x) * 4, s + ((size_t) sy * w + clampi(x + x % rib - rib / 2, 0, w - 1)) * 4, 4);
	}
}

/* Blocks of size * size pixels, each filled with its mean colour. */
JNIEXPORT void JNICALL CLASS(pixelize2)(JNIEnv *env, jclass cls, jobject in, jobject out, jint w, jint h, jint size)
{
	u8 *s, *d;
	int bx, by, x, y, c;
	if (!(s = pixels(env, in, w, h)) || !(d = pixels(env, out, w, h)))
		return;
	if (size < 1)
		size = 1;
	for (by = 0; by < h; by += size)
		for (bx = 0; bx < w; bx += size) {
			int ex = bx + size < w ? bx + size : w, ey = by + size < h ? by + size : h;
			long sum[4] = { 0, 0, 0, 0 }, count = (long) (ex - bx) * (ey - by);
			for (y = by; y < ey; y++)
				for (x = bx; x < ex; x++)
					for (c = 0; c < 4; c++)
						sum[c] += s[((size_t) y * w + x) * 4 + c];
			for (y = by; y < ey; y++)
				for (x = bx; x < ex; x++)
					for (c = 0; c < 4; c++)
						d[((size_t) y * w + x) * 4 + c] = (u8) (sum[c] / count);
		}
}

/*
 * Darkens towards the edges. The callers pass the picture's size as centerX and centerY: the
 * centre is at half of them, and distances are measured in those halves (1 = the middle of an
 * edge). Inside initialRadius nothing changes; from there to finalRadius the colour fades to black.
 */
JNIEXPORT void JNICALL CLASS(vignette2)(JNIEnv *env, jclass cls, jobject in, jobject out, jint w, jint h,
		jint centerX, jint centerY, jfloat initialRadius, jfloat finalRadius)
{
	u8 *s, *d;
	int x, y;
	float hx = centerX > 0 ? centerX / 2.0f : w / 2.0f, hy = centerY > 0 ? centerY / 2.0f : h / 2.0f;
	if (!(s = pixels(env, in, w, h)) || !(d = pixels(env, out, w, h)))
		return;
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++) {
			float dx = (x + 0.5f - hx) / hx, dy = (y + 0.5f - hy) / hy, dist = sqrtf(dx * dx + dy * dy), f = 1;
			size_t i = ((size_t) y * w + x) * 4;
			if (dist >= finalRadius)
				f = 0;
			else if (dist > initialRadius) {
				float t = (dist - initialRadius) / (finalRadius - initialRadius);
				f = 1 - t * t * (3 - 2 * t);
			}
			d[i] = (u8) (s[i] * f + 0.5f);
			d[i + 1] = (u8) (s[i + 1] * f + 0.5f);
			d[i + 2] = (u8) (s[i + 2] * f + 0.5f);
			d[i + 3] = s[i + 3];
		}
}

/* Box blur: each pixel becomes the mean of the (2 size + 1)^2 square around it. */
JNIEXPORT void JNICALL CLASS(blurFilter2)(JNIEnv *env, jclass cls, jobject in, jobject out, jint w, jint h, jint size)
{
	u8 *s, *d;
	int x, y, i, c, span;
	int *rows;
	if (!(s = pixels(env, in, w, h)) || !(d = pixels(env, out, w, h)))
		return;
	if (size < 0)
		size = 0;
	span = 2 * size + 1;
	rows = malloc((size_t) w * h * 4 * sizeof(int));
	if (rows == NULL) {
		fail(env, "java/lang/OutOfMemoryError", "imageop: blur");
		return;
	}
	/* horizontal sums, then vertical sums of those */
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++)
			for (c = 0; c < 4; c++) {
				int sum = 0;
				for (i = -size; i <= size; i++)
					sum += s[((size_t) y * w + clampi(x + i, 0, w - 1)) * 4 + c];
				rows[((size_t) y * w + x) * 4 + c] = sum;
			}
	for (y = 0; y < h; y++)
		for (x = 0; x < w; x++)
			for (c = 0; c < 4; c++) {
				int sum = 0;
				for (i = -size; i <= size; i++)
					sum += rows[((size_t) clampi(y + i, 0, h - 1) * w + x) * 4 + c];
				d[((size_t) y * w + x) * 4 + c] = (u8) (sum / (span * span));
			}
	free(rows);
}
