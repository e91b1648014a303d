/*
 * Third step of StartupCmd: it fills the facade's command table, binding each notification name to
 * one newly created command object, so that a later sendNotification with that name runs that
 * command's execute. It only registers and reads nothing from its notification. Because it runs
 * after PrepareModelCmd and before StartupGameSpecificConfigurationCmd and PrepareViewCmd, the
 * game-specific step and the libgdx ready callback can already send names such as
 * display_splash_view and register_push_messaging and have commands bound to them.
 */
package com.melvizo.common.controller.startup;

import com.melvizo.common.controller.CheckPromoDialogFromPushCmd;
import com.melvizo.common.controller.CheckPromoDialogFromUrlCmd;
import com.melvizo.common.controller.ClaimDailyBonusCmd;
import com.melvizo.common.controller.ConnectMixPanelCmd;
import com.melvizo.common.controller.CriticalErrorCmd;
import com.melvizo.common.controller.DestroyingApplcationCmd;
import com.melvizo.common.controller.DownloadImageCmd;
import com.melvizo.common.controller.FrenzyStatusDialogCmd;
import com.melvizo.common.controller.GetLobbyDataCmd;
import com.melvizo.common.controller.GoToGooglePlayCmd;
import com.melvizo.common.controller.HappyHourStatusDialogCmd;
import com.melvizo.common.controller.JoinRoomErrorCmd;
import com.melvizo.common.controller.LeaveGameRoomCmd;
import com.melvizo.common.controller.LevelUpCmd;
import com.melvizo.common.controller.MixPanelRegisterCmd;
import com.melvizo.common.controller.RegisterADMCmd;
import com.melvizo.common.controller.RegisterGCMCmd;
import com.melvizo.common.controller.RegisterPushMessagingCmd;
import com.melvizo.common.controller.RoomLocksCmd;
import com.melvizo.common.controller.RoomUnlockedCmd;
import com.melvizo.common.controller.UpdateCashCmd;
import com.melvizo.common.controller.account.AccountCheckCmd;
import com.melvizo.common.controller.account.AccountCheckExistsCmd;
import com.melvizo.common.controller.account.AccountCheckNotExistsCmd;
import com.melvizo.common.controller.account.AccountLoginCmd;
import com.melvizo.common.controller.account.AccountLoginFailed;
import com.melvizo.common.controller.account.AccountLoginOkCmd;
import com.melvizo.common.controller.account.AccountLogoutCmd;
import com.melvizo.common.controller.account.AccountSaveCmd;
import com.melvizo.common.controller.account.FacebookLoginCmd;
import com.melvizo.common.controller.account.GoogleLoginCmd;
import com.melvizo.common.controller.account.RequestUserDataFailedCmd;
import com.melvizo.common.controller.account.RequestUserImage;
import com.melvizo.common.controller.account.UserDataReceivedCmd;
import com.melvizo.common.controller.account.UserPremissionRejectCmd;
import com.melvizo.common.controller.analytics.AnalyticsReportCmd;
import com.melvizo.common.controller.analytics.MarketingReportEventCmd;
import com.melvizo.common.controller.auth.AuthConnectCmd;
import com.melvizo.common.controller.auth.AuthFailedCmd;
import com.melvizo.common.controller.auth.AuthOkCmd;
import com.melvizo.common.controller.auth.AuthRetryCmd;
import com.melvizo.common.controller.auth.newuser.AuthExistingUserCmd;
import com.melvizo.common.controller.auth.newuser.AuthNewUserCmd;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.controller.billing.StartBillingServiceCmd;
import com.melvizo.common.controller.billing.StopBillingServiceCmd;
import com.melvizo.common.controller.gameserver.MultizoneKickCmd;
import com.melvizo.common.controller.gameserver.TimeoutGameServerCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerConnectCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerConnectFailedCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerConnectOkCmd;
import com.melvizo.common.controller.gameserver.connect.GameServerRetryCmd;
import com.melvizo.common.controller.gameserver.connect.StartGameServerConnectCmd;
import com.melvizo.common.controller.gameserver.login.GameServerLoginCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerAdminMessageCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerChatCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerConnectionLostMessageCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerConnectionMessageCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerExtensionResponseCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerJoinRoomErrorCmd;
import com.melvizo.common.controller.gameserver.messages.GameServerRoomListUpdateMessageCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsBonusEmptyCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsChallengeStatusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsFrenzyStatusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsFrenzyUpdateCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsGameDialogCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsGameUserInventoryCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsHappyHourStatusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsHappyHourUpdateCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsHourlyBonusCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsLoginErrorCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsLoginOkCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsMoneyUpdateCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsMoneyUpdateSeatCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsNewAchievementsUnlockedCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsUserAchievementsCmd;
import com.melvizo.common.controller.gameserver.messages.extension.SfsUserInventoryCmd;
import com.melvizo.common.controller.general.NotConnectedCmd;
import com.melvizo.common.controller.general.OnActivityResultCmd;
import com.melvizo.common.controller.general.OnSaveInstanceStateCmd;
import com.melvizo.common.controller.general.StartConnectionFlowCmd;
import com.melvizo.common.controller.posts.PostAchievementsCmd;
import com.melvizo.common.controller.posts.PostChallengeCmd;
import com.melvizo.common.controller.posts.PostFrenzyCmd;
import com.melvizo.common.controller.posts.PostHappyHourCmd;
import com.melvizo.common.controller.screens.AssetsLoadReadyGameLobbyCmd;
import com.melvizo.common.controller.screens.AssetsLoadReadySplashLobbyCmd;
import com.melvizo.common.controller.screens.DisplayGameCmd;
import com.melvizo.common.controller.screens.DisplayLoaderGameScreenCmd;
import com.melvizo.common.controller.screens.DisplayLoaderLobbyScreenCmd;
import com.melvizo.common.controller.screens.DisplayLobbyCmd;
import com.melvizo.common.controller.screens.DisplaySplashScreenCmd;
import com.melvizo.common.controller.screens.ReadyLobbyGameCmd;
import com.melvizo.common.controller.sounds.PlayLoopSoundCmd;
import com.melvizo.common.controller.sounds.PlayMusicCmd;
import com.melvizo.common.controller.sounds.PlaySoundCmd;
import com.melvizo.common.controller.sounds.StopMusicCmd;
import com.melvizo.common.controller.sounds.StopSoundCmd;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * The key strings are the only link between senders and these commands, so renaming a key or
 * changing its spelling means senders still using the old name match nothing; the key often
 * differs from the class name it runs.
 */
public class PrepareControllerCmd extends CommonBaseSimpleCommand {

	/**
	 * Order inside this method carries no dependency: registering only stores the mapping, and no
	 * command runs until its name is sent.
	 */
	@Override
	public void execute(final INotification notification) {
		final Facade facade = getFacade();

		// registration commands
		facade.registerCommand("not_connected", new NotConnectedCmd());
		// Outcome keys such as account_check_exists and account_check_not_exists, or
		// account_login_ok and account_login_failed, each have their own command, so the branch
		// taken depends on which name the sender uses.
		facade.registerCommand("account_check", new AccountCheckCmd());
		facade.registerCommand("account_check_exists", new AccountCheckExistsCmd());
		facade.registerCommand("account_check_not_exists", new AccountCheckNotExistsCmd());
		facade.registerCommand("account_login", new AccountLoginCmd());
		facade.registerCommand("account_save", new AccountSaveCmd());
		facade.registerCommand("account_login_ok", new AccountLoginOkCmd());
		facade.registerCommand("account_login_failed", new AccountLoginFailed());
		facade.registerCommand("account_logout", new AccountLogoutCmd());
		facade.registerCommand("on_activity_result", new OnActivityResultCmd());
		facade.registerCommand("on_save_instance_state", new OnSaveInstanceStateCmd());

		facade.registerCommand("common_auth_connect", new AuthConnectCmd());
		// The key common_auth_retry_failed runs AuthRetryCmd, so senders must use this key, not
		// one built from the class name.
		facade.registerCommand("common_auth_retry_failed", new AuthRetryCmd());
		facade.registerCommand("common_auth_ok", new AuthOkCmd());
		// This key, like managed_dialog_request_user_data_failed and
		// managed_dialog_user_permission_reject further down, carries the managed_dialog_ prefix,
		// and the full prefixed string is the name that must be sent.
		facade.registerCommand("managed_dialog_common_auth_failed", new AuthFailedCmd());
		// timeout_game_server sits among the auth keys but runs a command from the gameserver
		// package.
		facade.registerCommand("timeout_game_server", new TimeoutGameServerCmd());

		facade.registerCommand("auth_new_user", new AuthNewUserCmd());
		facade.registerCommand("auth_existing_user", new AuthExistingUserCmd());

		// The game-server connection is spread over separate keys, from start_game_server_connect
		// through the _ok, _failed and retry outcomes, each bound to its own command.
		facade.registerCommand("start_game_server_connect", new StartGameServerConnectCmd());
		facade.registerCommand("game_server_connect", new GameServerConnectCmd());
		facade.registerCommand("game_server_connect_ok", new GameServerConnectOkCmd());
		facade.registerCommand("game_server_connect_failed", new GameServerConnectFailedCmd());
		facade.registerCommand("game_server_retry", new GameServerRetryCmd());
		// game_server_join_room_error_message here and join_room_error further down are different
		// keys bound to different commands, GameServerJoinRoomErrorCmd and JoinRoomErrorCmd.
		facade.registerCommand("game_server_join_room_error_message", new GameServerJoinRoomErrorCmd());
		// The key is game_server_request_login while the class is GameServerLoginCmd.
		facade.registerCommand("game_server_request_login", new GameServerLoginCmd());
		facade.registerCommand("game_server_admin_message", new GameServerAdminMessageCmd());
		facade.registerCommand("game_server_connection_message", new GameServerConnectionMessageCmd());
		facade.registerCommand("game_server_connection_lost_message", new GameServerConnectionLostMessageCmd());
		facade.registerCommand("game_server_room_list_update_message", new GameServerRoomListUpdateMessageCmd());
		// This key must be sent exactly as spelled here, including extention; a sender using any
		// other spelling reaches no command.
		facade.registerCommand("game_server_extention_response_message", new GameServerExtensionResponseCmd());

		// sfs_challenge a line below runs SfsChallengeStatusCmd, so that key leaves out the word
		// status that the class name has.
		facade.registerCommand("sfs_login_ok", new SfsLoginOkCmd());
		facade.registerCommand("sfs_challenge", new SfsChallengeStatusCmd());
		// Like every key, sfs_frenxy_status matches only when sent with exactly this spelling, and
		// it is a separate key from sfs_frenzy_update on the next line.
		facade.registerCommand("sfs_frenxy_status", new SfsFrenzyStatusCmd());
		facade.registerCommand("sfs_frenzy_update", new SfsFrenzyUpdateCmd());
		facade.registerCommand("sfs_game_dialog", new SfsGameDialogCmd());
		facade.registerCommand("sfs_happy_hour_status", new SfsHappyHourStatusCmd());
		facade.registerCommand("sfs_happy_hour_update", new SfsHappyHourUpdateCmd());
		facade.registerCommand("sfs_money_update", new SfsMoneyUpdateCmd());
		facade.registerCommand("sfs_money_update_seat", new SfsMoneyUpdateSeatCmd());
		facade.registerCommand("sfs_hourly_bonus", new SfsHourlyBonusCmd());
		// sfs_user_ineventory and sfs_game_user_inventory are two separate keys for two commands,
		// and the first must be sent spelled as here.
		facade.registerCommand("sfs_user_ineventory", new SfsUserInventoryCmd());
		facade.registerCommand("sfs_game_user_inventory", new SfsGameUserInventoryCmd());
        facade.registerCommand("sfs_login_error", new SfsLoginErrorCmd());
        facade.registerCommand("sfs_bonus_empty", new SfsBonusEmptyCmd());

        // facebook_login and google_login get separate commands, and the user-data outcomes that
        // follow use one plain key and two managed_dialog_ keys.
        facade.registerCommand("facebook_login", new FacebookLoginCmd());
        facade.registerCommand("google_login", new GoogleLoginCmd());
        facade.registerCommand("managed_dialog_request_user_data_failed", new RequestUserDataFailedCmd());
        facade.registerCommand("request_user_data_received", new UserDataReceivedCmd());
        facade.registerCommand("managed_dialog_user_permission_reject", new UserPremissionRejectCmd());

		// The asset-ready keys name the transition: splash_lobby, lobby2game and game2lobby;
		// lobby2game runs ReadyLobbyGameCmd, whose class name does not follow the pattern of the
		// other two.
		facade.registerCommand("asset_load_ready_splash_lobby", new AssetsLoadReadySplashLobbyCmd());
		facade.registerCommand("asset_load_ready_lobby2game", new ReadyLobbyGameCmd());
		facade.registerCommand("asset_load_ready_game2lobby", new AssetsLoadReadyGameLobbyCmd());

		// display
		facade.registerCommand("display_splash_view", new DisplaySplashScreenCmd());
		// display_splash_view, registered just above, is the name PrepareViewCmd's ready callback
		// sends, so it must stay registered under that exact string.
		facade.registerCommand("display_lobby", new DisplayLobbyCmd());
		facade.registerCommand("display_game", new DisplayGameCmd());
		// display_loading_game and display_loading_lobby run the loader screen commands and are
		// separate from display_game and display_lobby.
		facade.registerCommand("display_loading_game", new DisplayLoaderGameScreenCmd());
        facade.registerCommand("display_loading_lobby", new DisplayLoaderLobbyScreenCmd());

		// RequestUserImage, like AccountLoginFailed, has no Cmd suffix in its class name;
		// registerCommand only needs it to be a command object.
		facade.registerCommand("request_user_image", new RequestUserImage());
		facade.registerCommand("get_lobby_data", new GetLobbyDataCmd());

        facade.registerCommand("start_billing_service", new StartBillingServiceCmd());
        facade.registerCommand("stop_billing_service", new StopBillingServiceCmd());

		// register_push_messaging, also sent by PrepareViewCmd's ready callback, sits beside
		// register_gcm and register_adm, each bound to its own command.
		facade.registerCommand("register_gcm", new RegisterGCMCmd());
		facade.registerCommand("register_adm", new RegisterADMCmd());
		facade.registerCommand("register_push_messaging", new RegisterPushMessagingCmd());

		facade.registerCommand("start_connection_flow", new StartConnectionFlowCmd());

		// Public chat is registered here rather than with the other game_server_ message keys
		// above; its place in this list has no effect.
		facade.registerCommand("game_server_public_chat_message", new GameServerChatCmd());

		facade.registerCommand("frenzy_status_dialog", new FrenzyStatusDialogCmd());
		facade.registerCommand("happy_hour_status_dialog", new HappyHourStatusDialogCmd());
        facade.registerCommand("claim_daily_bonus", new ClaimDailyBonusCmd());
        facade.registerCommand("go_to_google_play", new GoToGooglePlayCmd());

		// The key sfs_new_achievement_unlocked is singular while the class name is plural; only
		// the key string is matched.
		facade.registerCommand("sfs_new_achievement_unlocked", new SfsNewAchievementsUnlockedCmd());

        // Post actions
        facade.registerCommand("post_achievement", new PostAchievementsCmd());
        facade.registerCommand("post_frenzy", new PostFrenzyCmd());
        facade.registerCommand("post_happy_hour", new PostHappyHourCmd());
        facade.registerCommand("post_challenge", new PostChallengeCmd());

		// sounds
		facade.registerCommand("play_sound", new PlaySoundCmd());
		facade.registerCommand("play_loop_sound", new PlayLoopSoundCmd());
		facade.registerCommand("stop_sound", new StopSoundCmd());
		facade.registerCommand("play_music", new PlayMusicCmd());
		facade.registerCommand("stop_music", new StopMusicCmd());

        facade.registerCommand("join_room_error", new JoinRoomErrorCmd());
        facade.registerCommand("cash_update", new UpdateCashCmd());
        // launch_room_unlocked runs RoomLocksCmd and room_unlocked_cmd runs RoomUnlockedCmd, so
        // these two similar names lead to different commands.
        facade.registerCommand("launch_room_unlocked", new RoomLocksCmd());
        facade.registerCommand("room_unlocked_cmd", new RoomUnlockedCmd());
        // critical_error, not dialog_critical_error, is the key this table binds to
        // CriticalErrorCmd.
        facade.registerCommand("critical_error", new CriticalErrorCmd());
        
        facade.registerCommand("multizone_kick", new MultizoneKickCmd());
        // funnel_analytics runs AnalyticsReportCmd and tracking_events, two lines down, runs
        // MarketingReportEventCmd; senders use these keys, not names taken from the classes.
        facade.registerCommand("funnel_analytics", new AnalyticsReportCmd());
        
        facade.registerCommand("leave_game_room", new LeaveGameRoomCmd());
        facade.registerCommand("sfs_user_achievements", new SfsUserAchievementsCmd());
        facade.registerCommand("tracking_events", new MarketingReportEventCmd());
        
        facade.registerCommand("level_up", new LevelUpCmd());
        // The key and the class name differ in spelling; only the key string
        // destroying_application is matched.
        facade.registerCommand("destroying_application",new DestroyingApplcationCmd());
        facade.registerCommand("download_image", new DownloadImageCmd());
        
        // register_mix_panel and connect_mix_panel are separate keys with separate commands; the
        // Mixpanel client lives in MixPanelProxy, which PrepareModelCmd has already registered by
        // the time this runs.
        facade.registerCommand("register_mix_panel", new MixPanelRegisterCmd());
        facade.registerCommand("connect_mix_panel", new ConnectMixPanelCmd());
        
        // The promo-dialog check has one key per source, push and url, each bound to its own
        // command.
        facade.registerCommand("check_promo_dialog_from_push", new CheckPromoDialogFromPushCmd());
        facade.registerCommand("check_promo_dialog_from_url", new CheckPromoDialogFromUrlCmd());
    }
}
