/*
 * Full-screen loading dialog that spins an icon while it is on screen. show starts the spin
 * animation on the icon view. cancel, dismiss and hide each stop and rewind the animation, so the
 * next show starts the spin from its beginning. Every constructor calls setupView, which fills
 * both fields before any of these methods can run.
 */
package com.mivitix.project.router.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mivitix.project.router.R;

public class DialogLoading extends Dialog {

  Animation animation;
  View imageView;
  
  public DialogLoading(Context context, boolean cancelable,
    DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    setupView(context);
  }

  public DialogLoading(Context context, int theme) {
    super(context, theme);
    setupView(context);
  }

  public DialogLoading(Context context) {
    // The one-argument constructor picks a translucent, full-screen theme with no title bar.
    super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    setupView(context);
  }
  
  private void setupView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With a null parent the attach flag has no effect; setContentView attaches the inflated view
    // instead.
    View view = inflater.inflate(R.layout.loading, null, true);

    imageView = view.findViewById(R.id.spinner_icon);
    animation = AnimationUtils.loadAnimation(context, R.anim.spin);
            
    setContentView(view);
    setCancelable(true);
  }

  @Override
  public void cancel() {
    super.cancel();
    // The animation is reset after it is cancelled, so a later show does not resume a
    // half-finished spin.
    animation.cancel();
    animation.reset();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    animation.cancel();
    animation.reset();
  }

  @Override
  public void hide() {
    super.hide();
    animation.cancel();
    animation.reset();
  }

  @Override
  public void show() {
    super.show();
    imageView.startAnimation(animation);
  }
}
