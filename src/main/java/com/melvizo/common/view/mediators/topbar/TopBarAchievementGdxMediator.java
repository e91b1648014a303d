/*
 * Binds the top-bar achievements widget to the game user's data. On registration it shows the
 * crown total from the game user value object and adds a click listener that requests the
 * achievements dialog. After that, the crown count follows update_achievements_count
 * notifications. onRemove detaches the listener that onRegister created.
 */
package com.melvizo.common.view.mediators.topbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.topbar.AchievementsBar;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.GameUserVO;

import org.puremvc.java.multicore.interfaces.INotification;

public class TopBarAchievementGdxMediator extends CommonBaseGdxMediator {
    private final static String TAG = TopBarAchievementGdxMediator.class.getSimpleName();
    private final static String MED = "topbar_achievemrnt_mediator";

    public AchievementsBar getAchievement() {
        return (AchievementsBar) viewComponent;
    }

    public TopBarAchievementGdxMediator(String mediatorName, IDestroyableView viewComponent) {
        super(mediatorName, viewComponent);
    }

    @Override
    public String[] listNotificationInterests() {
        return new String[]{
                "update_achievements_count"
        };
    }

    @Override
    public void handleNotification(INotification notification) {
        super.handleNotification(notification);
        switch (notification.getName()) {
            case "update_achievements_count":
                // The body must be an Integer. It replaces the shown crown count outright; it is
                // not added to it.
                int numberOfAchievements = (Integer) notification.getBody();
                getAchievement().setCrowns(numberOfAchievements);
                break;
        }
    }

    /**
     * Created in onRegister and kept in a field so that onRemove can take the same instance off
     * the button.
     */
    private ClickListener achievementClickListener;

    @Override
    public void onRegister() {
        super.onRegister();
        GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        // Declared final so the listener can capture it. Clicks send the achievements of this
        // object as it was fetched at registration.
        final GameUserVO gameUserVo = gameUserProxy.getGameUserVo();
        achievementClickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sendNotification("launch_achievements_dialog", gameUserVo.getAchievements());
            }
        };
        getAchievement().getClickButton().addListener(achievementClickListener);
        getAchievement().setCrowns(gameUserVo.getAchievementsSumOfCrowns());
    }

    @Override
    public void onRemove() {
        Logging.d(TAG, "onRemove");
        // This must run before the field is cleared, because removal needs the exact listener
        // instance.
        getAchievement().getClickButton().removeListener(achievementClickListener);
        achievementClickListener = null;
        super.onRemove();
    }
}
