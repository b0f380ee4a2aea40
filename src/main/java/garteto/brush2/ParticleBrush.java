/*
 * Splits a stroke into as many particles as the brush size. Each particle is a Flake that chases
 * the latest point with its own speed and rotation factors. Input points are shifted by the origin
 * and multiplied by scale. Each touchMove paints every particle's newest segment straight onto the
 * constructor's canvas, while each outline path keeps the whole trail for draw to paint onto the
 * canvas passed to it. The static strokeWidth and baseAlpha are shared by all instances and reset
 * by each construction.
 */
package garteto.brush2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

public class ParticleBrush implements BrushPainter {

    // particle settings
    private Path path;
    private static int strokeWidth = 30;
    private static int baseAlpha = 150;
    private int particleCount = 12;
    private Flake[] particles;
    private float originX;
    private float originY;
    private int color;
    Context context;
    private float lastX;
    private float lastY;
    private float scale = 1;
    int alpha = 150;
    private Canvas canvas;

    /**
     * particleCount is the truncated brush size, so sizes below 1 give no particles; the array
     * must exist before createParticles fills it.
     */
    public ParticleBrush(Context c, Canvas cGiven, int col, float brSize, int al, float s,
            float x, float y) {
        alpha = al;
        color = col;
        particleCount = (int) brSize;
        scale = s;
        originX = x;
        originY = y;
        context = c;
        strokeWidth = (int) brSize;
        baseAlpha = al;
        particles = new Flake[particleCount];
        canvas = cGiven;
        createParticles();
        path = new Path();
    }

    @Override
    public void touchDown(float x, float y) {
        float sx = (x - originX) * scale;
        float sy = (y - originY) * scale;
        lastX = sx;
        lastY = sy;

        // Every particle restarts at the touch point with empty outline and fill paths.
        for (int i = 0, len = particles.length; i < len; i++) {
            particles[i].centerX = sx;
            particles[i].centerY = sy;
            particles[i].posX = sx;
            particles[i].posY = sy;
            particles[i].outline.reset();
            particles[i].fill.reset();
            particles[i].outline.moveTo(sx, sy);
            particles[i].fill.moveTo(sx, sy);
        }
        path.moveTo(sx, sy);
    }

    @Override
    public void touchMove(float x, float y) {
        float sx = (x - originX) * scale;
        float sy = (y - originY) * scale;
        // Only records the newest point; updateTrail moves the particles toward it and paints.
        lastX = sx;
        lastY = sy;
        updateTrail();

    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < particleCount; i++) {
            canvas.drawPath(particles[i].outline, particles[i].paint);
        }
    }

    private void createParticles() {

        // color gradient between particles
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        for (int i = 0; i < particleCount; i++) {
            // Each particle darkens every channel by channel / (2 × count), cumulatively and with
            // integer division; red 200 with 10 particles gives 190, then 181.
            r -= r / (particleCount * 2);
            g -= g / (particleCount * 2);
            b -= b / (particleCount * 2);
            particles[i] = new Flake(this, Color.rgb(r, g, b), i);
        }
    }

    public void updateTrail() {

        // For each particle the offset becomes (old offset + (center − last point) × speed) ×
        // rotation, and the center then moves back by that offset.
        for (int i = 0; i < particles.length; i++) {

            // offset for particles
            particles[i].offsetX = (particles[i].offsetX + ((particles[i].centerX - lastX) * particles[i].speed))
                    * particles[i].rotation;
            particles[i].offsetY = (particles[i].offsetY + ((particles[i].centerY - lastY) * particles[i].speed))
                    * particles[i].rotation;
            particles[i].centerX -= particles[i].offsetX;
            particles[i].centerY -= particles[i].offsetY;
            // Curves through the previous position as control point to the midpoint of the old and
            // new positions, which smooths the trail.
            particles[i].outline.quadTo(particles[i].posX, particles[i].posY,
                    (particles[i].centerX + particles[i].posX) / 2,
                    (particles[i].centerY + particles[i].posY) / 2);
            particles[i].fill.quadTo(particles[i].posX, particles[i].posY,
                    (particles[i].centerX + particles[i].posX) / 2,
                    (particles[i].centerY + particles[i].posY) / 2);
            // Only the latest segment is painted here; fill then restarts at that midpoint, while
            // outline keeps growing.
            canvas.drawPath(particles[i].fill, particles[i].paint);
            particles[i].fill.reset();
            particles[i].fill.moveTo((particles[i].centerX + particles[i].posX) / 2,
                    (particles[i].centerY + particles[i].posY) / 2);

            particles[i].posX = particles[i].centerX;
            particles[i].posY = particles[i].centerY;
        }
    }

    @Override
    public void finish() {
    }

    public static int getBaseWidth() {
        return strokeWidth;
    }

    public static int getBaseAlpha() {
        return baseAlpha;
    }

    /**
     * Sets alpha on each particle paint and leaves baseAlpha unchanged.
     */
    @Override
    public void setAlpha(int al) {
        alpha = al;

        for (int i = 0; i < particleCount; i++) {
            particles[i].paint.setAlpha(al);
        }
    }

    /**
     * Width stays as the particle count chosen at construction, so changing it needs a new
     * instance.
     */
    @Override
    public void setWidth(int width) {
    }
}
