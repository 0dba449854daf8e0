package com.ixlero.thewestral.Data;

/**
 * One label/value line of the contact information shown at checkout and in the profile.
 */
public class ContactInfo {
    private String keyName = "";
    private String keyValue = "";

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
