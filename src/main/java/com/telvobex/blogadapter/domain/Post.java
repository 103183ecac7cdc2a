package com.telvobex.blogadapter.domain;

/**
 * A blog post, whose comments a RequestProvider can request.
 */
public class Post {

}
