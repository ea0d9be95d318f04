package com.ralbero.seer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbero.seer.R;
import com.ralbero.seer.bean.UserInfoBean;
import com.ralbero.seer.custom.SharedInfo;
import com.ralbero.seer.host.StubServer;
import com.ralbero.seer.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Drives the app against the stub server as a user would. */
public final class TestSupport {

    /**
     * Seeded from the clock, below 100000, so successive runs start at different numbers; every
     * name and mobile takes the next value, so no two calls in one run share one.
     */
    private static final AtomicInteger counter = new AtomicInteger((int) (System.nanoTime() % 100000));

    private TestSupport() {
    }

    /**
     * Wraps the checked IOException so tests can start the server, or reach it, inside an
     * expression.
     */
    public static StubServer server() {
        try {
            return StubServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread, its clock going with real time, until the condition holds; fails after 5 s. */
    public static void await(BooleanSupplier condition) {
        // Each round lets the main looper clock run 50 ms, then sleeps 50 ms of real time so
        // OkHttp's threads can progress. 100 rounds give 5 s of looper time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last check after the final sleep, so a condition that turned true during it still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until the app's requests are answered and their callbacks have run. */
    public static void settle() {
        // The wait must come first: idle() then runs the callbacks the finished calls posted. A
        // request those callbacks start is not waited for.
        await(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the toast with this text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the screen starts and returns its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent it polled. Each getNextStartedActivity call
        // takes that intent off the queue, so a second poll would not return it.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a view after a pause, so the app's double-tap guard lets the tap through. */
    public static void click(Activity activity, int id) {
        NoDoubleClickUtils.initLastClickTime();
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view with a finger, a press and a release, then runs the tap; a view that takes no taps ignores it. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant, at (1,1). Unlike click(), this leaves the double-tap
        // guard alone and goes through the view's own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row that opens a tag picker, then the tag with this text, and waits for the reload. */
    public static void chooseTag(Activity activity, int id, String tag) {
        click(activity, id);
        // Taken before settle, while the dialog the click opened is still the latest one.
        Dialog picker = ShadowDialog.getLatestDialog();
        settle();
        RecyclerView tags = picker.findViewById(R.id.xrlv_picker);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Clicks every row with this text. If no row matches, nothing is clicked and no error
            // is raised.
            if (tag.equals(text(tags.getChildAt(i), R.id.tv_text))) tags.getChildAt(i).performClick();
        }
        settle();
    }

    /** Taps the picture picker's add cell and answers the gallery's pick with a new PNG file; returns the pick. */
    public static Intent pickPicture(Activity activity, String name) {
        ViewGroup picker = activity.findViewById(R.id.it_picker_view);
        // The add cell is the picker's last child.
        picker.getChildAt(picker.getChildCount() - 1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 120×90 PNG in the cache dir. A repeated name overwrites the earlier file.
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Returns the file's URI as the gallery's answer to the captured request.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return pick;
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    public static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    /** The view of the main screen's fragment (a tab or a page in one) of this type. */
    public static View tab(FragmentActivity main, Class<? extends Fragment> type) {
        View view = find(main.getSupportFragmentManager(), type);
        if (view == null) throw new AssertionError("no " + type.getSimpleName());
        return view;
    }

    private static View find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth first; the first match with a view wins. A matching fragment without a view is
            // skipped, and its children are not searched.
            View view = type.isInstance(fragment) ? fragment.getView() : find(fragment.getChildFragmentManager(), type);
            if (view != null) return view;
        }
        return null;
    }

    /** Checks that a dialog's root shows at its layout's width, in dp, once it is laid out. */
    public static void assertLayoutWidth(Object root, int dp) {
        View view = (View) root;
        // Pixels are dp times density, rounded: 300 dp at density 2 must measure 600 px.
        await(() -> view.getWidth() == Math.round(dp * view.getResources().getDisplayMetrics().density));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String uniqueName() {
        return "user" + counter.incrementAndGet();
    }

    public static String uniqueMobile() {
        // "138" plus eight zero-padded digits gives 11 digits: counter 4217 → 13800004217.
        return String.format("138%08d", counter.incrementAndGet());
    }

    /** Calls the stub server's API the way the app does. */
    public static JsonObject call(String path, String token, Map<String, ?> body) {
        // A body makes the request a JSON POST; without one it is a GET. The token header is sent
        // only when a token is given.
        Request.Builder request = new Request.Builder().url(server().url() + StubServer.API + path);
        if (token != null) request.addHeader("token", token);
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body)));
        }
        // Uses the app's own OkHttp client, so the request goes out with the app's client
        // settings.
        try (Response response = OkHttpUtils.getClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers an account through the API, with the code the SMS gateway sent. */
    public static void register(String username, String mobile, String password, String invitationCode) {
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", mobile);
        // The stub keeps the SMS code it sent; takeSmsCode reads it back for the form.
        String key = call("/sendSms", null, sms).get("smsCacheKey").getAsString();
        Map<String, String> form = new HashMap<>();
        form.put("username", username);
        form.put("password", password);
        form.put("mobile", mobile);
        form.put("smsCode", server().accounts().takeSmsCode(mobile));
        form.put("smsCacheKey", key);
        // With no invitation code the field is left out, not sent empty.
        if (invitationCode != null) form.put("invitationCode", invitationCode);
        JsonObject answer = call("/register", null, form);
        // Code 0 means success; on failure the message shows the whole answer.
        assertTrue(answer.toString(), answer.get("code").getAsInt() == 0);
    }

    /** Registers a new account and signs it in as LoginActivity does; returns the stored user. */
    public static UserInfoBean signIn() {
        String name = uniqueName();
        register(name, uniqueMobile(), "secret1", null);
        return signIn(name, "secret1");
    }

    /** Buys a recharge pack for the signed-in user and marks it paid, as only a test may; stores the new balance. */
    public static void recharge(int packId, int price) {
        UserInfoBean user = SharedInfo.getInstance().getUserInfoBean();
        Map<String, Object> order = new HashMap<>();
        order.put("ccontextId", packId);
        order.put("rechargeAmount", price);
        order.put("channel", "alipay");
        call("/djccontext/buyCcontext", user.getToken(), order);
        // Pays the newest order, relying on orderNumbers listing the one just bought last.
        java.util.List<String> orders = server().wallet().orderNumbers();
        server().wallet().markPaid(orders.get(orders.size() - 1));
        UserInfoBean fresh = new Gson().fromJson(call("/user", user.getToken(), null), UserInfoBean.class);
        // The token is copied onto the reloaded bean so later reads of the stored token still get
        // it.
        fresh.setToken(user.getToken());
        SharedInfo.getInstance().setUserInfoBean(fresh);
    }

    /** Exchanges a good for the signed-in user through the API, as the goods detail does. */
    public static void exchange(long productId, int amount) {
        Map<String, Object> order = new HashMap<>();
        order.put("id", productId);
        order.put("amount", amount);
        JsonObject answer = call("/djProduct/submitOrder", SharedInfo.getInstance().getToken(), order);
        assertTrue(answer.toString(), answer.get("code").getAsInt() == 0);
    }

    /** Publishes a post for the signed-in user through the API, as PostMessageActivity does; returns its id. */
    public static long publish(String title) {
        Map<String, String> post = new HashMap<>();
        post.put("title", title);
        post.put("content", "内容：" + title);
        post.put("tagGameOid", "lol");
        post.put("tagCommentOid", "chat");
        String token = SharedInfo.getInstance().getToken();
        assertTrue(call("/comment/publish", token, post).get("code").getAsInt() == 0);
        // Returns the first of the user's posts, relying on the newest coming first.
        return call("/comment/meinvitation", token, Map.of("page_index", 1)).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("commentId").getAsLong();
    }

    public static UserInfoBean signIn(String name, String password) {
        Map<String, String> form = new HashMap<>();
        form.put("usernameOrMobile", name);
        form.put("password", password);
        // usernameOrMobile accepts either, so a mobile number also signs in.
        String token = call("/login", null, form).get("token").getAsString();
        UserInfoBean user = new Gson().fromJson(call("/user", token, null), UserInfoBean.class);
        user.setToken(token);
        SharedInfo.getInstance().setUserInfoBean(user);
        return user;
    }
}
