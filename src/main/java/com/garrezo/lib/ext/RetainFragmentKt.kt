@file:JvmName("RetainFragmentKt")

package com.garrezo.lib.ext

import androidx.fragment.app.FragmentManager

private const val TAG = "retain_fragment"

/**
 * Reuses the fragment under this tag. commitNow makes the next call find it rather than add
 * another. The cast throws if another fragment holds the tag.
 */
fun ensureRetainFragment(fm: FragmentManager): RetainFragment = (fm.findFragmentByTag(TAG)
    ?: RetainFragment().also { fragment ->
        fm.beginTransaction().add(fragment, TAG).commitNow()
    }) as RetainFragment
