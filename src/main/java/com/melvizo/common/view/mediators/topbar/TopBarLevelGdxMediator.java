/*
 * Keeps the top-bar level and experience bar in step with the game user's experience. On
 * registration it shows the level computed from the stored experience and initialises the bar.
 * Each experience_gained notification adds the gain to the stored value and updates the bar. When
 * the bar reports a new level, the level is shown and broadcast as level_up with the level number
 * as body. The experience bar is taken from the Level view once, in the constructor.
 */
package com.melvizo.common.view.mediators.topbar;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.ExperienceLevelConverter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.topbar.ExperienceBar;
import com.melvizo.common.view.components.libgdx.topbar.Level;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;

import org.puremvc.java.multicore.interfaces.INotification;

public class TopBarLevelGdxMediator extends CommonBaseGdxMediator {
    private final static String TAG = TopBarLevelGdxMediator.class.getSimpleName();
    private final static String MED = "topbat_level_mediator";

    private GameUserProxy gameUserProxy;

    /**
     * Returned by updateExperienceBar when the new total does not reach a new level.
     */
    public final static int SAME_LEVEL = -1;

    private Level getLevel() {
        return (Level) viewComponent;
    }

    private ExperienceBar experienceBar;

    public TopBarLevelGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
        this.experienceBar = getLevel().getExperienceBar();
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "topbar_navigate_presseed",
                "experience_gained",
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        switch (notification.getName()) {
            // Listed as an interest, but it does nothing here beyond the base handler.
            case "topbar_navigate_presseed":
                break;
            case "experience_gained":
                // The body must be a Long. The previous total is read before the sum is written
                // back. For example, a stored 900 and a gain of 200 store 1100 and pass 1100 to
                // the bar, while the Level view shows the 200 gained.
                long experienceGained = (Long) notification.getBody();
                long gainedExperience = gameUserProxy.getGameUserVo().getExperience();
                gameUserProxy.getGameUserVo().setExperience(gainedExperience + experienceGained);
                getLevel().setExperienceGained(experienceGained);
                int newLevel = experienceBar.updateExperienceBar(gainedExperience + experienceGained);
                // Any other return value is taken as the new level number: it is shown and sent as
                // the level_up body.
                if (newLevel != SAME_LEVEL) {
                    getLevel().setLevel(newLevel);
                    sendNotification("level_up", newLevel);
                }
                break;
        }
        super.handleNotification(notification);
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        // Cleared here. Both onRegister and experience_gained handling use it, so neither may run
        // after removal.
        this.experienceBar = null;
        super.onRemove();
    }

    /**
     * A snapshot of experience taken at registration. Later gains update the proxy, not this
     * field.
     */
    private long exp;

    @Override
    public void onRegister() {
        super.onRegister();
        gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        exp = gameUserProxy.getGameUserVo().getExperience();
        getLevel().setLevel(ExperienceLevelConverter.experience2level(exp));
        experienceBar.initExperienceBar(exp);
    }
}
