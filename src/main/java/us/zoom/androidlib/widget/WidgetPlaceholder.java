/*
 * Package-private class that declares no fields, constructors or methods.
 */
package us.zoom.androidlib.widget;

class WidgetPlaceholder {

}
