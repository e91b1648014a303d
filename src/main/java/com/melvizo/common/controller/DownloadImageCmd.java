/*
 * Downloads a seat player's large picture as a thumbnail. The DownloadImageVO in the body supplies
 * the seat, the requested size and the names of the success and failure notifications. The VO is
 * passed to ThumbnailUtil and comes back in the callback, so the listener knows which notification
 * to send and for which seat.
 */
package com.melvizo.common.controller;

import android.app.Activity;

import com.melvizo.common.abc.ProxyNames;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.ActivityContextProxy;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.ThumbnailUtil;
import com.melvizo.common.vo.BaseSeatVO;
import com.melvizo.common.vo.DownloadImageVO;

import java.net.URL;

import org.puremvc.java.multicore.interfaces.INotification;

public class DownloadImageCmd extends CommonBaseSimpleCommand {

	private static final String TAG = DownloadImageCmd.class.getSimpleName();
	private static final String CMD = "download_image";

	
	/**
	 * One listener per command instance; it relies on resultData being the DownloadImageVO passed
	 * to downloadThumbnail.
	 */
	ThumbnailUtil.IThumbnailListener thumbnailListener = new ThumbnailUtil.IThumbnailListener() {
		
		@Override
		public void onDownloadOk(Object resultData) {
			DownloadImageVO  tmpData   = (DownloadImageVO) resultData;  
			sendGameNotification(tmpData.getDownloadOkMessage(), tmpData.getBaseSeatVO());
		}
		
		@Override
		public void onDownloadError(Object resultData) {
			DownloadImageVO  tmpData   = (DownloadImageVO) resultData;  
			sendGameNotification(tmpData.getDownloadFailedMessage(), tmpData.getBaseSeatVO());
		}
	};
	
	@Override
	public void execute(INotification notification) {
		super.execute(notification);
		ActivityContextProxy	cp  	  = (ActivityContextProxy) getFacade().retrieveProxy(ProxyNames.ACTIVIY_CONTEXT_PROXY);
		Activity activity = cp.getActivityContext().getActivity();
		DownloadImageVO tmpData = (DownloadImageVO) notification.getBody();
		// Guest image URL from the app manifest metadata, falling back to an empty string when the
		// key is absent; it is forwarded to NetUtil.parseServerUrl along with the picture URL.
		String guestImgUrl = (String) MetaDataReader.getMetaDataValue(activity, 
																	  "guestImageUrl",
																	  "");
		
		downloadImage(tmpData, guestImgUrl);

	}

	private void downloadImage(DownloadImageVO tmpData, String guestImgUrl) {
		BaseSeatVO seatVo = tmpData.getBaseSeatVO();
		// Width and height are cast to int, so fractional sizes are truncated: 64.9 becomes 64.
		URL serverUrl = NetUtil.parseServerUrl(seatVo.getPicLargeUrl(),
				(int) tmpData.getImageWidth(),
				(int) tmpData.getImageHeight(), 
				seatVo.getCid(), 
				guestImgUrl);
		
		ThumbnailUtil.downloadThumbnail(serverUrl,
										ThumbnailUtil.getPlayerPath(seatVo.getSeatNumber()),
										thumbnailListener,
										tmpData);
	}

}
