/*
 * Returns a stream of data for an HttpDataLoaderRequest, or throws IOException.
 */
package com.telvobex.blogadapter.client;

import java.io.IOException;
import java.io.InputStream;

public interface HttpGateway {

    InputStream loadData(HttpDataLoaderRequest request) throws IOException;

}
