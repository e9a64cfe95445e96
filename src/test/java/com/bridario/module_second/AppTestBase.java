package com.bridario.module_second;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_second.home.activity.SecondMainActivity;
import com.bridario.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens in its host (Robolectric) against the backend stand-in, and undoes the
 * static state (EventBus subscribers, stored settings) that would leak from one test into the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final AtomicInteger PHONES = new AtomicInteger();
    protected BackendServer server;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.prepare();
        app = RuntimeEnvironment.getApplication();
        // Each test's clock starts anew, so a tap accepted in an earlier test must not refuse one here.
        Field clicked = ViewClickUtil.class.getDeclaredField("sClicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
    }

    @After
    public void stopHost() throws Exception {
        settle(); // no answer of this test may reach the next one's looper
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A phone number no other test uses, so the shared server's state never mixes. */
    protected static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Logs a new user in as the server would after phone login, and returns the phone. */
    protected String loginNewUser() {
        String phone = newPhone();
        UserInfoManager.setUserToken(server.login(phone));
        return phone;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    protected SecondMainActivity startMain() {
        return start(SecondMainActivity.class, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(latestToast()));
    }

    /** utilcodex toasts use a custom view, so the text is read from it. */
    protected static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = view.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A form POST as the device holding the token sends it (e.g. another user); returns the answer. */
    protected static String post(String token, String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(Host.server.baseUrl() + path).header("token", token)
                .post(form.build()).build();
        try (Response response = NetRequestUtil.CLIENT.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Runs the clock until no request is in flight (a screen may load twice, the later answer
     * replacing the list) and the list has laid out rows for this many items.
     */
    protected static void waitForRows(RecyclerView list, int count) throws Exception {
        waitFor(() -> {
            boolean quiet = quiet();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return quiet && quiet() && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && (count == 0) == (list.getChildCount() == 0);
        });
    }

    /** Runs the main looper until no request is in flight and every answer has been handled. */
    protected static void settle() throws Exception {
        waitFor(() -> {
            boolean quiet = quiet();
            idle();
            return quiet && quiet();
        });
    }

    private static boolean quiet() {
        return NetRequestUtil.CLIENT.dispatcher().runningCallsCount() + NetRequestUtil.CLIENT.dispatcher().queuedCallsCount() == 0;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }
}
