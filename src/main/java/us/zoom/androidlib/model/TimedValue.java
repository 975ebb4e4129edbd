/*
 * Mutable holder that pairs a string value with a long timestamp; neither setter checks or updates
 * the other field.
 */
package us.zoom.androidlib.model;

public class TimedValue {
    private String value;
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getValue() {
        return this.value;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
