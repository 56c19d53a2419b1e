/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u910eu8485u6c44u5c8cu92f6_2 {}
