package com.evrotia.app.db;

import android.content.Context;
import android.content.ContextWrapper;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.DaoProvider;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Gives each test the program's database path on a fresh Robolectric application: the singletons
 * that hold a session (DaoProvider, TopicCache, VisitedTopicCache) outlive a test in the sandbox,
 * so they are cleared, and BaoApplication.getInstance() is pointed at this test's application when
 * the manifest names no BaoApplication.
 */
public final class TestDatabase {

    private TestDatabase() {
    }

    public static Context fresh() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (!(app instanceof BaoApplication)) {
            BaoApplication bao = new BaoApplication();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(bao, app);
            setStatic(BaoApplication.class, "instance", bao);
        }
        setStatic(DaoProvider.class, "daoSession", null);
        setStatic(DaoProvider.class, "daoMaster", null);
        clearCache("com.evrotia.app.core.TopicCache");
        clearCache("com.evrotia.app.core.VisitedTopicCache");
        return app;
    }

    /** A session without identity scope, so rows come from the file, not from cached entities. */
    public static DaoSession uncachedSession() {
        return new DaoMaster(DaoProvider.getTopicDao().getDatabase())
                .newSession(de.greenrobot.dao.identityscope.IdentityScopeType.None);
    }

    /** By name, so that a test of DaoProvider alone doesn't need the caches to be built. */
    private static void clearCache(String className) throws Exception {
        try {
            setStatic(Class.forName(className), "instance", null);
        } catch (ClassNotFoundException notBuilt) {
            // nothing holds a session then
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
