/*
 * A group that shows a loader actor spinning in the middle of a fixed-size area until content
 * arrives. The spin is a tween-engine timeline on the shared tween manager that rotates the loader
 * to a target angle. setData pauses the spin and swaps the loader for the content actor;
 * initContainer resumes it and swaps back. setRotationDirection kills the running timeline and
 * starts a new one with the chosen target.
 */
package com.melvizo.common.view.components.libgdx.widgets;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.view.components.libgdx.accessors.ActorAccessor;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class LoadableContainer extends BaseGroup {

	private Actor dataActor, spinnerActor;
	private Timeline spinnerTimeline;
	/**
	 * The constructor always starts with this target; RIGHT also maps to -360 and LEFT to 360.
	 */
	private static int rotationDirection = -360;
	public enum RotationDirection{
		RIGHT, LEFT;
	}
	
	
	public LoadableContainer(BaseScreen context,Actor loaderActor,float width,float height) {
		setSize(width, height);
		spinnerActor = loaderActor;
		// Centres the loader inside the given width and height.
		spinnerActor.setPosition((width / 2) - spinnerActor.getWidth() / 2, (height / 2)
				- spinnerActor.getHeight() / 2);
		// A centred origin makes the loader rotate about its middle.
		spinnerActor.setOrigin(spinnerActor.getWidth() / 2, spinnerActor.getHeight() / 2);
		// The spin goes one full turn per second and repeats forever.
		spinnerTimeline = Timeline.createSequence()
				.push(Tween.to(spinnerActor, ActorAccessor.ROTATION, 1f).ease(TweenEquations.easeNone)
						.target(rotationDirection)).repeat(-1, 0f).start(GdxUtils.getTweenManager());

	}
	
	
	public LoadableContainer(BaseScreen context,float width,float height) {
		// The default loader is an image of the "loader_spinner" region from the screen.
		this(context, new Image(context.findRegion("loader_spinner")), width, height);

	}
	
	public void setRotationDirection(RotationDirection direction) {
		// Stays 360 if the switch matches no case.
		int rotationTarget = 360;
		switch (direction) {
		case RIGHT:
			rotationTarget = -360;
			break;
		case LEFT:
			rotationTarget = 360;
			break;
		default:
			break;
		}
		
		// stop the running spin before replacing it
		if (spinnerTimeline != null) {
			spinnerTimeline.kill();
		}
		spinnerTimeline = Timeline.createSequence()
				.push(Tween.to(spinnerActor, ActorAccessor.ROTATION, 1f).ease(TweenEquations.easeNone)
						.target(rotationTarget)).repeat(-1, 0f).start(GdxUtils.getTweenManager());
	}
	

	public void setData(Actor actor) {
		this.dataActor = actor;
		// Pausing keeps the timeline, so initContainer can resume the same spin.
		spinnerTimeline.pause();
		spinnerActor.remove();
		addActor(actor);
	}

	public void initContainer() {
		spinnerTimeline.resume();
		if (dataActor != null) {
			dataActor.remove();
		}
		// Adds the loader back so it shows again while new data loads.
		addActor(spinnerActor);
	}
	
	@Override
	public void destroy() {
		spinnerActor.remove();
		
		spinnerActor = null;
		// Killing the timeline stops it from animating the loader any further.
		spinnerTimeline.kill();
		spinnerTimeline = null;
		
		if(dataActor != null) {
			dataActor.remove();
		}
		dataActor = null;
	}

}
