package com.telvobex.blogadapter.client;

/**
 * The DataLoaderRequest that an HttpGateway loads.
 */
public class HttpDataLoaderRequest implements DataLoaderRequest {

}
