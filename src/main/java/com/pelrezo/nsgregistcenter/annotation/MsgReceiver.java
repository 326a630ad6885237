package com.pelrezo.nsgregistcenter.annotation;

import com.pelrezo.nsgregistcenter.UnReaderType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method (observer, message) that DataDispatcher calls for each message of type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MsgReceiver {
    UnReaderType type();
}
