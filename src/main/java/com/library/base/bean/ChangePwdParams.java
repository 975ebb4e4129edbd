/*
 * Holds the old and new passwords for the change-password request. It has setters only, so an
 * unset field stays null.
 */
package com.library.base.bean;

/**
 * JSON body of the change-password request: {"newPassword":"...","oldPassword":"..."}.
 */
public class ChangePwdParams {
    private String newPassword;
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
