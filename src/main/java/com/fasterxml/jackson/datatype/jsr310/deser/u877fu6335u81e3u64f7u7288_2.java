/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u877fu6335u81e3u64f7u7288_2 {}
