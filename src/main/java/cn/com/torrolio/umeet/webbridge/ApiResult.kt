/*
 * Mutable holder pairing an integer status with a message string.
 */
package cn.com.torrolio.umeet.webbridge

class ApiResult {
    var status: Int = 0
    var message: String = ""
}
