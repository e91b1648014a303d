package com.melvizo.common.view.dialogs.unmanaged.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melvizo.common.view.components.natives.widgets.CommonToggleButton;
import com.melvizo.common.view.components.natives.widgets.OnToggleListener;

/**
 * A two-state button that swaps its text, text colour and image between an on set and an off set
 * of resource names. A click flips the state and tells the optional listener. setToggle sets the
 * state without telling the listener. The setters for names and colours only store values, so call
 * setToggle after them to repaint.
 */
public class OptionsToggleButton extends CommonToggleButton implements View.OnClickListener {
    /**
     * Both states start with the same names, so on and off look the same until the setters run.
     */
    private String textOnId = "app_name";
    private String textOffId = "app_name";
    private String textOnColor = "white";
    private String textOffColor = "white";
    private String imageOnId = "ic_launcher";
    private String imageOffId = "ic_launcher";
    private OnToggleListener onToggleListener;
    /**
     * Starts false, so the first click turns the button on.
     */
    private boolean isOn;


    public OptionsToggleButton(Context context) {
        this(context, null);
    }

    public OptionsToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The button listens to itself, so another setOnClickListener on it would stop clicks from
        // toggling.
        setOnClickListener(this);
    }

    public void setImagesIds(String imageOnId, String imageOffId) {
        this.imageOnId = imageOnId;
        this.imageOffId = imageOffId;
    }

    public void setTextsIds(String textOnId, String textOffId) {
        this.textOnId = textOnId;
        this.textOffId = textOffId;
    }

    /**
     * The off colour comes first here, the reverse of the on-then-off order of the other setters.
     */
    public void setTextsColors(String textOffColor, String textOnColor) {
        this.textOnColor = textOnColor;
        this.textOffColor = textOffColor;
    }

    /**
     * Does not call the listener, so it suits setting the initial state from stored settings.
     */
    public void setToggle(boolean isOn) {
        this.isOn = isOn;
        if (isOn) {
            setVisualOn();
        } else {
            setVisualOff();
        }
    }

    private void setVisualOn() {
        setToggleText(textOnId);
        setToggleTextColot(textOnColor);
        setToggleImage(imageOnId);
    }

    private void setVisualOff() {
        setToggleText(textOffId);
        setToggleTextColot(textOffColor);
        setToggleImage(imageOffId);
    }

    /**
     * Visuals change before the flag, and the listener gets the new state: from off, the on set
     * shows, isOn becomes true and toggle(true) is called.
     */
    public void toggleButton() {
        if (isOn) {
            setVisualOff();
            isOn = false;
            if (null != onToggleListener) {
                onToggleListener.toggle(false);
            }
        } else {
            setVisualOn();
            isOn = true;
            if (null != onToggleListener) {
                onToggleListener.toggle(true);
            }
        }
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

    @Override
    public void onClick(View v) {
        toggleButton();
    }
}
