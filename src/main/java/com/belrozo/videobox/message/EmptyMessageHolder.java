/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package com.belrozo.videobox.message;

public class EmptyMessageHolder {
}
