package com.library.base.bean;

/**
 * Data of the login reply: the session token and the signed-in user.
 */
public class LoginInfo {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The signed-in user; the session store keeps it as JSON.
     */
    public static class UserBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
