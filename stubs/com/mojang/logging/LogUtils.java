// Stand-in for LogUtils, written for this project.
package com.mojang.logging;

import org.slf4j.Logger;

public class LogUtils {
    public LogUtils() {}
    public static Logger getLogger() { return null; }
}
