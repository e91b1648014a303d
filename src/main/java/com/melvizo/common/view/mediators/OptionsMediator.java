/*
 * Opens the native options dialog on launch_options_dialog and maps each item click to an action.
 * Rate-us, support and logout clicks become notifications, the about, terms and privacy items open
 * a web activity, and the sound and music toggles change GameSettingsProxy. isOpened blocks a
 * second dialog until a dismiss click or the clear note. The account proxy is fetched in
 * onRegister and its class name is passed to the dialog, so a launch needs registration first.
 */
package com.melvizo.common.view.mediators;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melvizo.common.OptionWebActivity;
import com.melvizo.common.model.GameSettingsProxy;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.dialogs.unmanaged.options.OptionsDialog;
import com.melvizo.common.view.dialogs.unmanaged.options.SoundVO;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;
import com.melvizo.common.view.dialogs.unmanaged.options.items.OptionsItemClickedListener;
import com.melvizo.common.view.mediators.base.CommonBaseNativeMediator;

import org.puremvc.java.multicore.interfaces.INotification;

/**
 * Shows the options dialog and handles its item clicks.
 */
public class OptionsMediator extends CommonBaseNativeMediator  {

	private static final String TAG = OptionsMediator.class.getSimpleName();
	
	private static final String MED = "options_mediator";

    /**
     * index to save or recall the state of SOUND in user settings
     */
    private static final int SOUND_STATE_ID = 0;
    /**
     * index to save or recall the state of MUSIC in user settings
     */
    private static final int MUSIC_STATE_ID = 1;

    /**
     * Open guard: set before the dialog is built, and cleared by the DISSMISS_CLICKED item or by
     * the clear note when a dialog exists.
     */
    private boolean isOpened = false;

	private OptionsDialog optionsDialog;
	private AccountBaseProxy accountBaseProxy;



	public OptionsMediator(String mediatorName, Activity parentActivity) {
		super(mediatorName, parentActivity);
	}
	
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
                "launch_options_dialog",
				"clear_unmannged_dialog",
			};
	}
	
	@Override
	public void handleNativeNotification(final INotification notification) {
		final String noteName = notification.getName();
		if ("launch_options_dialog".equals(noteName)) {
            // Repeat launches are ignored while the dialog is marked open.
            if (isOpened)
                return;
            isOpened = true;
			handleLaunchOptions();
		} else if ("clear_unmannged_dialog".equals(noteName)) {
            // If no dialog was ever built, the clear note changes nothing, isOpened included.
            if (optionsDialog != null) {
                optionsDialog.dismiss();
                isOpened = false;
            }
		}
	}

	private void handleLaunchOptions() {
        // The toggles start from the stored sound and music settings, so the dialog shows the
        // current values.
        GameSettingsProxy settingsProxy = (GameSettingsProxy)this.getFacade().retrieveProxy("game_settings_proxy");
		optionsDialog = new OptionsDialog(parentActivity(), accountBaseProxy.getClass().getSimpleName(), 
				clickListener, new SoundVO(settingsProxy.isSoundEnabled(), settingsProxy.isMusicEnabled()));
		optionsDialog.show();
	}

	/**
	 * Starts OptionWebActivity with the URL under the "url_to_load" extra, using the context
	 * supplied by the click.
	 */
	private void launchWebFromUrl(final Context context, final String urlToLoad) {
        Logging.i(TAG, urlToLoad);
        Intent intent = new Intent(context, OptionWebActivity.class);
        intent.putExtra("url_to_load", urlToLoad);
        context.startActivity(intent);
	}

    private OptionsItemClickedListener clickListener = new OptionsItemClickedListener() {

        @Override
        public void onClick(Context context, eOptionsItemClicked itemClicked) {
            switch (itemClicked) {

                case RATE_US_CLICKED:
                    sendNotification("managed_dialog_rate_us");
                    break;

                case SUPPORT_CLICKED:
                    // The click's context goes along as the note body for the receiver's use.
                    sendNotification("managed_dialog_rate_us_support", context);
                    break;

                case ABOUT_CLICKED:
                    launchWebFromUrl(context, "http://games.example/android/about.php");
                    break;

                case TERMS_CLICKED:
                    launchWebFromUrl(context, "http://games.example/android/termsofuse.php");
                    break;

                case PRIVACY_CLICKED:
                    launchWebFromUrl(context, "http://games.example/android/privacy.php");
                    break;

                case LOGOUT_CLICKED:
                    sendNotification("account_logout");
                    break;

                // Each sound or music toggle becomes updateSoundMusicState with the matching index
                // and the new state.
                case SOUND_ON_CLICKED:
                    updateSoundMusicState(SOUND_STATE_ID, true);
                    break;

                case SOUND_OFF_CLICKED:
                    updateSoundMusicState(SOUND_STATE_ID, false);
                    break;

                case MUSIC_ON_CLICKED:
                    updateSoundMusicState(MUSIC_STATE_ID, true);
                    break;

                case MUSIC_OFF_CLICKED:
                    updateSoundMusicState(MUSIC_STATE_ID, false);
                    break;
                // Only this item resets isOpened; every other click leaves the dialog marked open.
                case DISSMISS_CLICKED: {
                    isOpened = false;
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The settings proxy is looked up on each call; an index other than SOUND_STATE_ID or
     * MUSIC_STATE_ID changes nothing.
     */
    private void updateSoundMusicState(final int stateId, final boolean isEnabled) {
        GameSettingsProxy gameSettingsProxy = (GameSettingsProxy) getFacade().retrieveProxy("game_settings_proxy");
        switch (stateId) {
            case SOUND_STATE_ID:
                gameSettingsProxy.updateSoundState(isEnabled);
                break;
            case MUSIC_STATE_ID:
                gameSettingsProxy.updateMusicState(isEnabled);
                break;
        }



    }

	@Override
	public void onRegister() {
        super.onRegister();
        // handleLaunchOptions reads this proxy, so a launch before registration would find it
        // unset.
        accountBaseProxy = (AccountBaseProxy) getFacade().retrieveProxy("account_proxy");
	}
	
}
