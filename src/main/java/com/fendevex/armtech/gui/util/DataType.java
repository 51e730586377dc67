/*
 * Defines a fixed set of shared value kinds whose toString gives their name; isBoolean and
 * isString compare by identity, so only the BOOLEAN and STRING constants themselves match.
 */
package com.fendevex.armtech.gui.util;

/**
 * The kind of value an attribute holds.
 */
public class DataType {

    public static final DataType STRING = new DataType("String");
    public static final DataType LONG = new DataType("Long");
    public static final DataType INTEGER = new DataType("Integer");
    public static final DataType SHORT = new DataType("Short");
    public static final DataType DOUBLE = new DataType("Double");
    public static final DataType FLOAT = new DataType("Float");
    public static final DataType BOOLEAN = new DataType("Boolean");
    public static final DataType UNKNOWN = new DataType("Unknown");

    private String myName;

    /**
     * A subclass instance made here prints as "Unknown" but is a separate object from UNKNOWN.
     */
    protected DataType() {
        this("Unknown");
    }

    private DataType(String name) {
        myName = name;
    }

    public boolean isBoolean() {
        return this == BOOLEAN;
    }

    public boolean isString() {
        return this == STRING;
    }

    public String toString() {
        return myName;
    }
}
