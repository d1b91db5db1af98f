// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine;

public class RTCEngine {
}
