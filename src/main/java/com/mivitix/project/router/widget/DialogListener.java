/*
 * Callback that a message dialog uses to report which of its three result codes closed it.
 */
package com.mivitix.project.router.widget;

public interface DialogListener {

  static final int RESULT_POSITIVE = 0;
  static final int RESULT_NEGATIVE = 1;
  static final int RESULT_NEUTRAL = 2;
 
  void onDialogClosed(DialogMessage dialog, int result);
  
}
