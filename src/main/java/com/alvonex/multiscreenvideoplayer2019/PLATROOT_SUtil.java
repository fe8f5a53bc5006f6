package com.alvonex.multiscreenvideoplayer2019;

import java.util.ArrayList;

/**
 * Every video path of the picker's list, handed to the players; swipes move through it.
 */
public class PLATROOT_SUtil {
    /**
     * This static list is shared by every screen, and PLATROOT_VUtil.pathPos holds indexes into
     * it.
     */
    public static ArrayList<String> videoPath = new ArrayList<>();
}
