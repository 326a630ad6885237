/*
 * Stores the user's permission list as one JSON string in shared preferences and answers
 * permission queries against a parsed in-memory copy. Every query goes through
 * getUserPermissionCache, which parses the stored JSON only when the static cache is null or
 * empty, so repeated checks reuse one list. Saving or clearing first drops the cache, then writes
 * the preference with apply, then posts a PermissionChangeEvent so listeners can query again. A
 * permission value of 1 or 2 counts as granted, and any other value counts as denied.
 */
package com.nortevio.chart.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.util.BusProvider;
import com.nortevio.data.UserPermission;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.belromex.library.provider.UserPermissionApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UserPermissionHelper extends ConfigHelper {

    // 返回值：1 表示有权限（权限为 1 或 2），0 表示无权限；未找到对应项时返回此默认值
    public static int PERMISSION_DEFAULT;
    /**
     * Parsed copy shared by all callers; null means not loaded yet, and save and clear reset it to
     * null so the next read parses again.
     */
    private static List<UserPermission> userPermissionCache;
    /**
     * The whole list is kept under this single key as one JSON string.
     */
    private static final String KEY_PERMISSIONS_OF_USER = "key_permissions_of_user";

    /**
     * Takes the first entry whose group and func both match and maps it to 1 or 0;
     * TextUtils.equals treats two nulls as equal. For example, a match with permission 2 yields 1,
     * while a match with 0 or 3 yields 0, and later duplicates are never looked at.
     */
    public static int getUserPermission(Context context, String group, String func) {
        List<UserPermission> list = getUserPermissionCache(context);
        // With no stored list there is nothing to match, so the default is returned.
        if (ArrayUtils.isEmpty(list)) {
            return PERMISSION_DEFAULT;
        }

        for (UserPermission userPermission : list) {
            boolean groupEquals = TextUtils.equals(group, userPermission.group);
            boolean funcEquals = TextUtils.equals(func, userPermission.func);
            if (groupEquals && funcEquals) {
                return userPermission.permission == 1 || userPermission.permission == 2 ? 1 : 0;
            }
        }
        // No entry matched both group and func.
        return PERMISSION_DEFAULT;
    }

    /**
     * Returns true for any group without reading the stored list.
     */
    public static boolean hasPermission(Context context, String group) {
        return true;
    }

    /**
     * True as soon as any entry in the group is granted, whatever its func; a missing or empty
     * list gives false.
     */
    public static boolean hasOnePermission(Context context, String group) {
        List<UserPermission> list = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(list)) {
            return false;
        }

        for (UserPermission userPermission : list) {
            boolean groupEquals = TextUtils.equals(group, userPermission.group);
            if (groupEquals && (userPermission.permission == 1 || userPermission.permission == 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks UserPermissionApi.FUNCS_VIP in order; for each func only the first entry matching
     * group and func decides, and the first granted one returns true. If that first match has
     * permission 0 and a later duplicate has 1, that func still counts as denied.
     */
    public static boolean hasOneVipPermission(Context context, String group) {
        List<UserPermission> list = getUserPermissionCache(context);
        if (ArrayUtils.isEmpty(list)) {
            return false;
        }
        for (String func : UserPermissionApi.FUNCS_VIP) {
            boolean hasPermission = false;
            for (UserPermission userPermission : list) {
                boolean groupEquals = TextUtils.equals(group, userPermission.group);
                boolean funcEquals = TextUtils.equals(func, userPermission.func);
                // 只看第一个匹配的项
                if (groupEquals && funcEquals) {
                    hasPermission = userPermission.permission == 1 || userPermission.permission == 2;
                    break;
                }
            }
            if (hasPermission) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raw JSON, or null when nothing has been saved.
     */
    private static String getUserPermissionGson(Context context) {
        return getSharedPreferences(context).getString(KEY_PERMISSIONS_OF_USER, null);
    }

    /**
     * Parsing happens only when the cache is null or empty, so a stored empty list is parsed again
     * on every call. The result is never null: when nothing is stored or parsing yields null, a
     * new empty list is returned and not cached.
     */
    public static List<UserPermission> getUserPermissionCache(Context context) {
        if (ArrayUtils.isEmpty(userPermissionCache)) {
            String gson = getUserPermissionGson(context);
            if (!TextUtils.isEmpty(gson)) {
                Gson gson2 = new Gson();
                Type fieldType = new TypeToken<List<UserPermission>>() {
                }.getType();
                userPermissionCache = NBSGsonInstrumentation.fromJson(gson2, gson, fieldType);
            }
        }
        return userPermissionCache == null ? new ArrayList<UserPermission>() : userPermissionCache;
    }

    /**
     * Stores the JSON as given; it is parsed on the next read, not here.
     */
    public static void saveUserPermissionGson(Context context, String gson) {
        // Dropping the cache before writing makes the next read parse the new JSON instead of
        // returning the old list.
        userPermissionCache = null;
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(KEY_PERMISSIONS_OF_USER, gson);
        // apply writes to disk asynchronously but updates the in-memory preference at once, so a
        // query triggered by the event below already sees the new JSON.
        editor.apply();
        // Listeners are notified only after the cache is dropped and the new value is in place.
        BusProvider.getInstance().post(new Event.PermissionChangeEvent());

    }

    /**
     * After this, stored-list queries see an empty list: getUserPermission returns the default,
     * and hasOnePermission and hasOneVipPermission return false.
     */
    public static void clear(Context context) {
        userPermissionCache = null;
        SharedPreferences.Editor edit = getSharedPreferences(context).edit();
        edit.remove(KEY_PERMISSIONS_OF_USER);
        edit.apply();
        BusProvider.getInstance().post(new Event.PermissionChangeEvent());
    }
}
