package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host and the device do for the tests: start the app, play sounds, serve stubs/. */
final class AppHost {
    /** Sounds last this long on the device. */
    static final int SOUND_MS = 200;

    private AppHost() {
    }

    /** Every player the app made since fresh(), in order. */
    static final List<MediaPlayer> players = new ArrayList<>();

    /** The controller of each screen that open() gave since fresh(). */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The player the app made last. */
    static MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    /** Every sound of the app is playable, for a short while. */
    static void soundsPlayable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
    }

    /**
     * The app's static state as at its first start, with no configuration server (the test runner
     * keeps statics from one test to the next). Sounds are playable.
     */
    static void fresh() {
        soundsPlayable();
        players.clear();
        controllers.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        System.clearProperty("abc123.configUrl");
        MainActivity.IsEnglish = false;
        MainActivity.withImage = false;
        MainActivity.serverWork = true;
        MainActivity.adsLink1 = MainActivity.adsLink2 = MainActivity.adsLink3 = "";
        MainActivity.largeAdImgURl = MainActivity.largeAdPkg = null;
        Jadwal_eldarb_Game.DialogShown = Jadwal_eldarb_Game.dialogAnswer = false;
    }

    /** The launcher activity, found through the manifest, taken through its lifecycle. */
    static ActivityController<? extends Activity> launch() throws Exception {
        soundsPlayable();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main).setup();
    }

    /** The activity that {@code from} started last, created and resumed as Android would. */
    static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", started != null);
        return open(started);
    }

    /** The user taps the view {@code button} of {@code from}; the activity it started is returned. */
    static Activity tap(Activity from, int button) {
        from.findViewById(button).performClick();
        return next(from);
    }

    /** The user presses and lets go of the key; what the activity's onKeyUp returned. */
    static boolean press(Activity activity, int key) {
        return activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user has left the screen that open() gave and Android destroys it. */
    static void leave(Activity opened) {
        controllers.remove(opened).pause().stop().destroy();
    }

    /** Every player the app made has been released. */
    static void assertAllReleased() {
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /** Lets the main thread run for ms milliseconds of device time: animations, sounds. */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The configuration stand-in, stubs/ served on this machine as the README's start serves it;
     * the app's setting points at it. A non-null json replaces the configuration file's text.
     */
    static HttpServer serveStubs(String json) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8123), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File("stubs", path);
            byte[] body = json != null && path.endsWith(".json") ? json.getBytes("UTF-8")
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("abc123.configUrl", "http://127.0.0.1:8123/newAppsData/abc123.json");
        return server;
    }

    static String stubJson() throws Exception {
        return new String(Files.readAllBytes(new File("stubs/newAppsData/abc123.json").toPath()), "UTF-8");
    }
}
