/*
 * Holds the position, motion and stroke paint for one particle owned by a Trail, with its centre
 * at half the screen size and a scale that grows with its index.
 */
package garteto.brush2;

import android.graphics.Paint;
import android.graphics.Path;

class Particle {
    final Trail owner;
    float centerY;
    float centerX;
    float offsetX;
    float offsetY;
    float speed;
    float scale;
    public float posX;
    public float posY;
    public Path outline;
    public Path fill;
    public Paint paint;

    public Particle(Trail owner, int color, int index) {
        this.owner = owner;
        centerX = owner.context.getResources().getDisplayMetrics().widthPixels / 2;
        centerY = owner.context.getResources().getDisplayMetrics().heightPixels / 2;
        offsetX = 0;
        offsetY = 0;
        speed = 0.1f;
        posX = 0;
        posY = 0;
        this.outline = new Path();
        fill = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // 0.5 raw pixels, not converted from dp.
        paint.setStrokeWidth(0.5f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(owner.alpha);

        // Multiplying by 1f first forces float division. Index 5 with a savedSize of 10 gives 0.7,
        // index 0 gives 0.6, and an index equal to savedSize gives 0.8.
        scale = (float) (1f * index / Trail.savedSize * 0.2f + 0.6f);
    }
}
