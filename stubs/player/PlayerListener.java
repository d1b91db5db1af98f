// Stand-in for a media player engine internal: holds only the members the app's code calls.
package player;

import captions.CaptionGroup;

import java.util.List;

public interface PlayerListener {
    void onPeriodChanged(Period period);

    void onAttributesChanged(PlayerAttributes attributes);

    void onCaptionGroup(CaptionGroup group);

    void onTracksChanged(TrackInfo tracks);

    void onCaptionList(List<?> captions);
}
