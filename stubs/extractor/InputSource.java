// Stand-in for the media player's extractor input.
package extractor;

public interface InputSource {
}
