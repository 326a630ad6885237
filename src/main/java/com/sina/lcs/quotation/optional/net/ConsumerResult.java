package com.sina.lcs.quotation.optional.net;

import io.reactivex.functions.Consumer;

/**
 * Takes the data of a successful watchlist answer.
 */
public interface ConsumerResult<T> extends Consumer<T> {
}
