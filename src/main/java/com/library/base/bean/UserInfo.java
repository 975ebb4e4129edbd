package com.library.base.bean;

/**
 * Data of the current-user reply (api/v1/users/user). Nothing in the app reads a field of it
 * yet, so it maps none.
 */
public class UserInfo {
}
