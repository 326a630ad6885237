/*
 * Drawer listener for the live screen that adds nothing to its base class.
 */
package com.garrezo.insurance.video.live.ui

import com.garrezo.insurance.video.live.ui.view.DraggableSurfaceLayout

class LiveDrawerListener : DraggableSurfaceLayout.SimpleDrawerListener()
