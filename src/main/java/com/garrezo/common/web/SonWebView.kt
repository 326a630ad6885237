package com.garrezo.common.web

import android.content.Context

/**
 * The web view DefaultFragment hosts: an InsWebView made from a context alone.
 */
class SonWebView(context: Context) : InsWebView(context)
