// Stand-in for an RTC engine plugin internal: holds only the members the app's code calls.
package requests;

import M3.j_2;

public class PendingRequest {
    public j_2 result;
}
