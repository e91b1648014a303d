/*
 * Row with two toggle buttons, one for sound effects and one for music, that turns each toggle
 * into an on or off click value for the stored listener. initialization runs from the base
 * constructor. It inflates the layout, binds both toggles, sets their images, texts and colours by
 * resource name, and attaches the listeners. setParams then shows the saved state, and recycle
 * drops both references before the child views are cleared.
 */
package com.melvizo.common.view.dialogs.unmanaged.options.rows;

import android.content.Context;
import android.util.AttributeSet;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.natives.widgets.OnToggleListener;
import com.melvizo.common.view.dialogs.unmanaged.options.OptionsToggleButton;
import com.melvizo.common.view.dialogs.unmanaged.options.eOptionsItemClicked;
import com.melvizo.common.view.dialogs.unmanaged.options.rows.base.OptionsBaseRow;

public class OptionsMusicRow extends OptionsBaseRow {
    // log
    private static final String TAG = "OptionsMusicRow";
    // toggle buttons
    private OptionsToggleButton soundToggleButton;
    private OptionsToggleButton musicToggleButton;

    public OptionsMusicRow(Context context) {
        this(context, null);
    }

    public OptionsMusicRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsMusicRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs initialization to have run, which the constructor ensures. After recycle both fields
     * are null, so a call then throws NullPointerException.
     */
    public void setParams(boolean soundOn, boolean musicOn) {
        soundToggleButton.setToggle(soundOn);
        musicToggleButton.setToggle(musicOn);
    }

    @Override
    protected void initialization(final Context context) {
        inflate("options_sound_row_layout");
        // toggle buttons
        soundToggleButton = (OptionsToggleButton) findViewById("optionsSoundFXToggleButton");
        musicToggleButton = (OptionsToggleButton) findViewById("optionsMusicToggleButton");
        soundToggleButton.setImagesIds("dialog_sound_on", "dialog_sound_off");
        soundToggleButton.setTextsIds("options_soundfx_on", "options_soundfx_off");
        soundToggleButton.setTextsColors("options_off", "options_on");
        musicToggleButton.setImagesIds("dialog_music_on", "dialog_music_off");
        musicToggleButton.setTextsIds("options_music_on", "options_music_off");
        musicToggleButton.setTextsColors("options_off", "options_on");
        // On maps to SOUND_ON_CLICKED and off to SOUND_OFF_CLICKED, and the music listener below
        // follows the same pattern with the MUSIC values.
        soundToggleButton.setOnToggleListener(new OnToggleListener() {
            @Override
            public void toggle(boolean on) {
                Logging.d(TAG, "sound toggled " + on);
                // Skipped while no listener is set, so toggles before setClickListener are only
                // logged.
                if (clickListener != null) {
                    if (on) {
                        clickListener.onClick(context, eOptionsItemClicked.SOUND_ON_CLICKED);
                    } else {
                        clickListener.onClick(context, eOptionsItemClicked.SOUND_OFF_CLICKED);
                    }
                }
            }
        });
        musicToggleButton.setOnToggleListener(new OnToggleListener() {
            @Override
            public void toggle(boolean on) {
                Logging.d(TAG, "music toggled " + on);
                if (clickListener != null) {
                    if (on) {
                        clickListener.onClick(context, eOptionsItemClicked.MUSIC_ON_CLICKED);
                    } else {
                        clickListener.onClick(context, eOptionsItemClicked.MUSIC_OFF_CLICKED);
                    }
                }
            }
        });
    }

    @Override
    public void recycle() {
        // The references are cleared before super.recycle removes the child views.
        soundToggleButton = null;
        musicToggleButton = null;
        super.recycle();
    }
}
