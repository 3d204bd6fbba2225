// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (the player is not served).
package com.shuyu.gsyvideoplayer.utils;

/**
 * Screen rotation helper of the player. The app only declares a field of this type, and the plain
 * player does not rotate, so it has no members.
 */
public class OrientationUtils {
}
