/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u9a92u80feu8296u6e67u58edu849a_2 {}
