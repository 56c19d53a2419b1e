/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u9c01u8857u5536u60d8u627eu851fu59d0u784bu8c90u507f_2 {}
