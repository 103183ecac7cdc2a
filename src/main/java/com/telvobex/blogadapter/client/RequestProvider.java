/*
 * Builds a request for posts and, given a post, one for its comments.
 */
package com.telvobex.blogadapter.client;

import com.telvobex.blogadapter.domain.Post;

public interface RequestProvider {

    DataLoaderRequest createRequestForPosts();
    DataLoaderRequest createRequestForComments(Post post);

}
