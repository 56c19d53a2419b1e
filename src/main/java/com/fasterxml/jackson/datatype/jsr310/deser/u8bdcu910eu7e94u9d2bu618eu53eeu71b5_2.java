/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u8bdcu910eu7e94u9d2bu618eu53eeu71b5_2 {}
