/*
 * Sets up the top bar as a group. On registration it gets the activity from the activity context
 * proxy for an OptionsMediator, and registers mediators for the cash, level, achievements and
 * options parts of the BaseTopBar view. onRemove removes these five mediators in the reverse order
 * of registration before the base cleanup runs.
 */
package com.melvizo.common.view.mediators.topbar;

import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.topbar.BaseTopBar;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.OptionsMediator;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.patterns.facade.Facade;

public class TopBarGdxMediator extends CommonBaseGdxMediator {
    private final static String TAG = TopBarGdxMediator.class.getSimpleName();

    private final static String MED = "topbar_mediator";

    private BaseTopBar getTopBar() {
        return (BaseTopBar) viewComponent;
    }

    public TopBarGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Facade facade = getFacade();
        ActivityContextProxy activityContextProxy = (ActivityContextProxy) facade.retrieveProxy("activity_context_proxy");
        // The options mediator wraps the platform activity, not a part of the top-bar view.
        facade.registerMediator(new OptionsMediator("options_mediator", activityContextProxy.getActivityContext().getActivity()));
        facade.registerMediator(new TopBarCashGdxMediator("topbar_cash_mediator", getTopBar().getCash()));
        // The name strings are used as they stand. onRemove must pass exactly the same strings,
        // spelling included, or those children stay registered.
        facade.registerMediator(new TopBarLevelGdxMediator("topbat_level_mediator", getTopBar().getLevel()));
        facade.registerMediator(new TopBarAchievementGdxMediator("topbar_achievemrnt_mediator", getTopBar().getAchievementsBar()));
        facade.registerMediator(new TopBarOptionsGdxMediator("topbar_options_mediator", getTopBar().getOptions()));
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        Facade facade = getFacade();

        // Children are removed first, in reverse registration order, and super.onRemove comes
        // last.
        facade.removeMediator("topbar_options_mediator");
        facade.removeMediator("topbar_achievemrnt_mediator");
        facade.removeMediator("topbat_level_mediator");
        facade.removeMediator("topbar_cash_mediator");
        facade.removeMediator("options_mediator");

        super.onRemove();
    }
}
