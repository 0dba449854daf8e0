/*
 * Stores the current user and three list strings in one private SharedPreferences file, reached
 * through the application context that BaseApp returns. The user goes through Gson: it is written
 * as JSON on save and parsed back on read. The wish list, cart and order values are stored and
 * returned as plain strings and are not parsed here. Each method opens the preferences again, so
 * this class keeps no state of its own. Writes use apply, which updates memory at once and writes
 * to disk in the background.
 */
package com.ixlero.thewestral.Utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.User;

public class UserHelper {

    /**
     * Every key below lives in this one preferences file, so renaming the file or a key leaves
     * data saved under the old name unreachable.
     */
    private static final String PREFS = "APP_PREFS";
    private static final String CURRENT_USER = "CURRENT_USER";
    private static final String FIREBASE_TOKEN = "FIREBASE_TOKEN";
    private static final String APP_ORDER_LIST_KEY = "APP_ORDER_LIST_KEY";
    private static final String APP_CART_LIST_KEY = "APP_CART_LIST_KEY";
    private static final String APP_WISHLIST_LIST_KEY = "APP_WISHLIST_LIST_KEY";
    public static void saveCurrentUser(User user) {
        String userStr = new Gson().toJson(user);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = BaseApp.getAppContext().getSharedPreferences(PREFS, 0).edit();
        editor.putString(CURRENT_USER, userStr);
        editor.apply();
    }



    public static User getCurrentUser() {
        SharedPreferences prefs = BaseApp.getAppContext().getSharedPreferences(PREFS, 0);
        // When nothing has been saved this yields the empty string, which Gson parses to null
        // instead of throwing, so a first launch ends up with a blank User.
        String usersStr = prefs.getString(CURRENT_USER, "");
        User user = new Gson().fromJson(usersStr, User.class);
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static void saveWishListStr(String wishListStr) {
        SharedPreferences.Editor editor = BaseApp.getAppContext().getSharedPreferences(PREFS, 0).edit();
        editor.putString(APP_WISHLIST_LIST_KEY, wishListStr);
        editor.apply();
    }
    public static String getWishListStr() {
        SharedPreferences prefs = BaseApp.getAppContext().getSharedPreferences(PREFS, 0);
        // Returns the empty string, never null, when no wish list was saved; the cart and order
        // getters below behave the same way.
        return prefs.getString(APP_WISHLIST_LIST_KEY, "");
    }
    public static void saveCartList(String cartList) {
        SharedPreferences.Editor editor = BaseApp.getAppContext().getSharedPreferences(PREFS, 0).edit();
        editor.putString(APP_CART_LIST_KEY, cartList);
        editor.apply();
    }
    public static String getCartListStr() {
        SharedPreferences prefs = BaseApp.getAppContext().getSharedPreferences(PREFS, 0);
        return prefs.getString(APP_CART_LIST_KEY, "");
    }

    public static void saveOrderList(String orderList) {
        SharedPreferences.Editor editor = BaseApp.getAppContext().getSharedPreferences(PREFS, 0).edit();
        editor.putString(APP_ORDER_LIST_KEY, orderList);
        editor.apply();
    }
    public static String getOrderListStr() {
        SharedPreferences prefs = BaseApp.getAppContext().getSharedPreferences(PREFS, 0);
        return prefs.getString(APP_ORDER_LIST_KEY, "");
    }

}
