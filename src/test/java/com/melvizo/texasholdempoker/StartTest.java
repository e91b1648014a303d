/*
 * Checks two launch outcomes under Robolectric: a normal launch must pass the splash screen and
 * reach the login buttons on the lobby screen, and a launch with false as App.launch's first
 * argument must show the unsupported-device dialog, whose OK finishes the activity.
 */
package com.melvizo.texasholdempoker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.melvizo.common.view.components.libgdx.lobby.LoginButtons;
import com.melvizo.common.view.components.libgdx.screens.LobbyScreen;
import com.melvizo.common.view.components.libgdx.screens.SplashScreen;
import com.melvizo.testsupport.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The launcher shows the splash, loads the assets and reaches the login buttons. */
	@Test
	public void launchShowsTheSplashThenTheLoginButtons() {
		final App app = App.launch();
		app.until("the splash screen", () -> app.onScreen(SplashScreen.class));
		// The splash is awaited first, so this wait also proves the order splash then login
		// buttons.
		app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		assertTrue(app.onScreen(LobbyScreen.class));
	}

	/** Without OpenGL ES 2.0 the critical-error dialog shows, and its button exits. */
	@Test
	public void withoutOpenGlEs2TheCriticalErrorDialogExits() {
		final App app = App.launch(false, new Intent(Intent.ACTION_MAIN));
		// No until loop here: the dialog must already be showing right after launch.
		final Dialog dialog = app.dialog();
		assertNotNull(app.describe(), dialog);
		assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("Your device is not supported"));
		app.tap("OK");
		// Tapping OK must finish the activity, not only close the dialog.
		assertTrue(app.activity().isFinishing());
	}
}
