/*
 * Sets up process-wide services once, inside onCreate after the base class has run. It appends an
 * empty set of log trees, builds remote-config settings and loads default values from an XML
 * resource. It then applies those defaults, starts the remote fetch chain and registers one
 * analytics strategy. Defaults flow from the XML into a map, from the map into JSON, and then into
 * config.f. A parse or JSON failure is only logged, and startup still goes on to the fetch and
 * analytics steps.
 */
package com.calbevan.startsolids.application;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import analytics.AnalyticsType;

import app.BaseApplication;

import com.calbevan.startsolids.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jh.f_2;

import l7.l_2;

import la.o_2;

import log.LogConfig;

import og.y_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.FetchCompleteListener;

import strategy.FirebaseStrategy;

import vb.g_2;

public final class MainApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        int logLevel = LogConfig.level;
        f_2.f(Boolean.FALSE, "ENABLE_LOG");
        // Plant the configured log trees (none in this build)
        kk.a_2.b_2[] trees = new kk.a_2.b_2[0];
        List<kk.a_2.b_2> forest = kk.a_2.a;
        List treeList = kk.a_2.a;
        // Adding to the list and copying it into kk.a_2.b both happen under one lock on the list,
        // so the array matches the list after each change. With no trees, the list is unchanged
        // and only the copy is redone.
        synchronized (treeList) {
            Collections.addAll(treeList, trees);
            kk.a_2.b_2[] treeArray = new kk.a_2.b_2[((ArrayList) treeList).size()];
            kk.a_2.b = (kk.a_2.b_2[]) ((ArrayList) treeList).toArray(treeArray);
        }
        vb.b_2 config = vb.b_2.a();
        g_2.b_2 settingsBuilder = new g_2.b_2();
        settingsBuilder.a = 600L;
        g_2 settings = new g_2(settingsBuilder, null);
        l_2.c(config.c, new o_2(config, settings));
        Context context = config.a;
        HashMap defaultsMap = new HashMap<>();
        // Read the default values from the remote config XML resource
        try {
            Resources r = context.getResources();
            // With no resources the map stays empty, and empty defaults are still built and
            // applied below.
            if (r == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = r.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String tagName = null;
                String xmlEntryKey = null;
                String xmlEntryValue = null;

                // Pull-parser events: END_DOCUMENT (1) stops the loop, START_TAG (2) remembers the
                // tag name, END_TAG (3) closes an entry and clears the name, and TEXT (4) fills
                // the current key or value.
                while (eventType != 1) {
                    if (eventType == 2) {
                        tagName = parser.getName();
                    } else if (eventType == 3) {
                        // An entry is stored only if both its key and value text were seen. For
                        // example, an entry with only a key logs a warning and adds nothing. A
                        // repeated key overwrites the earlier value.
                        if (parser.getName().equals("entry")) {
                            if (xmlEntryKey != null && xmlEntryValue != null) {
                                defaultsMap.put(xmlEntryKey, xmlEntryValue);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }

                            xmlEntryKey = null;
                            xmlEntryValue = null;
                        }

                        // Clearing the name after every end tag means text found between tags
                        // skips the TEXT branch below.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        byte tagIndex = -1;
                        // Each hash case is confirmed with equals, so only the exact names key and
                        // value select 0 or 1. Any other tag carrying text falls through to the
                        // warning.
                        switch (tagName.hashCode()) {
                            case 106079:
                                if (tagName.equals("key")) {
                                    tagIndex = 0;
                                }
                                break;
                            case 111972721:
                                if (tagName.equals("value")) {
                                    tagIndex = 1;
                                }
                        }

                        switch (tagIndex) {
                            case 0:
                                xmlEntryKey = parser.getText();
                                break;
                            case 1:
                                xmlEntryValue = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }

                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        } catch (IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        wb.b_2 defaultConfigs;
        // The labelled block lets a JSON failure skip applying the defaults, while the fetch and
        // analytics setup below still run.
        setDefaults: {
            try {
                Date fetchTime = wb.b_2.f;
                new JSONObject();
                Date defaultsFetchTime = wb.b_2.f;
                JSONArray emptyArray = new JSONArray();
                JSONObject emptyObject = new JSONObject();
                JSONObject defaultsJson = new JSONObject(defaultsMap);
                defaultConfigs = new wb.b_2(defaultsJson, defaultsFetchTime, emptyArray, emptyObject);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                l_2.e(null);
                break setDefaults;
            }

            config.f.c(defaultConfigs).s(ka.b_2.X);
        }

        // Fetch and activate the remote values
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = config.g;
        // The stored minimum fetch interval is read with a_2.i as the fallback, then passed into
        // the fetch chain started next.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.i);
        fetchHandler.e.b().k(fetchHandler.c, new y5.l_2(fetchHandler, minimumFetchInterval)).s(ka.b_2.Y).r(config.c, new vb.a_2(config, 0)).d(FetchCompleteListener.INSTANCE);
        // Registers one strategy: FIREBASE paired with a new FirebaseStrategy, wrapped in ng.g_2
        // and passed through y_2.r under the label strategies.
        ng.g_2[] strategies = new ng.g_2[1];
        AnalyticsType type = AnalyticsType.FIREBASE;
        FirebaseStrategy strategy = new FirebaseStrategy();
        strategies[0] = new ng.g_2<>(type, strategy);
        f_2.g(y_2.r(strategies), "strategies");
    }
}
