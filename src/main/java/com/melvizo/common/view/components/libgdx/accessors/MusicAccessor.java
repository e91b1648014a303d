/*
 * Lets the tween engine fade music volume on an AndroidMusic. The type id picks the volume that
 * the engine takes as the current one, and writing a value sets the volume directly.
 */
package com.melvizo.common.view.components.libgdx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.backends.android.AndroidMusic;

public class MusicAccessor implements TweenAccessor<AndroidMusic> {
    private static final String TAG = MusicAccessor.class.getSimpleName();
    /**
     * The volume reported as current for VOLUME_ON.
     */
    private static final float FADE_IN_START_VOLUME = 0.5f;

    public static final int VOLUME_ON = 1;
    public static final int VOLUME_OFF = 0;

    /**
     * Ignores the music's real volume and returns a fixed one: 0 for VOLUME_OFF and 0.5 for
     * VOLUME_ON. A Tween.to with VOLUME_ON therefore starts at half volume.
     */
    public int getValues(final AndroidMusic target, final int tweenType, final float[] returnValues) {
        switch (tweenType) {
            case VOLUME_OFF:
                returnValues[0] = 0f;
                return 1;
            case VOLUME_ON:
                returnValues[0] = FADE_IN_START_VOLUME;
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Both types set the volume the same way. Only the value returned by getValues differs.
     */
    public void setValues(final AndroidMusic target, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case VOLUME_OFF:
                target.setVolume(newValues[0]);
                break;
            case VOLUME_ON:
                target.setVolume(newValues[0]);
                break;
        }
    }
}
