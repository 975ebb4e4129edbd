/*
 * An empty package-private class with no fields, methods or behavior.
 */
package com.library.base.photopicker.adapter;

class UnusedAdapterStub {
}
