/*
 * Builds event records and passes them to MonitorLogService for tracking. Callers make a Builder,
 * set the four header ints with setOptions or setOptionsWithoutValue, add typed entries with the
 * put methods keyed by int, then call create() and track() on the result. The record keeps
 * references to the builder's sparse arrays rather than copies, so a builder and every record it
 * created share the same maps.
 */
package com.belrozo.videobox.meetingoptions;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.belrozo.videobox.ptapp.MonitorLogService;

/**
 * Event record for the monitor log service: four header ints plus typed values keyed by int.
 */
public class MeetingOptions {

    /**
     * Header value that setOptionsWithoutValue stores when an event carries no value.
     */
    private static final int NO_VALUE = -1;

    private final int category;
    private final int sourceType;
    private final int event;
    private final int value;
    /**
     * One payload map per value type; the maps are separate, so the same int key may hold a
     * boolean here and an int or string in another map.
     */
    private final SparseBooleanArray booleanValues;
    private final SparseIntArray intValues;
    private final SparseArrayCompat<Long> longValues;
    private final SparseArray<String> stringValues;
    private final SparseArray<Double> doubleValues;

    public int getEvent() {
        return event;
    }

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Returns the live array, not a copy; changes made through it alter this record and the
     * builder it came from.
     */
    public SparseBooleanArray getBooleanValues() {
        return booleanValues;
    }

    public SparseArray<Double> getDoubleValues() {
        return doubleValues;
    }

    public SparseIntArray getIntValues() {
        return intValues;
    }

    public SparseArrayCompat<Long> getLongValues() {
        return longValues;
    }

    public SparseArray<String> getStringValues() {
        return stringValues;
    }

    public int getValue() {
        return value;
    }

    /**
     * Hands this record to MonitorLogService.eventTrack and returns that call's boolean result
     * unchanged.
     */
    public boolean track() {
        return MonitorLogService.eventTrack(this);
    }

    public int getCategory() {
        return category;
    }

    /**
     * Private, so records come only from Builder.create(); the arrays are stored as given, without
     * copying.
     */
    private MeetingOptions(int category, int sourceType, int event, int value, SparseBooleanArray booleanValues,
                           SparseIntArray intValues, SparseArrayCompat<Long> longValues,
                           SparseArray<String> stringValues, SparseArray<Double> doubleValues) {
        this.category = category;
        this.sourceType = sourceType;
        this.event = event;
        this.value = value;
        this.booleanValues = booleanValues;
        this.intValues = intValues;
        this.longValues = longValues;
        this.stringValues = stringValues;
        this.doubleValues = doubleValues;
    }

    /**
     * Collects the header ints and typed entries until create(). Header fields stay 0 until a
     * setter runs, and the put methods may be called in any order relative to the header setters.
     * Putting the same key twice in one map keeps the later value, because the sparse collections
     * replace an existing key.
     */
    public static class Builder {
        private int event;
        private int category;
        private int sourceType;
        private int value;
        @NonNull
        private SparseBooleanArray booleanValues = new SparseBooleanArray();
        @NonNull
        private SparseIntArray intValues = new SparseIntArray();
        @NonNull
        private SparseArrayCompat<Long> longValues = new SparseArrayCompat<>();
        @NonNull
        private SparseArray<String> stringValues = new SparseArray<>();
        @NonNull
        private SparseArray<Double> doubleValues = new SparseArray<>();

        @NonNull
        public Builder putInt(int key, int value) {
            intValues.put(key, value);
            return this;
        }

        @NonNull
        public Builder putDouble(int key, double value) {
            doubleValues.put(key, value);
            return this;
        }

        /**
         * May be called more than once; every record gets the same array instances, so entries
         * added afterwards show up in all of them.
         */
        @NonNull
        public MeetingOptions create() {
            return new MeetingOptions(category, sourceType, event, value, booleanValues, intValues, longValues,
                    stringValues, doubleValues);
        }

        /**
         * Sets all four header ints at once; a later call to either header setter overwrites each
         * field it touches.
         */
        @NonNull
        public Builder setOptions(int category, int sourceType, int event, int value) {
            this.category = category;
            this.sourceType = sourceType;
            this.event = event;
            this.value = value;
            return this;
        }

        @NonNull
        public Builder putLong(int key, long value) {
            longValues.put(key, value);
            return this;
        }

        @NonNull
        public Builder putBoolean(int key, boolean value) {
            booleanValues.put(key, value);
            return this;
        }

        /**
         * Like setOptions but forces value to NO_VALUE. For example, setOptionsWithoutValue(0, 0,
         * 2) yields the header 0, 0, 2, -1.
         */
        @NonNull
        public Builder setOptionsWithoutValue(int category, int sourceType, int event) {
            this.category = category;
            this.sourceType = sourceType;
            this.event = event;
            value = NO_VALUE;
            return this;
        }

        @NonNull
        public Builder putString(int key, String value) {
            stringValues.put(key, value);
            return this;
        }
    }
}
