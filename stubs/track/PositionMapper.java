// Stand-in for a media player engine internal: holds only the members the app's code calls.
package track;

public interface PositionMapper {
    long indexForTime(long positionUs);
}
