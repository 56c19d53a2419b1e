/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u9c8du5527u7047u5f7du5c7eu7a9d_2 {}
