/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u923bu72d8u7055u85e4u8825u5810u7179u6ba8_2 {}
