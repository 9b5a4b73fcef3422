/*
 * Adapts a JSON stream parse to a Kotlin one-argument function. The constructor captures a client,
 * server info, mapper and epg map, and invoke() passes them with the given JsonReader to one of
 * two static XtreamClient parse methods, chosen by kind.
 */
package com.beltanex.jeyvisionpro.data.api;

import kotlin.jvm.functions.Function1;

import android.util.JsonReader;

import com.beltanex.jeyvisionpro.data.model.XtreamServerInfo;

import java.util.Map;

public final class XtreamJsonParser implements Function1 {
    // 0 parses live streams, anything else parses VOD streams
    public final int kind;
    public final XtreamClient client;
    public final XtreamServerInfo server;
    public final Function1 mapper;
    public final Map epg;

    public XtreamJsonParser(XtreamClient client, XtreamServerInfo server, Function1 mapper, Map epg, int kind) {
        this.kind = kind;
        this.client = client;
        this.server = server;
        this.mapper = mapper;
        this.epg = epg;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a JsonReader throws ClassCastException here, before any parsing
        // starts.
        JsonReader reader = (JsonReader) obj;
        switch (kind) {
            case 0:
                return XtreamClient.parseLiveStreams(client, server, mapper, epg, reader);
            default:
                return XtreamClient.parseVodStreams(client, server, mapper, epg, reader);
        }
    }
}
