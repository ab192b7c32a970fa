/*
 * Image button that swaps its image view's background between a normal and a pressed drawable on
 * touch, and clicks on an up inside its bounds. The attribute constructor reads both drawables
 * from the StyledSmallButton styleable before setupView applies the normal one. The other
 * constructors leave both ids at 0.
 */
package com.mivitix.project.router.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivitix.project.router.R;

public class StyledSmallButton extends RelativeLayout {

  ImageView unPressedView;
  ImageView titleView;
  public String nesto;
  ImageView imgButton;

  int unPressBtn = 0;
  int pressBtn = 0;

  public StyledSmallButton(Context context) {
    super(context);
    setupView(context);
  }

  public StyledSmallButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray arr = context.obtainStyledAttributes(attrs,
        R.styleable.StyledSmallButton);

    // Indexes 0 and 1 follow the order of the styleable's attributes. An unset attribute falls
    // back to the i_b or i_y drawable.
    unPressBtn = arr.getResourceId(0, R.drawable.i_b);
    pressBtn = arr.getResourceId(1, R.drawable.i_y);
    arr.recycle();

    // Must run after the ids are read, because setupView applies unPressBtn at once.
    setupView(context);
  }

  public StyledSmallButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupView(context);
  }

  private void setupView(Context context) {
    LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.styled_small_button, this, true);

    imgButton = (ImageView) findViewById(R.id.button);
    // With an id of 0, as left by the other two constructors, this clears the background.
    imgButton.setBackgroundResource(unPressBtn);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    boolean consumed = false;

    // Down shows the pressed image; up or cancel restores the normal one, and an up inside the
    // button clicks.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // There is no enabled check, so even a disabled instance swaps images and clicks.
      imgButton.setBackgroundResource(pressBtn);
      consumed = true;
    } else {
      if (event.getAction() == MotionEvent.ACTION_UP
          || event.getAction() == MotionEvent.ACTION_CANCEL) {
        imgButton.setBackgroundResource(unPressBtn);
        if (StyledButton.isUpInside(this, event)) {
          performClick();
        }
      }
      consumed = super.onTouchEvent(event);
    }
    return consumed;
  }

  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
  }

}
