package com.nortevio.data;

/**
 * The response wrapper of the permission list request; the same shape as Result.
 */
public class CommonResult<T> extends Result<T> {
}
