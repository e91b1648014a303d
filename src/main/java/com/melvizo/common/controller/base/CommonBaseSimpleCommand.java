/*
 * Concrete pass-through over BaseSimpleCommand that adds nothing beyond its logging step.
 */
package com.melvizo.common.controller.base;

import org.puremvc.java.multicore.interfaces.INotification;

public class CommonBaseSimpleCommand extends BaseSimpleCommand
{
    @Override
    public void execute(INotification notification)
    {
        super.execute(notification);
    }
}
