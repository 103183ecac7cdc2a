/*
 * Turns a request into a readable byte stream, throwing IOException on failure.
 */
package com.telvobex.blogadapter.client;

import java.io.IOException;
import java.io.InputStream;

public interface DataLoader {

    InputStream load(DataLoaderRequest request) throws IOException;

}
