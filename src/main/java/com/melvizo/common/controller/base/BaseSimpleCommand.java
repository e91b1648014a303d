/*
 * Root of the command hierarchy: execute only logs a separator line tagged with the concrete class
 * name. The helpers do not send a PureMVC notification right away but defer it onto the libGDX
 * application thread through Gdx.app.postRunnable.
 */
package com.melvizo.common.controller.base;

import com.badlogic.gdx.Gdx;
import com.melvizo.common.utils.development.Logging;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

public abstract class BaseSimpleCommand extends SimpleCommand {

	@Override
	public void execute(INotification notification) {

	    // LOG by default
	    Logging.d(getClass().getSimpleName(), "--------");
	}
	
	//	utils 
	
	public void sendGameNotification(final String notificationName)
	{
		// The shorter overloads pass null for the missing body and type and end in the
		// three-argument form.
		sendGameNotification(notificationName, null);
	}

	public void sendGameNotification(final String notificationName, final Object body)
	{
		sendGameNotification(notificationName, body, null);
	}

	public void sendGameNotification(final String notificationName, final Object body, final String type)
	{
		// the notification is posted to the game thread; nothing is sent before the app exists
        if (Gdx.app != null)
        {
		    Gdx.app.postRunnable(new Runnable()
		    {
			    @Override
			    public void run()
			    {
				    sendNotification(notificationName, body, type);
			    }
		    });
        }
	}
}
