package com.pelredex;

import java.io.Serializable;

/**
 * Element parameters of a tracking event handed over by a web page.
 */
public class EvtModel implements Serializable {
}
