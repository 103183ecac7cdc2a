/*
 * Empty marker type bounding what a Parser may return.
 */
package com.telvobex.blogadapter.client;

public interface ParserResult {
}
