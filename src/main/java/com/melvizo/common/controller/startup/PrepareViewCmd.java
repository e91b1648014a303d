/*
 * Last step of StartupCmd: registers the common mediators, creates the libgdx game with a ready
 * callback, wraps it in a GameProxy and starts it on the activity only if the device reports
 * OpenGL ES 2.0 or newer. When the game reports ready, the callback registers the inventory proxy
 * and sends the splash-screen and push-registration names, whose commands PrepareControllerCmd
 * registered earlier.
 */
package com.melvizo.common.controller.startup;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melvizo.common.BaseMainActivity;
import com.melvizo.common.controller.base.CommonBaseSimpleCommand;
import com.melvizo.common.model.GameProxy;
import com.melvizo.common.model.InventoryProxy;
import com.melvizo.common.utils.development.Logging;
import com.melvizo.common.view.components.libgdx.GdxGame;
import com.melvizo.common.view.components.libgdx.screens.interfaces.GdxGameReadyListener;
import com.melvizo.common.view.mediators.BillingMediator;
import com.melvizo.common.view.mediators.DialogsMediator;
import com.melvizo.common.view.mediators.PromoMediator;
import com.melvizo.common.view.mediators.ToastMediator;
import com.melvizo.common.view.mediators.gifts.GiftsPopupMediator;
import com.melvizo.common.vo.ActivityContextVO;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * Registers the common mediators and initializes the libgdx game.
 * {@link ActivityContextVO}
 */
public class PrepareViewCmd extends CommonBaseSimpleCommand {

	private static final String TAG = PrepareViewCmd.class.getSimpleName();

	@Override
	public void execute(final INotification notification) {
	    final Activity activity = ((ActivityContextVO) notification.getBody()).getActivity();

	    final Facade facade = getFacade();
        facade.registerMediator(new DialogsMediator("dialogs_mediator", activity));
        facade.registerMediator(new BillingMediator("billing_mediator", activity));
        facade.registerMediator(new ToastMediator("toast_mediator", activity));
        facade.registerMediator(new GiftsPopupMediator("gifts_popup_mediator", activity));
        facade.registerMediator(new PromoMediator("promo_mediator", activity));

        Logging.e(TAG, "GDX GAME INIT - START");
        // The listener runs later, when the game signals ready, not during this execute; it
        // registers InventoryProxy first so that proxy exists before either notification goes out.
        final GdxGame gdxGame = new GdxGame(new GdxGameReadyListener() {
            @Override
            public void onGameReady() {
                Logging.e(TAG, "GDX GAME INIT - FINISH - displaying splash screen");
                getFacade().registerProxy(new InventoryProxy("inventory_proxy"));
                sendNotification("display_splash_view");
                sendNotification("register_push_messaging");
            }
        });
        // GameProxy is registered whether or not the device check below passes.
        facade.registerProxy(new GameProxy("game_proxy", gdxGame));

        final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = true;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        // Requests 2x multisampling, an 8-bit-per-channel RGBA color buffer and an 8-bit stencil
        // buffer.
        cfg.numSamples = 2;
		cfg.r = 8;
		cfg.g = 8;
		cfg.b = 8;
		cfg.a = 8;
		cfg.stencil = 8;

		// The cast requires the activity to extend BaseMainActivity, or it fails with
		// ClassCastException; on an unsupported device no initialize call is made and only the
		// critical-error notification is sent.
		if(isDeviceSupported(activity)) {
			((BaseMainActivity) activity).initialize(gdxGame, cfg);
		} else {
			sendNotification("dialog_critical_error");
		}
	}

	private final boolean isDeviceSupported(final Context context) {
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		if(activityManager == null) {
		    return false;
		}

		// reqGlEsVersion holds the major version in the high 16 bits and the minor in the low 16,
		// so 0x20000 is 2.0 and a 3.0 device reporting 0x30000 passes; a missing service or
		// configuration counts as unsupported.
		final ConfigurationInfo confInfo = activityManager.getDeviceConfigurationInfo();

		if(confInfo == null) {
		    return false;
		}

		// OpenGL ES 2.0 or newer is required
		return confInfo.reqGlEsVersion >= 0x20000;
	}
}
