/*
 * Base class for lobby gallery mediators. It fills the Gallery view from a LobbyGalleryVO,
 * forwards room clicks as a notification whose name each subclass supplies, and scrolls to the
 * last room in list order that the player's coins qualify for. onRegister adds nothing, so a
 * subclass has to call initialize itself. onRemove clears the room click listener.
 */
package com.melvizo.common.view.mediators.lobby.main;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.Formatter;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.gallery.Gallery;
import com.melvizo.common.view.interfaces.IDestroyableView;
import com.melvizo.common.view.interfaces.ILobbyGallery;
import com.melvizo.common.view.mediators.base.CommonBaseGdxMediator;
import com.melvizo.common.vo.LobbyGalleryItemVO;
import com.melvizo.common.vo.LobbyGalleryVO;
import com.melvizo.common.vo.base.BaseGameRoomConfigVO;

import java.util.ArrayList;

public abstract class LobbyGalleryGdxMediator extends CommonBaseGdxMediator {

	private static final String TAG = LobbyGalleryGdxMediator.class.getSimpleName();
	private static final String MED = "lobby_main_navigation_mediator";

	public LobbyGalleryGdxMediator(final String mediatorName, final IDestroyableView viewComponent) {
		super(mediatorName, viewComponent);
	}

	protected Gallery getGallery() {
		return (Gallery) getViewComponent();
	}

	@Override
	public void onRegister() {
		super.onRegister();
	}

	/**
	 * Not called from this class; subclasses call it once they have gallery data.
	 */
	protected void initialize(LobbyGalleryVO lobbyGalleryVO) {
		final ArrayList<LobbyGalleryItemVO> itemsList = lobbyGalleryVO.getArrayList();
		getGallery().initGalleryScroller(itemsList);
		getGallery().setGalleryRoomClickListener(new ILobbyGallery() {
			@Override
			public void onClick(final BaseGameRoomConfigVO baseGameRoomConfigVO) {
				// Clicks on items with no room config send nothing.
				if (baseGameRoomConfigVO != null) {
					sendNotification(itemClickNotificationName(), baseGameRoomConfigVO);
				}
			}
		});
		// set selection

		initScrollPane(itemsList);
	}

	protected void initScrollPane(final ArrayList<LobbyGalleryItemVO> itemsList) {
		final GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
		// Available money is converted with Formatter.getPresentationMoney before each room's
		// isShouldBeSelected check.
		final long amountOfCoins = Formatter.getPresentationMoney(gameUserProxy.getCurrentAvailableMoney());
		int selectedDistance = 0;

		// Walks the list in order: items without a config are skipped, each qualifying room sets
		// selectedDistance to its index, and the first non-qualifying one stops the walk. Example:
		// if rooms with index 0 and 1 qualify and index 2 does not, the page is 1.
		for (final LobbyGalleryItemVO vo : itemsList) {
			final BaseGameRoomConfigVO baseGameRoomConfigVO = vo.getVO();
			if (baseGameRoomConfigVO == null)
				continue;
			else {
				final boolean shouldBeSelected = baseGameRoomConfigVO.isShouldBeSelected(amountOfCoins);
				if (shouldBeSelected)
					selectedDistance = baseGameRoomConfigVO.getIndex();
				else
					break;
			}
		}
		// Stays 0 when the list is empty or the first room with a config does not qualify.
		getGallery().setCurrentPage(selectedDistance);
	}

	@Override
	public void onRemove() {
		Logging.d(TAG, "onRemove");
		getGallery().setGalleryRoomClickListener(null);
		super.onRemove();
	}

	/**
	 * Name of the notification sent with the clicked room's config.
	 */
	protected abstract String itemClickNotificationName();

}
