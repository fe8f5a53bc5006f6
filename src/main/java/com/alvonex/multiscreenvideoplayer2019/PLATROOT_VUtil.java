package com.alvonex.multiscreenvideoplayer2019;

import java.util.ArrayList;

/**
 * The multi-view choice: how many videos to play (1, 2 or 4, set by the chooser) and the chosen
 * positions in PLATROOT_SUtil.videoPath, in the order they were picked.
 */
public class PLATROOT_VUtil {
    public static int videos;
    /**
     * Nothing here ties its size to videos or rejects a duplicate position.
     */
    public static ArrayList<Integer> pathPos = new ArrayList<>();
}
