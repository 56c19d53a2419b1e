/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u8513u8a02u8004u9725u5afau5ad9u508bu7f48u9ed6u8e22_2 {}
