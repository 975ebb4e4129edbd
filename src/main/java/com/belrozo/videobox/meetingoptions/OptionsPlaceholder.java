/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.belrozo.videobox.meetingoptions;

class OptionsPlaceholder {
}
