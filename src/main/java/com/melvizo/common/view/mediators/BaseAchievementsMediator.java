/*
 * Opens the native achievements dialog and routes newly unlocked achievements either to an
 * immediate managed popup or into the achievements proxy, depending on the subclass's
 * isShowAchievements. The achievements object and the proxy field are set in onRegister, so
 * onRegister must run before a launch or a saved-event resume is handled. The isOpened flag blocks
 * a second dialog while one is showing. The dismiss listener passed to the dialog clears it, and
 * so does a clear notification.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;

import com.melvizo.common.model.AchievementsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.view.dialogs.managed.NewAchievementData;
import com.melvizo.common.view.dialogs.managed.UserAchievement;
import com.melvizo.common.view.dialogs.unmanaged.IDismissDialogListener;
import com.melvizo.common.view.dialogs.unmanaged.achievements.AchievementsDialog;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;
import com.melvizo.common.vo.AchievementInfo;
import com.melvizo.common.vo.AchievementsVO;
import com.melvizo.common.vo.DialogVO;

import java.util.Map;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 *         <p/>
 *         Manage Achievments dialog
 */
public abstract class BaseAchievementsMediator extends CommonBaseNativeMediator {

    private static final String TAG = "BaseAchievementsMediator";
    private static final String MED = "achievements_mediator";

    /**
     * Set on launch and cleared on dismissal or clear, so repeated launch notifications open at
     * most one dialog.
     */
    private boolean isOpened = false;
    private AchievementsProxy achievementsProxy;
	protected AchievementsDialog achievementsDialog;
	private NewAchievementData newAchievementData;
	protected AchievementsVO achievements;

    public BaseAchievementsMediator(String name, Activity activity) {
        super(name, activity);
    }

	@Override
    public String[] listNotificationInterests() {
        return new String[] {
        		"launch_achievements_dialog",
        		"clear_unmannged_dialog",
        		"new_achievement_unlocked", "resume_saved_event"
        };
    }

    @Override
    public void handleNativeNotification(INotification notification) {
        String name = notification.getName();

        if ("launch_achievements_dialog".equals(name)) {
            if( !isOpened) {
                isOpened = true;
                handleLaunchAchievements(notification.getBody());
            }
		} else if("clear_unmannged_dialog".equals(name)) {
			// Null until the first launch, so a clear notification before any launch leaves
			// isOpened untouched.
			if(achievementsDialog != null) {
				achievementsDialog.dismiss();
				isOpened = false;
			}
		} else if( "new_achievement_unlocked".equals(name) ) {
			UserAchievement newAchievement = (UserAchievement) notification.getBody();
			AchievementsProxy achievementsProxy = (AchievementsProxy) getFacade().retrieveProxy( "achievements_proxy" );
            AccountBaseProxy accountProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
			// An id missing from the loaded achievements drops the notification without showing or
			// caching anything.
			AchievementInfo info = achievementsProxy.getAchievements().findById(newAchievement.getAchievementId());
			if(info == null) {
				return;
			}
			
			newAchievementData = new NewAchievementData(info, newAchievement.getLevel(), accountProxy.isSocial());
			if(isShowAchievements()) {
				sendNotification("managed_dialog_new_achievement", new DialogVO(newAchievementData));
			} else {
				// When popups are suppressed, the data is handed to the proxy instead of being
				// lost.
				achievementsProxy.cacheAchievementData(newAchievementData);
			}

		} else if ("resume_saved_event".equals(name)){
			// Uses the proxy field stored in onRegister, unlike the fresh lookup in the unlocked
			// branch.
			achievementsProxy.showAchievements();
		}
    }

    protected void handleLaunchAchievements(Object extraInfo) {
        // The notification body must be a Map of player info; any other type makes this cast
        // throw.
        Map playerInfo = (Map) extraInfo;
        achievementsDialog = new AchievementsDialog(parentActivity(), achievements, playerInfo, dismissDialogListener);
        achievementsDialog.show();
	}

	@Override
	public void onRegister() {
		super.onRegister();

        achievementsProxy = (AchievementsProxy)getFacade().retrieveProxy("achievements_proxy");
		// Keeps the achievements reference captured at registration, and each dialog is built from
		// it.
		achievements = achievementsProxy.getAchievements();
	}

    protected IDismissDialogListener dismissDialogListener = new IDismissDialogListener() {

        @Override
        public void dismissed() {
            isOpened = false;
        }
    };

	/**
	 * Returns true if the new Achievement popup should be shown immediately
	 */
	protected abstract boolean isShowAchievements();
}
