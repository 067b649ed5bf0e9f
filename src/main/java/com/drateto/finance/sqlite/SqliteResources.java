package com.drateto.finance.sqlite;

/**
 * Resource id of the {@code encrypt} resource.
 */
public final class SqliteResources {
    /**
     * This is a fixed literal, so it has to change whenever the resource ids are regenerated.
     */
    public static final int encrypt = 2131558425;
}
