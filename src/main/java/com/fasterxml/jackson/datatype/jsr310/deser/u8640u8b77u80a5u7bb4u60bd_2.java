/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u8640u8b77u80a5u7bb4u60bd_2 {}
