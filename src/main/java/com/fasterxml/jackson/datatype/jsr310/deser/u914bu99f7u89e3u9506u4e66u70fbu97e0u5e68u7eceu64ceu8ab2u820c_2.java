/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u914bu99f7u89e3u9506u4e66u70fbu97e0u5e68u7eceu64ceu8ab2u820c_2 {}
