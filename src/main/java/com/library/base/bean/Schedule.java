package com.library.base.bean;

/**
 * Data of the schedule-by-id reply (api/v1/umeet/schedules/meeting/{id}). Nothing in the app
 * reads a field of it yet, so it maps none.
 */
public class Schedule {
}
