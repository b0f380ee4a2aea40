/*
 * Parses a vector document from a raw resource, a byte stream or a file through VectorParser,
 * keeps its size, and renders its path groups onto a Canvas. draw replays each group's segments
 * into one reused Path and fills it with the group's paint, or with a gradient shader built from a
 * named gradient in the document. It then optionally strokes the Path and rewinds it. An optional
 * global colour and alpha are applied on every call, and the mutated gradient colours and fill
 * colour are put back afterwards, so repeated draws start from the parsed values.
 */
package garteto.s;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class VectorImage {

    /**
     * Copied from the document once, in the constructor; later changes to the document do not
     * update width or height.
     */
    private int width = 0;
    private int height = 0;
    public VectorDocument document = null;

    /**
     * Constructor - create VectorImage from resource.
     */
    public VectorImage(Context context, int resID) {
        VectorParser parser = new VectorParser();
        document = new VectorDocument();
        parser.parse(context.getResources().openRawResource(resID), document);
        width = document.getWidth();
        height = document.getHeight();
    }

    public VectorImage(Context context, ByteArrayInputStream iStream) {
        VectorParser parser = new VectorParser();
        document = new VectorDocument();
        parser.parse(iStream, document);
        width = document.getWidth();
        height = document.getHeight();
    }

    public VectorImage(Context context, File sdcardFile) {
        VectorParser parser = new VectorParser();
        document = new VectorDocument();
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(sdcardFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        parser.parse(fileInputStream, document);
        width = document.getWidth();
        height = document.getHeight();
    }

    /**
     * Draw. A globalColor of -256 means no colour override.
     */
    public void draw(Canvas canvas, int globalAlpha, int globalColor, boolean removeOldColor) {


        // One Path and one Matrix serve every group; path.rewind at the end of each iteration
        // clears the segments so groups do not accumulate.
        Path path = new Path();
        Matrix matrix = new Matrix();

        // Set only when a group uses a shader, so the gradient's original colours can be restored
        // after that group is drawn.
        int[] ditherColorsCache = null;
        Gradient gradientObj = null;

        ArrayList<PathGroup> pathGroups = document.getPathGroups();
        for (PathGroup pathGroup : pathGroups) {

            Paint strokePaint = new Paint();
            Paint fillPaint = pathGroup.getFillPaint();
            ArrayList<PathSegment> segments = pathGroup.getSegments();
            // Type codes are 1 move, 2 line, 3 cubic and 4 quad; any other value adds nothing to
            // the path.
            for (PathSegment s : segments) {
                if (s.getType() == 1) {
                    path.moveTo(s.getX1(), s.getY1());
                } else if (s.getType() == 2) {
                    path.lineTo(s.getX1(), s.getY1());
                } else if (s.getType() == 3) {
                    path.cubicTo(s.getX1(), s.getY1(), s.getX2(), s.getY2(), s.getX3(), s.getY3());
                } else if (s.getType() == 4) {
                    path.quadTo(s.getX1(), s.getY1(), s.getX2(), s.getY2());
                }
            }


            String shaderName = pathGroup.getShaderName();
            // The name "noShader" marks a plain fill; any other name is looked up among the
            // document's gradients.
            if (!shaderName.equals("noShader")) {
                // Reset clears the shader and other settings left on this shared paint by an
                // earlier draw before a new shader is set.
                fillPaint.reset();
                gradientObj = this.document.getGradient(shaderName);
                // keep the original colours so they can be restored after drawing
                ditherColorsCache = gradientObj.colors.clone();

                if (globalColor != -256) {
                    if (!removeOldColor) {
                        for (int i = 0; i < gradientObj.colors.length; ++i) {
                            // Each channel becomes 30% original plus 70% global, e.g. red 100 with
                            // global red 200 gives 30 + 140 = 170; Color.rgb makes the result
                            // opaque.
                            int dg = (int) (Color.red(gradientObj.colors[i]) * 0.3f + Color.red(globalColor) * 0.7f);
                            int rS = (int) (Color.green(gradientObj.colors[i]) * 0.3f + Color.green(globalColor) * 0.7f);
                            int b = (int) (Color.blue(gradientObj.colors[i]) * 0.3f + Color.blue(globalColor) * 0.7f);
                            gradientObj.colors[i] = Color.rgb(dg, rS, b);
                        }
                    } else {
                        for (int i = 0; i < gradientObj.colors.length; ++i) {
                            // With removeOldColor, every gradient stop takes the global colour, so
                            // the gradient becomes flat.
                            gradientObj.colors[i] = globalColor;
                        }
                    }
                }

                if (gradientObj.matrixValues != null) {
                    matrix.reset();
                    matrix.setValues(gradientObj.matrixValues);
                }
                // Type 1 builds a linear gradient from (x1, y1) to (x2, y2); type 2 builds a
                // radial gradient centred on (x1, y1) with the given radius.
                if (gradientObj.type == 1) {
                    LinearGradient linearGradient = new LinearGradient(gradientObj.x1, gradientObj.y1, gradientObj.x2, gradientObj.y2, gradientObj.colors, gradientObj.positions, gradientObj.tileMode);
                    if (gradientObj.matrixValues != null)
                        linearGradient.setLocalMatrix(matrix);
                    fillPaint.setShader(linearGradient);
                } else if (gradientObj.type == 2) {
                    RadialGradient radialGradient = new RadialGradient(gradientObj.x1, gradientObj.y1, gradientObj.radius, gradientObj.colors, gradientObj.positions, gradientObj.tileMode);
                    if (gradientObj.matrixValues != null)
                        radialGradient.setLocalMatrix(matrix);
                    fillPaint.setShader(radialGradient);
                }

            }



            // The fill paint belongs to the path group and is changed below, so its colour is
            // saved here and restored after drawing.
            int fillColor = fillPaint.getColor();
            if (globalColor != -256) {
                if (!removeOldColor) {
                    int dg = (int) (Color.red(fillColor) * 0.3f + Color.red(globalColor) * 0.7f);
                    int rS = (int) (Color.green(fillColor) * 0.3f + Color.green(globalColor) * 0.7f);
                    int b = (int) (Color.blue(fillColor) * 0.3f + Color.blue(globalColor) * 0.7f);
                    fillPaint.setColor(Color.rgb(dg, rS, b));
                } else {
                    fillPaint.setColor(globalColor);
                }
            }
            fillPaint.setAntiAlias(true);
            fillPaint.setAlpha(pathGroup.getAlpha());


            path.setFillType(Path.FillType.EVEN_ODD);
            // The group alpha is scaled by globalAlpha, e.g. 200 * 128 / 255 gives 100.
            fillPaint.setAlpha((fillPaint.getAlpha() * globalAlpha) / 255);
            canvas.drawPath(path, fillPaint);

            // A stroke colour of -256 means the group has no stroke.
            if (pathGroup.getStrokeColor() != -256) {
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setAntiAlias(true);
                strokePaint.setColor(pathGroup.getStrokeColor());
                // The stroke width comes from the fill paint, because the stroke paint is created
                // fresh for each group.
                strokePaint.setStrokeWidth(fillPaint.getStrokeWidth());

                path.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(path, strokePaint);
            }

            if (ditherColorsCache != null) {
                // Puts back the clone taken before tinting, so the next draw blends against the
                // parsed colours rather than already-tinted ones.
                gradientObj.colors = ditherColorsCache;
            }


            fillPaint.setColor(fillColor);
            path.rewind();

        }

    }

    /**
     * Get image width.
     * @return width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Get image height.
     * @return height.
     */
    public int getHeight() {
        return height;
    }
}
