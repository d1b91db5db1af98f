/*
 * Answers Flutter method calls in one of two modes, chosen by kind. Mode 0 answers getDeviceInfo
 * with a map of the Android ID, build fields and the active network's transport. Any other kind
 * answers openItem by trying up to two view intents through the main activity, then replies
 * whether one was started. In both modes, an unrecognised method name gets notImplemented.
 */
package app.background

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import cn.calderex.caiyou.CaiyouApplication

class DeviceInfoChannel(public val app: CaiyouApplication, public val kind: Int) : MethodChannel.MethodCallHandler {
    public override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> if (call.method == "getDeviceInfo") {
                val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                val capabilities =
                    manager.getNetworkCapabilities(manager.activeNetwork)
                // Wi-Fi is checked first, so a network with both transports reports wifi. Null
                // capabilities, as when there is no active network, give none.
                val network = when {
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            == true -> "wifi"
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            == true -> "cellular"
                    else -> "none"
                }
                result.success(
                    mapOf(
                        "androidId" to Settings.Secure.getString(
                            app.contentResolver,
                            Settings.Secure.ANDROID_ID
                        ),
                        "manufacturer" to Build.MANUFACTURER,
                        "model" to Build.MODEL,
                        "osVersion" to Build.VERSION.RELEASE,
                        "sdkInt" to Build.VERSION.SDK_INT,
                        "network" to network,
                    )
                )
            } else {
                result.notImplemented()
            }

            else -> if (call.method != "openItem") {
                result.notImplemented()
            } else {
                // Missing arguments become empty strings, and the blank checks below then leave
                // them out of the candidate list.
                val itemId = call.argument("itemId") as String? ?: ""
                val shortLink = call.argument("url") as String? ?: ""
                // The order sets priority: the encoded item-ID deep link is tried before the raw
                // url. When both are blank the list is empty, the loop never runs and the reply is
                // false.
                val candidates = buildList {
                    if (!itemId.isBlank()) {
                        add("taobao://item.taobao.com/item.htm?id=" + Uri.encode(itemId))
                    }
                    if (!shortLink.isBlank()) add(shortLink)
                }
                var opened = false
                // Stops after the first candidate that does not fail to launch.
                for (candidate in candidates) {
                    try {
                        val activity = app.mainActivity
                        // With no main activity nothing is launched and opened stays false. The
                        // loop still breaks, because no exception was thrown.
                        if (activity != null) {
                            activity.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(candidate)).apply {
                                    setPackage("com.taobao.taobao")
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            )
                            opened = true
                        }
                    } catch (e: ActivityNotFoundException) {
                        continue
                    } catch (e: SecurityException) {
                        continue
                    }
                    break
                }
                result.success(opened)
            }
        }
    }
}
