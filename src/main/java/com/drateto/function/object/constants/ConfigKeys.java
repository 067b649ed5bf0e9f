package com.drateto.function.object.constants;

/**
 * Another name for {@link com.drateto.function.object.config.ConfigKeys}, used by some callers:
 * its keys are that class's own.
 */
public class ConfigKeys extends com.drateto.function.object.config.ConfigKeys {
}
