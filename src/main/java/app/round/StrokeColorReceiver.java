/*
 * RoundHelper.applyStrokeColorState casts the view to this type to hand back the resolved stroke
 * color.
 */
package app.round;

public interface StrokeColorReceiver {
    void setStrokeColor(int color);
}
