/*
 * Declares an empty final class with no fields or methods.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

public final class u8718u9683u7f61u57f7u53d0u4f0du790eu7299u943cu521eu8fa1u878b_2 {}
