/*
 * PureMVC mediator base that only accepts IDestroyableView view components, logs registration and
 * removal, and lets subclasses post notifications onto the libGDX application thread. The typed
 * setter and getter wrap the framework's untyped view field, and the Object setter rejects
 * anything else at runtime. The three sendGameNotification overloads all lead to one that defers
 * sendNotification through Gdx.app.postRunnable.
 */
package com.melvizo.common.view.mediators.base;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;

import org.puremvc.java.multicore.patterns.mediator.Mediator;

public abstract class BaseMediator extends Mediator {

	public BaseMediator(String mediatorName, IDestroyableView view) {
		super(mediatorName, view);
	}

	@Override
	public void onRegister() {
		super.onRegister();
		Logging.d(getClass().getSimpleName(), "onRegister");
	}

	@Override
	public void onRemove() {
		// The log line is written before super.onRemove runs.
		Logging.d(getClass().getSimpleName(), "onRemove - removed!");
		super.onRemove();
	}

	public void setViewComponent(IDestroyableView viewComponent) {
		super.setViewComponent(viewComponent);
	}

	@Override
	public IDestroyableView getViewComponent() {
		return (IDestroyableView) super.getViewComponent();
	}

	@Override
	@Deprecated
	public void setViewComponent(Object viewComponent) {
		if (!(viewComponent instanceof IDestroyableView)) {
			throw new RuntimeException("setViewComponent must impement " + "IDestroyable interface!");
		}
		super.setViewComponent(viewComponent);
	}

	public void sendGameNotification(String notificationName) {
		sendGameNotification(notificationName, null);
	}

	public void sendGameNotification(final String notificationName, final Object body) {
		sendGameNotification(notificationName, body, null);
	}

	public void sendGameNotification(final String notificationName, final Object body, final String type) {
		// With no libGDX application the notification is silently dropped, not sent directly.
		if (Gdx.app != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					sendNotification(notificationName, body, type);
				}
			});
		}
	}
}
