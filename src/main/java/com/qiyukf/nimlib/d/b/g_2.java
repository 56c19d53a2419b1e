/*
 * Registers each protocol message class with a handler object. The overridden a() hands one
 * Runnable to the executor from g.a().b(), and that Runnable calls the inherited a(Class, a_2)
 * once per pair. Built-in pairs come first, then every entry of the plugin map from
 * plugin.b.a().b(), then a few more built-ins, and last the log call. Many message classes share
 * one handler instance, so any state inside such a handler is shared across those types. The
 * single g_2 instance is held by the nested class a.
 */
package com.qiyukf.nimlib.d.b;

import com.qiyukf.nimlib.d.b.h.k;
import com.qiyukf.nimlib.d.b.h.m;
import com.qiyukf.nimlib.d.b.h.n;
import com.qiyukf.nimlib.d.b.h.o;
import com.qiyukf.nimlib.d.b.j.l;
import com.qiyukf.nimlib.d.g;

import java.util.Map;

/**
 * 协议消息类型与处理类的注册
 */
final class g_2 extends e_2 {

    /**
     * Overrides the base hook without registering anything inline: the work is queued, so if the
     * executor runs tasks on another thread, the registrations may still be pending when this
     * method returns, and a lookup made right after it could miss a type.
     */
    @Override
    protected final void a() {
        // execute receives a single Runnable holding every registration, so all pairs are
        // registered one after another in the written order, never interleaved with each other.
        g.a().b().execute(new Runnable() {

            @Override
            public final void run() {

                // Each call passes a message class and a handler instance to a(Class, a_2); the
                // false given to the three push.a.a handlers here and below is a constructor
                // argument whose effect is set inside those classes.
                a(com.qiyukf.nimlib.push.a.c.b.class, new com.qiyukf.nimlib.push.a.a.b(false));
                a(com.qiyukf.nimlib.d.d.e.j.class, new com.qiyukf.nimlib.d.b.d.c());
                a(com.qiyukf.nimlib.d.d.e.e.class, new com.qiyukf.nimlib.d.b.d.a());
                a(com.qiyukf.nimlib.d.d.g.b.class, new com.qiyukf.nimlib.d.b.g.a());
                a(com.qiyukf.nimlib.push.a.c.g.class, new com.qiyukf.nimlib.push.a.a.e(false));
                a(com.qiyukf.nimlib.push.a.c.e.class, new com.qiyukf.nimlib.push.a.a.d(false));
                a(com.qiyukf.nimlib.d.d.h.i.class, new com.qiyukf.nimlib.d.b.h.d());
                a(com.qiyukf.nimlib.d.d.h.t.class, new com.qiyukf.nimlib.d.b.h.g());
                // One instance is built first and passed for all six a.* classes below; the same
                // pattern of a named local reused by several calls repeats throughout, while an
                // inline new gives a type its own instance.
                com.qiyukf.nimlib.d.b.a.a pushHandler = new com.qiyukf.nimlib.d.b.a.a();
                a(com.qiyukf.nimlib.d.d.a.c.class, pushHandler);
                a(com.qiyukf.nimlib.d.d.a.d.class, pushHandler);
                a(com.qiyukf.nimlib.d.d.a.a.class, pushHandler);
                a(com.qiyukf.nimlib.d.d.a.f.class, pushHandler);
                a(com.qiyukf.nimlib.d.d.a.b.class, pushHandler);
                a(com.qiyukf.nimlib.d.d.a.e.class, pushHandler);
                // Shared by four classes, one from the e package and three from h.
                k teamHandler = new k();
                a(com.qiyukf.nimlib.d.d.e.g.class, teamHandler);
                a(com.qiyukf.nimlib.d.d.h.b.class, teamHandler);
                a(com.qiyukf.nimlib.d.d.h.a.class, teamHandler);
                a(com.qiyukf.nimlib.d.d.h.q.class, teamHandler);
                o superHandler = new o();
                a(com.qiyukf.nimlib.d.d.h.aa.class, superHandler);
                a(com.qiyukf.nimlib.d.d.j.u.class, superHandler);
                // z gets its own n instance, separate from the o instance shared by aa and j.u
                // just above.
                a(com.qiyukf.nimlib.d.d.h.z.class, new n());
                m mixHandler = new m();
                // One m instance covers an h class and an e class.
                a(com.qiyukf.nimlib.d.d.h.y.class, mixHandler);
                a(com.qiyukf.nimlib.d.d.e.i.class, mixHandler);
                a(com.qiyukf.nimlib.d.d.j.r.class, new com.qiyukf.nimlib.d.b.h.p());
                // Several types, here and in later calls, are registered with null instead of a
                // handler; what a lookup returns for them is decided by a(Class, a_2).
                a(com.qiyukf.nimlib.d.d.j.a.class, null);
                a(com.qiyukf.nimlib.d.d.j.p.class, null);
                a(com.qiyukf.nimlib.d.d.j.q.class, null);
                com.qiyukf.nimlib.d.b.h.a ackHandler = new com.qiyukf.nimlib.d.b.h.a();
                a(com.qiyukf.nimlib.d.d.h.c.class, ackHandler);
                a(com.qiyukf.nimlib.d.d.e.a.class, ackHandler);
                com.qiyukf.nimlib.d.b.h.f memberHandler = new com.qiyukf.nimlib.d.b.h.f();
                a(com.qiyukf.nimlib.d.d.h.u.class, memberHandler);
                a(com.qiyukf.nimlib.d.d.h.n.class, memberHandler);
                a(com.qiyukf.nimlib.d.d.h.w.class, memberHandler);
                com.qiyukf.nimlib.d.b.h.j infoHandler = new com.qiyukf.nimlib.d.b.h.j();
                a(com.qiyukf.nimlib.d.d.h.s.class, infoHandler);
                a(com.qiyukf.nimlib.d.d.h.r.class, infoHandler);
                a(com.qiyukf.nimlib.d.d.h.x.class, infoHandler);
                a(com.qiyukf.nimlib.d.d.j.b.class, new com.qiyukf.nimlib.d.b.j.a());
                a(com.qiyukf.nimlib.d.d.j.v.class, new l());
                a(com.qiyukf.nimlib.d.d.j.n.class, new com.qiyukf.nimlib.d.b.j.h());
                a(com.qiyukf.nimlib.d.d.j.m.class, new com.qiyukf.nimlib.d.b.j.g());
                // Shared by j.g and j.f only; j.e on the next call gets null.
                com.qiyukf.nimlib.d.b.j.d recentHandler = new com.qiyukf.nimlib.d.b.j.d();
                a(com.qiyukf.nimlib.d.d.j.g.class, recentHandler);
                a(com.qiyukf.nimlib.d.d.j.f.class, recentHandler);
                a(com.qiyukf.nimlib.d.d.j.e.class, null);
                a(com.qiyukf.nimlib.d.d.j.d.class, new com.qiyukf.nimlib.d.b.j.c());
                a(com.qiyukf.nimlib.d.d.j.j.class, null);
                a(com.qiyukf.nimlib.d.d.j.i.class, new com.qiyukf.nimlib.d.b.j.e());
                // j.t and j.s share one k instance.
                com.qiyukf.nimlib.d.b.j.k syncHandler = new com.qiyukf.nimlib.d.b.j.k();
                a(com.qiyukf.nimlib.d.d.j.t.class, syncHandler);
                a(com.qiyukf.nimlib.d.d.j.s.class, syncHandler);
                a(com.qiyukf.nimlib.d.d.j.w.class, new com.qiyukf.nimlib.d.b.j.m());
                a(com.qiyukf.nimlib.d.d.j.o.class, new com.qiyukf.nimlib.d.b.j.i());
                a(com.qiyukf.nimlib.d.d.j.k.class, new com.qiyukf.nimlib.d.b.j.f());
                a(com.qiyukf.nimlib.d.d.j.c.class, new com.qiyukf.nimlib.d.b.j.b());
                a(com.qiyukf.nimlib.d.d.j.l.class, new com.qiyukf.nimlib.d.b.j.j());
                // Covers one h class and one j class with the same instance.
                com.qiyukf.nimlib.d.b.h.b batchHandler = new com.qiyukf.nimlib.d.b.h.b();
                a(com.qiyukf.nimlib.d.d.h.m.class, batchHandler);
                a(com.qiyukf.nimlib.d.d.j.h.class, batchHandler);
                a(com.qiyukf.nimlib.d.d.c.c.class, new com.qiyukf.nimlib.d.b.c.b());
                a(com.qiyukf.nimlib.d.d.c.b.class, null);
                a(com.qiyukf.nimlib.d.d.c.k.class, new com.qiyukf.nimlib.d.b.c.i());
                a(com.qiyukf.nimlib.d.d.c.j.class, new com.qiyukf.nimlib.d.b.c.h());
                a(com.qiyukf.nimlib.d.d.c.g.class, new com.qiyukf.nimlib.d.b.c.e());
                a(com.qiyukf.nimlib.d.d.c.e.class, null);
                a(com.qiyukf.nimlib.d.d.c.f.class, new com.qiyukf.nimlib.d.b.c.d());
                // Shared by four b.* classes; b.a on the call after them gets its own b.b.a
                // instance.
                com.qiyukf.nimlib.d.b.b.b eventHandler = new com.qiyukf.nimlib.d.b.b.b();
                a(com.qiyukf.nimlib.d.d.b.b.class, eventHandler);
                a(com.qiyukf.nimlib.d.d.b.c.class, eventHandler);
                a(com.qiyukf.nimlib.d.d.b.d.class, eventHandler);
                a(com.qiyukf.nimlib.d.d.b.e.class, eventHandler);
                a(com.qiyukf.nimlib.d.d.b.a.class, new com.qiyukf.nimlib.d.b.b.a());
                // Shared by four k.* query classes.
                com.qiyukf.nimlib.d.b.k.d queryHandler = new com.qiyukf.nimlib.d.b.k.d();
                a(com.qiyukf.nimlib.d.d.k.l.class, queryHandler);
                a(com.qiyukf.nimlib.d.d.k.b.class, queryHandler);
                a(com.qiyukf.nimlib.d.d.k.k.class, queryHandler);
                a(com.qiyukf.nimlib.d.d.k.j.class, queryHandler);
                // Shared by eight classes: six from k and, at the end of the group, two from e.
                com.qiyukf.nimlib.d.b.k.c sessionHandler = new com.qiyukf.nimlib.d.b.k.c();
                a(com.qiyukf.nimlib.d.d.k.c.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.k.d.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.k.e.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.k.f.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.k.i.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.k.h.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.e.d.class, sessionHandler);
                a(com.qiyukf.nimlib.d.d.e.c.class, sessionHandler);
                a(com.qiyukf.nimlib.push.a.c.f.class, null);
                a(com.qiyukf.nimlib.d.d.d.a.class, null);
                a(com.qiyukf.nimlib.d.d.e.f.class, new com.qiyukf.nimlib.d.b.f.a());
                a(com.qiyukf.nimlib.d.d.c.h.class, new com.qiyukf.nimlib.d.b.c.f());
                a(com.qiyukf.nimlib.d.d.k.a.class, new com.qiyukf.nimlib.d.b.k.b());
                a(com.qiyukf.nimlib.d.d.c.i.class, new com.qiyukf.nimlib.d.b.c.g());
                a(com.qiyukf.nimlib.d.d.c.a.class, new com.qiyukf.nimlib.d.b.c.a());

                // 注册插件
                for (Map.Entry entry : com.qiyukf.nimlib.plugin.b.a().b().entrySet()) {
                    // The plugin map is read as a raw Map, so key and value are cast; an entry
                    // whose key is not a Class or whose value is not an a_2 throws
                    // ClassCastException out of run(), and every registration after it, plus the
                    // log call, is skipped.
                    a((Class) entry.getKey(), (a_2) entry.getValue());
                }

                // Registered after the plugin loop, so if a plugin key equals one of the built-ins
                // from here on, the plugin's pair reaches a(Class, a_2) first and the built-in
                // pair second.
                a(com.qiyukf.nimlib.k.c.a.class, null);

                a(com.qiyukf.nimlib.d.d.k.g.class, new com.qiyukf.nimlib.d.b.k.a());

                a(com.qiyukf.nimlib.d.d.c.d.class, new com.qiyukf.nimlib.d.b.c.c());

                // Shared by five h.* classes.
                com.qiyukf.nimlib.d.b.h.l listHandler = new com.qiyukf.nimlib.d.b.h.l();
                a(com.qiyukf.nimlib.d.d.h.k.class, listHandler);
                a(com.qiyukf.nimlib.d.d.h.l.class, listHandler);
                a(com.qiyukf.nimlib.d.d.h.ac.class, listHandler);
                a(com.qiyukf.nimlib.d.d.h.h.class, listHandler);
                a(com.qiyukf.nimlib.d.d.h.ab.class, listHandler);

                // f.a and f.b share one instance.
                com.qiyukf.nimlib.d.b.e.a markHandler = new com.qiyukf.nimlib.d.b.e.a();
                a(com.qiyukf.nimlib.d.d.f.a.class, markHandler);
                a(com.qiyukf.nimlib.d.d.f.b.class, markHandler);

                // Shared by five classes, four from h and one from e.
                com.qiyukf.nimlib.d.b.h.c updateHandler = new com.qiyukf.nimlib.d.b.h.c();
                a(com.qiyukf.nimlib.d.d.h.g.class, updateHandler);
                a(com.qiyukf.nimlib.d.d.h.f.class, updateHandler);
                a(com.qiyukf.nimlib.d.d.e.b.class, updateHandler);
                a(com.qiyukf.nimlib.d.d.h.e.class, updateHandler);
                a(com.qiyukf.nimlib.d.d.h.d.class, updateHandler);

                // h.v and h.j share one instance.
                com.qiyukf.nimlib.d.b.h.e stateHandler = new com.qiyukf.nimlib.d.b.h.e();
                a(com.qiyukf.nimlib.d.d.h.v.class, stateHandler);
                a(com.qiyukf.nimlib.d.d.h.j.class, stateHandler);

                // Two i.* classes share this instance.
                com.qiyukf.nimlib.d.b.i.e notifyHandler = new com.qiyukf.nimlib.d.b.i.e();
                a(com.qiyukf.nimlib.d.d.i.k.class, notifyHandler);
                a(com.qiyukf.nimlib.d.d.i.i.class, notifyHandler);

                // Shared by five i.* classes.
                com.qiyukf.nimlib.d.b.i.c configHandler = new com.qiyukf.nimlib.d.b.i.c();
                a(com.qiyukf.nimlib.d.d.i.f.class, configHandler);
                a(com.qiyukf.nimlib.d.d.i.p.class, configHandler);
                a(com.qiyukf.nimlib.d.d.i.e.class, configHandler);
                a(com.qiyukf.nimlib.d.d.i.o.class, configHandler);
                a(com.qiyukf.nimlib.d.d.i.j.class, configHandler);

                // Shared by four i.* classes.
                com.qiyukf.nimlib.d.b.i.a recordHandler = new com.qiyukf.nimlib.d.b.i.a();
                a(com.qiyukf.nimlib.d.d.i.a.class, recordHandler);
                a(com.qiyukf.nimlib.d.d.i.l.class, recordHandler);
                a(com.qiyukf.nimlib.d.d.i.s.class, recordHandler);
                a(com.qiyukf.nimlib.d.d.i.h.class, recordHandler);

                // Shared by seven i.* classes, the largest group in the i package.
                com.qiyukf.nimlib.d.b.i.b messageHandler = new com.qiyukf.nimlib.d.b.i.b();
                a(com.qiyukf.nimlib.d.d.i.c.class, messageHandler);
                a(com.qiyukf.nimlib.d.d.i.u.class, messageHandler);
                a(com.qiyukf.nimlib.d.d.i.n.class, messageHandler);
                a(com.qiyukf.nimlib.d.d.i.b.class, messageHandler);
                a(com.qiyukf.nimlib.d.d.i.t.class, messageHandler);
                a(com.qiyukf.nimlib.d.d.i.m.class, messageHandler);
                a(com.qiyukf.nimlib.d.d.i.g.class, messageHandler);

                // Shared by three i.* classes.
                com.qiyukf.nimlib.d.b.i.d statusHandler = new com.qiyukf.nimlib.d.b.i.d();
                a(com.qiyukf.nimlib.d.d.i.d.class, statusHandler);
                a(com.qiyukf.nimlib.d.d.i.r.class, statusHandler);
                a(com.qiyukf.nimlib.d.d.i.q.class, statusHandler);

                // The last built-ins, each with its own instance; they follow the i.* groups and
                // come before the log call that ends run().
                a(com.qiyukf.nimlib.d.d.e.h.class, new com.qiyukf.nimlib.d.b.d.b());

                a(com.qiyukf.nimlib.d.d.h.o.class, new com.qiyukf.nimlib.d.b.h.h());
                a(com.qiyukf.nimlib.d.d.h.p.class, new com.qiyukf.nimlib.d.b.h.i());

                // 日志记录
                com.qiyukf.nimlib.log.c.b.a.L();
            }
        });
    }

    /**
     * Holder class: the JVM initializes a once, under its class-initialization lock, so g_2 is
     * built on first access to a.a, and concurrent first accesses all see one instance.
     */
    public static final class a {
        /**
         * Package-private and not final, so code in this package can read it directly or replace
         * it.
         */
        static g_2 a = new g_2();
    }
}
