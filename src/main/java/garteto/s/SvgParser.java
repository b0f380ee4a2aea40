package garteto.s;

import android.graphics.Path;

import java.io.InputStream;

/**
 * Reads the outline of an SVG document into one Path. The results are left in static fields, so
 * they must be read straight after parse, before another parse replaces them.
 */
public class SvgParser {

    /** Every shape of the last parsed document, in document coordinates. */
    public static Path parsedPath = null;
    public static int parsedWidth = 0;
    public static int parsedHeight = 0;

    /**
     * elementId, when not null, limits the outline to the shapes of the element with that id (a
     * frame marks its opening so); null takes every shape.
     */
    public void parse(InputStream in, String elementId) {
        VectorDocument document = new VectorDocument();
        new VectorParser(elementId).parse(in, document);

        Path path = new Path();
        // Filled the way VectorImage fills the same shapes.
        path.setFillType(Path.FillType.EVEN_ODD);
        for (PathGroup group : document.getPathGroups()) {
            for (PathSegment s : group.getSegments()) {
                switch (s.getType()) {
                case 1:
                    path.moveTo(s.getX1(), s.getY1());
                    break;
                case 2:
                    path.lineTo(s.getX1(), s.getY1());
                    break;
                case 3:
                    path.cubicTo(s.getX1(), s.getY1(), s.getX2(), s.getY2(), s.getX3(), s.getY3());
                    break;
                case 4:
                    path.quadTo(s.getX1(), s.getY1(), s.getX2(), s.getY2());
                    break;
                }
            }
        }
        parsedPath = path;
        parsedWidth = document.getWidth();
        parsedHeight = document.getHeight();
    }
}
