package cn.com.torrolio.umeet

import cn.com.torrolio.umeet.hsedugroup.R

/**
 * The app's view ids under the names its listeners use.
 */
object AppResources {
    object ViewIdRes {
        val btn_login = R.id.btn_login
        val bt_save = R.id.bt_save
        val tv_language = R.id.tv_language
        val cb_switch_audio = R.id.cb_switch_audio
        val cb_switch_video = R.id.cb_switch_video
    }
}
