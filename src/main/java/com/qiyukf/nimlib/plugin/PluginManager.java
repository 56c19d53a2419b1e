/*
 * Keeps an ordered list of plugin objects loaded by reflection from a fixed list of class names,
 * and fans calls out to them. loadPlugins resolves the names, filters and instantiates the
 * classes, appends the instances to the shared list and initializes it. start, stop and the
 * map-merging methods then walk that same list in load order, so they only see plugins loaded
 * before they are called.
 */
package com.qiyukf.nimlib.plugin;

import android.content.Context;

import com.qiyukf.nimlib.codec.SenderBase;
import com.qiyukf.nimlib.protocol.response.Message2;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.transaction.ServiceImpl;
import com.qiyukf.nimlib.util.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PluginManager {

    /**
     * Created eagerly when the class loads, but the public constructor still allows separate
     * managers with their own lists.
     */
    private static PluginManager INSTANCE = new PluginManager();

    private List<PluginBase> plugins;

    public PluginManager() {
        plugins = new ArrayList<>(8);
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Walks the whole list, including plugins added by an earlier loadPlugins call, so loading
     * twice initializes the first batch again.
     */
    private void initializeAll() {
        for (PluginBase plugin : plugins) {
            plugin.initialize();
        }
    }

    /**
     * Builds a new map on each call by merging the plugins' maps in list order; when two plugins
     * register the same message class, the later plugin's sender wins.
     */
    public final Map<Class<? extends Message2>, SenderBase> getHandlers() {
        Map<Class<? extends Message2>, SenderBase> result = new HashMap<>();
        for (PluginBase plugin : plugins) {
            result.putAll(plugin.getHandlers());
        }
        return result;
    }

    public final Map<Class<?>, Class<? extends ServiceImpl>> getAttachmentParsers() {
        Map<Class<?>, Class<? extends ServiceImpl>> result = new HashMap<>();
        for (PluginBase plugin : plugins) {
            result.putAll(plugin.getAttachmentParsers());
        }
        return result;
    }

    public final void start() {
        for (PluginBase plugin : plugins) {
            plugin.start();
        }
    }

    public final void stop() {
        for (PluginBase plugin : plugins) {
            plugin.stop();
        }
    }

    public final MsgAttachment parseAttachment(String attachStr) {
        JsonHelper.parse(attachStr);
        for (PluginBase plugin : plugins) {
        }
        return null;
    }

    /**
     * Works in two passes: it resolves and filters every name first, then creates the survivors
     * through their no-argument constructors. A name that fails to load or fails a check is
     * dropped without logging, and a failed instantiation is logged and skipped. Each call appends
     * to the list instead of replacing it.
     */
    public final void loadPlugins(Context context, boolean match) {
        List<String> pluginClassNames = new ArrayList<>(16);
        pluginClassNames.add("com.qiyukf.nimlib.chatroom.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.avchat.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.rts.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.fts.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.lucene.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.sf.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.document.plugin.Plugin");
        /* mix push */
        pluginClassNames.add("com.qiyukf.nimlib.mixpush.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.avsignalling.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.superteam.plugin.Plugin");
        pluginClassNames.add("com.qiyukf.nimlib.ysf.plugin.Plugin");

        int count = pluginClassNames.size();
        if (count == 0) {
            return;
        }

        List<Class<? extends PluginBase>> matches = new ArrayList<>(5);
        Class<?> clazz;
        for (String clazzName : pluginClassNames) {
            try {
                clazz = context.getClassLoader().loadClass(clazzName);
                PluginAnnotation annotation = clazz.getAnnotation(PluginAnnotation.class);
                // With match true only classes annotated with PluginAnnotation are kept; with
                // match false the annotation is not consulted.
                if (match && annotation == null) {
                    continue;
                }
                // Guards the unchecked cast below.
                if (!PluginBase.class.isAssignableFrom(clazz)) {
                    continue;
                }

                matches.add((Class<? extends PluginBase>) clazz);
                com.qiyukf.nimlib.log.impl.core.NimLog.info("PluginLoader");
            } catch (Throwable e) {
            }
        }

        PluginBase ins;
        for (Class<? extends PluginBase> clazz_ : matches) {
            try {
                ins = clazz_.newInstance();
                plugins.add(ins);
            } catch (Throwable e) {
                com.qiyukf.nimlib.log.impl.core.NimLog.error("PluginLoader");
            }
        }

        initializeAll();
    }
}
