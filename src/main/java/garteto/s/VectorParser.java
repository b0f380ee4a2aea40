/*
 * Pulls SVG elements from an XmlPullParser and keeps a stack of State, one per open element. Every
 * start tag pushes a state and every end tag pops one, so the stack always mirrors the nesting.
 * Each state carries the transform to document space, the inherited style, the multiplied opacity
 * and the hidden and selected flags. Shapes are built as segments in user space, then transformed
 * by the state's matrix into a PathGroup. Gradient fills are only recorded during the walk and
 * resolved after it ends, because a gradient may be defined after its use or through href links.
 * The root svg element must be read first, since its size and viewBox feed the later gradient
 * placement.
 */
package garteto.s;

import android.graphics.Color;
import android.graphics.Shader;
import android.util.Xml;

import com.taldetor.android.AppLog;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an SVG document into a VectorDocument: path data, rect, circle, ellipse, line, polyline and
 * polygon shapes with their fill, stroke and opacity (inherited through groups), transforms, and
 * linear and radial gradients. Text, images, clips, masks and filters are not read.
 */
public class VectorParser {

    /** Style properties a child takes from its parent unless it sets its own. */
    private static final String[] INHERITED = { "fill", "fill-opacity", "fill-rule", "stroke", "stroke-opacity",
            "stroke-width", "color", "stop-color", "stop-opacity" };

    /**
     * Handed out by reference (root state, parseTransform with no value, the viewBox default), so
     * it must never be written into.
     */
    private static final float[] IDENTITY = { 1, 0, 0, 1, 0, 0 };

    /** When not null, only shapes inside (or being) the element with this id are read. */
    private final String selectedId;

    /**
     * The viewBox size when there is one, else the root width and height. It is the reference for
     * percentage coordinates of userSpaceOnUse gradients.
     */
    private float viewportWidth = 0;
    private float viewportHeight = 0;

    public VectorParser() {
        this(null);
    }

    VectorParser(String selectedId) {
        this.selectedId = selectedId;
    }

    /** Drawing state of one element: transform to document space and the inherited style. */
    private static class State {
        /**
         * Maps this element's user coordinates to document pixels; it combines every ancestor's
         * transform and the root viewBox mapping.
         */
        float[] ctm;
        HashMap<String, String> style;
        /**
         * The product of the opacity attributes of the element and all its ancestors; a group at
         * 0.5 holding a shape at 0.5 gives 0.25.
         */
        float opacity;
        /**
         * Inherited by descendants, so shapes inside defs and similar containers are skipped while
         * gradients and stops inside them are still read.
         */
        boolean hidden;
        /**
         * True once the element or any ancestor has the selected id, and true everywhere when no
         * id was given.
         */
        boolean selected;
    }

    /** A shape filled with a gradient; placed once all gradients of the document are known. */
    private static class GradientFill {
        PathGroup group;
        String gradientId;
        /**
         * Control-point bounds in the shape's user space, taken before its segments are
         * transformed; the gradient's bounding-box units are mapped onto them.
         */
        float[] bounds;
        float[] ctm;
    }

    /**
     * Parses the stream into document. A stream that is null or not readable SVG leaves the shapes
     * read so far; the stream is closed at the end.
     */
    public void parse(InputStream in, VectorDocument document) {
        // Gradients by id, gathered over the whole document so that fills and href links can refer
        // forward.
        HashMap<String, Gradient> gradients = new HashMap<String, Gradient>();
        ArrayList<GradientFill> gradientFills = new ArrayList<GradientFill>();
        try {
            XmlPullParser xpp = Xml.newPullParser();
            // A null encoding lets the pull parser work out the encoding from the stream itself.
            xpp.setInput(in, null);

            ArrayDeque<State> stack = new ArrayDeque<State>();
            State root = new State();
            root.ctm = IDENTITY;
            root.style = new HashMap<String, String>();
            root.opacity = 1;
            root.selected = selectedId == null;
            stack.push(root);

            // Only the first svg element sets the size and viewBox mapping; a nested svg is read
            // like a group.
            boolean sizeRead = false;
            // The gradient whose start tag is open; stop elements are added to it, and it is
            // cleared at its end tag.
            Gradient gradient = null;

            for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
                if (event == XmlPullParser.END_TAG) {
                    // Pops for every end tag, shapes and gradients included, matching the push
                    // made for every start tag.
                    stack.pop();
                    String name = localName(xpp.getName());
                    if (name.equals("linearGradient") || name.equals("radialGradient")) {
                        gradient = null;
                    }
                    continue;
                }
                // Text, comments and other events have no state and no push.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = localName(xpp.getName());
                HashMap<String, String> attrs = readAttributes(xpp);
                State parent = stack.peek();

                float[] viewBoxTransform = IDENTITY;
                if (name.equals("svg") && !sizeRead) {
                    sizeRead = true;
                    // The mapping goes into the root svg's own state matrix, so every descendant
                    // inherits it.
                    viewBoxTransform = readSize(attrs, document);
                }
                State state = childState(parent, attrs, viewBoxTransform);
                stack.push(state);

                if (name.equals("defs") || name.equals("clipPath") || name.equals("mask") || name.equals("symbol")
                        || name.equals("pattern") || name.equals("marker")) {
                    // Shapes under these containers are not drawn, but gradients defined inside
                    // them still count.
                    state.hidden = true;
                } else if (name.equals("linearGradient") || name.equals("radialGradient")) {
                    gradient = new Gradient(name.equals("linearGradient") ? 1 : 2);
                    gradient.attributes.putAll(attrs);
                    // A gradient without an id still gets its stops but cannot be referenced.
                    if (attrs.get("id") != null) {
                        gradients.put(attrs.get("id"), gradient);
                    }
                } else if (name.equals("stop")) {
                    if (gradient != null) {
                        readStop(state, attrs, gradient);
                    }
                } else {
                    // null means the element is not a shape (g, svg and so on); an empty list
                    // means a degenerate shape. Neither adds a group.
                    ArrayList<PathSegment> segments = shapeSegments(name, attrs);
                    if (segments != null && !segments.isEmpty() && !state.hidden && state.selected) {
                        addShape(document, state, segments, gradientFills);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the walk; the groups added before it stay in the document.
            AppLog.error("VectorParser", "SVG parse failed: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to read from it
                }
            }
        }
        // Runs even after a failure, so the fills recorded so far still get their gradients
        // resolved.
        placeGradients(document, gradients, gradientFills);
    }

    // ---------------------------------------------------------------------------------------
    // Document and element state

    /**
     * Sets the document size from width/height (or the viewBox) and returns the viewBox mapping,
     * scaled uniformly and centred as SVG's default preserveAspectRatio does.
     */
    private float[] readSize(HashMap<String, String> attrs, VectorDocument document) {
        float[] viewBox = numbers(attrs.get("viewBox"));
        // A viewBox counts only with exactly four numbers and a positive width and height;
        // otherwise it is ignored.
        boolean hasViewBox = viewBox.length == 4 && viewBox[2] > 0 && viewBox[3] > 0;
        // A missing width takes the viewBox width; with no viewBox either, it comes out 0.
        float width = rootLength(attrs.get("width"), hasViewBox ? viewBox[2] : 0);
        float height = rootLength(attrs.get("height"), hasViewBox ? viewBox[3] : 0);
        document.setSize(Math.round(width), Math.round(height));
        viewportWidth = hasViewBox ? viewBox[2] : width;
        viewportHeight = hasViewBox ? viewBox[3] : height;
        if (!hasViewBox || width <= 0 || height <= 0) {
            return IDENTITY;
        }
        // Worked example: width 200, height 100 and viewBox "0 0 50 50" give scale = min(4, 2) =
        // 2, tx = (200 - 100) / 2 = 50 and ty = 0, so the matrix is [2, 0, 0, 2, 50, 0] and the
        // content is centred horizontally.
        float scale = Math.min(width / viewBox[2], height / viewBox[3]);
        float tx = (width - viewBox[2] * scale) / 2 - viewBox[0] * scale;
        float ty = (height - viewBox[3] * scale) / 2 - viewBox[1] * scale;
        return new float[] { scale, 0, 0, scale, tx, ty };
    }

    private State childState(State parent, HashMap<String, String> attrs, float[] viewBoxTransform) {
        State state = new State();
        // A point is mapped by the element's own transform first, then the viewBox mapping, then
        // the ancestors' transform.
        state.ctm = multiply(multiply(parent.ctm, viewBoxTransform), parseTransform(attrs.get("transform")));
        // Each element gets its own copy of the style, so a child's properties never leak to its
        // siblings.
        state.style = new HashMap<String, String>(parent.style);
        for (String key : INHERITED) {
            // Only the listed properties pass down to descendants; opacity is multiplied in
            // separately below.
            if (attrs.containsKey(key)) {
                state.style.put(key, attrs.get(key));
            }
        }
        // A missing opacity counts as 1, which leaves the parent's value unchanged.
        state.opacity = parent.opacity * number(attrs.get("opacity"), 1);
        state.hidden = parent.hidden;
        // Once an ancestor is selected, every descendant is selected too.
        state.selected = parent.selected || (selectedId != null && selectedId.equals(attrs.get("id")));
        return state;
    }

    /**
     * Attributes by local name, with the declarations of a style attribute overriding the
     * presentation attributes of the same name.
     */
    private static HashMap<String, String> readAttributes(XmlPullParser xpp) {
        HashMap<String, String> attrs = new HashMap<String, String>();
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            // Attributes are keyed by local name, so xlink:href is stored as href, which resolve
            // relies on.
            attrs.put(localName(xpp.getAttributeName(i)), xpp.getAttributeValue(i).trim());
        }
        String style = attrs.get("style");
        if (style != null) {
            for (String declaration : style.split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0) {
                    // Written after the attributes, so fill="red" with style="fill:blue" ends up
                    // blue; declarations without a name or a colon are skipped.
                    attrs.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
                }
            }
        }
        return attrs;
    }

    private static String localName(String name) {
        int colon = name.indexOf(':');
        // A name such as "svg:path" becomes "path".
        return colon < 0 ? name : name.substring(colon + 1);
    }

    // ---------------------------------------------------------------------------------------
    // Shapes

    private ArrayList<PathSegment> shapeSegments(String name, HashMap<String, String> attrs) {
        ArrayList<PathSegment> out = new ArrayList<PathSegment>();
        if (name.equals("path")) {
            parsePathData(attrs.get("d"), out);
        } else if (name.equals("rect")) {
            float x = length(attrs.get("x"), 0);
            float y = length(attrs.get("y"), 0);
            float w = length(attrs.get("width"), 0);
            float h = length(attrs.get("height"), 0);
            // A rect with zero or negative size yields no segments, so no group is added for it.
            if (w <= 0 || h <= 0) {
                return out;
            }
            // -1 marks a missing radius. A missing rx takes ry and a missing ry takes rx; with
            // both missing the radius is 0.
            float rx = length(attrs.get("rx"), -1);
            float ry = length(attrs.get("ry"), -1);
            rx = rx < 0 ? Math.max(ry, 0) : rx;
            ry = ry < 0 ? rx : ry;
            // Radii are capped at half the side, so rx 30 on a width of 40 becomes 20.
            rx = Math.min(rx, w / 2);
            ry = Math.min(ry, h / 2);
            // The outline starts just past the top-left corner and runs clockwise. With zero radii
            // each arc's start equals its end, so arcTo adds nothing and the rect is four lines.
            add(out, 1, x + rx, y);
            add(out, 2, x + w - rx, y);
            arcTo(out, x + w - rx, y, rx, ry, 0, false, true, x + w, y + ry);
            add(out, 2, x + w, y + h - ry);
            arcTo(out, x + w, y + h - ry, rx, ry, 0, false, true, x + w - rx, y + h);
            add(out, 2, x + rx, y + h);
            arcTo(out, x + rx, y + h, rx, ry, 0, false, true, x, y + h - ry);
            add(out, 2, x, y + ry);
            arcTo(out, x, y + ry, rx, ry, 0, false, true, x + rx, y);
        } else if (name.equals("circle") || name.equals("ellipse")) {
            float cx = length(attrs.get("cx"), 0);
            float cy = length(attrs.get("cy"), 0);
            float rx = length(attrs.get(name.equals("circle") ? "r" : "rx"), 0);
            float ry = name.equals("circle") ? rx : length(attrs.get("ry"), 0);
            if (rx <= 0 || ry <= 0) {
                return out;
            }
            // The outline starts at the rightmost point and is drawn as two half arcs, each of
            // which arcTo splits into two cubics.
            add(out, 1, cx + rx, cy);
            arcTo(out, cx + rx, cy, rx, ry, 0, false, true, cx - rx, cy);
            arcTo(out, cx - rx, cy, rx, ry, 0, false, true, cx + rx, cy);
        } else if (name.equals("line")) {
            add(out, 1, length(attrs.get("x1"), 0), length(attrs.get("y1"), 0));
            add(out, 2, length(attrs.get("x2"), 0), length(attrs.get("y2"), 0));
        } else if (name.equals("polyline") || name.equals("polygon")) {
            float[] points = numbers(attrs.get("points"));
            // A trailing odd number in points is ignored.
            for (int i = 0; i + 1 < points.length; i += 2) {
                add(out, i == 0 ? 1 : 2, points[i], points[i + 1]);
            }
            // A polygon with at least two points gets a closing line back to its first point.
            if (name.equals("polygon") && points.length >= 4) {
                add(out, 2, points[0], points[1]);
            }
        } else {
            return null;
        }
        return out;
    }

    /**
     * Turns the user-space segments into a PathGroup in document space with the element's fill
     * and stroke.
     */
    private void addShape(VectorDocument document, State state, ArrayList<PathSegment> segments,
            ArrayList<GradientFill> gradientFills) {
        PathGroup group = new PathGroup();
        // Taken before transformSegment changes the segments in place, so the bounds stay in user
        // space.
        float[] bounds = bounds(segments);
        for (PathSegment s : segments) {
            transformSegment(state.ctm, s);
            group.getSegments().add(s);
        }

        HashMap<String, String> style = state.style;
        // currentColor resolves to the color property, or black when none is set.
        int currentColor = parseColor(style.get("color"), 0xff000000);

        // With no fill anywhere in the style chain, SVG's default of black applies.
        String fill = style.containsKey("fill") ? style.get("fill") : "#000000";
        // fill-opacity is clamped to 0..1 and multiplied by the element's combined opacity.
        float fillOpacity = clamp(number(style.get("fill-opacity"), 1)) * state.opacity;
        if (fill.equals("none")) {
            // An unfilled shape is still added, with alpha 0, so its segments stay in the
            // document.
            group.setAlpha(0);
        } else if (fill.startsWith("url(")) {
            GradientFill gradientFill = new GradientFill();
            gradientFill.group = group;
            gradientFill.gradientId = urlId(fill);
            gradientFill.bounds = bounds;
            gradientFill.ctm = state.ctm;
            gradientFills.add(gradientFill);
            // For a gradient, alpha comes from opacity alone; the colours come later from the
            // gradient's stops.
            group.setAlpha(Math.round(fillOpacity * 255));
        } else {
            int color = parseColor(fill, currentColor);
            // The paint colour is kept opaque and the transparency is carried in the group's
            // alpha. An opaque colour at fill-opacity 0.5 gives alpha round(127.5) = 128.
            group.getFillPaint().setColor(color | 0xff000000);
            group.setAlpha(Math.round(fillOpacity * Color.alpha(color)));
        }

        String stroke = style.get("stroke");
        // A gradient stroke, like none, gets no outline, so the stroke colour stays at its
        // no-outline value.
        if (stroke != null && !stroke.equals("none") && !stroke.startsWith("url(")) {
            float strokeOpacity = clamp(number(style.get("stroke-opacity"), 1)) * state.opacity;
            int color = parseColor(stroke, currentColor);
            // The stroke's alpha is packed into the top byte: an opaque colour at opacity 0.5
            // gives 0x80 there.
            group.setStrokeColor((color & 0xffffff) | (Math.round(strokeOpacity * Color.alpha(color)) << 24));
            float[] m = state.ctm;
            // The width is scaled by the square root of the matrix determinant. That is exact for
            // uniform scaling and rotation; scale(4, 1) gives 2.
            float scale = (float) Math.sqrt(Math.abs(m[0] * m[3] - m[1] * m[2]));
            group.getFillPaint().setStrokeWidth(length(style.get("stroke-width"), 1) * scale);
        }
        document.getPathGroups().add(group);
    }

    /**
     * Type 1 is a move and 2 a line, each with one point; 4 is a quadratic with two points and 3 a
     * cubic with three. Coordinates not passed are left unset.
     */
    private static void add(ArrayList<PathSegment> out, int type, float... xy) {
        PathSegment s = new PathSegment();
        s.setType(type);
        s.setX1(xy[0]);
        s.setY1(xy[1]);
        if (xy.length > 2) {
            s.setX2(xy[2]);
            s.setY2(xy[3]);
        }
        if (xy.length > 4) {
            s.setX3(xy[4]);
            s.setY3(xy[5]);
        }
        out.add(s);
    }

    /** Control-point bounds as minX, minY, maxX, maxY. */
    private static float[] bounds(ArrayList<PathSegment> segments) {
        // Starts inverted, so the first point sets all four values.
        float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
        for (PathSegment s : segments) {
            // Only the points that belong to the segment type count. These are control points, so
            // the box may be larger than the drawn curve.
            int points = s.getType() == 3 ? 3 : s.getType() == 4 ? 2 : 1;
            float[] xy = { s.getX1(), s.getY1(), s.getX2(), s.getY2(), s.getX3(), s.getY3() };
            for (int i = 0; i < points; i++) {
                b[0] = Math.min(b[0], xy[2 * i]);
                b[1] = Math.min(b[1], xy[2 * i + 1]);
                b[2] = Math.max(b[2], xy[2 * i]);
                b[3] = Math.max(b[3], xy[2 * i + 1]);
            }
        }
        return b;
    }

    private static void transformSegment(float[] m, PathSegment s) {
        // All values are read before any setter runs, because each setter overwrites a coordinate
        // that a later formula still needs.
        float x1 = s.getX1(), y1 = s.getY1(), x2 = s.getX2(), y2 = s.getY2(), x3 = s.getX3(), y3 = s.getY3();
        s.setX1(m[0] * x1 + m[2] * y1 + m[4]);
        s.setY1(m[1] * x1 + m[3] * y1 + m[5]);
        s.setX2(m[0] * x2 + m[2] * y2 + m[4]);
        s.setY2(m[1] * x2 + m[3] * y2 + m[5]);
        s.setX3(m[0] * x3 + m[2] * y3 + m[4]);
        s.setY3(m[1] * x3 + m[3] * y3 + m[5]);
    }

    // ---------------------------------------------------------------------------------------
    // Path data

    /** Reads SVG path data; on malformed data the segments before the error are kept. */
    static void parsePathData(String d, ArrayList<PathSegment> out) {
        if (d == null) {
            return;
        }
        Scanner sc = new Scanner(d);
        // The current point, the subpath start for Z, and the last control point that S and T
        // reflect.
        float cx = 0, cy = 0, startX = 0, startY = 0, lastCtrlX = 0, lastCtrlY = 0;
        char cmd = 0;
        // The previous command letter, which decides whether S or T reflects a control point.
        char prev = 0;
        try {
            while (true) {
                sc.skipSeparators();
                if (sc.atEnd()) {
                    break;
                }
                char ch = sc.peek();
                // A letter other than e or E starts a new command. Anything else repeats the
                // current command with more numbers, so "L 1 2 3 4" draws two lines.
                if (Character.isLetter(ch) && ch != 'e' && ch != 'E') {
                    cmd = ch;
                    sc.pos++;
                } else if (cmd == 0 || cmd == 'Z' || cmd == 'z') {
                    // Numbers before any command, or directly after a Z, end the parsing.
                    break;
                }
                boolean rel = Character.isLowerCase(cmd);
                // Relative commands add the current point to each coordinate they read.
                float ox = rel ? cx : 0;
                float oy = rel ? cy : 0;
                char upper = Character.toUpperCase(cmd);
                switch (upper) {
                case 'M':
                    cx = startX = sc.number() + ox;
                    cy = startY = sc.number() + oy;
                    // Because cmd becomes a line command below, "M 0 0 10 10" gives a move
                    // followed by a line.
                    add(out, 1, cx, cy);
                    // further pairs after a move are lines
                    cmd = rel ? 'l' : 'L';
                    break;
                case 'L':
                    cx = sc.number() + ox;
                    cy = sc.number() + oy;
                    add(out, 2, cx, cy);
                    break;
                case 'H':
                    cx = sc.number() + ox;
                    add(out, 2, cx, cy);
                    break;
                case 'V':
                    cy = sc.number() + oy;
                    add(out, 2, cx, cy);
                    break;
                case 'C':
                case 'S': {
                    float x1, y1;
                    if (upper == 'C') {
                        x1 = sc.number() + ox;
                        y1 = sc.number() + oy;
                    } else if ("CcSs".indexOf(prev) >= 0) {
                        x1 = 2 * cx - lastCtrlX;
                        y1 = 2 * cy - lastCtrlY;
                    } else {
                        x1 = cx;
                        y1 = cy;
                    }
                    // Stored so that a following S can mirror it.
                    lastCtrlX = sc.number() + ox;
                    lastCtrlY = sc.number() + oy;
                    cx = sc.number() + ox;
                    cy = sc.number() + oy;
                    add(out, 3, x1, y1, lastCtrlX, lastCtrlY, cx, cy);
                    break;
                }
                case 'Q':
                case 'T': {
                    if (upper == 'Q') {
                        lastCtrlX = sc.number() + ox;
                        lastCtrlY = sc.number() + oy;
                    } else if ("QqTt".indexOf(prev) >= 0) {
                        lastCtrlX = 2 * cx - lastCtrlX;
                        lastCtrlY = 2 * cy - lastCtrlY;
                    } else {
                        lastCtrlX = cx;
                        lastCtrlY = cy;
                    }
                    cx = sc.number() + ox;
                    cy = sc.number() + oy;
                    add(out, 4, lastCtrlX, lastCtrlY, cx, cy);
                    break;
                }
                case 'A': {
                    // Radii and rotation are never offset for relative arcs; only the end point
                    // is.
                    float rx = sc.number();
                    float ry = sc.number();
                    float rotation = sc.number();
                    boolean largeArc = sc.flag();
                    boolean sweep = sc.flag();
                    float x = sc.number() + ox;
                    float y = sc.number() + oy;
                    arcTo(out, cx, cy, rx, ry, rotation, largeArc, sweep, x, y);
                    cx = x;
                    cy = y;
                    break;
                }
                case 'Z':
                    // Closing draws the line back to the subpath start, so outlines close too.
                    if (cx != startX || cy != startY) {
                        add(out, 2, startX, startY);
                    }
                    cx = startX;
                    cy = startY;
                    break;
                default:
                    // An unknown command letter stops the parsing, and the segments read so far
                    // are kept.
                    return;
                }
                // The updated cmd is stored, so after M the previous command counts as a line.
                prev = cmd;
            }
        } catch (NumberFormatException e) {
            // Thrown by number or flag when no number can be read; the segments read so far are
            // kept.
            AppLog.warn("VectorParser", "bad path data: " + e.getMessage());
        }
    }

    /**
     * Appends an elliptical arc from (x0, y0) to (x, y) as cubic segments of at most 90 degrees,
     * following the endpoint-to-centre conversion of the SVG specification (appendix F.6).
     */
    private static void arcTo(ArrayList<PathSegment> out, float x0, float y0, float rxIn, float ryIn, float angle,
            boolean largeArc, boolean sweep, float x, float y) {
        // Equal end points draw nothing.
        if (x0 == x && y0 == y) {
            return;
        }
        double rx = Math.abs(rxIn);
        double ry = Math.abs(ryIn);
        // A zero radius degrades the arc to a straight line.
        if (rx == 0 || ry == 0) {
            add(out, 2, x, y);
            return;
        }
        double phi = Math.toRadians(angle);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // The half-difference of the end points, rotated into the ellipse's own axes.
        double dx2 = (x0 - x) / 2.0;
        double dy2 = (y0 - y) / 2.0;
        double x1p = cos * dx2 + sin * dy2;
        double y1p = -sin * dx2 + cos * dy2;

        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        // Radii too small to span the end points are scaled up until they just do. From (0, 0) to
        // (10, 0) with both radii 2, lambda is 25/4 = 6.25, so the radii grow by 2.5 to 5 and the
        // arc is a half circle.
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        // max(0, ...) absorbs small negative rounding after that scaling. The sign picks which of
        // the two possible centres is used, negative when largeArc equals sweep.
        double coef = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        double centerX = cos * cxp - sin * cyp + (x0 + x) / 2.0;
        double centerY = sin * cxp + cos * cyp + (y0 + y) / 2.0;

        double ux = (x1p - cxp) / rx, uy = (y1p - cyp) / ry;
        double vx = (-x1p - cxp) / rx, vy = (-y1p - cyp) / ry;
        double theta = Math.atan2(uy, ux);
        // The signed angle from the start vector to the end vector, then adjusted below so its
        // direction matches the sweep flag.
        double delta = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        } else if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        }

        // The number of pieces of at most 90 degrees each. The small epsilon keeps an exact half
        // turn at 2 pieces despite floating-point error.
        int count = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-7);
        double step = delta / count;
        // The handle length of a cubic that approximates an arc of this angle; for 90 degrees it
        // is 4/3 * tan(22.5°), about 0.552.
        double t = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < count; i++) {
            double a1 = theta + i * step;
            double a2 = a1 + step;
            // The start and end points of the piece on the rotated ellipse; d1 and d2 are the
            // tangents there.
            double p1x = centerX + rx * Math.cos(a1) * cos - ry * Math.sin(a1) * sin;
            double p1y = centerY + rx * Math.cos(a1) * sin + ry * Math.sin(a1) * cos;
            double p2x = centerX + rx * Math.cos(a2) * cos - ry * Math.sin(a2) * sin;
            double p2y = centerY + rx * Math.cos(a2) * sin + ry * Math.sin(a2) * cos;
            double d1x = -rx * Math.sin(a1) * cos - ry * Math.cos(a1) * sin;
            double d1y = -rx * Math.sin(a1) * sin + ry * Math.cos(a1) * cos;
            double d2x = -rx * Math.sin(a2) * cos - ry * Math.cos(a2) * sin;
            double d2y = -rx * Math.sin(a2) * sin + ry * Math.cos(a2) * cos;
            boolean last = i == count - 1;
            // Control points lie along the tangents. The last piece ends exactly at (x, y), so
            // rounding drift never moves the end point.
            add(out, 3, (float) (p1x + t * d1x), (float) (p1y + t * d1y), (float) (p2x - t * d2x),
                    (float) (p2y - t * d2y), last ? x : (float) p2x, last ? y : (float) p2y);
        }
    }

    /** Reads numbers and arc flags out of path data and number lists. */
    private static class Scanner {
        final String s;
        /**
         * Shared with the callers, which advance it themselves past command letters.
         */
        int pos = 0;

        Scanner(String s) {
            this.s = s;
        }

        boolean atEnd() {
            return pos >= s.length();
        }

        char peek() {
            return s.charAt(pos);
        }

        void skipSeparators() {
            // Whitespace and commas both separate values.
            while (pos < s.length() && (Character.isWhitespace(s.charAt(pos)) || s.charAt(pos) == ',')) {
                pos++;
            }
        }

        /** An arc flag is a single 0 or 1, which may be written without a separator. */
        boolean flag() {
            skipSeparators();
            if (atEnd() || (peek() != '0' && peek() != '1')) {
                throw new NumberFormatException("flag expected at " + pos);
            }
            // Consumes exactly one character, so the compact form "1110 10" reads as flags 1 and
            // 1, then the numbers 10 and 10.
            return s.charAt(pos++) == '1';
        }

        float number() {
            skipSeparators();
            int start = pos;
            // A leading sign is accepted.
            if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) {
                pos++;
            }
            // Only one dot is allowed, so "0.5.5" reads as 0.5 and then .5.
            boolean dot = false;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isDigit(c)) {
                    pos++;
                } else if (c == '.' && !dot) {
                    dot = true;
                    pos++;
                } else if ((c == 'e' || c == 'E') && pos > start) {
                    int next = pos + 1;
                    if (next < s.length() && (s.charAt(next) == '-' || s.charAt(next) == '+')) {
                        next++;
                    }
                    if (next < s.length() && Character.isDigit(s.charAt(next))) {
                        pos = next;
                        while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                            pos++;
                        }
                    }
                    break;
                } else {
                    break;
                }
            }
            // An empty or sign-only text throws NumberFormatException, which callers treat as no
            // number.
            return Float.parseFloat(s.substring(start, pos));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Gradients

    private void readStop(State state, HashMap<String, String> attrs, Gradient gradient) {
        String offsetText = attrs.get("offset");
        // Either a plain fraction or a percentage, so "50%" becomes 0.5.
        float offset = number(offsetText, 0);
        if (offsetText != null && offsetText.endsWith("%")) {
            offset /= 100;
        }
        // Offsets never go back: a smaller one is raised to the previous stop's.
        int count = gradient.stopOffsets.size();
        // Clamped to 0..1 and never below the previous stop: stops at 0.6 and then 0.4 both end up
        // at 0.6.
        offset = Math.max(clamp(offset), count == 0 ? 0 : gradient.stopOffsets.get(count - 1));
        // stop-color and stop-opacity come from the inherited style, so a parent can set them; the
        // defaults are opaque black.
        int color = parseColor(state.style.get("stop-color"), 0xff000000);
        float opacity = clamp(number(state.style.get("stop-opacity"), 1));
        gradient.stopOffsets.add(offset);
        // The stop's opacity is packed into the top byte: 0.5 on an opaque colour gives 0x80.
        gradient.stopColors.add((color & 0xffffff) | (Math.round(opacity * Color.alpha(color)) << 24));
    }

    /**
     * Resolves each gradient (following xlink:href for missing attributes and stops), then gives
     * every gradient-filled shape its own copy mapped onto the shape, registered as "id#index".
     */
    private void placeGradients(VectorDocument document, HashMap<String, Gradient> gradients,
            ArrayList<GradientFill> gradientFills) {
        // The index makes the names unique per fill; two shapes using gradient g get "g#0" and
        // "g#1".
        for (int i = 0; i < gradientFills.size(); i++) {
            GradientFill fill = gradientFills.get(i);
            // resolve returns a fresh copy each time, so each shape's matrix is its own.
            Gradient gradient = resolve(gradients.get(fill.gradientId), gradients);
            if (gradient == null) {
                // An unknown or stop-less gradient paints nothing.
                fill.group.setAlpha(0);
                continue;
            }
            float[] m = gradient.transform;
            if (gradient.boundingBoxUnits) {
                float[] b = fill.bounds;
                // The unit square is mapped onto the shape's bounds, after the gradientTransform.
                // Bounds (10, 20)-(110, 70) give [100, 0, 0, 50, 10, 20], so x 0.5 lands at 60.
                m = multiply(new float[] { b[2] - b[0], 0, 0, b[3] - b[1], b[0], b[1] }, m);
            }
            // Then mapped by the shape's transform into document space, as its segments were.
            m = multiply(fill.ctm, m);
            boolean identity = true;
            for (int k = 0; k < 6; k++) {
                // The comparison is exact, so only a matrix that equals the identity exactly drops
                // the local matrix.
                identity &= m[k] == IDENTITY[k];
            }
            // Reorders a, b, c, d, e, f into the row-major 3x3 layout [a c e; b d f; 0 0 1].
            gradient.matrixValues = identity ? null : new float[] { m[0], m[2], m[4], m[1], m[3], m[5], 0, 0, 1 };
            String name = fill.gradientId + "#" + i;
            document.putGradient(name, gradient);
            fill.group.setShaderName(name);
        }
    }

    private Gradient resolve(Gradient gradient, HashMap<String, Gradient> gradients) {
        if (gradient == null) {
            return null;
        }
        // Starts from a copy, so the stored gradient is never changed by resolving.
        Gradient result = gradient.copy();
        // Walk the href chain: own attributes win, stops come from the first gradient that has some.
        ArrayList<Float> offsets = gradient.stopOffsets;
        ArrayList<Integer> colors = gradient.stopColors;
        Gradient link = gradient;
        // The depth cap stops a cycle of href links, such as a pointing to b and b back to a.
        for (int depth = 0; depth < 10; depth++) {
            String href = link.attributes.get("href");
            // Accepts "#id" as well as a bare id.
            link = href == null ? null : gradients.get(href.startsWith("#") ? href.substring(1) : href);
            if (link == null) {
                break;
            }
            // Attributes already present win, so nearer gradients in the chain override farther
            // ones.
            for (String key : link.attributes.keySet()) {
                if (!result.attributes.containsKey(key)) {
                    result.attributes.put(key, link.attributes.get(key));
                }
            }
            if (offsets.isEmpty()) {
                offsets = link.stopOffsets;
                colors = link.stopColors;
            }
        }
        // Without stops anywhere in the chain the result is null, and the shape is given alpha 0.
        if (offsets.isEmpty()) {
            return null;
        }
        // At least two entries are filled. A single stop is repeated at positions 0 and 1, so one
        // red stop gives a solid red gradient.
        int n = Math.max(2, offsets.size());
        result.colors = new int[n];
        result.positions = new float[n];
        for (int i = 0; i < n; i++) {
            int k = Math.min(i, offsets.size() - 1);
            result.colors[i] = colors.get(k);
            result.positions[i] = offsets.size() == 1 ? i : offsets.get(k);
        }

        HashMap<String, String> a = result.attributes;
        // Bounding-box units are the default unless userSpaceOnUse is given.
        result.boundingBoxUnits = !"userSpaceOnUse".equals(a.get("gradientUnits"));
        result.transform = parseTransform(a.get("gradientTransform"));
        String spread = a.get("spreadMethod");
        // reflect maps to MIRROR and repeat to REPEAT; anything else clamps.
        result.tileMode = "reflect".equals(spread) ? Shader.TileMode.MIRROR
                : "repeat".equals(spread) ? Shader.TileMode.REPEAT : Shader.TileMode.CLAMP;
        // Percentages are of 1 in bounding-box units, so "50%" becomes 0.5; in user space they are
        // of the viewport.
        float w = result.boundingBoxUnits ? 1 : viewportWidth;
        float h = result.boundingBoxUnits ? 1 : viewportHeight;
        if (result.type == 1) {
            // The defaults give a left-to-right line across the box.
            result.x1 = coordinate(a.get("x1"), "0%", w);
            result.y1 = coordinate(a.get("y1"), "0%", h);
            result.x2 = coordinate(a.get("x2"), "100%", w);
            result.y2 = coordinate(a.get("y2"), "0%", h);
        } else {
            result.x1 = coordinate(a.get("cx"), "50%", w);
            result.y1 = coordinate(a.get("cy"), "50%", h);
            // The radius percentage is of the normalised diagonal sqrt((w² + h²) / 2), which is 1
            // in bounding-box units, so the default r is 0.5.
            result.radius = coordinate(a.get("r"), "50%", (float) Math.sqrt((w * w + h * h) / 2));
        }
        return result;
    }

    /** A gradient coordinate; percentages are of reference (1 for bounding-box units). */
    private static float coordinate(String value, String fallback, float reference) {
        String text = value == null ? fallback : value;
        float v = number(text, 0);
        // Plain numbers are used as they are; "40%" with a reference of 200 gives 80.
        return text.endsWith("%") ? v / 100 * reference : v;
    }

    private static String urlId(String url) {
        int hash = url.indexOf('#');
        int end = url.indexOf(')');
        // "url(#grad1)" gives "grad1". With no '#', or with no ')' after it, the id is empty.
        return hash < 0 || end < hash ? "" : url.substring(hash + 1, end).trim();
    }

    // ---------------------------------------------------------------------------------------
    // Values

    /**
     * Parses #rgb, #rrggbb, rgb(r, g, b) (numbers or percentages), currentColor and colour names.
     * Anything unreadable gives fallback.
     */
    static int parseColor(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        String v = value.trim();
        try {
            if (v.startsWith("#") && v.length() == 4) {
                // Each digit is scaled by 17, so "#f80" becomes (255, 136, 0).
                int r = Integer.parseInt(v.substring(1, 2), 16);
                int g = Integer.parseInt(v.substring(2, 3), 16);
                int b = Integer.parseInt(v.substring(3, 4), 16);
                return Color.rgb(r * 17, g * 17, b * 17);
            }
            if (v.startsWith("#") && v.length() == 7) {
                // Six hex digits get a fully opaque alpha.
                return 0xff000000 | Integer.parseInt(v.substring(1), 16);
            }
            if (v.startsWith("rgb(") && v.endsWith(")")) {
                String[] parts = v.substring(4, v.length() - 1).split(",");
                int[] c = new int[3];
                for (int i = 0; i < 3; i++) {
                    String p = parts[i].trim();
                    // Percentages are scaled by 2.55 and rounded, so "50%" gives 128; values are
                    // then clamped to 0..255. Fewer than three parts throws and falls back.
                    float f = p.endsWith("%") ? Float.parseFloat(p.substring(0, p.length() - 1)) * 2.55f
                            : Float.parseFloat(p);
                    c[i] = Math.max(0, Math.min(255, Math.round(f)));
                }
                return Color.rgb(c[0], c[1], c[2]);
            }
            if (v.equals("currentColor")) {
                // currentColor returns the caller's fallback, which addShape sets to the color
                // property.
                return fallback;
            }
            // Colour names and other forms go to Color.parseColor in lower case.
            return Color.parseColor(v.toLowerCase());
        } catch (RuntimeException e) {
            // Unknown names and malformed numbers both end here.
            return fallback;
        }
    }

    /** The leading number of a value such as "12", "12px" or "50%"; fallback when there is none. */
    static float number(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        // Trailing units are ignored, so "12px" gives 12 and "abc" gives the fallback.
        Scanner sc = new Scanner(value.trim());
        try {
            return sc.number();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static float length(String value, float fallback) {
        return number(value, fallback);
    }

    /** A root width or height in pixels (96 per inch); percentages are of reference when it is known. */
    private static float rootLength(String value, float reference) {
        // A missing value takes reference, which is the viewBox size or 0.
        float v = length(value, reference);
        if (value == null) {
            return v;
        }
        String unit = value.trim().toLowerCase();
        if (unit.endsWith("%")) {
            // Without a reference, a percentage is taken as a plain number, so "100%" gives 100.
            return reference > 0 ? v / 100 * reference : v;
        } else if (unit.endsWith("mm")) {
            // At 96 pixels per inch, "10mm" gives about 37.8.
            return v * 96 / 25.4f;
        } else if (unit.endsWith("cm")) {
            return v * 96 / 2.54f;
        } else if (unit.endsWith("in")) {
            return v * 96;
        } else if (unit.endsWith("pt")) {
            return v * 96 / 72;
        } else if (unit.endsWith("pc")) {
            // One pica is 16 pixels; any other unit, or none, is taken as pixels.
            return v * 16;
        }
        return v;
    }

    private static float clamp(float v) {
        return Math.max(0, Math.min(1, v));
    }

    /** Every number of a list such as a viewBox or polygon points. */
    private static float[] numbers(String value) {
        // "0 0 100 50" gives four numbers; "10,20 abc" gives 10 and 20, then stops at the first
        // thing that is not a number.
        ArrayList<Float> list = new ArrayList<Float>();
        if (value != null) {
            Scanner sc = new Scanner(value);
            try {
                while (true) {
                    sc.skipSeparators();
                    if (sc.atEnd()) {
                        break;
                    }
                    list.add(sc.number());
                }
            } catch (NumberFormatException e) {
                // the numbers read so far stand
            }
        }
        float[] result = new float[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    // ---------------------------------------------------------------------------------------
    // Transforms, as affine a, b, c, d, e, f (x' = a x + c y + e, y' = b x + d y + f)

    static float[] multiply(float[] m, float[] n) {
        // The result maps a point through n first and then m: translate(10, 0) times scale(2)
        // gives [2, 0, 0, 2, 10, 0].
        return new float[] { m[0] * n[0] + m[2] * n[1], m[1] * n[0] + m[3] * n[1], m[0] * n[2] + m[2] * n[3],
                m[1] * n[2] + m[3] * n[3], m[0] * n[4] + m[2] * n[5] + m[4], m[1] * n[4] + m[3] * n[5] + m[5] };
    }

    /** Parses a transform list such as "translate(10 20) rotate(45)"; null gives the identity. */
    static float[] parseTransform(String value) {
        float[] result = IDENTITY;
        if (value == null) {
            return result;
        }
        int pos = 0;
        while (true) {
            // Each pass takes one "name(args)" item and stops when no complete pair of brackets is
            // left.
            int open = value.indexOf('(', pos);
            int close = value.indexOf(')', open + 1);
            if (open < 0 || close < 0) {
                break;
            }
            // The name is whatever lies between the previous ')' and this '('; commas there act as
            // separators.
            String name = value.substring(pos, open).replace(",", " ").trim();
            float[] v = numbers(value.substring(open + 1, close));
            float[] m = null;
            // matrix needs exactly six values; the other transforms need at least one.
            if (name.equals("matrix") && v.length == 6) {
                m = v;
            } else if (name.equals("translate") && v.length >= 1) {
                // A missing y translation is 0, and a missing y scale repeats x.
                m = new float[] { 1, 0, 0, 1, v[0], v.length > 1 ? v[1] : 0 };
            } else if (name.equals("scale") && v.length >= 1) {
                m = new float[] { v[0], 0, 0, v.length > 1 ? v[1] : v[0], 0, 0 };
            } else if (name.equals("rotate") && v.length >= 1) {
                double a = Math.toRadians(v[0]);
                float cos = (float) Math.cos(a);
                float sin = (float) Math.sin(a);
                m = new float[] { cos, sin, -sin, cos, 0, 0 };
                if (v.length >= 3) {
                    // rotate(a cx cy) turns the shape about (cx, cy) by translating there,
                    // rotating and translating back.
                    m = multiply(multiply(new float[] { 1, 0, 0, 1, v[1], v[2] }, m),
                            new float[] { 1, 0, 0, 1, -v[1], -v[2] });
                }
            } else if (name.equals("skewX") && v.length >= 1) {
                m = new float[] { 1, 0, (float) Math.tan(Math.toRadians(v[0])), 1, 0, 0 };
            } else if (name.equals("skewY") && v.length >= 1) {
                m = new float[] { 1, (float) Math.tan(Math.toRadians(v[0])), 0, 1, 0, 0 };
            }
            // Unknown names, or a wrong number of values, are skipped.
            if (m != null) {
                // Composed left to right, so the last item applies first to points: "translate(10
                // 20) rotate(45)" rotates and then translates.
                result = multiply(result, m);
            }
            pos = close + 1;
        }
        return result;
    }
}
