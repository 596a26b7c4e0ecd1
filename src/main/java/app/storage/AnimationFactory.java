package app.storage;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The few view animations the screens share: fading panels in and out, a pulse for the coin count,
 * a pop for the level-cleared panel and a slide for the explanation panel.
 */
public class AnimationFactory {
    public static AnimationFactory instance;

    public Animation showAnim;
    public Animation hideAnim;
    public Animation scaleIn;
    public Animation bounceIn;
    public Animation slideIn;

    public AnimationFactory() {
        showAnim = new AlphaAnimation(0f, 1f);
        showAnim.setDuration(300);
        hideAnim = new AlphaAnimation(1f, 0f);
        hideAnim.setDuration(300);
        scaleIn = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(300);
        bounceIn = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounceIn.setInterpolator(new OvershootInterpolator());
        bounceIn.setDuration(400);
        slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300);
    }

    public static synchronized AnimationFactory getAnimations(Context context) {
        if (instance == null) {
            instance = new AnimationFactory();
        }
        return instance;
    }

    /**
     * Slides a panel down out of view; a new animation on each call.
     */
    public Animation slideOut() {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(300);
        return animation;
    }
}
