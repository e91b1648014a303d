/*
 * Hosts a libGDX game activity and forwards each lifecycle, result, saved-state and key event to a
 * PureMVC facade core that it owns. Each game start removes the previous core and creates a new
 * one under a time-based key, then calls the subclass's initialization() before the facade starts
 * up. After the activity has been stopped, onStart asks the restart resolver whether to rebuild
 * the game in place. onDestroy can relaunch a configured activity when the facade has restart
 * enabled.
 */
package com.melvizo.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.melvizo.common.utils.MetaDataReader;
import com.melvizo.common.utils.development.ErrorUtils;
import com.melvizo.common.utils.development.Logging;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseMainActivity extends AndroidApplication {

	private static final String TAG = BaseMainActivity.class.getSimpleName();

	private boolean isWasPaused = false;
	private CommonApplicationFacade facade;
	private String facadeName;

	/**
	 * Built during construction through the subclass hook, so it exists before any lifecycle
	 * callback uses it.
	 */
	private RestartResolver restartResolver = createRestartResolver();

	public abstract void initialization();

	public abstract RestartResolver createRestartResolver();

	private final String gernerateFacadeName() {
		return "facade" + System.currentTimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logging.e(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		initializeGame(savedInstanceState, CommonApplicationFacade.eLaunchSource.CREATED);
	}

	@Override
	protected void onStart() {
		Logging.e(TAG, "onStart - paused:" + isWasPaused);
		// True only after onStop. A restart locks the old core for exit before a fresh core is
		// created with the RESTARTED launch source.
		if (isWasPaused) {
			isWasPaused = false;
			if (restartResolver.isShouldRestart()) {
				facade.callForRestart();
				initializeGame(null, CommonApplicationFacade.eLaunchSource.RESTARTED);
			}
		}
		super.onStart();
		facade.onBecomeVisible(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		facade.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		facade.onBeginInteraction(this);
	}

	@Override
	protected void onPause() {
		facade.onPauseInteraction(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		facade.onBecomeInvisible(this);
		isWasPaused = true;
		restartResolver.trackGamePause();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Asked before the core is removed, since the restart flag lives on the facade.
		boolean isRestart = facade.onDestroy(this);
		Log.e(TAG, "onDestroy - " + facadeName);
		creatroy(false, true);
		if (isRestart) {
			try {
				// Starts the class named by the restartActivityClassFullName meta-data; an unknown
				// class name is only printed.
				String activityName = (String) MetaDataReader.getMetaDataValue(this,
						"restartActivityClassFullName", "");
				if ("".equals(activityName)) {
					ErrorUtils.throwException(getClass().getSimpleName(),
							"error while loading activity name to launch!");
				}
				startActivity(new Intent(this, Class.forName(activityName)));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	/**
	 * Destroy runs before create, so when both flags are set the old core is removed from the
	 * shared map before a new key and facade replace it.
	 */
	private synchronized void creatroy(boolean isCreate, boolean isDestroy) {
		if (isDestroy && StringUtils.isNotEmpty(facadeName)) {
			CommonApplicationFacade.removeCore(facadeName);
			
		}
		if (isCreate) {
			facadeName = gernerateFacadeName();
			facade = CommonApplicationFacade.getInstance(facadeName);
		}
	}

	private void initializeGame(Bundle savedInstanceState, CommonApplicationFacade.eLaunchSource launchSource) {
		creatroy(true, true);
		initialization();
		facade.onCreateAndPrepareToDisplay(this, savedInstanceState, launchSource);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		facade.onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		facade.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back and menu are consumed here and handled by the facade; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			facade.onBackPressed();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			facade.onMenuPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public CommonApplicationFacade getFacade() {
		return facade;
	}
}
