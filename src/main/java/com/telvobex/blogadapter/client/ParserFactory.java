/*
 * Supplies one parser for posts and another for comments.
 */
package com.telvobex.blogadapter.client;

public interface ParserFactory {

    Parser createPostParser();
    Parser createCommentsParser();

}
