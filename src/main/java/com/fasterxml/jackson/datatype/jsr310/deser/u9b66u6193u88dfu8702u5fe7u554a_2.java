/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u9b66u6193u88dfu8702u5fe7u554a_2 {}
