/*
 * Holds the sound and music flags, set once in the constructor. Note that its argument order is
 * sound first, then music.
 */
package com.melvizo.common.view.dialogs.unmanaged.options;

import com.melvizo.common.vo.base.BaseVO;

public class SoundVO extends BaseVO {
    private boolean isMusicOn;
    private boolean isSoundOn;

    public SoundVO(boolean isSoundOn, boolean isMusicOn) {
        this.isSoundOn = isSoundOn;
        this.isMusicOn = isMusicOn;
    }

    public boolean isSoundOn() {
        return isSoundOn;
    }

    public boolean isMusicOn() {
        return isMusicOn;
    }
}
