// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine.mediaio;

public class CountDownLatchI420Buffer {
}
