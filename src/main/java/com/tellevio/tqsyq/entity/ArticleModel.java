/*
 * Serializable so it can travel as an Intent extra; the tests pass it under "model".
 */
package com.tellevio.tqsyq.entity;

import java.io.Serializable;

/**
 * An article that ArticleDetailActivity shows from its page at url.
 */
public class ArticleModel implements Serializable {
    public String url;
}
