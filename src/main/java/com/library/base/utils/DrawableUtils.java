/*
 * Builds solid, outlined, oval and pressed-state drawables in code from colors and pixel radii.
 * The round-rect helpers expand per-corner radii into the array RoundRectShape expects. The
 * uniform and pressed variants delegate to them with one radius for every corner.
 */
package com.library.base.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class DrawableUtils {
    public static ShapeDrawable createUniformRoundRect(int color,int radius){
        return createRoundRect(color,radius,radius,radius,radius);
    }
    public static ShapeDrawable createRoundRect(int color,int topLeft, int topRight, int bottomRight, int bottomLeft){
        // RoundRectShape takes eight values, an x and a y radius for each corner clockwise from
        // top-left; repeating each value gives circular corners, e.g. radius 8 yields eight 8s.
        float[] outerRadius = new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft};
       // A null inner rect and null inner radii make a solid shape with no hole.
       RoundRectShape shape = new RoundRectShape(outerRadius,null,null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static  ShapeDrawable createUniformStrokeRoundRect(int strokeColor,float strokeWidth, int radius) {
       return  createStrokeRoundRect(strokeColor,strokeWidth,radius,radius,radius,radius);
    }

    public static  ShapeDrawable createOval(final int color){
        OvalShape shape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static StateListDrawable createPressedStateDrawable(int normalColor,int pressedColor,int radius){
        // Both states share the same radius so the shape does not change when pressed.
        return createStateList(createUniformRoundRect(normalColor,radius),createUniformRoundRect(pressedColor,radius));
    }

    public static ShapeDrawable createStrokeRoundRect(int strokeColor,float strokeWidth, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        float[] outerRadius = new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft};
        RoundRectShape shape = new RoundRectShape(outerRadius,null,null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(strokeColor);
        // STROKE draws only the outline at strokeWidth pixels; anti-aliasing smooths the curved
        // corners.
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStrokeWidth(strokeWidth);

        return shapeDrawable;
    }

    public static StateListDrawable createStateList(Drawable normal, Drawable pressed){
        StateListDrawable shapeDrawable = new StateListDrawable();
        // The first matching state set wins, so pressed must come before the empty set, which
        // matches every state; a view that is pressed but disabled falls through to normal.
        shapeDrawable.addState(new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled},pressed);
        shapeDrawable.addState(new int[]{},normal);
        return shapeDrawable;
    }
}
