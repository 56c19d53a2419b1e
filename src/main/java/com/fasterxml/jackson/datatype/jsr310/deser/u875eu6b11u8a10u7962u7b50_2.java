/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u875eu6b11u8a10u7962u7b50_2 {}
