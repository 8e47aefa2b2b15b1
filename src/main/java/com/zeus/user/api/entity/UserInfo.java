/*
 * Holds a user id; toString gives the UserInfo{userId=...} form that the login test matches.
 */
package com.zeus.user.api.entity;

public class UserInfo {

    private final String userId;

    public UserInfo(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + "}";
    }
}
