/*
 * Connects a SwitchAnimator's callbacks to a SwitchButton. It marks the button as animating and
 * moves and redraws the thumb on each step. When the animation finishes it commits the checked
 * state from the thumb position.
 */
package com.selterix.android.widget;

class SwitchButtonAnimationListener implements SwitchAnimator {

	final SwitchButton switchButton;

	SwitchButtonAnimationListener(SwitchButton button) {
		switchButton = button;
	}

	@Override
	public void onAnimationStart() {
		switchButton.animating = true;
	}

	@Override
	public void onAnimationStep(int step) {
		switchButton.setThumbPosition(step);
		switchButton.postInvalidate();
	}

	@Override
	public boolean isThumbInside() {
		// The comparison is strict, so a thumb touching either track edge counts as outside.
		return switchButton.thumbRect.right < switchButton.trackRect.right
				&& switchButton.thumbRect.left > switchButton.trackRect.left;
	}

	@Override
	public void onAnimationEnd() {
		switchButton.setCheckedInClass(switchButton
				.getStatusBasedOnPos());
		switchButton.animating = false;
	}

}
