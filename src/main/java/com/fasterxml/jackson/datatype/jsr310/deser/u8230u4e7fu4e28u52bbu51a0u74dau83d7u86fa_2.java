/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u8230u4e7fu4e28u52bbu51a0u74dau83d7u86fa_2 {}
