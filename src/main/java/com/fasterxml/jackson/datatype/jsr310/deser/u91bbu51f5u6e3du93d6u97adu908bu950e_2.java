/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u91bbu51f5u6e3du93d6u97adu908bu950e_2 {}
