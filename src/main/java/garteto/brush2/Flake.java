/*
 * Holds the motion state and the stroke paint for one flake owned by a ParticleBrush. The
 * constructor reads display metrics through the owner's context to place the centre at half the
 * screen size, converts centre and speed from dp, picks a random rotation and copies the owner's
 * alpha into an outline-only paint.
 */
package garteto.brush2;

import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

class Flake {
    final ParticleBrush owner;
    float centerY;
    float centerX;
    float offsetX;
    float offsetY;
    float speed;
    float rotation;
    public float posX;
    public float posY;
    public Path outline;
    public Path fill;
    public Paint paint;

    public Flake(ParticleBrush owner, int color, int index) {
        this.owner = owner;
        // The int division happens before widening to float, so a width of 1081 gives 540.
        centerX = owner.context.getResources().getDisplayMetrics().widthPixels / 2;
        centerY = owner.context.getResources().getDisplayMetrics().heightPixels / 2;
        offsetX = 0;
        offsetY = 0;
        speed = 0.1f;
        // The rotation falls in [0.6, 0.8).
        rotation = (float) (0.6 + Math.random() * 0.2);
        posX = 0;
        posY = 0;
        this.outline = new Path();
        fill = new Path();
        // The half-screen pixel value is converted again as if it were dp. At density 2, a 540 px
        // half width becomes 1080.
        centerX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerX, owner.context.getResources()
                .getDisplayMetrics());
        centerY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, centerY, owner.context.getResources()
                .getDisplayMetrics());
        speed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, speed, owner.context.getResources()
                .getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // A 0.5 dp hairline outline, converted for the screen density.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, owner.context.getResources()
                .getDisplayMetrics()));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAlpha(owner.alpha);

    }
}
