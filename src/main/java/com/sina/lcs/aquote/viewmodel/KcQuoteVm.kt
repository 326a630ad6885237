/*
 * Declares an empty ViewModel with no state or requests of its own.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.ViewModel

class KcQuoteVm : ViewModel() {

}
