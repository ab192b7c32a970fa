/*
 * Full-screen message dialog with a title, a message body and positive and negative styled
 * buttons. It is set up through chained setters, each of which returns the dialog. Button taps and
 * the Back key go through the click handlers. Each handler reports a result to the optional
 * DialogListener and then hides the dialog instead of dismissing it, so the same instance can be
 * shown again. When no listener is set, results are dropped.
 */
package com.mivitix.project.router.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivitix.project.router.R;

public class DialogMessage extends Dialog {

  StyledTextButton positiveButton;
  StyledTextButton negativeButton;
  
  TextView dialogTitle;
  TextView dialogMessage;
  
  /**
   * May stay null; fireDialogEvent then skips the callback.
   */
  DialogListener dialogListener;

  public DialogMessage(Context context, boolean cancelable,
    DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    setupView(context);
  }

  public DialogMessage(Context context, int theme) {
    super(context, theme);
    setupView(context);
  }

  public DialogMessage(Context context) {
    super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    setupView(context);
  }
  
  private void setupView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.message_view, null, true);

    setContentView(view);
   
    dialogTitle = (TextView) view.findViewById(R.id.message_title);
    dialogMessage = (TextView) view.findViewById(R.id.message_content);
    
    negativeButton = (StyledTextButton) view.findViewById(R.id.negative_button);
    // The negative button reports RESULT_NEGATIVE and the positive button below reports
    // RESULT_POSITIVE.
    negativeButton.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        onNegativeButtonClick(v);
      }
    });
    
    positiveButton = (StyledTextButton) view.findViewById(R.id.positive_button);
    positiveButton.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        onPositiveButtonClick(v);
      }
    });
    
    setCancelable(true);
  }

  @Override
  public void cancel() {
    super.cancel();
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void hide() {
    super.hide();
  }

  @Override
  public void show() {
    super.show();
  }
  
  
  // Events
  public void onPositiveButtonClick(View view) {
    // The listener runs before the hide, so the dialog is still showing while the callback
    // executes.
    fireDialogEvent(DialogListener.RESULT_POSITIVE);
    super.hide();
  }
  
  public void onNegativeButtonClick(View view) {
    fireDialogEvent(DialogListener.RESULT_NEGATIVE);
    super.hide();
  }
  
  public void onNeutralButtonClick(View view) {
    fireDialogEvent(DialogListener.RESULT_NEUTRAL);
    super.hide();
  }
  
  /**
   * The resource-id overload, which resolves the string through the TextView; the CharSequence
   * overload takes literal text.
   */
  public DialogMessage setDialogTitle(int resourceId) {
    dialogTitle.setText(resourceId);
    return this;
  }
  
  public DialogMessage setDialogTitle(CharSequence title) {
    dialogTitle.setText(title);
    return this;
  }
      
  public DialogMessage setDialogMessage(int resourceId) {
    dialogMessage.setText(resourceId);
    return this;
  }
  
  public DialogMessage setDialogMessage(CharSequence message) {
    dialogMessage.setText(message);
    return this;
  }
  
  /**
   * Replaces any earlier listener, because only one is kept; passing null turns reporting off.
   */
  public DialogMessage setDialogListener(DialogListener dialogListener) {
    this.dialogListener = dialogListener;
    return this;
  }
  
  /**
   * Passes this dialog along with the result constant: 0 for positive, 1 for negative, 2 for
   * neutral.
   */
  private void fireDialogEvent(int result) {
    if (dialogListener != null) {
      dialogListener.onDialogClosed(this, result);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is turned into a negative result and always counts as handled. Every other key falls
    // through to the default Dialog handling, whose return value is passed on.
    boolean handled = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onNegativeButtonClick(null);
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    
    return handled;  
  }
  
  public DialogMessage setPositiveButton(String text) {
    positiveButton.setText(text);
    // Setting a label also makes the button visible, so a button that was hidden appears once it
    // has text; the other label setters do the same.
    positiveButton.setVisibility(View.VISIBLE);
    return this;
  }
  
  public DialogMessage setPositiveButton(int resourceId) {
    positiveButton.setText(resourceId);
    positiveButton.setVisibility(View.VISIBLE);
    return this;
  }
  
  public DialogMessage setNegativeButton(String text) {
    negativeButton.setText(text);
    negativeButton.setVisibility(View.VISIBLE);
    return this;
  }
  
  public DialogMessage setNegativeButton(int resourceId) {
    negativeButton.setText(resourceId);
    negativeButton.setVisibility(View.VISIBLE);
    return this;
  }
  
}
