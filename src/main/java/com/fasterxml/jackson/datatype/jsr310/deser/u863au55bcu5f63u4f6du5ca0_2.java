/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u863au55bcu5f63u4f6du5ca0_2 {}
