/*
 * Keeps a ZoomState within bounds during pan and pinch zoom: scale between 1 and 16, translation
 * within the range computeBound allows. Deltas arrive as view fractions, are divided by per-axis
 * scales derived from the ZoomScaleModel's aspect, clamped, then published to the state's
 * observers; setScaleModel must run before any pan or zoom, and a model notification re-clamps the
 * state.
 */
package com.selterix.android.widget;

import java.util.Observable;
import java.util.Observer;

class ZoomController implements Observer {

	private static final float MIN_SCALE = 1.0F;
	private static final float MAX_SCALE = 16.0F;
	final ZoomImageView owner;
	private ZoomScaleModel scaleModel;
	private final ZoomState state;

	ZoomController(ZoomImageView zoomImageView) {
		this.owner = zoomImageView;
		this.state = new ZoomState(this.owner);
	}

	/**
	 * Half the content fraction left unseen at this scale: scale 2 gives 0.25, so translation may
	 * range 0.25 to 0.75; scale 1 or below gives 0 and pins it at 0.5.
	 */
	private float computeBound(float scale) {
		return Math.max(0.0F, 0.5F * ((scale - 1.0F) / scale));
	}

	private void clampScale() {
		if (this.state.getScale() < MIN_SCALE) {
			this.state.setScale(MIN_SCALE);
		} else if (this.state.getScale() > MAX_SCALE) {
			this.state.setScale(MAX_SCALE);
		}

	}

	private void clampTranslation() {
		float aspect = this.scaleModel.getScale();
		float scaleX = this.state.getScaleX(aspect);
		float scaleY = this.state.getScaleY(aspect);
		float minX = 0.5F - this.computeBound(scaleX);
		float maxX = 0.5F + this.computeBound(scaleX);
		float minY = 0.5F - this.computeBound(scaleY);
		float maxY = 0.5F + this.computeBound(scaleY);
		if (this.state.getTranslateX() < minX) {
			this.state.setTranslateX(minX);
		}

		if (this.state.getTranslateX() > maxX) {
			this.state.setTranslateX(maxX);
		}

		if (this.state.getTranslateY() < minY) {
			this.state.setTranslateY(minY);
		}

		if (this.state.getTranslateY() > maxY) {
			this.state.setTranslateY(maxY);
		}

	}

	public ZoomState getState() {
		return this.state;
	}

	public void translateBy(float dx, float dy) {
		float aspect = this.scaleModel.getScale();
		// A view-fraction delta moves fewer content units when zoomed in: dx 0.1 at scaleX 2 adds
		// 0.05.
		this.state.setTranslateX(this.state.getTranslateX() + dx / this.state.getScaleX(aspect));
		ZoomState zoomState = this.state;
		float currentY = this.state.getTranslateY();
		zoomState.setTranslateY(currentY + dy / this.state.getScaleY(aspect));
		this.clampTranslation();
		this.state.notifyObservers();
	}

	public void zoomBy(float factor, float focusX, float focusY) {
		float aspect = this.scaleModel.getScale();
		float oldScaleX = this.state.getScaleX(aspect);
		float oldScaleY = this.state.getScaleY(aspect);
		this.state.setScale(factor * this.state.getScale());
		this.owner.userZoomed = true;
		// Clamping before the new scales are read makes the focus shift use the scale actually
		// applied.
		this.clampScale();
		float newScaleX = this.state.getScaleX(aspect);
		float newScaleY = this.state.getScaleY(aspect);
		ZoomState stateX = this.state;
		float currentX = this.state.getTranslateX();
		// Shifts translation so the point under the focus stays put: scaling from 1 to 2 with
		// focusX 1.0 adds (1 - 0.5) times 0.5 = 0.25.
		stateX.setTranslateX(currentX + (1.0F / oldScaleX - 1.0F / newScaleX) * (focusX - 0.5F));
		ZoomState stateY = this.state;
		float currentY = this.state.getTranslateY();
		stateY.setTranslateY(currentY + (1.0F / oldScaleY - 1.0F / newScaleY) * (focusY - 0.5F));
		this.clampTranslation();
		this.state.notifyObservers();
	}

	public void setScaleModel(ZoomScaleModel scaleModel) {
		if (this.scaleModel != null) {
			this.scaleModel.deleteObserver(this);
		}

		this.scaleModel = scaleModel;
		this.scaleModel.addObserver(this);
	}

	public void update(Observable observable, Object data) {
		this.clampScale();
		this.clampTranslation();
	}
}
