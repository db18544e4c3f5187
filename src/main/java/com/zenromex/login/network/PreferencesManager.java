package com.zenromex.login.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Process-wide store that keeps objects in SharedPreferences as Gson JSON strings.
 */
class PreferencesManager {
    private static PreferencesManager complexPreferences;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;
    private static Gson GSON = new Gson();
    /**
     * This field is never read by the shown code.
     */
    Type typeOfObject = new TypeToken<Object>() {
    }.getType();

    // private constructor so that no object can be created from outside
    private PreferencesManager(Context context, String namePrefence, int mode) {
        this.context = context;
        // Null or empty names fall back to "complex_preferences".
        preferences = context.getSharedPreferences(
                (namePrefence == null || namePrefence.equals("")) ? "complex_preferences" : namePrefence,
                mode);
        // One editor is kept for the lifetime of the instance, so puts accumulate until commit.
        editor = preferences.edit();
    }

    /**
     * returns PreferencesManager object which takes default sharedpreferences constants
     *
     * @param context android app context
     * @return PreferencesManager
     */
    public static PreferencesManager getComplexPreferences(Context context) {
        return getComplexPreferences(context, null, Context.MODE_PRIVATE);
    }

    /**
     * @param context        android app context
     * @param namePrefence   name of the shared preference to get
     * @param mode           operating mode i.e Context.MODE_PRIVATE
     * @return PreferencesManager object
     */
    public static synchronized PreferencesManager getComplexPreferences(Context context,
                                                                        String namePrefence, int mode) {
        // Only the first call's name and mode take effect; later calls with other arguments still
        // get that first instance.
        if (complexPreferences == null)
            complexPreferences = new PreferencesManager(context, namePrefence, mode);
        return complexPreferences;
    }

    /**
     * saves or updates the object mapped to the given key inside shared preferences
     *
     * @param key    key value of the shared preference
     * @param objectValue  object to be saved
     */
    public void putObject(String key, Object objectValue) {
        if (objectValue == null) {
            throw new IllegalArgumentException("object is null");
        }
        if (key == null || key.equals("")) {
            throw new IllegalArgumentException("key is empty or null");
        }
        // The write is only staged; it is not stored until commit is called.
        editor.putString(key, GSON.toJson(objectValue));
    }

    /**
     * used to commit the changes made to the shared preferences
     */
    public void commit() {
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * get the stored object from preferences of the given key
     * @param key key value of the shared preference
     * @param classOfT class of the stored object
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String gson = preferences.getString(key, null);
        T objectValue = null;
        if (gson != null) {
            try {
                // Any parse failure is rethrown as IllegalArgumentException; a missing key returns
                // null instead.
                objectValue = GSON.fromJson(gson, classOfT);
            } catch (Exception e) {
                throw new IllegalArgumentException("Object storaged with key " + key + " is instanceof other class");
            }
        }
        return objectValue;
    }

    public void putUser(ArrayList<UserBean> listUser) {
        UserBean.ListComplexObject objectValue = new UserBean.ListComplexObject();
        objectValue.users = listUser;
        // Overwrites the whole "USERS" list in one go and commits right away.
        this.putObject("USERS", objectValue);
        this.commit();
    }

    public ArrayList<UserBean> getUsers() {
        UserBean.ListComplexObject objectValue = this.getObject("USERS", UserBean.ListComplexObject.class);
        if (objectValue == null) {
            objectValue = new UserBean.ListComplexObject();
            // When stored data exists but its users field is null, that null is returned, because
            // this fallback covers only a missing key.
            if (objectValue.users == null) {
                objectValue.users = new ArrayList<UserBean>();
            }
        }
        return objectValue.users;
    }

    public void putLoginUser(UserBean objectUser) {
        if (objectUser == null) {
            // Stores an empty UserBean rather than removing the key.
            objectUser = new UserBean();
        }
        this.putObject("LOGIN_CUR_USER", objectUser);
        this.commit();
    }

    public UserBean getLoginUser() {
        UserBean objectValue = this.getObject("LOGIN_CUR_USER", UserBean.class);
        if (objectValue == null) {
            // Callers never get null; an empty UserBean means no stored user.
            objectValue = new UserBean();
        }
        return objectValue;
    }
}
