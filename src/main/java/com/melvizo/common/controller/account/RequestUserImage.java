/*
 * Fetches the logged-in user's profile thumbnail when needed and tells the game whether it is
 * ready. It reads the user id and image URL from the "account_proxy" proxy. It then compares the
 * account type stored by ProfileImageManager with the proxy's class name to decide whether the
 * image already on external storage can be kept. Downloads go through ThumbnailUtil with one
 * shared listener, which updates ProfileImageManager and sends a game notification.
 */
package com.melvizo.common.controller.account;

import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.account.AccountBaseProxy;
import com.melvizo.common.model.account.ProfileImageManager;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.utils.GdxUtils;

import java.net.URL;

import org.puremvc.java.multicore.interfaces.INotification;

public class RequestUserImage extends CommonBaseSimpleCommand
{
    private static final String TAG = RequestUserImage.class.getSimpleName();
    private static final String CMD = "request_user_image";

    private static final float USER_PROFILE_IMAGE_SIZE = 64.0f;
    /**
     * The listener is built once per command instance. On success it records a bitmap timestamp
     * before reporting ready; on failure it clears the saved image data before reporting failure.
     */
    ThumbnailUtil.IThumbnailListener thumbnailListener;

    public RequestUserImage()
    {
        thumbnailListener = new ThumbnailUtil.IThumbnailListener()
        {

            @Override
            public void onDownloadOk( Object data )
            {
                ProfileImageManager.saveBitmapTimestamp();
                sendGameNotification( "lobby_image_ready" );
            }

            @Override
            public void onDownloadError( Object data )
            {
                ProfileImageManager.cleanImageData();
                sendGameNotification( "lobby_image_failed" );
            }
        };
    }

    @Override
    public void execute( INotification notification )
    {
        super.execute( notification );

        // Without a registered account proxy, or without user data received, the error is reported
        // and nothing is downloaded.
        if( !getFacade().hasProxy( "account_proxy" ) )
        {
            ErrorUtils.exception( new Exception( "no account proxy found!" ) );
            return;
        }

        AccountBaseProxy baseProxy = (AccountBaseProxy) getFacade().retrieveProxy(
                "account_proxy" );

        if( !baseProxy.hasUserData() )
        {
            ErrorUtils.exception( new Exception( "account proxy is registered, but no data received for the user" ) );
            return;
        }

        String userId = baseProxy.getUserDataId();
        // Asks for a square image whose side is 64 passed through GdxUtils.getReal.
        URL url = baseProxy.getImageUrl( GdxUtils.getReal( USER_PROFILE_IMAGE_SIZE ),
                GdxUtils.getReal( USER_PROFILE_IMAGE_SIZE ) );

        // A null URL means no download and no ready or failed notification.
        if( url == null )
            return;

        String currentSocialType = baseProxy.getClass().getSimpleName();
        // If the stored type differs from the current class name, the else branch saves the new
        // type and downloads regardless of any cached file.
        if( ProfileImageManager.isImageAccountTypeMatchInSharedPreferences( currentSocialType ) )
        {
            if( !ProfileImageManager.isImageExistInExternal( userId ) )
            {
                Logging.d( TAG, "no image in external" );
                ThumbnailUtil.downloadThumbnail( url,
                        ThumbnailUtil.getUserImagePath( userId ), thumbnailListener, null );
            }
            else
            {
                // An existing file is downloaded again only once ProfileImageManager reports it
                // expired; otherwise no notification is sent.
                if( ProfileImageManager.isBitmapExpired() )
                {
                    Logging.d( TAG, "bitmap expired" );
                    ThumbnailUtil.downloadThumbnail( url,
                            ThumbnailUtil.getUserImagePath( userId ), thumbnailListener, null );
                }
                else
                {
                    Logging.d( TAG, "bitmap exist in External and valid" );
                }
            }
        }
        else
        {
            Logging.d( TAG, "changing image" );
            ProfileImageManager.saveBitmapAccountType( currentSocialType );
            ThumbnailUtil
                    .downloadThumbnail( url, ThumbnailUtil.getUserImagePath( userId ),
                            thumbnailListener, null );
        }

    }
}
