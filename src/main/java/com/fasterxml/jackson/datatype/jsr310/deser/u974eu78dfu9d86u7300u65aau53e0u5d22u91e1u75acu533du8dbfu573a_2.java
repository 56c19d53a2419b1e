/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u974eu78dfu9d86u7300u65aau53e0u5d22u91e1u75acu533du8dbfu573a_2 {}
