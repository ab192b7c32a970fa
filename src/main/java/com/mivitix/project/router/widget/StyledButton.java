/*
 * Animated image button made of three stacked image views (base, gloss and title) inflated from a
 * layout. A press fades the base out, scales the title out and moves the gloss in. Release or
 * cancel plays the reverse. The click is deferred until the gloss move-out animation ends, and it
 * happens only if the release was an up inside the bounds. The static isUpInside check is also
 * used by the small and text buttons.
 */
package com.mivitix.project.router.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivitix.project.router.R;

public class StyledButton extends RelativeLayout implements
    Animation.AnimationListener {

  ImageView unPressedView;
  ImageView glossView;
  ImageView titleView;

  Animation animationFadeIn;
  Animation animationFadeOut;

  Animation animationScaleIn;
  Animation animationScaleOut;

  Animation animationMoveIn;
  Animation animationMoveOut;

  Animation animationComputedClickFade;
  Animation animationComputedClickScale;

  /**
   * Set on each up or cancel and read when the move-out animation ends; it is true only for an up
   * inside the button.
   */
  boolean clickOnRelease;

  public StyledButton(Context context) {
    super(context);
    setupView(context);
  }

  public StyledButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupView(context);
  }

  public StyledButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupView(context);
  }

  private void setupView(Context context) {
    LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflates the layout into this view itself, so the three image views become its children and
    // findViewById below can find them.
    inflater.inflate(R.layout.styled_button, this, true);

    animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein);
    animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeout);
    animationScaleIn = AnimationUtils.loadAnimation(context, R.anim.scalein);
    animationScaleOut = AnimationUtils
        .loadAnimation(context, R.anim.scaleout);
    animationMoveIn = AnimationUtils.loadAnimation(context, R.anim.movein);
    animationMoveOut = AnimationUtils.loadAnimation(context, R.anim.moveout);
    animationComputedClickFade = AnimationUtils.loadAnimation(context,
        R.anim.computed_click_fade);
    animationComputedClickScale = AnimationUtils.loadAnimation(context,
        R.anim.computed_click_scale);

    // Without fill-after, each view would snap back to its unanimated look when its animation
    // ends, instead of holding the pressed or released state.
    animationFadeIn.setFillAfter(true);
    animationFadeOut.setFillAfter(true);
    animationScaleIn.setFillAfter(true);
    animationScaleOut.setFillAfter(true);
    animationMoveIn.setFillAfter(true);
    animationMoveOut.setFillAfter(true);
    animationComputedClickFade.setFillAfter(true);
    animationComputedClickScale.setFillAfter(true);

    unPressedView = (ImageView) findViewById(R.id.button);
    glossView = (ImageView) findViewById(R.id.gloss);
    titleView = (ImageView) findViewById(R.id.title);

    // Moves this view's background onto the title image, then clears this view's own background so
    // the drawable is shown only once.
    titleView.setBackgroundDrawable(getBackground());
    setBackgroundDrawable(null);

    // Only the move-out animation is listened to; its end triggers performClick in onAnimationEnd
    // when the release was an up inside the button.
    animationMoveOut.setAnimationListener(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean consumed = false;

    // A disabled button skips all animations and leaves the event to RelativeLayout's default
    // handling.
    if (!isEnabled()) {
      consumed = super.onTouchEvent(event);
    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
      unPressedView.startAnimation(animationFadeOut);
      titleView.startAnimation(animationScaleOut);
      glossView.startAnimation(animationMoveIn);
      // Consuming the down is what makes the later move, up and cancel events of the gesture reach
      // this view.
      consumed = true;
    } else {
      // Release animations start on up or cancel; the click follows when animationMoveOut ends,
      // only after an up inside the button.
      if (event.getAction() == MotionEvent.ACTION_UP
          || event.getAction() == MotionEvent.ACTION_CANCEL) {
        clickOnRelease = isUpInside(this, event);
        unPressedView.startAnimation(animationFadeIn);
        titleView.startAnimation(animationScaleIn);
        glossView.startAnimation(animationMoveOut);
      }
      consumed = super.onTouchEvent(event);
    }
    return consumed;
  }

  /**
   * True for an up that lands inside the view, the release on which the styled buttons click.
   */
  static boolean isUpInside(View view, MotionEvent event) {
    // Coordinates are relative to the view, so inside means from 0 inclusive to width or height
    // exclusive. On a 100x40 view an up at (99.5, 10) counts and an up at (100, 10) does not. A
    // cancel always gives false.
    return event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
        && event.getX() < view.getWidth() && event.getY() < view.getHeight();
  }

  /**
   * Replays only the release animations on the base and title. It leaves the gloss and
   * clickOnRelease unchanged and never calls performClick.
   */
  public void performComputedClick() {
    unPressedView.startAnimation(animationFadeIn);
    titleView.startAnimation(animationScaleIn);
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Clicks once the gloss release animation completes, using the clickOnRelease value left by
    // the most recent up or cancel.
    if (animation == animationMoveOut && clickOnRelease) {
      performClick();
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
