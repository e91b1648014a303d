package com.melvizo.common.model.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvizo.common.model.GameUserProxy;
import com.melvizo.common.utils.NetUtil;
import com.melvizo.common.utils.OpenGraphUtil;
import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.utils.connection.HttpConnectionManager.IConnectionListener;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.vo.ActivityContextVO;
import com.melvizo.common.vo.GameUserVO;
import com.melvizo.common.vo.SocialUserData;
import com.melvizo.common.vo.friends.FriendToInviteVO;
import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is responsible of all hard core functionality toward the facebook API: login, user data, friends,
 * requests dialogs and open graph posts.
 */
public class FacebookAccountProxy extends AccountBaseProxy {

	private static final String TAG = "FacebookAccountProxy";

	/**
	 * FACEBOOK authentication type.
	 */
	private static final String FACEBOOK_OAUTH_TYPE = "1";

    /**
     * Facebook is a applications friends request data
     */
    public static final String REQUEST_DATA_INVITE = "req_type: 5";

    /**
     * Facebook send gift to friends who play the game (inside) request data
     */
    public static final String REQUEST_DATA_GIFT = "req_type: 6";

    private static final List<String> LOGIN_PERMISSIONS = Arrays.asList("user_birthday", "email");
    private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");
    private static final List<String> INVITABLE_PERMISSIONS = Arrays.asList("user_friends");
	private int invitable_friend_image_width;
	private int invitable_friend_image_height;

	/**
	 * Facebook session bundle. it should saved onSaveInstanceState. every time the activity restore it
	 * should restore it.
	 *
	 */
	private Bundle savedInstanceState;


	/**
	 * Construct FacebookAccountProxy.
	 *
	 * @param proxyName
	 *            String name of the proxy.
	 * @param activityContextVO
	 *            holds the activity owning this proxy and its saved state bundle.
	 */
	public FacebookAccountProxy(String proxyName, ActivityContextVO activityContextVO) {
		super(proxyName, activityContextVO.getActivity(), FACEBOOK_OAUTH_TYPE);
		Logging.d(TAG, "facebook proxy created");
		savedInstanceState = activityContextVO.getBundle();
		
		invitable_friend_image_width = ResourceUtil.getDimensionPixelSize(getActivity(), "FacebookImageWidth");
		invitable_friend_image_height = ResourceUtil.getDimensionPixelSize(getActivity(), "FacebookImageHight");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Session.saveSession(Session.getActiveSession(), outState);
	}

	/**
	 * this section deals with the proxy login process.
	 */
    /**
     * Session Status Call back interface, which primarily purpose is to get callback from facebook media
     * when a session is active
     */
	private Session.StatusCallback sessionLoginCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {

			Logging.d(TAG, "at facebook account manager sessionLoginCallback: session state = " + state);

			// Only the opened states and the failed login state are handled. Other intermediate
			// states such as OPENING are ignored, and the callback stays registered until the
			// session opens.
			switch (state) {
			case OPENED:
			case OPENED_TOKEN_UPDATED:

			    // once the session is opened, the login callback is no longer needed.
				session.removeCallback(this);
				
				// Remembers this account as the last used one.
				AccountProxyFactory.saveLastUsedAccount(TAG);
				sendGameNotification("account_login_ok");
				break;
			case CLOSED_LOGIN_FAILED:
				// A failed login clears the stored token and the remembered account type, so the
				// next doLogin starts from a fresh session rather than reusing the failed one.
				session.closeAndClearTokenInformation();
				AccountProxyFactory.clearAccountType();
				sendGameNotification("account_login_failed");
			// CLOSED_LOGIN_FAILED has no break, so it falls into the empty default. Any code added
			// to default would also run after a failed login.
			default:
			}
		}
	};

    /**
     * App friend request interface
     */
    private interface OnAppFriendsRequestFinished {

        void onFinished(IConnectionListener listener, List<FriendToInviteVO> friends);

        void onDataFailed(IConnectionListener listener, String error);

    }
	
	/**
	 * invite friends request finished call back 
	 */
	private OnAppFriendsRequestFinished onAppFriendsRequestFinished = new OnAppFriendsRequestFinished() {

		@Override
		public void onFinished(IConnectionListener listener, List<FriendToInviteVO> appFriends) {
			inviteFriendsRequest(listener, appFriends, true);
		}

		@Override
		public void onDataFailed(IConnectionListener listener, String error) {
			Logging.e(TAG, "Loading facebook app friends failed " + error);
			inviteFriendsRequest(listener, null, false);
		}
	};
	
	/**
	 * the call back when getting a permission dialog response from facebook
	 */
	private Session.StatusCallback invitePermissionCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if(session.getPermissions().containsAll(INVITABLE_PERMISSIONS)){
				sendGameNotification("invite_friends_permission_granted");
			}
			else{
				sendGameNotification("invite_friends_permission_declained");
			}
		}
	};
	
	/**
	 * the facebook login process. 1. if the active session is NOT null and OPENED is will remove any callback which related to
	 * this session. 2. in the case that the session is NOT null and was CLOSED or state is OPENING its closed with remove
	 * active session. 3. if the session is null it will create a new session. if the session restored from saved
	 * instance state then the state should be CREATED_TOKEN_LOADED then make openForRead. otherwise if not opened and
	 * not closed same openForRead, else open an active session.
	 */
	private void loginProcess() {
		try {
			Session session = Session.getActiveSession();

			// if there is an active session
			if (session != null && session.isOpened()) {
			    
				Logging.i(TAG, "session is NOT null and OPENED: " + session.getState());
                session.removeCallback(sessionLoginCallback);
                AccountProxyFactory.saveLastUsedAccount(TAG);
                sendGameNotification("account_login_ok");
                return;
			} else if (session != null && (session.isClosed() || session.getState() == SessionState.OPENING)) {
			    
				Logging.d(TAG, "session is NOT null and CLOSED: " + session.getState());
				session.closeAndClearTokenInformation();
				Session.setActiveSession(null);
				
				session = null;
			}

			// if session is null
			if (session == null) {
			    
				Logging.d(TAG, "session IS null");
				// check if you have saved instance state.
				if (savedInstanceState != null) {
					// Restoring from the saved bundle lets a token cached before an activity
					// restart be reused without showing the login UI again.
					session = Session.restoreSession(getActivity(), null, null, savedInstanceState);
					Logging.d(TAG, "restoreSession: " + (session == null ? "null" : session.getState()));
				}

				// if the restore session did not restore.
				if (session == null) {
					session = new Session(getActivity());
					Logging.d(TAG, "create new session: " + session.getState());
				}

				Session.setActiveSession(session);

				// if session restored from state and the session state is CREATED_TOKEN_LOADED then
				// called openForRead.
				if (session.getState() == SessionState.CREATED_TOKEN_LOADED) {
				    
                    Logging.d(TAG, "openForRead: " + session.getState());
                    openFBRequest(session);
    				return;
				}
			}
			// A session that is neither opened nor closed (for example CREATED) can be opened with
			// openForRead on the existing instance. Otherwise openActiveSession creates and opens
			// a new active session, with UI allowed.
			if (!session.isOpened() && !session.isClosed()) {
			    
                Logging.d(TAG, "!session.isOpened() && !session.isClosed() openForRead: " + session.getState());
                openFBRequest(session);
            }
            else {
                
                Logging.d(TAG, "openActiveSession: " + session.getState());

                Session.openActiveSession(getActivity(), true, sessionLoginCallback);
            }
		} catch (FacebookException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
     * Initiate the session as a Read Request
     * 
	 * @param session
	 */
	private void openFBRequest(Session session) {
		
		Session.OpenRequest openRequest = new Session.OpenRequest(getActivity());

		List<String> permissions = new ArrayList<String>(session.getPermissions());
		List<String> dPermissions = new ArrayList<String>(session.getDeclinedPermissions());
		List<String> loginPermissions = new ArrayList<String>(LOGIN_PERMISSIONS);
		
        // If every login permission was already granted, or every one was declined, none are asked
        // for again, so the user is not shown a permission screen they have already answered. For
        // example, if email was declined and user_birthday is missing, only user_birthday is
        // requested.
        if (permissions.containsAll(LOGIN_PERMISSIONS) || dPermissions.containsAll(LOGIN_PERMISSIONS)) {
            // session already has those permissions, so no need to request them.
            loginPermissions.clear();
        }
        else {
			// permissions not already given... 
			loginPermissions.removeAll(permissions);
			loginPermissions.removeAll(dPermissions);
		}

		// Permissions are set only when something is still missing. An empty list would leave the
		// SDK defaults in place anyway.
		if(!loginPermissions.isEmpty()) {
		    openRequest.setPermissions(loginPermissions);
		}
        openRequest.setCallback(sessionLoginCallback);
        session.openForRead(openRequest);
		
	}
	
	/**
     * Runs the login process on the UI thread.
	 */
	@Override
	public void doLogin() {
		// Session opening and the dialogs it may start must run on the UI thread, so the login is
		// posted there whatever thread doLogin is called on.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loginProcess();
			}
		});

	}

	/**
     * Facebook log out process
	 */
	@Override
	public void doLogout() {
		Session session = Session.getActiveSession();
		if (session != null && !session.isClosed()) {
			session.removeCallback(invitePermissionCallback);
			session.closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
	}
	
	/**
     * @return String accessToken if session is active otherwise an empty string
	 */
	@Override
	public String getAccessToken() {
		Session s = Session.getActiveSession();
		if(s == null){
			// No active session gives an empty string rather than null. If a session exists, its
			// own token value is returned as it is.
			return "";
		}
		return s.getAccessToken();
	}
	
	/**
     * Create a RequestAsyncTask which executes it self and retrieve the user data asynchronous.
	 */
    private void userDataProcess() {
        Request.executeBatchAsync(Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() {

			@Override
			public void onCompleted(GraphUser user, Response response) {
            
                // if there is a response without any error.
				if (response != null && response.getError() == null) {
                    
                     Logging.i(TAG, "request me response: " + response.toString());
                     GraphObject resource = response.getGraphObject();
                     
					try {
                        
						JSONObject jsonMe = resource.getInnerJSONObject();
                        // getString throws when "id" is missing. The catch below then treats the
                        // whole response as failed, while the other fields fall back to empty
                        // strings.
                        String id = jsonMe.getString("id");
                        String name = jsonMe.optString("name", "");
                        String birthday = jsonMe.optString("birthday", "");
                        String gender = jsonMe.optString("gender", "");
                        String email = jsonMe.optString("email", "");
                       
                        setUserData(new SocialUserData(id, name, birthday, gender, email, getAuthType()));

                        sendGameNotification("request_user_data_received");
					} catch (Exception error) {
						Logging.d(TAG, error.getMessage());
						// Any failure while parsing the user data clears the token, so the next
						// login has to authenticate again rather than reuse a session that cannot
						// give user data.
						Session.getActiveSession().closeAndClearTokenInformation();
						sendGameNotification("managed_dialog_request_user_data_failed");
					}
				}
                else {

					Logging.i(TAG, "request me error: " +
                    (response == null ? " response is null" : (response.getError() == null ? "error null(?)" : response.getError().getErrorMessage())));

                    Session.getActiveSession().closeAndClearTokenInformation();

					sendGameNotification("managed_dialog_request_user_data_failed");
				}
			}
		}));

	}

	/**
     * Requests the user data on the UI thread.
	 */
	@Override
	public void requestUserData() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				userDataProcess();
			}
		});
	}

	@Override
	public URL getImageUrl(float width, float height) {
		// The user data must already be loaded, because the id is read from it. The float sizes
		// are truncated, so 99.9 becomes 99 pixels.
		URL url = NetUtil.getFacebookProfilePictureUrl(NetUtil.buildFacebookPreGraphProfilePicturePath(getUserData().getId()),
				(int) width, (int) height);
		
		return url;
	}
	/**
     * Facebook request for friends, which can be invited
	 * @param isGiftsView
	 * @param listener
	 */
	@Override
	public void requestFriendsToInvite(final boolean isGiftsView, final IConnectionListener listener) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Without user_friends, no request is made and the listener gets no answer.
				// Instead a permission request starts, and its result only arrives as a game
				// notification through invitePermissionCallback.
				if(hasPermissions(INVITABLE_PERMISSIONS)){
					// The gift view first loads friends who already play. The callback then chains
					// the invitable friends request with isGiftView true, so that both lists are
					// merged.
					if(isGiftsView){
					    appFriendsRequest(onAppFriendsRequestFinished, listener);
					}
					else{
						inviteFriendsRequest(listener, null, isGiftsView);
					}
				}
				else{
					requestPermissions(INVITABLE_PERMISSIONS);
				}
			}
		});
	}

    /**
     * One of the requests executed by the friend service,
     * just sends a request to fb and take the data received.
     *
     * @param onAppAppFriendsRequestFinished
     *            this executed after we get response from fb.
     * @param listener
     *            the listener passed on to onAppAppFriendsRequestFinished.
     */
    private void appFriendsRequest(final OnAppFriendsRequestFinished  onAppAppFriendsRequestFinished, final IConnectionListener listener) {

        Bundle params = createQuarryFields();
        Request.executeBatchAsync(new Request(Session.getActiveSession(), "me/friends", params, null, new Request.Callback() {

            /**
             * Parses the "data" array of the response into friends with id, first name and picture url.
             */
            public void onCompleted(Response response) {
                // A null response or a null graph object calls onDataFailed.
                if (response != null) {

                    GraphObject graphObject = response.getGraphObject();

                    if (graphObject != null) {

                        JSONObject jsonObject = graphObject.getInnerJSONObject();
                        try {

                            JSONArray data = jsonObject.optJSONArray("data");

                            if (data != null) {

                                int size = data.length();

                                List<FriendToInviteVO> friendsToInvite = new ArrayList<FriendToInviteVO>(size);
                                for (int i = 0; i < size; i++) {

                                    JSONObject object = data.getJSONObject(i);
                                    String id = object.optString("id");
                                    String firstName = object.optString("first_name");
                                    
                                    String picUrl = "";
                                    // A friend with no picture still gets added, with an empty
                                    // picture url passed to the path builder.
                                    try {
                                        JSONObject picData = object.getJSONObject("picture");
                                        picUrl = picData.getJSONObject("data").getString("url");
                                    } catch (Exception e) {
                                        ErrorUtils.showStackTrace(e);
                                    }
                                    
									FriendToInviteVO friend = new FriendToInviteVO(id, firstName,
											NetUtil.buildFacebookGraph2ProfilePicturePath(picUrl));
                                    friendsToInvite.add(friend);
                                }

                                sortFriendsListByName(friendsToInvite);

                                // A missing "data" array also ends without any callback.
                                if (onAppAppFriendsRequestFinished != null) {
                                    onAppAppFriendsRequestFinished.onFinished(listener, friendsToInvite);
                                }

                            }

                        } catch (Exception e) {

                            ErrorUtils.showStackTrace(e);
                            if (onAppAppFriendsRequestFinished != null) {
                                onAppAppFriendsRequestFinished.onDataFailed(listener, e.getMessage());
                            }
                        }

                    } else if (onAppAppFriendsRequestFinished != null) {
                        onAppAppFriendsRequestFinished.onDataFailed(listener, String.valueOf(response.getError()));
                    }
                } else if (onAppAppFriendsRequestFinished != null) {
                    onAppAppFriendsRequestFinished.onDataFailed(listener, "null");
                }
            }
        }));

    }

    /**
     * send invite request to facebook, and get the reply.
     *
     * @param listener
     *            receives the list of friends or the failure message.
     * @param appFriends
     *            friends already playing, put at the head of the list when isGiftView is set.
     * @param isGiftView
     */
    private void inviteFriendsRequest(final IConnectionListener listener, final List<FriendToInviteVO> appFriends,
            final boolean isGiftView) {

        Bundle params = createQuarryFields();
        Request.executeBatchAsync(new Request(Session.getActiveSession(), "me/invitable_friends", params, null, new Request.Callback() {

            /**
             * Response: { "data": [ { "first_name": "XXX", "picture": { "data": {
             * "url":"...", "is_silhouette": false } }, "id": "..." }, { }, ... ],
             * "paging" : { "cursors" : { "after" : "...", "before": "..." } } }
             */
            public void onCompleted(Response response) {
                if (response != null) {

                    GraphObject graphObject = response.getGraphObject();
                    
                    if (graphObject != null) {

                        JSONObject jsonObject = graphObject.getInnerJSONObject();
                        
                        try {

                            JSONArray data = jsonObject.optJSONArray("data");

                            if (data != null) {

                                int size = data.length();

                                List<FriendToInviteVO> friendsToInvite = new ArrayList<FriendToInviteVO>(size);
                                for (int i = 0; i < size; i++) {

                                    JSONObject object = data.getJSONObject(i);
                                    String id = object.optString("id");
                                    String name = object.optString("first_name");
                                    String picUrl = "";
                                    try {
                                        JSONObject picData = object.getJSONObject("picture");
                                        picUrl = picData.getJSONObject("data").getString("url");
                                    } catch (Exception e) {
                                        ErrorUtils.showStackTrace(e);
                                    }
									FriendToInviteVO friend = new FriendToInviteVO(id, name,
											NetUtil.buildFacebookGraph2ProfilePicturePath(picUrl));
                                    friendsToInvite.add(friend);
                                }

                                sortFriendsListByName(friendsToInvite);
                                
                                // appFriends can be null here only on the failure path, where
                                // isGiftView is false, so addAll is skipped. The app friends are
                                // inserted at the head unsorted, while the invitable friends after
                                // them are sorted.
                                if(isGiftView){
                                    friendsToInvite.addAll(0, appFriends);
                                }

                                if (listener != null) {
                                    listener.onDataReady(friendsToInvite);
                                }

                            }

                        } catch (Exception e) {

                            ErrorUtils.showStackTrace(e);
                            if (listener != null) {
                                listener.onDataFailed(e.getMessage());
                            }
                        }

                    } else if (listener != null) {
                        listener.onDataFailed(String.valueOf(response.getError()));
                    }
                } else if (listener != null) {
                    listener.onDataFailed("null");
                }
            }
        }));

    }

 	private void openGraphPost(final int postActionVendor, final Bundle postData, final boolean shareAction) {
        
        // Nothing is posted unless the game user proxy exists and holds a GameUserVO, because the
        // experience value is read from it.
        GameUserProxy gameUserProxy = (GameUserProxy) getFacade().retrieveProxy("game_user_proxy");
        if (gameUserProxy == null) {
            return;
        }
        if ((gameUserProxy.getGameUserVo() instanceof GameUserVO) == false) {
            return;
        }
        final long userEx = gameUserProxy.getGameUserVo().getExperience();
        final String fbId = getUserData().getId();
        final String fbToken = getAccessToken();
        final String fbName = getUserData().getName();
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (hasPermissions(PUBLISH_PERMISSIONS)) {
                    // This passes the field postActionVendor of the proxy as the first argument
                    // and the method parameter of the same name later. The two are separate
                    // values.
                    OpenGraphUtil.sendActionData(FacebookAccountProxy.this.postActionVendor, fbId, fbToken, fbName, userEx,
                            postActionVendor, postData, shareAction);
                }
                else {
                    // When publish permission is missing, only a share asks for it. A plain post
                    // is dropped without prompting the user, and the action is not retried after
                    // the permission is granted.
                    if (shareAction) {
                        requestPermissions(PUBLISH_PERMISSIONS);
                    }
                }
            }
        });
 	}
 	
	@Override
	public void shareAction(int postActionVendor, Bundle postData) {
	    openGraphPost(postActionVendor, postData, true);
	}
	
	@Override
	public void postAction(int postActionVendor, Bundle postData) {
	    openGraphPost(postActionVendor, postData, false);
	}
	
	/**
     * Sending an invite or a gift request to a friend
	 * @param isGift
	 * @param activity
	 * @param user_id
     * @param listener
	 */
	@Override
	public void inviteFriendsToApp(boolean isGift, Activity activity, String user_id,
			IConnectionListener listener) {
		Bundle gift_params = new Bundle();
		activity.getResources();
		gift_params.putString("to", user_id);
		gift_params.putString("title", ResourceUtil.getString(activity, "appfriends_invite_facebook_title"));
		gift_params.putString("message", ResourceUtil.getString(activity, "appfriends_invite_facebook_message"));
		if(isGift){
			gift_params.putString("data", REQUEST_DATA_GIFT);
		}
		else{
			gift_params.putString("data", REQUEST_DATA_INVITE);
		}
		// frictionless lets friends who were already approved receive later requests without the
		// dialog asking again.
		gift_params.putString("frictionless", "1");
		sendGift(gift_params, activity, listener);
	}
	
	/**
     * Sending a gift to a personal friend, who play the game already
	 * @param activity
	 * @param user_id
	 * @param user_name
	 */
	@Override
	public void sendGiftToFriend(Activity activity, String user_id, String user_name, IConnectionListener listener) {
		Bundle gift_params = new Bundle();
		activity.getResources();
		gift_params.putString("to", user_id);
		gift_params.putString("title", ResourceUtil.getString(activity, "appfriends_send_gift_facebook_title"));
		// The message resource is expected to hold a format placeholder for the friend's name.
		gift_params.putString("message", String.format(ResourceUtil.getString(activity, "appfriends_send_gift_facebook_message"), user_name));
		gift_params.putString("data", REQUEST_DATA_GIFT);
		gift_params.putString("frictionless", "1");
		sendGift(gift_params, activity, listener);
	}
	
	/**
     * Building a gift dialog and sending it to the facebook, with the destination gift parameters.
	 * @param gift_params
	 * @param context
	 * @param friendToInviteListener
	 */
	private void sendGift(Bundle gift_params, Context context, final IConnectionListener friendToInviteListener) {

		WebDialog giftDialog = new WebDialog.RequestsDialogBuilder(context, Session.getActiveSession(), gift_params)
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
					public void onComplete(Bundle values, FacebookException error) {
						
						// If the dialog is dismissed with no values, the listener is told the
						// send failed. A result counts as sent only when it carries a
						// "request" id.
						if(values != null){
							
							String requestId = values.getString("request");
							
							if(friendToInviteListener != null) {
							
								if(requestId != null) {
									//send success
									friendToInviteListener.onDataReady(values);
								}
								else {
									
									if(error != null) {
										friendToInviteListener.onDataFailed(error.getMessage());
									}
									else {
										//send fail
										friendToInviteListener.onDataFailed("null");
									}
									
								}
							
							}
						}
						else if(friendToInviteListener != null) {
							friendToInviteListener.onDataFailed(error != null ? error.getMessage() : "null");
						}
					}
				}).build();
		
		giftDialog.show();
	}
	
	/**
     * Check if this session has <br/>
     * 1. Any permissions
     * 2. All the permissions which passed to the check with permissions param.
     * 
	 * @param permissions
	 * @return boolean false if no session is active. if no permissions were found or not all the permission passed to
	 *         the function. true if the session has all the permission passed to the function
	 */
	public boolean hasPermissions(List<String> permissions) {
		Session session = Session.getActiveSession();
		if(session == null) {
			return false;
		}
		List<String> grantedPermissions = session.getPermissions();
		if (grantedPermissions == null) {
			return false;
		}
		// Returns true only if every requested permission is granted. An empty list returns true
		// whenever a session exists.
		if (!grantedPermissions.containsAll(permissions)) {
			return false;
		}
		return true;
	}
	
	/**
     * Requesting permissions according to the requiredPermissions <br/>
     *
     * Insures that session request was correctly set
     *
	 * @param requiredPermissions {@link #PUBLISH_PERMISSIONS} or {@link #INVITABLE_PERMISSIONS}
	 */
	public void requestPermissions(final List<String> requiredPermissions) {
		
		try {
		    Session session = Session.getActiveSession();
		    
			// The list is treated as a publish request if it holds publish_actions, and as an
			// invite request if it holds user_friends. Any other list does nothing. A null active
			// session throws here, and the exception is only printed.
			if (requiredPermissions.containsAll(PUBLISH_PERMISSIONS)) {
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(getActivity(
						), requiredPermissions));
			} 
			else if (requiredPermissions.containsAll(INVITABLE_PERMISSIONS)) {

				session.requestNewReadPermissions(new Session.NewPermissionsRequest(getActivity(
						), requiredPermissions));
				// The callback is added after the request and is never removed here, so it reports
				// the invite permission result on every later state change of this session.
				session.addCallback(invitePermissionCallback);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
     * Sort friends by given name
	 * @param list
	 */
	private void sortFriendsListByName(List<FriendToInviteVO> list) {
		Collections.sort(list, new Comparator<FriendToInviteVO>() {
			@Override
			public int compare(FriendToInviteVO friendVo, FriendToInviteVO friendVo2) {
				// The == test only short-cuts for the same instance, or when both names are null.
				// One null name and one non-null name throws a NullPointerException in compareTo.
				if(friendVo.getName() == friendVo2.getName()){
					return 0;
				}
				else{
					return friendVo.getName().compareTo(friendVo2.getName());
				}
			}
		});
	}
	
	private Bundle createQuarryFields() {
		Bundle params = new Bundle();
		// The picture size comes from the dimension resources read in the constructor. With 100
		// and 120, for example, the field is picture.width(100).height(120).
		params.putString("fields", "first_name, picture.width("+invitable_friend_image_width+").height("+invitable_friend_image_height+")");

		return params;
	}

	@Override
	public boolean isSocial() {
		return true;
	}
}
