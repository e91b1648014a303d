/*
 * Callback that receives a sound to play, typed only as Object.
 */
package com.melvizo.texasholdempoker.view.components.libgdx;

public interface ISoundListener {
    void play(Object sound);
}
