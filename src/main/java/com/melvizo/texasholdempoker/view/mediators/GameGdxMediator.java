/*
 * Top-level mediator for the game screen. On register it adds the table mediator and the dialogs
 * mediator for the screen's view. On remove it takes them off in reverse order and wipes the user
 * proxy's poker data before the base removal.
 */
package com.melvizo.texasholdempoker.view.mediators;

import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.mediators.game.GameBaseMediator;
import com.melvizo.common.vo.state.screen.ScreenStateBaseVO;
import com.melvizo.texasholdempoker.model.PokerUserProxy;
import com.melvizo.texasholdempoker.view.components.libgdx.ISoundListener;
import com.melvizo.texasholdempoker.view.components.libgdx.screens.GameScreen;
import com.melvizo.texasholdempoker.view.mediators.dialogs.PokerGdxDialogsMediator;

public class GameGdxMediator extends GameBaseMediator {
	private static final String MED = "game_gdx_mediator";
	private static final String TAG = GameGdxMediator.class.getSimpleName();

	public GameGdxMediator(String mediatorName, IDestroyableView viewComponent,
			ScreenStateBaseVO screenState) {
		super(mediatorName, viewComponent);
	}

	private GameScreen gameScreen() {
		return (GameScreen)getViewComponent();
	}
	@Override
	public void onRegister() {
		super.onRegister();
		Logging.d(TAG, "onRegister");
		// The table mediator is registered first; its own onRegister in turn registers the table's
		// child mediators, including the buttons bar.
		getFacade().registerMediator(new GameTableMediator("game_table_mediator", gameScreen().getGameTable()));
		getFacade().registerMediator(new PokerGdxDialogsMediator("gdx_dialogs_mediator", gameScreen()));
	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		getFacade().removeMediator("gdx_dialogs_mediator");
		getFacade().removeMediator("game_table_mediator");
		// The clear runs only when retrieval returns a proxy, and it runs after the table mediator
		// has been removed, whose own removal already cleared the hand.
		PokerUserProxy pokerUserProxy = (PokerUserProxy)getFacade().retrieveProxy("game_user_proxy");
		if(pokerUserProxy!=null){
			Logging.i(TAG,"seat clear game user data");
			pokerUserProxy.clearPokerUserData();
		}
		super.onRemove();
	}

	private ISoundListener iSoundListener  = new ISoundListener()
	{
		@Override
		public void play(Object object) {
			String message = (String)object;
			sendNotification("play_sound", message);
		}
	};
}
