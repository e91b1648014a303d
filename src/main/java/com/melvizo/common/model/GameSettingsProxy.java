/*
 * Holds the music and sound on/off flags in a GameSettingsVO that is loaded from the shared
 * preferences when constructed and written back on each change. Both flags default to on when
 * never stored. Changing music also updates the music proxy if one is registered, and turning
 * sound off stops every sound the asset proxy holds.
 */
package com.melvizo.common.model;

import android.content.SharedPreferences;

import com.badlogic.gdx.audio.Sound;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.model.base.CommonBaseProxy;
import com.melvizo.common.vo.GameSettingsVO;

/**
 * A proxy class of the game settings
 */
public class GameSettingsProxy extends CommonBaseProxy {

    private static final String PXY = "game_settings_proxy";
    /**
     * Keys in CommonBaseApplication.commonPrefs; restoreState and updateState must use the same
     * key for a flag.
     */
    private static final String MUSIC_STATE_KEY = "_music_state_key";
    private static final String SOUND_STATE_KEY = "_sound_state_key";
    // ////////////////////////////////////////////////////////////
    // CONSTANTS
    // ////////////////////////////////////////////////////////////
    private static final String TAG = GameSettingsProxy.class
            .getSimpleName();

    public GameSettingsProxy(final String pName) {
        super(pName);
        // restore default settings
        final GameSettingsVO gameSettingsVO = new GameSettingsVO();
        // true is used when the key has never been written, so a fresh install starts with music
        // and sound on.
        gameSettingsVO.setMusicEnabled(restoreState(MUSIC_STATE_KEY, true));
        gameSettingsVO.setSoundEnabled(restoreState(SOUND_STATE_KEY, true));

        // store
        setData(gameSettingsVO);
    }

    private GameSettingsVO getGameSettings() {
        return (GameSettingsVO) getData();
    }

    public boolean isMusicEnabled() {
        return getGameSettings().isMusicEnabled();
    }

    public boolean isSoundEnabled() {
        return getGameSettings().isSoundEnabled();
    }

    /**
     * Updates the in-memory value, persists it, then forwards it to the music proxy only if
     * "music_proxy" is registered.
     */
    public void updateMusicState(final boolean aIsOn) {
        getGameSettings().setMusicEnabled(aIsOn);
        updateState(MUSIC_STATE_KEY, aIsOn);

        if (getFacade().hasProxy("music_proxy")) {
            MusicProxy musicProxy = (MusicProxy) getFacade().retrieveProxy(
                    "music_proxy");
            musicProxy.setEnabled(aIsOn);
        }

    }

    /**
     * Turning sound on does not restart anything; turning it off looks up "asset_proxy" with no
     * hasProxy check, so that proxy must be registered.
     */
    public void updateSoundState(final boolean aIsOn) {
        getGameSettings().setSoundEnabled(aIsOn);
        updateState(SOUND_STATE_KEY, aIsOn);

        // if sounds is turned off, stop all sounds currently playing
        if (!aIsOn) {
            AssetsProxy assetsProxy = ((AssetsProxy) getFacade().retrieveProxy(
                    "asset_proxy"));
            for (Sound sound : assetsProxy.getAllSounds()) {
                sound.stop();
            }
        }
    }

    private boolean restoreState(final String aStateKey, final boolean defValue) {
        final SharedPreferences settings = CommonBaseApplication.commonPrefs;
        // Reads the shared application preferences, which must be initialised before this proxy is
        // built.
        return settings.getBoolean(aStateKey, defValue);
    }

    private void updateState(final String aStateKey, final boolean aIsOn) {
        final SharedPreferences.Editor settingsEditor = CommonBaseApplication.commonPrefs
                .edit();
        settingsEditor.putBoolean(aStateKey, aIsOn);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        settingsEditor.commit();
    }
}
