package com.melvizo.texasholdempoker;

import com.melvizo.common.view.components.libgdx.lobby.LoginButtons;
import com.melvizo.testsupport.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the game under Robolectric with the stand-in server running, runs it until
 * the lobby's connecting screen offers the login buttons (or a minute has passed), and prints what
 * the user sees. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		final App app = App.launch();
		// Printed in finally, so the screen is described even when the wait runs out.
		try {
			app.until("the login buttons", () -> app.find(LoginButtons.class) != null);
		} finally {
			System.out.println(app.describe());
		}
	}
}
