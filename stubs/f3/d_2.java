// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package f3;

public class d_2 {
}
