package com.evrotia.app.standins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.taptwo.android.widget.ViewFlow;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stand-ins in stubs/: the obfuscated library names reach the served libraries, the SDK stand-ins keep and deliver what they are given. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {

    static class Prefs extends org.a.a.b.k {
        Prefs(SharedPreferences sp) { super(sp); }
        org.a.a.b.m name() { return C("name", "none"); }
        org.a.a.b.g count() { return k("count", 7); }
        Editor edit() { return new Editor(getSharedPreferences()); }
    }

    static class Editor extends org.a.a.b.e {
        Editor(SharedPreferences sp) { super(sp); }
        org.a.a.b.l<Editor> name() { return db("name"); }
        org.a.a.b.f<Editor> count() { return da("count"); }
    }

    @After
    public void clear() {
        System.clearProperty("location.city");
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void obfuscatedPrefsShareTheFileAndChain() {
        SharedPreferences sp = context().getSharedPreferences("T", 0);
        Prefs prefs = new Prefs(sp);
        assertEquals("none", prefs.name().get());
        assertFalse(prefs.name().exists());
        prefs.edit().name().de("a").count().bk(3).apply();
        assertEquals("a", sp.getString("name", null));
        assertEquals("a", prefs.name().orDefault("x"));
        assertEquals(3, prefs.count().getValueOr(1));
        prefs.name().setValue("b");
        assertEquals("b", prefs.name().qH());
    }

    static class Row extends LinearLayout implements org.a.a.c.a_2, org.a.a.c.b_2 {
        final org.a.a.c.c notifier = new org.a.a.c.c();
        TextView found;
        Row(Context c) {
            super(c);
            org.a.a.c.c previous = org.a.a.c.c.a(notifier);
            org.a.a.c.c.a((org.a.a.c.b_2) this);
            org.a.a.c.c.a(previous);
            TextView t = new TextView(c);
            t.setId(42);
            addView(t);
            notifier.b((org.a.a.c.a_2) this);
        }
        @Override
        public void a(org.a.a.c.a_2 views) {
            found = (TextView) views.findViewById(42);
        }
    }

    @Test
    public void obfuscatedNotifierCallsItsListeners() {
        Row row = new Row(context());
        assertNotNull(row.found);
    }

    @Test
    public void locationComesFromTheSettingOnTheMainLooper() {
        final List<BDLocation> got = new ArrayList<>();
        LocationClient client = new LocationClient(context());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) { got.add(location); }
        });
        client.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
        System.setProperty("location.city", "上海");
        System.setProperty("location.latitude", "31.2");
        System.setProperty("location.longitude", "121.5");
        assertEquals(0, client.requestLocation());
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals("上海", got.get(0).getCity());
        assertEquals(31.2, got.get(0).getLatitude(), 0);
        assertEquals(121.5, got.get(0).getLongitude(), 0);
        client.stop();
        assertEquals(1, client.requestLocation());
    }

    static class Receiver extends PushMessageReceiver {
        final List<Object> got = new ArrayList<>();
        @Override
        public void onReceiveMessage(Context context, MiPushMessage message) { got.add(message); }
        @Override
        public void onCommandResult(Context context, MiPushCommandMessage message) { got.add(message); }
    }

    @Test
    public void pushDeliversMessagesAndCommandResults() {
        Receiver receiver = new Receiver();
        IntentFilter filter = new IntentFilter(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        context().registerReceiver(receiver, filter);
        MiPushClient.registerPush(context(), "id", "key");
        MiPushClient.setAlias(context(), "a1", null);
        MiPushClient.subscribe(context(), "t1", null);
        context().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .putExtra("content", "{\"type\":\"web\"}").putExtra("title", "T").putExtra("description", "D"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a1"), MiPushClient.getAllAlias(context()));
        assertEquals(Arrays.asList("t1"), MiPushClient.getAllTopic(context()));
        assertEquals(4, receiver.got.size());
        MiPushCommandMessage register = (MiPushCommandMessage) receiver.got.get(0);
        assertEquals("register", register.getCommand());
        assertEquals(0L, register.getResultCode());
        assertEquals("set-alias", ((MiPushCommandMessage) receiver.got.get(1)).getCommand());
        assertEquals(Arrays.asList("a1"), ((MiPushCommandMessage) receiver.got.get(1)).getCommandArguments());
        assertEquals(MiPushClient.COMMAND_SUBSCRIBE_TOPIC, ((MiPushCommandMessage) receiver.got.get(2)).getCommand());
        MiPushMessage message = (MiPushMessage) receiver.got.get(3);
        assertEquals("T", message.getTitle());
        assertEquals("D", message.getDescription());
        assertEquals("{\"type\":\"web\"}", message.getContent());
        MiPushClient.unsetAlias(context(), "a1", null);
        MiPushClient.unsubscribe(context(), "t1", null);
        assertTrue(MiPushClient.getAllAlias(context()).isEmpty());
    }

    @Test
    public void feedbackKeepsRepliesAndSyncReportsThemOnce() {
        Conversation conversation = new FeedbackAgent(context()).getDefaultConversation();
        assertSame(conversation, new FeedbackAgent(context()).getDefaultConversation());
        conversation.addUserReply("hi");
        conversation.addDevReply("hello");
        final List<Reply> sent = new ArrayList<>();
        final List<DevReply> received = new ArrayList<>();
        Conversation.SyncListener listener = new Conversation.SyncListener() {
            @Override public void onReceiveDevReply(List<DevReply> list) { received.addAll(list); }
            @Override public void onSendUserReply(List<Reply> list) { sent.addAll(list); }
        };
        conversation.sync(listener);
        conversation.sync(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertEquals("hi", sent.get(0).getContent());
        assertEquals(1, received.size());
        assertEquals(2, conversation.getReplyList().size());
        assertNull(new FeedbackAgent(context()).getUserInfo());
    }

    @Test
    public void wechatKeepsTheSentRequest() {
        IWXAPI api = WXAPIFactory.createWXAPI(context(), "app", true);
        assertTrue(api.isWXAppInstalled());
        assertTrue(api.getWXAppSupportAPI() >= 0x21020001);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        assertTrue(api.sendReq(req));
        assertSame(req, WXAPIFactory.sentRequests.get(WXAPIFactory.sentRequests.size() - 1));
    }

    @Test
    public void viewFlowShowsItsAdapterAndSwitches() {
        ViewFlow flow = new ViewFlow(context());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context(), android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c", "d", "e", "f"));
        final List<Integer> switched = new ArrayList<>();
        flow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override public void onSwitched(View view, int position) { switched.add(position); }
        });
        flow.setAdapter(adapter, 0);
        assertEquals(3, flow.getChildCount());
        assertEquals("a", ((TextView) flow.getSelectedView()).getText().toString());
        flow.snapToScreen(1);
        assertEquals(Arrays.asList(1), switched);
        assertEquals("b", ((TextView) flow.getSelectedView()).getText().toString());
        assertEquals(4, flow.getChildCount());
        flow.setSelection(5);
        assertEquals("f", ((TextView) flow.getSelectedView()).getText().toString());
        assertEquals(6, flow.getViewsCount());
    }

    @Test
    public void pullToRefreshWrapsAListView() {
        PullToRefreshListView view = new PullToRefreshListView(context());
        ListView list = view.getRefreshableView();
        assertSame(list, view.getChildAt(0));
        view.setRefreshing(false);
        assertTrue(view.isRefreshing());
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
    }

    @Test
    public void gsonTypesAndImageLoaderAndHttpClients() throws Exception {
        Type t = com.google.gson.b.b_2.e(String.class);
        assertEquals(String.class, com.google.gson.b.b_2.f(t));
        assertTrue(com.google.gson.b.b_2.a(t, String.class));
        com.c.a.b.g_2.pJ().a(new com.c.a.b.j(context()).pN());
        com.c.a.b.g_2.pJ().pL();
        com.c.a.b.d_2 options = new com.c.a.b.f_2().W(true).X(false).bf(1).pI();
        assertNotNull(options);
        com.a.a.a.b_2 client = new com.a.a.a.ak();
        client.addHeader("Host", "x");
        client.cn("Host");
        client.o(0, 1500);
        client.setTimeout(1000);
        com.a.a.a.ad params = new com.a.a.a.ad();
        params.put("k", "v");
        com.b.a.m animator = com.b.a.m.b(0, 10);
        animator.e(10);
        assertEquals(org.androidannotations.api.SdkVersionHelper.getSdkInt(), org.a.a.e.qE());
    }
}
