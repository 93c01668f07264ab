/*
 * Shows a country's frame images for one gender in a RecyclerView and, when a tapped set is not
 * yet on disk, downloads it before its frames can be used. A tap on a row whose set directory
 * exists stores that frame's file path in CountryActivity's companion fields and opens the
 * activity's dialog. Otherwise newFireFetch reads remote config to decide whether an interstitial
 * comes first, and loadingAds and showAds run the ad before DownloadImageFromInternet starts. The
 * nested AsyncTask fetches the set's seven URLs one at a time into the directory, naming them 1 to
 * 7, then deletes an incomplete set or clears the download prompt and rebinds the list. The
 * directory's existence is the shared marker of a downloaded set, and the name path + "male" or
 * "female" + number + ".png" is built the same way in the click handler, downloadFile and
 * onPostExecute.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.Alrarix.Women.Photo.Suite.Editor.App.AdUntil
import com.Alrarix.Women.Photo.Suite.Editor.App.R
import com.Alrarix.Women.Photo.Suite.Editor.App.Utils
import com.Alrarix.Women.Photo.Suite.Editor.App.Utils.isConnectingToInternet
import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity.Companion.countryDownloadAdLoad
import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity.Companion.countryPath
import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity.Companion.selectImage
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.MalformedURLException
import java.net.URL

/**
 * Adapter for one country and one gender. country must be one of the ten names matched below and
 * gender 0 or 1; otherwise rows bind with their image only and taps do nothing. context must be a
 * CountryActivity, because a tap on a downloaded set casts it to call showCustomDialog. The same
 * Activity shows the interstitial, the wait dialog and the download dialog. mList supplies each
 * row's image resource, and a row's position also picks the frame file, numbered position + 1.
 */
class ImagesAdapter(
    val context: Activity,
    val country: String,
    val gender: Int,
    private val mList: List<ListItem>
) : RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

    /**
     * Replaced with a new AdUntil on every bind, so the ad state that loadingAds and showAds read
     * is whatever the most recent bind created, not something tied to the tapped row. Being
     * lateinit, it must be set by a bind before either method runs; that holds for taps, because a
     * row is bound before it can be clicked.
     */
    lateinit var adUntil: AdUntil
    /**
     * Also recreated on every bind; loadingAds shows it as the wait indicator while an
     * interstitial loads, and the delayed runnable dismisses the same instance.
     */
    lateinit var dialog: ProgressDialog
    private lateinit var pref: SharedPreferences
    private var selectedPosition = -1
    private var lastSelectedPosition = -1
    /**
     * Assigned on every newFireFetch call; both the fetch callback and the real-time listener read
     * this field, not a local copy.
     */
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    /**
     * Holds the real-time listener added by the last newFireFetch, so the next call can remove it
     * before adding its own; null until the first tap that needs a download.
     */
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Shows the interstitial at once when one is already loaded. Otherwise it asks AdUntil to load
     * one, shows a non-cancelable progress dialog and, 5800 ms later, dismisses it and calls
     * showAds. showAds then downloads with or without the ad, depending on whether loading
     * finished within those 5.8 seconds. newFireFetch calls this only when remote config asks for
     * the ad.
     */
    fun loadingAds(path_name: String, file: File?) {
        if (adUntil.interstitial != null) {
            showAds(path_name, file)
        } else {
            adUntil.loadAd_newAd()
            // The message and the non-cancelable flag are set before the dialog is shown, so the
            // back key cannot close the wait early.
            dialog.setMessage("loading...")
            dialog.setCancelable(false)

            // A destroyed activity cannot show a dialog, so the method stops here: no dialog, no
            // delayed showAds and no download for this tap.
            if (context.isDestroyed) return

            // Showing only when the dialog is not already up avoids a second show call on the same
            // dialog instance.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show()
            }
            // Give the interstitial time to load before trying to show it
            Handler().postDelayed(Runnable {
                // Runs after 5800 ms on the thread that called loadingAds, the main thread when
                // called from the fetch callback. The dialog is dismissed first so that it does
                // not stay over the ad or over the download dialog that showAds leads to.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss()
                }
                // showAds checks the interstitial again. If loading failed or took longer than the
                // wait, it downloads without the ad, provided the activity still exists and a
                // connection is reported.
                showAds(path_name, file)
            }, 5800)

        }
    }

    /**
     * Entry point for a tap on a set that is not on disk. The set downloads straight away when the
     * fetch fails. After a successful fetch, the activated value of isCountryDownloadAd decides:
     * yes in any letter case goes through the ad path in loadingAds, and any other value downloads
     * without an ad. With no connection at decision time nothing starts and no message is shown.
     * path_name is the directory the download writes into; file is the directory whose existence
     * marks the set as downloaded, and it is created before the task starts.
     */
    fun newFireFetch(path_name: String, file: File?) {
        // getInstance returns the app-wide default instance, so the defaults and settings applied
        // below affect every caller; each tap applies them again.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Built with no options, so the library's default minimum fetch interval applies, and a
        // fetch inside that interval is answered from cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()

        // Defaults from R.xml.default_strings answer getString until fetched values have been
        // activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings)

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // fetch stores new values but does not activate them, so getString below reads the last
        // activated values or the defaults, not what this fetch brought. The real-time listener
        // further down is what activates updates. The completion listener runs on the main thread,
        // which is where AsyncTask.execute must be called.
        firebaseRemoteConfig.fetch()
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // A failed fetch does not block the download: the set is fetched without any
                    // ad, provided the device reports a connection.
                    if (Utils.isConnectingToInternet(context)) {
                        try {
                            // Creating the directory before the task runs marks the set as
                            // present. onPostExecute deletes it again if any frame ends up
                            // missing, and bind and the click handler read it in the meantime.
                            if (file != null) {
                                file.mkdirs()
                            }
                            // The task is given this adapter's country and gender and the tapped
                            // set's path. It reports its outcome through its own dialog and toast,
                            // not back to the adapter.
                            DownloadImageFromInternet(context, country, gender, path_name).execute()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Reads the activated string for the key. When no activated or default value
                    // exists for it, the result cannot equal yes, so the set downloads without an
                    // ad.
                    val ad_bool = firebaseRemoteConfig.getString("isCountryDownloadAd")
                    // ignoreCase makes YES, Yes and yes all choose the ad path; values such as
                    // true or 1 do not.
                    if (ad_bool.equals("yes", ignoreCase = true)) {
                        loadingAds(path_name, file)
                    } else {
                        // The no-ad branch does the same work as the failed-fetch branch: create
                        // the directory first, then start the task.
                        if (Utils.isConnectingToInternet(context)) {
                            try {
                                if (file != null) {
                                    file.mkdirs()
                                }
                                DownloadImageFromInternet(context,country, gender, path_name).execute()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

        // A real-time config update is activated as soon as it arrives, so the next tap's
        // getString sees it. The previous tap's listener is removed first, so one stays.
        if (configUpdateRegistration != null) configUpdateRegistration!!.remove()
        configUpdateRegistration = firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // activate makes the update visible to later getString calls; the task it returns
                // completes with an empty listener.
                firebaseRemoteConfig.activate().addOnCompleteListener {
                }
            }

            // Errors from the real-time stream are dropped, and the values last activated stay in
            // effect.
            override fun onError(error: FirebaseRemoteConfigException) {
            }
        })

    }

    /**
     * With an interstitial loaded, the download starts from the dismiss callback, after the user
     * closes the ad, or when the ad fails to show. With none loaded, the download starts at once,
     * as it does when no ad is required.
     */
    fun showAds(path_name: String, file_name: File?) {
        // AdUntil.event_name is a static field that is set on every call, whether or not an ad
        // ends up shown.
        AdUntil.event_name = "Download_AD"
        if (adUntil.interstitial != null) {
            adUntil.interstitial.show(context)
            // The callback captures path_name and file_name from this call, so the download it
            // starts is for the tapped set even if the adapter has been rebound since.
            adUntil.interstitial!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.")
                        // Clearing the interstitial means the next tap that needs an ad loads a
                        // new one, since an interstitial is shown once.
                        adUntil.interstitial = null
                        // countryDownloadAdLoad is a CountryActivity companion flag: true after
                        // the ad was dismissed and false after a failed show below.
                        countryDownloadAdLoad = true

                        // Checked when the ad is dismissed, which can be well after the tap. If
                        // the device is offline then, the ad has been shown but nothing downloads
                        // and no message appears.
                        if (Utils.isConnectingToInternet(context)) {
                            try {
                                if (file_name != null) {
                                    file_name.mkdirs()
                                }
                                DownloadImageFromInternet(
                                    context,
                                    country,
                                    gender,
                                    path_name
                                ).execute()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // A failed show clears the ad and downloads as without an ad.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        adUntil.interstitial = null
                        // The flag is set false here, in contrast to the dismiss path, so code
                        // reading it can tell a dismissed ad from a failed show.
                        countryDownloadAdLoad = false
                        Log.d("TAG", "The ad failed to show.")
                        if (Utils.isConnectingToInternet(context)) {
                            file_name?.mkdirs()
                            DownloadImageFromInternet(context, country, gender, path_name).execute()
                        }
                    }
                }
        } else if (!context.isDestroyed && Utils.isConnectingToInternet(context)) {
            // No ad loaded during the wait: download as the no-ad branch of newFireFetch does,
            // unless the screen was left meanwhile.
            file_name?.mkdirs()
            DownloadImageFromInternet(context, country, gender, path_name).execute()
        }
    }

    /**
     * One row per ListItem. The count does not depend on how many frames are on disk.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Binds one row and, as a side effect, replaces the adapter's AdUntil, ProgressDialog and
     * preferences on every call. The thumb overlay is cleared when the set directory for this
     * adapter's country and gender exists. The click handler repeats that directory check at tap
     * time to choose between opening the frame and starting the download.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes mList directly; RecyclerView passes positions from 0 up to getItemCount
        // minus one.
        val item = mList[position]
        adUntil = AdUntil(context)
        dialog = ProgressDialog(context)
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)

        // The row's image always comes from mList, whatever the country or the download state.
        holder.imageView.setImageResource(item.image)

        // The overlay is only ever cleared here, never set, so a recycled holder keeps a cleared
        // thumb. The check depends on country and gender alone, so every row of this adapter gets
        // the same result. An unlisted country, or a gender other than 0 or 1, leaves the thumb as
        // the layout or an earlier bind left it.
        when (country) {
            "Russia" -> {
                // Gender 0 reads the male directory and 1 the female one. isDirectory is false
                // both when the path is missing and when it names a plain file, and in either case
                // the overlay stays.
                if (gender == 0) {
                    if (Utilities.rusiaMaleFile.isDirectory) {
                        // Resource id 0 sets no drawable, which removes the overlay image from
                        // this row.
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.rusiaFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "Bangladesh" -> {
                // The directory is created before the download starts, so a Bangladesh row rebound
                // during the download, for example by scrolling, already loses its overlay.
                if (gender == 0) {
                    if (Utilities.bangMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.bangFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "UK" -> {
                // The UK male and female sets have separate directories, so downloading one
                // gender's set leaves the other gender's rows with their overlay.
                if (gender == 0) {
                    if (Utilities.ukMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.ukFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "UAE" -> {
                // If onPostExecute deletes an incomplete UAE set, the next bind of a fresh holder
                // keeps the overlay, while a holder whose thumb was already cleared stays cleared.
                if (gender == 0) {
                    if (Utilities.uaeMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.uaeFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "USA" -> {
                // USA rows follow the same check; nothing here looks at individual frame files,
                // only at the directory.
                if (gender == 0) {
                    if (Utilities.usaMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.usaFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "Singapore" -> {
                // Singapore uses its own pair of directories, and the whole branch is skipped for
                // a gender other than 0 or 1.
                if (gender == 0) {
                    if (Utilities.singaporeMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.singaporeFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "Netherland" -> {
                // when compares strings with equals, which is case-sensitive, so only the exact
                // spelling Netherland reaches this branch; any other spelling falls through with
                // no effect.
                if (gender == 0) {
                    if (Utilities.nethrMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.nethrFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "Pakistan" -> {
                // A Pakistan directory clears the overlay even while the frames inside it are
                // still being written.
                if (gender == 0) {
                    if (Utilities.pakistanMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.pakistanFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "Germany" -> {
                // Germany rows: the male and female directories are checked independently, each
                // for its own gender.
                if (gender == 0) {
                    if (Utilities.germMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.germFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

            "Fillip" -> {
                // Fillip must be passed exactly as written here, so that this branch, the click
                // branch and the download branch of the same name all match.
                if (gender == 0) {
                    if (Utilities.fillipMaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                } else if (gender == 1) {
                    if (Utilities.fillipFemaleFile.isDirectory) {
                        holder.imageViewThumb.setImageResource(0)
                    }
                }
            }

        }

        // The lambda captures this bind's position. The handler checks the directory again at tap
        // time, so a set that finished downloading after this bind opens without a rebind. A
        // missing directory starts newFireFetch. An existing one builds the frame path, stores it
        // with selectImage set to PATH in CountryActivity's companion fields, and calls
        // showCustomDialog on the activity.
        holder.imageView.setOnClickListener { view: View? ->

            when (country) {
                "Russia" -> {
                    // Example: tapping position 2 with gender 0 builds rusiaMalePath +
                    // "male3.png", the file written from URL index 2, because downloadFile numbers
                    // files p + 1.
                    if (gender == 0) {

                        // No directory yet: ask remote config whether to show an ad, then download
                        // the set into this path.
                        if (!Utilities.rusiaMaleFile.isDirectory) {
                            // The directory is passed both as a path string and as a File. This
                            // tap does not open a frame; once the download completes, the user
                            // taps again to pick one.
                            newFireFetch(Utilities.rusiaMalePath, Utilities.rusiaMaleFile)
                        } else {
                            // selectImage and countryPath are both assigned before
                            // showCustomDialog is called, so the dialog can read both values.
                            selectImage = "PATH"
                            // No separator is added: the directory path is joined directly to
                            // male, position + 1 and .png, exactly as downloadFile names the file.
                            val image_path: String? = Utilities.rusiaMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                // countryPath is a CountryActivity companion field, so the chosen
                                // frame path stays there after this tap until the next one
                                // overwrites it.
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.rusiaMaleFile.isDirectory) {
                                    newFireFetch(Utilities.rusiaMalePath, Utilities.rusiaMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        // Gender 1 reads the female directory; a female set on disk does not count
                        // for gender 0 rows, which run their own check.
                        if (!Utilities.rusiaFemaleFile.isDirectory) {
                            newFireFetch(Utilities.rusiaFemalePath, Utilities.rusiaFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 0 gives rusiaFemalePath + "female1.png", the first
                            // file the download writes.
                            val image_path: String? =
                                Utilities.rusiaFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                // The cast requires the adapter's context to be a CountryActivity;
                                // any other activity throws ClassCastException here.
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.rusiaFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.rusiaFemalePath, Utilities.rusiaFemaleFile)
                                }
                            }
                        }
                    }
                }

                "Bangladesh" -> {
                    // The directory check and the path built below use the same Utilities pair, so
                    // a tap only points at files inside the set whose directory exists.
                    if (gender == 0) {

                        // Both the path string and the File come from Utilities and must name the
                        // same place, since the download writes to the path while bind and this
                        // check read the File.
                        if (!Utilities.bangMaleFile.isDirectory) {
                            newFireFetch(Utilities.bangMalePath, Utilities.bangMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Position 6 gives male7.png, the last file a seven-URL set writes; a
                            // position of 7 or more names a file the download never writes.
                            val image_path: String? = Utilities.bangMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.bangMaleFile.isDirectory) {
                                    newFireFetch(Utilities.bangMalePath, Utilities.bangMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        // Female rows for Bangladesh map positions 0 to 6 to female1.png through
                        // female7.png.
                        if (!Utilities.bangFemaleFile.isDirectory) {
                            newFireFetch(Utilities.bangFemalePath, Utilities.bangFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 3 gives bangFemalePath + "female4.png", written
                            // from URL index 3.
                            val image_path: String? =
                                Utilities.bangFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.bangFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.bangFemalePath, Utilities.bangFemaleFile)
                                }
                            }
                        }
                    }
                }

                "UK" -> {
                    if (gender == 0) {

                        // isDirectory is evaluated when the tap happens, not taken from bind, so
                        // the choice reflects the disk at that moment even if the row was bound
                        // before the download finished.
                        if (!Utilities.ukMaleFile.isDirectory) {
                            newFireFetch(Utilities.ukMalePath, Utilities.ukMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 4 gives ukMalePath + "male5.png", written from the
                            // URL ending in _4.
                            val image_path: String? = Utilities.ukMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.ukMaleFile.isDirectory) {
                                    newFireFetch(Utilities.ukMalePath, Utilities.ukMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        // The UK female set is checked and downloaded on its own, independently of
                        // the male set.
                        if (!Utilities.ukFemaleFile.isDirectory) {
                            newFireFetch(Utilities.ukFemalePath, Utilities.ukFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 1 gives ukFemalePath + "female2.png".
                            val image_path: String? = Utilities.ukFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.ukFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.ukFemalePath, Utilities.ukFemaleFile)
                                }
                            }
                        }
                    }
                }

                "UAE" -> {
                    if (gender == 0) {

                        // UAE male: a missing directory hands the path and File to newFireFetch,
                        // which may show an ad before the download.
                        if (!Utilities.uaeMaleFile.isDirectory) {
                            newFireFetch(Utilities.uaeMalePath, Utilities.uaeMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 5 gives uaeMalePath + "male6.png", written from
                            // URL index 5.
                            val image_path: String? = Utilities.uaeMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.uaeMaleFile.isDirectory) {
                                    newFireFetch(Utilities.uaeMalePath, Utilities.uaeMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        // UAE female follows the same rule with the female directory and prefix.
                        if (!Utilities.uaeFemaleFile.isDirectory) {
                            newFireFetch(Utilities.uaeFemalePath, Utilities.uaeFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 6 gives uaeFemalePath + "female7.png".
                            val image_path: String? = Utilities.uaeFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.uaeFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.uaeFemalePath, Utilities.uaeFemaleFile)
                                }
                            }
                        }
                    }
                }

                "USA" -> {
                    if (gender == 0) {
                        // USA male: when the directory exists, the row opens its frame; when it
                        // does not, the tap starts a download instead.
                        if (!Utilities.usaMaleFile.isDirectory) {
                            newFireFetch(Utilities.usaMalePath, Utilities.usaMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 0 gives usaMalePath + "male1.png".
                            val image_path: String? = Utilities.usaMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.usaMaleFile.isDirectory) {
                                    newFireFetch(Utilities.usaMalePath, Utilities.usaMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {
                        if (!Utilities.usaFemaleFile.isDirectory) {
                            // For USA female, newFireFetch is given the female directory, so the
                            // download writes female-named files there.
                            newFireFetch(Utilities.usaFemalePath, Utilities.usaFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 2 gives usaFemalePath + "female3.png".
                            val image_path: String? = Utilities.usaFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.usaFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.usaFemalePath, Utilities.usaFemaleFile)
                                }
                            }
                        }
                    }
                }

                "Singapore" -> {
                    if (gender == 0) {

                        // Singapore male: the same directory the bind checks for the overlay
                        // decides here between downloading and opening.
                        if (!Utilities.singaporeMaleFile.isDirectory) {
                            newFireFetch(Utilities.singaporeMalePath, Utilities.singaporeMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 4 gives singaporeMalePath + "male5.png".
                            val image_path: String? =
                                Utilities.singaporeMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.singaporeMaleFile.isDirectory) {
                                    newFireFetch(Utilities.singaporeMalePath, Utilities.singaporeMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        if (!Utilities.singaporeFemaleFile.isDirectory) {
                            // Singapore female downloads into its own directory, separate from the
                            // male set.
                            newFireFetch(Utilities.singaporeFemalePath, Utilities.singaporeFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 6 gives singaporeFemalePath + "female7.png".
                            val image_path: String? =
                                Utilities.singaporeFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.singaporeFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.singaporeFemalePath, Utilities.singaporeFemaleFile)
                                }
                            }
                        }
                    }
                }

                "Netherland" -> {
                    if (gender == 0) {

                        if (!Utilities.nethrMaleFile.isDirectory) {
                            // Netherland male: only a missing directory starts a download,
                            // whatever files might be missing inside an existing one.
                            newFireFetch(Utilities.nethrMalePath, Utilities.nethrMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 1 gives nethrMalePath + "male2.png".
                            val image_path: String? = Utilities.nethrMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.nethrMaleFile.isDirectory) {
                                    newFireFetch(Utilities.nethrMalePath, Utilities.nethrMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        if (!Utilities.nethrFemaleFile.isDirectory) {
                            // Netherland female checks and downloads only the female directory.
                            newFireFetch(Utilities.nethrFemalePath, Utilities.nethrFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 3 gives nethrFemalePath + "female4.png".
                            val image_path: String? =
                                Utilities.nethrFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.nethrFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.nethrFemalePath, Utilities.nethrFemaleFile)
                                }
                            }
                        }
                    }
                }

                "Pakistan" -> {
                    if (gender == 0) {

                        if (!Utilities.pakistanMaleFile.isDirectory) {
                            // Pakistan male: the download path and the later frame path both start
                            // from pakistanMalePath.
                            newFireFetch(Utilities.pakistanMalePath, Utilities.pakistanMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 5 gives pakistanMalePath + "male6.png".
                            val image_path: String? =
                                Utilities.pakistanMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.pakistanMaleFile.isDirectory) {
                                    newFireFetch(Utilities.pakistanMalePath, Utilities.pakistanMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        if (!Utilities.pakistanFemaleFile.isDirectory) {
                            // Pakistan female: a missing directory starts the download of the
                            // female set only.
                            newFireFetch(Utilities.pakistanFemalePath, Utilities.pakistanFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 0 gives pakistanFemalePath + "female1.png".
                            val image_path: String? =
                                Utilities.pakistanFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.pakistanFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.pakistanFemalePath, Utilities.pakistanFemaleFile)
                                }
                            }
                        }
                    }
                }

                "Germany" -> {
                    if (gender == 0) {
                        if (!Utilities.germMaleFile.isDirectory) {
                            // Germany male: a missing directory starts the remote config check and
                            // then the download.
                            newFireFetch(Utilities.germMalePath, Utilities.germMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 2 gives germMalePath + "male3.png".
                            val image_path: String? =
                                Utilities.germMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.germMaleFile.isDirectory) {
                                    newFireFetch(Utilities.germMalePath, Utilities.germMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        if (!Utilities.germFemaleFile.isDirectory) {
                            // Germany female downloads into its own directory.
                            newFireFetch(Utilities.germFemalePath, Utilities.germFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 4 gives germFemalePath + "female5.png".
                            val image_path: String? =
                                Utilities.germFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.germFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.germFemalePath, Utilities.germFemaleFile)
                                }
                            }
                        }
                    }
                }

                "Fillip" -> {
                    if (gender == 0) {

                        if (!Utilities.fillipMaleFile.isDirectory) {
                            // Fillip male: the same decision as the other countries, keyed on the
                            // Fillip directories.
                            newFireFetch(Utilities.fillipMalePath, Utilities.fillipMaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 6 gives fillipMalePath + "male7.png".
                            val image_path: String? =
                                Utilities.fillipMalePath + "male" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.fillipMaleFile.isDirectory) {
                                    newFireFetch(Utilities.fillipMalePath, Utilities.fillipMaleFile)
                                }
                            }
                        }

                    } else if (gender == 1) {

                        if (!Utilities.fillipFemaleFile.isDirectory) {
                            // Fillip female checks and downloads only the female directory.
                            newFireFetch(Utilities.fillipFemalePath, Utilities.fillipFemaleFile)
                        } else {
                            selectImage = "PATH"
                            // Example: position 1 gives fillipFemalePath + "female2.png".
                            val image_path: String? =
                                Utilities.fillipFemalePath + "female" + (position + 1) + ".png"
                            if (image_path != null) {
                                countryPath = image_path
                                (context as CountryActivity).showCustomDialog()
                            } else {
                                if (!Utilities.fillipFemaleFile.isDirectory) {
                                    newFireFetch(Utilities.fillipFemalePath, Utilities.fillipFemaleFile)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates imageview_design with attachToRoot false, since RecyclerView adds the row view
     * itself; every row uses this one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.imageview_design, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds the row's two image views, looked up once when the holder is created. imageView shows
     * the frame from mList and takes the tap; imageViewThumb is the overlay that bind clears once
     * the set is on disk.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.imageview)
        val imageViewThumb: ImageView = itemView.findViewById(R.id.imageview_thumb)
    }

    /**
     * AsyncTask that downloads one country and gender's frame set into pathName. onPreExecute
     * shows a progress dialog on the main thread, doInBackground fetches each URL with
     * downloadFile, and onPostExecute checks the files, reports the result and updates
     * CountryActivity's static views. execute must be called on the main thread, which every
     * caller in this file does from callbacks or the delayed runnable.
     */
    class DownloadImageFromInternet(
        context: Activity, country: String, gender: Int, pathName: String
    ) : AsyncTask<String?, Void?, Bitmap?>() {

        /**
         * The Activity passed in, used for the progress dialog, the toast and the connectivity
         * checks on both threads.
         */
        var context: Context = context
        private val country_name = country
        private var gender = gender
        private var path = pathName
        /**
         * Filled in doInBackground and read in onPostExecute to know how many frames to expect;
         * AsyncTask makes the worker's writes visible to onPostExecute.
         */
        var link_name: java.util.ArrayList<String>? = null

        var progressDialog: ProgressDialog? = null
        /**
         * True from onPreExecute until onPostExecute has closed the dialog and shown the toast;
         * the finally block checks it so that the toast is not shown a second time.
         */
        var isVis = false
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog = ProgressDialog(
                context
            )
            progressDialog!!.setTitle("Downloading...")
            progressDialog!!.setMessage("Please Wait...")
            // Outside taps cannot close the dialog; setCancelable is not called, so the back key
            // can still cancel it.
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()
            isVis = true
        }

        /**
         * Runs off the main thread, so it must not touch views. Each file is fetched and written
         * in turn, blocking until it is done. An unlisted country skips every branch and returns
         * at once, and onPostExecute reports the download failed.
         */
        override fun doInBackground(vararg params: String?): Bitmap? {


            // A fresh list per run. A gender other than 0 or 1 leaves it empty, so no file is
            // written and onPostExecute reports the download failed.
            link_name = java.util.ArrayList()
            // when on country_name picks the URL set. The ten names here must match the ones the
            // adapter's bind and click handler use, since the caller gives the directory path for
            // that same country and gender.
            when (country_name) {
                "Russia" -> {
                    // Gender 0 adds seven male URLs, indexes 0 to 6, in the order the loop below
                    // saves them.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/male/rusiam_6.png")
                        }
                    } else if (gender == 1) {
                        // Gender 1 adds the seven female URLs in the same order; the loop names
                        // them female1.png to female7.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/russia/female/rusiaw_6.png")
                        }
                    }
                    // Connectivity is read again on the worker thread at run time. When it reports
                    // no connection, the loop is skipped and onPostExecute reports the download
                    // failed.
                    if (isConnectingToInternet(context)) {
                        // Read after the list is built, so it is 7 for gender 0 or 1 and 0
                        // otherwise.
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            // Example: p = 0 downloads the URL ending _0 into number 1, and p = 6
                            // the URL ending _6 into number 7.
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "Bangladesh" -> {
                    // Seven Bangladesh male URLs, indexes 0 to 6; the loop saves index p as number
                    // p + 1, so the URL ending _0 becomes male1.png.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/male/bangm_6.png")
                        }
                    } else if (gender == 1) {
                        // Bangladesh female URLs follow the same order and numbering with the
                        // female prefix.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/bangladesh/female/bangw_6.png")
                        }
                    }
                    // The loop downloads in list order and waits for each file, so when the host
                    // does not answer, the seven frames can take up to seven one-second connect
                    // timeouts.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "UK" -> {
                    // UK gender 0 fills the male list; a gender other than 0 or 1 adds nothing, so
                    // the list stays empty and the loop after the check runs zero times.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/male/ukm_6.png")
                        }
                    } else if (gender == 1) {
                        // UK female: seven URLs, saved as female1.png to female7.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uk/female/ukw_6.png")
                        }
                    }
                    // Each call gets the same directory path; downloadFile creates the directory
                    // again if it was removed in the meantime.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "UAE" -> {
                    // UAE male and female lists differ only in folder and prefix, and both hold
                    // seven entries.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/male/uaem_6.png")
                        }
                    } else if (gender == 1) {
                        // UAE female URLs, indexes 0 to 6, saved as numbers 1 to 7.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/uae/female/uaew_6.png")
                        }
                    }
                    // A frame whose download fails is skipped and the loop goes on with the next;
                    // onPostExecute later finds it missing and removes the whole set.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "USA" -> {
                    // USA male: seven URLs, saved under usaMalePath as male1.png to male7.png by
                    // the caller's path.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/male/usam_6.png")
                        }
                    } else if (gender == 1) {
                        // USA female: the same seven-entry shape with the female folder.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/usa/female/usaw_6.png")
                        }
                    }
                    // A frame that already exists on disk is not fetched again, so a repeated run
                    // only writes the missing numbers.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "Singapore" -> {
                    // Singapore male: seven URLs, indexes 0 to 6.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/male/singam_6.png")
                        }
                    } else if (gender == 1) {
                        // Singapore female: seven URLs; the URL ending _3 becomes female4.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/singapore/female/singaw_6.png")
                        }
                    }
                    // Connectivity is read once before the loop, so a connection lost midway shows
                    // up as failed frames, not as a skipped loop.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "Netherland" -> {
                    // Netherland male: seven URLs, saved as male1.png to male7.png.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/male/nethm_6.png")
                        }
                    } else if (gender == 1) {
                        // Netherland female: seven URLs; the URL ending _6 becomes female7.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/netherland/female/nethw_6.png")
                        }
                    }
                    // downloadFile blocks this worker thread for each frame, so onPostExecute runs
                    // only after all seven calls have returned.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "Pakistan" -> {
                    // Pakistan male: seven URLs, indexes 0 to 6.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/male/pakm_6.png")
                        }
                    } else if (gender == 1) {
                        // Pakistan female: seven URLs; the URL ending _1 becomes female2.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/pakistan/female/pakw_6.png")
                        }
                    }
                    // Each frame opens its own connection; a failure on one does not stop the
                    // others.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "Germany" -> {
                    // Germany male: seven URLs, saved as male1.png to male7.png.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/male/germ_6.png")
                        }
                    } else if (gender == 1) {
                        // Germany female: seven URLs, saved as female1.png to female7.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/germany/female/gerw_6.png")
                        }
                    }
                    // The path given to downloadFile is the one from newFireFetch's caller, the
                    // same directory that onPostExecute checks and may delete.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }

                "Fillip" -> {
                    // The Fillip branch fills the same seven-entry list for gender 0.
                    if (gender == 0) {
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/male/filipm_6.png")
                        }
                    } else if (gender == 1) {
                        // Fillip female: seven URLs; the URL ending _5 becomes female6.png.
                        try {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_6.png")
                        } catch (e: Exception) {
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_0.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_1.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_2.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_3.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_4.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_5.png")
                            link_name!!.add("https://frames-cdn.example/assets/PhotoSuiteEditorNewFrames/philippines/female/filipw_6.png")
                        }
                    }
                    // As for every country, when no connection is reported the loop is skipped and
                    // the empty directory is removed later by onPostExecute.
                    if (isConnectingToInternet(context)) {
                        val urlArraySize = link_name!!.size
                        for (p in 0 until urlArraySize) {
                            downloadFile(
                                country_name,
                                gender,
                                path,
                                link_name!![p],
                                p + 1
                            )
                        }
                    }
                }
            }

            // Always null; onPostExecute judges the outcome from the files on disk, not from this
            // value.
            return null
        }

        /**
         * Runs on the main thread after doInBackground returns. Unless every listed frame is on
         * disk, the set's directory is deleted with its files, since its existence marks the set
         * as downloaded, and the download is reported failed; the next tap fetches the set again.
         * Otherwise notifyDataSetChanged rebinds every row, and since the directory exists, bind
         * clears each thumb overlay. The views come from static fields on CountryActivity, so they
         * must refer to the current activity's views when this runs.
         */
        override fun onPostExecute(bitmap: Bitmap?) {
            // Example: seven URLs give frames = 7, and the check below looks for male1.png to
            // male7.png, or the female names, under path.
            val frames = link_name?.size ?: 0
            // frames > 0 stops an empty list, from an unlisted country or gender, from counting as
            // complete, since all is true for an empty range.
            val complete = frames > 0 && (1..frames).all {
                // Any gender other than 0 uses the female prefix here, but with an empty list no
                // file is checked.
                File(path + (if (gender == 0) "male" else "female") + it + ".png").exists()
            }
            // deleteRecursively removes the files inside and then the directory, so the set
            // reverts to not downloaded: bind keeps the overlay and the next tap starts a new
            // download.
            if (!complete) File(path).deleteRecursively()
            val message = if (complete) "Download Completed" else "Download Failed"
            try {
                // isVis is set by onPreExecute, so this is true on the first pass.
                if (isVis) {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressDialog = null
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        .show()
                    // The male views change only for gender 0 and a complete set; a failed
                    // download leaves the prompt and the background as they were.
                    if (complete && gender == 0) {
                        // Setting the background to null removes the layout's background drawable
                        // from CountryActivity's static male layout.
                        CountryActivity.male_lay.background = null
                        CountryActivity.maletext_download.visibility = View.GONE
                        // Rebinding every row lets bind see the directory and clear each thumb;
                        // adapter!! requires male_recycler to have an adapter set.
                        CountryActivity.male_recycler.adapter!!.notifyDataSetChanged()
                    } else if (complete && gender == 1) {
                        CountryActivity.female_lay.background = null
                        CountryActivity.femaletext_download.visibility = View.GONE
                        // Only the female branch wraps the rebind in its own catch, so a failure
                        // here is logged and isVis is still reset below.
                        try {
                            CountryActivity.female_recycler.adapter!!.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Clearing isVis before finally runs keeps the finally block from closing the
                    // dialog and showing the toast a second time.
                    isVis = false
                }
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught here; any other exception runs finally
                // and then propagates.
                e.printStackTrace()
            } finally {
                // Still close the dialog and report the outcome if the UI update failed
                if (isVis) {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressDialog = null
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        .show()
                    isVis = false
                }
            }
        }

        /**
         * Writes one frame from the URL `fileURL` to pathfile + "male" or "female" + fileNumber +
         * ".png". gender is 0 or 1 and fileNumber the 1-based frame number. Each step logs its own
         * failure and the method carries on: a malformed URL or failed connection leaves no input
         * stream and then no file is created, a file error leaves no output stream, and a read or
         * write that fails partway deletes the partial file.
         */
        fun downloadFile(
            country: String,
            gender: Int,
            pathfile: String,
            fileURL: String,
            fileNumber: Int
        ) {
            // Stays null after a malformed URL, and then no connection is attempted.
            var url: URL? = null
            try {
                // URL(fileURL) only parses. No network I/O happens until a connection is opened
                // below.
                url = URL(fileURL)
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }
            // Null unless a connection was opened; every later step checks it.
            var input: InputStream? = null
            try {
                if (url != null) {
                    // openConnection does not connect yet; getInputStream below does. For HTTP it
                    // throws an IOException on an error status, which is logged and leaves input
                    // null.
                    val connection = url.openConnection()
                    val timeoutMillis = 1000
                    // connectTimeout is in milliseconds, so 1000 gives one second to connect. It
                    // sets no read timeout. The frame is read from this one connection.
                    connection.connectTimeout = timeoutMillis
                    input = connection.getInputStream()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                // The directory is created again here in case it was removed after newFireFetch
                // made it; mkdirs also creates any missing parents.
                val folder = File(pathfile)

                if (!folder.exists()) {
                    folder.mkdirs()
                }
                try {
                    if (folder.mkdir()) {
                        println("Directory created")
                    } else {
                        println("Directory is not created")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Stays null when the file cannot be opened; the read loop below then drains the
                // input without writing anything.
                var output: OutputStream? = null
                // Example: gender 0 and frame 3 give pathfile + "male3.png". No separator is
                // added, so pathfile supplies any trailing one.
                val file = when (gender) {
                    0 -> {
                        File("$pathfile" + "male" + fileNumber + ".png")
                    }
                    1 -> {
                        File("$pathfile" + "female" + fileNumber + ".png")
                    }
                    else -> {
                        null
                    }
                }
                // A file that already exists is kept and never rewritten, whatever its size, so
                // running the task again only fetches names that are missing. Without an input
                // stream no file is created. The `!!` cannot fail for calls from doInBackground: a
                // gender other than 0 or 1 leaves the URL list empty, so the loop there never calls
                // this.
                var broken = false
                if (input != null && !file!!.exists()) {

                    try {
                        // The stream is opened on the same name as file, so the existence check
                        // above and the delete below refer to what is written here.
                        when (gender) {
                            0 -> {
                                try {
                                    output =
                                        FileOutputStream("$pathfile" + "male" + fileNumber + ".png")
                                } catch (e: FileNotFoundException) {
                                    // A file that cannot be opened leaves output null; nothing is
                                    // written, and onPostExecute then finds the frame missing.
                                    e.printStackTrace()
                                }
                            }
                            1 -> {
                                try {
                                    output =
                                        FileOutputStream("$pathfile" + "female" + fileNumber + ".png")
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Example: a 2,500-byte frame may arrive as reads of 1024, 1024 and 452
                        // bytes, after which read returns -1. Reads can also return fewer bytes,
                        // and only bufferLength bytes are written each time.
                        val buffer = ByteArray(1024)
                        var bufferLength: Int
                        if (input != null) {
                            try {
                                // read returns -1 at the end of the stream, which ends the loop;
                                // any count of zero or more keeps it going.
                                while (input.read(buffer, 0, 1024)
                                        .also { bufferLength = it } >= 0
                                ) {
                                    if (output != null) {
                                        try {
                                            output.write(buffer, 0, bufferLength)
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                            // A failed write marks the file broken, but reading
                                            // goes on to the end of the stream; the file is
                                            // deleted once output is closed.
                                            broken = true
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                // A failed read ends the loop, and broken makes the finally block
                                // delete what was written so far.
                                broken = true
                            }
                        }
                    } finally {
                        // Runs even when reading fails, so the output file is closed on every
                        // path. A partial file is deleted, so the next run fetches it again.
                        if (output != null) {
                            try {
                                output.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            if (broken) file.delete()
                        }
                    }
                }
            } finally {
                // Closed on every path, including when the file already existed and the stream was
                // opened but never read.
                if (input != null) {
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


}
