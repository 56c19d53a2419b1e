/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {}
