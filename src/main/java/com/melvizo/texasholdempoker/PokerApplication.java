/*
 * Stores and reads one boolean flag in the shared preferences object inherited from the base
 * application class.
 */
package com.melvizo.texasholdempoker;

import android.content.SharedPreferences;

import com.melvizo.common.CommonBaseApplication;

public class PokerApplication extends CommonBaseApplication {

	public static final String BIG_WIN_FLAG = "big_win_flag";
	
	public static void storeBigWinFlag(boolean isBigWin) {
		SharedPreferences.Editor editor = commonPrefs.edit();
		editor.putBoolean(BIG_WIN_FLAG, isBigWin);
		editor.commit();
	}
	
	public static final boolean getBigWinFlag() {
		// Returns false until storeBigWinFlag has stored a value.
		return commonPrefs.getBoolean(BIG_WIN_FLAG, false);
	}
}
