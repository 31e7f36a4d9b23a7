/*
 * Immutable holder of one string, fixed at construction and read back with getData.
 */
package com.tellevio.tqsyq.entity;

/**
 * Carries the recognition service's reply back to the main thread through EventBus.
 */
public class DataEvent {
    private final String data;

    public DataEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
