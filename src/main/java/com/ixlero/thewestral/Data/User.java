/*
 * Keeps the current user's profile, credentials, session token and login state, plus two address
 * lists, as a mutable bean. Every string starts non-null: login is "false" and the others are "".
 * A freshly made user therefore reads as logged out with blank details. Because login is text,
 * callers compare it with "true" instead of reading a boolean.
 */
package com.ixlero.thewestral.Data;

import java.util.ArrayList;

/**
 * The signed-in (or guest) user. It is persisted with Gson by UserHelper, so it keeps a
 * no-arg constructor and concrete list types. login holds the text "true" or "false".
 */
public class User {
    private String user_id = "";
    private String original_id = "";
    private String access_token = "";
    /**
     * Written through setExpireAt. No getter is declared, so the value is kept here for Gson to
     * save and restore.
     */
    private String expireAt = "";
    private String email = "";
    private String password = "";
    private String first_name = "";
    private String last_name = "";
    private String full_name = "";
    private String phone_number = "";
    /**
     * Starts as "false". setLogin stores any text as given, so a value other than "true" or
     * "false" is kept unchanged.
     */
    private String login = "false";
    public ArrayList<AddressData> addressDataArrayList = new ArrayList<>();
    /**
     * A list separate from addressDataArrayList. It has a getter but no setter, so callers fill it
     * in place.
     */
    public ArrayList<AddressData> orderAddressDataArrayList = new ArrayList<>();

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public ArrayList<AddressData> getAddressDataArrayList() {
        return addressDataArrayList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so the caller's later edits show up
     * here. Passing null makes getAddressDataArrayList return null.
     */
    public void setAddressDataArrayList(ArrayList<AddressData> addressDataArrayList) {
        this.addressDataArrayList = addressDataArrayList;
    }

    public ArrayList<AddressData> getOrderAddressDataArrayList() {
        return orderAddressDataArrayList;
    }
}
