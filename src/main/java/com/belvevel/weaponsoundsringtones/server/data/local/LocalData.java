/*
 * Keeps the app's small persisted state in the default SharedPreferences: the current App and
 * ringtone list as Gson JSON, plus counters and yes/no flags. One lazily created instance wraps
 * the preferences, while the decoded App and list are cached in static fields. The setters write
 * both the cache and the stored JSON, and the getters decode from storage only when the cache is
 * empty. Every write uses apply, which updates the in-memory preferences at once and saves to disk
 * in the background.
 */
package com.belvevel.weaponsoundsringtones.server.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvevel.weaponsoundsringtones.server.data.model.app.App;
import com.belvevel.weaponsoundsringtones.server.data.model.items.RingtoneItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocalData {

    private final SharedPreferences sharedPreferences;
    private static LocalData instance;
    private static App currentApp;
    private static ArrayList<RingtoneItem> currentItems;

    private LocalData(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Checks again under the class lock, so two callers that both saw null in getInstance still
     * build one instance; the first caller's context is the one kept.
     */
    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new LocalData(context);
        }
    }

    public static LocalData getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    public void setCurrentApp(App app) {
        currentApp = app;

        Gson gson = new Gson();
        String json = gson.toJson(app);

        sharedPreferences.edit().putString("current_app", json).apply();
    }

    public App getCurrentApp() {

        // Decodes only on a cache miss. A missing or empty key, or JSON that fails to parse,
        // leaves null, and the next call tries again.
        if (currentApp == null) {
            String json = sharedPreferences.getString("current_app", "");

            if (json != null && !json.equals("")) {
                try {
                    Gson gson = new Gson();
                    currentApp = gson.fromJson(json, App.class);
                } catch (Exception ignore) {
                }
            }
        }

        return currentApp;
    }

    public void setCurrentItems(ArrayList<RingtoneItem> ringtoneItems) {
        currentItems = ringtoneItems;

        Gson gson = new Gson();
        // The TypeToken keeps the RingtoneItem element type that erasure would drop, so the list
        // decodes back into RingtoneItem objects rather than generic maps.
        Type type = new TypeToken<List<RingtoneItem>>() {
        }.getType();
        String json = gson.toJson(ringtoneItems, type);

        sharedPreferences.edit().putString("current_items", json).apply();
    }

    public ArrayList<RingtoneItem> getCurrentItems() {

        if (currentItems == null) {
            String json = sharedPreferences.getString("current_items", "");

            if (json != null && !json.equals("")) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<RingtoneItem>>() {
                    }.getType();
                    currentItems = gson.fromJson(json, type);
                } catch (Exception ignore) {
                    // Unlike getCurrentApp, a parse failure returns null at once rather than
                    // falling through to the cached field.
                    return null;
                }
            }
        }

        return currentItems;
    }

    public void updateCurrentItem(RingtoneItem item) {
        // Every item with the same ringtone id gets the given favorite flag; no other field is
        // copied. The whole list is then written back. A stored or cached list is expected here,
        // because the loop walks it directly.
        currentItems = getCurrentItems();

        for (RingtoneItem ringtoneItem : currentItems) {
            if (ringtoneItem.getRingtoneId() == item.getRingtoneId()) {
                ringtoneItem.setRingtoneFavorite(item.isRingtoneFavorite());
            }
        }

        setCurrentItems(currentItems);
    }

    public int getNavigations() {
        return sharedPreferences.getInt("current_navigations", 0);
    }

    public void setNavigations(int navigations) {
        sharedPreferences.edit().putInt("current_navigations", navigations).apply();
    }

    public void incrementNavigations() {
        int navigations = getNavigations();

        // Read, then write: a stored 4 becomes 5, and an absent key counts from 0, so the first
        // call stores 1.
        navigations++;

        sharedPreferences.edit().putInt("current_navigations", navigations).apply();
    }

    public int getOpens() {
        return sharedPreferences.getInt("current_opens", 0);
    }

    public void incrementOpens() {
        int opens = getOpens();

        opens++;

        sharedPreferences.edit().putInt("current_opens", opens).apply();
    }

    public boolean getIsRated() {
        return sharedPreferences.getBoolean("rate_status", false);
    }

    public void setIsRated(boolean rated) {
        sharedPreferences.edit().putBoolean("rate_status", rated).apply();
    }

    public boolean getIsPolicyAccepted() {
        return sharedPreferences.getBoolean("privacy_policy_status", false);
    }

    public void setIsPolicyAccepted(boolean privacyAccepted) {
        sharedPreferences.edit().putBoolean("privacy_policy_status", privacyAccepted).apply();
    }

    public int getAgendaPermissionDeniedCount() {
        return sharedPreferences.getInt("agenda_permission_denied_count", 0);
    }

    public void incrementAgendaPermissionDeniedCount() {
        // An absent key reads as 0, so the first denial stores 1.
        int permissionDeniedCount = getAgendaPermissionDeniedCount() + 1;
        sharedPreferences.edit().putInt("agenda_permission_denied_count", permissionDeniedCount).apply();
    }

}
