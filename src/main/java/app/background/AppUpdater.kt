/*
 * Downloads, checks, installs and cleans up update APKs for calls that arrive over a Flutter
 * method channel, with handleMethodCall choosing the action by method name. Each version has one
 * file, caiyou-<version>.apk, in the app's external "updates" directory, and two shared-preference
 * entries keyed by version: download_<version> holds the DownloadManager id and sha_<version>
 * holds the expected SHA-256. startDownload or verify must store that hash before install can
 * succeed. Cleanup collects versions from both the file names and the preference keys, then
 * deletes the files, the entries and the DownloadManager rows together.
 */
package app.background

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log

import androidx.core.content.FileProvider

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import cn.calderex.caiyou.CaiyouApplication
import cn.calderex.caiyou.MainActivity

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

class AppUpdater(
  private val context: CaiyouApplication,
  channel: MethodChannel
) {
  private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  /**
   * Preference writes use commit() so they are on disk before the call returns its result to the
   * channel.
   */
  private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
  val executor = Executors.newSingleThreadExecutor()
  val mainHandler = Handler(Looper.getMainLooper())
  val currentActivity: MainActivity?
    get() = context.mainActivity

  init {
    channel.setMethodCallHandler(TaskHandler(0, this))
  }

  @Suppress("DEPRECATION", "QueryPermissionsNeeded")
  fun handleMethodCall(call: MethodCall): Any? {
    return when (call.method) {
      "getAppInfo" -> {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28, longVersionCode is used so that the major-version high bits are included.
        // Older releases only have the int versionCode.
        mapOf(
          "versionName" to info.versionName,
          "versionCode" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            info.longVersionCode
          else
            info.versionCode.toLong(),
          "supportedAbis" to Build.SUPPORTED_ABIS.toList()
        )
      }
      "startDownload" -> {
        val version = requiredLong(call, "versionCode")
        val url = requiredString(call, "url")
        val sha256 = requiredString(call, "sha256")
        // Only https URLs and exactly 64 hex characters pass. Any other input throws before
        // anything is enqueued or stored.
        require(Uri.parse(url).scheme == "https")
        require(Regex("[a-fA-F0-9]{64}").matches(sha256))

        // A download that is pending, running, paused or already successful is reused, and only
        // its expected hash is refreshed. A failed or vanished one is removed and requested again.
        val existingId = findDownloadId(version)
        if (existingId != null) {
          val status = queryDownloadStatus(existingId)["status"]
          when (status) {
            "pending", "running", "paused", "success" -> {
              prefs.edit()
                .putString(shaKey(version), sha256)
                .commit()
              Log.i(
                TAG,
                "reuse version=$version id=$existingId status=$status"
              )
              return existingId
            }
            else -> downloadManager.remove(existingId)
          }
        }

        // Deletes any leftover file at the destination so that an old or partial APK does not stay
        // at the path the new request writes to.
        getApkFile(version).delete()
        val request = DownloadManager.Request(Uri.parse(url))
          .setTitle(
            "AI 菜友 ${call.argument<String>("versionName") ?: version}"
          )
          .setMimeType(
            "application/vnd.android.package-archive"
          )
          .setNotificationVisibility(
            DownloadManager.Request
              .VISIBILITY_VISIBLE
          )
          .setDestinationUri(Uri.fromFile(getApkFile(version)))
        val id = downloadManager.enqueue(request)
        // The id and the hash are stored together so that findDownloadId and install can find them
        // later for this version.
        prefs.edit()
          .putLong(downloadKey(version), id)
          .putString(shaKey(version), sha256)
          .commit()
        Log.i(TAG, "enqueue version=$version id=$id")
        id
      }
      "queryDownload" -> queryDownloadStatus(
        requiredLong(call, "downloadId")
      )
      "verify" -> verifyApk(
        requiredLong(call, "versionCode"),
        requiredString(call, "sha256")
      )
      "canInstall" -> Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
        context.packageManager.canRequestPackageInstalls()
      "openInstallSettings" -> {
        // Before API 26 there is no per-app unknown-sources screen, so the call reports true
        // without launching anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          launchIntent(
            Intent(
              Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
              Uri.parse("package:${context.packageName}")
            )
          )
        } else true
      }
      "install" -> {
        // The stored hash, the install permission and a passing verifyApk are all required.
        // Because && stops at the first false, verifyApk runs only when the first two hold.
        val version = requiredLong(call, "versionCode")
        val expectedSha = prefs.getString(shaKey(version), null)
        val installReady = expectedSha != null &&
          (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
              context.packageManager.canRequestPackageInstalls()
            ) &&
          verifyApk(version, expectedSha)
        if (!installReady) return false
        // The APK is shared through a FileProvider content URI with authority
        // "<packageName>.updates", and read permission is granted to the receiving installer.
        val launched = launchIntent(
          Intent(Intent.ACTION_VIEW)
            .setDataAndType(
              FileProvider.getUriForFile(
                context,
                "${context.packageName}.updates",
                getApkFile(version)
              ),
              "application/vnd.android.package-archive"
            )
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
        Log.i(TAG, "installer version=$version launched=$launched")
        launched
      }
      "discardExcept" -> {
        // versionCode is optional here. If it is absent, keepVersion is null, so "it !=
        // keepVersion" is true for every version found and all of them are discarded.
        val keepVersion = call.argument<Number>("versionCode")?.toLong()
        cleanupOldUpdates("discard keep=$keepVersion") {
          it != keepVersion
        }
        true
      }
      "cleanup" -> {
        // Removes every version at or below the running one. With current 42, versions 41 and 42
        // are removed and 43 is kept.
        val currentVersion = requiredLong(call, "currentVersionCode")
        cleanupOldUpdates(
          "cleanup current=$currentVersion"
        ) { it <= currentVersion }
        true
      }
      "findDownload" -> findDownloadId(
        requiredLong(call, "versionCode")
      )
      else -> throw IllegalArgumentException(
        "Unsupported updater method"
      )
    }
  }

  /**
   * The version must be positive, and external storage must be available, or this throws. Creating
   * the parent directory is a side effect of every call.
   */
  private fun getApkFile(version: Long): File {
    require(version > 0)
    return File(
      requireNotNull(context.getExternalFilesDir("updates")),
      "caiyou-$version.apk"
    ).also {
      it.parentFile?.mkdirs()
    }
  }

  /**
   * The stored id is trusted while DownloadManager still has a row for it, even a failed one.
   * Otherwise every download is scanned for one whose local path equals this version's file, and
   * any match is stored for next time.
   */
  private fun findDownloadId(version: Long): Long? {
    val downloadKey = downloadKey(version)
    val knownId = prefs.getLong(downloadKey, -1)
    if (
      knownId >= 0 &&
      queryDownloadStatus(knownId)["reason"] != "missing"
    ) {
      return knownId
    }

    val targetPath = getApkFile(version).absolutePath
    var matchedId: Long? = null
    downloadManager.query(DownloadManager.Query()).use { cursor ->
      while (cursor.moveToNext()) {
        val localUri = cursor.getString(
          cursor.getColumnIndexOrThrow(
            DownloadManager.COLUMN_LOCAL_URI
          )
        )
        if (
          localUri != null &&
          Uri.parse(localUri).path == targetPath
        ) {
          matchedId = cursor.getLong(
            cursor.getColumnIndexOrThrow(
              DownloadManager.COLUMN_ID
            )
          )
          break
        }
      }
    }
    val id = matchedId ?: return null
    prefs.edit().putLong(downloadKey, id).commit()
    return id
  }

  private fun queryDownloadStatus(id: Long): Map<String, Any?> {
    downloadManager.query(
      DownloadManager.Query().setFilterById(id)
    ).use { cursor ->
      if (!cursor.moveToFirst()) {
        // A row that does not exist is reported as failed with reason "missing". findDownloadId
        // relies on this to decide that a stored id is stale.
        return mapOf("status" to "failed", "reason" to "missing")
      }
      // STATUS_FAILED and any unlisted status both map to "failed".
      val status = when (cursor.getLong(
        cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
      ).toInt()) {
        DownloadManager.STATUS_PAUSED -> "paused"
        DownloadManager.STATUS_PENDING -> "pending"
        DownloadManager.STATUS_RUNNING -> "running"
        DownloadManager.STATUS_SUCCESSFUL -> "success"
        else -> "failed"
      }
      val reason = cursor.getLong(
        cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
      ).toInt()
      if (status == "failed") {
        Log.w(TAG, "download failed id=$id reason=$reason")
      }
      return mapOf(
        "status" to status,
        "downloadedBytes" to cursor.getLong(
          cursor.getColumnIndexOrThrow(
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
          )
        ),
        "totalBytes" to cursor.getLong(
          cursor.getColumnIndexOrThrow(
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES
          )
        ),
        "reason" to if (
          reason == DownloadManager.ERROR_INSUFFICIENT_SPACE
        ) {
          "storage"
        } else {
          // Any reason other than insufficient space is passed on as its numeric code in string
          // form. For example, a code of 1009 becomes "1009".
          reason.toString()
        }
      )
    }
  }

  /**
   * The file is hashed in 64 KiB chunks, and the hex digest is compared without regard to case.
   * The archive must also parse as package cn.calderex.caiyou with exactly this version. If the
   * archive cannot be parsed, the null from getPackageArchiveInfo makes the comparison false, and
   * an IOException also gives false.
   */
  private fun verifyApk(version: Long, sha256: String): Boolean {
    val file = getApkFile(version)
    val isFile = file.isFile
    val valid = isFile && try {
      val digest = MessageDigest.getInstance("SHA-256")
      file.inputStream().buffered().use { input ->
        val buffer = ByteArray(64 * 1024)
        while (true) {
          val read = input.read(buffer)
          if (read < 0) break
          digest.update(buffer, 0, read)
        }
      }
      // "%02x" on a Byte adds 256 to negative values, so byte -1 becomes "ff" and 10 becomes "0a",
      // giving 64 lowercase characters.
      digest.digest().joinToString("") { "%02x".format(it) }
        .equals(sha256, ignoreCase = true) && context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)
        ?.let {
          it.packageName to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            it.longVersionCode
          } else {
            it.versionCode.toLong()
          }
        } == ("cn.calderex.caiyou" to version)
    } catch (e: IOException) {
      false
    }
    // A file that fails verification is discarded
    if (isFile && !valid) file.delete()
    // Storing the hash on success lets a later install call verify against it even if
    // startDownload was never called in this process.
    if (valid) {
      prefs.edit()
        .putString(shaKey(version), sha256)
        .commit()
    } else {
      // Once the file is gone, through this deletion or because it never existed, the
      // DownloadManager row and both preference entries are cleared so the version can be
      // downloaded afresh.
      if (!file.exists()) removeDownload(version)
    }
    Log.i(TAG, "verify version=$version valid=$valid")
    return valid
  }

  /**
   * A stored id of -1 means no download was recorded. The preference entries are cleared in either
   * case.
   */
  private fun removeDownload(version: Long) {
    val key = downloadKey(version)
    val downloadId = prefs.getLong(key, -1)
    if (downloadId >= 0) downloadManager.remove(downloadId)
    prefs.edit()
      .remove(key)
      .remove(shaKey(version))
      .commit()
  }

  private fun cleanupOldUpdates(
    reason: String,
    shouldRemove: (Long) -> Boolean
  ) {
    // The directory is created so that listFiles does not fail for lack of it. A null listing is
    // treated as empty.
    val directory = requireNotNull(context.getExternalFilesDir("updates")).apply {
      mkdirs()
    }
    // A file name whose digits overflow a Long gives null from toLongOrNull and is skipped.
    val files = directory.listFiles().orEmpty()
    val fileVersions = files.mapNotNull { file ->
      CLEANUP_FILE_PATTERN.matchEntire(file.name)
        ?.groupValues
        ?.get(1)
        ?.toLongOrNull()
    }
      .toSet()
      .union(
        prefs.all.keys.mapNotNull { key ->
          CLEANUP_PREF_PATTERN.matchEntire(key)
            ?.groupValues
            ?.get(2)
            ?.toLongOrNull()
        }
      )
      // 0 is not a valid version code
      .minus(0L)
    // Version 0 was dropped above because getApkFile would throw on it and stop the loop partway
    // through.
    fileVersions.forEach { version ->
      if (shouldRemove(version)) {
        removeDownload(version)
        getApkFile(version).delete()
      }
    }
    Log.i(TAG, reason)
  }

  /**
   * Accepting any Number lets both Integer and Long values from the channel through.
   */
  private fun requiredLong(call: MethodCall, name: String): Long {
    return call.argument<Number>(name)
      ?.toLong()
      ?: throw IllegalArgumentException("Required value was null.")
  }

  private fun requiredString(call: MethodCall, name: String): String {
    return call.argument<String>(name)
      ?: throw IllegalArgumentException("Required value was null.")
  }

  private fun downloadKey(version: Long): String {
    return "download_$version"
  }

  private fun shaKey(version: Long): String {
    return "sha_$version"
  }

  /**
   * Returns the result of StartActivityCallable, run on the main thread and cast to Boolean.
   */
  private fun launchIntent(intent: Intent): Boolean {
    return mainThreadCall {
      StartActivityCallable(this, intent).call() as Boolean
    }
  }

  /**
   * Posts the block to the main looper and blocks until it finishes, so callers must not already
   * be on the main thread. An exception thrown by the block comes back wrapped in
   * ExecutionException.
   */
  private fun <T> mainThreadCall(
    block: () -> T
  ): T {
    val result = FutureTask(Callable { block() })
    mainHandler.post(result)
    return result.get()
  }

  private companion object {
    const val PREFS = "caiyou.updates"
    const val TAG = "CaiyouUpdater"
    /**
     * Group 1 is the version in an APK file name. In the preference pattern, group 2 is the
     * version for both download_ and sha_ keys.
     */
    val CLEANUP_FILE_PATTERN =
      Regex("""caiyou-([0-9]+)\.apk""")
    val CLEANUP_PREF_PATTERN =
      Regex("""(download|sha)_([0-9]+)""")
  }
}
