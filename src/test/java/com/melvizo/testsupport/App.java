package com.melvizo.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.facebook.Session;
import com.melvizo.common.CommonBaseApplication;
import com.melvizo.common.view.components.libgdx.screens.base.BaseScreen;
import com.melvizo.common.view.components.libgdx.topbar.Cash;
import com.melvizo.common.view.components.libgdx.topbar.CashValue;
import com.melvizo.common.view.components.libgdx.widgets.BitmapActor;
import com.melvizo.texasholdempoker.PokerMainActivity;
import com.melvizo.texasholdempoker.view.components.libgdx.mainlobby.PokerLobbyMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandinServer;

/**
 * The program as a user has it under Robolectric: the stand-in server running, a device with
 * OpenGL ES 2.0 and the Play Store, PokerMainActivity launched as the launcher does, frames that
 * advance with the main looper's clock, and a user's touches on the libGDX stage.
 */
public final class App {

	/**
	 * One frame is 16 ms of the main looper's clock, about 60 frames a second.
	 */
	private static final long FRAME_MS = 16;
	/**
	 * This is wall-clock time for until, not looper time.
	 */
	private static final long WAIT_MS = 60000;

	public final ActivityController<PokerMainActivity> controller;

	private App(final ActivityController<PokerMainActivity> controller) {
		this.controller = controller;
	}

	/** Launches the app from the launcher on a device that has OpenGL ES 2.0. */
	public static App launch() {
		return launch(true, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	public static App launch(final boolean openGlEs2, final Intent intent) {
		try {
			// The server is started before the activity is built, so the app's first connection
			// finds it running.
			StandinServer.start();
		} catch (Exception e) {
			throw new IllegalStateException("the stand-in server does not start", e);
		}
		// A fresh process: no libGDX application is left from a launch before, nor its timer thread,
		// which would serve only that application (its dispose lets the next one start another).
		try {
			final Field timerThread = Timer.class.getDeclaredField("thread");
			timerThread.setAccessible(true);
			// Timer keeps its thread private, so it is reached by reflection. It is disposed only
			// when an application from an earlier launch is left.
			if (Gdx.app != null && timerThread.get(null) != null) {
				((LifecycleListener) timerThread.get(null)).dispose();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Every Gdx static is cleared, so the new activity sets its own and none from the last
		// launch stays in use.
		Gdx.app = null;
		Gdx.graphics = null;
		Gdx.gl = Gdx.gl20 = null;
		Gdx.files = null;
		Gdx.audio = null;
		Gdx.input = null;
		final Application application = RuntimeEnvironment.getApplication();
		// Nor its statics: no Facebook session, and the application created anew, so that it opens
		// the preferences this device holds (else an earlier test's stay in its static field).
		Session.setActiveSession(null);
		CommonBaseApplication.commonPrefs = null;
		application.onCreate();
		final ConfigurationInfo gl = new ConfigurationInfo();
		// Encodes the major version in the high 16 bits: 0x20000 is ES 2.0 and 0x10000 is ES 1.0.
		gl.reqGlEsVersion = openGlEs2 ? 0x20000 : 0x10000;
		shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
		PlayStore.install(application);
		// setup takes the activity through create, start and resume. The one frame after it lets
		// the first render run before launch returns.
		final App app = new App(Robolectric.buildActivity(PokerMainActivity.class, intent).setup());
		app.frames(FRAME_MS);
		return app;
	}

	/** Launches, signs in with Facebook as this local account and runs until the lobby shows. */
	public static App inLobby(final String account) {
		final App app = launch();
		// The button is found by the name of its atlas region, since it has no text.
		app.until("the login buttons", () -> app.button("loader_button_facebook") != null);
		app.click(app.button("loader_button_facebook"));
		// The account goes in the result's extras, as the answer to the Facebook sign-in started
		// for a result.
		app.answer(Activity.RESULT_OK, new Intent().putExtra("account", account));
		app.until("the lobby", () -> app.find(PokerLobbyMain.class) != null);
		return app;
	}

	public PokerMainActivity activity() {
		return controller.get();
	}

	public Game game() {
		return (Game) Gdx.app.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	public Stage stage() {
		return ((BaseScreen) screen()).getStage();
	}

	/** Runs the main looper, and with it the frames, for this much of its clock. */
	public void frames(final long millis) {
		// Steps are 16 ms each, rounding up. For example, 2500 runs 157 frames, which is 2512 ms.
		for (long t = 0; t < millis; t += FRAME_MS) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		}
	}

	/**
	 * Runs frames until the condition holds, giving the server's answers (which arrive on other
	 * threads) real time to come in; fails with what the user sees if it never does.
	 */
	public void until(final String what, final BooleanSupplier condition) {
		// The deadline is on the wall clock, since the server's answers arrive on other threads in
		// real time.
		final long end = System.currentTimeMillis() + WAIT_MS;
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("never came: " + what + "\n" + describe());
			}
			frames(FRAME_MS);
			try {
				// The short real sleep lets those threads deliver between frames.
				Thread.sleep(2);
			} catch (InterruptedException e) {
				// Keeps the interrupt flag set and goes on waiting until the deadline.
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * A condition that throws, such as on a screen not yet there, counts as not holding yet.
	 */
	private static boolean holds(final BooleanSupplier condition) {
		try {
			return condition.getAsBoolean();
		} catch (RuntimeException e) {
			return false;
		}
	}

	public boolean onScreen(final Class<? extends Screen> type) {
		// False before any libGDX application exists.
		return Gdx.app != null && type.isInstance(screen());
	}

	/** The first visible actor of the type on the stage, or null. */
	public <T extends Actor> T find(final Class<T> type) {
		final List<T> all = findAll(type);
		return all.isEmpty() ? null : all.get(0);
	}

	public <T extends Actor> List<T> findAll(final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		collect(stage().getRoot(), type, found);
		return found;
	}

	private static <T extends Actor> void collect(final Actor actor, final Class<T> type, final List<T> found) {
		// An invisible actor hides its whole subtree, so none of its children are found.
		if (!actor.isVisible()) {
			return;
		}
		if (type.isInstance(actor)) {
			// Order is depth-first: a parent before its children, and children in stage order.
			found.add(type.cast(actor));
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, type, found);
			}
		}
	}

	/** A user's tap at the middle of the actor, through the stage as the device's touch screen. */
	public void click(final Actor actor) {
		final Stage stage = stage();
		// The centre in local coordinates is taken to stage and then to screen coordinates, which
		// is what touchDown and touchUp expect.
		final Vector2 point = stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		// Pointer 0 goes down and up at the same point, then one frame runs so the click takes
		// effect.
		stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
		stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
		frames(FRAME_MS);
	}

	/** The texts of every visible label on the stage. */
	public String texts() {
		final StringBuilder texts = new StringBuilder();
		for (Label label : findAll(Label.class)) {
			texts.append(label.getText()).append('\n');
		}
		for (BitmapActor text : findAll(BitmapActor.class)) {
			texts.append(text.getText()).append('\n');
		}
		return texts.toString();
	}

	/** The native dialog on top, if one is showing. */
	public Dialog dialog() {
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, and only one still showing counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts of a native view tree. */
	public static String texts(final View view) {
		final StringBuilder texts = new StringBuilder();
		collectTexts(view, texts);
		return texts.toString();
	}

	private static void collectTexts(final View view, final StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** A user's tap on the view of the native view tree that shows this text. */
	public void tap(final View root, final String text) {
		final View view = withText(root, text);
		if (view == null) {
			throw new AssertionError("nothing shows \"" + text + "\"\n" + describe());
		}
		view.performClick();
		frames(FRAME_MS);
	}

	/** The visible view of the native view tree that shows this text, or null. */
	public static View withText(final View view, final String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly. The first match in depth-first order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A user's tap on the button of the dialog on top that shows this text. */
	public void tap(final String text) {
		final Dialog dialog = dialog();
		if (dialog == null) {
			throw new AssertionError("no dialog shows\n" + describe());
		}
		tap(dialog.getWindow().getDecorView(), text);
	}

	/** The device's back key. */
	public void back() {
		// Only the key-up event is sent, straight to the activity.
		activity().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(FRAME_MS);
	}

	/** The next activity the program started for a result, answered as the user answers it. */
	public void answer(final int resultCode, final Intent data) {
		final Activity activity = activity();
		// Takes the next intent started for a result, so each answer goes to one request in the
		// order they were made.
		final Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, resultCode, data);
		frames(FRAME_MS);
	}

	/** What the user sees: the screen, its actors and texts, and a native dialog if one shows. */
	public String describe() {
		final StringBuilder out = new StringBuilder();
		// screen() goes through Gdx.app, so it is not called without an application.
		if (Gdx.app == null || screen() == null) {
			out.append("screen: none\n");
		} else {
			out.append("screen: ").append(screen().getClass().getSimpleName()).append('\n');
			describe(stage().getRoot(), "  ", out);
		}
		final Dialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
			for (String line : texts(dialog.getWindow().getDecorView()).split("\n")) {
				if (!line.isEmpty()) {
					out.append("  \"").append(line).append("\"\n");
				}
			}
		}
		return out.toString();
	}

	/** The atlas region an image or a button shows (for a button, its up state), if any. */
	public static String region(final Actor actor) {
		Drawable drawable = null;
		if (actor instanceof Image) {
			drawable = ((Image) actor).getDrawable();
		} else if (actor instanceof Button) {
			// Only the button's up drawable is read, not its pressed or checked looks.
			drawable = ((Button) actor).getStyle().up;
		}
		if (drawable instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) drawable).getRegion() instanceof TextureAtlas.AtlasRegion) {
			return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) drawable).getRegion()).name;
		}
		return null;
	}

	/** The first visible button on the stage that shows this atlas region. */
	public Button button(final String region) {
		for (Button button : findAll(Button.class)) {
			if (region.equals(region(button))) {
				return button;
			}
		}
		return null;
	}

	private static void describe(final Actor actor, final String indent, final StringBuilder out) {
		if (!actor.isVisible()) {
			return;
		}
		final String name = actor.getName() != null ? actor.getName() : actor.getClass().getSimpleName();
		// An actor named "" shows its full class name instead.
		out.append(indent).append(name.isEmpty() ? actor.getClass().getName() : name);
		final String region = region(actor);
		if (region != null) {
			out.append(" [").append(region).append(']');
		}
		if (actor instanceof Label) {
			out.append(" \"").append(((Label) actor).getText()).append('"');
		} else if (actor instanceof BitmapActor && ((BitmapActor) actor).getText().length() > 0) {
			out.append(" \"").append(((BitmapActor) actor).getText()).append('"');
		}
		out.append('\n');
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				describe(child, indent + "  ", out);
			}
		}
	}

	/** Signs in as inLobby does, then collects the daily bonus that greets the day's first sign-in. */
	public static App inQuietLobby(final String account) {
		final App app = inLobby(account);
		// The daily bonus dialog must appear, or this fails after the wait.
		app.until("the daily bonus", () -> app.dialog() != null);
		app.tap("Collect your daily bonus");
		app.frames(2500);
		return app;
	}

	/** The money the top bar shows. */
	public String cash() {
		try {
			// cashValue is private in Cash, so it is read by reflection. With no visible Cash,
			// find gives null and get throws NullPointerException.
			final Field value = Cash.class.getDeclaredField("cashValue");
			value.setAccessible(true);
			return ((CashValue) value.get(find(Cash.class))).getMoneyString();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the native dialog on top, or "" when none shows. */
	public String dialogTexts() {
		return dialog() == null ? "" : texts(dialog().getWindow().getDecorView());
	}

	/** The text of the last toast shown, or "". */
	public static String toast() {
		final Toast toast = ShadowToast.getLatestToast();
		// This is the last toast shown, even one no longer on screen.
		return toast == null ? "" : texts(toast.getView());
	}
}
