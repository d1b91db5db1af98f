package app.settings;

/** The app's settings, held by CaiyouApplication. */
public final class AppSettings {
}
