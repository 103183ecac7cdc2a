/*
 * Reads a loaded stream with its request into a result whose subtype the caller picks.
 */
package com.telvobex.blogadapter.client;

import java.io.IOException;
import java.io.InputStream;

public interface Parser {

    <T extends ParserResult> T parse(DataLoaderRequest request, InputStream in) throws IOException;

}
