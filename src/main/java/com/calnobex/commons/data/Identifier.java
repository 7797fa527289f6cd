package com.calnobex.commons.data;

/**
 * Identifier of a record in a {@link Database}; every one made is new and unique.
 */
public final class Identifier {
}
