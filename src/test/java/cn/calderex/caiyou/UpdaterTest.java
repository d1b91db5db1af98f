/*
 * Exercises the updater channel against Downloads, which is registered as the application's
 * download service. A version's hash is kept in the caiyou.updates preferences under sha_<version>
 * and its download id under download_<version>. Its file is caiyou-<version>.apk in the app's
 * external updates folder. Tests steer downloads by editing rows and check files and keys
 * afterwards. Archives for verification are built by aapt from a one-line manifest, so those tests
 * need aapt and the framework resources at the path given.
 */
package cn.calderex.caiyou;

import static cn.calderex.caiyou.ChatBackgroundTest.args;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {
    /**
     * A well-formed 64-character hex hash that matches no placed file, used where only storing or
     * comparing it matters.
     */
    private static final String SHA = "ab".repeat(32);
    private Downloads downloads;
    private DartSide dart;
    private File updates;
    private SharedPreferences prefs;

    @Before
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        downloads = new Downloads(app);
        // Registered before DartSide starts the app, so the service is in place before any app
        // code runs.
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(Context.DOWNLOAD_SERVICE, downloads);
        dart = new DartSide();
        updates = app.getExternalFilesDir("updates");
        prefs = app.getSharedPreferences("caiyou.updates", Context.MODE_PRIVATE);
    }

    private DartSide.Reply call(String method, Object arguments) {
        return dart.send(DartSide.UPDATER, method, arguments);
    }

    private long download(long version, String sha) {
        // startDownload answers the new or reused id; if the call answered an error its value is
        // null, and unboxing it throws.
        return (Long) call("startDownload", args("versionCode", version, "url", "https://example.com/" + version + ".apk", "sha256", sha)).value;
    }

    /** An archive that declares a package and a version code, as aapt packages it. */
    private File archive(String packageName, int versionCode) throws Exception {
        File dir = Files.createTempDirectory("archive").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\" android:versionCode=\"" + versionCode + "\"/>").getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "x.apk");
        // aapt packages only the compiled manifest, linked against the framework resources; a
        // nonzero exit fails the test.
        Process aapt = new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        assertEquals(0, aapt.waitFor());
        return apk;
    }

    private static String sha256(File file) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()))) {
            // Two lowercase hex digits per byte, so a SHA-256 digest gives 64 characters, the same
            // form as SHA.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private String placeUpdate(String packageName, int versionCode) throws Exception {
        // The name the updater uses for a version, e.g. caiyou-7.apk; the returned hash is that of
        // the copy.
        File target = new File(updates, "caiyou-" + versionCode + ".apk");
        Files.copy(archive(packageName, versionCode).toPath(), target.toPath());
        return sha256(target);
    }

    @Test
    public void appInfoDescribesTheInstalledApp() {
        Map<?, ?> info = (Map<?, ?>) call("getAppInfo", null).value;
        assertEquals("1.0.0", info.get("versionName"));
        assertEquals(1L, info.get("versionCode"));
        assertEquals(List.of(Build.SUPPORTED_ABIS), info.get("supportedAbis"));
    }

    @Test
    public void aDownloadIsEnqueuedFoundAndQueried() {
        long id = download(7, SHA);
        Downloads.Row row = downloads.rows.get(id);
        // Enqueuing version 7 sets its target file and title, and stores its hash under sha_7 at
        // once.
        assertEquals(Uri.fromFile(new File(updates, "caiyou-7.apk")).toString(), row.localUri);
        assertEquals("AI 菜友 7", row.title);
        assertEquals(SHA, prefs.getString("sha_7", null));
        assertEquals(id, call("findDownload", args("versionCode", 7)).value);

        // queryDownload reports whatever status the row now holds, and the byte counts come from
        // Downloads.
        row.status = DownloadManager.STATUS_RUNNING;
        Map<?, ?> status = (Map<?, ?>) call("queryDownload", args("downloadId", id)).value;
        assertEquals("running", status.get("status"));
        assertEquals(10L, status.get("downloadedBytes"));
        assertEquals(100L, status.get("totalBytes"));

        // The stored id is forgotten by the download service: the download is found by its file.
        prefs.edit().putLong("download_7", 99).commit();
        assertEquals(id, call("findDownload", args("versionCode", 7)).value);
        // Finding by file also rewrites download_7 back to the real id.
        assertEquals(id, prefs.getLong("download_7", -1));
        // Version 8 was never enqueued, so nothing is found.
        assertNull(call("findDownload", args("versionCode", 8)).value);
    }

    @Test
    public void anActiveDownloadIsReusedAndAFailedOneReplaced() {
        long id = download(7, SHA);
        // For pending, running, paused and successful rows, a second startDownload returns the
        // same id, yet its new hash replaces the stored one.
        for (int status : new int[] {DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING,
                DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_SUCCESSFUL}) {
            downloads.rows.get(id).status = status;
            assertEquals(id, download(7, "cd".repeat(32)));
        }
        assertEquals("cd".repeat(32), prefs.getString("sha_7", null));

        // Insufficient space is reported as reason storage, and the next startDownload removes the
        // failed row and enqueues a fresh id.
        downloads.rows.get(id).status = DownloadManager.STATUS_FAILED;
        downloads.rows.get(id).reason = DownloadManager.ERROR_INSUFFICIENT_SPACE;
        Map<?, ?> failed = (Map<?, ?>) call("queryDownload", args("downloadId", id)).value;
        assertEquals("failed", failed.get("status"));
        assertEquals("storage", failed.get("reason"));
        long replaced = download(7, SHA);
        assertNotEquals(id, replaced);
        assertFalse(downloads.rows.containsKey(id));
        // An id the service no longer knows is reported with reason missing.
        assertEquals("missing", ((Map<?, ?>) call("queryDownload", args("downloadId", id)).value).get("reason"));
    }

    @Test
    public void onlyAnArchiveOfThisAppAndVersionWithTheHashVerifies() throws Exception {
        String sha = placeUpdate("cn.calderex.caiyou", 7);
        // The hash is compared without regard to case, so the uppercase form still verifies.
        assertEquals("success true", call("verify", args("versionCode", 7, "sha256", sha.toUpperCase())).toString());

        // A wrong hash deletes the file and drops the stored id and hash.
        download(8, SHA);
        placeUpdate("cn.calderex.caiyou", 8);
        // The placed file's hash differs from SHA, so verification fails, and the updater also
        // removes the download row.
        assertEquals("success false", call("verify", args("versionCode", 8, "sha256", SHA)).toString());
        assertFalse(new File(updates, "caiyou-8.apk").exists());
        assertFalse(prefs.contains("sha_8") || prefs.contains("download_8"));
        assertTrue(downloads.rows.isEmpty());

        String other = placeUpdate("com.example.other", 9);
        // A correct hash of another package's archive still fails.
        assertEquals("success false", call("verify", args("versionCode", 9, "sha256", other)).toString());
        File renamed = new File(updates, "caiyou-10.apk");
        // A version 11 archive renamed to caiyou-10.apk fails for version 10 despite its matching
        // hash, and the file is deleted.
        String wrongVersion = placeUpdate("cn.calderex.caiyou", 11);
        assertTrue(new File(updates, "caiyou-11.apk").renameTo(renamed));
        assertEquals("success false", call("verify", args("versionCode", 10, "sha256", wrongVersion)).toString());
        assertFalse(renamed.exists());
    }

    @Test
    public void theInstallerOpensOnlyForAVerifiedDownloadWithPermission() throws Exception {
        String sha = placeUpdate("cn.calderex.caiyou", 7);
        // The hash is stored as a finished download would leave it, while permission to install
        // packages is still off.
        prefs.edit().putString("sha_7", sha).commit();
        assertEquals("success false", call("canInstall", null).toString());
        assertEquals("success false", call("install", args("versionCode", 7)).toString());

        // Without permission, openInstallSettings opens the system screen for this package's
        // unknown-sources setting and answers true.
        assertEquals("success true", call("openInstallSettings", null).toString());
        Intent settings = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:cn.calderex.caiyou", settings.getDataString());

        shadowOf(dart.app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("success true", call("canInstall", null).toString());
        assertEquals("success true", call("install", args("versionCode", 7)).toString());
        Intent installer = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The archive is shared through a content URI under the app's updates authority, with read
        // permission granted.
        assertEquals("content://cn.calderex.caiyou.updates/updates/caiyou-7.apk", installer.getDataString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Without a stored hash there is nothing to install.
        assertEquals("success false", call("install", args("versionCode", 8)).toString());
    }

    @Test
    public void discardAndCleanupRemoveVersionsFoundInFilesAndKeys() throws Exception {
        for (int version : new int[] {5, 7}) {
            // Files exist for versions 5, 7 and 9; keys exist for sha_5, sha_9, download_12 and
            // other, which belongs to no version.
            Files.write(new File(updates, "caiyou-" + version + ".apk").toPath(), new byte[] {1});
        }
        Files.write(new File(updates, "caiyou-9.apk").toPath(), new byte[] {1});
        prefs.edit().putString("sha_5", SHA).putString("sha_9", SHA).putLong("download_12", 42).putString("other", "kept").commit();
        // The installed version 7 and older ones go; the newer, pending updates stay.
        assertEquals("success true", call("cleanup", args("currentVersionCode", 7)).toString());
        // Cleanup for 7 removed files 5 and 7 and sha_5, and kept 9 and download_12, which are
        // newer.
        assertArrayEquals(new String[] {"caiyou-9.apk"}, updates.list());
        assertFalse(prefs.contains("sha_5"));
        assertTrue(prefs.contains("sha_9") && prefs.contains("download_12"));

        Files.write(new File(updates, "caiyou-7.apk").toPath(), new byte[] {1});
        // discardExcept 7 keeps only version 7's file and drops the keys of other versions, here 9
        // and 12.
        assertEquals("success true", call("discardExcept", args("versionCode", 7)).toString());
        assertArrayEquals(new String[] {"caiyou-7.apk"}, updates.list());
        assertFalse(prefs.contains("sha_9") || prefs.contains("download_12"));
        // With no version given, every update file goes, but the other key is kept.
        assertEquals("success true", call("discardExcept", null).toString());
        assertEquals(0, updates.list().length);
        assertTrue(prefs.contains("other"));
    }

    @Test
    public void aFailingCallAnswersUpdateFailed() {
        // Every failing call answers this one code and message.
        String failed = "error update_failed 下载失败，请重试";
        // A plain http URL is refused, as is a hash that is not 64 hex characters.
        assertEquals(failed, call("startDownload", args("versionCode", 7, "url", "http://example.com/a.apk", "sha256", SHA)).toString());
        assertEquals(failed, call("startDownload", args("versionCode", 7, "url", "https://example.com/a.apk", "sha256", "xyz")).toString());
        assertEquals(failed, call("queryDownload", null).toString());
        // Unlike the other channels, an unknown updater method answers update_failed, not
        // notImplemented.
        assertEquals(failed, call("unknown", args()).toString());
        // The first refusal is logged under the updater's tag with the exception's simple class
        // name.
        assertEquals("startDownload failed: IllegalArgumentException", ShadowLog.getLogsForTag("AcmeUpdater").get(0).msg);
        // No refused call leaves a download behind.
        assertTrue(downloads.rows.isEmpty());
    }
}
