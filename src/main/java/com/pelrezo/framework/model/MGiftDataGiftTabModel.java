package com.pelrezo.framework.model;

import java.io.Serializable;

/**
 * A gift tab of the gift data; nothing reads its fields.
 */
public class MGiftDataGiftTabModel implements Serializable {
}
