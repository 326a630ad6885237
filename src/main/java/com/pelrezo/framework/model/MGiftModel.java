package com.pelrezo.framework.model;

import java.io.Serializable;

/**
 * A gift entry of the gift data; nothing reads its fields.
 */
public class MGiftModel implements Serializable {
}
