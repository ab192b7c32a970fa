/*
 * RelativeLayout subclass that adds no behaviour; it has no attribute constructor, so XML
 * inflation cannot create it.
 */
package com.mivitix.project.router.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class StyledImageButton extends RelativeLayout {

  public StyledImageButton(Context context) {
    super(context);
  }
}
