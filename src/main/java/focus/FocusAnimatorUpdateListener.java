package focus;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.cy.module_camera.view.PreviewFocusView;

/**
 * Plays the pop of the focus frame: each animated value becomes the frame's zoom.
 */
public final class FocusAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PreviewFocusView view;

    public FocusAnimatorUpdateListener(PreviewFocusView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        view.zoomScale = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
