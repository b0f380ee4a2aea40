/*
 * Keeps one piece of styled text that can be moved, scaled and rotated, and draws it onto a
 * canvas. applyParams turns a style map into a text paint and a border paint and measures the text
 * box. updateLayout maps that box through offset, scale and zoom into drawRect and its centre, and
 * rebuilds the gradients and arc geometry; draw calls it before painting each frame. The touch
 * methods read drawRect and the centre from the latest layout, pick move, scale or rotate on touch
 * down, and change the offsets, scales or rotation on move. setArcProgress bends horizontal text
 * along a circle.
 */
package com.taldetor.android.photo.textart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.taldetor.android.photo.EditableItem;
import com.taldetor.android.photo.MainActivity;
import com.taldetor.android.photo.R;
import com.taldetor.android.photo.shop.ShopDataLoader;
import com.taldetor.android.photo.view.TransformUtils;
import garteto.util.FileCache;

import java.io.File;
import java.util.HashMap;

public class TextArtLayer implements EditableItem {
    public String        text          = "PicsIn";
    public Paint         textPaint     = null;
    public Paint         borderPaint   = null;
    public Paint         highlightPaint= null;

    public int           borderGradTopColor = 0;
    public int           borderGradBottomColor = 0;
    public int           textGradTopColor = 0;
    public int           textGradBottomColor = 0;
    /**
     * A value of -256 in textColor or borderColor means the paint keeps its own color; applyParams
     * overwrites both fields from the style map.
     */
    public int           textColor     = -256;
    public int           borderColor   = -256;
    public int           textSize      = 80;
    public int           borderStrokeWidth = 5;
    /**
     * Starts equal to the initial textSize of 80. applyParams replaces it with the measured height
     * of the text box, and draw uses it as the baseline offset.
     */
    public int           textHeight    = textSize;
    public float         offsetX       = 10;
    public float         offsetY       = 10;
    public float         scaleX        = 1.0f;
    public float         scaleY        = 1.0f;
    public float         rotation      = 0.0f;
    /**
     * savedRotation is the rotation at the end of the last rotate gesture, and rotationOffset is
     * the finger's angle when the current gesture began; updateRotation combines the two.
     */
    public float         savedRotation = 0.0f;
    public float         rotationOffset= 0.0f;
    /**
     * The distance from the touch point to offsetX/offsetY at touch down, so that a move keeps the
     * text at the same place under the finger.
     */
    private float        dragOffsetX   = 0.0f;
    private float        dragOffsetY   = 0.0f;

    /**
     * textBounds is the unscaled measured text box. drawRect is that box after offset, scale and
     * zoom from the last updateLayout. arcBounds is rebuilt only while the text is curved.
     */
    public Rect          textBounds    = new Rect();
    public Rect          drawRect      = new Rect();
    public Rect          arcBounds     = new Rect();

    public int           layerWidth    = 0;
    public int           layerHeight   = 0;
    public int           textWidth     = 0;
    public int           textLineHeight= 0;

    /**
     * The centre of drawRect: the pivot for rotation, for mapping scale touches back and for
     * drawing the frame.
     */
    private float        centerX       = 0.0f;
    private float        centerY       = 0.0f;

    /**
     * setArcProgress sets this arc state, and updateLayout turns it into a circle centre, a start
     * angle and a direction.
     */
    private boolean      arcUpward     = false;
    private boolean      curved        = false;
    private float        arcCenterX    = 0f;
    private float        arcCenterY    = 0f;
    private double           arcRadius     = 0f;
    private float        arcAngle      = 0f;
    public int           arcProgress   = 50;
    private Path.Direction    arcDirection  = Path.Direction.CW;

    public boolean       horizontal    = true;

    private Context      context       = null;
    private Bitmap       rotateBitmap  = null;
    private Bitmap       scaleBitmap   = null;

    /**
     * Hidden while a rotate drag is in progress and shown again on touch up.
     */
    private boolean      handlesVisible= true;
    public boolean       selected      = false;

    private String       activeHandle  = null;
    private int          dragMode      = 1;          // 1 - move, 2 - scale, 3 - rotate
    private View         view          = null;
    private boolean      fixedSize     = false;
    private float        lineSpacing   = 0.9f;
    /**
     * The time of the last tap inside the text, or -1 when the next tap cannot complete a double
     * tap.
     */
    private long         lastTapTime   = -1;

    /**
     * The style map read by applyParams; the layer keeps the caller's map object itself.
     */
    public HashMap       params        = null;

    private boolean      fromSdcard    = false;
    private String       packagePath   = null;

    /**
     * Builds a layer from a style map with the current horizontal setting. When fixedSize is set,
     * the given textSize is kept and the map's text_size is ignored.
     */
    public TextArtLayer( Context context, HashMap paramsMap, String _text, View view, int textSize, boolean fixedSize ){

        this.context        = context;
        this.view           = view;
        this.fixedSize      = fixedSize;

        params = paramsMap;
        if (fixedSize )
        {
            this.textSize = textSize;
        }
        // applyParams reads textSize only when fixedSize is false, so a fixed size has to be
        // stored before this call.
        applyParams( _text );
        selected = false;
        // A new layer starts selected only if its text has more than one character; a
        // one-character text starts without the frame.
        if ( _text.length() > 1 ){
            selected = true;
        }
        loadBitmaps( context );
    }

    public TextArtLayer( Context context, HashMap paramsMap, String _text, View view, int textSize, boolean fixedSize,
            boolean _horizontal ){

        this.context        = context;
        this.view           = view;
        this.fixedSize      = fixedSize;

        params = paramsMap;
        if (fixedSize )
        {
            this.textSize = textSize;
        }
        // Has to come before applyParams, which measures vertical text differently from horizontal
        // text.
        this.horizontal     = _horizontal;
        applyParams( _text );
        selected = false;
        if ( _text.length() > 1 )
        {
            selected = true;
        }
        loadBitmaps( context );
    }

    /**
     * Decodes the rotate and resize handle images only while they are unset. The images are used
     * both to draw the frame handles and to hit-test touches on them.
     */
    private void loadBitmaps( Context c ){

        if ( rotateBitmap == null ){
            rotateBitmap = BitmapFactory.decodeResource( c.getResources(), R.drawable.rotate_btn );
        }
        if( scaleBitmap == null ){
            scaleBitmap  = BitmapFactory.decodeResource( c.getResources(), R.drawable.resize_btn );
        }
    }

    public void setHorizontal( boolean isHorizontal ){
        horizontal = isHorizontal;
    }

    /**
     * Rebuilds all paint state from params for the given text, and can be called again to restyle
     * a layer or give it new text. Each call makes new Paint objects and resets
     * layerWidth/layerHeight to the unscaled text size. Offset, scale and rotation are kept.
     */
    public void applyParams( String _text )
    {

        text = _text;

        Object obj = null;

        // If either key is missing, the unboxing or cast throws. The exception is swallowed and
        // fromSdcard keeps its previous value, which is false on a new layer.
        try{
            fromSdcard      = (Boolean)params.get("text_path_from_sdcard");
            packagePath     = (String)params.get("text_package_path");
        }
        catch(Exception e){

        }

        String fontTypePath = (String)params.get("text_font_type_path");

        Typeface loadedTypeFace = null;

        if (fromSdcard){
            loadedTypeFace = loadTypeface(packagePath , fontTypePath);
        }
        else{
            // try to load from assets
            if( fontTypePath != null ) {
                loadedTypeFace = Typeface.createFromAsset( context.getAssets(), fontTypePath );
            }
        }

        // A missing font path or a failed font load falls back to the default typeface.
        if ( loadedTypeFace == null ) {
            loadedTypeFace = Typeface.DEFAULT;
        }

        obj = (Object)params.get("text_paint_style");
        Paint.Style textPaintStyle = null;
        // A style may be stored as the string "fill" or "stroke" or as a Paint.Style value;
        // strings are mapped to the enum first.
        if( obj instanceof String )
        {
            if( ((String)obj).equals( "fill") )
            {
                obj = (Paint.Style)Paint.Style.FILL;
            }
            if( obj.equals( "stroke") )
            {
                obj = (Paint.Style)Paint.Style.STROKE;
            }
        }
        else
        {
            obj = (Paint.Style)params.get("text_paint_style");
        }
        textPaintStyle = (Paint.Style)obj;
        int textStrokeWidth = (Integer)params.get("text_stroke_width");
        if ( !fixedSize )
        {
            textSize = (Integer)params.get("text_size");
        }

        obj = (Object)params.get("border_paint_style");
        Paint.Style borderPaintStyle = null;
        if( obj instanceof String )
        {
            if( ((String)obj).equals( "fill") )
            {
                obj = (Paint.Style)Paint.Style.FILL;
            }
            if( obj.equals( "stroke") )
            {
                obj = (Paint.Style)Paint.Style.STROKE;
            }
        }
        else
        {
            obj = (Paint.Style)params.get("border_paint_style");
        }
        borderPaintStyle = (Paint.Style)obj;
        borderStrokeWidth = (Integer)params.get("border_stroke_width");
        // With a fixed size, the border width grows with the text: a width of 1 at textSize 60
        // becomes 2, while at textSize 20 it becomes 0 through integer division.
        if ( fixedSize ){
            borderStrokeWidth = ( borderStrokeWidth * textSize ) / 30;
        }

        // Both sizes are in sp up to here; from now on textSize and borderStrokeWidth hold pixels
        // for the display's scale.
        textSize = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources()
                .getDisplayMetrics() );
        borderStrokeWidth = (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, borderStrokeWidth, context
                .getResources().getDisplayMetrics() );

        borderGradTopColor      = (Integer)params.get( "border_grad_top_color" );
        borderGradBottomColor   = (Integer)params.get( "border_grad_bottom_color" );
        textGradTopColor        = (Integer)params.get( "text_grad_top_color" );
        textGradBottomColor     = (Integer)params.get( "text_grad_bottom_color" );
        textColor               = (Integer)params.get( "text_color" );
        borderColor             = (Integer)params.get( "border_color" );

        textPaint = new Paint();
        textPaint.setStyle( textPaintStyle );
        textPaint.setAntiAlias( true );
        textPaint.setTextSize( textSize );
        textPaint.setTypeface( loadedTypeFace );

        borderPaint = new Paint();
        borderPaint.setTextSize( textSize );
        borderPaint.setStyle( borderPaintStyle );
        borderPaint.setStrokeWidth( borderStrokeWidth );
        borderPaint.setAntiAlias( true );
        borderPaint.setTypeface( loadedTypeFace );
        // -256 is the "not set" value for colors and the text stroke width; in that case the paint
        // keeps its default.
        if( borderColor != -256 )
        {
            borderPaint.setColor( borderColor );
        }

        // Highlight paint
        highlightPaint = new Paint();
        highlightPaint.setColor( -34556 );
        highlightPaint.setStyle( Paint.Style.STROKE );
        highlightPaint.setStrokeWidth( 1f );

        if( horizontal ){
            textPaint.getTextBounds( text, 0, text.length(), textBounds );
        }
        else{
            // Vertical text is measured from a single "W", and the top edge is stretched to cover
            // every character: a top of -50 with 4 characters becomes -260.
            textPaint.getTextBounds( "W", 0, 1, textBounds );
            textBounds.top = (int)( (float)textBounds.top * 1.3f * text.length() );
        }

        if ( textColor != -256 )
        {
            textPaint.setColor( textColor );
        }
        if ( textStrokeWidth != -256 )
        {
            textPaint.setStrokeWidth( textStrokeWidth );
        }

        // textWidth is the right edge rather than the width, so a left bearing is counted in.
        // layerWidth and layerHeight restart at this unscaled size.
        textWidth       = textBounds.right;
        textLineHeight  = textBounds.bottom - textBounds.top;
        layerWidth      = textWidth;
        layerHeight     = textLineHeight;
        textHeight      = textBounds.bottom - textBounds.top;
    }

    /**
     * Loads a font for packages kept on external storage. A cached file in the shop download
     * directory is used directly; otherwise the font entry is read from the package at
     * textPackagePath, saved there and then loaded. Any failure is printed and yields null, which
     * applyParams replaces with the default typeface.
     */
    private Typeface loadTypeface( String textPackagePath , String fontTypePath ){
        Typeface loadedTypeFace = null;
        String middlePath = context.getString( R.string.PATH_SHOP_DIRECTORY ) + "/"
                + context.getString( R.string.PATH_SHOP_DOWNLOAD_DIR );
        File file = FileCache.getFile( middlePath, fontTypePath );
        if ( file.exists() ){
            loadedTypeFace = Typeface.createFromFile( file );
        }
        else{
            try{
                File fontFile = FileCache.saveFile( middlePath, fontTypePath, ShopDataLoader.openJsonEntryStream(
                        textPackagePath, fontTypePath ) );
                loadedTypeFace = Typeface.createFromFile( fontFile );
            }
            catch( Exception e ){
                e.printStackTrace();
            }
        }
        return loadedTypeFace;
    }

    /**
     * Decides what a touch starts and returns whether the layer takes it. Inside drawRect the
     * touch starts a move. Outside, a corner handle starts scaling and the rotate handle starts
     * rotation, while a miss deselects the layer. drawRect, centerX and centerY are not recomputed
     * here, so they must come from a recent updateLayout.
     */
    public boolean onTouchDown( float touchX, float touchY ){

        dragMode = 1;

        long newTapTime = System.currentTimeMillis();

        // a second tap inside the text within 250 ms opens the dialog
        if ( TransformUtils.containsPoint( drawRect, touchX, touchY, -rotation ) ){
            // While lastTapTime is -1 the difference is always large, so a first tap never counts.
            // Resetting it after a double tap stops a third quick tap from firing again.
            if ( ( newTapTime - lastTapTime ) < 250 ){
                lastTapTime = -1;
                // This cast requires the layer's context to be a MainActivity.
                MainActivity activity = (MainActivity)context;
                activity.showDialog( 9 );
                return true;
            }
            lastTapTime = newTapTime;
        }

        if ( !TransformUtils.containsPoint( drawRect, touchX, touchY, -rotation ) ){

            activeHandle        = TransformUtils.findTouchedCorner( drawRect, touchX, touchY, -rotation, rotateBitmap );
            boolean isCornerHit = false;
            if( activeHandle == null ){
                isCornerHit = false;
            }
            else{
                isCornerHit = true;
            }
            if( isCornerHit ){
                selected = true;
                dragMode = 2;
            }
            boolean isHandleHit = TransformUtils.overlapsHandle( drawRect, touchX, touchY, -rotation, rotateBitmap,
                    scaleBitmap );
            // Checked after the corners, so a touch that hits both kinds of handle ends up
            // rotating.
            if( isHandleHit ){
                selected = true;
                dragMode = 3;
            }
            if ( !isHandleHit && !isCornerHit ){
                selected = false;
            }
            view.invalidate();
            // dragMode is still 1 only when no handle was hit, and then the touch is not consumed.
            if( dragMode == 1 ){
                return false;
            }
        }
        if( dragMode == 1 ){
            selected = true;
            dragOffsetX = touchX - offsetX;
            dragOffsetY = touchY - offsetY;
            view.invalidate();
        }
        if( dragMode == 3 ){
            // The finger's starting angle around the centre. updateRotation subtracts it, so the
            // rotation changes by how far the finger turns, not by where it started.
            rotationOffset = (float)Math.toDegrees( Math.atan2( touchY - centerY, touchX - centerX ) );
        }
        return true;
    }

    /**
     * Applies one drag step in the mode chosen by onTouchDown and requests a redraw.
     */
    public void onTouchMove( float touchX, float touchY ){

        if( dragMode == 2 ){
            // The touch is rotated back about the centre by the layer's rotation, so handle
            // distances are measured along the unrotated drawRect edges. dx and dy are positive
            // when a handle is dragged outward.
            float[] inversePoint = TransformUtils.rotatePoint( new float[] { touchX, touchY }, centerX, centerY,
                    -rotation );
            touchX = inversePoint[0];
            touchY = inversePoint[1];

            if( activeHandle == "left_top" ){
                float dx = -(touchX - drawRect.left);
                float dy = -(touchY - drawRect.top);
                applyResize( dx, dy );
            }
            if( activeHandle == "right_top" ){
                float dx = touchX - (float)drawRect.right;
                float dy = -(touchY - (float)drawRect.top);
                applyResize( dx, dy );
            }
            if( activeHandle == "left_bottom" ){
                float dx = -(touchX - (float)drawRect.left);
                float dy = touchY - (float)drawRect.bottom;
                applyResize( dx, dy );
            }
            if( activeHandle == "right_bottom" ){
                float dx = touchX - (float)drawRect.right;
                float dy = touchY - (float)drawRect.bottom;
                applyResize( dx, dy );
            }

        }
        if( dragMode == 1 ){
            // Offsets are truncated to whole pixels.
            offsetX = (int)(touchX - dragOffsetX);
            offsetY = (int)(touchY - dragOffsetY);
        }

        if( dragMode == 3 ){
            handlesVisible = false;
            updateRotation( touchX, touchY );
        }

        view.invalidate();
    }

    /**
     * Ends a rotate gesture by keeping the angle reached as the base for the next one.
     */
    public void onTouchUp(){
        if ( dragMode == 3 ){
            savedRotation = rotation;
            handlesVisible = true;
        }
    }

    /**
     * Rescales the layer for a zoom step. The offset is taken relative to (halfWidth, halfHeight),
     * multiplied by zoom and moved to (centerX, centerY): offsetX 100, halfWidth 50, zoom 2 and
     * centerX 50 give 150. The layout is then recomputed with no border and a zoom of 1.
     */
    public void applyZoom( int centerX, int centerY, int halfWidth, int halfHeight, float zoom ){
        offsetX = ( offsetX - halfWidth ) * zoom + centerX;
        offsetY = ( offsetY - halfHeight ) * zoom + centerY;

        scaleX *= zoom;
        scaleY *= zoom;
        layerWidth *= zoom;
        layerHeight *= zoom;
        updateLayout( 0f, 0f, 1.0f );
    }

    /**
     * Turns a slider value into arc state. 0 and 100 are ignored. Values below 50 are mirrored, so
     * 25 and 75 give the same radius in opposite directions, and 50 straightens the text.
     */
    public void setArcProgress( int progress )
    {

        if( progress == 0 || progress == 100 )
        {
            return;
        }

        arcProgress = progress;

        // below 50 the text bends upward, above 50 downward; 50 keeps it straight
        if( progress > 50 )
        {
            arcUpward = false;
        }
        else
        {
            arcUpward = true;
            progress = 100 - progress;
        }

        // remainder lies between 1 and 49 for any curved value and is 0 only at 50.
        int remainder = progress % 50;

        // For textWidth 300 and progress 75, backImg is about 17189 and remainingImg is 180. That
        // gives a radius of about 95.5 (300/π), a circle twice the text's length. Progress 99
        // gives a radius of about 48.7, nearly wrapping the circle once, and progress 51 gives
        // about 2387, almost flat.
        float backImg = (float)( (float)textWidth / ( 2 * Math.PI ) ) * 360;
        float remainingImg = 720.0f * (float)remainder / 100.0f;

        if( remainder == 0 )
        {
            curved = false;
            arcRadius = backImg;
        }
        else
        {
            arcRadius = backImg / remainingImg;
            curved = true;
            selected = true;
        }

    }

    /**
     * Paints the layer only while MainActivity.textArtApplied is set. The layout is rebuilt first.
     * The canvas is then rotated about the centre and scaled about the offset, and the text and
     * border are drawn curved, straight or stacked vertically. The frame is added outside the
     * saved canvas state.
     */
    public void draw( Canvas canvas, float borderX, float borderY, float tzoom ){

        if (!MainActivity.textArtApplied) return;

        // The border amounts are divided by the zoom, so the rest of draw and updateLayout handle
        // them in unzoomed units.
        borderX/=tzoom;
        borderY/=tzoom;

        updateLayout( borderX, borderY, tzoom );

        float tsx = scaleX / tzoom;
        float tsy = scaleY / tzoom;

        float tox =    offsetX     / tzoom;
        float toy =    offsetY     / tzoom;

        canvas.save();
        canvas.rotate( rotation, centerX-borderX, centerY-borderY );
        canvas.scale(tsx, tsy, tox, toy);

        // Curving applies only to horizontal text; vertical text ignores the arc progress.
        if( curved && horizontal ){
            Path path = new Path();
            path.addCircle( arcCenterX, arcCenterY, (float)arcRadius, arcDirection );

            // Right-aligned copies are used so the shared paints keep their own alignment for the
            // straight layouts.
            Paint textPaintFixed = new Paint( textPaint );
            textPaintFixed.setTextAlign( Paint.Align.RIGHT );

            Paint borderPaintFixed = new Paint( borderPaint );
            borderPaintFixed.setTextAlign( Paint.Align.RIGHT );

            canvas.rotate( arcAngle, arcCenterX, arcCenterY );
            // The border pass comes after the fill, so the outline sits on top; both passes follow
            // the same circle.
            canvas.drawTextOnPath( text, path, 0, 0, textPaintFixed );
            canvas.drawTextOnPath( text, path, 0, 0, borderPaintFixed );
        }
        else if( horizontal ){
            // Because the canvas is scaled about (tox, toy), subtracting borderX/tsx here shifts
            // the text by borderX after scaling. Before scaling, the baseline lies textHeight
            // below toy.
            canvas.drawText( text, tox-borderX/tsx, textHeight+toy-borderY/tsy, textPaint );
            canvas.drawText( text, tox-borderX/tsx, textHeight+toy-borderY/tsy, borderPaint );
        }
        else{

            char[] chars = text.toCharArray();

            // Each character sits on its own line, with baselines at textSize × 0.9 × (i + 1): 90,
            // 180 and 270 for a text size of 100.
            for( int i = 0; i < chars.length; i++ ){
                Rect b = new Rect();
                textPaint.getTextBounds( chars, i, 1, b );
                int textWidth = b.width();
                // Centres the character in the width of the measured box using integer division: a
                // box of 61 and a glyph of 20 give an offset of 20.
                float wOffset = ( this.textBounds.width() - textWidth ) / 2;

                canvas.drawText( chars, i, 1, wOffset+(tox-borderX/tsx),
                        ( textPaint.getTextSize() * lineSpacing ) * ( i + 1 )+(toy-borderY/tsy), textPaint );
                canvas.drawText( chars, i, 1, wOffset+(tox-borderX/tsx),
                        ( textPaint.getTextSize() * lineSpacing ) * ( i + 1 )+(toy-borderY/tsy), borderPaint );
            }
        }

        canvas.restore();
        // The frame is drawn after restore, with its own rotation about centerX/centerY, so it is
        // not scaled with the text.
        if( selected ){
            TransformUtils.drawRotatedFrame( canvas, drawRect, highlightPaint, centerX, centerY, rotation, rotateBitmap,
                    scaleBitmap, handlesVisible );
        }
    }

    /**
     * Maps the finger's angle around the centre into 0 to 360 degrees and adds the saved rotation
     * minus the start angle. With savedRotation 0, a start angle of 90 (finger below the centre)
     * and a finger now right of the centre (angle 0), the result is -90. The result is cut to
     * whole degrees.
     */
    private void updateRotation( float touchX, float touchY ){
        float angle = (float)Math.toDegrees( Math.atan2( touchY - centerY, touchX - centerX ) );

        if( angle < 0 ){
            angle += 360;
        }

        rotation = (int)( angle + savedRotation - rotationOffset );
    }

    /**
     * Maps textBounds through offset, scale and zoom into drawRect and its centre, and rebuilds
     * the gradient shaders and arc geometry to match. draw calls it every frame, and applyZoom
     * calls it too.
     */
    public void updateLayout( float borderX, float borderY, float tzoom ){

        float tsx = scaleX / tzoom;
        float tsy = scaleY / tzoom;

        float tox =    offsetX     / tzoom;
        float toy =    offsetY     / tzoom;

        drawRect = new Rect();
        drawRect.left = Math.round( textBounds.left * tsx + tox );
        drawRect.right = Math.round( textBounds.right * tsx + tox );
        // With scaling about the offset, a point d below toy lands at toy + d × tsy. The glyph top
        // is textBounds.top + textHeight below toy, because draw places the baseline textHeight
        // down.
        drawRect.top = Math.round( ( textBounds.top + textHeight ) * tsy + toy );
        drawRect.bottom = Math.round( ( textBounds.bottom + textHeight ) * tsy + toy );

        // The gradient spans the glyph box in the canvas's unscaled drawing coordinates, with the
        // border shift undone.
        float grad_start_y = textBounds.top+toy + textHeight - borderY / tsy;
        float grad_end_y = textBounds.bottom+toy + textHeight - borderY / tsy;

        // A top color equal to TextArtConstants.yellowColor leaves that paint without a new
        // gradient; the bottom color is not checked.
        if( borderGradTopColor != TextArtConstants.yellowColor.intValue() ){
            LinearGradient gradient = new LinearGradient( 0, grad_start_y,
                    0, grad_end_y,
                    borderGradTopColor, borderGradBottomColor, Shader.TileMode.CLAMP );
            borderPaint.setShader( gradient );
        }
        if( textGradTopColor != TextArtConstants.yellowColor.intValue() ){
            LinearGradient gradient = new LinearGradient( 0, grad_start_y,
                    0, grad_end_y,
                    textGradTopColor, textGradBottomColor, Shader.TileMode.CLAMP );
            textPaint.setShader( gradient );
        }

        centerX = drawRect.exactCenterX();
        centerY = drawRect.exactCenterY();

        if( curved ){
            arcBounds = new Rect();
            arcBounds.left = Math.round( textBounds.left + tox );
            arcBounds.right = Math.round( textBounds.right + tox );
            arcBounds.top = Math.round( textBounds.top + textHeight + toy );
            arcBounds.bottom = Math.round( textBounds.bottom + textHeight + toy );
            // The arc's reference point sits half a line below the centre of the text box, with
            // the border removed. It is then moved one radius down for upward arcs or one radius
            // up for downward arcs, so the top or bottom of the circle lies at that point.
            arcCenterY = arcBounds.exactCenterY() + textLineHeight / 2 - borderY / tsy;
            arcCenterX = arcBounds.exactCenterX() - borderX / tsx;
            // The start rotation is 270° plus half the text's angular span on the circle, and it
            // is mirrored for downward arcs. textWidth / 2 is integer division. With textWidth 300
            // and radius 95.5 the half span is about 1.57 rad, which gives about 360°.
            float angleFull = (float)( Math.PI + (float)( textWidth / 2 / arcRadius ) );
            arcAngle = (float)Math.toDegrees( angleFull + Math.PI / 2 );

            if( arcUpward ){
                arcCenterY = (float)( arcCenterY + arcRadius );
                arcDirection = Path.Direction.CW;
            }
            else{
                arcCenterY = (float)( arcCenterY - arcRadius );
                arcAngle *= -1;
                arcDirection = Path.Direction.CCW;
            }
        }
    }

    /**
     * Grows the scale by the handle's outward movement relative to the unscaled text size, and
     * shifts the offset by half the size change so the box grows evenly on both sides. With
     * textWidth 200 and dx 20, scaleX goes from 1.0 to 1.1, layerWidth goes from 200 to 220, and
     * offsetX drops by 10.
     */
    private void applyResize( float dx, float dy ){

        scaleX += dx / textWidth;
        scaleY += dy / textLineHeight;

        int lastLayerWidth = layerWidth;
        int lastLayerHeight = layerHeight;

        layerWidth  = (int)( textWidth * scaleX );
        layerHeight = (int)( textLineHeight * scaleY );

        offsetX += ( lastLayerWidth - layerWidth ) / 2;
        offsetY += ( lastLayerHeight - layerHeight ) / 2;

        view.invalidate();
    }
}
