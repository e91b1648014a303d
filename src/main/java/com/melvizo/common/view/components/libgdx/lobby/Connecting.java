/*
 * Connecting overlay: a logo and a spinner centred on the virtual stage, with login buttons and
 * loading text near the bottom of the screen and the login buttons hidden at first. startSpinner
 * and stopSpinner start and stop an endless rotation on the spinner, and a flag ensures repeated
 * starts add no duplicate action. destroy detaches the logo, spinner and loading text.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class Connecting extends BaseGroup
{
	private static final String TAG = "Connecting";

	private Image logo;
	private Spinner spinner;
	private LoginButtons loginButtons;
	private LoadingText loadingText;

	private Action action = null;

	private boolean isStaeted = false;




	/*------------------------------------------------------------------------------
	 * ##### constructors
	 *----------------------------------------------------------------------------*/
	public Connecting(BaseScreen baseScreen)
	{
		spinner = new Spinner(baseScreen.findRegion("loader_sunburst_animation_single"));
		Logging.i(TAG, "logo " + baseScreen.getStage().getScreenWidth());
		Logging.i(TAG, "logo " + baseScreen.getStage().getScreenRight());
		Logging.i(TAG, "logo " + baseScreen.getStage().getVirtualWidth());
		logo = new Image(baseScreen.findRegion("splashscreen_bestcasino_logo"));
		Logging.i(TAG, "@logo " + logo);
		logo.setPosition(baseScreen.getStage().getVirtualWidth() / 2 - logo.getWidth() / 2,
						baseScreen.getStage().getVirtualHeight()/2 - logo.getHeight()/2);
		logo.setOrigin(logo.getWidth() / 2, logo.getHeight() / 2);
		spinner.setPosition(baseScreen.getStage().getVirtualWidth() / 2 - spinner.getWidth() / 2,
						baseScreen.getStage().getVirtualHeight()/2 - spinner.getHeight()/2);
		// The spinner pivots about its top centre, not about its middle as the logo does.
		spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight());

		loginButtons = new LoginButtons(baseScreen);
		loginButtons.setY((baseScreen.getStage().getScreenBottom() + GdxUtils.getReal(10)));

		loadingText = new LoadingText(baseScreen);
		loadingText.setY((baseScreen.getStage().getScreenBottom() + GdxUtils.getReal(30)));

		// The spinner is added before the logo, so the logo draws over it.
		addActor(spinner);
		addActor(logo);
		addActor(loginButtons);
		addActor(loadingText);
		// The login buttons start hidden and can be shown later through getLoginButtons.
		getLoginButtons().setVisible(false);
	}





	/*------------------------------------------------------------------------------
	 * ##### getters
	 *----------------------------------------------------------------------------*/
	public LoadingText getLoadingText() { return loadingText; }



	public LoginButtons getLoginButtons()
	{
		return loginButtons;
	}



	public void startSpinner()
	{
		// Without this flag, a second call would stack another rotation action on the spinner.
		if(!isStaeted) {
			isStaeted = true;
			spinner.addAction(getAction());
			Logging.i(TAG, "spinner started");
		}
	}



	private Action getAction()
	{
		if( action == null)
		{
			// A repeat count of -1 repeats forever. Turning -5 degrees every 0.05 s gives 100
			// degrees per second clockwise.
			action = Actions.repeat(-1, Actions.rotateBy(-5.0f, 0.05f));
		}

		return action;
	}



	public void stopSpinner()
	{
		// Actor.clear removes the spinner's actions and listeners. Dropping action makes the next
		// startSpinner build a fresh one instead of reusing the detached action.
		spinner.clear();
		action = null;
		isStaeted = false;
		Logging.i(TAG, "spinner stopped");
	}





	/*------------------------------------------------------------------------------
	 * ##### override methods
	 *----------------------------------------------------------------------------*/
	@Override
	public void destroy()
	{
		loadingText.remove();
		loadingText.destroy();
		spinner.remove();
		logo.remove();
		logo = null;
		spinner = null;
		action = null;
	}
}
