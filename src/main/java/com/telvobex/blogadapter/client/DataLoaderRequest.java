/*
 * Empty marker type that loaders, parsers and request providers pass around.
 */
package com.telvobex.blogadapter.client;

public interface DataLoaderRequest {

}
