/*
 * Defines a class without state, so an instance conveys nothing but its type.
 */
package com.belrozo.videobox.message;

public class EmptyRecord {
}
