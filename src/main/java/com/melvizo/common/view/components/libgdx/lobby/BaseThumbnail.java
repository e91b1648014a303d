/*
 * Draws a user profile picture inside a frame near the screen's bottom-left corner. The
 * constructor fixes the position and the frame region. Nothing appears until createImage sets a
 * picture or its fallback, after which draw paints the picture inset within the frame.
 */
package com.melvizo.common.view.components.libgdx.lobby;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;

public class BaseThumbnail extends BaseGroup
{
	private static final String TAG = "BaseThumbnail";

	protected static final float THUMBNAIL_START_X = 10;
	protected static final float THUMBNAIL_START_Y = 10;
	protected static final int USER_PROFILE_IMAGE_SIZE = 40;

	protected TextureRegion thumbnailFrame;
	protected TextureRegion thumbnailRegion = null;
	protected int imageSize;


	private BaseScreen baseScreen;




	/*------------------------------------------------------------------------------
	 * ##### constructor
	 *----------------------------------------------------------------------------*/
	public BaseThumbnail(BaseScreen baseScreen)
	{
		this.baseScreen = baseScreen;
		// Offsets of 10 units from the screen's left and bottom edges, scaled by GdxUtils.getReal.
		setX(baseScreen.getStage().getScreenLeft() + GdxUtils.getReal(THUMBNAIL_START_X));
		setY(baseScreen.getStage().getScreenBottom() + GdxUtils.getReal(THUMBNAIL_START_Y));

		thumbnailFrame = baseScreen.findRegion("lobby_frame_facebook_photo");
		imageSize = USER_PROFILE_IMAGE_SIZE;
	}




	public void createImage(String path)
	{
		// When loading from the user image path yields null, the default icon region is used
		// instead, so draw normally has something to show after this call.
		thumbnailRegion = ThumbnailUtil.createImageFromFile(ThumbnailUtil.getUserImagePath(path));

		if(thumbnailRegion == null)
		{
			thumbnailRegion = (baseScreen.findRegion("user_icon_facebook"));
		}
	}



	/*------------------------------------------------------------------------------
	 * ##### override methods
	 *----------------------------------------------------------------------------*/
	@Override
	public void draw(Batch spriteBatch, float parentAlpha)
	{
		// The frame is skipped too until createImage has run. super.draw is never called, so
		// children of this group are not drawn.
		if (thumbnailRegion == null)
		{
			return;
		}

		float smallImageStartX = getX();
		float smallImageStartY = getY();

		{
			// The picture is inset 3 units and sized imageSize (40) units, both scaled. The frame
			// is drawn afterwards at its own region size, so it covers the picture wherever they
			// overlap.
			spriteBatch.draw(thumbnailRegion,
					smallImageStartX + GdxUtils.getReal(3),
					smallImageStartY + GdxUtils.getReal(3),
					GdxUtils.getReal(imageSize),
					GdxUtils.getReal(imageSize));
		}

		spriteBatch.draw(thumbnailFrame, getX(), getY());
	}



	@Override
	public void destroy()
	{
		thumbnailRegion = null;
		thumbnailFrame = null;
	}
}
