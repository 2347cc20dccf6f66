/*
 * Base for the Robolectric screen tests. open runs the screen through setup with a launcher intent
 * holding the login flag, replacing any screen opened before in the same test. Clicks and waits
 * first run queued main-looper work, so replies posted from BaseActivity's network thread reach
 * the screen. tearDown destroys the last screen, unregisters from EventBus and stops the local
 * user server if startServer started it.
 */
package com.shop.plfaovb.activity.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.shop.plfaovb.activity.base.Constant;
import com.shop.plfaovb.bean.EventBean;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.UserServer;

/**
 * Starts a screen as its launcher entry does, clicks and types on it, waits for server replies,
 * and hears EventBus events once a test registers.
 */
public abstract class ScreenTest<T extends Activity> {
    private final Class<T> screen;
    private ActivityController<T> controller;
    private HttpServer server;
    protected T activity;
    protected final List<String> events = new ArrayList<>();

    protected ScreenTest(Class<T> screen) {
        this.screen = screen;
    }

    protected void open(int loginFlag) {
        // A second open destroys the first screen, so tearDown only has the latest controller to
        // destroy.
        if (controller != null) {
            controller.destroy();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra(Constant.CONFIG_INTENT_LOGIN_FLAG, loginFlag);
        controller = Robolectric.buildActivity(screen, intent).setup();
        activity = controller.get();
    }

    protected void startServer() throws Exception {
        server = UserServer.start();
    }

    /** Idles first, so that ButterKnife takes the click after the last one. */
    protected void click(int id) {
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls every 10 ms for up to 10 seconds, idling the main looper before each check so
     * runOnUiThread callbacks run; past the deadline the test fails with "timed out".
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * EventBus calls this for each EventBean posted while the test is registered, keeping the
     * actions in the order they arrive.
     */
    public void onEvent(EventBean event) {
        events.add(event.getAction());
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
        controller.destroy();
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.stop(0);
        }
    }
}
