/*
 * Callback through which a lobby gallery reports the clicked room configuration.
 */
package com.melvizo.common.view.interfaces;

import com.melvizo.common.vo.base.BaseGameRoomConfigVO;

public interface ILobbyGallery {

    void onClick(BaseGameRoomConfigVO roomConfigVO);

}
