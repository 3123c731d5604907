/*
 * Observable holder of the zoom scale and the normalized translation that ZoomController clamps;
 * setters mark it changed only when a value really changes, and observers hear nothing until
 * notifyObservers is called.
 */
package com.selterix.android.widget;

import java.util.Observable;

class ZoomState extends Observable {

	final ZoomImageView owner;
	private float scale;
	private float translateX;
	private float translateY;

	ZoomState(ZoomImageView zoomImageView) {
		this.owner = zoomImageView;
	}

	public float getTranslateX() {
		return this.translateX;
	}

	/**
	 * A per-axis scale never exceeds scale; aspect 2 with scale 1 gives 1 here and 0.5 from
	 * getScaleY.
	 */
	public float getScaleX(float aspect) {
		return Math.min(this.scale, this.scale * aspect);
	}

	public float getTranslateY() {
		return this.translateY;
	}

	public float getScaleY(float aspect) {
		return Math.min(this.scale, this.scale / aspect);
	}

	public float getScale() {
		return this.scale;
	}

	public void setTranslateX(float translateX) {
		if (translateX != this.translateX) {
			this.translateX = translateX;
			this.setChanged();
		}

	}

	public void setTranslateY(float translateY) {
		if (translateY != this.translateY) {
			this.translateY = translateY;
			this.setChanged();
		}

	}

	public void setScale(float scale) {
		if (scale != this.scale) {
			this.scale = scale;
			this.setChanged();
		}

	}
}
