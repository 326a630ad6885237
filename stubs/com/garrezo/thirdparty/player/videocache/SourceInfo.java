// Stands in for the source description of the repackaged AndroidVideoCache (not served): what the
// cache keeps about a video's URL, stored by a SourceInfoStorage. Nothing in the tree reads its
// fields, so it has none.
package com.garrezo.thirdparty.player.videocache;

public class SourceInfo {
}
