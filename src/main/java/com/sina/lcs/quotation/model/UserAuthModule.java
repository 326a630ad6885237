package com.sina.lcs.quotation.model;

import java.io.Serializable;

/**
 * An answer of the quote API (see api/CommonApi); no screen in the build reads its fields yet.
 */
public class UserAuthModule implements Serializable {
}
