/*
 * Declares a stateless class whose instances carry only their type.
 */
package com.belrozo.videobox.message;

public class EmptyStateHolder {
}
