package com.melvizo.common.model.base;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.patterns.proxy.Proxy;

/**
 * The BaseProxy class is the base class for all Proxies implement in the Game.
 * A Proxy is an easiest way to access and manipulate the data in the Model
 */
public abstract class BaseProxy extends Proxy {
	
	private final static String TAG = "BaseProxy";

	public BaseProxy(String proxyName) {
		super(proxyName);
	}

	public BaseProxy(String proxyName, Object data) {
		super(proxyName, data);
	}

	/**
	 * This method sends a notification Message without body to the mediator
	 * whom has registered for it.
	 * 
	 * @param notificationName
	 */
	public void sendGameNotification(final String notificationName) {
		// A null body and null type are passed on to the three-argument overload.
		sendGameNotification(notificationName, null);
	}

	/**
	 * This method sends a notification Message with body to the mediator whom
	 * has registered for it.
	 * 
	 * @param notificationName
	 * @param body
	 */
	public void sendGameNotification(final String notificationName,
									 final Object body) {
		sendGameNotification(notificationName, body, null);
	}
	
	/**
	 * 
	 * This method will enable us to send notifications from any thread
	 * 
	 * @param notificationName
	 * @param body
	 * @param type
	 */
	public void sendGameNotification(final String notificationName, final Object body, final String type) {
		// When the libGDX application is not yet running, or has ended, the notification is
		// silently dropped.
		if (Gdx.app != null) {
			// Posting to the render thread means the notification runs later, on the GL thread,
			// not before this method returns.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					sendNotification(notificationName, body, type);
				}
			});
		}
	}

	@Override
	public void onRegister() {
		super.onRegister();
		// Logged under the concrete subclass name, not under TAG.
		Logging.d(getClass().getSimpleName(), "registred");
	}

	@Override
	public void onRemove() {
		// Logs before the parent removal so the message is written while the proxy is still
		// registered.
		Logging.d(getClass().getSimpleName(), "removed");
		super.onRemove();
	}
}
