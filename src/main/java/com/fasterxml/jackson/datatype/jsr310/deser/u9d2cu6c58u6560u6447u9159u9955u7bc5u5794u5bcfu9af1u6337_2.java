/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u9d2cu6c58u6560u6447u9159u9955u7bc5u5794u5bcfu9af1u6337_2 {}
