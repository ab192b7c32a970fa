/*
 * Text view that always uses the typeface from the MAIAN.TTF asset; every constructor loads it and
 * applies it right after the TextView is built.
 */
package com.mivitix.project.router.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleText extends TextView {

  Typeface typefaceText;

  public TitleText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupView(context);
  }

  public TitleText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupView(context);
  }

  public TitleText(Context context) {
    super(context);
    setupView(context);
  }

  private void setupView(Context context) {
    // A new Typeface is created from the asset for each instance and kept in typefaceText.
    typefaceText = Typeface.createFromAsset(context.getAssets(), "MAIAN.TTF");
    setTypeface(typefaceText);
  }
}
