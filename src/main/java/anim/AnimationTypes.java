package anim;

/**
 * The window animations a dialog takes, numbered from 1: zoom, left, top, right, bottom
 * (setWindowAnimation(5) gives the bottom sheet).
 */
public final class AnimationTypes {
    public static final int ZOOM = 1, LEFT = 2, TOP = 3, RIGHT = 4, BOTTOM = 5;

    /** Position 0..4 of a type; any other number gives -1. */
    public static int ordinal(int type) {
        return type >= ZOOM && type <= BOTTOM ? type - 1 : -1;
    }
}
