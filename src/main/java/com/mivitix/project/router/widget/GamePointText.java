/*
 * Text view that draws its own text as a gold fill over a black outline. The text is centred
 * horizontally on posX and vertically on half the canvas height. Its size is one tenth of the
 * canvas width and is recomputed on every draw. onDraw does not call the TextView implementation,
 * so only these two drawText calls paint the text.
 */
package com.mivitix.project.router.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GamePointText extends TextView {

	  Paint strokePaint;
	  Paint textPaint;

	  float posX = 10;
	  float posY = 10;
	  
	  public GamePointText(Context context) {
	    super(context);
	    createPaints();
	  }

	  public GamePointText(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    createPaints();
	  }

	  public GamePointText(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    createPaints();
	  }

	  public void setPosition(float x, float y) {
	    posX = x;
	    posY = y;
	  }

	  @Override
	  protected void onDraw(Canvas canvas) {
	    // Integer division, so a canvas 405 pixels wide gives a text size of 40.
	    int textSize = canvas.getWidth() / 10;
	    
	    strokePaint.setTextSize(textSize);
	    textPaint.setTextSize(textSize);
	    
	    // Keeps the centre anchor at least one text size from the right edge. For a 400-pixel
	    // canvas the size is 40, so a posX of 380 becomes 360. The clamped value is stored and
	    // persists into later draws.
	    if ((posX + textSize) > canvas.getWidth()) {
	      posX = canvas.getWidth() - textSize;
	    }
	    
	    // The outline is drawn first and the fill is drawn over it at the same size and position.
	    canvas.drawText(getText().toString(), posX, canvas.getHeight() / 2, strokePaint);
	    canvas.drawText(getText().toString(), posX, canvas.getHeight() / 2, textPaint);
	  }

	  private void createPaints() {
	    strokePaint = new Paint();
	    strokePaint.setARGB(255, 0, 0, 0);
	    strokePaint.setTextAlign(Paint.Align.CENTER);
	    strokePaint.setStyle(Paint.Style.STROKE);
	    strokePaint.setStrokeWidth(2);
	    
	    textPaint = new Paint();
	    textPaint.setARGB(255, 255, 215, 0);
	    textPaint.setTextAlign(Paint.Align.CENTER);
	  }
	}
