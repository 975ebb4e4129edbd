// Stand-in for the social-share SDK's platforms (com.umeng.socialize.bean.SHARE_MEDIA), those the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    DINGTALK
}
