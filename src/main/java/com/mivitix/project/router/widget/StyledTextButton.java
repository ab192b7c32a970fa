/*
 * Text button drawn from a base image, a gloss image and a title text view inflated from a layout,
 * with a typeface loaded from the text.ttf asset. Touch handling animates press and release much
 * like StyledButton, but it clicks at once on an up inside the bounds. It also recolours the
 * title: selectedColor while pressed and enabledColor after release. setEnabled and setSelected
 * also set the title colour, and a disabled colour holds only until setSelected runs again. The
 * first label is the view's tag turned into a string.
 */
package com.mivitix.project.router.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivitix.project.router.R;

public class StyledTextButton extends RelativeLayout {

	ImageView unPressedView;
	ImageView glossView;
	TextView titleView;

	Animation animationFadeIn;
	Animation animationFadeOut;

	Animation animationScaleIn;
	Animation animationScaleOut;

	Animation animationMoveIn;
	Animation animationMoveOut;

	Animation animationComputedClickFade;
	Animation animationComputedClickScale;

	Typeface typefaceText;
	
	/**
	 * These stay 0 until setupView reads them from resources, and every constructor calls
	 * setupView first.
	 */
	int enabledColor = 0;
	int disabledColor = 0;
	int selectedColor = 0;
	
	public StyledTextButton(Context context) {
		super(context);
		setupView(context);
	}

	public StyledTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupView(context);
		
		// Reads android:enabled straight from the XML attributes, defaulting to true. It is
		// applied after setupView, so the overridden setEnabled can colour titleView, which exists
		// only from then on. The two-argument constructor does the same.
		boolean enabled = attrs.getAttributeBooleanValue(
        "http://schemas.android.com/apk/res/android", "enabled", true);
		setEnabled(enabled);
	}

	public StyledTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
		
		boolean enabled = attrs.getAttributeBooleanValue(
        "http://schemas.android.com/apk/res/android", "enabled", true);
		setEnabled(enabled);
	}

	private void setupView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.styled_text_button, this, true);

		enabledColor = context.getResources().getColor(R.color.white);
		disabledColor = context.getResources().getColor(R.color.grayed);
		selectedColor = context.getResources().getColor(R.color.black);
		
		// Every instance loads its own Typeface from the asset.
		typefaceText = Typeface.createFromAsset(context.getAssets(), "text.ttf");

		animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein);
		animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeout);
		animationScaleIn = AnimationUtils.loadAnimation(context, R.anim.scalein);
		animationScaleOut = AnimationUtils.loadAnimation(context, R.anim.scaleout);
		animationMoveIn = AnimationUtils.loadAnimation(context, R.anim.movein);
		animationMoveOut = AnimationUtils.loadAnimation(context, R.anim.moveout);
		animationComputedClickFade = AnimationUtils.loadAnimation(context,R.anim.computed_click_fade);
		animationComputedClickScale = AnimationUtils.loadAnimation(context,R.anim.computed_click_scale);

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
		titleView = (TextView) findViewById(R.id.title);

		// In the attribute constructors the XML tag has already been read by the View constructor.
		// With no tag, getTag() is null and String.valueOf turns it into the text "null".
		setText(String.valueOf(getTag()));
		titleView.setTypeface(typefaceText);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;

		// A disabled button skips all recolouring and animation and leaves the event to
		// RelativeLayout's default handling.
		if (!isEnabled()) {
			consumed = super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press moves both the title and the gloss in; unlike StyledButton, the title is not
			// scaled.
			titleView.setTextColor(selectedColor);
			unPressedView.startAnimation(animationFadeOut);
			titleView.startAnimation(animationMoveIn);
			glossView.startAnimation(animationMoveIn);
			consumed = true;
		} else {
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				// Up or cancel always restores enabledColor, even if the button is selected.
				titleView.setTextColor(enabledColor);
				unPressedView.startAnimation(animationFadeIn);
				titleView.startAnimation(animationMoveOut);
				glossView.startAnimation(animationMoveOut);
				
				// The click fires immediately on an up inside the button, not after the release
				// animation.
				if (StyledButton.isUpInside(this, event)) {
					performClick();
				}
			}
			// For every event except a down on an enabled button, RelativeLayout's result is what
			// is returned.
			consumed = super.onTouchEvent(event);
		}
		return consumed;
	}

	/**
	 * Replays the release animations on the base and title only, with no colour change and no
	 * click.
	 */
	public void performComputedClick() {
		unPressedView.startAnimation(animationFadeIn);
		titleView.startAnimation(animationMoveOut);
	}

	public void setText(String text) {
		titleView.setText(text);
	}

	public void setText(int resourceId) {
		titleView.setText(resourceId);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
		  titleView.setTextColor(enabledColor);
		  // Reapplies the selection colour, because the line above sets enabledColor even on a
		  // selected button.
		  setSelected(isSelected());
		} else {
		  titleView.setTextColor(disabledColor);
		} 
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		
		// Passes the selection on to the base image view, so a state-based drawable on it shows
		// selection too.
		unPressedView.setSelected(selected);
		// The colour is set even while the button is disabled, which replaces disabledColor.
		if (!selected) {
		  titleView.setTextColor(enabledColor);
		} else {
      titleView.setTextColor(selectedColor);
		}
	}
}
